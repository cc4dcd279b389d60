package com.caldebex.fotor.aigc.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** Image helpers of the AI screens. */
object ImageUtils {

    /** Height of the status bar in pixels, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Writes bitmap to path in format; true when written. */
    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean =
        com.blankj.utilcode.util.ImageUtils.save(bitmap, path, format, recycle)

    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, file: File, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean =
        com.blankj.utilcode.util.ImageUtils.save(bitmap, file, format, recycle)
}
