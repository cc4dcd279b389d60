/*
 * Links the AI extender feature to the generation limit flow. It reports the feature's source key
 * and a fixed type name, and resets or resubmits the feature on limit callbacks.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import androidx.fragment.app.FragmentActivity

import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant

class AIExtenderLimitAssistant(
    private val feature: AIExtenderFeature,
    activity: FragmentActivity
) : AigcLimitedAssistant(activity) {

    override val analyPosition: String
        get() = feature.getSourceKey()

    override val featureType: String
        get() = "aiExtender"

    override fun onLimitDialogShowed() {
        feature.restoreNavigationBarWrapper()
        feature.showProgressWrapper("", 99, 100, false)
    }

    override fun onRetryWithCredits(autoConsume: Boolean) {
        // Both retry callbacks resubmit with false, and only while the feature is still active.
        if (!feature.isActive()) return
        feature.submitWrapper(false)
    }

    override fun onDelayRetry() {
        if (!feature.isActive()) return
        feature.submitWrapper(false)
    }
}
