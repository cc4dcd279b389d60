/*
 * Lists the user's AI works page by page through getUserAiWorksV1, with type choosing the call
 * arguments, and updates single entries in place by task id. loadData bumps requestFlag before the
 * base class loads, so a queryTaskDetail result that was started earlier is dropped on the main
 * thread. onResponse stores next_id as the cursor that fetchPage sends next, and resetState clears
 * that cursor. A quick-channel event starts detail queries for its tasks, and count changes are
 * posted as UserStatsInfo only while type is 0.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.pojo.AICreationsResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber
import java.util.Date

class PersonalCreationsAllViewModel(app: Application) : PersonalFavoritesAiViewModel(app) {
    /**
     * Selects the request in fetchPage: 1 or 2 is sent as the filter argument with the shorter
     * work-type list, and any other value sends 0 with the longer list.
     */
    private var type = 0
    // Bumped on every fetch so that detail results of an older request are dropped
    private var requestFlag = 0
    override fun useLocalCollectionUpdate(): Boolean {
        return false
    }

    override fun resetState() {
        nextId = ""
    }

    @Subscriber
    fun changeToQuickChannelEvent(event: ChangeToQuickChannelSucceedEvent) {
        // Tasks are queried in order, and the first one with a null or empty id ends the loop, so
        // the tasks after it are not queried.
        for (resp in event.tasks()) {
            if (resp.taskId.isNullOrEmpty()) {
                break
            }
            queryTaskDetail(resp.taskId!!)
        }
    }

    override fun notifyCountChanged(offset: Int) {
        // When type is not 0, the offset is dropped and no event is posted.
        if (type == 0) {
            postEvent(UserStatsInfo(offset = offset))
        }
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type;
    }

    fun queryTaskDetail(taskId: String, needLoading: Boolean = false) {
        // The flag is captured at launch. If loadData runs before the response arrives, the values
        // differ and the main-thread block skips the result.
        val flag = requestFlag
        netWorkScope.launch {
            if (needLoading) {
                _showLoadingDialog.postValue(true)
            }
            try {
                val resp = ApiManager.getInstance().aiGeneratorService.getTasks(taskId)
                resp.body()?.takeIf { it.isSuccess }?.let {
                    // Every detail in this response gets the same server time, taken from the
                    // "date" entry of resp.headers().
                    val responseDate = Date.parse(resp.headers()["date"])
                    val list = it.data?.toMutableList() ?: mutableListOf()
                    for (detail in list) {
                        detail?.localUpdateTime = System.currentTimeMillis()
                        detail?.serverTime = responseDate
                    }
                    // Items are only changed on the main thread. Each returned detail replaces
                    // every item with the same task id, and a null detail stops the remaining
                    // updates.
                    withContext(Dispatchers.Main) {
                        if (requestFlag != flag) return@withContext
                        list.forEach { detail ->
                            detail ?: return@withContext
                            items.forEachIndexed { index, item ->
                                if (detail.taskId == item.taskId) {
                                    setItemAt(index, detail)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                // Hides the loading dialog after every call, even when needLoading was false or
                // the request failed.
                _showLoadingDialog.postValue(false)
            }
        }
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        requestFlag++
        super.loadData(isRefresh, isLoadMore)
    }

    override suspend fun fetchPage(): PageResponse {
        val model: BaseModel<AICreationsResp> = if (type == 1 || type == 2) {
            val ownerFilter = if (type == 1) {
                1
            } else {
                2
            }
            FotorApiManager.getInstance().api.getUserAiWorksV1(userId!!, 20, nextId, ownerFilter, 2, "textToImage,text2Video,imageToImage,img2Video,faceMimic")
        } else {
            FotorApiManager.getInstance().api.getUserAiWorksV1(userId!!, 20, nextId, 0, 2, "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly")
        }
        // The total count is Int.MAX_VALUE, so the end of the list comes from isEnd: data is null
        // or works is empty.
        return object : PageResponse(model) {
            override fun getPageItems(): List<AiGeneratorCreativeDetail> {
                return (baseModel!!.data as AICreationsResp).works!!
            }

            override fun isEnd(): Boolean {
                return baseModel?.data == null || (baseModel!!.data as AICreationsResp).works.isNullOrEmpty()
            }

            override fun isLastPageOnly(): Boolean {
                return (baseModel!!.data as AICreationsResp).next_id.isNullOrEmpty()
            }

            override fun getTotalCount(): Int {
                return Int.MAX_VALUE
            }

        }
    }

    override fun onResponse(resp: PageResponse) {
        // A null next_id is stored as an empty cursor, the same value that resetState sets.
        nextId = (resp.baseModel!!.data as AICreationsResp).next_id ?: ""
    }
}
