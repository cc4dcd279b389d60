/*
 * Reads the robolectric.scheduling.global system property once at class load; it is true only when
 * the property equals "true", ignoring case.
 */
package com.tradplus.ads;

@Deprecated
public class SchedulerConfig2 {
    private static boolean globalSchedulingEnabled = Boolean.getBoolean("robolectric.scheduling.global");

    public static boolean isGlobalSchedulingEnabled() {
        return globalSchedulingEnabled;
    }
}
