/*
 * Holds one lazily built T, made by the creator from the argument of whichever call first finds it
 * missing. A volatile field plus a second check under the lock lets later calls return it without
 * locking.
 */
package com.caldebex.fotorsdk.editor.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public class LazySingleton<T, A> {
    private Function1<? super A, ? extends T> creator;
    private volatile T instance;

    public LazySingleton(Function1<? super A, ? extends T> creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");

        this.creator = creator;
    }

    /**
     * Arguments passed after the instance exists are ignored. After creation the creator is
     * dropped, so whatever it captures can be collected.
     */
    public final T getInstance(A arg) {
        T instance = this.instance;
        if (null != instance) {
            return instance;
        }
        synchronized (this) {
            // Re-read under the lock, because another thread may have created the instance while
            // this one waited.
            instance = this.instance;
            if (null == instance) {
                Function1<? super A, ? extends T> creator = this.creator;
                instance = creator.invoke(arg);
                this.instance = instance;
                this.creator = null;
            }
            return instance;
        }

    }

    /**
     * Uses the same double-checked creation as getInstance, but keeps the creator reference.
     */
    public final T getInstance2(A arg) {
        T instance = this.instance;
        if (null == instance) {
            synchronized (this) {
                instance = this.instance;
                if (null == instance) {
                    Function1<? super A, ? extends T> creator = this.creator;
                    instance = creator.invoke(arg);
                    this.instance = instance;
                }
            }
        }
        return instance;
    }
}
