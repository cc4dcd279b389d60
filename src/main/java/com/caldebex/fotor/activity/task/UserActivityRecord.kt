/*
 * Plain data holder for three mutable integer counts: already used, remaining and total award
 * times.
 */
package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

data class UserActivityRecord(
    var alreadyOfTimes: Int,
    var remainingOfTimes: Int,
    var totalAwardTimes: Int
) : INonProguard
