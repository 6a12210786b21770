package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of a video player's controller.
 */
public class VideoSeekBar extends SeekBar {

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
