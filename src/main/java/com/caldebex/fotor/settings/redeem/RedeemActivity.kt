/*
 * A screen where the user enters a code, submits it and then sees either a success panel or one or
 * two subscription offers to buy. onCreate inflates the binding, then initView wires the listeners
 * and registers the activity with the SubscriptionManager singleton. After that, initData observes
 * the view model's status, redeemResult and activityName LiveData. A non-empty product list
 * switches to the subscribe layout, and a status of 1 switches to the success layout. Purchase
 * outcomes come back through checkSubscribeState, cancelPay or onSubscribeStateChanged, and
 * onDestroy undoes what initView registered on the singleton.
 */
package com.caldebex.fotor.settings.redeem

import kotlin.math.roundToInt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.trimmedLength
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.settings.SettingActivity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.business.DialogUtils
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.RedeemResp
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityRedeemBinding
import com.tradplus.ads.ScreenMeasures
import com.tradplus.ads.AnalyticsHub
/**
 * Implements the SubscriptionManager UI and state callbacks so the shared purchase flow can show
 * loading, toasts and cancel dialogs on this screen and report state changes to it.
 */
class RedeemActivity : BaseMVVMActivity<RedeemViewModel>(), SubscriptionManager.UiProvider,
    SubscriptionManager.StateListener {

    companion object Launcher {
        /** activity入口 */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RedeemActivity::class.java))
        }
    }

    private val TAG = "RedeemActivity"
    /**
     * Replaced by every activityName emission and sent as the "type" parameter of each event, so
     * events logged before the first emission carry an empty type.
     */
    private var sourceType: String? = ""

    /**
     * Both arguments default to an empty string and sourceType is read at call time. For example,
     * a redeem tap before success sends action_type "exchange" with an empty product_id.
     */
    fun addSaEvent(actionType: String? = "", productId: String? = "") {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$activity_code",
            mapOf(
                Pair("action_type", actionType),
                Pair("type", sourceType),
                Pair("product_id", productId),
            ),
        )
    }

    /**
     * Set by showProducts and read by startSubscribe and cancelPay. When true, the offer comes
     * from the first redeemResult product; when false, it comes from the adapter's selected row.
     */
    private var isSingleProduct = false

    /**
     * Created on the first multi-product list and reused for later lists.
     */
    private var productAdapter: RedeemProductAdapter? = null
    lateinit var mBinding: ActivityRedeemBinding

    /** 输入框遮罩层点击 */
    private fun onInputMaskClick(view: View) {
    }

    //返回按钮
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Returning true consumes the Done action. The button is only clicked when it is enabled,
     * which means the input holds non-blank text; any other action returns false and falls through
     * to default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(this)
            if (mBinding.redeemBtn.isEnabled) {
                mBinding.redeemBtn.performClick()
            }
            return true
        }
        return false
    }

    //privacy policy
    private fun onPrivacyClick(view: View) {
        openPrivacyPolicy()
    }

    //term of service
    private fun onServiceClick(view: View) {
        openTermsOfService()
    }

    private fun onSoftInputChanged(height: Int) {
        LogUtils.d(TAG, "registerSoftInputChangedListener() called height-$height")
        // The mask only appears when the reported keyboard height exceeds 100dp, which is 300px at
        // density 3. A closed keyboard reporting a small height therefore hides it. Its click
        // listener makes it take taps over the content beneath.
        mBinding.inputMask.isVisible = height > dp(100f)
    }

    //restore purchase
    private fun onRestoreClick(view: View) {
        // Restore starts the in-app flow and then forces a state refresh. A successful restore is
        // handled in onSubscribeStateChanged.
        SubscriptionManager.getInstance().startInAppFlow()
        SubscriptionManager.getInstance().refreshAndShowState(true)
    }

    //subscribe now
    private fun onSubscribeClick(view: View) {
        startSubscribe()
    }

    //redeem now
    private fun onRedeemClick(view: View) {
        // Status 1 is posted by markRedeemSuccess after a purchase and also drives
        // showRedeemSuccess. Once it is set, the same button leads home instead of submitting the
        // code again.
        if (mViewModel?.status?.value == 1) {
            addSaEvent("homepage")
            goHomeActivity()
        } else {
            addSaEvent("exchange")
            // The raw input is sent here; trimming only affects whether the button is enabled.
            mViewModel?.startRedeem(mBinding.inputView.text.toString(), this)
        }
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        // The back event is logged after the base class has handled the back action.
        addSaEvent("back")
    }

    override fun createViewModel(): RedeemViewModel {
        return ViewModelProvider(this).get(RedeemViewModel::class.java)
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun clickBlankAreaHideKeyboard(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRedeemBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        // The lines below clear the typed code stored in extraParam and remove the listener and
        // provider added in initView, so the singleton stops calling into this destroyed activity.
        super.onDestroy()
        //清理订阅对象
        SubscriptionManager.getInstance().extraParam = null
        SubscriptionManager.getInstance().removeStateListener(this)
        SubscriptionManager.getInstance().removeUiProvider2(this)
        SubscriptionManager.getInstance().clearPendingAction()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        SubCancelDialogManager.instance.resetDialogState()
    }

    //恢复订阅成功
    override fun onSubscribeStateChanged() {
        // This only reacts when the user is pro and the state info is flagged as a restore, and
        // then it closes the settings screen along with this one. Purchases made through
        // startSubscribe finish in checkSubscribeState instead.
        if (SubscriptionManager.getInstance().isProUser) {
            val info = SubscriptionManager.getInstance().subscribeStateInfo
            if (info?.isRestore == true) {
                ActivityUtils.finishActivity(SettingActivity::class.java)
                finish()
            }
        }
    }

    //设置订阅按钮价格
    private fun setSubscribePrice(price: String?) {
        // A null price shows as "--" inside the button text.
        mBinding.subscribeButton.text = getString(R.string.redeem_subscribe_btn, price ?: "--")
    }

    /** 开启订阅流程 */
    private fun startSubscribe() {
        SubscriptionManager.getInstance().setSilentMode(true)
        var price: String? = null
        // With two products and row 1 selected, the id and price of the second product are used.
        // Without a selection, the position falls back to 0.
        val productId = if (!isSingleProduct) {
            price = productAdapter?.data?.get(productAdapter?.selectedPosition ?: 0)?.product?.price
            productAdapter?.data?.get(productAdapter?.selectedPosition ?: 0)?.productId
        } else {
            price = mViewModel?.redeemResult?.value?.productInfo?.get(0)?.product?.price
            mViewModel?.redeemResult?.value?.productInfo?.get(0)?.productId
        }
        // The typed code travels with the purchase as extraParam; it is set even if no product id
        // is found.
        SubscriptionManager.getInstance().extraParam = mBinding.inputView.text.toString()
        // A null or empty product id skips logging and purchase, although silent mode and
        // extraParam have already been set above.
        if (!productId.isNullOrEmpty()) {
            addSaEvent("subscribe", productId)
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$click_up\$payment_dialog",
                "position",
                "redeem",
            )
            SAHelper.getInstance().l("redeem")
            SAHelper.getInstance().setPlanPrice(price)
            SAHelper.getInstance().setActualPrice(price)
            // After the purchase flow returns, the callback checks whether the user became pro.
            SubscriptionManager.getInstance().startPurchaseWithCallback(this, productId, {
                checkSubscribeState()
            }, false)
        }
    }

    private fun checkSubscribeState() {
        if (SubscriptionManager.getInstance().isProUser) {
            // The success animation plays first, and its completion callback then posts status 1.
            DialogUtils.showSubProLottie(this, false) {
                // 切换页面
                markRedeemSuccess()
            }
        }
    }

    private fun markRedeemSuccess() {
        // postValue queues the update for the main thread, where the status observer calls
        // showRedeemSuccess(1).
        mViewModel?.status?.postValue(1)
    }

    override fun cancelPay() {
        // This uses the same product choice as startSubscribe, so the cancel dialog can tell
        // whether the offer the user declined was a free trial.
        val isFreeProduct = if (!isSingleProduct) {
            productAdapter?.data?.get(productAdapter?.selectedPosition ?: 0)?.product?.isFreeTrail == true
        } else {
            mViewModel?.redeemResult?.value?.productInfo?.get(0)?.product?.isFreeTrail == true
        }
        // When the dialog's callback reports true, the purchase is retried with the currently
        // selected product.
        SubCancelDialogManager.instance.showRedeemDialogInNormal2(
            4,
            isFreeProduct,
            supportFragmentManager,
            "",
        ) { _, s ->
            if (s) {
                retrySubscribe()
            }
        }
    }

    //重新订阅
    private fun retrySubscribe() {
        startSubscribe()
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl())
        intent.putExtra("title", getString(R.string.string_privacy_policy))
        startActivity(intent)
    }

    private fun openTermsOfService() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl())
        intent.putExtra("title", getString(R.string.string_terms_of_service))
        startActivity(intent)
    }

    override fun showSubscribeLoading(loadingType: Int, isClickable: Boolean) {
        // The loading style is chosen by loadingType, which is delegated to the subscribe dialog
        // utilities.
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(this, loadingType)
    }

    override fun loginOk() {
        super.loginOk()
    }

    private fun refreshUserAvatars() {
        // Both avatar views are bound to the current session user, so the success and subscribe
        // layouts each show it. This runs at start and again on success.
        mBinding.avatarView.bindUser(
            this,
            mBinding.nickName,
            null,
            false,
            Session.getActiveSession().userInfo,
        )
        mBinding.avatarViewSubscribe.bindUser(
            this,
            mBinding.nickNameSubscribe,
            null,
            false,
            Session.getActiveSession().userInfo,
        )
    }

    // 适配产品价格文案
    private fun showProducts(products: List<RedeemResp.ProductInfo>?) {
        // A null or empty list changes nothing, so the layouts keep their previous state.
        if (!products.isNullOrEmpty()) {
            val count = products.size
            // One product shows the single-offer card; two products (initData caps the list at
            // two) show the horizontal list.
            isSingleProduct = count == 1
            mBinding.oneProductLayout.isVisible = isSingleProduct
            mBinding.redeemLayout.isVisible = false
            mBinding.subscribeLayout.isVisible = true
            mBinding.productRecyclerView.isVisible = !isSingleProduct
            //查询产品价格
            mViewModel?.queryProductPrices(products.map { it.productId }.toMutableList())
            // Posting defers the check until after layout, when the flex lines of the terms row
            // are known.
            mBinding.bottomTermsLayout.post {
                adjustTermsLayout()
            }
            if (isSingleProduct) {
                val product = products[0]
                // 有价格时显示删除线
                mBinding.deleteLinePrice.apply {
                    // A price of zero or less gets no strike-through; a positive price is struck
                    // through.
                    paint.flags = if (product.product!!.googlePrice <= 0) {
                        Paint.ANTI_ALIAS_FLAG
                    } else {
                        Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                // 设置折扣文案渐变色
                mBinding.disCountText.setGradientColors(
                    Color.parseColor("#FFFFD25E"),
                    Color.parseColor("#FFFF6812"),
                )
                // discount is the fraction of the price paid, so 0.7 becomes (1 - 0.7) * 100 = 30,
                // rendered as "30% OFF".
                mBinding.disCountText.text = "${((1 - product.discount) * 100).roundToInt()}% OFF"

                // The text is "--" or the discounted money string, followed by the per-cycle
                // suffix.
                val priceStr = (if (product.product!!.googlePrice <= 0) "--" else {
                    product.product!!.getMoneyStrByDiscount(product.discount)
                }) + product.product!!.getPerCycleStr(_this)

                mBinding.deleteLinePrice.text = priceStr

                setSubscribePrice(product.product!!.money)
            } else {
                if (productAdapter == null) {
                    productAdapter = RedeemProductAdapter()
                    mBinding.productRecyclerView.apply {
                        layoutManager = LinearLayoutManager(
                            _this,
                            LinearLayoutManager.HORIZONTAL,
                            false,
                        )
                        adapter = productAdapter
                    }
                    productAdapter?.setOnItemClickListener { adapter, view, position ->
                        onProductSelected(adapter, view, position)
                    }
                }
                // The button price follows the kept selectedPosition, or 0 when none is set,
                // before the new list is handed to the adapter.
                setSubscribePrice(products[productAdapter?.selectedPosition ?: 0].product!!.money)

                productAdapter?.setNewData(products)
            }
        }
    }

    private fun adjustTermsLayout() {
        // When the terms wrap onto more than one line, they are re-anchored below the subscribe
        // button and pinned to the parent's bottom with no margin.
        if (mBinding.bottomTermsLayout.flexLines.size > 1) {
            mBinding.bottomTermsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = mBinding.subscribeButton.id
                bottomMargin = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    //点击多个产品适配
    private fun onProductSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        productAdapter?.selectedPosition = position
        // The subscribe button price follows the tapped product.
        setSubscribePrice(productAdapter!!.data[position].product!!.money)
    }

    /** 显示兑换成功*/
    private fun showRedeemSuccess(redeemStatus: Int) {
        // Only state 1 changes the layout; any other value leaves the screen as it is.
        if (redeemStatus == 1) {
            mBinding.redeemLayout.isVisible = true
            mBinding.subscribeLayout.isVisible = false
            mBinding.groupInput.isVisible = false
            mBinding.groupSuccess.isVisible = true
            // Together with status 1, the new label turns the redeem button into the go-home
            // action in onRedeemClick.
            mBinding.redeemBtn.text = getString(R.string.redeem_start_now)
            refreshUserAvatars()
        }
    }

    private fun initData() {
        mViewModel?.status?.observe(this) {
            // A null status value throws here.
            onRedeemStateChanged(it!!)
        }
        mViewModel?.redeemResult?.observe(this) { resp ->
            //如果大于2个只显示两个
            val products =
                if ((resp?.productInfo?.size ?: 0) > 2) resp?.productInfo?.subList(0, 2) else resp?.productInfo
            onProductsLoaded(products)
        }

        // Each emission updates sourceType and then logs an event with an empty action type.
        mViewModel?.activityName?.observe(this) {
            setSourceType(it)
            addSaEvent()
        }
        // Dialog state is reset at start as well as in onDestroy.
        SubCancelDialogManager.instance.resetDialogState()
    }

    private fun onRedeemStateChanged(state: Int) {
        showRedeemSuccess(state)
    }

    private fun onProductsLoaded(products: List<RedeemResp.ProductInfo>?) {
        showProducts(products)
    }

    private fun setSourceType(it: String?) {
        sourceType = it
    }

    private fun initView() {
        // These registrations are paired with the removals in onDestroy.
        SubscriptionManager.getInstance().addUiProvider2(this)
        SubscriptionManager.getInstance().addStateListener(this)
        // On short screens, the top background is shifted up by 63dp.
        if (ScreenMeasures.isShortScreen(this)) {
            mBinding.topBgView.translationY = dp(-63f).toFloat()
        }
        refreshUserAvatars()
        mBinding.avatarView.setAvatarSize(dp(54f))
        mBinding.avatarViewSubscribe.setAvatarSize(dp(54f))
        mBinding.toolBar.backBtn.setOnClickListener {
            onBackClick(it)
        }
        mBinding.inputView.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        mBinding.toolBar.titleView.text = getString(R.string.redeem_title)
        mBinding.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(redeem: Editable?) {
                // Input such as "  " trims to length 0 and disables the button, while "ab" enables
                // it.
                mBinding.redeemBtn.isEnabled = (redeem?.trimmedLength() ?: 0) > 0
            }
        })
        mBinding.store2PrivacyPolicy.setOnClickListener {
            onPrivacyClick(it)
        }
        mBinding.store2UserService.setOnClickListener {
            onServiceClick(it)
        }
        mBinding.inputMask.setOnClickListener {
            onInputMaskClick(it)
        }
        //绑定软件盘监听事件
        KeyboardUtils.registerSoftInputChangedListener(this) {
            onSoftInputChanged(it)
        }

        mBinding.tvRestore.setOnClickListener {
            onRestoreClick(it)
        }
        mBinding.subscribeButton.setOnClickListener {
            onSubscribeClick(it)
        }
        mBinding.redeemBtn.setOnClickListener {
            onRedeemClick(it)
        }
        // This sets a global flag on the dialog utilities, not a per-screen one.
        SubscribeDialogUtils.abTestEnabled = false
    }

    override fun handleApiExp(apiException: ApiException) {
        // Known server codes map to specific toasts, with 817 and 818 sharing the invalid-code
        // message. Any other code goes to the base handler.
        when (apiException.code) {
            "814" -> {
                ToastUtils.showShort(R.string.redeem_error_used)
            }

            "817" -> {
                ToastUtils.showShort(R.string.redeem_error_invalid)
            }

            "818" -> {
                ToastUtils.showShort(R.string.redeem_error_invalid)
            }

            "819" -> {
                ToastUtils.showShort(R.string.redeem_error_expired)
            }

            "823" -> {
                ToastUtils.showShort(R.string.redeem_error_pro)
            }

            else -> {
                super.handleApiExp(apiException)
            }
        }
    }

    override fun dismissLoading() {
        // Both the base loading dialog and the subscription loading dialog are hidden, whichever
        // is showing.
        super.hideLoadingDialog()
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun showToast(message: String?) {
        // Toast messages are routed through SubscriptionManager rather than shown directly.
        SubscriptionManager.getInstance().showToastByCode2(this, message)
    }
}
