package com.caldebex.fotor.bgremoval

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class ScrollOnLayoutListener(
    private val feature: BatchBgRemoveFeature,
    private val view: RecyclerView,
    private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once on the next layout pass, then unregisters so later layouts do not scroll again.
     */
    override fun onGlobalLayout() {
        feature.scrollResource(view, position)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
