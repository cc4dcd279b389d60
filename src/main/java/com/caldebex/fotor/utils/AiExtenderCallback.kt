/*
 * Runs the callback at once on the calling thread; null does nothing.
 */
package com.caldebex.fotor.utils

fun loadAiExtenderCallback(callBack: Runnable?) {
    callBack?.run()
}
