/*
 * Stand-in for com.haibin.calendarview.WeekBar (CalendarView 3.x shape): only what this app's
 * calendar views need.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 星期栏：7 个 TextView（日 一 二 三 四 五 六，周日开头），子类可改它们的样式。
 * 子类要有 (Context) 构造方法，CalendarView.setWeekBar 用它反射创建。
 */
public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String name : NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
