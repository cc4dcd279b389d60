/*
 * Process-wide instance that creates one HeldValue lazily on the first getValue. With
 * compareAndSet, racing callers may each call HeldValue.create, but only the first stored result
 * is kept and returned.
 */
package com.tradplus.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class SingletonHolder {
    private static final SingletonHolder instance = new SingletonHolder();
    private final AtomicReference<HeldValue> value;

    SingletonHolder(){
        this.value = new AtomicReference<>();
    }

    public static SingletonHolder getInstance() {
        return instance;
    }

    public HeldValue getValue() {
        if (this.value.get() == null) {
            this.value.compareAndSet(null, HeldValue.create());
        }
        return this.value.get();
    }
}
