/*
 * Backs a face-swap screen where the user picks template styles and submits one photo to be
 * swapped onto every picked template. loadConfigFromAssets reads saved custom styles from Room,
 * fetches template groups from the API, marks default picks and publishes a FaceSwapConfig with a
 * "custom" group at index 0. Selection lives in the `selected` flag of the shared Style objects
 * inside configLiveData, and is mirrored into selectedTemplateIds and styleListLiveData by the
 * sync methods. sumbitGen uploads any custom templates that still lack a cover URL, uploads the
 * scaled photo to a signed URL, then submits one batch request. customStyles is locked on itself,
 * and observers only ever receive copies of it.
 */
package com.caldebex.fotor.faceswap.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.ChangerUploadPathResp
import com.caldebex.fotorsdk.api.pojo.FaceDanceUploadPathRequest
import com.caldebex.fotorsdk.api.pojo.FaceSwapConfig
import com.caldebex.fotorsdk.api.pojo.FceSwapSubmitBean
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.db.room.AllUserDatabaseHelper
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.OneShotEvent
import com.tradplus.ads.rb2
import kotlin.random.Random
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uses netWorkScope, _showLoadingDialog, _throwableLiveData and throwableObserver from
 * BaseViewModel, which this class posts to but does not declare.
 */
class FaceSwapViewModel(application: Application) : BaseViewModel(application) {
    // 换脸配置数据（LiveData）
    val configLiveData = MutableLiveData<FaceSwapConfig>()
    // 已选风格列表
    val styleListLiveData = MutableLiveData<List<Style>>()
    val selectionChangedLiveData = MutableLiveData<Boolean>()
    // 自定义风格列表
    val customStyleLiveData = MutableLiveData<List<Style>>()
    // 当前上传请求
    private var uploadCall: Call? = null
    var completed = false
    var submitting = false
    // 已选择风格ID列表
    var selectedTemplateIds: MutableList<String>? = null

    // 显示加载对话框状态
    private val fetchLoadingDialog = MutableLiveData<Boolean>()
    /**
     * Read-only view of fetchLoadingDialog. It is set true when loadConfigFromAssets starts and
     * false on success or on an ordinary failure; on a login-expired failure it is left as is and
     * throwableObserver is used instead.
     */
    val showFetchLoadingDialog: LiveData<Boolean> = fetchLoadingDialog

    // 当前选择的性别
    var gender = ""
    // 默认性别（原始值）
    var defaultGender = ""
    // 初始选中的风格ID（逗号分隔）
    var rawSelectedIds: String? = ""
    // 打开时是否直接选中自定义模板页
    var selectCustom = false

    /**
     * Returns the selectCustom flag unchanged.
     */
    fun shouldResetSelection() = selectCustom
    // 初始化失败事件
    val initFailedLiveData: MutableLiveData<Throwable> = MutableLiveData()
    // 配置更新事件
    val updateEventLiveData: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()

    /**
     * Newest first. customStyleLiveData carries copies of this list.
     */
    private val customStyles = mutableListOf<Style>()

    /**
     * Copies the list under the same lock that the writers take, so a list posted to
     * customStyleLiveData is not changed by later inserts or deletes.
     */
    private fun snapshotCustomStyles(): List<Style> = synchronized(customStyles) { customStyles.toList() }

    val toastEventLiveData: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val completeEventLiveData: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val refreshLiveData = MutableLiveData<Boolean>()
    val disabledLiveData = MutableLiveData<Boolean>()

    // 模板提交结果（任务列表）
    val submitObserver = MutableLiveData<List<AiGeneratorSubmitResp>>()

    var selectedPosition = -1

    // 生成临时图片路径（文件名前缀 + 按格式决定的扩展名）
    private fun createTempImagePath(sourceFmt: String = "", bitmapFmt: String = "jpg"): String {
        // Builds temp dir + separator + sourceFmt prefix + current millis + a random int + an
        // extension; the extension check ignores case, so "PNG" gives ".png" while "webp" gives
        // ".jpg".
        val stringBuilder = StringBuilder()
        stringBuilder.apply {
            append(FotorCommonDirUtils.getTemporaryPath())
            append(File.separator)
            append(sourceFmt)
            append(System.currentTimeMillis())
            append(Random(10000).nextInt())
            append(if (bitmapFmt.endsWith("png", true)) ".png" else ".jpg")
        }
        return stringBuilder.toString()
    }

    // 保存 Bitmap 到临时路径（用于上传）
    private fun saveBitmapToTemp(bitmap: Bitmap, sourceFmt: String = "", bitmapFmt: String = "jpg"): String {
        val maxLimit = 768
        // Fits the image inside a 768 box while keeping its aspect ratio; for example 1536x1024
        // gives min(0.5, 0.75) = 0.5, so 768x512, and a 600x700 image is kept as is.
        val needScale = bitmap.width > maxLimit || bitmap.height > maxLimit
        val scaledBitmap = if (needScale) {
            val scale = minOf(maxLimit / bitmap.width.toFloat(), maxLimit / bitmap.height.toFloat())
            BitmapUtils.scaleBitmap(bitmap, scale)
        } else {
            bitmap
        }

        val destImagePath = createTempImagePath(sourceFmt, bitmapFmt)

        // 保存缩放后的图片
        ImageUtils.save(
            scaledBitmap, destImagePath,
            if (bitmapFmt.endsWith("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        )

        // 另存一份原始Bitmap
        val rawImageFile = File(createTempImagePath("jpg"))
        ImageUtils.save(bitmap, rawImageFile.path, Bitmap.CompressFormat.JPEG)

        // Only the scaled file's path is returned; sumbitGen uploads that file.
        return destImagePath
    }


    // 将 Style 存入 Room 数据库，并插入列表头部
    private fun saveCustomStyle(style: Style) {
        val context = getApplication<Application>()
        // Runs a Room insert on the calling thread, so it must be called off the main thread;
        // saveCustomTemplate does this on Dispatchers.IO.
        AllUserDatabaseHelper.getDao(context).insertStyle(style)

        prependCustomStyle(style)
    }

    // 从 Room 加载所有自定义风格
    private fun loadCustomStyles() {
        val context = getApplication<Application>()
        val savedStyles = AllUserDatabaseHelper.getDao(context).queryAllStyles()

        // Appends the stored rows after anything already in memory, in the order queryAllStyles
        // returns them.
        synchronized(customStyles) { customStyles.addAll(savedStyles) }
        customStyleLiveData.postValue(snapshotCustomStyles())
    }

    /**
     * 上传图片到指定的地址
     * @param url 上传到的地址信息
     * @param key 需要上传的图片地址
     */
    private fun uploadImageToUrl(url: String?, key: String): Boolean {
        // A null or empty url throws here, before any request is built, and the exception leaves
        // sumbitGen's coroutine.
        if (url.isNullOrEmpty()) {
            throw IllegalStateException("url 或key 为空")
        }
        // Sends the local file at `key` as the raw PUT body with type image/jpeg; here `key` is a
        // file path, not the server key.
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "image/jpeg")
            .put(File(key).asRequestBody("image/jpeg".toMediaType()))
            .build()
        // Blocking execute on the coroutine's thread; `use` closes the response, and a non-2xx
        // status throws. When the method returns normally the result is true.
        TransferClient.CLIENT.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("上传失败。。。")
            }
        }
        return true
    }

    // 将自定义风格插入到列表最前面
    private fun prependCustomStyle(style: Style) {
        synchronized(customStyles) {
            // Newest first: the new style goes to the head.
            customStyles.add(0, style)

            // 限制 custom 集合的总大小
            if (customStyles.size > 50 && customStyles[0].isCustomTemplateAdd()) {
                customStyles.removeAt(0)
            }
        }
        // isSelectionFull counts selected flags in configLiveData, which does not hold the new
        // style yet; the new style therefore starts selected only if the current picks are below
        // the limit.
        if (!isSelectionFull(style)) {
            style.selected = true
        } else {
            style.selected = false
        }
        customStyleLiveData.postValue(snapshotCustomStyles())
    }

    // 上传文件，挂起直到上传回调返回结果
    private suspend fun startUpload(uploadUrl: String, file: File): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            val callback: FaceSwapViewModel.StartUploadCallback =
                StartUploadCallback(file, uploadUrl, this, cont)
            uploadCall = OkHttpUploadHelper.upload(uploadUrl, file, callback)
        }

    /**
     * Bridges OkHttpUploadHelper's listener to the suspended coroutine; `model` is the same outer
     * instance that startUpload passes as `this`.
     */
    inner class StartUploadCallback(
        private val file: File,
        private val uploadUrl: String,
        private val model: FaceSwapViewModel,
        private val cont: CancellableContinuation<Boolean>
    ) :
        ProgressListener {
        override fun onSucceed() {
            LogUtils.d("startUpload ", "onSucceed")

            // Clears uploadCall before resuming, so that onCleared does not cancel a call that has
            // already finished.
            model.uploadCall = null
            // If the coroutine was already cancelled, it is not resumed.
            if (cont.isCancelled) {
                return
            }
            cont.resume(true)
        }

        override fun onFailure(e: java.lang.Exception) {
            e.printStackTrace()
            model.uploadCall = null
            // The caller gets a generic "file upload failed" exception; the original one is only
            // printed.
            cont.resumeWithException(java.lang.Exception("file upload failed"))
        }

        /**
         * Progress is ignored.
         */
        override fun onProgress(currentSize: Long, totalSize: Long) {
        }

    }

    // 删除自定义风格及其缓存资源
    private fun deleteStyleResources(style: Style) {
        // Each path may be null; deleteFileIfExists skips a null path and any file that does not
        // exist.
        deleteFileIfExists(style.customPath)
        deleteFileIfExists(style.coverImg)
        deleteFileIfExists(style.effectImg)
        deleteFileIfExists(style.headImg)

        // The Room row is removed only when the style has an id.
        style.id?.let {
            AllUserDatabaseHelper.getDao(getApplication<Application>()).deleteStyleById(it)
        }
        // Removes by equals from the in-memory list, then reposts a fresh copy.
        synchronized(customStyles) { customStyles.remove(style) }
        customStyleLiveData.postValue(snapshotCustomStyles())
    }

    // 删除文件（若存在）
    private fun deleteFileIfExists(path: String?) {
        path?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    // 构造 FaceSwapConfig.Item 作为“自定义模板分组”
    fun buildCustomItem(): FaceSwapConfig.Item {
        // Builds the "custom" group from a copy of the custom styles. Below 50 styles, an add
        // placeholder is put first, so 49 styles give 50 items and 50 styles give 50 items with no
        // placeholder.
        val allStyles = mutableListOf<Style>()

        allStyles.addAll(snapshotCustomStyles())
        if (allStyles.size < 50) {
            allStyles.add(0, Style.buildCustomAdd())
        }
        return FaceSwapConfig.Item(
            "custom",
            allStyles,
            getApplication<Application>().getString(R.string.custom_face_swap_template)
        )
    }

    // 默认选中风格
    // 1. 有初始ID且已选性别时，按初始ID选中（最多10个）
    // 2. 否则按默认标记选中，每个性别最多10个
    // 3. 如果仍为空，则选中第一个分组的前10个风格
    fun selectDefaultStyles(configs: ArrayList<FaceSwapConfig.Item>) {
        // An empty rawSelectedIds would split into one empty id, but the check below sends that
        // case to the default path first.
        val initSelectionIds = rawSelectedIds?.split(",")
        val selectedStyles = mutableListOf<Style>()
        val maleSelections = mutableListOf<Style>()
        val femaleSelections = mutableListOf<Style>()


        // Both a missing initial id list and an empty gender lead to selection by the server's
        // default flags.
        if (rawSelectedIds.isNullOrEmpty() || initSelectionIds.isNullOrEmpty() || gender.isEmpty()) {
            configs.forEach { configItem ->
                configItem.styles?.forEach { style ->
                    if (style.default?.fotorApp == true) {
                        // Only "male" and "female" styles count here, so this path picks at most
                        // 10 + 10 = 20; a default-flagged style with any other gender is skipped.
                        when (style.gender) {
                            "male" -> {
                                if (maleSelections.size < 10) {
                                    style.selected = true
                                    maleSelections.add(style)
                                    selectedStyles.add(style)
                                }
                            }
                            "female" -> {
                                if (femaleSelections.size < 10) {
                                    style.selected = true
                                    femaleSelections.add(style)
                                    selectedStyles.add(style)
                                }
                            }
                        }
                    }
                }
            }

            // Fallback: the first 10 styles of the first group. If configs is empty, configs[0]
            // throws, and loadConfigFromAssets catches that and posts it to initFailedLiveData.
            if (selectedStyles.isEmpty()) {
                configs[0].styles?.forEachIndexed { index, template ->
                    if (index < 10) {
                        template.selected = true
                        selectedStyles.add(template)
                    }
                }
            }

        } else {
            // Picks styles whose id is in the list, in group order, stopping at 10 no matter how
            // many ids were passed.
            configs.forEach { configItem ->
                configItem.styles?.forEach { style ->
                    if (initSelectionIds.contains(style.id) && selectedStyles.size < 10) {
                        style.selected = true
                        selectedStyles.add(style)
                    }
                }
            }
        }
        // The posted styles are the same objects as in the config, so flags set here also show in
        // configLiveData.
        styleListLiveData.postValue(selectedStyles)
    }


    // 清除所有风格选中状态
    fun clearSelection(): Boolean {
        val existingSelection = mutableListOf<String>()
        // Empties the id list in place; if it is null it stays null.
        selectedTemplateIds?.clear()

        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (it.selected) {
                    it.selected = false
                }
            }
        }
        // Custom styles in the config are the same objects as those in customStyles, so reposting
        // the snapshot lets the custom list redraw with the cleared flags.
        disabledLiveData.postValue(true)
        refreshLiveData.postValue(true)
        customStyleLiveData.postValue(snapshotCustomStyles())
        return true
    }

    // 加载换脸配置：先读取本地自定义模板，再请求网络配置
    fun loadConfigFromAssets() {
        // Order matters: custom styles are loaded first so that buildCustomItem below includes
        // them.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                fetchLoadingDialog.postValue(true)
                loadCustomStyles()

                val api = FotorApiManager.getInstance().api
                val resp = api.getFaceSwapGroups()
                // A non-success response becomes an ApiException that carries the server code, so
                // the catch can detect an expired login.
                if (!resp.isSuccess) {
                    throw ApiException(resp.code, resp.msg)
                }
                // Groups with null or empty style lists are dropped before defaults are chosen.
                val configs = resp.data.filterNot { it.styles.isNullOrEmpty() }
                // Defaults are marked before the config is posted and without the custom group, so
                // custom styles are never picked by default.
                selectDefaultStyles(ArrayList(configs))
                val configBean = FaceSwapConfig()
                configBean.configs = ArrayList(configs)
                // The custom group always sits at index 0 of the published config.
                configBean.configs?.add(0, buildCustomItem())
                configLiveData.postValue(configBean)
                updateEventLiveData.postValue(OneShotEvent(true))
                fetchLoadingDialog.postValue(false)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // An expired login goes to throwableObserver; any other failure goes to
                // initFailedLiveData and hides the loading dialog.
                if (ex is ApiException && ResponseCodes.isLoginExpired(ex.code)) {
                    throwableObserver.postValue(ex)
                } else {
                    initFailedLiveData.postValue(ex)
                    fetchLoadingDialog.postValue(false)
                }
            }
        }
    }

    // 用户保存自定义风格的处理逻辑
    fun saveCustomTemplate(selectedStyle: Style) {
        // Runs on IO because saveCustomStyle writes to Room; the id is added only if
        // selectedTemplateIds already exists.
        viewModelScope.launch(Dispatchers.IO) {
            saveCustomStyle(selectedStyle)
            selectedTemplateIds?.add(selectedStyle.id)
            refreshLiveData.postValue(true)
        }
    }

    // 提交图片生成
    // 若有自定义风格，会先上传自定义模板，再上传图片生成
    fun sumbitGen(bitmap: Bitmap) {
        // Any exception thrown below, including the ApiExceptions, leaves this coroutine without
        // reaching the hide-dialog posts.
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            // Works from the confirmed list in styleListLiveData, filtered to the current gender;
            // only the first template's customTemplate flag decides whether custom uploads run.
            val templateList = filterByGender(styleListLiveData.value)

            if (templateList[0].customTemplate) {
                uploadCustomTemplates(templateList)
            }

            val changerContent = saveBitmapToTemp(bitmap, "", "jpg")
            if (changerContent.isEmpty()) {
                throw ApiException("处理图片失败")
            }

            val api = FotorApiManager.getInstance().api
            // Asks the API for a signed upload URL and a key for a jpg; the key is what the submit
            // request refers to.
            var resp: BaseResponseBean<ChangerUploadPathResp> =
                api.signImage("jpg")
            if (!resp.isSuccess) {
                throw ApiException("获取上传失败")
            }

            if (!uploadImageToUrl(resp.data?.uploadUrl, changerContent)) {
                throw ApiException("上传图片失败")
            }

            val submitData = FceSwapSubmitBean().apply {
                deviceId = PreferenceUtils.getOrCreateDeviceId(App.instance)
                // The server key from the sign response, not the local path, identifies the source
                // face.
                sourceFaceImg = resp.data?.key
                targetImgList = mutableListOf()
            }

            // One target per template, always 1024x1024, pointing at bigCoverImg; for a custom
            // template this is the download URL that uploadCustomTemplates set.
            for (style in templateList) {
                val changerItem = submitData.Item().apply {
                    url = style.bigCoverImg
                    width = 1024
                    height = 1024
                }
                submitData.targetImgList?.add(changerItem)
            }

            val submitResp = api.submitFaceSwapBatch(submitData);

            // The loading dialog is hidden on both outcomes; on failure the server code and
            // message are wrapped in an ApiException.
            if (submitResp.isSuccess) {
                SplashLoader.instance.B(null, null, null)
                submitObserver.postValue(submitResp.data)
                _showLoadingDialog.postValue(false)
            } else {
                _throwableLiveData.postValue(ApiException(submitResp.code, submitResp.msg))
                _showLoadingDialog.postValue(false)
            }
        }
    }

    // 上传自定义模板图片至服务器
    private suspend fun uploadCustomTemplates(templateList: List<Style>) {
        // Uploads one at a time; only styles without bigCoverImg are uploaded, and the first
        // failure ends the whole submit.
        templateList.forEach {
            if (it.bigCoverImg.isNullOrEmpty()) {
                val uploadPathResp = FaceDanceUploadPathRequest("jpg", "face_swap")
                val api = FotorApiManager.getInstance().api
                val resp = api.getChangerUploadPath(uploadPathResp)
                // Missing response, failure, an illegal response or an empty upload URL all stop
                // the upload with the same error.
                if (resp == null || !resp.isSuccess || !resp.isLegal || resp.data.uploadUrl.isNullOrEmpty()) {
                    throw ApiException("获取模板上传地址失败！")
                }
                val uploadUrl = resp.data.uploadUrl!!
                // A custom style here must have a local customPath; a null path throws.
                val urlPath = it.customPath!!
                val file = File(urlPath)
                val startUpload = startUpload(uploadUrl, file)
                if (!startUpload) {
                    throw ApiException("模板上传失败！")
                }
                // Writes the download URL into the shared Style, so a later submit skips uploading
                // it again.
                it.bigCoverImg = resp.data.downloadUrl
            }

        }
    }

    /**
     * Matches by id across every group, so one style shown in several groups is updated
     * everywhere; the id list is then rebuilt from the flags.
     */
    fun setStyleSelected(style: Style, selected: Boolean) {
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (style.id == it.id) {
                    it.selected = selected
                }
            }
        }
        syncSelectedTemplateIds()
        refreshLiveData.postValue(true)
    }

    /**
     * Custom templates with neither gender count toward both male and female picks.
     */
    fun canSubmit(): Boolean {
        val maleSelection = mutableListOf<String>()
        val femaleSelection = mutableListOf<String>()
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (it.selected) {
                    when (it.gender) {
                        "male" -> maleSelection.add(it.id)
                        "female" -> femaleSelection.add(it.id)
                        else -> {
                            if (it.customTemplate) {
                                maleSelection.add(it.id)
                                femaleSelection.add(it.id)
                            }
                        }
                    }
                }
            }
        }
        // For male or female at least one pick of that gender is needed. For any other gender,
        // selectedTemplateIds decides, and it is filled only by the sync methods and
        // saveCustomTemplate.
        val canSubmit = if (gender == "male") {
            if (maleSelection.isEmpty()) {
                ToastUtils2.showShort(R.string.face_swap_templates_style_min_toast)
                return false
            }
            true
        } else if (gender == "female") {
            if (femaleSelection.isEmpty()) {
                ToastUtils2.showShort(R.string.face_swap_templates_style_min_toast)
                return false
            }
            true
        } else if (selectedTemplateIds.isNullOrEmpty()) {
            ToastUtils2.showShort(R.string.face_swap_templates_style_min_toast)
            false
        } else {
            true
        }
        // Publishes every selected style in config order, custom group first and not filtered by
        // gender, and then fires the complete event.
        if (canSubmit) {
            val selectedTemplate = mutableListOf<Style>()
            configLiveData.value?.configs?.forEach { configItem ->
                configItem.styles?.forEach {
                    if (it.selected) {
                        selectedTemplate.add(it)
                    }
                }
            }
            styleListLiveData.postValue(selectedTemplate)
            completeEventLiveData.postValue(OneShotEvent(true))
        }
        return canSubmit
    }

    /**
     * Cancels any upload still in flight before the ViewModel goes away.
     */
    override fun onCleared() {
        uploadCall?.cancel()
        super.onCleared()
    }

    /**
     * Marks config styles whose ids appear in styleListLiveData and leaves other flags as they
     * are. It then restores defaultGender and sets the id list to null.
     */
    fun confirmSelection() {
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                styleListLiveData.value?.forEach { selection ->
                    if (it.id == selection.id) {
                        it.selected = true
                    }
                }
            }
        }
        gender = defaultGender
        selectedTemplateIds = null
        toastEventLiveData.postValue(OneShotEvent(true))
        completeEventLiveData.postValue(OneShotEvent(true))
    }

    /**
     * For male or female: if the first selected style in that gender's list is a custom template,
     * the limit is 20 ids in selectedTemplateIds; otherwise it is 10 picks. For example, gender
     * "female" with 10 non-custom female picks is full. Any other gender uses 20 over both lists,
     * and a custom pick is counted in both.
     */
    fun isSelectionFull(select: Style): Boolean {
        val existingSelectionMale = mutableListOf<Style>()
        val existingSelectionFemale = mutableListOf<Style>()
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (it.selected) {
                    when (it.gender) {
                        "male" -> existingSelectionMale.add(it)
                        "female" -> existingSelectionFemale.add(it)
                        else -> {
                            if (it.customTemplate) {
                                existingSelectionMale.add(it)
                                existingSelectionFemale.add(it)
                            }
                        }
                    }
                }
            }
        }


        return if (gender == "male") {
            if (existingSelectionMale.isNotEmpty() && existingSelectionMale[0].customTemplate) {
                (selectedTemplateIds?.size ?: 0) >= 20
            } else {
                existingSelectionMale.size >= 10
            }
        } else if (gender == "female") {
            if (existingSelectionFemale.isNotEmpty() && existingSelectionFemale[0].customTemplate) {
                (selectedTemplateIds?.size ?: 0) >= 20
            } else {
                existingSelectionFemale.size >= 10
            }
        } else {
            if ((existingSelectionMale.isNotEmpty() && existingSelectionMale[0].customTemplate) ||
                (existingSelectionFemale.isNotEmpty() && existingSelectionFemale[0].customTemplate)) {
                (selectedTemplateIds?.size ?: 0) >= 20
            } else {
                (existingSelectionMale.size + existingSelectionFemale.size) >= 20
            }
        }
    }


    /**
     * Uses the same branching as isSelectionFull, so the message matches the limit that applied:
     * the 20 message in the custom and combined cases, and the per-gender 10 message otherwise.
     */
    fun getLimitWarningRes(select: Style): Int {
        val existingSelectionMale = mutableListOf<Style>()
        val existingSelectionFemale = mutableListOf<Style>()
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (it.selected) {
                    when (it.gender) {
                        "male" -> existingSelectionMale.add(it)
                        "female" -> existingSelectionFemale.add(it)
                        else -> {
                            if (it.customTemplate) {
                                existingSelectionMale.add(it)
                                existingSelectionFemale.add(it)
                            }
                        }
                    }
                }
            }
        }
        return if (gender == "male") {
            if (existingSelectionMale.isNotEmpty() && existingSelectionMale[0].customTemplate) {
                R.string.face_swap_warn_gt_20
            } else {
                R.string.face_swap_male_warn_gt_10
            }
        } else if (gender == "female") {
            if (existingSelectionFemale.isNotEmpty() && existingSelectionFemale[0].customTemplate) {
                R.string.face_swap_warn_gt_20
            } else {
                R.string.face_swap_female_warn_gt_10
            }
        } else {
            R.string.face_swap_warn_gt_20
        }
    }

    // 删除自定义模板
    fun deleteCustomTemplate(selectedList: List<Style>) {
        // Runs on IO because deleting a style removes files and a Room row.
        viewModelScope.launch(Dispatchers.IO) {
            selectedList.listIterator().forEach {
                deleteStyleResources(it)
                refreshLiveData.postValue(true)
            }
            @Suppress("UNCHECKED_CAST")
            val selectionList = (styleListLiveData.value as MutableList<Style>?) ?: mutableListOf()
            if (selectionList.isNotEmpty()) {
                val iterator = selectionList.listIterator()
                while (iterator.hasNext()) {
                    if (selectedList.contains(iterator.next())) {
                        iterator.remove()
                    }
                }
            }
            // Deleted styles may have been in the id list, so it is emptied and not filtered.
            selectedTemplateIds?.clear()
            styleListLiveData.postValue(selectionList)
        }
    }

    // 按性别筛选各分组的风格
    fun getConfigItemsByGender(gender: String = this.gender): ArrayList<FaceSwapConfig.Item> {
        // "all" keeps every style. Otherwise only styles of that gender are kept, plus custom
        // styles and the add placeholder, and groups left empty are dropped. The new Items hold
        // the same Style objects, so flag changes still reach configLiveData.
        val selectionList = arrayListOf<FaceSwapConfig.Item>()
        configLiveData.value?.configs?.forEach { itemConfig ->
            val templates = itemConfig.styles?.filter { style ->
                if (gender != "all" && !style.customTemplate && !style.isCustomTemplateAdd()) {
                    style.gender == gender
                } else {
                    true
                }
            }?.let { ArrayList(it) }
            if (!templates.isNullOrEmpty()) {
                val configItem = FaceSwapConfig.Item(itemConfig.id, templates, itemConfig.title)
                selectionList.add(configItem)
            }
        }
        return selectionList
    }

    // 按性别汇总生效模板
    fun filterByGender(templateList: List<Style>?): List<Style> {
        // Custom templates always pass. With an empty gender only styles whose gender is also
        // empty pass, besides custom ones.
        val templates = templateList?.filter { style ->
            style.customTemplate || gender == "all" || style.gender == gender
        }?.toList() ?: listOf()

        return templates
    }

    /**
     * Rebuilds the ids from flags in config order; a style that appears in two groups adds its id
     * twice.
     */
    private fun syncSelectedTemplateIds() {
        if (selectedTemplateIds == null) {
            selectedTemplateIds = mutableListOf()
        }
        selectedTemplateIds?.clear()
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                if (it.selected) {
                    selectedTemplateIds?.add(it.id)
                }
            }
        }
    }

    /**
     * Works in the opposite direction to syncSelectedTemplateIds: ids come from selected styles in
     * styleListLiveData, then every config style's flag is set to whether its id is among them, so
     * picks outside the list are cleared.
     */
    fun syncSelectionFromList() {
        selectedTemplateIds = mutableListOf()
        styleListLiveData.value?.forEach {
            if (it.selected) {
                selectedTemplateIds?.add(it.id)
            }
        }
        configLiveData.value?.configs?.forEach { configItem ->
            configItem.styles?.forEach {
                it.selected = (selectedTemplateIds?.indexOfFirst { selected -> it.id == selected } ?: -1) > -1
            }
        }
        refreshLiveData.postValue(true)
    }

    companion object {
    }

}
