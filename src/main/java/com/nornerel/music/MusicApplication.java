/*
 * At process start this initializes Fresco, then the screen-figure singleton, then the cache, so
 * later code can use all three.
 */
package com.nornerel.music;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nornerel.music.cache.Cache;

public class MusicApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    Fresco.initialize(this);
    AppStructure.getInstance().init(this);
    Cache.init(this);
  }
}
