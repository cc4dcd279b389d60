/*
 * Waits three seconds, then refreshes the view model's create count and time, if any.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import kotlinx.coroutines.delay

suspend fun refreshCountAfterDelay(viewModel: AiGeneratorToolViewModel?) {
    delay(3000)
    viewModel?.refreshAiCreateCountAndTime()
}
