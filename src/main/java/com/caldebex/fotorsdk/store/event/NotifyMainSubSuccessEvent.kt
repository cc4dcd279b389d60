/*
 * Event payload of a FragmentActivity and two flags: isFinish defaults to true and
 * isToHomeActivity to false.
 */
package com.caldebex.fotorsdk.store.event

import androidx.fragment.app.FragmentActivity

data class NotifyMainSubSuccessEvent(
    val activity: FragmentActivity,
    val isFinish: Boolean = true,
    val isToHomeActivity: Boolean = false
)
