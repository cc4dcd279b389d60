/*
 * Loads a picked image as the source and allocates a shared output bitmap sized to the executor's
 * base size. Applying an effect runs the art executor on a background coroutine and caches its raw
 * result by effect id. It then blends that result with the source, greyscaled if the effect asks,
 * into the output bitmap, stamps a watermark for non-subscribers and posts the effect with the
 * bitmap. loadImage must finish first: applyFx, blendEffect and saveResult return silently while
 * the source or output bitmap is null.
 */
package com.caldebex.goart

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.api.ApiRequest
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.fotorsdk.utils.QFileUtils
import java.io.InputStreamReader
import java.util.concurrent.Executors
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class GoArtFxViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts in loading state; its data is the decoded source image, and the effect methods need
     * it.
     */
    private val bitmapData = MutableLiveData<BaseData<Bitmap>>(BaseData.loading())
    val bitmapLiveData: LiveData<BaseData<Bitmap>> = bitmapData

    private val fxListData = MutableLiveData<BaseData<List<FxEntity>>>()
    val fxListLiveData: LiveData<BaseData<List<FxEntity>>> = fxListData

    /**
     * A loading state carries the effect with a null bitmap so observers know which effect is
     * pending.
     */
    val fxResultData = MutableLiveData<BaseData<Pair<FxEntity, Bitmap?>>>()
    val saveStateData = MutableLiveData<BaseData<String>>()

    /**
     * A single output bitmap shared by every blend: blendEffect passes it to doBlend, draws the
     * watermark onto it and posts this same instance each time. saveResult writes whatever it last
     * held.
     */
    var originBitmap: Bitmap? = null
    /**
     * Raw executor outputs keyed by effect id, so a new blend value can be applied without running
     * the executor again.
     */
    private val bitmapCache = SparseArrayCompat<Bitmap>()
    /**
     * Used only for model downloads in runFxWithProgress; onCleared closes its five threads.
     */
    private val ioDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(5).asCoroutineDispatcher()
    /**
     * Decoded once on first use; addWatermark skips drawing if the decode gave null.
     */
    private val waterMark by lazy { app.assets.open("icon_goart_fx_water.png").use { BitmapFactory.decodeStream(it) } }

    /**
     * Chosen once on first access; a stored crash flag or a low-memory device selects the fallback
     * executor for the rest of this view model's life.
     */
    private val artExecutor: ArtExecutor by lazy {
        val control = SPUtils.getInstance().getBoolean("goArtNativeCrash", false)
        val lowMemory = ModelManager.lowMemory
        if (control || lowMemory) FallbackArtExecutor() else DefaultArtExecutor()
    }

    val imageSize: ImageSize = ImageSize()

    //影调
    private fun blendEffect(entity: FxEntity, retBitmap: Bitmap, process: Float) {
        val bitmap = bitmapData.value?.data ?: return
        val orgBitmap = originBitmap ?: return
        // Only effects flagged isgrey blend against a greyscale copy; the rest use the source
        // directly.
        val grayBitmap = if (entity.isgrey) BitmapUtils.toGreyScale(bitmap) else bitmap
        BitmapUtils.doBlend(grayBitmap, retBitmap, orgBitmap, process)
        addWatermark(orgBitmap)
        fxResultData.postValue(BaseData(entity to orgBitmap))
    }

    private fun addWatermark(bitmap: Bitmap) {
        if (SubscriptionManager.getInstance().isSubscribed()) {
            return
        }
        val water = waterMark ?: return
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        // Scale the watermark to a quarter of the shorter side and place it at the bottom-right corner
        val maxWidth = 0.25f * min(bitmap.width, bitmap.height)
        // The two scale candidates are equal, maxWidth divided by the watermark width. For a
        // 1000x800 bitmap and a 400x100 watermark, maxWidth = 200, scaleWidth = 50 and width =
        // min(0.5, 0.5) = 0.5, giving a 200x50 stamp.
        val scaleWidth = maxWidth / (water.width.toFloat() / water.height / 1f)
        val width = min(maxWidth / water.width, scaleWidth / water.height)

        // Puts the stamp's corner 3dp from the right edge and 5dp from the bottom edge.
        val translateX = bitmap.width - (maxWidth + SizeUtils.dp2px(3f))
        val translateY = bitmap.height - (scaleWidth + SizeUtils.dp2px(5f))

        val matrix = Matrix().apply {
            postScale(width, width)
            postTranslate(translateX, translateY)
        }
        canvas.drawBitmap(water, matrix, paint)
    }

    //资源请求
    private fun requestConfig() {
        RemoteConfig.fetchGoArtConfig(getApplication(), ConfigCallback())
    }

    private fun loadLocalFxList() {
        viewModelScope.launch(Dispatchers.Default) {
            // Holds the JSON saved by ConfigCallback after a successful remote fetch.
            val listCache = SPUtils.getInstance("goart_fx_list").getString("goart_fx_list_data")
            // The remote fetch starts only when no cached list exists. Once a cache is stored,
            // this path reads it and never fetches again. The bundled asset serves the current
            // load.
            val fxJson = if (listCache.isNullOrBlank()) {
                val json = InputStreamReader(getApplication<Application>().assets.open("go_art_fx_list.json"), Charsets.UTF_8).use { it.readText() }
                requestConfig()
                json
            } else {
                listCache
            }
            val config = GsonProvider.getGson().fromJson(fxJson, ConfigResult::class.java)
            fxListData.postValue(BaseData(config.data.list))
        }
    }

    /**
     * Saves the blended output bitmap. With hdChecked the executor upscales it first, and a null
     * upscale posts the same error as a thrown exception.
     */
    fun saveResult(hdChecked: Boolean) {
        val resultBitmap = originBitmap ?: return
        saveStateData.value = BaseData.loading()

        viewModelScope.launch(Dispatchers.Default) {
            try {
                val bitmap = if (hdChecked) artExecutor.upscaleHd(getApplication(), resultBitmap) else resultBitmap
                if (bitmap != null) {
                    val savePath = QFileUtils.saveBitmap(getApplication(), bitmap)
                    LogUtils.i("onSave() called 保存成功")
                    saveStateData.postValue(BaseData(savePath))
                } else {
                    LogUtils.i("onSave() called 保存失败,HD生成失败")
                    saveStateData.postValue(BaseData.error("999", "HD Fail"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.i("onSave() called 保存失败${e}")
                saveStateData.postValue(BaseData.error("999", "HD Fail"))
            }
        }
    }

    fun clearCache() {
        bitmapCache.clear()
    }

    fun getSizeLabels(src: Bitmap): Pair<String, String> {
        // Returns the base-size label first and the 2880 label second.
        val bigSize = artExecutor.calculateSize(src, 2880)
        val baseSize = artExecutor.calculateSize(src, ModelManager.baseSize)
        return baseSize.let { "${it.width}x${it.height}px" } to bigSize.let { "${it.width}x${it.height}px" }
    }

    /**
     * On a cache hit the blend runs on the calling thread with no loading state. On a miss it
     * posts loading and runs the executor on Dispatchers.Default.
     */
    fun applyFx(fxEntity: FxEntity, blend: Float) {
        val src = bitmapData.value?.data ?: return
        val cache = bitmapCache[fxEntity.id]
        if (cache != null) {
            blendEffect(fxEntity, cache, blend)
            return
        }
        val loading = BaseData.loading<Pair<FxEntity, Bitmap?>>()
        loading.data = fxEntity to null
        fxResultData.value = loading

        viewModelScope.launch(Dispatchers.Default) {
            try {
                val resultBitmap = artExecutor.runArt(src, getApplication(), fxEntity)
                if (resultBitmap == null) {
                    fxResultData.postValue(BaseData.error("999", "result bitmap is null"))
                    return@launch
                }
                bitmapCache.put(fxEntity.id, resultBitmap)
                blendEffect(fxEntity, resultBitmap, blend)
            } catch (e: Exception) {
                e.printStackTrace()
                fxResultData.postValue(BaseData.error("999", e.message))
            }
        }
    }

    /**
     * Does nothing until applyFx has cached a result for this effect.
     */
    fun applyCachedFx(fxEntity: FxEntity, process: Float) {
        val cache = bitmapCache[fxEntity.id] ?: return
        blendEffect(fxEntity, cache, process)
    }

    fun runFxWithProgress(fxEntity: FxEntity, data: MutableLiveData<BaseData<Int>>) {
        // Shows progress 1 at once, before startDownload reports anything.
        data.value = BaseData(1)
        ModelManager.startDownload(viewModelScope, ioDispatcher, data, fxEntity.id, fxEntity.type)
    }

    fun loadFxList() {
        fxListData.value = BaseData.loading()
        loadLocalFxList()
    }

    fun loadImage(uri: Uri) {
        // Loads at twice the device's recommended preview size.
        val task = LoadImageTask(getApplication(), uri, (DeviceUtils.getRecommendPreviewSize() * 2f).toInt())
        task.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadComplete(result: Bitmap, drawable: Drawable?, size: ImageSize?) {
                bitmapData.value = BaseData(result)
                val baseSize = artExecutor.calculateSize(result, ModelManager.baseSize)
                // The output bitmap gets the executor's base size, not the loaded size. It is
                // replaced on every load, while bitmapCache keeps results from the previous image
                // until clearCache is called.
                originBitmap = BitmapUtils.createBitmap(baseSize.width, baseSize.height, Bitmap.Config.ARGB_8888)
            }

            override fun onLoadError(message: String?) {
                bitmapData.value = BaseData(2, "999", message)
            }

            override fun onLoadStart() {
                bitmapData.value = BaseData.loading()
            }
        })
        task.execute()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the download thread pool after super.onCleared.
        ioDispatcher.close()
    }

    private class ConfigCallback : ApiRequest.ResponseListener<ConfigResult> {
        override fun onSuccessed(configResult: ConfigResult?) {
            // Caches only a successful result with a list, so a failed or empty response leaves
            // any earlier cache in place.
            if (configResult != null && configResult.isSuccess() && configResult.data?.list != null) {
                SPUtils.getInstance("goart_fx_list").put("goart_fx_list_data", GsonProvider.getGson().toJson(configResult))
            }
        }

        override fun onFailure(errorCode: String?) {
            LogUtils.i("fetchGoArtConfig onFailure! errorCode = $errorCode")
        }
    }
}
