/*
 * Exposes a static initialize method whose body does nothing.
 */
package com.tradplus.ads;

public final class EmptyInitializer {
    public static void initialize() {
    }

}
