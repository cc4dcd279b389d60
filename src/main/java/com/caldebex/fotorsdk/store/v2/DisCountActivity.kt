/*
 * Shows a discount subscription offer for either a festival or a general promotion. It loads the
 * promotion from a preferences cache and from the network, shows its title, banner, prices and
 * button texts, and starts a purchase through SubscribeManager or the view model. onCreate reads
 * the intent extras and registers listeners, then calls initView before loadData, because the
 * callbacks write into the views that initView looks up. Network results go through the static
 * PromoteCallback to whichever listener loadData installed last; that listener calls updateData,
 * which stores the product and end time and calls bindProduct. Prices from the view model's
 * priceData go into setPrice, which copies them onto the product and binds again.
 */
package com.caldebex.fotorsdk.store.v2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.FotorAnalytics
import com.caldebex.fotorsdk.FotorBaseActivity
import com.tradplus.ads.xa2
import com.caldebex.fotorsdk.StoreTracker
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionLogin
import com.caldebex.fotorsdk.api.ApiCallback
import com.caldebex.fotorsdk.api.ApiErrors
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.connectivity.NetworkManager
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.PaymentConfig
import com.caldebex.fotorsdk.paid.PriceInfo
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogs
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.store.R
import com.caldebex.fotorsdk.store.api.StoreApi
import com.caldebex.fotorsdk.api.pojo.PromoteData
import com.caldebex.fotorsdk.account.PromoteResp
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.fotorsdk.widget.RatioImageView
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import org.simple.eventbus.EventBus

/**
 * Registered as a subscribe-state and payment listener in onCreate and removed in onDestroy. A
 * state change closes the page once the user is subscribed or has a pending purchase.
 */
class DisCountActivity : FotorBaseActivity(), SubscribeManager.SubscribeStateListener,
    SwipeRefreshLayout.OnRefreshListener, SubscribeManager.PaymentListener {

    private var closeButton: ImageView? = null
    private var bannerImage: RatioImageView? = null
    private var titleText: LinearGradientTextView? = null
    private var festivalText: TextView? = null
    private var saleDiscountText: TextView? = null
    private var originalPriceText: TextView? = null
    private var subscribeButton: TextView? = null
    private var userServiceText: TextView? = null
    private var privacyPolicyText: TextView? = null
    private var restoreText: TextView? = null
    private var loadingLayout: LinearLayout? = null
    private var errorContent: View? = null

    /**
     * Epoch milliseconds from the promotion. Null or 0 makes bindProduct skip the expiry check.
     */
    private var endTime: Long? = 0
    /**
     * Chooses the cache key, the request type and group id, the tracking prefix, and whether
     * cached data is shown before the network answers.
     */
    private var isFestival = false
    /**
     * Sent only with festival requests; general requests use localUserGroupId instead (see
     * requestDiscount).
     */
    private var userGroupId: String = ""
    private var localUserGroupId: String = ""
    private var viewModel: Store2ProViewModel? = null
    private var product: Store2Product? = null
    private var promoteData: PromoteData? = null
    /**
     * Parsed from preferences at the end of each updateData. updateData compares against it to
     * skip a redraw when the product is unchanged.
     */
    private var cachedPromoteResp: PromoteResp? = null
    private var progressDialog: FotorProgressDialog? = null
    private var tracker: StoreTracker? = null
    /**
     * While true, onBackPressed ignores the back key. finishIfSubscribed resets it.
     */
    private var isProcessing: Boolean = false
    private var discountPosition: String = ""
    /**
     * Remembers the listener this instance put into the static sListener, so onDestroy clears the
     * static only if it is still this instance's.
     */
    private var ownListener: DiscountListener? = null

    @SuppressLint("SetTextI18n")
    private fun bindProduct() {
        val product = this.product

        if (product != null) {
            val subscribeProductTemplates = product.subscribeProductTemplates
            if (!subscribeProductTemplates.isNullOrEmpty()) {
                val subscribeProductTemplate = subscribeProductTemplates[0]
                val buttonText = product.handlerPriceDesc(product, subscribeProductTemplate.buttonText)
                subscribeButton?.text = buttonText
                festivalText?.visibility = if (isFestival) View.VISIBLE else View.GONE
                festivalText?.text = subscribeProductTemplate.promotionDesc
                saleDiscountText?.text = promoteData?.body
                // With the festival line gone, the sale text gets a 20dp top margin instead. The
                // cast requires the view's parent to give ConstraintLayout params.
                if (!isFestival) {
                    val lp = saleDiscountText?.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = SizeUtils.dp2px(20F)
                    saleDiscountText?.layoutParams = lp
                }
                val priceDesc = product.handlerPriceDesc(product, subscribeProductTemplate.priceDesc)
                originalPriceText?.text = priceDesc
                val imgView = this.bannerImage
                val imageUrl = subscribeProductTemplate.imgUrl
                if (imgView != null && imageUrl != null) {
                    // Returning here also skips the expiry and purchase-limit checks below. This
                    // only happens once the activity is finishing or destroyed.
                    if (isDestroyed || isFinishing) return
                    Glide.with(this).asBitmap().load(imageUrl).into(imgView)
                }
            }
        }

        //判断优惠券是否过期
        val endTimeLong = endTime
        // Example: endTime 1000 and now 2000 disables the button and shows the "ended" text. An
        // endTime of 0 never expires.
        if (endTimeLong != null && endTimeLong != 0L) {
            val cur = System.currentTimeMillis()
            if (cur > endTimeLong) {
                subscribeButton?.isEnabled = false
                subscribeButton?.text =
                    getString(R.string.discount_unable_end)
            }
        }
        //判断购买限制，不允许购买
        if (!SubscribeManager.instance().canBuy()) {
            subscribeButton?.isEnabled = false
            subscribeButton?.text = getString(R.string.discount_unable_buy)
        }
    }

    /**
     * Only the first PriceInfo is applied. If no product is bound yet, the !! calls throw and the
     * catch below swallows the exception, so the prices are dropped.
     */
    private fun setPrice(priceConfig: BaseData<List<PriceInfo>>?) {
        try {
            if (priceConfig?.data.isNullOrEmpty()) return

            val data = priceConfig!!.data!![0];
            product!!.free = data.free
            product!!.money = data.money
            product!!.googlePrice = data.googlePrice
            product!!.introductoryMoney = data.introductoryMoney
            product!!.introductoryPrice = data.introductoryPrice
            bindProduct()

            val param = JSONArray()
            val item = JSONObject()
            item.put("name", this.product!!.productId)
            // The reported price is the introductory money when it is not empty, otherwise the
            // regular money. For example, money "9.99" with an empty introductoryMoney reports
            // "9.99".
            item.put(
                "plan_acutual_price",
                if (TextUtils.isEmpty(product!!.introductoryMoney)) product!!.money else product!!.introductoryMoney
            )
            param.put(item)
            tracker?.reportPrices(param)
            Log.d(TAG, "setPrice() called with: listBaseData = [$data]")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracking runs before the network check, so offline taps are still recorded. When offline,
     * the payment screen opens with code "1000" and no purchase starts.
     */
    private fun startPurchase() {
        val product = this.product ?: return
        tracker?.trackAction(product.productId)
        tracker?.trackPurchase(product.productId, product.money, product.introductoryMoney)
        if (!NetworkManager.getInstance().isConnected()) {
            SubscribeManager.instance().openPayment(this, "1000")
            return
        }
        // A null subscribeStatus means no promotion has loaded yet, so the tap does nothing beyond
        // tracking.
        if (promoteData?.subscribeStatus == null) return
        SubscribeManager.instance().setPurchasing(true)
        //已有生效中的订阅
        if (!SubscribeManager.instance().subscribeStateInfo?.subscribe?.productId.isNullOrEmpty()
            && SubscribeManager.instance().subscribeStateInfo?.subscribe?.status == 1
        ) {
            //当前订阅是当前商品
            if (SubscribeManager.instance().subscribeStateInfo?.subscribe?.productId == product.productId) {
                viewModel?.purchase(this, product.productId, false)
            } else {
                // A different product goes through SubscribeManager.subscribe rather than the view
                // model's purchase.
                SubscribeManager.instance().subscribe(this, product.productId, 1, false)
            }
            return
        }
        viewModel?.purchase(this, product.productId, false)
    }

    override fun onSubscribeStateChanged() {
        Log.d(TAG, "onSubscribeStateChanged() called")
        finishIfSubscribed()
    }


    /**
     * isProcessing is cleared before the check, so back works again if the page stays open.
     */
    private fun finishIfSubscribed() {
        isProcessing = false
        if (SubscribeManager.instance().isSubscribed || SubscribeManager.instance()
                .isPendingPurchase
        ) {
            finish()
        }
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl())
        intent.putExtra(
            "title",
            this.getString(com.caldebex.fotorsdk.R.string.string_privacy_policy)
        )
        startActivity(intent)
    }

    private fun openTermsOfService() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl())
        intent.putExtra(
            "title",
            this.getString(com.caldebex.fotorsdk.R.string.string_terms_of_service)
        )
        startActivity(intent)
    }


    /**
     * The loading dialog is created lazily on the first showLoading call and reused after that.
     * dismissLoading does nothing if it was never shown.
     */
    override fun dismissLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    private var loadingDialog: FotorProgressDialog? = null

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = FotorProgressDialog(this)
        }
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is skipped
        // then.
        if (!isFinishing && !isDestroyed) {
            loadingDialog?.show();
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }


    /**
     * Finishes the login started in loadData's failure branch. Success reloads the promotion, and
     * cancel closes the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SessionLogin.handleResult(
            this,
            requestCode,
            resultCode,
            data,
            object : SessionLogin.ResultCallback {
                override fun onSuccess() {
                    loadData()
                }

                override fun onCancel() {
                    finish()
                }
            })
    }

    override fun onPayCode(payCode: String) {
        SubscribeManager.instance().openPayment(this, payCode)
    }

    override fun showSubscribeDialog() {
        SubscribeDialogs.show(this)
    }

    /**
     * Back is ignored while processing, and also until the close button appears 1500 ms after
     * initView.
     */
    override fun onBackPressed() {
        if (isProcessing) {
            return
        } else if (closeButton?.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Read by the anonymous listener in loadData to choose the tracking prefix.
     */
    fun getIsFestival(): Boolean {
        return isFestival
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferential_subscribe)

        // The application object must be an xa2, or this cast throws ClassCastException.
        tracker = (applicationContext as xa2).p()
        this.discountPosition = intent.getStringExtra("value_discount_position") ?: ""
        tracker?.setDiscountPosition(discountPosition)

        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel::class.java)
        progressDialog = FotorProgressDialog(this)

        SubscribeManager.instance().addSubscribeStateListener(this)
        SubscribeManager.instance().addPaymentListener(this)
        EventBus.getDefault().register(this)
        this.isFestival = intent.getBooleanExtra("discount_is_festival", false)
        this.userGroupId = intent.getStringExtra("discount_value_user_groupId") ?: ""
        this.localUserGroupId =
            intent.getStringExtra("discount_value_local_user_groupId") ?: ""
        val calendarInstance = Calendar.getInstance()

        // Stores only the day of the year (1 to 366), so the same date in different years gives
        // the same value.
        SPUtils.getInstance().put(
            "last_open_subscribe_page",
            calendarInstance.get(Calendar.DAY_OF_YEAR)
        );

        initView();
        loadData();
    }

    /**
     * The cache is read again on every call, including retries and refreshes. cacheData is parsed
     * even for general promotions, because onFailure falls back to it.
     */
    private fun loadData() {
        //从缓存获取优惠数据，先展示,如果有数据优先进行加载;
        var responseStr: String? = SPUtils.getInstance()
            .getString(if (isFestival) "cache_festival_discount_data" else "cache_discount_data")
        val cacheData =
            runCatching { GsonProvider.gson().fromJson(responseStr, PromoteResp::class.java) }.getOrNull()
        // A festival cache with no end time counts as 0 and is therefore treated as expired and
        // discarded.
        if (isFestival) {
            val endTime = cacheData?.data?.endTime ?: 0L
            if (endTime < System.currentTimeMillis()) {
                responseStr = null;
            }
        }

        // Only a valid festival cache is shown immediately. General promotions always show the
        // loading view until the network answers.
        if (!responseStr.isNullOrEmpty() && isFestival) {
            updateData(cacheData)
        } else {
            //如果没有数据显示loading
            loadingLayout?.visibility = View.VISIBLE
        }

        // Each call replaces the static listener, so only the newest request's owner receives
        // results.
        sListener = object : DiscountListener {
            override fun onSuccess(data: PromoteResp?) {
                updateData(data);
                if (getIsFestival()) {
                    getTracker()?.trackDiscount(
                        discountPosition,
                        "festival__" + data?.data?.productInfo?.productId
                    )
                } else {
                    getTracker()?.trackDiscount(
                        discountPosition,
                        "general_" + data?.data?.productInfo?.productId
                    )
                }
                loadingLayout?.visibility = View.GONE;
            }

            override fun onFailure(errorCode: String) {
                //优先使用目前的缓存数据
                updateData(cacheData)
                loadingLayout?.visibility = View.GONE;
                if (ApiErrors.isLoginRequired(errorCode)) {
                    // A signed-in, non-tourist session logs in again, and the result comes back
                    // through onActivityResult. Otherwise requireLogin runs and retries loadData
                    // afterwards.
                    if (Session.getActiveSession() != null && Session.getActiveSession().accessToken != null
                        && !Session.getActiveSession().accessToken.isTouristToken()
                    ) {
                        SessionLogin.login(
                            this@DisCountActivity,
                            Session.getActiveSession(),
                            Session.tryToGetAccessToken()
                        );
                    } else {
                        SubscribeManager.instance().requireLogin(this@DisCountActivity) {
                            loadData()
                        }
                    }
                }
            }
        }
        ownListener = sListener
        // Sent only after the listener is set, so the callback always finds it.
        requestDiscount(isFestival, userGroupId, localUserGroupId)
    }

    /**
     * onCreate must assign viewModel before this runs, because the observer below uses !!.
     */
    private fun initView() {
        titleText = findViewById(R.id.des_title)
        festivalText = findViewById(R.id.festival)
        saleDiscountText = findViewById(R.id.sale_discount)
        originalPriceText = findViewById(R.id.free_orginal_price)
        subscribeButton = findViewById(R.id.subscribe_button_1)
        userServiceText = findViewById(R.id.store2_user_service)
        privacyPolicyText = findViewById(R.id.store2_privacy_policy)
        restoreText = findViewById(R.id.tv_restore)
        loadingLayout = findViewById(R.id.loading_layout)
        errorContent = findViewById(R.id.error_content)
        errorContent?.setBackgroundResource(R.color.close_101011);
        userServiceText?.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                openTermsOfService()
            }
        }
        privacyPolicyText?.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                openPrivacyPolicy()
            }
        }
        restoreText?.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                FotorAnalytics.trackEvent("pro_sub_item_click", "item", "customer_service")
                tracker?.trackAction("resume_purchase")
                SubscribeManager.instance().openCustomerService()
                SubscribeManager.instance().setCustomerServiceOpened(true)
            }
        }
        subscribeButton?.setOnClickListener {
            if (FastClickUtils.safeClick(600)) {
                startPurchase()
            }
        }
        closeButton = findViewById(R.id.close);
        bannerImage = findViewById(R.id.banner_image)
        closeButton?.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                this.onBackPressed()
            }
        }
        // Each price result is applied and the progress dialog is dismissed, even when setPrice
        // ignores the data.
        viewModel!!.priceData
            .observe(this) { result ->
                setPrice(result)
                progressDialog!!.dismiss()
            }
        // The close button and the back key stay disabled for 1500 ms.
        closeButton?.postDelayed({ closeButton?.visibility = View.VISIBLE }, 1500)
        bannerImage?.setRatio(1.25f);
    }

    /**
     * Products are compared with ==, that is equals. A match returns before the error view or the
     * texts are touched.
     */
    private fun updateData(resp: PromoteResp?) {
        //无须更新刷新;
        val productInfo = resp?.data?.productInfo
        if (productInfo != null && productInfo == cachedPromoteResp?.data?.productInfo) {
            Log.d(TAG, "updateData() 数据源没有更新。不做刷新")
            return
        }
        //网络返回有问题，直接显示点击重新请求界面
        if (resp?.isSuccess() != true) {
            errorContent?.visibility = View.VISIBLE;
            errorContent?.findViewById<TextView>(R.id.fotor_store2_error_retry)
                ?.setOnClickListener {
                    loadData()
                }
            loadingLayout?.visibility = View.GONE
        } else {
            errorContent?.visibility = View.GONE;
        }

        if (resp?.data != null) {
            titleText?.text = resp.data?.title
            titleText?.setGradientColors(
                Color.parseColor("#FFFFD25E"), Color.parseColor("#FFFF6812")
            );
            // Product and end time are replaced only when data exists, so a failed response keeps
            // the previously bound product.
            product = resp.data?.productInfo
            endTime = resp.data?.endTime
            viewModel?.setProducts(listOf(product))
        }

        // PromoteCallback calls the listener before it writes the cache, so this reads the copy
        // stored before the current response.
        val cacheStr = SPUtils.getInstance()
            .getString(if (isFestival) "cache_festival_discount_data" else "cache_discount_data")
        cachedPromoteResp = runCatching { GsonProvider.gson().fromJson(cacheStr, PromoteResp::class.java) }.getOrNull()
        // Set even when resp is null, which clears promoteData and blocks startPurchase.
        promoteData = resp?.data
        bindProduct()
    }

    fun getTracker(): StoreTracker? {
        return tracker;
    }

    override fun onDestroy() {
        SubscribeManager.instance().removeSubscribeStateListener(this)
        SubscribeManager.instance().removePaymentListener(this)
        EventBus.getDefault().unregister(this)
        // A newer instance may have replaced the listener. Clearing it only when it is still ours
        // keeps that instance's callback working.
        if (sListener === ownListener) {
            sListener = null
        }
        ownListener = null
        FotorAnalytics.logEvent("fotor_mobile\$close\$payment_dialog")
        super.onDestroy()
    }


    companion object {

        /**
         * Static, so the network callback reaches whichever activity ran loadData last. Each call
         * to loadData replaces it, and onDestroy clears it when it still belongs to that activity.
         */
        private var sListener: DiscountListener? = null

        private val TAG = "DisCountActivity";

        fun getListener(): DiscountListener? {
            return sListener
        }

        /**
         * Example: a festival request sends type 2 with the user group id. A general request sends
         * type 1 with the local user group id.
         */
        fun requestDiscount(isFestival: Boolean, value: String, localValue: String) {
            val callback = PromoteCallback(isFestival)
            var valFinal = value
            if (!isFestival) {
                valFinal = localValue
            }
            StoreApi.requestPromote(
                PaymentConfig.channel, if (isFestival) 2 else 1, valFinal, callback
            )
        }

        interface DiscountListener {
            fun onFailure(errorCode: String)
            fun onSuccess(data: PromoteResp?)
        }

        /**
         * The listener is called first and the response is cached afterwards. It is cached only
         * when it contains productInfo, and failures cache nothing.
         */
        class PromoteCallback(private val isFestival: Boolean) : ApiCallback.Callback<PromoteResp> {
            override fun onSuccessed(data: PromoteResp?) {
                Log.d(TAG, "onSuccessed() called with: data = [$data]")
                // No listener is registered after its activity is destroyed; the response is then
                // still cached for the next open.
                getListener()?.onSuccess(data)
                if (data?.data?.productInfo != null) {
                    val gson = GsonProvider.gson()
                    if (isFestival) {
                        SPUtils.getInstance().put("cache_festival_discount_data", gson.toJson(data));
                    } else {
                        SPUtils.getInstance().put("cache_discount_data", gson.toJson(data));
                    }
                }
            }

            override fun onFailure(errorCode: String) {
                getListener()?.onFailure(errorCode)
            }
        }
    }

    /**
     * A pull-to-refresh runs the same cache-then-network load as onCreate.
     */
    override fun onRefresh() {
        loadData()
    }
}
