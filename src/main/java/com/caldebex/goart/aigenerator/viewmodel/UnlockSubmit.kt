/*
 * Sets the observer to one pair holding the unlock id and null.
 */
package com.caldebex.goart.aigenerator.viewmodel

internal suspend fun AiGeneratorToolViewModel.unlockSubmit(unlockId: String) {
    unlockSubmitObserver.value = listOf(Pair(unlockId, null))
}
