package com.nornerel.music.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of a tab row: blue and selected, or grey.
 */
public class TabView extends TextView {

  public TabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setTabSelected(false);
  }

  public void setTabSelected(boolean selected) {
    setSelected(selected);
    setTextColor(selected ? Color.rgb(69, 152, 255) : Color.GRAY);
  }
}
