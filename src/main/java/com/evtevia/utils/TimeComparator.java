/*
 * Orders objects by a date string that a named no-argument getter returns, parsed with the given
 * pattern, placing later dates first.
 */
package com.evtevia.utils;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * TimeComparator<T> 比较器(根据时间进行排序的)
 *
 * @param <T> T value
 */
public class TimeComparator<T> implements Comparator<T> {
    private String method; //方法名
    private SimpleDateFormat sf;//format

    /**
     * Comparator 接口
     *@param method 方法
     *@param format 格式化时间
     *
     */
    public TimeComparator( String method, String format) {
        sf = new SimpleDateFormat(format);
        this.method =  method;
    }

    @Override
    public int compare(T o1, T o2) {
        Method m1 = null;
        try {
            // The getter is looked up on o1's class and also invoked on o2, so both objects must
            // have that method.
            m1 = o1.getClass().getMethod(method);
            //字符串转日期类
            Date d1 = sf.parse((String) m1.invoke(o1));
            Date d2 = sf.parse((String)  m1.invoke(o2));

            Log.i("compare",d1+"\n"+d2);
            // Reversed order: an earlier o1 returns 1, so a sorted list runs from newest to
            // oldest.
            if (d1.before(d2)) {
                return 1;
            } else if (d1.after(d2)) {
                return -1;
            }

            return 0;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing getter, an access or invoke failure, or an unparsable string makes the pair
        // compare equal.
        return 0;

    }
}
