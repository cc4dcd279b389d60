package com.tradplus.ads;

/**
 * Function whose apply may throw the declared exception type.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {

    TResult apply(TInput input) throws TException;
}
