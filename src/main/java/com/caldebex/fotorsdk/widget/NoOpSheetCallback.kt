/*
 * Bottom-sheet callback that ignores every state change and slide; GalleryHelpDialog installs it
 * as the sheet's only callback.
 */
package com.caldebex.fotorsdk.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class NoOpSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // 状态变化回调，当前为空实现
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // 滑动回调，当前为空实现
    }
}
