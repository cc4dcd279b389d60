/*
 * Loads the credits history through the paging flow of SimpleListViewModel, but pages by a time
 * cursor, maxTime, rather than by page number. The subclass reports each result through
 * onCommonSuccess or onCommonFailed, which clear the base class's request guard. queryTaskDetail
 * is independent of that flow: it fetches one task's details, stamps them with times, and posts
 * the list, or null on failure.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.model.CreditDetailItem
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import kotlinx.coroutines.launch
import java.util.Date

class CreditsDetailViewModel(application : Application) : SimpleListViewModel<CreditDetailItem>(application) {
    var maxTime: Long = 0
    val queryTaskLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>?>()
    var isResume = false

    override fun executeLoading(isRefresh: Boolean, activity: FragmentActivity) {
        netWorkScope.launch {
            // 重置数据
            if (isRefresh) {
                // A refresh starts the cursor over from 0, while a load-more request reuses the
                // cursor left by the previous response.
                maxTime = 0
            }
            // 非恢复状态每次取 3 条，恢复状态取 2 条
            val creditResp = if (!isResume) {
                ApiManager.getInstance().creditsService.getCreditsDetail(maxTime, 3)
            } else {
                ApiManager.getInstance().creditsService.getCreditsDetail(maxTime, 2)
            }
            if (creditResp.isSuccess) {
                val data = creditResp.data
                // The cursor becomes the createTime of the first returned item. An empty page sets
                // it back to 0.
                maxTime = data.firstOrNull()?.createTime ?: 0L
                onCommonSuccess(creditResp, isRefresh)
            } else {
                onCommonFailed(creditResp.code)
            }
        }
    }

    fun queryTaskDetail(taskId: String?) {
        if (taskId.isNullOrEmpty()) return

        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val bm = ApiManager.getInstance().aiGeneratorService.getTaskDetail(taskId)
            val bean = bm.body()
            if (bean != null && bean.isSuccess) {
                // 服务器时间
                val serverTime = Date.parse(bm.headers()["date"])
                // 请求到数据，赋值本地字段
                val data = bean.data?.toMutableList() ?: mutableListOf()
                // Every non-null detail gets the same server time and the current local time. Null
                // entries are skipped here and then dropped by filterNotNull before posting.
                for (detail in data) {
                    detail?.localUpdateTime = System.currentTimeMillis()
                    detail?.serverTime = serverTime
                }
                queryTaskLiveData.postValue(data.filterNotNull())

                _showLoadingDialog.postValue(false)
            } else {
                // Posting null lets observers tell a failed query apart from a successful one that
                // returned an empty list.
                queryTaskLiveData.postValue(null)
                _showLoadingDialog.postValue(false)
            }
        }
    }
}
