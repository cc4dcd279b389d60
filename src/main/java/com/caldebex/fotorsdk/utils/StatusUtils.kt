package com.caldebex.fotorsdk.utils

import android.view.View

/**
 * Where views stand on the screen.
 */
object StatusUtils {
    /** The view's top-left corner on the screen, as [x, y] in pixels. */
    @JvmStatic
    fun getViewLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
