/*
 * Shows the progress dialog, records usage with the VIP limit helper, then runs the cutout task on
 * the bitmap. A thrown exception is printed and Unit is returned.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.graphics.Bitmap
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper

/**
 * 开始抠图
 */
internal fun OverlayFeature.startCutOutTask(originalBitmap: Bitmap): Any? {
    showProgressDialog()
    return try {
        VipFunLimitHelper.getInstance().recordUsage(3);
        cutoutTask?.execute(originalBitmap)
    } catch (e: Exception) {
        e.printStackTrace()
        Unit
    }
}
