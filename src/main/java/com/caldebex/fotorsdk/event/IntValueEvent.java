/*
 * Holds a public, mutable int, set at construction and reassignable later.
 */
package com.caldebex.fotorsdk.event;

public class IntValueEvent {

    public int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

}
