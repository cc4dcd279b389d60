/*
 * Shows an hours/minutes/seconds countdown with a tip line, inside a dashed, rounded border
 * painted with a diagonal gradient. The binding is inflated into this layout during construction.
 * onLayout creates a default orange-to-yellow gradient on the first layout pass. setGradientColors
 * replaces it once the view has a size, and onDraw strokes the border with whichever gradient is
 * current.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.caldebex.fotorsdk.databinding.LayoutProCountdownBinding
import com.caldebex.fotorsdk.utils.dp

class ProCountDownLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * init touches this, so inflation happens while the view is being constructed.
     */
    private val binding by lazy {
        LayoutProCountdownBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    private val strokePaint = Paint()
    /**
     * Serves both as the stroke width and as the border's inset from each edge.
     */
    private val strokeWidth = dp(2)
    private var gradient: LinearGradient? = null


    private fun applyGradient(startColor: Int, endColor: Int) {
        // Runs diagonally from the top-left corner to the bottom-right corner.
        gradient = LinearGradient(
            0f, 0f, width.toFloat(), (height).toFloat(), startColor, endColor, Shader.TileMode.CLAMP
        )
        invalidate()
    }

    init {
        // ViewGroups skip onDraw by default; this enables drawing the border.
        setWillNotDraw(false)
        binding.root.visibility = View.VISIBLE
        strokePaint.setAntiAlias(true)
        strokePaint.setStrokeWidth(strokeWidth)
        strokePaint.setStyle(Paint.Style.STROKE)
        // Dashes 4dp long, separated by 4dp gaps, starting at phase 0.
        strokePaint.setPathEffect(
            DashPathEffect(
                floatArrayOf(
                    dp(4), dp(4)
                ), 0f
            )
        )

    }

    /**
     * Pads each value to two digits, so 5 shows as "05" and 123 as "123"; values are not
     * range-checked.
     */
    fun setCountdownTime(hour: Long, min: Long, sec: Long) {
        binding.tvHour.text = hour.toString().padStart(2, '0')
        binding.tvMin.text = min.toString().padStart(2, '0')
        binding.tvSec.text = sec.toString().padStart(2, '0')
    }

    /**
     * Applies the gradient at once if the view is measured; otherwise posts it to run after
     * layout.
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        val runnable = Runnable {
            applyGradient(startColor, endColor)
        }
        if (width > 0 && height > 0) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    override fun onDraw(canvas: Canvas) {
        gradient?.let {
            strokePaint.setShader(it)
        }
        // The stroke is centered on the rectangle's edge, so with a 2dp width and a 2dp inset, the
        // line covers 1dp to 3dp in from each side. Corner radius is 8dp.
        canvas.drawRoundRect(
            strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, dp(8), dp(8), strokePaint
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only fills in a gradient when none exists, so colors set earlier are kept. The default
        // is sized from the first layout and is not rebuilt when the view is resized.
        if (gradient == null) {
            gradient = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                Color.parseColor("#FF6812"),
                Color.parseColor("#FFD25E"),
                Shader.TileMode.CLAMP
            )
        }
    }

    fun setCountdownTip(tip: String) {
        binding.tvProCountdownTip.text = tip
        // Applies uniform auto-sizing between 4sp and 12sp in 1sp steps each time the tip is set.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvProCountdownTip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvProCountdownTip, 4, 12, 1, TypedValue.COMPLEX_UNIT_SP)
    }


}
