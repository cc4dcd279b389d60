/*
 * Loads an image from a Uri into a Bitmap and exports it as a grid of cropped tiles, publishing
 * both results as LiveData wrapped in BaseData. loadImage stores the Uri that saveSegment later
 * reads, so saveSegment does nothing until loadImage has run. Loading reports through
 * LoadImageTask callbacks. Saving runs on the IO dispatcher, sends analytics events, and then
 * posts the tile paths back on the main thread.
 */
package com.caldebex.imagesegmentation.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo.Ratio as CropRatio
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.tradplus.ads.CropParams2
import com.tradplus.ads.CropTileExporter
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SegmentViewModel(app: Application) : AndroidViewModel(app) {


    /**
     * Set by loadImage and read by saveSegment. It stays null until an image is requested.
     */
    private var uri: Uri? = null

    /**
     * Fixed list of offered crop ratios. saveSegment searches it to find the ratio name it reports
     * in analytics.
     */
    val cropRatios: LiveData<List<CropRatio>> = MutableLiveData(
        listOf(
            CropRatio.CROP_1_1,
            CropRatio.CROP_3_4,
            CropRatio.CROP_4_3,
            CropRatio.CROP_9_16,
            CropRatio.CROP_16_9,
            CropRatio.CROP_2_3,
            CropRatio.CROP_3_2,
            CropRatio.CROP_5_7,
            CropRatio.CROP_7_5,
            CropRatio.CROP_4_5,
            CropRatio.CROP_5_4
        )
    )

    private val mutableBitmap = MutableLiveData<BaseData<Bitmap>>()
    val bitmap: LiveData<BaseData<Bitmap>>
        get() = mutableBitmap


    private val mutableSplitPaths = MutableLiveData<BaseData<List<String>>>()
    val splitPaths: LiveData<BaseData<List<String>>>
        get() = mutableSplitPaths

    init {
        // Observers see the loading state before loadImage is first called.
        mutableBitmap.value = BaseData.loading()
    }

    //加载图片
    fun loadImage(uri: Uri) {
        this.uri = uri
        // Passes twice the recommended preview size to the task, truncated by toInt. For example,
        // 540.5 becomes 1081.0 and then 1081.
        val oldSize = DeviceUtils.getRecommendPreviewSize() * 2.0f
        val loadImageTask = LoadImageTask(
            getApplication(),
            uri, oldSize.toInt()
        )
        loadImageTask.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadStart() {
                mutableBitmap.value = BaseData.loading()
            }

            override fun onLoadComplete(
                bitmap: Bitmap?,
                display: Drawable?,
                imageSize: ImageSize?
            ) {
                // The bitmap may be null here and is wrapped as it arrives.
                mutableBitmap.value = BaseData(bitmap)
            }

            override fun onLoadError(msg: String?) {
                mutableBitmap.value = BaseData(2, "999", msg)
            }
        })
        loadImageTask.execute()
    }

    fun saveSegment(params: CropParams2) {
        // Returns without emitting anything when no Uri has been stored, so splitPaths keeps its
        // previous value.
        val uri = uri ?: return
        // Observers see loading at once, before the background export starts.
        mutableSplitPaths.value = BaseData.loading()
        viewModelScope.launch(Dispatchers.IO) {
            // If no offered ratio matches params.tileRatio, the name stays null and both events fall
            // back to "1:1".
            val ratio = cropRatios.value?.find {
                it.cropRatio() == params.tileRatio
            }?.cropRatioName(getApplication())

            //保存图片事件 参数
            val imageSaveParams = HashMap<String, String>()
            // For 3 rows and 4 columns this gives row_3_line_4.
            imageSaveParams["split_grid"] = "row_${params.rows}_line_${params.columns}"
            imageSaveParams["split_ratios"] = "${ratio ?: "1:1"}"
            AnalyticsHub.dispatchValues("image_save", imageSaveParams)
            AnalyticsHub.reportSingle("image_save", "item", "split")

            val map = HashMap<String, Any>().apply {
                put("ratio", "${ratio ?: "1:1"}")
                put("row", params.rows)
                put("column", params.columns)
            }
            AnalyticsHub.dispatchEvent("fotor_mobile\$try_export\$split_project_page", map)
            AnalyticsHub.reportSimpleEvent("split_save")
            AnalyticsHub.reportSimpleEvent("image_save")
            AnalyticsHub.reportSimpleEvent("all_save")
            val cropTileExporter = CropTileExporter(uri, params)
            // Runs on the IO dispatcher. The list it returns is what splitPaths delivers.
            val exportCropTiles = cropTileExporter.exportCropTiles(getApplication<Application>().applicationContext)
            // LiveData.value must be set on the main thread, so the result is handed back there.
            withContext(Dispatchers.Main) {
                mutableSplitPaths.value = BaseData(exportCropTiles)
            }
        }
    }
}
