/*
 * After a 3-second delay, refreshes AI create count and time if the supplier still yields a view
 * model.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import kotlinx.coroutines.delay

private suspend fun refreshAiCreateCountAfterDelay(viewModel: () -> AiGeneratorToolViewModel?) {
    delay(3000L)
    viewModel()?.refreshAiCreateCountAndTime()
}
