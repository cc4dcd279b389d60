/*
 * Static provider whose provide method always returns null, never a HolderType.
 */
package com.tradplus.ads;

public final class PlaceholderProvider {
    public static final HolderType provide() {
        return null;
    }
}
