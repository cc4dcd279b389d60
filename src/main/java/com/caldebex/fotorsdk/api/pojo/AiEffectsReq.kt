package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * Only method can be changed after construction; img and templateId stay fixed.
 */
data class AiEffectsReq(
    val img: String?,//图片方式传递参数时必传，base64 图片 兼容url加载
    val templateId: String?,//模板id，必传
    var method: String?  // 2x 或 4x
)   : INonProguard
