/*
 * Formats times for display: a date from seconds by a pattern, relative "time ago" and delay
 * labels from two millisecond timestamps, a same-day check, and player durations. The relative
 * formats index the two string-resource arrays in step with a seconds-per-unit table (second,
 * minute, hour, day). Those three arrays must therefore keep the same order and length.
 */
package com.caldebex.fotor.utils;

import android.content.Context;
import android.util.Log;

import com.caldebex.photoeffectstudio.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    /**
     * Plural string resources, in unit order from second to day, each taking the count as its
     * format argument.
     */
    private static int[] unitPluralRes = new int[] {
            R.string.msgbox_timeline_seconds,
            R.string.msgbox_timeline_minutes,
            R.string.msgbox_timeline_hours,
            R.string.msgbox_timeline_days
    };

    private static int[] unitSingularRes = new int[] {
            R.string.msgbox_timeline_second,
            R.string.msgbox_timeline_minute,
            R.string.msgbox_timeline_hour,
            R.string.msgbox_timeline_day
    };

    /**
     * @param time format : s
     * @param pattern SimpleDateFormat pattern
     * @return the formatted date
     */
    public static String formatDate(long time, String pattern) {
        //time,unit:s
        Date date = new Date(time * 1000);
        // Uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatTimeAgo(Context context, long date, long nowTime) {
        int[] units = new int[]{1, 60, 60 * 60, 60 * 60 * 24};

        Long oppositionTime = date / 1000;//缩小1000倍，毫秒转为秒
        Long nowTime2 = nowTime / 1000;
        Long remotingTime = nowTime2 - oppositionTime;//单位:秒
        // Clamping to 1 also turns a future date into 1 second. It means index 0 never matches in
        // the loop, so units[i - 1] is never read at -1.
        if (remotingTime < 1)
            remotingTime = 1L;
        for (int i = 0, leng = units.length; i < leng; i++) {
            Long result = remotingTime;
            // The first unit larger than the gap selects the unit before it. For example, 90 s
            // stops at i=2 and gives 90/60=1, the singular minute; 7200 s stops at i=3 and gives
            // 2, the plural hours.
            if (result < units[i]) {
                result = remotingTime / units[i - 1];
                return context.getString((result > 1 ? unitPluralRes : unitSingularRes)[i - 1], result);
            }

        }

        // Handles gaps of a day or more. One day uses the singular and 2 to 29 days the plural
        // count. From 30 to 364 days the result is the date's month and day, and beyond that the
        // full date. In those cases format receives the long date as milliseconds.
        Long result = remotingTime / units[units.length - 1];
        if (result > 1) { //days
            if (result < 30) {
                return context.getString(unitPluralRes[units.length - 1], result);
            }
            if (result < 365) {
                return new SimpleDateFormat("MM-dd").format(date);
            }
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        return context.getString(unitSingularRes[units.length - 1], result);
    }


    //show as: 3 days、3 hours、3 minutes、3 seconds（max is day）
    public static String formatDelay(Context context, long date, long nowTime) {
        // Uses the same unit selection as formatTimeAgo, but days never fall back to a date, so 40
        // days stays "40 days". Any exception is logged and returns an empty string.
        int[] units = new int[]{1, 60, 60 * 60, 60 * 60 * 24};
        try {
            Long oppositionTime = date / 1000;//缩小1000倍，毫秒转为秒
            Long nowTime2 = nowTime / 1000;
            Long remotingTime = nowTime2 - oppositionTime;//单位:秒
            if (remotingTime < 1)
                remotingTime = 1L;
            for (int i = 0, leng = units.length; i < leng; i++) {
                Long result = remotingTime;
                if (result < units[i]) {
                    result = remotingTime / units[i - 1];
                    return context.getString((result > 1 ? unitPluralRes : unitSingularRes)[i - 1], result);
                }

            }

            Long result = remotingTime / units[units.length - 1];
            return context.getString((result > 1 ? unitPluralRes : unitSingularRes)[units.length - 1], result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeUtils", "formatDelay exception:" + e + ",date:" + date);
        }
        return "";
    }

    /**
     * Compares the calendar dates of two millisecond times in the default time zone, so two times
     * only an hour apart but on either side of local midnight count as different days.
     */
    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(time1)).equals(sdf.format(new Date(time2)));
    }

    /** Player time label, mm:ss (h:mm:ss from an hour), seconds rounded. */
    public static String formatDuration(long millis) {
        return formatDuration(millis, false);
    }

    /** Player time label; floor drops the part of a second, else it is rounded. */
    public static String formatDuration(long millis, boolean floor) {
        // For 3,599,600 ms, rounding gives 3600 s and "1:00:00", while floor gives 3599 s and
        // "59:59". Negative input shows "00:00", and Locale.US keeps the digits ASCII.
        long total = floor ? millis / 1000 : Math.round(millis / 1000.0);
        if (total < 0) total = 0;
        long h = total / 3600, m = total / 60 % 60, sec = total % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(java.util.Locale.US, "%02d:%02d", m, sec);
    }
}
