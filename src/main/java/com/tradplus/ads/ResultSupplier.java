package com.tradplus.ads;

/**
 * A no-argument function (Kotlin Function0) that returns R.
 */
public interface ResultSupplier<R> extends kotlin.jvm.functions.Function0<R> {

    R invoke();

}
