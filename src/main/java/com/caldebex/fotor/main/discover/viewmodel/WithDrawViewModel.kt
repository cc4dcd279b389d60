/*
 * Loads the user's account and then the first withdraw page, and pages through the withdraw list
 * or the fc transaction list. Each list posts a pair of the refresh flag and the page, so
 * observers can replace on refresh and append otherwise. Both loaders read and advance the one
 * cursorId field.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.FcTranscatoinResp
import com.caldebex.fotorsdk.api.pojo.UserAccountResp
import com.caldebex.fotorsdk.api.pojo.WithDrawResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class WithDrawViewModel(application: Application) : BaseViewModel(application) {

    val accountLiveData = MutableLiveData<UserAccountResp>()
    val withDrawLiveData = MutableLiveData<Pair<Boolean, List<WithDrawResp>>>()
    val transcationLiveData = MutableLiveData<Pair<Boolean, List<FcTranscatoinResp.FcTranscatoinItem>?>>()
    /**
     * Empty means the first page; each loader ends paging on a different cursor value.
     */
    var cursorId: String? = ""

    fun loadAccountDetail() {
        netWorkScope.launch {
            val response = FotorApiManager.getInstance().api.getUserAccount()
            if(!response.isSuccess) {
                // Throwing ends the coroutine, so no account is posted and the withdraw list is
                // not loaded.
                throw ApiException(response.code.toString(), response.msg)
            }

            accountLiveData.postValue(response.data)
            loadWithDrawList(true)
        }
    }

    fun loadTranscationList(refresh: Boolean) {
        netWorkScope.launch {
            if(refresh) {
                cursorId = ""
            }
            // On a non-refresh call, a null or empty cursor means no pages remain, so an empty
            // append is posted without a request.
            if(cursorId.isNullOrEmpty() && !refresh) {
                transcationLiveData.postValue(Pair(refresh, emptyList()))
                return@launch
            }

            val response = FotorApiManager.instance.api.getFcTransactionList(cursorId, "unlock_prompt,unlock_download,unlock_prompt_divide,unlock_download_divide", 20)
            if(!response.isSuccess) {
                throw ApiException(response.code, response.msg)
            }

            transcationLiveData.postValue(Pair(refresh, response.data.orders))
            // Once next_id is null or empty, the next loadTranscationList(false) stops at the
            // check above.
            cursorId = response.data.next_id
            _showLoadingDialog.postValue(false)
        }
    }

    fun loadWithDrawList(refresh: Boolean) {
        netWorkScope.launch {
            if(refresh) {
                cursorId = ""
            }
            // Only null ends paging here, so an empty-string cursor still makes a request.
            if(cursorId == null && !refresh) {
                withDrawLiveData.postValue(Pair(refresh, emptyList()))
                return@launch
            }
            val response = FotorApiManager.instance.api.getWithDrawList(cursorId, 20)

            if(!response.isSuccess) {
                throw ApiException(response.code, response.msg)
            }

            withDrawLiveData.postValue(Pair(refresh, response.data))
            // The next cursor is the last item's id. An empty page sets it to null.
            cursorId = response.data.lastOrNull()?.id
            _showLoadingDialog.postValue(false)
        }
    }
}
