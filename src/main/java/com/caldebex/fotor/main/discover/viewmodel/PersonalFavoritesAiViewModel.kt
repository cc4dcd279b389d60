/*
 * Backs a paged list of the user's favorited AI works and keeps it in step with app-wide events.
 * The base class drives paging through resetState, fetchPage and onResponse, with nextId carrying
 * the server cursor from one response into the next request. User actions run on netWorkScope:
 * switching a task to the quick channel, collecting a work, deleting tasks and saving to cloud.
 * They publish results through LiveData and post EventBus events. The Subscriber methods react to
 * those events, including ones this model posts itself, by removing, redrawing or reloading items.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.aigc.event.AiGalleryDeleteEvent
import com.caldebex.fotor.aigc.event.SaveCloudSuccessEvent
import com.caldebex.fotor.aigc.utils.AigcDownloadHelper
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AIFavoritesResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.SaveGalleryItemCloudBody
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.gallery.repository.AiGalleryRepository
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AiCreativeRefreshEvent
import com.tradplus.ads.rb2
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

open class PersonalFavoritesAiViewModel(application: Application) :
    BasePersonalListViewModel<AiGeneratorCreativeDetail>(application) {

    /**
     * Paging cursor. An empty value requests the first page; resetState clears it and onResponse
     * sets it from each response.
     */
    protected var nextId = ""

    private val repository = AiGalleryRepository()

    private val submitResultLiveData = MutableLiveData<List<AiGeneratorSubmitResp>?>()
    private val saveResultLiveData = MutableLiveData<Boolean>()

    val deleteLoadingLiveData = MutableLiveData<Boolean>()
    val deleteResultLiveData = MutableLiveData<Boolean>()


    /**
     * Gates the switch on credits, with a null creditInfo counted as 0. Example: a pro user with
     * subScore 0 gets the recharge dialog, a non-pro user with subScore -1 gets the subscribe
     * dialog, and anyone with subScore 5 gets the confirm dialog. dismissListener runs only on the
     * two blocked paths; confirmListener runs only after the user confirms.
     */
    fun changeToQuickChannel(
        activity: FragmentActivity,
        submitBean: ChangeToQuickChannelSubmitBean,
        subscribe: Runnable,
        dismissListener: Runnable? = null,
        confirmListener: Runnable? = null,
    ) {
        val isProUser = SubscriptionManager.getInstance().isProUser()
        val subScore: Int = SplashLoader.instance.creditInfo?.subScore ?: 0
        if (isProUser && subScore <= 0) {
            DialogShowUtils.showAiChangedToQuickCoinRechargeDialog(activity)
            dismissListener?.run()
            return
        }
        if (!isProUser && subScore <= 0) {
            DialogShowUtils.showAiChangedToQuickCoinSubscribeDialog(
                activity,
                subscribe
            )
            dismissListener?.run()
            return
        }
        DialogShowUtils.showChangeToQuickChannelDialog(activity) {
            // hideLoading is true when no confirmListener was given, so the loading dialog is
            // shown only for callers that pass one.
            submitChangeToQuickChannel(submitBean, confirmListener == null)
            confirmListener?.run()
        }
    }

    /**
     * Posts the result to LiveData before broadcasting the success event. The toast is switched to
     * Main because it touches UI. finally always clears the loading flag, even when it was never
     * set, so a failure cannot leave the dialog up.
     */
    private fun submitChangeToQuickChannel(
        submitBean: ChangeToQuickChannelSubmitBean,
        hideLoading: Boolean
    ) {
        netWorkScope.launch {
            if (!hideLoading) {
                _showLoadingDialog.postValue(true)
            }
            try {
                val result = repository.changeToQuickChannel(submitBean)
                submitResultLiveData.postValue(result)
                SplashLoader.instance.B()
                EventBus.getDefault().post(ChangeToQuickChannelSucceedEvent(result))
                withContext(Dispatchers.Main) {
                    ToastUtils2.showLongResource(R.string.aigc_quick_success)
                }
            } catch (e: Exception) {
                Log.e("BasePersonalListViewModel", "submitChangeToQuickChannel: ", e)
                handleError(e)
            } finally {
                _showLoadingDialog.postValue(false)
            }
        }
    }

    override fun resetState() {
        nextId = ""
    }

    /**
     * Requests 20 favorites after nextId, filtered to the comma-separated list of work types.
     */
    override suspend fun fetchPage(): PageResponse {
        val model = FotorApiManager.getInstance().api.getUserAiFavorites(20, nextId, true, "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly")
        return object : PageResponse(model) {
            override fun getTotalCount(): Int {
                // getTotalCount and getPageItems cast with !!, so they throw unless model and its
                // data are non-null. A null or empty total_record gives 0; a non-numeric one makes
                // toInt throw NumberFormatException.
                val total = (model!!.data as AIFavoritesResp).total_record
                return if (total.isNullOrEmpty()) 0 else total.toInt()
            }

            override fun getPageItems(): List<AiGeneratorCreativeDetail> {
                return (model!!.data as AIFavoritesResp).works!!
            }

            // The page counts as the last one when the response has no data or its works list is
            // null or empty.
            override fun isEnd(): Boolean =
                model?.data == null || (model!!.data as AIFavoritesResp).works.isNullOrEmpty()
        }
    }

    override fun onResponse(resp: PageResponse) {
        val favoritesResp = resp.baseModel!!.data as AIFavoritesResp
        // A null next_id is stored as "", the same cursor value resetState sets.
        nextId = favoritesResp.next_id ?: ""
    }

    /**
     * The response reports either a successful collect or a successful cancel. A null taskId is
     * sent as "". On failure, handleError runs and nothing is posted.
     */
    fun collectAiWork(detail: AiGeneratorCreativeDetail) {
        netWorkScope.launch {
            val model = try {
                repository.addToLikeAi(detail.taskId ?: "")
            } catch (e: Exception) {
                Log.e("BasePersonalListViewModel", "collectAiWork: ", e)
                handleError(e)
                null
            }
            model ?: return@launch
            if (model.collectionSuccess()) {
                EventBus.getDefault().post(AiCollectionEvent(detail, true))
                // Only a new collection also saves that single work to cloud.
                saveCloud(arrayListOf(detail))
            } else if (model.cancelCollectionSuccess()) {
                EventBus.getDefault().post(AiCollectionEvent(detail, false))
            }
        }
    }

    fun deleteTasks(taskIds: List<String?>) {
        // Loading is posted before launching, so the UI reacts before the request starts.
        deleteLoadingLiveData.postValue(true)
        netWorkScope.launch {
            try {
                val result = repository.deleteAiTextImages(taskIds.filterNotNull())
                if (result) {
                    deleteResultLiveData.postValue(true)
                    EventBus.getDefault().post(AiGalleryDeleteEvent(taskIds.filterNotNull()))
                } else {
                    deleteResultLiveData.postValue(false)
                }
            } catch (e: Exception) {
                Log.e("BasePersonalListViewModel", "deleteTasks: ", e)
                // An invalid-token ApiException is rethrown as a TokenException carrying its code
                // and URL, so it leaves the coroutine. Other errors only post false. finally
                // clears loading in both cases.
                if (e is ApiException && e.isInValidToken) {
                    val exception = TokenException(e.code)
                    exception.httpUrl = e.httpUrl
                    throw exception
                } else {
                    deleteResultLiveData.postValue(false)
                }
            } finally {
                deleteLoadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Null works become "" ids in the request body, but only non-empty ids go into the success
     * event and downloadTasks. Example: [A, null] sends ["A", ""] and reports ["A"].
     */
    private fun saveCloud(works: List<AiGeneratorCreativeDetail?>?) {
        netWorkScope.launch {
            loadingLiveData.postValue(true)
            val model = try {
                val card = works?.map { it?.taskId ?: "" }?.toTypedArray() ?: arrayOf()
                val body = SaveGalleryItemCloudBody(card)
                val response = FotorApiManager.getInstance().api.saveGalleryItemToCloud(body)
                response
            } catch (e: Exception) {
                Log.e("BasePersonalListViewModel", "saveCloud: ", e)
                handleError(e)
                null
            } finally {
                // Loading is cleared before the result is inspected, whether the call failed or
                // not.
                loadingLiveData.postValue(false)
            }
            model ?: return@launch
            if (model.isSuccess) {
                saveResultLiveData.postValue(true)
                val taskIds = arrayListOf<String>()
                works?.also { list ->
                    for (item in list) {
                        if (!item?.taskId.isNullOrEmpty()) {
                            taskIds.add(item!!.taskId!!)
                        }
                    }
                }
                EventBus.getDefault().post(SaveCloudSuccessEvent(taskIds))
                AigcDownloadHelper.downloadTasks.addAll(taskIds)
            }
        }
    }

    /**
     * Selects how collection events are applied: true removes or reloads items, false only flips
     * the flag in place. Subclasses may override it.
     */
    open fun useLocalCollectionUpdate() = true

    /**
     * Updates the collection flag on every matching item without changing list size, then posts a
     * list state for each match. Example: 15 items gives state 2; 20 or more gives 0.
     */
    private fun updateCollectionFlag(event: AiCollectionEvent) {
        for (detail in items) {
            if (detail.taskId != event.info.taskId) {
                continue
            }
            val originCount = items.size
            detail.collection = if (event.isCollection) 1 else 0
            // 1: empty list, 2: fewer items than one page, 0: otherwise
            val state = when {
                items.isEmpty() -> 1
                originCount < 20 -> 2
                else -> 0
            }
            postListState(state)
        }
    }

    /**
     * A new collection cannot be inserted locally, so the list reloads and the like count rises by
     * 1. An uncollect removes only the first matching item and lowers the count by 1; no match
     * changes nothing.
     */
    private fun handleCollectionEvent(event: AiCollectionEvent) {
        if (event.isCollection) {
            resetHasLoaded()
            loadData(refresh = false)
            postEvent(UserStatsInfo(likeCount = 1))
            return
        }
        var index = -1
        for ((i, detail) in items.withIndex()) {
            if (detail.taskId != event.info.taskId) {
                continue
            }
            index = i
            break
        }
        if (index != -1) {
            removeItem(index)
            postEvent(UserStatsInfo(likeCount = -1))
        }
    }

    open fun notifyCountChanged(offset: Int) {
        postEvent(UserStatsInfo(likeCount = offset))
    }

    @Subscriber
    fun onAiWorkCollectionEvent(event: AiCollectionEvent) {
        if (useLocalCollectionUpdate()) {
            handleCollectionEvent(event)
        } else {
            updateCollectionFlag(event)
        }
    }

    @Subscriber
    fun onWorkDeleteEvent(event: AiGalleryDeleteEvent) {
        val taskIds = event.taskIds
        if (taskIds.isNullOrEmpty() || items.isEmpty()) {
            return
        }
        val offsetIndices = arrayListOf<Int>()
        for (id in taskIds) {
            for ((i, item) in items.withIndex()) {
                if (item.taskId != id) continue
                offsetIndices.add(i)
            }
        }
        if (offsetIndices.isEmpty()) return
        notifyCountChanged(-offsetIndices.size)

        // When the matches cover the whole loaded list, it reloads instead of removing items one
        // by one.
        if (offsetIndices.size >= items.size) {
            resetHasLoaded()
            loadData(refresh = false)
            return
        }
        // The second argument is true only when exactly one item is removed.
        postListItemsRemovedLiveData(offsetIndices, offsetIndices.size == 1)
    }

    @Subscriber
    fun onWorkGenerateEvent(event: AiCreativeRefreshEvent) {
        if (event.detail == null) return
        val detail = event.detail!!
        for ((i, item) in items.withIndex()) {
            if (item.taskId != detail.taskId) {
                continue
            }
            postItemChanged(i)
        }
    }

    @Subscriber
    fun publishFailedEvent(event: SharePayload) {
        if (!event.isVisible) {
            return
        }
        resetHasLoaded()
        loadData(false)
    }
}
