/*
 * Stand-in for com.haibin.calendarview.CalendarView (CalendarView 3.x API shape): only the members
 * this app calls, as a small working month calendar with its own simple drawing model.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月历：竖排星期栏（WeekBar）、月视图（MonthView）或收起时的周视图（WeekView），以及选年面板。
 * 三种视图由 setWeekBar/setMonthView/setWeekView 传入的类反射创建。
 * 点一天选中它并回调 onCalendarSelect(calendar, true)；横向滑动换月（收起时换周），纵向上滑收起、下滑展开；
 * 换月、回到今天、在选年面板里选月时选中那个月的 1 号（本月则今天）并回调 onCalendarSelect(calendar, false)。
 */
public class CalendarView extends LinearLayout {

    /** 选中日期的回调 */
    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range and never calls onCalendarOutOfRange, whereas the library
         * calls it when a clicked day lies outside its minimum and maximum dates.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** 选年面板里换年的回调 */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Calendar mToday;
    private Calendar mSelected;
    /** 月视图显示的年、月(1-12) */
    private int mShowYear;
    private int mShowMonth;
    private boolean mWeekMode;
    private boolean mYearShowing;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private WeekBar mWeekBar;
    private MonthView mMonthView;
    private WeekView mWeekView;
    private final YearSelectLayout mYearLayout;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GregorianCalendar now = new GregorianCalendar();
        mToday = new Calendar();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = day(mToday.getYear(), mToday.getMonth(), mToday.getDay());
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        mYearLayout = new YearSelectLayout(context, this);
        arrange();
    }

    public void setWeekView(Class<?> cls) {
        mWeekView = (WeekView) create(cls);
        mWeekView.mCalendarView = this;
        arrange();
    }

    public void setMonthView(Class<?> cls) {
        mMonthView = (MonthView) create(cls);
        mMonthView.mCalendarView = this;
        arrange();
    }

    public void setWeekBar(Class<?> cls) {
        mWeekBar = (WeekBar) create(cls);
        arrange();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** 显示选年面板，从 year 开始 */
    public void showYearSelectLayout(int year) {
        mYearLayout.show(year);
        mYearShowing = true;
        refresh();
    }

    /** 回到今天并选中它 */
    public void scrollToCurrent() {
        select(mToday.getYear(), mToday.getMonth(), mToday.getDay(), false);
    }

    /** 标记日期，key 是 Calendar.toString() */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        refresh();
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    /** 收起为周视图（需要已设 WeekView）或展开为月视图 */
    void setWeekMode(boolean weekMode) {
        if (weekMode && mWeekView == null) {
            return;
        }
        mWeekMode = weekMode;
        refresh();
    }

    void onDayClick(Calendar day) {
        select(day.getYear(), day.getMonth(), day.getDay(), true);
    }

    void onFling(float velocityX, float velocityY) {
        // Swipes are read as flings that jump straight to the new month or week, without the
        // paging animation the library's view pagers give.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            int step = velocityX < 0 ? 1 : -1;
            if (mWeekMode) {
                GregorianCalendar date = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
                date.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
                select(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                        date.get(java.util.Calendar.DAY_OF_MONTH), false);
            } else {
                GregorianCalendar date = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
                date.add(java.util.Calendar.MONTH, step);
                onMonthChosen(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1);
            }
        } else {
            // Here CalendarView collapses itself on a vertical fling, whereas in the library the
            // collapse is left to CalendarLayout's drag handling.
            setWeekMode(velocityY < 0);
        }
    }

    /** 显示 year 年 month 月，选中今天（本月）或 1 号 */
    void onMonthChosen(int year, int month) {
        if (year == mToday.getYear() && month == mToday.getMonth()) {
            select(year, month, mToday.getDay(), false);
        } else {
            select(year, month, 1, false);
        }
    }

    void onYearChanged(int year) {
        if (mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    private void select(int year, int month, int dayOfMonth, boolean isClick) {
        mSelected = day(year, month, dayOfMonth);
        mSelected.setCurrentMonth(true);
        mShowYear = year;
        mShowMonth = month;
        mYearShowing = false;
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private View create(Class<?> cls) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    private void arrange() {
        removeAllViews();
        if (mWeekBar != null) {
            addView(mWeekBar);
        }
        if (mMonthView != null) {
            addView(mMonthView);
        }
        if (mWeekView != null) {
            addView(mWeekView);
        }
        addView(mYearLayout);
        refresh();
    }

    private void refresh() {
        if (mWeekBar != null) {
            mWeekBar.setVisibility(mYearShowing ? GONE : VISIBLE);
        }
        if (mMonthView != null) {
            mMonthView.setVisibility(mYearShowing || mWeekMode ? GONE : VISIBLE);
            GregorianCalendar start = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
            mMonthView.setItems(days(start, 42, true), mSelected);
        }
        if (mWeekView != null) {
            mWeekView.setVisibility(!mYearShowing && mWeekMode ? VISIBLE : GONE);
            GregorianCalendar start = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
            start.add(java.util.Calendar.DAY_OF_MONTH, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
            mWeekView.setItems(days(start, 7, false), mSelected);
        }
        mYearLayout.setVisibility(mYearShowing ? VISIBLE : GONE);
    }

    /** 从 start 起连续 count 天（start 会被移动）；inShownMonth 为 true 时只有显示月的日子算本月 */
    private List<Calendar> days(GregorianCalendar start, int count, boolean inShownMonth) {
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Calendar item = day(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(!inShownMonth || item.getMonth() == mShowMonth);
            list.add(item);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** 一天，带今天标志和 setSchemeDate 给的标记 */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar item = new Calendar();
        item.setYear(year);
        item.setMonth(month);
        item.setDay(dayOfMonth);
        item.setCurrentDay(item.isSameDay(mToday));
        item.copySchemes(mSchemes.get(item.toString()));
        return item;
    }
}
