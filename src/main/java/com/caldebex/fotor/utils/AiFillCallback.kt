/*
 * Runs the callback at once on the calling thread; null does nothing.
 */
package com.caldebex.fotor.utils

fun loadAiFillCallback(callBack: Runnable?) {
    callBack?.run()
}
