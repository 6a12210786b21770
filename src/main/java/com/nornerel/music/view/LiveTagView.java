/*
 * Shows a live event's state as white centred text on a rounded background in the state's colour,
 * rebuilt on each setLiveState call.
 */
package com.nornerel.music.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.nornerel.music.fragment.live.internal.LiveState;

/**
 * A small rounded tag showing a live event's state in the state's colour.
 */
public class LiveTagView extends TextView {

    public LiveTagView(Context context) {
        this(context, null);
    }

    public LiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setLiveState(LiveState state) {
        // A new drawable each call keeps tags from sharing one background; the radius is 3dp, e.g.
        // 9 px at density 3.
        GradientDrawable background = new GradientDrawable();
        background.setColor(state.getColor());
        background.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setText(state.getInfo());
    }
}
