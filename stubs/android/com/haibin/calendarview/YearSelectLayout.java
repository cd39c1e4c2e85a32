/*
 * Part of the stand-in for com.haibin.calendarview (CalendarView 3.x): the simple year choice that
 * CalendarView.showYearSelectLayout shows.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选年：上一行“‹ 年份 ›”换年（回调 OnYearChangeListener），下面 12 个月，点一个月回到那个月的月视图。
 */
class YearSelectLayout extends LinearLayout {
    private final CalendarView mCalendarView;
    private final TextView mYearText;
    private int mYear;

    YearSelectLayout(Context context, CalendarView calendarView) {
        super(context);
        setOrientation(VERTICAL);
        mCalendarView = calendarView;

        LinearLayout header = new LinearLayout(context);
        TextView prev = addCell(header, "‹");
        mYearText = addCell(header, "");
        TextView next = addCell(header, "›");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(1);
            }
        });
        addView(header);

        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 4; col++) {
                final int month = row * 4 + col + 1;
                addCell(line, month + "月").setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCalendarView.onMonthChosen(mYear, month);
                    }
                });
            }
            addView(line);
        }
    }

    void show(int year) {
        mYear = year;
        mYearText.setText(String.valueOf(year));
    }

    private void changeYear(int delta) {
        // The year moves by one with no bounds, unlike the library, whose year panel stays within
        // its configured minimum and maximum years.
        show(mYear + delta);
        mCalendarView.onYearChanged(mYear);
    }

    private TextView addCell(LinearLayout parent, String text) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, padding, 0, padding);
        parent.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
