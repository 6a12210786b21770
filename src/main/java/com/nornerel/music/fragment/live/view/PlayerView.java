/*
 * Shows one live session in a bound layout and drives a single AliVcMediaPlayer through its
 * states: live, upcoming, ended and replay. update(LiveBaseInfo) sets the layout for the session's
 * LiveState, creates the player for a live stream and asks the host for pull state.
 * updatePullInfo(LivePullInfo) then decrypts the stream URL and prepares and plays it, creating
 * the player first for a replay. Player callbacks, screen-mode changes and pull requests go back
 * to the host through PlayerEventListener. Many public methods do nothing once onDestroyView has
 * cleared isAttached. A main-looper Handler hides the toolbar a fixed delay after it is shown, and
 * the toolbar only appears while enableAction is true.
 */
package com.nornerel.music.fragment.live.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.beans.LivePullInfo;
import com.nornerel.music.beans.ResolutionUtils;
import com.nornerel.music.data.entity.live.LiveBaseInfo;
import com.nornerel.music.data.entity.live.LivePayInfo;
import com.nornerel.music.fragment.live.internal.LiveState;
import com.nornerel.music.helper.encryp.AesEncryptUtil;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.helper.video.AliPlayerUtils;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.util.Logger;
import com.nornerel.music.util.StatusBarUtils;
import com.nornerel.music.view.LiveTagView;
import com.nornerel.music.view.VideoSeekBar;
import com.victor.loading.rotate.RotateLoading;

/**
 * desc:直播播放view
 */
public class PlayerView {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "PlayerView";

    /**
     * Message codes read by the main-thread handler: the show code runs toolBarShowAutoHide and
     * the hide code runs hideToolbar.
     */
    private static final int MSG_SHOW_TOOLBAR = 0x1;
    private static final int MSG_HIDE_TOOLBAR = 0x2;
    //超时时间
    public static final int IO_TIMEOUT = 8 * 1000;

    /**
     * Holds the video surface; it is shown for LIVING and VOD, and hidden for FUTURE, STOPPED and
     * while the pay holder is up.
     */
    @BindView(R.id.yi_live_surface_container)
    FrameLayout surfaceContainer;
    /**
     * Cover image used in place of video for FUTURE and STOPPED sessions.
     */
    @BindView(R.id.yi_live_thumbnail)
    SimpleDraweeView thumbnail;
    /**
     * Shows the viewer count for a live stream, and the formatted start or end time for upcoming
     * or ended sessions.
     */
    @BindView(R.id.yi_live_info_txt)
    TextView infoLabel;
    @BindView(R.id.yi_live_state)
    LiveTagView tagView;
    @BindView(R.id.yi_live_buffering_progress)
    RotateLoading rotateLoading;
    @BindView(R.id.yi_tips_view)
    TextView tipsView;

    /**
     * Overlay bar that a tap on the surface toggles and the handler hides after a delay.
     */
    @BindView(R.id.yi_live_info_bar)
    View toolBar;
    @BindView(R.id.yi_normal_bar)
    View normalBar;
    @BindView(R.id.yi_resolution)
    TextView resolutionView;
    @BindView(R.id.yi_live_full)
    ImageView fullBtn;

    /**
     * Play/pause button for a replay; when no player exists, a tap requests a new pull instead.
     */
    @BindView(R.id.yi_player_btn)
    ImageView playerBtn;
    @BindView(R.id.yi_controller_bar)
    View controllerBar;
    @BindView(R.id.yi_controller_current_time)
    TextView currentLabel;
    @BindView(R.id.yi_controller_total_time)
    TextView totalLabel;
    @BindView(R.id.yi_controller_seek_bar)
    VideoSeekBar videoSeekBar;

    /**
     * Surface whose holder callback hands its Surface to the player.
     */
    @BindView(R.id.yi_surface_view)
    SurfaceView surfaceView;
    /**
     * Text of the preview countdown set by updateLeftTime.
     */
    @BindView(R.id.yi_top_tips_view)
    TextView tipsLabel;
    @BindView(R.id.yi_top_tips_container)
    View topTipsContainer;
    /**
     * Paywall panel; showPayHolder shows it, and every update() call hides it again.
     */
    @BindView(R.id.yi_pay_holder)
    View payHolder;
    @BindView(R.id.yi_pay_tips)
    TextView payTips;

    /**
     * Context of the bound view, used for the handler's main looper, the status bar height and the
     * player constructor.
     */
    private Context context;

    /**
     * Released in onDestroyView, which is the only place the bound views are let go.
     */
    Unbinder unbinder;

    //直播初始化播放器
    private AliVcMediaPlayer player;
    //直播详情
    private LiveBaseInfo baseInfo;
    //直播播放信息
    private LivePullInfo pullInfo;
    //当前分辨率
    private ResolutionUtils.Resolution currentResolution;

    /**
     * True while the toolbar is visible; it stops showToolbar from running twice and decides what
     * a surface tap does.
     */
    private boolean isShowToolbar = false;
    /**
     * Set only after the host's screen callback has returned, so code run inside onLandScreen or
     * onPortraitScreen still reads the old mode.
     */
    private boolean isFullScreen = false;
    /**
     * True from the constructor until onDestroyView; checked before views are touched, because
     * those views are unbound afterwards.
     */
    private boolean isAttached = false;
    /**
     * The toolbar is only shown or auto-hidden while this is true; both showToolbar and
     * toolBarShowAutoHide return early otherwise.
     */
    private boolean enableAction = false;

    /**
     * Runs on the main looper, so the delayed hide touches views on the UI thread.
     */
    private Handler handler;
    /**
     * May be null; every call site checks it before notifying.
     */
    private PlayerEventListener playerEventListener;

    /**
     * Registered by setPlayerHolder; it reattaches the player to the surface each time the surface
     * is created again.
     */
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            // The screen stays on while this surface exists.
            holder.setKeepScreenOn(true);
            Logger.d(TAG, "surfaceCreated");
            // A surface created before the player exists attaches nothing here; setPlayer passes
            // surfaceView to the player's constructor instead.
            if (player != null) {
                player.setVideoSurface(surfaceView.getHolder().getSurface());
                Logger.d(TAG, "surface reviewed");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.d(TAG, "onSurfaceChanged w:%d,h:%d", width, height);
            // Guarded because the surface can resize before any player has been made.
            if (player != null) {
                // Lets the player adapt its output to the new surface size. This is a no-op until
                // a player exists (LIVING, or a replay's pull info).
                player.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only logs; the player is neither paused nor stopped here, and it gets the new
            // Surface in surfaceCreated.
            Logger.d(TAG, "surfaceDestroyed");
        }
    };

    /**
     * 构造函数
     *
     * @param view view
     */
    public PlayerView(View view) {
        // Binding must come first, since the lines below use bound fields such as
        // topTipsContainer.
        this.unbinder = ButterKnife.bind(this, view);
        this.context = view.getContext();

        isAttached = true;
        // Runs once per view, before setPlayer can construct any AliVcMediaPlayer.
        AliPlayerUtils.initPlayer(view.getContext());

        //状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTipsContainer.getLayoutParams();
        // Pushes the top tips below the status bar; for example, a 72 px status bar gives a 72 px
        // top margin.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context);
        topTipsContainer.setLayoutParams(layoutParams);

        if (handler == null) {
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // The show message restarts the hide timer, and the hide message hides the bar
                    // at once.
                    switch (msg.what) {
                        case MSG_SHOW_TOOLBAR:
                            toolBarShowAutoHide();
                            break;
                        case MSG_HIDE_TOOLBAR:
                            hideToolbar();
                            break;
                        default:
                            break;
                    }
                }
            };
        }

    }

    /**
     * 直播详情实时更新通知播放器
     *
     * @param baseInfo 直播基础信息
     */
    public void update(LiveBaseInfo baseInfo) {
        // Returns once onDestroyView has unbound the views.
        if (!isAttached) {
            return;//view已经销毁
        }
        if (baseInfo == null) return;

        this.baseInfo = baseInfo;
        // The default resolution is the first entry of the pull info's resolution list; an empty
        // list makes get(0) throw IndexOutOfBoundsException.
        this.currentResolution = ResolutionUtils.Resolution.getResolution(baseInfo.getPullInfo().getResolutions().get(0).getValue());
        resolutionView.setText(currentResolution.getName());

        // A pay holder left by a live shown before (see LiveHeadView's replay row) goes.
        payHolder.setVisibility(View.GONE);
        // The session status picks one of the layouts below; a state without its own case falls to
        // default and only gets the resolution label and the hidden pay holder set above.
        LiveState liveState = LiveState.valueOf(baseInfo.getStatus());
        switch (liveState) {
            // For a live stream, video replaces the cover and the controller bar stays hidden,
            // because a live stream has no seek or play controls.
            case LIVING:
                toolBar.setVisibility(View.GONE);
                surfaceContainer.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.GONE);
                playerBtn.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);

                //布局设置
                infoLabel.setBackgroundColor(Color.TRANSPARENT);
                infoLabel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_white_live, 0, 0, 0);//设置drawableLeft
                // For example, 1234 viewers gives the label 1234人参与.
                infoLabel.setText(String.format("%d人参与", baseInfo.getViewCount()));

                normalBar.setVisibility(View.VISIBLE);
                tagView.setLiveState(liveState);
                tagView.setVisibility(View.VISIBLE);
                fullBtn.setVisibility(View.VISIBLE);

                topTipsContainer.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);

                // The surface callback is registered before the player is created; the player then
                // waits for a URL, which only updatePullInfo supplies.
                setPlayerHolder();
                setPlayer(MediaPlayer.MediaType.Live);
                //获取分辨率拉流地址
                if (playerEventListener != null) {
                    playerEventListener.onRequestPullState();
                }
                break;
            // No player is created for an upcoming session; only the cover, the start time and the
            // tag are shown.
            case FUTURE://预告
                toolBar.setVisibility(View.GONE);
                surfaceContainer.setVisibility(View.GONE);

                //布局隐藏
                //使用封面和时间信息及开播时间来展示
                thumbnail.setImageURI(UPanHelper.getInstance().getExactSizeUrl(
                        baseInfo.getThumbnail(), AppStructure.getInstance().getScreenWidth(),
                        (int) (AppStructure.getInstance().getScreenWidth() / 1.778)));
                thumbnail.setVisibility(View.VISIBLE);

                playerBtn.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);
                //布局设置
                infoLabel.setBackgroundResource(R.drawable.round_white_solid_pd);
                infoLabel.setCompoundDrawables(null, null, null, null);
                // The start time is reparsed from the full pattern into the shorter month-day
                // hour-minute form.
                infoLabel.setText(DateUtils.formatTimeString(baseInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm", ""));
                infoLabel.setVisibility(View.VISIBLE);

                tagView.setLiveState(liveState);
                tagView.setVisibility(View.VISIBLE);
                fullBtn.setVisibility(View.GONE);

                //设置普通模式样式
                RelativeLayout.LayoutParams layoutParamsFuture = (RelativeLayout.LayoutParams) normalBar.getLayoutParams();
                // The right margin is 15 density units in pixels; at density 3 that is 45 px.
                layoutParamsFuture.rightMargin = (int) (AppStructure.getInstance().getScreenDensity() * 15);
                normalBar.setLayoutParams(layoutParamsFuture);
                normalBar.setVisibility(View.VISIBLE);
                topTipsContainer.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);
                break;
            // Same layout as FUTURE, except that the label shows the end time.
            case STOPPED://下课
                toolBar.setVisibility(View.GONE);
                surfaceContainer.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);//先全部关闭视图

                //使用封面和时间信息及结束时间来展示
                thumbnail.setImageURI(UPanHelper.getInstance().getExactSizeUrl(
                        baseInfo.getThumbnail(), AppStructure.getInstance().getScreenWidth(),
                        (int) (AppStructure.getInstance().getScreenWidth() / 1.778)));
                thumbnail.setVisibility(View.VISIBLE);

                playerBtn.setVisibility(View.GONE);

                infoLabel.setBackgroundResource(R.drawable.round_white_solid_pd);
                infoLabel.setCompoundDrawables(null, null, null, null);
                infoLabel.setText(DateUtils.formatTimeString(baseInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm", ""));
                infoLabel.setVisibility(View.VISIBLE);

                tagView.setLiveState(liveState);
                tagView.setVisibility(View.VISIBLE);
                fullBtn.setVisibility(View.GONE);

                //设置普通模式样式
                RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) normalBar.getLayoutParams();
                layoutParamsLeft.rightMargin = (int) (AppStructure.getInstance().getScreenDensity() * 15);
                normalBar.setLayoutParams(layoutParamsLeft);
                normalBar.setVisibility(View.VISIBLE);

                topTipsContainer.setVisibility(View.GONE);
                controllerBar.setVisibility(View.GONE);
                break;
            // No player is created here; updatePullInfo creates it once the replay's pull info
            // arrives, and the play button stays visible so the user can start it.
            case VOD://播放录播
                //布局隐藏
                toolBar.setVisibility(View.GONE);
                surfaceContainer.setVisibility(View.VISIBLE);
                normalBar.setVisibility(View.VISIBLE);
                playerBtn.setVisibility(View.VISIBLE);
                controllerBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新拉流信息
     *
     * @param pullInfo 拉流信息
     */
    public void updatePullInfo(LivePullInfo pullInfo) {
        if (!isAttached) {
            return;//view已经销毁
        }
        // Clears any spinner left from an earlier prepare; preparePlayer starts it again only if
        // there is a URL to play.
        stopLoading();
        this.pullInfo = pullInfo;
        // Only the label follows the resolution the stream actually came with; currentResolution
        // keeps the value set in update().
        resolutionView.setText(ResolutionUtils.Resolution.getResolution(pullInfo.getResolution()).getName());
        // update() creates the player for LIVING; a replay (VOD) gets its player with its pull info.
        if (player == null && baseInfo != null && LiveState.valueOf(baseInfo.getStatus()) == LiveState.VOD) {
            setPlayerHolder();
            setPlayer(MediaPlayer.MediaType.Vod);
        }
        preparePlayer();
    }

    /**
     * 请求拉流信息，或将播放器重新关联到画面
     */
    public void attachPlayerLive() {
        // Without session details there is neither a default resolution to request nor a state to
        // attach to.
        if (baseInfo == null) return;

        // With no pull info yet, the listener is asked for the default resolution. Otherwise only
        // the surface is re-attached to the running player, if stop() has not released it.
        if (pullInfo == null) {
            if (playerEventListener != null) {
                playerEventListener.onRequestPullInfo(baseInfo.getPullInfo().getResolutions().get(0).getValue());
            }
        } else if (player != null) {
            player.setVideoSurface(surfaceView.getHolder().getSurface());
        }
    }

    /**
     * 停止播放并显示付费提示
     *
     * @param payInfo 付费信息
     */
    public void showPayHolder(LivePayInfo payInfo) {
        // A null pay info leaves playback untouched.
        if (payInfo == null) return;

        // stop() destroys the player and sets it to null, so a later play-button tap requests a
        // fresh pull.
        stop();

        surfaceContainer.setVisibility(View.GONE);
        playerBtn.setVisibility(View.GONE);
        thumbnail.setVisibility(View.GONE);
        toolBar.setVisibility(View.GONE);
        topTipsContainer.setVisibility(View.GONE);
        // The price text is shown as the paywall message.
        payTips.setText(payInfo.getPrice());
        payHolder.setVisibility(View.VISIBLE);
    }

    /**
     * 直播可播放的剩余时间
     *
     * @param leftSeconds (大于0时为预览时显示)
     */
    public void updateLeftTime(int leftSeconds) {
        if (!isAttached) return;

        if (baseInfo == null) return;

        // Integer division rounds minutes down: 150 s gives 还可试看2分钟, 119 s gives 1分钟, and 45 s
        // gives 还可试看45秒.
        if (leftSeconds > 0) {
            String text;

            if (leftSeconds >= 60) {
                text = String.format("还可试看%d分钟", leftSeconds / 60);
            } else {
                text = String.format("还可试看%d秒", leftSeconds);
            }

            //添加付费文案
            if (baseInfo != null && baseInfo.getPayInfo() != null && !TextUtils.isEmpty(baseInfo.getPayInfo().getPrice())) {
                text += "，" + baseInfo.getPayInfo().getPrice();
            }

            if (!TextUtils.isEmpty(text)) {
                tipsLabel.setText(text);
                topTipsContainer.setVisibility(View.VISIBLE);
            } else {
                topTipsContainer.setVisibility(View.GONE);
            }

        } else {
            // Zero or a negative value ends the preview and shows the paywall; if there is no pay
            // info, showPayHolder does nothing and playback goes on.
            showPayHolder(baseInfo.getPayInfo());
        }
    }

    /**
     * 播放器提醒信息
     *
     * @param str tip
     */
    public void playerTips(String str) {
        // Nothing in this class hides tipsView again once it is shown.
        if (!isAttached) return;

        tipsView.setText(str);
        tipsView.setVisibility(View.VISIBLE);
    }

    /**
     * 返回当前分辨率
     *
     * @return 当前分辨率
     */
    public ResolutionUtils.Resolution getCurrentResolution() {
        // Null until update() has run with non-null info.
        return currentResolution;
    }

    /**
     * 直播播放视频容器
     */
    private void setPlayerHolder() {
        // Registers the surface callback and makes a tap on the video toggle the toolbar.
        surfaceView.getHolder().addCallback(mSurfaceHolderCB);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "surfaceView click");

                // When hidden, a tap shows the bar and starts the auto-hide delay; when shown, it
                // hides the bar at once.
                if (isShowToolbar) {
                    hideToolbar();
                } else {
                    toolBarShowAutoHide();
                }
            }
        });
    }

    /**
     * 直播播放器设置
     *
     * @param type 播放器类型
     */
    private void setPlayer(MediaPlayer.MediaType type) {
        // The player is created only once, so the type passed in is fixed until stop() sets the
        // player to null.
        if (player == null) {
            player = new AliVcMediaPlayer(context, surfaceView);
            player.setPreparedListener(new VideoPreparedListener());
            player.setErrorListener(new VideoErrorListener());
            player.setInfoListener(new VideoInfolistener());
            player.setCompletedListener(new VideoCompletelistener());
            player.setVideoSizeChangeListener(new VideoSizeChangelistener());

            player.setDefaultDecoder(0);
            //超时时间
            player.setTimeout(IO_TIMEOUT);
            player.setMediaType(type);

            // On the first rendered frame, the surface background turns transparent so the video
            // shows, the toolbar appears briefly and the host is told.
            player.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
                @Override
                public void onFrameInfoListener() {
                    surfaceView.setBackgroundColor(Color.TRANSPARENT);
                    toolBarShowAutoHide();
                    //播放器渲染通知
                    if (playerEventListener != null) {
                        playerEventListener.onVideoFrame();
                    }
                }
            });
        }
    }

    /**
     * 准备播放
     */
    private void preparePlayer() {
        // Nothing is prepared before session details exist.
        if (baseInfo == null || baseInfo == null) return;

        String url = "";
        if (pullInfo != null) {
            if (!TextUtils.isEmpty(pullInfo.getUrl())) {
                // The pull URL is stored encrypted and is decrypted just before use; a missing or
                // empty result returns without touching the player or the spinner.
                url = AesEncryptUtil.decrypt(pullInfo.getUrl());
            }
        }
        if (TextUtils.isEmpty(url)) return;
        if (player != null) {
            showLoading();
            // The current stream is stopped before the new URL is prepared, so switching the pull
            // info, such as the resolution, replaces the stream instead of adding one.
            player.stop();
            player.prepareAndPlay(url);
        }
    }

    //显示工具栏
    private void showToolbar() {
        // Each guard returns early: after destroy, while already shown, before session details
        // exist, or while actions are disabled.
        if (!isAttached) return;
        if (isShowToolbar) return;
        if (baseInfo == null) return;
        if (!enableAction) return;

        LiveState liveState = LiveState.valueOf(baseInfo.getStatus());
        // In full screen a live stream shows the resolution label and hides normalBar; a replay
        // shows the controller bar and play button in both modes.
        if (isFullScreen) {
            switch (liveState) {
                case LIVING:
                    fullBtn.setVisibility(View.VISIBLE);
                    resolutionView.setVisibility(View.VISIBLE);
                    normalBar.setVisibility(View.GONE);

                    controllerBar.setVisibility(View.GONE);
                    playerBtn.setVisibility(View.GONE);
                    break;
                case VOD:
                    fullBtn.setVisibility(View.VISIBLE);
                    resolutionView.setVisibility(View.GONE);
                    normalBar.setVisibility(View.GONE);

                    controllerBar.setVisibility(View.VISIBLE);
                    playerBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The icon shows the mode a tap switches to: the normal icon in full screen and the
            // full icon otherwise.
            fullBtn.setImageResource(R.mipmap.icon_player_normal);
        } else {
            switch (liveState) {
                case LIVING:
                    fullBtn.setVisibility(View.VISIBLE);
                    resolutionView.setVisibility(View.GONE);
                    normalBar.setVisibility(View.VISIBLE);

                    controllerBar.setVisibility(View.GONE);
                    playerBtn.setVisibility(View.GONE);
                    break;
                case VOD:
                    fullBtn.setVisibility(View.VISIBLE);
                    resolutionView.setVisibility(View.GONE);
                    normalBar.setVisibility(View.GONE);

                    controllerBar.setVisibility(View.VISIBLE);
                    playerBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            fullBtn.setImageResource(R.mipmap.icon_player_full);
        }
        toolBar.setVisibility(View.VISIBLE);

        isShowToolbar = true;
    }

    //显示加自动隐藏
    private void toolBarShowAutoHide() {
        if (!isAttached) return;
        if (!enableAction) return;

        // Every pending message is dropped, then a hide is posted IO_TIMEOUT ms (8 s) later, so
        // each call pushes the hide back by a full 8 s.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_HIDE_TOOLBAR, IO_TIMEOUT);

        // When the bar is already shown, only the hide timer is renewed.
        if (isShowToolbar) {
            // 只刷新延时
        } else {
            showToolbar();
        }
    }

    //隐藏工具栏
    private void hideToolbar() {
        // Pending messages are left in place; a later hide message just hides the bar again.
        if (!isAttached) return;

        toolBar.setVisibility(View.GONE);
        isShowToolbar = false;
    }

    /**
     * 屏幕大小变化通知
     */
    public void onScreenSizeChanged() {
        // Full screen only changes the layout for a live stream, while portrait mode resets the
        // bars for every state; both cases end by showing the toolbar with a fresh hide timer.
        if (baseInfo == null) return;
        LiveState liveState = LiveState.valueOf(baseInfo.getStatus());

        if (isFullScreen) {
            switch (liveState) {
                case LIVING:
                    fullBtn.setVisibility(View.VISIBLE);
                    resolutionView.setVisibility(View.VISIBLE);
                    normalBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            fullBtn.setImageResource(R.mipmap.icon_player_normal);
        } else {
            fullBtn.setVisibility(View.VISIBLE);
            resolutionView.setVisibility(View.GONE);
            normalBar.setVisibility(View.VISIBLE);

            fullBtn.setImageResource(R.mipmap.icon_player_full);
        }
        toolBarShowAutoHide();
    }

    private void showLoading() {
        // isStart keeps the spinner from being started twice; the null check covers the time after
        // ButterKnife's unbind has cleared the field.
        if (rotateLoading != null && !rotateLoading.isStart()) {
            rotateLoading.start();
        }
    }

    private void stopLoading() {
        if (rotateLoading != null && rotateLoading.isStart()) {
            rotateLoading.stop();
        }
    }

    //点击相关
    @OnClick({R.id.yi_live_full, R.id.yi_player_btn, R.id.yi_pay_holder, R.id.yi_top_tips_container, R.id.yi_resolution})
    public void onViewClicked(View view) {
        // Taps on the pay holder, the top tips and the resolution label are taken in here without
        // any action.
        switch (view.getId()) {
            case R.id.yi_live_full:
                // Switches between full screen and portrait; each method itself does nothing if
                // the mode is already set.
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    fullScreen();
                }
                break;
            case R.id.yi_player_btn:
                if (baseInfo == null) return;

                // The player is null before a replay's pull info arrived or after stop(). In that
                // case a new pull is requested at the default resolution.
                if (player == null) {
                    //重新拉流
                    if (playerEventListener != null) {
                        playerEventListener.onRequestReplayPullInfo(baseInfo.getPullInfo().getResolutions().get(0).getValue());
                    }
                } else {
                    // The icon shows the next action: while playing it switches to the start icon
                    // and pauses, otherwise to the pause icon and plays.
                    if (player.isPlaying()) {
                        playerBtn.setImageResource(R.mipmap.icon_large_player_start);
                        pause();
                    } else {
                        playerBtn.setImageResource(R.mipmap.icon_large_player_pause);
                        start();
                    }
                }
                break;
            case R.id.yi_pay_holder:
                break;
            default:
                break;
        }
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // The toolbar is hidden before the host switches orientation, so it is not left up in the
        // new layout.
        if (!isAttached) return;
        if (!isFullScreen) return;
        hideToolbar();
        if (playerEventListener != null) {
            playerEventListener.onPortraitScreen();
        }
        isFullScreen = false;
    }

    /**
     * 全屏
     */
    public void fullScreen() {
        if (!isAttached) return;
        if (isFullScreen) return;
        hideToolbar();
        if (playerEventListener != null) {
            playerEventListener.onLandScreen();
        }
        isFullScreen = true;
    }

    /**
     * 继续播放
     */
    public void onResume() {
        if (!isAttached) return;
        Logger.d(TAG, "onResume");
        // Playback resumes only if a player exists, and the toolbar's hide timer starts again.
        if (player != null) {
            start();
        }
        toolBarShowAutoHide();
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        if (!isAttached) return;
        Logger.d(TAG, "onPause");
        if (player != null) {
            pause();
        }
        // Cancels the pending hide so no toolbar message runs while paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        if (player != null) {
            // Pauses only while playing, so calling this twice is harmless.
            if (player.isPlaying()) player.pause();
        }
    }

    /**
     * 开始
     */
    private void start() {
        // Plays without checking the current state; it is used both to resume and to start
        // playback.
        if (player != null) player.play();
    }

    /**
     * 停止并销毁播放器
     */
    private void stop() {
        // The order is: stop the spinner, drop the toolbar messages, then stop and destroy the
        // player and set it to null so that callbacks and buttons see it as gone.
        stopLoading();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            Logger.d(TAG, "播放器stop");
            player.stop();
            player.destroy();
            player = null;
        }
    }

    /**
     * 解绑页面并销毁播放器
     */
    public void onDestroyView() {
        if (!isAttached) return;
        // ButterKnife's unbind sets the bound fields to null, which is why stopLoading, called
        // from stop() here, checks rotateLoading for null.
        unbinder.unbind();
        isAttached = false;
        stop();
    }

    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {

        @Override
        public void onInfo(int i, int i1) {
            // Only codes 101 and 102 are acted on; they drive the spinner and the host's buffering
            // callbacks, and other info codes are ignored.
            switch (i) {
                case 101://缓冲开始
                    Logger.e(TAG, "onInfo:%s", "缓冲开始");
                    showLoading();
                    //播放器缓冲通知
                    if (playerEventListener != null) {
                        playerEventListener.onStartBuffer();
                    }
                    break;
                case 102://缓冲结束
                    Logger.e(TAG, "onInfo:%s", "缓冲结束");
                    stopLoading();
                    //播放器缓冲通知
                    if (playerEventListener != null) {
                        playerEventListener.onEndBuffer();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int i, String s) {
            // Errors that arrive after stop() has set the player to null are ignored.
            if (player == null) return;//stop已经置空
            Logger.e(TAG, "onError::%d, %s", i, s);

            if (playerEventListener != null) {
                playerEventListener.onPlayerError();
            }
        }
    }

    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {

        @Override
        public void onPrepared() {
            Logger.d(TAG, "onPrepared");
            // Preparation done means playback is starting, so the spinner from preparePlayer
            // stops.
            stopLoading();
            //播放器准备通知
            if (playerEventListener != null) {
                playerEventListener.onStartPlay();
            }
        }
    }

    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {

        @Override
        public void onCompleted() {
            // The player is neither reset nor destroyed here; the host decides what follows.
            Logger.d(TAG, "onCompleted");
            //播放器播放完成通知
            if (playerEventListener != null) {
                playerEventListener.onPlayComplete();
            }
        }
    }

    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

        @Override
        public void onVideoSizeChange(int width, int height) {
            // Size changes are only logged; the surface layout is left as it is.
            Logger.d(TAG, "onVideoSizeChange::width=%d,height=%d", width, height);
        }
    }

    /**
     * Implemented by the host and set through setPlayerEventListener; every call is skipped when
     * no listener is set.
     */
    public interface PlayerEventListener {

        //播放器准备通知
        void onStartPlay();

        //播放器渲染通知
        void onVideoFrame();

        // 播放器缓冲结束
        void onEndBuffer();

        // 播放器缓冲通知
        void onStartBuffer();

        //播放器错误通知
        void onPlayerError();

        //播放器播放完成通知
        void onPlayComplete();


        //请求播放状态
        void onRequestPullState();

        /**
         * Called from attachPlayerLive with the default resolution when no pull info has arrived
         * yet.
         */
        void onRequestPullInfo(String resolution);

        //重新请求拉流
        void onRequestReplayPullInfo(String resolution);

        //播放器错误通知
        void onError(String txt);

        //播放屏幕大小
        void onPortraitScreen();

        /**
         * Paired with onPortraitScreen; it is called from fullScreen before isFullScreen becomes
         * true.
         */
        void onLandScreen();
    }

    /**
     * Requests made before a listener is set, such as the pull state request in update(), are
     * simply not sent.
     */
    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }
}
