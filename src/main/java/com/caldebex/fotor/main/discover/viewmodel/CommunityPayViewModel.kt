/*
 * Runs a paid community order flow: getOrderInfo loads the order for a work and task into
 * orderLiveData, then createOrder builds a request from taskId, worksItem's work_id and that
 * order's award and posts the reply to createOrderLiveData. Both run in netWorkScope and throw
 * ApiException on a null or unsuccessful response.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.CommunityFcOrderResp
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderReq
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class CommunityPayViewModel(application: Application) : BaseViewModel(application) {

    var worksItem: WorksItem? = null
    var taskId: String = ""

    /**
     * The empty default taskId gives false; only an exact match gives true.
     */
    val isUnlockPrompt: Boolean
        get() = "unlock_prompt" == taskId

    val orderLiveData = MutableLiveData<CommunityFcOrderResp>()
    val loading = MutableLiveData<Boolean>()

    val createOrderLiveData = MutableLiveData<CreateFcOrderResp>()

    fun createOrder() {
        netWorkScope.launch {
            loading.postValue(true)
            try {
                val api = FotorApiManager.getInstance().api
                // award is null unless getOrderInfo has already posted an order.
                val request = CreateFcOrderReq(taskId, worksItem?.work_id, orderLiveData.value?.award)
                val resp = api.createFcOrder(request)
                if (resp == null || !resp.isSuccess) {
                    throw ApiException(resp?.code, resp?.msg, "create")
                }
                // A success with null data still posts an empty response, so observers always get
                // a value.
                createOrderLiveData.postValue(resp.data ?: CreateFcOrderResp())
            } finally {
                // This runs even when the request throws, so loading never stays true.
                loading.postValue(false)
            }
        }
    }

    fun getOrderInfo(workId: String) {
        netWorkScope.launch {
            val api = FotorApiManager.getInstance().api
            val resp = api.getFcOrderStatus(workId, taskId)
            if (resp == null || !resp.isSuccess) {
                throw ApiException(resp?.code, resp?.msg)
            }
            orderLiveData.postValue(resp.data)
        }
    }

}
