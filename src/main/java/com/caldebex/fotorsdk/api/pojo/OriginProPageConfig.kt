package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** One plan of the pro page: its platform plan id and the credits it gives. */
data class OriginProPageConfig(
    val platformPlanId: String? = null,
    val creditsQuantity: Int = 0,
    val creditsEffectiveTimeInterval: Long = 0
) : INonProguard
