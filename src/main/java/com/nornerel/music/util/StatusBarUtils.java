package com.nornerel.music.util;

import android.content.Context;

public class StatusBarUtils {

  /**
   * The platform's status_bar_height dimension, or 0 when it has none.
   */
  public static int getStatusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }
}
