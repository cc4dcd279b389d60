/*
 * Renders an hour, minute, second and millisecond countdown from an inflated binding and draws a
 * dashed rectangular border over it. The binding is inflated lazily, and init touches it, so the
 * layout is attached as soon as the view is built. onLayout creates the gradient once from the
 * first measured size, and onDraw applies it to the border paint.
 */
package com.caldebex.fotorsdk.store.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.caldebex.fotorsdk.store.databinding.LayoutDiscountBCountdownBBinding
import com.caldebex.fotorsdk.utils.dp

class DisCountUiBCountDownView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    val binding by lazy {
        LayoutDiscountBCountdownBBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each value is padded to two digits, so 5 shows as "05". Values of 100 or more keep all their
     * digits.
     */
    fun setTime(hour: Long, min: Long, sec: Long) {
        binding.tvHour.text = hour.toString().padStart(2, '0')
        binding.tvMin.text = min.toString().padStart(2, '0')
        binding.tvSec.text = sec.toString().padStart(2, '0')
    }

    /**
     * Padded to three digits, so 7 shows as "007".
     */
    fun setMillsTime(mills: Long) {
        binding.tvMillSec.text = mills.toString().padStart(3, '0')
    }

    private val paint: Paint = Paint()
    private val strokeWidth = 2.dp()

    init {
        // A ViewGroup skips onDraw by default, so this flag must be cleared for the border to be
        // drawn.
        setWillNotDraw(false)
        binding.root.isVisible = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // Each dash is 4dp long, followed by a 4dp gap, starting at phase 0.
        paint.setPathEffect(DashPathEffect(floatArrayOf(4.dp(), 4.dp()), 0f))
    }

    private var gradient: LinearGradient? = null


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (null == gradient) {
            gradient = LinearGradient(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Shader.TileMode.CLAMP
            )
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (null != gradient) {
            paint.shader = gradient
        }
        // Half of the stroke falls on each side of the path, so the rectangle is inset by half to
        // keep the whole line inside the view. With a 2dp stroke it runs from 1dp to the width
        // minus 1dp.
        val half = strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
