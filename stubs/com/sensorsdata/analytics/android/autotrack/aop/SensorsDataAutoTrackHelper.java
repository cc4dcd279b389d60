// Stand-in for the SensorsData analytics SDK (no served version has all the calls the code makes): the automatic click tracking hook; it records nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
