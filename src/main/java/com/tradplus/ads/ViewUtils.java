/*
 * Exposes a static init method with an empty body, so calling it has no effect.
 */
package com.tradplus.ads;

public final class ViewUtils {
    public static void init() {
    }
}
