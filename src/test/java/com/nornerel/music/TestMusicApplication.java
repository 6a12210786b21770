package com.nornerel.music;

import com.facebook.soloader.SoLoader;

/** Robolectric's host has no native library folder: SoLoader runs in its test mode there. */
public class TestMusicApplication extends MusicApplication {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    super.onCreate();
  }
}
