/*
 * Loads coin or activity rankings, daily or per period, and publishes each through one of four
 * LiveData streams. Each stream is paired with its own in-memory cache keyed by period number.
 * loadCoinOrActivityRank picks the pair, then either serves a cached response without a network
 * call or fetches the ranking and caches it.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.RankResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class RankViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each cache maps a period number to the last response stored for it; a null key is allowed.
     */
    val dailyCoinRankCache = HashMap<Int?, RankResp>()
    val periodCoinRankCache = HashMap<Int?, RankResp>()
    val dailyActivityRankCache = HashMap<Int?, RankResp>()
    val periodActivityRankCache = HashMap<Int?, RankResp>()
    val dailyCoinLiveData: MutableLiveData<RankResp> = MutableLiveData()
    val periodCoinLiveData: MutableLiveData<RankResp> = MutableLiveData()
    val dailyActivityLiveData: MutableLiveData<RankResp> = MutableLiveData()
    val periodActivityLiveData: MutableLiveData<RankResp> = MutableLiveData()
    val titleLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    fun loadCoinOrActivityRank(dayType: String?, vol: Int?, isCoin: Boolean) {
        netWorkScope.launch {
            val liveData: MutableLiveData<RankResp>
            val cache: MutableMap<Int?, RankResp>
            // Only the exact string "day" selects the daily pair; any other value, null included,
            // falls to the period pair, e.g. "week" with isCoin false uses periodActivityLiveData.
            when (dayType) {
                "day" -> if (!isCoin) {
                    liveData = dailyActivityLiveData
                    cache = dailyActivityRankCache
                } else {
                    liveData = dailyCoinLiveData
                    cache = dailyCoinRankCache
                }
                else -> if (!isCoin) {
                    liveData = periodActivityLiveData
                    cache = periodActivityRankCache
                } else {
                    liveData = periodCoinLiveData
                    cache = periodCoinRankCache
                }
            }
            // A hit posts the stored response and returns, so no loading dialog is shown and no
            // request is sent.
            val cacheData = cache[vol]
            if (cacheData != null) {
                liveData.postValue(cacheData)
                return@launch
            }
            _showLoadingDialog.postValue(true)
            // A vol of -1 is sent as no vol at all
            val volParam = if (vol == -1) null else vol
            val bean = if (!isCoin) {
                FotorApiManager.getInstance().api.getActiveUserRank(dayType, volParam)
            } else {
                FotorApiManager.getInstance().api.getBlockTopRank(dayType, volParam)
            }
            if (!bean.isSuccess) {
                throw ApiException(bean.code, bean.msg)
            }
            _showLoadingDialog.postValue(false)
            liveData.postValue(bean.data)
            // The response is stored under the period the server reports, not the requested vol,
            // so a later call finds it only when its vol equals that period.
            cache[bean.data.period] = bean.data
        }
    }
}
