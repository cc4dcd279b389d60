package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * When a task can be done: from start to end, both in milliseconds since the epoch.
 */
data class Expiration(
    val start: Long,
    val end: Long
) : INonProguard
