/*
 * Picks which user-group promotion to show and computes when the next promotion countdown should
 * end. getAllGroupData fetches the group list, caches it as JSON in SPUtils, then chains into
 * getUserPromotion, which caches the promotion response and notifies registered listeners.
 * getPromotionItem reads those cached values, lazily restoring them from SPUtils when the fields
 * are null, and matches each group's expiry, subscription-status and register-day rules against
 * the user's subscription state. getRecentDaysGroup and getDiscountRecentGroupTime run similar
 * rules shifted some days ahead to find a future moment a group will start matching. isFestival is
 * set by getPromotionItem and read by the next getUserPromotion request, so the order of calls
 * changes what is fetched.
 */
package com.caldebex.fotorsdk.account

import android.util.Log
import androidx.core.util.Pair
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotorsdk.account.pojo.AllUserGroupBean
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ServiceApi
import com.caldebex.fotorsdk.api.pojo.PromoteData
import com.caldebex.fotorsdk.editor.trail.entity.constants.HZCVnOuCN
import com.caldebex.fotorsdk.entity.SubscribeStateResp
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.DiscountCountDownHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.facebook.widget.text.span.Uda.UgohveKjy
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class UserGroupHelper {
    companion object {
        /**
         * Process-wide singleton, created once under a lock on first getInstance call; every
         * caller shares the cached group and promotion fields below.
         */
        private val sInstance: UserGroupHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserGroupHelper() }

        @JvmStatic
        fun getInstance(): UserGroupHelper = sInstance

        var testtDiscountTimeType: Int = 0
        /**
         * Status codes are compared as text against the comma-separated subscriptionStatus of each
         * group, so userCurrentStatus is expected to hold one of these values.
         */
        const val PRO_STATUS_NONE = 1 // 未订阅
        const val PRO_STATUS_SUBSCRIBE = 2 // 已订阅
        const val PRO_STATUS_SUBSCRIBE_NO_AUTO = 3 // 取消自动续订
        const val PRO_STATUS_GRACE = 4 // 重试
        const val PRO_STATUS_SUBSCRIBE_EXPIRED = 5 // 年度订阅已过期
        const val PRO_STATUS_SUBSCRIBE_RETAIN = 6 // 已过期用户挽留
        const val PRO_STATUS_SUBSCRIBE_CHAINA = 7 // 中国用户

        /**
         * Values of a group's expireDaysType: LEFT matches while at most expireDays remain before
         * expiry, OVER once at least expireDays have passed since expiry.
         */
        const val EXPIRED_TYPE_LEFT = 1 // 过期还剩余时间
        const val EXPIRED_TYPE_OVER = 2 // 已经超过了

        /**
         * Values of a group's registerDaysType, checked against the user's registerDays; RANGE
         * uses registerDaysBegin..registerDaysEnd inclusive.
         */
        const val REGISTER_DAY_THAN = 1 // Greater than
        const val REGISTER_DAY_LESS = 2 // less than
        const val REGISTER_DAY_RANGE = 3 // from x - x,to register time range
        /**
         * Millisecond units; DAY works out to 86,400,000, so FREETRAIL_DAYS * DAY is 259,200,000
         * ms.
         */
        const val MILLS: Long = 1000
        const val MINS = 60 * MILLS
        const val HOUR = 60 * MINS
        const val DAY = 24 * HOUR
        const val FREETRAIL_DAYS = 3 //3天免费的总天数

        private const val TAG = "UserGroupHelper"
    }

    /**
     * Null until a fetch succeeds or getPromotionItem/getRecentDaysGroup restores it from the
     * cached JSON.
     */
    var mUserGroupData: AllUserGroupBean? = null
    var mPromotionData: PromoteResp? = null //弹框的推广数据


    /**
     * Created on first registration; callbacks run only after both the group and the promotion
     * requests succeed.
     */
    var listeners: ArrayList<GroupHelperListener>? = null
    /**
     * True when group data was available during the last getRecentDaysGroup call; only then is the
     * computed time written to the cache.
     */
    private var isGroupLoadSuccess = false

    /**
     * Set by getPromotionItem when a global promotion wins; the next getUserPromotion call then
     * requests promotion type 2 instead of 1.
     */
    var isFestival: Boolean = false //标记是否是会员节日的弹框

    /**
     * Starts the fetch chain; a failure here only logs, so getUserPromotion is skipped and
     * listeners are never notified.
     */
    fun getAllGroupData() {
        ServiceApi.fetchAllUserGroups(ToastUtils2.context, object : ApiRequests.ResponseCallback<AllUserGroupBean> {
            override fun onSuccessed(data: AllUserGroupBean?) {
                if (EnvironmentSwitch.isDebug()) {
                    Log.d(TAG, "getAllGroupData#onSuccessed called with: data = $data")
                }
                // A null result still overwrites the in-memory field, but the cached JSON is left
                // untouched.
                mUserGroupData = data
                data?.let {
                    val userGroupCacheJson = GsonProvider.getGson().toJson(it)
                    SPUtils.getInstance().put("key_cache_all_user_groups", userGroupCacheJson)
                }
                // The promotion fetch runs only after the group list succeeds, so listeners see
                // both pieces of data updated.
                getUserPromotion()
            }

            override fun onFailure(errorCode: String?) {
                Log.d(TAG, "getAllGroupData#onFailure called with: errorCode = $errorCode")
            }
        })

    }

    private fun getUserPromotion() {
        // The second argument is 2 when the last selection came from a global promotion and 1
        // otherwise.
        ServiceApi.fetchPromote(ToastUtils2.context, if (isFestival) 2 else 1, null, object : ApiRequests.ResponseCallback<PromoteResp> {
            override fun onSuccessed(data: PromoteResp?) {
                mPromotionData = data
                Log.d(TAG, "onSuccess1() called with: data = $data")
                data?.let {
                    val json = GsonProvider.getGson().toJson(it)
                    SPUtils.getInstance().put("key_cache_user_promotion", json)
                }

                // Listeners are notified by index over the live list, so registering or
                // unregistering from inside a callback changes that list while it is being walked.
                if (listeners != null) {
                    for (i in listeners!!.indices) {
                        listeners!![i].fetchGroupDataSuccess()
                    }
                }
            }

            // On failure the previous mPromotionData is kept and no listener is called.
            override fun onFailure(errorCode: String?) {
                Log.d(TAG, "onFailure1() called with: errorCode = $errorCode")
            }
        })
    }

    /**
     * Returns the promotion id of the selected item: userGroupId for a global promotion,
     * associatedPromotion for a matched group, or "" when nothing matched (getPromotionItem
     * returning null or "" falls to the last branch).
     */
    fun checkUserGroupType(): String {
        val item = getPromotionItem()

        val groupId = if (item is PromoteData) {
            item.userGroupId ?: ""
        } else if (item is AllUserGroupBean.Item) {
            item.associatedPromotion ?: ""
        } else {
            ""
        }

        return groupId
    }

    /**
     * Same selection as checkUserGroupType, paired with whether the chosen group is pro-plus; a
     * global promotion always reports false.
     */
    fun checkUserGroupType2(): Pair<String, Boolean> {

        val item = getPromotionItem()
        val ret = if (item is PromoteData) {
            Pair(item.userGroupId ?: "", false)
        } else if (item is AllUserGroupBean.Item) {
            Pair(item.associatedPromotion ?: "", item.isProPlus)
        } else {
            Pair("", false)
        }
        return ret
    }

    /**
     * 获取弹框的推广数据
     */
    private fun getPromotionItem(): Any? {
        // Restores the group list from cache after a process restart; an empty cached string
        // leaves the field null.
        if (mUserGroupData == null) {
            val allUserCacheJson = SPUtils.getInstance().getString("key_cache_all_user_groups")
            val type = object : TypeToken<AllUserGroupBean>() {}.type
            mUserGroupData = GsonProvider.getGson().fromJson(allUserCacheJson, type)
        }

        if (mPromotionData == null) {
            // Restored with a key constant from another class, unlike the literal key used when
            // writing in getUserPromotion.
            val promotionCacheJson = SPUtils.getInstance().getString(UgohveKjy.OfivGgbdf)
            val type = object : TypeToken<PromoteResp>() {}.type
            mPromotionData = GsonProvider.getGson().fromJson(promotionCacheJson, type)
        }

        //全局展示的推广数据优先
        if (mPromotionData?.data != null && !StringUtils.isEmpty(mPromotionData?.data?.userGroupId) && mPromotionData?.data?.globalView == true && (!DiscountCountDownHelper.newInstance.isEndCountDown(mPromotionData?.data?.userGroupId))) {
            isFestival = true
            return mPromotionData?.data
        }

        // Without group data there is nothing to match, so null is returned; isFestival keeps its
        // old value in this case.
        if (mUserGroupData == null) {
            return null
        }

        isFestival = false

        // Missing subscription info returns "" rather than null; both end up as an empty id in the
        // public callers.
        val subscribeState = SubscriptionManager.getInstance().getSubscribeStateInfo() ?: return ""
        val subscribeInfo = subscribeState.subscribe ?: return ""
        val userStatus = subscribeInfo.userCurrentStatus
        // Positive means days since expiry, negative means days still left; for example, an expiry
        // two days ahead gives -2.
        val experDaysDisDay = getDistanceDays(subscribeInfo.expireDate)
        val registerDays = subscribeInfo.registerDays
        val userGroups = ArrayList<AllUserGroupBean.Item>()

        mUserGroupData?.data?.forEach {


            // Example: expireDays 3 with type OVER matches from the third day after expiry; with
            // type LEFT and expiry 2 days ahead, -(-2)=2 <= 3 matches, and any already-expired
            // user also matches because the left side goes negative.
            val expiredFlag = if (it.expireDaysType == EXPIRED_TYPE_OVER) {
                //小于服务端配置的天数,返回false 设置的不跳转
                experDaysDisDay >= it.expireDays
            } else if (it.expireDaysType == EXPIRED_TYPE_LEFT) {

                -experDaysDisDay <= it.expireDays
            } else {
                false
            }
            var isExpiredCheck: Boolean = expiredFlag

            // expireDays 0 overrides the expiry rule for every type, including unknown types.
            if (it.expireDays == 0) {
                isExpiredCheck = true //0天表示无论什么时候都显示
            }

            // Plain text matching: status 2 matches "1,2,5" but a list written with spaces such as
            // "1, 2" would not.
            val subscriptionStatusCheck = if (it.subscriptionStatus != null) {
                val items: List<String> = it.subscriptionStatus.split(",")
                items.contains("" + userStatus)
            } else {
                false
            }

            // Unknown registerDaysType never matches, which drops the group.
            val registerTimeCheck = when (it.registerDaysType) {
                REGISTER_DAY_THAN -> registerDays >= it.registerDays
                REGISTER_DAY_LESS -> registerDays <= it.registerDays
                REGISTER_DAY_RANGE -> {
                    registerDays >= it.registerDaysBegin && registerDays <= it.registerDaysEnd
                }
                else -> false
            }

            if (EnvironmentSwitch.isDebug() && it.platform == "1") {
                Log.d(TAG, "checkUserGroupType: ${it.id}${HZCVnOuCN.DdXRmvYRpMNHq}$isExpiredCheck${HZCVnOuCN.DdXRmvYRpMNHq}$subscriptionStatusCheck${HZCVnOuCN.DdXRmvYRpMNHq}$registerTimeCheck${HZCVnOuCN.DdXRmvYRpMNHq}${it.associatedPromotion}${HZCVnOuCN.DdXRmvYRpMNHq}${DiscountCountDownHelper.newInstance.isEndCountDown(it.associatedPromotion)}")
            }

            //条件都满足,并且得到的数不为空
            if (it.platform == "1"
                    && (!DiscountCountDownHelper.newInstance.isEndCountDown(it.associatedPromotion))
                    && isExpiredCheck
                    && subscriptionStatusCheck
                    && registerTimeCheck) {

                if (it.associatedPromotion != null && it.associatedPromotion.isEmpty().not()) {
                    userGroups.add(it)
                }
            }
        }

        var proItem: AllUserGroupBean.Item? = null
        var liteItem: AllUserGroupBean.Item? = null

        // forEach overwrites, so the last matching pro-plus group and the last matching other
        // group are kept.
        userGroups.forEach {
            if (it.isProPlus) {
                proItem = it
            } else {
                liteItem = it
            }
        }

        // With both kinds present the choice follows whether the user is currently pro.
        if (proItem != null && liteItem != null) {
            return if (SubscriptionManager.getInstance().isProUser()) proItem else liteItem
        } else {

            Log.e(TAG, "checkUserGroupType: ${SubscriptionManager.getInstance().isProUser()}${HZCVnOuCN.DdXRmvYRpMNHq}${proItem?.associatedPromotion}")

            // A pro user without a matching pro-plus group gets null; a non-pro user gets the
            // first candidate, which can itself be pro-plus when only pro-plus groups matched.
            return if (SubscriptionManager.getInstance().isProUser()) {
                return proItem
            } else {
                val firstUsing = userGroups.firstOrNull()
                Log.d(TAG, "checkUserGroupType=${firstUsing?.associatedPromotion}")
                userGroups.firstOrNull()
            }
        }


    }

    /**
     * 得到订阅后此条配置还剩多少时间
     *
     */
    private fun getDistanceTimeByGroup(it: AllUserGroupBean.Item?): Long {
        // Returns 0 only when subscription info is missing; otherwise the result is an absolute
        // timestamp in milliseconds.
        val subscribeState = SubscriptionManager.getInstance().getSubscribeStateInfo() ?: return 0
        val subscribeInfo = subscribeState.subscribe ?: return 0
        val experDaysDisDay = getDistanceDays(subscribeInfo.expireDate)
        val registerDays = subscribeInfo.registerDays

        val expGroupTime = it?.let {

            // Days until the expiry threshold; example: expireDays 5 and 3 days since expiry gives
            // 2, so the time is 00:00:01 two days after localRealTime.
            val distance = it.expireDays - abs(experDaysDisDay)
            /*
            实际过期剩余时间
             */
            val experTime = if (distance > 0) {
                getNextTimeDistance(distance)
            } else 0L

            // Days until the register threshold; example: RANGE with registerDaysBegin 10 and a
            // user at 7 days gives 3, while a user already past the threshold gives a non-positive
            // value and contributes 0.
            val distanceRegisterDay = when (it.registerDaysType) {
                UserGroupHelper.REGISTER_DAY_THAN -> it.registerDays - registerDays //大于
                UserGroupHelper.REGISTER_DAY_LESS -> it.registerDays - registerDays //小于
                UserGroupHelper.REGISTER_DAY_RANGE -> it.registerDaysBegin - registerDays
                else -> -1
            }
            /*
            实际注册衰退时间
             */
            val registerTime = if (distanceRegisterDay > 0) {
                getNextTimeDistance(distanceRegisterDay)
            } else 0L

            Log.d(TAG, "getDistanceTimeByGroup() called group=${it.associatedPromotion} distanceRegisterDay=$distanceRegisterDay")

            // The later of the two moments is used, since both conditions must hold.
            val realTime = max(experTime, registerTime)
            // 此处 realTime 应该是某天的0点,取到的有可能是 0点之后的某一个极小的毫秒值
            val nextFixRealTime = realTime - FreeTrailCountDownUtils.getInstance().localRealTime
            // A time more than three days past localRealTime is replaced by firstEnterTime plus
            // three days; a result of 0L (no positive distance) passes through as 0.
            if (nextFixRealTime > FREETRAIL_DAYS * DAY) {
                Log.d(TAG, "getDistanceTimeByGroup() called 此处 realTime 应该是某天的0点->realTime=$realTime")
                FreeTrailCountDownUtils.getInstance().firstEnterTime + (FREETRAIL_DAYS * DAY) //绝对不应大于最大的3天,直接强制返回
            } else {
                Log.d(TAG, "getDistanceTimeByGroup() called realTime=$realTime")
                realTime
            }
        }

        // A null group, meaning nothing will match soon, falls back to firstEnterTime plus three
        // days.
        return if (expGroupTime != null) {
            expGroupTime
        } else {
            Log.d(TAG, "getDistanceTimeByGroup() called 没有 ealTime=${FreeTrailCountDownUtils.getInstance().firstEnterTime + (FREETRAIL_DAYS * DAY)}")
            FreeTrailCountDownUtils.getInstance().firstEnterTime + (FREETRAIL_DAYS * DAY)
        }

    }

    /**
     * 得到过期时间与当前相比,相差多少天,0的时候 表明当前正处于过期
     */
    private fun getDistanceDays(expDateTime: Long): Int {
        // Returns the whole calendar days from the expiry date to today, by day-of-year and year,
        // ignoring time of day.
        val dateTime = expDateTime
        val dateTimeCalendar = Calendar.getInstance()
        dateTimeCalendar.timeInMillis = dateTime
        val dateTimeDays = dateTimeCalendar.get(Calendar.DAY_OF_YEAR)
        var dateTimeYear = dateTimeCalendar.get(Calendar.YEAR)

        val nowCalendar = Calendar.getInstance()
        val nowDays = nowCalendar.get(Calendar.DAY_OF_YEAR)
        var nowYear = nowCalendar.get(Calendar.YEAR)


        var distanceDays = 0

        // Example: expiry on day 360 of a common year and today day 5 of the next year adds 365,
        // then 5 - 360, giving 10; swapping the dates gives -10.
        if (nowYear == dateTimeYear) {
            distanceDays = nowDays - dateTimeDays
        } else {

            if (dateTimeYear < nowYear) {
                // Adds the length of each whole year from the expiry year up to, not including,
                // the current year, using the Gregorian leap-year rule.
                while (dateTimeYear <= nowYear) {
                    // 只累加到当前年份之前的整年
                    if (dateTimeYear == nowYear) {
                        break
                    }

                    if ((dateTimeYear % 4 == 0 && dateTimeYear % 100 != 0) || (dateTimeYear % 400 == 0)) {
                        distanceDays += 366
                    } else {
                        //闰年or普通年
                        distanceDays += 365
                    }

                    dateTimeYear++
                }
            } else {
                // Mirror case for a future expiry: subtracts each year from the current year up
                // to, not including, the expiry year.
                while (nowYear <= dateTimeYear) {
                    // 只累减到过期年份之前的整年
                    if (nowYear == dateTimeYear) {
                        break
                    }

                    if ((nowYear % 4 == 0 && nowYear % 100 != 0) || (nowYear % 400 == 0)) {
                        distanceDays -= 366
                    } else {
                        //闰年or普通年
                        distanceDays -= 365
                    }

                    nowYear++
                }
            }


            // Day-of-year difference within the final year; can be negative and corrects the year
            // sums.
            distanceDays += (nowDays - dateTimeDays)

        }

        return distanceDays

    }

    /**
     * 获取最近几天有升级组别的时间
     */
    fun getRecentDaysGroup(): Long {
        // Cache key includes the account id, so each account keeps its own stored end time.
        val cacheKey = getEndTimeKey()
        val cachedTime = SPUtils.getInstance().getLong(cacheKey)
        // A stored value larger than three days in milliseconds is treated as a real timestamp and
        // returned without recalculating, as long as firstEnterTime is set.
        if (cachedTime > (FREETRAIL_DAYS * DAY) && FreeTrailCountDownUtils.getInstance().firstEnterTime > 0) {
            //缓存时间大于免费天数时直接返回存储的
            return cachedTime
        }

        // Pro users get 0 and nothing is cached.
        if (SubscriptionManager.getInstance().isProUser()) {
            return 0L
        }
        if (mUserGroupData == null) {
            val allUserCacheJson = SPUtils.getInstance().getString("key_cache_all_user_groups")
            val type = object : TypeToken<AllUserGroupBean>() {}.type
            mUserGroupData = GsonProvider.getGson().fromJson(allUserCacheJson, type)
        }
        isGroupLoadSuccess = mUserGroupData != null

        val subscribeInfo = SubscriptionManager.getInstance().getSubscribeStateInfo()
                ?: return 0
        // Runs only when the subscribe part exists; otherwise falls through to return 0.
        subscribeInfo.subscribe?.run {

            val proGroupItemId: AllUserGroupBean.Item? = getRecentlyDiscount()
            val distanceTimeByGroup = getDistanceTimeByGroup(proGroupItemId)
            Log.d(TAG, "get2DaysGroup() called  distanceTimeByGroup=$distanceTimeByGroup")
            // The time is persisted only when group data existed; without it the firstEnterTime
            // fallback is returned but not stored.
            if (isGroupLoadSuccess) {
                SPUtils.getInstance().put(cacheKey, distanceTimeByGroup)
            }


            return distanceTimeByGroup
        }

        return 0
    }

    /**
     * 挑选出最近一天有效的推广配置
     */
    private fun getRecentlyDiscount(): AllUserGroupBean.Item? {
        // Like getPromotionItem, but evaluated three days ahead: register days and expiry distance
        // are both shifted by 3, and there is no countdown or expireDays-0 shortcut.
        var resultItem: AllUserGroupBean.Item? = null
        val subscribeState = SubscriptionManager.getInstance().getSubscribeStateInfo() ?: return null
        val subscribeInfo = subscribeState.subscribe ?: return null
        val userStatus = subscribeInfo.userCurrentStatus
        //注册时间根据+3来算
        val registerDays = subscribeInfo.registerDays + 3
        val experDaysDisDay = getDistanceDays(subscribeInfo.expireDate)
        mUserGroupData?.data?.forEach {


            // Example: expireDays 5 with type OVER and 3 days since expiry gives 3+3 >= 5, so the
            // group is caught before it matches today.
            val expiredFlag = if (it.expireDaysType == EXPIRED_TYPE_OVER) {
                //小于服务端配置的天数,返回false 设置的不跳转
                experDaysDisDay + 3 >= it.expireDays
            } else if (it.expireDaysType == EXPIRED_TYPE_LEFT) {

                -experDaysDisDay + 3 <= it.expireDays
            } else {
                false
            }
            val isExpiredCheck: Boolean = expiredFlag


            val subscriptionStatusCheck = if (it.subscriptionStatus != null) {
                val items: List<String> = it.subscriptionStatus.split(",")
                items.contains("" + userStatus)
            } else {
                false
            }

            val registerTimeCheck = when (it.registerDaysType) {
                REGISTER_DAY_THAN -> registerDays >= it.registerDays
                REGISTER_DAY_LESS -> registerDays <= it.registerDays
                REGISTER_DAY_RANGE -> {
                    registerDays >= it.registerDaysBegin && registerDays <= it.registerDaysEnd
                }
                else -> false
            }


            if (it.platform == "1" && isExpiredCheck && subscriptionStatusCheck && registerTimeCheck) {
                if (it.associatedPromotion != null && it.associatedPromotion.isEmpty().not()) {
                    // When two groups qualify, the one whose getDistanceTimeByGroup time comes
                    // first is kept; if either time is 0 the earlier choice stays.
                    if (resultItem != null) {
                        //已经有值,再对比 距离当前较为近的一个
                        val preGroupId = getDistanceTimeByGroup(resultItem)
                        val itemGroupId = getDistanceTimeByGroup(it)

                        if (preGroupId > 0 && itemGroupId > 0) {
                            if (itemGroupId < preGroupId) {  //小的距离当前越近
                                //更近的时间
                                resultItem = it
                            }
                        }
                    } else {
                        resultItem = it
                    }
                }
            }
        }

        return resultItem
    }

    /**
     * Returns 00:00:01 of the local day that falls `days` days after localRealTime; milliseconds
     * are not reset, so up to 999 ms may remain.
     */
    private fun getNextTimeDistance(days: Int): Long {
        val localRealTime = FreeTrailCountDownUtils.getInstance().localRealTime
        val nextTime = localRealTime + (days * DAY)
        //得到这一天的零点后1秒时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = nextTime

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 1)

        Log.d(TAG, "getNextTimeDistance() called with: days = $days realnextTime=$nextTime")

        return calendar.timeInMillis
    }

    /**
     * 获取最近的过期会更改组别的时间,
     */
    fun getDiscountRecentGroupTime(): Long {

        // 999 is the "nothing found" value; it is never <= 2, so it leads to the fixed countdown
        // branch.
        var minPlusDays = 999

        val subscribeState = SubscriptionManager.getInstance().getSubscribeStateInfo()
        // Without subscription info the current time is used, which makes the expiry distance 0.
        val experDays = subscribeState?.subscribe?.expireDate
                ?: System.currentTimeMillis() //看过期时间是否已经过期

        val experDaysDisDay = if (experDays > 0) {
            getDistanceDays(experDays)
        } else {
            0
        }

        val userStatus = SubscriptionManager.getInstance().getSubscribeStateInfo()?.subscribe?.userCurrentStatus
        val registerDays = SubscriptionManager.getInstance().getSubscribeStateInfo()?.subscribe?.registerDays ?: 0 //看注册时间

        mUserGroupData?.data?.forEachIndexed() { index, it ->
            val registerDaysDisDay = when {  //注册时间的差距
                it.registerDaysType == UserGroupHelper.REGISTER_DAY_THAN -> it.registerDays - registerDays //大于
                it.registerDaysType == UserGroupHelper.REGISTER_DAY_RANGE -> it.registerDaysBegin - registerDays
                else -> 0
            }
            val expireEdDaysDisDay = if (it.expireDaysType == EXPIRED_TYPE_OVER) {
                //小于服务端配置的天数,返回false 设置的不跳转
                it.expireDays - experDaysDisDay
            } else {
                0
            }

            // Days to wait until both thresholds are reached; 0 or less means the group either
            // matches already or never will, so it is skipped.
            val addDays = max(registerDaysDisDay, expireEdDaysDisDay)

            Log.d(TAG, "getDiscountRcentGroupId() called with: index = $index, it = $it registerDisDays=$registerDaysDisDay experDisDays=$expireEdDaysDisDay addDays=$addDays")
            if (addDays > 0) { //有0说明,还是按逻辑时间的过期天数跳转是正常逻辑,不需要附加天数
                // Same rules as getPromotionItem, with the expiry distance advanced by addDays.
                val expiredFlag = if (it.expireDays == 0) {
                    true
                } else if (it.expireDaysType == EXPIRED_TYPE_OVER) {
                    //小于服务端配置的天数,返回false 设置的不跳转
                    experDaysDisDay + addDays >= it.expireDays
                } else if (it.expireDaysType == EXPIRED_TYPE_LEFT) {
                    -experDaysDisDay + addDays <= it.expireDays || it.expireDays == 0
                } else {
                    false
                }
                val isExpiredCheck: Boolean = expiredFlag

                val subscriptionStatusCheck = it.subscriptionStatus?.split(",")?.contains("" + userStatus)
                        ?: false

                val registerTimeCheck = when (it.registerDaysType) {
                    REGISTER_DAY_THAN -> it.registerDays + addDays >= it.registerDays
                    REGISTER_DAY_LESS -> it.registerDays + addDays <= it.registerDays
                    REGISTER_DAY_RANGE -> {
                        it.registerDays + addDays >= it.registerDaysBegin && (it.registerDays + addDays) <= it.registerDaysEnd
                    }
                    else -> false
                }
                /**
                 * 条件都满足,并且得到的数不为空
                 */
                if (it.platform == "1" && isExpiredCheck && subscriptionStatusCheck && registerTimeCheck) {
                    if (it.associatedPromotion != null && it.associatedPromotion.isEmpty().not()) {
                        //倒计时未开始的才加入计算
                        if (DiscountCountDownHelper.newInstance.isNotStartCountDown(it.associatedPromotion)) {
                            minPlusDays = min(addDays, minPlusDays)
                            Log.d(TAG, "getDiscountRcentGroupId() called with: index = $index, minPlusDays = $minPlusDays")
                        }
                    }
                }

            }


        }
        Log.d(TAG, "getDiscountRcentGroupId() called  minPlusDays=$minPlusDays ${if (minPlusDays == 999) "未来没有能满足促销的配置" else ""}")
        // Example: minPlusDays 1 gives 00:00:01 tomorrow; 0 gives 00:00:01 today, which may
        // already be past; 3 or more, including 999, gives now plus COUNT_DOWN_TIME.
        val distancePromotionTime: Long = if (minPlusDays <= 2) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_YEAR, minPlusDays)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 1)

            calendar.timeInMillis
        } else {
            System.currentTimeMillis() + DiscountCountDownHelper.COUNT_DOWN_TIME
        }


        return distancePromotionTime
    }

    private fun getEndTimeKey(): String {
        return "${Session.getAllUid()}_getRecentDaysGroupTime"
    }

    /**
     * Duplicates are allowed; the same listener added twice is called twice.
     */
    fun registerFetchListener(listener: GroupHelperListener) {
        if (listeners == null) {
            listeners = ArrayList<GroupHelperListener>()
        }
        listeners!!.add(listener)
    }

    /**
     * remove drops only one occurrence of a duplicated listener.
     */
    fun unregisterFetchListener(listener: GroupHelperListener) {
        listeners?.remove(listener)
    }

    /**
     * Implemented by callers that need to refresh after both fetches succeed; called on whatever
     * thread the ServiceApi callback uses.
     */
    interface GroupHelperListener {
        fun fetchGroupDataSuccess()
    }


}
