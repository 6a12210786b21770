/*
 * Base for the live-detail tabs; subclasses redraw themselves from the LiveDetailBean passed to
 * onDataChanged.
 */
package com.nornerel.music.fragment.live.info;

import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.LiveDetailBean;

public abstract class BaseInfoFragment extends AbsFragment {
    public abstract void onDataChanged(LiveDetailBean detailBean);
}
