/*
 * Coroutine exception handler that only logs uncaught failures as warnings under the loader's tag
 * and never rethrows them.
 */
package com.caldebex.fotor.utils

import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keying on CoroutineExceptionHandler lets a failing coroutine find this element in its context.
 */
class LoaderExceptionHandler(private val loader: SplashLoader)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.w(
            loader.tag,
            "null() called with: coroutineContext = $context, throwable = $exception"
        )
    }
}
