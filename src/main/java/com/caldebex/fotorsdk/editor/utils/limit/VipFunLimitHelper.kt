/*
 * Limits how often users without a subscription can use certain editing features, and offers a
 * subscription once a limit is reached. One shared instance from getInstance holds a
 * FunLimitManager configured in init, plus a DayLimitManager used only when recording two AI
 * features. checkFeatureAccess or checkCutoutAccess decides access and, on refusal, shows a
 * dialog. Its buttons go through handleDialogResult, either to the callback stored by bindCallback
 * or to a lambda that sets subscribeRequested and opens the store. bindCallback hands over and
 * resets the flags a check set. recordUsage and recordFeatureUsage count a use, and a pending-open
 * flag is kept in SharedPreferences.
 */
package com.caldebex.fotorsdk.editor.utils.limit

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.tradplus.ads.xa2
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.backgroundblur.BgBlurFeature
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.AdjustFeature
import com.caldebex.fotorsdk.editor.feature.BorderFeature
import com.caldebex.fotorsdk.editor.feature.CropFeature
import com.caldebex.fotorsdk.editor.feature.DistortFeature
import com.caldebex.fotorsdk.editor.feature.EnhanceFeature
import com.caldebex.fotorsdk.editor.feature.FxEffectV2Feature
import com.caldebex.fotorsdk.editor.feature.RecipeFeature
import com.caldebex.fotorsdk.editor.feature.RetouchSkinFeature
import com.caldebex.fotorsdk.editor.feature.RotateFeature
import com.caldebex.fotorsdk.editor.feature.ScenesFeature
import com.caldebex.fotorsdk.editor.feature.StickersFeature
import com.caldebex.fotorsdk.editor.feature.SuperResolutionFeature
import com.caldebex.fotorsdk.editor.feature.TextFeature
import com.caldebex.fotorsdk.editor.feature.TiltShiftFeature
import com.caldebex.fotorsdk.editor.feature.TonyEnhanceFeature
import com.caldebex.fotorsdk.editor.feature.aiextender.AIExtenderFeature
import com.caldebex.fotorsdk.editor.feature.aifill.AiFillFeature
import com.caldebex.fotorsdk.editor.feature.background.BackgroundFeature
import com.caldebex.fotorsdk.editor.feature.beauty.clone.CloneFeature
import com.caldebex.fotorsdk.editor.feature.beauty.eye.EyeFeature
import com.caldebex.fotorsdk.editor.feature.beauty.eye.FreckleFeature
import com.caldebex.fotorsdk.editor.feature.beauty.shape.ShapeFeature
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinFeature
import com.caldebex.fotorsdk.editor.feature.beauty.skin.ToothFeature
import com.caldebex.fotorsdk.editor.feature.beauty.skin.WrinkleFeature
import com.caldebex.fotorsdk.editor.feature.colorrize.ColorRizeFeature
import com.caldebex.fotorsdk.editor.feature.cutout.AiBackgroundFeature
import com.caldebex.fotorsdk.editor.feature.cutout.BgRemoveFeature
import com.caldebex.fotorsdk.editor.feature.cutout.ColorSplashFeature
import com.caldebex.fotorsdk.editor.feature.cutout.CutoutBaseFeature
import com.caldebex.fotorsdk.editor.feature.cutout.DoubleExposureFeature
import com.caldebex.fotorsdk.editor.feature.cutout.DoutoneFeature
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurFeature
import com.caldebex.fotorsdk.editor.feature.goart.GoArtFeature
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicFeature
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterFeature
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoverFeature
import com.caldebex.fotorsdk.editor.feature.oldphotorestorer.OldPhotoRestorerFeature
import com.caldebex.fotorsdk.editor.feature.overlay.OverlayFeature
import com.caldebex.fotorsdk.editor.feature.resize.ResizeFeature
import com.caldebex.fotorsdk.editor.feature.shape.ShapeCropFeature
import com.caldebex.fotorsdk.editor.feature.utils.FeatureKeys
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.tradplus.ads.AnalyticsHub

import kotlin.LazyThreadSafetyMode

/**
 * 统一管理各功能的次数限制 + 升级弹窗 + 订阅回调。
 */
class VipFunLimitHelper private constructor() {

    // region 限制规则配置

    /**
     * 各功能限制规则配置
     */
    private val cutoutLimiter = FunLimitManager()
    /**
     * Only reached through getLimiterFor, for AIExtenderFeature and AiFillFeature when recording
     * usage; checkFeatureAccess consults cutoutLimiter for every type.
     */
    private val aiLimiter = DayLimitManager()

    // 单功能：每项 1 次
    private val singleUseFeatures = arrayListOf(
        OneFunLimitInfo(FotorFeaturesFactory.FeatureType.MAGIC_REMOVE, 1),
        OneFunLimitInfo(FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION, 1),
        OneFunLimitInfo(FotorFeaturesFactory.FeatureType.OLD_PHOTO_RESTORER, 1),
        OneFunLimitInfo(FotorFeaturesFactory.FeatureType.BEAUTY_AI, 1),
        OneFunLimitInfo(FotorFeaturesFactory.FeatureType.FACE_UNBLUR, 1),
    )

    // 分组：抠图相关功能同一组共 10 次
    private val groupedFeatures = arrayListOf(
        FeatureLimitGroup(
            arrayListOf(
                FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER,
                FotorFeaturesFactory.FeatureType.AI_BACKGROUND,
                FotorFeaturesFactory.FeatureType.COLOR_SPLASH,
                FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE,
                FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR,
                FotorFeaturesFactory.FeatureType.DUOTONE,
            ), 10, "key_cut_out"
        )
    )

    // 按功能编号限制
    private val timedFeatures = arrayListOf(
        FunCountLimit(1, 10, "key_cut_out"),
        FunCountLimit(2, 10, "key_cut_out"),
        FunCountLimit(3, 10, "key_cut_out"),
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the three lists
     * above are already built here; moving this block above them would pass null.
     */
    init {
        cutoutLimiter.setFeatureLimits(singleUseFeatures)
        cutoutLimiter.setGroupLimits(groupedFeatures)
        cutoutLimiter.setIdLimits(timedFeatures)
    }

    // endregion

    // region 回调以及各类状态

    private val dialogTag = "showGoSubscribeDialog"

    // 外部回调，弹窗取消时也会触发
    private var callback: ((goSub: Boolean, direct: Boolean) -> Unit)? = null

    // 是否已从限制弹窗点击订阅
    private var subscribeRequested = false

    // 是否直接弹订阅页
    private var directSubscribe = false

    // endregion

    // region APIs

    fun checkCutoutAccess(context: Context, strongCode: Int): Boolean {
        // Pro users pass with no counting and no dialog, and this method leaves subscribeRequested
        // and directSubscribe as they were.
        if (SubscriptionManager.getInstance().isProUser) return true

        // Codes 1, 2 and 3 are configured in timedFeatures with a limit of 10 under the same key
        // string as the cutout group.
        val allow: Boolean = cutoutLimiter.canUseById(strongCode)
        // Reset so a following bindCallback reports only what happened after this check.
        subscribeRequested = false
        if (!allow) {
            // isDirect is false here, so a later cancel reports direct as false.
            showLimitDialog(context, false, "cutout") {
                // Runs only when the positive button is pressed, after the check has already
                // returned false.
                subscribeRequested = true
                StoreNavigator.openStore(context, PluginTypeUtils.toolTypeId, true)
                // getCategory gives "cutout" for codes 1 to 3 and an empty string otherwise,
                // making the event name "timeout_".
                val category: String = getCategory(strongCode)
                // The cast throws ClassCastException if the application object is not an xa2.
                val appContext = context.applicationContext as xa2
                // The second argument is true when the user group type string is null or empty.
                appContext.p()
                    .j(
                        "timeout_$category",
                        TextUtils.isEmpty(UserGroupHelper.getInstance().checkUserGroupType())
                    )
            }
        }
        // True lets the caller go on; the use is counted only by a separate recordUsage call.
        return allow
    }

    fun checkFeatureAccess(context: Context, feature: AbstractFeature): Boolean {
        // Reset before the pro check, so a pro user's later bindCallback receives false and false.
        subscribeRequested = false
        directSubscribe = false

        if (SubscriptionManager.getInstance().isProUser) return true
        val type: FotorFeaturesFactory.FeatureType? = getFeatureType(feature)
        // Features that getFeatureType does not map are never limited.
        if (type == null) return true

        // Always the cutout limiter, even for AIExtenderFeature and AiFillFeature, which
        // recordFeatureUsage counts with aiLimiter.
        val limiter: FunLimitManager = cutoutLimiter
        // True for every type except MAGIC_REMOVE, OVERLAY and TILT_SHIFT; for example
        // SUPER_RESOLUTION gives true and MAGIC_REMOVE gives false. It is set even when access is
        // allowed.
        directSubscribe =
            type != FotorFeaturesFactory.FeatureType.MAGIC_REMOVE && type != FotorFeaturesFactory.FeatureType.OVERLAY && type != FotorFeaturesFactory.FeatureType.TILT_SHIFT
        // Single-use types are configured with 1 use each, and the six cutout types with 10 in one
        // group.
        val allow: Boolean = limiter.canUse(type)

        if (!allow) {
            // Analytics position for the dialog. Any feature not listed, such as BgRemoveFeature
            // or AdjustFeature, falls through to "cutout".
            val position: String = if (feature is SuperResolutionFeature) "super_resolution"
            else if (feature is ObjectRemoverFeature) "magic_remove"
            else if (feature is FaceUnblurFeature) "face_unblur"
            else if (feature is OldPhotoRestorerFeature) "old_photo_restorer"
            else if (feature is RetouchSkinFeature) "ai_retouch"
            else "cutout"

            // The current directSubscribe is captured as isDirect for the cancel path.
            showLimitDialog(context, directSubscribe, position) {
                // Read by the next bindCallback call.
                subscribeRequested = true
                // Remembered so the feature is opened on return once the user has subscribed.
                setPendingOpenFeature(context, true)
                // Same rule as above, negated form; it restores the value for this type in case
                // another check reset the field while the dialog was open.
                directSubscribe =
                    !(type == FotorFeaturesFactory.FeatureType.MAGIC_REMOVE || type == FotorFeaturesFactory.FeatureType.OVERLAY || type == FotorFeaturesFactory.FeatureType.TILT_SHIFT)
                StoreNavigator.openStore(context, PluginTypeUtils.toolTypeId, true)
                // Reported on every subscribe tap from this dialog, whatever the feature.
                AnalyticsHub.reportSingle("edit_adjust_apply_success", "item", "pro")
                // Every CutoutBaseFeature subclass reports "cutout"; other types use FeatureKeys,
                // whose result may be null.
                val category: String? = if (feature is CutoutBaseFeature<*>) {
                    "cutout"
                } else {
                    FeatureKeys.INSTANCE.getFeatureKey(type)
                }
                // When no key exists, no timeout event is sent, but the store is still opened.
                if (category != null) {
                    val appContext = context.applicationContext as xa2
                    appContext.p().j(
                        "timeout_${category}",
                        TextUtils.isEmpty(UserGroupHelper.getInstance().checkUserGroupType())
                    )
                }
            }
        }
        return allow
    }

    /**
     * 提交前置拦截Dialog
     */
    fun checkSubmitAccess(context: Context, isPro: Boolean, isDialog: Boolean, position: String?): Boolean {
        // The pro branch never consults the limiters.
        if (SubscriptionManager.getInstance().isProUser) {
            // Passes pro users with no active trial, or with auto-renew on; only trial users who
            // do not auto-renew go further.
            if (!SubscriptionManager.getInstance().isTrialActive || SubscriptionManager.getInstance().isAutoRenewing()) {
                return true
            }
            // Trial users also pass when the caller sets isPro.
            if (isPro) return true
            // Otherwise a non-cancelable dialog with the no-VIP submit tip is built.
            CommonFotorAlertDialog
                .createWithOptions(
                    ToastUtils2.context.getString(R.string.my_task_work_dialog_title),
                    context.getString(R.string.object_remove_submit_tip_no_vip),
                    ToastUtils2.context.getString(R.string.stringCancel),
                    ToastUtils2.context.getString(R.string.saved_fotor_pro_button)
                ).also { dialog ->
                    dialog.isCancelable = false
                    // Only the positive button acts, opening the subscription page with position
                    // plus "_alert".
                    dialog.setClickListener { d: DialogInterface?, w: Int -> goOriginalPro(context, position, d, w) }
                }.also { dialog ->
                    if (context is FragmentActivity) {
                        // With a non-FragmentActivity context no dialog appears, yet the method
                        // still returns false.
                        dialog.show(context.getSupportFragmentManager(), dialogTag)
                    }
                }
            return false
        } else {
            // 非Pro用户，提交使用拉起订阅页
            if (isDialog) {
                // The cast throws ClassCastException if the context is not an Activity. The
                // position is passed without the "_alert" suffix.
                FOSubscribeHelper.goOriginalPro(context as Activity, position)
            } else {
                // Opens the subscription page with an empty second argument and the given
                // position.
                context.startActivity(FOSubscribeHelper.genIntent(context, "", position))
            }
            // Users without pro are always refused at submit, regardless of remaining counts.
            return false
        }
    }

    /**
     * True while a feature refused by its limit waits for the user to come back subscribed.
     */
    fun isPendingOpenFeature(context: Context?): Boolean {
        // A null context gives false. The flag lives in an app-private prefs file, so it survives
        // restarts until cleared.
        return context?.getSharedPreferences(PENDING_SP_NAME, Context.MODE_PRIVATE)
            ?.getBoolean(KEY_PENDING_OPEN, false) ?: false
    }

    /**
     * Call once the pending feature has been opened, or it will be reported as pending again.
     */
    fun clearPendingOpenFeature(context: Context?) {
        setPendingOpenFeature(context, false)
    }

    private fun setPendingOpenFeature(context: Context?, pending: Boolean) {
        // apply() writes asynchronously. A null context does nothing.
        context?.getSharedPreferences(PENDING_SP_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(KEY_PENDING_OPEN, pending)?.apply()
    }

    fun clearCallback() {
        // After this, the cancel button of an open limit dialog invokes nothing.
        this.callback = null
    }

    fun dismissLimitDialog(context: Context) {
        // Only dialogs added through a FragmentActivity's fragment manager can be found.
        if (context is FragmentActivity) {
            // The submit dialog uses the same tag, so it is dismissed too.
            val dialog: Fragment? = context.getSupportFragmentManager().findFragmentByTag(dialogTag)
            val fotorAlertDialog: CommonFotorAlertDialog? =
                if (dialog is CommonFotorAlertDialog) dialog else null
            if (fotorAlertDialog != null) {
                fotorAlertDialog.dismiss()
            }
        }
    }

    fun isLimitDialogShowing(context: Context): Boolean {
        if (context is FragmentActivity) {
            val dialog: Fragment? = context.getSupportFragmentManager().findFragmentByTag(dialogTag)
            // Also true while the submit dialog from checkSubmitAccess is shown, since both share
            // dialogTag.
            return dialog is CommonFotorAlertDialog
        }
        return false
    }

    /**
     * 获取最终回调，并重置内部状态
     */
    fun bindCallback(callBack: (goSub: Boolean, direct: Boolean) -> Unit) {
        // Stored for later cancel clicks, which invoke it with true and the dialog's isDirect.
        this.callback = callBack
        // Invoked at once with the flags from the last check. For example, a refused
        // SuperResolutionFeature check followed directly by this call gives false, true.
        callBack(this.subscribeRequested, this.directSubscribe)

        // Reset so the same result is not reported twice.
        subscribeRequested = false
        directSubscribe = false
    }

    /**
     * 扣次使用
     */
    fun recordUsage(strongCode: Int) {
        // Counts against the code-based limits configured in init.
        cutoutLimiter.recordUsageById(strongCode)
    }

    /**
     * 扣次使用
     */
    fun recordFeatureUsage(feature: AbstractFeature) {
        // AI extender and AI fill are counted by aiLimiter, all others by cutoutLimiter.
        val limiter: FeatureUsageListener = getLimiterFor(feature)
        val type: FotorFeaturesFactory.FeatureType? = getFeatureType(feature)
        // Unmapped features are not counted, matching checkFeatureAccess letting them through.
        if (type != null) {
            limiter.recordUsage(type)
        }
    }

    /**
     * 埋点
     */
    fun trackClick(actionType: String, position: String, buttonPosition: String? = "") {
        // The dollar signs are escaped so they stay literal in the event name. A null
        // buttonPosition is passed through unchanged.
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_impression\$edit_timeout_popup",
            mapOf(
                "action_type" to actionType,
                "position" to position,
                "button_position" to buttonPosition
            )
        )
    }

    // endregion

    // region private

    /**
     * 次数用完时弹出订阅提示Dialog
     */
    private fun showLimitDialog(context: Context, isDirect: Boolean, position: String, callBack: () -> Unit) {
        // Tracked before building the dialog, so it is sent even when no dialog can be shown.
        trackClick("show", position)
        CommonFotorAlertDialog.createWithOptions(
            ToastUtils2.context.getString(R.string.my_task_work_dialog_title),
            ToastUtils2.context.getString(R.string.network_limited_content),
            ToastUtils2.context.getString(R.string.stringCancel),
            ToastUtils2.context.getString(R.string.my_task_subscribe)
        ).apply {
            // With isCancelable false, back press and outside taps do not close it, so only the
            // buttons end it.
            this.isCancelable = false
            // Routes both buttons to handleDialogResult with this dialog's position and isDirect.
            this.setClickListener { d: DialogInterface?, w: Int ->
                handleDialogResult(
                    callBack,
                    this@VipFunLimitHelper,
                    position,
                    isDirect,
                    d,
                    w
                )
            }
        }.apply {
            if (context is FragmentActivity) {
                // The tag lets dismissLimitDialog and isLimitDialogShowing find this dialog.
                this.show(context.getSupportFragmentManager(), this@VipFunLimitHelper.dialogTag)
            }
        }
    }

    private fun getLimiterFor(feature: AbstractFeature?): FeatureUsageListener {
        // Only these two feature classes get the day-based limiter.
        if (feature is AIExtenderFeature) return aiLimiter
        if (feature is AiFillFeature) return aiLimiter
        return cutoutLimiter
    }

    private fun getCategory(strongCode: Int): String {
        // For example, 2 gives "cutout" and 7 gives "".
        return when (strongCode) {
            1, 2, 3 -> "cutout"
            else -> ""
        }
    }

    private fun getFeatureType(feature: AbstractFeature?): FotorFeaturesFactory.FeatureType? {
        // The first matching is check wins, so a subclass must come before any parent listed here
        // to get its own type.
        return when (feature) {
            is TonyEnhanceFeature -> FotorFeaturesFactory.FeatureType.PHOTO_ENHANCER_AI
            is EnhanceFeature -> FotorFeaturesFactory.FeatureType.ENHANCE
            is AdjustFeature -> FotorFeaturesFactory.FeatureType.ADJUST
            is FxEffectV2Feature -> FotorFeaturesFactory.FeatureType.FX_EFFECTS
            is ObjectRemoverFeature -> FotorFeaturesFactory.FeatureType.MAGIC_REMOVE
            is CropFeature -> FotorFeaturesFactory.FeatureType.CROP
            is ShapeCropFeature -> FotorFeaturesFactory.FeatureType.SHAPE
            is RotateFeature -> FotorFeaturesFactory.FeatureType.ROTATE
            is ScenesFeature -> FotorFeaturesFactory.FeatureType.SCENES
            is TiltShiftFeature -> FotorFeaturesFactory.FeatureType.TILT_SHIFT
            is BorderFeature -> FotorFeaturesFactory.FeatureType.BORDER
            is TextFeature -> FotorFeaturesFactory.FeatureType.TEXT
            is StickersFeature -> FotorFeaturesFactory.FeatureType.STICKERS
            is MosaicFeature -> FotorFeaturesFactory.FeatureType.PIXELATE
            is DistortFeature -> FotorFeaturesFactory.FeatureType.DISTORT
            is BackgroundFeature -> FotorFeaturesFactory.FeatureType.BACKGROUND
            is RecipeFeature -> FotorFeaturesFactory.FeatureType.RECIPE
            is NewFilterFeature -> FotorFeaturesFactory.FeatureType.FILTER
            is CloneFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_CLONE
            is SkinFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_SKIN
            is WrinkleFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_WRINKLE
            is FreckleFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_FRECKLE
            is ToothFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH
            is EyeFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_EYE
            is ShapeFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE
            is RetouchSkinFeature -> FotorFeaturesFactory.FeatureType.BEAUTY_AI
            is SuperResolutionFeature -> FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION
            is BgRemoveFeature -> FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
            is ColorSplashFeature -> FotorFeaturesFactory.FeatureType.COLOR_SPLASH
            is DoubleExposureFeature -> FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE
            is DoutoneFeature -> FotorFeaturesFactory.FeatureType.DUOTONE
            is OverlayFeature -> FotorFeaturesFactory.FeatureType.OVERLAY
            is ColorRizeFeature -> FotorFeaturesFactory.FeatureType.COLORIZE
            is GoArtFeature -> FotorFeaturesFactory.FeatureType.GOART
            is ResizeFeature -> FotorFeaturesFactory.FeatureType.RESIZE
            is BgBlurFeature -> FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR
            is FaceUnblurFeature -> FotorFeaturesFactory.FeatureType.FACE_UNBLUR
            is OldPhotoRestorerFeature -> FotorFeaturesFactory.FeatureType.OLD_PHOTO_RESTORER
            is AIExtenderFeature -> FotorFeaturesFactory.FeatureType.AI_EXTENDER
            is AiFillFeature -> FotorFeaturesFactory.FeatureType.AI_REPLACE
            is AiBackgroundFeature -> FotorFeaturesFactory.FeatureType.AI_BACKGROUND
            else -> null
        }
    }

    // endregion

    companion object {
        /**
         * Renaming this file or key loses pending flags already stored on devices.
         */
        private const val PENDING_SP_NAME = "vip_fun_limit"
        private const val KEY_PENDING_OPEN = "pending_open_feature"

        // 单例模式，使用 lazy 实现线程安全的懒加载
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VipFunLimitHelper() }

        /**
         * 获取单例实例
         */
        fun getInstance(): VipFunLimitHelper {
            // Created once on first access; synchronized lazy lets only one thread build it.
            return instanceHolder.value
        }

        @JvmStatic
        fun goOriginalPro(f: Context, p: String?, alert: DialogInterface?, which: Int) {
            // Other buttons do nothing here.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // A null p yields "null_alert", since Kotlin concatenates null as text.
                FOSubscribeHelper.goOriginalPro(f as Activity, p + "_alert")
            }
        }

        @JvmStatic
        private fun handleDialogResult(callBack: () -> Unit, helper: VipFunLimitHelper, position: String, isDirect: Boolean, alert: DialogInterface?, which: Int) {
            // Any other button value, such as neutral, is ignored.
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    // Nothing is invoked if no callback is bound or it was cleared.
                    helper.callback?.invoke(true, isDirect)
                    helper.trackClick("click", position, "cancel")
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    // Runs the subscribe lambda from the check method before tracking the click.
                    callBack.invoke()
                    helper.trackClick("click", position, "subscribe")
                }
            }
        }
    }
}
