/*
 * Replaces the sky in a loaded photo through a remote cutout service, and builds the list of sky
 * choices shown to the user. loadBitmap must run first, because it creates the main EffectFilter
 * that submitTask reads; without it the task id is empty and submitChange reports failure.
 * submitChange renders the photo locally, writes it as a JPEG, uploads it and the sky image to two
 * server-issued URLs and starts a ChangeSky task. It then polls the task once a second, downloads
 * the result bitmap and keeps it in a small weak cache keyed by originalPath. Network calls are
 * blocking OkHttp executions, so the suspend functions do I/O on whichever dispatcher calls them.
 */
package com.caldebex.fotorsdk.editor.art.changesky

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.LruCache
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.api.EditorApiUrls
import com.caldebex.fotorsdk.editor.art.ServerQueryResp
import com.caldebex.fotorsdk.editor.art.ServerSignResp
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResourceLoadTask
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.EffectFilter
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max

class ChangeSkyRepo {

    companion object {
        /**
         * Application context taken from ToastUtils2 on each access; used for assets, the external
         * cache dir and image insertion.
         */
        private val appContext: Context
            get() = ToastUtils2.context
    }

    /**
     * Filter holding the loaded base photo; it is set only by loadBitmap and read by submitTask,
     * which returns "" while it is null.
     */
    private var renderer: EffectFilter? = null
    /**
     * Second filter used for the sky-replacement pass; it is created on the first preset submit
     * and then reused with a new source each time.
     */
    private var skyRenderer: EffectFilter? = null

    /**
     * Lazy client shared by every request here; only the write timeout is set (60 s), and the
     * other timeouts keep OkHttp defaults.
     */
    private val mHttpClient by lazy {
        OkHttpClient.Builder().writeTimeout(60, TimeUnit.SECONDS).build()
    }

    /**
     * Scratch folder for the JPEGs to upload; it is created at construction if missing, and its
     * contents are wiped at every submitTask.
     */
    private val cacheDir = File(appContext.externalCacheDir, "art_compress").also {
        if (!it.exists()) it.mkdir()
    }

    /**
     * Holds up to 9 result bitmaps keyed by entity originalPath; the weak references let a bitmap
     * be reclaimed while its key stays, so a lookup can still yield null.
     */
    private val bitmapCache = LruCache<String, WeakReference<Bitmap>>(9)

    /**
     * Callback passed to every EffectFilter built here; its context is also used to create
     * SkyEffect in loadBitmap.
     */
    private val renderCallback: BaseFilter.FilterCallback = TextLine()
    /**
     * One mutable params object shared by both filters; submitTask rewrites its id, script and
     * blend before each processEffect, so the assignments must come before the matching call.
     */
    private val effectsParams = EffectsParams()
    /**
     * Used to insert custom skies, to list stored ones for the picker and as the target of
     * CustomResourceLoadTask.
     */
    private val mediaSaver = ResultComposer()

    private fun cacheBitmap(path: String, bitmap: Bitmap) {
        bitmapCache.put(path, WeakReference(bitmap))
    }

    /**
     * Renders, uploads and starts a remote sky-change task, returning its task id or "" on any
     * failed step; every network call blocks the caller.
     */
    private fun submitTask(entity: ChangeSkyEntity): String {

        // Without loadBitmap there is no photo to render, so the empty id makes submitChange fail.
        val rend = renderer ?: return ""

        val resultBitmap = if (!entity.isCustom) {
            // First pass renders the photo with the entity's own script and blend into a new
            // bitmap.
            effectsParams.id = 1
            effectsParams.effectScript = entity.script
            effectsParams.blend = entity.blend

            val lutBitmap = rend.processEffect(true)

            // The shared params are then switched to the bundled sky-replacement script at full
            // blend, so skyFilter, which holds the same params object, runs that script on the
            // first-pass output.
            effectsParams.id = 888
            effectsParams.effectScript =
                appContext.assets.open("artresouce/change_sky_resource/sky_replacement.algorithm")
                    .reader().use { it.readText() }
            effectsParams.blend = 1f

            // 单独处理天空
            val skyFilter = skyRenderer ?: EffectFilter(
                renderCallback,
                null,
                null,
                effectsParams
            ).also {
                skyRenderer = it
            }

            skyFilter.setSource(lutBitmap)
            skyFilter.processEffect(true)!!
        } else {
            // Custom skies skip both passes and upload the untouched base bitmap.
            rend.bitmap!!
        }

        // Clears earlier uploads, including a bound sky copied by a previous call, before writing
        // copy.jpg.
        FileUtils.deleteFilesInDir(cacheDir)

        val copyFile = File(cacheDir, "copy.jpg")
        if (copyFile.exists()) copyFile.delete()
        copyFile.createNewFile()
        FileOutputStream(copyFile).use { resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val baseUrl = EditorApiUrls.getBaseUrl()
        // Asks for two upload slots: data[0] receives the photo and data[1] the sky image; fewer
        // than two entries ends in "".
        val url = "$baseUrl/api/app/cutout/v2/upload-img?num=2&&mimeType=image/jpg"
        val request = Request.Builder()
            .url(url)
            .addHeader("x-app-id", "YOUR_APP_ID")
            .get()
            .build()

        val response = mHttpClient.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            val uploadResp: GetUploadUrlResp? =
                GsonProvider.getGson().fromJson(response.body!!.string(), GetUploadUrlResp::class.java)
            if (uploadResp != null && uploadResp.isSuccess && uploadResp.data != null && uploadResp.data.size >= 2) {
                val frontInfo = uploadResp.data[0]
                val backInfo = uploadResp.data[1]

                if (!uploadFile(frontInfo.uploadUrl, copyFile)) return ""

                // Bound skies ship inside assets, so they are copied into the cache dir to get a
                // File to upload; other skies are read directly from featureDir by uniqueId.
                val backSky = if (entity.isBind) {
                    val input =
                        appContext.assets.open("${PluginType.CHANGE_SKY.getAssetsConfigPath()}/${entity.uniqueId}")
                    File(cacheDir, entity.uniqueId).also {
                        it.deleteOnExit()
                        it.createNewFile()
                        FileIOUtils.writeFileFromIS(it, input)
                    }
                } else {
                    File(ChangeSkyEntity.featureDir, entity.uniqueId)
                }
                if (!uploadFile(backInfo.uploadUrl, backSky)) return ""

                // The server gets the two upload keys rather than the files, and replies with a
                // task id read from data.taskId.
                val reqBody = FormBody.Builder()
                    .add("action", "ChangeSky")
                    .add("imageKey", frontInfo.uploadKey)
                    .add("replaceImageKey", backInfo.uploadKey)
                    .build()
                val taskRequest = Request.Builder().url("$baseUrl/api/app/cutout/request")
                    .addHeader("Content-Type", "application/json")
                    .post(reqBody).build()
                val taskResponse = mHttpClient.newCall(taskRequest).execute()
                if (taskResponse.isSuccessful && taskResponse.body != null) {
                    val taskRespStr = taskResponse.body?.string()
                    val taskResp =
                        GsonProvider.getGson().fromJson(taskRespStr, ServerSignResp::class.java)
                    return taskResp.data.taskId
                }
                taskResponse.close()
            }
        }
        response.close()
        return ""
    }

    /**
     * Maps one poll to a string that submitChange matches exactly. Status 3, or a missing or
     * unsuccessful body, gives "server_error"; status 7 gives "not_sky"; status 2 with a URL gives
     * that URL; an HTTP failure gives "net_error". Any other status gives "wait_error", for
     * example status 1, or status 2 with an empty imgUrl.
     */
    private fun queryResult(taskId: String): String {
        val request = Request.Builder()
            .url(EditorApiUrls.getBaseUrl() + "/api/app/cutout/result/$taskId").get().build()
        val response = mHttpClient.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            val respStr = response.body!!.string()
            val resp = GsonProvider.getGson().fromJson(respStr, ServerQueryResp::class.java)
            LogUtils.i(resp)
            if (resp != null && resp.isSuccess && resp.data != null) {
                if (resp.data.status == 3) {
                    LogUtils.i("data is :", resp.data.status)
                    return "server_error"
                }

                if (resp.data.status == 7) {
                    return "not_sky"
                }

                return if (resp.data.status == 2 && !resp.data.imgUrl.isNullOrEmpty()) {
                    resp.data.imgUrl
                } else {
                    "wait_error"
                }
            }
            LogUtils.i("data is null")
            return "server_error"
        }

        response.close()
        return "net_error"
    }

    /**
     * PUTs the file as image/jpg to a pre-issued URL; use closes the response, and true means a
     * 2xx reply.
     */
    private fun uploadFile(url: String, file: File): Boolean {
        val request = Request.Builder()
            .url(url)
            .put(
                file.asRequestBody(
                    "image/jpg".toMediaTypeOrNull()
                )
            )
            .build()
        val response = mHttpClient.newCall(request).execute()
        LogUtils.i("uploadFile: $response")
        return response.use { it.isSuccessful }
    }

    /**
     * Writes bitmap to featureDir/fileName, downscaled when width (the caller passes the longer
     * side) exceeds max. Example: a 4000×3000 image with max 1000 gets scroll 1000/4000 = 0.25 on
     * both axes; with max 3000 it gets 0.75. If the file already exists it is left untouched, but
     * its path is still returned.
     */
    private fun saveScaledBitmap(fileName: String, bitmap: Bitmap, max: Float, width: Int): String {
        var scaledBitmap = bitmap
        if (width > max) {
            val scroll = max / width
            scaledBitmap = BitmapUtils.createScaleBitmap(scaledBitmap, scroll, scroll, true)
        }
        val scaledFile = File(ChangeSkyEntity.featureDir, fileName)
        if (scaledFile.createNewFile()) {
            val stream = FileOutputStream(scaledFile)
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
        }
        return scaledFile.absolutePath
    }

    // 加载底图
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap =
        suspendCancellableCoroutine { cont ->
            LoadImageTask(context, uri, 3000).apply {
                // On success the loaded bitmap becomes the new renderer with SkyEffect, so every
                // later submit renders this photo; an error or a null bitmap resumes the coroutine
                // with NullPointerException.
                setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
                    override fun onLoadError(errMsg: String?) {
                        cont.resumeWithException(NullPointerException("load bitmap error : $errMsg"))
                    }

                    override fun onLoadStart() {
                    }

                    override fun onLoadComplete(
                        bitmap: Bitmap?,
                        drawable: Drawable?,
                        imageSize: ImageSize?
                    ) {
                        if (bitmap != null) {
                            renderer = EffectFilter(renderCallback, bitmap, null, effectsParams)
                            renderer?.setEffect(SkyEffect(renderCallback.context))
                            cont.resume(bitmap)
                        } else {
                            cont.resumeWithException(NullPointerException("bitmap is null"))
                        }
                    }
                })
                execute()
            }
        }

    /**
     * Decodes the picked image and stores three sizes under a millisecond-timestamp name: the
     * original up to 3000, an "m_" preview up to 1000 and an "s_" icon up to 120. It then runs the
     * same change pipeline. Because isBind is false and uniqueId equals the title, submitTask
     * uploads the stored original from featureDir as the sky.
     */
    suspend fun addCustom(uri: Uri): BaseData<Pair<ChangeSkyEntity, Bitmap>> {
        val bitmap = BitmapDecodeUtils.decode(appContext, uri, 3000, 3000)
        val width = max(bitmap.width, bitmap.height)
        val title = "${System.currentTimeMillis()}.jpg"
        val originalPath = saveScaledBitmap(title, bitmap!!, 3000f, width)
        val previewPath = saveScaledBitmap("m_$title", bitmap, 1000f, width)
        val iconPath = saveScaledBitmap("s_$title", bitmap, 120f, width)

        val entity = ChangeSkyEntity().apply {
            isBind = false
            isPro = 1
            uniqueId = title
            isCustom = true
            this.title = title
            this.iconPath = iconPath
            this.originalPath = originalPath
            this.previewPath = previewPath
            theme = "custom"
        }

        val data = submitChange(entity)

        if (data.isContent()) {
            // On success the image is registered through mediaSaver, and dbId is parsed from the
            // last segment of the returned Uri, or set to 0 when there is none.
            val uri = mediaSaver.insertImage(appContext, title, ChangeSkyEntity.featureDir)
            entity.dbId = uri?.lastPathSegment?.toLong() ?: 0L
        } else {
            // On state 2 the original and icon files are deleted; the preview file is kept.
            if (data.state == 2) {
                FileUtils.delete(originalPath)
                FileUtils.delete(iconPath)
            }
        }

        return data
    }

    /**
     * Submits the task, polls for its result and downloads it. Failures map to code "999", except
     * "777" when the service finds no sky.
     */
    suspend fun submitChange(entity: ChangeSkyEntity): BaseData<Pair<ChangeSkyEntity, Bitmap>> {
        // 提交任务
        val taskId = submitTask(entity)

        if (taskId.isEmpty()) {
            return BaseData.error("999", "抠图请求失败")
        } else {
            // 轮询结果
            var result: String
            var i = 0
            // Each pass queries once; after the 20th "wait_error" (about 20 s of delays in total)
            // the loop exits with result still "wait_error", which falls into the failure branch.
            while (true) {
                result = queryResult(taskId)
                LogUtils.i(i, result)

                if (result == "net_error" || result == "server_error") {
                    return BaseData.error("999", "抠图失败")
                } else if (result == "not_sky") {
                    return BaseData.error("777", "没有天空")
                }
                if (!TextUtils.equals(result, "wait_error")) {
                    break
                }
                i++
                delay(1000)
                if (i >= 20) {
                    break
                }
            }
            // Here result is an image URL; it is downloaded, decoded, cached under originalPath
            // and returned together with the entity.
            if (!TextUtils.isEmpty(result) && !TextUtils.equals(result, "wait_error")) {
                val imgRequest = Request.Builder()
                    .url(result)
                    .get()
                    .build()
                val resultResponse = mHttpClient.newCall(imgRequest).execute()
                if (resultResponse.isSuccessful && resultResponse.body != null) {
                    val resultBitmap = resultResponse.body!!.byteStream().use { BitmapFactory.decodeStream(it) }
                    cacheBitmap(entity.originalPath, resultBitmap)
                    return BaseData(Pair(entity, resultBitmap))
                } else {
                    resultResponse.close()
                    return BaseData.error("999", "下载抠图结果失败")
                }
            } else {
                LogUtils.i("轮训完成进入失败： result = ", result)
                return BaseData.error("999", "抠图失败")
            }
        }
    }

    // 读取效果列表
    fun loadEntityList(context: Context): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {

        // Builds the picker list in order: an add-custom tile, stored custom skies from
        // mediaSaver, a divider, then the bundled config entries.
        val infoList = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()

        // 遍历默认列表
        mediaSaver.loadAllRes(context).map {
            ChangeSkyEntity.fromDoubleExposureInfo(it!!)
        }.toMutableList().let {
            // 添加自定义跳转
            infoList.add(DoubleExposurePackInfo.DoubleExposureAddCustom().apply {
                isPro = 1
                isCustom = true
                uniqueId = "ChangeSkyAddCustom"
            }
            )

            if (it.isNotEmpty()) {
                infoList.addAll(it)
            }
            // 添加分隔符
            infoList.add(DoubleExposurePackInfo.DoubleExposureDivider())
        }

        // 读取配置列表
        // 加载列表
        val configReader =
            context.assets.open("${PluginType.CHANGE_SKY.getAssetsConfigPath()}/changeSkyConfig.json")
        val listStr = configReader.reader().readText()
        val listEntity = GsonProvider.getGson().fromJson(listStr, ChangeSkyConfig::class.java)
            .also { configReader.close() }

        // effectList must be non-empty, since first() throws otherwise. A divider goes between
        // neighbours with different pkgId; for example, pkgIds A, A, B give A1, A2, divider, B1.
        var lastPkgId = listEntity.effectList.first().pkgId
        listEntity.effectList.forEach {
            val entity = ChangeSkyEntity().apply {
                // Icon and preview names use the same s_ and m_ prefixes that addCustom gives its
                // files.
                iconPath = "s_${it.resName}"
                previewPath = "m_${it.resName}"
                originalPath = it.resName
                uniqueId = it.resName
                isPro = it.is_pro
                pkgId = it.pkgId
                // Entries without is_download_res ship in assets and count as installed; the
                // others are installed only once featureDir holds a file named resName.
                isBind = !it.is_download_res
                isDownloadRes = it.is_download_res

                if (isBind) {
                    isInstalled = true
                } else {
                    isInstalled = File(ChangeSkyEntity.featureDir, originalPath).exists()
                }

                // 加载脚本
                val scriptSteam =
                    context.assets.open("${PluginType.CHANGE_SKY.getAssetsConfigPath()}/${it.scriptFile}")
                // Each entry's script text is read from assets now, and submitTask later applies
                // it in its first pass.
                val script = scriptSteam.reader().readText()
                scriptSteam.close()

                this.script = script
                blend = it.defBlend
            }
            if (lastPkgId != it.pkgId) {
                infoList.add(DoubleExposurePackInfo.DoubleExposureDivider())
            }
            lastPkgId = it.pkgId
            infoList.add(entity)
        }
        return infoList
    }

    fun applyDoubleExposure(skyEntity: DoubleExposurePackInfo.DoubleExposureInfo) {
        CustomResourceLoadTask(mediaSaver).execute(skyEntity)
    }

    /**
     * Returns the bitmap last produced for this entity's originalPath, or null if none was
     * produced, it was evicted from the 9-entry cache, or it was reclaimed.
     */
    fun getCachedBitmap(skyEntity: ChangeSkyEntity): Bitmap? {
        val cache = bitmapCache.get(skyEntity.originalPath)
        return cache?.get()
    }

}
