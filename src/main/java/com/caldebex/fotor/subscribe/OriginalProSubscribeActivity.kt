/*
 * Hosts the Pro and Pro+ subscription pages as two fragments in one container and switches between
 * them with tab clicks, a Lottie animation and a matching background image. onCreate inflates the
 * binding, adds or reuses the fragments, then wires clicks and registers with SubscriptionManager
 * as both UI provider and state listener; onDestroy unregisters both. Purchase loading, toasts,
 * insets and payment cancellation are called back through the UiProvider methods. Restore and
 * purchase results arrive as SubscribeTypeEvent through EventBus or the login result, and can
 * close this page and other subscribe pages. The cancel-dialog flag is saved at start and put back
 * on destroy.
 */
package com.caldebex.fotor.subscribe

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.subscribe.vm.OriginProSubscribeViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.event.EventBaseV
import com.caldebex.fotorsdk.event.SubscribeTypeEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeType
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.caldebex.fotorsdk.store.v2.DisCountActivityB
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityOriginproSubscribeBinding
import com.tradplus.ads.xa2
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class OriginalProSubscribeActivity : BaseMVVMActivity<OriginProSubscribeViewModel>(),
    SubscriptionManager.UiProvider, SubscriptionManager.StateListener {
    private lateinit var viewBinding: ActivityOriginproSubscribeBinding

    /**
     * Starts at -1 so the first switchTab call never hits the same-tab early return; 0 is Pro and
     * 1 is Pro+.
     */
    private var currentTab: Int = -1

    private var proFragment: BaseOriginProFragment? = null
    private var proPlusFragment: BaseOriginProFragment? = null
    private var currentFragment: BaseOriginProFragment? = null

    /**
     * Captured once in initView and not updated afterwards, so onSubscribeStateChanged always
     * compares against the state at page start.
     */
    private var lastSubscribeState: Int = 0
    /**
     * Holds the cancel dialog's shown flag from before this page reset it, so onDestroy can put it
     * back.
     */
    private var hasPendingCancel = false

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * False before the first tab switch too, because -1 is not above 0; passed as payFlag for
     * loading and as an option for the cancel dialog.
     */
    private val isProPlusSelected: Boolean
        get() = currentTab > 0

    /**
     * Used only to detect a change between page start and a later state callback.
     */
    private fun getSubscribeStateIndex(): Int {
        if (SubscriptionManager.getInstance().isProUser) {
            return 2
        }
        return if (SubscriptionManager.getInstance().isProUser) 1 else 0
    }

    /**
     * Hides whichever fragment is not current and shows the current one in one synchronous commit,
     * so the tab index, fragment and background stay in step. isAuto marks the initial call, which
     * sets the animation but does not play it. A tab other than 0 or 1 keeps the previous fragment
     * but still records the tab and takes the Pro+ background.
     */
    private fun switchTab(tab: Int, isAuto: Boolean) {
        if (tab == currentTab) return

        val lottieAnim = viewBinding.lottieAnima
        when (tab) {
            0 -> {
                if (isAuto) {
                    lottieAnim.setAnimation("subscribe/pro_change_proplus.json")
                } else {
                    lottieAnim.setAnimation("subscribe/proplus_change_pro.json")
                }
                currentFragment = proFragment
            }

            1 -> {
                lottieAnim.setAnimation("subscribe/pro_change_proplus.json")
                currentFragment = proPlusFragment
            }
        }
        // Does nothing when the fragments are still null, which is why initFragments must run
        // before initView.
        currentFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().let { transaction ->
                if (proFragment != currentFragment) {
                    proFragment?.let { transaction.hide(it) }
                }
                if (proPlusFragment != currentFragment) {
                    proPlusFragment?.let { transaction.hide(it) }
                }
                transaction.show(fragment).commitNowAllowingStateLoss()
            }
        }
        currentTab = tab

        val ivBgResId = when (currentTab) {
            0 -> R.drawable.pic_spud_subscription_pro
            else -> R.drawable.pic_spud_subscription_pro_plus
        }
        viewBinding.activityBg.setImageResource(ivBgResId)
        if (!isAuto) lottieAnim.playAnimation()
    }

    private fun initView() {
        // Defaults to true, so an intent built without launch still sends the page show event.
        if (intent.getBooleanExtra(EXTRA_SEND_SHOW_EVENT, true)) {
            SAHelper.getLazyInstance().trackPageShow("pricing_sub")
        }
        // Reads the flag before resetting it; the reset gives this page a cleared dialog state
        // while it is open.
        hasPendingCancel = SubCancelDialogManager.instance.getDialogShown()
        SubCancelDialogManager.instance.resetDialogState()
        lastSubscribeState = getSubscribeStateIndex()
        SubscriptionManager.getInstance().addUiProvider2(this)
        SubscriptionManager.getInstance().addStateListener(this)

        // Selects Pro without animation; a tab restored later in onRestoreInstanceState only
        // updates currentTab and does not call this.
        switchTab(0, true)
        viewBinding.closeBtn.setOnClickListener { onBackPressed() }
        viewBinding.tvPro.setOnClickListener {
            switchTab(
                0,
                false,
            )
            SAHelper.getLazyInstance()
                .trackClick("Pro")
        }
        viewBinding.tvProPlus.setOnClickListener {
            switchTab(1, false);
            SAHelper.getLazyInstance()
                .trackClick("Pro+")
        }
        // Sets a shared static flag on SubscribeDialogUtils, so it affects every caller, not just
        // this page.
        SubscribeDialogUtils.abTestEnabled = false
        viewBinding.loginLayout.let {
            UIUtils.refreshSubscribePageLoginLayout(this@OriginalProSubscribeActivity, it)
        }
        // Stretch the login button and keep its text on one ellipsized line
        viewBinding.loginLayout.loginBtn.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun createViewModel(): OriginProSubscribeViewModel {
        return ViewModelProvider(this@OriginalProSubscribeActivity)[OriginProSubscribeViewModel::class.java]
    }

    /**
     * Looks fragments up by tag first so a recreated activity reuses the ones the FragmentManager
     * restored instead of adding duplicates. Both get the variant flag from the intent before they
     * are added.
     */
    private fun initFragments() {
        supportFragmentManager.findFragmentByTag("proFragment")?.let {
            proFragment = (it as BaseOriginProFragment)
        } ?: BaseOriginProFragment.newInstance2(0).let {
            proFragment = it
        }
        supportFragmentManager.findFragmentByTag("proPlusFragment")?.let {
            proPlusFragment = (it as BaseOriginProFragment)
        } ?: BaseOriginProFragment.newInstance2(1).let {
            proPlusFragment = it
        }
        val enableVariantB = intent.getBooleanExtra(EXTRA_TYPE_AIGC, false)
        proFragment?.setVariantB(enableVariantB)
        proPlusFragment?.setVariantB(enableVariantB)

        supportFragmentManager.beginTransaction().let { trans ->
            if (proFragment?.isAdded == true.not()) {
                trans.add(R.id.fragmentContainer, proFragment!!, "proFragment")
            }
            if (proPlusFragment?.isAdded == true.not()) {
                trans.add(R.id.fragmentContainer, proPlusFragment!!, "proPlusFragment")
            }
            trans.commitNowAllowingStateLoss()
        }
    }

    companion object {
        const val EXTRA_TYPE_AIGC: String = "extra_type_aigc"
        const val EXTRA_SEND_SHOW_EVENT: String = "extra_send_show_event"

        /**
         * @param enableVariantB whether the AIGC variant B design is shown
         * @param sendShowEvent whether the page show event is sent when the page launches
         */
        fun launch(context: Context, enableVariantB: Boolean, sendShowEvent: Boolean) {
            val intent = Intent(context, OriginalProSubscribeActivity::class.java)
            intent.putExtra(EXTRA_TYPE_AIGC, enableVariantB)
            intent.putExtra(EXTRA_SEND_SHOW_EVENT, sendShowEvent)
            context.startActivity(intent)
        }
    }

    /**
     * showProgress is ignored; the loading dialog style depends on subType and whether Pro+ is
     * selected.
     */
    override fun showSubscribeLoading(subType: Int, showProgress: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(
            this@OriginalProSubscribeActivity,
            subType, payFlag = isProPlusSelected
        )
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun showToast(errorMsg: String?) {
        SubscriptionManager.getInstance().showToastByCode2(this@OriginalProSubscribeActivity, errorMsg)
    }

    /**
     * Pushes the close button down by the top inset plus dp(13f), and the login container by the
     * inset alone; with topRect.top of 24, the login container's top margin becomes 24. Returns
     * true after applying the offsets.
     */
    override fun updateTopToolbar(topRect: Rect): Boolean {
        viewBinding.closeBtn.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dp(13f) + topRect.top
                layoutParams = this
            }
        }
        viewBinding.loginContainer.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = topRect.top
                layoutParams = this
            }
        }
        return true
    }

    /**
     * The dialog callback decides the next step: a choice to subscribe retries the purchase on the
     * visible fragment.
     */
    override fun cancelPay() {
        SubCancelDialogManager.instance.showRedeemDialogWithOptions(
            6,
            false,
            isProPlusSelected,
            false,
            supportFragmentManager,
            ""
        ) { from, subscribe ->
            if (subscribe) {
                currentFragment?.resubscribe()
            } else {
                // The cast throws ClassCastException if the application object is not an xa2.
                val application: xa2 = this@OriginalProSubscribeActivity.applicationContext as xa2
                application.p().d()
            }
        }
    }

    /**
     * Order matters: the binding must be set as content before fragments are added to
     * fragmentContainer, and fragments must exist before initView switches tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slow_fade_out)
        viewBinding = ActivityOriginproSubscribeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initFragments()
        initView()
        SubscriptionManager.getInstance().fetchTotalVipNum()
    }

    /**
     * Puts back the dialog flag captured in initView after clearing any state this page left
     * behind.
     */
    override fun onDestroy() {
        super.onDestroy()
        SubscriptionManager.getInstance().removeUiProvider2(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        SubCancelDialogManager.instance.resetDialogState()
        SubCancelDialogManager.instance.setDialogShown(hasPendingCancel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 999 is treated as a sign-in result and handled by LoginHelper; all
        // others go to the default handling.
        if (requestCode != 999) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            LogUtils.d("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]")
            LoginHelper.handleSignInOnActivityResult(
                this, requestCode, resultCode, data,
                object : LoginHelper.HandleCallback {
                    override fun onResultOk() {
                        viewBinding.loginLayout.let {
                            UIUtils.refreshSubscribePageLoginLayout(this@OriginalProSubscribeActivity, it)
                        }
                        // A user who is already pro after signing in is treated as a restore: the
                        // purchase state is refreshed, the page closes and a RESTORE event is
                        // posted.
                        if (SubscriptionManager.getInstance().isProUser) {
                            SubscriptionManager.getInstance().refreshAfterPurchase()
                            finish()
                            SubscriptionManager.getInstance().dialogShown = true
                            // Called after finish, so it replaces the slide-out animation set in
                            // the overridden finish with no animation.
                            overridePendingTransition(0, 0)
                            EventBus.getDefault().post(SubscribeTypeEvent(SubscribeType.RESTORE))
                        } else {
                            ToastUtils2.showLongResource(R.string.subscribe_login_success)
                        }
                    }

                    override fun onResultCancel() {
                        if (requestCode != 999) {
                            this@OriginalProSubscribeActivity.finish()
                        }
                    }
                })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Key must match the one read in onRestoreInstanceState.
        outState.putInt("currentTabIndex", currentTab)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentTab = savedInstanceState.getInt("currentTabIndex")
    }

    /**
     * Every close path, including the close button and restore handling, gets the slide-out-bottom
     * exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onSubscribeStateChanged(
    ) {
        // Posts EventBaseV only when the state differs from the one captured at start and the user
        // is now pro.
        var currentState: Int = getSubscribeStateIndex()
        if (currentState != lastSubscribeState) {
            if (SubscriptionManager.getInstance().isProUser) {
                EventBus.getDefault().post(EventBaseV())
            }
        }
    }

    @Subscriber
    fun onSubcribeStateEventEvent(event: SubscribeTypeEvent) {
        handleSubscribeEvent(event)
    }

    /**
     * PRO and SUPER_PRO close the other two subscribe pages and notify the main screen; RESTORE
     * closes this page only when a discount should be cleared or the user is pro. When
     * MainActivity is not in the stack it first jumps to the home deep link so the app still has a
     * screen after this one finishes. ClassNotFoundException from the ActivityUtils calls is
     * caught and printed, so the event never crashes the page.
     */
    private fun handleSubscribeEvent(event: SubscribeTypeEvent) {
        try {
            if (event.subscribeType == SubscribeType.PRO || event.subscribeType == SubscribeType.SUPER_PRO) {
                ActivityUtils.finishActivity(FOSubscribeTestCAct::class.java)
                ActivityUtils.finishActivity(DisCountActivityB::class.java)
                EventBus.getDefault().post(NotifyMainSubSuccessEvent(this, true, false))
            } else if (event.subscribeType == SubscribeType.RESTORE) {
                if (SubscriptionManager.getInstance().shouldClearDiscount() || SubscriptionManager.getInstance().isProUser) {
                    if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    ) {
                        finish()
                    } else {
                        JumpHelper.jump(this@OriginalProSubscribeActivity, "fotor://home")
                        finish()
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
