/*
 * Holds the check-in period and its days; showSignTask is true only when exactly seven days carry
 * rewards.
 */
package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

data class SignDaysInfo(
    var beginTime: Long,
    var endTime: Long,
    var signList: List<SignDay>
) : INonProguard {
    fun showSignTask(): Boolean {
        return signList.filter { !it.rewards?.rewards.isNullOrEmpty() }.size == 7
    }

}
