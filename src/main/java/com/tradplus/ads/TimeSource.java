/*
 * Abstract clock whose subclasses supply the current time in milliseconds.
 */
package com.tradplus.ads;

public abstract class TimeSource {
    public abstract long getTimeMillis();
}
