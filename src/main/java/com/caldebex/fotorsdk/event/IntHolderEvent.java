/*
 * Wraps a public, mutable int field that holders may reassign freely.
 */
package com.caldebex.fotorsdk.event;

public class IntHolderEvent {

    public int value;

    public IntHolderEvent(int value) {
        this.value = value;
    }
}
