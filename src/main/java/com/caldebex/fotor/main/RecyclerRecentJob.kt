/*
 * Sets the right and bottom of the content rect from the recent list, either at once if the list
 * is laid out or else through a one-shot layout listener. The right edge becomes the screen width.
 * The bottom becomes the first child's window y plus the list height plus 16 dp.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.utils.dp

internal class RecyclerRecentJob(private val fragment: HomePageFragment) {
    suspend fun run() {
        fragment.getBinding().recyclerRecent.run {
            // Measure right away if already laid out, otherwise after the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                val coord = IntArray(2)
                val loc0 = IntArray(2)
                // If the layout manager or its first child is null, coord stays at 0,0 and the
                // bottom is just the list height plus 16 dp.
                val view =
                    fragment.getBinding().recyclerRecent
                        .layoutManager?.getChildAt(0)
                view?.getLocationInWindow(coord)
                val rect0 = Rect()
                val rect1 = Rect()
                view?.getGlobalVisibleRect(rect0)
                view?.getLocalVisibleRect(rect1)
                view?.getLocationOnScreen(loc0)
                fragment.getMainViewModelHolder().getContentRect().run {
                    this.right = ScreenUtils.getScreenWidth()
                    this.bottom = coord[1] +
                            fragment.getBinding().recyclerRecent.height + dp(16F)
                }
            } else {
                addOnLayoutChangeListener(RecyclerRecentLayoutListener(fragment))
            }
        }
    }
}
