/*
 * Draws cells of the single-row week strip with the same sizes, colours and centre-based placement
 * as MeiZuMonthView's hooks. It has no grey case for days outside the current month, so every
 * unselected day other than today is drawn dark.
 */
package com.evmeren.xzt.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 日历收起时的周视图，画法与 MeiZuMonthView 相同：日期数字居中，今天蓝色；选中的日子画蓝色圆底白字；
 * 有日程（带标记）的日子在数字下方画一个标记颜色的小圆点。
 */
public class MeizuWeekView extends WeekView {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mDotRadius;

    public MeizuWeekView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(0xFF0066BB);
        mRadius = 18 * density;
        // At density 3 the circle radius is 54 px, the dot radius 7.5 px and the text 48 px.
        mDotRadius = 2.5f * density;
    }

    @Override
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mRadius, mSelectedPaint);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        mSchemePaint.setColor(isSelected ? Color.WHITE : calendar.getSchemeColor());
        // The dot is white on the selected day and otherwise the scheme colour, placed 0.6 of the
        // circle radius below the centre.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f + mRadius * 0.6f, mDotRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Precedence is selected, then today, then normal; the current month is not checked here.
        if (isSelected) {
            mTextPaint.setColor(Color.WHITE);
        } else if (calendar.isCurrentDay()) {
            mTextPaint.setColor(0xFF0066BB);
        } else {
            mTextPaint.setColor(0xFF333333);
        }
        // Subtracting half of ascent plus descent, where ascent is negative, centres the number
        // vertically in the cell.
        float baseline = y + mItemHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, baseline, mTextPaint);
    }
}
