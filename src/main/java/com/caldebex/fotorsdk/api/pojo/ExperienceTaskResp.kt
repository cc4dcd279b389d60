/*
 * Holds whether today's task is completed and its reward count.
 */
package com.caldebex.fotorsdk.api.pojo

data class ExperienceTaskResp(
        val todayCompleted: Boolean? = false,
        val completeRewardNum: Int? = 0
)
