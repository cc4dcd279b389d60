/*
 * Shows a time-limited discounted subscription offer and runs its purchase, retention-dialog and
 * login paths. loadPromoteData installs the shared pendingCallback and calls requestDiscount; the
 * response is cached in SPUtils and passed to onPromoteLoaded, which stores the product, asks the
 * view model for store prices and renders the page. Those prices come back through productsData
 * into handlePriceData, which copies them onto the product and calls refreshPromoteUi again. That
 * method picks the layout variant (test B, special subtype, one-time purchase, avatar, Lottie or
 * video banner). Countdown state comes from DiscountCountDownHelper live data, and
 * FOSubscribeHelper's static banner data is cleared in onDestroy.
 */
package com.caldebex.fotorsdk.store.v2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.R as SdkR
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.PromoteData
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.connectivity.NetworkManager
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.SubscribeTypeEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ProductInfo
import com.caldebex.fotorsdk.paid.ToastUtils
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeType
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfig
import com.caldebex.fotorsdk.store.R
import com.caldebex.fotorsdk.store.api.StoreApi
import com.caldebex.fotorsdk.account.PromoteResp
import com.caldebex.fotorsdk.store.databinding.ActivityPreferentialSubscribeBBinding
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.DiscountCountDownHelper
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.fotorsdk.widget.ProTagView
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.nextMonth
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tradplus.ads.ob2
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.CacheListener
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

// 增加促销-B 样式
class DisCountActivityB : FotorBaseActivity(), SubscriptionManager.StateListener,
    SwipeRefreshLayout.OnRefreshListener, SubscriptionManager.UiProvider {

    /**
     * pendingCallback is static, so it holds one callback for the whole process. Each
     * loadPromoteData call replaces it, and a response is delivered to whichever callback is
     * installed at the moment it arrives.
     */
    companion object {
        // 当前页面等待促销请求结果的回调
        private var pendingCallback: PromoteCallback? = null

        /**
         * Uses fetch type 2 with the server group id for festival promotions and type 1 with the
         * local group id otherwise. This method does not set pendingCallback, so a caller must
         * install it first, as loadPromoteData does, or the result is only cached.
         */
        fun requestDiscount(
            isFestival: Boolean,
            userGroupId: String?,
            localUserGroupId: String?
        ) {
            // 节日促销用 userGroupId，普通促销用本地的 GroupId
            StoreApi.fetchPromote(
                ToastUtils.context,
                if (isFestival) 2 else 1,
                if (isFestival) userGroupId else localUserGroupId,
                createFetchCallback(isFestival)
            )
        }

        /**
         * Caches the response before anyone is notified, under a separate SPUtils key for each
         * mode. This lets loadPromoteData and onPromoteLoaded read it back. A festival response is
         * cached only if its endTime is still in the future; a missing endTime counts as 0 and is
         * never cached. A normal response is cached unconditionally, so a null response is stored
         * as Gson's "null" text.
         */
        private fun createFetchCallback(isFestival: Boolean) = object : ApiRequests.ResponseCallback<PromoteResp> {
            override fun onSuccessed(resp: PromoteResp?) {
                // 活动已结束的节日数据不缓存
                if (isFestival) {
                    if ((resp?.data?.endTime ?: 0L) > System.currentTimeMillis()) {
                        SPUtils.getInstance().put("cache_festival_discount_data", GsonProvider.getGson().toJson(resp))
                    }
                } else {
                    SPUtils.getInstance().put("cache_discount_data", GsonProvider.getGson().toJson(resp))
                }
                // Reads the callback at delivery time and then clears it, so any other request
                // still in flight finds no callback and only updates the cache.
                callback?.onSuccess(resp)
                pendingCallback = null
            }

            // Nothing is written to the cache on failure, so the page's error handler falls back
            // to the data it read from the cache before making the request.
            override fun onFailure(message: String?) {
                callback?.error(message)
                pendingCallback = null
            }
        }

        /**
         * Read-only view of pendingCallback; only this class can install or clear it.
         */
        val callback: PromoteCallback?
            get() = pendingCallback

        /**
         * Contract between the static fetch callback and a page: exactly one of the two methods is
         * called per delivered response, with the raw response or the error message.
         */
        interface PromoteCallback {
            fun onSuccess(resp: PromoteResp?)
            fun error(message: String?)
        }
    }


    /**
     * While true, onBackInvoke ignores back presses; handleSubscribeEvent resets it to false on
     * every subscription event.
     */
    private var skipBackInvoke = false
    /**
     * Set by cancelPay and cleared only in onDestroy. After the retention dialog has been opened
     * once, later back presses skip it and go straight to the base back handling.
     */
    private var cancelPayInProgress = false
    /**
     * Assigned in onCreate before anything else runs; sessionReceiver checks isInitialized because
     * a session change could arrive earlier.
     */
    lateinit var mBinding: ActivityPreferentialSubscribeBBinding
    private lateinit var progressDialog: FotorProgressDialog
    /**
     * Obtained in onCreate; its productsData stream feeds handlePriceData, and it performs product
     * queries and plain subscription purchases.
     */
    private lateinit var viewModel: Store2ProViewModel
    /**
     * Current promotion product. onPromoteLoaded replaces it and handlePriceData fills its store
     * price fields, which is why several methods use !! after checking it earlier.
     */
    private var product: Store2Product? = null
    /**
     * Payload of the latest applied promotion response; supplies subscribeStatus, subType, title,
     * colours and the templates used for video.
     */
    private var promoteData: PromoteData? = null
    /**
     * Response parsed from the cache at the end of onPromoteLoaded; its productInfo is compared
     * with the next response to skip re-rendering identical data.
     */
    private var promoteResp: PromoteResp? = null
    private var isFestival: Boolean = false
    /**
     * Becomes visible only after the 1500 ms delay set in initView; onBackPressed2 ignores back
     * until then.
     */
    private var closeButton: ImageView? = null
    private var bannerView: ImageView? = null
    private var desTitleView: LinearGradientTextView? = null
    private var subBuyTextView: TextView? = null
    private var saleTag: ProTagView? = null // 折扣标记
    private var originalPriceView: TextView? = null
    private var originalPriceDeleteView: View? = null
    private var originalPriceUnitView: TextView? = null
    private var buyTextView: TextView? = null
    private var serviceView: TextView? = null
    private var privacyView: TextView? = null
    private var restoreView: TextView? = null
    private var loadingLayout: LinearLayout? = null
    private var errorView: View? = null
    /**
     * Cancelled and cleared in onDestroy if it has been set.
     */
    private var countDownTimer: CountDownTimer? = null

    private val oneSecondMillis = 1000L
    /**
     * 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms.
     */
    private val threeDayMillis = oneSecondMillis * 60 * 60 * 24 * 3L
    /**
     * Banner images are loaded with the disk cache turned off.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) as RequestOptions
    /**
     * The first onResume follows onCreate, where onPromoteLoaded already registers the countdown
     * listener, so only later resumes register it again.
     */
    private var isFirstResume = true
    private var endTime: Long? = 0
    private var isAigc = false
    /**
     * Set from the store price in handlePriceData, together with the product's own googlePrice.
     */
    private var googlePrice: Double = 0.0
    private var userGroupId: String = ""
    private var localUserGroupId = ""
    private var discountPosition: String = ""
    /**
     * Only change reasons 0, 1 and 5 refresh the login header; all other reasons are ignored.
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private val sessionReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeReason: Int) {
            if (changeReason == 0
                || changeReason == 1
                || changeReason == 5
            ) {
                // The receiver may fire before onCreate assigns mBinding, and reading an
                // unassigned lateinit property would throw.
                if (!this@DisCountActivityB::mBinding.isInitialized) return
                UIUtils.refreshSubscribePageLoginLayout(this@DisCountActivityB, mBinding.loginLayout)
            }
        }
    }

    /**
     * Stays "--" until handlePriceData finds the original annual plan key in the store data.
     */
    private var defaultPrice: String = "--" // Google 默认展示价格
    /**
     * Set only by the video's prepared listener; onResume and onPause start or pause the video
     * only after it is prepared.
     */
    private var videoPrepared = false
    /**
     * Remembers the URL last handed to the video view so setupVideoBanner skips repeat refreshes
     * with the same URL.
     */
    private var currentVideoUrl: String = ""
    /**
     * Created on first use by getProxyCache and shut down in onDestroy.
     */
    private var proxyCache: HttpProxyCacheServer? = null
    /**
     * Set to true once applyLottieBanner has found a usable animation URL and started playing it.
     */
    private var hasLottie = false
    private var tracker: ob2? = null

    /**
     * Set once cancelPay has run and never reset here; onResume copies it into
     * SubscribeDialogUtils.abTestEnabled.
     */
    private var cancelled = false
    /**
     * Starts the before/after comparison animation; refreshPromoteUi posts this 500 ms after it
     * hands the bitmaps to the view.
     */
    private fun playEffectPreview() {
        mBinding.effectPreview.playAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content first, because initView looks views up
        // with findViewById and through mBinding.
        val binding = ActivityPreferentialSubscribeBBinding.inflate(layoutInflater)
        mBinding = binding
        setContentView(mBinding.root)
        discountPosition = intent.getStringExtra("value_discount_position") ?: ""
        isAigc = intent.getBooleanExtra("extra_type_aigc", false)
        // Casting the application context throws ClassCastException if the application object does
        // not implement xa2.
        tracker = (applicationContext as xa2).p()
        tracker?.l(discountPosition)
        // The view model is scoped to this activity, so it survives configuration changes but not
        // finish().
        viewModel = ViewModelProviders.of(this).get(DisCountBViewModel::class.java)
        progressDialog = FotorProgressDialog(this)
        // Both registrations are undone in onDestroy. They let SubscriptionManager call cancelPay
        // and the loading and toast methods below.
        SubscriptionManager.getInstance().addStateListener(this)
        SubscriptionManager.getInstance().addUiProvider(this)
        isFestival = intent.getBooleanExtra("discount_is_festival", false)
        userGroupId = intent.getStringExtra("discount_value_user_groupId") ?: ""
        localUserGroupId = intent.getStringExtra("discount_value_local_user_groupId") ?: ""
        // Records today's day of the year (1 to 366) as the last day a subscribe page was opened.
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        SPUtils.getInstance().put("last_open_subscribe_page", dayOfYear)
        // Registers for @Subscriber events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // initView must run before loadPromoteData, which shows loadingLayout and sets errorView,
        // both of which initView looks up.
        initView()
        loadPromoteData()
        // Clears the retention dialog state so a dialog left over from another page does not block
        // cancelPay or onBackPressed2.
        SubCancelDialogManager.instance.resetDialogState()
        SubscriptionManager.getInstance().refreshState()
        AnalyticsHub.dispatch("subscribe_view_show_normal", null)
        sessionReceiver.register(baseContext)
    }

    /**
     * Walks the store's price entries. The original annual plan key sets defaultPrice. The entry
     * whose key equals the product id copies currency into money, price into googlePrice, period
     * into free, title into the currency code field, description into introductoryMoney and
     * originalPrice into introductoryPrice. It then re-renders so placeholders show real prices.
     * An exception aborts the rest of the loop and is only printed. A null product matches no
     * entry.
     */
    private fun handlePriceData(listBaseData: BaseData<List<ProductInfo>>?) {
        try {
            // Empty or missing data leaves the product untouched, so prices keep showing "--".
            if (listBaseData?.data != null && listBaseData.data?.isNotEmpty() == true) {
                listBaseData.data?.forEach { e ->
                    if (e.key == "android.fotor.subscribe.pro.annualplan.original") {
                        // 匹配默认的key
                        defaultPrice = e.currency
                    } else if (e.key == product?.productId) {
                        // 匹配到当前商品
                        product!!.free = e.period
                        product!!.money = e.currency
                        product!!.googlePrice = e.price
                        product!!.price_currency_code = e.title
                        googlePrice = e.price
                        product!!.introductoryMoney = e.description
                        product!!.introductoryPrice = e.originalPrice
                        // Re-rendering is needed because formatPriceText and handlerPriceDesc show
                        // "--" while googlePrice is 0.
                        refreshPromoteUi()
                        // Builds a one-item JSON array for the tracker. The plan price is the
                        // introductory money when present, otherwise the normal money. The
                        // promotional value is "general_" plus localUserGroupId, for example
                        // "general_" on its own when the local group id is empty.
                        val array = JSONArray()
                        val obj = JSONObject()
                        obj.put("name", product!!.productId)
                        obj.put(
                            "plan_acutual_price",
                            if (TextUtils.isEmpty(product!!.introductoryMoney)) product!!.money else product!!.introductoryMoney,
                        )
                        val promotionValue = "general" + "_" + localUserGroupId
                        obj.put("promotional", promotionValue)
                        array.put(obj)
                        tracker?.i(array)
                        Log.d(
                            "DisCountActivity", "setPrice() called with: listBaseData = [$e]"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by SubscriptionManager and by onBackPressed2 to open the retention dialog instead of
     * leaving. The guard makes it open only once per page instance. Dialog type 7 is used for Pro
     * Plus products, 3 for festival promotions and 0 otherwise; for example, a festival Pro
     * product gets 3. If the user chooses to buy, the normal purchase path runs.
     */
    override fun cancelPay() {
        // 标记页面是否被中断
        if (!cancelled) {
            // Once set, onResume passes this flag on to SubscribeDialogUtils.
            cancelled = true
        }
        // 防连点
        if (cancelPayInProgress) return
        cancelPayInProgress = true
        val dialogType = if (product?.isProPlus == true) 7 else if (isFestival) 3 else 0
        SubCancelDialogManager.instance.showRedeemDialogWithOptions(
            dialogType,
            false,
            product?.isProPlus ?: false,
            product?.isFreeTrail ?: false,
            supportFragmentManager,
            promoteData?.productInfo?.productId ?: ""
        ) { _, purchase ->
            if (purchase) {
                startPurchase()
            }
        }
    }

    /**
     * 内部处理支付事件，dialog 里面支付
     */
    private fun startPurchase() {
        if (product == null) return
        tracker?.l(discountPosition)
        tracker?.h(product?.productId, "general" + "_" + localUserGroupId)
        tracker?.m(
            product?.productId, product?.price,
            product?.price,
            product?.isFreeTrail ?: false,
            "general" + "_" + localUserGroupId
        )
        if (!NetworkManager.getInstance().isConnected()) {
            SubscriptionManager.getInstance().showToastByCode2(this, "1000")
            return
        }
        // Without subscribeStatus, which comes from a loaded promotion, the purchase stops
        // quietly, because isOnceSubscription could not tell which flow to use.
        if (promoteData?.subscribeStatus == null) return
        SubscriptionManager.getInstance().setSilentMode(true)
        // A one-time product goes straight to SubscriptionManager.startPurchase. A subscription is
        // bought through startSubscribeFlow with mode 5 when another subscription with status 1
        // and a different product id exists. Otherwise the view model makes the purchase.
        if (isOnceSubscription()) {
            SubscriptionManager.getInstance().startPurchase(this, product?.productId)
        } else {
            // 已有其他生效中的订阅时走升级流程
            if (!SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.productId.isNullOrEmpty()
                && SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.status == 1
                && SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.productId != product?.productId
            ) {
                SubscriptionManager.getInstance().startSubscribeFlow(
                    this,
                    product?.productId,
                    5,
                    false
                )
            } else {
                // 购买订阅商品
                viewModel.purchaseProduct(this, product?.productId, false)
            }
        }
    }

    /**
     * 处理登录之后的变化数据
     */
    private fun handleLoginSuccess() {
        UIUtils.refreshSubscribePageLoginLayout(this, mBinding.loginLayout)
        if (SubscriptionManager.getInstance().isProUser) {
            SubscriptionManager.getInstance().refreshAfterPurchase()
        }

        if (SubscriptionManager.getInstance().isProUser) {
            SubscriptionManager.getInstance().setDialogShown(true)
            finish()
            overridePendingTransition(0, 0)
        } else {
            // 还是普通用户，提示登录成功
            ToastUtils2.showLongResource(R.string.subscribe_login_success)
        }
    }

    /**
     * The cached response is parsed first; a parse error gives null. An expired festival cache
     * only nulls json, while data keeps the parsed object. Only festival mode renders the cache at
     * once. Normal mode shows the loading layout, if reload is true, and waits for the network.
     * The callback is installed before the request so the response finds it.
     */
    private fun loadPromoteData(reload: Boolean = true) {
        // 请求促销信息，节日促销优先使用未过期的缓存
        var json: String? =
            SPUtils.getInstance().getString(if (isFestival) "cache_festival_discount_data" else "cache_discount_data")
        val data = try {
            GsonProvider.getGson().fromJson(json, PromoteResp::class.java)
        } catch (ignore: Exception) {
            null
        }
        if (isFestival) {
            val endTime = data?.data?.endTime ?: 0L
            // Example: a cached festival promotion whose endTime is one second in the past sets
            // json to null, so validFestival is false and the page waits for the network.
            if (endTime < System.currentTimeMillis()) {
                json = null
            }
        }
        val validFestival = !json.isNullOrEmpty() && isFestival
        if (validFestival) {
            onPromoteLoaded(data)
        } else if (reload) {
            loadingLayout?.visibility = View.VISIBLE
        }
        // Replaces any callback from an earlier request, including one from another page of this
        // class.
        pendingCallback = object : PromoteCallback {
            override fun onSuccess(resp: PromoteResp?) {
                onPromoteLoaded(resp)
                tracker?.n(discountPosition, "general" + "_" + localUserGroupId)
                loadingLayout?.visibility = View.GONE
            }

            override fun error(message: String?) {
                // On error the page falls back to data, the object parsed from the cache at the
                // start of this call, which is null when nothing was cached. A null response leads
                // onPromoteLoaded to show the error view.
                onPromoteLoaded(data)
                loadingLayout?.visibility = View.GONE
                // For an expired login, a missing session or a guest session triggers a guest
                // login followed by a full reload. A real account session is handed to
                // LoginHelper.sessionExpired.
                if (ResponseCodes.isLoginExpired(message)) {
                    if (Session.getActiveSession() == null || Session.getActiveSession().accessToken == null
                        || Session.getActiveSession().accessToken.isTouristToken
                    ) {
                        SubscriptionManager.getInstance()
                            .loginTouristThen(this@DisCountActivityB) { loadPromoteData() }
                    } else {
                        LoginHelper.sessionExpired(
                            this@DisCountActivityB, Session.getActiveSession(),
                            Session.tryToGetAccessToken()
                        )
                    }
                }
            }
        }
        // Fires the network request even when a festival cache was already rendered, so fresh data
        // can replace it.
        requestDiscount(isFestival, userGroupId, localUserGroupId)
    }

    /**
     * The countdown is registered whenever data is present, before the unchanged check, so it runs
     * again even if rendering is skipped. The early return uses the equals of productInfo against
     * the last cached response. Success hides the error view; failure shows it with a retry link.
     * Then the product is replaced, the price query is made, the new cache is read back and the
     * page is redrawn.
     */
    private fun onPromoteLoaded(resp: PromoteResp?) {
        promoteData = resp?.data
        if (promoteData != null) {
            // 优先使用本地的 groupId，没有的时候用登录之后的
            val originGroupId = if (localUserGroupId.isEmpty()) userGroupId else localUserGroupId
            DiscountCountDownHelper.newInstance.disCountType = (if (isFestival) 2 else 1)
            DiscountCountDownHelper.newInstance.registerListener(this, originGroupId, true)
        }
        val productInfo = resp?.data?.productInfo
        // Both productInfo values must be non-null and equal to skip. The first call always
        // proceeds because promoteResp is still null.
        if (productInfo != null && productInfo == promoteResp?.data?.productInfo) {
            Log.d("DisCountActivity", "updateData() 数据源没有更新。不做刷新")
            return
        }
        if (resp?.isSuccess == true) {
            errorView?.visibility = View.GONE
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.findViewById<TextView?>(R.id.fotor_store2_error_retry)
                ?.setOnClickListener {
                    loadPromoteData()
                }
            loadingLayout?.visibility = View.GONE
        }
        val data = resp?.data
        if (data != null) {
            // This uses the product held before the assignment below; refreshPromoteUi later sets
            // desTitleView's text again through handlerPriceDesc.
            desTitleView?.text = formatPriceText(product, data.body)
            product = data.productInfo
            // These two product ids are reported to the retention dialog manager as shown.
            if (product?.productId == "fotor.subscribe.pro.annualplan.regular2.promotional") {
                SubCancelDialogManager.instance.markDiscount6Showed()
            }
            if (product?.productId == "fotor.subscribe.pro.annualplan.special1") {
                SubCancelDialogManager.instance.markDiscount8Showed()
            }
            endTime = data.endTime
            // The price query results come back asynchronously through viewModel.productsData and
            // reach handlePriceData.
            if (isOnceSubscription()) {
                // 一次性购买商品
                viewModel.queryProductsStatus(
                    listOfNotNull(
                        product
                    )
                )
            } else {
                // 订阅商品
                viewModel.queryProductDetails(
                    listOfNotNull(
                        product
                    )
                )
            }
        }
        // 记录缓存中的数据，用于判断下次返回的数据是否有变化
        val json = if (isFestival) SPUtils.getInstance().getString("cache_festival_discount_data")
        else SPUtils.getInstance().getString("cache_discount_data")
        // The fetch callback writes the cache before calling onSuccess, so after a network success
        // this holds the response just applied and serves as the baseline for the next comparison.
        promoteResp = try {
            GsonProvider.getGson().fromJson(json, PromoteResp::class.java)
        } catch (ignore: Exception) {
            null
        }
        // 刷新界面UI
        refreshPromoteUi()
    }

    /**
     * Only the first product template is used. The colour theme depends on whether the product is
     * Pro Plus. The banner comes from a prepared bitmap, a comparison preview or the template
     * image URL. Sale tag, price texts and button text are filled in, and the layout is switched
     * for the special subtype. The video, Lottie, compact and test B steps after the let block run
     * even when there is no product or template.
     */
    private fun refreshPromoteUi() {
        if (product != null && !product?.subscribeProductTemplates.isNullOrEmpty()) {
            product?.subscribeProductTemplates?.get(0)?.let { template ->
                if (product?.isProPlus == true) {
                    // Pro Plus uses a pink-to-purple gradient on the title, price, countdown and
                    // button; other plans use a yellow-to-orange one and a fixed button drawable.
                    val startColor = Color.parseColor("#FC1665")
                    val endColor = Color.parseColor("#7F00FC")
                    desTitleView?.setGradient(startColor, endColor)
                    mBinding.fotorPro.setGradient(startColor, endColor)
                    mBinding.viewCountdownLayout.setGradientColors(startColor, endColor)
                    // Pro 按钮的样式
                    mBinding.layoutSubscribe.setBtnBackground(createButtonBackground(intArrayOf(startColor, endColor)))
                } else {
                    val startColor = Color.parseColor("#FFFFD25E")
                    val endColor = Color.parseColor("#FFFF6812")
                    desTitleView?.setGradient(startColor, endColor)
                    mBinding.fotorPro.setGradient(startColor, endColor)
                    mBinding.viewCountdownLayout.setGradientColors(startColor, endColor)
                    mBinding.layoutSubscribe.setBtnBackground(R.drawable.pro_subscribe_button_discount)
                }

                // 更新顶部背景
                if (bannerView != null) {
                    if (FOSubscribeHelper.subscribeTopBitmap != null) {
                        // The comparison needs both the processed and the original top bitmap; the
                        // second is dereferenced with !!. Playback starts 500 ms after the bitmaps
                        // are set.
                        if (FOSubscribeHelper.showComparison()) {
                            mBinding.effectPreview.let {
                                it.drawText = false
                                it.visibility = View.VISIBLE
                                it.setBitmaps(
                                    FOSubscribeHelper.subscribeTopBitmap!!,
                                    FOSubscribeHelper.subscribeOriginTopBitmap!!
                                )
                                it.postDelayed({ playEffectPreview() }, 500)
                            }
                        } else {
                            bannerView?.setImageBitmap(FOSubscribeHelper.subscribeTopBitmap)
                        }
                    } else {
                        // 获取顶部图片的内容
                        val imgUrl = template.imgUrl
                        if (imgUrl != null) {
                            // let is inline, so this return leaves refreshPromoteUi entirely and
                            // skips the video, Lottie and layout steps, avoiding a Glide load on a
                            // destroyed activity.
                            if (isDestroyed || isFinishing) {
                                return
                            }
                            Glide.with(this).load(imgUrl)
                                .apply(requestOptions)
                                .into(bannerView!!)
                        }
                    }
                }
                // The tag shows only with a non-empty title and not on the avatar page.
                // Color.parseColor throws IllegalArgumentException for an unknown colour string,
                // and nothing here catches it.
                if (promoteData != null && !promoteData?.title.isNullOrEmpty() && !isAvatarPage()) {
                    if (!promoteData?.titleColor.isNullOrEmpty()) {
                        saleTag?.setFrameColor(Color.parseColor(promoteData!!.titleColor))
                    }
                    saleTag?.setText(promoteData!!.title!!)
                    saleTag?.visibility = View.VISIBLE
                } else {
                    saleTag?.visibility = View.GONE
                }

                // 解析描述文案
                desTitleView?.text = product!!.handlerPriceDesc(product, promoteData?.body)

                // The special subtype replaces the original price with a sentence naming next
                // month and a "{p1}" placeholder, with line breaks removed, and hides the unit and
                // strike-through views.
                if (isSpecialSubType()) {
                    val nextMonth = nextMonth(System.currentTimeMillis())
                    val info = getString(SdkR.string.subscribe_key_5, nextMonth, "{p1}")
                    val subscribeInfo = info.replace("\n", "")
                    originalPriceView?.text = product!!.handlerPriceDesc(product, subscribeInfo)
                    originalPriceUnitView?.visibility = View.GONE
                    originalPriceDeleteView?.visibility = View.GONE
                } else {
                    // 价格文案：第一个 } 之前为价格占位符，之后为单位文案
                    template.priceText?.let { priceText ->
                        val index = priceText.indexOf("}")
                        if (index > 0) {
                            val subPriceText = priceText.substring(0, index + 1)
                            val price = product!!.handlerPriceDesc(
                                product,
                                subPriceText,
                            )
                            originalPriceView?.text = product!!.handlerPriceDesc(product, price)
                            // The strike-through line is shown only when a real price replaced the
                            // placeholder, that is, when the result is not "--".
                            originalPriceDeleteView?.visibility =
                                if (price != "--") View.VISIBLE else View.GONE
                            originalPriceUnitView?.text = priceText.substring(index + 1, priceText.length)
                        } else {
                            originalPriceView?.text = "--"
                            originalPriceUnitView?.text = getString(R.string.diacount_origin_price_format)
                            originalPriceView?.visibility = View.GONE
                            originalPriceUnitView?.visibility = View.GONE
                            originalPriceDeleteView?.visibility = View.GONE
                        }
                    }
                }
                mBinding.layoutSubscribe.setCountDownBackgroundUrl(promoteData?.imgCountDown)
                if (isSpecialSubType()) {
                    buyTextView?.text = getString(R.string.subscribe_key_6)
                } else {
                    val productName = product!!.handlerPriceDesc(product, template.buttonText)
                    buyTextView?.text = productName
                }
                val priceDesc = product!!.handlerPriceDesc(product, template.priceDesc)
                if (isAvatarPage()) {
                    mBinding.moreSubscription.visibility = View.GONE
                } else {
                    subBuyTextView?.visibility = if (priceDesc.isNotEmpty()) View.VISIBLE else View.GONE
                    subBuyTextView?.text = priceDesc
                }
                subBuyTextView?.visibility = View.GONE
                // The special subtype uses the free-trial layout; other subtypes show the monthly
                // or Pro Plus price line instead.
                if (isSpecialSubType()) {
                    applyFreeTrialLayout()
                } else {
                    updateProPriceText(product!!.money, product!!.isProPlus)
                }

                // 更新订阅样式
                applyButtonStyle(template)
                // Called on each refresh, so the countdown-finished state is checked again after
                // new data arrives.
                observeCountdownFinish()

                applyAvatarLayout()
            }
        }
        // Runs after the template block, so video and Lottie banners replace whatever banner image
        // was set above.
        setupVideoBanner()
        applyLottieBanner()
        // 替换布局样式
        if (isOnceSubscription()) {
            applyCompactLayout()
        }
        applyTestBLayout()
    }

    /**
     * Applies only when remote config enables the test B UI and the promotion is not the special
     * subtype. It hides the default header, tag, price row and old countdown and shows the test B
     * backgrounds and countdown. It re-anchors the title, rewrites the button texts from the
     * template and plays a bounce before starting the button animation.
     */
    private fun applyTestBLayout() {
        if (isTestBVariant()) {
            mBinding.saleDiscountPercent.visibility = View.GONE
            mBinding.subTitle.visibility = View.GONE
            mBinding.close.setImageResource(R.drawable.ic_discount_subscription_close_ui_b)
            mBinding.close.layoutParams = (mBinding.close.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = dp(12F)
                topMargin = dp(16F)
            }
            mBinding.loginLayout.root.layoutParams =
                (mBinding.loginLayout.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Adds the top inset from insetsRect to 24 dp so the login header clears the
                    // status bar.
                    topMargin = ((dp(24) + insetsRect.top).toInt())
                }
            mBinding.fotorPro.isGone = true
            mBinding.lottieFram.isGone = true
            // The full background is kept only when a prepared top bitmap exists.
            mBinding.rootViewBg.isGone = FOSubscribeHelper.subscribeTopBitmap == null
            mBinding.originalPriceContainer.visibility = View.GONE
            mBinding.viewCountdownLayout.visibility = View.GONE
            mBinding.layoutTestBCountDown.visibility = View.VISIBLE
            mBinding.bgUiTestB.isGone = false
            mBinding.maskBgUiTestBProduct.isGone = false
            mBinding.maskBgUiTestB.isGone = false
            mBinding.desTitle.typeface = Typeface.DEFAULT_BOLD

            mBinding.desTitle.layoutParams = (mBinding.desTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomToTop = mBinding.layoutTestBCountDown.id
                this.bottomMargin = dp(10F)
            }
            // A null product or a missing button text yields null, and the button keeps the text
            // set earlier.
            val productName = formatPriceText(product, product?.subscribeProductTemplates?.getOrNull(0)?.buttonText)
            if (productName != null) {
                mBinding.layoutSubscribe.setBuyText(productName)
                mBinding.layoutSubscribe.binding.buyText.typeface = Typeface.DEFAULT_BOLD
                mBinding.layoutSubscribe.setSubBuyTextColor(Color.WHITE)
            }
            val productPrice = formatPriceText(product, product?.subscribeProductTemplates?.getOrNull(0)?.priceText)
            mBinding.layoutSubscribe.setBuySubText(productPrice, true)
            mBinding.layoutSubscribe.setSubBuyTextAlpha(0.8F)
            val isProPlus = product?.isProPlus == true
            // Pro Plus keeps the style 2 button; other plans get the discount button plus
            // Pro-styled countdown assets.
            if (isProPlus) {
                mBinding.layoutSubscribe.setBtnBackground(R.drawable.ripple_promote_subscribe_btn_style2)
            } else {
                mBinding.layoutSubscribe.setBtnBackground(R.drawable.pro_subscribe_button_discount)
                mBinding.layoutTestBCountDown.let {
                    with(it.binding) {
                        root.setBackgroundResource(R.drawable.bg_countdown_pro)
                        topIcon.setImageResource(R.drawable.ic_discount_subscription_pro_mark)
                    }
                }
            }
            val x = mBinding.layoutSubscribe.binding.root
            // The six scale values are spaced evenly over 2000 ms, so each of the five steps lasts
            // 400 ms, for example 1.0 shrinking to 0.9 in the first 400 ms. X and Y run together.
            val scaleX = ObjectAnimator.ofFloat(x, View.SCALE_X, 1.0f, 0.9f, 1.08f, 0.9f, 1.04f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(x, View.SCALE_Y, 1.0f, 0.9f, 1.08f, 0.9f, 1.04f, 1.0f)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 2000L
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 缩放动画结束后播放按钮上的 Lottie 动画
                    mBinding.layoutSubscribe.binding.lottieViewUiTestB.let {
                        // Clips the button animation to a rounded rectangle with a 60 px corner
                        // radius so it matches the button shape.
                        it.clipToOutline = true
                        it.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View?, outline: Outline?) {
                                outline?.setRoundRect(Rect(0, 0, view?.width ?: 0, view?.height ?: 0), 60F)
                            }
                        }

                        it.setFailureListener { throwable ->
                            LogUtils.d(
                                "DisCountActivity", "handleLottiePage() called $throwable"
                            )
                        }
                        it.isGone = false
                        it.repeatCount = ValueAnimator.INFINITE
                        // The animation JSON and its image folder must come from the same plan
                        // folder, or the frames would reference missing images.
                        it.setAnimation(if (isProPlus) "lottie/discount_subscribe_button_anim_plus/data.json" else "lottie/discount_subscribe_button_anim_pro/data.json")
                        it.imageAssetsFolder = if (isProPlus) "lottie/discount_subscribe_button_anim_plus/images" else "lottie/discount_subscribe_button_anim_pro/images"

                        it.playAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animatorSet.start()
        }
    }

    /**
     * Chooses the subtitle text. An empty string is used while the store price is 0 or unknown.
     * The introductory money is used when present, and otherwise the regular money, in which case
     * the original-price row is also hidden. It then turns the page into the trial layout, with a
     * single-line button, a 1 dp spacer and a taller 375:615 banner and video.
     */
    private fun applyFreeTrialLayout() {
        val productName = product!!.run {
            when {
                // Inside product!!.run the product is the receiver, so googlePrice here is the
                // product's field; handlePriceData sets it to the same value as the activity
                // field.
                googlePrice <= 0 -> ""

                !introductoryMoney.isNullOrEmpty() ->
                    getString(
                        R.string.subscribe_key_13,
                        product!!.introductoryMoney ?: "--"
                    )

                else -> {
                    mBinding.originalPriceContainer.visibility = View.GONE
                    getString(R.string.subscribe_key_12, product!!.money)
                }
            }
        }
        // 免费试用加上提示
        mBinding.subTitle.visibility =
            if (!promoteData?.subTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        mBinding.subTitle.text = productName
        mBinding.layoutSubscribe.setBtnBackground(R.drawable.ripple_promote_subscribe_btn_style2)
        mBinding.desTitle.visibility = View.GONE
        mBinding.freeOrginalPrice.maxLines = Int.MAX_VALUE
        mBinding.freeOrginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        mBinding.originalPriceUnit.visibility = View.GONE
        mBinding.freeOriginalPriceDelete.visibility = View.GONE
        mBinding.saleDiscountPercent.setTextMaxLines(1)
        buyTextView?.maxLines = 1
        subBuyTextView?.maxLines = 1
        desTitleView?.visibility = View.GONE
        // Reducing the spacer to 1 dp pulls the price row up, since the title above it is hidden.
        val params = mBinding.spaceView.layoutParams
        params.height = SizeUtils.dp2px(1f)
        mBinding.spaceView.layoutParams = params
        val marginParam =
            mBinding.originalPriceContainer.layoutParams as ViewGroup.MarginLayoutParams
        marginParam.bottomMargin = dp(12f)
        mBinding.originalPriceContainer.layoutParams = marginParam
        mBinding.fotorPro.isGone = true

        // 添加试用模式的背景变化
        mBinding.bannerImage.layoutParams =
            (mBinding.bannerImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 375:615 is width to height, so on a 375 dp wide screen the banner is 615 dp
                // tall.
                dimensionRatio = "375:615"
            }
        mBinding.mVideoView.layoutParams =
            (mBinding.mVideoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "375:615"
            }
        mBinding.rootViewBg.setBackgroundResource(R.drawable.bg_subscribe_discount_style2)
        mBinding.freeOriginalPriceDelete.visibility = View.GONE
    }

    /**
     * Turns an annual price into a monthly one by dividing by 12 and truncating to two decimals.
     * Example: 59.99 / 12 = 4.99916…, which gives "4.99", then "$4.99" when the currency code goes
     * in front or "4.99$" when it goes after. A price of 0 or less gives "--". The DecimalFormat
     * uses the default locale's decimal separator.
     */
    private fun formatMonthlyPrice(product: Store2Product): String {
        val format = if (product.googlePrice > 0) {
            val df = DecimalFormat("#.##").apply { // 设置为保留两位小数
                roundingMode = RoundingMode.DOWN // 设置取整模式
            }
            val formatPrice = df.format(product.googlePrice / 12)
            if (product.moneyCodeFront()) {
                String.format(
                    Locale.ENGLISH, "%s%s",
                    product.moneyCode,
                    formatPrice
                )
            } else {
                String.format(
                    Locale.ENGLISH, "%s%s",
                    formatPrice,
                    product.moneyCode
                )
            }
        } else {
            "--"
        }
        return format
    }

    // 应用按钮的渐变色
    private fun applyButtonStyle(template: Store2Product.Templates) {
        // Templates that are not synced and not the special subtype take colours from the
        // template; all others take them from FOSubscribeHelper. Colours are comma-separated. Two
        // or more give a gradient from the first to the last, so "#F00,#0F0,#00F" fades from red
        // to blue. One non-empty colour gives a solid fill. A bad colour string throws inside the
        // try, and the button keeps its previous background.
        try {
            // 模板有背景颜色定义，直接用
            if (!template.sync && !isSpecialSubType()) {
                if (!template.buttonStyleColor.isNullOrEmpty()) {
                    // 获取到颜色，然后替换到背景里面
                    val colorArray = template.buttonStyleColor?.split(",")
                    val shape = AppCompatResources.getDrawable(
                        this,
                        R.drawable.shape_free_trail
                    )
                    if (shape is GradientDrawable && !colorArray.isNullOrEmpty()) {
                        if (colorArray.size > 1) {
                            mBinding.layoutSubscribe.setBtnBackground(
                                createButtonBackground(
                                    intArrayOf(
                                        Color.parseColor(
                                            colorArray[0]
                                        ), Color.parseColor(colorArray.last())
                                    )
                                )
                            )
                        } else if (colorArray[0].isNotEmpty()) {
                            mBinding.layoutSubscribe.setBtnBackground(
                                createButtonBackground(
                                    intArrayOf(
                                        Color.parseColor(
                                            colorArray[0],
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
                // 更新按钮文字颜色
                if (!template.buttonTextStyleColor.isNullOrEmpty() && !isTestBVariant()) {
                    buyTextView?.apply {
                        setTextColor(Color.parseColor(template.buttonTextStyleColor))
                    }
                }
            } else {
                // 兜底颜色
                val helper = FOSubscribeHelper
                if (!helper.officialColor.isNullOrEmpty() && !isTestBVariant()) {
                    buyTextView?.setTextColor(Color.parseColor(helper.officialColor))
                }
                if (!helper.buttonColor.isNullOrEmpty()) {
                    // 获取到颜色，然后替换到背景里面
                    val colorArray = helper.buttonColor?.split(",")
                    val shape = AppCompatResources.getDrawable(
                        this,
                        R.drawable.shape_free_trail
                    )
                    if (shape is GradientDrawable && !colorArray.isNullOrEmpty()) {
                        if (colorArray.size > 1) {
                            mBinding.layoutSubscribe.setBtnBackground(
                                createButtonBackground(
                                    intArrayOf(
                                        Color.parseColor(
                                            colorArray[0],
                                        ), Color.parseColor(colorArray.last())
                                    )
                                )
                            )
                        } else if (colorArray[0].isNotEmpty()) {
                            mBinding.layoutSubscribe.setBtnBackground(
                                createButtonBackground(
                                    intArrayOf(
                                        Color.parseColor(
                                            colorArray[0],
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Loads the shared button shape and fills it: one colour makes it solid, two make a gradient,
     * and any other count leaves the drawable's own colours unchanged.
     */
    private fun createButtonBackground(colorArray: IntArray): Drawable {
        val shape = getDrawable(
            R.drawable.shape_free_trail
        )!!
        if (shape is GradientDrawable) {
            // 渐变效果
            if (colorArray.size == 1) {
                shape.setColor(colorArray[0])
            } else if (colorArray.size == 2) {
                shape.setColors(colorArray)
            }
        }
        return shape
    }

    /**
     * Hides the countdown inside the button and sets the tip text on the separate countdown view.
     */
    private fun initCountdownTip() {
        mBinding.layoutSubscribe.showCountDown(false)
        mBinding.viewCountdownLayout.setCountdownTip(getString(R.string.subscribe_discount_countdown_tip))
    }

    // 倒计时结束，禁用购买按钮
    private fun showCountdownEnded() {
        // Disables the buy button. Test B greys the button to 60% alpha, stops its animation and
        // sets both countdown displays to zero. Other variants switch to a near-black button with
        // grey text and the "time ended" label.
        mBinding.viewCountdownLayout.visibility = View.GONE
        mBinding.layoutSubscribe.showCountDown(false)
        mBinding.layoutSubscribe.binding.layoutSubscribe.isEnabled = false
        if (isTestBVariant()) {
            buyTextView?.setTextColor(Color.parseColor("#ffffff"))
            mBinding.layoutSubscribe.binding.lottieViewUiTestB.isVisible = false
            mBinding.layoutTestBCountDown.setTime(0, 0, 0)
            mBinding.layoutTestBCountDown.setMillsTime(0L)
            mBinding.layoutSubscribe.alpha = .6F
        } else {
            buyTextView?.setTextColor(Color.parseColor("#333333"))
            val drawable = createButtonBackground(
                intArrayOf(
                    Color.parseColor(
                        "#141414"
                    )
                )
            )

            mBinding.layoutSubscribe.setBtnBackground(drawable)
            buyTextView?.text = getString(R.string.subscribe_time_end)
        }
    }

    /**
     * Both legal pages open in ServerWebActivity with the URL and title passed as extras.
     */
    private fun openTerms() {
        val url = WebUrls.getTermsOfServiceUrl()
        val intent = Intent(this, ServerWebActivity::class.java).apply {
            putExtra("url", url)
            putExtra(
                "title",
                getString(SdkR.string.string_terms_of_service)
            )
        }
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, ServerWebActivity::class.java).apply {
            putExtra("url", WebUrls.getPrivacyPolicyUrl())
            putExtra(
                "title",
                getString(SdkR.string.string_privacy_policy)
            )
        }
        startActivity(intent)
    }

    /**
     * Called by EventBus for each subscription type event while this page is registered.
     */
    @Subscriber
    fun onSubcribeStateEventEvent(event: SubscribeTypeEvent) {
        handleSubscribeEvent(event)
    }

    /**
     * Ignored unless the user is now Pro. A page that is not at least STARTED just finishes. A PRO
     * result asks the main screen to handle the success and leaves this page open; SUPER_PRO and
     * RESTORE close it.
     */
    private fun handleSubscribeEvent(event: SubscribeTypeEvent) {
        this.skipBackInvoke = false
        if (!SubscriptionManager.getInstance().isProUser) {
            return
        }
        // 页面没有显示，直接关闭
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            finish()
            return
        }
        // 会员购买成功
        if (event.subscribeType == SubscribeType.PRO || event.subscribeType == SubscribeType.SUPER_PRO ||
            event.subscribeType == SubscribeType.RESTORE
        ) {
            when (event.subscribeType) {
                SubscribeType.PRO -> {
                    // 通知 Main 处理订阅成功
                    EventBus.getDefault().post(NotifyMainSubSuccessEvent(this))
                }

                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Copies the cancelled flag into SubscribeDialogUtils each time the page comes back. Playback
     * resumes only for a prepared video banner. From the second resume on, the countdown listener
     * is registered again with the same group id rule as onPromoteLoaded.
     */
    override fun onResume() {
        super.onResume()
        SubscribeDialogUtils.abTestEnabled = (cancelled)
        if (videoPrepared && isVideoType()) {
            mBinding.mVideoView.start()
        }
        if (!isFirstResume) {
            val originGroupId = if (localUserGroupId.isEmpty()) userGroupId else localUserGroupId
            DiscountCountDownHelper.newInstance.disCountType = (if (isFestival) 2 else 1)
            DiscountCountDownHelper.newInstance.registerListener(this, originGroupId, true)
        } else {
            isFirstResume = false
        }
    }

    /**
     * Pauses the video banner so it does not play in the background.
     */
    override fun onPause() {
        super.onPause()
        if (videoPrepared && isVideoType()) {
            mBinding.mVideoView.pause()
        }
    }

    /**
     * Undoes everything onCreate and loading set up: live data observers, SubscriptionManager
     * listeners, EventBus, the countdown listener and the session receiver. It also clears the
     * shared pendingCallback, so a late response does not reach this page. Static
     * FOSubscribeHelper banner data is cleared so a later page does not reuse it, and the video
     * proxy is shut down.
     */
    override fun onDestroy() {
        DiscountCountDownHelper.newInstance.countDownLiveData.removeObservers(this)
        DiscountCountDownHelper.newInstance.countDownMillsLiveData.removeObservers(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        SubscriptionManager.getInstance().removeUiProvider(this)
        EventBus.getDefault().unregister(this)
        // 上报退出
        AnalyticsHub.reportEvent("fotor_mobile\$close\$payment_dialog")
        pendingCallback = null
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        this.cancelPayInProgress = false
        DiscountCountDownHelper.newInstance.unregisterListener(this@DisCountActivityB)

        // 清空顶部资源
        FOSubscribeHelper.subscribeTopBitmap = null
        proxyCache?.shutdown()
        proxyCache = null
        FOSubscribeHelper.subscribePageLottieData = null

        SubCancelDialogManager.instance.resetDialogState()

        sessionReceiver.unRegister(baseContext)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "DisCountActivity",
            "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // A cancelled sign-in closes the page unless the request code is 999. A successful sign-in
        // reloads the promotion without showing the loading layout and then runs
        // handleLoginSuccess.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, object : LoginHelper.HandleCallback {
            override fun onResultCancel() {
                if (requestCode != 999) {
                    finish()
                }
            }

            override fun onResultOk() {
                loadPromoteData(false)
                handleLoginSuccess()
            }
        })
    }

    /**
     * Pull to refresh reloads the promotion with the loading layout shown.
     */
    override fun onRefresh() {
        loadPromoteData()
    }

    /**
     * Delegates to FOSubscribeHelper; the avatar page hides the sale tag and the
     * more-subscriptions link and shows the monthly price tip.
     */
    private fun isAvatarPage(): Boolean {
        return FOSubscribeHelper.isAvatarTypePage(this)
    }

    /**
     * Only logs; page updates come from the subscribe event handler and the price stream.
     */
    override fun onSubscribeStateChanged() {
        Log.d("DisCountActivity", "onSubscribeStateChanged() called")
    }

    /**
     * Does nothing until the close button is visible, 1500 ms after initView. Regular promo and
     * special products get the retention dialog once, and only if no such dialog is showing. Every
     * other case falls through to the base back handling.
     */
    private fun onBackPressed2() {
        // 关闭按钮还未显示时，不处理返回
        val closeVisible = closeButton?.visibility == View.VISIBLE
        if (closeVisible) {
            if (!cancelPayInProgress) {
                if (!SubCancelDialogManager.isDialogShowing) {
                    if (SubCancelDialogManager.instance
                            .isRegularPromoProductId(product?.productId ?: "")
                        || SubCancelDialogManager.instance
                            .isSpecialProductId(product?.productId ?: "")
                    ) {
                        cancelPay()
                        return
                    }
                }
            }
            super.onBackInvoke()
        }
    }

    /**
     * skipBackInvoke short-circuits all back handling while set.
     */
    override fun onBackInvoke() {
        if (skipBackInvoke) return
        onBackPressed2()
    }

    /**
     * Both countdown views get the three parts of the Triple from the shared helper. The
     * millisecond stream feeds only the test B countdown, and a null value there throws because of
     * !!.
     */
    private fun initObserver() {
        (DiscountCountDownHelper.newInstance.countDownLiveData).observe(this, {
            mBinding.viewCountdownLayout.setCountdownTime(it.first, it.second, it.third)
            mBinding.layoutTestBCountDown.setTime(it.first, it.second, it.third)
        })
        (DiscountCountDownHelper.newInstance.countDownMillsLiveData).observe(this, {
            mBinding.layoutTestBCountDown.setMillsTime(it!!)
        })
    }

    /**
     * Looks up views and wires clicks. The buy button uses a 600 ms debounce and the other links
     * use the default. The price observer closes the progress dialog, and the close button appears
     * after 1500 ms. Both onCreate and the countdown observers depend on these fields being set
     * first.
     */
    private fun initView() {
        saleTag = findViewById(R.id.sale_discount_percent)
        desTitleView = findViewById(R.id.des_title)
        originalPriceView = findViewById(R.id.free_orginal_price)
        originalPriceDeleteView = findViewById(R.id.free_original_price_delete)
        originalPriceUnitView = findViewById(R.id.original_price_unit)
        buyTextView = mBinding.layoutSubscribe.binding.buyText
        buyTextView?.setTextColor(Color.WHITE)
        subBuyTextView = mBinding.layoutSubscribe.binding.buySubText
        serviceView = findViewById(R.id.store2_user_service)
        privacyView = findViewById(R.id.store2_privacy_policy)
        restoreView = findViewById(R.id.tv_restore)
        loadingLayout = findViewById(R.id.loading_layout)
        errorView = (findViewById<View?>(R.id.error_content))?.apply {
            setBackgroundResource(R.color.close_101011)
        }

        mBinding.loginLayout.root.layoutParams =
            (mBinding.loginLayout.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Places the login header 7 dp below the status bar.
                topMargin = statusBarHeight + dp(7F)
            }

        mBinding.layoutSubscribe.setCountDownBackgroundResource(R.drawable.ic_subscription_countdown_bottom_bg_subscribe)

        mBinding.layoutSubscribe.setBtnBackground(R.drawable.pro_subscribe_button_discount)
        initObserver()
        mBinding.moreSubscription.setOnClickListener {
            tracker?.l(discountPosition)
            tracker?.o("more_sub")
            // Pro Plus products open FOSubscribeTestCAct with argument 4. Others jump to the
            // in-app more-subscriptions route with the aigc flag and the product id; a null
            // product puts the text "null" into the URL.
            if (product?.isProPlus == true) {
                FOSubscribeTestCAct.start(this@DisCountActivityB, 4)
                return@setOnClickListener
            }
            // 跳转普通订阅页
            val url = "fotor://moreSubscriptionLocal?extra_type_aigc=$isAigc&fromProductId=${product?.productId}"
            JumpHelper.jump(this, url)
        }

        if (isAvatarPage()) {
            mBinding.moreSubscription.isVisible = false
        } else {
            // Outside the avatar page, the product block keeps a 3 dp bottom margin above the
            // more-subscriptions link.
            mBinding.layoutProduct.layoutParams =
                (mBinding.layoutProduct.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dp(3F)
                }
        }

        UIUtils.refreshSubscribePageLoginLayout(this, mBinding.loginLayout)
        serviceView?.setOnClickListener {
            if (FastClickUtils.safeClick()) openTerms()
        }
        privacyView?.setOnClickListener {
            if (FastClickUtils.safeClick()) openPrivacyPolicy()
        }
        // Restore reports the click, asks SubscriptionManager to restore purchases and refreshes
        // the displayed state.
        restoreView?.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                AnalyticsHub.reportSingle("pro_sub_item_click", "item", "customer_service")
                tracker?.l(discountPosition)
                val promotionValue = "general" + "_" + localUserGroupId
                tracker?.h("resume_purchase", promotionValue)
                SubscriptionManager.getInstance().restoreSubscribe2()
                SubscriptionManager.getInstance().refreshAndShowState(true)
            }
        }
        mBinding.layoutSubscribe.binding.layoutSubscribe.setOnClickListener {
            if (FastClickUtils.safeClick(600)) {
                startPurchase()
            }
        }
        closeButton = findViewById<ImageView>(R.id.close)
        bannerView = findViewById<ImageView>(R.id.banner_image)
        closeButton?.setOnClickListener {
            if (FastClickUtils.safeClick()) onBackPressed()
        }

        // Each batch of store prices updates the product and closes the progress dialog.
        viewModel.productsData.observe(this) { data ->
            handlePriceData(data)
            progressDialog.dismiss()
        }
        // 延迟显示关闭按钮
        closeButton?.postDelayed({
            closeButton?.visibility = View.VISIBLE
        }, 1500L)
        // Starts each page with the flag off; onResume later sets it from cancelled.
        SubscribeDialogUtils.abTestEnabled = (false)

        // Example: a 1080 px wide screen limits the tag text to 864 px.
        saleTag?.setTextMaxWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
        initCountdownTip()
    }

    override fun getDefaultSystemUIOptions(): Int = mOrgSystemUIOptions
    /**
     * Returning true makes the base class route back presses to onBackInvoke.
     */
    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    /**
     * False while no promotion with a plan is loaded, so such pages use the subscription flow.
     */
    private fun isOnceSubscription(): Boolean {
        if (promoteData?.subscribeStatus == null || promoteData?.subscribeStatus?.plan == null) return false
        return promoteData?.subscribeStatus?.plan?.isOnceType() == true
    }

    private fun isSpecialSubType(): Boolean {
        // Subtype 1 switches the page to the free-trial style and disables the test B layout.
        return promoteData?.subType == 1
    }

    fun isTestBVariant(): Boolean {
        return RemoteConfig.getInstance().isDiscountUiTestB() && !isSpecialSubType()
    }

    /**
     * 处理按钮布局的简化
     */
    private fun applyCompactLayout() {
        // One-time purchases hide restore, the divider and more subscriptions. On small phones the
        // banner, preview and video become square (ratio 1.0) to make room.
        mBinding.tvRestore.isVisible = false
        mBinding.div2.isVisible = false
        mBinding.moreSubscription.isVisible = false
        mBinding.layoutProduct.layoutParams =
            (mBinding.layoutProduct.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = dp(24F)
            }
        if (DeviceUtils.isSmallScreenPhone(this)) {
            mBinding.bannerImage.layoutParams =
                (mBinding.bannerImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "1.0"
                }
            mBinding.effectPreview.layoutParams =
                (mBinding.effectPreview.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "1.0"
                }
            mBinding.mVideoView.layoutParams =
                (mBinding.mVideoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "1.0"
                }
        }
    }

    /**
     * 执行加载 Lottie 的动画
     */
    private fun applyLottieBanner() {
        // Returns unless FOSubscribeHelper holds Lottie data with both a file name and a non-empty
        // URL. It then plays the URL animation in a loop and hides the image and video banners.
        // The Pro icon is shown except on small phones and festival pages. The title is anchored
        // above the spacer (festival) or 54 dp above the price row.
        val lottiePageData = FOSubscribeHelper.subscribePageLottieData ?: return
        if (lottiePageData.function?.lottieFile.isNullOrEmpty()) {
            return
        }
        val lottieUrl = lottiePageData.function?.lottieFileUrl ?: return
        if (lottieUrl.isEmpty()) {
            return
        }
        hasLottie = true
        val isSmallPhone = DeviceUtils.isSmallScreenPhone(this)
        mBinding.lottieView.apply {
            isVisible = true
            setFailureListener {
                logLottieError(it)
            }
        }
        mBinding.close.isVisible = true

        mBinding.lottieView.setAnimationFromUrl(lottieUrl)
        mBinding.lottieView.repeatCount = ValueAnimator.INFINITE
        mBinding.lottieView.playAnimation()
        mBinding.fotorPro.isVisible = !isSpecialSubType()

        // 设置 Lottie 的背景图
        mBinding.lottieFram.isVisible = true
        mBinding.lottieStyleProIcon.isVisible = !isSmallPhone && !isFestival
        mBinding.bannerImage.isVisible = false
        mBinding.mVideoView.isVisible = false
        mBinding.rootViewBg.setBackgroundResource(R.drawable.bg_subscribe_s42)
        // 需要重新定位 bottomToTop
        mBinding.lottieStyleProIcon.layoutParams =
            (mBinding.lottieStyleProIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The special subtype anchors the icon above the sale tag, since its title is
                // hidden.
                bottomToTop = if (isSpecialSubType()) mBinding.saleDiscountPercent.id else mBinding.desTitle.id
            }
        mBinding.desTitle.layoutParams = (mBinding.desTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (isFestival) {
                this.bottomToTop = mBinding.spaceView.id
                this.bottomMargin = dp(5F)
            } else {
                this.bottomToTop = mBinding.originalPriceContainer.id
                this.bottomMargin = dp(54F)
            }
        }
        mBinding.originalPriceContainer.layoutParams =
            (mBinding.originalPriceContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = SizeUtils.dp2px(12F)
            }
    }

    /**
     * Load failures are only logged; the Lottie view stays visible.
     */
    private fun logLottieError(throwable: Throwable) {
        LogUtils.d(
            "DisCountActivity", "handleLottiePage() called $throwable"
        )
    }

    // 更新 Pro/Plus 等价格
    private fun updateProPriceText(money: String?, isProPlus: Boolean) {
        // A missing price shows "--". Pro Plus uses the subscribe_key_24 format and other plans
        // subscribe_key_12.
        val priceText = if (money.isNullOrEmpty()) "--" else money
        mBinding.fotorPro.text =
            if (isProPlus) getString(
                R.string.subscribe_key_24,
                priceText
            ) else getString(
                R.string.subscribe_key_12,
                priceText
            )
    }

    /**
     * Skipped when the template is not a video or a prepared top bitmap is present, and also when
     * the URL is unchanged. Otherwise the URL is passed through the caching proxy and played in a
     * loop. The view is set up in a post so its measured size is known. Playback starts once
     * prepared, which also sets videoPrepared for onResume and onPause.
     */
    private fun setupVideoBanner() {
        // 使用了缓存的顶部图片时，不再处理视频
        if (!isVideoType() || FOSubscribeHelper.subscribeTopBitmap != null) {
            return
        }
        val url = promoteData?.productInfo?.subscribeProductTemplates?.getOrNull(0)?.videoUrl
        if (currentVideoUrl == url) {
            // 地址相同不刷新
            return
        }
        currentVideoUrl = url ?: ""
        val cacheProxy = getProxyCache()
        // The cached flag is only written to the log.
        val isMatch = cacheProxy.isCached(url)
        val cacheListener = createVideoCacheListener()
        cacheProxy.registerCacheListener(cacheListener, url)
        val proxyUrl = cacheProxy.getProxyUrl(url)
        // 播放视频
        Log.d(
            "DisCountActivity", "handleVideo() called proxyUrl=$proxyUrl cached=$isMatch"
        )
        val thisApply = mBinding
        val video = thisApply.mVideoView
        video.isVisible = true
        thisApply.mVideoView.setOnCompletionListener { mediaPlayer ->
            // 播放完成后重头播放
            thisApply.mVideoView.start()
        }
        // Returning true marks playback errors as handled, so VideoView shows no error dialog.
        thisApply.mVideoView.setOnErrorListener { mp, what, extra ->
            true
        }
        thisApply.mVideoView.post {
            thisApply.mVideoView.setFixedSize(
                thisApply.mVideoView.width,
                thisApply.mVideoView.height
            ) // 设置视频偏好的长宽
            thisApply.mVideoView.invalidate()
            thisApply.mVideoView.setVideoURI(Uri.parse(proxyUrl))
            thisApply.mVideoView.setOnPreparedListener {
                this@DisCountActivityB.videoPrepared = true
                thisApply.mVideoView.start()
            }
        }
    }

    /**
     * True only if the first template exists, has mediaType "video" and has a non-empty videoUrl.
     */
    fun isVideoType(): Boolean {
        return (promoteData?.productInfo?.subscribeProductTemplates?.size
            ?: 0) > 0 && promoteData?.productInfo?.subscribeProductTemplates?.get(0)?.mediaType == "video"
                && !promoteData?.productInfo?.subscribeProductTemplates?.get(0)?.videoUrl.isNullOrEmpty()
    }

    /**
     * Synchronized so concurrent callers share one proxy; its cache lives in a "video-cache"
     * folder under the external cache directory.
     */
    @Synchronized
    fun getProxyCache(): HttpProxyCacheServer {
        if (proxyCache == null) {
            proxyCache =
                HttpProxyCacheServer.Builder(this)
                    .cacheDirectory(File(externalCacheDir, "video-cache"))
                    .build()
        }
        return proxyCache!!
    }

    /**
     * These UiProvider callbacks route SubscriptionManager's loading and toast requests to this
     * page's dialog and toast helpers.
     */
    override fun showSubscribeLoading(loadingText: Int, showDialog: Boolean) {
        SubscribeDialogUtils.instance
            .showSubscribeLoadingByType2(this, loadingText, payFlag = showDialog)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun showToast(code: String) {
        SubscriptionManager.getInstance().showToastByCode2(this, code)
    }

    /**
     * Moves the close button down by the top inset instead of padding the whole layout.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        // 更新关闭按钮的位置
        mBinding.close.translationY = insetsRect.top.toFloat()
        return true
    }

    /**
     * Returning false keeps the content under the status bar; updateTopToolbar offsets the close
     * button itself.
     */
    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * The listener only logs cache progress for the video URL.
     */
    private fun createVideoCacheListener(): CacheListener = object : CacheListener {
        override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {
            Log.d("DisCountActivity", "onCacheAvailable: cacheFile=" + cacheFile + " url=" + url + " percentsAvailable=" + percentsAvailable)
        }
    }

    /**
     * Only on the avatar page with a loaded product. It shows the monthly price tip from
     * formatMonthlyPrice, places the price row above it (30 dp for the special subtype, otherwise
     * 42 dp) and sets the spacer to 9 or 10 dp.
     */
    private fun applyAvatarLayout() {
        if (!FOSubscribeHelper.isAvatarTypePage(this) || product == null) return
        mBinding.avatarBPlanTips.text = getString(R.string.subscribe_key_21, formatMonthlyPrice(product!!))
        mBinding.avatarBPlanTips.isVisible = true

        mBinding.originalPriceContainer.layoutParams =
            (mBinding.originalPriceContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = mBinding.avatarBPlanTips.id
                bottomMargin = dp(if (isSpecialSubType()) 30F else 42F)
            }
        mBinding.spaceView.layoutParams = (mBinding.spaceView.layoutParams).apply {
            height = if (isSpecialSubType()) dp(9F) else dp(10F)
        }
    }

    /**
     * 解析自定义格式的 priceText，如 {p1/12}
     */
    private fun formatPriceText(product: Store2Product?, priceText: String?): String? {
        // Replaces each {key} or {key/divisor} placeholder with a price. Key p2 uses
        // introductoryPrice when it is above 0; any other key uses googlePrice. Example: "{p1/12}"
        // with googlePrice 59.99 and symbol "$" in front becomes "$4.99". A price of 0 gives "--".
        // A null product or empty text returns the text unchanged.
        if (product == null || priceText.isNullOrEmpty()) return priceText
        val builder = StringBuilder(priceText)
        // 使用正则表达式匹配所有占位符
        val pattern = Pattern.compile("""\{[^{}]+\}""")
        val matcher = pattern.matcher(builder)
        var from = 0
        while (matcher.find(from)) {
            val placeholder = matcher.group() // 获取占位符
            var cal = 1F
            var priceKey = ""
            // Text after "/" is the divisor. An unparsable divisor is printed and leaves the
            // divisor at 1, so "{p1/x}" shows the full price.
            val index = placeholder.indexOf("/")
            if (index > 0) {
                priceKey = placeholder.substring(1, index)
                val calNumber = placeholder.substring(index + 1)
                val calNumberStr = calNumber.replace("}", "")
                try {
                    cal = calNumberStr.toFloat()
                } catch (exception: NumberFormatException) {
                    exception.printStackTrace()
                }
            } else {
                priceKey = placeholder.substring(1, placeholder.length - 1) // 提取花括号里的内容
            }
            val price = if (
                "p2" == priceKey && product.introductoryPrice > 0) {
                product.introductoryPrice
            } else {
                product.googlePrice
            }
            var priceSymbol = ""
            val priceCode = if ("p2" == priceKey && product.introductoryPrice > 0)
                product.introductoryMoney else product.money
            // The currency symbol is added only if the chosen money text is non-empty, while its
            // position comes from this.product rather than the product argument.
            if (!TextUtils.isEmpty(priceCode)) {
                priceSymbol = product.moneyCode
            }
            val divisionResult =
                if (price == 0.0) {
                    "--"
                } else {
                    val df = DecimalFormat("#.##").apply { // 设置为保留两位小数
                        roundingMode = RoundingMode.DOWN // 设置取整模式
                    }
                    val formatPrice = df.format(price / cal)
                    // 货币符号位置以当前页面商品为准
                    if (this.product?.moneyCodeFront() == true) {
                        priceSymbol + String.format(Locale.getDefault(), "%s", formatPrice)
                    } else {
                        String.format(Locale.getDefault(), "%s", formatPrice) + priceSymbol
                    }
                }
            // 替换占位符为运算后的结果
            val start = builder.indexOf(placeholder)
            val end = start + placeholder.length
            builder.replace(start, end, divisionResult)
            from = start + divisionResult.length
        }
        return builder.toString()
    }

    /**
     * Observes the helper's finished flag to switch the page to the ended state, then checks
     * directly whether the countdown for the current group id already ended, using the same
     * local-over-server group id rule as elsewhere.
     */
    private fun observeCountdownFinish() {
        // 促销倒计时结束时，直接更新界面显示
        DiscountCountDownHelper.newInstance.countDownFinishLiveData.observe(this) {
            if (it) {
                showCountdownEnded()
            }
        }
        // 倒计时已结束过的，直接显示结束状态
        val specialType = if (localUserGroupId.isEmpty()) userGroupId else localUserGroupId
        if (DiscountCountDownHelper.newInstance.isEndCountDown(specialType)) {
            showCountdownEnded()
        }
    }
}
