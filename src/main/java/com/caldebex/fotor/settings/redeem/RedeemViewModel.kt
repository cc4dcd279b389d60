/*
 * Handles a redeem code. startRedeem checks the code on netWorkScope, then branches on the
 * returned code type: it either publishes discount products for display or exchanges the code for
 * a subscription. Observers get results through LiveData. status tells which branch finished (3
 * for discount, 1 for exchange), redeemResult carries the response and activityName carries its
 * activity name. queryProductPrices should run after a discount result is posted, because it fills
 * store prices into the products already held in redeemResult and posts it again. Failures are
 * thrown as ApiException from the coroutine.
 */
package com.caldebex.fotor.settings.redeem

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.RedeemResp
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class RedeemViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only after a successful price query, so prices are fetched and reported at most once per
     * view model.
     */
    private var isLoaded = false
    val status = MutableLiveData<Int>()
    val redeemResult = MutableLiveData<RedeemResp?>()
    val activityName = MutableLiveData<String?>()
    fun startRedeem(code: String, context: Context) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val data = FotorApiManager.instance.api.checkRedeemCode(code)
            if (!data.isSuccess) {
                throw ApiException(data.code, data.msg)
            }
            activityName.postValue(data.data.activityName)
            // Discount codes are not exchanged here. A pro user gets a toast, and the flow stops
            // with the loading dialog hidden.
            if ("fotor-mobile-discount" == data.data.codeType) {
                val subscribeManager = SubscribeManager.getInstance()
                if (subscribeManager.isProUser) {
                    // Toast must be shown on the main thread, while the rest of this block runs in
                    // netWorkScope.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.redeem_error_pro),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    _showLoadingDialog.postValue(false)
                    return@launch
                }
                // A null or empty product list ends as ApiException with code "999" and the
                // server's message.
                if (data.data.productInfo.isNullOrEmpty()) {
                    throw ApiException(
                        "999",
                        data.msg
                    )
                }
                //全部换成新的
                data.data.productInfo?.forEach { it ->
                    val product = Store2Product()
                    // Each entry gets a fresh Store2Product holding only its id, which
                    // queryProductPrices later fills with price fields.
                    product.productId = it.productId
                    it.product = product
                }
                status.postValue(3)
                redeemResult.postValue(data.data)
                _showLoadingDialog.postValue(false)
            } else if ("exchange" == data.data.codeType) {
                val exchangeSubscribe = FotorApiManager.instance.api.exchangeSubscribe(code)
                if (!exchangeSubscribe.isSuccess) {
                    throw ApiException(exchangeSubscribe.code, exchangeSubscribe.msg)
                }
                SplashLoader.getInstance().B()
                // status 1 is posted only when the subscription refresh calls back, but the
                // loading dialog is hidden right away.
                SubscribeManager.getInstance().refreshStateThen(
                    context
                ) { status.postValue(1) }
                _showLoadingDialog.postValue(false)
            } else {
                // Any other code type is rejected with code "817" and an empty message.
                throw ApiException("817",
                    ""
                )
            }
        }

    }

    fun queryProductPrices(skus: MutableList<String>) {
        if (isLoaded) return
        SubscribeManager.getInstance().queryProducts(skus) { result, products ->
            if (result!!.isSuccess) {
                // Reads the value startRedeem posted. If that is still null, an empty array is
                // reported and isLoaded is set anyway.
                val value = redeemResult.value
                val jsonArray = JSONArray()
                value?.productInfo?.forEach { itemInfo ->
                    val e =
                        products?.find { it.key == itemInfo.productId }
                    // Products whose id has no matching key keep no prices and are left out of the
                    // reported array.
                    if (null != e) {
                        itemInfo.product.googlePrice = e.price
                        itemInfo.product.money=e.currency
                        itemInfo.product.price_currency_code=e.title
                        val jsonObject = JSONObject()
                        jsonObject.put("name", itemInfo.productId)
                        jsonObject.put("plan_acutual_price", e.currency)
                        jsonArray.put(jsonObject)
                    }
                }
                SAHelper.getInstance().l("redeem")

                SAHelper.getInstance().i(jsonArray)
                // Posting the same object again notifies observers of the prices changed in place.
                redeemResult.postValue(value)
                isLoaded = true
            }
        }
    }

    companion object
}
