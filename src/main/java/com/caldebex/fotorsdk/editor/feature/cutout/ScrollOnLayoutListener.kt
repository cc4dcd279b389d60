/*
 * Postpones a scroll until the view tree finishes a layout pass, then hands the recycler and
 * stored position to the feature's scrollResourceToPosition.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * 布局完成后的位置设定
 */
class ScrollOnLayoutListener(
        private val feature: BgRemoveFeature,
        private val recyclerView: RecyclerView,
        private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        feature.scrollResourceToPosition(recyclerView, position)
        // Unregistering here makes the scroll run once, so later layout passes do not move the
        // list back.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
