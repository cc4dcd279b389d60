package com.caldebex.fotor

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.PinkiePie
import com.airbnb.lottie.LottieAnimationView
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.encryption.NativeEncryption
import com.caldebex.fotor.activity.task.CheckInTaskHelper
import com.caldebex.fotor.activity.task.TaskCenterActivity
import com.caldebex.fotor.activity.task.TaskHelper
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.dialog.TaskCenterDialog
import com.caldebex.fotor.jump.DesignJumper
import com.caldebex.fotor.jump.JumpType
import com.caldebex.fotor.main.BaseHomeFragment
import com.caldebex.fotor.main.HomePageFragment
import com.caldebex.fotor.main.ProExperienceViewModel
import com.caldebex.fotor.main.aitools.HomeAiToolsFragment
import com.caldebex.fotor.main.discover.DiscoverFragment
import com.caldebex.fotor.main.discover.FotorPlayerView
import com.caldebex.fotor.main.discover.PostEditActivity
import com.caldebex.fotor.main.discover.WorkPublishSelectActivity
import com.caldebex.fotor.main.discover.search.SearchHelper
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.settings.update.Utils.UpdateDialog
import com.caldebex.fotor.utils.AlbumContentObserver
import com.caldebex.fotor.utils.MainPopDialogChainHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.utils.business.DialogUtils
import com.caldebex.fotor.utils.helper.DeepLinkHelper
import com.caldebex.fotor.widget.WhatNewDialog2
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.connectivity.NetworkManager
import com.caldebex.fotorsdk.dialog.FeatureUpdateDialog
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectEventListener
import com.caldebex.fotorsdk.editor.feature.recipe.ImportCodeActivity
import com.caldebex.fotorsdk.editor.feature.recipe.ScanQrActivity
import com.caldebex.fotorsdk.editor.utils.EffectDiffLoader
import com.caldebex.fotorsdk.engine.EngineTracker
import com.caldebex.fotorsdk.event.EditorPostEvent
import com.caldebex.fotorsdk.event.IntentEvent
import com.caldebex.fotorsdk.event.ReEditAiToolsEvent
import com.caldebex.fotorsdk.event.ReEditEvent
import com.caldebex.fotorsdk.event.ShareClickEvent
import com.caldebex.fotorsdk.event.TaskCenterEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.manager.dialog.DialogPriority
import com.caldebex.fotorsdk.paid.PaidConstants
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.caldebex.fotorsdk.utils.AbTestConstant
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.fotorsdk.utils.MainPopDialogManager.PopType
import com.caldebex.fotorsdk.utils.TurboLinkUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.hasDialogFragmentShowing
import com.caldebex.fotorsdk.widget.SubscribeSuccessDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMainBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.mlkit.vision.face.YmA.jOwM
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.snap.corekit.It.FxEv
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.PopDialogChain
import com.tradplus.ads.AccountChangedEvent
import com.caldebex.fotor.message.redpoint.RedPointManager
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.AppPrefs
import com.tradplus.ads.HomePageScrollDelegate
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.FeatureEditorLauncher
import com.tradplus.ads.FeedNewCountEvent
import com.tradplus.ads.RecipeLinkOpener
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ServerProtocolConsent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import java.util.Calendar
import kotlin.math.abs

/**
 * Acts as the host of a PopDialogChain and as the UI side of SubscriptionManager (loading, error
 * toast, update popup). It registers itself in initData and unregisters in onDestroy, so
 * SubscriptionManager never keeps a destroyed instance.
 */
class MainActivity : BaseActivity(), PopDialogChain.Host, SubscriptionManager.UiProvider,
    SubscriptionManager.StateListener {
    /**
     * Tab state lives here so other classes can read it without holding the activity; only
     * switchTabIndex writes currentTabName.
     */
    companion object {
        private const val TAG = "MainActivityLog"

        /**
         * Fixed at true with no setter, so isDebugEnabled() always returns true.
         */
        private val debugEnabled: Boolean = true

        fun isDebugEnabled(): Boolean = debugEnabled

        /**
         * Name of the tab last switched to, as trackTabClick names it ("home", "ai_tools",
         * "community", "me"); null before the first switch.
         */
        @JvmStatic
        var currentTabName: String? = null
            private set

        /** True while the home (index) tab is the one shown. */
        @JvmStatic
        val isIndexTab: Boolean
            get() = currentTabName == "home"

        /** The page the home screen shows: its current tab's name. */
        @JvmStatic
        val currentPageName: String?
            get() = currentTabName

        /** Campaign type of the home screen; it runs no campaign of its own, so null. */
        @JvmStatic
        fun getActivityType(): String? = null
    }

    /**
     * Activity-scoped; the session receiver calls initialize on it again after each successful
     * login (result code 0).
     */
    private val proExperienceViewModel: ProExperienceViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Assigned once in showPaymentSuccessDialog and never cleared, so that dialog is created at
     * most once per activity instance.
     */
    private var paymentSuccessDialog: SubscribeSuccessDialog? = null
    /**
     * Assigned once in showTryProDialog and never cleared; a second attempt falls through to
     * checkFullAdDialog2 instead of showing again.
     */
    private var tryProFeatureDialog: SubscribeSuccessDialog? = null
    /**
     * Set in onResume while a deep link is pending; the next onStop then skips setting isStopped
     * and clears this flag, so that single stop does not count.
     */
    private var isSubscribeFlow: Boolean = false
    /**
     * True from onStop until the next onResume or a picked-image result; while true,
     * setTabBarVisible does nothing and the ad-load callback does not retry.
     */
    private var isStopped: Boolean = false
    /**
     * Holds the animator for both directions; setTabBarVisible points it at the bar's target
     * translation each time.
     */
    private var tabBarShowAnimator: ObjectAnimator? = null
    private var tabBarHideAnimator: ObjectAnimator? = null
    /**
     * Y of the last ACTION_DOWN; dispatchTouchEvent measures swipe distance and direction against
     * it.
     */
    private var touchDownY: Float = 0f
    /**
     * Built lazily on the first showRecipePopup call and reused afterwards; the popup's click
     * handlers assume it exists.
     */
    private var recipePopupWindow: PopupWindow? = null
    lateinit var binding: ActivityMainBinding
    /**
     * The four tab fragments are resolved in initView2, reused by tag after recreation and indexed
     * 0 to 3 in switchTabIndex.
     */
    private var homePageFragment: HomePageFragment? = null
    private var aiToolsFragment: HomeAiToolsFragment? = null
    private var leftDrawerFragment: LeftDrawerFragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var hasShortcutExtra: Boolean = false
    private var networkListener: NetworkManager.ConnectivityListener? = null
    /**
     * Set once handleClipboardLink gets past its focus and suppression guard, so
     * onWindowFocusChanged reads the clipboard at most once per activity instance.
     */
    private var hasWindowFocusHandled: Boolean = false
    /**
     * Sub-tab name from the last switchTab call; it is applied only while isDiscoverTab is true
     * and the discover fragment is current.
     */
    private var subTabName: String? = null
    /**
     * Only switchTab sets this, always to true, so once the discover tab has been requested, later
     * switches to it reapply subTabName.
     */
    private var isDiscoverTab: Boolean = false
    /**
     * Holds handleIntent's return value from onCreate and onNewIntent, and is also set by
     * clipboard web links; resetIntentFlags clears it. While true it holds back the launch
     * subscription page, the full-screen ad and the try-pro dialog.
     */
    private var isDeepLinkPending: Boolean = false
    /**
     * While true, handleClipboardLink returns at once, so a link already being handled is not read
     * back from the clipboard.
     */
    private var isClipboardSuppressed: Boolean = false
    /**
     * Read through isIntentHandled(). It is true when the current intent leads somewhere other
     * than the plain home tab, and it is cleared in onStop and when leaving a non-home tab.
     */
    private var isIntentHandled: Boolean = false
    /**
     * The fragment whose tab is shown; null until the first switchTabIndex call. Touch, permission
     * and result callbacks are forwarded to it.
     */
    var currentFragment: BaseHomeFragment? = null
        private set
    /**
     * The tab icon and its Lottie overlay swap visibility: the icon is invisible while the
     * animation plays and comes back when it ends.
     */
    private var currentTabLottie: LottieAnimationView? = null
    private var currentIcon: View? = null
    /**
     * Time of the previous tab tap, used to detect a double tap on the tab already selected.
     */
    private var lastSwitchTime: Long = 0
    /**
     * True only while the what's-new dialog is open; isFeedFlagSet exposes it.
     */
    private var isFeedRedPointShown: Boolean = false
    /**
     * Registered by checkFullAdDialog2 just before it asks for a full ad and removed in onDestroy.
     * When a full ad finishes loading while the subscribe-success fragment is present and the
     * activity is not stopped, the ad check runs again.
     */
    private val adLoadCallback: FotorAdManager.AdLoadListener =
        object : FotorAdManager.AdLoadListener {
            override fun onLoadFullFinish() {
                if (supportFragmentManager.findFragmentByTag("subscribeSucceed") != null && !isStopped) {
                    checkFullAdDialog2()
                }
            }
        }
    /**
     * Replaced and given this activity as host in onCreate on a fresh start only;
     * onUpdateCheckDelayed marks the update step done; onDestroy detaches the host.
     */
    private var popDialogChain: PopDialogChain = PopDialogChain()
    /**
     * Registered in initData and unregistered in onDestroy. Codes 0, 1 and 5 share the common
     * refresh; code 0 also runs the login-side calls and code 1 the logout-side cleanup.
     */
    private val sessionChangedReceiver: SessionChangedReceiver =
        object : SessionChangedReceiver() {
            override fun onSessionChanged(session: Session?, resultCode: Int) {
                // Posted for every result code, before any branch, so subscribers hear about all
                // session changes.
                EventBus.getDefault().post(AccountChangedEvent())
                if (resultCode == 0 || resultCode == 1 || resultCode == 5) {
                    RedPointManager.enableAllRedPoints()
                    SAHelper.getInstance().p()
                    LoginOrBindGuideHelper.mInstance.queryLoginGuideCount(_this)
                    SplashLoader.instance.refreshAll(true)
                }
                if (resultCode == 0) {
                    SplashLoader.instance
                    PinkiePie.DianePie()
                    LoginOrBindGuideHelper.mInstance.handlerUserLogin(_this)
                    FirebaseAnalytics.getInstance(_this).setUserId(Session.tryToGetUsingUid())
                    MessageHelper.getInstance().onUserLogin()
                    proExperienceViewModel.initialize(_this)
                    mainViewModel.checkRefreshFeedUnreadCount(true)
                    // The is_login super property is written only when every session is open.
                    if (Session.isAllSessionOpen()) {
                        try {
                            val properties: JSONObject = JSONObject()
                            properties.put("is_login", true)
                            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
                            // For a non-tourist session, drops the avatar flag stored under the
                            // stored tourist uid; for example, tourist uid 42 removes
                            // key_generated_ai_avatar42.
                            if (!Session.isTouristLogin()) {
                                val tempId: String =
                                    SPUtils.getInstance().getString("touristUid")
                                MessageHelper.getInstance().setTouristUser(false)
                                SPUtils.getInstance()
                                    .remove("key_generated_ai_avatar" + tempId)
                            } else {
                                MessageHelper.getInstance().setTouristUser(true)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    SplashLoader.instance.B()
                    MessageHelper.getInstance().fetchUnreadCount()
                    UserGroupHelper.getInstance().getAllGroupData()
                    SplashLoader.instance.j()
                    AdmobEEASettingHelper.getInstance().requestShowDialog2(_this)
                    CheckInTaskHelper.instance.fetchCheckInDays()
                }
                if (resultCode == 1) {
                    // Clears the community and feed caches so that a later session does not start
                    // from the logged-out account's cached feed data.
                    MmkvStore.getInstance().remove("community_admin_switch")
                    MmkvStore.getInstance().remove("feed_recomend_cache")
                    MmkvStore.getInstance().remove("feed_new_count_cache")
                    MmkvStore.getInstance()
                        .remove("feed_recomend_cache_feed")
                    MessageHelper.getInstance().onUserLogout()
                    MessageHelper.getInstance().clearUnreadCount()
                    try {
                        // Mirrors the login branch, writing is_login false as a super property.
                        val properties: JSONObject = JSONObject()
                        properties.put("is_login", false)
                        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    /**
     * Request code for the settings screen; a RESULT_OK reply refreshes the home fragment.
     */
    private val settingsRequestCode: Int = 8765
    /**
     * Request code used when a design link needs login first; the RESULT_OK reply replays
     * pendingSchemeUrl.
     */
    private val loginRequestCode: Int = 8766
    /**
     * -1 means no tab is selected yet, so the first switchTabIndex call never takes the same-tab
     * path; initView2 resets it to -1 before choosing the first tab.
     */
    private var currentTabIndex: Int = -1
    /**
     * Design link waiting for login; handleDesignScheme sets it, and onActivityResult jumps to it
     * and resets it to "" after a successful login.
     */
    var pendingSchemeUrl: String? = ""
    /**
     * The bar's last requested state; setTabBarVisible returns early when asked for the state it
     * already holds, so animations are not restarted.
     */
    private var isTabBarShown: Boolean = true

    /**
     * Dismisses the recent-use guide: -2 is stored under key_show_home_recent_guide, and both the
     * fragment's guide and the activity overlay are hidden.
     */
    private fun onGroupRecentGuideGotIt(view: View?) {
        SPUtils.getInstance().put("key_show_home_recent_guide", -2)
        homePageFragment?.hideRecentGuide()
        binding.groupRecentGuide.visibility = View.GONE
    }

    /**
     * A design link that needs login is kept in pendingSchemeUrl and opened through jumpForResult
     * with loginRequestCode, so onActivityResult can replay it after login; any other link jumps
     * at once. Returns JumpHelper's result.
     */
    private fun handleDesignScheme(scheme: String?): Boolean {
        if (DesignJumper.isDesignNeedLogin(scheme)) {
            pendingSchemeUrl = scheme
            return JumpHelper.jumpForResult(this, scheme, loginRequestCode)
        }
        return JumpHelper.jump(this, scheme)
    }

    /**
     * Records the consent pop-up as shown, then shows it only while this activity is on top; its
     * callback schedules the update check. Runs on a fresh onCreate and when request code 1878
     * returns, and swallows any exception.
     */
    private fun showServerProtocolDialog() {
        try {
            MainPopDialogManager.getInstance().recordShowedDialog(PopType.server_protocol)
            if (ActivityUtils.getTopActivity() is MainActivity) {
                ServerProtocolConsent(this).showIfNeeded { isUpdate -> scheduleUpdateDialog(isUpdate) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes an intent by precedence: pendingScheme, tab extras, deep-link flag, subscribe type,
     * recipe URI, notification URI, push action, shortcut, then view intent. The pendingScheme and
     * tab steps fall through; later steps return. A true result means a deep-link style action was
     * started, and callers store it in isDeepLinkPending.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        // Every pass starts isIntentHandled afresh from whether DeepLinkHelper has a pending
        // scheme it can handle; the later steps only OR into it or set it to true.
        isIntentHandled = DeepLinkHelper.getInstance().canHandlePendingScheme(this)
        // While ServerProtocolConsent.shouldShowChinaProtocol() is true, only intents that carry
        // KEY_SUBSCRIBE_TYPE go past this point.
        if (ServerProtocolConsent.shouldShowChinaProtocol() && !intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE)) {
            return false
        }
        val pScheme: String? = intent.getStringExtra("pendingScheme")
        if (pScheme != null && pScheme.length != 0) {
            // Closes every other activity first, then jumps after 350 ms inside lifecycleScope, so
            // the jump is cancelled if this activity is destroyed before then.
            ActivityUtils.finishOtherActivities(_this.javaClass)
            lifecycleScope.launch {
                delay(350L)
                JumpHelper.jump(_this, pScheme)
            }
            isIntentHandled = isIntentHandled || JumpHelper.canJump(
                _this,
                pScheme
            )
        }
        val pushAction: String? = intent.getStringExtra("extra_push_jump_action")
        try {
            val tab: String? = intent.getStringExtra("tab")
            val subTab: String? = intent.getStringExtra("subTab")
            // A tab extra switches tabs, but it counts as handled only when the result is not
            // home: tab "discover" gives index 2 and counts, while an unknown name falls back to
            // index 0 and does not.
            if (tab != null && tab.length != 0) {
                switchTab(tab, subTab)
                if (currentTabIndex != 0) {
                    isIntentHandled = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Deep links clear the clipboard first so the focus-time clipboard check cannot open the
        // same link again. isClipboardSuppressed holds until onDeepLinkFinished resets it, and an
        // authority of "design" passes "design" as the source instead of "main". Always returns
        // true.
        if (intent.getBooleanExtra("extra_is_deeplink", false)) {
            ClipBoardUtils.clearClipBordText(this)
            val isdesignScheme: Boolean = pushAction != null &&
                    Uri.parse(pushAction).authority == "design"
            isClipboardSuppressed = true
            isIntentHandled = (isIntentHandled || JumpHelper.canJump(_this, pushAction))
            DeepLinkHelper.getInstance()
                .handleWebScheme(
                    this,
                    pushAction,
                    if (isdesignScheme) "design" else "main",
                    true
                ) { onDeepLinkFinished() }
            return true
        }
        // Subscribe-type launches: non-pro users get the subscription page (style 1 when full-page
        // style is enabled, otherwise 3), and true is returned. Pro users return false even though
        // isIntentHandled is already true.
        if (intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE)) {
            isIntentHandled = true
            if (!SubscriptionManager.getInstance().isProUser()) {
                AnalyticsHub.defaultPage = "launch_page_3"
                AnalyticsHub.reportSingle(
                    "pro_sub_page_show",
                    "show",
                    "launch_page_3"
                )
                if (SubscriptionManager.getInstance().useFullPageStyle()) {
                    FOSubscribeTestCAct.start(this, 1)
                } else {
                    FOSubscribeTestCAct.start(this, 3)
                }
                SAHelper.getInstance().j("install_guide", true)
                return true
            }
            return false
        }
        val uriStr: String? = intent.dataString
        // A recipe URI in the intent data opens through RecipeLinkOpener and ends handling.
        if (uriStr != null && uriStr.startsWith("fotor://recipe")) {
            openRecipeScheme(uriStr)
            isIntentHandled = true
            return true
        }
        if (uriStr != null && uriStr.contains("fotor://com.caldebex.photoeffectstudio/notifation?action=")) {
            if (intent.data == null) {
                return false
            }
            if (intent.dataString!!.contains("fotor://com.caldebex.photoeffectstudio/notifation?action=")) {
                // Keeps the part of the data string that starts at the notification marker, so any
                // prefix before it is dropped before the jump.
                val scheme: String = intent.dataString!!.substring(
                    intent.dataString!!.indexOf("fotor://com.caldebex.photoeffectstudio/notifation?action=")
                )
                isIntentHandled = true
                JumpHelper.jump(this, scheme)
                return true
            }
        } else if (intent.hasExtra("extra_push_jump_action")) {
            val type: JumpType? = JumpType.parseFromAction(pushAction)
            if (type == null) return false
            // A home-page push is ignored for paid users, and a picture-market push is ignored
            // while the app is in the foreground; both return false.
            if (type.isHomePage() && App.instance.isPaidUser()) {
                return false
            }
            if (type.isPicMarketScheme() && App.instance.isForeground()) {
                return false
            }
            // A subscribe push only sets the preference flag here and then carries on to the
            // general jump below.
            if (type.isSubscribe()) {
                PreferenceUtils.setSubscribePushFlag(this, true)
            }
            if (type.isDesignScheme()) {
                isIntentHandled = true
                handleDesignScheme(pushAction)
                return true
            }
            // Web-channel actions go through DeepLinkHelper with the clipboard suppressed until
            // onWebJumpFinished runs; any other action jumps directly.
            if (pushAction != null && pushAction.contains("channel=web")) {
                isClipboardSuppressed = true
                DeepLinkHelper.getInstance()
                    .handleWebScheme(this, pushAction, "main") { onWebJumpFinished() }
            } else {
                JumpHelper.jump(this, pushAction)
            }
            isIntentHandled = (isIntentHandled || JumpHelper.canJump(_this, pushAction))
            return true
        }
        // Only when no earlier step matched do the view model's shortcut and then view-intent
        // handlers decide the result.
        if (mainViewModel.handleShortcutIntent(intent, this)) {
            return true
        }
        return mainViewModel.handleViewIntent(intent, this)
    }

    /**
     * Posting on the root view with a 150 ms delay runs the update check after the consent flow
     * has returned, on the main thread.
     */
    private fun scheduleUpdateDialog(isUpdate: Boolean) {
        binding.root
            .postDelayed({ onUpdateCheckDelayed(isUpdate) }, 150L)
    }

    private fun onDeepLinkFinished() {
        resetIntentFlags()
    }

    /**
     * Bails out once the activity is destroyed or finishing. Otherwise it records the update
     * pop-up, marks that step done in the chain and checks for a pending web scheme. It then
     * re-runs handleIntent on the current intent, because the onCreate run returns early while
     * shouldShowChinaProtocol() is true; subscribe-type intents and pending deep links go to the
     * clipboard check instead.
     */
    private fun onUpdateCheckDelayed(isUpdate: Boolean) {
        if (isDestroyed || isFinishing) return
        MainPopDialogManager.getInstance().recordShowedDialog(PopType.pop_update)
        popDialogChain.markDone(PaidConstants.UPDATE_KEY)
        DeepLinkHelper.getInstance().checkPendingWebScheme2(this) { onSchemeFinished() }
        if (!intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE) && !isDeepLinkPending) {
            handleIntent(intent)
        } else if (isUpdate) {
            handleClipboardLink(true)
        } else {
            handleClipboardLink(true)
        }
    }

    private fun onWebJumpFinished() {
        resetIntentFlags()
    }

    private fun onSchemeFinished() {
        resetIntentFlags()
    }

    private fun openRecipeScheme(uriStr: String?) {
        RecipeLinkOpener.open(this, uriStr)
    }

    /**
     * Skipped while the subscribe-success fragment is attached, and shown only when
     * SubscriptionManager asks for it. findViewById searches the whole view tree, fragments
     * included, so the dialog anchors to the home toolbar's try-pro icon when that view exists.
     */
    private fun showPaymentSuccessDialog() {
        if (supportFragmentManager.findFragmentByTag(
                "subscribeSucceed"
            ) != null
        ) {
            return
        }
        if (SubscriptionManager.getInstance().needShowPaymentSuccess()) {
            if (paymentSuccessDialog != null) return
            val tag: String = "payment_success"
            paymentSuccessDialog = SubscribeSuccessDialog
                .createFrom(tag, DialogPriority.getPriority2())
            val view: ImageView? =
                findViewById<ImageView?>(R.id.ivTopTryProFeature)
            if (view != null) {
                paymentSuccessDialog?.setAnchorView(view)
            }
            paymentSuccessDialog?.showWithPriority { onPaymentSuccessClosed() }
            trackTryProDialog(tag, "show")
        }
    }

    /**
     * Acts only on links with the fotor scheme. It may switch tabs first, then sends the link to
     * the recipe, design, web-channel or plain jump path, clears the clipboard and reports the
     * link. Losing focus or an active suppression returns before hasWindowFocusHandled is set.
     */
    private fun handleClipboardLink(hasFocus: Boolean) {
        if (!hasFocus || isClipboardSuppressed) {
            return
        }
        hasWindowFocusHandled = true
        try {
            Log.e(TAG, "onWindowFocusChanged() called with: hasFocus ")
            if (ActivityUtils.getTopActivity() is MainActivity) {
                val clipStr = ClipBoardUtils.readClipBordText(this)
                LogUtils.d(
                    "粘贴板" + clipStr
                )
                // Parsing failures and a null clipboard text are caught by the outer catch, which
                // only logs.
                val clipUri: Uri = Uri.parse(clipStr)
                val channel: String? = clipUri.getQueryParameter("channel")
                val uri: String? = clipUri.getQueryParameter("url")
                if (TextUtils.equals(clipUri.scheme, "fotor")) {
                    val tab: String? = clipUri.getQueryParameter("tab")
                    val subTab: String? = clipUri.getQueryParameter("subTab")
                    if (tab != null && tab.length != 0) {
                        switchTab(tab, subTab)
                    }
                    // A recipe link with expireTime in milliseconds earlier than now returns
                    // early, so the clipboard is not cleared and nothing is reported. A missing or
                    // non-numeric expireTime throws inside the inner try, is logged, and the
                    // recipe still opens.
                    if (clipStr.startsWith("fotor://recipe")) {
                        try {
                            val expireTime: Long =
                                clipUri.getQueryParameter("expireTime")!!.toLong()
                            if (expireTime < System.currentTimeMillis()) return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.d(
                                TAG,
                                "handlerClipBoard() Exception  = [" + e.localizedMessage + "]"
                            )
                        }
                        openRecipeScheme(clipStr)
                    } else if (TextUtils.equals(clipUri.authority, "design")) {
                        if ("web".equals(channel, ignoreCase = true) && !TextUtils.isEmpty(
                                clipUri.authority
                            )
                        ) {
                            SAHelper.getInstance().sourceId = channel
                            isDeepLinkPending = true
                            DeepLinkHelper.getInstance().handleWebScheme(
                                this,
                                clipStr,
                                "design"
                            ) { onDeepLinkDone() }
                        } else {
                            handleDesignScheme(clipStr)
                        }
                    } else if ("web".equals(channel, ignoreCase = true) && !TextUtils.isEmpty(
                            clipUri.authority
                        )
                    ) {
                        isDeepLinkPending = true
                        SAHelper.getInstance().sourceId = channel
                        DeepLinkHelper.getInstance().handleWebScheme(
                            this,
                            clipStr,
                            "main"
                        ) { onDeepLinkResumeFinished() }
                    } else {
                        JumpHelper.jump(this, clipStr)
                    }
                    // Clearing the clipboard after dispatch stops the next focus change from
                    // reopening the same link.
                    ClipBoardUtils.clearClipBordText(this)
                    val map: MutableMap<String, String?> =
                        HashMap<String, String?>()
                    // An empty or missing channel is reported as "default"; the whole link and its
                    // url parameter go into the same event.
                    map.put(
                        "channel",
                        if (TextUtils.isEmpty(channel)) "default" else channel
                    )
                    map.put("schema", clipStr)
                    map.put("url", uri)
                    AnalyticsHub.dispatchValues("skip_by_schema1", map)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "handlerClipBoard() Exception  = [" + e.localizedMessage + "]")
        }
    }

    private fun onPaymentSuccessClosed() {
        trackTryProDialog("payment_success", "close")
    }

    private fun onDeepLinkDone() {
        resetIntentFlags()
    }

    private fun onDeepLinkResumeFinished() {
        resetIntentFlags()
    }

    /**
     * Same-tab taps only scroll to the top and replay the icon animation. A new tab updates the
     * shared tab state and tracking, notifies the fragments, hides the other three and shows the
     * new one in one synchronous transaction, restyles the bar, runs tab-specific pop-up checks,
     * updates the red point and player, and reapplies the discover sub-tab.
     */
    private fun switchTabIndex(position: Int, isInit: Boolean = false, forceTrack: Boolean = false) {
        if (currentTabIndex == position) {
            // For example, taps at 1000 ms and 1250 ms give disTime 250, which is below 300, so
            // scrollToTop(true) is called; a tap 400 ms later passes false.
            val disTime: Long = System.currentTimeMillis() - lastSwitchTime
            Log.d(TAG, "disTime()=$disTime")
            // a second tap within 300 ms counts as a double tap
            currentFragment?.scrollToTop(disTime < 300L)
            updateTabLottie(position)
            lastSwitchTime = System.currentTimeMillis()
            return
        }
        mainViewModel.resetRecentGuide()
        lastSwitchTime = System.currentTimeMillis()
        currentTabIndex = position
        // getOrNull gives null for any position outside 0 to 3, so isIndexTab and currentPageName
        // then report no tab.
        currentTabName = arrayOf("home", "ai_tools", "community", "me").getOrNull(position)
        // Initial selection is tracked only when forceTrack is set, which switchTab does when a
        // tab extra was supplied; user taps are always tracked.
        if (!isInit || forceTrack) {
            trackTabClick(position)
        }
        // Stamps the time on the discover sub-fragment being left;
        // DiscoverFragment.refreshIfTimedOut runs on later returns to that tab.
        val previousFragment: BaseHomeFragment? = currentFragment
        if (previousFragment is DiscoverFragment) {
            previousFragment.currentFragment?.lastSelectTime = System.currentTimeMillis()
        }
        val showFragment: BaseHomeFragment? = when (position) {
            0 -> homePageFragment
            1 -> aiToolsFragment
            2 -> discoverFragment
            3 -> leftDrawerFragment
            else -> null
        }
        // currentFragment is still the previous fragment here, so AI works are switched off only
        // when leaving discover.
        if (currentFragment is DiscoverFragment) {
            (currentFragment as DiscoverFragment).setAiWorksEnabled(false)
        }
        // Leaving any non-home tab clears isIntentHandled, so a tab opened by an intent no longer
        // counts once the user moves away.
        if (currentFragment != null && currentFragment != homePageFragment) {
            isIntentHandled = false
        }
        currentFragment = showFragment
        // Home and AI-tools fragments both hear about every selection, whichever tab it is.
        homePageFragment?.onTabSelected(showFragment)
        aiToolsFragment?.onTabSelected(currentFragment)
        if (currentFragment is DiscoverFragment) {
            (currentFragment as DiscoverFragment).refreshIfTimedOut()
            (currentFragment as DiscoverFragment).setAiWorksEnabled(true)
        }
        currentFragment?.onVisibilityChanged(true)
        // The AI-tools fragment gets an extra visibility dispatch, and the profile tab forces the
        // bottom bar back on screen.
        if (isAiToolsTab()) {
            aiToolsFragment?.dispatchUserVisibility(true)
        } else if (isProfileTab()) {
            setTabBarVisible(true)
        }
        // The list is built fresh and the shown fragment removed from it, leaving exactly the
        // fragments to hide; null entries are skipped below.
        val hideFragments: MutableList<BaseHomeFragment?> = mutableListOf(
            homePageFragment,
            aiToolsFragment,
            discoverFragment,
            leftDrawerFragment
        )
        hideFragments.remove(showFragment)
        LogUtils.d(
            TAG,
            "switchTabIndex() called with: position = " + position + " showFragment=" + showFragment +
                    "  hideFragments=" + hideFragments
        )
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        for (fragment in hideFragments) {
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        if (showFragment != null) {
            transaction.show(showFragment)
        }
        // Committed synchronously so that the hide and show states are in place for the code
        // below, and allowed after state saving so that a late switch does not throw.
        transaction.commitNowAllowingStateLoss()
        binding.ivHome.isSelected = position == 0
        binding.tvHome.isSelected = position == 0
        binding.ivAiTools.isSelected = position == 1
        binding.tvAiTools.isSelected = position == 1
        binding.tvDiscover.isSelected = position == 2
        binding.ivDiscover.isSelected = position == 2
        binding.ivProFile.isSelected = position == 3
        binding.tvProFile.isSelected = position == 3
        // The selected label turns bold and the other three normal, alongside the isSelected state
        // of the icons and labels set above.
        if (position == 0) {
            binding.tvHome.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvHome.setTypeface(null, Typeface.NORMAL)
        }
        if (position == 1) {
            binding.tvAiTools.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvAiTools.setTypeface(null, Typeface.NORMAL)
        }
        if (position == 2) {
            binding.tvDiscover.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvDiscover.setTypeface(null, Typeface.NORMAL)
        }
        if (position == 3) {
            binding.tvProFile.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvProFile.setTypeface(null, Typeface.NORMAL)
        }
        // The running animation is cancelled and the previous icon made visible again before
        // currentIcon moves to the new tab.
        currentTabLottie?.cancelAnimation()
        // Only the home tab checks the 40% and 20% discount dialogs, in that order; AI tools
        // instead marks the page entered and checks the credits grant.
        if (position == 0) {
            mainViewModel.checkShowCreditsGiveInHomePage(this)
            val subCancelDialogManager: SubCancelDialogManager = SubCancelDialogManager.instance
            if (subCancelDialogManager.shouldShowDiscount6Dialog()) {
                showDiscountSixAlert()
            } else if (subCancelDialogManager.shouldShowDiscount8Dialog()) {
                showDiscountEightAlert()
            }
        } else if (position == 1) {
            mainViewModel.setEnteredAiToolsPage(true)
            mainViewModel.checkShowCreditsGiveInAiToolsPage(this)
        }
        currentTabLottie = null
        currentIcon?.visibility = View.VISIBLE
        currentIcon = when (position) {
            0 -> binding.ivHome
            1 -> binding.ivAiTools
            2 -> binding.ivDiscover
            3 -> binding.ivProFile
            else -> null
        }
        if (position == 0) {
            // Each switch to home counts an entry in onFirstHomeEnter, which can show what's new
            // from the second entry on.
            onFirstHomeEnter()
        }
        // Passing -1 on the initial selection loads the assets but plays no animation, so the
        // first tab appears without a transition.
        updateTabLottie(if (isInit) -1 else position)
        // Gives a pop-up queued while another was showing a chance to appear once the tab has
        // changed.
        MainPopDialogManager.getInstance().checkShowDelayedDialog()
        if (currentFragment is HomePageFragment) {
            (currentFragment as HomePageFragment).updateRecentView()
        }
        // On discover, the red point is hidden, DiscoverFragment.pausePlayback is called and a
        // feed ad preloaded; on any other tab, the red point follows the cached new-post count and
        // the shared player is paused.
        if (isDiscoverShowing()) {
            updateDiscoverRedPoint(false)
            (currentFragment as DiscoverFragment).pausePlayback()
            FotorAdManager.getInstance().preloadFeedAd(this)
        } else {
            updateDiscoverRedPoint(MmkvStore.getInstance().getInt("feed_new_count_cache") > 0)
            FotorPlayerView.pause2()
        }
        // Reapplies a sub-tab requested by a tab extra or a clipboard link once the discover
        // fragment is current.
        if (isDiscoverTab && subTabName != null && subTabName!!.isNotEmpty() && currentFragment is DiscoverFragment) {
            (currentFragment as DiscoverFragment).selectTabByName(subTabName)
        }
        updateTabBarColors()
    }

    /**
     * Reports a try-pro or payment-success pop-up action, with its position and action type, in
     * insertion order.
     */
    private fun trackTryProDialog(position: String, actionType: String) {
        val eventMap: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        eventMap.put("position", position)
        eventMap.put("action_type", actionType)
        AnalyticsHelper.trackEvent(
            "fotor_mobile\$tip_window\$try_pro_features",
            eventMap
        )
    }

    /**
     * Shared completion for every deep-link callback: it lifts clipboard suppression and the
     * pending flag, empties the clipboard and clears the current pop-up, so queued dialogs can
     * proceed.
     */
    private fun resetIntentFlags() {
        isClipboardSuppressed = false
        isDeepLinkPending = false
        ClipBoardUtils.clearClipBordText(this)
        clearCurrentDialog()
    }

    /**
     * The listener is kept in a field so that onDestroy removes the same instance it added.
     */
    private fun initNetworkListener() {
        networkListener = NetworkManager.ConnectivityListener { manager, isConnected ->
            this.onNetworkChanged(
                manager,
                isConnected
            )
        }
        NetworkManager.getInstance().addListener(networkListener)
    }

    /**
     * On reconnect, unread counts and splash data are refreshed. If not all sessions are open, the
     * task goes to ensureSession instead of running at once. Disconnects do nothing.
     */
    private fun onNetworkChanged(manager: NetworkManager?, isConnected: Boolean) {
        if (isConnected) {
            Log.d(
                TAG, "initMessageListener() called with: _ =" +
                        ", isConnected = true"
            )
            val task =
                Runnable {
                    MessageHelper.getInstance().fetchUnreadCount()
                    SplashLoader.instance.refreshAll(false)
                    SplashLoader.instance.B()
                }
            if (!Session.isAllSessionOpen()) {
                SubscriptionManager.getInstance().ensureSession(_this, task)
            } else {
                task.run()
            }
        }
    }

    /**
     * Every recipe popup handler dereferences recipePopupWindow with !!, which holds because only
     * showRecipePopup attaches these listeners, after creating the window.
     */
    private fun onRecipePopupClose(v: View?) {
        recipePopupWindow!!.dismiss()
        AnalyticsHub.reportSingle(
            "edit_recipe_add_menu_click",
            "item",
            "close"
        )
    }

    /**
     * Opens the QR scanner with both launch extras set to true, closes the popup and records the
     * choice twice, under two event names.
     */
    private fun onRecipePopupScan(v: View?) {
        AnalyticsHub.reportSingle(
            "edit_recipe_add_menu_click",
            "item",
            "QR"
        )
        val intent: Intent = Intent(this, ScanQrActivity::class.java)
        intent.putExtra("extra_showuse", true)
        intent.putExtra("extra_launch_from", true)
        startActivity(intent)
        recipePopupWindow!!.dismiss()
        trackFormulaClick("QR")
    }

    /**
     * Opens code import through openFormulaCodeImport, then dismisses the popup and records the
     * choice.
     */
    private fun onRecipePopupInput(v: View?) {
        AnalyticsHub.reportSingle(
            "edit_recipe_add_menu_click",
            "item",
            "code"
        )
        openFormulaCodeImport()
        recipePopupWindow!!.dismiss()
        trackFormulaClick("formula_code")
    }

    private fun onRecipePopupDismissed() {
        Log.d(TAG, "onDismiss() called")
    }

    /**
     * Undoes the 0.5 dim that showRecipePopup applies to the window.
     */
    private fun restoreWindowAlpha() {
        setWindowAlpha(1.0f)
    }

    /**
     * Refreshes all search data once per onCreate.
     */
    private fun initSearchHelper() {
        SearchHelper.getInstance().refreshAll()
    }

    /**
     * The FragmentManager restores added fragments after recreation, so each tab fragment is first
     * looked up by its tag and a new one is created only when none is found; only fragments that
     * are not yet added are added. The first tab then comes from the intent extras on a fresh
     * start, or from the saved index after recreation.
     */
    private fun initView2(savedInstanceState: Bundle?) {
        val fm: FragmentManager = supportFragmentManager
        val taggedHome: Fragment? = fm.findFragmentByTag(getFragmentTag(0))
        homePageFragment = if ((taggedHome is HomePageFragment)) taggedHome else HomePageFragment()
        val taggedAi: Fragment? = supportFragmentManager.findFragmentByTag(getFragmentTag(1))
        aiToolsFragment = if ((taggedAi is HomeAiToolsFragment)) taggedAi else HomeAiToolsFragment()
        val taggedProfile: Fragment? = supportFragmentManager.findFragmentByTag(getFragmentTag(3))
        leftDrawerFragment =
            if ((taggedProfile is LeftDrawerFragment)) taggedProfile else LeftDrawerFragment()
        val taggedDiscover: Fragment? = supportFragmentManager.findFragmentByTag(getFragmentTag(2))
        discoverFragment =
            if ((taggedDiscover is DiscoverFragment)) taggedDiscover else DiscoverFragment()
        Log.d(
            TAG, "initView() called homeFragmentByTag=" + taggedHome +
                    " aiToolsFragmentByTag=" + taggedAi +
                    " proFileFragmentByTag=" + taggedProfile
        )
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (homePageFragment != null && !homePageFragment!!.isAdded) {
            ft.add(
                binding.fragmentContainer.id, homePageFragment!!,
                getFragmentTag(0)
            )
        } else {
            LogUtils.w(TAG, "initView() called mHomePageFragment is Add")
        }
        if (aiToolsFragment != null && !aiToolsFragment!!.isAdded) {
            ft.add(
                binding.fragmentContainer.id, aiToolsFragment!!,
                getFragmentTag(1)
            )
        } else {
            LogUtils.w(TAG, "initView() called mAiToolsPageFragment is Add")
        }
        if (discoverFragment != null && !discoverFragment!!.isAdded) {
            ft.add(
                binding.fragmentContainer.id, discoverFragment!!,
                getFragmentTag(2)
            )
        } else {
            LogUtils.w(TAG, "initView() called mDiscoverPageFragment is Add")
        }
        if (leftDrawerFragment != null && !leftDrawerFragment!!.isAdded) {
            ft.add(
                binding.fragmentContainer.id, leftDrawerFragment!!,
                getFragmentTag(3)
            )
        } else {
            LogUtils.w(TAG, "initView() called mProfilePageFragment is Add")
        }
        // Synchronous commit so that switchTabIndex below can hide and show fragments that are
        // already attached.
        ft.commitNowAllowingStateLoss()
        // handleIntent may have set the index before the fragments and views existed.
        currentTabIndex = -1
        if (savedInstanceState == null) {
            val tab: String? = intent.getStringExtra("tab")
            // With isInit true, forceTrack equals hasTab: no tab extra selects home untracked,
            // while tab "me" selects index 3 and reports it.
            switchTab(
                tab,
                intent.getStringExtra("subTab"),
                true,
                !(tab == null || tab.isEmpty())
            )
        } else {
            // A restored start reuses the index saved in onSaveInstanceState, untracked and
            // without an animation.
            switchTabIndex(savedInstanceState.getInt("selectIndex"), true)
        }
        // Tapping the tab that is already selected reaches switchTabIndex's scroll-to-top path.
        binding.layoutHome.setOnClickListener { v: View? -> this.onHomeTabClick(v) }
        binding.layoutAiTools.setOnClickListener { v: View? -> this.onAiToolsTabClick(v) }
        binding.layoutDiscover.setOnClickListener { v: View? -> this.onDiscoverTabClick(v) }
        binding.layoutProfile.setOnClickListener { v: View? ->
            this.onProfileTabClick(
                v
            )
        }
        updateBadgeInit()
        checkNeedGoPro2()
        initData()
    }

    private fun updateBadgeInit() {
    }

    private fun onDiscoverTabClick(v: View?) {
        switchTabIndex(2)
    }

    private fun onProfileTabClick(v: View?) {
        switchTabIndex(3)
    }

    private fun onHomeTabClick(v: View?) {
        switchTabIndex(0)
    }

    private fun onAiToolsTabClick(v: View?) {
        switchTabIndex(1)
    }

    /**
     * The light palette applies only while discover is current and ThemeManager.getInstance().isLightTheme() is true.
     * updateTabLottie picks its light assets on ThemeManager.getInstance().isLightTheme() alone, whatever the tab.
     */
    private fun updateTabBarColors() {
        // The light palette is chosen per tab switch, so leaving discover restores the default
        // colors.
        if (currentFragment is DiscoverFragment && ThemeManager.getInstance().isLightTheme()) {
            binding.tabBarView
                .setBackgroundResource(R.color.main_tab_bar_bg_light_1)
            binding.tabbarDiv
                .setBackgroundResource(R.color.discover_tab_bar_div_light1)
            val textColors: ColorStateList = resources
                .getColorStateList(R.color.text_selector_color_hometab_light1)
            binding.tvHome.setTextColor(textColors)
            binding.tvDiscover.setTextColor(textColors)
            binding.tvProFile.setTextColor(textColors)
            binding.tvAiTools.setTextColor(textColors)
        } else {
            binding.tabBarView
                .setBackgroundResource(R.color.main_tab_bar_bg)
            binding.tabbarDiv
                .setBackgroundResource(R.color.discover_tab_bar_div)
            val textColors: ColorStateList = resources
                .getColorStateList(R.color.text_selector_color_hometab)
            binding.tvHome.setTextColor(textColors)
            binding.tvDiscover.setTextColor(textColors)
            binding.tvProFile.setTextColor(textColors)
            binding.tvAiTools.setTextColor(textColors)
        }
    }

    /**
     * The layout params are read, changed and assigned back, because the window applies changes
     * only when its attributes are set.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * True while the discover fragment is the shown tab.
     */
    private fun isDiscoverShowing(): Boolean {
        return currentFragment is DiscoverFragment
    }

    /**
     * The full-screen ad is the last pop-up in the chain. It gives way to either discount dialog
     * or one already showing, to a delayed ad entry, to the delay manager, to the chain helper
     * while a deep link is pending, and to home's own pop-ups. Only then does it register the load
     * callback, ask for the ad and mark pop_ad current.
     */
    private fun checkFullAdDialog2(isResume: Boolean = false) {
        val subCancelDialogManager: SubCancelDialogManager =
            SubCancelDialogManager.instance
        if (subCancelDialogManager.shouldShowDiscount6Dialog()) return
        if (subCancelDialogManager.shouldShowDiscount8Dialog()) return
        if (SubCancelDialogManager.isDialogShowing) return
        // On resume, an ad delayed earlier is dropped from the queue so that it is evaluated
        // afresh instead of blocking at the next check.
        if (isResume) {
            MainPopDialogManager.getInstance().removeDelayDialog(PopType.pop_ad)
        }
        if (MainPopDialogManager.getInstance().hasDelayedDialog(PopType.pop_ad)) return
        LogUtils.d("首页弹窗", "checkFullAdDialog() called")
        if (MainPopDialogManager.getInstance().checkAndAddDelay(PopType.pop_ad, this)) return
        if (!MainPopDialogChainHelper.instance
                .canShowDialog(isDeepLinkPending)
        ) return
        if (homePageFragment?.isPopShowing() == true) return
        FotorAdManager.getInstance().addLoadListener(adLoadCallback)
        FotorAdManager.getInstance().showFullAdIfReady(this)
        MainPopDialogManager.getInstance().setCurrentShowDialog(PopType.pop_ad)
    }

    /**
     * Shows the launch subscription page at most once per day-of-year value: last_open_day 45 and
     * today 46 qualifies, while a second launch on day 46 does not. It also needs the feature on,
     * a non-pro user and canShowLaunchPro.
     */
    private fun checkNeedGoPro2() {
        val lastday: Int = SPUtils.getInstance().getInt("last_open_day", 0)
        val dayOfyear: Int = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        Log.d(
            TAG,
            "checkNeedGoPro() called" + isDeepLinkPending + "dayOfyear" + dayOfyear + "lastopenday" + lastday
        )
        // A pending deep link blocks the launch page unless the intent carries the extra tested on
        // the right.
        if ((!isDeepLinkPending) || intent.hasExtra(jOwM.aBPfEmhesWHV)) {
            if (SubscriptionManager.getInstance().isLaunchProEnabled() && dayOfyear != lastday && !SubscriptionManager.getInstance()
                    .isProUser() && SubscriptionManager.getInstance().canShowLaunchPro()
            ) {
                FOSubscribeHelper.handlerGoSubscribe(this, "", true, "launch")
                AnalyticsHelper.logSingleParam("launch_app_show", "item", "pro")
                SPUtils.getInstance().put("last_open_day", dayOfyear)
                SubscriptionManager.getInstance().isLaunchSubscribeShown = true
                SubscriptionManager.getInstance().recordLaunchSubscribe()
            }
        }
    }

    /**
     * Reports a formula-menu click with the sidebar as the click position.
     */
    private fun trackFormulaClick(buttonPosition: String?) {
        val bundle: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        bundle.put("click_position", "index_left_sidebar")
        bundle.put("button_position", buttonPosition)
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$editor_project_page_formula",
            bundle
        )
    }

    /**
     * Registers this activity with SubscriptionManager, the session receiver and EventBus, each
     * undone in onDestroy. It preloads two home-page floors, then wires the badge, recent-guide
     * and pop-up observers. Because the observers are bound to this lifecycle, they stop on
     * destroy.
     */
    private fun initData() {
        resetProfileFlags()
        SubscriptionManager.getInstance().addUiProvider(this)
        SubscriptionManager.getInstance().addStateListener(this)
        SplashLoader.instance.loadHomePageFloor(true, 0)
        SplashLoader.instance.loadHomePageFloor(true, 1)
        sessionChangedReceiver.register(this)
        PreferenceUtils.recordLaunch(this)
        mainViewModel.init(this)
        EffectEventListener.instance.register2()
        Store2Manager.getInstance().initialize(applicationContext)
        // Registration makes the @Subscriber methods in this class receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        lifecycle.addObserver(AlbumContentObserver(applicationContext))
        MessageHelper.getInstance()
            .getUnreadLiveData()
            .observe(this, Observer { updateBadge() })
        leftDrawerFragment?.proCardLiveData?.observe(this, Observer { updateBadge() })
        mainViewModel.getRecentGuideShown()
            .observe(this, Observer { b: Boolean? ->
                updateRecentGuide(
                    b!!
                )
            })
        // When native encryption fails to initialise, a detection event is reported and start-up
        // carries on.
        if (!NativeEncryption.getInstance().init(this)) {
            AnalyticsHub.reportEvent("fotor_mobile\$detection\$android")
        }
        // The pop-up manager picks the next pop-up type, and this observer calls the matching show
        // method; any other type, null included, does nothing.
        MainPopDialogManager.getInstance()
            .currentNeedShowDialog
            .observe(this, Observer { type: PopType? ->
                when (type) {
                    PopType.pop_ad -> checkFullAdDialog2()
                    PopType.pop_discount_subscribe -> DialogUtils.showEquityDialog(this)
                    PopType.pop_try_pro_feature -> showTryProDialog()
                    PopType.pop_what_new -> this.showWhatNewDialog()
                    PopType.pop_credits -> mainViewModel
                        .showCreditsGiveDialog(
                            this,
                            mainViewModel.getPendingJoinType(),
                            false,
                            mainViewModel.getPendingLocation()
                        )

                    else -> {}
                }
            })
    }

    private fun resetProfileFlags() {
    }

    /**
     * Does nothing once state is saved, because showing a DialogFragment then would throw. The
     * bundle stores the inverse of force under isForce, while cancelability follows force as
     * passed; dismissal clears the current pop-up.
     */
    private fun showUpdateDialog(
        content: String?,
        title: String?, force: Boolean,
        appVersion: String?
    ) {
        if (supportFragmentManager.isStateSaved) return
        val dialog: UpdateDialog = UpdateDialog()
        val bundle: Bundle = Bundle()
        bundle.putString("content", content)
        bundle.putBoolean("isForce", !force)
        bundle.putString("title", title)
        bundle.putString("appVersion", appVersion)
        dialog.arguments = bundle
        dialog.isCancelable = force
        MainPopDialogManager.getInstance()
            .setCurrentShowDialog(PopType.pop_update)
        dialog.setDismissListener { onUpdateDialogDismissed() }
        dialog.show(supportFragmentManager, "updateDialog")
    }

    private fun onUpdateDialogDismissed() {
        clearCurrentDialog()
    }

    /**
     * Loads all four animations from assets on each call, choosing light or default files by theme
     * alone. It then plays only the one for index, with the Lottie view shown and the static icon
     * hidden; an index of -1 leaves currentTabLottie null.
     */
    private fun updateTabLottie(index: Int) {
        if (ThemeManager.getInstance().isLightTheme()) {
            binding.lottieAiHome
                .setAnimation("anims/ic_tabbar_home_light.json")
            binding.lottieAiTools
                .setAnimation("anims/ic_tabbar_ai_tools_light.json")
            binding.lottieAiDiscover
                .setAnimation("anims/ic_tabbar_display_light.json")
            binding.lottieProfile
                .setAnimation("anims/ic_tabbar_profile_light.json")
        } else {
            binding.lottieAiHome
                .setAnimation("anims/ic_tabbar_home.json")
            binding.lottieAiTools
                .setAnimation("anims/ic_tabbar_ai_tools.json")
            binding.lottieAiDiscover
                .setAnimation("anims/ic_tabbar_discover.json")
            binding.lottieProfile
                .setAnimation("anims/ic_tabbar_profile.json")
        }
        val tabLottie: LottieAnimationView? = when (index) {
            0 -> binding.lottieAiHome
            1 -> binding.lottieAiTools
            2 -> binding.lottieAiDiscover
            3 -> binding.lottieProfile
            else -> null
        }
        currentTabLottie = tabLottie
        if (tabLottie != null) {
            // Loading failures are only logged, so a missing asset leaves the static icon in
            // place.
            tabLottie.setFailureListener { e: Throwable? -> this.onTabLottieFailed(e) }
            tabLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                // The end handler reads the current Lottie and icon when the animation ends, so it
                // acts on whichever tab is current at that moment.
                override fun onAnimationEnd(animation: Animator) {
                    getCurrentTabLottie()?.visibility = View.GONE
                    getCurrentIconView()?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            currentTabLottie?.visibility = View.VISIBLE
            currentIcon?.visibility = View.INVISIBLE
            tabLottie.playAnimation()
        }
    }

    private fun onTabLottieFailed(it: Throwable?) {
        Log.w(TAG, "mCurrentTabLottie() called it=$it")
    }

    /**
     * Both launch flags are cleared on every resume, so each foregrounding starts without a
     * recorded subscription page.
     */
    private fun clearSubscribeFlags() {
        SubscriptionManager.getInstance().isLaunchSubscribeShown = false
        SubscriptionManager.getInstance().isSubscribeShown = false
    }

    /**
     * A null or missing pro-card value counts as false.
     */
    private fun isLeftDrawerOn(): Boolean {
        val value: Boolean? = leftDrawerFragment?.proCardLiveData?.value
        return if (value == null) false else value
    }

    /**
     * The count is read before it is incremented, so the first home entry (count 0) skips what's
     * new and the second (count 1) tries to show it.
     */
    private fun onFirstHomeEnter() {
        val count: Long = SPUtils.getInstance().getLong("init_home_page_enter_count", 0L)
        SPUtils.getInstance().put("init_home_page_enter_count", count + 1)
        if (count > 0L) {
            showWhatNewDialog()
        }
    }

    private fun openFormulaCodeImport() {
        ImportCodeActivity.launch(this, true, true)
    }

    /** True until checkResumeDialogs has run once. */
    private var firstResume = true

    /**
     * Try-pro is attempted on resume only when what's new is not due and home has been entered
     * more than once. The 40% discount takes precedence over the 20% one, and the ad is rechecked
     * only on the home tab and never on the first resume.
     */
    private fun checkResumeDialogs() {
        if (!WhatNewDialog2.shouldShowDialog()) {
            if (SPUtils.getInstance().getLong("init_home_page_enter_count", 0L) > 1) {
                showTryProDialog()
            }
        }
        if (!ServerProtocolConsent.shouldShowChinaProtocol()) {
            DeepLinkHelper.getInstance().checkPendingWebScheme2(this) { onDeepLinkDone() }
        }

        //处理折扣弹窗
        val subCancelDialogManager: SubCancelDialogManager =
            SubCancelDialogManager.instance
        if (subCancelDialogManager.shouldShowDiscount6Dialog()) {
            showDiscountSixAlert()
        } else if (subCancelDialogManager.shouldShowDiscount8Dialog()) {
            showDiscountEightAlert()
        } else if (!firstResume && isHomeTab()) {
            checkFullAdDialog2(true)
        }
        // Both the AI-tools and home tabs reset the credits-grant delay on every resume.
        if (isAiToolsTab() || isHomeTab()) {
            mainViewModel.resetCreditsGiveDelayTime(this, true)
        }
        firstResume = false
    }

    /**
     * Gives way to the discount dialogs and home's pop-ups, then may be queued by the delay
     * manager. Unless noDelay is set, it defers to the full-screen ad for new users or blocking
     * conditions. It also needs no dialog fragment showing, a toolbar anchor and no earlier
     * instance. Most exits hand over to checkFullAdDialog2, so the ad is always the next
     * candidate.
     */
    private fun showTryProDialog(noDelay: Boolean = false) {
        val subCancelDialogManager: SubCancelDialogManager =
            SubCancelDialogManager.instance
        if (subCancelDialogManager.shouldShowDiscount6Dialog()) return
        if (subCancelDialogManager.shouldShowDiscount8Dialog()) return
        if (SubCancelDialogManager.isDialogShowing) return
        if (homePageFragment?.isPopShowing() == true) return
        MainPopDialogManager.getInstance()
            .recordShowedDialog(PopType.pop_try_pro_feature)
        if (MainPopDialogManager.getInstance().checkAndAddDelay(PopType.pop_try_pro_feature, this)) return
        if (!noDelay) {
            // For example, with init_home_page_enter_count at 1 and the remote skip flag on, a
            // user who is not stopped goes straight to the ad check.
            if (!isStopped && SPUtils.getInstance().getLong("init_home_page_enter_count", 0L) <= 1L
                && RemoteConfigManager.getInstance().isTryProSkippedForNewUser()
            ) {
                checkFullAdDialog2()
                return
            }
            // Any of these makes try-pro give way to the ad: config ready, a pending or scheme
            // dialog, one of the tagged dialogs attached, a pro user, the stored preference off,
            // or a deep-link intent.
            if (App.instance.configReady || isDeepLinkPending || App.instance.showingSchemeDialog
                || supportFragmentManager.findFragmentByTag("fullad") != null
                || supportFragmentManager.findFragmentByTag("updateDialog") != null
                || supportFragmentManager.findFragmentByTag("subscribeSucceed") != null
                || supportFragmentManager.findFragmentByTag("whatNewDialog") != null
                || SubscriptionManager.getInstance().isProUser()
                || !AppPrefs.getShowTryProFeature(baseContext)
                || intent.getBooleanExtra("extra_is_deeplink", false)
            ) {
                checkFullAdDialog2()
                return
            }
        }
        // When another dialog fragment is showing, try-pro is queued as delayed rather than
        // dropped.
        if (hasDialogFragmentShowing()) {
            MainPopDialogManager.getInstance()
                .addToDelayDialog(PopType.pop_try_pro_feature)
            return
        }
        var anchorView: ImageView?
        try {
            // The anchor comes from the home fragment's toolbar; failing to reach it is treated
            // like a missing anchor.
            anchorView = homePageFragment?.getBinding()?.topToolBar?.ivTopTryProFeature
        } catch (e: Exception) {
            e.printStackTrace()
            checkFullAdDialog2()
            anchorView = null
        }
        if (anchorView == null) {
            checkFullAdDialog2()
            return
        }
        if (tryProFeatureDialog != null) {
            checkFullAdDialog2()
            return
        }
        tryProFeatureDialog = SubscribeSuccessDialog.create(
            R.drawable.ic_pro_feature_none_pro_user,
            getString(R.string.dialog_try_pro_feature_title),
            getString(R.string.dialog_try_pro_feature_desc),
            getString(R.string.dialog_try_pro_feature_gonow),
            getString(R.string.subscribe_success_dialog_later_text),
            "non_member", DialogPriority.getPriority1()
        )
        tryProFeatureDialog?.setAnchorView(anchorView)
        MainPopDialogManager.getInstance()
            .setCurrentShowDialog(PopType.pop_try_pro_feature)
        // Closing reports the close, while the later callback clears the current pop-up and lets a
        // delayed one show.
        tryProFeatureDialog?.showWithPriority { onTryProDialogClosed() }
        tryProFeatureDialog?.setDismissCallback { onTryProDialogLater() }
        trackTryProDialog("non_member", "show")
        // Storing false stops later launches from offering try-pro again.
        AppPrefs.setShowTryProFeature(baseContext, false)
    }

    /**
     * Tags are the fragments' simple class names, and indices match the tab positions; any other
     * index gives null.
     */
    private fun getFragmentTag(fragmentIndex: Int): String? {
        when (fragmentIndex) {
            0 -> return HomePageFragment::class.java.simpleName
            1 -> return HomeAiToolsFragment::class.java.simpleName
            2 -> return DiscoverFragment::class.java.simpleName
            3 -> return LeftDrawerFragment::class.java.simpleName
        }
        return null
    }

    private fun onTryProDialogClosed() {
        trackTryProDialog("non_member", "close")
    }

    /**
     * Clears the current pop-up first so that checkShowDelayedDialog can show the next queued one.
     */
    private fun onTryProDialogLater() {
        MainPopDialogManager.getInstance().setCurrentShowDialog(null)
        MainPopDialogManager.getInstance().checkShowDelayedDialog()
    }

    /**
     * The OK button opens the task center with 2; any other button is reported as "later".
     */
    private fun onTaskCenterButton(event: TaskCenterEvent, source: String?, view: View) {
        if (view.id == R.id.dialogBtnOK) {
            TaskCenterActivity.start(event.activity, 2)
            AnalyticsHub.reportTaskPopupClick(source, FxEv.WNsVD)
        } else {
            AnalyticsHub.reportTaskPopupClick(source, "later")
        }
    }

    /**
     * Tab names match case-insensitively: "AI_Tool" gives 1, "discover" 2 and "me" 3; null or
     * anything else gives home. forceTrack comes out true unless this is the initial selection
     * without a tab extra.
     */
    private fun switchTab(tab: String?, subTab: String?, isInit: Boolean = false, hasTab: Boolean = false) {
        this.subTabName = subTab
        var newIndex: Int = 0
        if ("AI_Tool".equals(tab, ignoreCase = true)) {
            newIndex = 1
        } else if ("discover".equals(tab, ignoreCase = true)) {
            isDiscoverTab = true
            newIndex = 2
        } else if ("me".equals(tab, ignoreCase = true)) {
            newIndex = 3
        }
        switchTabIndex(newIndex, isInit, !(isInit && !hasTab))
        if (isDiscoverTab && subTabName != null && subTabName!!.isNotEmpty() && currentFragment is DiscoverFragment) {
            (currentFragment as DiscoverFragment).selectTabByName(subTabName)
        }
    }

    /**
     * Ignored unless the home tab is current. The overlay's cut-out and the outline line both take
     * the view model's content rect, so the line's top margin, width and height match that rect.
     */
    private fun updateRecentGuide(visible: Boolean) {
        if (!isHomeTab()) {
            return
        }
        binding.groupRecentGuide.visibility = if (visible) View.VISIBLE else View.GONE
        binding.guideRecent
            .mExcludeRect.set(mainViewModel.getContentRect())
        binding.guideRecent
            .postInvalidate()
        val guideRecentLine: View = binding.guideRecentLine
        val p: ViewGroup.MarginLayoutParams =
            guideRecentLine.layoutParams as ViewGroup.MarginLayoutParams
        p.topMargin = mainViewModel.getContentRect().top
        p.width = mainViewModel.getContentRect().width()
        p.height = mainViewModel.getContentRect().height()
        guideRecentLine.layoutParams = p
        binding.tvGotIt
            .setOnClickListener { v: View? -> this.onGroupRecentGuideGotIt(v) }
    }

    /**
     * Gives way to the discount dialogs and the delay manager, and to saved state. The dialog
     * shows only when WhatNewDialog2 says it is due. Whether it shows or not, the home pop-ups and
     * then try-pro follow, either on dismissal or at once.
     */
    fun showWhatNewDialog() {
        LogUtils.d("首页弹窗", "showWhatNew() called")
        val manager: SubCancelDialogManager = SubCancelDialogManager.instance
        if (manager.shouldShowDiscount6Dialog()) return
        if (manager.shouldShowDiscount8Dialog()) return
        if (SubCancelDialogManager.isDialogShowing) return
        if (MainPopDialogManager.getInstance().checkAndAddDelay(PopType.pop_what_new, this)) return
        if (WhatNewDialog2.shouldShowDialog() && !supportFragmentManager.isStateSaved) {
            isFeedRedPointShown = true
            MainPopDialogManager.getInstance()
                .setCurrentShowDialog(PopType.pop_what_new)
            val dialog: FeatureUpdateDialog = WhatNewDialog2()
            dialog.show(supportFragmentManager, "whatNewDialog")
            dialog.setListener(object :
                FeatureUpdateDialog.Listener() {
                override fun onDismissed(dialog: FeatureUpdateDialog) {
                    isFeedRedPointShown = false
                    MainPopDialogManager.getInstance().setCurrentShowDialog(null)
                    homePageFragment?.showPopDialogs()
                    showTryProDialog()
                }
            })
        } else {
            homePageFragment?.showPopDialogs()
            showTryProDialog()
        }
    }

    /**
     * The red point stays hidden while no session is open, whatever the count.
     */
    fun updateDiscoverRedPoint(show: Boolean) {
        binding.discoverRedPoint.visibility =
            if (show && Session.isSessionOpend()) View.VISIBLE else View.GONE
    }

    /**
     * The popup is built once, with the create row hidden, and is focusable so that outside taps
     * go to it. Each show anchors it to the bottom of the decor view and dims the window to half
     * alpha.
     */
    fun showRecipePopup() {
        if (recipePopupWindow == null) {
            val view: View =
                LayoutInflater.from(this).inflate(R.layout.pop_add_recipe, null)
            view.findViewById<View>(R.id.ll_close).setOnClickListener { v: View? ->
                this.onRecipePopupClose(
                    v
                )
            }
            view.findViewById<View>(R.id.ll_create).visibility = View.GONE
            view.findViewById<View>(R.id.ll_scan).setOnClickListener { v: View? ->
                this.onRecipePopupScan(
                    v
                )
            }
            view.findViewById<View>(R.id.ll_input).setOnClickListener { v: View? ->
                this.onRecipePopupInput(
                    v
                )
            }
            recipePopupWindow =
                PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            recipePopupWindow!!.animationStyle = R.style.recipe_pop_theme
            recipePopupWindow!!.setOnDismissListener {
                this.onRecipePopupDismissed()
            }
            recipePopupWindow!!.isOutsideTouchable = false
        }
        recipePopupWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.5f)
        // This listener replaces the one set at creation, so dismissal restores full window alpha.
        recipePopupWindow!!.setOnDismissListener { this.restoreWindowAlpha() }
    }

    /**
     * Clears the pop-up manager's current dialog; deep-link and update dialog callbacks use it to
     * let the chain move on.
     */
    override fun clearCurrentDialog() {
        MainPopDialogManager.getInstance().setCurrentShowDialog(null)
    }

    /**
     * Positions outside 0 to 3 are reported with an empty button position.
     */
    fun trackTabClick(tabPos: Int) {
        var buttonPosition: String = ""
        if (tabPos == 0) {
            buttonPosition = "home"
        } else if (tabPos == 1) {
            buttonPosition = "ai_tools"
        } else if (tabPos == 2) {
            buttonPosition = "community"
        } else if (tabPos == 3) {
            buttonPosition = "me"
        }
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click_impression\$bottom_tab",
            "button_position",
            buttonPosition
        )
    }

    fun isAiToolsTab(): Boolean {
        return currentTabIndex == 1
    }

    /**
     * Ignored while stopped. A show request on home always reaches the home fragment, even when
     * the bar is already visible. State changes cancel the running animator, then slide the bar to
     * 0 or down by its own height; showing waits 200 ms while hiding starts at once.
     */
    fun setTabBarVisible(show: Boolean) {
        if (isStopped) {
            return
        }
        Log.d(TAG, "changeTabBarVisibility() called with: show = $show ")
        if (show && currentFragment is HomePageFragment) {
            (currentFragment as HomePageFragment).setBottomBarVisible(true)
        }
        if (show == isTabBarShown) {
            return
        }
        this.isTabBarShown = show
        tabBarShowAnimator?.cancel()
        tabBarHideAnimator?.cancel()
        Log.d(
            TAG, "changeTabBarVisibility() called with: show = " + show +
                    " changTabbarAnim" + "--->" + "Cancel"
        )
        tabBarShowAnimator = ObjectAnimator.ofFloat(
            binding.tabBarView, View.TRANSLATION_Y,
            if (show) 0f else binding.tabBarView.height.toFloat()
        )
        tabBarShowAnimator?.startDelay = if (show) 200L else 0L
        tabBarShowAnimator?.start()
        Log.d(
            TAG, "changeTabBarVisibility() called with: show = " + show +
                    " changTabbarAnim" + "--->" + "Start"
        )
        currentFragment?.setBottomBarVisible(show)
    }

    fun isDiscoverFragmentFlipped(): Boolean {
        if (currentFragment is DiscoverFragment &&
            (currentFragment as DiscoverFragment).isAiWorksSelected()
        ) {
            return true
        }
        return false
    }

    /** True while the home recent-use guide overlay is up. */
    fun isGuideShowing(): Boolean {
        // The binding check lets callers ask before onCreate has inflated the layout.
        return ::binding.isInitialized && binding.groupRecentGuide.visibility == View.VISIBLE
    }

    fun isDiscoverTabSelected(): Boolean {
        return currentTabIndex == 2
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    /**
     * While the recent guide is up, moves are swallowed and other actions pass through. Otherwise
     * gestures shorter than 30 dp, locked bars and fragment intercepts pass through. Downward
     * swipes show the bar, upward swipes hide it while the list can still scroll down, and lifting
     * the finger shows it again after 500 ms.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)

        if (binding.groupRecentGuide.visibility == View.VISIBLE) {
            if (ev.action == MotionEvent.ACTION_MOVE) {
                return false
            }
            return super.dispatchTouchEvent(ev)
        }
        // The down position is stored before the distance check, so an ACTION_DOWN always measures
        // zero and returns at the next check.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.y
        }
        // For example, at 3x density 30 dp is 90 px: a down at y 800 moved to y 750 passes
        // straight through, while moving to y 700 goes on to the bar logic.
        if (abs(ev.y - touchDownY) < dp(30f)) {
            return super.dispatchTouchEvent(ev)
        }
        if (currentFragment?.isTabBarLocked() == true) {
            return super.dispatchTouchEvent(ev)
        }
        if (currentFragment?.onInterceptTouch(ev) == true) {
            return super.dispatchTouchEvent(ev)
        }
        if (handleTouch(ev)) {
            // show tabbar when touch event in TabBarArea
            setTabBarVisible(true)
            return super.dispatchTouchEvent(ev)
        }
        var canScrollUP: Boolean = false
        var canScrollDown: Boolean = false
        val contentRecyclerView: RecyclerView? = currentFragment?.getRecyclerView()
        if (contentRecyclerView != null) {
            // First fully visible item; staggered grids use the first span's entry, and other
            // layout managers give -1.
            val firstItemPos: Int =
                if (contentRecyclerView.layoutManager is LinearLayoutManager) (contentRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else if (contentRecyclerView.layoutManager is StaggeredGridLayoutManager) (contentRecyclerView.layoutManager as StaggeredGridLayoutManager).findFirstCompletelyVisibleItemPositions(
                    null
                )[0] else -1
            val lastItemPos: Int =
                if (contentRecyclerView.layoutManager is LinearLayoutManager) (contentRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() else if (contentRecyclerView.layoutManager is StaggeredGridLayoutManager) (contentRecyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                    null
                )[0] else -1
            // With 20 items and the last visible at position 19, canScrollDown is false, so an
            // upward swipe leaves the bar in place. An empty adapter compares against -1, which
            // also gives false.
            canScrollUP = firstItemPos > 0
            canScrollDown = lastItemPos < (contentRecyclerView.adapter?.itemCount ?: 0) - 1
        }
        // Fragments without a RecyclerView can report scrollability through
        // HomePageScrollDelegate, with index 0 for up and 1 for down.
        if (contentRecyclerView == null && currentFragment is HomePageScrollDelegate) {
            val canScroll = (currentFragment as HomePageScrollDelegate).canScroll()
            canScrollUP = canScroll[0]
            canScrollDown = canScroll[1]
        }
        // A positive difference means the finger moved down the screen.
        val isScrollingDown: Boolean = ev.y - touchDownY > 0
        Log.d(
            TAG,
            "MaindispatchTouchEvent() called with: ev = " + ev.action +
                    " canScrollUP=" + canScrollDown + " canScrollDown=" + canScrollUP +
                    " isScrollingDown=" + isScrollingDown + " "
        )
        if (isScrollingDown) {
            setTabBarVisible(true)
        } else if (canScrollDown) {
            setTabBarVisible(false)
        }
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                touchDownY = ev.y
            }
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            // Each up or cancel launches its own delayed show in lifecycleScope, so pending shows
            // are cancelled when the activity is destroyed.
            lifecycleScope.launch {
                delay(500L)
                setTabBarVisible(true)
            }
            if (currentFragment is DiscoverFragment) {
                (currentFragment as DiscoverFragment).animateSubmitButton()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Forwarded only while discover is the current tab.
     */
    fun notifyDiscoverTime(time: Long) {
        if (currentFragment is DiscoverFragment) {
            (currentFragment as DiscoverFragment).refreshCurrentFragment(time)
        }
    }

    /**
     * Builds a publish request tagged "editor" from the editor's result and original image URIs,
     * and opens the post screen with the last challenge id.
     */
    @Subscriber
    fun editorPostEvent(event: EditorPostEvent) {
        val params: WorkEnablePublishResp = WorkEnablePublishResp()
        params.editorPostParams = event.data
        params.workId = "editor"
        params.type = "editor"
        params.imageUrl = params.editorPostParams?.oresultImageUri
        params.originImgUrl = params.editorPostParams?.originImageUri
        PostEditActivity.launchPost(
            this,
            params,
            WorkPublishSelectActivity.lastChallengeId,
            "editor",
            null,
            ""
        )
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    fun isHomeTab(): Boolean {
        return currentTabIndex == 0
    }

    fun isProfileTab(): Boolean {
        return currentTabIndex == 3
    }

    /**
     * Every AppCompat call on this activity goes through the skin library's delegate instead of
     * the default one.
     */
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    /**
     * Type 0 shows the task-center dialog on the event's activity and records when it was shown;
     * types 1 and 2 show the invite dialog; any other type only reports the show. The cast to
     * FragmentActivity, like any other failure here, is caught and logged.
     */
    @Subscriber
    fun goToTaskCenter(event: TaskCenterEvent) {
        try {
            val eventType: String? = event.source
            AnalyticsHub.reportTaskPopupShow(eventType)
            val type: Int = event.type
            if (type != 0) {
                if (type == 1 || type == 2) {
                    DialogShowUtils.showInviteToWebDialog(
                        this,
                        event.type, event.source ?: ""
                    )
                }
            } else {
                val dialog: TaskCenterDialog = TaskCenterDialog.createDefaultInstance()
                dialog.setClickListener { v: View ->
                    onTaskCenterButton(
                        event,
                        eventType,
                        v
                    )
                }
                dialog.show((event.activity as FragmentActivity).supportFragmentManager, "TaskCenterDialog")
                SPUtils.getInstance()
                    .put("key_email_task_show_time", System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showUpdatePopup(content: String, title: String, isForce: Boolean, appVersion: String) {
        showUpdateDialog(content, title, isForce, appVersion)
    }

    /**
     * True only for an ACTION_DOWN while the bar is fully shown and the touch lies within the
     * bar's height from the bottom. For example, with a screen height of 2000 and a bar of 150,
     * any y above 1850 counts.
     */
    fun handleTouch(event: MotionEvent?): Boolean {
        if (event != null
            && event.action == MotionEvent.ACTION_DOWN
            && binding.tabBarView.translationY == 0f
        ) {
            if (event.y > ScreenUtils.getAppScreenHeight() - binding.tabBarView.height) {
                return true
            }
        }
        return false
    }

    /**
     * The badge shows when any source is set: the settings red point, the design or what's-new or
     * task-center drawer flags, the pro card, or the profile fragment's own red point.
     */
    fun updateBadge() {
        binding.ivBadge.visibility =
            if (SPUtils.getInstance().getBoolean("key_settings_red_point", false)
                || AppPrefs.getMyDesignLeftDrawerNew(
                    baseContext
                ) || isLeftDrawerOn()
                || AppPrefs.getWhatNewLeftDrawerPoint() || AppPrefs.getTaskCenterLeftDrawerPoint() ||
                (leftDrawerFragment?.hasNewRedPoint() == true)
            ) View.VISIBLE else View.GONE
    }

    /**
     * Acts only when has_jumper is set. event.flag both marks text-to-image and picks "type" over
     * "subType"; the extras "tid" and "tId" are read separately and passed in different argument
     * positions.
     */
    @Subscriber
    fun imagePickEvent(event: IntentEvent) {
        LogUtils.d(ZCgDDjTnE.SnsIaiaK, "imagePickEvent() called with: event = $event")
        val intent: Intent = event.intent
        val uri: Uri? = intent.data
        val albumName: String? = intent.getStringExtra("current_album_id")
        val isFromCamera: Boolean = intent.getBooleanExtra("is_from_camera", false)
        val hasJumper: Boolean = intent.getBooleanExtra("has_jumper", false)
        if (hasJumper) {
            val type: String? =
                if (event.flag) intent.getStringExtra("type") else intent.getStringExtra("subType")
            val from: String? = intent.getStringExtra("from")
            val subDetailType: String? = intent.getStringExtra("subDetailType")
            val tID: String? = intent.getStringExtra("tid")
            val isresource: Boolean = intent.getBooleanExtra("resouce", false)
            val isTextToImage: Boolean = event.flag
            val prompt: String? = intent.getStringExtra("prompt")
            val modelVersion: String? = intent.getStringExtra("modelVersion")
            val strength: String? = intent.getStringExtra("strength")
            val gear: String? = intent.getStringExtra("gear")
            val tid: String? = intent.getStringExtra("tId")
            val color: String? = intent.getStringExtra("color")
            val presetId: String? = intent.getStringExtra("presetId")
            FeatureEditorLauncher.openWithAiParams(
                this,
                uri,
                albumName,
                isFromCamera,
                type,
                subDetailType,
                isresource,
                tID,
                from,
                isTextToImage,
                prompt,
                strength,
                presetId,
                modelVersion,
                gear,
                tid,
                color
            )
        }
    }

    /**
     * Delegates to the home fragment's openDesign; the settings result calls it with the default
     * false.
     */
    fun refreshHomeFragment(fromShortcut: Boolean = false) {
        homePageFragment?.openDesign(fromShortcut)
    }

    fun setPendingScheme(pendingSchemeUrl: String?) {
        this.pendingSchemeUrl = pendingSchemeUrl
    }

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * Read by the Lottie end listener to restore the icon of the current tab.
     */
    fun getCurrentIconView(): View? {
        return currentIcon
    }

    /**
     * The login helper sees every result first. On RESULT_OK, a picked image opens the editor,
     * settings refreshes home, and login replays the pending design link. Request 1878 reshows the
     * consent pop-up whatever the result, and everything else is forwarded to the current
     * fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(
            VxIIfYCkrAh.pEDenj,
            "onActivityResult() called with: requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data
        )
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, _this)
        if (resultCode == RESULT_OK) {
            if (requestCode == FeatureEditorLauncher.REQUEST_PICK_FOR_EDITOR) {
                // A picked image also clears isStopped. A null URI returns early, which skips
                // forwarding to the fragment and the super call.
                isStopped = false
                val uri: Uri? = data!!.data
                val albumName: String? = data.getStringExtra("current_album_id")
                val isFromCamera: Boolean = data.getBooleanExtra("is_from_camera", false)
                LogUtils.d(
                    "uri: " + uri + " , albumName: " + albumName +
                            " , photo from source： " + isFromCamera
                )
                if (uri == null) return
                val editorType: Int = data.getIntExtra("extra_image_editor_type", 0)
                EditorLauncher.launchEditorFromAlbum(this, uri, albumName, isFromCamera, editorType)
            } else if (requestCode == settingsRequestCode) {
                refreshHomeFragment()
            } else if (requestCode == loginRequestCode) {
                JumpHelper.jump(this, pendingSchemeUrl)
                pendingSchemeUrl = ""
            }
        }
        if (requestCode == 1878) {
            showServerProtocolDialog()
        }
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: the ad manager starts and handleIntent decides isDeepLinkPending before the
     * binding exists, and initView2 then builds the tabs. The consent pop-up and a new dialog
     * chain are set up only on a fresh start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).setMainActivity(this)
        val adManager: FotorAdManager = FotorAdManager.getInstance()
        adManager.initAdManager(applicationContext)
        EffectDiffLoader.startLocalConfigUnzip()
        hasShortcutExtra = intent.hasExtra("extra_shortcut_type")
        isDeepLinkPending = handleIntent(intent)
        this.binding = ActivityMainBinding.inflate(layoutInflater)
        val popChainHelper: MainPopDialogChainHelper =
            MainPopDialogChainHelper.instance
        popChainHelper.setActivity(this)
        setContentView(binding.root)
        // Cleared on each creation so that a flag left set by an earlier instance cannot block
        // this instance's pop-ups.
        SubCancelDialogManager.isDialogShowing = false
        Log.d(TAG, "onCreate() called with: savedInstanceState = $savedInstanceState")
        this.initView2(savedInstanceState)
        AnalyticsHub.reportEvent("fotor_mobile\$enter\$fotor_index")
        if (savedInstanceState == null) {
            this.popDialogChain = PopDialogChain()
            popDialogChain.setHost(this)
            showServerProtocolDialog()
        }
        initNetworkListener()
        initSearchHelper()
        CheckInTaskHelper.instance.fetchCheckInDays()
        // The red point starts from the cached new-post count before any feed event arrives.
        updateDiscoverRedPoint(MmkvStore.getInstance().getInt("feed_new_count_cache") > 0)
        mainViewModel.loadData()
    }

    /**
     * Undoes the onCreate and initData registrations: players, ad listener, EventBus, the chain
     * helper, subscription hooks, the session receiver, the app's activity reference and the
     * network listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        FotorPlayerView.release2()
        FotorAdManager.getInstance().removeLoadListener(adLoadCallback)
        EventBus.getDefault().unregister(this)
        MainPopDialogChainHelper.instance.clearActivity()
        SubscriptionManager.getInstance().removeUiProvider(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        PlayerManager.instance.unRegister2(this)
        PlayerManager.instance.clearAll()
        SplashLoader.instance.clearAigcCache()
        sessionChangedReceiver.unRegister(this)
        LoginOrBindGuideHelper.mInstance.disConnectGoogle(this)
        EffectEventListener.instance.unregister2()
        TurboLinkUtils.instance.onDestory()
        (application as App).setMainActivity(null)
        NetworkManager.getInstance().removeListener(networkListener)
        DialogUtils.clearEquityDialog()
        popDialogChain.setHost(null)
    }

    /**
     * setIntent must come first so that later reads of intent (the update check, try-pro, focus
     * handling) see the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        isDeepLinkPending = handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        PlayerManager.instance.pauseCurrentPlayer()
    }

    /**
     * The home fragment also receives read-permission results when another tab requested them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        results: IntArray
    ) {
        LogUtils.d(
            TAG, "onRequestPermissionsResult() called with: requestCode = " + requestCode +
                    ", permissions = " + permissions + ", grantResults = " + results
        )
        currentFragment?.onRequestPermissionsResult(requestCode, permissions, results)
        if (currentFragment != homePageFragment
            && permissions.contains(AndroidPermissionUtils.readPermission())
        ) {
            homePageFragment?.onRequestPermissionsResult(requestCode, permissions, results)
        }
        super.onRequestPermissionsResult(requestCode, permissions, results)
    }

    /**
     * A pending deep link is handled with the clipboard suppressed and marks a subscribe flow, so
     * the next onStop does not count as stopped; otherwise the resume pop-ups run. The
     * subscription test page is closed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (DeepLinkHelper.getInstance().hasPendingDeepLink()) {
            isSubscribeFlow = true
            isClipboardSuppressed = true
            DeepLinkHelper.getInstance()
                .checkPendingWebScheme2(this) { onDeepLinkResumeFinished() }
        } else {
            checkResumeDialogs()
        }
        showPaymentSuccessDialog()
        clearSubscribeFlags()
        try {
            ActivityUtils.finishActivity(FOSubscribeTestCAct::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EngineTracker.reportState(this, 1)
        isStopped = false
        updateBadge()
    }

    /**
     * The index comes from which tab icon is selected, with profile as the fallback when none is;
     * initView2 reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val selectIndex: Int =
            if (binding.ivHome.isSelected) 0 else (if (binding.ivAiTools.isSelected) 1 else (if (binding.ivDiscover.isSelected) 2 else 3))
        outState.putInt("selectIndex", selectIndex)
    }

    /**
     * Share events retry a pending task chosen by index in TaskHelper.getTaskTypes(): index 7 for
     * the other-share item, and for the save item, an index by executor id. Unknown or null ids do
     * nothing.
     */
    @Subscriber
    fun onShareClick(event: ShareClickEvent) {
        val content: String? = event.clickEventKey
        if ("Fotor_Other_Share_Item_Name" == content) {
            TaskHelper.retryPendingTask(
                TaskHelper
                    .getTaskTypes()[7]
            )
        } else if ("Fotor_Save_Share_Item_Name" == content) {
            val id: String? = event.executor.id
            if (id == null) {
                return
            }
            when (id) {
                "com.faceb@@k.k@tana" -> {
                    TaskHelper.retryPendingTask(
                        TaskHelper
                            .getTaskTypes()[11]
                    )
                }

                "com.twitter.android" -> {
                    TaskHelper
                        .retryPendingTask(
                            TaskHelper
                                .getTaskTypes()[1]
                        )
                }

                "com.instagram.android" -> {
                    TaskHelper
                        .retryPendingTask(
                            TaskHelper
                                .getTaskTypes()[2]
                        )
                }
            }
        }
    }

    @Subscriber
    fun onShowMainSubSuccessLottieEvent(event: NotifyMainSubSuccessEvent) {
        DialogUtils.showSubProLottie(event.activity, event.isFinish, event.isToHomeActivity)
    }

    /**
     * Cancels the bar animation and resets its translation so the bar is fully shown on return;
     * isIntentHandled is cleared on every stop.
     */
    override fun onStop() {
        super.onStop()
        if (!isSubscribeFlow) {
            isStopped = true
        }
        isSubscribeFlow = false
        isIntentHandled = false
        Log.d(TAG, "onStop() called")
        tabBarShowAnimator?.cancel()
        binding.tabBarView.translationY = 0f
    }

    override fun onSubscribeStateChanged() {
    }

    /**
     * The clipboard is read on focus only until it has been handled once, and only while
     * configReady is false. Intents with a push action or subscribe type skip it, since
     * handleIntent covers them.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d(
            TAG, "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]" +
                    " serverProtocolDialogShow=" + App.instance.configReady
        )
        //本次运行条款同意框没有显示过
        if (!App.instance.configReady && !hasWindowFocusHandled) {
            val currentIntent: Intent? = intent
            if (currentIntent != null && (currentIntent.hasExtra("extra_push_jump_action") || currentIntent.hasExtra(
                    AbTestConstant.KEY_SUBSCRIBE_TYPE
                ))
            ) {
                return
            }
            handleClipboardLink(hasFocus)
        }
    }

    fun isIntentHandled(): Boolean = isIntentHandled

    /**
     * Shown only on the home tab, when no home pop-up or discount dialog is up. Choice 1 buys the
     * promotional annual plan, and on success dismisses the page and plays the success animation.
     * Choice 2 dismisses the page and marks it shown. Every choice other than 1 then opens the
     * next discount page, whose callback chains to what's new.
     */
    fun showDiscountEightAlert() {
        if (!isHomeTab()) {
            return
        }
        if (homePageFragment?.isPopShowing() == true) return

        val manager: SubCancelDialogManager = SubCancelDialogManager.instance
        if (SubCancelDialogManager.isDialogShowing) return
        if (manager.shouldShowDiscount8Dialog()) {
            SubscriptionManager.getInstance().trackDiscountDialogShow()
            manager.showDiscount20Page(supportFragmentManager) { type: Int ->
                if (type == 1) {
                    SubscriptionManager.getInstance().setFromDiscountDialog(true)
                    SubscriptionManager.getInstance().startPurchaseWithCallback(
                        ActivityUtils.getTopActivity(),
                        "fotor.subscribe.pro.annualplan.regular.promotional",
                        {
                            val dialog: DialogFragment? =
                                SubCancelDialogManager.instance.getDiscountPageDialog()
                            dialog?.dismissAllowingStateLoss()
                            onShowMainSubSuccessLottieEvent(NotifyMainSubSuccessEvent(this, false))
                        },
                        false
                    )
                } else {
                    if (type == 2) {
                        val dialog: DialogFragment? = SubCancelDialogManager.instance.getDiscountPageDialog()
                        dialog?.dismissAllowingStateLoss()
                        SubCancelDialogManager.instance.markDiscount8Showed()
                    }
                    SubCancelDialogManager.instance
                        .showDiscount199Page(supportFragmentManager) { showWhatNewDialog() }
                }
            }
        }
    }

    fun getCurrentFragmentInstance(): BaseHomeFragment? {
        return currentFragment
    }

    /**
     * Same guards as showDiscountEightAlert. Choice 1 buys the other promotional annual plan; any
     * other choice goes straight to what's new, with no follow-up page.
     */
    fun showDiscountSixAlert() {
        if (!isHomeTab()) {
            return
        }
        if (homePageFragment?.isPopShowing() == true) return

        val manager: SubCancelDialogManager = SubCancelDialogManager.instance
        if (SubCancelDialogManager.isDialogShowing) return
        if (manager.shouldShowDiscount6Dialog()) {
            manager.showDiscount40Page(supportFragmentManager) { type: Int ->
                if (type == 1) {
                    SubscriptionManager.getInstance().setFromDiscountDialog(true)
                    SubscriptionManager.getInstance().startPurchaseWithCallback(
                        ActivityUtils.getTopActivity(),
                        "fotor.subscribe.pro.annualplan.regular2.promotional",
                        {
                            val dialog: DialogFragment? =
                                SubCancelDialogManager.instance.getDiscountPageDialog()
                            dialog?.dismissAllowingStateLoss()
                            onShowMainSubSuccessLottieEvent(NotifyMainSubSuccessEvent(this, false))
                        },
                        false
                    )
                } else {
                    showWhatNewDialog()
                }
            }
        }
    }

    /**
     * Closes the activities above this one, keeping it, then opens the re-edit link from here.
     */
    @Subscriber
    fun reEditAiToolsEvent(event: ReEditAiToolsEvent) {
        ActivityUtils.finishToActivity(MainActivity::class.java, false, false)
        JumpHelper.jump(this, event.scheme)
    }

    /**
     * Returns to this activity, then starts the picture picker for re-editing.
     */
    @Subscriber
    fun reEditEvent(event: ReEditEvent?) {
        ActivityUtils.finishToActivity(MainActivity::class.java, false, false)
        FeatureEditorLauncher.ReEdit.pickPicture(this)
    }

    fun getCurrentTabLottie(): LottieAnimationView? = currentTabLottie

    fun setCurrentIcon(currentIcon: View?) {
        this.currentIcon = currentIcon
    }

    /**
     * The tourist-login flag is passed to the loading dialog as its pay flag.
     */
    override fun showSubscribeLoading(updateId: Int, isTouristLogin: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(
            this, updateId,
            payFlag = isTouristLogin
        )
    }

    /**
     * Error codes are shown through SubscriptionManager's own toast.
     */
    override fun showToast(code: String) {
        SubscriptionManager.getInstance().showErrorToast(this, code)
    }

    /**
     * Renders the activity's root view, fragments included, into a bitmap.
     */
    fun captureScreen(): Bitmap? {
        return BitmapUtils.createBitmap(binding.root)
    }

    /**
     * While discover is current, feed counts are ignored, so the red point stays hidden as
     * switchTabIndex left it.
     */
    @Subscriber
    fun updateFeedNewCount(event: FeedNewCountEvent) {
        if (currentFragment !is DiscoverFragment) {
            updateDiscoverRedPoint(event.count() > 0)
        }
    }

    /**
     * Passes the insets to all four tab fragments, shown or hidden, and always returns true.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        super.updateTopToolbar(insetsRect)
        aiToolsFragment?.applyInsets(insetsRect)
        discoverFragment?.applyInsets(insetsRect)
        leftDrawerFragment?.applyInsets(insetsRect)
        homePageFragment?.applyInsets(insetsRect)
        return true
    }

    /**
     * True only while the what's-new dialog is open.
     */
    fun isFeedFlagSet(): Boolean {
        return isFeedRedPointShown
    }
}
