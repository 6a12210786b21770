/*
 * Fills a list cell from a HomeRecommend.Video: a rounded thumbnail, two caption labels and a
 * title, plus a tap handler that opens a detail screen. convert first sizes the thumbnail from the
 * screen width and density. It then chooses content by item.getType(): type 1 reads getLiveInfo()
 * and launches LiveNewDetailFragment, and type 2 reads getVideoInfo() and launches
 * VideoDetailFragment. The pixel size computed for the layout is also passed to UPanHelper to
 * build the image URL.
 */
package com.nornerel.music.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.live.LiveNewDetailFragment;
import com.nornerel.music.fragment.video.VideoDetailFragment;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeVideoAdapter extends QuickAdapter<HomeRecommend.Video> {

    public HomeVideoAdapter(Context context, List<HomeRecommend.Video> data, int layoutId, Object... anyOfTheseObjects) {
        super(context, data, layoutId, anyOfTheseObjects);
    }

    @Override
    public void convert(IViewHolder holder, final HomeRecommend.Video item, int position) {

        SimpleDraweeView thumbnailView = holder.getView(R.id.yi_live_thumbnail);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();
        // Width is half of the screen width minus 41 density units, and height keeps a 1.561
        // width-to-height ratio. On a 1080 px screen at density 3 that gives (1080 - 123) / 2 =
        // 478 px wide and 478 / 1.561 = 306 px high, both truncated by the int casts.
        params.width = (int) ((AppStructure.getInstance().getScreenWidth() - AppStructure.getInstance().getScreenDensity() * 41) / 2);
        params.height = (int) (params.width / 1.561);
        thumbnailView.setLayoutParams(params);
        // Corner radius is 6 density units, and the white overlay color fills the area outside the
        // rounded corners instead of leaving it transparent.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppStructure.getInstance().getScreenDensity() * 6);
        roundingParams.setOverlayColor(Color.WHITE);
        thumbnailView.getHierarchy().setRoundingParams(roundingParams);

        TextView leftView = holder.getView(R.id.yi_left);
        TextView rightView = holder.getView(R.id.yi_right);
        String imgUrl;
        // Any other type, a null info object, or an id of zero or below leaves the cell's views
        // and click listener as they were.
        switch (item.getType()) {
            case 1:
                if (item.getLiveInfo() != null && item.getLiveInfo().getId() > 0) {
                    // The same width and height used for the layout are requested from UPanHelper,
                    // so the image URL asks for exactly the displayed size.
                    imgUrl = UPanHelper.getInstance().getExactSizeUrl(item.getLiveInfo().getLogo(), params.width, params.height);
                    thumbnailView.setImageURI(Uri.parse(imgUrl));
                    leftView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_white_live), null, null, null);
                    // The left label shows the view count beside a live icon, and the right label
                    // shows a fixed live-status text.
                    leftView.setText(String.format("%d 人参与", item.getLiveInfo().getViewCount()));
                    rightView.setText("正在直播");
                    holder.setText(R.id.yi_live_title, item.getLiveInfo().getTitle());
                    // item is captured, so the listener opens whichever entry was bound the last
                    // time convert ran for this cell with valid data.
                    holder.getConvertView().setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs an analytics event through MobclickAgent before opening the
                            // live detail by its id.
                            MobclickAgent.onEvent(HomeVideoAdapter.this.getContext(), "home_hot_live");
                            LiveNewDetailFragment.launch(HomeVideoAdapter.this.getContext(), item.getLiveInfo().getId());
                        }
                    }));
                }
                break;
            case 2:
                if (item.getVideoInfo() != null && item.getVideoInfo().getId() > 0) {
                    imgUrl = UPanHelper.getInstance().getExactSizeUrl(item.getVideoInfo().getThumbnail(), params.width, params.height);
                    thumbnailView.setImageURI(Uri.parse(imgUrl));
                    leftView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_white_video), null, null, null);
                    leftView.setText(String.format("%d 次播放", item.getVideoInfo().getCount()));
                    // For videos, the right label shows the duration formatted by
                    // DateUtils.convertShortTime instead of a status text.
                    rightView.setText(DateUtils.convertShortTime(item.getVideoInfo().getDuration()));
                    holder.setText(R.id.yi_live_title, item.getVideoInfo().getTitle());
                    holder.getConvertView().setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs the same analytics event name as the live branch, then opens
                            // the video detail by its id.
                            MobclickAgent.onEvent(HomeVideoAdapter.this.getContext(), "home_hot_live");
                            VideoDetailFragment.launch(HomeVideoAdapter.this.getContext(), item.getVideoInfo().getId());
                        }
                    }));
                }
                break;
        }
    }
}
