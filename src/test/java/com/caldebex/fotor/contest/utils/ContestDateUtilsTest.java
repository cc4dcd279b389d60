/*
 * Checks ContestDateUtils' formatting of the server's second-based timestamps under a fixed US
 * locale and UTC zone. fix sets these before each test and restore puts them back afterwards, so
 * the expected strings do not depend on the machine running the tests.
 */
package com.caldebex.fotor.contest.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contest pages show the server's dates, which come in seconds. */
@RunWith(RobolectricTestRunner.class)
public class ContestDateUtilsTest {
    /**
     * These hold the JVM defaults seen before the test, so restore can reinstate them for later
     * tests in the same run.
     */
    private Locale locale;
    private TimeZone zone;

    @Before
    public void fix() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void rangeIsReadInSecondsAndMonthsCountFromOne() {
        // 1,500,000,000 s is 14 July 2017; 1,500,086,400 s one day later
        assertEquals("Jul 14, 2017~Jul 15, 2017", ContestDateUtils.formatDateRange(1_500_000_000L, 1_500_086_400L).toString());
        // The long form spells the month out in full, unlike the short month in the range above.
        assertEquals("July 14, 2017", ContestDateUtils.formatLongDate(1_500_000_000L).toString());
        assertEquals("Jan", ContestDateUtils.getMonthName(1));
        assertEquals("Feb", ContestDateUtils.getMonthName(2));
        assertEquals("Dec", ContestDateUtils.getMonthName(12));
    }
}
