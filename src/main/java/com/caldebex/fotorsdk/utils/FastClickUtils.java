/*
 * Throttles clicks by keeping the time of the last accepted click in one static field that both
 * overloads share, and flags any click that comes before a minimum gap has passed.
 */
package com.caldebex.fotorsdk.utils;

public class FastClickUtils {
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 50; // 50 ms

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - lastClickTime);
        // Only accepted clicks move lastClickTime: with the last accept at 1000 ms, a call at 1030
        // returns true and one at 1060 returns false.
        if (timeD >= MIN_DELAY_TIME) {
            lastClickTime = time;
            return false;
        } else {

            return true;
        }
    }

    public static boolean isFastClick(int timeOffset) {
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - lastClickTime);
        // A timeOffset of zero or less accepts every click.
        if (timeD >= timeOffset) {
            lastClickTime = time;
            return false;
        } else {

            return true;
        }
    }

    /**
     * 判断是否处于点击的安全区域，防止快速连续点击
     */
    public static boolean safeClick() {
        return !isFastClick();
    }

    public static boolean safeClick(int timeOffset) {
        return !isFastClick(timeOffset);
    }

    /** Forgets the last accepted click, so the next click is accepted whatever its time. */
    public static void reset() {
        lastClickTime = 0;
    }
}
