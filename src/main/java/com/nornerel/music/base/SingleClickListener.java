package com.nornerel.music.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener unless the last one came less than 500 ms before.
 */
public class SingleClickListener implements View.OnClickListener {

  private final View.OnClickListener listener;
  private long lastClickTime;

  public SingleClickListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    long now = SystemClock.uptimeMillis();
    if (lastClickTime == 0 || now - lastClickTime >= 500) {
      lastClickTime = now;
      listener.onClick(v);
    }
  }
}
