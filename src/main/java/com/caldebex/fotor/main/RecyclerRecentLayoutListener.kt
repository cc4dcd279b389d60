/*
 * Deferred counterpart that runs once on a layout change: it detaches itself, then sets the
 * content rect's right to the screen width and its bottom below the recent list's first child.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.utils.dp

class RecyclerRecentLayoutListener(private val fragment: HomePageFragment)
    : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int) {
        // Removing itself first keeps later layouts from recomputing the rect.
        v.removeOnLayoutChangeListener(this)
        val coord = IntArray(2)
        val loc0 = IntArray(2)
        // Measures the list's first child through the binding, not v. With no child, coord stays
        // at 0,0.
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
            // For example, with child y 600, list height 300 and dp(16F) giving 48, the bottom is
            // 948.
            this.bottom = coord[1] +
                    fragment.getBinding().recyclerRecent.height + dp(16F)
        }
    }
}
