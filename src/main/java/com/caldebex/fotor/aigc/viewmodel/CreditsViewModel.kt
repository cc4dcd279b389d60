/*
 * Loads discounted credit products from the server, merges rows with the same credit quantity into
 * one entry that carries its normal, pro and discount store plan ids, publishes the list, and then
 * asks the store for prices, which queryPricesLister writes back into those same objects. As a
 * CoinPurchaseManager listener, a successful purchase is consumed through handlePurchase and then
 * verified with the server in orderVerify. A cancelled payment starts a 48-hour discount countdown
 * if none has started yet and the user is not pro. The countdown's start time is stored in SPUtils
 * under a key that includes the uid, and the timer reads it to post the remaining hours, minutes
 * and seconds every second.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseListener
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseManager
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.PaidClient
import com.caldebex.fotorsdk.paid.PaymentResult
import com.caldebex.fotorsdk.paid.ProductInfo
import com.caldebex.fotorsdk.paid.PurchaseRecord
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.store.v2.DisCountActivityB
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.PackageManagerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class CreditsViewModel(application: Application) : BaseViewModel(application), CoinPurchaseListener {
    companion object {
        /**
         * 48 × 60 × 60 × 1000 = 172,800,000 ms, the length of the discount window counted from the
         * stored start time.
         */
        val COUNT_DOWN_TIME: Long = 48L * 60L * 60L * 1000L
    }

    val TAG = "CreditsViewModel"
    /**
     * Only one Timer is kept: startCountDownTimer cancels the previous one before replacing it,
     * and onCleared cancels it.
     */
    var timer: Timer? = null

    var ispaying: Boolean = false

    /**
     * Set by startPay and read later by orderVerify, so startPay has to run before the purchase
     * succeeds; null is sent to the server as "".
     */
    var productId: String? = ""
    val productsLiveData = MutableLiveData<List<CreditsProductResp>>()
    val queryPricesLister = object : PaidClient.SkuQueryListener {
        override fun onQueryFinished(
            result: PaymentResult?,
            details: MutableList<ProductInfo>?
        ) {
            LogUtils.d(TAG, "onQueryFinished() called with: result = $result, details = $details")
            // Prices are written into the objects already held by productsLiveData, so refresh
            // must publish the list before starting the query; if the value is null, nothing is
            // updated but the value is still reposted.
            val data = productsLiveData.value
            data?.forEach {
                try {
                    val normalProductInfo =
                        details?.firstOrNull { detail ->
                            detail.key == it.planInfo?.platformPlanId
                        }
                    val goldProductInfo =
                        details?.firstOrNull { detail ->
                            detail.key == it.planInfo?.platformProPlanId
                        }



                    val discountProductInfo = details?.firstOrNull { detail ->
                        detail.key == it.planInfo?.platformDiscountPlanId
                    }


                    // A plan id with no matching detail key leaves the matching field null.
                    it.googlePriceStr = normalProductInfo?.currency
                    it.discountPriceStr = discountProductInfo?.currency
                    it.proUserGooglePriceStr = goldProductInfo?.currency
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        // postValue is used because this callback is not guaranteed to run on the main thread; the
        // same list is reposted so observers see the changed fields.
        productsLiveData.postValue(productsLiveData.value)
    }
}

/**
 * Properties declared below this block are initialized after it runs, so only members declared
 * above it or in the base class can be relied on here.
 */
init {
    CoinPurchaseManager.getInstance(getApplication()).addListener(this)
    refresh()
}

    val startCountDownLiveData = MutableLiveData<Boolean>()
val countDownValueLiveData = MutableLiveData<Triple<Long, Long, Long>>()
val countDownFinishLiveData = MutableLiveData<Boolean>()


/**
 * 0 means no countdown has started for the current uid set.
 */
private fun getStartShowCountDownTime(): Long {
    return SPUtils.getInstance()
        .getLong("last_show_credits_discount_7_time_" + Session.getAllUid(), 0L)

}

private fun isShowCountDown(): Boolean {
    Log.d(TAG, "isShowCountDown() called")
    return getStartShowCountDownTime() > 0L

}




/**
 * The loading dialog is hidden after the server answers, whether verification succeeded or failed;
 * a failure is reported through _throwableLiveData as an ApiException.
 */
private fun orderVerify(googleOrderId: String, token: String) {
    LogUtils.d(
        TAG,
        "orderVerify() called with: googleOrderId = $googleOrderId, token = $token"
    )
    netWorkScope.launch {
        val proApiService = ApiManager.getInstance().creditsService
        val result = proApiService.verifyPayOrder(
            "android",
            Session.tryToGetUsingUid(),
            0, PackageManagerUtils.getApplicationInfo(getApplication()).packageName, productId ?: "", token
        )

        if (result.isSuccess) {
            SplashLoader.instance.B()
        } else {
            this@CreditsViewModel._throwableLiveData.postValue(
                ApiException(result.code, result.msg)
            )
        }
        _showLoadingDialog.postValue(false)
    }
}

/**
 * The current time is saved as the start, so the window ends 48 hours from now; canceled only
 * calls this when no start time is stored.
 */
private fun startCountDown() {
    val allUid = Session.getAllUid()
    val SP_KEY = "last_show_credits_discount_7_time_" + allUid
    SPUtils.getInstance().put(SP_KEY, System.currentTimeMillis())
    startCountDownLiveData.postValue(true)
    Log.d(TAG, "startCountDown() called allUid=$allUid SP_KEY=$SP_KEY")
    startCountDownTimer()
}

private fun startCountDownTimer() {
    // For example, a start of 1,000,000 gives an end time of 173,800,000.
    val endTime = getStartShowCountDownTime() + COUNT_DOWN_TIME
    Log.d(TAG, "startCountDownTimer() called endTime=$endTime")
    timer?.cancel()
    timer = Timer()
    // The task runs immediately and then every 1000 ms on the Timer's own thread, which is why it
    // posts its values instead of setting them.
    timer?.schedule(object : TimerTask() {
        override fun run() {

            // 获取当前时间
            val currentTime = System.currentTimeMillis()
            // 计算剩余时间
            val remainingTime = endTime - currentTime

            // 如果剩余时间大于0，则更新LiveData
            if (remainingTime > 0) {
                // For example, 3,723,500 ms remaining gives 3723 seconds, which is 1 hour, 2
                // minutes and 3 seconds; the remainder below one second is dropped.
                val totalSeconds = remainingTime / 1000
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                Log.d(TAG, "startCountDownTimer() called倒计时：$hours:$minutes:$seconds")
                countDownValueLiveData.postValue(Triple(hours, minutes, seconds))
            } else {
                Log.d(TAG, "startCountDownTimer() called倒计时结束了")
                // 如果剩余时间小于等于0，停止任务
                timer?.cancel()
                countDownFinishLiveData.postValue(true)
            }
        }
    }, 0, 1000)


}

/**
 * A cancel triggers the countdown only once per stored start time, and only for users who are not
 * pro.
 */
override fun canceled() {
    super.canceled()
    if (EnvironmentSwitch.isDebug()) ToastUtils.showShort("取消支付")
    if (!isShowCountDown()) {

        //还没有购买过订阅就创建订阅倒计时
        if (!SubscribeManager.getInstance().isProUser()) startCountDown()

    }

}

/**
 * Returns true only when a start time is stored and the current time is still before start +
 * 172,800,000 ms.
 */
fun isInCountDownTime(): Boolean {
    val startShowCountDownTime = getStartShowCountDownTime()
    Log.d(TAG, "isInCountDownTime() called lastCheckTime=$startShowCountDownTime ")
    //没有开始过倒计时，说明不在倒计时中
    if (startShowCountDownTime <= 0) return false
    //当前时间小于用户上次开始弹优惠的时间+持续时间，说明在倒计时中
    return System.currentTimeMillis() < startShowCountDownTime + COUNT_DOWN_TIME
}

override fun onCleared() {
    CoinPurchaseManager.getInstance(getApplication()).removeListener(this)
    timer?.cancel()

}

override fun onFailed(msg: String) {
    LogUtils.d(TAG, "onFailed() called with: msg = $msg")
    ispaying = false
}

/**
 * The end time comes from the stored start time, so recreating the timer here resumes from the
 * correct remaining time instead of restarting the 48 hours.
 */
fun onResume() {
    Log.d(TAG, "onResume() called")
    if (isInCountDownTime()) {
        startCountDownTimer()
    }
}

override fun onSucceed(purchase: PurchaseRecord) {
    // When this returns early, neither ispaying nor the loading dialog is changed.
    if (ActivityUtils.getTopActivity() is DisCountActivityB|| ActivityUtils.getTopActivity() is FOSubscribeTestCAct) return
    //防止在subscribeactivity之类的地方收到onSucceed()回调之后走这里
    ispaying = false
    _showLoadingDialog.postValue(true)

    LogUtils.d(TAG, "onSucceed() called with: purchase = ${purchase.originalJson}")
    //订单号
    val googleOrderId = JSONObject(purchase.originalJson).optString("orderId")
    if (EnvironmentSwitch.isDebug()) ToastUtils.showShort("购买成功")
    //处理购买
    CoinPurchaseManager.getInstance(getApplication()).handlePurchase(purchase) { result, _ ->
        if (result.responseCode == 0) {//消耗成功
            if (googleOrderId.isNullOrEmpty()) {//google 的orderId是空的
                _showLoadingDialog.postValue(false)
                LogUtils.d(TAG, "消耗失败:googleOrderId=$googleOrderId")
            } else {
                orderVerify(googleOrderId, purchase.token)

            }
        } else {
            _showLoadingDialog.postValue(false)

            // 消耗失败
            LogUtils.d(TAG, "消耗失败${result.responseCode}\t ${result.debugMessage}")
        }
    }
}

override fun queryFailed() {
    super.queryFailed()
}

fun refresh() {
    // 查询在售的积分产品
    netWorkScope.launch {
        async {
            LogUtils.d(TAG, "getCreditsProducts() called")

            val proApiService = ApiManager.getInstance().creditsService
            // The product list is fetched for one fixed group key; on failure the error is posted
            // and nothing is published.
            val result = proApiService.getCreditsProducts("fotor_mobile_credit_discount")
            if (!result.isSuccess) {
                _throwableLiveData.postValue(ApiException(result.code, result.msg))
                return@async
            }

            // For example, two rows with creditsQuantity 100, one a normal plan "a" and one a pro
            // plan "b", become the first row with platformPlanId "a" and platformProPlanId "b". If
            // several rows of one kind exist, the last one in the list wins, and any row that is
            // not pro or discount overwrites the first row's own platformPlanId.
            val resultFilterData: MutableList<CreditsProductResp> =
                result.data.groupBy { it.creditsQuantity }.map { (key, value) ->
                    val first = value.firstOrNull()
                    value.forEach {
                        if (it.planInfo?.isProPlan == true) {

                            first?.planInfo?.platformProPlanId = it.planInfo?.platformPlanId
                        } else if (it.planInfo?.isDiscountPlan == true) {
                            first?.planInfo?.platformDiscountPlanId = it.planInfo?.platformPlanId
                        } else {
                            first?.planInfo?.platformPlanId = it.planInfo?.platformPlanId
                        }
                    }

                    Log.d(
                        TAG,
                        "refresh() called key=$key value=$value first=${first?.planInfo?.toString()}"
                    )
                    first
                }
                    .filterNotNull()
                    .toMutableList()



            LogUtils.d(TAG, "getCreditsProducts() called")
            // The list is set on the main thread before the price query starts, so
            // queryPricesLister finds it in productsLiveData.value.
            withContext(Dispatchers.Main) { productsLiveData.value = resultFilterData }


            //查询商品详情
            val ids = mutableListOf<String>()
            // Null or empty plan ids are skipped, so a product without a store id gets no price
            // and keeps null price strings.
            resultFilterData.forEach { info ->
                info.planInfo?.platformPlanId?.takeIf { it.isNotEmpty() }?.let {
                    ids.add(info.planInfo!!.platformPlanId!!)
                    ids.add(info.planInfo!!.platformPlanId!!)
                    ids.add(info.planInfo!!.platformPlanId!!)
                    ids.add(info.planInfo!!.platformPlanId!!)
                    ids.add(info.planInfo!!.platformPlanId!!)
                    ids.add(info.planInfo!!.platformPlanId!!)
                }

                //google Pro
                info.planInfo?.platformProPlanId?.takeIf { it.isNotEmpty() }?.let {

                    ids.add(info.planInfo!!.platformProPlanId!!)
                }


                info.planInfo?.platformDiscountPlanId?.takeIf { it.isNotEmpty() }?.let {

                    ids.add(info.planInfo!!.platformDiscountPlanId!!)
                }

            }
            // Queried as in-app products, with results delivered to queryPricesLister.
            SubscriptionManager.getInstance()
                .queryProductDetails(ids, queryPricesLister, "in_app")
        }
    }


}

/**
 * Stores the id for orderVerify before launching the flow, and passes "" to the flow when
 * productId is null.
 */
fun startPay(productId: String?, activity: Activity) {
    this.productId = productId
    CoinPurchaseManager.getInstance(getApplication()).launchPurchaseFlow(activity, productId ?: "")

}
}
