/*
 * Shows the credit store screen: a grid of credit packs, the user's credit balance with an expiry
 * tip, and a buy button that can show a discount countdown. Products, countdown ticks and
 * countdown start and finish arrive as LiveData from CreditsViewModel, and the balance comes from
 * SplashLoader's detail LiveData. Each update refreshes the adapter, the buy layout and the bottom
 * mask. Buying picks a plan id from the selected product based on pro status and the discount
 * flag, starts payment through the view model and records prices in SAHelper. The SubscribeManager
 * listener is added in initObserver and removed in onDestroy.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.viewmodel.CreditsViewModel
import com.caldebex.fotor.main.MainItemDecoration
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.api.pojo.CenterImageSpan
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityCreditsBinding
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub

class CreditsActivity : BaseMVVMActivity<CreditsViewModel>(), SubscribeManager.StateListener {

    companion object {
        const val extra_drawer = "extra_drawer"
        const val extra_location = "extra_location"
        const val extra_from_create = "extra_from_create"

        /**
         * Puts all three extras on the intent, so onCreate reads an empty location rather than
         * null when the caller passes no location.
         */
        fun launch(context: Context, fromDrawer: Boolean = false, location: String = "", fromCreate: Boolean = false) {
            val intent = Intent(context, CreditsActivity::class.java).apply {
                putExtra(extra_drawer, fromDrawer)
                putExtra(extra_location, location)
                putExtra(extra_from_create, fromCreate)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityCreditsBinding
    private lateinit var mAdapter: CreditsProductAdapter
    private var fromDrawer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCreditsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must be read before initView, which shows the right toolbar icon only when this flag is
        // set.
        fromDrawer = intent.getBooleanExtra(extra_drawer, false)
        initView()
        analyLocation = intent.getStringExtra(extra_location)
        // Runs after initView because these observers use mAdapter, which is lateinit and only
        // created in initView.
        initObserver()
        analyticsEnter()

        //从face_swap创建页进入时,标记待显示订阅页并检查邀请
        if (analyLocation == "face_swap" && intent.getBooleanExtra(extra_from_create, false)) {
            // Requires both the "face_swap" location and the from-create extra, and sets a flag
            // shared through LoginOrBindGuideHelper before the invite check.
            LoginOrBindGuideHelper.penddingSubcribePage = true
            LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this, analyLocation, false)
        }
    }

    private fun analyticsEnter() {
        AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page", "location", "ai_shop")
        AnalyticsHub.dispatch("subscribe_view_show_normal", null)
    }

    private fun initObserver() {
        SubscribeManager.getInstance().addStateListener(this)

        // Replaces the placeholder items with the real list, then preselects the product whose
        // creditsQuantity is 335 and sets productId to match.
        mViewModel?.productsLiveData?.observe(this) {
            mAdapter.setNewData(it)
            val selectIndex = it?.indexOfFirst { it2 ->
                it2.creditsQuantity == 335
            }
            // indexOfFirst gives -1 when no product matches, and a null list gives null; both fall
            // outside the range, so the selection stays unchanged.
            if (selectIndex in 0 until mAdapter.data.size) {
                mAdapter.selectIndex = selectIndex ?: 0
                productId = "335"
            }
        }

        mViewModel?.countDownValueLiveData?.observe(this) {
            updateBuyLayout()
        }

        // When the countdown ends, the grid leaves discount mode and the buy layout hides its
        // timer.
        mViewModel?.countDownFinishLiveData?.observe(this) {
            updateBuyLayout()
            mAdapter.showDiscountProduct = false
        }

        // A countdown start opens the discount dialog and puts the grid into discount mode.
        mViewModel?.startCountDownLiveData?.observe(this) {
            showCountDownDialog()
            updateBuyLayout()
            mAdapter.showDiscountProduct = true
        }

        SplashLoader.instance?.detail()?.observe(this) {
            updateDetailInfo(it)
        }
    }

    /**
     * lastCount and firstInit decide whether the balance change is animated.
     */
    var lastCount = 0
    var firstInit = true
    private fun updateDetailInfo(detail: CreditInfoResp?) {
        if (detail == null) return
        mBinding.creditCount.animationDuration = 1000L
        // Animates only after the first update and only when the value changed, for example 120
        // then 100; the first value and unchanged values are set without animation.
        mBinding.creditCount.setText("" + detail.subScore, !firstInit && lastCount != detail.subScore)
        lastCount = detail.subScore
        firstInit = false

        // A missing package or a remaining count of zero or less shows the "no expiring credits"
        // text.
        if (detail.expiringIntegralPackage == null || (detail.expiringIntegralPackage?.remaining ?: 0) <= 0) {
            mBinding.expireTips.text = getString(R.string.aigc_credits_expire_tips_no)
        } else {
            val string = getString(R.string.aigc_credits_expire_tips, (detail.expiringIntegralPackage?.remaining
                    ?: 0), formatTime(detail.expiringIntegralPackage?.expireTime ?: 0L, true))
            mBinding.expireTips.text = string
        }
    }

    private fun initView() {
        //滚动数字可用的字符顺序
        mBinding.creditCount.addCharOrder("0123456789")

        SplashLoader.instance.B()
        updateBuyLayout()
        mAdapter = CreditsProductAdapter()
        // Sets the initial discount mode from the view model's countdown state before any LiveData
        // arrives.
        mAdapter.showDiscountProduct = mViewModel?.isInCountDownTime() == true

        // Three-column grid.
        mBinding.recyclerView.layoutManager = GridLayoutManager(_this, 3)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(MainItemDecoration(dp(7.5f), dp(15f)))
        mBinding.toolBar.titleView.text = getString(R.string.aigc_credit_toolbar_title)

        //数据返回前先填充空的占位商品
        mAdapter.apply {
            addData(CreditsProductResp())
            addData(CreditsProductResp())
            addData(CreditsProductResp())
            addData(CreditsProductResp())
            addData(CreditsProductResp())
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.isLoadingState) return@setOnItemClickListener
            mAdapter.selectIndex = position
            // productId holds the credit quantity as text and is later used in the analytics
            // product id.
            productId = (mAdapter.data[position] as CreditsProductResp).creditsQuantity.toString()
        }

        mBinding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }

        if (fromDrawer) {
            mBinding.toolBar.rightIcon.visibility = View.VISIBLE
            mBinding.toolBar.rightIcon.setOnClickListener {
                AiGeneratorImg2ImgActivity.launch(_this, "shop_generate")
                addSaEvent("ai_face")
            }
        }

        mBinding.details.setOnClickListener {
            CreditsDetailActivity.launch(_this)
            addSaEvent("detail")
        }

        mBinding.layoutBuy.setOnClickListener {
            // selectIndex of -1 means nothing is selected, so the click does nothing.
            if (mAdapter.selectIndex > -1) {
                //根据选择的产品获取planId
                addSaEvent("buy_it_now")
                val product = mAdapter.data[mAdapter.selectIndex] as CreditsProductResp
                // Pro users get the pro plan, non-pro users in a countdown get the discount plan,
                // and everyone else gets the normal plan.
                val planId = if (SubscribeManager.getInstance().isProUser())
                    product.planInfo?.platformProPlanId
                else if (mAdapter.showDiscountProduct)
                    product.planInfo?.platformDiscountPlanId
                else
                    product.planInfo?.platformPlanId
                mViewModel?.startPay(planId, _this)
                SAHelper.getInstance().setPlanName(planId)
                // Non-pro users record totalAmount whether or not the discount plan was chosen.
                val value = if (SubscribeManager.getInstance().isProUser()) {
                    product.totalAmountPro
                } else {
                    product.totalAmount
                }
                SAHelper.getInstance().setLocation("ai_shop")
                SAHelper.getInstance().setPlanPrice(value)
                SAHelper.getInstance().setActualPrice(value)
            }
        }

        val string = SpannableString(getString(R.string.aigc_credits_info_title) + " [img]")
        val drawable = resources.getDrawable(R.drawable.ic_create_shop_illustrate)
        drawable.setBounds(0, 0, dp(24f), dp(24f))
        // The span covers the five characters of "[img]", so the image replaces that placeholder
        // text.
        string.setSpan(CenterImageSpan(this, R.drawable.ic_create_shop_illustrate), string.indexOf("[img]"), string.indexOf("[img]") + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mBinding.des.text = string
        mBinding.des.setOnClickListener {
            if (FastClickUtils.safeClick())
                DialogShowUtils.showCreditsHelpDialog(_this)
        }
        mBinding.bottomTips.setOnClickListener {
            if (FastClickUtils.safeClick())

                DialogShowUtils.showCreditsHelpDialog(_this)
        }

        val learnMore = getString(R.string.credits_learn_more)
        mBinding.bottomTips.apply {
            val string = SpannableString(getString(R.string.credits_bottom_tips_str) + learnMore)
            val index = string.indexOf(learnMore)
            // Colors and underlines only the appended "learn more" part.
            if (index > -1) {
                string.setSpan(ForegroundColorSpan(Color.parseColor("#A6F971")), index, index + learnMore.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                string.setSpan(UnderlineSpan(), index, index + learnMore.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            text = string
        }
    }

    private var showDiscountDialog = false
    private fun showCountDownDialog() {
        //这里需要弹窗
        val count = CreditsCancelDialog.newInstance()
        // The dialog's action clicks the buy button, so the purchase uses the current selection
        // and plan choice.
        count.mListener = View.OnClickListener {
            mBinding.layoutBuy.performClick()
        }
        count.show(supportFragmentManager, "CreditsCancelDialog")
        // Once set, this stays true for the activity's lifetime, so later analytics events report
        // the popup location.
        showDiscountDialog = true
    }

    private fun updateBuyLayout() {
        if (mViewModel?.isInCountDownTime() == true && !SubscribeManager.getInstance().isProUser()) {
            mBinding.layoutBuy.showCountDown(true)
            // With no countdown value yet, this returns before the mask margin below is updated.
            val value = mViewModel?.countDownValueLiveData?.value ?: return
            LogUtils.d("updateBuyLayout() called updateBuyLayout: ${value.first} ${value.second} ${value.third}")
            mBinding.layoutBuy.setCountDownTime(value.first, value.second, value.third)
        } else {
            LogUtils.d("updateBuyLayout() called")
            mBinding.layoutBuy.showCountDown(false)
        }
        //根据购买按钮的状态调整底部遮罩的位置
        mBinding.bottomMask.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Puts the mask 16dp above the buy layout when the countdown shows and 35dp above it
            // otherwise.
            topMargin = dp(if (mBinding.layoutBuy.isCountDownVisible()) -16f else -35f)
        }
    }

    override fun loginOk() {
        SplashLoader.instance.B()
        // Reloads products after login, since the plans and prices can depend on the account.
        mViewModel?.refresh()
    }

    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        // Pads the toolbar by the top inset.
        mBinding.toolBar.root.setPadding(0, insetsRect.top, 0, 0)
        return true
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    override fun createViewModel() = ViewModelProvider(this).get(CreditsViewModel::class.java)
    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers and listener registered in initObserver.
        SplashLoader.instance.detail().removeObservers(this)
        SubscribeManager.getInstance().removeStateListener(this)
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    override fun onResume() {
        super.onResume()
        updateProInfo()

        // Rechecks the countdown on each return, since it may have ended while the screen was
        // paused.
        mAdapter.showDiscountProduct = mViewModel?.isInCountDownTime() == true
        mViewModel?.onResume()
    }

    override fun onSubscribeStateChanged() {
        SplashLoader.instance.B()
        // Only a change to pro clears discount mode; other state changes leave the grid as it is.
        if (SubscribeManager.getInstance().isProUser()) {
            mAdapter.showDiscountProduct = false
            updateBuyLayout()
        }
    }

    private fun updateProInfo() {
        //已经订阅时不显示
        mBinding.proButton.isVisible = !SubscribeManager.getInstance().isProUser()
        // Redraws every cell so prices follow the current pro status.
        mAdapter.notifyDataSetChanged()
        mBinding.proButton.setOnClickListener {
            FOSubscribeHelper.goAiSubscribeActivity(_this, "shop")
        }
    }

    var analyLocation: String? = ""
    var productId: String? = ""
    /**
     * Builds the product id from a status prefix and productId. For example, a pro user with
     * productId "335" gives "credits_pro_335", a non-pro user in a countdown gives
     * "credits_30%_off_335", and otherwise it gives "credits_335".
     */
    fun addSaEvent(button_position: String) {
        val builder = StringBuilder()
        builder.append("credits_")
        if (SubscribeManager.getInstance().isProUser()) {
            builder.append("pro_")
        } else if (mAdapter.showDiscountProduct) {
            builder.append("30%_off_")
        }
        builder.append(productId)
        //弹层购买给个默认参数
        val location = if (showDiscountDialog) "30%_off_popup" else analyLocation
        val params = mutableMapOf<String, Any?>(
                Pair("location", location),
                Pair("button_position", button_position)
        )
        // Only "buy_it_now" events carry product_id, which is passed as the StringBuilder object
        // itself.
        if ("buy_it_now" == button_position) {
            params["product_id"] = builder
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Shoppage", params)
    }

}
