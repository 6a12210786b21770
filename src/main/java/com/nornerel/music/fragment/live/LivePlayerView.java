/*
 * Header view that shows one live event above its detail page and plays it while it is live.
 * bindingData fills the thumbnail, state tag, start time or join count and preview time. It then
 * plays the decrypted pull URL in a lazily created AliVc player, or tears the player down. The
 * static helpers showPreviewTime, pullUrl and createPlayer are shared with the replay view.
 * isFullScreen is set by the full button and cleared by exitFullScreen, each requesting an
 * orientation from the activity, and onViewChanged resizes the view to match the flag.
 */
package com.nornerel.music.fragment.live;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.head.BaseHeader;
import com.nornerel.music.beans.LivePullInfo;
import com.nornerel.music.beans.ResolutionUtils;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.data.entity.live.LivePayInfo;
import com.nornerel.music.fragment.live.internal.LiveState;
import com.nornerel.music.helper.encryp.AesEncryptUtil;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.view.LiveTagView;
import com.victor.loading.rotate.RotateLoading;

/**
 * 直播播放view: thumbnail, state tag, join count and preview time; a LIVING event with a pull URL
 * plays through the AliVc player. The full button switches the host activity's orientation.
 */
public class LivePlayerView extends BaseHeader implements LivePlayer {
    @BindView(R.id.yi_live_thumbnail)
    SimpleDraweeView liveThumbnailView;
    @BindView(R.id.yi_live_surface_container)
    FrameLayout mSurfaceContainer;
    @BindView(R.id.yi_live_full)
    ImageButton liveFullView;
    @BindView(R.id.yi_live_resolution)
    TextView liveResolutionView;
    @BindView(R.id.yi_live_info_bar)
    View liveInfoBar;
    @BindView(R.id.yi_live_state)
    LiveTagView liveStateView;
    @BindView(R.id.yi_live_join_num)
    TextView liveInfoView;
    @BindView(R.id.yi_live_buffering_progress)
    RotateLoading mBufferringLoading;
    @BindView(R.id.yi_preview_time)
    TextView previewTimeView;

    /**
     * Created on the first bind of a live event with a URL and reused by later binds; stop()
     * destroys it and sets it back to null.
     */
    private AliVcMediaPlayer player;
    /**
     * Set when landscape is requested and cleared by exitFullScreen; onViewChanged reads it to
     * choose the height and show or hide the resolution label.
     */
    private boolean isFullScreen;

    @Override
    public int inflateViewId() {
        return R.layout.layout_live_player_view;
    }

    @Override
    public void bindingData(LiveDetailInfo liveInfo) {
        if (liveInfo == null) return;
        int width = AppStructure.getInstance().getScreenWidth();
        // Sized to the screen width at about 16:9. For example, 1080 px wide asks for 1080 x 607.
        liveThumbnailView.setImageURI(UPanHelper.getInstance().getExactSizeUrl(liveInfo.getThumbnail(), width, (int) (width / 1.778)));
        LiveState state = LiveState.valueOf(liveInfo.getStatus());
        liveStateView.setLiveState(state);
        // Upcoming events show their start time, converted from the server's yyyy-MM-dd HH:mm:ss
        // into month, day and time. Every other state shows the viewer count.
        liveInfoView.setText(state == LiveState.FUTURE
                ? DateUtils.formatTimeString(liveInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm开播", "")
                : String.format("%d人参与", liveInfo.getViewCount()));
        showPreviewTime(previewTimeView, liveInfo.getPayInfo());
        String url = pullUrl(liveResolutionView, liveInfo.getPullInfo());
        // Plays only when the event is live and a non-empty URL came back from pullUrl; every
        // other case stops playback and shows the thumbnail again.
        if (state == LiveState.LIVING && !TextUtils.isEmpty(url)) {
            mSurfaceContainer.setVisibility(View.VISIBLE);
            // The frame-info listener stops the spinner and hides the thumbnail so the video
            // surface is seen.
            if (player == null) player = createPlayer(mSurfaceContainer, MediaPlayer.MediaType.Live, new MediaPlayer.MediaPlayerFrameInfoListener() {
                @Override
                public void onFrameInfoListener() {
                    mBufferringLoading.stop();
                    liveThumbnailView.setVisibility(View.GONE);
                }
            });
            mBufferringLoading.start();
            // Any current stream is stopped before the new URL is prepared, so rebinding switches
            // streams on the same player.
            player.stop();
            player.prepareAndPlay(url);
        } else {
            stop();
            mSurfaceContainer.setVisibility(View.GONE);
            liveThumbnailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The free preview left of an unpaid event, or hidden.
     */
    static void showPreviewTime(TextView view, LivePayInfo payInfo) {
        // Paid events and missing pay info count as 0 seconds, which hides the label.
        int seconds = payInfo == null || payInfo.isPaid() ? 0 : payInfo.getPreviewTime();
        // From 60 seconds up, whole minutes are shown, for example 150 gives 2 minutes; below 60
        // the seconds are shown as they are.
        view.setText(seconds >= 60 ? String.format("可试看%d分钟", seconds / 60) : String.format("可试看%d秒", seconds));
        view.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the delivered resolution's name and returns the decrypted URL ("" when none).
     */
    static String pullUrl(TextView resolutionView, LivePullInfo pullInfo) {
        // With no pull URL this returns "" without touching the resolution label.
        if (pullInfo == null || TextUtils.isEmpty(pullInfo.getUrl())) return "";
        // The label gets the name of the resolution that ResolutionUtils matches to the delivered
        // resolution value.
        resolutionView.setText(ResolutionUtils.Resolution.getResolution(pullInfo.getResolution()).getName());
        return AesEncryptUtil.decrypt(pullInfo.getUrl());
    }

    /**
     * A player drawing on a new SurfaceView in the container.
     */
    static AliVcMediaPlayer createPlayer(FrameLayout container, MediaPlayer.MediaType type, MediaPlayer.MediaPlayerFrameInfoListener frameListener) {
        // Each call adds one more SurfaceView to the container, so callers create one player and
        // clear the container when destroying it, as stop() does.
        final SurfaceView surfaceView = new SurfaceView(container.getContext());
        container.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final AliVcMediaPlayer player = new AliVcMediaPlayer(container.getContext(), surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets its surface only once the SurfaceView's surface has been
                // created.
                player.setVideoSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.setSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        player.setMediaType(type);
        player.setFrameInfoListener(frameListener);
        return player;
    }

    @OnClick(R.id.yi_live_full)
    void onClickFull() {
        // A click while in full screen leaves it through exitFullScreen; entering it needs an
        // attached activity.
        if (isFullScreen) {
            exitFullScreen();
        } else if (getActivity() != null) {
            isFullScreen = true;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            liveFullView.setImageResource(R.mipmap.icon_player_normal);
        }
    }

    @Override
    public void onViewChanged() {
        ViewGroup.LayoutParams params = getContentView().getLayoutParams();
        if (params != null) {
            // Full screen fills the parent; otherwise the height follows the screen width at about
            // 16:9.
            params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (AppStructure.getInstance().getScreenWidth() / 1.778);
            getContentView().setLayoutParams(params);
        }
        liveResolutionView.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void exitFullScreen() {
        if (!isFullScreen || getActivity() == null) return;
        isFullScreen = false;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        liveFullView.setImageResource(R.mipmap.icon_player_full);
    }

    @Override
    public void onResume() {
        // Resume and pause act only on a player that already exists.
        if (player != null) player.play();
    }

    @Override
    public void onPause() {
        if (player != null) player.pause();
    }

    /**
     * Destroys the player, sets it to null so the next live bind creates a new one, and removes
     * its SurfaceView. The spinner is stopped even when there is no player.
     */
    private void stop() {
        if (player != null) {
            player.destroy();
            player = null;
            mSurfaceContainer.removeAllViews();
        }
        mBufferringLoading.stop();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
