/*
 * Stand-in for com.haibin.calendarview.CalendarLayout (CalendarView 3.x): only the members this app
 * calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 竖排容器：上面是 CalendarView，下面是内容列表。日历收起（周视图）时列表得到更多高度。
 * 收起由在日历上上滑完成，expand() 展开回月视图。
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** 日历是否展开为月视图 */
    public boolean isExpand() {
        CalendarView calendarView = findCalendarView(this);
        return calendarView == null || !calendarView.isWeekMode();
    }

    /** 展开为月视图 */
    public void expand() {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            // This switches back to the month view at once, whereas the library's CalendarLayout
            // animates the expansion.
            calendarView.setWeekMode(false);
        }
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
