/*
 * Pages through history challenges, 20 per request, and reports each result to observers through
 * notifierLiveData. The notifier holds a result code and the list of challenges loaded so far.
 * load resets paging for a fresh load, then runs loadChallengesExe on netWorkScope to add the next
 * page. Afterwards it copies the loaded challenges into displayedChallenges on the main thread and
 * posts them. isLoading drops any call made while a load is still running.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.api.pojo.ChallengePageData
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryChallengeViewModel(application: Application) : BaseViewModel(application) {

    val notifierLiveData = MutableLiveData<ViewModelNotifier<ArrayList<ChallengeDetailResp>>>()

    /**
     * Every page loaded so far, filled on netWorkScope; observers only get displayedChallenges,
     * which is refilled from this list on the main thread.
     */
    private val challenges = ArrayList<ChallengeDetailResp>()
    private val displayedChallenges = ArrayList<ChallengeDetailResp>()
    /**
     * Last page number the server reported; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private var pageNo = 0

    private var isLoading = false

    // Result codes: 1 = failed, 3 = no more data, 4 = loaded
    private suspend fun loadChallengesExe(): Int {
        var result: BaseModel<*>? = null
        try {
            // Any exception is logged and leaves result null, which gives code 1.
            result = FotorApiManager.getInstance().api.getChallenges("history", pageNo + 1, 20, CreativeTypeConfig.creativeTypes)
        } catch (e: Exception) {
            Log.e("HistoryChallengeViewMod", "loadChallengesExe: ${e.message}")
        }

        if (result != null && result.isSuccess && result.isLegal) {
            val pageData = result.data as ChallengePageData?
            if (pageData != null) {
                pageData.list?.run { challenges.addAll(this) }
                pageNo = pageData.pageNo
                return if (pageData.lastPage) 3 else 4
            }
            // A successful response with no page data counts as loaded but adds nothing and keeps
            // pageNo.
            return 4
        }
        return 1
    }

    fun load(loadMore: Boolean) {
        if (isLoading) return
        isLoading = true
        netWorkScope.launch {
            if (!loadMore) {
                _showLoadingDialog.postValue(true)
                challenges.clear()
                pageNo = 0
            }
            var code = loadChallengesExe()
            // A failed "load more" is reported with its own code (2)
            if (code == 1 && loadMore) {
                code = 2
            }
            viewModelScope.launch(Dispatchers.Main) {
                // Cleared only here, after the result is ready, so a second load cannot start
                // before this one is posted.
                isLoading = false
                displayedChallenges.clear()
                displayedChallenges.addAll(challenges)
                notifierLiveData.value = ViewModelNotifier(code, displayedChallenges)
                _showLoadingDialog.value = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

    }

    companion object {}
}
