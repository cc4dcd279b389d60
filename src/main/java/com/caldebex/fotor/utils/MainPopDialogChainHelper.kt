/*
 * Decides whether the main screen may show a startup popup and, when allowed, picks which one. The
 * lazily created singleton holds the current MainActivity. setActivity must run first, because
 * with no activity both checks do nothing, and clearActivity returns them to that state.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotor.App
import com.caldebex.fotor.MainActivity
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.tradplus.ads.MainPopDialogChain
import kotlin.LazyThreadSafetyMode

class MainPopDialogChainHelper : MainPopDialogChain {

    private var activity: MainActivity? = null
    private var whatNewShown = false

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainPopDialogChainHelper() }
    }

    override fun a() {

    }

    /**
     * Returns true only when an activity is set, configReady and popupBlocked are false, no splash
     * ad is showing, and neither the proFeature nor the subscribeSucceed fragment is attached.
     */
    fun canShowDialog(isShowSplshAd: Boolean): Boolean {
        val curActivity = activity ?: return false
        val app = App.instance
        if (app.configReady || isShowSplshAd || app.popupBlocked) {
            return false
        }
        return (curActivity.supportFragmentManager.findFragmentByTag("proFeature") == null &&
                curActivity.supportFragmentManager.findFragmentByTag("subscribeSucceed") == null)
    }

    fun showPopDialog() {
        val curActivity = activity ?: return
        val app = App.instance
        if (app.configReady || whatNewShown || app.popupBlocked) {
            return
        }
        if (curActivity.supportFragmentManager.
            findFragmentByTag("whatNewDialog") != null) {
            return
        }

        // Checked in order: discount-six wins over discount-eight, and what's-new is the fallback.
        if (SubCancelDialogManager.instance.shouldShowDiscount6Dialog()) {
            activity?.showDiscountSixAlert()
        } else if (SubCancelDialogManager.instance.shouldShowDiscount8Dialog()) {
            activity?.showDiscountEightAlert()
        } else {
            activity?.showWhatNewDialog()
        }
    }

    /** Shows the next popup of the chain, as showPopDialog does. */
    fun showNext() = showPopDialog()

    fun clearActivity() {
        this.activity = null
    }

    fun setActivity(activity: MainActivity) {
        this.activity = activity
    }
}
