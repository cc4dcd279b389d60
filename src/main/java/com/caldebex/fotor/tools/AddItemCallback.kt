/*
 * Invokes the callback synchronously in the caller's coroutine context.
 */
package com.caldebex.fotor.tools

import kotlinx.coroutines.CoroutineScope

/**
 * 调用回调函数
 */
internal suspend fun CoroutineScope.runAddItemCallback(callback: () -> Unit) {
    callback()
}
