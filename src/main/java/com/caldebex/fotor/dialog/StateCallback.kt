/*
 * Keeps a bottom sheet from being dragged away: as soon as a drag starts, the callback snaps it
 * back to fully expanded.
 */
package com.caldebex.fotor.dialog

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StateCallback(private val behavior: BottomSheetBehavior<FrameLayout>?) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // With a null behavior this does nothing.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
