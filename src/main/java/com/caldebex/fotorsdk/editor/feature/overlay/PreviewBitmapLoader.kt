package com.caldebex.fotorsdk.editor.feature.overlay

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

/**
 * 加载预览 bitmap
 */
internal fun OverlayCanvasConfig.Item.loadPreviewBitmap(
    overlayFeature: OverlayFeature,
    overlayCanvasConfig: OverlayCanvasConfig
): FutureTarget<Bitmap>? {
    try {
        // submit().get() blocks until Glide finishes, so this must not run on the main thread. The
        // bitmap is sized to the background rect.
        val target = Glide.with(overlayFeature.getContext())
            .asBitmap()
            .load(mUri)
            .override(
                overlayCanvasConfig.mBackgroundRect.width().toInt(),
                overlayCanvasConfig.mBackgroundRect.height().toInt()
            )
            .submit()
        mBitmap = target.get()
        return target
    } catch (e: Exception) {
        e.printStackTrace()
        // The flag records whether the message mentions SecurityException. Failure returns null,
        // success returns the load target, which the caller clears once the bitmap is drawn.
        overlayFeature.imageLoadFailed = e.message?.contains("SecurityException") ?: false
        return null
    }
}
