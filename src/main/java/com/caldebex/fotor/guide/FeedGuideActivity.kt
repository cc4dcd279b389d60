/*
 * Serves as the base for guide screens, linking an activity to the subscription flow and to the
 * exit into MainActivity. onCreate registers it on the EventBus. initView, which subclasses must
 * call, adds it to SubscriptionManager as a state listener and UI provider, and onDestroy removes
 * all three. Payment UI callbacks forward to shared dialog helpers. A cancelled payment, a
 * StartHomeEvent or a finished subscription animation each ends by leaving for MainActivity, and
 * on a fresh install initView also starts background work that may schedule free-trial pushes.
 */
package com.caldebex.fotor.guide

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.utils.business.DialogUtils
import com.caldebex.fotor.utils.helper.InstallAppWorkHelper
import com.caldebex.fotorsdk.event.StartHomeEvent
import com.caldebex.fotorsdk.event.SubRedeemedEvent
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.tradplus.ads.AppPrefs
import com.tradplus.ads.LaunchState
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

abstract class FeedGuideActivity : BaseActivity(),
    SubscriptionManager.StateListener,
    SubscriptionManager.UiProvider {

    /**
     * While true, onBackInvoke ignores back presses. In this class it is only ever reset to false,
     * in enterMainActivity.
     */
    private var backPressBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun showSubscribeLoading(i: Int, showCancel: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoadingWithFlags(this, i, true, showCancel)
    }

    override fun cancelPay() {
        // Subclasses decide through shouldShowCancelDialog whether the cancel dialog is shown. If
        // the user redeems, SubRedeemedEvent is posted; otherwise the app returns to MainActivity.
        SubCancelDialogManager.instance.showInstallRedeemDialog(shouldShowCancelDialog(), supportFragmentManager) { isSubRedeemed ->
            if (isSubRedeemed) {
                EventBus.getDefault().post(SubRedeemedEvent())
            } else {
                returnToMainActivity()
            }
        }
    }

    override fun showToast(str: String?) {
        SubscriptionManager.getInstance().showToastByCode2(this, str)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun onSubscribeStateChanged() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SubscriptionManager.getInstance().removeUiProvider2(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        SubCancelDialogManager.instance.resetDialogState()
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        if (backPressBlocked) return
        super.onBackInvoke()
    }

    open fun initView() {
        SubscriptionManager.getInstance().addStateListener(this)
        SubscriptionManager.getInstance().addUiProvider2(this)
        if (App.instance.isFreshInstall) {
            startInstallWorkDelayed()
        }
    }

    private fun startInstallWorkDelayed() {
        // Runs on a plain thread so the two-second sleep stays off the main thread.
        Thread {
            runInstallWorkAfterDelay()
        }.start()
    }

    fun enterMainActivity() {
        try {
            backPressBlocked = false
            // Launches MainActivity only when it is not already in the activity stack; otherwise
            // this screen just finishes. A ClassNotFoundException falls back to launching it.
            if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                returnToMainActivity()
            } else {
                finish()
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            returnToMainActivity()
        }
    }

    abstract fun shouldShowCancelDialog():Boolean

    @Subscriber
    fun onStartHome(event: StartHomeEvent) {
        returnToMainActivity()
    }

    fun returnToMainActivity() {
        AppPrefs.setNewFeedVersionGuide(this, false)
        LaunchState.getInstance().setState(0)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, and the
        // inherited onBackPressed then closes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        super.onBackPressed()
    }

    @Subscriber
    private fun onShowMainSubSuccessLottieEvent(event: NotifyMainSubSuccessEvent) {
        // The lottie callback finishes this activity, not event.activity, which is only passed to
        // the dialog.
        DialogUtils.showSubProLottie(event.activity, false, false, true) { finishSubscribeAndEnterMain(this) }
    }

    companion object {

        private fun runInstallWorkAfterDelay() {
            try {
                Thread.sleep(2000) // 延迟 2 秒
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (SubscriptionManager.getInstance().canShowFreeTrial()) {
                InstallAppWorkHelper.instance.scheduleFreeTrailPushes()
            }
        }

        private fun finishSubscribeAndEnterMain(activity: FeedGuideActivity) {
            // Marks the purchase as confirmed only when remote config does not require
            // confirmation. For example, if requiresPurchaseConfirmation() returns true, the flag
            // is set to false.
            SubscriptionManager.getInstance().isPurchaseConfirmed = !RemoteConfigManager.getInstance().requiresPurchaseConfirmation()
            activity.enterMainActivity()
        }
    }
}
