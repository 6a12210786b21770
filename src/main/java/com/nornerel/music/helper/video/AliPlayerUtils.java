package com.nornerel.music.helper.video;

import android.content.Context;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

/**
 * The player SDK's set-up, done once for the app, and players made as the app's pages use them.
 */
public class AliPlayerUtils {

  private static Context appContext;

  public static void initPlayer(Context context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }

  /** A video-on-demand player drawing on surfaceView. */
  public static AliVcMediaPlayer createVodPlayer(android.view.SurfaceView surfaceView) {
    initPlayer(surfaceView.getContext());
    AliVcMediaPlayer player = new AliVcMediaPlayer(appContext, surfaceView);
    player.setMediaType(MediaPlayer.MediaType.Vod);
    return player;
  }
}
