/*
 * Wraps the Google Play Billing client for one-time in-app products: the instance keeps only the
 * application context, builds a single BillingClient and tries to connect as soon as it is
 * created. Readiness is the pair of flags for Play services support and a live connection, which
 * the connection callbacks keep updated. A purchase goes from launchPurchaseFlow, reconnecting
 * first if not ready, through queryCommodityDetail and queryProductDetail to launchBillingFlow.
 * The Play result comes back through onPurchasesUpdated and is passed to every registered
 * CoinPurchaseListener, so listeners must be added before a purchase starts. Separately,
 * handlePurchase consumes a purchase by its token and reports to a listener given by the caller.
 */
package com.caldebex.fotor.aigc.pay.manger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.utils.LazySingleton
import com.caldebex.fotorsdk.paid.PaidClient
import com.caldebex.fotorsdk.paid.PurchaseRecord
import com.caldebex.fotorsdk.paid.google.GooglePurchaseHistoryInfo
import com.caldebex.fotorsdk.paid.google.GooglePurchaseInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Collections

/**
 * The lint suppression covers the stored context; only the application context is kept (see init),
 * never an activity.
 */
@SuppressLint("StaticFieldLeak")
class CoinPurchaseManager private constructor(context: Context) :
    BillingClientStateListener,
    PurchasesUpdatedListener {

    private val mContext: Context
    private val mClient: BillingClient
    private var purchaseFlowListener: PaidClient.ProductPurchaseListener? = null
    /**
     * Recomputed on every connection attempt from Play services availability, so it can change
     * between calls.
     */
    private var support = false
    /**
     * Set true or false only by the connection callbacks, whether from the instance itself or from
     * the reconnect listeners.
     */
    private var connectToService = false
    /**
     * Plain list with no locking; every outcome is sent to all entries in the order they were
     * added.
     */
    private val listeners: MutableList<CoinPurchaseListener> = ArrayList()
    /**
     * Overwritten by each detail response, so it holds the most recent query result, possibly an
     * empty list.
     */
    private var skuDetails: List<ProductDetails> = ArrayList()

    /**
     * The client must be built before connectGoogleService runs, because that method calls
     * mClient.startConnection.
     */
    init {
        mContext = context.applicationContext
        mClient = BillingClient.newBuilder(mContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        connectGoogleService(mContext, this)
    }

    /**
     * When Play services are missing, the given listener's onBillingServiceDisconnected runs at
     * once, before returning, so callers' failure branches run synchronously.
     */
    private fun connectGoogleService(context: Context, listener: BillingClientStateListener) {
        val instance = GoogleApiAvailability.getInstance()
        support = instance.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS
        LogUtils.i("GoogleBillingFeatureProvider init support = $support")

        if (!support) {
            listener.onBillingServiceDisconnected()
            return
        }
        // 启动服务连接
        mClient.startConnection(listener)
    }

    private fun getGoogleType() = BillingClient.ProductType.INAPP

    /**
     * 支付是否可用
     */
    private fun isReady() = support && connectToService

    /**
     * Each listener gets onFailed first, and canceled straight after it only when canceled is
     * true.
     */
    private fun paymentFailed(message: String, canceled: Boolean = false) {
        listeners.forEach {
            it.onFailed(message)
            if (canceled) {
                it.canceled()
            }
        }
    }

    /**
     * Only one product id is queried, and only the first detail returned is put into the billing
     * flow.
     */
    private fun purchase(productId: String, activity: Activity) {
        val objId = ArrayList<String>().apply {
            add(productId)
        }
        queryCommodityDetail(objId) { result, details ->
            skuDetails = details
            // 请求查询详情成功
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details.size > 0 && isReady()) {
                val paramsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details[0])
                    .build()
                paramsList.add(productParams)
                // 构造支付数据
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(paramsList)
                    .build()
                // 启动支付
                mClient.launchBillingFlow(activity, flowParams)
            } else {
                // A failed or empty detail query reaches listeners as queryFailed, not as
                // onFailed.
                listeners.forEach { listener ->
                    listener.queryFailed()
                }
            }

        }
    }

    /**
     * Every id becomes a Product of the type from getGoogleType; an empty list still builds and
     * sends a request.
     */
    private fun queryProductDetail(
        list: List<String>,
        listener: ProductDetailsResponseListener
    ) {
        val googleType = getGoogleType()
        val products = ArrayList<QueryProductDetailsParams.Product>()
        list.forEach { productId ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(googleType)
                .build()

            products.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        // The Play callback is not assumed to run on the main thread, so the result is posted to
        // the top activity's UI thread before the caller sees it.
        mClient.queryProductDetailsAsync(params) { billingResult, list ->
            skuDetails = list
            LogUtils.e("queryCommodityDetail finished billingResult = ${GsonUtils.toJson(billingResult)} ; list = ${GsonUtils.toJson(list)}", listener)
            ActivityUtils.getTopActivity().runOnUiThread {
                listener.onProductDetailsResponse(billingResult, list)
            }
        }
    }

    fun addListener(listener: CoinPurchaseListener) {
        listeners.add(listener)
    }

    /**
     * Consuming by token is what lets an in-app product be bought again; the result goes only to
     * the given listener, not to the registered listeners.
     */
    fun handlePurchase(purchase: PurchaseRecord, listener: ConsumeResponseListener) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.token).build()
        mClient.consumeAsync(consumeParams, listener)
    }

    /**
     * When not ready, the purchase waits for a fresh connection attempt, and a failed connection
     * is reported through paymentFailed.
     */
    fun launchPurchaseFlow(activity: Activity, key: String) {
        // 判断Google支付服务是否连接
        if (!isReady()) {
            // 尝试链接支付服务
            connectGoogleService(mContext, object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    connectToService = false
                    // 报错，链接异常, 支付失败
                    paymentFailed("onBillingServiceDisconnected")
                    LogUtils.e("onBillingServiceDisconnected = ")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // 链接成功, 尝试支付
                    connectToService = true
                    purchase(key, activity)
                }
            })
        } else {
            purchase(key, activity)
        }

    }

    /**
     * Default callback for connections started in init; it only clears the flag and notifies no
     * listeners.
     */
    override fun onBillingServiceDisconnected() {
        // 支付服务断开链接
        connectToService = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 链接成功
        connectToService = true
    }

    /**
     * Success needs an OK code and at least one purchase. ITEM_ALREADY_OWNED recovers an existing
     * purchase, and any other outcome is a failure.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && null != purchases && purchases.size > 0) {
            // 支付成功
            val purchase = purchases[0]
            listeners.forEach {
                it.onSucceed(GooglePurchaseInfo(purchase))
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) { // ITEM_ALREADY_OWNED code = 7
            // 已拥有该商品时, 取最近的一笔购买记录
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            // Picks the owned in-app purchase with the latest purchaseTime; with times 1000 and
            // 2000, the one at 2000 is passed to listeners as a success.
            mClient.queryPurchasesAsync(params) { billingResult, purchasesList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchasesList.isNotEmpty()) {
                    val purchase = Collections.max(purchasesList) { o, o1 -> o.purchaseTime.compareTo(o1.purchaseTime) }
                    val historyInfo = GooglePurchaseInfo(purchase)
                    listeners.forEach {
                        it.onSucceed(historyInfo)
                    }
                } else {
                    // The message comes from the original purchase result, not from the purchases
                    // query result.
                    val message = result.debugMessage ?: ""
                    paymentFailed(message)
                }
            }
        } else {
            val message = result.debugMessage ?: ""
            // The canceled callback also runs only when the response code is USER_CANCELED; a null
            // debug message becomes an empty string.
            paymentFailed(message, result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED)
        }
        LogUtils.e("购买回调 result = ${result.responseCode}, ${result.debugMessage}")
    }

    fun queryCommodityDetail(
        keys: List<String>,
        listener: ProductDetailsResponseListener
    ) {
        if (!isReady()) {
            // 断开重连
            connectGoogleService(mContext, object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    connectToService = true
                    queryProductDetail(keys, listener)
                }

                override fun onBillingServiceDisconnected() {
                    connectToService = false
                    // Returns a built SERVICE_DISCONNECTED result with an empty list, so purchase
                    // takes its queryFailed branch.
                    listener.onProductDetailsResponse(
                        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build(),
                        ArrayList()
                    )
                }
            })
            // Logged as soon as the reconnect starts, whether or not it later succeeds.
            LogUtils.e("queryCommodityDetail fail not ready")
        } else {
            // 支付准备就绪, 查询商品详情信息
            queryProductDetail(keys, listener)
        }
    }

    fun removeListener(listener: CoinPurchaseListener) {
        listeners.remove(listener)
    }

    /**
     * The companion extends LazySingleton with a factory that calls the private constructor using
     * the supplied Context.
     */
    companion object : LazySingleton<CoinPurchaseManager, Context>({ CoinPurchaseManager(it) })
}
