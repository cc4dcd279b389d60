/*
 * Posts the unlock id, paired with null, to the view model's unlock submit observer.
 */
package com.caldebex.fotor.aigc.viewmodel

internal suspend fun AiGeneratorToolViewModel.submitUnlockId(unlockId: String) {
    unlockSubmitObserver.value = listOf(unlockId to null)
}
