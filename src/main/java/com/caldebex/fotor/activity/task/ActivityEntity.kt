/*
 * Holds one task as parsed from data, with its period, requirement, rewards and the user's
 * progress record. Most checks compare requirement.type with a fixed index of the shared
 * TaskHelper.getTaskTypes() list, so those indices and that list's order must stay in step. Reward
 * choice and the hide-button check also read SubscribeManager on each call, so their results
 * follow the current pro and free-trial state. taskDone combines the period limits with the user
 * record.
 */
package com.caldebex.fotor.activity.task

import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.photoeffectstudio.R

/**
 * <pre> 活动实体
</pre> *
 */
data class ActivityEntity(
    // 任务id
    val activityId: String,
    // 任务名称
    var activityName: String,
    // 任务图标
    val icon: String,
    // 任务周期
    var period: ActivityPeriod,
    // 任务要求
    val requirement: ActivityRequirement,
    // 用户基础奖励
    val rewardCredits: Int, // 免费用户基础奖励
    val proRewardCredits: Int,// Pro 用户基础奖励
    // 过期时间
    var expiration: Expiration,
    // 任务跳转链接
    var scheme: String,
    // 是否显示
    val show: Boolean,
    // 用户任务进度
    val userActivityRecord: UserActivityRecord,
    val followUrl: String,

    val rewards: List<Rewards>,
    var typeTitle: String // 任务分类
) : INonProguard {

    /**
     * 获取任务分类标题
     * @return 返回任务分类标题
     */
    fun getCategoryTypeTitle(): String {
        // An empty typeTitle gives "" instead of either resource, and any non-empty value other
        // than "once" gets the period title, so "daily" gives my_task_period_title.
        var categoryTitle = ""
        if (!TextUtils.isEmpty(typeTitle)) {
            categoryTitle = StringUtils.getString(
                if (typeTitle == "once")
                    R.string.my_task_once_title
                else
                    R.string.my_task_period_title
            )
        }
        return categoryTitle
    }

    fun getReward(): Rewards? {
        // A "credits" reward wins over a "freeSaveCount" reward whatever their order, so
        // [freeSaveCount, credits] returns the credits entry. Other types are ignored, and null
        // comes back when neither type is present.
        rewards.filter { it.type == "credits" }.let {
            if (it.isNotEmpty()) {
                return it[0]
            }
        }
        rewards.filter { it.type == "freeSaveCount" }.let {
            if (it.isNotEmpty()) {
                return it[0]
            }
        }
        return null
    }

    /**
     * 获取签到奖励任务
     * @return 返回签到任务
     */
    fun getSignReward(): Rewards? {
        // Returns the first reward in list order that has a positive quantity for the current
        // subscription state, or that is a "vip" reward with a positive unitNumber.
        rewards.filter { hasCreditsOrSaveCountTask(it) || hasVipTask(it) }.let {
            if (it.isNotEmpty()) {
                return it.get(0)
            }
        }
        return null
    }

    // 任务标题，即任务名称
    fun getTitleName(): String = activityName

    // 是否有 Credits, SaveCount 任务
    private fun hasCreditsOrSaveCountTask(rewards: Rewards): Boolean {
        // Pro users are judged by vipQuantity and others by freeQuantity, so the same reward can
        // qualify for one group and not the other.
        return if (SubscribeManager.getInstance().isProUser) rewards.vipQuantity > 0 else rewards.freeQuantity > 0
    }

    // 是否有 vip 任务
    private fun hasVipTask(rewards: Rewards): Boolean {
        return rewards.type == "vip" && rewards.unitNumber > 0
    }

    /**
     * 活动奖励是否为免费存图次数任务
     */
    fun isFreeSaveCountTask(): Boolean {
        // Only the first reward is checked. An empty list throws on indexing, and that is caught
        // and reported as false.
        return try {
            rewards[0].type== "freeSaveCount"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否订阅事件
     */
    fun isSubscribeTask(): Boolean {
        // Entries 12 and 14 both count, and an index beyond the list's size would throw here and
        // in the other indexed checks.
        if (requirement.type == TaskHelper.getTaskTypes()[12]) {
            return true
        }

        if (requirement.type == TaskHelper.getTaskTypes()[14]) {
            return true
        }

        return false
    }

    // 是否为体验功能
    fun isExperienceFunction(): Boolean = requirement.type == "fotor_app_experience_function"

    // 是否已经绑定邮箱
    fun bindEmail(): Boolean = requirement.type == TaskHelper.getTaskTypes()[9]

    /**
     * app 分享
     */
    fun isHasAppShare(): Boolean = requirement.type.equals(TaskHelper.getTaskTypes()[7])

    /**
     * 免费试用期间的首次续订任务，需隐藏按钮处理状态
     */
    fun isHideBtnHandleStatus(): Boolean {
        // Both conditions must hold, so outside a running free trial the same task type at index
        // 13 returns false.
        val isRunning: Boolean = SubscribeManager.getInstance().isFreeTrialRunning
        return requirement.type.equals(TaskHelper.getTaskTypes()[13]) && isRunning
    }

    /**
     * 属于免费试用的第一次续订
     */
    fun isTrialFirstRenewalTask(): Boolean = requirement.type == TaskHelper.getTaskTypes()[13]

    /**
     * 获取分享平台名称
     */
    fun getSharePlatformName(): String {
        if (requirement == null) {
            return ""
        }

        // Types other than indices 1, 2 and 11 fall through and return the empty string.
        var shareName = ""
        requirement.type.let { type ->
            if (type.equals(TaskHelper.getTaskTypes()[1])) {
                shareName = StringUtils.getString(R.string.share_platform_twitter)
            } else if (type.equals(TaskHelper.getTaskTypes()[2])) {
                shareName = StringUtils.getString(R.string.share_platform_ins)
            } else if (type.equals(TaskHelper.getTaskTypes()[11])) {
                shareName = StringUtils.getString(R.string.share_platform_facebook)
            }
        }

        return shareName
    }

    /**
     * 是否为已知的任务类型
     */
    fun isActivityRequirementType(): Boolean {
        if (requirement == null) {
            return false
        }

        val types = TaskHelper.getTaskTypes()

        // Membership in any position of the list counts, unlike the index-based checks above.
        return types.contains(requirement.type)

    }

    // 是否关注ins
    fun isfollowIns(): Boolean = requirement.type == TaskHelper.getTaskTypes()[6]

    // 是否为广告任务
    fun isAd(): Boolean = requirement.type == TaskHelper.getTaskTypes()[5]

    // 是否为邀请人分享任务
    fun isShareInviteTask(): Boolean = requirement.type.equals(TaskHelper.getTaskTypes()[15])

    // 是否已经关注Discord
    fun isFollowDiscord():Boolean = requirement.type == TaskHelper.getTaskTypes()[17]

    // 是否已经关注X
    fun isFollowX(): Boolean = requirement.type == TaskHelper.getTaskTypes()[18]

    // 判断任务是否已完成
    fun taskDone(): Boolean {
        // The task is done when no times remain, or the per-period count has reached limitOfTimes.
        // For example, remaining 3, already 2, limit 2 gives true.
        return if (userActivityRecord.remainingOfTimes <= 0 ||
            userActivityRecord.alreadyOfTimes >= period.limitOfTimes
        ) {
            return true
        } else if (period.totalTimes > 0 && userActivityRecord.totalAwardTimes >= period.totalTimes) {
            // A totalTimes of 0 or less skips the overall cap entirely.
            return true
        } else {
            // For example, remaining 1, already 0, limit 1 and totalTimes 0 give false.
            return false
        }
    }
}
