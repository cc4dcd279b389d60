/*
 * Reports whether Google Play services can be used on this device, and logs when they cannot.
 */
package com.caldebex.fotor.utils;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayChecker {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(GooglePlayChecker.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Any result other than SUCCESS counts as unavailable, including a service that only needs
     * updating or enabling. No resolution dialog is shown.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            logger.debug("This device is not supported google play services.");
            return false;
        }
        return true;
    }
}
