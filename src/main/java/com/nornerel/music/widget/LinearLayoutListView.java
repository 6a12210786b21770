package com.nornerel.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nornerel.music.base.adapter.QuickAdapter;

/**
 * A LinearLayout that shows every row of an adapter at once, for short lists inside a scrolling
 * page.
 */
public class LinearLayoutListView extends LinearLayout {

    public LinearLayoutListView(Context context) {
        super(context);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(QuickAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
