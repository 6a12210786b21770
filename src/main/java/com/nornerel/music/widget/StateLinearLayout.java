package com.nornerel.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row whose children follow its enabled state, so its texts and icons grey out with it.
 */
public class StateLinearLayout extends LinearLayout {

  public StateLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setEnabled(enabled);
    }
  }
}
