/*
 * Static boolean helpers: compare orders false before true, and contains scans an array linearly
 * for a value.
 */
package com.tradplus.ads;

public final class BooleanUtils {
    public static int compare(boolean x, boolean y) {
        return (x == y) ? 0 : (x ? 1 : -1);
    }

    public static boolean contains(boolean[] values, boolean lookingFor) {
        for (boolean value : values) {
            if (value == lookingFor) {
                return true;
            }
        }
        return false;
    }
}
