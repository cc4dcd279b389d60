package com.caldebex.fotorsdk.editor.utils

import com.blankj.utilcode.util.LogUtils

/**
 * Debug log of the screenshot listener.
 */
class ScreenShotLogger {
    companion object {
        private const val TAG = "ScreenShotListener"

        fun log(msg: String) {
            LogUtils.d(TAG, msg)
        }
    }
}
