/*
 * Shows a retention dialog that offers a discounted subscription product chosen by the integer
 * type argument, and lets the user close it or buy. initView picks a hard-coded product and an
 * original-price product and asks SubscribeBaseViewModel to query both. When that query reports
 * success, it re-renders the prices through updatePriceUI, which always ends in
 * updateDiscountText. Types 3 and 4, or subType 999, hand the purchase click to the host through
 * clickCallBack; other types start the purchase flow themselves. The dialog registers as a
 * SubscriptionManager UI provider in initView and unregisters in onDestroyView, so purchase
 * loading, error and cancel events reach it only between those two calls.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tradplus.ads.xa2
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.databinding.FragmentDiscountCancelDialogBinding
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.paid.subscribe.SubscribeBaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.nextFiveDays
import com.caldebex.fotorsdk.utils.nextMonth
import com.caldebex.fotorsdk.utils.nextWeek
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class DiscountPageCancelDialog : DialogFragment(), SubscriptionManager.UiProvider {
    
    companion object {
        /**
         * Stores only type, so subType is absent from the bundle and getInt reads it back as 0 in
         * initView.
         */
        fun newInstance(type: Int) = DiscountPageCancelDialog().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        }

        /**
         * Also stores subType. A subType of 999 routes close and purchase clicks through the
         * popup-name reporting path and keeps the dialog open when loading starts.
         */
        fun newInstance(type: Int, subType: Int) = DiscountPageCancelDialog().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("subType", subType)
            arguments = bundle
        }
    }

    /**
     * Fragment-scoped view model; its query-success LiveData triggers the price refresh after
     * queryProductDetails.
     */
    val viewModel: SubscribeBaseViewModel by viewModels()

    // 弹框类型
    private var type: Int = 0

    /**
     * Only the value 999 is tested, and it makes close and purchase behave as they do for types 3
     * and 4.
     */
    private var subType: Int = 0

    // 当前调起支付的商品
    private var product: Store2Product? = null

    // 原价的商品
    private var originalProduct: Store2Product? = null

    /**
     * Assigned in onCreateView before initView runs, so every method here that touches it must run
     * after onCreateView.
     */
    lateinit var binding: FragmentDiscountCancelDialogBinding

    /**
     * Receives 0 when the close button is pressed and 1 when a purchase click is handed to the
     * host (types 3 and 4, or subType 999). It receives 2 when a type 4 payment is cancelled.
     * Defaults to a no-op.
     */
    var clickCallBack: ((type: Int) -> Unit) = {}

    fun getDialogType(): Int = type

    private val is199Type: Boolean
        get() = type == 1
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscountCancelDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }
    
    private fun initView() {

        // Read during view creation, so onStart and the provider callbacks rely on initView having
        // run first.
        type = arguments?.getInt("type") ?: 1
        subType = arguments?.getInt("subType") ?: 0

        // Registered before any purchase can start so loading, toast and cancel callbacks reach
        // this dialog; undone in onDestroyView.
        SubscriptionManager.getInstance().addUiProvider2(this)
        
        // Default for type 1 and any type not matched below; the chain replaces it for types 2, 5,
        // 3 and 4. The UI reads money, introductoryMoney, introductoryPrice and moneyCode, none of
        // which are set here, only price.
        product = Store2Product().apply {
            productId = "fotor.subscribe.pro.annualplan.special1"
            price = "39.99"
        }
        if (type == 2) {
            product = Store2Product().apply {
                productId = "fotor.subscribe.pro.monthlyplan.special1"
                price = "8.99"
            }
        } else if (type == 5) {
            product = Store2Product().apply {
                productId = "fotor.subscribe.pro.annualplan.special2"
                price = "47.99"
            }
        } else if (type == 3) {
            product = Store2Product().apply {
                productId = "fotor.subscribe.pro.annualplan.regular2.promotional"
                price = "23.99"
            }
        } else if (type == 4) {
            product = Store2Product().apply {
                productId = "fotor.subscribe.pro.annualplan.regular.promotional"
                price = "31.99"
            }
        }
        // Passed together with product to the details query.
        originalProduct = Store2Product().apply {
            productId = "fotor.subscribe.pro.annualplan.original"
        }
        viewModel.getQuerySuccess().observe(this) {
            // Only a true value refreshes the prices and sends the report; false is ignored.
            if (it) {

                updatePriceUI()

                // Builds a one-element array holding the product id and a price: introductoryMoney
                // when non-empty, else money. For example, empty introductory money with money
                // "$39.99" yields "$39.99".
                val obj = JSONArray()

                val json = JSONObject()
                json.put("name", product!!.productId)
                json.put("plan_acutual_price", if (TextUtils.isEmpty(product!!.introductoryMoney)) product!!.money else product!!.introductoryMoney)
                obj.put(json)

                // requireActivity throws when the fragment is detached, so the report is skipped
                // then.
                if (activity != null) {
                    var pageName: String = ""
                    // Type 5 matches no branch, so pageName stays empty for it.
                    if (getDialogType() == 1) {
                        pageName = "1.99_popup"
                    } else {
                        if (getDialogType() == 2) {
                            pageName = "30%_off_popup"
                        } else if (getDialogType() == 3) {
                            pageName = "40%_off_popup"
                        } else if (getDialogType() == 4) {
                            pageName = StringConstants.twentyPercentOffPopupKey
                        }
                    }
                    (requireActivity().applicationContext as xa2).p().l(pageName)
                    (requireActivity().applicationContext as xa2).p().i(obj)
                }
            }
        }

        // Renders with the fields product has before any query result; the observer repeats this
        // after success.
        updatePriceUI()

        viewModel.queryProductDetails(listOf(product, originalProduct))

        // Every type from 1 to 5 shows the price block; any other type hides it.
        val need199Or7Or8Or20Or60Or80 = is199Type || type == 3 || type == 4 || type == 2 || type == 5
        binding.priceLayout.visibility = if (need199Or7Or8Or20Or60Or80) View.VISIBLE else View.GONE
        // Types 1, 3 and 4 anchor the subscribe button below the price block.
        if (is199Type || type == 3 || type == 4) {
            binding.subscribeLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.priceLayout.id
            }

            if (type == 3 || type == 4) {
                // Matches "zh" anywhere in the tag, for example zh-Hans-CN, to choose the Chinese
                // coupon art.
                val langStr = Locale.getDefault().toLanguageTag()

                if (type == 3) {
                    if (langStr.contains("zh")) {
                        binding.priceLayout.background = resources.getDrawable(R.drawable.ic_retain_pop_coupon_six_ch)
                    } else {
                        binding.priceLayout.background = resources.getDrawable(R.drawable.ic_retain_pop_coupon_six_en)
                    }
                } else if (type == 4) {
                    if (langStr.contains("zh")) {
                        binding.priceLayout.background = resources.getDrawable(R.drawable.ic_retain_pop_coupon_eight_ch)
                    } else {
                        binding.priceLayout.background = resources.getDrawable(R.drawable.ic_retain_pop_coupon_eight_en)
                    }
                }

                // For types 3 and 4 the coupon background stands in for the price figure, so the
                // price text, unit and both guidelines are hidden.
                binding.leftGuideLine.visibility = View.GONE
                binding.tvPriceUnit.visibility = View.GONE
                binding.rightGuideLine.visibility = View.GONE
                binding.tvPrice.visibility = View.GONE

                val title = if (type == 3) getString(R.string.EISubscribeSaveAlertViewTitle_Discount_Six) else getString(R.string.EISubscribeSaveAlertView_DiscountTitle_eight)
                binding.tvTitle.text = title

                val subTitle = if (type == 3) getString(R.string.EISubscribeSaveAlertView_Congrats_Six) else getString(R.string.discount_cancel_dialog_7_tips)
                binding.tvBg.text = subTitle

                binding.topBg.setImageDrawable(resources.getDrawable(R.drawable.ic_retain_pop_top_illustration_six))

                // Fixes the top image at a 280:148 ratio and 75 percent of the parent width.
                binding.topBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.dimensionRatio = "280:148"
                    this.matchConstraintPercentWidth = 0.75f
                }
            }
        }

        binding.closeBtn.setOnClickListener {

            dismissAllowingStateLoss()

            // Types 3 and 4 report by popup name. Any subType 999 dialog of another type is
            // reported as the 1.99 popup. All other dialogs report by fragment tag.
            if (type == 3 || type == 4 || subType == 999) {
                SubCancelDialogManager.instance.reportDiscountPopup("click", "close", if (type == 3) "40%_off_popup" else if (type == 4) "20%_off_popup" else "1.99_popup")
            } else {
                SubCancelDialogManager.instance.reportCancelClick(tag.orEmpty(), false)
            }

            // Resets the manager's popup-shown flag to false before notifying the host with 0.
            SubCancelDialogManager.instance.setPopupShown(false)
            clickCallBack(0)
        }

        binding.subscribeLayout.setOnClickListener {
            onPurchaseClick()
        }

        // Posted so auto-size applies after layout, once tvBg has a measured width; sizes run from
        // 8 to 18 sp in 1 sp steps.
        binding.tvBg.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvBg, 8, 18, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }

        // Called again after the layout changes above. For types outside 1 to 5, updatePriceUI
        // does nothing, so this is their only call and gives the fallback sentence.
        updateDiscountText()
    }

    /**
     * Sets the price label and button title for each type, and every branch ends in
     * updateDiscountText, so calling this also refreshes the subtitle. Types outside 1 to 5 are
     * left unchanged.
     */
    private fun updatePriceUI() {
        if (is199Type) {
            updateDiscountText()

            // introductoryMoney is used only when introductoryPrice is above zero; a null price
            // counts as 0.0.
            val money = if ((product?.introductoryPrice ?: 0.0) > 0) product?.introductoryMoney ?: "--" else product?.money ?: "--"
            val unit = product?.moneyCode ?: ""
            val symbol = money.replace(unit, "")
            binding.tvPrice.text = getString(R.string.subscribe_key_20)

            Log.d("DiscountPageCancelDialog8", "updatePriceUI() called binding.tvPrice.text=${binding.tvPrice.text}")
            binding.tvPriceUnit.text = ""
            binding.subscribeLayoutTitle.text = getString(R.string.subscribe_key_6)

            // Same orange gradient as types 2 and 5.
            binding.tvPrice.setGradientColors(Color.parseColor("#FFFF7D11"), Color.parseColor("#FFFFB475"))

            // Lets the fixed label shrink from 20 sp to 12 sp when it does not fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvPrice, 12, 20, 1, TypedValue.COMPLEX_UNIT_SP
            )

            binding.tvPrice.post {
                Log.d("DiscountPageCancelDialog8", "updatePriceUI() called binding.tvPrice.textSize=${binding.tvPrice.textSize}")
            }
        } else if (type == 2 || type == 5) {
            // The unit is set, then hidden a few lines later, so only tvPrice stays visible.
            binding.tvPriceUnit.text = "${product?.moneyCode} "

            val originalPrice = product?.money
            val price = product?.introductoryMoney ?: "--"
            val unit = product?.moneyCode ?: ""
            val symbol= price.replace(unit, "")

            binding.tvPriceUnit.visibility = View.GONE

            // Type 2 uses subscribe_key_16 and type 5 uses subscribe_key_7.
            binding.tvPrice.text = getString(if (type == 2) R.string.subscribe_key_16 else R.string.subscribe_key_7)
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.setGradientColors(Color.parseColor("#FFFF7D11"), Color.parseColor("#FFFFB475"))

            // Only the monthly product id, which is set for type 2, selects the monthly price
            // string.
            val priceUpdated = if ("fotor.subscribe.pro.monthlyplan.special1" == product?.productId) {
                getString(R.string.discount_cancel_dialog_7_price_month)
            } else {
                getString(R.string.discount_cancel_dialog_7_price)
            }
            binding.subscribeLayoutTitle.text = getString(R.string.subscribe_key_6)

            updateDiscountText()
        } else if (type == 3) {
            // Type 3 alone uses subscribe_key_2 as the button title; type 4 shares subscribe_key_6
            // with types 1, 2 and 5.
            binding.subscribeLayoutTitle.text = getString(R.string.subscribe_key_2)

            updateDiscountText()
        } else if (type == 4) {
            binding.subscribeLayoutTitle.text = getString(R.string.subscribe_key_6)

            updateDiscountText()
        }
    }

    /**
     * Builds the subtitle sentence and colours the price inside it. For types 2 and 5, it also
     * re-centres tvPrice.
     */
    private fun updateDiscountText() {
        if (type == 2 || type == 5 || type == 1) {
            binding.priceLayout.setBackgroundResource(R.drawable.pic_subscription_first_week)
        }

        // When introductoryPrice is above zero, the number and display string both come from the
        // introductory fields; otherwise they come from googlePrice and money. A missing or
        // non-positive number gives "--".
        val originalPrice = if ((product?.introductoryPrice ?: 0.0) > 0) product?.introductoryPrice else product?.googlePrice
        val originalMoney = if ((product?.introductoryPrice ?: 0.0) > 0) product?.introductoryMoney else product?.money
        val formattedPrice = if (originalPrice != null && originalPrice > 0 && originalMoney != null) {
            String.format(originalMoney, "%.2s")
        }else {
            "--"
        }

        // Introductory display string passed through UIUtils.priceFormat; types 2 and 5 show and
        // highlight it.
        val priceV2 = UIUtils.priceFormat(product?.introductoryMoney)
        val offText = getString(R.string.EISubscribeSaveAlertView_DiscountPriceDes_off_six)
        val offText2 = getString(R.string.EISubscribeSaveAlertView_DiscountPriceDes_off_eight)
        // Types 1, 2 and 5 join an intro sentence to a renewal sentence dated from now (next
        // month, five days, next week respectively), followed by the formatted regular money.
        val discountText = if (type == 1) {
            getString(R.string.subscribe_key_13, formattedPrice) + getString(R.string.subscribe_key_5, nextMonth(System.currentTimeMillis()), UIUtils.priceFormat(product?.money))
        } else if (type == 2) {
            getString(R.string.discount_cancel_dialog_7_desc, priceV2)
            getString(R.string.subscribe_key_14, priceV2) + getString(R.string.subscribe_key_15, nextFiveDays(System.currentTimeMillis()), UIUtils.priceFormat(product?.money))
        }  else if (type == 5) {
            getString(R.string.subscribe_key_4, priceV2) + getString(R.string.subscribe_key_5, nextWeek(System.currentTimeMillis()), UIUtils.priceFormat(product?.money))
        } else if (type == 3) {
            getString(R.string.subscribe_key_1, UIUtils.priceFormat(product?.money))
        } else if (type == 4) {
            getString(R.string.subscribe_key_1, UIUtils.priceFormat(product?.money))
        } else {
            getString(R.string.discount_cancel_dialog_199_desc, formattedPrice)
        }

        // The substring to highlight must be exactly the text inserted into discountText above;
        // otherwise indexOf finds nothing and no span is applied.
        val targetDiscountText = if (type == 1) {
            formattedPrice
        } else {
            if (type == 2 || type == 5) {
                priceV2
            } else if (type == 3) {
                UIUtils.priceFormat(product?.money)
            } else if (type == 4) {
                UIUtils.priceFormat(product?.money)
            } else {
                formattedPrice
            }
        }

        val span = SpannableString(discountText)
        // indexOf returns -1 when the text is absent. For example, "Only $1.99 today" with target
        // "$1.99" gives 5, so characters 5 to 10 turn bold orange.
        var target = discountText.indexOf(targetDiscountText)
        if (target > 0) {
            span.setSpan(StyleSpan(android.graphics.Typeface.BOLD), target, target + targetDiscountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#FF6A0B")), target, target + targetDiscountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.subTitle.text = span

        if (type == 2 || type == 5) {
            // 价格在父布局中水平居中显示
            binding.leftGuideLine.visibility = View.GONE
            binding.tvPriceUnit.visibility = View.GONE
            binding.rightGuideLine.visibility = View.GONE
            // Clears the guideline constraints so the parent-edge constraints take effect, with 32
            // dp margins on each side.
            binding.tvPrice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = ConstraintLayout.LayoutParams.UNSET
                leftToRight = ConstraintLayout.LayoutParams.UNSET
                leftMargin = dp(32f)
                rightMargin = dp(32f)
            }
        }
    }


    /**
     * Runs each time the dialog becomes visible, so the stored values below are rewritten on every
     * start.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        // Type 1 stores false under its show key, and type 2 stores the current time as its
        // last-shown time. Other types write nothing.
        if (is199Type) {
            SPUtils.getInstance().put(
                "key_discount_cancel_dialog_199_show", false
            )
        } else if (type == 2) {
            SPUtils.getInstance().put(
                "key_discount_cancel_dialog_8_last_show_time", System.currentTimeMillis()
            )
        }
        
        dialog?.let {
            // Touches outside the window do not dismiss it.
            it.setCanceledOnTouchOutside(false)
            // Full screen width and app height with a transparent window background, so only the
            // layout's own shapes are drawn.
            it.window?.setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.getAppScreenHeight())
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    /**
     * Does nothing when product or its id is null.
     */
    private fun onPurchaseClick() {
        product?.productId?.let {
            // Types 3 and 4, or subType 999, pass the purchase to the host with 1 and start
            // nothing here. The rest report the click by tag and start the purchase flow for
            // product.
            if (type == 3 || type == 4 || subType == 999) {
                clickCallBack(1)
                SubCancelDialogManager.instance.reportDiscountPopup("click", "unlock", if (type == 3) "40%_off_popup" else if (type == 4) "20%_off_popup" else "1.99_popup")
            } else {
                SubCancelDialogManager.instance.reportCancelClick(tag.orEmpty(), true)
                SubscribeManager.getInstance().startPurchaseFlow(requireActivity(), product!!.productId, true)
            }

            if (activity != null) {
                val fotorApp = requireActivity().applicationContext as xa2
                fotorApp.p().m(it, product?.getPrice(), product?.getPrice(), false, "")
            }
        }
    }


    /**
     * As a UiProvider callback, shows the loading dialog and closes this one, except for types 3
     * and 4 or subType 999, which stay open. The popup-shown flag is reset either way.
     */
    override fun showSubscribeLoading(type: Int, cancelable: Boolean) {
        if (activity != null) {
            SubscribeDialogUtils.instance.showSubscribeLoadingByType2(requireActivity(), type)
        }

        if (this.type != 3 && this.type != 4 && subType != 999) {
            dismissAllowingStateLoss()
        }

        SubCancelDialogManager.instance.setPopupShown(false)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    /**
     * Shows msg in an error dialog rather than a toast, and only while attached.
     */
    override fun showToast(msg: String?) {
        if (activity != null) {
            SubscribeManager.getInstance().showErrorDialog(requireActivity(), msg)
        }
    }

    /**
     * Keeps the inherited behaviour, then notifies the host with 2, only for type 4.
     */
    override fun cancelPay() {
        super.cancelPay()
        if (type == 4) {
            clickCallBack(2)
        }
    }

    /**
     * Unregisters before the view is torn down so later purchase events no longer reach this
     * dialog's binding.
     */
    override fun onDestroyView() {
        SubscriptionManager.getInstance().removeUiProvider2(this)
        super.onDestroyView()
    }


}
