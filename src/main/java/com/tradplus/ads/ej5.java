package com.tradplus.ads;

import java.util.Timer;

/** Named timers. */
public class ej5 {
    public static Timer a(String name, boolean isDaemon) {
        return new Timer(name, isDaemon);
    }
}
