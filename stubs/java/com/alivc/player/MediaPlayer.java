package com.alivc.player;

/**
 * Stand-in for the AliVc player SDK's MediaPlayer interface (a device's video player), with the
 * listener types and media types that the app's player views use.
 */
public interface MediaPlayer {

  enum MediaType { Live, Vod }

  interface MediaPlayerPreparedListener {
    void onPrepared();
  }

  interface MediaPlayerErrorListener {
    void onError(int code, String msg);
  }

  interface MediaPlayerInfoListener {
    void onInfo(int what, int extra);
  }

  interface MediaPlayerCompletedListener {
    void onCompleted();
  }

  interface MediaPlayerVideoSizeChangeListener {
    void onVideoSizeChange(int width, int height);
  }

  interface MediaPlayerFrameInfoListener {
    void onFrameInfoListener();
  }

  void prepareAndPlay(String url);

  void play();

  void pause();

  void stop();

  void destroy();

  boolean isPlaying();
}
