/*
 * Keeps one process-wide instance holding the application context passed to init and reads the
 * screen width in pixels and the density from its display metrics, so init must run before either
 * getter.
 */
package com.nornerel.music;

import android.content.Context;

/**
 * App-wide screen figures, read from the application's display metrics.
 */
public class AppStructure {

  private static final AppStructure INSTANCE = new AppStructure();

  private Context context;

  public static AppStructure getInstance() {
    return INSTANCE;
  }

  void init(Context context) {
    this.context = context.getApplicationContext();
  }

  public int getScreenWidth() {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public float getScreenDensity() {
    return context.getResources().getDisplayMetrics().density;
  }
}
