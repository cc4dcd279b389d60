/*
 * Turns a list of recorded edit steps into a full-resolution export. The constructor flattens any
 * recipe step into its expanded param list. loadImage decodes the file at a megapixel budget sized
 * to the free heap and builds a GL renderer. executeFilter then runs each step in order through
 * doFilter, and save writes the result. Every step reads and replaces processBitmap: GPU-type
 * params run as scripts on the shared CGEImageProcessor, and the others run through a per-type
 * ImageFilter that is processed and then released. Calls follow the order setMaxMegaPixels,
 * loadImage, executeFilter, then save or saveExif, then dispose, and executeFilter refuses to run
 * unless loadImage succeeded.
 */
package com.caldebex.fotorsdk.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.media.ExifInterface
import com.caldebex.fotor.aigc.view.WatermarkDrawable
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.FotorSDKInitiator
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResultFilter
import com.caldebex.fotorsdk.editor.art.backgroundblur.BackgroundBlurFilter
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureSaveParams
import com.caldebex.fotorsdk.editor.feature.aichanger.AIChangerFilter
import com.caldebex.fotorsdk.editor.feature.aiextender.AIExtenderFilter
import com.caldebex.fotorsdk.editor.feature.aifill.AiFillResultFilter
import com.caldebex.fotorsdk.editor.feature.beauty.ai_face.MakeupAiFilter
import com.caldebex.fotorsdk.editor.feature.beauty.clone.CloneFilter
import com.caldebex.fotorsdk.editor.feature.beauty.clone.CloneSaveParams
import com.caldebex.fotorsdk.editor.feature.beauty.clothes.ClothesEffectFilter
import com.caldebex.fotorsdk.editor.feature.beauty.eye.EyeFilter
import com.caldebex.fotorsdk.editor.feature.beauty.eye.EyeParams
import com.caldebex.fotorsdk.editor.feature.beauty.muscle.AiMuscleFilter
import com.caldebex.fotorsdk.editor.feature.beauty.shape.ShapeFilter
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinMosaicFilter
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinParams
import com.caldebex.fotorsdk.editor.feature.changehair.ChangeHairEffectFilter
import com.caldebex.fotorsdk.editor.feature.colorrize.ColorizeSaveFilter
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurFilter
import com.caldebex.fotorsdk.editor.feature.goart.GoArtParams
import com.caldebex.fotorsdk.editor.feature.goart.GoArtFilter
import com.caldebex.fotorsdk.editor.feature.makeup.BeautyMakeupEffectFilter
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveFilter
import com.caldebex.fotorsdk.editor.feature.oldphotorestorer.OldPhotoRestorerFilter
import com.caldebex.fotorsdk.editor.feature.overlay.OverlaySaveFilter
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeFilter
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeParams
import com.caldebex.fotorsdk.editor.feature.resize.ResizeFilter
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionFilter
import com.caldebex.fotorsdk.editor.feature.shape.ShapeCropSavedFilter
import com.caldebex.fotorsdk.editor.feature.text.TextItemModel
import com.caldebex.fotorsdk.editor.filter.BackgroundRemoverFilter
import com.caldebex.fotorsdk.editor.filter.CropFilter
import com.caldebex.fotorsdk.editor.filter.DoubleExposureFilter
import com.caldebex.fotorsdk.editor.filter.DualEffectFilter
import com.caldebex.fotorsdk.editor.filter.DuoToneFilter
import com.caldebex.fotorsdk.editor.filter.RetouchSkinFilter
import com.caldebex.fotorsdk.editor.filter.StickersFilter
import com.caldebex.fotorsdk.editor.filter.TextsFilter
import com.caldebex.fotorsdk.filter.TonyEnhanceFilter
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverSaveParams
import com.caldebex.fotorsdk.editor.filter.params.CropParams
import com.caldebex.fotorsdk.editor.filter.params.DoubleFiltersParams
import com.caldebex.fotorsdk.editor.filter.params.DoutoneParams
import com.caldebex.fotorsdk.editor.filter.params.FaceUnblurParams
import com.caldebex.fotorsdk.editor.filter.params.OldPhotoRestorerParams
import com.caldebex.fotorsdk.editor.filter.params.RetouchSkinParams
import com.caldebex.fotorsdk.editor.filter.params.StickersParams
import com.caldebex.fotorsdk.editor.filter.params.SuperResolutionParams
import com.caldebex.fotorsdk.editor.filter.params.TextsParams
import com.caldebex.fotorsdk.editor.utils.EditorProjectUploadHelper
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.BackgroundFilter
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.ImageFilter
import com.caldebex.fotorsdk.filter.MosaicFilter
import com.caldebex.fotorsdk.filter.RotateFilter
import com.caldebex.fotorsdk.filter.params.AdjustParams
import com.caldebex.fotorsdk.filter.params.BackgroundParams
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.filter.params.BaseParams.ParamsType.*
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.filter.params.MosaicParams
import com.caldebex.fotorsdk.filter.params.NewFilterParams
import com.caldebex.fotorsdk.filter.params.RotateParams
import com.caldebex.fotorsdk.filter.params.TiltShiftParams
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams
import com.caldebex.fotorsdk.filter.textureloader.AssetTextureLoader
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory
import com.caldebex.fotorsdk.imagepicker.utils.ImageFileUtils
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims
import com.caldebex.fotorsdk.log.FotorLoggerFactory
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.ExifUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.SystemUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotorsdk.utils.addGoArtWaterMark
import com.caldebex.libcge.CGEImageProcessor
import com.caldebex.libcge.engine.CachedGLEngine
import com.caldebex.libcge.engine.LoggedGLEngine
import com.caldebex.libcge.gpu.info.GpuInfo

/**
 * filePath goes through Uri.parse in loadImage and saveExif, and maxSide only feeds the preview
 * memory estimate in loadImage. When the filterParams argument holds a recipe, it is not kept as
 * given: init stores a flattened list in the private field of the same name.
 */
class FotorHDFilter(
    private val context: Context,
    // 照片的存储路径 为文件路径
    private val filePath: String,
    // 最大值
    private val maxSide: Int, filterParams: List<BaseParams?>,
    onFilterListener: FilterListener?) :
    BaseFilter.FilterCallback {

    /**
     * Filters receive this object as their FilterCallback and get the Context through this method.
     */
    override fun getContext(): Context = context

    /**
     * True when any constructor param is a RECIPE; it is computed once in init, and it decides
     * whether the list gets flattened.
     */
    var hasRecipe = false

    /** Set by the editor's save task for free users' exports: save() then draws the watermark. */
    var freeWaterMark = false
    /**
     * filter 的最终执行列表
     */
    private var filterParams: List<BaseParams?>? = null

    /**
     * The working image. loadImage sets it, each step's result in executeFilter replaces it, and
     * drawFreeWaterMark may swap in a mutable copy. save writes whatever it holds at that moment,
     * and only this class can assign it.
     */
    var processBitmap: Bitmap? = null
        private set
    /**
     * Exif of the source file, read at the end of every loadImage call, including a failed one;
     * saveExif copies attributes from it.
     */
    private var exifInfo: ExifInterface? = null

    /**
     * Gate for executeFilter. It is true only after the bounds were read, the native load returned
     * and the renderer was built.
     */
    private var imageLoaded = false

    /**
     * Extension used by save. Each non-text step sets it from isPng, and the BG_REMOVE step with
     * model 2 and the SHAPE step then force .png, so the last step that sets it wins. It stays
     * empty until a step runs.
     */
    private var saveSuffix = ""
    private var listener: FilterListener? = null

    /**
     * Starting megapixel budget for loadImage; MpNone asks loadImage to derive it from the image
     * size.
     */
    private var maxMegaPixels: MegaPixels = MegaPixels.Mp5

    /**
     * Built by buildRender during loadImage. The GPU path of doFilter and the overlay step use it,
     * so it is set only after a successful load.
     */
    private var renderer: CGEImageProcessor? = null

    //滤镜执行监听器
    interface FilterListener {
        /**
         * Called once after the step loop, whether the steps succeeded or failed.
         */
        fun onFilterFinish(hdFilter: FotorHDFilter)
        /**
         * Called before the first step runs, after the loaded-image check has passed.
         */
        fun onFilterStart(hdFilter: FotorHDFilter)
        /**
         * step is the 0-based index of baseParams in the flattened list and totalStep is the list
         * size; it is called before that step runs.
         */
        fun onFilterProgress(hdFilter: FotorHDFilter, step: Int, totalStep: Int, baseParams: BaseParams)
    }

    init {
        this.listener = onFilterListener
        FotorSDKInitiator.initialize(context)
        this.hasRecipe = hasRecipe(filterParams)
        // With a recipe, the list is walked from the end. Later steps are kept, and TEXTS steps
        // whose items are all locked are dropped. At the last RECIPE its built list is added back
        // to front and the walk stops, discarding every step before it. Example: [A, RECIPE→(r1,
        // r2), B, T with all items locked] collects B, r2, r1, and the reverse turns that into
        // [r1, r2, B].
        if (hasRecipe) {
            // 将 recipe 转换成 filterParams
            val list: MutableList<BaseParams?> = ArrayList<BaseParams?>()
            var i = filterParams.size - 1
            while (i >= 0) {
                // Only the last RECIPE counts, because the walk runs backward and breaks here;
                // each entry must be non-null for the !! reads.
                if (filterParams[i]!!.getParamType() === BaseParams.ParamsType.RECIPE) {
                    val recipeParams = (filterParams[i] as RecipeParams?)!!
                    val recipeData = recipeParams.recipeData
                    val converter = RecipeFilter(recipeData)
                    //将配方转换为 BaseParams 列表
                    val doFilterParams = converter.buildParamList()
                    // Added back to front so that the final reverse puts the recipe's steps in
                    // their built order.
                    var ii = doFilterParams.size - 1
                    while (ii >= 0) {
                        list.add(doFilterParams[ii])
                        ii--
                    }
                    break
                } else if (filterParams[i]!!.getParamType() === BaseParams.ParamsType.TEXTS) {
                    //保存Text在配方之前
                    if (!beforeRecipe(filterParams[i])) {
                        list.add(filterParams[i])
                    }
                } else {
                    list.add(filterParams[i])
                }
                i--
            }

            // Undoes the backward collection so the steps run in their forward order.
            list.reverse()

            this.filterParams = list
        } else {
            this.filterParams = filterParams
        }
    }


    /**
     * 判断是否有配方
     */
    private fun hasRecipe(filterParams: List<BaseParams?>): Boolean {
        // Logs the recipe analytics event once, on the first RECIPE found, and stops there; a null
        // entry throws from the !!.
        for (baseParams in filterParams) {
            if (baseParams!!.getParamType() === BaseParams.ParamsType.RECIPE) {
                //统计使用配方
                Analytics.logEvent("image_save", "edit", "recipe")
                return true
            }
        }
        return false
    }

    /**
     * 文字是否可以保存在配方之前
     */
    private fun beforeRecipe(baseParams: BaseParams?): Boolean {
        // True only for a TextsParams whose every item is locked; an empty item list also counts
        // as all locked, and any other params type gives false.
        if (baseParams is TextsParams) {
            val textItemParamsList: MutableList<TextItemModel> = baseParams.getItemParams()
            for (textItemParams in textItemParamsList) {
                if (!textItemParams.locked) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun setMaxMegaPixels(megaPixels: MegaPixels?) {
        // The value is stored even after an image has loaded, but it only affects the next
        // loadImage call. A null argument keeps the current budget.
        if (megaPixels != null) {
            maxMegaPixels = megaPixels
            if (imageLoaded) {
                logger.warn("setMaxMegaPixels must called before loadImage")
            }
        } else {
            logger.debug("u set invalid megapixels:$megaPixels")
        }
    }

    fun loadImage(): Boolean {
        val uri = Uri.parse(filePath)
        logger.debug("loadImage -> $filePath")
        var bitmapWidth = 0
        var bitmapHeight = 0
        // Estimated MB for a square ARGB preview with sides of maxSide: 2048 gives
        // 2048*2048*4/1048576 = 16.
        val previewImgMemory = (Math.pow(maxSide.toDouble(), 2.0) * 4 / 1024.0 / 1024.0).toFloat()
        // The decode must fit in 75% of the large heap size, less the preview estimate.
        val freeMemory = SystemUtils.getLargeHeapSize(context) * 0.75f - previewImgMemory
        var megaPixels = maxMegaPixels.intValue()
        var totalByteSizeM = 0.0
        var needSizeM = 0.0
        try {
            //根据位图尺寸
            val bounds = BitmapDecodeUtils.decodeImageBounds(context, uri)
            if (bounds != null) {
                bitmapWidth = bounds[0]
                bitmapHeight = bounds[1]
                if (megaPixels < 0) {
                    //auto
                    megaPixels = maxOf(1, (bitmapWidth * bitmapHeight) / 1000000)
                }
                // Each pass estimates one ARGB copy at 4 bytes per pixel and requires four such
                // copies to fit. With 5 MP one copy is 5,000,000*4/1048576 ≈ 19.07 MB and the need
                // is ≈ 76.3 MB. With a 50 MB budget the loop goes 5 → 4 (61.0) → 3 (45.8) and
                // stops at 3. At 1 it stops even if the need does not fit.
                while (megaPixels >= 1) {
                    totalByteSizeM = megaPixels * 1000000 * 4 / 1048576.0
                    needSizeM = 4 * totalByteSizeM
                    logger.debug("freeMemory:${freeMemory}M,needSizeM:${needSizeM}M,megaPixels:${megaPixels}MegaPixels")
                    if (freeMemory > needSizeM || megaPixels == 1) {
                        break
                    }
                    megaPixels--
                }
                logger.debug("megaPixels:$megaPixels")

                // 这里开始加载图片 设置比较低的解析度
                processBitmap = FotorNativeAlgothims.nativeLoadImage("fotor", context,
                    uri, bitmapWidth,
                    bitmapHeight, megaPixels)
                logger.debug("mSourceBitmap width: " + bitmapWidth
                        + ", height: " + bitmapHeight + "")
                // The renderer choice depends on the loaded bitmap's size, so the renderer can
                // only be built after the decode.
                buildRender(processBitmap!!)

                imageLoaded = true
            } else {
                // Unreadable bounds leave the image unloaded without throwing.
                imageLoaded = false
            }
        } catch (e: Exception) {
            // Any Exception, and the OutOfMemoryError below, is logged with the sizing figures and
            // becomes a false return instead of propagating.
            imageLoaded = false
            val sb = StringBuilder()
            sb.append("loadImageError: ").append(e.message)
                .append(", previewImgMemory: ").append(previewImgMemory).append("M, ")
                .append("freeMemory: ").append("M, ")
                .append("megaPixel: ").append(megaPixels).append(", ")
                .append("totalByteSizeM: ").append(totalByteSizeM).append(", ")
                .append("needSizeM: ").append(needSizeM).append("M, ")
                .append("bitmapWidth: ").append(bitmapWidth).append(", bitmapHeight: ").append(bitmapHeight)
            logger.error(sb.toString())
        } catch (e: OutOfMemoryError) {
            imageLoaded = false
            val sb = StringBuilder()
            sb.append("OutOfMemoryError: ").append(e.message)
                .append(", previewImgMemory: ").append(previewImgMemory).append("M, ")
                .append("freeMemory: ").append("M, ")
                .append("megaPixel: ").append(megaPixels).append(", ")
                .append("totalByteSizeM: ").append(totalByteSizeM).append(", ")
                .append("needSizeM: ").append(needSizeM).append("M, ")
                .append("bitmapWidth: ").append(bitmapWidth).append(", bitmapHeight: ").append(bitmapHeight)
            logger.error(sb.toString())
        }

        // Runs after both the success path and the failure paths.
        exifInfo = ExifUtils.getExif(uri, context, "r")
        return imageLoaded
    }

    private fun buildRender(srsBitmap: Bitmap) {
        val maxSide = Math.max(srsBitmap.width, srsBitmap.height)
        // The renderer class is chosen by GpuInfo.isGpuAvailable(context) and by whether the longer
        // side of the loaded bitmap is below GpuInfo.getMaxTextureSize().
        renderer = if (GpuInfo.isGpuAvailable(context) && (maxSide < GpuInfo.getMaxTextureSize())) {
            LoggedGLEngine(context, false, false, true)
        } else {
            CachedGLEngine(context, false, false, true)
        }
    }

    @Throws(IllegalStateException::class)
    fun executeFilter(): Boolean {
        // Throws IllegalStateException unless the last loadImage succeeded, which also means
        // renderer and processBitmap have been set.
        check(imageLoaded) { "image not load successful,please check your" }
        var baseParams: BaseParams? = null
        var isExecuteError = false

        if (listener != null) {
            listener!!.onFilterStart(this)
        }
        try {
            val total: Int = filterParams!!.size
            logger.debug("total actions: $total")
            var hasGoArtParams = false
            var i = 0
            val length: Int = filterParams!!.size
            while (i < length) {
                baseParams = filterParams!![i]
                if (listener != null) {
                    listener!!.onFilterProgress(this, i, total, baseParams!!)
                }
                // Each step reads the previous step's output. A null result aborts the remaining
                // steps through the exception below and leaves processBitmap at the last good
                // result.
                val temp = doFilter(processBitmap!!, null, baseParams)
                if (temp == null) {
                    throw IllegalStateException("结果图为空")
                } else {
                    processBitmap = temp
                }
                // Remembers whether any GoArt step ran, so the watermark goes on once, after all
                // steps.
                if (!hasGoArtParams && baseParams is GoArtParams) {
                    hasGoArtParams = true
                }
                i++
            }
            // Only users who are not VIP get the GoArt watermark on the final image.
            if (processBitmap != null && hasGoArtParams) {
                if (!SubscribeManager.getInstance().isVip()) {
                    processBitmap!!.addGoArtWaterMark(context, processBitmap!!)
                }
            }
        } catch (e: Exception) {
            // The error is logged with the type of the step that failed and becomes a false
            // return; the finish callback below still runs.
            val sb = StringBuilder()
            sb.append("execute Filter error: ").append(e.message)
            if (baseParams != null) {
                sb.append(", params type: ").append(baseParams.getParamType().name)
            }
            logger.error(sb.toString() + Log.getStackTraceString(e))
            isExecuteError = true
        } catch (e: OutOfMemoryError) {
            val sb = StringBuilder()
            sb.append("execute Filter outOfMemoryError: ").append(e.message)
            if (baseParams != null) {
                sb.append(", params type: ").append(baseParams.getParamType().name)
            }
            logger.error(sb.toString())
            isExecuteError = true
        }
        if (listener != null) {
            listener!!.onFilterFinish(this)
        }
        return !isExecuteError
    }

    @SuppressLint("InlinedApi")
    fun saveExif(uri: Uri?, width: Int, height: Int, callback: Runnable) {
        // The new file's Exif gets the output size and orientation 0 before the source attributes
        // are copied, and copyAllExifAttribute receives the callback. While exifInfo is null the
        // method does nothing and does not run the callback.
        if (exifInfo != null) {
            try {
                val newExif = ExifUtils.getExif(uri, context, "rw")
                newExif.setAttribute("ImageWidth", width.toString())
                newExif.setAttribute("ImageLength", height.toString())
                newExif.setAttribute("Orientation", "0")
                ExifUtils.copyAllExifAttribute(exifInfo, newExif,
                    Uri.parse(filePath), uri, context, callback)
            } catch (e: Exception) {
                logger.warn("Can't save Exif:" + e.message)
                // On failure the callback is run here directly.
                callback.run()
            }
        }
    }

    fun save(): String {
        // Returns an empty string when the watermark or the bitmap write fails. Once the file is
        // written, its path is returned even if the media scan or the project save fails.
        var path = ""
        try {
            // The watermark is drawn into processBitmap itself, so it stays in the bitmap after
            // saving.
            if (freeWaterMark) {
                drawFreeWaterMark()
            }
            logger.debug("mProcessBitmap:" + processBitmap + ",recycled:" + processBitmap!!.isRecycled)
            // The extension comes from saveSuffix, the value left by the last step that set it.
            path = QFileUtils.saveBitmap(context, processBitmap, saveSuffix,
                false)
        } catch (e: Exception) {
            e.printStackTrace()
            return path
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return path
        }
        try {
            // Media-scans the saved file, then hands the final bitmap and suffix to the project
            // helper.
            ImageFileUtils.scanFile(context, ExifUtils.getFilePathFromUri(Uri.parse(path), context))
            //save Edit project
            EditorProjectUploadHelper.getInstance()
                .saveSuperResolutionResult(processBitmap,
                    saveSuffix)
            return path
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return path
    }

    private fun drawFreeWaterMark() {
        // Canvas needs a mutable bitmap, so an immutable one is first replaced by a mutable
        // ARGB_8888 copy.
        if (!processBitmap!!.isMutable) {
            processBitmap = processBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        }
        val drawable = WatermarkDrawable(BitmapFactory.decodeResource(context.resources, R.drawable.ic_watermark))
        // setTargetBitmap gives the drawable the image it is drawn over; the drawing then lands in
        // processBitmap.
        drawable.setTargetBitmap(processBitmap)
        drawable.draw(Canvas(processBitmap!!))
    }

    fun dispose() {
        // Calls prepare on the renderer if one was built, then requests a garbage collection and
        // prints memory info.
        if (renderer != null) {
            renderer!!.prepare()
        }
        System.gc()
        Utils.printMemoryInfo()
    }


    /**
     * Do a filter operation.
     *
     * @param originBitmap  origin source
     * @param baseParams    filter parameter
     * @return  result bitmap of do filter
     */
    private fun doFilter(originBitmap: Bitmap, previewBitmap: Bitmap?, baseParams: BaseParams?): Bitmap? {
        // Local copies: the background covers and the tilt-shift scaling below replace the bitmap
        // and params for this call only.
        var originBitmap = originBitmap
        var baseParams = baseParams
        var result: Bitmap?
        logEvent(baseParams)
        // Null params return null, which executeFilter turns into a failed run. TEXTS steps keep
        // the suffix of the step before them.
        if (baseParams == null) {
            logger.error("doFilter base params is null")
            return null
        } else if (baseParams !is TextsParams) {
            //set save suffix
            saveSuffix = if (baseParams.isPng) ".png" else ".jpg"
        }
        // Covers go onto a new bitmap. Texts and backgrounds never get the white cover, so a
        // TextsParams that wants white can still reach the black check.
        if (baseParams.needDrawWhiteBackground() && baseParams !is TextsParams && baseParams !is BackgroundParams) {
            originBitmap = coverToWhiteBackground(originBitmap)
        } else if (baseParams.needDrawBlackBackground()) {
            originBitmap = coverToBlackBackground(originBitmap)
        }
        // Background-remover and double-exposure save params always take the CPU branch, even when
        // flagged as GPU params.
        if (baseParams.isGPUParams && baseParams !is BackgroundRemoverSaveParams && baseParams !is DoubleExposureSaveParams) {
            // GPU process
            result = originBitmap
            // EffectsParams that are not NewFilterParams get a white cover here, on top of any
            // cover applied above.
            if (baseParams !is NewFilterParams) {
                if (baseParams is EffectsParams) {
                    result = coverToWhiteBackground(originBitmap)
                }
            }
            // The result bitmap is handed to the renderer as its source, and this method returns
            // that same Bitmap object.
            renderer!!.setSourceData(result, false, true)
            if (baseParams is TiltShiftParams) { //Tilt shift blur size need scale
                // Scale from preview to full size, keeping the smaller ratio: a 4000x3000 result
                // with a 1000x800 preview gives min(4.0, 3.75) = 3.75.
                val scale = Math.min(
                    result.width.toFloat() / baseParams.getPreviewPictureWidth(),
                    result.height.toFloat() / baseParams.getPreviewPictureHeight())
                baseParams = baseParams.createHDParams(scale)
            }
            val script = baseParams!!.genScript()
            if (baseParams is NewFilterParams) {
                // A blend of 1 or less wraps the script in a temporary layer that is blended back
                // at displayBlend opacity; above 1 the script runs unwrapped.
                if (baseParams.getBlend() <= 1f) {
                    val filterScript = "layer tmp start;$script" +
                            "layer tmp swap;blend layer tmp opacity ${baseParams.displayBlend};layer tmp end;"
                    // Textures come from the params' plugin at ORIGINAL asset level.
                    renderer!!.setTextureLoader(
                        TextureLoaderFactory.createLoaderForLevel(context,
                            baseParams.plugin, AssetsLevel.ORIGINAL))
                    renderer!!.applyScriptAsync(filterScript, result, null)
                } else {
                    renderer!!.setTextureLoader(
                        TextureLoaderFactory.createLoaderForLevel(context,
                            baseParams.plugin, AssetsLevel.ORIGINAL))
                    renderer!!.applyScriptAsync(script, result, null)
                }
            } else if (baseParams is EffectsParams) {
                if (baseParams.getBlend() <= 1f) {
                    val filterScript = "layer tmp start;" + script +
                            "layer tmp swap;blend layer tmp opacity ${baseParams.displayBlend};layer tmp end;"
                    // The feature pack's data source is cast to an AssetSource for the
                    // ORIGINAL-level texture loader.
                    val plugin = PackDataSource.create(context, baseParams.getFeaturePack()) as PackDataSource.AssetSource?
                    renderer!!.setTextureLoader(
                        TextureLoaderFactory.createLoaderForLevel(context,
                            plugin, AssetsLevel.ORIGINAL))
                    renderer!!.applyScriptAsync(filterScript, result, null)
                } else {
                    val plugin = PackDataSource.create(context, baseParams.getFeaturePack()) as PackDataSource.AssetSource?
                    renderer!!.setTextureLoader(
                        TextureLoaderFactory.createLoaderForLevel(context,
                            plugin, AssetsLevel.ORIGINAL))
                    renderer!!.applyScriptAsync(script, result, null)
                }
            } else if (baseParams is AdjustParams) {
                // Adjust steps load textures from assets with no plugin; every other GPU type runs
                // with no texture loader.
                renderer!!.setTextureLoader(AssetTextureLoader(context, null, AssetsLevel.ORIGINAL))
                renderer!!.applyScriptAsync(script, result, null)
            } else {
                renderer!!.setTextureLoader(null)
                renderer!!.applyScriptAsync(script, result, null)
            }
            // Source and texture loader are cleared after each GPU step, so the next step starts
            // with neither set.
            renderer!!.setSourceData(null, false, false)
            renderer!!.setTextureLoader(null)
        } else {
            // CPU advance filter
            val filter: ImageFilter? = when (baseParams.paramType) {
                BEAUTY_SKIN, BEAUTY_TOOTH, BEAUTY_WRINKLE ->
                    SkinMosaicFilter(this, originBitmap, previewBitmap, baseParams as SkinParams?, null, true)

                BEAUTY_AI -> RetouchSkinFilter(this, originBitmap, previewBitmap, baseParams as RetouchSkinParams?, true)
                TONY_ENHANCE -> TonyEnhanceFilter(this, originBitmap, previewBitmap, baseParams as TonyEnhanceParams?, true)
                SUPER_RESOLUTION -> {
                    val resolutionParams = baseParams as SuperResolutionParams?
                    val resolutionFilter = ServerSuperResolutionFilter(this, originBitmap, previewBitmap, resolutionParams, true)
                    // The server filter's active flag follows whether the params report a face.
                    resolutionFilter.active = resolutionParams!!.isHasFace()
                    resolutionFilter
                }
                FACE_UNBLUR -> FaceUnblurFilter(this, originBitmap, previewBitmap, baseParams as FaceUnblurParams?, true)
                OLD_PHOTO_RESTORER -> OldPhotoRestorerFilter(this, originBitmap, previewBitmap, baseParams as OldPhotoRestorerParams?, true)
                BEAUTY_EYE, BEAUTY_FRECKLE ->
                    EyeFilter(this, originBitmap, previewBitmap, baseParams as EyeParams?, null, true)

                BEAUTY_SHAPE ->
                    ShapeFilter(this, originBitmap, previewBitmap, baseParams, null, true)

                BEAUTY_CLONE ->
                    CloneFilter(this, originBitmap, previewBitmap, baseParams as CloneSaveParams?)

                CROP ->
                    // 旋转和裁切的参数
                    CropFilter(this, originBitmap, baseParams as CropParams?)

                ROTATE ->
                    RotateFilter(this, originBitmap, baseParams as RotateParams?)

                TEXTS ->
                    TextsFilter(this, originBitmap, previewBitmap, baseParams as TextsParams?)

                BACKGROUND ->
                    BackgroundFilter(this, originBitmap, previewBitmap, baseParams as BackgroundParams?)

                MOSAIC ->
                    MosaicFilter(this, originBitmap, previewBitmap, baseParams as MosaicParams?)

                STICKERS ->
                    StickersFilter(this, originBitmap, previewBitmap, baseParams as StickersParams?)

                COLOR_SPLASH ->
                    DualEffectFilter(this, originBitmap, previewBitmap, baseParams as DoubleFiltersParams?)

                DOUTONE ->
                    DuoToneFilter(this, originBitmap, previewBitmap, baseParams as DoutoneParams?)

                DOUBLE_EXPOSURE ->
                    DoubleExposureFilter(this, originBitmap, previewBitmap, baseParams as DoubleExposureSaveParams?)

                BG_REMOVE -> {
                    val params = baseParams as BackgroundRemoverParams?
                    val removerFilter = BackgroundRemoverFilter(this, originBitmap, previewBitmap, params)
                    // Model 2 overrides the isPng suffix with .png.
                    if (params!!.model == 2) {
                        saveSuffix = ".png"
                    }
                    removerFilter
                }

                OBJECT_REMOVE -> ObjectRemoveFilter(this, originBitmap, previewBitmap, baseParams, false)
                SHAPE -> {
                    val shapeCropFilter = ShapeCropSavedFilter(this, originBitmap, previewBitmap, baseParams, false)
                    //shape filter must set suffix
                    saveSuffix = ".png"
                    shapeCropFilter
                }

                // Overlay is the only CPU filter given the shared renderer.
                OVERLAY -> OverlaySaveFilter(this, originBitmap, previewBitmap, baseParams, false,
                    renderer)
                COLORIZE -> ColorizeSaveFilter(this, originBitmap, previewBitmap, baseParams, false)
                GOART -> GoArtFilter(this, originBitmap, previewBitmap, baseParams, false)
                RESIZE -> ResizeFilter(this, originBitmap, previewBitmap, baseParams, false)
                BACKGROUND_BLUR -> BackgroundBlurFilter(this, originBitmap, previewBitmap, baseParams, false)
                AICHANGER -> AIChangerFilter(this, originBitmap, previewBitmap, baseParams, false)
                AIEXTENDER -> AIExtenderFilter(this, originBitmap, previewBitmap, baseParams, true)
                AI_FILL -> AiFillResultFilter(this, originBitmap, previewBitmap, baseParams, true)
                AI_BACKGROUND -> AiBackgroundResultFilter(this, originBitmap, previewBitmap, baseParams, true)
                MAGIC_SCENE -> MakeupAiFilter(this, originBitmap, previewBitmap, baseParams, true)
                AI_BEAUTY_MAKEUP -> BeautyMakeupEffectFilter(this, originBitmap, previewBitmap, baseParams, true)
                // Eye and mouth params are ChangeHairParams with the effect file of their step.
                BEAUTY_HAIR_AI, BEAUTY_EYES_AI, BEAUTY_MOUTH_AI -> ChangeHairEffectFilter(this, originBitmap, previewBitmap, baseParams, true)
                BEAUTY_CLOTHES_AI -> ClothesEffectFilter(this, originBitmap, previewBitmap, baseParams, true)
                BEAUTY_MUSCLE_AI -> AiMuscleFilter(this, originBitmap, previewBitmap, baseParams, true)
                else -> null
            }
            // The result is taken before release. release runs whether or not process returned
            // normally.
            try {
                result = if (filter != null) {
                    filter.process()
                } else {
                    null
                }
            } finally {
                // A filter is released even when process throws; the exception then carries on to
                // executeFilter.
                if (filter != null) {
                    filter.release()
                }
            }
        }

        // Null here makes executeFilter stop the remaining steps.
        return result
    }

    private fun logEvent(baseParams: BaseParams?) {
        // Maps param types to analytics names; types not listed give an empty name and send no
        // event.
        if (baseParams != null) {
            var sEvent: String? = ""
            when (baseParams.getParamType()) {
                TONY_ENHANCE -> sEvent = "enhance"
                SUPER_RESOLUTION -> sEvent = "super_resolution"
                FACE_UNBLUR -> sEvent = "face_unblur"
                CROP -> sEvent = "corp"
                TEXTS -> sEvent = "text"
                ROTATE -> sEvent = "rotate"
                STICKERS -> sEvent = "sticker"
                MOSAIC -> sEvent = "mosaic"
                BACKGROUND -> sEvent = "background"
                ADJUST -> sEvent = "adjust"
                DISTORT -> sEvent = "distort"
                ENHANCE -> sEvent = "structure"
                FX_EFFECT, FX_V2_EFFECT -> sEvent = "effect"
                SENCE -> sEvent = "scene"
                BORDER -> sEvent = "frame"
                TILT_SHIFT -> sEvent = "tiltshift"
                RECIPE -> sEvent = "recipe"
                else -> sEvent = ""
            }
            if (!TextUtils.isEmpty(sEvent)) {
                Analytics.logEvent("image_save", "edit", sEvent)
            }
        }
    }

    private fun coverToWhiteBackground(bitmap: Bitmap): Bitmap {
        // -0x1 is the Int 0xFFFFFFFF.
        return drawBackground(bitmap, -0x1)
    }

    private fun coverToBlackBackground(bitmap: Bitmap): Bitmap {
        // -0x1000000 is the Int 0xFF000000.
        return drawBackground(bitmap, -0x1000000)
    }

    private fun drawBackground(bitmap: Bitmap, color: Int): Bitmap {
        // Returns a new ARGB_8888 bitmap of the same size, filled with color, with the source
        // drawn at the origin. Transparent pixels take the color, and the source bitmap is left
        // unchanged.
        val white = BitmapUtils.createBitmap(bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(white)
        canvas.drawColor(color)
        canvas.drawBitmap(bitmap, 0f, 0f, Paint())
        return white
    }

    companion object {
        private val TAG = FotorHDFilter::class.java.simpleName
        /**
         * Every log line of this class goes through this console logger, tagged with the simple
         * class name.
         */
        private val logger: FotorLoggerFactory.Logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE)
    }

    /**
     * maxMegaPixels
     */
    enum class MegaPixels(val valueInt: Int) {
        /**
         * Auto mode: loadImage derives the budget from the image's own pixel count.
         */
        MpNone(-1),
        /**
         * Fixed budgets run from 1 to 12 megapixels; loadImage may still lower them to fit the
         * memory estimate.
         */
        Mp1(1),
        Mp2(2),
        Mp3(3),
        Mp4(4),
        Mp5(5),
        Mp6(6),
        Mp7(7),
        Mp8(8),
        Mp9(9),
        Mp10(10),
        Mp11(11),
        Mp12(12);

        /**
         * Read by loadImage as the starting megapixel budget.
         */
        fun intValue(): Int {
            return valueInt
        }

        companion object
    }
}
