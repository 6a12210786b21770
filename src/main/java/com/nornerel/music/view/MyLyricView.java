package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A song's lyric, one phrase a line.
 */
public class MyLyricView extends TextView {

  public MyLyricView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Phrases are split at the Chinese comma and full stop. */
  public void setLyric(String lyric) {
    setText(lyric == null ? "" : lyric.replaceAll("[，。]\\s*", "\n").trim());
  }
}
