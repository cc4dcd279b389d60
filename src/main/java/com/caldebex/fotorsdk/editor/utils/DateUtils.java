/*
 * Holds two static date helpers. One formats the next UTC midnight with a caller-given pattern.
 * The other compares two epoch-millisecond times by day of year only.
 */
package com.caldebex.fotorsdk.editor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * 获取明天零点(UTC)的时间并按给定格式输出
     */
    public static String formatNextDayMidnight(String pattern) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);
        // Adding the day before zeroing the clock fields always lands on the next UTC midnight. At
        // 23:30 the result is the midnight 30 minutes later; at 00:10 it is the one 23 hours 50
        // minutes later.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 判断两个时间是否为一年中的同一天(不比较年份)
     */
    public static boolean isSameDay(long time1, long time2) {
        // Both calendars use the default time zone, so day boundaries follow the device zone
        // rather than UTC.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(new Date(time1));
        c2.setTime(new Date(time2));
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
