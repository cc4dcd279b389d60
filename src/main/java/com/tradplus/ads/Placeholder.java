package com.tradplus.ads;

/**
 * Has no state; its single method returns without doing anything.
 */
public final class Placeholder {
    public static void doNothing() {
        // nothing to do
    }
}
