package com.caldebex.fotorsdk.editor.feature.overlay

import com.bumptech.glide.Glide

/**
 * 加载预览 bitmap
 */
internal fun OverlayCanvasConfig.Item.loadPreviewBitmap(
    overlayFeature: OverlayFeature,
    overlayCanvasConfig: OverlayCanvasConfig
): Unit? {
    try {
        // submit().get() blocks until Glide finishes, so this must not run on the main thread. The
        // bitmap is sized to the background rect.
        mBitmap = Glide.with(overlayFeature.getContext())
            .asBitmap()
            .load(mUri)
            .override(
                overlayCanvasConfig.mBackgroundRect.width().toInt(),
                overlayCanvasConfig.mBackgroundRect.height().toInt()
            )
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
        // The flag records whether the message mentions SecurityException. Failure returns null,
        // success returns Unit.
        overlayFeature.imageLoadFailed = e.message?.contains("SecurityException") ?: false
        return null
    }
    return Unit
}
