package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * A credits pack on sale: how many credits and the store plans that sell it. The price strings
 * are filled on the device from the store's product details; null until they arrive.
 */
class CreditsProductResp : INonProguard {
    var creditsQuantity: Int = 0
    var planInfo: PlanInfo? = null

    var googlePriceStr: String? = null
    var discountPriceStr: String? = null
    var proUserGooglePriceStr: String? = null

    /** The store plan ids; a pack may have a normal, a pro-user and a discount plan. */
    class PlanInfo : INonProguard {
        var platformPlanId: String? = null
        var platformProPlanId: String? = null
        var platformDiscountPlanId: String? = null
        var isProPlan: Boolean = false
        var isDiscountPlan: Boolean = false

        override fun toString(): String =
            "PlanInfo(platformPlanId=$platformPlanId, platformProPlanId=$platformProPlanId, " +
                "platformDiscountPlanId=$platformDiscountPlanId, isProPlan=$isProPlan, isDiscountPlan=$isDiscountPlan)"
    }
}
