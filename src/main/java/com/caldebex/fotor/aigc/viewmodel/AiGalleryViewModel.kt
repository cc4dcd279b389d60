/*
 * Backs an AI image gallery screen. It loads the user's generated images page by page; deletes,
 * likes, unlikes, reports and saves them; and submits new generation requests. Each outcome is
 * published through LiveData that the screen observes. Work runs in coroutines on viewModelScope
 * or netWorkScope, and results go back through postValue, which delivers them on the main thread.
 * The shared state is the list in _aiGalleryInfoList: getAiGalleryList appends to it or resets it,
 * while delete, deleteLocal and deleteTask replace it with a filtered copy. Paging follows either
 * a page counter (history mode) or a nextId cursor, and cross-screen updates also go out as
 * EventBus events.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Application
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.event.AiGalleryDeleteEvent
import com.caldebex.fotor.aigc.event.AiMintSucceedEvent
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import com.caldebex.goart.gallery.repository.AiGalleryRepository
import com.tradplus.ads.AiUnlikeEvent
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.AiCreateCountRefreshEvent
import com.tradplus.ads.AiGalleryFirstPageEvent
import com.tradplus.ads.AnalyticsHub
import org.simple.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses can override only refresh, loadMore, submitAiGenerator and goSignleDetail; every
 * other member is final.
 */
open class AiGalleryViewModel(application: Application) : BaseViewModel(application) {
    internal val aiGalleryRepository = AiGalleryRepository()
    private val _deleteResult = MutableLiveData<Boolean>()
    internal val saveCloudLiveData = MutableLiveData<Boolean>()
    /**
     * Current gallery items, null until the first load posts a list. Readers use .value, which
     * does not yet show a value still pending from postValue.
     */
    internal val _aiGalleryInfoList = MutableLiveData<MutableList<AiGeneratorCreativeDetail>?>()
    internal val _downloadResult = MutableLiveData<List<String>>()
    private val _saveMintPathResult = MutableLiveData<String>()
    private val _saveEditPathResult = MutableLiveData<String>()

    /**
     * Starts false, so no further page is offered before the first load answers.
     */
    private val _hasMore = MutableLiveData<Boolean>(false)
    private val _showRetry = MutableLiveData<Boolean>(false)
    private val _unLikeLiveData = MutableLiveData<Boolean>(false)
    private val _likeLiveData = MutableLiveData<Boolean>(false)
    internal val aiChangeToQuickChannel = MutableLiveData<List<AiGeneratorSubmitResp>>()
    /**
     * Sent with every list request as the collection filter.
     */
    internal var collectionType: String = "all"
    internal var type: Int = 1
    /**
     * Cursor for non-history paging. When it is null or empty, the next load counts as the first
     * page and clears the list.
     */
    private var nextId: String? = ""
    internal val aigcTaskInfosLivedata = MutableLiveData<List<AiGeneratorCreativeDetail>?>()
    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()
    internal val submitObserver: MutableLiveData<List<AiGeneratorSubmitResp>> = MutableLiveData()
    /**
     * Recorded at the start of submitAiGenerator, so it still holds the request when that call
     * fails.
     */
    internal var lastSubmitBean: AiGeneratorSubmitBean? = null

    fun getLikeLiveData(): LiveData<Boolean> = _likeLiveData

    /**
     * Sends the like request for the task id, using an empty string when taskId is null. A null
     * response posts nothing, which leaves the loading dialog as it was.
     */
    fun addToLikeAi(detail: AiGeneratorCreativeDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val toLikeAi = aiGalleryRepository.addToLikeAi(detail.taskId ?: "")
                toLikeAi?.let {
                    // The event tells listeners whether the item was added or removed. If neither
                    // flag holds, no event is sent, but _likeLiveData still receives false.
                    if (it.collectionSuccess()) {
                        EventBus.getDefault().post(AiCollectionEvent(detail, true))
                    } else if (it.cancelCollectionSuccess()) {
                        EventBus.getDefault().post(AiCollectionEvent(detail, false))
                    }
                    _likeLiveData.postValue(it.collectionSuccess())
                    _showLoadingDialog.postValue(false)

                    // Saves the item to the cloud after the like result, with needToast false, so
                    // the user sees no toast.
                    saveCloud(listOf(detail), false)
                }
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _showLoadingDialog.postValue(false)
            }
        }

    }

    /**
     * Posts the repository response to aiChangeToQuickChannel; failures go only to
     * _throwableLiveData.
     */
    private fun submitChangeToQuickChannel(bean: ChangeToQuickChannelSubmitBean, toSubmit: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val changeToQuickChannel = aiGalleryRepository.changeToQuickChannel(bean)
                aiChangeToQuickChannel.postValue(changeToQuickChannel)
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
            }
        }
    }
    /**
     * Deletes on the server, then drops the same ids from the local list even when the server
     * returns false; _deleteResult carries the server's answer.
     */
    fun delete(taskIds: List<String>) {
        _showLoadingDialog.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val isSuccess = aiGalleryRepository.deleteAiTextImages(taskIds)
                val filterList = filterDeleteTask(taskIds)
                EventBus.getDefault().post(AiGalleryDeleteEvent(taskIds))
                _aiGalleryInfoList.postValue(filterList)
                // Re-posts the current hasMore value so observers re-check paging against the
                // shorter list.
                _hasMore.postValue(getHasMore().value)
                _deleteResult.postValue(isSuccess)
                _showLoadingDialog.postValue(false)
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _deleteResult.postValue(false)
                _showLoadingDialog.postValue(false)
            }
        }
    }


    /**
     * Removes the ids locally with no network call. It leaves hasMore and the loading dialog
     * unchanged and always reports success.
     */
    fun deleteLocal( taskIds: List<String>) {
        var filterList = filterDeleteTask(taskIds)
        _aiGalleryInfoList.postValue(filterList)
        _deleteResult.postValue(true)
    }

    /**
     * Builds a new list that keeps items whose taskId is not in taskIds. For example, items a, b,
     * c with taskIds [b] give [a, c]. A null current value gives an empty list.
     */
    private fun filterDeleteTask(taskIds: List<String>): MutableList<AiGeneratorCreativeDetail> {
        var filterList = mutableListOf<AiGeneratorCreativeDetail>()
        val list: MutableList<AiGeneratorCreativeDetail>? = _aiGalleryInfoList.value
        list?.let {
            it.forEach {
                if (!taskIds.contains(it.taskId)) {
                    filterList.add(it)
                }
            }
        }
        return filterList
    }

    /**
     * Does the same local filtering as delete without the server call or the loading dialog.
     */
    fun deleteTask( taskId: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val filterList = filterDeleteTask(taskId)
                _aiGalleryInfoList.postValue(filterList)
                _hasMore.postValue(getHasMore().value)
                _deleteResult.postValue(true)
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _deleteResult.postValue(false)
            }
        }

    }

    fun download(aiGalleryInfos: List<AiGeneratorCreativeDetail>, toTask: Boolean = true, toDownload: Boolean = true) {
        if (toTask) {
            _showLoadingDialog.postValue(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
                downloadInBackground(aiGalleryInfos, toDownload)
        }
    }

    /**
     * Drops the call while a request is in flight, so overlapping refresh or loadMore calls do not
     * add a page twice. type is only sent in AiGalleryFirstPageEvent.
     */
    fun getAiGalleryList(type: Int = 0, firstId: String? = "", isHistory: Boolean = false) {
        if (isRequesting) {
            return
        }
        isRequesting = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val aiGalleryList = aiGalleryRepository.getAiGalleryList1(nextId, page, collectionType, isHistory)
                val value = _aiGalleryInfoList.value
                // Reuses the current list instance when there is one, appends to it in place and
                // then posts the same instance.
                val mutableList: MutableList<AiGeneratorCreativeDetail> = value ?: mutableListOf()
                if (isHistory) {
                    // In history mode, page 1 or a server pageNo of 1 marks a first page: the list
                    // is cleared and the event reports whether it came back empty.
                    if (page == 1 || aiGalleryList?.pageNo == 1) {
                        mutableList.clear()
                        EventBus.getDefault().post(AiGalleryFirstPageEvent(type, aiGalleryList!!.list!!.isEmpty()))
                    }
                    // Counts history pages locally: a successful load at page 1 leaves page at 2
                    // for the next call.
                    page = page + 1
                } else {
                    // In cursor mode, an empty cursor marks the first page.
                    if (getNextId().isNullOrEmpty()) {
                        mutableList.clear()
                        EventBus.getDefault().post(AiGalleryFirstPageEvent(type, aiGalleryList!!.list!!.isEmpty()))
                    }
                    setNextId(aiGalleryList?.nextId)
                }
                // A null response or list throws here; the catch then shows retry and clears
                // isRequesting.
                mutableList.addAll(aiGalleryList!!.list!!)
                _showRetry.postValue(false)
                _aiGalleryInfoList.postValue(mutableList)
                if (isHistory) {
                    _hasMore.postValue(aiGalleryList?.hasNextPage)
                } else {
                    // There are more pages while the server returns a non-empty cursor; a null
                    // cursor posts null.
                    _hasMore.postValue(getNextId()?.isNotEmpty())
                }
                isRequesting = false
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _showRetry.postValue(true)
                isRequesting = false
                // On a first-page failure, re-posts the current list, or an empty one, so
                // observers always receive a list.
                if (page == 1) {
                    _aiGalleryInfoList.postValue(_aiGalleryInfoList.value ?: mutableListOf())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also cancels the repository's own pending requests.
        aiGalleryRepository.cancelAllRequests()
    }

    fun getAigcTaskInfo(taskIds: String, needSave: Boolean = true) {
        netWorkScope.launch {
            fetchAigcTaskInfo(needSave, taskIds)
        }
    }


    fun getAigcTaskInfosLivedata() = aigcTaskInfosLivedata
    /**
     * Runs on viewModelScope's default main dispatcher and hands over to the saveCloud overload
     * that takes its arguments in reverse order.
     */
    fun saveCloud(mData: List<AiGeneratorCreativeDetail>?, needToast: Boolean = true) {
        viewModelScope.launch {
            saveCloud(needToast, mData)
        }
    }

    fun getSaveCloudLiveData(): MutableLiveData<Boolean> {
        return saveCloudLiveData
    }

    fun getSaveMintPathResult(): LiveData<String> {
        return _saveMintPathResult
    }

    fun getSaveEditPathResult(): LiveData<String> {
        return _saveEditPathResult
    }
    fun mint(event: AiMintSucceedEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher.
            updateMintedTask(event)
        }

    }

    fun getUnLikeLiveData(): LiveData<Boolean> {
        return _unLikeLiveData
    }

    fun getAiGalleryInfoList(): LiveData<MutableList<AiGeneratorCreativeDetail>?> = _aiGalleryInfoList

    fun getShowRetry(): LiveData<Boolean> = _showRetry


    fun getDeleteResult(): LiveData<Boolean> {
        return _deleteResult
    }

    /**
     * Maps customAppName to a style label, with an empty label for unknown names. It reports
     * status "1" for success and "2" for failure, with a blank fourth field.
     */
    fun addAIGCResultpageSA(type: String, submitBean: AiGeneratorSubmitBean, isSuccess: Boolean, fail_reason: String) {
        val style = when (submitBean.customAppName) {
            "fotorAppCartoon" -> {
                "once_more_ai_face"
            }
            "fotorApp" -> {
                "once_more_ai_generate"
            }
            "fotorAppSketch" -> {
                "ai_skecth"
            }
            else -> ""
        }

        AnalyticsHub.reportAigcResult(
            type, style,
            if (isSuccess) "1" else "2",
            "",
            fail_reason
        )

    }

    fun getCollectionType(): String {
        return collectionType
    }

    fun setCollectionType(collectionType: String) {
        this.collectionType = collectionType;
    }

    fun getType() = type

    fun setType(type: Int) {
        this.type=type
    }

    fun getNextId(): String? {
        return nextId
    }

    fun setNextId(nextId: String?) {
        this.nextId = nextId
    }

    fun getDownloadResult(): LiveData<List<String>> = _downloadResult


    /**
     * Resets both the page counter and the cursor before loading. If a request is still in flight,
     * the load is skipped but the reset remains.
     */
    open fun refresh() {
        page = 1
        nextId = ""
        getAiGalleryList(type, "", false)
    }

    /**
     * Continues from the stored cursor in non-history mode.
     */
    open fun loadMore() {
        getAiGalleryList(type, "", false)
    }

    fun getHasMore(): LiveData<Boolean> {
        return _hasMore
    }

    fun getAiChangeToQuickChannel(): MutableLiveData<List<AiGeneratorSubmitResp>> {
        return aiChangeToQuickChannel
    }

    open fun submitAiGenerator(submitBean: AiGeneratorSubmitBean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                setLastSubmitBean(submitBean)
                val listResp = remoteAiTextTagRepository.submitAiGeneratorData(submitBean)
                // Posts the response before the preference marks, so observers get the list even
                // if a later step throws.
                getSubmitObserver().postValue(listResp)
                // A non-empty response marks the feature completed; an empty one marks it done.
                if (listResp.isNotEmpty()) {
                    PreferenceUtils.markEditFeatureCompleted()
                } else {
                    PreferenceUtils.markEditFeatureDone()
                }
                EventBus.getDefault().post(AiCreateCountRefreshEvent())
                SplashLoader.instance.B()
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                val isCustomError = e is ApiException
            }
            // Runs after both success and failure, so the loading dialog always closes.
            _showLoadingDialog.postValue(false)
        }
    }

    open fun goSignleDetail(baseActivity: BaseActivity?, listResp: List<AiGeneratorSubmitResp>?, fromType: AiGeneratorToolType?, style: AiGeneratorToolRatio?, styleRef: Uri? = null, customAppName: String? = "", entrance: String? = "", controlNetRef: String? = "", from: String = "", discardReferenceTaskId: String? = null, titleSuffix: String? = null, challengeId: String? = null) {
        // Returns silently without an activity or a non-empty response.
        if (listResp.isNullOrEmpty() || baseActivity == null) { return }
        netWorkScope.launch {
            aiGalleryRepository.goSignleDetail(listResp, baseActivity, this@AiGalleryViewModel, fromType, style, styleRef, customAppName, from, entrance, controlNetRef, discardReferenceTaskId, titleSuffix, challengeId)
        }
    }

    /**
     * Works like addToLikeAi for the unlike flag, but without the cloud save.
     */
    fun unlikeAi(detail: AiGeneratorCreativeDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val unLikeAi = aiGalleryRepository.unLikeAi(detail.taskId ?: "")
                unLikeAi?.let {
                    if (it.stepSuccess()) {
                        EventBus.getDefault().post(AiUnlikeEvent(detail, true))
                    } else if (it.cancelStepSuccess()) {
                        EventBus.getDefault().post(AiUnlikeEvent(detail, false))
                    }
                    _unLikeLiveData.postValue(it.stepSuccess())
                    _showLoadingDialog.postValue(false)
                }
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _showLoadingDialog.postValue(false)
            }
        }

    }

    fun getReportLiveData(): MutableLiveData<Boolean> {
        return reportLiveData
    }

    internal val reportLiveData = MutableLiveData<Boolean>()
    /**
     * Passes its arguments to the reportItem overload in reverse order.
     */
    fun reportItem(toleratedContents: Int, detail: AiGeneratorCreativeDetail?) {
        netWorkScope.launch {
            reportItem(detail, toleratedContents)
        }

    }

    fun getSubmitObserver() = submitObserver
    fun getLastSubmitBean(): AiGeneratorSubmitBean? {
        return lastSubmitBean
    }

    fun setLastSubmitBean(lastSubmitBean: AiGeneratorSubmitBean?) {
        this.lastSubmitBean = lastSubmitBean
    }

    /**
     * Checks credits before switching a task to the quick channel; a null creditInfo counts as 0
     * subScore. Pro users with 0 or less get a recharge dialog, and other users get a subscribe
     * dialog wired to subscribe. Both paths run cancel and stop there. For example, a non-pro user
     * with creditInfo null has 0 ≤ 0 and sees the subscribe dialog.
     */
    fun changeToQuickChannel( activity: FragmentActivity, submitBean: ChangeToQuickChannelSubmitBean, subscribe: Runnable, cancel: Runnable? = null, callback: Runnable? = null) {
        val isProUser = SubscriptionManager.getInstance().isProUser()
        if (isProUser) {
            val needRecharge = (SplashLoader.instance.creditInfo?.subScore ?: 0) <= 0
            if (needRecharge) {
                DialogShowUtils.showAiChangedToQuickCoinRechargeDialog(activity)
                cancel?.run()
                return
            }
        } else {
            val isSubscribe = (SplashLoader.instance.creditInfo?.subScore ?: 0) <= 0
            if (isSubscribe) {
                DialogShowUtils.showAiChangedToQuickCoinSubscribeDialog(activity, subscribe)
                cancel?.run()
                return
            }
        }
        // callback runs as soon as the submit coroutine is launched, not after its result arrives.
        DialogShowUtils.showChangeToQuickChannelDialog(activity ) { submitChangeToQuickChannel(submitBean, callback == null) ; callback?.run ()  }
    }

}
