/*
 * After 60 ms, calls onScrollStateUpdated(0) only if visibleFlag is false, the bottom ad is
 * visible and the offset given at construction still equals recentScrollOffset.
 */
package com.caldebex.fotor.main

import kotlinx.coroutines.delay

internal class AppbarOffsetJob(private val fragment: HomePageFragment,
                              private val verticalOffset: Int) {
    suspend fun run() {
        delay(60L)
        if (!fragment.visibleFlag
            && verticalOffset == fragment.recentScrollOffset
            && fragment.isBottomAdVisible) {
            fragment.onScrollStateUpdated(0)
        }
    }
}
