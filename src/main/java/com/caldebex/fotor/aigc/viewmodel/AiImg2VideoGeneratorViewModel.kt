/*
 * Drives image-to-video generation: it holds the quality and duration options with their selection
 * and enable state, prices a request in credits, loads styles and history, and prepares and
 * uploads the source image. On upload, the image is loaded through Glide on the IO dispatcher.
 * Hug/kiss requests merge one or two images into a 1080 px square, and other requests resize one
 * image; the result is written to a temp file and sent through OkHttp. The code then polls
 * checkEnable and posts the uploaded key to generatorOriginUrl. Written paths collect in tempFiles
 * and uploadCall holds the in-flight request, and onCleared cancels the call and deletes those
 * files. listAigcType is filled by fetchRecommendTagLit, so filterKissHugStyle,
 * updateStylesNewRead and updateDefaultVideoType do nothing until loadToolData has fetched styles.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.pojo.QualityOpt
import com.caldebex.fotor.aigc.api.pojo.TimeOpt
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiModelParams
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AiImg2VideoGeneratorViewModel(application: Application) : AiGeneratorToolViewModel(application) {

    companion object {
        /**
         * Side length in pixels of the square hug/kiss upload; in the two-image merge, each image
         * fills a 540 x 1080 half.
         */
        private const val HUG_KISS_UPLOAD_SIZE = 1080
        /**
         * VIDEO_MAX_SIZE and VIDEO_MIN_SIZE bound the resized upload, and their ratio 1024 / 576 ≈
         * 1.78 is the aspect that standard mode passes to createBitmapWith.
         */
        private const val VIDEO_MAX_SIZE = 1024
        private const val VIDEO_MIN_SIZE = 576
        const val STATE_MORE_THAN_MAX = 100
        const val STATE_LESS_THAN_MIN = 101
        const val STATE_MORE_THAN_VIP_COUNT = 102
        const val STATE_MORE_THAN_FREE_COUNT = 103

        const val TAG = "AiGeneratorToolViewModel"

        const val VIP_CHANNEL = "vip"
        const val FREE_CHANNEL = "free"

        const val customAppName = "appImg2Video"
    }

    // api
    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()

    private val _generatorOriginUrl = MutableLiveData<String>()
    private val _typeChangedLiveData = MutableLiveData<Int>()

    /**
     * Set only on the hug/kiss path, after startUpload has returned for the merged file.
     */
    internal var lastMergeImageUri: String? = null
    /**
     * Holds the source bitmap's size before resizing, recorded by saveResizeBitmap; the merge path
     * never updates it.
     */
    internal var lastResizeImageWidth: Int = 0
    internal var lastResizeImageHeight: Int = 0
    /**
     * Holds the in-flight upload so onCleared can cancel it; the callbacks reset it to null when
     * the upload ends.
     */
    internal var uploadCall: Call? = null
    /**
     * Holds the default entry followed by the fetched styles; it stays null until a style fetch
     * succeeds.
     */
    private var listAigcType: List<AiGeneratorToolType>? = null
    /**
     * Created once and then reused, so updateDefaultVideoType can change this same object and find
     * it in listAigcType.
     */
    private var defaultVideoType: AiGeneratorToolType? = null

    internal val qualityOpts = ArrayList<QualityOpt>()
    internal val timeOpts = ArrayList<TimeOpt>()

    /**
     * Hug/kiss costs a flat 5. Otherwise quality is checked before duration: id 2 costs 10 and id
     * 3 costs 50, and any other id costs 40 at 8 s or 20 otherwise. For example, quality 3 at 8 s
     * costs 50, not 40.
     */
    fun getCreditsConsume(hugOrKiss: Boolean): Int {
        if (hugOrKiss) return 5
        val quality = getSelectedQualityId()
        return when {
            quality == 2 -> 10
            quality == 3 -> 50
            getSelectedTimeSec() == 8 -> 40
            else -> 20
        }
    }

    val generatorOriginUrl: LiveData<String> get() = _generatorOriginUrl

    val typeChangedLiveData: LiveData<Int> get() = _typeChangedLiveData

    /**
     * VIP users get every style; other users get a copy without the hug/kiss styles. It returns
     * silently before styles are loaded.
     */
    fun filterKissHugStyle(isVip: Boolean) {
        val types = listAigcType ?: return
        if (isVip) {
            _recommendTagList.postValue(types)
        } else {
            val newListData = ArrayList<AiGeneratorToolType>()
            types.forEach {
                if (!it.hugOrKiss()) {
                    newListData.add(it)
                }
            }
            _recommendTagList.postValue(newListData)
        }
    }

    fun getLastMergeImageUri(): String? {
        return this.lastMergeImageUri
    }

    fun setLastMergeImageUri(mergeImagePath: String?) {
        this.lastMergeImageUri = mergeImagePath
    }

    fun getLastResizeImageWidth(): Int {
        return this.lastResizeImageWidth
    }

    fun setLastResizeImageWidth(width: Int) {
        this.lastResizeImageWidth = width
    }

    fun getLastResizeImageHeight(): Int {
        return this.lastResizeImageHeight
    }

    fun setLastResizeImageHeight(height: Int) {
        this.lastResizeImageHeight = height
    }

    /**
     * Fills the list on first use in the order ids 2, 1, 3. It returns the shared list itself, so
     * the selected and enable flags set elsewhere show through it.
     */
    fun getQualityOpts(): ArrayList<QualityOpt> {
        if (qualityOpts.isEmpty()) {
            qualityOpts.add(QualityOpt(2, getString(R.string.video_360p)))
            qualityOpts.add(QualityOpt(1, getString(R.string.video_720p)))
            qualityOpts.add(QualityOpt(3, getString(R.string.video_1080p)))
        }
        return qualityOpts
    }

    /**
     * Falls back to the id 2 entry when nothing is marked selected.
     */
    fun getSelectedQuality(): QualityOpt {
        if (qualityOpts.isEmpty()) {
            getQualityOpts()
        }
        return qualityOpts.firstOrNull { it.selected } ?: qualityOpts.first {
            it.id == 2
        }
    }

    fun getSelectedQualityId(): Int {
        return getSelectedQuality().id
    }

    /**
     * Falls back to the 4 s entry when nothing is marked selected.
     */
    fun getSelectedTime(): TimeOpt {
        if (timeOpts.isEmpty()) {
            getTimeOpts()
        }
        return timeOpts.firstOrNull { it.selected } ?: timeOpts.first {
            it.sec == 4
        }
    }

    fun getSelectedTimeSec(): Int {
        return getSelectedTime().sec
    }

    fun getTimeOpts(): ArrayList<TimeOpt> {
        if (timeOpts.isEmpty()) {
            timeOpts.add(TimeOpt(4, getString(R.string.ai_img2video_4s)))
            timeOpts.add(TimeOpt(8, getString(R.string.ai_img2video_8s)))
        }
        return timeOpts
    }


    /**
     * Marks only the entry with a matching id as selected. An unknown id clears every entry, which
     * makes getSelectedQuality fall back to id 2.
     */
    fun selectQuality(id: Int) {
        if (qualityOpts.isEmpty()) {
            getQualityOpts()
        }
        qualityOpts.forEach {
            it.selected = it.id == id
        }
    }

    fun selectTime(sec: Int) {
        if (timeOpts.isEmpty()) {
            getTimeOpts()
        }
        timeOpts.forEach {
            it.selected = it.sec == sec
        }
    }

    /**
     * The 4 s option is always enabled. Because the elvis operator binds tighter than &&, 8 s is
     * enabled only when the selected quality id is 1 and the item is not hug/kiss, and a null item
     * counts as not hug/kiss. For example, quality 1 with a null item enables 8 s, while quality 2
     * disables it.
     */
    fun updateTimeOptsEnable(itemModel: AiGeneratorToolType?) {
        if (timeOpts.isEmpty()) {
            getTimeOpts()
        }
        timeOpts.forEach {
            if (it.sec == 4) {
                it.enable = true
            } else {
                it.enable = getSelectedQualityId() == 1 && itemModel?.hugOrKiss()
                    ?.not() ?: true
            }
        }
    }

    /**
     * Quality id 2 is always enabled. The other qualities are disabled only for hug/kiss items, so
     * a null item enables all of them.
     */
    fun updateQualityOptsEnable(itemModel: AiGeneratorToolType?) {
        if (qualityOpts.isEmpty()) {
            getQualityOpts()
        }
        qualityOpts.forEach {
            if (it.id == 2) {
                it.enable = true
            } else {
                it.enable = itemModel?.hugOrKiss()?.not() ?: true
            }
        }
    }

    /**
     * Builds the "original style" entry with an empty id and image URL and the same userStrength
     * of 0.1 that createIntentType uses.
     */
    private fun defaultVideoType(): AiGeneratorToolType {
        if (defaultVideoType == null) {
            defaultVideoType = AiGeneratorToolType(
                "",
                getString(R.string.img2video_original_style),
                "",
                false
            ).apply {
                userStrength = 0.1f
            }
        }
        return defaultVideoType!!
    }

    /**
     * Posts an empty list when there is no uid; otherwise it wraps each cached image-to-video
     * history entry in a recommend item.
     */
    override fun loadHistoryFromDisk() {
        val list = ArrayList<AiGeneratorToolRecommend>()
        val uid = Session.getAllUid()
        if (uid.isNullOrEmpty()) {
            getLoadHistoryObserver().postValue(list)
            return
        } else {
            val history = AiHistoryCache.getImg2VideoHistory(uid)
            history?.forEach {
                list.add(AiGeneratorToolRecommend(it))
            }
            getLoadHistoryObserver().postValue(list)
        }
    }

    /**
     * The isRequesting guard skips the call while a request is running. The fetches run one after
     * another in a single IO coroutine. The loading dialog is hidden and completion is posted
     * after all of them, even if the style fetch failed, because fetchRecommendTagLit catches its
     * own errors.
     */
    override fun loadToolData(location: String?) {
        if (isRequesting) return
        viewModelScope.launch(Dispatchers.IO) {
            setShowFetchError(false)
            _showFetchLoadingDialog.postValue(true)
            fetchAiCreateCount(location = location)
            getDefaultImageConfigs()

            fetchAiGenerationDemo(customAppName)
            fetchRecommendTagLit(customAppName)
            queryAiWaitTime(false)

            _showFetchLoadingDialog.postValue(false)
            _loadDataFinishLiveData.postValue(null)
        }
    }

    /**
     * Refreshes the new-read flag of every loaded entry, the default entry included, against the
     * ai_img_to_video material records.
     */
    override fun updateStylesNewRead() {
        listAigcType?.forEach {
            it.isReadNew = NewMaterialsManager.isMaterialRead(ToolsItemType.ai_img_to_video, it.id)
        }
    }

    override fun saveHistoryToPref(uid: String, histories: ArrayList<String>) {
        AiHistoryCache.saveImg2VideoHistory(uid, histories)
    }

    /**
     * Puts tags first, removes other copies of it, keeps at most 10 entries, then drops nulls. For
     * example, [a, b, c] saved with b becomes [b, a, c]. A null tag still takes one of the 10
     * slots before it is filtered out, so at most 9 entries are stored.
     */
    fun saveAiCustomizeHistory(tags: String?) {
        val uid = Session.getAllUid()
        if (uid.isNullOrEmpty()) {
            return
        } else {
            val titles = AiHistoryCache.getCustomizeHistory(uid)
                ?: listOf<String>()
            val histories = arrayListOf<String?>(tags)
            titles.forEach {
                if (it != tags) {
                    histories.add(it)
                }
            }
            AiHistoryCache.saveCustomizeHistory(
                uid,
                (if (histories.size > 10) histories.subList(0, 10) else histories).filterNotNull().toMutableList()
            )
        }
    }

    /**
     * The temp paths are copied before the background thread starts, so it deletes a fixed list
     * while tempFiles itself is cleared at once.
     */
    override fun onCleared() {
        uploadCall?.cancel()
        val files = ArrayList(tempFiles)
        Thread {
            files.forEach {
                FileUtil.deleteFile(it)
            }
        }.start()
        tempFiles.clear()
        super.onCleared()
    }

    /**
     * The !! operators turn a null response or style list into an exception; the catch below then
     * posts an empty list and shows an error tip. Activity styles get fixed model params, and the
     * default entry is placed first.
     */
    private suspend fun fetchRecommendTagLit(customAppName: String) {
        try {
            val datas = remoteAiTextTagRepository.loadAiGeneratorStyles(
                customAppName,
                "all",
                1
            )!!
            val styles = datas.style!!
            styles.forEach {
                if (it.isActivity) {
                    it.aiModelParams = AiModelParams(0.0f, null, null, 0, 0.59f, 0.0f)
                }
            }
            listAigcType = mutableListOf<AiGeneratorToolType>().apply {
                add(defaultVideoType())
                addAll(styles)
            }
            updateStylesNewRead()
            _recommendTagList.postValue(listAigcType!!)
        } catch (e: Exception) {
            e.printStackTrace()
            _recommendTagList.postValue(listOf())
            handleErrorTips(e)
        }
    }

    /**
     * Sets the image of the default entry and posts its index in listAigcType, which is 0 for
     * lists built by fetchRecommendTagLit, so observers can refresh that item. It returns early
     * before styles or the default entry exist.
     */
    fun updateDefaultVideoType(imgPath: String = "") {
        val oldTypes = listAigcType
        if (oldTypes.isNullOrEmpty()) {
            return
        }
        val oldDefaultVideoType = defaultVideoType
        if (oldDefaultVideoType == null) {
            return
        }
        oldDefaultVideoType.imageUrl = imgPath
        // position of the default type inside the current list
        _typeChangedLiveData.postValue(oldTypes.indexOf(oldDefaultVideoType))
    }

    /**
     * Builds a type that carries only the given id, with the fourth constructor argument set to
     * true and the same userStrength as the default entry.
     */
    fun createIntentType(id: String): AiGeneratorToolType {
        return AiGeneratorToolType(id, "", "", true).apply {
            userStrength = 0.1f
        }
    }

    /**
     * If the default entry has not been created yet, only a null argument matches.
     */
    fun defaultVideoTypeImageEquals(imageUrl: String?) :Boolean {
        return defaultVideoType?.imageUrl == imageUrl
    }

    /**
     * Overrides the parent with no action, so the wait-time query in loadToolData has no effect
     * here.
     */
    override fun queryAiWaitTime(delay:Boolean) {

    }

    /**
     * The loading dialog is set with value, so this must be called on the main thread; the work
     * after that uses postValue from IO. On success the key is posted but the dialog is not hidden
     * here.
     */
    fun uploadImage(
        activity: Activity,
        imageUri: String,
        imageUri2: String?,
        standard: Boolean,
        hugOrKiss: Boolean,
    ) {
        _showLoadingDialog.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //获取上传地址
                val uploadResEntity = remoteAiTextTagRepository.getUploadPath()
                // Hug/kiss merges one or two images into a square; otherwise one image is resized,
                // and standard selects the aspect-fitted path.
                var resizeImageUri = if (hugOrKiss) {
                    mergeImages(activity, imageUri ?: "", imageUri2 ?: "")
                } else {
                    saveResizeBitmap(activity, imageUri ?: "", standard)
                }
                // A null or empty path, meaning the image could not be loaded or saved, is thrown
                // so the catch below reports it.
                if (resizeImageUri.isNullOrEmpty() || resizeImageUri.length <= 0) {
                    throw IllegalStateException("")
                } else {
                    val file = File(resizeImageUri)
                    val result = startUpload(uploadResEntity.uploadUrl!!, file)
                    if (hugOrKiss) {
                        lastMergeImageUri = resizeImageUri!!
                    }

                    //加入缓存删除
                    tempFiles.add(resizeImageUri)
                    // startUpload only resumes with true or throws. After a successful upload the
                    // code waits 2 s, then re-checks up to 3 more times, 200 ms apart, until
                    // checkEnable returns 200. The key is posted even if 200 never comes.
                    if (result) {
                        delay(2000)
                        val nftApi = ApiManager.getInstance().nftApi
                        var headCode = nftApi.checkEnable(uploadResEntity.key).code()
                        LogUtils.d(TAG, "uploadImage() called headCode =$headCode")
                        var checkCount = 0
                        while (headCode != 200 && checkCount < 3) {
                            checkCount++
                            headCode = nftApi.checkEnable(uploadResEntity.key).code()
                            delay(200)
                        }
                        _generatorOriginUrl.postValue(uploadResEntity.key)
                    } else {
                        _showLoadingDialog.postValue(false)
                    }
                }

            } catch (e: Exception) {
                // Any failure posts the throwable, hides the dialog and posts an empty URL, so
                // observers still receive an end state.
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _showLoadingDialog.postValue(false)
                _generatorOriginUrl.postValue("")
            }
        }
    }

    /**
     * Directory for merged hug/kiss images inside the app's files directory.
     */
    private fun getTempDir(): File {
        return File(App.instance.filesDir, "img2video")
    }

    /**
     * 生成一个临时的文件
     *
     */
    private fun getTempImageFile(): File {
        // Names the file by the current time in milliseconds.
        return File(getTempDir(), System.currentTimeMillis().toString() + ".jpg")
    }

    /**
     * Glide's submit().get() blocks, so this must run off the main thread. With one image, it is
     * center-cropped with ratio 1.0, resized to 1080 x 1080 and saved at quality 100. With two,
     * each is cropped with ratio 0.5 and drawn into the left or right 540 px half. It returns the
     * path only if the save succeeded, otherwise null.
     */
    private fun mergeImages(activity: Activity, imageUri1: String?, imageUri2: String?): String? {
        val bitmap1 = Glide.with(activity).asBitmap().load(imageUri1).submit()
            .get() ?: return null
        val bitmap2 = if (imageUri2.isNullOrEmpty()) null else Glide.with(activity).asBitmap()
            .load(imageUri2).submit().get()

        // A second image was requested but could not be loaded, so no merge is attempted.
        if (!imageUri2.isNullOrEmpty() && imageUri2.length > 0 && bitmap2 == null) {
            return null
        }

        val tempFile = getTempImageFile()
        if (EnvironmentSwitch.isDebug()) {
            Log.d(TAG, "mergeImages: " + tempFile.path)
        }

        if (bitmap2 == null) {
            val centerCropBitmap =
                BitmapUtils.centerCropBitmap(bitmap1, 1.0f)
            val resizeBitmap = BitmapUtils.resizeBitmap(
                centerCropBitmap,
                HUG_KISS_UPLOAD_SIZE,
                HUG_KISS_UPLOAD_SIZE
            )
            val saveBitmap2Path = Utils.saveBitmap2Path(
                tempFile.path,
                resizeBitmap,
                100,
                true
            )
            centerCropBitmap?.recycle()
            resizeBitmap?.recycle()
            return tempFile.path.takeIf { saveBitmap2Path }
        }
        val frontCrop = BitmapUtils.centerCropBitmap(bitmap1, 0.5f)
        val lastCrop = BitmapUtils.centerCropBitmap(bitmap2, 0.5f)

        val bitmap =
            Bitmap.createBitmap(HUG_KISS_UPLOAD_SIZE, HUG_KISS_UPLOAD_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF().apply {
            set(0f, 0f, (HUG_KISS_UPLOAD_SIZE * 0.5f), HUG_KISS_UPLOAD_SIZE.toFloat())
        }
        canvas.drawBitmap(frontCrop, null, rect, null)
        frontCrop?.recycle()
        rect.set(
            (HUG_KISS_UPLOAD_SIZE * 0.5f),
            0f,
            HUG_KISS_UPLOAD_SIZE.toFloat(),
            HUG_KISS_UPLOAD_SIZE.toFloat()
        )
        canvas.drawBitmap(lastCrop, null, rect, null)
        lastCrop?.recycle()
        val saveBitmap2Path = Utils.saveBitmap2Path(
            tempFile.path,
            bitmap,
            100,
            true
        )
        bitmap.recycle()
        return tempFile.path.takeIf { saveBitmap2Path }
    }

    /**
     * Records the source size, then fits the image within the 1024/576 bounds. Standard mode first
     * reshapes it to the 1024:576 ratio and then scales it with both limits; other modes only cap
     * it at 1024. It saves at quality 90 and returns an empty string when the save fails, which
     * uploadImage treats like null.
     */
    private fun saveResizeBitmap(activity: Activity, imageUri: String, standard: Boolean): String? {
        val sourceBitmap =
            Glide.with(activity).asBitmap().load(imageUri).submit().get()
                ?: return null
        if (sourceBitmap.isRecycled) {
            return null
        }
        setLastResizeImageWidth(sourceBitmap.width)
        setLastResizeImageHeight(sourceBitmap.height)
        val resizeBitmap = if (standard) {
            val createBitmapWith = com.caldebex.fotor.aigc.utils.BitmapUtils.createBitmapWith(
                sourceBitmap,
                VIDEO_MAX_SIZE / VIDEO_MIN_SIZE.toFloat()
            )
            com.caldebex.fotor.aigc.utils.BitmapUtils.scaleVideoBitmapToMax(
                createBitmapWith,
                VIDEO_MAX_SIZE,
                VIDEO_MIN_SIZE,
                false
            )
        } else {
            com.caldebex.fotor.aigc.utils.BitmapUtils.scaleBitmapToMax(
                sourceBitmap,
                VIDEO_MAX_SIZE,
                false
            )
        }
        val tempPath =
            com.caldebex.fotor.aigc.utils.Utils.generateAiTempPath(getApplication(), false)
        try {
            // Removes the "mint" directory if it exists; any exception is printed and ignored, so
            // the save still goes ahead.
            val dir =
                com.caldebex.fotor.aigc.utils.Utils.getDir(
                    getApplication(),
                    "mint"
                )
            if (dir.exists()) {
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result =
            com.caldebex.fotor.aigc.utils.Utils.saveBitmap2Path(tempPath, resizeBitmap, 90)
        if (!result) {
            return ""
        }
        return tempPath
    }

    /**
     * Paths of files written for upload; onCleared deletes them.
     */
    private val tempFiles by lazy {
        ArrayList<String>()
    }

    /**
     * Turns the OkHttp callback into a suspension and keeps the call so onCleared can cancel it. A
     * failure resumes with a generic exception, which uploadImage's catch handles. Success resumes
     * with true only if the coroutine was not cancelled. Progress updates are ignored.
     */
    private suspend fun startUpload(sessionUrl: String, file: File): Boolean = suspendCancellableCoroutine<Boolean> {
        uploadCall = OkHttpUploadHelper.upload(sessionUrl, file, object : ProgressListener {
            override fun onProgress(progress: Long, total: Long) {
            }

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                LogUtils.d("upload", "upload failed", e.localizedMessage)
                it.resumeWithException(Exception("file upload failed"))
                uploadCall = null
            }

            override fun onSucceed() {
                LogUtils.d("upload ", "onSucceed")
                if (!it.isCancelled) it.resume(true)
                uploadCall = null
            }
        })
    }

    /**
     * Passes every argument unchanged to the parent implementation.
     */
    override fun goSignleDetail(
        mActivity: BaseActivity?,
        data: List<AiGeneratorSubmitResp>?,
        itemModel: AiGeneratorToolType?,
        item: AiGeneratorToolRatio?,
        pageUri: Uri?,
        prompt: String?,
        maskPath: String?,
        originPath: String?,
        from: String,
        mergeUrl :String?,
        titleSuffix: String?,
        challengeId: String?
    ) {
        super.goSignleDetail(
            mActivity,
            data,
            itemModel,
            item,
            pageUri,
            prompt,
            maskPath,
            originPath,
            from,
            mergeUrl,
            titleSuffix,
            challengeId
        )
    }
}
