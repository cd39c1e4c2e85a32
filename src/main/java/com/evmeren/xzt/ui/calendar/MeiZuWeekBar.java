/*
 * Styles the calendar library's week bar once, at construction: white background, and every child
 * cast to TextView and given grey 12 sp text, so the bar's children must all be TextViews.
 */
package com.evmeren.xzt.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

/**
 * 日历的星期栏：白底，灰色小字的星期名。
 */
public class MeiZuWeekBar extends WeekBar {

    public MeiZuWeekBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < getChildCount(); i++) {
            TextView name = (TextView) getChildAt(i);
            name.setTextColor(0xFF666666);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }
}
