/*
 * Builds a Backend as a BackendImpl from the application context, the clock and the uptime clock
 * arguments.
 */
package com.tradplus.ads;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public abstract class BackendFactory {
    static Backend createBackend(Context applicationContext, EventSource clock, SchedulerConfig uptimeClock,
                                 EventExecutor guard) {
        return new BackendImpl(applicationContext, clock, uptimeClock);
    }
}
