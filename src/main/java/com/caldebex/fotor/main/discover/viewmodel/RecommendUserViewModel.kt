/*
 * Backs the recommended-user list and the follow action, both run on netWorkScope against the
 * remote API. Each call treats a response whose isSuccess is false as an ApiException. A
 * successful follow is broadcast on the default EventBus. A failed follow goes to the base class's
 * throwable stream, while a failed list load only sets errorLiveData.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.RecommendUserResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

open class RecommendUserViewModel(application: Application) : BaseViewModel(application) {
    val recommendUsersLiveData: MutableLiveData<List<RecommendUserResp>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun followUser(uid: String) {
        netWorkScope.launch {
            try {
                // The follow is tracked before the request, so it is recorded even when the
                // request then fails.
                SAHelper.getInstance().trackCommunityFollow("follow", "search_result")
                _showLoadingDialog.postValue(true)
                val bean = FotorApiManager.getInstance().api.followUser(FollowUserReq(uid))
                if (!bean.isSuccess) {
                    throw ApiException(bean.code, bean.msg)
                }
                // Posted only after a successful response, carrying true and the followed uid.
                EventBus.getDefault().post(StringFlagEvent(true, uid))
                _showLoadingDialog.postValue(false)
            } catch (e: Exception) {
                // Any failure, including the ApiException thrown above, hides the dialog and hands
                // the exception to the throwable stream.
                _showLoadingDialog.postValue(false)
                _throwableLiveData.postValue(e)
            }
        }
    }

    open fun loadRecommendUser() {
        netWorkScope.launch {
            try {
                val bean = FotorApiManager.getInstance().api.getRecommendComposers()
                if (!bean.isSuccess) {
                    throw ApiException(bean.code, bean.msg)
                }
                recommendUsersLiveData.postValue(bean.data)
            } catch (e: Exception) {
                // The cause is dropped, so observers only learn that loading failed; this call
                // never shows a loading dialog.
                errorLiveData.postValue(true)
            }
        }
    }
}
