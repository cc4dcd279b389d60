package com.caldebex.fotorsdk.store.v2.bean;

/**
 * A value handed between store screens once: after an observer marks it handled, its content
 * reads as null, so a screen that observes again does not act on it twice.
 */
public class Result2<T> {
    private final T content;
    private boolean handled;

    public Result2(T content) {
        this.content = content;
    }

    public T getContent() {
        return handled ? null : content;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
