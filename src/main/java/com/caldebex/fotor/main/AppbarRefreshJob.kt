/*
 * Waits 500 ms, then asks the fragment to update its main activity state.
 */
package com.caldebex.fotor.main

import kotlinx.coroutines.delay

internal class AppbarRefreshJob(private val fragment: HomePageFragment) {
    suspend fun run() {
        delay(500L)
        fragment.updateMainActivityState()
    }
}
