package com.caldebex.fotorsdk.account.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.api.BaseModel

/**
 * The user groups the server configures; each group names the promotion it is shown and the
 * register, expiry and subscription conditions a user must meet for it.
 */
class AllUserGroupBean : BaseModel(), INonProguard {
    var data: List<Item>? = null

    class Item : INonProguard {
        val id: String? = null
        /** "1" for this platform. */
        val platform: String? = null
        val associatedPromotion: String? = null
        val isProPlus: Boolean = false
        /** Comma-separated user statuses, e.g. "2,3". */
        val subscriptionStatus: String? = null
        val registerDaysType: Int = 0
        val registerDays: Int = 0
        val registerDaysBegin: Int = 0
        val registerDaysEnd: Int = 0
        val expireDaysType: Int = 0
        val expireDays: Int = 0

        override fun toString(): String {
            return "Item(id=$id, platform=$platform, associatedPromotion=$associatedPromotion, isProPlus=$isProPlus, " +
                    "subscriptionStatus=$subscriptionStatus, registerDaysType=$registerDaysType, registerDays=$registerDays, " +
                    "registerDaysBegin=$registerDaysBegin, registerDaysEnd=$registerDaysEnd, expireDaysType=$expireDaysType, expireDays=$expireDays)"
        }
    }
}
