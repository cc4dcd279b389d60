/*
 * Draws this text view's glyphs with a horizontal two-color gradient and applies typefaces loaded
 * from asset paths, either at once or on a background coroutine. The gradient spans the view's
 * width, so setGradient defers the work with post until the view has a size. typefaceName holds
 * the most recently requested font, and a background load applies its result only if that name is
 * still current and the view is attached. onDetachedFromWindow cancels any pending load.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.utils.TypefaceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinearGradientTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    var startColor: Int = 0
    var endColor: Int = 0
    private var typefaceName: String? = null
    private var loadJob: Job? = null


    /**
     * The gradient runs along the vertical center from x=0 to x=width. When both colors are equal,
     * the shader is removed so the paint draws with its own color.
     */
    private fun applyGradient(startColor: Int, endColor: Int) {
        // These stay readable after the call and report the last colors applied.
        this.startColor = startColor
        this.endColor = endColor
        val linearGradient = LinearGradient(
            0f, height / 2f, width.toFloat(),
                    height / 2f, startColor, endColor, Shader.TileMode.CLAMP
        )
        this.paint.shader = linearGradient
        if (startColor == endColor) {
            paint.shader = null
        }
        invalidate()
    }

    /**
     * Leaves startColor and endColor unchanged, so they still hold the last applied pair.
     */
    fun clearGradient() {
        paint?.shader = null
        invalidate()
    }


    fun setGradientColors(startColor: Int, endColor: Int) = setGradient(startColor, endColor)

    /**
     * Until the view is measured (width or height is 0), the work is posted to the view's queue so
     * it runs later on the UI thread instead of building a zero-width gradient.
     */
    fun setGradient(startColor: Int, endColor: Int) {
        val runnable = Runnable {
            applyGradient(startColor, endColor)
        }
        if (width > 0 && height > 0) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Stops an unfinished background font load so it cannot apply a typeface after the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * The name is stored before loading, so any background load for an older name is discarded. A
     * null or empty name restores the default typeface. A load error is only logged, and the
     * current typeface is kept.
     */
    fun setTypeface(typefaceName: String?) {
        this.typefaceName = typefaceName
        if (!typefaceName.isNullOrEmpty()) {
            try {
                setTypeface(TypefaceUtils.createFromAssetPath(context, typefaceName))
            } catch (throwable: Throwable) {
                Log.e(
                    LinearGradientTextView::class.java.simpleName,
                    "setTypeface: ${throwable.message}"
                )
            }
        } else {
            super.setTypeface(null as Typeface?)
        }
    }

    /**
     * A typeface from TypefaceUtils' cache is applied at once. Otherwise the font loads on the IO
     * dispatcher in the context's lifecycleScope, which happens only when the context is a
     * LifecycleOwner.
     */
    fun setTypefaceBackground(typefaceName: String?) {
        this.typefaceName = typefaceName
        if (!typefaceName.isNullOrEmpty()) {
            val cached = TypefaceUtils.getFontCache(typefaceName)
            if (cached != null) {
                setTypeface(cached)
            } else {
                // Load the font off the main thread, then apply it only if it is still the requested one
                loadJob = (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
                    try {
                        val typeface = TypefaceUtils.createFromAssetPath(context, typefaceName)
                        withContext(Dispatchers.Main) {
                            if (this@LinearGradientTextView.typefaceName == typefaceName && isAttachedToWindow) {
                                setTypeface(typeface)
                            }
                        }
                    } catch (throwable: Throwable) {
                        Log.e(javaClass.simpleName, "setTypeface: ${throwable.message}")
                    }
                }
            }
        } else {
            super.setTypeface(null as Typeface?)
        }
    }
}
