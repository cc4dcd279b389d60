/*
 * A feature filter whose isEnabled check returns true on every call.
 */
package com.tradplus.ads;

public final class AlwaysEnabledFilter extends FeatureFilter {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
