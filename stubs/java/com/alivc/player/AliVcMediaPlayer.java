package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * Stand-in for the AliVc player SDK's player (a device's video decoder and renderer, which can't
 * run here). It accepts a URL, then reports buffering start (info 101), prepared, buffering end
 * (info 102) and a first frame on the main thread, and
 * keeps the play / pause / stop state; it decodes nothing.
 */
public class AliVcMediaPlayer implements MediaPlayer {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private MediaPlayerPreparedListener preparedListener;
  private MediaPlayerErrorListener errorListener;
  private MediaPlayerInfoListener infoListener;
  private MediaPlayerCompletedListener completedListener;
  private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
  private MediaPlayerFrameInfoListener frameInfoListener;
  private String url;
  private boolean playing;

  public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
  }

  public void setPreparedListener(MediaPlayerPreparedListener listener) {
    this.preparedListener = listener;
  }

  public void setErrorListener(MediaPlayerErrorListener listener) {
    this.errorListener = listener;
  }

  public void setInfoListener(MediaPlayerInfoListener listener) {
    this.infoListener = listener;
  }

  public void setCompletedListener(MediaPlayerCompletedListener listener) {
    this.completedListener = listener;
  }

  public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
    this.videoSizeChangeListener = listener;
  }

  public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
    this.frameInfoListener = listener;
  }

  /**
   * The decoder, timeout, media type and surface setters ignore their arguments in this stub,
   * where a real player applies them to playback.
   */
  public void setDefaultDecoder(int decoder) {
  }

  public void setTimeout(int timeout) {
  }

  public void setMediaType(MediaType type) {
  }

  public void setVideoSurface(Surface surface) {
  }

  public void setSurfaceChanged() {
  }

  @Override
  public void prepareAndPlay(final String url) {
    this.url = url;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!url.equals(AliVcMediaPlayer.this.url)) return;
        if (!url.contains("://")) {
          if (errorListener != null) errorListener.onError(4001, "invalid url");
          return;
        }
        playing = true;
        if (infoListener != null) infoListener.onInfo(101, 0);
        if (preparedListener != null) preparedListener.onPrepared();
        if (infoListener != null) infoListener.onInfo(102, 0);
        // Every stream reports 1280 by 720 here, unlike a real player, which reports the size of
        // the video it decoded.
        if (videoSizeChangeListener != null) videoSizeChangeListener.onVideoSizeChange(1280, 720);
        if (frameInfoListener != null) frameInfoListener.onFrameInfoListener();
      }
    });
  }

  @Override
  public void play() {
    if (url != null) playing = true;
  }

  @Override
  public void pause() {
    playing = false;
  }

  @Override
  public void stop() {
    playing = false;
    url = null;
  }

  @Override
  public void destroy() {
    stop();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean isPlaying() {
    return playing;
  }
}
