/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members this app calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 经典刷新头部：一行文字，SmartRefreshLayout 按状态设置（下拉刷新 / 正在刷新...）。
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("下拉刷新");
    }

    /** 设置文字颜色 */
    public void setAccentColor(int color) {
        // This stub sets only the text color; the library also tints the header's arrow and
        // progress icons.
        setTextColor(color);
    }
}
