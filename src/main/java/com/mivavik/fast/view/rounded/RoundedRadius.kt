package com.mivavik.fast.view.rounded

/** The four corner radii of a rounded view, in pixels; 0 leaves a corner square. */
class RoundedRadius @JvmOverloads constructor(
    var topLeft: Float = 0f,
    var topRight: Float = 0f,
    var bottomRight: Float = 0f,
    var bottomLeft: Float = 0f
) {
    fun getRoundedRadiusTopLeft() = topLeft

    fun getRoundedRadiusTopRight() = topRight

    fun getRoundedRadiusBottomRight() = bottomRight

    fun getRoundedRadiusBottomLeft() = bottomLeft
}
