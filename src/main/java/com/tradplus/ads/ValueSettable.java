/*
 * Declares setting a value or a failure, each returning a success flag.
 */
package com.tradplus.ads;

public interface ValueSettable<T> extends ValueSink<T> {
    boolean setException(Throwable th);

    boolean setValue(T t);
}
