/*
 * Stand-in for the common base of com.haibin.calendarview.MonthView and WeekView (CalendarView 3.x
 * shape, own simple drawing model): only what this app's calendar views need.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 7 列的格子画若干天。每一格依次调用子类的 onDrawSelected（选中的那天）、onDrawScheme（带标记的
 * 那天）和 onDrawText；x、y 是格子左上角，格子大小是 mItemWidth × mItemHeight。
 * 点击一格选中那天，横向滑动切换月（周），纵向滑动收起或展开，这些都交给 CalendarView。
 */
public abstract class BaseView extends View {
    /** 要画的日子，按行从左到右 */
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemWidth;
    protected int mItemHeight;
    /** 选中的那天 */
    Calendar mSelected;
    CalendarView mCalendarView;
    private final GestureDetector mGesture;

    public BaseView(Context context) {
        super(context);
        mItemHeight = (int) (52 * getResources().getDisplayMetrics().density);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && mCalendarView != null) {
                    mCalendarView.onDayClick(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mCalendarView != null) {
                    mCalendarView.onFling(velocityX, velocityY);
                }
                return true;
            }
        });
    }

    /** 选中的那天：画背景或圆圈 */
    protected abstract void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** 带标记的那天：画标记 */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    /** 每一天：画日期文字 */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setItems(List<Calendar> items, Calendar selected) {
        mItems = items;
        mSelected = selected;
        requestLayout();
        invalidate();
    }

    private int getRows() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0) {
            return null;
        }
        int col = Math.min(6, (int) (x / mItemWidth));
        int index = (int) (y / mItemHeight) * 7 + col;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mItemHeight * 7 : MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, mItemHeight * getRows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = day.isSameDay(mSelected);
            if (isSelected) {
                onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x, y, isSelected);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
