/*
 * Shows a promotional text label that pulses in scale once attached. When the Ghibli flag from
 * RemoteConfigManager is on, it also sweeps a tilted light bitmap across itself. Both the end of
 * the pulse and onSizeChanged call startFlashAnim2, where flashAnimStart and a positive width let
 * the sweep start only once until stopAnimations resets it. The sweep animator writes leftMargin
 * and invalidates the view, and onDraw paints the bitmap at that offset, clipped to a rounded
 * rectangle.
 */
package com.caldebex.fotorsdk.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.toBitmap
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.dp

class Image2VideoFloating : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The same flag picks the label text; if the bitmap is null, onDraw draws no sweep.
        flashBitmap = resources.getDrawable(R.drawable.flash_image_guide)?.toBitmap()
        text =
            context.getString(if (RemoteConfigManager.getInstance().isGhibliStyleEnabled()) R.string.save_ghibli_style else R.string.img2video_diversion_text)
    }

    var flashAnimStart = false
    var flashBitmap: Bitmap? = null
    var flashAnimator: ValueAnimator? = null
    /**
     * Horizontal offset of the sweep in pixels, not a layout margin.
     */
    var leftMargin = 0

    private var pulseAnimator: ValueAnimator? = null
    private val flashMatrix = Matrix()
    private val clipPath = Path()


    private fun startPulseAnimation() {
        stopAnimations()
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
            duration = 1500L
            startDelay = 800L
            // With the flag on, the pulse plays twice and then ends, handing over to the sweep.
            // With the flag off it repeats until cancelled, and startFlashAnim2 never starts a
            // sweep because it checks the same flag.
            repeatCount = if (RemoteConfigManager.getInstance().isGhibliStyleEnabled()) 1 else ValueAnimator.INFINITE
            addUpdateListener { animation -> onPulseAnimationUpdate(animation) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 脉冲动画结束后，执行光效动画
                    onPulseAnimationEnd(animation)
                }
            })
            start()
        }
    }

    private fun onPulseAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        scaleX = value
        scaleY = value
    }

    private fun onPulseAnimationEnd(animation: Animator) {
        (animation as ValueAnimator).removeAllUpdateListeners()
        animation.removeAllListeners()
        startFlashAnim2()
    }

    private fun startFlashAnim2() {
        // flashAnimStart is cleared only when the animations stop, so the sweep starts at most once per attach.
        // Width must be known because the sweep range depends on it.
        if (flashAnimStart || width <= 0) {
            return
        }
        Log.d("TAG", "startFlashAnim() called width=" + width)
        if (RemoteConfigManager.getInstance().isGhibliStyleEnabled()) {
            flashAnimStart = true
            // The offset runs from one bitmap width left of the view to one bitmap width past its
            // right edge. For a bitmap width of 100 and a view width of 300 it goes from -100 to
            // 400 over 3000 ms, repeating.
            flashAnimator = ValueAnimator.ofInt(
                -(if (flashBitmap != null) flashBitmap!!.width else 0),
                (width + if (flashBitmap != null) flashBitmap!!.width else 0)
            )
            flashAnimator!!.let {
                it.duration = 3000
                it.repeatCount = -1
                it.addUpdateListener { animation ->
                    leftMargin = animation.animatedValue as Int
                    postInvalidate()
                }
                it.start()
            }
        }

    }

    private fun stopAnimations() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        flashAnimator?.cancel()
        flashAnimator = null
        // Cleared so that a later attach can start the sweep again.
        flashAnimStart = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPulseAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (flashBitmap == null || !flashAnimStart) {
            return
        }
        canvas.save()
        clipPath.reset()
        clipPath.addRoundRect(
            0f, 0f, width.toFloat(),
            height.toFloat(), dp(20).toFloat(), dp(20).toFloat(), Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        flashMatrix.reset()
        // The bitmap is rotated about the origin first; the translation then shifts it right by
        // leftMargin plus half its width and up by half its height.
        flashMatrix.postRotate(45f)
        flashMatrix.postTranslate(
            leftMargin + flashBitmap!!.width / 2f,
            -flashBitmap!!.height / 2f
        )
        canvas.drawBitmap(flashBitmap!!, flashMatrix, null)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The sweep can start here on first layout, before the pulse ends, since only
        // flashAnimStart and the flag gate it.
        if (w > 0 && h > 0) {
            startFlashAnim2()
        }
    }

}
