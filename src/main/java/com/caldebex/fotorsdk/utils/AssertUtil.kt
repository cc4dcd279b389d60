/*
 * In debug builds assertNull throws on null; otherwise it only reports whether the value is null.
 */
package com.caldebex.fotorsdk.utils

fun throwUnsupported(msg: String = "?") {
    throw UnsupportedOperationException(msg)
}

fun assertNull(any: Any?): Boolean {
    if (EnvironmentSwitch.isDebug() && any == null) {
        throw IllegalStateException("?")
    }
    return any == null
}
