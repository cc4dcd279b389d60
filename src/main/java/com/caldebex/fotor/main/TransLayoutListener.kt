/*
 * One-shot layout listener that sets the scroll view's scrollY so the recent list's window y is
 * brought up to half the root height, or to 0 when the list is already above that point.
 */
package com.caldebex.fotor.main

import android.view.View
import kotlin.math.min

class TransLayoutListener(private val fragment: HomePageFragment)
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
        // Detaching first keeps later layouts from resetting scrollY.
        v.removeOnLayoutChangeListener(this)
        val coord = IntArray(2)
        val calcH = fragment.getBinding().root.height / 2F
        fragment.getBinding().recyclerRecent.getLocationInWindow(coord)
        // Scroll by how far the recent list starts below the middle of the root view.
        fragment.getBinding().scrollView.run {
            // The result is never negative: a root height of 1000 and a list y of 700 give a
            // scrollY of 200.
            scrollY =
                -min(calcH -
                        coord[1].toFloat(), 0f).toInt()
        }
    }
}
