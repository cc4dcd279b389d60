/*
 * Static holder for the current application, test instance, API level and Robolectric scheduler.
 * No code in this class assigns them, so each getter returns whatever outside code has stored.
 */
package com.tradplus.ads;

import android.app.Application;

import org.robolectric.util.Scheduler;

public class TestEnvironment {
    /**
     * Read directly by other classes in this package, for example when building a launch Intent.
     */
    @Deprecated
    public static Application application;
    private static Object testInstance;
    private static int apiLevel;
    private static Scheduler scheduler;
    private static TestDirectory placeholder = new TestDirectory("no-test-yet");

    public static Object getTestInstance() {
        return testInstance;
    }

    public static int getApiLevel() {
        return apiLevel;
    }

    public static Scheduler getScheduler() {
        return TestEnvironment.scheduler;
    }

}
