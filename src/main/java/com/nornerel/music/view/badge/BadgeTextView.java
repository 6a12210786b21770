/*
 * Draws a red, round-ended badge with small white centred text, at least 16dp wide.
 */
package com.nornerel.music.view.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round badge with white text.
 */
public class BadgeTextView extends TextView {
  public BadgeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.RED);
    // A 100 px radius is more than half a small badge's height, so both ends come out as
    // semicircles.
    background.setCornerRadius(100);
    setBackground(background);
    setTextColor(Color.WHITE);
    setTextSize(10);
    setGravity(Gravity.CENTER);
    setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
  }
}
