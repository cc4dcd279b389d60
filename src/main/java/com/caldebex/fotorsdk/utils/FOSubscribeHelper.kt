/*
 * Picks which subscription screen to open, fills its intent extras, and holds shared state that
 * those screens read. genIntent is the central builder. It records the entry position and sends
 * users with a non-empty discount group to the discount activity. Otherwise it targets the store B
 * activity with an EXTRA_TYPE chosen from a local flag, remote config and pro/trial status, then
 * reports a page-show event. handlerGoSubscribe and goAiSubscribeActivity either delegate to
 * genIntent or build a similar intent themselves, while the product and feature list methods
 * return fixed data for the store UI. AnalyticsHub.defaultPage and the bitmap and flag fields are
 * process-wide mutable state with no locking: launch paths set defaultPage before reporting, and
 * showComparison reads fields that other code assigns.
 */
package com.caldebex.fotorsdk.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import kotlin.math.abs

object FOSubscribeHelper {

    /**
     * genIntent and goAiSubscribeActivity put one of these ints under EXTRA_TYPE; the store screen
     * receives exactly one value per launch.
     */
    const val TYPE_YEAR_FREE = 1

    // 免费
    const val TYPE_PRO_FREE = 2

    // 无试用
    const val TYPE_PRO_NO_FREE = 3

    // plus订阅或已是pro用户
    const val TYPE_PRO_PLUS = 4

    // 原价年+周
    const val TYPE_PRO_YEAR_AND_WEEK = 5

    const val TYPE_PRO_YEAR_AND_WEEK_INSTALL = 6

    //  周和年组合
    const val TYPE_PRO_WEEK_YEAR = 7


    const val EXTRA_TYPE = "extra_type"

    /**
     * Boolean extra set to true only by goAiSubscribeActivity, on both of its paths.
     */
    const val EXTRA_TYPE_AIGC = "extra_type_aigc"
    /**
     * This and the constants below are class names passed to ComponentName(context, String), so
     * they resolve inside the caller's package rather than acting as intent actions.
     */
    const val ACTION_DESIGN_STOREB = "com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct"
    private const val ACTION_DESIGN_STORE =
        "com.caldebex.fotorsdk.store.v2.StoreDesignProActivity"
    private const val ACTION_DISCOUNT_ACT =
        "com.caldebex.fotorsdk.store.v2.DisCountActivity"

    private const val ACTION_DISCOUNT_ACT_TEST_B = "com.caldebex.fotorsdk.store.v2.DisCountActivityB"

    /**
     * When this and isOnlyHasDesignProUnDo are both true, showComparison returns false before
     * checking any bitmap.
     */
    @JvmField
    var isNotChangeInDesignPro = false

    /**
     * 判断图像前后是否需要进行对比操作
     */
    fun showComparison(): Boolean {
        // hasChange is false only when both flags are true.
        val hasChange = !(isOnlyHasDesignProUnDo && isNotChangeInDesignPro)
        if (!hasChange) {
            return hasChange
        }
        // A pro source image turns comparison off regardless of the bitmaps.
        if (isProSourceImage) {
            return false
        }
        // Comparison needs both images to have the same aspect ratio within 0.01; multiplying by
        // 1.0f forces float division, since integer division would make 4/3 equal 1. Example:
        // 1000x750 and 800x600 both give 1.3333, a difference of 0, so true; 1000x750 against
        // 1000x740 gives 1.3333 vs 1.3514, a difference of about 0.018, so false.
        val originBp = subscribeOriginTopBitmap
        val targetBp = subscribeTopBitmap
        // A missing or recycled bitmap on either side ends the check with false.
        if (originBp == null || originBp.isRecycled || targetBp == null || targetBp.isRecycled) {
            return false
        }
        //  计算图像比例
        return abs(targetBp.width * 1.0f / targetBp.height - originBp.width * 1.0f / originBp.height) <= 0.01
    }


    /**
     * Read by showComparison; the object keeps the reference, so the bitmap stays reachable until
     * this field is reassigned or cleared.
     */
    @JvmField
    var subscribeOriginTopBitmap: Bitmap? = null
    @JvmField
    var subscribeTopBitmap: Bitmap? = null

    /**
     * isAvatarBusinessPage returns true only when this is true and p().g() equals "ai_avatars";
     * genIntent then skips TYPE_PRO_FREE.
     */
    var isAvatarBusinessType: Boolean = false
    var subscribePageLottieData: MainRecommendData? = null
    @JvmField
    var isOnlyHasDesignProUnDo: Boolean = false
    /**
     * When true, showComparison returns false without comparing bitmaps.
     */
    @JvmField
    var isProSourceImage: Boolean = false

    var officialColor: String? = null
    var buttonColor: String? = null

    @JvmStatic
    @JvmOverloads
    fun genIntent(
        context: Context?,
        type: String?,
        position: String?,
        skipDiscount: Boolean = false
    ): Intent? {
        // Only a null context yields null, so callers that have already checked context can pass
        // the result straight to startActivity.
        if (context == null) {
            return null
        }

        (context.applicationContext as xa2).j().t()
        // Runs before the discount decision, so the position is recorded even when the discount
        // intent is returned.
        refreshPosition(position, context)
        // An empty first value means no discount group; the second value lets plus-type requests
        // still reach the discount page.
        val discountInfo = UserGroupHelper.getInstance().checkUserGroupType2()
        // Example: type "designplus" with pair ("g1", false) falls through to the store page,
        // while type null with the same pair opens the discount page because goPlus(null) is
        // false.
        if (!skipDiscount && !TextUtils.isEmpty(
                discountInfo.first
            ) && (!goPlus(type) || discountInfo.second)
        ) {
            val discountComponentName = ComponentName(
                context, ACTION_DISCOUNT_ACT_TEST_B
            )
            // The discount intent gets no action, leaves defaultPage unchanged and sends no
            // pro_sub_page_show report; it calls f(2), whereas the store path calls f(1).
            return Intent().apply {
                putExtra("discount_value_local_user_groupId", discountInfo.first)
                putExtra("value_discount_position", position)
                putExtra(
                    "discount_is_festival",
                    UserGroupHelper.getInstance().isFestival
                )
                putExtra(
                    "discount_value_user_groupId",
                    discountInfo.first
                )
                component = discountComponentName
            }.also {
                //  同时更新用户
                UserGroupHelper.getInstance().getAllGroupData()
                (context.applicationContext as xa2).p().f(2)
            }
        }
        // The store path also calls getAllGroupData, so it runs on both branches.
        UserGroupHelper.getInstance().getAllGroupData()

        val componentName = ComponentName(
            context, ACTION_DESIGN_STOREB
        )
        val intent = Intent()
        intent.component = componentName
        AnalyticsHub.defaultPage = "general_page_3"
        // These are exact matches, unlike goPlus: type "plus_x" counts as plus above, yet still
        // enters this pro-type chain. Order matters: the local flag outranks remote week config,
        // which outranks free-trial eligibility.
        if (!TextUtils.equals(type, "designplus") && !TextUtils.equals(
                type,
                "plus"
            ) && !SubscribeManager.getInstance().isProUser
        ) {
            if (isShowWeekProAndOriginYearPro()) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_YEAR_AND_WEEK)
            } else if (RemoteConfigManager.getInstance().isWeekProEnabled) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_WEEK_YEAR)
            } else if (SubscribeManager.getInstance()
                    .canShowFreeTrial() && !isAvatarBusinessPage(context)
            ) {
                // Avatar business pages never get the trial layout here; goAiSubscribeActivity
                // skips this check.
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_FREE)
            } else {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_NO_FREE)
            }
        } else {
            intent.putExtra(EXTRA_TYPE, TYPE_PRO_PLUS)
        }
        // This call reads AnalyticsHub.defaultPage, so the assignment above must come first.
        AnalyticsHub.reportSingle(
            "pro_sub_page_show",
            "show",
            AnalyticsHub.defaultPage
        )
        // A null or empty position skips f(1) and j, matching refreshPosition, which also does
        // nothing in that case.
        if (!position.isNullOrEmpty()) {
            val positionStore = (context.applicationContext as xa2).p()
            positionStore.f(1)
            positionStore.j(position, true)
        }
        intent.action = Intent.ACTION_VIEW
        return intent
    }

    @JvmStatic
    fun isAvatarTypePage(context: Context): Boolean {
        // TextUtils.equals returns false when g() is null, because the literal is non-null.
        return TextUtils.equals(
            (context.applicationContext as xa2).p().g(),
            "ai_avatars"
        )
    }

    /**
     * 读取是否展示周订阅 + 原价年订阅的本地标记
     */
    @JvmStatic
    fun isShowWeekProAndOriginYearPro(): Boolean {
        // A missing key reads as false, so the week-plus-year layout appears only after true has
        // been stored under this key.
        val isAdjustWeekPro =
            SPUtils.getInstance().getBoolean("adjust_user_week_subscribe", false)
        return isAdjustWeekPro
    }

    /**
     * 年订阅 + 周订阅商品
     */
    @JvmStatic
    fun getWeekProAndOriginYearPro(): List<Store2Product> {
        // The annual product comes first and the weekly one second; the annual id follows remote
        // config rather than trial eligibility.
        val list = ArrayList<Store2Product>(2)
        list.add(Store2Product().apply {
            productId = if (RemoteConfigManager.getInstance().isOriginalYearEnabled) {
                "fotor.subscribe.pro.annualplan.original"
            } else {
                "fotor.subscribe.pro.annualplan.7days"
            }
        })
        list.add(Store2Product().apply {
            productId = "fotor.subscribe.pro.weekplan"
        })
        return list
    }

    /**
     * 年 + 周组合
     */
    @JvmStatic
    fun getYearAndWeekProducts(): List<Store2Product>? {
        // Declared nullable but always returns two items; the seven-day annual id is chosen only
        // when a free trial can be shown.
        val list = ArrayList<Store2Product>(2)
        list.add(Store2Product().apply {
            productId = if (SubscribeManager.getInstance().canShowFreeTrial()) {
                "fotor.subscribe.pro.annualplan.7days"
            } else {
                "fotor.subscribe.pro.annualplan.original"
            }
        })
        list.add(Store2Product().apply {
            productId = "fotor.subscribe.pro.weekplan"
        })
        return list
    }

    fun getPlusFeaturesList(context: Context): List<GuideSubscribeFeature> {
        val textArray = listOf(
            R.string.pro_plus_top_more_credits,
            R.string.pro_plus_top_video_remove,
            R.string.fotor_guide_c_feature_3,
            R.string.fotor_feature_super_resolution,
            R.string.fotor_feature_goart,
            R.string.fotor_feature_face_unblur,
            R.string.pro_plus_top_text2video,
            R.string.fotor_feature_magic_remove,
            R.string.pro_plus_top_video_enhancer,
            R.string.fotor_feature_ai_replace,
            R.string.pro_plus_top_ai_makeup
        )

        val drawables = listOf(
            R.drawable.pro_plus_top_credits,
            R.drawable.pro_plus_top_video_remover,
            R.drawable.pro_plus_top_bg_remove,
            R.drawable.pro_plus_top_super_resolution,
            R.drawable.pro_plus_top_go_art,
            R.drawable.pro_plus_top_face_unblur,
            R.drawable.pro_plus_top_text2video,
            R.drawable.pro_plus_top_object_remove,
            R.drawable.pro_plus_top_video_enhancer,
            R.drawable.pro_plus_top_ai_fill,
            R.drawable.pro_plus_top_ai_makeup
        )
        val list = mutableListOf<GuideSubscribeFeature>()
        // textArray and drawables pair up by index, 11 entries each; if drawables is shorter this
        // throws IndexOutOfBoundsException, and if it is longer the extra entries are dropped.
        for (i in textArray.indices) {
            list.add(GuideSubscribeFeature(context.getString(textArray[i]), drawables[i]))
        }
        return list
    }

    fun getFeaturesList(context: Context): List<GuideSubscribeFeature> {
        val textArray = listOf(
            R.string.fotor_feature_magic_remove,
            R.string.fotor_feature_super_resolution,
            R.string.fotor_feature_ai_baby_generator,
            R.string.fotor_feature_ai_extender,
            R.string.fotor_feature_ai_replace,
            R.string.fotor_guide_c_feature_1,
            R.string.main_item_ai_tools,
            R.string.fotor_guide_c_feature_2,
            R.string.fotor_guide_c_feature_3,
            R.string.fotor_guide_c_feature_4,
            R.string.fotor_feature_colorize,
            R.string.fotor_guide_c_feature_5,
            R.string.fotor_guide_c_feature_6,
            R.string.fotor_guide_c_feature_7,
            R.string.fotor_guide_c_feature_10
        )

        val drawables = listOf(
            R.drawable.pic_subscribe_magic_remove,
            R.drawable.pic_subscribe_super_resolution,
            R.drawable.pic_subscribe_ai_baby_generator,
            R.drawable.pic_subscribe_ai_extender,
            R.drawable.pic_subscribe_ai_replace,
            R.drawable.fotor_guide_c_feature_1,
            R.drawable.pic_subscribe_aitools,
            R.drawable.pic_subscribe_goart,
            R.drawable.pic_subscribe_bg_remover,
            R.drawable.pic_subscribe_beauty,
            R.drawable.pic_subscribe_colorize,
            R.drawable.fotor_guide_c_feature_5,
            R.drawable.fotor_guide_c_feature_6,
            R.drawable.fotor_guide_c_feature_7,
            R.drawable.fotor_guide_c_feature_10
        )
        val list = mutableListOf<GuideSubscribeFeature>()
        // Same index pairing as getPlusFeaturesList, with 15 entries in each list.
        for (i in textArray.indices) {
            list.add(GuideSubscribeFeature(context.getString(textArray[i]), drawables[i]))
        }
        return list
    }

    /**
     * Substring match: "plus" and "designplus" give true, while null and "" give false.
     */
    private fun goPlus(type: String?): Boolean {
        if (type == null) {
            return false
        }
        return type.contains("plus")
    }


    @JvmStatic
    fun handlerGoSubscribe(context: Context?, type: String?, isTrial: Boolean, position: String?) {
        if (context == null) {
            return
        }
        // The remote config value selects between the store B flow and the older design store
        // page.
        val abType = RemoteConfigManager.getInstance().config.getString("android_sub_page_general")
        refreshPosition(position, context)
        // An empty value or type_B delegates to genIntent, which records the position and sets
        // defaultPage again and may return the discount intent; isTrial is ignored on this path.
        if (TextUtils.isEmpty(abType) || TextUtils.equals(abType, "android_sub_page_general_type_B")) {
            AnalyticsHub.defaultPage = "general_page_3"
            context.startActivity(genIntent(context, type, position))
            return
        }

        // Older store path: it never checks the discount group and is reached only when abType is
        // non-empty and not type_B.
        val storeComponentName = ComponentName(
            context, ACTION_DESIGN_STORE
        )
        val intent = Intent()
        intent.component = storeComponentName
        intent.action = "android.intent.action.VIEW"
        if (isTrial) {
            intent.putExtra(
                "extra_show_trial", true
            )
        }
        // Only pro users get an EXTRA_TYPE here; everyone else opens the page without that extra.
        if (SubscribeManager.getInstance().isProUser) {
            intent.putExtra(EXTRA_TYPE, TYPE_PRO_PLUS)
        }
        // Set before reporting, and the report below passes the same literal directly.
        AnalyticsHub.defaultPage = "general_page_1"
        AnalyticsHub.reportSingle(
            "pro_sub_page_show",
            "show",
            "general_page_1"
        )
        context.startActivity(intent)
    }

    /**
     * 从AI功能页打开订阅页，并带上EXTRA_TYPE_AIGC标记
     */
    @JvmStatic
    @JvmOverloads
    fun goAiSubscribeActivity(context: Context?, position: String?, isClearTop: Boolean = false) {
        if (context == null) {
            return
        }
        refreshPosition(position, context)
        // An empty result builds the store B intent inline. Otherwise genIntent runs with type "",
        // which opens the discount page whenever checkUserGroupType2's first value is non-empty,
        // because "" never contains "plus".
        if (TextUtils.isEmpty(UserGroupHelper.getInstance().checkUserGroupType())) {
            val intent = Intent()
            val componentName = ComponentName(context, ACTION_DESIGN_STOREB)
            intent.component = componentName
            AnalyticsHub.defaultPage = "general_page_3"
            intent.putExtra(EXTRA_TYPE_AIGC, true)
            if (isClearTop) {
                // Assigning flags replaces any earlier flags with NEW_TASK plus MULTIPLE_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            }
            // Same priority order as genIntent, but without the avatar business check.
            if (isShowWeekProAndOriginYearPro()) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_YEAR_AND_WEEK)
            } else if (RemoteConfigManager.getInstance().isWeekProEnabled) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_WEEK_YEAR)
            } else if (SubscribeManager.getInstance().canShowFreeTrial()) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_FREE)
            } else {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_NO_FREE)
            }
            // Runs after the chain, so a pro user always ends with TYPE_PRO_PLUS under the same
            // key.
            if (SubscribeManager.getInstance().isProUser) {
                intent.putExtra(EXTRA_TYPE, TYPE_PRO_PLUS)
            }
            AnalyticsHub.reportSingle(
                "pro_sub_page_show",
                "show",
                AnalyticsHub.defaultPage
            )

            if (!position.isNullOrEmpty()) {
                val positionStore = (context.applicationContext as xa2).p()
                positionStore.f(1)
                positionStore.j(position, true)
            }
            intent.action = Intent.ACTION_VIEW
            context.startActivity(intent)
            return
        }


        val intent = genIntent(
            type = "",
            position = position,
            context = context
        )
        // putExtra returns the same intent, so flags land on the intent that is started; nothing
        // runs if genIntent returned null.
        intent?.putExtra(EXTRA_TYPE_AIGC, true)?.let {
            if (isClearTop) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            }
        }
        // The intent is non-null here, because genIntent returns null only for a null context,
        // which was rejected above.
        context.startActivity(intent)
    }

    /**
     * Does nothing for a null or empty position or a null context; otherwise passes the position
     * to l() on the object from p().
     */
    private fun refreshPosition(position: String?, context: Context?) {
        if (position.isNullOrEmpty() || context == null) {
            return
        }
        val positionStore = (context.applicationContext as xa2).p()
        positionStore.l(position)
    }


    fun goOriginalPro(context: Activity, position: String?) {
        refreshPosition(position, context)
        // Unlike genIntent, this path calls j but not f(1) or f(2).
        if (!position.isNullOrEmpty()) {
            val positionStore = (context.applicationContext as xa2).p()
            positionStore.j(position, true)
        }

        // The caller must pass a FragmentActivity, or this cast throws ClassCastException; the
        // link targets the moreSubscriptionLocal host with sendShowEvent=false.
        JumpHelper.jump(
            context as FragmentActivity,
            String.format("fotor://%s?sendShowEvent=false", "moreSubscriptionLocal")
        )
    }

    fun isAvatarBusinessPage(context: Context): Boolean {
        val positionStore = (context.applicationContext as xa2).p()
        LogUtils.d(
            "isAvatarBusinessPage() called with: context = [$context] isAvatarBusinessType=$isAvatarBusinessType"
        )
        // Requires both the "ai_avatars" match and the isAvatarBusinessType flag; the log line
        // runs on every call.
        return TextUtils.equals(
            positionStore.g(),
            "ai_avatars"
        ) && isAvatarBusinessType
    }
}
