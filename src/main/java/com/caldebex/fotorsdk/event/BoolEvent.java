/*
 * Event payload holding one boolean flag, set at construction and publicly mutable.
 */
package com.caldebex.fotorsdk.event;

public class BoolEvent {
    public boolean enabled;

    public BoolEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
