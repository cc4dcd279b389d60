/*
 * Handles a discount alert's result code for MainActivity. Code 1 turns on the subscription
 * manager's silent mode and starts a purchase of one fixed annual product from the top activity.
 * The purchase callback closes the discount page dialog and plays the main subscription-success
 * animation. Any other code shows the what's-new dialog.
 */
package com.caldebex.fotor

import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import kotlin.jvm.functions.Function1
internal class DiscountEightAlertCallback(private val mainActivity: MainActivity) : Function1<Int, Unit> {
    override fun invoke(resultCode: Int) {
        if (resultCode == 1) {
            SubscribeManager.getInstance().silentMode = true
            SubscribeManager.getInstance().startPurchaseWithCallback(
                ActivityUtils.getTopActivity(),
                "fotor.subscribe.pro.annualplan.special1",
                {
                    SubCancelDialogManager.instance.run {
                        // getDiscountPageDialog may return null, and then the dismissal is
                        // skipped.
                        getDiscountPageDialog()?.dismissAllowingStateLoss()
                    }
                    mainActivity.onShowMainSubSuccessLottieEvent(
                        NotifyMainSubSuccessEvent(
                            mainActivity,
                            false
                        )
                    )
                },
                false
            )
        } else {
            mainActivity.showWhatNewDialog()
        }
    }
}
