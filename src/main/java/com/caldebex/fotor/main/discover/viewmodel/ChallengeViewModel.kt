/*
 * Loads the detail, award-winning works, new or hot works and the user's own works for one
 * challenge, and reports a share of it, all on netWorkScope coroutines. Each loader shows the
 * loading dialog, calls the Fotor API and posts either its data or an ApiException to LiveData for
 * the screen to observe. The list loaders read challengeId, so it has to be set first, while
 * loadChallengeDetail takes its id directly. The new, hot and mine loaders page with the nextId
 * cursor and share it, so one list's cursor carries into the next call to another list unless that
 * call is a refresh.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.rb2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.max

open class ChallengeViewModel(application: Application) : BaseWorksViewModel(application) {

    companion object {}

    val detailLiveData = MutableLiveData<ChallengeDetailResp>()

    /**
     * A null or empty id is sent to the list and share requests as an empty string.
     */
    var challengeId: String? = ""


    /**
     * In this and the other list LiveData, the Boolean is the refresh flag of the request that
     * produced the list.
     */
    val mineWorksLiveData = MutableLiveData<Pair<Boolean, List<WorksItem>>>()

    val rewardWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()

    val newWorksLiveData = MutableLiveData<Pair<Boolean, List<WorksItem>>>()
    val hotWorksLiveData = MutableLiveData<Pair<Boolean, List<WorksItem>>>()

    val otherWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()


    /**
     * Only grows, because each page of the user's works is merged in with max.
     */
    var totalRecord = 0


    fun loadChallengeDetail(id: String) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val result = FotorApiManager.getInstance().api.getChallengeDetail(id)
            // Prefer the server's clock for the countdown; fall back to the local one
            val serverTimeStr = result.headers().get("server-time")
            // The local clock is used both when the header is missing or empty and when it is not
            // a number. For example, contribute_last_time 1,000,000 with server-time 400,000 gives
            // countdownTimeMs 600,000.
            val serverTime = if (serverTimeStr.isNullOrEmpty()) Date().time else serverTimeStr.toLongOrNull() ?: System.currentTimeMillis()
            val baseModelBeanNullable = result.body()
            if (baseModelBeanNullable == null) {
                throw NullPointerException("response is null")
            }

            if (baseModelBeanNullable.isSuccess) {
                // countdownTimeMs is set on the data object before it is posted, so observers
                // receive it already filled in.
                detailLiveData.postValue(baseModelBeanNullable.data.apply {
                    countdownTimeMs = contribute_last_time - serverTime
                })
                _showLoadingDialog.postValue(false)
            } else {
                _throwableLiveData.postValue(ApiException(baseModelBeanNullable.code, baseModelBeanNullable.msg))
            }


        }

    }


    fun loadChallengeRewardWorks(refresh: Boolean) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            try {
                val result = FotorApiManager.getInstance().api.getChallengeAwardWorks(challengeId ?: "")
                if (result.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    // A null data list is posted as an empty list, so observers always get a list.
                    rewardWorks.postValue(Pair(refresh, result.data ?: emptyList()))
                } else {
                    _showLoadingDialog.postValue(false)
                    _throwableLiveData.postValue(ApiException(result.code, result.msg))
                }
            } catch (e: Exception) {
                // The failure flag is posted only for load-more requests. The exception is then
                // rethrown, so the coroutine still fails.
                if (!refresh)
                    loadMoreFailedLivedata.postValue(true)
                throw e
            }
        }

    }

    fun loadChallengeWorks(sort: String, refresh: Boolean) {

        // Any sort value other than "new" is sent to the hot works LiveData.
        val currentLivedata = if (sort == "new") newWorksLiveData else hotWorksLiveData

        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            if (refresh) {
                // A refresh clears the shared cursor, so the request starts at the first page of
                // 20.
                nextId = ""
            }
            LogUtils.d("loadChallengeWorks() called nextId=$nextId")
            try {
                val result = FotorApiManager.getInstance().api.getChallengeWorks(challengeId ?: "", sort, 20, nextId, CreativeTypeConfig.creativeTypes)
                if (result.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    // A null next_id leaves the previous cursor in place.
                    result.data.next_id?.let {
                        nextId = it
                    }
                    currentLivedata.postValue(Pair(refresh, result.data.works ?: emptyList()))
                } else {
                    _showLoadingDialog.postValue(false)
                    _throwableLiveData.postValue(ApiException(result.code, result.msg))
                }
            } catch (e: Exception) {
                if (!refresh)
                    loadMoreFailedLivedata.postValue(true)

                throw e
            }
        }
    }

    fun loadMineChallengeWorks(refresh: Boolean) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            try {
                // A refresh starts from the first page, but only by passing an empty cursor to
                // this call. The shared nextId is changed only when the server returns a next_id.
                val nextIdTemp = if (refresh) "" else nextId
                val result = FotorApiManager.getInstance().api.getMineChallengeWorks(challengeId ?: "", 20, nextIdTemp, CreativeTypeConfig.creativeTypes)
                if (result.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    // For example, a stored 12 and a page reporting 10 keeps 12.
                    totalRecord = max(result.data.total_record,
                            totalRecord)

                    result.data.next_id?.let {
                        nextId = it
                    }
                    mineWorksLiveData.postValue(Pair(refresh, result.data.works ?: emptyList()))
                } else {
                    _showLoadingDialog.postValue(false)
                    _throwableLiveData.postValue(ApiException(result.code, result.msg))
                }
            } catch (e: Exception) {
                if (!refresh)
                    loadMoreFailedLivedata.postValue(true)
                throw e
            }
        }

    }

    fun shareChallenge() {
        netWorkScope.launch {

            val shareBaseModel = FotorApiManager.getInstance().api.shareChallenge(challengeId ?: "")
            if (shareBaseModel.isSuccess) {
                // The toast is shown on the main thread.
                withContext(Dispatchers.Main) {

                    if (shareBaseModel?.data != null && shareBaseModel.data.credits != null) {
                        LogUtils.d("shareChallenge() called 分享成功")
                        if (shareBaseModel.data!!.isDailyShareChanllenge()) {
                            // The daily-reward toast shows the credit quantity, and it appears
                            // only for a daily share. SplashLoader.instance.B() runs for any
                            // successful share that returns credits.
                            ToastUtils.showShort(getApplication<Application>().getString(R.string.challenge_share_daily_reward_tip, shareBaseModel.data!!.credits!!.quantity))
                        }
                        SplashLoader.instance.B()
                    } else {
                        LogUtils.d("shareChallenge() called 分享成功但是没奖励")
                    }

                }
            }
        }

    }


}
