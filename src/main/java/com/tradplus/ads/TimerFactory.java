/*
 * Builds a named Timer; a daemon timer won't hold the process open.
 */
package com.tradplus.ads;

import java.util.Timer;

/** Named timers. */
public class TimerFactory {
    public static Timer newTimer(String name, boolean isDaemon) {
        return new Timer(name, isDaemon);
    }
}
