/*
 * Wraps a public, mutable boolean field that any holder can reassign.
 */
package com.caldebex.fotorsdk.event;

public class BooleanHolderEvent {

    public boolean value;

    public BooleanHolderEvent(boolean value) {
        this.value = value;
    }
}
