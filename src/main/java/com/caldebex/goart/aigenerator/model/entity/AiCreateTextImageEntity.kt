package com.caldebex.goart.aigenerator.model.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * AI生图接口返参
 */
data class AiCreateTextImageEntity(
    var taskId: String?,
    //预估时间
    var waitTime: Int = 0
) : INonProguard
