package com.nornerel.music.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the settings rows.
 */
public class SwitchButton extends Switch {
  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
