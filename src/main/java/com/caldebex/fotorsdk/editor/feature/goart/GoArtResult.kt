package com.caldebex.fotorsdk.editor.feature.goart

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.ref.WeakReference

/**
 * A finished AI effect: the effect picture saved at effectPath, and the result picture saved at
 * resultPath and held weakly in memory.
 */
class GoArtResult(
    val effectPath: String,
    val resultPath: String,
    private val reference: WeakReference<Bitmap>
) {
    /** The result picture while it is still in memory, else null. */
    val bitmap: Bitmap?
        get() = reference.get()

    /** The result picture, read back from resultPath once the in-memory copy is gone. */
    fun getGoArtBitmap(): Bitmap? {
        val cached = reference.get()
        if (cached != null && !cached.isRecycled) {
            return cached
        }
        return BitmapFactory.decodeFile(resultPath)
    }

    /** Where the result picture is kept. */
    fun getResultUrl(): String = resultPath
}
