/*
 * Describes one day of the check-in calendar and answers display questions from its reward list,
 * choosing between vipQuantity and freeQuantity by whether the current user is pro. The adapter
 * reads these to decide between showing a credit count and a gift.
 */
package com.caldebex.fotor.activity.task

import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.base.fomediation.utils.INonProguard

data class SignDay(
    var whetherSign: Boolean,
    val rewards: ActivityEntity?,
    var whetherToDaySign: Boolean = false,
    // credits/vip/freeSaveCount
    var type: String? = ""
) : INonProguard {

    /**
     * A reward counts only if the quantity for the user's tier is positive; e.g. a pro user with
     * vipQuantity 0 gets false.
     */
    private fun isCountRewards(rewards: Rewards): Boolean {
        if (SubscriptionManager.getInstance().isProUser) {
            return rewards.vipQuantity > 0
        } else {
            return rewards.freeQuantity > 0
        }
    }

    private fun isVipReward(rewards: Rewards) = rewards.type == "vip" && rewards.unitNumber > 0

    fun getCredits(): Int {
        return if (SubscriptionManager.getInstance().isProUser) {
            rewards?.getSignReward()?.vipQuantity ?: 0
        } else {
            rewards?.getSignReward()?.freeQuantity ?: 0
        }
    }

    /**
     * 获取VIP 天数
     */
    fun getVipDays(): Int {
        val filter = rewards?.rewards?.filter { it.type == "vip" }
        if (filter.isNullOrEmpty()) return 0
        // Only the first vip reward is used: years count as 365 days and months as 30, so 2 MONTH
        // gives 60, and any other unit returns unitNumber unchanged.
        return if (filter[0].unit == "YEAR") {
            filter[0].unitNumber * 365
        } else if (filter[0].unit == "MONTH") {
            filter[0].unitNumber * 30
        } else {
            filter[0].unitNumber
        }
    }

    fun isSaveCount(): Boolean {
        val filter = rewards?.rewards?.filter {
            isVipReward(it) || isCountRewards(it)
        }
        return if (filter.isNullOrEmpty()) false else filter[0].type == "freeSaveCount"
    }

    fun isVip(): Boolean {
        val filter = rewards?.rewards?.filter {
            isVipReward(it) || isCountRewards(it)
        }
        return if (filter.isNullOrEmpty()) false else filter[0].type == "vip"
    }

    fun showGift(): Boolean {
        val rewards = rewards?.rewards?.filter { it.type != "credits" }
        return rewards.isNullOrEmpty().not()
    }
}
