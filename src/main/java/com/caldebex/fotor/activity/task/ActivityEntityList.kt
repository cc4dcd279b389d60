package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * <pre> 活动实体 List
</pre> *
 */

data class ActivityEntityList(

    val data: List<ActivityEntity>,

    // 是否下一页
    val hasNextPage: Boolean,

    // 是否上一页
    val hasPreviousPage: Boolean,

    // 是否尾页
    val lastPage: Boolean,

    // 当前显示页码
    val pageNo: Double,

    // 每页显示数量
    val pageSize: Double,

    val total: Int,
    val totalPage: Double
): INonProguard
