/*
 * Drives the discover challenge screen: it loads a challenge overview (ongoing challenges plus the
 * first history page), then the first page of award works, and publishes the results through
 * LiveData on the main thread. loadAllData clears all buffers, requests the overview, requests
 * works only if the overview succeeded, and starts a one-second countdown over the ongoing
 * challenges. loadMoreAwardWorks appends later works pages, using the pageNo that
 * loadAwardWorksExe stores. The loading and loadingMore flags stop loads from overlapping, and
 * they are cleared only inside the main-thread result blocks. onCleared cancels the timer.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.pojo.AwardWorksData
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class DiscoverChallengeViewModel(application: Application) : BaseViewModel(application) {

    val refreshing = MutableLiveData<Boolean>()
    val bonus = MutableLiveData<String>()
    /**
     * Posted with null on every countdown tick as a redraw signal only, so observers must read
     * countdownTimeMs from the challenge items themselves.
     */
    val countdownFinished = MutableLiveData<Any>()

    val challenges = MutableLiveData<ArrayList<ChallengeDetailResp>>()
    /**
     * The second value tells whether more history pages exist.
     */
    val historyChallengesState = MutableLiveData<Pair<ArrayList<ChallengeDetailResp>, Boolean>>()
    val awardWorks = MutableLiveData<ArrayList<WorksItem>>()
    val moreAwardWorks = MutableLiveData<ArrayList<WorksItem>>()

    // Page states: 1 failed, 2 empty, 3 load more failed, 4 last page loaded, 5 loaded
    val pageState = MutableLiveData<Int>()

    val refreshFinished = MutableLiveData<Boolean>()

    // True while the challenge list must not take touches (the fragment locks its root).
    val contentLocked = MutableLiveData<Boolean>()

    /**
     * Holds the last page number the server returned, and the next request asks for pageNo + 1; a
     * full reload resets it to 0.
     */
    var pageNo = 0

    private var hasMoreHistory = false // 是否还更多的历史挑战
    private val ongoingChallenges = ArrayList<ChallengeDetailResp>()
    private val historyChallenges = ArrayList<ChallengeDetailResp>()
    private val awardWorksList = ArrayList<WorksItem>()

    private var countdownTimer: Timer? = null
    private var loading = false
    private var loadingMore = false

    /**
     * Set after the first successful load and never reset, so a later failed refresh reports state
     * 5 instead of 1.
     */
    private var dataLoaded = false

    private fun getFirstBonus(): String? {
        val ongoingChallenge = ongoingChallenges.firstOrNull()
        return ongoingChallenge?.info?.bonus
    }

    /**
     * Returns 1 on an exception, a null body, or a body failing isSuccess or isLegal, and 5
     * otherwise. It appends to the buffers without clearing them, so callers reset state first.
     */
    private suspend fun loadChallengesExe(): Int {
        val overview = try {
            FotorApiManager.getInstance()
                .getApi()
                .getChallengeOverview(1, CreativeTypeConfig.creativeTypes)
        } catch (e: Exception) {
            Log.e("DiscoverChallengeViewMo", "loadChallengesExe: ", e)
            null
        } ?: return 1

        val serverTime = overview.headers().get("server-time")

        // The server clock is preferred when present. For example, contribute_last_time 1,000,000
        // with server time 940,000 gives countdownTimeMs 60,000, which is sixty ticks.
        val currentTime = if (!serverTime.isNullOrEmpty()) serverTime.toLong() else System.currentTimeMillis()


        val challengeOverviewDataBaseModel = overview.body()
        val isSuccess = challengeOverviewDataBaseModel != null &&
                challengeOverviewDataBaseModel.isSuccess() && challengeOverviewDataBaseModel.isLegal()
        if (!isSuccess) {
            return 1
        }

        val data = challengeOverviewDataBaseModel!!.data

        // 进行中挑战
        data.ongoing?.run {
            challengeRs?.let {
                if (it.isNotEmpty()) {
                    it.forEach { challenge -> challenge.countdownTimeMs = challenge.contribute_last_time - currentTime }
                    ongoingChallenges.addAll(it)
                }
            }
        }

        // 历史挑战第一页
        data.history?.run {
            challengeRs?.let {
                if (it.isNotEmpty()) {
                    // More history is flagged only when the history block's num exceeds 1.
                    hasMoreHistory = this.num > 1
                    historyChallenges.addAll(it)
                }
            }
        }

        return 5
    }

    /**
     * worksList receives only this page's items, so a load-more can publish just the new page
     * while awardWorksList keeps every page. Returns 1 on failure, 4 on the last page, and 5
     * otherwise.
     */
    private suspend fun loadAwardWorksExe(worksList: ArrayList<WorksItem>? = null): Int {
        val awardWorksModel: BaseModel<AwardWorksData>? = try {
            FotorApiManager.getInstance()
                .getApi()
                .getAwardWorks(pageNo + 1, 20, CreativeTypeConfig.creativeTypes)
        } catch (e: Exception) {
            Log.e("DiscoverChallengeViewMo", "loadAwardWorksExe: ", e)
            null
        }

        val isSuccess = awardWorksModel != null && awardWorksModel.isSuccess() && awardWorksModel.isLegal
        if (!isSuccess) {
            return 1
        }

        val data = awardWorksModel!!.data
        val list = data.list

        if (!list.isNullOrEmpty()) {
            awardWorksList.addAll(list)
            worksList?.addAll(list)
        }
        // Taken from the response rather than incremented, even when the page's list was empty.
        pageNo = data.pageNo
        return if (data.lastPage) {
            4
        } else {
            5
        }
    }

    private fun resetState() {
        pageNo = 0
        hasMoreHistory = false

        ongoingChallenges.clear()
        historyChallenges.clear()
        awardWorksList.clear()
    }

    /**
     * Ticks on the Timer's own thread over a snapshot list. The items are the same objects later
     * published in challenges, so their countdowns change in place. The zero delay means the first
     * tick subtracts 1000 immediately.
     */
    @Synchronized
    private fun startCountdownTimer() {
        stopCountdown()
        val list = ArrayList(ongoingChallenges)
        if (list.isEmpty()) {
            return
        }
        countdownTimer = Timer()
        countdownTimer?.schedule(object : TimerTask() {
            override fun run() {
                tickCountdowns(list)
            }
        }, 0, 1000)
    }

    private fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun tickCountdowns(list: ArrayList<ChallengeDetailResp>) {
        // end stays true only if every countdown reaches 0. For example, 1500 and 0 become 500 and
        // 0 and the timer continues; on the next tick both are 0, the timer stops, and one last
        // signal is still posted.
        var end = true
        list.forEach {
            it.countdownTimeMs = (it.countdownTimeMs - 1000L).coerceAtLeast(0)
            if (end && it.countdownTimeMs > 0) {
                end = false
            }
        }
        if (end) {
            stopCountdown()
        }
        countdownFinished.postValue(null)
    }

    fun loadAllData(isRefresh: Boolean = true) {
        if (loading) {
            return
        }
        loading = true
        netWorkScope.launch {
            if (isRefresh) {
                refreshFinished.postValue(false)
                refreshing.postValue(true)
            } else {
                _showLoadingDialog.postValue(true)
                refreshing.postValue(false)
            }

            // 是否有数据，如果有数据，失败刷新时不清除数据，只提示
            val preHasData = dataLoaded || awardWorksList.isNotEmpty() ||
                    ongoingChallenges.isNotEmpty() || historyChallenges.isNotEmpty()

            resetState()
            val challengeStat = loadChallengesExe()
            val worksCode = if (challengeStat != 1) {
                loadAwardWorksExe()
            } else {
                1
            }

            // 拿到数据开启计时器
            if (challengeStat != 1) {
                startCountdownTimer()
            }

            if (worksCode == 1) {
                resetState()
                // Results are applied on the main thread with setValue, and loading is cleared
                // only here, so a new loadAllData is ignored until this block runs.
                viewModelScope.launch(Dispatchers.Main) {
                    if (isRefresh) {
                        refreshFinished.postValue(true)
                        refreshing.value = false
                    } else {
                        _showLoadingDialog.value = false
                    }
                    // A failure after earlier data reports 5 so the old content stays; without
                    // earlier data it reports 1.
                    pageState.value = if (preHasData) 5 else 1
                    loading = false
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    // 分页数据更新
                    challenges.value = ArrayList(ongoingChallenges)
                    historyChallengesState.value = Pair(ArrayList(historyChallenges), hasMoreHistory)
                    // Passes a copy of the backing list; pages later appended by
                    // loadMoreAwardWorks arrive through moreAwardWorks.
                    awardWorks.value = ArrayList(awardWorksList)
                    bonus.value = getFirstBonus()

                    // Empty (2) only when ongoing, history and works are all empty; otherwise 4 if
                    // the works request hit the last page.
                    pageState.value = if (ongoingChallenges.isEmpty() && historyChallenges.isEmpty() && awardWorksList.isEmpty()) {
                        2
                    } else {
                        if (worksCode == 4) 4 else 5
                    }

                    if (isRefresh) {
                        refreshing.value = false
                        refreshFinished.postValue(true)
                    } else {
                        _showLoadingDialog.value = false
                    }
                    dataLoaded = true
                    loading = false
                }
            }
        }
    }

    fun loadMoreAwardWorks() {
        if (loadingMore || loading) {
            return
        }
        loadingMore = true
        netWorkScope.launch {
            // Sized for the page size of 20 requested by loadAwardWorksExe.
            val wrap = ArrayList<WorksItem>(20)
            val code = loadAwardWorksExe(wrap)
            viewModelScope.launch(Dispatchers.Main) {
                moreAwardWorks.value = wrap
                // A failure is reported as 3 (load more failed), and wrap is then empty. Successes
                // pass 4 or 5 through unchanged.
                pageState.value = if (code == 1) 3 else code
                loadingMore = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopCountdown()
    }

    companion object {}
}
