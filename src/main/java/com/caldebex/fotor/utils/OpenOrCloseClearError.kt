package com.caldebex.fotor.utils

/**
 * 清理开关回调
 *
 * @param errorCallback 出错回调
 */
fun runOpenOrCloseClearError(errorCallback: Runnable?) {
    // A null callback is ignored; otherwise it runs on the calling thread.
    errorCallback?.run()
}
