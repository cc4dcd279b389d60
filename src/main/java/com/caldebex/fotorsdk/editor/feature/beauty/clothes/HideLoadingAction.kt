/*
 * Callable that cancels the loading job, then hides the feature's loading UI.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import kotlinx.coroutines.Job

internal class HideLoadingAction(
    private val loadingJob: Job,
    private val feature: AiClothesFeature
) : Function0<Unit> {
    override fun invoke() {
        loadingJob.cancel()
        feature.hideLoading()
    }
}
