/*
 * Converts between epoch milliseconds, Date objects and text, using the pattern constants and the
 * device's default time zone. Each call builds its own SimpleDateFormat, since that class keeps
 * parse state and is not safe to share between threads. isToday and isYesterday reduce both times
 * to local midnight through dayStart and compare the results.
 */
package com.evmeren.xzt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期时间字符串统一用 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compact form the call records use, e.g. 20180514153904.
     */
    private static final String COMPACT_FORMAT = "yyyyMMddHHmmss";
    /**
     * Day-only pattern dayStart uses to drop the time of day.
     */
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /**
     * 毫秒值转日期时间字符串。
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 当前日期时间字符串。
     */
    public static String getDateToString() {
        return getDateToString(System.currentTimeMillis());
    }

    /**
     * 当前时间加上 years 年（负数为往前），例如 getBeforeYear(-1) 是一年前的此刻。
     */
    public static String getBeforeYear(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return getDateToString(calendar.getTimeInMillis());
    }

    /**
     * Date 转日期时间字符串，getStringToDate 可以解析回来。
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(date);
    }

    /**
     * 日期时间字符串转毫秒值；也接受 yyyyMMddHHmmss。无法解析时返回 0。
     */
    public static long getStringToDate(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // The full pattern is tried first; a compact value fails it and is then read with
            // COMPACT_FORMAT.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(COMPACT_FORMAT, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e1) {
                // 0 stands for both a null argument and text that neither pattern accepts.
                return 0;
            }
        }
    }

    /**
     * 是否是今天。
     */
    public static boolean isToday(long millis) throws ParseException {
        // Two times fall on the same day exactly when they share the same local midnight.
        return dayStart(millis) == dayStart(System.currentTimeMillis());
    }

    /**
     * 是否是昨天。
     */
    public static boolean isYesterday(long millis) throws ParseException {
        // the last millisecond before today's midnight lies in yesterday
        return dayStart(millis) == dayStart(dayStart(System.currentTimeMillis()) - 1);
    }

    /**
     * type 1: "yyyy/MM/dd"，type 2: "HH:mm"，其他: "yyyy/MM/dd HH:mm:ss"。
     */
    public static String getYMDHMSStr(long millis, int type) {
        String pattern;
        // Any type other than 1 or 2 gives the full date and time.
        if (type == 1) {
            pattern = "yyyy/MM/dd";
        } else if (type == 2) {
            pattern = "HH:mm";
        } else {
            pattern = "yyyy/MM/dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Midnight at the start of the day holding millis.
     */
    private static long dayStart(long millis) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        // Formatting to "yyyy-MM-dd" and parsing that text back yields midnight of the same local
        // day, so 15:39 on a day becomes 00:00 of that day. The parse reads text this method
        // itself just produced.
        return format.parse(format.format(new Date(millis))).getTime();
    }
}
