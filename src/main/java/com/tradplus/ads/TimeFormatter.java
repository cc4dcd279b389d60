package com.tradplus.ads;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers of the challenge list: a countdown split into days, hours, minutes and seconds, the
 * same-year test of two times, and a time formatted with a pattern (times in ms).
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** [days, hours, minutes, seconds] left in ms; a negative span counts as 0. */
    public static int[] splitCountdown(long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        return new int[]{
                (int) (seconds / 86400L),
                (int) (seconds % 86400L / 3600L),
                (int) (seconds % 3600L / 60L),
                (int) (seconds % 60L)
        };
    }

    public static boolean isSameYear(long firstMs, long secondMs) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMs);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMs);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    public static String formatTime(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
