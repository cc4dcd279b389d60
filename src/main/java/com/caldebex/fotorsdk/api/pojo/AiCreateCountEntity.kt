package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 *描述 ai创作，魔图剩余次数相关，总的限制数
 */

data class AiCreateCountEntity (
    var remainCreateNums: Int? = 0,//AI创作剩余数量
    var remainCastingNums: Int? = 0 //魔图剩余数量
) : INonProguard
