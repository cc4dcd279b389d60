/*
 * Queries and performs a VIP redemption through the store API, turning each server answer into one
 * of four result codes that observers read from redeemResult. Both calls run in netWorkScope and
 * raise the inherited loading flag first. Every handled path then clears that flag. Code "303"
 * maps to REDEEM_DONE whether it comes back in the response model or in a thrown ApiException.
 */
package com.caldebex.fotor.uninstall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class UninstallViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        // 0 成功，1 失败，2已兑换，3未兑换
        const val REDEEM_SUCCESS = 0
        const val REDEEM_FAIL = 1
        const val REDEEM_DONE = 2
        const val REDEEM_NONE = 3
    }
    /**
     * Written only with postValue from the coroutines, so observers receive it on the main thread;
     * if two posts land before that thread runs, only the latter is delivered.
     */
    val redeemResult = MutableLiveData<Int>()
    fun queryRedeemedVip() {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            try {
                val model =
                    FotorApiManager.getInstance().storeApi.checkExchangeVip()
                _showLoadingDialog.postValue(false)
                when {
                    // For this check a successful response means the VIP has not been redeemed
                    // yet, so it posts REDEEM_NONE rather than REDEEM_SUCCESS.
                    model.isSuccess -> {
                        redeemResult.postValue(REDEEM_NONE)
                    }
                    model.code == "303" -> {
                        redeemResult.postValue(REDEEM_DONE)
                    }
                    else -> {
                        redeemResult.postValue(REDEEM_FAIL)
                    }
                }
            } catch (ex: ApiException) {
                if (ex.code == "303") {
                    redeemResult.postValue(REDEEM_DONE)
                } else {
                    redeemResult.postValue(REDEEM_FAIL)
                }
                _showLoadingDialog.postValue(false)
            }
        }
    }

    /**
     * 接口调用兑换VIP
     */
    fun redeemVip() {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            try {
                val model = FotorApiManager.getInstance().storeApi.exchangeVip()
                _showLoadingDialog.postValue(false)
                when {
                    model.isSuccess -> {
                        // 兑换成功
                        redeemResult.postValue(REDEEM_SUCCESS)
                    }
                    model.code == "303" -> {
                        redeemResult.postValue(REDEEM_DONE)
                    }
                    else -> {
                        redeemResult.postValue(REDEEM_FAIL)
                        _showLoadingDialog.postValue(false)
                    }
                }
            } catch (ex: ApiException) {
                if (ex.code == "303") {
                    redeemResult.postValue(REDEEM_DONE)
                } else {
                    redeemResult.postValue(REDEEM_FAIL)
                }
                _showLoadingDialog.postValue(false)
            }
        }
    }
}
