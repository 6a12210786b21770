/*
 * Binds each replay video to a grid cell sized for half the screen width. The thumbnail is asked
 * for at that exact size in a wide frame, and the duration and play count are formatted as text.
 * The caller gives the layout, which must contain these view ids.
 */
package com.nornerel.music.fragment.video.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.live.VideoInfo;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.DateUtils;

import java.util.List;

/**
 * Grid cells of replay videos: thumbnail with its duration, title and play count.
 */
public class VideoReplayListAdapter extends QuickAdapter<VideoInfo> {

    public VideoReplayListAdapter(Context context, List<VideoInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(IViewHolder helper, VideoInfo item, int position) {
        // On a 1080-pixel screen, width is 540 and the height is (int)(540 / 1.778) = 303, so the
        // URL ends in "!/both/540x303".
        int width = AppStructure.getInstance().getScreenWidth() / 2;
        SimpleDraweeView thumb = helper.getView(R.id.yi_video_thumb);
        thumb.setImageURI(UPanHelper.getInstance().getExactSizeUrl(item.getThumbnail(), width, (int) (width / 1.778)));
        // A duration of 125 seconds reads "02:05", and 3725 seconds reads "1:02:05".
        helper.setText(R.id.yi_video_title, item.getTitle())
                .setText(R.id.yi_video_duration, DateUtils.convertShortTime(item.getDuration()))
                .setText(R.id.yi_video_count, String.format("%d次播放", item.getCount()));
    }
}
