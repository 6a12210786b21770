package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll box around a song's lyric.
 */
public class MyScrollView extends ScrollView {

  public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
