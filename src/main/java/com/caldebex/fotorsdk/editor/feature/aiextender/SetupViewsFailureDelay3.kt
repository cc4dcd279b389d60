/*
 * Pauses 500 ms before showing the feature's failure dialog.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import kotlinx.coroutines.delay

internal suspend fun showFailureDialogAfterDelay3(feature: AIExtenderFeature) {
    delay(500L)
    feature.showFailureDialogWrapper()
}
