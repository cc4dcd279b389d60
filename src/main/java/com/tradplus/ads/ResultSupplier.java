package com.tradplus.ads;

/**
 * Producer with a no-argument invoke that returns R.
 */
public interface ResultSupplier<R> extends Producer<R> {

    R invoke();

}
