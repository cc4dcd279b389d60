/*
 * Compares the current wall-clock time with a moment read from string resources and parsed with a
 * format pattern that also comes from resources. The check is skipped entirely once the app
 * settings report a user click. Resource and parse failures are caught and logged instead of
 * thrown.
 */
package com.caldebex.fotor.cache;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.photoeffectstudio.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间辅助类.
 */
public class TimeChecker {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TimeChecker.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);
    //判断当前时间是否小于指定时间
    //ret 为 -1,0,1 对应当前时间小于指定时间，等于指定时间和大于指定时间
    public static void isLessThanSpecifiedTime(Context context) {

        try {
            // Returns before any resource lookup or parsing once the user-clicked flag is set.
            if (AppSettings.getInstance().isUserClicked()) {
                return;
            }

            final long milliseconds = System.currentTimeMillis();
            String dateFormat = context.getResources().getString(R.string.specified_time_format);
            // SimpleDateFormat built this way uses the default locale and time zone, so the parsed
            // instant depends on device settings.
            final SimpleDateFormat df = new SimpleDateFormat(dateFormat);
            String specifiedTime = context.getResources().getString(R.string.specified_time);
            final Date date = df.parse(specifiedTime);

            long specifiedTimeMilons = date.getTime();
            // Example: now at 1000 ms and the specified time at 2000 ms gives -1; equal values
            // give 0.
            int ret = milliseconds < specifiedTimeMilons ? -1: milliseconds == specifiedTimeMilons ? 0:1;
        } catch (Exception e) {
            // A specified_time string that does not match the format pattern makes parse throw,
            // and it ends up here.
            e.printStackTrace();
            logger.error("GalleryManagerFactory", "isLessThanSpecifiedTime exception:"+e);
        }

    }
}
