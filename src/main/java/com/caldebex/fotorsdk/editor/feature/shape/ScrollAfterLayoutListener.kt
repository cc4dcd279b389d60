/*
 * A one-shot global layout listener: after the next layout pass it scrolls the feature's list to
 * the stored index, then removes itself so it fires only once.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.view.ViewTreeObserver

internal class ScrollAfterLayoutListener
    (private val feature: ShapeCropFeature, private val index: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        feature.scrollToPosition(index)
        feature.mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
