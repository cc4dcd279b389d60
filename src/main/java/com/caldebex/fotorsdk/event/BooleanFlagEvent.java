/*
 * Carries one immutable boolean, set at construction and read through getEnabled.
 */
package com.caldebex.fotorsdk.event;

public final class BooleanFlagEvent {
    private final boolean enabled;

    public BooleanFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
