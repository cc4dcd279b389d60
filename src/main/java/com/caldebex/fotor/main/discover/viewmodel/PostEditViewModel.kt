/*
 * Backs the screen where a post is written, edited and published: it keeps the draft's settings,
 * finds '#' tags in the description and colours them, loads recommended and challenge tags, and
 * reports every outcome to the UI through LiveData codes. When workItem is set, the session edits
 * an existing work and most getters read from it; otherwise they read from publishInfo, and
 * initPublishState sets both. Editor images are compressed, written to files and uploaded one by
 * one, and UploadProgressCallback sums their bytes in fileSizeMap and publishes once both are
 * done. A video is cut into chunk files, each chunk is sent to its own part URL, and
 * checkUploadComplete merges the parts and publishes once every entry in uploadInfoMap has
 * succeeded. Progress runs 0 to 25 while preparing, 25 to 80 while uploading, then 80 and 95
 * around merging and publishing.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotor.main.discover.viewmodel.publishPost as sendPublishedPost
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotor.main.discover.entity.PostTag2
import com.caldebex.fotorsdk.api.AiFeatureUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.CompleteVideoUploadReq
import com.caldebex.fotorsdk.api.pojo.Condition
import com.caldebex.fotorsdk.api.pojo.DiscoverPostReq
import com.caldebex.fotorsdk.api.pojo.DisplayConfigResp
import com.caldebex.fotorsdk.api.pojo.DownStatusReq
import com.caldebex.fotorsdk.api.pojo.DownStatusResp
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.api.pojo.PostRecommendResp
import com.caldebex.fotorsdk.api.pojo.SendPostInvalidWordResp
import com.caldebex.fotorsdk.api.pojo.SendPostResp
import com.caldebex.fotorsdk.api.pojo.UploadVideoInfo
import com.caldebex.fotorsdk.api.pojo.UploadVideoReq
import com.caldebex.fotorsdk.api.pojo.UploadVideoResp
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.PostTagUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import org.simple.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.math.ceil

/**
 * Every coroutine here runs in BaseViewModel's netWorkScope, and errors and the loading dialog go
 * through its _throwableLiveData and _showLoadingDialog.
 */
class PostEditViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TAG = "PostEditViewModel"

        init {
            EnvironmentSwitch.isDebug()
        }

        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes per video chunk. A 50,000,000-byte video splits into
         * ceil(50,000,000 / 20,971,520) = 3 parts of 20,971,520, 20,971,520 and 8,056,960 bytes.
         */
        private const val MAX_CHUNK_SIZE = 20 * 1024 * 1024 // 20MB
        val chunkSizeLimit: Int
            get() = MAX_CHUNK_SIZE
    }

    // Upload progress (0-100) — observed by Fragment to show determinate progress bar
    val uploadProgressLiveData = MutableLiveData<Int>()
    /**
     * Only read by reportWorkEditInfo: the value "challenge" is reported as challenge_page,
     * anything else as entry_detail.
     */
    var entryPosition: String? = ""

    // Video upload state
    var uploadVideoResp: UploadVideoResp? = null
    /**
     * Total bytes of the video from queryMediaInfo; it is the denominator of the chunk progress in
     * uploadVideoFileItem and stays 0 if the query found nothing.
     */
    var videoSize: Long = 0
    /**
     * Once true, later calls to uploadVideoAndPublish skip splitting and asking for part URLs, and
     * only resend the parts that have not succeeded yet.
     */
    var uploadResumed = false
    /**
     * Chunk files in part order; index i is paired with uploadUrls[i] of uploadVideoResp.
     */
    var videoChunks: List<File>? = null
    var uploadVideoModel: BaseModel<UploadVideoResp>? = null

    /**
     * Compressed copy of the original image written by compressBitmapToFile; kept between calls of
     * uploadEditorImages.
     */
    var compressedImageFile: File? = null
    var compressedResultFile: File? = null

    /**
     * Sum of the two compressed file lengths; UploadProgressCallback treats it as the target that
     * triggers publishing.
     */
    var totalUploadSize = 0L

    var originImageSize: IntArray? = null
    var resultImageSize: IntArray? = null

    var originBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    var originImageUri: Uri? = null
    var resultImageUri: Uri? = null

    /**
     * Written only by queryMediaInfo, from the width and height columns of the video's content
     * row.
     */
    var mediaWidth = 0
        private set
    var mediaHeight = 0
        private set

    private var historyDownStatus = 0
    val customTypeLiveData = MutableLiveData<GeneratorCustomType>()
    var publishInfo: WorkEnablePublishResp? = null
        private set
    var workItem: WorksItem? = null
        private set
    var initialPromptStatus = 0  // original value, for detecting prompt status change on PUT /posts
        private set
    /**
     * 0 means none chosen, 1 display, 2 hide, 3 display after likes, 4 unlock by fc, matching the
     * names changePostWork reports.
     */
    var promptStatus = 0
        private set
    /**
     * Challenge tag id given to initPublishState; when set, only that challenge's tag is loaded
     * and it is preselected and locked.
     */
    private var challengeId: String? = null

    /**
     * Compared with the current original-photo display status in changePostWork to decide whether
     * a change is reported.
     */
    var promptEnabled = false
    /**
     * Compared with the current download setting in changePostWork; only a difference is reported
     * as downloadStatus.
     */
    var downloadEnabled = false
    var likeConditionEnabled = false
    var needsReload = false
    /**
     * validatePost rejects the post with code 3 while this is false.
     */
    var canPublish = true
    /**
     * applyHighlightSpans casts this to Editable and changes its spans in place, so
     * updateDescription gets the same object back with new colours.
     */
    var description: CharSequence = ""

    // Values reported with community_work_edit_info
    var promptsStatus: String? = ""
    var caption: String? = ""
    var originalPhotoStatus: String = ""
    var downloadStatus: String? = ""

    var originMimeType: String? = ""
    var resultMimeType: String? = ""
    /**
     * Storage key of the uploaded original image, taken from the upload path response in
     * uploadImage.
     */
    var originKey: String? = ""
        private set
    var resultKey: String? = ""
        private set

    /**
     * Server defaults used when the work has no value of its own: like_num for status 3 and the fc
     * prices read by the getUnlock and getDownload getters.
     */
    var displayConfig: DisplayConfigResp? = null

    // Download permission (PUT /user/settings/download)
    var downStatus: DownStatusResp? = null

    /**
     * Filled by loadRecommendTags with id "0" and the name prefixed by '#'; each load appends to
     * it.
     */
    internal val recommendTags = ArrayList<PostTag2>()
    /**
     * toggleTagSelection keeps at most one of these selected.
     */
    private val challengeTags = ArrayList<PostTag2>()

    // Tag tokens paired with their (start, endInclusive) character span in the description
    private val tagRanges = LinkedList<Pair<Int, Int>>()
    /**
     * Picked once when the view model is built, from the theme active at that moment.
     */
    private val highlightColor: Int = Color.parseColor(if (ThemeManager.getInstance().isLightTheme()) "#2C7DF9" else "#8BA2CA")

    /**
     * Bytes uploaded per image file; every access in UploadProgressCallback locks on this map,
     * because progress and success callbacks can arrive on different threads.
     */
    val fileSizeMap: MutableMap<File, Long> = LinkedHashMap()
    /**
     * Keyed by the part's upload URL. Status 0 is pending, 1 succeeded and -1 failed, as
     * checkUploadComplete counts them.
     */
    val uploadInfoMap = HashMap<String?, UploadVideoInfo>()
    /**
     * Set when a merge begins so that several part successes arriving together start only one
     * merge; uploadVideoAndPublish clears it on every attempt.
     */
    @Volatile
    private var merging = false
    /**
     * Read and set only inside the fileSizeMap lock, so exactly one success callback per round
     * publishes.
     */
    @Volatile
    private var imagesPublished = false

    /**
     * URIs listed here are treated as already uploaded by uploadEditorImages and are not
     * compressed or sent again.
     */
    val imageUris: MutableList<Uri?> = ArrayList()
    private val pendingUris: MutableList<Uri?> = ArrayList()

    /**
     * Display status of the original photo; only the exact value "hide" counts as hidden, see
     * isNotHidden.
     */
    val displayStatusLiveData = MutableLiveData<String>()
    /**
     * Fc price for downloads; a value above 0 means downloads are enabled, and null counts as 0.
     */
    val downloadFcLiveData = MutableLiveData<Int>()
    /**
     * null means the user has not touched the custom style switch, true display, false hide.
     */
    val customStyleLiveData = MutableLiveData<Boolean?>(null)
    val successLiveData = MutableLiveData<Boolean>()

    val downloadResultLiveData = MutableLiveData<Int>()
    val pageStateLiveData = MutableLiveData<Int>()
    /**
     * Result codes: 0 success with work info, 1 too many tags, 2 no prompt status, 3 cannot
     * publish, 4 description too long, 5 generic failure, 6 to 13 for server errors mapped in
     * changePostWork.
     */
    val sendPostLiveData = MutableLiveData<ViewModelNotifier<SendPostResp>>()
    val invalidWordLiveData = MutableLiveData<Pair<String, Boolean>>()

    val challengeTagsLiveData = MutableLiveData<ArrayList<PostTag2>>()
    val recommendTagsLiveData = MutableLiveData<ArrayList<PostTag2>>()

    /**
     * Synchronized because every part's success and failure callback calls it, possibly at the
     * same time from different threads.
     */
    @Synchronized
    private fun checkUploadComplete() {
        val unComplete = uploadInfoMap.values.filter { it.status == 0 }
        val complete = uploadInfoMap.values.filter { it.status == 1 }
        val failed = uploadInfoMap.values.filter { it.status == -1 }
        LogUtils.d(
            TAG, "checkUploadComplete() called unComplete=${unComplete.size}",
            "complete=${complete.size} failed=${failed.size}",
            "unComplete=$unComplete complete=$complete failed=$failed"
        )
        // A single failed part blocks the merge until a retry resends it; merging stops a second
        // merge when two final parts succeed together.
        if (unComplete.isEmpty() && failed.isEmpty() && !merging) {
            merging = true
            uploadProgressLiveData.postValue(80) // 合并分片阶段
            netWorkScope.launch {
                // 合并文件上传结果
                val api = FotorApiManager.getInstance().api
                val completeVideoUploadReq = CompleteVideoUploadReq()
                completeVideoUploadReq.bucket = uploadVideoResp?.bucket
                completeVideoUploadReq.key = uploadVideoResp?.key
                completeVideoUploadReq.uploadId = uploadVideoResp?.uploadId
                // Callbacks finish in any order, so parts are sorted: parts finishing as 3, 1, 2
                // are sent as 1, 2, 3 with their ETags.
                completeVideoUploadReq.parts = complete.sortedBy { it.partNum }.map {
                    val part = CompleteVideoUploadReq.Part()
                    part.etag = it.eTag
                    part.partNum = it.partNum
                    part
                }
                val completeResp = api.completeMultipartUpload(completeVideoUploadReq)
                if (completeResp.isSuccess) {
                    uploadProgressLiveData.postValue(95) // 合并完成
                    // Starts its own coroutine with the merged file's download URL; this coroutine
                    // does not wait for it.
                    publishPost(uploadVideoResp?.downLoadUrl)
                    Log.d(TAG, "checkUploadComplete() called 真正的上传完成 downloadUrl=${uploadVideoResp?.downLoadUrl}")
                } else {
                    _throwableLiveData.postValue(ApiException(completeResp.code, completeResp.msg))
                    _showLoadingDialog.postValue(false)
                }
            }
        }
    }

    // Names of the tags found in the description, without the leading '#'
    internal fun collectTagNames(): ArrayList<String> {
        val result = ArrayList<String>()
        for (range in tagRanges) {
            // range.first is the index of '#', so +1 skips it, and +1 on the inclusive end makes
            // it exclusive. For "hi #cat" the range is (3, 6) and subSequence(4, 7) gives "cat".
            val start = range.first + 1
            val end = range.second + 1
            // Keeps a range from reading outside the text if description changed after the last
            // parse.
            if (start >= 0 && start < description.length && end <= description.length) {
                val tag = description.subSequence(start, end).toString()
                // Drops empty names and duplicates, so "#cat #cat" yields one entry.
                if (tag.isNotEmpty() && !result.contains(tag)) {
                    result.add(tag)
                }
            }
        }
        return result
    }

    /**
     * Copies the content URI into numbered part files and returns them in order. An unopenable
     * stream gives an empty list, and an exception part way through returns the parts already
     * written.
     */
    private fun splitVideoIntoChunks(
        context: Context,
        uri: Uri,
        fileStorageDir: File,
        fileName: String
    ): List<File> {
        val videoFiles = mutableListOf<File>()

        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return videoFiles
            var partNum = 0
            inputStream.use { input ->
                while (true) {
                    // Each part is filled up to chunkSizeLimit bytes, less only for the last. A
                    // new buffer is allocated on every pass.
                    val chunk = ByteArray(chunkSizeLimit)
                    var bytesRead = 0
                    // A single read may return fewer bytes than asked, so reading repeats until
                    // the buffer is full or the stream ends.
                    while (bytesRead < chunk.size) {
                        val n = input.read(chunk, bytesRead, chunk.size - bytesRead)
                        if (n == -1) break
                        bytesRead += n
                    }
                    // Zero bytes means the stream ended exactly on a chunk boundary, so no empty
                    // part file is written.
                    if (bytesRead == 0) break
                    partNum++

                    val partFileName = "${fileName.substringBefore(".")}_part$partNum.${fileName.substringAfter(".")}"
                    val videoFile = File(fileStorageDir, partFileName)
                    if (!fileStorageDir.exists()) {
                        fileStorageDir.mkdirs()
                    }
                    if (!videoFile.exists()) {
                        videoFile.createNewFile()
                    }
                    // FileOutputStream truncates a file left from an earlier run, so an existing
                    // part is overwritten, not appended to.
                    val outputStream = FileOutputStream(videoFile)
                    outputStream.write(chunk, 0, bytesRead)
                    outputStream.close()
                    videoFiles.add(videoFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return videoFiles
    }

    /**
     * Rebuilds tagRanges from description in one pass; a tag starts at a '#' not followed by
     * another '#' and ends before the next character PostTagUtils.isTagTerminator accepts.
     */
    private fun parseTagRanges(): CharSequence {
        tagRanges.clear()
        val text = description
        val len = text.length
        var i = 0
        var tagStart = -1 // current tag start index
        while (i < len) {
            val c = text[i]
            val next: Char? = if (i < len - 1) text[i + 1] else null

            if (tagStart >= 0 && PostTagUtils.isTagTerminator(c)) {
                val end = i - 1
                // A terminated tag needs at least one character after '#', so a '#' followed at
                // once by a terminator records nothing.
                if (end > tagStart) tagRanges.add(Pair(tagStart, end))
                // If terminator is '#', start a new tag; otherwise reset
                tagStart = if (c == '#') i else -1
            } else if (c == '#' && (next == null || next != '#')) {
                // A '#' that is not followed by another '#' starts a tag
                tagStart = i
            }
            i++
        }
        // Close any trailing tag at end of text
        if (tagStart >= 0) {
            // No length check here: text ending in a lone '#' records (n-1, n-1), which
            // collectTagNames skips as empty while applyHighlightSpans still colours the '#'.
            tagRanges.add(Pair(tagStart, i - 1))
        }
        // Update span colors
        return applyHighlightSpans()
    }

    /**
     * The suffix is "png" only when the MIME type ends with "png"; "image/webp" or a null type
     * gives "jpg". The returned key goes to originKey or resultKey, depending on isOrigin.
     */
    private suspend fun uploadImage(type: String?, file: File, totalSize: Long, isOrigin: Boolean = true) {
        val fotorApiService = FotorApiManager.getInstance().api
        val imageSuffix: String = if (type != null) {
            if (type.endsWith("png")) "png" else "jpg"
        } else {
            "jpg"
        }
        val uploadPathResp = ApiManager.getInstance().nftApi.getUploadPath(imageSuffix)
        val uploadUrl = uploadPathResp?.data?.uploadUrl
        if (isOrigin) {
            originKey = uploadPathResp!!.data?.key
        } else {
            resultKey = uploadPathResp!!.data?.key
        }
        // Progress and completion come back through UploadProgressCallback, which also decides
        // when to publish.
        OkHttpUploadHelper.upload(
            uploadUrl ?: "",
            file,
            UploadProgressCallback(this, file, totalSize, isOrigin)
        )
    }

    /**
     * Suspends until this part's upload succeeds and resumes with the byte count from its last
     * progress report; a failure marks the part failed and reports the error through the LiveData.
     */
    internal suspend fun uploadVideoFileItem(uploadUrl: String?, currentFile: File): Long {
        Log.d(TAG, "uploadVideoFileItem() called with: uploadUrl = $uploadUrl, file = $currentFile")
        return suspendCancellableCoroutine { cont ->
            Log.d(TAG, "uploadVideoFileItem() called")
            OkHttpUploadHelper.upload(uploadUrl ?: "", currentFile,
                object : ProgressListener {

                    private var partSize: Long = 0

                    override fun onFailure(e: Exception) {
                        Log.d(TAG, "onFailure() called with: e = $e")
                        // Parts are found by URL, so every part must have its own upload URL in
                        // uploadInfoMap.
                        val fileItemInfo = uploadInfoMap[uploadUrl]
                        if (fileItemInfo != null) {
                            fileItemInfo.status = -1
                        }
                        // With a failed entry present, checkUploadComplete only logs and starts no
                        // merge.
                        checkUploadComplete()
                        _throwableLiveData.postValue(e)
                        _showLoadingDialog.postValue(false)
                    }

                    override fun onProgress(totalBytes: Long, currentBytes: Long) {
                        partSize = totalBytes
                        val fileItemInfo = uploadInfoMap[uploadUrl]
                        if (fileItemInfo != null) {
                            fileItemInfo.total = totalBytes
                            fileItemInfo.current = currentBytes
                        }
                        // Progress over all parts, mapped into the 25..80 range
                        var uploadedBytes = 0L
                        for (info in uploadInfoMap.values) {
                            uploadedBytes += info.current
                        }
                        // Bytes over all parts map onto 25 to 80 and are truncated: with videoSize
                        // 50,000,000 and 25,000,000 bytes sent, 0.5 * 55 = 27.5 becomes 27, and
                        // progress is 52.
                        val progress = (uploadedBytes.toFloat() / videoSize * 55).toInt() + 25
                        uploadProgressLiveData.postValue(progress)
                    }

                    override fun onSucceed(response: Response?) {
                        super.onSucceed(response)
                        // The ETag header is stored for the part list that checkUploadComplete
                        // sends when merging; the part is marked succeeded before the check runs.
                        cont.resume(partSize)
                        val fileItemInfo = uploadInfoMap[uploadUrl]
                        if (fileItemInfo != null) {
                            fileItemInfo.status = 1
                            fileItemInfo.eTag = response?.header("ETag")
                        }
                        checkUploadComplete()
                        Log.d(TAG, "onSucceed() called")
                    }
                })
        }
    }

    /**
     * Returns (size, display name) from the first row of the content query, or (0, "") when there
     * is no row or no size column.
     */
    private fun queryMediaInfo(context: Context, uri: Uri): Pair<Long, String?> {
        var size: Long = 0
        var name: String = ""
        try {
            val contentResolver = context.contentResolver

            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex("_size")
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    val widthIndex = cursor.getColumnIndex("width")
                    val heightIndex = cursor.getColumnIndex("height")
                    if (sizeIndex != -1) {
                        size = cursor.getLong(sizeIndex)
                        // If the name, width or height column is absent, the read throws and the
                        // catch below keeps the size already set, with an empty name and the
                        // dimensions left as they were.
                        name = cursor.getString(nameIndex)
                        mediaWidth = cursor.getInt(widthIndex)
                        mediaHeight = cursor.getInt(heightIndex)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(size, name)
    }

    /**
     * Runs four requests in sequence: recommended tags, display config, the custom style work,
     * download settings. An exception skips the rest of the try, but tags already fetched are
     * still processed below.
     */
    private fun loadRecommendTags() {
        netWorkScope.launch {
            var postTags: BaseModel<PostRecommendResp>? = null
            try {
                _showLoadingDialog.postValue(true)
                val service = FotorApiManager.getInstance().api
                // When editing a work, its own creative type is used; otherwise the publish info
                // type, falling back to AiFeatureUtils.getFeatureTypes().
                val creativeType = if (isWorkBound()) {
                    workItem?.creative_type
                } else {
                    val info = publishInfo
                    if (info != null) {
                        info.type ?: AiFeatureUtils.getFeatureTypes()
                    } else {
                        AiFeatureUtils.getFeatureTypes()
                    }
                }
                postTags = service.getRecommendTags(creativeType)
                val result = service.getDisplayConfig()
                displayConfig = result.data
                val customId: String? = if (isWorkBound()) {
                    workItem?.customer_style_info?.style_info?.id
                } else {
                    publishInfo?.aigcCustomerStyleId
                }
                // a creation in no custom style carries an empty id
                if (!customId.isNullOrEmpty()) {
                    val customTypeResult = service.getCustomStyleWork(customId)
                    if (customTypeResult.isSuccess) {
                        customTypeLiveData.postValue(customTypeResult.data)
                    }
                }
                val downStatusResult = service.getDownStatus()
                if (downStatusResult.isSuccess) {
                    downStatus = downStatusResult.data
                }
            } catch (e: Throwable) {
                _showLoadingDialog.postValue(false)
                Log.e(TAG, "loadRecommendTags: ", e)
            }
            val tagsModel = postTags
            // A missing, failed or not legal result posts null to both tag LiveData objects, so
            // the UI can show no tags.
            if (tagsModel == null || !tagsModel.isSuccess || !tagsModel.isLegal) {
                challengeTagsLiveData.postValue(null)
                recommendTagsLiveData.postValue(null)
                _showLoadingDialog.postValue(false)
                return@launch
            }

            val recommendTagNames = tagsModel.data.recommend_tags
            if (recommendTagNames != null) {
                for (tagName in recommendTagNames) {
                    if (tagName.isEmpty()) continue
                    // Recommended names come without '#', so it is added here; empty names are
                    // skipped.
                    recommendTags.add(PostTag2("0", "#$tagName"))
                }
            }

            val challengeTagItems = tagsModel.data.challenge_tags
            if (challengeTagItems != null) {
                for (tagsItem in challengeTagItems) {
                    // Entering from a challenge only shows that challenge's tag
                    if (!challengeId.isNullOrEmpty() && tagsItem.id != challengeId) continue
                    if (!tagsItem.label.isNullOrEmpty()) {
                        challengeTags.add(
                            PostTag2(
                                tagsItem.id, tagsItem.label!!,
                                url = tagsItem.image_url,
                                creative_type = tagsItem.creative_type
                            )
                        )
                    }
                }
            }

            // The challenge tag is marked before posting, so the UI first sees it already selected
            // and locked; both posts pass the view model's own lists.
            markSelectedTag()
            challengeTagsLiveData.postValue(challengeTags)
            recommendTagsLiveData.postValue(recommendTags)
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Removes every ForegroundColorSpan on the text, not only those added here, then adds one per
     * tag range. Range (3, 6) gets a span over [3, 7); SPAN_INCLUSIVE_EXCLUSIVE grows the span for
     * text typed at its start but not at its end.
     */
    private fun applyHighlightSpans(): CharSequence {
        val editable = description as Editable
        for (span in editable.getSpans(0, editable.length, Any::class.java)) {
            if (span is ForegroundColorSpan) {
                editable.removeSpan(span)
            }
        }
        for (range in tagRanges) {
            editable.setSpan(
                ForegroundColorSpan(highlightColor),
                range.first,
                range.second + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return editable
    }

    /**
     * Joins the rejected words with a full-width comma in Chinese locales and a plain comma
     * otherwise, so ["a", "b"] becomes "a，b" or "a,b". Returns false when there is nothing to
     * show, such as a brief of [""], so the caller falls through to its other results.
     */
    internal fun handleInvalidWords(errorResp: SendPostInvalidWordResp): Boolean {
        if (errorResp.brief?.isNotEmpty() == true) {
            val locale = Locale.getDefault()
            val isZh = locale != null && locale.toString().contains("zh")
            val builder = StringBuilder()
            var index = 0
            for (item in errorResp.brief!!) {
                if (index > 0) {
                    if (isZh) {
                        builder.append("，")
                    } else {
                        builder.append(",")
                    }
                }
                builder.append(item)
                index++
            }
            if (builder.isEmpty()) {
                return false
            }
            // The flag tells the UI whether tags, not only the caption, were rejected.
            val hasTags = errorResp.tags != null && errorResp.tags!!.isNotEmpty()
            invalidWordLiveData.postValue(Pair(builder.toString(), hasTags))
            return true
        } else {
            return false
        }
    }

    /**
     * Writes the bitmap at quality 100 to a new file in the temporary segment_compress folder and
     * returns it; throws when the file cannot be created.
     */
    private fun compressBitmapToFile(bitmap: Bitmap, type: String?): File {
        val dir =
            File(FotorCommonDirUtils.getTemporaryPath(), "segment_compress")
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The extension is the MIME subtype: "image/png" gives "png" and PNG output, "image/jpeg"
        // gives "jpeg" and JPEG output; a null type or one without '/' gives "jpg".
        val ext = if (type != null && type.contains("/")) {
            val arr = type.split("/".toRegex())
            arr.dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else {
            "jpg"
        }
        // The timestamp in the name gives each call a new file; an existing file with the same
        // name is deleted first.
        val fileName = "${System.currentTimeMillis()}copy" + "." + ext
        val file = File(dir, fileName)
        if (file.exists()) {
            LogUtils.d("delete file:", file.delete())
        }
        if (!file.createNewFile()) {
            throw Exception("save super resolution file to private path failed")
        }
        val format =
            if (ext.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { out -> bitmap.compress(format, 100, out) }
        return file
    }

    // Marks the tag of the challenge the user came from as selected and locked
    private fun markSelectedTag() {
        if (challengeId.isNullOrEmpty()) return
        for (tag in challengeTags) {
            if (tag.id == challengeId) {
                // selectable set to false locks the tag; the loop stops at the first match.
                tag.selected = true
                tag.selectable = false
                return
            }
        }
    }

    /**
     * Sends the edited settings of the bound work with updateWork, fetches the updated work, and
     * posts one result code, also recording what changed for reportWorkEditInfo.
     */
    fun changePostWork() {
        Log.d(TAG, "changePostWork() called")
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val tagsList = ArrayList<String>()
            var extractedTagId: String? = null
            // If several challenge tags were selected, the last one's id is sent.
            for (tag in challengeTags) {
                if (tag.selected) {
                    tagsList.add(tag.text)
                    extractedTagId = tag.id
                }
            }
            // A work that already belongs to a challenge keeps it
            if (!workItem?.challenge?.id.isNullOrEmpty()) {
                extractedTagId = null
            }
            // When the work has a brief, description and tag names are sent as null.
            val hasBrief = !workItem?.brief.isNullOrEmpty()
            val tagNamesParam: ArrayList<String>? = if (hasBrief) null else collectTagNames()
            // Status 0 sends null, 1 sends true, and any other status sends false.
            val displayPromptParam: Boolean? = if (promptStatus == 0) null else promptStatus == 1
            val workIdString = workItem?.work_id
            val descrParam: String? = if (hasBrief) null else description.trim().toString()
            caption = if (!descrParam.isNullOrEmpty()) "add" else null
            // Reported only when the status changed: starting at 1 and ending at 3 gives
            // "conditional_display", ending unchanged gives null.
            promptsStatus = if (promptStatus != initialPromptStatus) {
                if (promptStatus == 1) "display"
                else if (promptStatus == 3) "conditional_display"
                else if (promptStatus == 4) "pay_fc"
                else if (promptStatus == 2) "hide"
                else ""
            } else null
            // Set to "" when the display status still matches promptEnabled.
            originalPhotoStatus = if (promptEnabled != isNotHidden(displayStatusLiveData.value)) {
                if (isNotHidden(displayStatusLiveData.value)) "display" else "hide"
            } else ""
            val downloadable = (downloadFcLiveData.value ?: 0) > 0
            // Reported only when the switch differs from downloadEnabled: "pay_fc" when turned on,
            // "close" when turned off.
            downloadStatus = if (downloadEnabled != downloadable) {
                if (!downloadable) "close" else "pay_fc"
            } else null

            // Status 3 sends the config's like count, or 50 without a config; status 4 sends the
            // unlock fc, with "" or a non-number sent as 0.
            val conditionParam: Condition? = if (promptStatus == 3) {
                Condition(displayConfig?.like_num ?: 50)
            } else if (promptStatus == 4) {
                val fcValue = getUnlockPromptFc().toIntOrNull() ?: 0
                Condition(null, null, fcValue)
            } else {
                null
            }
            val originalPhotoParam = displayStatusLiveData.value
            val customId = workItem?.customer_style_info?.style_info?.id
            // open → false, close → true, null → null
            val hideCustomParam: Boolean? =
                if (customStyleLiveData.value == true) false else if (customStyleLiveData.value == false) true else null

            val postReq = DiscoverPostReq(
                null,
                descrParam,
                tagNamesParam,
                null,
                displayPromptParam,
                extractedTagId,
                null,
                false,
                false,
                downloadable,
                originalPhotoParam,
                conditionParam,
                null,
                null,
                null,
                null,
                null,
                workIdString,
                hideCustomParam,
                customId,
            )

            var notifierId = -1
            var authUrl = ""
            var sendResult: BaseModel<*>? = null
            var workInfo: WorksItem? = null
            var invalidWordResp: SendPostInvalidWordResp? = null
            try {
                sendResult = FotorApiManager.getInstance().api.updateWork(postReq)
                // If updateWork succeeded but this call throws something other than an
                // ApiException, notifierId stays -1. The result is then 0 with workInfo null.
                val itemInfo = FotorApiManager.getInstance().api.getWorkInfo(workItem?.work_id ?: "")
                workInfo = if (itemInfo.isSuccess) itemInfo.data else null
            } catch (e: Throwable) {
                Log.e(TAG, "sendPost: ", e)
                if (e is TokenException) {
                    notifierId = 11  // sign-in flow
                } else if (e is ApiException) {
                    // Code "116" is handled like an invalid token: both open the sign-in flow.
                    if (e.isInValidToken || e.code == "116") {
                        authUrl = e.httpUrl
                        notifierId = 11  // sign-in flow
                    } else if (e.code == "611") {
                        reportWorkEditInfo(null, "not_exist")
                        val event = SharePayload(e.code, true, workIdString)
                        event.isChecked = true
                        EventBus.getDefault().post(event)
                        notifierId = 6
                    } else if (e.code == "2041") {
                        reportWorkEditInfo(null, "limit")
                        notifierId = 13
                    } else if (e.code == "2001") {
                        reportWorkEditInfo(null, "duplicate")
                        val event = SharePayload(e.code, true, workIdString)
                        event.isLoading = true
                        EventBus.getDefault().post(event)
                        notifierId = 7
                    } else if (e.code == "733") {
                        reportWorkEditInfo(null, "limit")
                        EventBus.getDefault().post(SharePayload(e.code, true))
                        notifierId = 8
                    } else if (e.code == "744") {
                        reportWorkEditInfo(null, "deadline")
                        EventBus.getDefault().post(SharePayload(e.code, true))
                        notifierId = 9
                    } else if (e.code == "212") {
                        reportWorkEditInfo(null, "challenge_limited_createtime")
                        notifierId = 10
                    } else if (e.code == "2009") {
                        // Server rejected words in the tags or the caption
                        try {
                            // If parsing fails, notifierId stays -1 and invalidWordResp stays
                            // null, so with sendResult still null the result ends as code 5.
                            val resp = GsonUtils.fromJson(e.data, SendPostInvalidWordResp::class.java)
                            invalidWordResp = resp
                            if (!resp.tags.isNullOrEmpty()) {
                                reportWorkEditInfo(null, "violation_tag")
                            } else {
                                reportWorkEditInfo(null, "violation_caption")
                            }
                        } catch (parseError: Exception) {
                        }
                    } else if (e.code == "2022") {
                        reportWorkEditInfo(null, "conditional_display_prompts")
                        notifierId = 12
                    } else {
                        reportWorkEditInfo(null, "network")
                    }
                }
            } finally {
                // The dialog closes on every path before any result is posted.
                _showLoadingDialog.postValue(false)
            }

            // Checked in this order: sign-in, the conditional display error, rejected words, other
            // mapped codes, success, and finally code 5 for everything else.
            if (notifierId == 11) {
                val exp = TokenException(notifierId.toString())
                exp.httpUrl = authUrl
                _throwableLiveData.postValue(exp)
                return@launch
            }
            if (notifierId == 12) {
                sendPostLiveData.postValue(ViewModelNotifier(12, null))
                return@launch
            }
            val invalidResp = invalidWordResp
            // If the 2009 response holds no words to show, handleInvalidWords returns false and
            // the flow reaches code 5 below.
            if (invalidResp != null && handleInvalidWords(invalidResp)) {
                return@launch
            }
            if (notifierId != -1) {
                sendPostLiveData.postValue(ViewModelNotifier(notifierId, null))
                return@launch
            }
            val result = sendResult
            // Success needs only updateWork to succeed; a failed getWorkInfo still gives code 0
            // with null work info.
            if (result != null && result.isSuccess) {
                val resp = SendPostResp(null, workInfo, 0, 0, null)
                sendPostLiveData.postValue(ViewModelNotifier(0, resp))
                return@launch
            }
            sendPostLiveData.postValue(ViewModelNotifier(5, null))
        }
    }

    /**
     * Only the exact text "hide" counts as hidden; null and any other value count as shown.
     */
    fun isNotHidden(prompt: String?): Boolean = "hide" != prompt

    /** Id of the selected challenge tag */
    fun getSelectedTagId(): String? {
        return challengeTags.firstOrNull { it.selected }?.id
    }

    /**
     * True only when a challenge id was passed to initPublishState.
     */
    fun hasCaption(): Boolean {
        return !challengeId.isNullOrEmpty()
    }

    /**
     * Stores the text, reparses its tag ranges and returns the same object with its colours
     * updated.
     */
    fun updateDescription(desc: CharSequence): CharSequence {
        description = desc
        return parseTagRanges()
    }

    fun requestRecommendTags() {
        loadRecommendTags()
    }

    /** Whether the current session is bound to an existing work */
    fun isWorkBound(): Boolean = workItem != null

    /**
     * Upload editor images (original + result) when user enters editor mode.
     * Compresses bitmaps and uploads to cloud, then publishes post.
     */
    fun uploadEditorImages() {
        // Each URI not yet in imageUris is compressed to fit 2048 by 2048, written to a file and
        // added to pendingUris.
        netWorkScope.launch {
            uploadProgressLiveData.postValue(5)
            val context: Context = getApplication<Application>()
            originImageUri = Uri.parse(publishInfo?.editorPostParams?.originImageUri)
            resultImageUri = Uri.parse(publishInfo?.editorPostParams?.oresultImageUri)

            if (!imageUris.contains(originImageUri)) {
                pendingUris.add(originImageUri)
                originImageSize = BitmapUtils.getImageWidthHeight(getApplication<Application>(), originImageUri)
                originBitmap = BitmapUtils.compressBitmapByWH(originImageUri, 2048, 2048)
                originMimeType = context.contentResolver.getType(originImageUri!!)
                compressedImageFile = compressBitmapToFile(originBitmap!!, originMimeType)
            }
            if (!imageUris.contains(resultImageUri)) {
                pendingUris.add(resultImageUri)
                resultBitmap = BitmapUtils.compressBitmapByWH(resultImageUri, 2048, 2048)
                resultMimeType = context.contentResolver.getType(resultImageUri!!)
                compressedResultFile = compressBitmapToFile(resultBitmap!!, resultMimeType)
            }
            // Two files of 1,200,000 and 800,000 bytes give a target of 2,000,000 bytes.
            totalUploadSize = (compressedImageFile?.length() ?: 0L) + (compressedResultFile?.length() ?: 0L)
            // Cleared so that one success callback of this round can publish.
            imagesPublished = false

            uploadProgressLiveData.postValue(25) // upload started

            // The two images are sent one after the other in this coroutine; publishing comes from
            // UploadProgressCallback.
            if (pendingUris.contains(originImageUri)) {
                uploadImage(originMimeType, compressedImageFile!!, totalUploadSize)
            }
            if (pendingUris.contains(resultImageUri)) {
                resultImageSize = BitmapUtils.getImageWidthHeight(getApplication<Application>(), resultImageUri)
                uploadImage(resultMimeType, compressedResultFile!!, totalUploadSize, false)
            }

            // Empty only when both URIs were already in imageUris; then nothing is uploaded and
            // the post is published at once.
            if (pendingUris.isEmpty()) {
                uploadProgressLiveData.postValue(80) // images done
                publishPost()
            }
            // Cleared so the next call starts with no pending URIs.
            pendingUris.clear()
        }
    }

    /** Update history download status & sync UI toggle switch */
    fun modifyHistoryDownStatus(status: Int) {
        // Sends the new setting; downloadResultLiveData gets 1 once the request returns, whether
        // or not the server reports success, and -1 when it throws.
        historyDownStatus = status
        netWorkScope.launch {
            try {
                _showLoadingDialog.postValue(true)
                val service = FotorApiManager.getInstance().api
                val downStatusReq = DownStatusReq(status)
                val result = service.updateDownStatus(downStatusReq)
                if (result.isSuccess) {
                    val resp = DownStatusResp()
                    // Any status above 0 is stored as downloads allowed.
                    resp.downloadStatus = status > 0
                    downStatus = resp
                }
                _showLoadingDialog.postValue(false)
                downloadResultLiveData.postValue(1)
            } catch (e: Exception) {
                _showLoadingDialog.postValue(false)
                downloadResultLiveData.postValue(-1)
                throw e
            }
        }
    }

    /**
     * Publish post to server with all collected parameters.
     *
     * @param videoUrl video upload URL for video-type posts, empty for image posts
     */
    fun publishPost(videoUrl: String? = "") {
        Log.d(TAG, "publishPost() called with: videoUrl = $videoUrl")
        netWorkScope.launch {
            publishPostBody(videoUrl, this@PostEditViewModel)
        }
    }

    private suspend fun publishPostBody(videoUrl: String?, model: PostEditViewModel) {
        // The post itself is sent by PublishPost.kt (sendPublishedPost is its publishPost, imported
        // under another name so this member does not call itself).
        model.sendPublishedPost(videoUrl)
    }

    /**
     * Image-to-video posts skip the prompt check; otherwise a 2,001-character description gives 4,
     * and 50 tag ranges give 1, duplicates included.
     */
    fun validatePost(isImageVideo: Boolean): Boolean {
        // Posts the first problem found and returns true when the post is invalid
        if (!isImageVideo && promptStatus == 0) {
            sendPostLiveData.postValue(ViewModelNotifier(2, null))
            return true
        }
        if (!canPublish) {
            sendPostLiveData.postValue(ViewModelNotifier(3, null))
            return true
        }
        if (description.length > 2000) {
            sendPostLiveData.postValue(ViewModelNotifier(4, null))
            return true
        }
        if (tagRanges.size >= 50) {
            sendPostLiveData.postValue(ViewModelNotifier(1, null))
            return true
        }
        return false
    }

    /**
     * The saved value is read back by hasPromptStatus and, for a new post, by initPublishState; a
     * disabled switch saves 0 while promptStatus still takes the given status.
     */
    fun savePromptStatus(status: Int, enabled: Boolean) {
        if (enabled) {
            MmkvStore.getInstance().putInt("post_edit_prompt_status", status)
        } else {
            MmkvStore.getInstance().putInt("post_edit_prompt_status", 0)
        }
        promptStatus = status
    }

    /**
     * Flips the given tag and clears every other, so tapping the selected tag leaves none selected
     * and tapping another moves the selection.
     */
    fun toggleTagSelection(tag: PostTag2) {
        tag.selected = !tag.selected
        for (other in challengeTags) {
            if (other.id != tag.id) {
                other.selected = false
            }
        }
        challengeTagsLiveData.postValue(challengeTags)
    }

    /**
     * Each URL getter reads the work when one is bound, otherwise the publish info, and gives ""
     * when the value is missing.
     */
    fun getImageEffectUrl(): String {
        return if (isWorkBound()) {
            workItem?.getImageEffectUrl() ?: ""
        } else {
            publishInfo?.imageUrl ?: ""
        }
    }

    fun getOriginImageUrl(): String {
        return if (isWorkBound()) {
            workItem?.facemimicOriginImageUrl ?: ""
        } else {
            publishInfo?.originImgUrl ?: ""
        }
    }

    /**
     * For a bound work the compare image is the face mimic original image, the same value as
     * getOriginImageUrl.
     */
    fun getCompareImageUrl(): String {
        return if (isWorkBound()) {
            workItem?.facemimicOriginImageUrl ?: ""
        } else {
            publishInfo?.compareImageUrl ?: ""
        }
    }

    fun getVideoUrl(): String {
        return if (isWorkBound()) {
            workItem?.video_info?.convert ?: ""
        } else {
            publishInfo?.videoUrl ?: ""
        }
    }

    /**
     * The fc getters prefer the work's own value, then the display config, then "".
     */
    fun getUnlockPromptDivideFc(): String {
        val value = if (isWorkBound()) workItem?.unlock_prompt_divide_fc ?: "" else ""
        return value.ifEmpty { displayConfig?.unlock_prompt_divide_fc?.toString() ?: "" }
    }

    fun getUnlockPromptFc(): String {
        // A work price of 0 or null counts as unset, so a price of 0 falls back to the config's
        // unlock_prompt_fc.
        val value = if (isWorkBound() && (workItem?.unlock_prompt_fc ?: 0) > 0) workItem!!.unlock_prompt_fc!!.toString() else ""
        return value.ifEmpty { displayConfig?.unlock_prompt_fc?.toString() ?: "" }
    }

    fun getDownloadFc(): String {
        val value = if (isWorkBound()) workItem?.download_fc ?: "" else ""
        return value.ifEmpty { displayConfig?.unlock_download_fc?.toString() ?: "" }
    }

    fun getDownloadDivideFc(): String {
        val value = if (isWorkBound()) workItem?.download_divide_fc ?: "" else ""
        return value.ifEmpty { displayConfig?.unlock_download_divide_fc?.toString() ?: "" }
    }

    fun getCoverUrl(): String {
        return if (isWorkBound()) {
            workItem?.video_info?.cover ?: ""
        } else {
            publishInfo?.imageUrl ?: ""
        }
    }

    fun isFaceMimicType(): Boolean {
        // The publish info's face mimic flag counts only when the source is not a local video;
        // otherwise the work decides.
        return if (publishInfo?.isFacemimic == true && publishInfo?.isLocalVideo != true) {
            true
        } else {
            workItem?.isFaceMimicType() ?: false
        }
    }

    fun isEditorType(): Boolean {
        return if (publishInfo?.isEditorType == true) {
            true
        } else {
            workItem?.isEditorType() ?: false
        }
    }

    fun isImageToImage(): Boolean {
        return if (publishInfo?.isImageToImage == true) {
            true
        } else {
            workItem?.isImageToImage() ?: false
        }
    }

    fun isImageVideoType(): Boolean {
        // True when either source says so; the work is asked only if the publish info type does
        // not match.
        return publishInfo?.type == "img2Video"
                || workItem?.isImageVideoType() ?: false
    }

    fun isTextToImage(): Boolean {
        return publishInfo?.type == "textToImage"
                || workItem?.isTextToImage() ?: false
    }

    fun isTextVideoType(): Boolean {
        return publishInfo?.type == "text2Video"
                || workItem?.isTextVideoType() ?: false
    }

    fun hasPromptStatus(): Boolean {
        return MmkvStore.getInstance().getInt("post_edit_prompt_status", 0) != 0
    }

    /** Whether this situation qualifies for auto download setting (PUT /user/settings/download) */
    fun needsDownloadStatusUpdate(): Boolean {
        // True only when downloads are priced above 0, the settings have loaded, and the user has
        // no download setting yet.
        val downloadFc = downloadFcLiveData.value ?: 0
        val status = downStatus
        return downloadFc > 0 && status != null && status.downloadStatus == null
    }

    /**
     * Report edit info to analytics (community_work_edit_info event).
     * Called after publish completes/fails in bound mode.
     */
    fun reportWorkEditInfo(sendPostInfo: WorksItem?, errorCode: String? = "") {
        // Does nothing unless a work is bound. Every call in this class passes a null work, so
        // is_success is reported as false.
        if (!isWorkBound()) return
        val isSuccess = sendPostInfo != null
        val properties = mapOf(
            "work_id" to workItem?.work_id,
            "position" to if (entryPosition == "challenge") "challenge_page" else "entry_detail",
            "creation_type" to when {
                isTextToImage() -> "ai_generate"
                isImageVideoType() -> "image_to_video"
                isTextVideoType() -> "text_to_video"
                workItem?.isUserVideoType() == true -> "upload_video"
                isImageToImage() -> VxIIfYCkrAh.TsjnTtrCZlangD
                isFaceMimicType() -> "face_mimic"
                isEditorType() -> "ai_editor"
                else -> ""
            },
            "challenges_id" to if (workItem?.challenge?.id == sendPostInfo?.challenge?.id) null else sendPostInfo?.challenge?.id,
            "prompts_status" to promptsStatus,
            "original_photo_status" to originalPhotoStatus,
            "download_status" to downloadStatus,
            "caption" to caption,
            "is_success" to isSuccess,
            "fail_reason" to errorCode,
            "custom_style_status" to when {
                // null when the switch was never touched.
                customStyleLiveData.value == null -> null
                customStyleLiveData.value == false -> "hide"
                else -> "display"
            }
        )
        AnalyticsHub.dispatchEvent("fotor_mobile\$callback\$community_work_edit_info", properties)
    }

    fun uploadVideoAndPublish(videoUri: Uri?, context: Context) {
        if (videoUri == null) return
        netWorkScope.launch {
            uploadProgressLiveData.postValue(0) // file processing
            val deff = async {
                uploadVideoAndPublishDeff(this@PostEditViewModel)
            }
            // Only the first attempt queries the file, splits it, asks for part URLs and fills
            // uploadInfoMap.
            if (!uploadResumed) {
                Log.d(TAG, "uploadVideoAndPublish() called 从头开始")
                val (fileSize, fileName) = queryMediaInfo(getApplication<Application>(), videoUri)
                videoSize = fileSize
                val extension = fileName?.substringAfterLast('.', "")
                // A count of parts, not a byte size: 50,000,000 bytes give 3, matching the chunks
                // produced by splitVideoIntoChunks.
                val chunkSize = ceil(fileSize.toDouble() / chunkSizeLimit).toInt()
                val fileStorageDir = File(context.externalCacheDir, "post_video_chunks")
                fileStorageDir.delete()
                videoChunks = splitVideoIntoChunks(
                    getApplication<Application>(), videoUri, fileStorageDir,
                    fileName ?: "default.mp4"
                )
                Log.d(TAG, "uploadVideoAndPublish() called splitVideoFiles=${videoChunks?.joinToString()}")
                Log.d(TAG, "uploadVideoAndPublish() called fileSize=$fileSize ${fileSize / 1024}kb chunkSize=$chunkSize fileName=$fileName extension=$extension")
                val fotorApiService = FotorApiManager.getInstance().api
                val uploadVideoReq = UploadVideoReq(extension, "community-video", chunkSize)
                uploadVideoModel = fotorApiService.getMultipartUploadInfo(uploadVideoReq)
                val uploadModel = uploadVideoModel
                // Returns without posting an error; uploadResumed stays false, so the next call
                // starts again from the split.
                if (uploadModel == null || !uploadModel.isSuccess) {
                    Log.d(TAG, "uploadVideoAndPublish() called 获取上传地址失败")
                    return@launch
                }
                uploadVideoResp = uploadVideoModel?.data
                uploadResumed = true
                uploadInfoMap.clear()
                // Chunk i is linked to the URL and part number at index i of the response; a
                // missing part number becomes 0.
                videoChunks?.forEachIndexed { index, chunkFile ->
                    val url = uploadVideoResp?.uploadUrls?.get(index)?.uploadUrl
                    val partNum = uploadVideoResp?.uploadUrls?.get(index)?.partNum
                    val fileItemInfo = UploadVideoInfo()
                    fileItemInfo.file = chunkFile
                    fileItemInfo.uploadUrl = url
                    fileItemInfo.partNum = partNum ?: 0
                    uploadInfoMap[url] = fileItemInfo
                }
            }
            // Each attempt may merge once, also when it resumes after a failed merge or publish.
            merging = false
            // Each pool task only launches a coroutine on Dispatchers.IO, so that dispatcher, not
            // the pool, runs the uploads.
            val uploadExecutor = Executors.newFixedThreadPool(5)
            deff.cancel()
            uploadProgressLiveData.postValue(25) // upload started

            // Only start uploading files that haven't already completed (for resume support)
            var filesStartedCount = 0
            videoChunks?.forEachIndexed { index, chunkFile ->
                val url = uploadVideoResp?.uploadUrls?.get(index)?.uploadUrl
                val info = uploadInfoMap[url]
                // Parts whose entry reports isSuccessful are not sent again; new or failed parts
                // are.
                if (info == null || !info.isSuccessful) {
                    filesStartedCount++
                    uploadExecutor.execute {
                        netWorkScope.launch(Dispatchers.IO) {
                            uploadVideoAndPublishUpload(chunkFile, this@PostEditViewModel, url)
                        }
                    }
                }
            }
            // shutdown lets the queued launch tasks finish and stops the pool from taking new
            // ones.
            uploadExecutor.shutdown()
            // If all files already uploaded (resume case), trigger the complete step now
            if (filesStartedCount == 0) {
                checkUploadComplete()
            }
            Log.d(TAG, "uploadVideoAndPublish() called")
        }
    }

    private fun uploadVideoAndPublishDeff(model: PostEditViewModel) {

    }

    private suspend fun uploadVideoAndPublishUpload(chunkFile: File, model: PostEditViewModel, url: String?) {
        // The part size returned by uploadVideoFileItem is not used here.
        model.uploadVideoFileItem(url, chunkFile)
    }

    fun initPublishState(info: WorkEnablePublishResp?, tagId: String?, item: WorksItem?) {
        publishInfo = info
        workItem = item
        challengeId = tagId
        // A bound work takes the first status that applies: unlock by fc 4, unlock by likes 3,
        // hidden 2, else 1. A new post uses the saved status, defaulting to 1.
        val initialStatus: Int = if (isWorkBound()) {
            if (item != null && item.isUnlockPromptByFc()) {
                4
            } else if (item != null && item.canUnlockByLike()) {
                3
            } else if (item != null && item.isHidePrompt()) {
                2
            } else {
                1
            }
        } else {
            MmkvStore.getInstance().getInt("post_edit_prompt_status", 1)
        }
        initialPromptStatus = initialStatus
        // A saved 0 keeps initialPromptStatus at 0 but starts promptStatus at 1, so changePostWork
        // then reports it as a change to "display".
        promptStatus = if (initialStatus != 0) initialStatus else 1
    }

    /** Tracks the progress of one image upload and publishes once all image bytes are uploaded. */
    private class UploadProgressCallback(
        private val model: PostEditViewModel,
        private val file: File,
        private val totalSize: Long,
        private val isOrigin: Boolean
    ) : ProgressListener {

        override fun onProgress(totalBytes: Long, currentBytes: Long) {
            val uploadedBytes = synchronized(model.fileSizeMap) {
                model.fileSizeMap[file] = currentBytes
                model.fileSizeMap.values.sum()
            }
            // With totalSize 2,000,000, the original at 1,000,000 bytes and the result at 0,
            // progress is 0.5 * 55 = 27.5, truncated to 27, plus 25, which gives 52.
            model.uploadProgressLiveData.postValue((uploadedBytes.toFloat() / totalSize * 55).toInt() + 25)
        }

        override fun onSucceed(response: Response?) {
            super.onSucceed(response)
            // Each success overwrites its file's entry with the full file length, so the sum
            // reaches totalSize only once both images are done. Publishing happens then, once; a
            // failure reports an error and never publishes.
            val done = synchronized(model.fileSizeMap) {
                model.fileSizeMap[file] = file.length()
                val reached = !model.imagesPublished && model.fileSizeMap.values.sum() >= totalSize
                if (reached) model.imagesPublished = true
                reached
            }
            if (done) {
                model.uploadProgressLiveData.postValue(80)
                model.publishPost()
            }
        }

        override fun onFailure(e: Exception) {
            Log.e(TAG, "image upload failed, isOrigin=$isOrigin", e)
            // Code 5 is the same generic failure that changePostWork posts.
            model.sendPostLiveData.postValue(ViewModelNotifier(5, null))
        }
    }
}
