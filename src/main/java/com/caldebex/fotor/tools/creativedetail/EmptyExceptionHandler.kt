/*
 * A coroutine exception handler that drops every uncaught exception it receives, so failures under
 * it are neither logged nor rethrown.
 */
package com.caldebex.fotor.tools.creativedetail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 描述: 协程异常的处理，忽略所有异常
 */
internal class EmptyExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
