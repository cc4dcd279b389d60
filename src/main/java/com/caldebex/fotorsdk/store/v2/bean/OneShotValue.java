/*
 * Wraps a value that can be handed out once: take returns it and marks it consumed, after which
 * take and getValue both return null.
 */
package com.caldebex.fotorsdk.store.v2.bean;

import androidx.annotation.Nullable;

public class OneShotValue<T> {

    private final T value;
    /**
     * 是否被消费
     */
    private boolean consumed = false;

    public OneShotValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return consumed ? null : value;
    }

    /**
     * Passing false makes the stored value available to take again.
     */
    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    @Nullable
    public T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
