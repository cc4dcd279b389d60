package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.mivavik.fast.rounded.R

/**
 * A view with rounded corners, a fill and a border (the RoundedView attributes). The view keeps
 * the config; the drawing is done here: beginRoundedDraw clips to the rounded shape and fills it
 * before the view draws, endRoundedDraw draws the border after it.
 */
interface RoundedViewDelegate {

    var _config: RoundedViewConfig

    /** When set, drawn instead of [_config]. */
    var _temporarilyConfig: RoundedViewConfig?

    val roundedView: View get() = RoundedViewHelper.getRoundedView(this)

    val defaultDrawOffset: Float get() = RoundedViewHelper.getDefaultDrawOffset(this)

    val enableRoundedRadius: Boolean get() = RoundedViewHelper.getEnableRoundedRadius(this)

    fun drawShadow(canvas: Canvas, radius: Float) = RoundedViewHelper.drawShadow(this, canvas, radius)

    fun drawBorder(canvas: Canvas, config: RoundedViewConfig, radius: Float) =
        RoundedViewHelper.drawBorder(this, canvas, config, radius)

    fun drawRoundedBackground(canvas: Canvas, config: RoundedViewConfig, radius: Float) =
        RoundedViewHelper.drawRoundedBackground(this, canvas, config, radius)

    fun setRoundedRadii(radius: Float?, topLeftRadius: Float?, topRightRadius: Float?, bottomLeftRadius: Float?) =
        RoundedViewHelper.setRoundedRadii(this, radius, topLeftRadius, topRightRadius, bottomLeftRadius)

    fun applyRoundedClip(canvas: Canvas, radius: Float): Boolean =
        RoundedViewHelper.applyRoundedClip(this, canvas, radius)

    fun initAttributes(context: Context, attrs: AttributeSet?) =
        RoundedViewHelper.initRoundedAttributes(this, context, attrs)

    fun saveRoundedCanvas(canvas: Canvas) = RoundedViewHelper.beginRoundedDraw(this, canvas, defaultDrawOffset)

    fun restoreRoundedCanvas(canvas: Canvas) = RoundedViewHelper.endRoundedDraw(this, canvas, defaultDrawOffset)

    object RoundedViewHelper {

        private fun current(d: RoundedViewDelegate) = d._temporarilyConfig ?: d._config

        @JvmStatic
        fun getRoundedView(d: RoundedViewDelegate): View = d as View

        @JvmStatic
        fun getDefaultDrawOffset(d: RoundedViewDelegate): Float = 0f

        @JvmStatic
        fun getEnableRoundedRadius(d: RoundedViewDelegate): Boolean = current(d).hasRadius()

        @JvmStatic
        fun getRoundedRadiusTopLeft(d: RoundedViewDelegate) = d._config.radius.getRoundedRadiusTopLeft()

        @JvmStatic
        fun getRoundedRadiusTopRight(d: RoundedViewDelegate) = d._config.radius.getRoundedRadiusTopRight()

        @JvmStatic
        fun getRoundedRadiusBottomLeft(d: RoundedViewDelegate) = d._config.radius.getRoundedRadiusBottomLeft()

        @JvmStatic
        fun getRoundedRadiusBottomRight(d: RoundedViewDelegate) = d._config.radius.getRoundedRadiusBottomRight()

        /** The config holds no shadow, so there is nothing to draw. */
        @JvmStatic
        fun drawShadow(d: RoundedViewDelegate, canvas: Canvas, radius: Float) {
        }

        private fun shape(view: View, config: RoundedViewConfig, inset: Float, offset: Float) = Path().apply {
            addRoundRect(RectF(inset, inset, view.width - inset, view.height - inset), config.getRadii(offset), Path.Direction.CW)
        }

        @JvmStatic
        fun drawBorder(d: RoundedViewDelegate, canvas: Canvas, config: RoundedViewConfig, radius: Float) {
            if (!config.hasStroke()) return
            canvas.drawPath(shape(d.roundedView, config, config.strokeWidth!! / 2, radius), config.createStrokePaint())
        }

        @JvmStatic
        fun drawRoundedBackground(d: RoundedViewDelegate, canvas: Canvas, config: RoundedViewConfig, radius: Float) {
            if (!config.hasFill()) return
            canvas.drawPath(shape(d.roundedView, config, 0f, radius), config.createFillPaint())
        }

        @JvmStatic
        fun applyRoundedClip(d: RoundedViewDelegate, canvas: Canvas, radius: Float): Boolean {
            val config = current(d)
            if (!d.enableRoundedRadius || !config.hasRadius()) return false
            canvas.clipPath(shape(d.roundedView, config, 0f, radius))
            return true
        }

        /** [radius] sets every corner; each given corner radius then replaces its corner. */
        @JvmStatic
        fun setRoundedRadii(d: RoundedViewDelegate, radius: Float?, topLeftRadius: Float?, topRightRadius: Float?, bottomLeftRadius: Float?) {
            val r = d._config.radius
            radius?.let { r.topLeft = it; r.topRight = it; r.bottomRight = it; r.bottomLeft = it }
            topLeftRadius?.let { r.topLeft = it }
            topRightRadius?.let { r.topRight = it }
            bottomLeftRadius?.let { r.bottomLeft = it }
            d.roundedView.invalidate()
        }

        @JvmStatic
        fun setRoundedRadius(d: RoundedViewDelegate, radius: Float) = setRoundedRadii(d, radius, null, null, null)

        @JvmStatic
        fun setRoundedRadius(d: RoundedViewDelegate, radius: RoundedRadius) {
            d._config.radius = radius
            d.roundedView.invalidate()
        }

        @JvmStatic
        fun setRoundedBackgroundColor(d: RoundedViewDelegate, color: Int) {
            d._config.fillColor = color
            d.roundedView.invalidate()
        }

        @JvmStatic
        fun initRoundedAttributes(d: RoundedViewDelegate, context: Context, attrs: AttributeSet?) {
            if (attrs == null) return
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedView)
            try {
                val config = d._config
                if (a.hasValue(R.styleable.RoundedView_rounded_background_color))
                    config.fillColor = a.getColor(R.styleable.RoundedView_rounded_background_color, 0)
                if (a.hasValue(R.styleable.RoundedView_rounded_border_color))
                    config.strokeColor = a.getColor(R.styleable.RoundedView_rounded_border_color, 0)
                if (a.hasValue(R.styleable.RoundedView_rounded_border_size))
                    config.strokeWidth = a.getDimension(R.styleable.RoundedView_rounded_border_size, 0f)
                val all = a.getDimension(R.styleable.RoundedView_rounded_radius, 0f)
                config.radius = RoundedRadius(
                    a.getDimension(R.styleable.RoundedView_rounded_radius_top_left, all),
                    a.getDimension(R.styleable.RoundedView_rounded_radius_top_right, all),
                    a.getDimension(R.styleable.RoundedView_rounded_radius_bottom_right, all),
                    a.getDimension(R.styleable.RoundedView_rounded_radius_bottom_left, all)
                )
            } finally {
                a.recycle()
            }
        }

        /** Before the view draws: clip to the rounded shape and fill it. */
        @JvmStatic
        @JvmOverloads
        fun beginRoundedDraw(d: RoundedViewDelegate, canvas: Canvas, offset: Float = d.defaultDrawOffset) {
            val config = current(d)
            canvas.save()
            d.applyRoundedClip(canvas, offset)
            d.drawShadow(canvas, offset)
            d.drawRoundedBackground(canvas, config, offset)
        }

        /** After the view draws: undo the clip and draw the border. */
        @JvmStatic
        @JvmOverloads
        fun endRoundedDraw(d: RoundedViewDelegate, canvas: Canvas, offset: Float = d.defaultDrawOffset) {
            canvas.restore()
            d.drawBorder(canvas, current(d), offset)
        }
    }
}
