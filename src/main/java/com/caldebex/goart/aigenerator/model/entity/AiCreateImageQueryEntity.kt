package com.caldebex.goart.aigenerator.model.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * 查询AI生图结果的接口返参
 */
data class AiCreateImageQueryEntity(
    var taskId: String?,
    //图片url
    var pictureUrl: String?,
    //生图状态
    var status: Int = 0,
    //是否违规
    var whetherViolations: Boolean = false,
    //是否收费
    var goartCastCoins: Boolean = false
) : INonProguard
