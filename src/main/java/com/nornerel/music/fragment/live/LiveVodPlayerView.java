/*
 * Header view that shows one recorded live event and plays its replay on demand. bindingData fills
 * the thumbnail, play count, duration and preview time and stores the decrypted URL through
 * LivePlayerView's static helpers, without starting playback. The first start click creates the
 * player and plays the stored URL; later clicks pause or resume it, and the button icon follows
 * the state. Full screen works as in the live view: the flag drives the requested orientation and
 * the height set by onViewChanged.
 */
package com.nornerel.music.fragment.live;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.head.BaseHeader;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.view.VideoSeekBar;
import com.victor.loading.rotate.RotateLoading;

/**
 * 录播播放view: thumbnail, view count, duration and preview time; the start button plays the
 * replay URL through the AliVc player and then pauses and resumes it.
 */
public class LiveVodPlayerView extends BaseHeader implements LivePlayer {
    /**
     * Format of the server's start and end times, both parsed to compute the duration.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @BindView(R.id.yi_live_surface_container)
    FrameLayout surfaceContainer;
    @BindView(R.id.yi_live_thumbnail)
    SimpleDraweeView thumbnail;
    @BindView(R.id.yi_live_buffering_progress)
    RotateLoading bufferingProgress;
    @BindView(R.id.placeholder)
    View placeholder;
    @BindView(R.id.start)
    ImageView startBtn;
    @BindView(R.id.yi_live_full)
    ImageButton fullBtn;
    @BindView(R.id.yi_live_resolution)
    TextView resolutionBtn;
    @BindView(R.id.yi_vod_current_time)
    TextView currentTime;
    @BindView(R.id.bottom_seek_progress)
    VideoSeekBar seekProgress;
    @BindView(R.id.yi_vod_duration)
    TextView duration;
    @BindView(R.id.yi_view_count)
    TextView viewCount;
    @BindView(R.id.yi_live_info_bar)
    RelativeLayout infoBar;
    @BindView(R.id.yi_preview_time)
    TextView previewTimeView;

    private AliVcMediaPlayer player;
    /**
     * Decrypted replay URL from the last bind. It is "" when the event has none, and then the
     * start button does nothing.
     */
    private String url;
    private boolean isFullScreen;

    @Override
    public int inflateViewId() {
        return R.layout.layout_live_vod_player_view;
    }

    @Override
    public void bindingData(LiveDetailInfo liveInfo) {
        if (liveInfo == null) return;
        int width = AppStructure.getInstance().getScreenWidth();
        thumbnail.setImageURI(UPanHelper.getInstance().getExactSizeUrl(liveInfo.getThumbnail(), width, (int) (width / 1.778)));
        viewCount.setText(String.format("%d次播放", liveInfo.getViewCount()));
        // The duration is end minus start. For example, 10:00:00 to 11:30:00 gives 5,400,000 ms,
        // passed on as 5400 seconds.
        long millis = DateUtils.stringToDate(liveInfo.getEndTime(), FORMAT).getTime() - DateUtils.stringToDate(liveInfo.getStartTime(), FORMAT).getTime();
        duration.setText(DateUtils.convertShortTime(millis / 1000));
        currentTime.setText(DateUtils.convertShortTime(0));
        LivePlayerView.showPreviewTime(previewTimeView, liveInfo.getPayInfo());
        // Only the URL is kept here; playback waits for the start button.
        url = LivePlayerView.pullUrl(resolutionBtn, liveInfo.getPullInfo());
    }

    @OnClick({R.id.start, R.id.yi_live_full})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                // With no player yet, one is created only when there is a URL, and the spinner
                // runs until frame info arrives.
                if (player == null) {
                    if (TextUtils.isEmpty(url)) return;
                    player = LivePlayerView.createPlayer(surfaceContainer, MediaPlayer.MediaType.Vod, new MediaPlayer.MediaPlayerFrameInfoListener() {
                        @Override
                        public void onFrameInfoListener() {
                            bufferingProgress.stop();
                            thumbnail.setVisibility(View.GONE);
                            placeholder.setVisibility(View.GONE);
                        }
                    });
                    bufferingProgress.start();
                    player.prepareAndPlay(url);
                } else if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                // A running spinner also selects the pause icon, which covers the buffering time
                // after prepareAndPlay before the player reports that it is playing.
                startBtn.setImageResource(player.isPlaying() || bufferingProgress.isStart()
                        ? R.mipmap.icon_large_player_pause : R.mipmap.icon_large_player_start);
                break;
            case R.id.yi_live_full:
                if (isFullScreen) {
                    exitFullScreen();
                } else if (getActivity() != null) {
                    isFullScreen = true;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullBtn.setImageResource(R.mipmap.icon_player_normal);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged() {
        ViewGroup.LayoutParams params = getContentView().getLayoutParams();
        if (params != null) {
            params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (AppStructure.getInstance().getScreenWidth() / 1.778);
            getContentView().setLayoutParams(params);
        }
    }

    @Override
    public void exitFullScreen() {
        if (!isFullScreen || getActivity() == null) return;
        isFullScreen = false;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullBtn.setImageResource(R.mipmap.icon_player_full);
    }

    /**
     * Playback is not resumed automatically; the user resumes it with the start button.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Only a playing replay is paused, and the icon goes back to start so the next click
        // resumes it.
        if (player != null && player.isPlaying()) {
            player.pause();
            startBtn.setImageResource(R.mipmap.icon_large_player_start);
        }
    }

    @Override
    public void onDestroy() {
        // The player is destroyed and set to null before the base teardown.
        if (player != null) player.destroy();
        player = null;
        super.onDestroy();
    }
}
