/*
 * Holds corner radii and optional fill and stroke colors for a rounded view, and turns them into
 * Paint settings. Both paint methods configure and return the same lazily created anti-aliased
 * Paint. A caller therefore has to finish drawing with the fill paint before asking for the stroke
 * paint, and the other way around.
 */
package com.mivavik.fast.view.rounded

import android.graphics.Color
import android.graphics.Paint

class RoundedViewConfig(
    var radius: RoundedRadius = RoundedRadius(),
    var fillColor: Int? = null,
    var strokeColor: Int? = null,
    var strokeWidth: Float? = null
) {

    val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    fun createFillPaint() = paint.apply {
        style = Paint.Style.FILL
        // If fillColor is null, the paint keeps whatever color it was last given.
        fillColor?.let {
            color = it
        }
    }

    fun createStrokePaint() = paint.apply {
        style = Paint.Style.STROKE
        // The stroke width is applied only when a stroke color is set. Without a color, the
        // previous color and width stay in place.
        strokeColor?.let {
            color = it
            this@RoundedViewConfig.strokeWidth?.let {
                this.strokeWidth = it
            }
        }
    }

    fun hasFill() = fillColor != null && fillColor != Color.TRANSPARENT

    /**
     * Example: a red stroke color with strokeWidth 0f returns false, so no stroke is drawn.
     */
    fun hasStroke() =
        strokeColor != null && strokeColor != Color.TRANSPARENT && strokeWidth != null && strokeWidth!! > 0

    fun hasRadius(): Boolean {
        // Returns true as soon as any one corner has a non-zero radius.
        return (radius.getRoundedRadiusTopLeft() != 0f) || (radius.getRoundedRadiusTopRight() != 0f) ||
                (radius.getRoundedRadiusBottomLeft() != 0f) || (radius.getRoundedRadiusBottomRight() != 0f)
    }

    // x/y radius pairs clockwise from the top left corner, each enlarged by offsetSpace
    fun getRadii(offsetSpace: Float = 0f) = floatArrayOf(
        radius.getRoundedRadiusTopLeft() + offsetSpace,
        radius.getRoundedRadiusTopLeft() + offsetSpace,
        radius.getRoundedRadiusTopRight() + offsetSpace,
        radius.getRoundedRadiusTopRight() + offsetSpace,
        radius.getRoundedRadiusBottomRight() + offsetSpace,
        radius.getRoundedRadiusBottomRight() + offsetSpace,
        radius.getRoundedRadiusBottomLeft() + offsetSpace,
        radius.getRoundedRadiusBottomLeft() + offsetSpace
    )

}
