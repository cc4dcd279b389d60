package com.caldebex.fotor.contest.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ContestDateUtils {
    // Dates are given in seconds
    public static CharSequence formatLongDate(long createdDate) {
        // Seconds to milliseconds: 1,500,000,000 becomes 1,500,000,000,000 ms.
        Date date = new Date(createdDate * 1000);
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    public static CharSequence formatDateRange(long startDate, long endDate) {
        return formatMediumDate(startDate) + "~" + formatMediumDate(endDate);
    }

    public static String getMonthName(int month) {
        Calendar c = Calendar.getInstance();
        // month is 1-based while Calendar.MONTH is 0-based, so 1 maps to January. The day goes
        // to the 1st first, so that on the 31st February does not roll over into March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month - 1);
        return c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }

    public static CharSequence formatMediumDate(long createdDate) {
        Date date = new Date(createdDate * 1000);
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
