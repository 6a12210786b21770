/*
 * Binds related live events into list rows through the project's QuickAdapter, loading each logo
 * at its display size in pixels.
 */
package com.nornerel.music.fragment.live.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.beans.LiveInfo;
import com.nornerel.music.helper.upan.UPanHelper;

import java.util.List;

/**
 * Rows of related lives: logo, title and the number of viewers.
 */
public class LiveInfoListAdapter extends QuickAdapter<LiveInfo> {

    public LiveInfoListAdapter(Context context, List<LiveInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(IViewHolder helper, LiveInfo item, int position) {
        // The logo is requested at 112 x 63 dp converted to pixels. For example, density 3 gives
        // 336 x 189.
        float density = AppStructure.getInstance().getScreenDensity();
        SimpleDraweeView logo = helper.getView(R.id.yi_live_info_logo);
        logo.setImageURI(UPanHelper.getInstance().getExactSizeUrl(item.getLogo(), (int) (112 * density), (int) (63 * density)));
        // The viewer count is formatted into the label, for example 40 gives "40人参与".
        helper.setText(R.id.yi_live_info_title, item.getTitle())
                .setText(R.id.yi_live_info_count, String.format("%d人参与", item.getViewCount()));
    }
}
