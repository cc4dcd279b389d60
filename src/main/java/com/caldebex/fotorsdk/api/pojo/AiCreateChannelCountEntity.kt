package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 *描述 通道剩余次数相关（免费、订阅、Nft）
 */
data class AiCreateChannelCountEntity(
    var freeScore: Long? = 0,//免费次数（分）
    var subScore: Long? = 0,//订阅次数（分）
    var nftCoin: Long? = 0,//nft次数（分）
)  : INonProguard
