/*
 * Scrolls the scroll view so the recent list starts no lower than the root's vertical middle,
 * either at once or after the list's next layout.
 */
package com.caldebex.fotor.main

import kotlin.math.min

internal class TransJob(private val fragment: HomePageFragment) {
    suspend fun run() {
        fragment.getBinding().recyclerRecent.run {
            if (isLaidOut && !isLayoutRequested) {
                val coord = IntArray(2)
                val calcH = fragment.getBinding().root.height / 2F
                fragment.getBinding().recyclerRecent.getLocationInWindow(coord)
                // Scroll by how far the recent list starts below the middle of the root view.
                fragment.getBinding().scrollView.run {
                    // For example, root height 1000 gives calcH 500. A list y of 800 sets scrollY
                    // to 300, and a list y of 400 sets it to 0, because min caps the value at
                    // zero.
                    scrollY =
                        -min(calcH -
                                coord[1].toFloat(), 0f).toInt()
                }
            } else {
                addOnLayoutChangeListener(TransLayoutListener(fragment))
            }
        }
    }
}
