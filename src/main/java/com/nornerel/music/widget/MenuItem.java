/*
 * Centres a text entry with 12dp side padding, e.g. 36 px each side at density 3, for
 * TitleBar.add.
 */
package com.nornerel.music.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text menu entry of a TitleBar.
 */
public class MenuItem extends TextView {

  public MenuItem(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    setPadding(padding, 0, padding, 0);
  }
}
