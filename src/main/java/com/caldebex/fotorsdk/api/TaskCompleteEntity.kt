/*
 * Immutable record pairing a device id and uid with a time and type.
 */
package com.caldebex.fotorsdk.api

import com.caldebex.base.fomediation.utils.INonProguard

data class TaskCompleteEntity(
    val deviceId: String,
    val time: Long,
    val uid: String,
    val type: String,
) : INonProguard
