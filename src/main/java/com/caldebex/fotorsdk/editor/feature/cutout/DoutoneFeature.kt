/*
 * Drives a duotone cutout effect. It lists duotone items from loaded plugin packs. When an item is
 * selected, it loads the item's preview base, back and front images into the view and runs an
 * effect filter over the preview. Each filter result is masked to the person shape by drawing the
 * person bitmap with DST_IN onto resultBitmap, which the view then shows. The flow is:
 * onLayoutReady posts enterPreview to show the preview alone; onResultApplied swaps in the
 * painter's person bitmap, rebuilds resultBitmap and picks a default item; onApply then fills
 * params and starts a full render whose bitmap goes to the editor callback.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtRenderTask
import com.caldebex.fotorsdk.entity.DuoToneConfig
import com.caldebex.fotorsdk.entity.DuoTonePackInfo
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.services.PluginLoader
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.tradplus.ads.AnalyticsHub
import java.util.ArrayList
import java.util.Collections

class DoutoneFeature(session: EditorHost) : CutoutBaseFeature<com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo>(session) {
    /**
     * Draws the person, the effect layers and the long-press bitmap; most methods use it with !!,
     * so they assume createContentView has already run.
     */
    private var duoToneView: com.caldebex.fotorsdk.editor.art.duotone.DuoToneView? = null
    private var duoToneAdapter: com.caldebex.fotorsdk.editor.art.duotone.DuoToneAdapter? =
        com.caldebex.fotorsdk.editor.art.duotone.DuoToneAdapter()
    /**
     * Holds previewBitmap until a cut-out result arrives, then the painter's person bitmap; its
     * size sets the view fit scale and the stretch of the base map.
     */
    private var personBitmap: Bitmap? = null
    /**
     * Made from personBitmap in onResultApplied; the filter writes into it as destination and
     * applyPersonMask cuts it to the person shape in place.
     */
    private var resultBitmap: Bitmap? = null
    private var viewCamera: com.caldebex.fotorsdk.brush.toolkit.ViewCamera? = null
    private var effectRenderer // 特效
            : com.caldebex.fotorsdk.filter.EffectFilter? = null
    /**
     * Created by the first applyEffect and reused after that; it carries the item id, the parsed
     * script, the flip matrix, the person bitmap and the preview size into the final render.
     */
    private var params: com.caldebex.fotorsdk.editor.filter.params.DoutoneParams? = null
    private var operationPanel: View? = null
    /**
     * Fits the person bitmap into the view by the smaller ratio. For example, a 1000x2000 bitmap
     * in a 1080x1920 view gives scaleX 1.08 and scaleY 0.96, so 0.96, and zoom is limited to
     * 0.96..2.88. Before layout the view width is 0, which would give scale 0.
     */
    private fun updateViewCamera() {
        if (personBitmap == null) return
        viewCamera = duoToneView!!.viewCamera
        val width = personBitmap!!.width
        val height = personBitmap!!.height
        val scaleX = duoToneView!!.width * 1f / width
        val scaleY = duoToneView!!.height * 1f / height
        val mScale = Math.min(scaleX, scaleY)
        if (viewCamera != null) {
            viewCamera!!.reset()
            viewCamera!!.setScaleRange(mScale, mScale, 3 * mScale)
        }
        // The bottomMargin getter always returns 0.
        duoToneView!!.setBottomMargin(bottomMargin.toFloat())
        duoToneView!!.postInvalidate()
        LogUtils.d("preDisplay() called" + " mScale=" + mScale + "scaleX" + scaleX + "scaleY" + scaleY)
    }

    /**
     * Loads the m_-prefixed preview images of the item from its plugin. Only the base is stretched
     * to the person bitmap size so that it lines up pixel for pixel; the back and front layers go
     * in as decoded. Any failure, including a null base, is caught and printed, and the view keeps
     * its previous images.
     */
    private fun setDefaultEffect(duoToneInfo: com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo) {
        val base = com.caldebex.fotorsdk.expand.ExpandData.createImageUri(duoToneInfo.pre_base_map, duoToneInfo.pluginRef)
        val back = com.caldebex.fotorsdk.expand.ExpandData.createImageUri(duoToneInfo.pre_back_item, duoToneInfo.pluginRef)
        val front = com.caldebex.fotorsdk.expand.ExpandData.createImageUri(duoToneInfo.pre_front_item, duoToneInfo.pluginRef)
        try {
            val base_bmp = com.caldebex.fotorsdk.utils.BitmapDecodeUtils.decode(mContext, base)
            val back_bmp = com.caldebex.fotorsdk.utils.BitmapDecodeUtils.decode(mContext, back)
            val front_bmp = com.caldebex.fotorsdk.utils.BitmapDecodeUtils.decode(mContext, front)
            val preBmp: Bitmap = scaleToPreview(base_bmp!!)
            duoToneView!!.setEffectBitmaps(preBmp, back_bmp, front_bmp)
            LogUtils.d("setDefEffect() called with: duoToneInfo = [${duoToneInfo}]")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun prepareAndApply(effect: com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo) {
        // The view gets the item's layer images before the filter renders the same item.
        setDefaultEffect(effect)
        applyEffect(effect)
    }

    /**
     * Fills params from the item, with its hashCode as id and the script parsed from its algorithm
     * file, then renders a preview. The filter is built when there is none, and again on every
     * call while previewReady is true, so that it binds the current preview and result bitmaps.
     * Otherwise the existing filter runs with the updated params. A null item does nothing.
     */
    private fun applyEffect(info: com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo?) {
        if (info == null) return
        if (params == null) {
            params = com.caldebex.fotorsdk.editor.filter.params.DoutoneParams()
        }
        params!!.id = info.hashCode()
        // pluginRef must be an AssetSource here; any other source type throws ClassCastException.
        val script = info.parseScript((info.pluginRef as com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource).openStream(info.algorithm_file))
        params!!.effectScript = script
        params?.setDuoToneInfo(info)
        if (effectRenderer == null || previewReady) {
            // The filter and its texture loader both use the medium asset level.
            val level: AssetsLevel = AssetsLevel.MEDIUM
            effectRenderer = com.caldebex.fotorsdk.filter.EffectFilter(this, previewBitmap, resultBitmap, params,
                    { bitmap ->
                        applyPersonMask(bitmap!!)
                        LogUtils.d("onObtainCompletion() called with: bitmap = [$bitmap]")
                    }, level)
            effectRenderer!!.setTextureLoader(
                    com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory.createLoaderForLevel(
                            mContext, info.pluginRef as com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource, level))
        }
        effectRenderer!!.updatePreview()
        handleLoadResult(true)
    }

    /**
     * 将[bitmap]缩放到人像图的尺寸
     */
    private fun scaleToPreview(bitmap: Bitmap): Bitmap {
        // The x and y factors are independent, so aspect ratio is not kept: a 500x500 base with a
        // 1000x2000 person gives factors 2 and 4. personBitmap must be non-null.
        val scaleX = personBitmap!!.width * 1f / bitmap.width
        val scaleY = personBitmap!!.height * 1f / bitmap.height
        return com.caldebex.fotorsdk.utils.BitmapUtils.scaleBitmap(bitmap, scaleX, scaleY)
    }

    private val bottomMargin: Int
        get() = 0
    init {
        // themeName selects which packs getCutoutItems keeps; onPhotoLoaded sets it again before
        // calling the base class.
        themeName = "duotone"
    }

    override fun createContentView(): View {
        val root = LayoutInflater.from(mContext).inflate(R.layout.view_duotone, null, false)
        duoToneView = root.findViewById(R.id.doutone_view)
        duoToneView?.setLongPressCallback(this)
        return root
    }

    override fun onCreateViews() {
        super.onCreateViews()
        // The operation panel is built before enterPreview is queued to run after layout.
        initOperationPanel()
        onLayoutReady()
    }

    /** The flip/reset panel shown on a second tap of the selected effect. */
    private fun initOperationPanel() {
        // Each build of the panel records duotone as a recently used tool.
        com.caldebex.fotorsdk.utils.RecentUseUtils.addUsedFun(com.caldebex.fotorsdk.utils.ToolsItemType.duotone)

        // Inflated against footerPanel only for layout params; addPanelView attaches it below, and
        // it stays hidden until the selected item is tapped again.
        operationPanel = LayoutInflater.from(mContext).inflate(R.layout.art_duotone_res_op_layout, footerPanel, false)

        val backView = operationPanel?.findViewById<View>(R.id.ll_back)
        // Back only hides the panel; isValid and the current effect stay as they are.
        backView?.setOnClickListener { view ->
            operationPanel?.setVisibility(View.GONE)
        }

        val resetView = operationPanel?.findViewById<View>(R.id.ll_reset)
        // Reset and flips mark the feature changed so that apply re-renders with the new flip
        // matrix.
        resetView?.setOnClickListener { resetEffect() }

        val flipXView = operationPanel?.findViewById<View>(R.id.ll_flip_x)
        flipXView?.setOnClickListener { flipX() }

        val flipYView = operationPanel?.findViewById<View>(R.id.ll_flip_y)
        flipYView?.setOnClickListener { flipY() }

        footerPanel?.addPanelView(operationPanel, -1)
        operationPanel?.setVisibility(View.GONE)
    }

    private fun resetEffect() {
        duoToneView?.resetAndRefresh()
        isValid = true
    }

    /**
     * Only the view's flip matrix changes here; it reaches the output through onApply and
     * onCutoutStart.
     */
    private fun flipX() {
        duoToneView?.flipHorizontal()
        isValid = true
    }

    private fun flipY() {
        duoToneView?.flipVertical()
        isValid = true
    }

    override fun getResourceAdapter(): com.caldebex.fotorsdk.editor.art.ArtResourceAdapter<com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo> =
        duoToneAdapter!!

    /** The duotone items of the packs of the current theme, packs in config sort order. */
    override fun getCutoutItems(): MutableList<DuoTonePackInfo.DuoToneInfo> {
        val result: MutableList<DuoTonePackInfo.DuoToneInfo> = ArrayList()
        val packList: MutableList<DuoTonePackInfo> = ArrayList()
        // Each pack's sort order, from its config.
        val packSort = HashMap<DuoTonePackInfo, Int>()
        // loadPlugins fills packList through loadPackInfo, which appends only packs whose config
        // has classes; the same callback records each pack's sort value.
        PluginLoader.loadPlugins(Store2Manager.getInstance().pluginService, PluginType.POPULAR_COLORS,
                packList, DuoTonePackInfo::class.java, DuoToneConfig::class.java) { context, packInfos, data, duoToneConfig ->
            loadPackInfo(context, packInfos, data, duoToneConfig)
            packSort[data] = duoToneConfig.sort
        }
        // 按 sort 排序后只保留当前主题的效果
        Collections.sort(packList) { o1, o2 -> (packSort[o1] ?: 0).compareTo(packSort[o2] ?: 0) }
        for (i in 0 until packList.size) {
            val info = packList[i]
            // The theme match is exact and case-sensitive; TextUtils.equals also treats two nulls
            // as equal.
            if (TextUtils.equals(info.theme, themeName)) {
                result.addAll(info.itemList!! as Collection<DuoTonePackInfo.DuoToneInfo>)
            }
        }
        return result
    }

    /** Person mode renders from the painter's cut-out; the effect is applied again either way. */
    fun onModeChanged(isPerson: Boolean) {
        if (isPerson) {
            val personPainter = personPainter
            personBitmap = personPainter!!.getPersonBitmap(false, true)
            // previewReady makes the next applyEffect rebuild the filter on the new person bitmap.
            previewReady = true
        }
        // With no selected item, applyEffect returns at once and only the view fit is redone.
        applyEffect(selectedInfo as com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo?)
        updateViewCamera()
    }

    override fun onPhotoLoaded(bitmap: Bitmap?, path: String?) {
        themeName = "duotone"
        super.onPhotoLoaded(bitmap, path)
    }

    override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    fun hideHelpButton() {
        navigationBar.setHelpBtnVisible(View.GONE)
    }

    private fun onLayoutReady() {
        // post delays this until after layout, so that updateViewCamera divides by the real view
        // size instead of zero.
        duoToneView?.post { enterPreview() }
    }

    /** Shows the person alone, fitted to the laid-out view, until a cut-out arrives. */
    private fun enterPreview() {
        personBitmap = previewBitmap
        updateViewCamera()
        // Only the person layer is drawn; no effect shows yet.
        duoToneView?.setDrawPersonalOnly(true)
        duoToneView?.setBitmap(personBitmap)
    }

    override fun getContext(): Context {
        return mContext
    }

    fun onPreviewUpdate() {
        // Copies the view's zoom and pan to the person painter so that its paths follow the view.
        // Without a camera nothing changes.
        viewCamera = duoToneView!!.viewCamera
        if (viewCamera != null) {
            val mScale = duoToneView!!.scale
            val offsetX = viewCamera!!.offsetX
            val offsetY = viewCamera!!.offsetY
            personPainter!!.setViewport(mScale, offsetX, offsetY)
        }
    }

    /**
     * Runs when the cut-out result arrives. It shows the full drawing, sets the long-press bitmap
     * and fades the view out, then replaces personBitmap with the painter's bitmap and
     * resultBitmap with a copy of it. An existing filter is pointed at these new bitmaps.
     */
    protected override fun onResultApplied(result: com.caldebex.fotorsdk.editor.art.ArtLayer) {
        super.onResultApplied(result)
        duoToneView?.setDrawPersonalOnly(false)
        duoToneView!!.setLongPressBitmap(result.bitmap)
        duoToneView!!.fadeOut()
        personBitmap = personPainter!!.getPersonBitmap(false, true)
        resultBitmap = com.caldebex.fotorsdk.utils.BitmapUtils.copy(personBitmap,
                personBitmap?.config)
        if (effectRenderer != null) {
            effectRenderer!!.setSource(previewBitmap)
            effectRenderer!!.setDestBitmap(resultBitmap)
        }
        updateViewCamera()
        duoToneView!!.setBitmap(resultBitmap)
        // A default item is picked only once resources have loaded. A styleId equal to an item's
        // pack id, after trimming and ignoring case, wins; for example, " 12 " matches pack 12.
        // Otherwise the first item is used, and styleId is cleared so that it applies once.
        if (resourcesLoaded) {
            // 默认选择
            var selectItem: com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo? = null
            if (!TextUtils.isEmpty(styleId)) {
                for (item in duoToneAdapter!!.data) {
                    if (styleId != null) {
                        if (("" + item!!.getPackID()).equals(styleId!!.trim { it <= ' ' }, ignoreCase = true)) {
                            onResourceSelected(item)
                            selectItem = item
                            break
                        }
                    }
                }
                if (selectItem == null) {
                    selectItem = duoToneAdapter!!.getItem(0)
                    if (selectItem != null) {
                        onResourceSelected(selectItem)
                    }
                }
                styleId = ""
                return
            }
            // With no styleId, the first adapter item is selected, if there is one.
            selectItem = duoToneAdapter!!.getItem(0)
            if (selectItem != null) {
                onResourceSelected(selectItem)
            }
        }
    }

    /**
     * DST_IN keeps resultBitmap pixels only where the person bitmap is opaque and scales their
     * alpha by its alpha, so a pixel under alpha 0 becomes transparent. The bitmap argument itself
     * is not read. Both bitmaps share origin 0,0.
     */
    private fun applyPersonMask(bitmap: Bitmap) {
        if (resultBitmap == null || personBitmap == null || personBitmap!!.isRecycled) return
        val canvas = Canvas(resultBitmap!!)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(personBitmap!!, 0f, 0f, paint)
        duoToneView!!.setBitmap(resultBitmap)
    }

    override fun getFeatureType(): com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType =
        com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType.DUOTONE

    override fun getTitle(): String = mContext.getString(R.string.fotor_feature_duotone)

    override fun onApply() {
        // params stays null until an item has been applied; then these calls are skipped.
        params?.setFlipMatrix(duoToneView?.flipMatrix)
        params?.personBitmap = com.caldebex.fotorsdk.utils.BitmapUtils.copy(personBitmap, Bitmap.Config.ARGB_8888)
        params?.setPreBitmapSize(previewBitmap.width.toFloat(), previewBitmap.height.toFloat())
        // params is filled before the base apply and before the render starts.
        super.onApply()
        // Rendering and the applied result happen only after a selection, reset or flip;
        // otherwise no result is reported.
        if (isValid) {
            onCutoutStart(ArtRenderTask.ArtActionCallback { bitmap -> publishResult(bitmap) })
        }
    }

    /** The rendered result goes to the editor with the duotone params. */
    private fun publishResult(bitmap: Bitmap?) {
        // The dialog is dismissed in every case, but nothing reaches the editor when the bitmap or
        // params is null.
        dismissProgressDialog()
        if (bitmap != null) {
            val doutoneParams = params
            if (doutoneParams != null) {
                callback?.onFeatureApply(this, bitmap, doutoneParams)
            }
        }
    }

    private fun collectMosaicPaths(): ArrayList<com.caldebex.fotorsdk.entity.MosaicPath> {
        // The person outline comes first, then the painter's other paths, in the order the
        // renderer receives them.
        val paths: ArrayList<com.caldebex.fotorsdk.entity.MosaicPath> = ArrayList<com.caldebex.fotorsdk.entity.MosaicPath>()
        val personPath: com.caldebex.fotorsdk.entity.MosaicPath = personPainter!!.getPersonPath()
        paths.add(personPath)
        paths.addAll(personPainter!!.getPathList())
        return paths
    }

    /**
     * Returns false for non-duotone data or when the subscription guard stops a pro item (isPro >
     * 0). A second tap on the selected item, matched by uniqueId, opens the operation panel
     * without re-rendering. A new item is reported to analytics and rendered. In both cases the
     * selection flag moves to this item and the adapter refreshes.
     */
    override fun onResourceSelected(expandData: com.caldebex.fotorsdk.entity.BaseArtInfo): Boolean {
        if (expandData !is com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo) {
            return false
        }

        val isPro = expandData.isPro > 0

        if (isPro && com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils.guardSubscribeFeature(
                        this, mContext, null)
        ) {
            return false
        }
        isValid = true
        handleLoadResult(true)

        // 重复点击时显示操作面板
        val oldInfo = selectedInfo
        // uniqueId is the config's resName, so two items with the same resName count as the same
        // selection.
        if (oldInfo != null && TextUtils.equals(oldInfo.uniqueId, expandData.uniqueId)) {
            operationPanel!!.setVisibility(View.VISIBLE)
        } else {
            val actId = cutoutFeatureKey
            val actTheme = themeName
            AnalyticsHub.reportSingle("matting_edit_resource_click", "item", "${actId}_${actTheme}_${expandData.getPackID()}_${expandData.iconPath}")
            trackResourceClick("" + expandData.getPackID(), expandData.iconPath)
            prepareAndApply(expandData)
        }
        expandData.isSelected = true
        val sel = selectedInfo
        // The identity check keeps the flag set when the same object is selected again.
        if (sel != null && sel !== expandData) {
            sel.isSelected = false
        }
        selectedInfo = expandData
        duoToneAdapter!!.notifyDataSetChanged()
        // Apply style, swap and pro badge follow the selected item's pro flag.
        applyFeatureState()
        return true
    }

    /**
     * selectedInfo must be non-null, or the cast throws. The full render starts from previewBitmap
     * with the person bitmap, the person paths, params and the view's current flip matrix.
     */
    override fun onCutoutStart(callback: com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback?) {
        super.onCutoutStart(callback)
        val mosaicPaths = collectMosaicPaths()
        val effect = selectedInfo as com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo
        val renderer = com.caldebex.fotorsdk.editor.art.duotone.DuoToneRenderer(mContext, personBitmap, mosaicPaths, params, effect, duoToneView!!.flipMatrix)
        com.caldebex.fotorsdk.editor.art.ArtRenderTask(previewBitmap, renderer, callback).execute()
    }

    override fun onResourcesLoaded(isPack: Boolean?, result: List<com.caldebex.fotorsdk.entity.DuoTonePackInfo.DuoToneInfo>?) {
        super.onResourcesLoaded(isPack, result)
        // A null result leaves the adapter unchanged.
        if (result == null) return
        duoToneAdapter!!.setNewData(result)
        // While processing, the first item is selected and then applied in non-person mode, which
        // also refits the view.
        if (processing && result.isNotEmpty()) {
            // An empty list leaves nothing to select while processing.
            onResourceSelected(result[0])
            onModeChanged(false)
        }
    }

    // Static bridges for the package's Java listeners and tasks.
    companion object {
        /**
         * Builds one item per config class. The icon takes an s_ prefix, the preview and preview
         * layers an m_ prefix, and the originals the bare name; resName "a" gives icon "s_a" and
         * preview "m_a". The pack is appended only when classes is non-null, and its items inherit
         * its title and theme.
         */
        @JvmStatic
        fun loadPackInfo(context: com.caldebex.fotorsdk.plugins.PluginHost, packInfos: MutableList<DuoTonePackInfo>,
                         data: DuoTonePackInfo, duoToneConfig: DuoToneConfig) {
            data.setPluginRef(context)
            data.setTheme(duoToneConfig.theme)
            data.setTitle(duoToneConfig.title)
            val mDuoToneInfos: MutableList<DuoTonePackInfo.DuoToneInfo> = ArrayList()
            val classes = duoToneConfig.classes
            if (classes != null) {
                for (cls in classes) {
                    val duoToneInfo = DuoTonePackInfo.DuoToneInfo()
                    duoToneInfo.pluginRef = context
                    duoToneInfo.iconPath = "s_" + cls.resName
                    duoToneInfo.previewPath = "m_" + cls.resName
                    duoToneInfo.originalPath = cls.resName
                    duoToneInfo.base_map = cls.base_map
                    duoToneInfo.back_item = cls.back_item
                    duoToneInfo.front_item = cls.front_item
                    duoToneInfo.pre_back_item = "m_" + cls.back_item
                    duoToneInfo.pre_base_map = "m_" + cls.base_map
                    duoToneInfo.pre_front_item = "m_" + cls.front_item
                    duoToneInfo.algorithm_file = cls.algorithm_file
                    duoToneInfo.uniqueId = cls.resName
                    duoToneInfo.title = data.getTitle()
                    duoToneInfo.theme = data.getTheme()
                    duoToneInfo.isPro = cls.isPro
                    mDuoToneInfos.add(duoToneInfo)
                }
                data.setItemList(mDuoToneInfos)
                packInfos.add(data)
            }
        }

        @JvmStatic
        fun publishResult(feature: DoutoneFeature, bitmap: Bitmap?) = feature.publishResult(bitmap)

        @JvmStatic
        fun handleObtained(feature: DoutoneFeature, bitmap: Bitmap?) {
            // A null bitmap skips masking.
            if (bitmap != null) feature.applyPersonMask(bitmap)
        }

        @JvmStatic
        fun compare(sortFunction: Function2<Any?, Any?, Int>, a: Any?, b: Any?): Int = sortFunction.invoke(a, b)

        @JvmStatic
        fun bindResetClick(feature: DoutoneFeature, view: View?) = feature.resetEffect()

        @JvmStatic
        fun bindFlipXClick(feature: DoutoneFeature, view: View?) = feature.flipX()

        @JvmStatic
        fun bindFlipYClick(feature: DoutoneFeature, view: View?) = feature.flipY()

        @JvmStatic
        fun enterPreview(feature: DoutoneFeature) = feature.enterPreview()
    }
}
