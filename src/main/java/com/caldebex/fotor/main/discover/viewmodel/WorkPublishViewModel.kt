/*
 * Pages through the current user's works that can be published to a challenge, and submits a
 * chosen one. The two loaders share the `loading` guard, the `nextId` paging cursor and the
 * `publishableWorks` list, so only one load runs at a time, and a refresh resets the cursor. Each
 * page goes to `publishableWorksLiveData` with its refresh flag, which lets an observer choose
 * between replacing and appending. A dismissable hint is hidden for the rest of the calendar day
 * by storing the day of the year in shared preferences.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.api.AiFeatureUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.PublishableReq
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.api.pojo.WorkPostReq
import com.caldebex.fotorsdk.api.pojo.WorkPublishWorkResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch
import java.util.Calendar

class WorkPublishViewModel(application: Application) : ChallengeViewModel(application) {
    companion object {
        /**
         * The stored value is a day-of-year integer from `Calendar`, not a timestamp.
         */
        const val CLOSE_TIME_KEY: String = "key_EventsPublishHintViewCloseTime"
    }

    var selectedResp: WorkEnablePublishResp? = null
    var loading: Boolean = false
    /**
     * `first` is the refresh flag of the request, and `second` is only the page just loaded, not
     * the accumulated list.
     */
    val publishableWorksLiveData = MutableLiveData<Pair<Boolean, List<WorkEnablePublishResp?>?>?>()
    val messageLiveData = MutableLiveData<String?>()
    val publishResultLiveData = MutableLiveData<WorkPublishWorkResp?>()
    /**
     * Accumulates every page loaded since the last refresh.
     */
    private val publishableWorks = ArrayList<WorkEnablePublishResp?>()
    var sourceType: String = "community"
    /**
     * Raw items from `loadUnChallengedWorks`, kept in the same order as the mapped entries it
     * posts.
     */
    val worksItems = mutableListOf<WorksItem>()


    fun loadUnChallengedWorks(refresh: Boolean, supportType: String?, useUnPostSupport: Boolean) {
        // Calls made while a load is running are dropped without any callback. Every exit path
        // below clears the flag, including the exception path.
        if (loading) return
        loading = true
        netWorkScope.launch {
            try {
                if (refresh) {
                    publishableWorks.clear()
                    nextId = ""
                } else if (nextId.isNullOrEmpty()) {
                    loading = false
                    publishableWorksLiveData.postValue(Pair(refresh, emptyList()))
                    return@launch
                }
                _showLoadingDialog.postValue(true)
                // Builds a comma-joined filter: for example, a `supportType` that passes only the
                // text-to-image and editor checks gives "textToImage,editor".
                val supportParams = arrayListOf<String>()
                if (AiFeatureUtils.hasTextToImage(supportType)) {
                    supportParams.add("textToImage")
                }
                if (AiFeatureUtils.hasImageToImage(supportType)) {
                    supportParams.add("imageToImage")
                }
                if (AiFeatureUtils.hasFaceMimic(supportType)) {
                    supportParams.add("faceMimic")
                }
                if (AiFeatureUtils.hasUserVideo(supportType)) {
                    supportParams.add("userVideo")
                }
                if(AiFeatureUtils.hasTextToVideo(supportType)){
                    supportParams.add("text2Video")
                }
                if(AiFeatureUtils.hasImgToVideo(supportType)){
                    supportParams.add("img2Video")
                }
                if (AiFeatureUtils.hasEditor(supportType)) {
                    supportParams.add("editor")
                }
                val publishableReq = PublishableReq(
                    supportParams,
                    nextId,
                    30,
                    challengeId ?: "",
                    sourceType
                )
                // Requests pages of 20 from the given cursor.
                FotorApiManager.getInstance().api.getUserCanChallengeWorks(nextId, 20,
                    supportParams.joinToString(separator = ",")
                ).run {
                    if (isSuccess) {
                        loading = false
                        _showLoadingDialog.postValue(false)
                        val resp = data
                        val itemList = resp.works
                        if (refresh) {
                            worksItems.clear()
                        }
                        worksItems += itemList ?: emptyList()
                        // Maps each work to an entry carrying its id, the URL of its first image
                        // and its video `convert` value. A null work list maps to an empty page.
                        val resultList = itemList?.map {
                            WorkEnablePublishResp(
                                it.work_id,
                                "",
                                it.images?.firstOrNull()?.image_url,
                                it.video_info?.convert
                            )
                        } ?: emptyList()
                        // The cursor moves forward only on a non-empty page. After an empty page
                        // `nextId` is unchanged, so the next call asks for the same cursor again.
                        if (!itemList.isNullOrEmpty()) {
                            publishableWorks.addAll(resultList)
                            nextId = resp.next_id
                        }

                        publishableWorksLiveData.postValue(Pair(refresh, resultList))
                    } else {
                        // On failure nothing is posted to `publishableWorksLiveData`.
                        loading = false
                        _showLoadingDialog.postValue(false)
                    }
                }
            } catch (e: Exception) {
                loading = false
                // The flag is cleared before rethrowing so that later loads are not blocked.
                throw e
            }
        }
    }


    fun loadUnPostedWorks(refresh: Boolean, supportType: String?, isPosted: Boolean) {
        if (loading) return
        loading = true
        netWorkScope.launch {
            try {
                // Unlike `loadUnChallengedWorks`, a non-refresh call with an empty cursor still
                // sends a request.
                if (refresh) {
                    publishableWorks.clear()
                    nextId = ""
                }
                _showLoadingDialog.postValue(true)
                val supportParams = arrayListOf<String>()
                if (AiFeatureUtils.hasTextToImage(supportType)) {
                    supportParams.add("textToImage")
                }
                if (AiFeatureUtils.hasImageToImage(supportType)) {
                    supportParams.add("imageToImage")
                }
                if (AiFeatureUtils.hasFaceMimic(supportType)) {
                    supportParams.add("faceMimic")
                }
                if (AiFeatureUtils.hasUserVideo(supportType)) {
                    supportParams.add("userVideo")
                }
                if(AiFeatureUtils.hasTextToVideo(supportType)){
                    supportParams.add("text2Video")
                }
                if(AiFeatureUtils.hasImgToVideo(supportType)){
                    supportParams.add("img2Video")
                }
                if (AiFeatureUtils.hasEditor(supportType)) {
                    supportParams.add("editor")
                }
                val publishableReq = PublishableReq(
                    supportParams,
                    nextId,
                    30,
                    challengeId ?: "",
                    sourceType
                )
                FotorApiManager.getInstance().api.getPublishableWorks(publishableReq).run {
                    if (isSuccess) {
                        loading = false
                        _showLoadingDialog.postValue(false)
                        // A null `data` throws here, and the catch below clears `loading` before
                        // rethrowing.
                        val response = data!!
                        if (response.isNotEmpty()) {
                            // On the first page for user-video support, when `isPosted` is false,
                            // a `WorkEnablePublishResp(true)` entry is put at index 0. This only
                            // happens when the server returned at least one work.
                            if (refresh && AiFeatureUtils.hasUserVideo(supportType) && !isPosted) {
                                response.add(0, WorkEnablePublishResp(true))
                            }
                            publishableWorks.addAll(response)
                            val lastWork = publishableWorks.lastOrNull()
                            // The next cursor is the `sortId` of the last accumulated entry, which
                            // is a server item because the extra entry only ever goes first. A
                            // null `sortId` becomes "".
                            nextId = lastWork?.sortId ?: ""
                        }
                        publishableWorksLiveData.postValue(Pair(refresh, response))
                    } else {
                        loading = false
                        _showLoadingDialog.postValue(false)
                    }
                }
            } catch (e: Exception) {
                loading = false
                throw e
            }
        }
    }


    /**
     * Stores today's day of the year, so the hint is hidden until the day changes.
     */
    fun closeEventsPublishHint() {
        val timeNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        SPUtils.getInstance().put(CLOSE_TIME_KEY, timeNow)
    }

    /**
     * Same effect as `closeEventsPublishHint`.
     */
    fun closeEventsPublishHintToday() {
        val currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        SPUtils.getInstance().put(CLOSE_TIME_KEY, currentTime)
    }

    /**
     * Example: if the hint was closed on day 45, this gives false for the rest of day 45 and true
     * on day 46. Because only the day number is stored, day 45 of a later year also gives false.
     */
    fun shouldShowEventsPublishHint(): Boolean {
        val closeTime = SPUtils.getInstance().getInt(CLOSE_TIME_KEY, -1)
        val currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return closeTime == -1 || closeTime != currentTime
    }

    /**
     * Same result as `shouldShowEventsPublishHint`.
     */
    fun needShowEventsPublishHint(): Boolean {
        val closeTime = SPUtils.getInstance().getInt(CLOSE_TIME_KEY, -1)
        val currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return closeTime == -1 || closeTime != currentTime
    }

    /**
     * There is no `loading` guard here, so repeated taps send repeated posts. On success the
     * server result goes to `publishResultLiveData`; on failure its code and message go to
     * `_throwableLiveData` as an `ApiException`.
     */
    fun postPublishWork(workId: String?, brief: String?) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            FotorApiManager.getInstance().api.publishChallengeWork(challengeId.orEmpty(), WorkPostReq(workId, brief)).also {
                if (it.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    publishResultLiveData.postValue(it.data)
                } else {
                    _showLoadingDialog.postValue(false)
                    _throwableLiveData.postValue(ApiException(it.code, it.msg))
                }
            }
        }
    }
}
