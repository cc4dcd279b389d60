/*
 * Handles integer status codes from an AI makeup run and ignores them all while the feature is
 * inactive. Status -1 starts a run, 5 and 10 to 13 step the progress bar through fixed ranges, 1,
 * 2, 3 and 1024 end the run as a face-check failure, and 999 and 9999 end it successfully. Status
 * -999 reports a failure labelled "others" or "network_error", depending on network availability.
 * Each ending reports through reportClick with the action source, the selected entity id and a
 * success flag. Any other code, including null, does nothing.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

private class MakeUpAiStatusHandler(private val feature: MakeUpAiFeature) : (Int?) -> Unit {

    override fun invoke(status: Int?) {
        if (!feature.isActive()) return
        when (status) {
            -1 -> {
                feature.run {
                    // While face checks are allowed, a new run resets the feature. Once a 999 has
                    // cleared the flag, a new run only disables the apply and cancel buttons.
                    if (isFaceCheckAllowed) {
                        callFeatureReset()
                    } else {
                        navigationBar.setApplyBtnEnable(false)
                        navigationBar.setCancelEnable(false)
                    }

                    updateProgress(0, 5)
                }
            }
            // progress stages of the running task
            5 -> feature.updateProgress(5, 30)
            10 -> feature.updateProgress(30, 40)
            11 -> feature.updateProgress(40, 70)
            // Stage 12 is the only stage that passes an explicit duration, 9000L, for its 70 to 95
            // span.
            12 -> feature.updateProgress(70, 95, duration = 9000L)
            13 -> feature.updateProgress(95, 99)

            // face check failures
            1,
            2,
            1024,
            3 -> {
                // A failure jumps the bar to 100 with the third argument true and then reports the
                // face problem: 1 is small_face, 2 is more_face, 1024 is no_face and 3 is
                // wrong_face.
                feature.updateProgress(100, 100, true)
                when (status) {
                        1 ->
                            feature.reportClick(
                                feature.callGetActionSource(),
                                feature.selectedEntity?.id,
                                false,
                                "small_face"
                            )
                        2 ->
                            feature.reportClick(
                                feature.callGetActionSource(),
                                feature.selectedEntity?.id,
                                false,
                                "more_face"
                            )
                        1024 ->
                            feature.reportClick(
                                feature.callGetActionSource(),
                                feature.selectedEntity?.id,
                                false,
                                "no_face"
                            )
                        3 ->
                            feature.reportClick(
                                feature.callGetActionSource(),
                                feature.selectedEntity?.id,
                                false,
                                "wrong_face"
                            )
                    }
            }
            999 -> {
                feature.run {
                    // Clearing the flag makes any later -1 skip callFeatureReset.
                    isFaceCheckAllowed = false
                    splashLoader.q(this::callRunOnUi)
                    updateProgress(100, 100)
                    callStartSuccessAnimation()
                    navigationBar.setCancelEnable(true)
                    navigationBar.setApplyBtnEnable(true)
                    callDismissLoading()
                    reportClick(
                        callGetActionSource(), selectedEntity?.id, true
                    )
                    // A negative index means nothing is selected, so no item is refreshed.
                    if (selectedIndex > -1)
                        adapter.notifyItemChanged(selectedIndex)
                    // Status 9999 differs from 999 by skipping this call, the success animation,
                    // the splash loader and the loading dismissal.
                    aigcAssistant.onTaskSucceed()
                }
            }
            9999 -> {
                feature.run {
                    reportClick(
                        callGetActionSource(), selectedEntity?.id, true
                    )
                    updateProgress(100, 100)
                    navigationBar.setCancelEnable(true)
                    navigationBar.setApplyBtnEnable(true)
                    if (selectedIndex > -1)
                        adapter.notifyItemChanged(selectedIndex)
                }
            }
            -999 -> feature.reportClick(
                feature.callGetActionSource(),
                feature.selectedEntity?.id,
                false,
                if (feature.viewModel.isNetworkAvailable()) "others" else "network_error"
            )
        }
    }
}
