/*
 * Contract for a player that a live detail screen sets up, places into a parent container, fills
 * with live details and notifies of fullscreen exit and lifecycle events.
 */
package com.nornerel.music.fragment.live;

import android.view.ViewGroup;

import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.entity.live.LiveDetailInfo;

public interface LivePlayer {

    void instantiate(AbsFragment fragment);

    void attachToParent(ViewGroup parent);

    void bindingData(LiveDetailInfo liveInfo);

    void onViewChanged();

    /**
     * 退出全屏
     */
    void exitFullScreen();

    /**
     * 界面onResume回调方法
     */
    void onResume();

    /**
     * 界面onPause回调方法
     */
    void onPause();

    /**
     * 界面onDestroy回调方法
     */
    void onDestroy();

}
