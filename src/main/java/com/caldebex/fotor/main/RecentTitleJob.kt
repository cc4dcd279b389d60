/*
 * Sets the content rect's top from the recent title's window position, either at once or after the
 * title's next layout.
 */
package com.caldebex.fotor.main

import com.caldebex.fotorsdk.utils.dp

internal class RecentTitleJob(private val fragment: HomePageFragment) {
    suspend fun run() {
        fragment.getBinding().recentTitle.run {
            // Measure right away if already laid out, otherwise after the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                val coord = IntArray(2)
                fragment.getBinding().recentTitle.getLocationInWindow(coord)
                fragment.getMainViewModelHolder().getContentRect().run {
                    this.left = 0
                    // The top sits 16 dp above the title's window y, and the left is pinned to 0.
                    this.top = coord[1] - dp(16F)
                }
            } else {
                // The listener removes itself after one call, so each deferred run measures only
                // once.
                addOnLayoutChangeListener(RecentTitleLayoutListener(fragment))
            }
        }
    }
}
