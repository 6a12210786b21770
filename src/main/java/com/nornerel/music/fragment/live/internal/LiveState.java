/*
 * Maps an integer live status to one of five states, each carrying a display color and a string
 * resource id; codes 0 to 3 select the listed states and any other value falls back to UNKNOWN.
 */
package com.nornerel.music.fragment.live.internal;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.nornerel.music.R;

public enum LiveState
{

    FUTURE(0, Color.rgb(246, 166, 35), R.string.ys_living_state_future), // 预告：黄色
    LIVING(1, Color.rgb(68, 152, 255), R.string.ys_living_state_living), // 直播：蓝色
    STOPPED(2, Color.rgb(216, 216, 216), R.string.ys_living_state_stop), // 停播：灰色
    VOD(3, Color.parseColor("#01dbb6"), R.string.ys_living_state_vod), // 点播：绿色
    /**
     * A color of 0 is a fully transparent color int.
     */
    UNKNOWN(4, 0, R.string.ys_living_state_unknown), // 未知
    ;

    @StringRes
    private int info;
    private int state;
    private int color;

    LiveState(int state, int color, @StringRes int info)
    {
        this.state = state;
        this.color = color;
        this.info = info;
    }

    /**
     * Overloads the enum's built-in valueOf(String); for example valueOf(3) gives VOD, while
     * valueOf(4), valueOf(-1) or any other unmatched code gives UNKNOWN.
     */
    public static LiveState valueOf(int status)
    {
        switch (status)
        {
            case 0:
                return FUTURE;
            case 1:
                return LIVING;
            case 2:
                return STOPPED;
            case 3:
                return VOD;
        }
        return UNKNOWN;
    }

    public int getColor()
    {
        return color;
    }

    public int getInfo()
    {
        return info;
    }
}
