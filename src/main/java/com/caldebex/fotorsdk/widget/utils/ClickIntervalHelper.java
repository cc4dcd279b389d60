package com.caldebex.fotorsdk.widget.utils;

/**
 * The window in which ThrottledClickListener drops repeated clicks (1000 ms); a tool that needs
 * quick repeated taps sets it lower while it is open and back afterwards.
 */
public final class ClickIntervalHelper {

    public static long interval = 1000L;

    private ClickIntervalHelper() {
    }
}
