package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * <pre> 任务周期实体
</pre> *
 */

data class ActivityPeriod(
    // 总次数
    val totalTimes: Int,

    // 每个周期 任务限制次数
    val limitOfTimes: Int,

    // 任务周期类型
    val type: String,

    // unitNumber 单位
    val unit: String,

    // 周期时长
    val unitNumber: Int
):INonProguard
