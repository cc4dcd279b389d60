/*
 * Immutable int wrapper; equalsDefault compares the value with a static defaultValue that starts
 * at 0, can be reassigned by anyone, and gives false for null.
 */
package com.tradplus.ads;

public class IntWrapper {

    private final int value;

    public static int defaultValue;

    public IntWrapper(int value) {
        this.value = value;
    }

    public static boolean equalsDefault(IntWrapper iw) {
        return iw != null && iw.getValue() == defaultValue;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
