/*
 * One-shot layout listener that sets the content rect's left to 0 and its top to 16 dp above the
 * recent title's window y.
 */
package com.caldebex.fotor.main

import android.view.View
import com.caldebex.fotorsdk.utils.dp

class RecentTitleLayoutListener(private val fragment: HomePageFragment)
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
        // Removing the listener first stops later layout passes from rewriting the rect.
        v.removeOnLayoutChangeListener(this)
        val coord = IntArray(2)
        // The position is read from the binding's recent title, not from v.
        fragment.getBinding().recentTitle.getLocationInWindow(coord)
        fragment.getMainViewModelHolder().getContentRect().run {
            this.left = 0
            this.top = coord[1] - dp(16F)
        }
    }
}
