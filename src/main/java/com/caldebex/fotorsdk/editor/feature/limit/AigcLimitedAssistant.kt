/*
 * Shows and tracks the dialogs an AI-generation feature needs when a request hits a usage limit or
 * a server queue, and handles what happens after the user leaves to subscribe, buy credits, share
 * or invite. Subclasses supply analyPosition and featureType and override the protected hooks. The
 * public post* methods switch to the main thread through the activity's lifecycleScope and then
 * build one dialog. Button handlers record where the user went in gotoFlag, and onActivityResume
 * reads that flag on return, checks the outcome and calls the matching hook. "Don't show again"
 * choices are stored per feature as timestamps in an MMKV store, so they only hold for the current
 * day, and two retry jobs call onDelayRetry after a delay unless onFeatureClosed has run.
 */
package com.caldebex.fotorsdk.editor.feature.limit

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.CreditsConsumeResp
import com.caldebex.fotorsdk.dialog.AigcLimitDialog
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.utils.DateUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.share.AigcLimitedInviteDialog
import com.caldebex.fotorsdk.share.AigcLimitedShareDialog
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.UserLevelInterceptor
import com.caldebex.fotorsdk.utils.dp
import com.snap.corekit.It.FxEv
import com.tencent.mmkv.MMKV
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every coroutine here runs in the host activity's lifecycleScope, so pending delays and the price
 * request are cancelled when that activity is destroyed.
 */
abstract class AigcLimitedAssistant(val context: FragmentActivity) {
    /**
     * Filled on first use by the kv getter so the named store is looked up only once per instance.
     */
    private var kvCache: MMKV? = null
    /**
     * Each retry job is cancelled before a new one is launched, so at most one of each kind is
     * pending at a time.
     */
    private var proPlusScheduleRetryJob: Job? = null
    private var congestionScheduleRetryJob: Job? = null
    /**
     * Used only by dialogs opened without an error code, meaning the user opened them directly and
     * not because of a limit.
     */
    private var fromActivelyListener: ActivelyListener? = null

    /**
     * Holds the current share or invite dialog so closeShareDialog can dismiss it when the user
     * comes back after a successful share.
     */
    private var shareDialog: AigcLimitedShareDialog? = null
    /**
     * Either one of the TO_* constants or -1 for nothing pending. It is set just before the user
     * leaves the screen, and onActivityResume consumes it and resets it.
     */
    private var gotoFlag = -1
    /**
     * Only set by retryTaskWithCredits when the balance is too low. onActivityResume compares the
     * balance against it after the credits screen returns.
     */
    private var needCreditsCount = 0
    /**
     * Price of one generation. It stays 1 until the shared price list has an entry for
     * featureType, and it is multiplied by generateCount in showUpgradeProPlusDialog.
     */
    private var featureCreditsConsume = 1

    private var congestionDialog: AigcLimitDialog? = null

    /**
     * Set by onFeatureClosed. Both retry jobs check it after their delay, so a retry never reaches
     * onDelayRetry once the feature is closed.
     */
    private var closed = false
    /**
     * Once a task has been retried by spending credits, onTaskSucceed refreshes the credit
     * balance.
     */
    private var retryWithCreditsFlag = false
    /**
     * True from onCongestionShowed until the base onCongestionClosed, onLimitSubscribed or
     * onLimitNotSubscribe clears it. Subclasses can read it, but only this class and its
     * subclasses can write it.
     */
    var isShowQueueDialog = false
        protected set

    /**
     * When the price list is already cached, readCreditsConsume reads the open featureType here,
     * while the subclass is still being constructed.
     */
    init {
        updateCredits()
        queryCreditsConsume()
    }

    /**
     * The price list lives in the companion object and is shared by all instances. If it is
     * already loaded, only the local price is read; otherwise it is fetched once in the
     * background.
     */
    private fun queryCreditsConsume() {
        allFeaturesCreditsConsume?.let {
            readCreditsConsume()
            return
        }
        // Runs on the IO dispatcher. On failure or an exception nothing is stored,
        // featureCreditsConsume stays at its current value, and the next instance tries the fetch
        // again.
        context.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val resp = FotorApiManager.getInstance().api.getCreditPricings()
                // Both isSuccess and isLegal must hold; otherwise the response is only logged.
                if (resp.isSuccess && resp.isLegal) {
                    allFeaturesCreditsConsume = resp.data
                    if (EnvironmentSwitch.isDebug()) {
                        Log.d(TAG, "queryCreditsConsume: ${allFeaturesCreditsConsume.toString()}")
                    }
                    // This writes featureCreditsConsume from the IO thread.
                    readCreditsConsume()
                } else {
                    Log.e(TAG, "queryCreditsConsume: error")
                }
            } catch (e: Exception) {
                Log.e(TAG, "queryCreditsConsume: ", e)
            }
        }
    }

    /**
     * Takes the first entry whose businessType equals featureType. If no entry matches, or the
     * list is null, the current price is kept.
     */
    private fun readCreditsConsume() {
        allFeaturesCreditsConsume?.firstOrNull {
            it.businessType == this.featureType
        }?.let {
            featureCreditsConsume = it.price
        }
    }

    /**
     * No value is cached here; it is read again on every access, so a check made after returning
     * from the credits screen sees the current balance.
     */
    private val creditsCount: Int
        get() = (context.application as xa2).j().a()

    /**
     * Called when the instance is constructed, and again from onTaskSucceed after a credits-paid
     * retry.
     */
    private fun updateCredits() {
        (context.application as xa2).j().B()
    }

    fun setFromActivelyListener(listener: ActivelyListener) {
        fromActivelyListener = listener
    }

    /**
     * Besides setting closed, it cancels both pending retry jobs so neither is left waiting.
     */
    fun onFeatureClosed() {
        closed = true
        cancelProPlusRetry()
        cancelCongestionRetry()
    }

    /**
     * A date pattern made of two string resources joined by a space.
     * DateUtils.formatNextDayMidnight uses it to show when the limit resets.
     */
    private val timeFormat: String
        get() = context.getString(R.string.msg_center_item_date) + " " +
                context.getString(R.string.aigc_limit_pop_next_day_time_format)

    /**
     * Reads the "aigc_limit" named store from MmkvStore on first access and keeps it in kvCache
     * for later calls.
     */
    private val kv: MMKV
        get() = kvCache ?: MmkvStore.getInstance().getNamedStore("aigc_limit")
            .also {
                kvCache = it
            }

    /**
     * Keys are featureType plus a suffix, so each feature keeps its own shield. The value stored
     * is the current time in milliseconds.
     */
    private fun setShieldShareDialog() {
        val key = featureType + SHARE_SUFFIX
        kv.putLong(key, System.currentTimeMillis())
    }

    /**
     * The dialog counts as shielded only if the stored time falls on the same day as now according
     * to DateUtils.isSameDay, so the choice lapses at the day boundary. The default -1 applies
     * when nothing was stored.
     */
    private fun isShieldShareDialog(): Boolean {
        val key = featureType + SHARE_SUFFIX
        return DateUtils.isSameDay(kv.getLong(key, -1L), System.currentTimeMillis())
    }

    private fun setShieldUpgradeProDialog() {
        val key = featureType + PRO_SUFFIX
        kv.putLong(key, System.currentTimeMillis())
    }

    private fun isShieldUpgradeProDialog(): Boolean {
        val key = featureType + PRO_SUFFIX
        return DateUtils.isSameDay(kv.getLong(key, -1L), System.currentTimeMillis())
    }

    private fun setShieldUpgradeProPlusDialog() {
        val key = featureType + PLUS_SUFFIX
        kv.putLong(key, System.currentTimeMillis())
    }

    private fun isShieldUpgradeProPlusDialog(): Boolean {
        val key = featureType + PLUS_SUFFIX
        return DateUtils.isSameDay(kv.getLong(key, -1L), System.currentTimeMillis())
    }

    /**
     * Remembers which button the user pressed together with "don't show again" in the pro-plus
     * dialog, either OP_ACTIVE or OP_INACTIVE, so that action can be repeated while the dialog is
     * shielded.
     */
    private fun setShieldProPlusDialogType(type: String) {
        val key = featureType + PLUS_SHIELD_OP
        kv.putString(key, type)
    }

    /**
     * Falls back to OP_ACTIVE when nothing is stored, so a shielded dialog with no recorded choice
     * goes to the pro-plus subscription.
     */
    private fun shieldProPlusDialogType(): String {
        val key = featureType + PLUS_SHIELD_OP
        return kv.getString(key, OP_ACTIVE) ?: OP_ACTIVE
    }

    /**
     * Public read of the pro-plus shield, so code outside this class can check it without the
     * private helpers.
     */
    fun shieldUpgradeProPlusDialog(): Boolean = isShieldUpgradeProPlusDialog()

    /**
     * Example: a retry needs 6 credits but the balance is 4, so gotoFlag is TO_CREDITS and
     * needCreditsCount is 6. If the balance is 6 or more on return, onLimitSubscribed runs;
     * otherwise onLimitNotSubscribe runs. With -1 nothing is called.
     */
    fun onActivityResume() {
        if (gotoFlag == TO_PRO) {
            if (SubscribeManager.getInstance().isProUser) {
                onLimitSubscribed()
            } else {
                onLimitNotSubscribe()
            }
        } else if (gotoFlag == TO_PRO_PLUS) {
            // For pro-plus, the result of SubscribeManager.shouldClearDiscount is what decides
            // success, not isProUser.
            if (SubscribeManager.getInstance().shouldClearDiscount()) {
                onLimitSubscribed()
            } else {
                onLimitNotSubscribe()
            }
        } else if (gotoFlag == TO_CREDITS) {
            if (creditsCount >= needCreditsCount) {
                onLimitSubscribed()
            } else {
                onLimitNotSubscribe()
            }
        } else if (gotoFlag == TO_SHARE) {
            // A share that reported success ends the limit without any further check.
            closeShareDialog()
            onLimitShared()
        }
        // Both fields are reset after each resume, so a later resume with nothing pending does
        // nothing.
        gotoFlag = -1
        needCreditsCount = -1
    }

    private fun closeShareDialog() {
        shareDialog?.dismiss()
        shareDialog = null
    }

    protected open fun onLimitDialogClosed() {}

    protected open fun onLimitShared() {}

    protected open fun onSharedActively() {}

    protected open fun onLimitDialogShowed() {}

    /**
     * The base version clears isShowQueueDialog, so an override that needs that flag kept in step
     * must call super.
     */
    protected open fun onLimitSubscribed() {
        isShowQueueDialog = false
    }

    protected open fun onLimitNotShare() {}

    protected open fun onLimitInvited() {}

    /**
     * Like onLimitSubscribed, the base version clears isShowQueueDialog.
     */
    protected open fun onLimitNotSubscribe() {
        isShowQueueDialog = false
    }

    /**
     * fromLimit is true when the credits button was pressed in the pro-plus dialog, and false when
     * a stored "inactive" choice was replayed.
     */
    protected open fun onRetryWithCredits(fromLimit: Boolean) {}

    /**
     * Sent as the location for analytics, as the position to the subscription helper, and as
     * extra_location to the credits screen.
     */
    abstract val analyPosition: String

    /**
     * Prefix for the shield keys and the key used to match an entry in the price list. Subclasses
     * that do not override it share the same keys and price.
     */
    protected open val featureType: String
        get() = ""

    /**
     * Triggered by the congestion dialog's exit-queue button. The base version clears
     * isShowQueueDialog.
     */
    protected open fun onCongestionClosed() {
        isShowQueueDialog = false
    }

    protected open fun onCongestionShowed() {
        isShowQueueDialog = true
    }

    /**
     * Called by both retry jobs once their delay has passed, and only while closed is false.
     */
    protected open fun onDelayRetry() {}

    private fun gotoSubscribe(plus: Boolean = false) {
        // The second argument is "plus" for the pro-plus offer and empty for the standard offer.
        FOSubscribeHelper.handlerGoSubscribe(context, if (plus) "plus" else "", false, analyPosition)
    }

    /**
     * If fromLimit is true, a successful share sets TO_SHARE so the next resume calls
     * onLimitShared, and a failure resets the flag and calls onLimitNotShare. If it is false,
     * onSharedActively runs at most once for this dialog, guarded by calledActively.
     */
    internal fun gotoShare(fromLimit: Boolean) {
        var calledActively = false
        shareDialog = AigcLimitedShareDialog()
            .setHint(context.getString(R.string.aigc_limit_share_hint))
            .setImageResId(R.drawable.goart_limited_share_image)
            .setShareText(context.getString(R.string.aigc_limit_share_url_prefix))
            .setShareUrl(WebUrls.getMobileBaseUrl() + "/mobile/activity/share-2025?code=1")
            .setShareListener { success ->
                if (fromLimit) {
                    if (success) {
                        gotoFlag = TO_SHARE
                    } else {
                        gotoFlag = -1
                        onLimitNotShare()
                    }
                } else {
                    if (success && !calledActively) {
                        calledActively = true
                        onSharedActively()
                    }
                }
            }
            .showSafely(context.supportFragmentManager, null)
    }

    /**
     * onLimitInvited runs on every reported success whatever fromLimit is, with no once-guard. A
     * successful invite from a limit reuses TO_SHARE, so the resume path treats it like a share.
     */
    internal fun gotoInvite(fromLimit: Boolean) {
        shareDialog = AigcLimitedInviteDialog()
            .setHint(context.getString(R.string.aigc_limit_invite_share_hint))
            .setImageResId(R.drawable.goart_limited_share_image)
            .setShareText("")
            .setShareListener { success ->
                if (success) {
                    onLimitInvited()
                }
                if (success && fromLimit) {
                    gotoFlag = TO_SHARE
                } else if (fromLimit) {
                    gotoFlag = -1
                    onLimitNotShare()
                }
            }
            .showSafely(context.supportFragmentManager, null)
    }

    /**
     * Opens the credits screen by class name through an explicit component. No result is returned
     * here, so the balance is checked in onActivityResume.
     */
    private fun toCreditsActivity() {
        val component = ComponentName(context, "com.caldebex.fotor.aigc.view.CreditsActivity")
        val intent = android.content.Intent()
        intent.component = component
        intent.putExtra("extra_drawer", false)
        intent.putExtra("extra_location", analyPosition)
        context.startActivity(intent)
    }

    /**
     * button_position is added only for "click" events, and position is always "attempt_popup".
     */
    internal fun sendEvent(actionType: String, btnPos: String) {
        val params = mutableMapOf<String, Any>()
        params["action_type"] = actionType
        params["position"] = "attempt_popup"
        if (actionType == "click") {
            params["button_position"] = btnPos
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$edit_timeout_popup", params)
    }

    /**
     * Reports queue events under analyPosition. As in sendEvent, button_position is sent only for
     * clicks.
     */
    private fun sendCongestionEvent(actionType: String, btnPos: String) {
        val params = mutableMapOf<String, Any>()
        params["action_type"] = actionType
        params["location"] = analyPosition
        if (actionType == "click") {
            params["button_position"] = btnPos
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AIGC_Generate_Queue", params)
    }

    /**
     * Returns early if the activity is finishing or destroyed. Otherwise it closes any queue
     * dialog, calls onLimitDialogShowed, and when the dialog is shielded today goes straight to
     * the standard subscription with TO_PRO, without showing anything.
     */
    private fun showUpgradeProDialog(errorCode: String?) {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "showUpgradeProDialog: illegal state")
            return
        }
        dismissCongestionDialog()
        onLimitDialogShowed()
        if (isShieldUpgradeProDialog()) {
            gotoFlag = TO_PRO
            gotoSubscribe()
            sendEvent("click", "subscribe_pro")
            return
        }
        // Errors that match isCode510 get a message with no reset time. All other errors show when
        // the limit resets at the next midnight.
        val msg = if (ResponseCodes.isCode510(errorCode)) {
            context.getString(R.string.aigc_limit_pop_upgrade_pro_desc2)
        } else {
            context.getString(R.string.aigc_limit_pop_upgrade_pro_desc, DateUtils.formatNextDayMidnight(timeFormat))
        }
        AigcLimitDialog()
            .setIconResId(R.drawable.ic_limit_pop_pro)
            .setTitle(context.getString(R.string.aigc_limit_pop_upgrade_pro_title))
            .setContent(msg)
            .setActiveButtonText(context.getString(R.string.saved_fotor_pro_button))
            .setActiveButtonBackground(context.getDrawable(R.drawable.pro_subscribe_button)!!)
            .setInactiveButtonText(null)
            .setDontAgainVisible(true)
            .setBlackTheme(true)
            .setListener(object : AigcLimitDialog.Listener() {

                override fun onActive(dialog: AigcLimitDialog) {
                    gotoFlag = TO_PRO
                    gotoSubscribe()
                    sendEvent(FxEv.fgyGkuNygiVRty, "subscribe_pro")
                }

                // The super call runs first so the dialog's own close handling happens before the
                // hook and the event.
                override fun onClose(dialog: AigcLimitDialog) {
                    super.onClose(dialog)
                    onLimitDialogClosed()
                    sendEvent("click", "cancel")
                }

            }).setDismissListener { dialog ->
                if (dialog.isDontAgainChecked()) {
                    // The shield is saved when the dialog is dismissed by any path, as long as the
                    // checkbox is ticked.
                    setShieldUpgradeProDialog()
                }
            }
            .showSafely(context.supportFragmentManager, null)
        sendEvent("show", "")
    }

    /**
     * A null or empty errorCode means the user opened the dialog directly. In that case the limit
     * hooks are skipped and fromActivelyListener is told about subscribe and invite taps.
     */
    private fun showLimitedInviteDialog(errorCode: String? = null) {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "showLimitedInviteDialog: illegal state")
            return
        }
        val fromLimit = !errorCode.isNullOrEmpty()
        if (fromLimit) {
            onLimitDialogShowed()
        }
        // Three cases: a 510 error, no error (opened directly), and any other error, which shows
        // the next reset time.
        val msg = if (ResponseCodes.isCode510(errorCode)) {
            context.getString(R.string.aigc_limit_invite_desc2)
        } else if (errorCode.isNullOrEmpty()) {
            context.getString(R.string.aigc_limit_invite_desc)
        } else {
            context.getString(R.string.aigc_limit_invite_desc1, DateUtils.formatNextDayMidnight(timeFormat))
        }
        AigcLimitDialog()
            .setIconResId(R.drawable.ic_limit_pop_share_image)
            .setTitle(context.getString(R.string.aigc_limit_pop_invite_title))
            .setContent(msg)
            .setActiveButtonText(context.getString(R.string.experience_pro))
            .setActiveButtonBackground(context.getDrawable(R.drawable.pro_subscribe_button)!!)
            .setInactiveButtonBackground(context.getDrawable(R.drawable.dialog_aigc_limit_inactive2)!!)
            .setInactiveTextColor(Color.parseColor("#262B33"))
            .setInactiveButtonText(context.getString(R.string.aigc_limit_invite_btn))
            .setDontAgainVisible(false)
            .setBlackTheme(true)
            .setListener(object : AigcLimitDialog.Listener() {

                override fun onActive(dialog: AigcLimitDialog) {
                    if (fromLimit) {
                        gotoFlag = TO_PRO
                    } else {
                        fromActivelyListener?.onSubscribeRequested()
                    }
                    gotoSubscribe()
                    sendEvent("click", "subscribe_pro")
                }

                override fun onClose(dialog: AigcLimitDialog) {
                    super.onClose(dialog)
                    if (fromLimit) {
                        onLimitDialogClosed()
                    }
                    sendEvent("click", "cancel")
                }

                override fun onInactive(dialog: AigcLimitDialog) {
                    // The invite sheet opens over this dialog and gets the same fromLimit, so its
                    // result follows the same rules.
                    gotoInvite(fromLimit)
                    sendEvent("click", "invite")
                    if (!fromLimit) {
                        fromActivelyListener?.onInviteRequested()
                    }
                }

            })
            .showSafely(context.supportFragmentManager, null)
        sendEvent("show", "invite")
    }

    /**
     * The share button shows shareCount and shareMaxCount and is disabled once the count reaches
     * the maximum. For example, 2 of 3 leaves it enabled and 3 of 3 disables it. Unlike the invite
     * dialog, onLimitDialogShowed and onLimitDialogClosed run whether or not an error code was
     * given.
     */
    private fun showLimitedShareDialog(errorCode: String?, shareMaxCount: Int, shareCount: Int) {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "showLimitedShareDialog: illegal state")
            return
        }
        onLimitDialogShowed()
        val msg = if (ResponseCodes.isCode510(errorCode)) {
            context.getString(R.string.aigc_limit_pop_share_desc2)
        } else if (errorCode.isNullOrEmpty()) {
            context.getString(R.string.aigc_limit_share_desc)
        } else {
            context.getString(R.string.aigc_limit_pop_share_desc, DateUtils.formatNextDayMidnight(timeFormat))
        }
        val btnText = context.getString(R.string.aigc_limit_pop_share_btn, shareCount.toString(), shareMaxCount.toString())
        // Derived from errorCode in the same way as in showLimitedInviteDialog.
        val fromLimit = !errorCode.isNullOrEmpty()
        AigcLimitDialog()
            .setIconResId(R.drawable.ic_limit_pop_share_image)
            .setTitle(context.getString(R.string.aigc_limit_pop_share_title))
            .setContent(msg)
            .setActiveButtonText(context.getString(R.string.experience_pro))
            .setActiveButtonBackground(context.getDrawable(R.drawable.pro_subscribe_button)!!)
            .setInactiveButtonBackground(context.getDrawable(R.drawable.dialog_aigc_limit_inactive2)!!)
            .setInactiveTextColor(Color.parseColor("#262B33"))
            .setInactiveButtonText(btnText)
            .setInactiveButtonEnabled(shareCount < shareMaxCount)
            .setDontAgainVisible(false)
            .setBlackTheme(true)
            .setListener(object : AigcLimitDialog.Listener() {

                override fun onActive(dialog: AigcLimitDialog) {
                    if (fromLimit) {
                        gotoFlag = TO_PRO
                    } else {
                        fromActivelyListener?.onSubscribeRequested()
                    }
                    gotoSubscribe()
                    sendEvent("click", "subscribe_pro")
                }

                override fun onClose(dialog: AigcLimitDialog) {
                    super.onClose(dialog)
                    onLimitDialogClosed()
                }

                override fun onInactive(dialog: AigcLimitDialog) {
                    gotoShare(fromLimit)
                    sendEvent("click", "share")
                    if (!fromLimit) {
                        fromActivelyListener?.onShareRequested()
                    }
                }

            })
            .showSafely(context.supportFragmentManager, null)
        sendEvent("show", "share")
    }

    /**
     * If the balance is below credits, it records the need, sets TO_CREDITS and opens the credits
     * screen, and the outcome is settled in onActivityResume. Otherwise it shows a toast (singular
     * for 1, plural otherwise), marks retryWithCreditsFlag and calls onRetryWithCredits straight
     * away.
     */
    private fun retryTaskWithCredits(credits: Int, fromLimit: Boolean) {
        if (creditsCount < credits) {
            needCreditsCount = credits
            gotoFlag = TO_CREDITS
            onLimitDialogShowed()
            toCreditsActivity()
            return
        }
        if (credits == 1) {
            ToastUtils.showShort(context.getString(R.string.aigc_limit_pop_retry_with_credits, credits.toString()))
        } else {
            ToastUtils.showShort(context.getString(R.string.aigc_limit_pop_retry_with_credits2, credits.toString()))
        }
        retryWithCreditsFlag = true
        onRetryWithCredits(fromLimit)
    }

    /**
     * The credit cost is generateCount times featureCreditsConsume; for example, 4 generations at
     * a price of 2 cost 8. When the dialog is shielded today, the stored choice is repeated
     * without showing it: OP_INACTIVE spends credits, anything else opens the pro-plus
     * subscription.
     */
    private fun showUpgradeProPlusDialog(generateCount: Int = 1) {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "showUpgradeProDialog: illegal state")
            return
        }
        dismissCongestionDialog()
        val credits = generateCount * featureCreditsConsume
        if (isShieldUpgradeProPlusDialog()) {
            if (shieldProPlusDialogType() == OP_INACTIVE) {
                sendEvent("click", "use_credits_to_generate")
                retryTaskWithCredits(credits, false)
                return
            }
            sendEvent("click", "subscribe_pro+")
            onLimitDialogShowed()
            gotoFlag = TO_PRO_PLUS
            gotoSubscribe(true)
            return
        }
        onLimitDialogShowed()
        val msg = context.getString(R.string.aigc_limit_pop_upgrade_pro_plus_desc, DateUtils.formatNextDayMidnight(timeFormat))
        // A cost of exactly 1 uses the singular string, and any other cost uses the plural one.
        val inactive = if (credits == 1) {
            context.getString(R.string.aigc_limit_pop_still_submit, credits.toString())
        } else {
            context.getString(R.string.aigc_limit_pop_still_submit2, credits.toString())
        }
        AigcLimitDialog()
            .setIconResId(R.drawable.ic_limit_pop_plus)
            .setTitle(context.getString(R.string.aigc_limit_pop_upgrade_pro_plus_title))
            .setContent(msg)
            .setActiveButtonText(context.getString(R.string.saved_fotor_pro_button))
            .setActiveButtonBackground(context.getDrawable(R.drawable.pro_plus_subscribe_button_23dp)!!)
            .setInactiveButtonText(inactive)
            .setDontAgainVisible(true)
            .setBlackTheme(true)
            .setListener(object : AigcLimitDialog.Listener() {

                // Here the shield and the chosen action are saved when the button is tapped, not
                // on dismiss. Closing the dialog therefore never shields it.
                override fun onActive(dialog: AigcLimitDialog) {
                    gotoFlag = TO_PRO_PLUS
                    gotoSubscribe(true)
                    if (dialog.isDontAgainChecked()) {
                        setShieldUpgradeProPlusDialog()
                        setShieldProPlusDialogType(OP_ACTIVE)
                    }
                    sendEvent("click", "subscribe_pro+")
                }

                override fun onClose(dialog: AigcLimitDialog) {
                    super.onClose(dialog)
                    onLimitDialogClosed()
                    sendEvent("click", "cancel")
                }

                // Saves OP_INACTIVE with the shield, so later limits today spend credits without
                // asking.
                override fun onInactive(dialog: AigcLimitDialog) {
                    if (dialog.isDontAgainChecked()) {
                        setShieldUpgradeProPlusDialog()
                        setShieldProPlusDialogType(OP_INACTIVE)
                    }
                    retryTaskWithCredits(credits, true)
                    sendEvent("click", "use_credits_to_generate")
                }

            })
            .showSafely(context.supportFragmentManager, null)
        sendEvent("show", "")
    }

    /**
     * Waits 60 seconds, or 10 seconds in debug builds, and then calls onDelayRetry. Any pending
     * pro-plus retry is cancelled first.
     */
    fun delayPlusProRetry() {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "delayRetry: illegal state")
            return
        }
        cancelProPlusRetry()
        // Cancelling the job during delay raises a CancellationException, which the catch below
        // also catches and logs.
        proPlusScheduleRetryJob = context.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val ms = if (EnvironmentSwitch.isDebug()) 10000L else 60000L
                delay(ms)
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils.showShort("DEBUG:重试")
                }
                if (!closed) {
                    onDelayRetry()
                }
            } catch (e: Exception) {
                Log.e(TAG, "delayRetry: ", e)
            }
        }
    }

    fun cancelProPlusRetry() {
        proPlusScheduleRetryJob?.cancel()
        proPlusScheduleRetryJob = null
    }

    private fun cancelCongestionRetry() {
        congestionScheduleRetryJob?.cancel()
        congestionScheduleRetryJob = null
    }

    /**
     * Delay order: debug builds wait 10 s. Otherwise a positive UserLevelInterceptor.userLevel is
     * used as seconds (for example, 30 gives 30000 ms). Otherwise pro users wait 60 s and everyone
     * else waits 5 minutes (300000 ms).
     */
    private fun scheduleCongestionRetry() {
        cancelCongestionRetry()
        congestionScheduleRetryJob = context.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val ms = if (EnvironmentSwitch.isDebug()) {
                    10 * 1000L
                } else if (UserLevelInterceptor.userLevel > 0) {
                    UserLevelInterceptor.userLevel * 1000L
                } else if (SubscribeManager.getInstance().isProUser) {
                    60 * 1000L
                } else {
                    5 * 60 * 1000L
                }
                delay(ms)
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils.showShort("DEBUG:重试")
                }
                if (!closed) {
                    onDelayRetry()
                }
            } catch (e: Exception) {
                Log.e(TAG, "scheduleCongestionRetry: ", e)
            }
        }
    }

    /**
     * The dismiss listener passes false because the dialog is already being dismissed; only the
     * reference is cleared.
     */
    private fun dismissCongestionDialog(needDismiss: Boolean = true) {
        if (needDismiss) {
            congestionDialog?.dismiss()
        }
        congestionDialog = null
    }

    /**
     * If a queue dialog is already shown, only the retry timer is restarted, even when
     * needScheduleRetry is false. Pro users get one line and no subscribe button (its text is
     * null), and other users get three lines and the upgrade button.
     */
    private fun showCongestionDialog(needScheduleRetry: Boolean) {
        if (context.isDestroyed || context.isFinishing) {
            Log.d(TAG, "showCongestionDialog: illegal state")
            return
        }
        if (congestionDialog != null) {
            scheduleCongestionRetry()
            return
        }
        val activeTxt = if (SubscribeManager.getInstance().isProUser) null else context.getString(R.string.aigc_limit_congestion_upgrade_pro)
        val contents = if (SubscribeManager.getInstance().isProUser) {
            arrayListOf(
                context.getString(R.string.aigc_limit_congestion_desc0),
            )
        } else {
            arrayListOf(
                context.getString(R.string.aigc_limit_congestion_desc1),
                context.getString(R.string.aigc_limit_congestion_desc2),
                context.getString(R.string.aigc_limit_congestion_desc3),
            )
        }
        onCongestionShowed()
        AigcLimitDialog()
            .setShowLottie(true)
            .setTopPadding(dp(12f))
            .setTitleTopMargin(dp(12f))
            .setTitle(context.getString(R.string.aigc_limit_congestion_title))
            .setContents(contents)
            .setActiveButtonText(activeTxt)
            .setContentMinLines(2)
            .setActiveButtonBackground(context.getDrawable(R.drawable.pro_subscribe_button)!!)
            .setInactiveButtonBackground(context.getDrawable(R.drawable.dialog_aigc_limit_inactive2)!!)
            .setInactiveTextColor(Color.parseColor("#262B33"))
            .setInactiveButtonText(context.getString(R.string.aigc_limit_congestion_cancel))
            .setDontAgainVisible(false)
            .setCloseButtonVisible(false)
            .setBlackTheme(true)
            .setListener(object : AigcLimitDialog.Listener() {

                override fun onActive(dialog: AigcLimitDialog) {
                    // The subscribe result is settled on resume through TO_PRO, and both resulting
                    // hooks clear isShowQueueDialog.
                    gotoFlag = TO_PRO
                    gotoSubscribe()
                    sendCongestionEvent("click", "subscribe")
                }

                override fun onInactive(dialog: AigcLimitDialog) {
                    onCongestionClosed()
                    sendCongestionEvent("click", "exit_queue")
                }

            })
            .setDismissListener {
                // However the dialog closes, the queue retry stops and the reference is dropped,
                // so the next call builds a new dialog.
                cancelCongestionRetry()
                dismissCongestionDialog(false)
            }
            .showSafely(context.supportFragmentManager, null)?.let {
                // The reference is kept only when showSafely returns the dialog, and a later call
                // checks it to avoid showing a second one.
                congestionDialog = it
            }
        sendCongestionEvent("show", "")

        if (needScheduleRetry) {
            scheduleCongestionRetry()
        }
    }

    /**
     * Each post* method can be called from any thread. The dialog is built on the main thread
     * inside lifecycleScope and is skipped once the activity is destroyed.
     */
    fun postShowUpgradeProDialog(errorCode: String) {
        context.lifecycleScope.launch(Dispatchers.Main) {
            showUpgradeProDialog(errorCode)
        }
    }

    /**
     * Refreshes the balance only after a credits-paid retry, then stops the queue timer and closes
     * the queue dialog.
     */
    fun onTaskSucceed() {
        if (retryWithCreditsFlag) {
            updateCredits()
        }
        cancelCongestionRetry()
        dismissCongestionDialog()
    }

    fun postShowLimitedShareDialog(errorCode: String?, shareMaxCount: Int, shareCount: Int) {
        context.lifecycleScope.launch(Dispatchers.Main) {
            showLimitedShareDialog(errorCode, shareMaxCount, shareCount)
        }
    }

    fun postShowLimitedInviteDialog(errorCode: String? = null) {
        context.lifecycleScope.launch(Dispatchers.Main) {
            showLimitedInviteDialog(errorCode)
        }
    }

    fun postShowUpgradeProPlusDialog(generateCount: Int = 1) {
        context.lifecycleScope.launch(Dispatchers.Main) {
            showUpgradeProPlusDialog(generateCount)
        }
    }

    /**
     * An explicit no-argument form that passes 1, usable from Java, which has no default
     * arguments.
     */
    fun postShowUpgradeProPlusDialog() = postShowUpgradeProPlusDialog(1)

    fun postShowCongestionDialog(needScheduleRetry: Boolean = true) {
        context.lifecycleScope.launch(Dispatchers.Main) {
            showCongestionDialog(needScheduleRetry)
        }
    }

    /**
     * Notified only from the invite and share dialogs when they were opened without an error code.
     */
    interface ActivelyListener {
        fun onShareRequested()
        fun onInviteRequested()
        fun onSubscribeRequested()
    }

    companion object {
        private const val TAG = "AigcLimitedHelper"
        /**
         * Possible values of gotoFlag, each naming the screen the user was sent to.
         */
        private const val TO_PRO = 1
        private const val TO_PRO_PLUS = 2
        private const val TO_CREDITS = 3
        private const val TO_SHARE = 4

        /**
         * Appended to featureType to form the per-feature shield keys.
         */
        private const val PRO_SUFFIX = "_pro"
        private const val PLUS_SUFFIX = "_plus"
        private const val SHARE_SUFFIX = "_share"

        /**
         * Key suffix for the stored pro-plus choice, whose value is OP_ACTIVE or OP_INACTIVE.
         */
        private const val PLUS_SHIELD_OP = "_plus_op"
        private const val OP_ACTIVE = "active"
        private const val OP_INACTIVE = "inactive"

        /**
         * Shared by every instance in the process. It is written on the IO thread after a
         * successful fetch and read on the main thread in later constructors.
         */
        private var allFeaturesCreditsConsume: List<CreditsConsumeResp>? = null
    }

}
