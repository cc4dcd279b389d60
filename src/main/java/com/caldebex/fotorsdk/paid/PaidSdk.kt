package com.caldebex.fotorsdk.paid

import android.content.Context

/**
 * The paid module's entry: the application context it was started with (ToastUtils2.context).
 */
object PaidSdk {
    @JvmStatic
    val appContext: Context
        get() = ToastUtils2.context
}
