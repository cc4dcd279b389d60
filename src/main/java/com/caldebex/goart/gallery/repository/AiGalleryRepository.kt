/*
 * Wraps the gallery's server calls and local saving for AI creations: liking, unliking and
 * deleting works, fetching a page of the user's history, own works or favorites, moving tasks to a
 * faster channel, and saving images or videos to the album. Gallery pages and channel responses
 * are stamped with both the local clock and the server's Date header. Image saving runs from
 * picture URLs through a Glide download and a copy into history storage, then a decode and an
 * album write. Video saving downloads each creative, records the local file on the detail object,
 * then copies it out. Video download calls are kept in one list so cancelAllRequests can cancel
 * them.
 */
package com.caldebex.goart.gallery.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.utils.SaveHistoryHelper
import com.caldebex.fotor.aigc.utils.VideoCreativeDownloader
import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.goart.aigenerator.model.pojo.AiCollectionResp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelResp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.aigenerator.model.pojo.UnLikeAiResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import java.util.Date

class AiGalleryRepository {
    /**
     * Compared case-insensitively with workType; any other value, null included, selects the
     * favorites query.
     */
    private val allFilter = "all"
    /**
     * Holds each non-null Call returned by the video downloader, filled by downloadCreativeVideo
     * and walked by cancelAllRequests.
     */
    private val downloadCalls = ArrayList<Call>()

    companion object {

    }

    /**
     * Gives the response data only when the call reports success, otherwise null.
     */
    suspend fun addToLikeAi(workId: String): AiCollectionResp? {
        val model = ApiManager.getInstance().nftApi.addLikeAi(workId)
        if (!model.isSuccess) return null
        return model.data
    }

    /**
     * Same success-or-null rule as addToLikeAi.
     */
    suspend fun unLikeAi(workId: String): UnLikeAiResp? {
        val model = ApiManager.getInstance().nftApi.unLikeAi(workId)
        if (!model.isSuccess) return null
        return model.data
    }

    /**
     * Sends all ids in one request as a comma-joined string and returns only the success flag.
     */
    suspend fun deleteAiTextImages(urls: List<String>): Boolean {
        var ids = ""
        for (nextId in urls) {
            // Each id gets a trailing comma, so ["a","b"] builds "a,b," before the cut below.
            ids = "$ids$nextId,"
        }
        if (ids.isNotEmpty()) {
            // Drops the last comma, giving "a,b"; an empty list leaves the string empty and it is
            // sent as is.
            ids = ids.substring(0, ids.length - 1)
        }
        val model = ApiManager.getInstance().nftApi.deleteAiTextImages(ids)
        return model.isSuccess
    }

    /**
     * Chooses one of three queries: history when workType is "all" and isHistory is set, the
     * user's own works when "all" without history, favorites otherwise. The own-works and
     * favorites queries ask for 20 items and pass the cursor, while the history query gets
     * pageSize and 20. Returns null unless the chosen response body is marked successful.
     */
    suspend fun getAiGalleryList1(
        cursor: String?,
        pageSize: Int,
        workType: String?,
        isHistory: Boolean
    ): PageWrapper<List<AiGeneratorCreativeDetail>>? {
        var page: PageWrapper<List<AiGeneratorCreativeDetail>>? = null

        // map keeps the raw response of whichever branch ran, so its headers and body can be read
        // below.
        val map = if (allFilter.equals(workType, true)) {
            if (isHistory) {
                val history = ApiManager.getInstance().nftApi.getAiGalleryHistory(pageSize, 20)
                val infoModel = history.body()
                page = infoModel?.data
                history
            } else {
                val session = Session.getActiveSession()
                // With no active session the uid is empty and the request still goes out.
                val uid = session?.uid ?: ""
                val model = FotorApiManager.getInstance().api.getUserAiWorksForGalleryV1(uid, 20, cursor, 0, 2, ALL_CREATIVE_TYPES)
                val creations = model.body()
                if (creations?.isSuccess == true) {
                    val list = if (creations.data?.works == null) ArrayList(0) else creations.data!!.works
                    // Missing works become an empty list; the page uses Int.MAX_VALUE for its
                    // totals and carries the server's next_id for the next call.
                    page = PageWrapper(0, 20, Int.MAX_VALUE, Int.MAX_VALUE, false, true, list, creations.data!!.next_id)
                }
                model
            }
        } else {
            val model = FotorApiManager.getInstance().api.getUserAiFavorites1(20, cursor, true, ALL_CREATIVE_TYPES)
            val favorites = model.body()
            if (favorites?.isSuccess == true) {
                val list = if (favorites.data?.works == null) ArrayList(0) else favorites.data!!.works
                page =
                    PageWrapper(0, Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE, false, true, list, favorites.data!!.next_id)
            }
            model
        }
        // Reads the HTTP Date header as epoch milliseconds before the success check, so a header
        // Date.parse cannot read throws IllegalArgumentException.
        val serverDate = Date.parse(map.headers().get("date"))

        if (map.body()?.isSuccess == true) {
            // Every item gets the same server time and the current local time, pairing the two
            // clocks.
            page?.list?.forEach {
                it.localUpdateTime = System.currentTimeMillis()
                it.serverTime = serverDate
            }
            return page
        }

        return null
    }

    /**
     * Returns the needSpeed tasks, stamped like gallery items; a failed call or a null list gives
     * an empty list.
     */
    suspend fun changeToQuickChannel(bean: ChangeToQuickChannelSubmitBean): List<AiGeneratorSubmitResp> {
        val map = ApiManager.getInstance().nftApi.changeToQuickChannel(bean)
        if (map.body()?.isSuccess == true) {
            val serverDate = Date.parse(map.headers().get("date"))
            val data = map.body()?.data as? ChangeToQuickChannelResp
            data?.needSpeed?.forEach {
                it.localUpdateTime = System.currentTimeMillis()
                it.serverTime = serverDate
            }
            return (map.body()?.data as ChangeToQuickChannelResp).needSpeed ?: emptyList()
        }
        return emptyList()
    }

    /**
     * Downloads one URL after another; submit().get() blocks the current thread, so this cannot
     * run on the main thread. The returned paths follow the order of urls and come from
     * SaveHistoryHelper.copy, not from Glide's cache.
     */
    suspend fun downloadImage(urls: List<String>): List<String> {
        val list = ArrayList<String>()
        for (nextUrl in urls) {
            val path = Glide.with(App.instance).downloadOnly().load(nextUrl).submit().get()
            val saveImagePath = SaveHistoryHelper.copy(path)
            list.add(saveImagePath!!)
        }
        LogUtils.d("Text2ImageLoadingViewModel", "downloadImage thread :${Thread.currentThread().name}")
        return list
    }

    /**
     * Each downloaded file is decoded and written to the album through saveBitmap2; the list
     * returned holds the history copies, not the album paths.
     */
    suspend fun downloadImageToAlbum(creativeDetails: List<AiGeneratorCreativeDetail>): List<String> {
        val localPaths = collectPictureUrls(creativeDetails)
        val paths = downloadImage(localPaths)
        val len = paths.size
        for (i in 0 until len) {
            val localUrl = paths[i]
            val creativeDetail = creativeDetails[i]
            val bitmap = BitmapDecodeUtils.decodeFile(localUrl)
            var cointCost = false
            if (!Session.isNoWatermarkPurchased()) cointCost = creativeDetail.goartCastCoins
            saveBitmap2(App.instance, bitmap!!)
        }
        return paths
    }

    /**
     * localVideoPath is checked right after downloadCreativeVideo returns, so only a callback that
     * has run by then counts; details without a path are skipped with no error.
     */
    suspend fun saveVideosToAlbum(creativeDetails: List<AiGeneratorCreativeDetail>): List<String> {
        val paths = ArrayList<String>()
        for (creativeDetail in creativeDetails) {
            downloadCreativeVideo(creativeDetail)
            if (!creativeDetail.localVideoPath.isNullOrEmpty()) {
                val localVideoFile = QFileUtils.saveMp4Video(App.instance, creativeDetail.localVideoPath)
                paths.add(localVideoFile!!)
            }
        }
        return paths
    }

    /**
     * Opens the detail of a just submitted task once the server knows it (the first task id is
     * asked for). customAppName, controlNetRef and discardReferenceTaskId have no place on the
     * detail screen and are not passed on.
     */
    suspend fun goSignleDetail(listResp: List<AiGeneratorSubmitResp>, activity: BaseActivity, viewModel: AiGalleryViewModel,
                               fromType: AiGeneratorToolType?, style: AiGeneratorToolRatio?, styleRef: Uri?,
                               customAppName: String?, from: String, entrance: String?, controlNetRef: String?,
                               discardReferenceTaskId: String?, titleSuffix: String? = null, challengeId: String? = null) {
        // A null taskId is sent as an empty string; the screen opens only for a successful,
        // non-empty task list, and otherwise nothing happens.
        val resp = ApiManager.getInstance().aiGeneratorService.getTaskInfo(listResp[0].taskId ?: "")
        if (resp.body()?.isSuccess == true && resp.body()?.data?.isNotEmpty() == true) {
            // Starting the activity is moved to Dispatchers.Main because it touches UI, while the
            // request above may run on another dispatcher.
            withContext(Dispatchers.Main) {
                // The whole submit list is copied into an ArrayList for the screen, not just the
                // first task.
                AiCreativeDetailV2Activity.launch(activity, ArrayList(listResp), viewModel.getLastSubmitBean(),
                    fromType, style, styleRef, from = from, position = entrance, challengeId = challengeId, titleSuffix = titleSuffix)
            }
        }
    }

    /**
     * Cancels each recorded video download; for OkHttp calls that have already finished, cancel
     * has no effect.
     */
    fun cancelAllRequests() {
        for (item in downloadCalls) {
            item.cancel()
        }
    }

    /**
     * The returned Call is recorded so cancelAllRequests can stop it; a null Call is not tracked.
     */
    private fun downloadCreativeVideo(creativeDetail: AiGeneratorCreativeDetail) {
        val downloadCall: Call? = VideoCreativeDownloader.downloadCreativeVideoSync(creativeDetail) {
            applyLocalVideoPath(creativeDetail, it)
        }

        if (downloadCall != null) downloadCalls.add(downloadCall)
    }

    internal fun applyLocalVideoPath(
        creativeDetail: AiGeneratorCreativeDetail,
        mp4File: String
    ) {
        // Overwrites any earlier localVideoPath, and saveVideosToAlbum reads it right after the
        // download.
        creativeDetail.localVideoPath = mp4File
    }

    /**
     * Keeps list order and skips details with no pictureUrl.
     */
    private fun collectPictureUrls(creativeDetails: List<AiGeneratorCreativeDetail>): List<String> {
        val localPaths = ArrayList<String>()
        for (creativeDetail in creativeDetails) {
            creativeDetail.pictureUrl?.let { localPaths.add(it) }
        }
        return localPaths
    }

    /**
     * Returns the album path from QFileUtils.saveBitmap after logging it.
     */
    private fun saveBitmap2(context: Context, bitmap: Bitmap): String {
        val saveImagePath = QFileUtils.saveBitmap(context, bitmap)
        LogUtils.d("AiGalleryRepository", "$saveImagePath is saved ")
        return saveImagePath
    }
}

/** Every kind of creation the gallery lists (the service's default creativeTypes). */
private const val ALL_CREATIVE_TYPES =
    "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
