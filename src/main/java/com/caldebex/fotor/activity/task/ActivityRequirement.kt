package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * <pre> 任务要求实体
</pre> *
 */
data class ActivityRequirement(

    // 任务类型
    val type: String
):INonProguard
