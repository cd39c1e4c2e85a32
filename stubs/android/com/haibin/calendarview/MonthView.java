/*
 * Stand-in for com.haibin.calendarview.MonthView (CalendarView 3.x shape, own simple drawing model):
 * only what this app's calendar views need.
 */
package com.haibin.calendarview;

import android.content.Context;

/**
 * 月视图：6 行 × 7 列，含上、下月补位的日子（isCurrentMonth() 为 false）。
 * 子类要有 (Context) 构造方法，CalendarView.setMonthView 用它反射创建。
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }
}
