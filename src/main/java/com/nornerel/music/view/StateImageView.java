package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that shows its enabled state: dimmed while disabled.
 */
public class StateImageView extends ImageView {

  public StateImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    setAlpha(enabled ? 1f : 0.4f);
  }
}
