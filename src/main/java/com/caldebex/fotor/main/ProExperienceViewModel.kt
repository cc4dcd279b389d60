/*
 * Drives a screen that offers a paid annual subscription. It picks the product to show, asks the
 * store for its prices, and publishes the product and an HTML price description through two
 * LiveData streams. initialize chooses a path by user group: a non-empty group loads promotion
 * data, first from cache and then from the network, while an empty group picks a product from
 * local flags or the page info API. Both paths normally hand products to loadSubscribePrices,
 * whose query result goes to applyPriceInfo to merge prices and repost. Analytics calls are
 * suppressed while firstOpen is true.
 */
package com.caldebex.fotor.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback
import com.caldebex.fotorsdk.api.pojo.PromoteData
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ProductInfo
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.subscribe.TrialAbConfig
import com.caldebex.fotorsdk.store.api.StoreApi
import com.caldebex.fotorsdk.store.api.pojo.DesignPageInfoResp
import com.caldebex.fotorsdk.account.PromoteResp
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.tradplus.ads.ea0
import org.json.JSONArray
import org.json.JSONObject
import org.simple.eventbus.EventBus

class ProExperienceViewModel(application: Application) : AndroidViewModel(application) {
    private val productLiveData = MutableLiveData<BaseData<Store2Product>>()
    private val priceDescLiveData = MutableLiveData<String>()
    /**
     * Set only by initialize and cleared in onCleared; the image preload in fetchPromoteData is
     * skipped while it is null.
     */
    private var appContext: Context? = null
    /**
     * Holds the last promotion payload from the network; applyPriceInfo uses it to rebuild the
     * price description once real prices arrive.
     */
    private var promoteData: PromoteData? = null
    /**
     * Defaults to true, so no tracking event fires until a caller passes false to setFirstOpen.
     */
    private var firstOpen: Boolean = true
    /**
     * Refreshed in init, fetchPromoteData and isUserInGroup2; it becomes part of the promotion
     * cache key, so each group reads and writes its own cache entry.
     */
    private var userGroupType: String = ""
    /**
     * Last price list from a successful query, reused to re-price cached promotion data without
     * querying the store again.
     */
    private var priceItems: List<ProductInfo>? = null

    init {
        userGroupType = UserGroupHelper.getInstance().checkUserGroupType()
    }

    /**
     * Rewrites IDs in place on the passed objects, and only when a trial AB value is present; any
     * product whose ID equals SubscribeManager's current subscribe ID gets the fixed 7days ID.
     */
    private fun replaceSubscribeProductId(productInfoList: List<Store2Product>?) {
        if (TrialAbConfig.trialAbValue == null) {
            return
        }
        productInfoList?.forEach { product ->
            if (product.productId == SubscribeManager.getInstance().subscribeProductId) {
                product.productId = "fotor.subscribe.pro.annualplan.7days"
            }
        }
    }

    /**
     * Shows cached promotion data at once, then replaces it with the network result; both stages
     * post to the same LiveData, so observers may see two updates.
     */
    private fun fetchPromoteData() {
        userGroupType = UserGroupHelper.getInstance().checkUserGroupType()
        //从缓存获取促销信息，然后从网络获取
        try {
            val json = SPUtils.getInstance().getString("try_pro_feature_cache_discount_$userGroupType")
            // Gson returns null for a null JSON string, and malformed JSON throws; the catch below
            // swallows that, so a missing cache just skips to the network.
            val promoteResp = GsonProvider.getGson().fromJson(json, PromoteResp::class.java)
            if (promoteResp != null && promoteResp.isSuccess && promoteResp.data != null) {
                applyPromoteResp(promoteResp)
                // Only when an earlier price query has filled priceItems; track is false so
                // redisplaying cached prices sends no plan price event.
                priceItems?.let { productInfos ->
                    promoteResp.data?.productInfo?.let { productInfo ->
                        // 刷新 UI
                        applyPriceInfo(
                            listOf(productInfo),
                            productInfos,
                            false
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        StoreApi.fetchPromote(
            getApplication<Application>().applicationContext,
            if (UserGroupHelper.getInstance().isFestival) 2 else 1,
            userGroupType,
            object : ResponseCallback<PromoteResp> {
                override fun onSuccessed(data: PromoteResp) {
                    if (data.isSuccess) {
                        data.data?.let { promoteData ->
                            setPromoteData(promoteData)

                            // Overwrites the per-group cache that the next fetchPromoteData call
                            // reads first.
                            SPUtils.getInstance().put(
                                "try_pro_feature_cache_discount_$userGroupType",
                                GsonProvider.getGson().toJson(data)
                            )
                            getPromoteData()?.productInfo?.subscribeProductTemplates?.forEach { template ->
                                val imageUrl = template.imgUrl
                                if (imageUrl != null && getAppContext() != null) {
                                    LogUtils.d(
                                        "SubscribeTestCViewModel",
                                        "\u9884\u52a0\u8f7d\u56fe\u7247() called $imageUrl"
                                    )
                                    val context = getAppContext()!!
                                    Glide.with(context).load(imageUrl).preload()
                                }
                            }

                            // Reposts the product and description from fresh data, replacing
                            // whatever the cached stage posted.
                            applyPromoteResp(data)

                            data.data.productInfo?.let { productInfo ->
                                replaceSubscribeProductId(arrayListOf(productInfo))
                                loadSubscribePrices(arrayListOf(productInfo))
                            }

                            // postValue is applied later on the main thread, so this value may
                            // still be the product held before the post inside applyPromoteResp.
                            val productId = getProductData().value?.data?.productId
                            if (productId != data.data.productInfo?.productId && !isFirstOpen()) {
                                // 第一次不需要统计
                                val sourceId =
                                    data.data?.productInfo?.productId
                                SAHelper.getInstance().trackProFeature("try_pro_features", sourceId)
                            }
                            SPUtils.getInstance().put("cache_discount_data", GsonProvider.getGson().toJson(data))
                            // Non-local return from onSuccessed out of the inline let, so the
                            // error post below runs only when the response failed or carried no
                            // data.
                            return
                        }
                    }

                    // Error-shaped BaseData carrying the response code, also used by the failure
                    // callback and loadProductForContext.
                    productLiveData.postValue(BaseData(2, data.code, ""))
                }

                override fun onFailure(errorCode: String) {
                    productLiveData.postValue(BaseData(2, errorCode, ""))
                }
            })
    }

    /**
     * Posts the promoted product, even if null, then builds the description; with no product, an
     * empty Store2Product formats the body. Example: subType 1, subTitle "Sale", formatted "X"
     * gives "Sale : X"; any other subType uses title.
     */
    private fun applyPromoteResp(data: PromoteResp) {
        productLiveData.postValue(BaseData(data.data.productInfo))
        // 生成html
        val html = if (data.data.productInfo != null) {
            data.data.productInfo?.let { product ->
                product.handlerPriceDesc(product, data.data.body)
            }
        } else {
            Store2Product().let { product ->
                product.handlerPriceDesc(product, data.data.body)
            }
        }
        val aHtml = (if (data.data.subType == 1) {
            data.data.subTitle
        } else {
            data.data.title
        }) + " : " + html

        priceDescLiveData.postValue(aHtml)
    }

    /**
     * Called with store query results; it also runs from the cache path with track false. Each
     * result whose key equals a product's ID has its price fields copied onto that product, and
     * the first product is posted as the chosen one.
     */
    private fun applyPriceInfo(
        products: List<Store2Product>,
        productInfoList: List<ProductInfo>?,
        track: Boolean = true
    ) {
        // Stored even when null, which makes the cache re-pricing in fetchPromoteData a no-op
        // until a later query succeeds.
        this.priceItems = productInfoList
        productInfoList?.forEach { item ->
            products.forEach { product2 ->
                if (item.key == product2.productId) {

                    Log.e(
                        "SubscribeTestCViewModel",
                        "queryPrice: ${product2.productId} price=${item.originalPrice}"
                    )

                    product2.introductoryMoney = item.description
                    product2.introductoryPrice = item.originalPrice
                    product2.googlePrice = item.price
                    product2.price_currency_code = item.title
                    product2.free = item.period
                    product2.money = item.currency
                }
                ea0.a.b(product2, false)
            }
        }

        // With a null price list the loop does nothing but products[0] is still reposted; an empty
        // products list posts nothing.
        if (products.isNotEmpty()) {
            // 默认取第一个
            productLiveData.postValue(BaseData(products[0]))
            // 本地的促销数据
            this.promoteData?.let { promoteData ->
                val html = promoteData.let { info ->
                    products[0].handlerPriceDesc(products[0], info.body)
                }
                val aHtml = (if (promoteData.subType == 1) {
                    promoteData.subTitle

                } else {
                    promoteData.title

                }) + " : " + html
                priceDescLiveData.postValue(aHtml)
            }

            // Example of the reported price: introductoryMoney "" and money "$39.99" reports
            // "$39.99"; a non-empty introductoryMoney wins.
            if (!firstOpen && track) {
                val jsonArr = JSONArray()
                val jsonObj = JSONObject()
                jsonObj.put("name", products[0].productId)
                jsonObj.put(
                    "plan_acutual_price",
                    if (TextUtils.isEmpty(products[0].introductoryMoney)) products[0].money else products[0].introductoryMoney
                )
                jsonArr.put(jsonObj)
                SAHelper.getInstance().trackPlanPriceInfo(jsonArr)
            }
        }
    }

    private fun refreshPromoteData() {
        fetchPromoteData()
    }

    /**
     * Picks the annual product in priority order: a local week/original-year list, then the fixed
     * original product when the language flag asks for it, then the page info API. Each branch
     * posts the product before querying its prices.
     */
    private fun loadProductForContext(context: Context) {
        if (FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
            FOSubscribeHelper.getWeekProAndOriginYearPro()
                .find { product ->
                    product.productId?.contains("annualplan", true) ?: false
                }?.let {
                    productLiveData.postValue(BaseData(it))
                    loadSubscribePrices(arrayListOf(it))
                    // Non-local return from loadProductForContext out of the inline let.
                    return
                }
        }
        if (LanguageUtils.showOriginalProduct()) {
            val pro = Store2Product().apply {
                productId = "fotor.subscribe.pro.annualplan.original"
            }
            productLiveData.postValue(BaseData(pro))
            loadSubscribePrices(arrayListOf(pro))
            return
        }

        StoreApi.fetchPageInfo(context, object : ResponseCallback<DesignPageInfoResp> {
            override fun onSuccessed(data: DesignPageInfoResp) {
                data.data?.vip?.products?.let { products ->
                    // 过滤包年产品
                    val annualPlanProducts = products.filter { product ->
                        return@filter product?.productId?.contains("annualplan", true) ?: false
                    }
                    if (annualPlanProducts.isNotEmpty()) {
                        //添加包年替换
                        replaceSubscribeProductId(annualPlanProducts)
                        productLiveData.postValue(BaseData(annualPlanProducts[0]))
                        loadSubscribePrices(arrayListOf(annualPlanProducts[0]))
                        // Returns from onSuccessed; the error post below is reached only when no
                        // annual plan matched, and a null product list posts nothing at all.
                        return
                    }
                    productLiveData.postValue(BaseData(2, data.code, ""))
                }
            }

            // The error is posted before any login handling, so observers see the failure even
            // when a retry follows.
            override fun onFailure(errorCode: String) {
                productLiveData.postValue(BaseData(2, errorCode, ""))
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    // With no session, no token or a tourist token, it logs in as a tourist and
                    // reruns the whole selection. Otherwise the context is cast to
                    // FragmentActivity, so callers that may hit an expired real login must pass
                    // one or the cast throws.
                    if (Session.getActiveSession() == null || Session.getActiveSession()
                            .accessToken == null || Session.getActiveSession()
                            .accessToken.isTouristToken
                    ) {
                        SubscribeManager.getInstance().loginTouristThen(context) {
                            loadProductForContext(context)
                        }
                    } else {
                        // 先登录
                        LoginHelper.sessionExpired(
                            context as FragmentActivity,
                            Session.getActiveSession(),
                            Session.tryToGetAccessToken()
                        )
                    }
                }
                Log.d(
                    "SubscribeTestCViewModel",
                    "onFailure() called with: errorCode = [$errorCode]"
                )
            }
        })
    }

    /**
     * Must be called before anything needing appContext; the application context is kept so the
     * ViewModel does not hold an Activity.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
        // isUserInGroup2 also refreshes userGroupType, which fetchPromoteData reads again anyway.
        if (isUserInGroup2()) {
            refreshPromoteData()
        } else {
            loadProductForContext(context)
            // The entry event is sent only on this path, and only after setFirstOpen(false).
            if (!firstOpen) {
                SAHelper.getInstance().trackFeatureEntry("try_pro_features", true)
            }
        }
    }

    fun setPromoteData(promoteData: PromoteData?) {
        this.promoteData = promoteData
    }

    /**
     * Records the product as the analytics source before purchase; on the purchase callback
     * showProPage posts the success event.
     */
    fun subscribeProduct(activity: Activity, productId: String?, track: Boolean) {
        SAHelper.getInstance().sourceId = productId
        SubscribeManager.getInstance()
            .startPurchaseWithCallback(activity, productId, { showProPage() }, track)
    }

    /**
     * Mutates the currently held product object in place to the original annual ID, reposts it and
     * re-queries prices; when nothing is held it posts a BaseData wrapping null and skips the
     * query.
     */
    fun changeOriginProduct2() {
        Log.d(
            "SubscribeTestCViewModel",
            "changeOriginProduct() called"
        )
        val productInfo = productLiveData.value
        productInfo?.data?.productId = "fotor.subscribe.pro.annualplan.original"
        productLiveData.postValue(BaseData(productInfo?.data))
        productInfo?.data?.let {
            loadSubscribePrices(arrayListOf(it))
        }
    }

    /**
     * Builds the ID list for the store query. Example: one product "A" with compareProductId "B"
     * queries ["A","B"]; a null ID is sent as "". Free-trial year products are first switched to
     * the original annual ID while the countdown says to show the trial.
     */
    fun loadSubscribePrices(products: List<Store2Product>) {
        val productIds = ArrayList<String>(products.size)
        products.forEach { product ->
            if (product.isYearProduct && product.isFreeTrail && FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()) {
                product.productId = "fotor.subscribe.pro.annualplan.original"
            }
            productIds.add(product.productId ?: "")
            // Only the comparison ID is checked for duplicates; repeated main IDs are added again.
            if (!TextUtils.isEmpty(product.compareProductId) && !productIds.contains(product.compareProductId)) {
                productIds.add(product.compareProductId ?: "")
            }
            ea0.a.b(product, true)
        }

        // A failed query changes nothing, so the product posted earlier stays without store
        // prices.
        SubscribeManager.getInstance().queryProducts(productIds) { responseResult, productInfoList ->
            if (responseResult.isSuccess) {
                applyPriceInfo(products, productInfoList)
            }
        }
    }

    /**
     * The top activity is cast to FragmentActivity; a null activity or a failed cast throws and is
     * caught here, so no event is posted.
     */
    private fun showProPage() {
        try {
            EventBus.getDefault()
                .post(NotifyMainSubSuccessEvent(ActivityUtils.getTopActivity() as FragmentActivity, false))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getAppContext(): Context? {
        return appContext
    }

    override fun onCleared() {
        super.onCleared()
        appContext = null
    }

    fun getProductData(): LiveData<BaseData<Store2Product>> {
        return productLiveData
    }

    fun getPromoteData(): PromoteData? {
        return promoteData
    }

    fun getPriceDescLiveData(): MutableLiveData<String> {
        return priceDescLiveData
    }

    fun isFirstOpen() = firstOpen

    fun setFirstOpen(firstOpen: Boolean) {
        this.firstOpen = firstOpen
    }

    /**
     * Besides answering, it overwrites userGroupType with the current group; any non-empty group
     * counts as in the group.
     */
    fun isUserInGroup2() = UserGroupHelper.getInstance().checkUserGroupType()
        .also { userGroupType = it; LogUtils.d("SubscribeTestCViewModel", "isUserInGroup() called=${userGroupType.isNotEmpty()}") }
        .isNotEmpty()

    companion object
}
