/*
 * Keeps a per-user count of free saves granted by the server, decides whether invite, task-center
 * or Google login prompts should appear, and runs Google sign-in or account binding through to
 * claiming a reward. queryLoginGuideCount loads the count into loginGuideQueryData and caches it
 * as JSON in SPUtils under a key prefixed with Session.getAllUid(). consumeGuideCount lowers the
 * count locally before reporting use to the server. Failed reports are kept in a fail counter and
 * a wait flag; the constructor retries them, and the next successful query reports them again. The
 * Google flow runs startSignGoogle or startBindGoogle, then onActivityResult, handleGoogleAuth,
 * the suspending signInByGoogle or bindGoogle, and finally the two-step postActivityComplete,
 * which reports every outcome to the shared bottomSheetDialog and to registered listeners. The
 * one-shot penddingSubcribePage flag is shared by the invite and edit checks.
 */
package com.caldebex.fotorsdk.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.ServiceApi
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotor.api.SimpleModel
import com.caldebex.fotorsdk.dialog.TurboLinkShareInviteDialog
import com.caldebex.fotorsdk.entity.LoginGuideQueryData
import com.caldebex.fotorsdk.entity.LoginGuideQueryResp
import com.caldebex.fotorsdk.event.ActivityCompleteEvent
import com.caldebex.fotorsdk.event.RefreshGuideCountEvent
import com.caldebex.fotorsdk.event.FreeSaveCountFinishedEvent
import com.caldebex.fotorsdk.event.GoToTaskCenterEvent
import com.caldebex.fotorsdk.event.GuideCountEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotor.account.utils.GoogleSignInUtils
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.caldebex.fotorsdk.widget.FotorNewAlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.simple.eventbus.EventBus
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume

/**
 * The constructor is private, so mInstance is the only instance, and its init block runs on first
 * access.
 */
class LoginOrBindGuideHelper private constructor() {

    /**
     * Holds the preference keys, the auto-save type codes, the Google request codes and
     * process-wide flags that are read without the singleton.
     */
    companion object {
        //已请求
        const val is_requested_count = "is_requested_count"

        //未上报成功
        const val wait_consume_count = "wait_consume_count"

        const val is_consume_count = "consume_count"

        //消耗失败次数
        const val consume_fail_count = "consume_fail_count"

        /**
         * Read only by checkHomeShouldShowLoginGuide. For a pro user, a value of 3 or more stops
         * the home guide.
         */
        const val home_guide_count = "home_guide_count"

        /**
         * Read with a default of true, so an absent key lets the save-page and home guides
         * through. clearData removes it, which restores that default.
         */
        const val edit_show_login_guide = "edit_show_login_guide"

        /**
         * Always combined with Session.getAllUid() as a prefix, so each uid has its own cached
         * LoginGuideQueryData JSON.
         */
        const val cache_login_guide_count = "cache_login_guide_count"

        /**
         * Not prefixed by uid. handlerUserLogin and clearData remove it, and
         * checkHomeShouldShowLoginGuide reads 0 when it is absent.
         */
        const val last_show_login_guide_time = "last_show_login_guide_time"

        //默认
        const val AUTO_SAVE_TYPE_NOW = -1

        /**
         * These AUTO_SAVE_* values are only forwarded to RequestCountListener.autoSaveByInvite.
         * queryLoginGuideCount passes its caller's choice, while a completed reward always passes
         * AUTO_SAVE_ONLY_SUCCESS.
         */
        const val AUTO_SAVE_TYPE_WAIT_RESUME = -2

        //只有请求成功时
        const val AUTO_SAVE_ONLY_SUCCESS = 1

        /**
         * Stored in the default SharedPreferences, not in SPUtils. A non-empty value stops the
         * edit guide for logged-out users, and a successful Google sign-in removes it.
         */
        const val KEY_LAST_ACCOUNT = "login_last_account"

        /**
         * Passed to startActivityForResult and matched in onActivityResult. Keeping the two codes
         * distinct is what routes a result to sign-in or to binding.
         */
        const val request_code_sign = 0x54
        const val request_code_bind = 0x55

        /**
         * Starts true. In the shown code it becomes false only when the bind_email task passes its
         * quota check in checkEditShouldShowLoginGuide.
         */
        @JvmStatic
        var isShowedTaskCenterDialog: Boolean = true

        /**
         * consumeGuideCount resets this to false before it reports a consume.
         */
        @JvmStatic
        var shouldConsumeCount: Boolean = false

        /**
         * One-shot gate: checkShouldShowInvite and checkEditShouldShowLoginGuide return early
         * while it is false and reset it once they pass. Each true value therefore allows at most
         * one prompt.
         */
        @JvmStatic
        var penddingSubcribePage: Boolean = false
            get() {
                return field
            }
            set(value) {
                // Every assignment is logged, which makes the set and reset order between callers
                // traceable.
                LogUtils.d("penddingSubcribePage  set () called value=$value")
                field = value
            }

        /**
         * Lazy with SYNCHRONIZED mode, so concurrent first callers still get one instance. The
         * first access runs init, which needs ActivityUtils.getTopActivity() to return an
         * activity.
         */
        @JvmStatic
        val mInstance: LoginOrBindGuideHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginOrBindGuideHelper()
        }
    }

    private val TAG = "LoginOrBindGuideHelper"

    /**
     * Uses the Main dispatcher because handleGoogleAuth touches dialogs and subscription state.
     * Uncaught exceptions in its coroutines go to the handler, which prints and logs them.
     */
    val googleScope: CoroutineScope = CoroutineScope(
            Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
                throwable.printStackTrace()
                LogUtils.d(TAG, " CoroutineExceptionHandler called with: coroutineContext = $coroutineContext, throwable = $throwable")
            })

    /**
     * Set by startSignGoogle and startBindGoogle, with a fresh client on each call. It stays null
     * until one of them runs, and disConnectGoogle does nothing while it is null.
     */
    var mGoogleApiSignClient: GoogleSignInClient? = null
    /**
     * Replaced on every showLoginGuideByGoogle call. All Google and reward callbacks report to
     * whichever instance is current, through safe calls, so nothing is reported while it is null.
     */
    var bottomSheetDialog: LoginByGoogleBottomSheetDialog? = null


    /**
     * Retries a consume report left pending by an earlier failure, using the application context
     * of the top activity.
     */
    init {
        checkPenddingConsume(ActivityUtils.getTopActivity().applicationContext)
    }

    /**
     * Set from Session.isSessionOpend() in checkHomeShouldShowLoginGuide. It only picks the
     * analytics position label in the reward success dialog, and handleGoogleAuth's isBind
     * parameter shadows it.
     */
    var isBind: Boolean = false

    /**
     * A set, so registering the same listener twice notifies it once. Callbacks run in insertion
     * order.
     */
    val listeners = mutableSetOf<RequestCountListener>()

    /**
     * In-memory copy of the last successful count. consumeGuideCount and postActivityComplete
     * decrement it in place, and readCacheCountInfo may refill it from the per-uid cache.
     */
    var loginGuideQueryData: LoginGuideQueryData? = null

    /**
     * An empty or missing cache string leaves the field as it was; this method never clears it to
     * null.
     */
    private fun readCacheCountInfo() {
        val cacheJson = SPUtils.getInstance().getString(Session.getAllUid() + cache_login_guide_count)
        LogUtils.d(TAG, "readCacheCountInfo() called cacheJson=$cacheJson")
        if (TextUtils.isEmpty(cacheJson).not()) {
            loginGuideQueryData = GsonProvider.getGson().fromJson(cacheJson, LoginGuideQueryData::class.java)
        }
    }

    /**
     * Optimistic consume: the local and cached count drop by one first, then the server is told.
     * If the report fails, the count still stays lowered.
     */
    fun consumeGuideCount(context: Context) {
        shouldConsumeCount = false
        updateCacheLoginGuideQueryData()
        ServiceApi.fetchDeviceStatus(context, object : ResponseCallback<SimpleModel> {
            override fun onFailure(errorCode: String?) {
                // Both failure paths add 1 to the per-uid fail counter and set the global wait
                // flag. checkPenddingConsume and queryLoginGuideCount later report those consumes
                // again.
                addConsumeFailCount()
                SPUtils.getInstance().put(wait_consume_count, true)
            }

            override fun onSuccessed(data: SimpleModel?) {
                LogUtils.d(TAG, "consumeGuideCount() called with: data = $data")
                if (data != null && data.isSuccess) {
                    // Only a successful report clears the wait flag. Earlier failures remain in
                    // the fail counter until a query clears it.
                    EventBus.getDefault().post(RefreshGuideCountEvent())
                    SPUtils.getInstance().put(wait_consume_count, false)
                } else {
                    addConsumeFailCount()
                    SPUtils.getInstance().put(wait_consume_count, true)
                }
            }
        })
    }

    /**
     * Runs from init. Example: wait flag true and fail count 2 gives a stored count of 1 and one
     * retry, and a failed retry raises it back to 2. At that point loginGuideQueryData is still
     * null, so the retry's local decrement and cache write do nothing.
     */
    private fun checkPenddingConsume(context: Context) {
        LogUtils.d("checkPenddingConsume() called")
        // This flag key has no uid prefix while the fail counter has one, so the flag is shared
        // across users but the counter is read for the current uid.
        val any = SPUtils.getInstance().getBoolean(wait_consume_count)
        if (any) {
            // The retry reports one failed consume again, so it comes off the fail counter; failing again adds it back.
            val failCount = getConsumeFailCount()
            if (failCount > 0) {
                SPUtils.getInstance().put(Session.getAllUid() + consume_fail_count, failCount - 1)
            }
            consumeGuideCount(context)
        }
    }

    /**
     * Per-uid failed-consume count, 0 when never written.
     */
    private fun getConsumeFailCount(): Int {
        return SPUtils.getInstance().getInt(Session.getAllUid() + consume_fail_count, 0)
    }

    private fun addConsumeFailCount() {
        val oldCount = getConsumeFailCount()
        SPUtils.getInstance().put(Session.getAllUid() + consume_fail_count, oldCount + 1)
    }

    private fun clearConsumeFailCount() {
        SPUtils.getInstance().put(Session.getAllUid() + consume_fail_count, 0)
    }

    /**
     * Acts only when the session has user info with a non-empty email. Removing
     * last_show_login_guide_time resets the home guide's seven-day timing before the count is
     * queried.
     */
    fun handlerUserLogin(context: Context) {
        LogUtils.d(TAG, "handlerUserLogin() called")
        if (Session.hasUserInfo()) {
            val email = Session.getActiveSession().userInfo.profile.email
            LogUtils.d(TAG, "handlerUserLogin() called with: email = $email")
            if (email.isNullOrEmpty().not()) {
                //登录成功后需要向后台查询是否有免费次数
                SPUtils.getInstance().remove(last_show_login_guide_time)
                queryLoginGuideCount(context)
            }
        }
    }

    @JvmOverloads
    fun queryLoginGuideCount(context: Context, autoSave: Boolean = false, autoSaveType: Int = AUTO_SAVE_TYPE_NOW) {
        LogUtils.d(TAG, "checkHasGuideCount() called with: context = $context")
        ServiceApi.fetchLoginGuide(context, object : ResponseCallback<LoginGuideQueryResp> {
            override fun onFailure(errorCode: String?) {
                // A network failure falls back to the cached count and posts
                // FreeSaveCountFinishedEvent(false). No GuideCountEvent is posted on this path.
                readCacheCountInfo()
                EventBus.getDefault().post(FreeSaveCountFinishedEvent(false))
            }

            override fun onSuccessed(data: LoginGuideQueryResp?) {
                // This local shadows the field. The in-memory field is set from the response
                // before the cache is written.
                val loginGuideQueryData: LoginGuideQueryData? = data?.data
                LogUtils.d(TAG, "onSuccessed() called with: data = $loginGuideQueryData")
                if (loginGuideQueryData != null && data?.isSuccess == true) {
                    this@LoginOrBindGuideHelper.loginGuideQueryData = loginGuideQueryData
                    // Consumes the server has not yet recorded are subtracted before anything is
                    // shown. Example: server count 5 with fail count 2 posts GuideCountEvent(3).
                    val consumeCount = getConsumeFailCount()
                    if (consumeCount > 0) {
                        //上报消耗失败了
                        val count = loginGuideQueryData.count - consumeCount
                        EventBus.getDefault().post(GuideCountEvent(count))
                        //重新上报
                        clearConsumeFailCount()
                        // The fail counter is cleared first and the raw server count is cached.
                        // Each loop pass then calls consumeGuideCount, which decrements the same
                        // object the field now holds, so with 5 and 2 the field and cache end at
                        // 3. New failures are counted again from 0.
                        cacheData(loginGuideQueryData)
                        for (i in 0 until consumeCount) {
                            consumeGuideCount(context)
                        }
                        // Auto-save is gated on the adjusted count and on the caller's autoSave
                        // flag, and each listener receives the caller's autoSaveType.
                        if (count > 0 && autoSave) {
                            EventBus.getDefault().post(FreeSaveCountFinishedEvent(true))
                            for (listener in listeners) {
                                listener.autoSaveByInvite(autoSaveType)
                            }
                        }
                    } else {
                        // Without pending failures, the server count is cached as-is. Listeners
                        // are notified before GuideCountEvent here, the reverse of the branch
                        // above.
                        cacheData(loginGuideQueryData)
                        //正常
                        if (loginGuideQueryData.count > 0 && autoSave) {
                            EventBus.getDefault().post(FreeSaveCountFinishedEvent(true))
                            for (listener in listeners) {
                                listener.autoSaveByInvite(autoSaveType)
                            }
                        }
                        EventBus.getDefault().post(GuideCountEvent(loginGuideQueryData.count))
                    }
                } else {
                    // A response that is null, lacks data or is unsuccessful is handled like a
                    // network failure.
                    readCacheCountInfo()
                    EventBus.getDefault().post(FreeSaveCountFinishedEvent(false))
                }
            }
        })
    }

    /**
     * Lowers the count by one but never below 0, so a count of 0 stays 0. With a null field,
     * cacheData returns without writing.
     */
    private fun updateCacheLoginGuideQueryData() {
        loginGuideQueryData?.let {
            if (it.count > 0) {
                it.count--
            }
        }
        cacheData(loginGuideQueryData)
    }

    /**
     * Null input writes nothing, so an existing cache entry is never overwritten with null.
     */
    private fun cacheData(loginGuideQueryData: LoginGuideQueryData?) {
        if (loginGuideQueryData == null) {
            return
        }
        SPUtils.getInstance().put(Session.getAllUid() + cache_login_guide_count, GsonProvider.getGson().toJson(loginGuideQueryData))
    }

    /**
     * The elvis binds tighter than <=, so this reads (count ?: 0) <= 0. A null or non-positive
     * count triggers a reload from the per-uid cache before answering.
     */
    fun hasCanUseCount(): Boolean {
        if (loginGuideQueryData == null || loginGuideQueryData?.count ?: 0 <= 0) {
            readCacheCountInfo()
        }
        LogUtils.d(TAG, "hasCount() called loginGuideQueryResp=${loginGuideQueryData} return = ${loginGuideQueryData?.count ?: 0 > 0}", "${loginGuideQueryData?.count}")
        // Same grouping: a null field counts as 0, so the result is true only for a count of 1 or
        // more.
        return loginGuideQueryData?.count ?: 0 > 0
    }

    /**
     * Returns true only when it has shown the invite dialog or posted a task-center jump. Every
     * other path returns false, with debug-only toasts on some of them.
     */
    @JvmOverloads
    fun checkShouldShowInvite(context: Context, activity: FragmentActivity, location: String? = "", isEditType: Boolean = true, toReward: Boolean = false): Boolean {
        // The application object must be an xa2; any other type throws ClassCastException here.
        val splashLoader = (context.applicationContext as xa2).j()

        val inviteActivity = splashLoader.w()
        // hasInvite is true only when w() returned an object whose data is non-null.
        var hasInvite = inviteActivity != null && inviteActivity.data != null
        val areaInArabOrSpainOrIndonesia = LanguageUtils.isIndiaOrRussia

        // With an invite present and LanguageUtils.isIndiaOrRussia true, the pending flag is
        // cleared without being required. The caller must pass toReward, and a prompt already
        // shown today for the same isEditType blocks it.
        if (hasInvite && areaInArabOrSpainOrIndonesia) {
            penddingSubcribePage = false
            if (toReward.not()) {
                return false
            }
            //当天已经弹出过了
            if (checkIsSameDay(isEditType)) {
                Log.d(TAG, "checkShouldShowInvite() called with: location = $location, isEditType = $isEditType 同一天不再出现")
                return false
            } else {
                LogUtils.d(TAG, "checkShouldShowInvite() 智链 俄罗斯 印度 印尼")
            }

        } else {
            // Every other case needs penddingSubcribePage to be true, and it consumes the flag. A
            // pro user is blocked only for the edit type.
            if (penddingSubcribePage.not()) {
                LogUtils.d(TAG, "checkShouldShowInvite() called,penddingSubcribePage=false。不弹出")
                return false
            }
            penddingSubcribePage = false
            if (SubscriptionManager.getInstance().isProUser && isEditType) {
                LogUtils.d(TAG, "checkShouldShowInvite() called,已经是pro不弹出")
                return false
            }
        }

        // Quota rule, also used below: remaining must be positive and already must be below
        // limitOfTimes. Example: limit 3, already 2, remaining 1 shows the dialog; already 3 falls
        // through.
        if (inviteActivity != null && inviteActivity.data != null) {
            val period = inviteActivity.data!!
            val isRemote = period.period.limitOfTimes
            val alreadyOfTimes = period.userActivityRecord.alreadyOfTimes
            val remainingOfTimes = period.userActivityRecord.remainingOfTimes
            if (remainingOfTimes > 0 && alreadyOfTimes < isRemote) {
                Log.d(TAG, "checkShouldShowInvite() called 有新的任务弹出弹窗")
                // The dialog receives !isEditType, so an edit-type call passes false.
                TurboLinkShareInviteDialog.newInstance(period.scheme, !isEditType, location).show(activity.supportFragmentManager, "TurboLinkShareInviteDialog")
                return true
            }
        }

        // Invite data with an exhausted quota blocks the older task paths entirely.
        if (hasInvite) {
            Log.d(TAG, "checkShouldShowInvite() called 有新的任务。不弹出老的")
            return false
        }

        // Edit calls use r() and need a first reward type of "freeSaveCount", then post
        // GoToTaskCenterEvent(1). Other calls use I(), need "credits" and post
        // GoToTaskCenterEvent(2).
        if (isEditType) {
            val freeSaveEntity = splashLoader.r()

            if (isShareFreeSaveTask(freeSaveEntity).not()) {
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils2.showShortFormatted("分享 不是赠送次数类型")
                }
                return false
            }

            if (splashLoader.r() == null) {
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils2.showShortFormatted("似乎没有加载到活动数据")
                }
            }

            if (freeSaveEntity != null && freeSaveEntity.data != null) {
                val isRemote = freeSaveEntity.data!!.period.limitOfTimes
                val alreadyOfTimes = freeSaveEntity.data!!.userActivityRecord.alreadyOfTimes
                val remainingOfTimes = freeSaveEntity.data!!.userActivityRecord.remainingOfTimes
                if (remainingOfTimes > 0 && alreadyOfTimes < isRemote) {
                    EventBus.getDefault().post(GoToTaskCenterEvent(1, activity, location))
                    return true
                }

                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils2.showShortFormatted("分享ins已达到上限")
                }
            }
        } else {
            val shareTask: ActivityOneEntity? = splashLoader.I()
            if (isCreditsTask(shareTask).not()) {
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils2.showShortFormatted("分享 不是赠送credtits类型")
                }
                return false
            }
            if (shareTask != null && shareTask.data != null) {
                val isRemote = shareTask.data!!.period.limitOfTimes
                val alreadyOfTimes = shareTask.data!!.userActivityRecord.alreadyOfTimes
                val remainingOfTimes = shareTask.data!!.userActivityRecord.remainingOfTimes
                if (remainingOfTimes > 0 && alreadyOfTimes < isRemote) {
                    EventBus.getDefault().post(GoToTaskCenterEvent(2, activity, location))
                    return true
                }

                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils2.showShortFormatted("邀请已达到上限")
                }
            }
        }

        return false
    }

    /**
     * Passes isIndiaOrRussia as toReward, so the reward path is open only when it is true. The
     * show time is recorded under the same key checkIsSameDay reads, so a second call on the same
     * day with the same isEditType returns false.
     */
    fun checkShowInviteIndiaOrRussia(activity: FragmentActivity, location: String? = "", isEditType: Boolean): Boolean {
        val indiaOrRussia = LanguageUtils.isIndiaOrRussia
        val shouldShow = checkShouldShowInvite(activity, activity, location, isEditType, indiaOrRussia)
        if (shouldShow && indiaOrRussia) {
            //记录弹出时间，同一天不再弹出
            SPUtils.getInstance().put(if (isEditType) {
                "last_show_editor_invite_time"
            } else {
                "last_show_aigc_invite_time"
            }, System.currentTimeMillis())
            Log.d(TAG, "checkShouldShowInvite() 应该要显示邀请弹窗了")
        }
        return shouldShow
    }

    /**
     * Checks run in order: fragment state saved, pro user with at least 3 home shows, edit guide
     * flag off, then the seven-day window. Each check ends the call early.
     */
    fun checkHomeShouldShowLoginGuide(activity: FragmentActivity) {
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        val any = SPUtils.getInstance().getInt(home_guide_count, 0)
        if (SubscriptionManager.getInstance().isProUser && any >= 3) {
            LogUtils.d(TAG, "checkHomeShouldShowLoginGuide() called 会员显示三次了不弹出")
            return
        }

        // Refreshes the shared isBind, which later picks the success dialog's analytics label.
        isBind = Session.isSessionOpend()
        val any1 = SPUtils.getInstance().getBoolean(edit_show_login_guide, true)
        if (any1.not()) {
            LogUtils.d(TAG, "checkHomeShouldShowLoginGuide() called 未在编辑中引导。不弹出")
            return
        }
        val lastTime = SPUtils.getInstance().getLong(last_show_login_guide_time, 0)

        //距上次显示已满7天
        if (lastTime > 0 && lastTime + 604800000 <= System.currentTimeMillis()) {
            if (SPUtils.getInstance().getBoolean(is_requested_count)) {
                Log.d(TAG, "checkHomeShouldShowLoginGuide() called 已经领取过了不再出现")
            }
            return
        } else {
            Log.d(TAG, "checkHomeShouldShowLoginGuide() called lastShowTime为空或者间隔不足7天 $lastTime")
        }
    }

    /**
     * Compares day-of-year and year in the default Calendar's time zone, so 31 December and 1
     * January of the next year count as different days. A stored 0 means never shown and gives
     * false.
     */
    private fun checkIsSameDay(isEditType: Boolean = false): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val any = SPUtils.getInstance().getLong(if (isEditType) {
            "last_show_editor_invite_time"
        } else {
            "last_show_aigc_invite_time"
        })

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = any

        return any > 0 && currentDayOfYear == calendar.get(Calendar.DAY_OF_YEAR) && currentYear == calendar.get(Calendar.YEAR)
    }

    /**
     * showLogin always returns true, so this returns true whenever edit_show_login_guide is absent
     * or true.
     */
    fun checkSavePageShowLoginGuide(activity: FragmentActivity, location: String?): Boolean {
        val show = SPUtils.getInstance().getBoolean(edit_show_login_guide, true)
        if (show.not()) {
            LogUtils.d(TAG, "checkSavePageShowLoginGuide() called,已显示。不再弹出")
            return false
        }
        return showLogin(activity, location, "")
    }

    /**
     * Gates run in order: pending flag (consumed here), pro user, an invite task finished today,
     * the email task shown today, then account state. Only a call that passes all of them asks the
     * server about bind_email.
     */
    fun checkEditShouldShowLoginGuide(activity: FragmentActivity, location: String?) {
        if (penddingSubcribePage.not()) {
            LogUtils.d(TAG, "checkEditShouldShowLoginGuide() called,penddingSubcribePage=false。不弹出")
            return
        }
        penddingSubcribePage = false
        if (SubscriptionManager.getInstance().isProUser) {
            LogUtils.d(TAG, "checkEditShouldShowLoginGuide() called,已经是pro不弹出")
            return
        }

        //当天完成过邀请任务，不弹出
        if (TimeUtils.isToday(SPUtils.getInstance().getLong("key_invite_share_finished_time", 0))) {
            LogUtils.d(TAG, "当天已完成过邀请任务。不再弹出")
            return
        }
        //当天显示过
        if (TimeUtils.isToday(SPUtils.getInstance().getLong("key_email_task_show_time", 0))) {
            LogUtils.d(TAG, "当天已显示过邮箱任务。不再弹出")
            return
        }

        // A logged-in user with user info continues only with loginType 1 and no email. A session
        // without user info continues, while a logged-out user is stopped by a stored last
        // account.
        if (Session.isSessionOpend()) {
            if (Session.hasUserInfo()) {
                val loginType = Session.getActiveSession().accessToken.loginType
                val email = Session.getActiveSession().userInfo.profile.email
                if (!email.isNullOrEmpty() || loginType != 1) {
                    LogUtils.d(TAG, "不是facebook登录或者绑定了邮箱，不再弹出")
                    return
                }
            }
        } else {
            // Uses the top activity's application context, so a top activity must exist at this
            // point.
            val lastAccount = PreferenceManager.getDefaultSharedPreferences(ActivityUtils.getTopActivity().applicationContext).getString(KEY_LAST_ACCOUNT, "")
            if (!lastAccount.isNullOrEmpty()) {
                LogUtils.d(TAG, "checkEditShouldShowLoginGuide() called 已使用邮箱登录过。不再弹出")
                return
            }
        }

        // Uses the same quota rule as checkShouldShowInvite. On success it clears
        // isShowedTaskCenterDialog before posting GoToTaskCenterEvent(0); a failure is only
        // logged.
        ServiceApi.fetchActivityOne(activity, "bind_email", object : ResponseCallback<ActivityOneEntity> {
            override fun onFailure(errorCode: String?) {
                LogUtils.d(TAG, "onFailure() called with: errorCode = $errorCode")
            }

            override fun onSuccessed(data: ActivityOneEntity) {
                if (data.data != null) {
                    val period: ActivityOneEntity.DataBean = data.data!!
                    val remainingOfTimes = period.userActivityRecord.remainingOfTimes
                    val alreadyOfTimes = period.userActivityRecord.alreadyOfTimes
                    val isRemote = period.period.limitOfTimes
                    if (remainingOfTimes > 0 && alreadyOfTimes < isRemote) {
                        isShowedTaskCenterDialog = false
                        //跳到任务中心
                        EventBus.getDefault().post(GoToTaskCenterEvent(0, activity, location))
                    }
                }
            }
        })
    }

    /**
     * 显示登录页面
     */
    fun showLogin(activity: FragmentActivity, location: String?, activityType: String): Boolean {
        // launchWhenResumed postpones the dialog until the activity is resumed. If the lifecycle
        // is destroyed first it never shows, yet true is returned at once.
        activity.lifecycleScope.launchWhenResumed {
            showLoginGuideByGoogle(activity, false, location, activityType)
        }
        return true
    }

    /**
     * A new dialog replaces bottomSheetDialog even when the saved state stops it from showing, so
     * later callbacks would report to a dialog that never appeared. The fragment tag is "Main" or
     * "Edit" depending on isHome.
     */
    fun showLoginGuideByGoogle(activity: FragmentActivity, isHome: Boolean = false, location: String? = "", activityType: String) {
        bottomSheetDialog = LoginByGoogleBottomSheetDialog()
        bottomSheetDialog?.arguments = Bundle().apply {
            putString("location", location)
            putString("activityType", activityType)
        }
        if (activity.supportFragmentManager.isStateSaved.not()) {
            bottomSheetDialog?.show(activity.supportFragmentManager, if (isHome) "Main" else "Edit")
        }
    }

    /**
     * The host activity must forward its results here. Only RESULT_OK results are parsed; a
     * missing server auth code is ignored, and ApiException from getResult is caught and printed.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, fragmentActivity: FragmentActivity) {
        LogUtils.d(TAG, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data, fragmentActivity = $fragmentActivity")
        if (resultCode == Activity.RESULT_OK) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account = task.getResult(ApiException::class.java)
                val authCode = account.serverAuthCode
                when (requestCode) {
                    request_code_bind -> {
                        if (authCode != null) {
                            handleGoogleAuth(fragmentActivity, authCode, true)
                        }
                    }
                    request_code_sign -> {
                        if (authCode != null) {
                            handleGoogleAuth(fragmentActivity, authCode,false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // A non-OK result for either request code, sign-in as well as bind, reports
            // "user_cancels_bind" to the current dialog.
            if (requestCode == request_code_sign || requestCode == request_code_bind) {
                bottomSheetDialog?.resultEvent(false, "user_cancels_bind")
            }
        }
    }

    /**
     * 断开google连接
     */
     fun disConnectGoogle(activity: FragmentActivity) {
         // Signs out only the client kept from the last start call; without one, nothing happens.
         LogUtils.d(TAG, "disConnectGoogle() called with: activity = $activity")
         mGoogleApiSignClient?.let {
            GoogleSignInUtils.signOut(it)
        }
    }

    /**
     * 启动google登录
     */
    fun startSignGoogle(activity: FragmentActivity) {
        // The result arrives through onActivityResult with request_code_sign, which
        // handleGoogleAuth then treats as a sign-in rather than a bind.
        LogUtils.d(TAG,"startSignGoogle() called with: activity = $activity")
        val mClient: GoogleSignInClient = GoogleSignInUtils.createGoogleSignInClient(activity)
        mGoogleApiSignClient = mClient

        val intent = mClient.signInIntent
        activity.startActivityForResult(intent, request_code_sign)

    }

    /**
     * 启动google 绑定
     */
    fun startBindGoogle(activity: FragmentActivity) {
        // Same as startSignGoogle except for request_code_bind, which routes the result to
        // bindGoogle.
        LogUtils.d(TAG,"startBindGoogle() called with: activity = $activity")
        val mClient: GoogleSignInClient = GoogleSignInUtils.createGoogleSignInClient(activity)
        mGoogleApiSignClient = mClient
        val intent = mClient.signInIntent
        activity.startActivityForResult(intent, request_code_bind)
    }

    /**
     * A null authCode becomes an empty string. The sign-in path refreshes the subscription before
     * checking pro status, while the bind path checks the current state at once. A non-pro user
     * claims the reward only if the dialog exists and holds an activityType; a pro user just gets
     * the dialog hidden.
     */
    fun handleGoogleAuth(activity: FragmentActivity, authCode: String?, isBind: Boolean) {
        LogUtils.d(TAG, "handleGoogleAuth() called with: activity = $activity, isBind = $isBind")
        googleScope.launch {
            //显示loading
            bottomSheetDialog?.showDialog()

            val auth = authCode ?: ""
            if (isBind.not()) {
                val data = signInByGoogle(activity, auth)
                if (data != null && data.isSuccess) {
                    LogUtils.d(TAG, "handleGoogleAuth() signInByGoogle called signInByGoogle=$data")
                    SubscriptionManager.getInstance().refreshStateThen(activity) {
                        if (SubscriptionManager.getInstance().isProUser.not()) {
                            LogUtils.d(TAG, "handleGoogleAuth() signInByGoogle 不是会员请求下发次数")
                            bottomSheetDialog?.activityType?.let { postActivityComplete(activity, it) }
                        } else {
                            LogUtils.d(TAG, "handleGoogleAuth() signInByGoogle 已经是会员了，不再请求下发次数隐藏弹窗即可")
                            hideLoginGuideByGoogle()
                        }
                    }
                }
            } else {
                val data = bindGoogle(activity, auth)
                if (data != null && data.isSuccess) {
                    LogUtils.d(TAG, "handleGoogleAuth() bindGoogle called data=$data")
                    //是否是pro
                    if (SubscriptionManager.getInstance().isProUser.not()) {
                        //请求用户达到下发任务的次数
                        bottomSheetDialog?.activityType?.let { postActivityComplete(activity, it) }
                    } else {
                        hideLoginGuideByGoogle()
                    }
                }
            }
        }
    }

    /**
     * Turns the callback into a suspend result: the data on success, null on any failure. Each
     * failure hides the loading, reports "the_account_has_been_bound" and toasts, with a separate
     * message for code "120". The nickname comes from the current session's profile.
     */
    suspend fun bindGoogle(context: Context, googleAuth: String): SimpleModel? = suspendCancellableCoroutine { block ->
        LogUtils.d(TAG, "bindGoogle() called with: context = $context")
        val accessToken = Session.getActiveSession()
        //绑定的时候使用上次的nickName
        val nickName = accessToken?.userInfo?.profile?.nickname
        ServiceApi.bindThirdParty(context, nickName, "", "", googleAuth, "google", object : ResponseCallback<SimpleModel> {
            override fun onFailure(errorCode: String?) {
                bottomSheetDialog?.hideLoading()
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    val currentSession: Session = Session.getActiveSession()
                    // For an expired login, context must be a FragmentActivity, because of this
                    // cast.
                    LoginHelper.sessionExpired(context as FragmentActivity, currentSession, currentSession.accessToken.access_token)
                 }
                bottomSheetDialog?.resultEvent(false, "the_account_has_been_bound")

                if (errorCode == "120") {
                    Toast.makeText(context, R.string.login_guide_bind_failed_email, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.login_guide_bind_failed, Toast.LENGTH_SHORT).show()
                }
                block.resume(null)
            }

            override fun onSuccessed(data: SimpleModel?) {
                if (data != null && data.isSuccess) {
                    Toast.makeText(context, R.string.login_guide_bind_success, Toast.LENGTH_SHORT).show()
                    block.resume(data)
                } else {
                    bottomSheetDialog?.hideLoading()
                    if (data?.code == "120") {
                        Toast.makeText(context, R.string.login_guide_bind_failed_email, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, R.string.login_guide_bind_failed, Toast.LENGTH_SHORT).show()
                    }
                    bottomSheetDialog?.resultEvent(false, "the_account_has_been_bound")
                    block.resume(null)
                }
            }
        })
    }

    /**
     * On success it creates a session with createAccessTokenObj(3), notifies listeners through
     * SessionChangedReceiver and removes KEY_LAST_ACCOUNT. A network failure resumes with null
     * after the toast.
     */
    suspend fun signInByGoogle(context: Context, googleAuth: String): LoginResp? = suspendCancellableCoroutine { block ->
        LogUtils.d(TAG, "signInByGoogle() called with: context = $context")
        ServiceApi.loginByAuthCode(context, googleAuth, object : ResponseCallback<LoginResp> {
            override fun onFailure(errorCode: String?) {
                bottomSheetDialog?.hideLoading()
                Toast.makeText(context, R.string.login_guide_login_failed, Toast.LENGTH_SHORT).show()
                block.resume(null)
            }

            override fun onSuccessed(data: LoginResp?) {
                if (data != null && data.isSuccess) {
                    // Requires the top activity's application to be an xa2; any other type throws
                    // ClassCastException here.
                    val objContext = ActivityUtils.getTopActivity().application as xa2
                    Session.createWithAccessToken(data.createAccessTokenObj(3), objContext)
                    SessionChangedReceiver.sendToTarget(context, Session.getActiveSession(), 0)

                    //清除掉上次使用邮箱登录的账号
                    val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(objContext.appContext)
                    val editor = pref.edit()
                    editor.remove(KEY_LAST_ACCOUNT)
                    editor.apply()

                    block.resume(data)
                    Toast.makeText(context, R.string.login_guide_login_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.login_guide_login_failed, Toast.LENGTH_SHORT).show()
                }
                // Runs after both branches, so the loading is hidden for successful and
                // unsuccessful responses alike.
                bottomSheetDialog?.hideLoading()
            }

        })
    }


    /**
     * After removal, edit_show_login_guide reads back as true and the last show time as 0, which
     * reopens the guide gates.
     */
    fun clearData() {
        SPUtils.getInstance().remove(last_show_login_guide_time)
        SPUtils.getInstance().remove(edit_show_login_guide)
    }

    /**
     * The dialog is dismissed first, yet resultEvent still reaches it through the retained
     * reference. Code "122" adds its own toast.
     */
    internal fun postActivityCompleteFail(context: Context, errorCode: String?) {
        hideLoginGuideByGoogle()
        if (errorCode == "122") {
            Toast.makeText(context, R.string.login_guide_request_failed, Toast.LENGTH_SHORT).show()
        }
        bottomSheetDialog?.resultEvent(false, "received_reward")
    }

    /**
     * Context must be a FragmentActivity, because the listener and show() cast it. The state-saved
     * check skips the dialog instead of risking an exception in show().
     */
    private fun showRequestCountSuccessDialog(context: Context) {
        if (context is FragmentActivity && context.supportFragmentManager.isStateSaved) {
            return
        }
        val name = if (isBind) {
            "connect_now"
        } else {
            "sign_with_google"
        }
        AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$reward_popup", "position", name)

        val dialog = FotorNewAlertDialog.newInstanceWithClose(context.getString(R.string.login_guide_success_dialog_title),
                context.getString(R.string.login_guide_success_dialog_des),
                context.getString(R.string.login_guide_success_dialog_button),
                true)
        dialog.setConfirmListener {
            val name2 = if (isBind) {
                "connect_now"
            } else {
                "sign_with_google"
            }
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$reward_popup", mapOf("position" to name2, "button_position" to "edit_now"))
            //跳转到编辑页
            JumpHelper.jump(context as FragmentActivity, "fotor://pictureTools?type=editor")
        }
        dialog.setCloseListener {
            val name2 = if (isBind) {
                "connect_now"
            } else {
                "sign_with_google"
            }
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$reward_popup", mapOf("position" to name2, "button_position" to "close"))
        }
        dialog.show((context as FragmentActivity).supportFragmentManager, "showRequestCountSuccessDialog")
    }

    /**
     * Claim-success sequence: completion event, requested flag, refresh event, and one count off
     * the local cache. The success dialog appears only when the context's class name contains
     * "MainActivity". Listeners then get AUTO_SAVE_ONLY_SUCCESS, and the dialog gets a positive
     * result before it is dismissed.
     */
    internal fun postActivityComplete(context: Context) {
        EventBus.getDefault().post(ActivityCompleteEvent())

        SPUtils.getInstance().put(is_requested_count, true)

        EventBus.getDefault().post(RefreshGuideCountEvent())
        updateCacheLoginGuideQueryData()

        if (context.javaClass.name.contains("MainActivity")) {
            //领取次数成功，显示弹窗
            showRequestCountSuccessDialog(context)
        }
        for (listener in listeners) {
            listener.autoSaveByInvite(AUTO_SAVE_ONLY_SUCCESS)
        }

        bottomSheetDialog?.resultEvent(true)
        hideLoginGuideByGoogle()
    }

    /**
     * Dismisses with state loss allowed, but only when the fragment state is not yet saved. The
     * reference is kept either way.
     */
    fun hideLoginGuideByGoogle() {
        bottomSheetDialog?.also {
            if (it.isStateSaved.not()) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Two chained requests: fetchSimpleResult, then submitTaskComplete with that response's data.
     * A failure or unsuccessful response at either step goes to postActivityCompleteFail with its
     * code; only full success reaches the one-argument overload.
     */
    fun postActivityComplete(context: Context, activityType: String) {
        LogUtils.d(TAG, "requestGuideCount() called context=$context")
        ServiceApi.fetchSimpleResult(context, object : ResponseCallback<SimpleModel> {
            override fun onFailure(errorCode: String?) {
                LogUtils.d(TAG, "onFailure() called with: errorCode = $errorCode")
                postActivityCompleteFail(context, errorCode)

            }

            override fun onSuccessed(data: SimpleModel?) {
                if (data?.isSuccess == true) {
                    ServiceApi.submitTaskComplete(context, activityType, data.data, object : ResponseCallback<SimpleModel> {
                        override fun onFailure(errorCode: String?) {
                            LogUtils.d(TAG, "onFailure() called with: errorCode = $errorCode")
                            postActivityCompleteFail(context, errorCode)
                        }

                        override fun onSuccessed(data: SimpleModel?) {
                            if (data?.isSuccess == true) {
                                postActivityComplete(context)

                            } else {
                                postActivityCompleteFail(context, data?.code)
                            }
                        }

                    })
                } else {
                    postActivityCompleteFail(context, data?.code)
                }
            }
        })
    }

    /**
     * True only when the first reward's type is exactly "freeSaveCount". Null data or rewards give
     * false, and get(0) on an empty list throws, which is swallowed and leaves handleType as "".
     */
    fun isShareFreeSaveTask(freeSaveEntity: ActivityOneEntity?): Boolean {
        val rewardType: String? = freeSaveEntity?.data?.rewards?.getOrNull(0)?.type
        Log.d(TAG, "isShareInsFreeSaveTask() called rewardType=$rewardType")
        if (freeSaveEntity == null) return false
        var handleType: String? = ""
        try {
            handleType = freeSaveEntity.data?.rewards?.get(0)?.type
        } catch (e: Exception) {
        }
        return "freeSaveCount" == handleType
    }

    /**
     * Same checks as isShareFreeSaveTask, but the first reward type must be "credits".
     */
    fun isCreditsTask(shareTask: ActivityOneEntity?): Boolean {
        if (shareTask == null) return false
        var handleType: String? = ""
        try {
            handleType = shareTask.data?.rewards?.get(0)?.type
        } catch (e: Exception) {
        }
        return "credits" == handleType
    }

    /**
     * Null is ignored. The singleton keeps a strong reference until unregisterListener is called,
     * so the owner must unregister it.
     */
    fun registerListner(listener: LoginOrBindGuideHelper.RequestCountListener?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun unregisterListener(listener: LoginOrBindGuideHelper.RequestCountListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    /**
     * @param type AUTO_SAVE_TYPE_WAIT_RESUME
     *              AUTO_SAVE_TYPE_NOW
     *              AUTO_SAVE_ONLY_SUCCESS
     */
    interface RequestCountListener {
        /**
         * type is the autoSaveType passed to queryLoginGuideCount, or AUTO_SAVE_ONLY_SUCCESS after
         * a successful reward claim.
         */
        fun autoSaveByInvite(type: Int)
    }
}
