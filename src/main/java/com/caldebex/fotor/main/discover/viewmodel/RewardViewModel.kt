/*
 * Fetches reward data for a work through FotorApiManager's API and publishes each result on a
 * LiveData for observers. Each load runs in a coroutine on netWorkScope. A successful response is
 * posted with postValue, and a failed one becomes an ApiException thrown inside that coroutine, so
 * netWorkScope decides how it is handled. The author and operation lists request 20 items at a
 * time and share one cursor, lastId: a refresh resets it to an empty string, and each success
 * replaces it with the id of the first item returned.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.RewardInfoResp
import com.caldebex.fotorsdk.api.pojo.WorkRewardDetailResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class RewardViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 通过作品获取打赏信息结果回调
     */
    val workRewardDetailLiveData: MutableLiveData<WorkRewardDetailResp> = MutableLiveData()

    /**
     * 获取作者收到的打赏列表
     */
    val authorRewardLiveData: MutableLiveData<Pair<Boolean, List<RewardInfoResp>>> = MutableLiveData()

    /**
     * 获取运营收到的打赏列表
     */
    val operationRewardLiveData: MutableLiveData<Pair<Boolean, List<RewardInfoResp>>> = MutableLiveData()

    /**
     * Paging cursor sent with the next author or operation request; both loaders read and write
     * this one field, so loading the two lists in turn moves the same cursor.
     */
    var lastId: String? = ""

    fun loadRewardByWork(workId: String?) {
        netWorkScope.launch {
            val rewardResponse = FotorApiManager.getInstance().api.getWorkRewardDetail(workId)
            if (rewardResponse.isSuccess) {
                // The response data is cast to the detail type, and it may be null.
                workRewardDetailLiveData.postValue(rewardResponse.data as WorkRewardDetailResp?)
            } else {
                throw ApiException(rewardResponse.code, rewardResponse.msg)
            }
        }
    }

    fun loadAuthorReward(workId: String?, refresh: Boolean = true){
        netWorkScope.launch {
            if (refresh) {
                lastId = ""
            }
            val rewardResponse = FotorApiManager.getInstance().api.getAuthorRewardInfo(workId, lastId, 20)
            if (rewardResponse.isSuccess) {
                // The pair carries the refresh flag next to the page, so observers can tell a
                // refreshed first page from a further one.
                authorRewardLiveData.postValue(Pair(refresh, rewardResponse.data))
                // An empty page leaves lastId null, and that null is what the next non-refresh
                // request sends.
                lastId = rewardResponse.data.firstOrNull()?.id
            } else {
                throw ApiException(rewardResponse.code, rewardResponse.msg)
            }
        }
    }

    fun loadOperationReward(workId: String?, refresh: Boolean = true){
        netWorkScope.launch {
            if (refresh) {
                lastId = ""
            }
            val rewardResponse = FotorApiManager.getInstance().api.getOperationReward(workId, lastId, 20)
            if (rewardResponse.isSuccess) {
                operationRewardLiveData.postValue(Pair(refresh, rewardResponse.data))
                lastId = rewardResponse.data.firstOrNull()?.id
            } else {
                throw ApiException(rewardResponse.code, rewardResponse.msg)
            }
        }
    }

}
