/*
 * Draws a bitmap scaled to cover the view's width or height, horizontally centred and top-aligned,
 * then paints a translucent overlay colour over it. setImage loads a URL through Glide into a
 * BannerBlurTarget tied to this view, and the static setBitmap hook stores the result in image.
 * clearImage posts a Glide clear to the main thread. The bitmap is recycled when the view leaves
 * the window, and onDraw skips null, recycled or zero-sized bitmaps.
 */
package com.caldebex.fotor.main.discover.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.tradplus.ads.DensityUtils

class BannerImageView : View {

    private var image: Bitmap? = null

    private val bounds = Rect()

    /**
     * The overlay is drawn over the whole canvas after the bitmap, and setting it to
     * Color.TRANSPARENT turns it off.
     */
    private var overlayColor = Color.parseColor("#99333335")

    private val target: BannerBlurTarget

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The 200dp by 200dp size is passed to the Glide target that receives the loaded bitmap.
        target = BannerBlurTarget(this, DensityUtils.dpToPx(200), DensityUtils.dpToPx(200))
    }

    companion object {
        @JvmStatic
        fun setBitmap(view: BannerImageView, bitmap: Bitmap?) {
            view.image = bitmap
        }

        @JvmStatic
        fun clearImage(view: BannerImageView, request: Request?) {
            view.clearImageAsync(request)
        }

        /**
         * Any exception from Glide.with or clear is swallowed, for example when the host is
         * already destroyed.
         */
        private fun clearGlideTarget(target: BannerImageView) {
            try {
                Glide.with(target).clear(target.target)
            } catch (e: Exception) {
            }
        }
    }

    private fun clearImageAsync(request: Request?) {
        // The Glide clear is always posted to the main handler, so clearImage can be called from
        // any thread. It is skipped once a newer request holds the target.
        ThreadUtils.getMainHandler().post { if (target.request === request) clearGlideTarget(this@BannerImageView) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After recycling, onDraw's isRecycled check keeps the freed bitmap from being drawn.
        if (image?.isRecycled == false) {
            image?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val image = image
        if (image == null || image.isRecycled) {
            return
        }
        if (image.width == 0 || image.height == 0) {
            return
        }
        val vw = width
        val vh = height
        // The width fills first, and the height fills instead when the image is relatively wider.
        // With a 1000x500 view and an 800x800 image, bounds are 0,0,1000,1000, so the bottom is
        // cut off. With a 1600x400 image, h=500, w=2000 and x=-500, so the image is centred with
        // both sides cropped.
        val vr = vw / vh.toFloat()
        val ir = image.width / image.height.toFloat()
        var w = vw
        var h = (vw / ir).toInt()
        if (ir > vr) {
            h = vh
            w = (vh * ir).toInt()
        }
        val x = ((vw - w) * 0.5f).toInt()
        bounds.set(x, 0, x + w, h)

        canvas.drawBitmap(image, null, bounds, null)
        val color = overlayColor
        if (color != Color.TRANSPARENT) {
            canvas.drawColor(color)
        }
    }

    fun setImage(s: String?) {
        if (s.isNullOrEmpty()) {
            return
        }

        // Glide.with throws for a destroyed Activity, so loading is skipped when the host is
        // destroyed or finishing.
        with(context) {
            if (this is Activity) {
                if (isDestroyed) return
                if (isFinishing) return
            }
        }

        Glide.with(context)
            .asBitmap()
            .skipMemoryCache(true)
            .load(s)
            .into(target)
    }

    fun setOverlayColor(c: Int) {
        overlayColor = c
    }
}
