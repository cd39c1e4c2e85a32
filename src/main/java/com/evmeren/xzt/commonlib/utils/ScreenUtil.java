/*
 * Reads the current display width in pixels from the display metrics.
 */
package com.evmeren.xzt.commonlib.utils;

import android.content.Context;

/**
 * 屏幕尺寸。
 */
public class ScreenUtil {

    /**
     * 屏幕宽度，单位 px。
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
