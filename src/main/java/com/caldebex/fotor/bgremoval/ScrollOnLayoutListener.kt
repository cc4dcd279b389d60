package com.caldebex.fotor.bgremoval

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.fotorsdk.editor.feature.cutout.CutoutBaseFeature
import com.caldebex.fotorsdk.utils.scrollToMid

class ScrollOnLayoutListener(
    private val feature: CutoutBaseFeature<*>,
    private val view: RecyclerView,
    private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once on the next layout pass, then unregisters so later layouts do not scroll again.
     * It centers the row at position once the feature's list has laid it out.
     */
    override fun onGlobalLayout() {
        view.scrollToMid(view, position)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
