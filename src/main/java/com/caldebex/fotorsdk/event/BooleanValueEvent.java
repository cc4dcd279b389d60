/*
 * Carries one immutable boolean, fixed at construction and exposed only through getValue.
 */
package com.caldebex.fotorsdk.event;

public final class BooleanValueEvent {
    private final boolean value;

    public BooleanValueEvent(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }
}
