/*
 * Stand-in for com.haibin.calendarview.Calendar (CalendarView 3.x): only the members this app calls.
 * getLunar() is a placeholder computed from the date (the Chinese weekday name); there are no lunar
 * tables here.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历中的一天：年、月(1-12)、日，以及标记（颜色、文字、标记列表）。
 */
public class Calendar {
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** 是否属于当前显示的月份（月视图里上、下月补位的日子为 false） */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** 是否是今天 */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        Scheme item = new Scheme();
        item.schemeColor = color;
        item.scheme = text;
        schemes.add(item);
    }

    /** 是否带标记：有标记文字或标记列表不空 */
    public boolean hasScheme() {
        return (scheme != null && scheme.length() > 0) || !schemes.isEmpty();
    }

    /** 占位的“农历”文字：按日期算出的星期名，没有农历表 */
    public String getLunar() {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
        return WEEK_NAMES[date.get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }

    /** 取 from 的标记（颜色、文字、标记列表），from 为 null 时清空 */
    void copySchemes(Calendar from) {
        scheme = from == null ? null : from.scheme;
        schemeColor = from == null ? 0 : from.schemeColor;
        schemes = from == null ? new ArrayList<Scheme>() : from.schemes;
    }

    /** 同一天 */
    boolean isSameDay(Calendar other) {
        // The library's Calendar overrides equals to compare year, month and day, but this stub
        // keeps Object identity equality, so two objects for the same date are not equal and
        // same-date checks here go through this method instead.
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** 每个日期固定的 yyyyMMdd 数字串，setSchemeDate 的 key */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * 一个标记：颜色和文字。
     */
    public static class Scheme {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        public int getSchemeColor() {
            return schemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
