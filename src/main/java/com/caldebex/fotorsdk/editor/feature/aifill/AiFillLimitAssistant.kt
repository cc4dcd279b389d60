/*
 * Connects the shared AIGC limit assistant to AI fill. Both retry callbacks restart or delay
 * generation only while the feature is active, and showing the limit dialog dismisses progress.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant

class AiFillLimitAssistant internal constructor(private val feature: AiFillFeature, activity: FragmentActivity
) : AigcLimitedAssistant(activity) {

	override fun onRetryWithCredits(useCredit: Boolean) {
		if (feature.isActive()) {
			startGenerateFor(feature, false)
		}
	}

	override fun onDelayRetry() {
		if (feature.isActive()) {
			retryDelayedFor(feature)
		}
	}

	override fun onLimitDialogShowed() {
		feature.dismissProgress()
	}

	/**
	 * A fixed string, whereas analyPosition comes from the feature id.
	 */
	override val featureType: String
		get() = "aiChanger"

	override val analyPosition: String
		get() = feature.getFeatureId()
}
