/*
 * Shows a dialog with close and subscribe buttons that describes the product
 * SubscriptionManager.discountProductId. The description shows "--" for the price until the view
 * model reports a successful product query, and then it is rebuilt. Callers should show the dialog
 * through showWithListeners so that both Runnables get set. Each button dismisses the dialog and
 * then runs its listener.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.tradplus.ads.AnalyticsHub

class DisCountDialog : BaseDialogFragment() {
  val viewModel: SubscribeBaseViewModel by viewModels()
  private var subscribeListener: Runnable? = null
  private var dismissListener: Runnable? = null
  private var descView: TextView? = null
  /**
   * The same instance is passed to queryProductDetails, and updateDescription reads its money
   * field again after a successful query.
   */
  private val product: Store2Product =
      Store2Product().apply { productId = SubscriptionManager.discountProductId }

  companion object {

    fun newInstance(from: String): DisCountDialog {
      return DisCountDialog()
    }
  }

  private fun updateDescription() {
    // The first string is formatted with the price, or with "--" while money is null, and the
    // other two are appended unchanged.
    descView?.text =
        getString(R.string.subscribe_key_12, product.money ?: "--") +
            getString(R.string.subscribe_key_19) +
            getString(R.string.subscribe_key_3)
  }

  fun showWithListeners(
      manager: FragmentManager,
      tag: String?,
      subscribeListener: Runnable,
      dismissListener: Runnable
  ) {
    // FragmentManager throws on a commit after state is saved, so this returns without showing the
    // dialog, storing listeners or setting the flag.
    if (manager.isStateSaved) return
    super.show(manager, tag)
    // show() commits asynchronously, so the listeners are in place before the view exists to be
    // clicked.
    this.subscribeListener = subscribeListener
    this.dismissListener = dismissListener
    // Records in the default SPUtils store that the dialog has been shown.
    SPUtils.getInstance().put("subscribe_discount_show", true)
  }

  override fun initView(): View {
    val layoutView = LayoutInflater.from(context)
        .inflate(R.layout.dialog_fotor_cancel_subscribe_discount, null, false)

    layoutView.findViewById<View>(R.id.dialog_alert_new_close).setOnClickListener(this::onCloseClick)
    layoutView.findViewById<View>(R.id.dialog_alert_new_button).setOnClickListener(this::onSubscribeClick)

    descView = layoutView.findViewById<TextView>(R.id.dialog_alert_new_desc)

    if (context != null) {
      AnalyticsHub.reportEvent("sub_cancel_popup")
    }
    // A false result leaves the placeholder text in place.
    viewModel.querySuccess.observe(this) { success ->
      if (success) {
        updateDescription()
      }
    }
    // Fills in the placeholder text at once, before the asynchronous query replies.
    updateDescription()
    viewModel.queryProductDetails(listOf(product))
    return layoutView
  }

  private fun onCloseClick(view: View?) {
    dismiss()
    dismissListener?.run()
  }

  fun onSubscribeClick(view: View) {
    dismiss()
    subscribeListener?.run()
  }

  override fun onStart() {
    super.onStart()
    dialog?.let {
      // Touches outside the dialog don't close it.
      it.setCanceledOnTouchOutside(false)
      val dm = DisplayMetrics()
      activity!!.windowManager.defaultDisplay.getMetrics(dm)
      // Width is 75% of the screen, so 1080 px gives 810 px, and the height wraps the content.
      it.window!!.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
  }
}
