package com.caldebex.fotor.activity.task

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.ActivityOneEntity
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback
import com.caldebex.fotorsdk.api.ServiceApi
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The task center's data: the user's credits, the sign-in week and the task list. The list is
 * read as one activity per task type of [TaskHelper.getTaskTypes], in that order, so it is a
 * single page.
 */
class TaskCenterViewModel(application: Application) : BaseViewModel(application) {

    val creditInfo = MutableLiveData<CreditInfoResp>()
    val signDaysInfo = MutableLiveData<SignDaysInfo?>()
    val activityList = MutableLiveData<List<ActivityEntity>>()
    val lastPage2 = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()

    /** 0 after a reset; the list has one page, so every finished load sets it to 1 (its first page). */
    var page2 = 0

    private var activityIds: List<String> = emptyList()

    fun showLoading() {
        _showLoadingDialog.postValue(true)
    }

    fun hideLoading() {
        _showLoadingDialog.postValue(false)
    }

    fun isSubscribed(): Boolean = SubscribeManager.getInstance().isSubscribed

    fun getActivityIds(): List<String> = activityIds

    /**
     * Credits and the sign-in week. A failed credits request leaves the shown value; a failed
     * sign-in request posts null, which hides the sign-in header.
     */
    fun loadScoreConfig() {
        viewModelScope.launch {
            try {
                val deviceId = PreferenceUtils.getOrCreateDeviceId(getApplication())
                val response = withContext(Dispatchers.IO) {
                    ApiManager.getInstance().creditsService.getCreditsInfo(deviceId)
                }
                if (response.isSuccess && response.data != null) {
                    creditInfo.value = response.data
                }
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }
        viewModelScope.launch {
            val info = try {
                withContext(Dispatchers.IO) {
                    ApiManager.getInstance().creditsService.getSignDayInfo().data
                }
            } catch (e: Exception) {
                LogUtils.d(e)
                null
            }
            signDaysInfo.value = info
        }
    }

    /**
     * Asks for the activity of each task type. Types without an activity are left out. When every
     * request fails, loadFailed is posted; otherwise the list, then lastPage2.
     */
    fun loadActivityList() {
        val types = TaskHelper.getTaskTypes()
        val results = arrayOfNulls<ActivityEntity>(types.size)
        var pending = types.size
        var succeeded = 0
        val onDone = {
            pending--
            if (pending == 0) {
                if (succeeded == 0) {
                    loadFailed.postValue(true)
                } else {
                    val list = results.filterNotNull()
                    activityIds = list.map { it.activityId }
                    page2 = 1
                    activityList.postValue(list)
                    lastPage2.postValue(true)
                }
            }
        }
        types.forEachIndexed { index, type ->
            ServiceApi.fetchActivityOne(getApplication(), type, object : ResponseCallback<ActivityOneEntity> {
                override fun onSuccessed(resp: ActivityOneEntity?) {
                    succeeded++
                    results[index] = resp?.data?.let { toActivityEntity(it) }
                    onDone()
                }

                override fun onFailure(code: String?) {
                    LogUtils.d("fetchActivityOne($type) failed: $code")
                    onDone()
                }
            })
        }
    }

    /**
     * Hands back whether the user's AI works are cleared automatically (the gallery then opens on
     * its history tab). The stored setting is used when the request fails.
     */
    fun checkAutoClearAiWork(callback: (Boolean) -> Unit) {
        showLoading()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    FotorApiManager.getInstance().api.getUserClearInfo()
                }
                if (response != null && response.isSuccess && response.data != null) {
                    SplashLoader.getInstance().userClearInfo = response.data
                }
            } catch (e: Exception) {
                LogUtils.d(e)
            }
            hideLoading()
            callback(SplashLoader.getInstance().userClearInfo?.autoClearStatus ?: false)
        }
    }

    private fun toActivityEntity(bean: ActivityOneEntity.DataBean): ActivityEntity {
        val period = bean.period
        val record = bean.userActivityRecord
        return ActivityEntity(
            activityId = bean.activityId ?: "",
            activityName = bean.activityName ?: "",
            icon = bean.icon ?: "",
            period = ActivityPeriod(
                0,
                period?.limitOfTimes ?: 0,
                period?.type ?: "",
                period?.unit ?: "",
                period?.unitNumber ?: 0
            ),
            requirement = ActivityRequirement(bean.requirement?.type ?: ""),
            rewardCredits = bean.rewardCredits,
            proRewardCredits = bean.proRewardCredits,
            expiration = Expiration(bean.expiration?.start ?: 0L, bean.expiration?.end ?: 0L),
            scheme = bean.scheme ?: "",
            show = true,
            userActivityRecord = UserActivityRecord(
                record?.alreadyOfTimes ?: 0,
                record?.remainingOfTimes ?: 0,
                0
            ),
            followUrl = bean.followUrl ?: "",
            rewards = bean.rewards?.map { Rewards(it.type ?: "", it.vipQuantity, it.freeQuantity, "", 0) } ?: emptyList(),
            typeTitle = ""
        )
    }
}
