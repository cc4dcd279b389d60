/*
 * Runs a subscription paywall screen that reads a page type and an AIGC flag from its launching
 * intent, loads page data through SubscribeTestCViewModel and shows the resulting products with
 * their store prices. In onCreate the screen inflates the binding, reads the extras, registers
 * with EventBus and SubscriptionManager, and then calls initView, loadPlans and initData in that
 * order. The pageLiveData observer builds the products list for the current mType, hands it to the
 * adapter and requests product details. The skuLiveData observer then applies the prices and the
 * original-price banner. Item clicks and the cancelPay callback start purchases through the view
 * model and read the mType, products and currentProductId fields, which all of these steps share.
 */
package com.caldebex.fotorsdk.store.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.MainActivity
import com.caldebex.fotorsdk.FotorBaseActivity
import com.tradplus.ads.xa2
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.SubscribeTypeEvent
import com.caldebex.fotorsdk.event.EventBaseV
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.PaidPriceHelper
import com.caldebex.fotorsdk.paid.ProductInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeType
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.TrialAbConfig
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.R
import com.caldebex.fotorsdk.store.databinding.ActivitySubscribeTestcBinding
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.caldebex.fotorsdk.store.api.pojo.DesignProPageData
import com.caldebex.fotorsdk.store.v2.adapter.ProductAdapterC
import com.caldebex.fotorsdk.store.v2.adapter.Store2ProductAdapter
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.GuideCSubscribeFeatureAdapter
import com.caldebex.fotor.widget.LooperLayoutManager
import com.caldebex.fotorsdk.utils.SubscribeGuideItemCFeatureDivider
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.fotorsdk.utils.dp
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as a SubscriptionManager UI provider (loading, toast and cancel callbacks), as the product
 * list's click listener and as a subscription state listener. onCreate registers it in each of
 * these roles, and onDestroy removes the provider and listener registrations.
 */
class FOSubscribeTestCAct : FotorBaseActivity(), SubscriptionManager.UiProvider, BaseQuickAdapter.OnItemClickListener, SubscriptionManager.StateListener {

    companion object {
        private val TAG = "FOSubscribeTestCAct"

        /**
         * Stores the page type under "extra_type"; onCreate reads it back and uses 3 when the
         * extra is missing. The AIGC flag is not set here, so pages opened through this helper
         * always have aigc false.
         */
        fun newIntent(context: Context?, type: Int): Intent {
            val intent = Intent(context, FOSubscribeTestCAct::class.java)
            intent.putExtra("extra_type", type)
            return intent
        }

        fun start(context: Context, type: Int) {
            context.startActivity(newIntent(context, type))
        }
    }

    /**
     * Returns true only when every check passes: the remote config string equals
     * "android_sub_cancel_discount_on", the user is not pro, the product last clicked is the
     * annual plan, a free trial can be shown, and the "subscribe_discount_show" preference is not
     * set. For example, a non-pro user who tapped the annual plan with the flag on and no
     * preference stored gets true.
     */
    private fun shouldShowCancelDiscount(): Boolean {
        val subCancelActionType = RemoteConfigManager.getInstance().getRemoteConfig().getString("android_sub_cancel_discount")
        LogUtils.d(TAG, "cancelPay() called subCancelActionType=$subCancelActionType" + "canFreeTrail" + SubscriptionManager.getInstance().canShowFreeTrial())
        return if ("android_sub_cancel_discount_on" != subCancelActionType) {
            false
        } else if (SubscriptionManager.getInstance().isProUser) {
            false
        } else if (!TextUtils.equals(currentProductId, annualProductId)) {
            false
        } else if (!SubscriptionManager.getInstance().canShowFreeTrial()) {
            false
        } else !SPUtils.getInstance().getBoolean("subscribe_discount_show")
    }

    /**
     * Used for the terms, privacy, restore and divider texts in initView.
     */
    @ColorInt
    private fun getDefaultTextColor(): Int {
        return Color.WHITE
    }

    /**
     * Acts only on avatar pages, avatar business pages or while the free-trial countdown shows. A
     * business page replaces the whole list with one product whose id ends in ".original".
     * Otherwise only the year products get that id rewritten in place. It requires products to be
     * non-null, which the page observer guarantees by creating the list before it calls this
     * method.
     */
    private fun replaceYearProductIds() {
        if (FOSubscribeHelper.isAvatarTypePage(this) ||
            FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail() ||
            FOSubscribeHelper.isAvatarBusinessPage(this)) {
            if (FOSubscribeHelper.isAvatarBusinessPage(this)) {
                products?.clear()
                products?.add(Store2Product().apply {
                    productId = "fotor.subscribe.pro.annualplan.original"
                })
            } else {
                for (product in products!!) {
                    if (product.isYearProduct()) {
                        product.productId = "fotor.subscribe.pro.annualplan.original"
                    }
                }
            }
        }
    }

    private var destroyed = false
    /**
     * The 3000 default is overwritten with 1500 in onCreate before initView runs, so both delayed
     * close-button reveals wait 1.5 seconds.
     */
    private var delayMillis: Long = 3000L

    private var div1Text: TextView? = null
    private var div2Text: TextView? = null
    /**
     * Selects the page variant. The values handled are 1, 2, 3, 4, 5 and 7, and 4 is the plus
     * page. onActivityResult may change it after a login, which changes how later page data is
     * filtered.
     */
    private var mType: Int = 1

    private var descContainer: LinearLayout? = null

    /**
     * Refreshes the login header only for change types 0, 1 and 5. The isInitialized check avoids
     * touching the lateinit binding before onCreate has assigned it.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeType: Int) {
            if (changeType == 0 || changeType == 1 || changeType == 5) {
                if (!this@FOSubscribeTestCAct::binding.isInitialized) {
                    return
                }
                UIUtils.refreshSubscribePageLoginLayout(this@FOSubscribeTestCAct, binding.loginLayout)
            }
        }
    }

    private fun updateMoreSubscriptionVisibility() {
        // Hidden on avatar pages and on the plus page (mType 4); shown on every other page.
        binding.moreSubscription.visibility = if (!FOSubscribeHelper.isAvatarTypePage(this) && !isPlusPage()) View.VISIBLE else View.GONE
    }

    /**
     * The load is asynchronous and its result arrives through pageLiveData, which initData
     * observes. The title and banner are set right away from mType and set again once the data
     * arrives.
     */
    private fun loadPlans() {
        viewModel!!.loadDesignPage(this, mType)
        updateTitleAndBanner()
    }

    /**
     * Builds the privilege lines from mType and aigc. The plus page gets five plus lines, with the
     * AIGC line placed first when aigc is true and last otherwise. Other pages get the five "B"
     * lines when aigc is true and the five "A" lines otherwise. Every line is inflated and
     * appended to descContainer, so a second call would add duplicate rows.
     */
    private fun populatePrivileges() {
        val privilegeList: MutableList<CharSequence> = ArrayList<CharSequence>()
        if (mType == 4) {
            privilegeList.add(getString(R.string.subscribe_c_plus_des5))
            privilegeList.add(getString(R.string.subscribe_c_plus_des1))
            privilegeList.add(getString(R.string.subscribe_c_plus_des2))
            privilegeList.add(getString(R.string.subscribe_c_plus_des3))
            privilegeList.add(getString(R.string.subscribe_c_plus_des4))
            if (aigc) {
                privilegeList.add(0, getString(R.string.aigc_subscribe_desc_str))
            } else {
                privilegeList.add(getString(R.string.aigc_subscribe_desc_str))
            }
        } else {
            if (aigc) {
                privilegeList.add(getString(R.string.subscribe_general_B_privilege1))
                privilegeList.add(getString(R.string.subscribe_general_B_privilege2))
                privilegeList.add(getString(R.string.subscribe_general_B_privilege3))
                privilegeList.add(getString(R.string.subscribe_general_B_privilege4))
                privilegeList.add(getString(R.string.subscribe_general_B_privilege5))
            } else {
                privilegeList.add(getString(R.string.subscribe_general_A_privilege1))
                privilegeList.add(getString(R.string.subscribe_general_A_privilege2))
                privilegeList.add(getString(R.string.subscribe_general_A_privilege3))
                privilegeList.add(getString(R.string.subscribe_general_A_privilege4))
                privilegeList.add(getString(R.string.subscribe_general_A_privilege5))
            }
        }

        for (charSequence in privilegeList) {
            val item = LayoutInflater.from(this).inflate(R.layout.layout_item_subscribe_c, null);
            item.findViewById<TextView>(R.id.tip).text = charSequence
            descContainer!!.addView(item)
        }
    }

    private fun onTermsClick(view: View) {
        // The action runs only when FastClickUtils.safeClick returns true, which gates repeated
        // taps; the back and privacy handlers below use the same check.
        if (FastClickUtils.safeClick()) {
            openTermsOfService()
        }
    }

    private fun onBackClick(view: View) {
        if (FastClickUtils.safeClick()) {
            onBackPressed()
        }
    }

    private fun onPrivacyClick(view: View) {
        if (FastClickUtils.safeClick()) {
            openPrivacyPolicy()
        }
    }

    private fun onRestoreClick(view: View) {
        if (FastClickUtils.safeClick()) {
            // Starts the in-app flow first and then asks SubscriptionManager to refresh its state
            // with true, so the restore result comes back through the state listener and
            // SubscribeTypeEvent paths.
            SubscriptionManager.getInstance().startInAppFlow()
            SubscriptionManager.getInstance().refreshAndShowState(true)
            (applicationContext.getApplicationContext() as xa2).p().o("resume_purchase")
        }
    }

    /**
     * Registers the LiveData observers. It must run after viewModel and productAdapter exist,
     * which is why onCreate calls it after initView.
     */
    private fun initData() {
        // When the free-trial countdown finishes, the current page data is re-posted so that
        // product ids and titles are recomputed without a new network load.
        FreeTrailCountDownUtils.getInstance().finishedLiveData.observe(this, { repostLiveData() })
        // Rebuilds the products list each time page data arrives. A null value means the load
        // failed and shows the error view. Plus pages take the sVip products, and every other type
        // takes the vip products. Types other than 4, 5 and 7 also get the trial A/B setting
        // applied to each product.
        viewModel!!.pageLiveData.observe(this, { designProPageData: DesignProPageData? ->
            loadingLayout!!.visibility = View.GONE
            if (designProPageData == null) {
                errorContent!!.visibility = View.VISIBLE
            } else {
                errorContent!!.visibility = View.GONE
                //show close button on 1.5s
                lifecycleScope.launch {
                    delay(delayMillis)
                    closeButton?.apply {
                        visibility = View.VISIBLE
                        setCloseIcon()
                    }
                }
            }
            setCloseIcon()

            // The list is reused across emissions and cleared before filling, so a repost does not
            // add duplicate products.
            if (products == null) {
                products = ArrayList()
            }
            products!!.clear()
            if (mType == 4) {
                if (designProPageData?.sVip != null) {
                    products!!.addAll(designProPageData.sVip.copyProducts())
                }
            } else if (mType == 5) {
                if (designProPageData != null && designProPageData.vip != null) {
                    products!!.addAll(designProPageData.vip.copyProducts())
                }
                replaceYearProductIds()
            } else if (mType == 7) {
                if (designProPageData != null && designProPageData.vip != null) {
                    products!!.addAll(designProPageData.vip.copyProducts())
                }
                replaceYearProductIds()
            } else {
                if (designProPageData != null && designProPageData.vip != null) {
                    products!!.addAll(designProPageData.vip.copyProducts())
                }
                val aBValue = TrialAbConfig.loadAbValue()
                products?.forEach { product ->
                    val alias = Store2ProductAdapter.getTemplatesByItem(product, mType, applicationContext)
                    TrialAbConfig.applyTrialProduct(applicationContext, aBValue, product, alias)
                }
                replaceYearProductIds()
            }

            // With no products the adapter keeps its old data and no price query is sent.
            if (products!!.isEmpty()) {
                return@observe
            }
            // keep only one non-monthly product on this page type
            if (mType == 1) {
                // Removes every product whose id contains "month" and then keeps only the first
                // one left. For example, [annual, monthly, weekly] becomes [annual, weekly] and
                // then [annual]. subList returns a view, so products now points at that
                // one-element view.
                val iterator = products!!.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.productId!!.contains("month")) {
                        iterator.remove()
                    }
                }
                if (products!!.size > 1) {
                    products = products!!.subList(0, 1)
                }
            }
            productAdapter!!.setNewData(products)
            // On the plus page a placeholder with the annual pro id is added to the query so its
            // price comes back as well. The skuLiveData observer then takes that price out and
            // stores it as plusYearPrice.
            if (mType == 4) {
                val list = ArrayList(products!!)
                val sVip = Store2Product()
                sVip.productId = annualProductId
                list.add(sVip)
                viewModel!!.queryProductDetails(list)
            } else {
                viewModel!!.queryProductDetails(products)
            }
            updateTitleAndBanner()
        })

        // Applies the queried prices to the adapter and then updates the title and the
        // original-price bar from the first year product in the adapter's data. Empty or null
        // results only reset the title, through updateTitleForProduct(null).
        viewModel!!.skuLiveData.observe(this) { listBaseData: BaseData<List<ProductInfo>?>? ->
            LogUtils.d(TAG, "showPrice() called with: listBaseData = [$listBaseData]")
            if (products == null) {
                return@observe
            }
            var annualItem: Store2Product? = null
            if (listBaseData != null && !listBaseData.data.isNullOrEmpty()) {
                // The cast to a mutable list is needed because the plus-page branch removes an
                // entry from it.
                val productInfoList: MutableList<ProductInfo> = listBaseData.data as MutableList<ProductInfo>
                if (mType == 4) {
                    //移除Plus年订阅价格处理
                    val index = productInfoList.indexOfFirst { TextUtils.equals((it as ProductInfo).key, annualProductId) }
                    if (index >= 0) {
                        val yearItem = productInfoList.get(index)
                        productAdapter!!.plusYearPrice = yearItem.price
                        productInfoList.removeAt(index)
                    }
                }
                productAdapter!!.updatePaidInfo(productInfoList)
                annualItem = productAdapter?.data?.firstOrNull { product -> product.isYearProduct() }

                updateTitleForProduct(annualItem)
                showOriginalPriceBar(annualItem)
            } else {
                updateTitleForProduct(null)
            }
        }
    }

    private var loadingLayout: LinearLayout? = null
    /**
     * Binds the views and the product adapter. It depends on binding being set and on mType and
     * aigc already read from the intent, because it configures the adapter type, the privilege
     * rows and the more-subscription visibility.
     */
    private fun initView() {
        updateMoreSubscriptionVisibility()
        closeButton = findViewById<ImageView?>(R.id.close)
        titleView = findViewById<TextView?>(R.id.title)
        bannerImageB = findViewById<ImageView?>(R.id.banner_image_b)
        bgTestB = findViewById<View?>(R.id.bg_test_b)
        bannerImage = findViewById<ImageView?>(R.id.banner_image)
        desTitle = findViewById<TextView?>(R.id.des_title)
        descContainer = findViewById<LinearLayout?>(R.id.desContainer)
        descBottom = findViewById<TextView?>(R.id.desc_bottom)
        errorContent = findViewById<View?>(R.id.error_content)

        scrollView = findViewById<View?>(R.id.scrollView)
        contentView = findViewById<View?>(R.id.contentView)

        userServiceText = findViewById<TextView?>(R.id.store2_user_service)
        privacyPolicyText = findViewById<TextView?>(R.id.store2_privacy_policy)
        restoreText = findViewById<TextView?>(R.id.tv_restore)

        recyclerView = findViewById<RecyclerView?>(R.id.recyclerview)
        // The adapter starts empty; the page observer fills it through setNewData.
        productAdapter = ProductAdapterC(null)
        productAdapter!!.setSubscribeDescView(descBottom)
        errorRetry = findViewById<TextView?>(R.id.fotor_store2_error_retry)
        div1Text = findViewById(R.id.div1)
        div2Text = findViewById(R.id.div2)
        productAdapter!!.setAdapterType(mType)

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = productAdapter

        loadingLayout = findViewById<LinearLayout?>(R.id.loading_layout)
        populatePrivileges()

        //设置部分文本颜色
        userServiceText?.setTextColor(getDefaultTextColor());
        privacyPolicyText?.setTextColor(getDefaultTextColor());
        restoreText?.setTextColor(getDefaultTextColor());
        div1Text?.setTextColor(getDefaultTextColor())
        div2Text?.setTextColor(getDefaultTextColor())
        //用户登录信息
        UIUtils.refreshSubscribePageLoginLayout(this, binding.loginLayout)
        errorContent?.setBackgroundColor(Color.parseColor("#131313"))


        binding.moreSubscription.setOnClickListener(::onMoreSubscriptionClick)
        // Runs on every layout pass and keeps the restore text the same pixel size as the terms
        // text.
        userServiceText?.getViewTreeObserver()
            ?.addOnGlobalLayoutListener { this.onGlobalLayout2() }
        userServiceText?.setOnClickListener(::onTermsClick)
        closeButton?.setOnClickListener(::onBackClick)
        privacyPolicyText?.setOnClickListener(::onPrivacyClick)
        restoreText?.setOnClickListener(::onRestoreClick)
        errorRetry?.setOnClickListener(::onRetryClick)
        productAdapter!!.setOnItemClickListener(this@FOSubscribeTestCAct)

        // Reveals the close button even if page data never arrives. The page observer starts a
        // second, identical reveal after a successful load.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayMillis)
            closeButton?.apply {
                visibility = View.VISIBLE
                setCloseIcon()
            }
        }

        // Reset here; onResume later sets it to match cancelPayInProgress.
        SubscribeDialogUtils.abTestEnabled = false
    }

    /**
     * Shows the loading view again; the page observer hides it when the reload answers.
     */
    private fun onRetryClick(view: View) {
        loadingLayout?.visibility = View.VISIBLE
        errorContent?.visibility = View.GONE
        viewModel!!.loadDesignPage(this, mType)
    }

    private fun onMoreSubscriptionClick(view: View) {
        (applicationContext.getApplicationContext() as xa2).p().o("more_sub")
        // Passes the current aigc flag to the more-subscription page as a query parameter.
        JumpHelper.jump(this, "fotor://moreSubscriptionLocal?extra_type_aigc=$aigc")
    }

    private fun onGlobalLayout2() {
        if (restoreText != null) {
            // Uses 30 pixels when the terms text view is missing.
            restoreText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, userServiceText?.getTextSize() ?: 30f)
        }
        Log.d(TAG, "onGlobalLayout() called")
    }

    private var bannerImageB: ImageView? = null
    private var bgTestB: View? = null
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var bannerImage: ImageView? = null
    private var desTitle: TextView? = null
    private var errorRetry: TextView? = null

    private var descBottom: TextView? = null

    private var userServiceText: TextView? = null
    private var privacyPolicyText: TextView? = null
    private var restoreText: TextView? = null

    private var scrollView: View? = null
    private var contentView: View? = null

    private var errorContent: View? = null

    private var recyclerView: RecyclerView? = null
    private var productAdapter: ProductAdapterC? = null
    private var viewModel: SubscribeTestCViewModel? = null

    private var products: MutableList<Store2Product>? = null
    private var annualProductId: String? = null
    private var currentProductId: String? = null
    private var freeTrail: Boolean? = null
    private var cancelPayInProgress: Boolean = false

    private var subscribeStateType = 0

    /**
     * The plus page is page type 4.
     */
    private fun isPlusPage(): Boolean {
        return mType == 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubscribeTestcBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        //~ Get Data from Intent Fields
        if (intent != null) {
            // Defaults to page type 3 and a non-AIGC page when the extras are absent.
            mType = intent.getIntExtra("extra_type", 3)
            aigc = intent.getBooleanExtra("extra_type_aigc", false)
            LogUtils.d("mType = $mType")
        }
        // Snapshots the subscription tier at launch; onSubscribeStateChanged compares later tiers
        // against this value.
        subscribeStateType = getSubscribeStateType()
        //~ EventBus
        EventBus.getDefault().register(this)
        SubscriptionManager.getInstance().addStateListener(this)
        SubscriptionManager.getInstance().addUiProvider2(this)
        SubscriptionManager.getInstance().refreshSubscribeState(this, null)

        viewModel = ViewModelProviders.of(this).get(SubscribeTestCViewModel::class.java)
        // Set before initView and initData because the plus-page query and the cancel-discount
        // check compare against it.
        annualProductId = "fotor.subscribe.pro.annualplan"
        delayMillis = 1500L
        initView()
        loadPlans()
        initData()

        AnalyticsHub.reportSimpleEvent("subscribe_view_show_normal")
        AnalyticsHub.dispatch("subscribe_view_show_normal", null)
        //封面图切换，优先策略：订阅页顶部原效果图对比 > 引导页lottie视频 > 静态图
        if (FOSubscribeHelper.subscribeTopBitmap != null) {
            bannerImage!!.visibility = View.INVISIBLE
            bgTestB!!.visibility = View.VISIBLE
            if (FOSubscribeHelper.showComparison()) {
                bannerImageB!!.visibility = View.INVISIBLE
                binding.effectPreview.drawText = false
                binding.effectPreview.visibility = View.VISIBLE
                val topBitmap = FOSubscribeHelper.subscribeTopBitmap!!
                val originBitmap = FOSubscribeHelper.subscribeOriginTopBitmap!!
                binding.effectPreview.setBitmaps(topBitmap, originBitmap)
                binding.effectPreview.postDelayed(::startEffectPreview, 500)
            } else {
                bannerImageB!!.visibility = View.VISIBLE
                bannerImageB!!.setImageBitmap(FOSubscribeHelper.subscribeTopBitmap)
            }
            findViewById<View>(R.id.rootView).setBackgroundColor(Color.BLACK)
        } else if (FOSubscribeHelper.subscribePageLottieData != null && FOSubscribeHelper.subscribePageLottieData!!.function != null && !TextUtils.isEmpty(FOSubscribeHelper.subscribePageLottieData!!.function!!.lottieFile)) {
            bannerImage!!.visibility = View.INVISIBLE
            bgTestB!!.visibility = View.VISIBLE
            findViewById<View>(R.id.rootView).setBackgroundColor(Color.BLACK)

            binding.lottieView.visibility = View.VISIBLE
            binding.lottieFram.visibility = View.VISIBLE
            binding.lottieView.setFailureListener { this.printThrowable(it) }
            val url = FOSubscribeHelper.subscribePageLottieData!!.function!!.lottieFileUrl
            binding.lottieView.setAnimationFromUrl(url)
            // -1: repeat indefinitely
            binding.lottieView.setRepeatCount(-1)
            binding.lottieView.playAnimation()
        } else {
            // Fallback: shows a horizontally scrolling feature carousel instead of a banner
            // animation.
            desTitle!!.visibility = View.INVISIBLE
            descView = findViewById<TextView?>(R.id.des)
            descView?.text = getString(R.string.fotor_guide_c_sub_titls) + " 🥳"
            featureList = findViewById<RecyclerView?>(R.id.subscribe_feature_list)
            titleView!!.visibility = View.VISIBLE
            descView?.visibility = View.VISIBLE
            featureList?.visibility = View.VISIBLE
            val adapter = GuideCSubscribeFeatureAdapter()
            if (mType == 4) {
                adapter.setNewData(FOSubscribeHelper.getPlusFeaturesList(this))
            } else {
                adapter.setNewData(FOSubscribeHelper.getFeaturesList(this))
            }
            val layoutManager = LooperLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            featureList?.layoutManager = layoutManager
            featureList?.adapter = adapter
            featureList?.addItemDecoration(SubscribeGuideItemCFeatureDivider())
            // Both touch listeners return false, so the views still handle the gestures and only
            // the auto-scroll flag is updated.
            featureList?.setOnTouchListener(View.OnTouchListener { view: View?, event: MotionEvent ->
                this.onFeatureTouch(
                    view,
                    event
                )
            })
            scrollView!!.setOnTouchListener(View.OnTouchListener { view: View?, event: MotionEvent ->
                this.onScrollViewTouch(
                    view,
                    event
                )
            })
            featureList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Automatic scrolling pauses while the user drags or flings the list and
                    // resumes once it is idle.
                    autoScrollEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                }
            })
            // The timer fires every 10 ms on its own thread, so the 0.5 dp scroll is posted to the
            // view with a 20 ms delay rather than run directly. onDestroy cancels the timer.
            scrollTimer = Timer()
            scrollTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    if (!autoScrollEnabled) {
                        return
                    }
                    if (featureList != null) {
                        featureList!!.postDelayed({
                            if (featureList != null) {
                                featureList!!.scrollBy(dp(0.5f), 0)
                            }
                        }, 20)
                    }
                }
            }, 10, 10)
        }

        // Also reset in onDestroy, so each page visit starts with fresh cancel-dialog state.
        SubCancelDialogManager.instance.resetDialogState()
        SubscriptionManager.getInstance().onSubscribePageShown()


        // Registered on baseContext; onDestroy unregisters with the same context.
        sessionReceiver.register(baseContext)
    }

    /**
     * Clears the static banner bitmap and Lottie data so a later page does not show stale content,
     * and stops the carousel timer.
     */
    override fun onDestroy() {
        AnalyticsHub.reportEvent("fotor_mobile\$close\$payment_dialog")
        SubscriptionManager.getInstance().removeUiProvider(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
        destroyed = true
        FOSubscribeHelper.subscribeTopBitmap = null
        FOSubscribeHelper.subscribePageLottieData = null
        if (scrollTimer != null) {
            scrollTimer!!.cancel()
            scrollTimer = null
        }
        SubCancelDialogManager.instance.resetDialogState()
        sessionReceiver.unRegister(baseContext)
        super.onDestroy()
    }

    /**
     * Returns 0 for a non-pro user, 1 for pro without plus and 2 for plus. Because isProUser is
     * checked first, a user who is plus but not flagged as pro gets 0.
     */
    protected fun getSubscribeStateType(): Int {
        return if (!SubscriptionManager.getInstance().isProUser) 0 else if (SubscriptionManager.getInstance().isProUser && !SubscriptionManager.getInstance().isProPlusUser()) 1 else if (SubscriptionManager.getInstance().isProPlusUser()) 2 else -1
    }

    private fun startEffectPreview() {
        binding.effectPreview.playAnimation()
    }

    private var descView: TextView? = null
    private var featureList: RecyclerView? = null
    private fun printThrowable(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private var autoScrollEnabled = true
    private var scrollTimer: Timer? = null
    /**
     * Only single-pointer events change the flag: down pauses auto-scroll and up resumes it.
     * Multi-touch leaves the flag unchanged.
     */
    private fun onFeatureTouch(view: View?, event: MotionEvent): Boolean {
        if (event.pointerCount == 1) {
            if (event.action == MotionEvent.ACTION_UP) {
                autoScrollEnabled = true
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                autoScrollEnabled = false
            }
        }
        return false
    }

    /**
     * Lifting a finger on the outer scroll view resumes the carousel, but touching it does not
     * pause it.
     */
    private fun onScrollViewTouch(view: View?, event: MotionEvent): Boolean {
        if (event.pointerCount == 1) {
            if (event.action == MotionEvent.ACTION_UP) {
                autoScrollEnabled = true
            }
        }
        return false
    }

    override fun showSubscribeLoading(payState: Int, showLoading: Boolean) {
        // Forwards the pay state and loading flag, with the third argument fixed to false.
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(this, payState, false, showLoading, null)
    }

    override fun showToast(code: String) {
        SubscriptionManager.getInstance().showErrorToast(this, code)
    }

    /**
     * Clicks within 700 ms of the previous one are ignored. The product is read from products, the
     * same list handed to the adapter. The chosen id and trial flag are kept for cancelPay.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (!FastClickUtils.safeClick(700)) {
            return
        }
        val product = products!![position]
        Log.d(TAG, "onItemClick() called with: product = [$product], view = [$view], position = [$position]")
        val purchaseTracker = (ToastUtils2.context.getApplicationContext() as xa2).p()
        purchaseTracker.o(product.productId)
        SubscriptionManager.getInstance().setSilentMode(true)
        // Page type 5 also checks the week-trial remote switch. Other pages instead exclude the
        // trial while the countdown is showing.
        val isFreeTrail = if (mType == 5) {
            product.isFreeTrialProduct && SubscriptionManager.getInstance().canShowFreeTrial() && !RemoteConfigManager.getInstance().isWeekTrialDisabled()
        } else {
            product.isFreeTrialProduct && SubscriptionManager.getInstance().canShowFreeTrial() && !FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()
        }

        purchaseTracker.m(product.productId, product.price, product.price, isFreeTrail, "")

        currentProductId = product.productId
        freeTrail = product.isFreeTrail()
        // Non-pro users always go through the view model purchase. Pro users are routed by their
        // current subscription channel.
        if (!SubscriptionManager.getInstance().isProUser) {
            viewModel!!.purchaseProductId(this, product.productId, true)
        } else {
            val subStateInfo = SubscriptionManager.getInstance().getSubscribeStateInfo()
            if (subStateInfo != null) {
                val subscriptionChannel = subStateInfo.subscribe!!.subscriptionChannel
                if (subscriptionChannel != null) {
                    // Android-store subscribers with an existing product id go through
                    // startSubscribeFlow with argument 5. iOS and Mac subscribers only see a tips
                    // dialog. Unknown channels do nothing, and when there is no state info nothing
                    // happens at all.
                    when (subscriptionChannel) {
                        "domestic_android" -> {
                            viewModel!!.purchaseProductId(this, product.productId, true)
                        }
                        "web" -> {
                            viewModel!!.purchaseProductId(this, product.productId, true)
                        }
                        "android" -> {
                            val productId = SubscriptionManager.getInstance().getSubscribeStateInfo()?.subscribe?.productId
                            if (TextUtils.isEmpty(productId)) {
                                viewModel!!.purchaseProductId(this, product.productId, true)
                            } else {
                                SubscriptionManager.getInstance().startSubscribeFlow(this, product.productId, 5, true)
                            }
                        }
                        "ios", "mac" -> showProTipsDialog(subscriptionChannel)
                        else -> {}
                    }
                } else {
                    viewModel!!.purchaseProductId(this, product.productId, true)
                }
            }
        }
    }

    /**
     * Any exception from building or showing the dialog is printed and the page stays as it is.
     */
    private fun showProTipsDialog(subscriptionChannel: String) {
        try {
            val tipsDialog = ProPlusTipsDialog()
            val bundle = Bundle()
            bundle.putString("subscriptionChannel", subscriptionChannel)
            tipsDialog.setArguments(bundle)
            tipsDialog.show(supportFragmentManager, "pro_tips")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Read from the "extra_type_aigc" extra. It picks the privilege text set and is forwarded to
     * the more-subscription page.
     */
    private var aigc = false

    private lateinit var binding: ActivitySubscribeTestcBinding
    /**
     * Pushes both close buttons and the login header below the top inset, with the header offset
     * by a further 7 dp. It returns true.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        binding.close.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insetsRect.top
        }
        binding.loginLayout.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insetsRect.top + dp(7f)
        }
        binding.close1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insetsRect.top
        }
        return true
    }

    fun openTermsOfService() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl())
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_terms_of_service))
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl())
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_privacy_policy))
        startActivity(intent)
    }

    /**
     * Maps the page type to a title and banner image; types not listed keep their current values.
     * Avatar pages and the free-trial countdown force the plain title on every page except plus,
     * and titleView mirrors the final desTitle text.
     */
    private fun updateTitleAndBanner() {
        when (mType) {
            3, 5, 7 -> {
                desTitle!!.setText(R.string.subscribe_c_title)
                bannerImage!!.setImageResource(R.drawable.subscribe_c_image)
            }
            4 -> {
                desTitle!!.setText(R.string.subscribe_c_plus_title)
                bannerImage!!.setImageResource(R.drawable.subscibe_c_plus)
            }
            1 -> {
                desTitle!!.setText(R.string.subscribe_c_trial_title)
                bannerImage!!.setImageResource(R.drawable.subscribe_c_image)
            }
            2 -> {
                desTitle!!.setText(R.string.subscribe_c_trial_title)
                bannerImage!!.setImageResource(R.drawable.subscribe_c_image)
            }
        }

        if ((FOSubscribeHelper.isAvatarTypePage(this) || FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()) && mType != 4) {
            desTitle!!.setText(R.string.subscribe_c_title)
        }

        titleView?.setText(desTitle!!.text)
    }

    /**
     * A week product in the adapter counts as a trial being enabled for the price format. A null
     * format result hides the original-price group. Otherwise the first value fills the
     * crossed-out price and the second fills the adapter's banner tag.
     */
    private fun showOriginalPriceBar(annualItem: Store2Product?) {
        val weekProduct = productAdapter?.data?.firstOrNull { it.isWeekProduct() }
        val isFreeTrailEnable = weekProduct != null
        val priceTag = PaidPriceHelper.instance.formatPriceDisplay(annualItem, isFreeTrailEnable)
        if (priceTag == null) {
            binding.groupOriginalLayout.visibility = View.GONE
            return
        }
        val freeTrailShown: Boolean = SubscriptionManager.getInstance().canShowFreeTrial() && annualItem != null && annualItem.isFreeTrialProduct

        binding.tvOriginalPrice.text = getString(R.string.subscribe_original_discount_original, priceTag.first)
        binding.tvOriginalPrice.setGradientColors(
            Color.parseColor("#FFD25E"),
            Color.parseColor("#FF6812")
        )

        // Without an avatar page and without a trial on the annual item, the price line moves 20
        // dp down and the capsule uses the black gradient.
        if (!FOSubscribeHelper.isAvatarTypePage(this) && !freeTrailShown) {
            binding.tvOriginalPrice.translationY = dp(20).toFloat()
            binding.viewOriginalPriceLine.translationY = dp(20).toFloat()

            productAdapter?.setCapsuleBlackGradient(true)
        }

        productAdapter?.setCustomBanner(getString(R.string.subscribe_original_discount_tag, priceTag.second))

        binding.scrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = dp(30f)
        }

        binding.contentView.let { view ->
            binding.contentView.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, dp(20f))
        }
        binding.groupOriginalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only page types 5 and 7 change the title here. The plain title wins when the annual item is
     * not a trial, trials are unavailable, or the countdown shows; type 5 also yields to the
     * week-trial switch. For example, on type 7 with a trial annual item, trials allowed and no
     * countdown, the trial title is used. Avatar pages return before titleView is synced.
     */
    private fun updateTitleForProduct(annualItem: Store2Product?) {
        if (FOSubscribeHelper.isAvatarTypePage(this)) {
            return
        }
        if (mType == 5) {
            if ((annualItem != null && !annualItem.isFreeTrialProduct()) ||
                !SubscriptionManager.getInstance().canShowFreeTrial() ||
                RemoteConfigManager.getInstance().isWeekTrialDisabled() ||
                FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()
            ) {
                desTitle!!.setText(R.string.subscribe_c_title)
            } else {
                desTitle!!.setText(R.string.subscribe_c_trial_title)
            }
        } else if (mType == 7) {
            if ((annualItem != null && !annualItem.isFreeTrialProduct) ||
                !SubscriptionManager.getInstance().canShowFreeTrial() ||
                FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()
            ) {
                desTitle!!.setText(R.string.subscribe_c_title)
            } else {
                desTitle!!.setText(R.string.subscribe_c_trial_title)
            }
        }

        titleView!!.setText(desTitle!!.text);
    }

    public override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun getDefaultSystemUIOptions(): Int {
        // Keeps the system UI options captured in mOrgSystemUIOptions.
        return mOrgSystemUIOptions
    }

    public override fun needOffsetStatusBar(): Boolean {
        return false
    }

    private var backHandled = false
    /**
     * Back presses are ignored until the close button is visible. If MainActivity is not in the
     * stack, the home deep link opens instead of the default back handling. A
     * ClassNotFoundException is printed and then falls through to the default handling.
     */
    override fun onBackInvoke() {
        if (backHandled) {
            return
        }
        if (closeButton != null && closeButton!!.visibility == View.VISIBLE) {
            try {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    JumpHelper.jump(this, "fotor://home")
                    return
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            super.onBackInvoke()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the product from the last purchase attempt so cancelPay can resume it after the
        // activity is recreated.
        currentProductId = savedInstanceState.getString("currentPayProductId")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPayProductId", currentProductId)
    }

    override fun onResume() {
        super.onResume()
        // Once cancelPay has run, the flag stays true for every later resume of this page.
        SubscribeDialogUtils.abTestEnabled = cancelPayInProgress
    }

    @Subscriber
    fun onSubcribeStateEventEvent(event: SubscribeTypeEvent) {
        handleSubscribeStateEvent(event)
    }

    override fun onSubscribeStateChanged() {
        // The launch snapshot is never updated, so every later state change that still differs
        // from it posts another EventBaseV.
        if (subscribeStateType != getSubscribeStateType()) {
            EventBus.getDefault().post(EventBaseV())
        }
    }

    /**
     * A PRO or SUPER_PRO result posts a success event for the main screen. A restore that leaves
     * the user pro or plus goes home if needed and closes the page. Other event types do nothing.
     */
    private fun handleSubscribeStateEvent(event: SubscribeTypeEvent) {
        try {
            backHandled = false
            if (event.subscribeType == SubscribeType.PRO || event.subscribeType == SubscribeType.SUPER_PRO) {
                EventBus.getDefault().post(NotifyMainSubSuccessEvent(this, true, false))
            } else if (event.subscribeType == SubscribeType.RESTORE &&
                (SubscriptionManager.getInstance().isProPlusUser() || SubscriptionManager.getInstance().isProUser)
            ) {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    JumpHelper.jump(this, "fotor://home")
                }
                finish()
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            TAG, "onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]"
        )
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, object : LoginHelper.HandleCallback {
            override fun onResultCancel() {
                // Request code 999 keeps the page open when sign-in is cancelled; any other
                // cancelled request closes it.
                if (requestCode != 999) {
                    finish()
                }
            }

            override fun onResultOk() {
                UIUtils.refreshSubscribePageLoginLayout(this@FOSubscribeTestCAct, binding.loginLayout)
                if (SubscriptionManager.getInstance().isProUser) {
                    SubscriptionManager.getInstance().onLoginSuccess()
                }
                // A pro user on a non-plus page, or any plus user, has nothing to buy here, so the
                // page closes with no transition animation.
                if ((SubscriptionManager.getInstance().isProUser && mType != 4) || SubscriptionManager.getInstance().isProPlusUser()) {
                    finish()
                    SubscriptionManager.getInstance().setSubscribeFinished(true)
                    overridePendingTransition(0, 0)
                } else {
                    ToastUtils2.showLongResource(R.string.subscribe_login_success)
                    // postValue delivers on a later main-thread pass, so the page observer sees
                    // the mType chosen below.
                    repostLiveData()
                    if (mType != 4) {
                        // Picks the new page type in priority order: 5 for week plus original
                        // year, 7 for the Android week switch, 2 when a trial can be shown, and 3
                        // otherwise. The plus page keeps type 4.
                        if (FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
                            mType = 5
                        } else if (RemoteConfigManager.getInstance().isAndroidWeekEnabled()) {
                            mType = 7;
                        } else if (SubscriptionManager.getInstance().canShowFreeTrial()) {
                            mType = 2;
                        } else {
                            mType = 3;
                        }
                        productAdapter!!.setAdapterType(mType)
                    }
                }
            }
        })
    }

    private fun repostLiveData() {
        // Does nothing before the first page data arrives.
        if (viewModel!!.pageLiveData.value != null) {
            viewModel!!.pageLiveData.postValue(viewModel!!.pageLiveData.value)
        }
    }

    private fun setCloseIcon() {
        closeButton!!.setImageResource(R.drawable.subscribe_c_close)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun cancelPay() {
        // This flag also drives SubscribeDialogUtils.abTestEnabled on each later onResume.
        if (!cancelPayInProgress) {
            cancelPayInProgress = true
        }
        // Shows the redeem dialog in mode 2 with the discount, plus-page and trial flags.
        // Accepting the discount buys the cancel-discount product, or a test plan in debug builds,
        // with "31.99" passed to getProductPrice. Continuing without the discount retries the
        // saved currentProductId. Every other choice takes the d() path on the application object.
        SubCancelDialogManager.instance.showRedeemDialogWithOptions(
            2, shouldShowCancelDiscount(),
            isPlusPage(), freeTrail == true, supportFragmentManager, "",
        ) { doPropus: Boolean, continuePay: Boolean ->
            if (doPropus) {
                if (continuePay) {
                    var productId: String = SubscriptionManager.CANCEL_DISCOUNT_ID
                    if (EnvironmentSwitch.isDebug()) productId = "fotor.subscribe.pro.monthlyplan.test"
                    val purchaseTracker = (ToastUtils2.context.getApplicationContext() as xa2).p()
                    SubscriptionManager.getInstance().setSilentMode(true)
                    purchaseTracker.m(
                        productId, SubscriptionManager.getInstance().getProductPrice(productId, "31.99"),
                        SubscriptionManager.getInstance().getProductPrice(productId, "31.99"),
                        false, ""
                    )
                    viewModel!!.purchaseProductId(this, productId, false)
                } else {
                    (applicationContext as xa2).p().d()
                }
            } else {
                if (continuePay && !currentProductId.isNullOrEmpty()) {
                    viewModel!!.purchaseProductId(this, currentProductId, false)
                } else {
                    (applicationContext as xa2).p().d()
                }
            }
        }
    }

}
