/*
 * Merges bitmaps into one HDR image through a native engine and tone-maps it into a new ARGB_8888
 * bitmap. compose keeps the engine and its handle in fields so that cleanupEngine, called from
 * finally, can release them whether the result is built or an error is thrown.
 */
package com.caldebex.fotor.camera.hdr

import android.graphics.Bitmap
import com.caldebex.hdr.HDREngine
import kotlinx.coroutines.delay

class HDRComposeExecutor {
    private var engine: HDREngine? = null
    private var nativeHandle: Long = 0
    private val delayMillis = 2500

    private fun cleanupEngine() {
        // Uses the handle saved by compose, and does nothing while no engine has been created.
        engine?.let { it.cleanEngine(nativeHandle, it.nativeIplHandle, it.nativeNum) }
    }

    private fun createEngine(images: ArrayList<Bitmap>): HDREngine {
        return HDREngine.engineWithBitmaps(images, 3, true, false)
    }

    suspend fun compose(images: List<Bitmap>): Bitmap {
        try {
            val start = System.currentTimeMillis()
            // Callers must pass an ArrayList, because any other List fails this cast.
            val engine = createEngine(images as ArrayList<Bitmap>).also {
                this.engine = it
                nativeHandle = it.nativeHandle
            }
            with(engine) {
                val resultHeight = getResultHeight(this@HDRComposeExecutor.nativeHandle)
                val bitmap = Bitmap.createBitmap(
                    getResultWidth(this@HDRComposeExecutor.nativeHandle),
                    resultHeight,
                    Bitmap.Config.ARGB_8888
                )
                tonemap_tmo3(this@HDRComposeExecutor.nativeHandle, 75.0f, 55.0f, 0.2f, bitmap)
                val costTime = System.currentTimeMillis() - start
                // Pads the compose time up to at least delayMillis.
                if (costTime < delayMillis) {
                    // For example, a compose that took 900 ms waits 1600 ms more.
                    delay(delayMillis - costTime)
                }
                return bitmap
            }
        } finally {
            cleanupEngine()
        }
    }
}
