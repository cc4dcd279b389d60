package com.caldebex.fotor.bgremoval

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.api.model.Rswv.gLJO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.BgRemoveResp
import com.caldebex.fotorsdk.api.pojo.ContourItem
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.album.ArtImagePickerActivity
import com.caldebex.fotorsdk.editor.art.ArtPanelView
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.ArtProcessResult
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverAdapter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverImageUriProvider
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomImportTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResourceLoadTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureDownloadTask
import com.caldebex.fotorsdk.editor.databinding.LayoutBgRemoveCategaryBinding
import com.caldebex.fotorsdk.editor.feature.cutout.CutoutBaseFeature
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams
import com.caldebex.fotorsdk.editor.widget.XFrameLayout
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo
import com.caldebex.fotorsdk.entity.DuoTonePackInfo
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutBatchBgRemovePagerBinding
import com.tradplus.ads.vu1
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * 批量背景去除功能
 */
class BatchBgRemoveFeature(session: EditorHost) : CutoutBaseFeature<DoubleExposurePackInfo.DoubleExposureInfo>(session) {

    private var canvasView: BgRemoverCanvasView? = null

    private lateinit var featureDir: File
    private lateinit var customLoader: BgRemoverImageUriProvider
    private lateinit var customFileDir: File

    private var pagerBinding: LayoutBatchBgRemovePagerBinding? = null
    private lateinit var classRatioAdapter: ClassRatioAdapter
    private var ratioRecycler: RecyclerView? = null

    private lateinit var categoryBinding: LayoutBgRemoveCategaryBinding

    private var tasks: ArrayList<BgRemovalTask>? = null
    private var currentIndex: Int = 0
    private var toastJob: Job? = null

    private var initialRatioInfo: CommonRatioInfo? = null
    private var initialExpandData: BaseArtInfo? = null
    private var initialContourItem: ContourItem? = null
    private var initialContourColor: Int? = null
    private var initialContourSize: Float? = null

    private lateinit var colorAdapter: BackgroundRemoverAdapter
    private var colorMode = false
    var previewBitmap: Bitmap? = null

    private var originInfo: DoubleExposurePackInfo.DoubleExposureOrigin? =
        null

    private val resourceAdapter = BackgroundRemoverAdapter()

    private var selectedUniqueId = ""


    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
    }

    /**
     * Pro when the ratio is pro, the selected info is type 4, or the contour item is pro.
     */
    override fun getProLevel(): Int {
        if (classRatioAdapter.getSelectedRatioInfo().isPro > 0 || getSelectedInfo()?.type == 4) {
            return 1
        }
        val item = categoryBinding.contourLayout.mCanvas?.mParams?.contourItem
        return if (item != null && item.isPro) {
            1
        } else {
            super.getProLevel()
        }
    }

    /**
     * The origin item always sits at index 0 of the resource list, ahead of the loaded items. Null
     * infos leave the list untouched.
     */
    override fun onResourcesLoaded(b: Boolean?, infos: List<DoubleExposurePackInfo.DoubleExposureInfo>?) {
        super.onResourcesLoaded(b, infos)

        infos?.let {
            val resourceInfos = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
            resourceInfos.add(getOriginInfo())
            resourceInfos.addAll(it)

            resourceList.clear()
            resourceList.addAll(resourceInfos)
            resourceAdapter.setNewData(resourceList)
            tryInitialSelect()
        }
    }

    /**
     * Returns false only when the item is already selected. Otherwise it returns true even when
     * nothing is applied yet: picker opened, download running, or download started.
     */
    override fun selectItem(i: BaseArtInfo): Boolean {
        cancelEditing()

        if (isSameAsSelected(i)) {
            handleLoadResult(true)
            return false
        }

        val info = i as DoubleExposurePackInfo.DoubleExposureInfo

        // itemType 3 opens the gallery picker, guarded against fast repeat taps. The pick comes
        // back through onActivityResult.
        if (info.itemType == 3) {
            if (!FastClickUtils.isFastClick()) {
                val intent = ArtImagePickerActivity.genIntent(host.getSupportFragmentActivity())
                host.getSupportFragmentActivity().startActivityForResult(intent, REQUEST_GALLERY)
            }
            return true
        }

        // itemType 4 clears the background. The toast shows only when something was selected
        // before.
        if (info.itemType == 4) {
            if (getSelectedInfo() != null) {
                showApplyToast()
            }
            handleLoadResult(true)
            reportResourceClick("${info.packID}", "original")
            if (super.selectItem(i)) {
                resourceAdapter.notifyDataSetChanged()
                colorAdapter.notifyDataSetChanged()
                canvasView?.clearBackground()
                packId = -1L
                previewBitmap = null
            }
            applyExpandToTasks()
            return true
        }

        // A download in progress ignores taps. An uninstalled one starts downloading, and
        // onDownloadState reselects it when it finishes.
        if (info.isDownloadRes && info.isProgress) {
            return true
        }

        if (info.isDownloadRes && !info.isInstalled) {
            startDownloadRes(info)
            return true
        }

        if (super.selectItem(i)) {
            // Clearing selectedUniqueId stops an earlier pending download from auto-selecting when
            // it completes.
            selectedUniqueId = ""
            applyItem(info)

            if (info.itemType == 5) {
                reportResourceClick("${info.packID}", (info as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
                val position = colorAdapter.data.indexOf(i)
                if (position > -1) {
                    categoryBinding.recyclerColor.scrollToMid(categoryBinding.recyclerColor, position)
                }
            } else {
                reportResourceClick("${info.packID}", info.iconPath)
                val position = resourceAdapter.data.indexOf(i)
                if (position > -1) {
                    categoryBinding.recyclerResource.scrollToMid(categoryBinding.recyclerResource, position)
                }
            }

            resourceAdapter.notifyDataSetChanged()
            colorAdapter.notifyDataSetChanged()
            applyExpandToTasks()
            showApplyToast()
        }

        return true
    }

    /**
     * The adapter position is fixed when the download starts, and onDownloadState finds the item
     * by that position. Only the most recently requested download auto-selects on finish.
     */
    private fun startDownloadRes(info: DoubleExposurePackInfo.DoubleExposureInfo) {
        val index = resourceAdapter.data.indexOf(info)
        selectedUniqueId = info.uniqueId
        val downloadTask = DoubleExposureDownloadTask(info, featureDir, index, mContext)
        downloadTask.getStateLiveData().observe(this, Observer {
            onDownloadState(it!!)
        })
        downloadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Clearing the selected info makes the next selectItem pass isSameAsSelected, which needs a
     * non-null selection. A null previewBitmap makes the next image background count as a size
     * change.
     */
    private fun applyTaskResult(bitmap: Bitmap, task: BgRemovalTask) {
        setSelectedInfo(null)
        previewBitmap = null
        setTargetLoaded(true)
        setMaskLoaded(true)
        setResultSuccess(true)
        getArtPanel()?.resetState()
        updatePersonMask(false)
        getArtPanel()?.refreshState()
        navigationBar?.setBtnEnable(true)
        navigationBar?.setBtnVisible(true)
        canvasView?.setTargetScale(1f)
        canvasView?.setTargetBitmap(bitmap)
        getPersonPainter()?.let {
            it.setPreView(bitmap)
            it.setSource(bitmap, bitmap, 1f)
            // The mask built from the result becomes the target, and its content bounds become the
            // person rect.
            val maskBmp = it.createMaskBitmap(true, true)
            val rect = StickerCropUtils.getContentBounds(maskBmp)
            canvasView?.setTargetBitmap(maskBmp)
            canvasView?.setPersonRectF(rect)
            canvasView?.resetTargetPosition()
        }
        val ratioInfo = task.ratioInfo
        // Falls back to the first ratio when the task has none, or its ratio isn't in the adapter.
        if (ratioInfo != null && classRatioAdapter.containsRatio(ratioInfo)) {
            classRatioAdapter.selectRatio(ratioInfo.ratio)
        } else {
            classRatioAdapter.selectRatioPosition(0)
        }
        val expand = task.expandData
        // The color adapter is checked before the resource adapter. Anything unmatched selects
        // color position 0.
        if (expand is DoubleExposurePackInfo.DoubleExposureInfo) {
            if (colorAdapter.containsInfo(expand)) {
                colorAdapter.selectInfo(expand)
            } else if (resourceAdapter.containsInfo(expand)) {
                resourceAdapter.selectInfo(expand)
            } else {
                colorAdapter.selectPosition(0)
            }
        } else {
            colorAdapter.selectPosition(0)
        }
        if (task.contourItem != null) {
            canvasView?.resetContourState()
            task.contourItem?.isSelected = false
            categoryBinding.contourLayout.selectContour(task.contourItem!!)
            task.contourSize?.let { categoryBinding.contourLayout.setBodySpace(it) }
            task.contourColor?.let { categoryBinding.contourLayout.selectColor(it) }
        } else {
            categoryBinding.contourLayout.clearSelection()
        }
        // ready must be set before tryInitialSelect, and the one-time initial selection runs only
        // after both the target and the resources are in.
        ready = true
        tryInitialSelect()
    }

    /**
     * State 1 is progress, 2 is failure (network toast), 3 is completion. A position no longer in
     * the adapter is ignored.
     */
    private fun onDownloadState(state: BaseData<Int>) {
        val position = state.data
        val item = resourceAdapter.getItem(position) ?: return
        when (state.state) {
            1 -> item.progress = state.progress
            2 -> {
                hideProgress()
                ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception)
            }
        }
        resourceAdapter.notifyItemChanged(state.data)
        if (state.state == 3 && TextUtils.equals(selectedUniqueId, item.uniqueId)) {
            hideProgress()
            val editLayout = getEditLayout()
            // While the edit layout is visible, a finished download doesn't take over the
            // selection.
            if (editLayout != null && editLayout.visibility == View.VISIBLE) {
                return
            }
            selectItem(item)
        }
    }

    /**
     * Only custom items of itemType 1 enter delete mode on long press.
     */
    private fun onCustomItemLongPress(item: DoubleExposurePackInfo.DoubleExposureInfo?): Boolean {
        if (item != null && item.itemType == 1 && item.isCustom) {
            resourceAdapter.setDeleteMode(true)
            return true
        }
        return false
    }

    /**
     * Called from both onResourcesLoaded and applyTaskResult because either may finish first.
     * firstSelect makes it run once.
     */
    private fun tryInitialSelect() {
        if (isResourcesLoaded() && isTargetReady() && firstSelect) {
            firstSelect = false
            applyInitialSelection()
        }
    }

    fun setPackId(packId: Long) {
        this.packId = packId
    }

    override fun updateDisplay() {
        // Nothing is shown when there are no tasks or the index is out of range.
        val task = tasks?.getOrNull(currentIndex) ?: return
        if (contentView is XFrameLayout) {
            (contentView as XFrameLayout).showLoading()
        } else {
            showLoadingViews()
        }
        Glide.with(getContext()).asBitmap().load(task.resultUri).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                handleLoadResult(true)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                applyTaskResult(resource, task)
                if (contentView is XFrameLayout) {
                    (contentView as XFrameLayout).hideLoading()
                } else {
                    handleLoadResult(false)
                }
            }
        })
    }

    override fun onFeatureRestore() {}

    override fun initFeatureViews() {
        super.initFeatureViews()

        categoryBinding = LayoutBgRemoveCategaryBinding.inflate(LayoutInflater.from(mContext))
        fillColorList()
        initCategoryView()
        getArtPanel()?.setCustomResourcePannel(categoryBinding.root)
        getPersonButton()?.visibility = View.GONE

        resourceAdapter.setOnItemLongClickListener(::onResourceItemLongClick)
        resourceAdapter.setOnItemChildClickListener(::onResourceChildClick)
        canvasView?.setChangeCallback(::onCanvasChanged)
        canvasView?.setChangeEndCallback(::onChangeEnd)
        canvasView?.setExitEditCallback(::onExitEdit)
        initRatioView()
        getArtPanel()?.setOnResourceTypeChangedListener(::onResourceTypeChanged)

        pagerBinding = LayoutBatchBgRemovePagerBinding.inflate(LayoutInflater.from(getContext()))
        getCanvasLayout()?.addView(pagerBinding!!.root, FrameLayout.LayoutParams(-1, -1))
        pagerBinding!!.ivPrevious.setOnClickListener(prevClickListener)
        pagerBinding!!.ivNext.setOnClickListener(nextClickListener)
        updatePagerButtons()
    }

    private fun onResourceTypeChanged(isColor: Boolean) {
        if (isColor) {
            getArtPanel()?.setNewData(colorList)
            reportRatioClick("colors")
        } else {
            getArtPanel()?.setNewData(resourceList)
            reportRatioClick("photos")
        }

        if (getSelectedInfo() != null && getSelectedInfo()?.isDownloadRes == true && getSelectedInfo()?.isProgress == true) {
            val panel = getArtPanel()
            if (panel != null) {
                val item = resourceAdapter.getItem(panel.imageSelectedPosition)
                if (item != null) {
                    super.selectItem(item)
                }
            }
        }
    }

    private fun onResourceItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        return onCustomItemLongPress(resourceAdapter.getItem(position))
    }

    private fun onResourceChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_art_delete) {
            deleteCustomItem(resourceAdapter.getItem(position), position)
        }
    }

    private fun onCanvasChanged() {
        ready = true
    }

    private fun onChangeEnd() {
        navigationBar?.setBtnEnable(true)
    }

    private fun onExitEdit() {
        cancelEditing()
    }

    override fun isFullScreenFeature(): Boolean {
        return true
    }

    override fun onFeatureReady() {}

    override fun onFeatureClosed() {
        super.onFeatureClosed()
        canvasView?.resetCanvas()
        canvasView?.invalidate()
        pagerBinding?.tvApplyToast?.visibility = View.GONE
        colorMode = false
        getSelectedInfo()?.isSelected = false
        setSelectedInfo(null)
        previewBitmap = null
    }

    override fun initNavigationBar() {
        navigationBar.setBtnVisible(false)
        navigationBar.setApplyBtnEnable(false)
        navigationBar.setHelpBtnEnable(false)
    }

    override fun setupFeature(bitmap: Bitmap, themeName: String) {
        setThemeName("background_remover")
        super.setupFeature(bitmap, themeName)
        // Both directories are created before loadResources, because loadOnlineResources and
        // download tasks read featureDir.
        featureDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), PluginType.BACKGROUND_REMOVER.downloadPackDir)
        if (!featureDir.exists()) {
            featureDir.mkdir()
        }
        customFileDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "background_custom_resource")
        if (!customFileDir.exists()) {
            customFileDir.mkdir()
        }
        customLoader = BgRemoverImageUriProvider()
        loadResources(true)
    }

    override fun onFeatureShown() {
        super.onFeatureShown()
        // The snapshot is read before updateDisplay drives the panels from the current task.
        loadFirstTaskSettings()
        updateDisplay()
    }

    override fun updatePersonMask(z: Boolean) {
        super.updatePersonMask(z)
        getPersonButton()?.visibility = View.GONE
        getPersonPainter()?.reset()
        if (z) {
            val rect = StickerCropUtils.getContentBounds(getPersonPainter()?.createMaskBitmap(true, true))
            canvasView?.setPersonRectF(rect)
        }
        canvasView?.setNeedDrawAll(true)
        canvasView?.invalidate()
    }

    override fun onLoadResourcesFailed() {}
    override fun useCustomPanel(): Boolean {
        return true
    }

    override fun isSameAsSelected(expandData: BaseArtInfo): Boolean {
        if (getSelectedInfo() != null && TextUtils.equals(getSelectedInfo()?.uniqueId, expandData.uniqueId) && TextUtils.equals(getSelectedInfo()?.packStr, expandData.packStr)) {
            return true
        }
        return false
    }

    /**
     * The add-custom entry always leads the custom list and a divider always ends it.
     */
    override fun loadCustomResources(): List<DoubleExposurePackInfo.DoubleExposureInfo> {
        val customInfo = DoubleExposurePackInfo.DoubleExposureAddCustom()
        customInfo.isPro = 1
        customInfo.isCustom = true
        customInfo.uniqueId = "DoubleExposureAddCustom"

        val list = customLoader.loadCustomInfos(mContext)
        list.add(0, customInfo)
        list.add(DoubleExposurePackInfo.DoubleExposureDivider())
        return list
    }

    override fun onProcessResult(result: ArtProcessResult) {}

    /**
     * With no response this returns an empty list. Packages with a null or empty image list, and
     * null images, are skipped.
     */
    override fun loadOnlineResources(): List<DoubleExposurePackInfo.DoubleExposureInfo> {
        val list = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
        val resp: BgRemoveResp = EditResourceLoaderHelper.instance.bgRemoveResp ?: return mutableListOf()
        resp.list?.forEach { pkg ->
            val hubs = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
            if (!pkg.backgroundImgList.isNullOrEmpty()) {
                pkg.backgroundImgList?.forEach { img ->
                    if (img != null) {
                        hubs.add(DoubleExposurePackInfo.DoubleExposureInfo().apply {
                            iconPath = img.thumbUrl
                            packStr = pkg.id
                            previewPath = "m_${img.url}"
                            originalPath = img.url
                            classeId = img.id
                            title = pkg.name
                            uniqueId = img.id
                            isPro = if (img.vip) 1 else 0
                            // Built-in images are installed and never downloaded. Others count as
                            // installed when featureDir/packID/<last path segment> exists, e.g.
                            // packID 12 with url ending "b.jpg" checks featureDir/12/b.jpg.
                            isBind = isBuiltinResource(img.id ?: "")
                            isBgRemove = true
                            isDownloadRes = !isBind
                            if (isBind) {
                                isInstalled = true
                            } else {
                                val f = File(featureDir, "" + packID + File.separator + Uri.parse(originalPath).lastPathSegment)
                                isInstalled = f.exists()
                            }
                        })
                    }
                }
                list.addAll(hubs)
            }
        }
        return list
    }

    override fun getExperienceTitle(): String = ""

    override fun getExperienceButtonText(): String = ""

    override fun getExperienceTag(): String = ""

    override fun getExperienceDesc(): String = ""

    override fun getExperienceVideoUrl(): String = ""

    override fun supportsCompare(): Boolean = false

    override fun supportsUndo(): Boolean = false

    override fun onExperienceTimeUp(l: Long) {}

    override fun showFeatureTips() {}

    override fun getExperienceIcon(): Int = R.drawable.experience_bgremove_start_icon

    override fun getResourceRecyclerView(): RecyclerView {
        return categoryBinding.recyclerResource
    }

    override fun getArtResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {
        return resourceAdapter
    }

    /**
     * Only custom items (itemType 1) can be deleted. Removing the selected one falls back to the
     * initial selection.
     */
    private fun deleteCustomItem(info: DoubleExposurePackInfo.DoubleExposureInfo?, index: Int) {
        if (info == null || info.itemType != 1 || !info.isCustom) {
            return
        }
        resourceAdapter.remove(index)
        val hadCustomItems = resourceAdapter.hasCustomItems()
        if (!resourceAdapter.hasCustomItems()) {
            cancelEditing()
        }
        if (getSelectedInfo() != null && TextUtils.equals(info.uniqueId, getSelectedInfo()?.uniqueId)) {
            applyInitialSelection()
        }
        if (hadCustomItems) {
            resourceAdapter.setDeleteMode(true)
        }
        CustomResourceLoadTask(customLoader).execute(info)
    }

    private fun onResourceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.data[position] as BaseArtInfo
        if (info is DoubleExposurePackInfo.DoubleExposureAd) {
            onAdClicked(info)
            return
        }
        selectArtInfo(info, position, false)
    }

    private fun onAdClicked(ad: DoubleExposurePackInfo.DoubleExposureAd) {}

    /**
     * An empty id is rejected first, since every file name contains the empty string. Matching is
     * by substring against the asset file names, and an IOException counts as not built in.
     */
    private fun isBuiltinResource(s: String): Boolean {
        if (s.isEmpty()) {
            return false
        }
        try {
            mContext.assets.list("artresouce/background_remover_resource")?.forEach {
                if (it.contains(s)) {
                    return true
                }
            }
        } catch (e: IOException) {
            Log.e(BatchBgRemoveFeature::class.java.simpleName, "itemIsBind: " + e.message)
        }
        return false
    }

    // Settings count as unchanged only while the first task still holds the very same objects it started with.
    private fun isTaskUnchanged(): Boolean {
        val task = tasks?.getOrNull(0) ?: return false
        // Compared by identity: picking an equal but distinct contour object counts as a change.
        if (task.contourItem !== initialContourItem) return false
        val expand = task.expandData
        // A task that started with no background still counts as unchanged when the origin item
        // (DoubleExposureOrigin, itemType 4) is chosen.
        if (expand !== initialExpandData) {
            if (initialExpandData != null) return false
            if (!(expand is DoubleExposurePackInfo.DoubleExposureOrigin) || expand.itemType != 4) return false
        }
        val ratio = task.ratioInfo
        // Likewise, a task that started with no ratio still matches when CROP_ORIGINAL is
        // selected.
        if (ratio !== initialRatioInfo) {
            if (initialRatioInfo != null) return false
            if (ratio?.ratio != CommonRatioInfo.Ratio.CROP_ORIGINAL) return false
        }
        // Color and size are compared by value, unlike the object fields above.
        if (task.contourColor != initialContourColor) return false
        if (task.contourSize != initialContourSize) return false
        return true
    }

    /**
     * Editing means the contour tab is active and its color view is showing.
     */
    private fun isContourEditing(): Boolean {
        return tabLiveData.value == TAB_CONTOUR && categoryBinding.contourLayout.isColorViewShowing()
    }

    private fun showApplyToast() {
        pagerBinding?.tvApplyToast?.visibility = View.VISIBLE
    }

    /**
     * The previous job is cancelled so fast paging restarts the 800 ms timer. The text reads "2/5"
     * for index 1 of 5 tasks.
     */
    private fun showPagerToast() {
        if (tasks == null) return
        toastJob?.cancel()
        toastJob = lifecycleScope.launch(Dispatchers.Main) {
            pagerBinding!!.tvToast.text = "${currentIndex + 1}/${tasks!!.size}"
            pagerBinding!!.tvToast.visibility = View.VISIBLE
            delay(800)
            pagerBinding!!.tvToast.visibility = View.GONE
        }
    }

    /**
     * styleId is matched case-insensitively as a substring of the color ids (hex strings). Without
     * a match the first color entry, the origin item, is selected.
     */
    private fun selectInitialItem() {
        var index = -1
        if (styleId?.isNotEmpty() == true) {
            for ((i, info) in colorList.withIndex()) {
                if (info.uniqueId.contains(styleId!!, true)) {
                    index = i
                    break
                }
            }
        }

        if (index > -1) {
            // The colorList index works on colorAdapter.data because that adapter was given
            // colorList.
            selectArtInfo(colorAdapter.data[index], index, true)
        } else {
            colorAdapter.getItem(0)?.let { selectItem(it) }
        }
    }

    /**
     * Divider taps leave colorMode as it was. colorMode decides which adapter applyExpandToTasks
     * reads from.
     */
    private fun selectArtInfo(i: BaseArtInfo, position: Int, isColorField: Boolean) {
        if (i !is DoubleExposurePackInfo.DoubleExposureDivider && i !is DoubleFiltersPackInfo.DoubleFilterDivider && i !is DuoTonePackInfo.DuoToneInfoDivider) {
            colorMode = isColorField
        }

        selectItem(i)

        val resourceRecyclerView = if (isColorField) categoryBinding.recyclerColor else categoryBinding.recyclerResource
        scrollResourceTo(resourceRecyclerView, position)
    }

    /**
     * The 100 ms delay lets the list lay out first. If the row isn't laid out yet, it jumps to the
     * position and centers after the next layout, and the listener removes itself so this runs
     * once.
     */
    private fun scrollResourceTo(resourceRecyclerView: RecyclerView, position: Int) {
        resourceRecyclerView.postDelayed({
            if (!isActive()) return@postDelayed
            val lm = resourceRecyclerView.layoutManager ?: return@postDelayed
            if (lm.findViewByPosition(position) != null) {
                resourceRecyclerView.scrollToMid(resourceRecyclerView, position)
            } else {
                resourceRecyclerView.scrollToPosition(position)
                resourceRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        resourceRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        resourceRecyclerView.scrollToMid(resourceRecyclerView, position)
                    }
                })
            }
        }, 100)
    }

    private fun applyInitialSelection() {
        selectInitialItem()
    }

    /**
     * Colors (itemType 5) apply at once. Images load through Glide and apply in onResourceReady.
     */
    private fun applyItem(info: DoubleExposurePackInfo.DoubleExposureInfo) {
        if (info.itemType == 5) {
            if (isEditing()) {
                getEditLayout()?.visibility = View.GONE
            }
            canvasView!!.setColorString((info as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
            packId = info.packID
            previewBitmap = null
            handleLoadResult(true)
            updateApplyState()
            refreshPanel()
        } else {
            Glide.with(mContext).asBitmap().load(info.createImageUri(1, PluginType.BACKGROUND_REMOVER.downloadPackDir)).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    handleLoadResult(true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (isEditing()) {
                        getEditLayout()?.visibility = View.GONE
                    }
                    // The flag is true when there is no previous preview or its size differs, e.g.
                    // 1080x1920 before and 1080x1080 now gives true.
                    canvasView?.setBackgroundBitmap(resource, previewBitmap?.let {
                        it.width != resource.width || it.height != resource.height
                    } ?: true)
                    packId = info.packID
                    previewBitmap = resource
                    handleLoadResult(true)
                    getArtPanel()?.onResourceApplied()
                    refreshPanel()
                }
            })
        }
    }

    override fun onCanvasReset() {}
    override fun trackFeatureAction(type: String) {}

    /**
     * Created once, so the same instance sits in both colorList and resourceList.
     */
    private fun getOriginInfo(): DoubleExposurePackInfo.DoubleExposureOrigin {
        if (originInfo == null) {
            originInfo = DoubleExposurePackInfo.DoubleExposureOrigin().apply {
                isPro = 1
                uniqueId = "DoubleExposureOrigin"
            }
        }
        return originInfo!!
    }

    private val resourceList = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
    private val colorList = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
    private var firstSelect = true
    private var packId = -1L
    /**
     * Each hex string is also the item's uniqueId. colorList holds the origin item followed by
     * these 37 colors.
     */
    private val colorHexes = listOf(
        "#F10203", "#017AF2", "#FFFFFF", "#E6E6E6", "#808080", "#505050", "#000000",
        "#164C1D", "#207930", "#2DA641", "#86C700", "#9FD6A8",
        "#10429B", "#1889FA", "#5587DF", "#58A9FA", "#97C8FC",
        "#170083", "#3819CB", "#573CD4", "#7964DA", "#BCAEFF",
        "#A30023", "#CF183E", "#D4298D", "#F3718D", "#EB9DCB",
        "#6B3106", "#AD4E09", "#ED6A0C", "#F1914E", "#F6BB90",
        "#726105", "#B69908", "#FAD10D", "#FBDE4E", "#FCEA8F"
    )

    private fun fillColorList() {
        colorList.add(getOriginInfo())
        for (color in colorHexes) {
            colorList.add(DoubleExposurePackInfo.DoubleExposureColor().apply {
                colorStr = color
                uniqueId = color
            })
        }
    }

    private val tabLiveData = MutableLiveData(TAB_COLOR)

    private fun initCategoryView() {
        categoryBinding.contourLayout.setMCanvas(canvasView)

        colorAdapter = BackgroundRemoverAdapter()
        categoryBinding.recyclerColor.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryBinding.recyclerColor.adapter = colorAdapter
        categoryBinding.recyclerColor.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(SizeUtils.dp2px(4f)))
        // While the contour color view is open, the category strip, cancel button and pager arrows
        // are hidden. Closing it commits contour settings to all tasks.
        categoryBinding.contourLayout.setShowColorViewCallBack {
            categoryBinding.scrollCategory.visibility = if (it) View.GONE else View.VISIBLE
            navigationBar.cancelButton.visibility = if (it) View.GONE else View.VISIBLE
            pagerBinding?.ivPrevious?.visibility = if (it) View.GONE else View.VISIBLE
            pagerBinding?.ivNext?.visibility = if (it) View.GONE else View.VISIBLE
            if (!it) {
                applyContourSettings()
            }
        }
        // Tasks are updated only when the callback's second value is true.
        categoryBinding.contourLayout.setSelectContourItemCallBack {
            updateApplyState()
            if (it.second as Boolean) {
                showApplyToast()
                applyContourSettings()
            }
        }
        colorAdapter.setNewData(colorList)
        colorAdapter.setOnItemClickListener { _, _, position ->
            val info = colorAdapter.data[position] as BaseArtInfo
            selectArtInfo(info, position, true)
        }
        resourceAdapter.setOnItemClickListener(::onResourceItemClick)
        categoryBinding.contourLayout.initPanel(134, 136)

        categoryBinding.recyclerResource.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryBinding.recyclerResource.adapter = resourceAdapter
        categoryBinding.recyclerResource.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(SizeUtils.dp2px(4f)))
        resourceAdapter.bindToRecyclerView(categoryBinding.recyclerResource)
        categoryBinding.contourLayout.setFooterPanel(categoryBinding.root)

        categoryBinding.layoutColor.setOnClickListener(::onColorTabClick)
        categoryBinding.layoutPicture.setOnClickListener(::onPictureTabClick)
        categoryBinding.layoutRatio.setOnClickListener(::onRatioTabClick)
        categoryBinding.layoutConture.setOnClickListener(::onContourTabClick)

        tabLiveData.observe(this, Observer {
            categoryBinding.indcatorColor.visibility = if (it == TAB_COLOR) View.VISIBLE else View.GONE
            categoryBinding.indcatorPicutor.visibility = if (it == TAB_PICTURE) View.VISIBLE else View.GONE
            categoryBinding.indcatortvRatio.visibility = if (it == TAB_RATIO) View.VISIBLE else View.GONE
            categoryBinding.indcatorConture.visibility = if (it == TAB_CONTOUR) View.VISIBLE else View.GONE
            categoryBinding.recyclerColor.visibility = if (it == TAB_COLOR) View.VISIBLE else View.GONE
            categoryBinding.recyclerResource.visibility = if (it == TAB_PICTURE) View.VISIBLE else View.GONE
            categoryBinding.recyclerRatio.visibility = if (it == TAB_RATIO) View.VISIBLE else View.GONE
            categoryBinding.contourLayout.visibility = if (it == TAB_CONTOUR) View.VISIBLE else View.GONE
            categoryBinding.tvColor.isSelected = it == TAB_COLOR
            categoryBinding.tvPicutor.isSelected = it == TAB_PICTURE
            categoryBinding.tvRatio.isSelected = it == TAB_RATIO
            categoryBinding.tvConture.isSelected = it == TAB_CONTOUR
        })
    }

    private fun onColorTabClick(v: View) {
        tabLiveData.value = TAB_COLOR
        trackAction2(gLJO.RGBCaUFFFSuxS)
    }

    private fun onPictureTabClick(v: View) {
        tabLiveData.value = TAB_PICTURE
        trackAction2("click")
    }

    private fun onRatioTabClick(v: View) {
        tabLiveData.value = TAB_RATIO
        trackAction2("click")
    }

    private fun onContourTabClick(v: View) {
        tabLiveData.value = TAB_CONTOUR
        RecentUseUtils.addUsedFun(ToolsItemType.outline)
        trackAction2("click")
    }

    private fun initRatioView() {
        ratioRecycler = categoryBinding.recyclerRatio
        ratioRecycler?.visibility = View.VISIBLE
        ratioRecycler?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryBinding.scrollChild.minimumWidth = ScreenUtils.getAppScreenWidth()
        classRatioAdapter = ClassRatioAdapter()
        ratioRecycler?.adapter = classRatioAdapter
        ratioRecycler?.addItemDecoration(CommonRatioItemDivider(dp(10f), dp(10f)))

        val ratios = CommonRatioInfo.genBackgroundRemoveRatios()

        classRatioAdapter.setNewData(ratios)
        classRatioAdapter.setOnItemClickListener { adapter, view, position ->
            onRatioItemClick(adapter, view, position)
        }
    }

    /**
     * The apply toast shows only for real taps (non-null view), but the ratio is always pushed to
     * all tasks.
     */
    private fun onRatioItemClick(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
        classRatioAdapter.setSelectedPosition(position)
        if (classRatioAdapter.itemCount > 0 && classRatioAdapter.getItem(position) != null) {
            val info = classRatioAdapter.getItem(position) ?: return
            val ratioEnum = info.ratio
            canvasView?.setRatio(ratioEnum.ratio)
            reportRatioClick(info.ratio.name.lowercase())
        }

        if (v != null) {
            scrollRatioTo(position, v)
        }

        updateApplyState()

        if (v != null) {
            showApplyToast()
        }
        applyRatioToTasks()
    }

    override fun createNavigationView(inflater: LayoutInflater): View? {
        val view = inflater.inflate(R.layout.fotor_editor_feature_common_navigationbar_footer, null)
        view.setBackgroundColor(Color.TRANSPARENT)
        navigationBar = view.findViewById(R.id.fotor_navigation_bar)
        navigationBar.setHelpBtnVisible(View.INVISIBLE)
        navigationBar.setTitleVisible(View.INVISIBLE)
        navigationBar.visibility = View.VISIBLE
        navigationBar.setNavigationClickListener(this)
        operationContent = view.findViewById(R.id.fl_operation_content)
        operationContent.setBackgroundColor(Color.TRANSPARENT)
        operationContent.addView(createContentView(inflater), FrameLayout.LayoutParams(-1, -1))
        return view
    }

    override fun createCanvasView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.art_bg_remover_canvas, getCanvasLayout(), false)
        canvasView = view.findViewById(R.id.art_bg_remover_canvas_view)
        canvasView!!.setTouchable(false)
        return view
    }

    override fun collectGuideViews(list: MutableList<MutableList<View>>) {
        // For this feature the guide highlights resource position 1. If that row isn't laid out,
        // no guide view is added.
        val index = if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) 1 else 0
        val holder = categoryBinding.recyclerResource.findViewHolderForAdapterPosition(index)
        if (holder != null && getTargetResourceId().isNullOrEmpty()) {
            TipsGuideController.getInstance().forHost(host).setNeedShowCustomRes(true)
            val hl = mutableListOf<View>()
            hl.add(holder.itemView)
            list.add(hl)
        }
    }

    /**
     * The color view is closed without commit before super.onDismiss.
     */
    override fun onDismiss() {
        if (categoryBinding.contourLayout.isColorViewShowing()) {
            categoryBinding.contourLayout.closeColorView(false)
        }
        super.onDismiss()
        cancelEditing()
    }

    override fun updateApplyEnabled(z: Boolean) {
        if (z) {
            resetEditState()
        }
        applyEnabled = z
        setToolbarEnabled(z)
        // The apply style also needs apply not to be blocked.
        navigationBar.setApplyStyle(z and !isApplyBlocked())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick with data is imported. State 0 means the import is
        // running, isContent means it succeeded, and anything else is a failure.
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null) return
        val uri = data.data ?: return
        CustomImportTask(customFileDir, customLoader).apply {
            getResultLiveData().observe(this@BatchBgRemoveFeature, Observer {
                if (it.isContent) {
                    clearAnimation()
                    setCustomResourceMode(true)
                    // Index 2 assumes position 0 holds the origin item added in onResourcesLoaded
                    // and position 1 the add-custom entry from loadCustomResources.
                    resourceAdapter.addData(2, it.data!!)
                    selectItem(it.data!!)
                } else if (it.state == 0) {
                    showProgressDialog()
                } else {
                    clearAnimation()
                    ToastUtils2.showLongResource(R.string.art_custom_res_toast_fail)
                }
            })
        }.execute(uri)
    }

    /**
     * Apply only goes ahead when the canvas is ready, params can be built and the first task
     * differs from the snapshot. With no params, or when not ready, task settings are put back and
     * the feature is cancelled. An unchanged task cancels without restoring, since it already
     * holds the snapshot values.
     */
    override fun performApply() {
        super.performApply()
        if (ready && canvasView != null) {
            val params = buildBackgroundParams()
            if (params == null) {
                applyTaskSettings()
                featureListener?.onFeatureCancelled(null)
                return
            }
            if (isTaskUnchanged()) {
                featureListener?.onFeatureCancelled(null)
                return
            }
            featureListener?.onFeatureApplied(null, null, params)
            return
        }
        applyTaskSettings()
        featureListener?.onFeatureCancelled(null)
    }

    /**
     * While the contour color editor is open, Apply only closes it with commit and doesn't apply
     * the feature.
     */
    override fun onApplyClick() {
        if (isContourEditing()) {
            categoryBinding.contourLayout.closeColorView(true)
            return
        }
        prepareApply()
        performApply()
        trackAction2("apply")
    }

    override fun cancelEditing() {
        super.cancelEditing()
        if (resourceAdapter.isDeleteMode()) {
            resourceAdapter.setDeleteMode(false)
        }
    }

    /**
     * Cancel first closes an open color editor without commit. Otherwise, unless intercepted, task
     * settings are restored before closing.
     */
    override fun onCancelClick() {
        if (isContourEditing()) {
            categoryBinding.contourLayout.closeColorView(false)
            return
        }
        if (interceptCancel()) return
        applyTaskSettings()
        host.getContext().closeFeature()
        trackAction2("cancel")
    }

    fun trackAction2(actionValue: String) {
        val trackTabValue = when (tabLiveData.value) {
            TAB_COLOR -> vu1.a_4.b()
            TAB_PICTURE -> vu1.a_4.d()
            TAB_RATIO -> vu1.a_4.e()
            TAB_CONTOUR -> vu1.a_4.c()
            else -> vu1.a_4.d()
        }

        var trackResId = ""
        if (resourceAdapter.getSelectedItem()?.isCustom == true) {
            trackResId = vu1.a_4.a() + "_" + (resourceAdapter.getSelectedItem()?.uniqueID ?: "0")
        } else if (!colorMode || (resourceAdapter.getSelectedItem()?.classeId?.isEmpty() == false)) {
            trackResId = vu1.a_4.a() + "_" + (resourceAdapter.getSelectedItem()?.classeId ?: "0")
        }

        var trackStrokeValue = vu1.a_4.c()
        if (categoryBinding.contourLayout.selectedItemId?.isNotEmpty() == true) {
            trackStrokeValue = vu1.a_4.c() + "_" + categoryBinding.contourLayout.selectedItemId
        } else {
            trackStrokeValue = vu1.a_4.c() + "_" + "0"
        }

        val eventMap = mapOf(
            "action_type" to actionValue,
            "button_position" to if (actionValue == "click") trackTabValue else "",
            "resource_id" to trackResId,
            "resource_id_type" to trackStrokeValue,
            "location" to "batch_bg_remover"
        )

        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$cutout_project_page_bg_remover", eventMap)
    }

    /**
     * The first and last ratios scroll to their position. Others center the tapped view: screen
     * 1080 gives a center of 540, so an item at x 700 and width 120 scrolls by 220.
     */
    private fun scrollRatioTo(position: Int, selectItemView: View) {
        val width = DeviceUtils.getScreenWidth() / 2f
        val recyclerView = ratioRecycler ?: return
        if (position == 0 || position == classRatioAdapter.itemCount - 1) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            val center = selectItemView.x + selectItemView.width / 2f - width
            recyclerView.smoothScrollBy(center.toInt(), 0)
        }
    }

    /**
     * With 3 tasks, next is enabled at indices 0 and 1. With no tasks both buttons are disabled.
     */
    private fun updatePagerButtons() {
        pagerBinding!!.ivPrevious.isEnabled = currentIndex >= 1
        pagerBinding!!.ivNext.isEnabled = currentIndex < (tasks?.size ?: 0) - 1
    }

    /**
     * Out-of-range or unchanged indices are ignored, so nothing reloads.
     */
    private fun setCurrentIndex(index: Int) {
        val t = tasks ?: return
        if (index < 0 || index >= t.size || currentIndex == index) {
            return
        }
        currentIndex = index
        updatePagerButtons()
        updateDisplay()
        showPagerToast()
    }

    /**
     * A task not found in the list gives indexOf -1, which is clamped to 0.
     */
    fun setTasks(tasks: ArrayList<BgRemovalTask>, task: BgRemovalTask) {
        this.tasks = tasks
        currentIndex = maxOf(tasks.indexOf(task), 0)
        updatePagerButtons()
    }

    private val prevClickListener = View.OnClickListener { onPreviousClick(it) }
    private val nextClickListener = View.OnClickListener { onNextClick(it) }

    private fun onPreviousClick(v: View) {
        // Taps closer than 200 ms apart are dropped.
        if (FastClickUtils.isFastClick(200)) return
        setCurrentIndex(currentIndex - 1)
    }

    private fun onNextClick(v: View) {
        if (FastClickUtils.isFastClick(200)) return
        setCurrentIndex(currentIndex + 1)
    }


    /**
     * Every task gets the same contour settings. Contour item and size are written only when
     * non-null, while color is always written.
     */
    private fun applyContourSettings() {
        categoryBinding.contourLayout.mContourAdapter.getSelectedContour()?.let { contour ->
            tasks?.forEach { it.contourItem = contour }
        }
        val color = categoryBinding.contourLayout.mColorAdapter.getSelectedColor()
        tasks?.forEach { it.contourColor = color }
        categoryBinding.contourLayout.paramsBodySize?.let { size ->
            tasks?.forEach { it.contourSize = size }
        }
    }

    /**
     * The selected ratio is copied to every task. Nothing changes when no ratio is selected.
     */
    private fun applyRatioToTasks() {
        classRatioAdapter.getSelectedRatioInfo()?.let { ratio ->
            tasks?.forEach { it.ratioInfo = ratio }
        }
    }

    /**
     * The background comes from the color or the resource adapter depending on colorMode, and is
     * copied to every task.
     */
    private fun applyExpandToTasks() {
        if (colorMode) {
            colorAdapter.getSelectedItem()?.let { expand ->
                tasks?.forEach { it.expandData = expand }
            }
        } else {
            resourceAdapter.getSelectedItem()?.let { expand ->
                tasks?.forEach { it.expandData = expand }
            }
        }
    }

    /**
     * Puts the ratio, background and contour item captured by loadFirstTaskSettings back onto
     * every task.
     */
    private fun applyTaskSettings() {
        tasks?.forEach { task ->
            task.ratioInfo = initialRatioInfo
            task.expandData = initialExpandData
            task.contourItem = initialContourItem
        }
    }

    /**
     * Returns null when the canvas, painter or selection is missing, and performApply treats that
     * as cancel.
     */
    private fun buildBackgroundParams(): BackgroundRemoverParams? {
        if (canvasView == null || getPersonPainter() == null || getSelectedInfo() == null) return null
        val info = getSelectedInfo() as DoubleExposurePackInfo.DoubleExposureInfo
        return buildParams(canvasView!!, getPersonPainter(), info, categoryBinding.contourLayout.mCanvas?.mParams)
    }

    /**
     * The snapshot comes only from task 0, because every setting change is written to all tasks
     * alike. With no tasks the previous snapshot is left as it was.
     */
    private fun loadFirstTaskSettings() {
        val task = tasks?.getOrNull(0) ?: return
        initialRatioInfo = task.ratioInfo
        initialExpandData = task.expandData
        initialContourItem = task.contourItem
        initialContourColor = task.contourColor
        initialContourSize = task.contourSize
    }

    companion object {
        private const val TAB_COLOR = 0
        private const val TAB_PICTURE = 1
        private const val TAB_RATIO = 2
        private const val TAB_CONTOUR = 3
        private const val REQUEST_GALLERY = 2

        fun buildParams(view: BgRemoverCanvasView, personPainter: PersonPainter?, info: DoubleExposurePackInfo.DoubleExposureInfo, contourParams: ContourParams?): BackgroundRemoverParams {
            val mosaicPathList = ArrayList<MosaicPath>()
            if (personPainter != null) {
                personPainter.pathList.forEach { path ->
                    mosaicPathList.add(MosaicPath(path))
                }
            }
            val uri = info.createImageUri(2, PluginType.BACKGROUND_REMOVER.downloadPackDir)
            val params = BackgroundRemoverParams()
            // Matrices are copied, so later canvas changes don't alter the params.
            params.setTargetMatrix(Matrix(view.targetMatrix))
            params.setBgTargetMatrix(Matrix(view.bgDrawMatrix))
            params.setCropSelect(false)
            params.setPreviewBitmapWidth(view.previewBitmapWidth)
            params.setPreviewBitmapHeight(view.previewBitmapHeight)
            params.setPreviewCanvasWidth(view.canvasWidth)
            params.setPreviewCanvasHeight(view.canvasHeight)
            if (personPainter != null) {
                params.setPersonMaskBitmap(personPainter.personMaskBitmap)
                params.setPersonMaskScale(personPainter.personPathScale)
            }
            params.setContourParams(contourParams)
            params.setPathList(mosaicPathList)
            val modelInfo = view.getBackgroundParams(uri)
            params.setModel(modelInfo.model)
            // isOriginModel is read back from params, so it must follow setModel.
            params.setPng(params.isOriginModel)
            params.setTargetScale(1f)
            params.setTextureProportion(modelInfo.textureProportion)
            params.setTextureUri(uri)
            params.setTextureBitmap(view.getTextureBitmap())
            params.setPreviewTextureRectF(view.getTextureDrawClipRect())
            params.setPreviewTargetRectF(view.getTargetPositionDstRect())
            params.setTargetBgAreaRectF(view.getTargetBgAreaRect())
            params.setPersonPath(view.getTargetDstPath())
            params.setCropRect(view.getCropRect())
            params.setCropRatio(view.getRatio())
            // Texture size defaults to 1x1 when the canvas has no texture bitmap.
            params.setPreTextureBitmapWidth(view.getTextureBitmap()?.width ?: 1)
            params.setPreTextureBitmapHeight(view.getTextureBitmap()?.height ?: 1)
            if (info is DoubleExposurePackInfo.DoubleExposureColor) {
                params.setColor(info.colorStr)
            } else {
                // The origin item sends an empty temp value.
                params.setTemp(if ("DoubleExposureOrigin" == info.uniqueId) "" else info.uniqueId)
            }
            params.setArtInfo(info)
            return params
        }
    }
}
