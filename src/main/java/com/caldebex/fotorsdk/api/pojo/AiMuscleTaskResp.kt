/*
 * Pairs an optional limit check result with an optional list of task details; both default to
 * null.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiMuscleTaskResp(
    val aiLimitCheckResult: ApiLimitedResp? = null,
    val taskInfo: List<AiGeneratorCreativeDetail>? = null
) : INonProguard
