package com.caldebex.goart.nft.manager.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * mint配置信息
 */
data class MintConfigResult(
        val castCoin: Int = 0,
        val freeCount: Int = 0,
        val highResolutionCoin: Int = 0,
        val withoutTheWatermarkCoin: Int = 0
) : INonProguard
