/*
 * Fetches the user's web invite code in viewModelScope and publishes it through read-only
 * LiveData. A successful response posts inviterCode, while a response that is not successful posts
 * nothing. Any exception, including a cast failure on the response data, posts an empty string
 * instead. postValue delivers the value on the main thread, and only the latest of several quick
 * posts reaches observers.
 */
package com.caldebex.fotor.aigc.view

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.pojo.GetInviteCodeBean
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import kotlinx.coroutines.launch

class InviteToWebViewModel(application: Application) : BaseViewModel(application) {

    private var _inviteCodeLiveDate = MutableLiveData<String>()
    val inviteCodeLiveDate: LiveData<String> = _inviteCodeLiveDate

    fun getInviteCode() {
        viewModelScope.launch {
            try {
                val res = ApiManager.getInstance().creditsService.getWebInviteCode()
                if (res.isSuccess) {
                    _inviteCodeLiveDate.postValue((res.data as GetInviteCodeBean).inviterCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _inviteCodeLiveDate.postValue("")
            }
        }
    }

}
