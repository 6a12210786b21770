/*
 * Binds LiveEvent items to a two-column grid through BaseQuickAdapter. Each cell shows a
 * column-wide thumbnail, a title and a remark. Its horizontal padding depends on whether the item
 * sits in the left or right column. The column width is fixed at construction from the screen
 * size.
 */
package com.nornerel.music.fragment.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.helper.upan.UPanHelper;

import java.util.List;

public class LiveHomeAdapter extends BaseQuickAdapter<LiveEvent, BaseViewHolder> {

    private int itemWidth;

    public LiveHomeAdapter(int layoutResId, List<LiveEvent> data) {
        super(layoutResId, data);

        // Same two-column width as the other grid adapters: the screen width less 41dp, halved and
        // truncated.
        itemWidth = (int) ((AppStructure.getInstance().getScreenWidth()
                - 41 * AppStructure.getInstance().getScreenDensity()) / 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveEvent item) {
        SimpleDraweeView draweeView = helper.getView(R.id.yi_live_event_image);
        draweeView.setImageURI(UPanHelper.getInstance()
                .getExactSizeUrl(
                        ConfigCache.getInstance().getConfig().getPrefix() + item.getThumbnail(),
                        itemWidth,
                        (int) (itemWidth * draweeView.getAspectRatio())));

        helper.setText(R.id.yi_live_event_title, item.getTitle())
                .setText(R.id.yi_live_event_remark, item.getRemark());

        View convertView = helper.getConvertView();
        // The column comes from the item's place in the data list, found by equals, not from a
        // passed position. An item that is not found gives -1, and since -1 % 2 is -1, both sides
        // then get 5dp.
        int index = getData().indexOf(item);
        // Even indexes are the left column, with 15dp of outer and 5dp of inner padding; odd
        // indexes are the right column, mirrored. At density 3 these are 45px and 15px.
        int leftMargin = (index % 2 == 0) ? (int) (15 * AppStructure.getInstance().getScreenDensity())
                : (int) (5 * AppStructure.getInstance().getScreenDensity());
        int rightMargin = (index % 2 == 1) ? (int) (15 * AppStructure.getInstance().getScreenDensity())
                : (int) (5 * AppStructure.getInstance().getScreenDensity());
        convertView.setPadding(leftMargin, convertView.getPaddingTop(),
                rightMargin, convertView.getPaddingBottom());
    }
}
