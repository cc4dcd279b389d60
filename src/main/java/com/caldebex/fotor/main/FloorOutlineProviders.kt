package com.caldebex.fotor.main

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Floor cells round their media by 5dp, the corner of their placeholder (fotor_placeholder_icon_5dp). */
private fun roundFloorCell(view: View, outline: Outline) {
    outline.setRoundRect(0, 0, view.width, view.height, 5 * view.resources.displayMetrics.density)
}

/** Clips a floor's video player to the cell's rounded corners. */
class VideoOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) = roundFloorCell(view, outline)
}

/** Clips a floor's Lottie cover to the cell's rounded corners. */
class LottieOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) = roundFloorCell(view, outline)
}
