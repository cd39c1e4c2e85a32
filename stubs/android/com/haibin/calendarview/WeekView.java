/*
 * Stand-in for com.haibin.calendarview.WeekView (CalendarView 3.x shape, own simple drawing model):
 * only what this app's calendar views need.
 */
package com.haibin.calendarview;

import android.content.Context;

/**
 * 周视图：一行 7 天，日历收起时代替月视图显示选中日所在的一周。
 * 子类要有 (Context) 构造方法，CalendarView.setWeekView 用它反射创建。
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }
}
