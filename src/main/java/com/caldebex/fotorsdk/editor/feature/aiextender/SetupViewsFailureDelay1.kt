/*
 * Waits half a second, then shows the feature's failure dialog.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import kotlinx.coroutines.delay

internal suspend fun showFailureDialogAfterDelay1(feature: AIExtenderFeature) {
    delay(500L)
    feature.showFailureDialogWrapper()
}
