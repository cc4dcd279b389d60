/*
 * Calls the callback directly on the caller's thread; nothing here suspends.
 */
package com.caldebex.fotor.aigc.view

/** 在协程中执行回调 */
private suspend fun checkImageValid(
    callback: Runnable,
) {
    callback.run()
}
