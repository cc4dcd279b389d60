package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.view.View
import android.widget.TextView
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment

/**
 * The cancel-subscription dialog shown in place of the 1.99 discount page once that page is turned
 * off: the primary button keeps the subscription (false), the secondary one goes on cancelling
 * (true). Either closes the dialog first.
 */
class DiscountCancelReplace199Dialog : BaseDialogFragment() {

    var clickCallBack: (isProceedCancelSubscribe: Boolean) -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(): DiscountCancelReplace199Dialog = DiscountCancelReplace199Dialog()

        @JvmStatic
        fun onPrimaryButtonClick(dialog: DiscountCancelReplace199Dialog, view: View?) {
            dialog.dismissAllowingStateLoss()
            dialog.clickCallBack.invoke(false)
        }

        @JvmStatic
        fun onSecondaryButtonClick(dialog: DiscountCancelReplace199Dialog, view: View?) {
            dialog.dismissAllowingStateLoss()
            dialog.clickCallBack.invoke(true)
        }
    }

    override fun initView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_discount_cancel_replace199, null)
        view.findViewById<TextView>(R.id.tvPrimary).setOnClickListener(DiscountCancelReplace199PrimaryClickListener(this))
        view.findViewById<TextView>(R.id.tvSecondary).setOnClickListener(DiscountCancelReplace199SecondaryClickListener(this))
        return view
    }
}
