/*
 * Builds analytics events for the app's screens and, above all, for the payment dialog, and sends
 * them through AnalyticsHub or AnalyticsHelper. The payment events share state held in the
 * singleton. A show call (j, n or trackInstallTutorialPaymentShow) sets the position, the AB value
 * and the try-days flags, and the later price, click, pay-now and callback events read them. The
 * pay-now call a stores the plan values that the callback b reports. d restores the position saved
 * when the cancel popup opened, and p registers user-level super properties with Sensors and
 * shares the Sensors id with Adjust.
 */
package com.caldebex.fotor.utils

import android.text.TextUtils
import android.util.Log
import com.adjust.sdk.Adjust
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.entity.SubscribeStateResp
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.TrialAbConfig
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.facebook.widget.text.span.Uda.UgohveKjy
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.thirdparty.SensorsThirdParty
import com.sensorsdata.analytics.android.thirdparty.bean.SAThirdPartyName
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.AdjustHelper
import com.tradplus.ads.ob2
import com.tradplus.ads.HomeBannerGuide
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import kotlin.LazyThreadSafetyMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SAHelper protected constructor() : ob2 {

    companion object {
        /**
         * Java callers see this getter as instance(). getInstance and getLazyInstance return the
         * same object, which is created once under a lock on first use.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SAHelper() }

        @JvmStatic
        fun getInstance(): SAHelper = instance

        @JvmStatic
        fun getLazyInstance(): SAHelper = instance

        /**
         * A null or empty source is registered as Store but not saved. Any other value is saved
         * under utm_source and registered as the custom_source super property, so later events
         * carry it. A JSONException while building the object is printed and nothing is
         * registered.
         */
        @JvmStatic
        fun setCustomSource(customsource: String?) {
            var source = customsource
            if (TextUtils.isEmpty(source)) {
                source = "Store"
            } else {
                SPUtils.getInstance().put("utm_source",source)
            }

            try {
                val obj = JSONObject()
                obj.put("custom_source", source)
                SensorsDataAPI.sharedInstance().registerSuperProperties(obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Position of the payment dialog now shown. Every payment-dialog event reports it, and the
     * try-days checks require it to be non-null and free of ai_avatars.
     */
    private var position: String? = null
    /**
     * Position held while the sub_cancel_popup dialog is up; d writes it back and clears it.
     */
    private var savedPosition: String? = null
    var sourceId: String? = null
    /**
     * AB value sent as ab_test. It is recomputed on each dialog show by j, n and
     * trackInstallTutorialPaymentShow.
     */
    private var abTest: String = ""
    /**
     * Chooses the AB source in j and n. Level 1 takes the pop-dialog value with its fallback, and
     * level 2 takes the banner value when it is non-null. The initial -1, or any other level,
     * keeps the payment AB value.
     */
    private var abLevel = -1
    /**
     * Together with trialShown, gates the ab_test_try_days value in a, b, h and i. Both flags
     * start false and are reset by each show call.
     */
    private var tryDaysEnabled = false
    private var trialShown = false
    /**
     * Plan values stored by a, so that the later purchase callback b can report them.
     */
    private var planName: String? = null
    private var planPrice: String? = null
    private var actualPrice: String? = null
    private var promotional: String? = null
    /**
     * Whether the last purchase was a free trial; c reuses it when the caller passes none.
     */
    private var freeTrial = false

    /**
     * Maps the app language to the value sent as current_app_language. Seven languages pass
     * through as they are, Chinese splits by tag prefix with case ignored, and the rest become
     * other. For example, zh-Hant-TW and zh-HK give zh-tw, zh-CN and zh-Hans-HK give zh-cn, and
     * ko-KR gives other.
     */
    private fun getCurrentLanguageCode2(): String {
        val localeList = LanguageUtils.getAppContextLanguage()
        val language = localeList.language
        val country = localeList.country
        val languageTag = localeList.toLanguageTag()
        var languageCode = "other"
        when (language) {
            "en", "fr", "de", "ru", "pt", "es", "ja" -> languageCode = language
            "zh" -> {
                if (languageTag.startsWith("zh-Hant", true) || languageTag.startsWith("zh-tw", true)
                    || languageTag.startsWith("zh-hk", true)) {
                    languageCode = "zh-tw"
                } else {
                    languageCode = "zh-cn"
                }
            }
        }
        LogUtils.d("getCurrentLanguageCode() called language=$language country=$country " +
                "toLanguageTag=$languageTag")
        return languageCode
    }

    fun trackInstallTutorialShow(abValue: String) {
        AnalyticsHub.dispatchEvent("fotor_mobile\$show\$install_tutorials",
                                mapOf("ab_test" to abValue))
    }

    fun trackInstallGuideClick(position: String) {
        AnalyticsHub.dispatchEvent("fotor_mobile\$click\$install_guide",
                                mapOf("button_position" to position))
    }

    /**
     * Forwards to the activityType form with null, so no activity_type key is sent; isAll does not
     * reach the event map.
     */
    fun trackIndexFeaturesClick(
            firstCategory: String,
            featuresName: String?,
            toFunction: Boolean,
            isAll: Boolean): Unit = trackIndexFeaturesClick(firstCategory, featuresName, toFunction, null)

    /** The home page's form: activityType is the running campaign's type, sent when non-empty. */
    fun trackIndexFeaturesClick(
            firstCategory: String,
            featuresName: String?,
            toFunction: Boolean,
            activityType: String?) {
        val map = HashMap<String, Any?>()
        map["first_category"] = firstCategory
        // features_name is left out when null or empty, while first_category and to_function are
        // always sent.
        if (!TextUtils.isEmpty(featuresName)) {
            map["features_name"] = featuresName
        }
        map["to_function"] = toFunction
        if (!activityType.isNullOrEmpty()) {
            map["activity_type"] = activityType
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$fotor_index_features", map)
    }

    fun trackNotification(
        isClick: Boolean,
        location: String,
        batchId: String = "",
        taskId: String = "",
        isAggregation: Boolean = false
    ) {
        // batch_id and task_id default to empty strings, so they are always present; isClick picks
        // both action_type and the event name.
        val map = mutableMapOf<String, Any?>(
            "action_type" to (if (isClick) "click" else "show"),
            "location" to location,
            "batch_id" to batchId,
            "task_id" to taskId,
            "Message_style" to if (isAggregation) "aggregation" else "non_aggregation"
        )
        if (isClick) {
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$notification", map)
        } else {
            AnalyticsHub.dispatchEvent("fotor_mobile\$show\$notification", map)
        }
    }

    fun trackCommunityPersonalClick(buttonPosition: String) {
        AnalyticsHub.dispatchEvent("fotor_mobile\$click\$community_personal_page", mapOf("button_position" to buttonPosition))
    }

    /**
     * ad_id is added only when non-empty. k passes an empty one, so its events never carry the
     * key.
     */
    fun trackPromotionalResource(actionType: String?, position: String?, promotionalId: String?,adId: String?) {
        val map = HashMap<String, Any?>()
        map["action_type"] = actionType
        map["position"] = position
        map["promotional_id"] = promotionalId
        if (!adId.isNullOrEmpty()) {
            map["ad_id"] = adId
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$promotional_resource", map)
    }

    fun setActualPrice(actualPrice: String?) {
        this.actualPrice = actualPrice
    }

    fun setPlanPrice(planPrice: String?) {
        this.planPrice = planPrice
    }

    fun setPlanName(planName: String?) {
        this.planName = planName
    }

    /**
     * Shows the payment dialog from the install tutorial. Unlike j, this does not consult abLevel:
     * whenever the week and original-year layout is off, the pop-dialog AB value or its fallback
     * replaces the payment one. Setting tryDaysEnabled and trialShown here lets the later a, b, h
     * and i events from this dialog carry the try-days value even when no trial price is shown.
     */
    fun trackInstallTutorialPaymentShow(fromGuide: Boolean) {
        val map = HashMap<String, Any?>()
        this.abTest = RemoteConfigManager.getInstance().getPaymentAbTest()
        if (!FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
            val values: String? = RemoteConfigManager.getInstance().getPopDialogAbTest()
            if (values != null && values.isNotEmpty()) {
                this.abTest = values
            } else {
                this.abTest = RemoteConfigManager.getInstance().getPopDialogFallbackAbTest()
            }
        }
        map["ab_test"] = abTest
        map["position"] = "install_tutorials"
        this.position = "install_tutorials"
        this.tryDaysEnabled = true
        this.trialShown = true
        // Here try-days depends only on whether a trial offer exists, not on the plan or the
        // position.
        if (SubscriptionManager.getInstance().hasTrialOffer()) {
            map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
        } else {
            map["ab_test_try_days"] = ""
        }
        AnalyticsHelper.trackEvent("fotor_mobile\$show\$payment_dialog", map)
        AnalyticsHelper.logSingleParam("pro_sub_page_from", "item", "install_tutorials")
    }

    fun trackTutorialVideo(type: String, tutorialId: String, features: List<String?>, videoDuration: Int) {
        val map = mutableMapOf<String, Any?>(
            "action_type" to type,
            "tutorial_id" to tutorialId,
            "features" to features
        )
        // A negative duration leaves video_duration out; zero is still sent.
        if (videoDuration >= 0) {
            map["video_duration"] = videoDuration
        }
        AnalyticsHub.dispatchEvent(UgohveKjy.qjPbw, map)
    }

    /**
     * Reports the pay-now tap and stores the plan values, the free-trial flag and the promotional
     * text that b reads when the purchase result arrives. Try-days needs tryDaysEnabled, a shown
     * trial price or trialShown, a position without ai_avatars and a plan name containing
     * annualplan. For example, after trackInstallTutorialPaymentShow a plan premium_annualplan
     * gets TrialAbConfig.remoteAbValue, while premium_monthly gets an empty string.
     */
    override fun a(
        planName: String?,
        planPrice: String?,
        actualPrice: String?,
        source: String?,
        freeTrial: Boolean,
        promotional: String?
    ) {
        val map = HashMap<String, Any?>()
        map["ab_test"] = abTest
        map["position"] = position
        map["payment_type"] = "Googleplay"
        map["plan_name"] = planName
        map["promotional"] = promotional
        val canTrack = AnalyticsHub.enabled
        // button_position is sub_package only while AnalyticsHub is enabled; otherwise it is
        // empty.
        map["button_position"] = if (canTrack) "sub_package" else ""
        val pos = position
        //如果页面position 为ai_avatars的话传空
        if (tryDaysEnabled && (SubscriptionManager.getInstance()
                .isShowTrialPrice || trialShown) && pos != null && !pos.contains(
                "ai_avatars") && planName != null && planName.contains("annualplan")) {
            map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
        } else {
            map["ab_test_try_days"] = ""
        }

        this.planName = planName
        this.freeTrial = freeTrial
        this.promotional = promotional
        this.planPrice = planPrice
        this.actualPrice = actualPrice

        // The actual price becomes SubscribeDialogUtils.sessionTag, or an empty string when the
        // price is null.
        val customSource = actualPrice ?: ""
        SubscribeDialogUtils.sessionTag = customSource
        AnalyticsHub.dispatchEvent("fotor_mobile\$pay_now\$payment_dialog", map)
    }

    /**
     * Reports the purchase result using the plan values stored by the last a, so a must run first
     * for them to match this purchase. On success the display money is sent to Adjust, scaled by
     * the trial conversion ratio when freeTrial is set. With no state info the ratio is 0.117, so
     * 29.99 is tracked as about 3.509. A null or non-numeric display money counts as 0.0.
     */
    override fun b(isSuccess: Boolean, failReason: String, freeTrial: Boolean) {

        if (isSuccess) {
            this.freeTrial = freeTrial
            // 比例从订阅状态配置中取，未配置时使用默认值
            val info: SubscribeStateResp.SubscribeStateInfo? = SubscriptionManager.getInstance().getSubscribeStateInfo()
            val ratio: Float = info?.getTrailConversionRatio() ?: 0.117f
            val displayMoney =
                    (SubscriptionManager.getInstance().getPruductDisplayMoney(planName,
                                                                              actualPrice)
                             ?: "0") .toDoubleOrNull() ?: 0.0
            LogUtils.d("payCallBack() called with: isSuccess = $isSuccess, failReason = $failReason ratio=$ratio displayMoney=$displayMoney")
            // 如果是trial状态那么成交额乘以比例
            AdjustHelper.trackPurchase(if (this.freeTrial) displayMoney * ratio else displayMoney)
        }
        val map = HashMap<String, Any?>()
        map["ab_test"] = abTest
        map["position"] = position
        map["ab_test_countdown"] = RemoteConfigManager.getInstance().getCountdownAbTest()
        map["plan_name"] = planName
        map["payment_type"] = "Googleplay"
        // plan_display_price uses the list price stored by a, while plan_acutual_price below uses
        // the actual price.
        map["plan_display_price"] =
                SubscriptionManager.getInstance().getPruductDisplayMoney(planName, planPrice)
        map["promotional"] = promotional
        map["is_success"] = if (isSuccess) "true" else "false"
        map["fail_reason"] = failReason
        //如果是trial的话上报0
        map["plan_acutual_price"] = if (this.freeTrial) "0" else SubscriptionManager.getInstance().getPruductDisplayMoney(planName, actualPrice)

        val pos = position
        val plan = planName
        if (tryDaysEnabled && (SubscriptionManager.getInstance()
                .isShowTrialPrice || trialShown) && pos != null && !pos.contains(
                "ai_avatars") && plan != null && plan.contains("annualplan")) {
            map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
        } else {
            map["ab_test_try_days"] = ""
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$callback\$app_payment_dialog", map)
    }

    /**
     * Reuses the free-trial flag stored by the last a or the last successful b.
     */
    override fun c(isSuccess: Boolean, failReason: String) {
        b(isSuccess, failReason, freeTrial)
    }

    /**
     * Restores the position saved when sub_cancel_popup was shown; when nothing is saved, the
     * current position stays.
     */
    override fun d() {
        if (!TextUtils.isEmpty(savedPosition)) {
            this.position = savedPosition
            this.savedPosition = null
        }
    }

    /**
     * Records a dialog show with try-days turned off.
     */
    override fun e(position: String) {
        j(position, false)
    }

    override fun f(abtestlevel: Int) {
        this.abLevel = abtestlevel
    }

    override fun g(): String? {
        return this.position
    }

    /**
     * Reports a button tap on the dialog. Here the annualplan test runs on buttonPosition rather
     * than on a plan name.
     */
    override fun h(buttonPosition: String?, promotional: String?) {
        val map = HashMap<String, Any?>()
        map["ab_test"] = abTest
        map["position"] = position
        map["button_position"] = buttonPosition
        map["promotional"] = promotional
        val pos = position
        if (tryDaysEnabled && (SubscriptionManager.getInstance()
                .isShowTrialPrice || trialShown) && pos != null && !pos.contains(
                "ai_avatars") && buttonPosition != null && buttonPosition.contains("annualplan")) {
            map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
        } else {
            map["ab_test_try_days"] = ""
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$payment_dialog", map)
    }

    /**
     * Sends one show_price event per element of the price list, and an empty array sends nothing.
     * A missing name or promotional reads as an empty string, and an empty name never matches
     * annualplan. Beyond the checks in a, try-days is also withheld while SubscriptionManager
     * reports a free-trial product id. A JSONException on one element is printed and the loop
     * moves on to the next.
     */
    override fun i(jsonArray: JSONArray) {
        LogUtils.d("showPrice() called with: jsonArray = $jsonArray")
        if (jsonArray.length() > 0) {
            val length = jsonArray.length()
            for (i in 0 until length) {
                try {
                    val `object` = jsonArray[i] as JSONObject
                    val productId: String? = `object`.optString("name")
                    val promotional =
                            `object`.optString("promotional")
                    val map = HashMap<String, Any?>()
                    map["ab_test"] = abTest
                    map["position"] = position
                    map["productId"] = productId
                    map["promotional"] = promotional
                    val pos = position
                    if (tryDaysEnabled && (SubscriptionManager.getInstance()
                                    .isShowTrialPrice || trialShown) && pos != null
                            && !pos.contains(
                                "ai_avatars") && productId != null && productId.contains("annualplan")
                            && !SubscriptionManager.getInstance().isFreeTrialProductId()) {
                        map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
                    } else {
                        map["ab_test_try_days"] = ""
                    }
                    AnalyticsHub.dispatchEvent("fotor_mobile\$show_price\$payment_dialog", map)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Records a payment dialog show and resets the try-days state for it: trialShown becomes false
     * and tryDaysEnabled takes the argument. The AB value starts from the payment AB test and,
     * when the week and original-year layout is off, is replaced according to abLevel. The
     * try-days value here ignores trialShown and instead needs the trial price shown and no
     * free-trial product id.
     */
    override fun j(position: String, tryDaysEnabled: Boolean) {
        // sub_cancel_popup 时保存之前的position，之后由d()恢复
        if ("sub_cancel_popup" == position) {
            // Saved before position is overwritten below. A second sub_cancel_popup show before d
            // runs saves sub_cancel_popup itself as the position to restore.
            this.savedPosition = this.position
        }
        this.tryDaysEnabled = tryDaysEnabled
        this.position = position
        this.trialShown = false
        val map: MutableMap<String, Any?> = mutableMapOf("position" to position)
        this.abTest = RemoteConfigManager.getInstance().getPaymentAbTest()
        if (!FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
            if (this.abLevel == 1) {
                val values: String? = RemoteConfigManager.getInstance().getPopDialogAbTest()
                if (values != null && values.isNotEmpty()) {
                    this.abTest = values
                } else {
                    this.abTest = RemoteConfigManager.getInstance().getPopDialogFallbackAbTest()
                }
            } else if (this.abLevel == 2) {
                RemoteConfigManager.getInstance().getBannerAbTest() ?.let { this.abTest = it }
            }
        }
        map["ab_test"] = abTest

        if (tryDaysEnabled && SubscriptionManager.getInstance().isShowTrialPrice
                && !position.contains("ai_avatars") && !SubscriptionManager.getInstance()
                .isFreeTrialProductId()) {
            map["ab_test_try_days"] = TrialAbConfig.remoteAbValue
        } else {
            map["ab_test_try_days"] = ""
        }

        AnalyticsHelper.trackEvent("fotor_mobile\$show\$payment_dialog", map)
        AnalyticsHelper.logSingleParam("pro_sub_page_from", "item", position)
    }

    /**
     * Same as trackPromotionalResource with no ad id.
     */
    override fun k(actionType: String?, position: String?, promotionalId: String?) {
        trackPromotionalResource(actionType, position, promotionalId,"")
    }

    /**
     * Changes the reported position without sending a show event or touching the AB and try-days
     * state.
     */
    override fun l(position: String) {
        this.position = position
    }

    /**
     * Pay-now tap without a source; see a.
     */
    override fun m(
        planName: String?,
        planPrice: String?,
        actualPrice: String?,
        freeTrial: Boolean,
        promotional: String?
    ) {
        a(planName, planPrice, actualPrice, null, freeTrial, promotional)
    }

    /**
     * Records a pro-feature dialog show. The AB value is chosen as in j, try-days is switched off
     * for the later events, and this show event carries promotional but no ab_test_try_days key.
     */
    override fun n(position: String?, promotional: String?) {
        this.position = position
        this.tryDaysEnabled = false
        this.trialShown = false
        val map = HashMap<String, Any?>()
        this.abTest = RemoteConfigManager.getInstance().getPaymentAbTest()
        if (!FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
            if (this.abLevel == 1) {
                val temp: String? = RemoteConfigManager.getInstance().getPopDialogAbTest()
                if (temp != null && temp.isNotEmpty()) {
                    this.abTest = temp
                } else {
                    this.abTest = RemoteConfigManager.getInstance().getPopDialogFallbackAbTest()
                }
            } else if (this.abLevel == 2) {
                RemoteConfigManager.getInstance().getBannerAbTest() ?.let { this.abTest = it }
            }
        }
        map["ab_test"] = abTest
        map["position"] = position
        map["promotional"] = promotional

        AnalyticsHelper.trackEvent("fotor_mobile\$show\$payment_dialog", map)
        AnalyticsHelper.logSingleParam("pro_sub_page_from", "item", position)
    }

    /**
     * Click with an empty promotional value.
     */
    override fun o(buttonPosition: String?) {
        h(buttonPosition, "")
    }

    /**
     * Registers user-level super properties that the Sensors SDK attaches to later events. It then
     * clears Adjust's global callback parameters and shares the current Sensors id and login state
     * with Adjust. A JSONException from any put skips both the registration and the Adjust share.
     */
    override fun p() {
        try {
            val obj = JSONObject()
            obj.put("is_login", Session.isAllSessionOpen())
            // vip_status falls back to 1 when no subscription state or subscribe entry is loaded.
            if (SubscriptionManager.getInstance().getSubscribeStateInfo() != null
                    && SubscriptionManager.getInstance().getSubscribeStateInfo()!!.getSubscribe() != null) {
                obj.put("vip_status", SubscriptionManager.getInstance().getSubscribeStateInfo()!!
                        .getSubscribe()!!.getSaVipStatus())
            } else {
                obj.put("vip_status", 1)
            }
            obj.put("app_channel", "GooglePlay")
            obj.put("current_app_language", getCurrentLanguageCode2())
            val scenarios = HomeBannerGuide.getSafeBannerCategory(
                MmkvStore.getInstance().getInt("guide_label_selected", -1))
            // user_scenarios is added only when the category derived from the stored guide label
            // is non-empty.
            if (scenarios.isNotEmpty()) {
                obj.put("user_scenarios", scenarios)
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(obj)
            //Adjust
            Adjust.removeGlobalCallbackParameters()
            val map = HashMap<String, Any?>()
            map["sensors_distinct_id"] = Session.getAllUid()
            map["sensors_is_login"] = Session.isAllSessionOpen()
            SensorsThirdParty.share(SAThirdPartyName.ADJUST, map)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackDiscoverWorkEvent(position: String?, workId: String?, buttonPosition: String?, creationType: String?) {
        val map = mapOf(
            "position" to position,
            "work_id" to workId,
            "action_type" to "click",
            "button_position" to buttonPosition,
            "creation_type" to creationType
        )
        // A missing position or workId is logged with the caller's stack trace, but the event is
        // still sent.
        if (position.isNullOrEmpty() || workId.isNullOrEmpty()) {
            LogUtils.e("addDiscoverWorkEvent() called with: position = $position, workId = $workId, buttonPosition = $buttonPosition from=${Log.getStackTraceString(Throwable())}")
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$event\$community_work", map)
    }

    fun trackChallengesListClick(status: String, challengesId: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$community_challenge_list",
            mapOf(
                "action_type" to "click",
                "status" to status,
                "challenges_id" to challengesId)
        )
    }

    fun trackCommunityFollow(buttonPosition: String?, position: String?) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$callback\$community_follow",
            mapOf(
                "button_position" to buttonPosition,
                "position" to position)
        )
    }

    /**
     * The optional fields default to null and stay in the map as null values.
     */
    fun trackFcTransaction(
        actionType: String?,
        productTypes: String?,
        workId: String?,
        isSuccess: Boolean? = null,
        failReason: String? = null,
        buttonPosition: String? = null,
    ) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$event\$community_fc_transaction",
            mapOf(
                "action_type" to actionType,
                "product_types" to productTypes,
                "work_id" to workId,
                "is_success" to isSuccess,
                "fail_reason" to failReason,
                "button_position" to buttonPosition)
        )
    }

    /**
     * Sends the deeplink event as organic, with an empty ad id.
     */
    fun openDeeplink(
        scheme: String,
        url: String,
        isFirst: Boolean
    ) {
        trackFeaturesDeeplink(scheme, url, isFirst)
    }

    /**
     * show_type is ad when isAd is set and organic otherwise; adId is sent as given, an empty
     * string by default.
     */
    fun trackFeaturesDeeplink(
        scheme: String,
        url: String,
        isFirst: Boolean,
        isAd: Boolean = false,
        adId: String? = ""
    ) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$features_deeplink",
            mapOf(
                "scheme" to scheme,
                "url" to url,
                "is_first" to isFirst,
                "show_type" to if (isAd) "ad" else "organic",
                "ad_id" to adId,
            )
        )
    }

    // Names that the screens use for the events above (the payment-dialog events are ob2's a..p).

    fun refreshSuperProperties() = p()

    /**
     * Payment dialog show with try-days off, through e.
     */
    fun trackPageShow(position: String) = e(position)

    fun setLocation(position: String) = l(position)

    /**
     * Same as setLocation: both only overwrite the position.
     */
    fun setPopupSource(position: String) = l(position)

    /** Sets the AB level that picks the payment dialog's AB value (see j). */
    fun setSavedPosition(abTestLevel: Int) = f(abTestLevel)

    /**
     * This and trackFeatureEntry are both j under other names.
     */
    fun track(position: String, tryDaysEnabled: Boolean) = j(position, tryDaysEnabled)

    fun trackFeatureEntry(position: String, tryDaysEnabled: Boolean) = j(position, tryDaysEnabled)

    fun trackProFeature(position: String?, promotional: String?) = n(position, promotional)

    fun trackClick(buttonPosition: String?) = o(buttonPosition)

    fun trackPlans(jsonArray: JSONArray) = i(jsonArray)

    fun trackPlanPriceInfo(jsonArray: JSONArray) = i(jsonArray)

    /**
     * trackPurchase, trackProduct and trackSubscribeClick all send the pay-now event through m.
     */
    fun trackPurchase(planName: String?, planPrice: String?, actualPrice: String?, freeTrial: Boolean, promotional: String?) =
        m(planName, planPrice, actualPrice, freeTrial, promotional)

    fun trackProduct(planName: String?, planPrice: String?, actualPrice: String?, freeTrial: Boolean, promotional: String?) =
        m(planName, planPrice, actualPrice, freeTrial, promotional)

    fun trackSubscribeClick(planName: String?, planPrice: String?, actualPrice: String?, freeTrial: Boolean, promotional: String?) =
        m(planName, planPrice, actualPrice, freeTrial, promotional)

    /**
     * Each three-argument form here sends the promotional resource event without ad_id. Among
     * these, logAdmobEvent is the only one that passes an ad id.
     */
    fun track(actionType: String?, position: String?, promotionalId: String?) = k(actionType, position, promotionalId)

    fun trackEvent(actionType: String?, position: String?, promotionalId: String?) = k(actionType, position, promotionalId)

    fun logAdEvent(actionType: String?, position: String?, promotionalId: String?) = k(actionType, position, promotionalId)

    fun trackBannerClick(actionType: String?, position: String?, promotionalId: String?) = k(actionType, position, promotionalId)

    fun logAdmobEvent(actionType: String?, position: String?, promotionalId: String?, adId: String?) =
        trackPromotionalResource(actionType, position, promotionalId, adId)

    fun trackAdEvent(actionType: String?, position: String?, promotionalId: String?) = k(actionType, position, promotionalId)

    /**
     * Goes through the isAll form, so activity_type is never sent.
     */
    fun logEvent(firstCategory: String, featuresName: String?, toFunction: Boolean, isAll: Boolean) =
        trackIndexFeaturesClick(firstCategory, featuresName, toFunction, isAll)

    fun trackGuideSelect(buttonPosition: String) = trackInstallGuideClick(buttonPosition)

    fun trackTutorialClick(type: String, tutorialId: String, features: List<String?>, videoDuration: Int) =
        trackTutorialVideo(type, tutorialId, features, videoDuration)
}
