/*
 * Holds one shared instance that fetches the user's score entity and the queue wait-time list on
 * the IO dispatcher, then publishes each result to LiveData with postValue. Callers start a load
 * with fetchAiCreateCount or queryAiImageModelWaitTime, then observe the LiveData or read
 * getTotalScore and getVipWaitingTime. If a request fails, the error is logged and an empty entity
 * or empty list is posted, so observers still receive a value.
 */
package com.caldebex.fotorsdk.api

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity
import com.caldebex.fotorsdk.api.pojo.AiCreateTimeEntity
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlin.jvm.Volatile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AiCreateCountHelper {

    companion object {
        /**
         * Synchronized lazy initialisation builds the instance only once, even when several
         * threads request it first. getInstance and getLazyInstance return that same object.
         */
        private val sharedInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AiCreateCountHelper() }
        fun getInstance(): AiCreateCountHelper {
            return sharedInstance
        }

        fun getLazyInstance(): AiCreateCountHelper = sharedInstance

    }


    val countLiveData: MutableLiveData<AiCreateChannelCountEntity> = MutableLiveData<AiCreateChannelCountEntity>()

    @Volatile
    var isFetching: Boolean = false

    /* 等待队列任务耗时时间 */
    private val waitTimes: MutableLiveData<List<AiCreateTimeEntity>> = MutableLiveData<List<AiCreateTimeEntity>>()


    @Volatile
    var isInQuery: Boolean = false
    private val primaryQueueList: MutableLiveData<List<AiCreateTimeEntity>> = MutableLiveData<List<AiCreateTimeEntity>>()

    fun getTotalScore(): Long {
        // A missing entity or a null field counts as 0. For example, subScore 30 with nftCoin 5
        // gives 35, and no entity gives 0.
        return (countLiveData.value?.subScore ?: 0L) + (countLiveData.value?.nftCoin ?: 0L)
    }

    fun fetchAiCreateCount() {
        isFetching = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = queryScore()
                countLiveData.postValue(data)
            } catch (e: Exception) {
                LogUtils.d(e)
                countLiveData.postValue(AiCreateChannelCountEntity())
            }
            // This reset runs on both the success path and the failure path.
            isFetching = false
        }
    }

    /* app VIP队列等待耗时时间 */
    fun getWaitingTime(): Long {
        var waitTime = 0L

        waitTimes.value?.let {
            it.forEach {
                // When there are several VIP entries, the last entry's estimatedWaitingTime wins,
                // whereas getVipWaitingTime takes the first match.
                if (it.isVip()) {
                    waitTime = it.estimatedWaitingTime ?: 0
                }
            }
        }
        return waitTime
    }

    fun getWaitTimesLiveData(): MutableLiveData<List<AiCreateTimeEntity>> = waitTimes

    fun clearState() {

    }

    /* 拉取VIP队列等待时间 */
    fun queryAiImageModelWaitTime() {
        // isInQuery ignores repeat calls until the running query has posted its list or its empty
        // fallback.
        if (isInQuery) return
        isInQuery = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = queryWaitTime("anything")
                waitTimes.postValue(data)
            } catch (e: Exception) {
                LogUtils.d(e)
                waitTimes.postValue(listOf())
            }
            isInQuery = false
        }
    }

    fun getVipWaitingTime(): Long {
        return waitTimes.value?.find { it.isVip() }?.estimatedWaitingTime ?: 0
    }

    fun refresh() {
        clearState()
        queryAiImageModelWaitTime()
    }


    suspend fun queryWaitTime(code: String): List<AiCreateTimeEntity> {
        return FotorApiManager.getInstance().getApi().queryAiWaitTime(code).data
    }

    suspend fun queryScore(): AiCreateChannelCountEntity {
        val deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context)
        return FotorApiManager.getInstance().getApi().queryScore(deviceId).data
    }

}
