/*
 * Connects the object remover feature to the AIGC limit flow. It supplies the feature's analytics
 * position and the "magicEraser" type. When the limit dialog shows, it resets the UI. On a retry
 * it reruns the executor, but only while the feature is active.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant

class ObjectRemoverLimitAssistant(
    private val feature: ObjectRemoverFeature,
    activity: FragmentActivity,
) : AigcLimitedAssistant(activity) {

    override val analyPosition: String
        get() = feature.getAnalyticsPosition()

    override val featureType: String
        get() = "magicEraser"

    override fun onDelayRetry() {
        if (feature.isActive()) {
            // A delayed retry always passes notifyParentWhenLoadingBitmap=true and isAd=true.
            ObjectRemoverFeature.runExecutor(feature, notifyParentWhenLoadingBitmap = true, isAd = true)
        }
    }

    override fun onLimitDialogClosed() {
        super.onLimitDialogClosed()
    }

    override fun onLimitDialogShowed() {
        ObjectRemoverFeature.resetUi(feature)
    }

    override fun onRetryWithCredits(isCostFreeUse: Boolean) {
        if (feature.isActive()) {
            // isAd is the inverse of isCostFreeUse. For example, a cost-free retry (true) runs
            // with isAd=false and without notifying the parent.
            ObjectRemoverFeature.runExecutor(feature, notifyParentWhenLoadingBitmap = false, isAd = !isCostFreeUse)
        }
    }
}
