/*
 * Runs a batch background-removal editor that shows one task's cut-out result at a time on a
 * canvas, with previous and next arrows to page through the task list given by setTasks. The user
 * picks a background (a solid colour, a downloaded or imported picture, or the original), a crop
 * ratio and a contour, and each pick is copied onto every task. onOpened snapshots the first
 * task's settings before updateDisplay loads the current task's result through Glide.
 * applyTaskResult then puts that task's stored settings back into the ratio, colour, picture and
 * contour panels. tabLiveData decides which panel list is visible. Apply builds
 * BackgroundRemoverParams from the canvas or reports a cancel, and cancel writes the snapshot back
 * onto every task.
 */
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
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResImportTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResDeleteTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureCustomResDao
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
import com.tradplus.ads.BgRemoverTrackNames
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

    /**
     * Created in createContentView and null before it, so most calls go through safe calls;
     * buildParams and applyItem's colour branch dereference it directly.
     */
    private var canvasView: BgRemoverCanvasView? = null

    /**
     * Folder under the app's external pictures directory that holds downloaded backgrounds;
     * getCutoutItems checks it to mark an item installed, and each DoubleExposureDownloadTask gets
     * it as its target.
     */
    private lateinit var featureDir: File
    /**
     * Store of user-imported backgrounds: queried by getExtraResources and handed to the import
     * and delete tasks, so all three share one record of custom items.
     */
    private lateinit var customLoader: DoubleExposureCustomResDao
    private lateinit var customFileDir: File

    /**
     * Overlay above the canvas with the previous/next arrows, the index toast and the apply toast;
     * inflated in onCreateViews, and several methods use it with !!, so they must not run before
     * that.
     */
    private var pagerBinding: LayoutBatchBgRemovePagerBinding? = null
    private lateinit var classRatioAdapter: ClassRatioAdapter
    private var ratioRecycler: RecyclerView? = null

    private lateinit var categoryBinding: LayoutBgRemoveCategaryBinding

    /**
     * Shared list from setTasks. Every settings change writes into all of its elements, and while
     * it is null the pager, toast and copy helpers do nothing.
     */
    private var tasks: ArrayList<BgRemovalTask>? = null
    /**
     * setCurrentIndex keeps it inside the task list, and setTasks falls back to 0 when the given
     * task is absent.
     */
    private var currentIndex: Int = 0
    /**
     * Cancelled before each new index toast, so only the latest toast's 800 ms hide timer runs.
     */
    private var toastJob: Job? = null

    /**
     * Snapshot of the first task's settings from loadFirstTaskSettings. isTaskUnchanged compares
     * against it, and applyTaskSettings writes it back on cancel.
     */
    private var initialRatioInfo: CommonRatioInfo? = null
    private var initialExpandData: BaseArtInfo? = null
    private var initialContourItem: ContourItem? = null
    private var initialContourColor: Int? = null
    private var initialContourSize: Float? = null

    private lateinit var colorAdapter: BackgroundRemoverAdapter
    /**
     * True when the last pick came from the colour list; applyExpandToTasks reads the colour
     * adapter's selection in that case and the picture adapter's otherwise, and trackAction2 uses
     * it to pick the resource id.
     */
    private var colorMode = false
    /**
     * Last picture background put on the canvas. applyItem compares its size with the next picture
     * to decide whether the texture changed size; colours and the original entry set it to null.
     */
    var bgPreviewBitmap: Bitmap? = null

    /**
     * Filled lazily by getOriginInfo, so the same object heads both the colour list and the
     * picture list.
     */
    private var originInfo: DoubleExposurePackInfo.DoubleExposureOrigin? =
        null

    private val resourceAdapter = BackgroundRemoverAdapter()

    /**
     * Id of the resource whose download a tap started. onDownloadState auto-selects a finished
     * download only when it matches, and a successful selection clears it.
     */
    private var selectedUniqueId = ""

    /** The current task's result is on the canvas (set by applyTaskResult and canvas changes). */
    private var ready = false


    /**
     * Both the title and addDeleteGuide depend on this being BACKGROUND_REMOVER.
     */
    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_background_remover)
    }

    /**
     * Returns 1 when the selected ratio is pro, the selection has type 4, or the contour item on
     * the canvas is pro; otherwise it defers to the base class.
     */
    override fun getPersonType(): Int {
        if (classRatioAdapter.getSelectedRatioInfo().isPro > 0 || selectedInfo?.type == 4) {
            return 1
        }
        val item = categoryBinding.contourLayout.mCanvas?.mParams?.contourItem
        return if (item != null && item.isPro) {
            1
        } else {
            super.getPersonType()
        }
    }

    /**
     * A null list leaves resourceList untouched. Otherwise the list is rebuilt with the shared
     * original entry first, followed by the loaded items, and the first selection is tried once
     * the panel has data.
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
     * Branches on itemType: 3 opens the image picker, 4 restores the original background, an item
     * still downloading is ignored, an uninstalled item starts its download, and anything else is
     * applied. The method returns false only when the tapped item is already selected.
     */
    override fun onResourceSelected(i: BaseArtInfo): Boolean {
        // Any tap first leaves custom-item delete mode.
        cancelEditing()

        // Re-tapping the current selection only ends the loading state and changes nothing.
        if (isSelectedExpand(i)) {
            handleLoadResult(true)
            return false
        }

        val info = i as DoubleExposurePackInfo.DoubleExposureInfo

        // Type 3 is the add-custom entry. The picker's answer comes back in onActivityResult under
        // REQUEST_GALLERY, and the fast-click check keeps a double tap from opening two pickers.
        if (info.itemType == 3) {
            if (!FastClickUtils.isFastClick()) {
                val intent = ArtImagePickerActivity.genIntent(host.getSupportFragmentActivity())
                host.getSupportFragmentActivity().startActivityForResult(intent, REQUEST_GALLERY)
            }
            return true
        }

        // Type 4 is the original entry. The apply toast appears only if something was selected
        // before, so the very first selection shows no toast.
        if (info.itemType == 4) {
            if (selectedInfo != null) {
                showApplyToast()
            }
            handleLoadResult(true)
            trackResourceClick("${info.packID}", "original")
            // The lists, canvas, packId and preview bitmap are reset only when the base class
            // accepts the selection, but the choice is copied to the tasks either way.
            if (super.onResourceSelected(i)) {
                resourceAdapter.notifyDataSetChanged()
                colorAdapter.notifyDataSetChanged()
                canvasView?.setOriginShapeBackground()
                packId = -1L
                bgPreviewBitmap = null
            }
            applyExpandToTasks()
            return true
        }

        // A tap on an item that is still downloading is swallowed.
        if (info.isDownloadRes && info.isProgress) {
            return true
        }

        // An item that is not yet on disk starts downloading; it is selected later by
        // onDownloadState when the download completes.
        if (info.isDownloadRes && !info.isInstalled) {
            startDownloadRes(info)
            return true
        }

        if (super.onResourceSelected(i)) {
            // Cleared so that a download finishing later cannot take the selection away from this
            // item.
            selectedUniqueId = ""
            applyItem(info)

            // Colour entries (type 5) are tracked by their hex string and centred in the colour
            // list; pictures are tracked by icon path and centred in the picture list.
            if (info.itemType == 5) {
                trackResourceClick("${info.packID}", (info as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
                val position = colorAdapter.data.indexOf(i)
                if (position > -1) {
                    categoryBinding.recyclerColor.scrollToMid(categoryBinding.recyclerColor, position)
                }
            } else {
                trackResourceClick("${info.packID}", info.iconPath)
                val position = resourceAdapter.data.indexOf(i)
                if (position > -1) {
                    categoryBinding.recyclerResource.scrollToMid(categoryBinding.recyclerResource, position)
                }
            }

            // Both adapters are refreshed because the colour list and the picture list share the
            // original entry and its selection flag.
            resourceAdapter.notifyDataSetChanged()
            colorAdapter.notifyDataSetChanged()
            applyExpandToTasks()
            showApplyToast()
        }

        return true
    }

    /**
     * The adapter position is passed to the task and comes back as state.data, and onDownloadState
     * uses it to find the row. Progress is observed with this feature's lifecycle, and the task
     * runs on the shared thread pool.
     */
    private fun startDownloadRes(info: DoubleExposurePackInfo.DoubleExposureInfo) {
        val index = resourceAdapter.data.indexOf(info)
        selectedUniqueId = info.uniqueId
        val downloadTask = DoubleExposureDownloadTask(info, featureDir, index, mContext)
        downloadTask.getProgressLiveData().observe(this, Observer {
            onDownloadState(it!!)
        })
        downloadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Clearing the selected info makes the next selectItem pass isSameAsSelected, which needs a
     * non-null selection. A null bgPreviewBitmap makes the next image background count as a size
     * change.
     */
    private fun applyTaskResult(bitmap: Bitmap, task: BgRemovalTask) {
        selectedInfo = null
        bgPreviewBitmap = null
        // These flags tell the base class that a successful result is on screen before the tools
        // are reset and enabled.
        previewReady = true
        resultReceived = true
        resultSuccess = true
        getArtPanelView()?.resetTools()
        updatePersonMask(false)
        getArtPanelView()?.enableTools()
        navigationBar?.setBtnEnable(true)
        navigationBar?.setBtnVisible(true)
        // The raw result goes to the canvas first. When a personPainter exists, its mask bitmap
        // replaces it, and the mask's content bounds become the person rectangle before the target
        // matrix is reset.
        canvasView?.setTargetScale(1f)
        canvasView?.setTargetBitmap(bitmap)
        personPainter?.let {
            it.setPreView(bitmap)
            it.initBitmap(bitmap, bitmap, 1f)
            val maskBmp = it.createMaskBitmap(true, true)
            val rect = StickerCropUtils.getContentBounds(maskBmp)
            canvasView?.setTargetBitmap(maskBmp)
            canvasView?.setPersonRectF(rect)
            canvasView?.resetTargetMatrix()
        }
        // The task's ratio is selected only if the ratio adapter offers it; otherwise position 0
        // is selected.
        val ratioInfo = task.ratioInfo
        if (ratioInfo != null && classRatioAdapter.containsRatio(ratioInfo)) {
            classRatioAdapter.selectRatio(ratioInfo.ratio)
        } else {
            classRatioAdapter.selectRatioPosition(0)
        }
        // The colour list is searched first, then the picture list. If neither holds the task's
        // background, item 0 of the colour list is selected, which is the original entry because
        // fillColorList adds it first.
        val expand = task.expandData
        if (expand is DoubleExposurePackInfo.DoubleExposureInfo) {
            if (colorAdapter.containsInfo(expand)) {
                colorAdapter.selectInfo(expand)
            } else if (resourceAdapter.containsInfo(expand)) {
                resourceAdapter.selectInfo(expand)
            } else {
                colorAdapter.getItem(0)?.let { colorAdapter.selectInfo(it) }
            }
        } else {
            colorAdapter.getItem(0)?.let { colorAdapter.selectInfo(it) }
        }
        // When the task has a contour item, its selected flag is cleared before it is selected in
        // the panel, and size and colour are restored only if the task stored them. A task without
        // a contour item resets the contour panel.
        if (task.contourItem != null) {
            task.contourItem?.isSelected = false
            categoryBinding.contourLayout.selectContourItem(task.contourItem!!)
            task.contourSize?.let { categoryBinding.contourLayout.setBodySpace(it) }
            task.contourColor?.let { categoryBinding.contourLayout.selectColor(it) }
        } else {
            categoryBinding.contourLayout.resetSelection()
        }
        // ready must be set before tryInitialSelect, so the first selection only runs once a
        // task's result is on the canvas.
        ready = true
        tryInitialSelect()
    }

    /**
     * state.data is the adapter position given by startDownloadRes. State 1 updates progress, 2
     * shows a network error, and 3 means done; the row is redrawn for every state.
     */
    private fun onDownloadState(state: BaseData<Int>) {
        val position = state.data
        // An unknown position drops the event.
        val item = resourceAdapter.getItem(position) ?: return
        when (state.state) {
            1 -> item.progress = state.progress
            2 -> {
                dismissProgressDialog()
                ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception)
            }
        }
        resourceAdapter.notifyItemChanged(state.data)
        // A finished download is selected only if it is the one the user tapped and the edit
        // layout is not showing.
        if (state.state == 3 && TextUtils.equals(selectedUniqueId, item.uniqueId)) {
            dismissProgressDialog()
            val editLayout = editLayout
            if (editLayout != null && editLayout.visibility == View.VISIBLE) {
                return
            }
            onResourceSelected(item)
        }
    }

    /**
     * Only imported items (type 1 and custom) switch the picture list into delete mode; returning
     * true consumes the long press.
     */
    private fun onCustomItemLongPress(item: DoubleExposurePackInfo.DoubleExposureInfo?): Boolean {
        if (item != null && item.itemType == 1 && item.isCustom) {
            resourceAdapter.setDeleteMode(true)
            return true
        }
        return false
    }

    /**
     * The first selection waits for three things: resources loaded, a result on the canvas, and no
     * earlier first selection. firstSelect is cleared before selecting, so it runs only once.
     */
    private fun tryInitialSelect() {
        if (resourcesLoaded && ready && firstSelect) {
            firstSelect = false
            applyInitialSelection()
        }
    }

    /** The footer (navigation bar and resource panel) for a host that lays the panels out itself. */
    fun createFooterPanel(inflater: LayoutInflater): View = createFooterView(inflater)!!

    fun setPackId(packId: Long) {
        this.packId = packId
    }

    /**
     * Locks the content view while Glide loads the current task's result, or shows the loading
     * view when the content view is not an XFrameLayout.
     */
    private fun updateDisplay() {
        // A null task list or an index with no task leaves the canvas as it is.
        val task = tasks?.getOrNull(currentIndex) ?: return
        if (contentView is XFrameLayout) {
            (contentView as XFrameLayout).lock()
        } else {
            loadingView?.visibility = View.VISIBLE
        }
        // The callback keeps the task it was started for, so a load that finishes after paging
        // still applies that task's settings.
        Glide.with(getContext()).asBitmap().load(task.resultUri).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (contentView is XFrameLayout) {
                    (contentView as XFrameLayout).unlock()
                }
                // A failed load unlocks the view and calls handleLoadResult(true) without touching
                // the canvas.
                handleLoadResult(true)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                applyTaskResult(resource, task)
                if (contentView is XFrameLayout) {
                    (contentView as XFrameLayout).unlock()
                } else {
                    handleLoadResult(false)
                }
            }
        })
    }

    /**
     * Order matters: the folders and DAO come first, then the colour list is filled before
     * initCategoryView hands it to the colour adapter, then the canvas callbacks, the ratio panel,
     * the tab observer and the pager.
     */
    override fun onCreateViews() {
        super.onCreateViews()
        // Theme key handed to the base class for this feature.
        themeName = "background_remover"
        // Both directories are made before loadResources (started once the model is in), because
        // getCutoutItems and the download tasks read featureDir.
        featureDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), PluginType.BACKGROUND_REMOVER.downloadPackDir)
        // mkdir creates only the last folder level and its result is not checked.
        if (!featureDir.exists()) {
            featureDir.mkdir()
        }
        customFileDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "background_custom_resource")
        if (!customFileDir.exists()) {
            customFileDir.mkdir()
        }
        customLoader = DoubleExposureCustomResDao()

        // Inflates the colour, picture, ratio and contour panel and adds it to the art panel.
        categoryBinding = LayoutBgRemoveCategaryBinding.inflate(LayoutInflater.from(mContext))
        fillColorList()
        initCategoryView()
        getArtPanelView()?.addPanelView(categoryBinding.root, -1)
        personButton?.visibility = View.GONE

        // Long press enters delete mode for imported items, and the delete button on an item
        // removes it.
        resourceAdapter.setOnItemLongClickListener(::onResourceItemLongClick)
        resourceAdapter.setOnItemChildClickListener(::onResourceChildClick)
        // A canvas change marks the result ready, the end of a change re-enables the apply button,
        // and leaving edit mode ends delete mode.
        canvasView?.changeCallback = Runnable { onCanvasChanged() }
        canvasView?.changeEndCallback = Runnable { onChangeEnd() }
        canvasView?.exitEditCallback = Runnable { onExitEdit() }
        initRatioView()
        // The colours and pictures tabs choose the panel's resource list.
        tabLiveData.observe(this, Observer { tab ->
            if (tab == TAB_COLOR || tab == TAB_PICTURE) onResourceTypeChanged(tab == TAB_COLOR)
        })

        // The pager overlay fills the canvas layout, since -1 is MATCH_PARENT.
        pagerBinding = LayoutBatchBgRemovePagerBinding.inflate(LayoutInflater.from(getContext()))
        canvasLayout?.addView(pagerBinding!!.root, FrameLayout.LayoutParams(-1, -1))
        pagerBinding!!.ivPrevious.setOnClickListener(prevClickListener)
        pagerBinding!!.ivNext.setOnClickListener(nextClickListener)
        // The arrows are set once here and again whenever the index or the task list changes.
        updatePagerButtons()
    }

    /**
     * Swaps the art panel's list to colours or pictures and sends the tab's analytics event.
     */
    private fun onResourceTypeChanged(isColor: Boolean) {
        if (isColor) {
            getArtPanelView()?.setNewData(colorList)
            trackClickAction("colors")
        } else {
            getArtPanelView()?.setNewData(resourceList)
            trackClickAction("photos")
        }

        // If the selection is a picture that is still downloading, it is passed to the base
        // selection again at its current position in the picture list.
        val selected = selectedInfo
        if (selected is DoubleExposurePackInfo.DoubleExposureInfo && selected.isDownloadRes && selected.isProgress) {
            val position = resourceAdapter.data.indexOf(resourceAdapter.getSelectedItem())
            if (position >= 0) {
                val item = resourceAdapter.getItem(position)
                if (item != null) {
                    super.onResourceSelected(item)
                }
            }
        }
    }

    /**
     * The adapter and view arguments are unused; the row is looked up in the picture adapter by
     * position.
     */
    private fun onResourceItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        return onCustomItemLongPress(resourceAdapter.getItem(position))
    }

    /**
     * Only the delete button of a row removes the item; other child views are ignored.
     */
    private fun onResourceChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_art_delete) {
            deleteCustomItem(resourceAdapter.getItem(position), position)
        }
    }

    /**
     * Any change on the canvas counts as having a result on screen, which onApply requires.
     */
    private fun onCanvasChanged() {
        ready = true
    }

    private fun onChangeEnd() {
        navigationBar?.setBtnEnable(true)
    }

    private fun onExitEdit() {
        cancelEditing()
    }

    /**
     * Closing ends any contour edit without applying it and clears the canvas and selection.
     */
    override fun onClose() {
        if (categoryBinding.contourLayout.isColorSelectorShown()) {
            categoryBinding.contourLayout.hideColorSelectorIfShown(false)
        }
        // The contour colour selector is closed without applying before the base close, so its
        // pending choice is dropped.
        super.onClose()
        cancelEditing()
        canvasView?.clearBitmaps()
        canvasView?.invalidate()
        pagerBinding?.tvApplyToast?.visibility = View.GONE
        // Resets colour mode, the selected item's flag and the picture-size reference, so the next
        // opening starts without a selection.
        colorMode = false
        selectedInfo?.isSelected = false
        selectedInfo = null
        bgPreviewBitmap = null
    }

    /**
     * The navigation buttons stay hidden until applyTaskResult shows them for the first loaded
     * result.
     */
    override fun initViews() {
        super.initViews()
        navigationBar.setBtnVisible(false)
    }

    /** Every task already holds its cut-out result (shown by updateDisplay), so no cutout runs. */
    override fun isSessionProcessed(): Boolean = true

    /** There is no source picture to measure: the canvas shows the tasks' results. */
    override fun onPreviewSizeReady() {}

    /**
     * Settings are snapshotted before the first load, so the snapshot holds what task 0 had before
     * anything in this session changed it.
     */
    override fun onOpened() {
        super.onOpened()
        loadFirstTaskSettings()
        updateDisplay()
    }

    /**
     * Hides the person button and clears the painter. With true it also takes the person rectangle
     * from a fresh mask; the caller in this class passes false, which only redraws.
     */
    private fun updatePersonMask(z: Boolean) {
        personButton?.visibility = View.GONE
        personPainter?.reset()
        if (z) {
            val rect = StickerCropUtils.getContentBounds(personPainter?.createMaskBitmap(true, true))
            canvasView?.setPersonRectF(rect)
        }
        canvasView?.invalidate()
    }

    /**
     * A selection matches only when both uniqueId and packStr are equal; with no selection the
     * answer is false.
     */
    override fun isSelectedExpand(expandData: BaseArtInfo): Boolean {
        if (selectedInfo != null && TextUtils.equals(selectedInfo?.uniqueId, expandData.uniqueId) && TextUtils.equals(selectedInfo?.packStr, expandData.packStr)) {
            return true
        }
        return false
    }

    /**
     * Builds the add-custom entry (pro, custom, fixed id), puts it before the stored custom items
     * and ends the list with a divider.
     */
    override fun getExtraResources(): List<DoubleExposurePackInfo.DoubleExposureInfo> {
        val customInfo = DoubleExposurePackInfo.DoubleExposureAddCustom()
        customInfo.isPro = 1
        customInfo.isCustom = true
        customInfo.uniqueId = "DoubleExposureAddCustom"

        val list = customLoader.queryCustomRes(mContext)
        list.add(0, customInfo)
        list.add(DoubleExposurePackInfo.DoubleExposureDivider())
        return list
    }

    /**
     * Reads the cached background response; without one the list is empty. Each non-null picture
     * of each package becomes one item.
     */
    override fun getCutoutItems(): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {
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
                            // An asset bundled with the app is installed from the start and is not
                            // downloadable.
                            isBind = isBuiltinResource(img.id ?: "")
                            isBgRemove = true
                            isDownloadRes = !isBind
                            if (isBind) {
                                isInstalled = true
                            } else {
                                // A download counts as installed when its file exists at
                                // featureDir/packID/last path segment of the URL; for example, a
                                // URL ending in /bg/7.png is looked up as
                                // featureDir/<packID>/7.png.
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

    override fun getResourceRecyclerView(): RecyclerView {
        return categoryBinding.recyclerResource
    }

    override fun getResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {
        return resourceAdapter
    }

    /**
     * Ignores anything but imported items. The row is removed, delete mode ends when no custom
     * item is left, and a deleted selection falls back to the first selection. The stored record
     * is then deleted by an async task.
     */
    private fun deleteCustomItem(info: DoubleExposurePackInfo.DoubleExposureInfo?, index: Int) {
        if (info == null || info.itemType != 1 || !info.isCustom) {
            return
        }
        resourceAdapter.remove(index)
        // Taken after the removal, so it reports whether any imported item is still listed.
        val hadCustomItems = resourceAdapter.hasCustomItem()
        if (!resourceAdapter.hasCustomItem()) {
            cancelEditing()
        }
        if (selectedInfo != null && TextUtils.equals(info.uniqueId, selectedInfo?.uniqueId)) {
            applyInitialSelection()
        }
        if (hadCustomItems) {
            resourceAdapter.setDeleteMode(true)
        }
        CustomResDeleteTask(customLoader).execute(info)
    }

    /**
     * Ad entries go to onAdClicked; everything else is selected as a picture-list item, so colour
     * mode is turned off.
     */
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
     * Looks for the id inside the bundled asset file names by substring, so id 12 matches a file
     * named bg_12.png; an empty id or an unreadable asset folder gives false.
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
        // The contour item and the ratio are compared by identity, so picking an equal but
        // different object counts as a change.
        if (task.contourItem !== initialContourItem) return false
        val expand = task.expandData
        // A changed background still counts as unchanged only when no background was captured and
        // the task now holds the original entry (type 4).
        if (expand !== initialExpandData) {
            if (initialExpandData != null) return false
            if (!(expand is DoubleExposurePackInfo.DoubleExposureOrigin) || expand.itemType != 4) return false
        }
        val ratio = task.ratioInfo
        // A changed ratio still counts as unchanged only when no ratio was captured and the task
        // now holds CROP_ORIGINAL.
        if (ratio !== initialRatioInfo) {
            if (initialRatioInfo != null) return false
            if (ratio?.ratio != CommonRatioInfo.Ratio.CROP_ORIGINAL) return false
        }
        // Colour and size are compared by value, so two nulls count as equal.
        if (task.contourColor != initialContourColor) return false
        if (task.contourSize != initialContourSize) return false
        return true
    }

    /**
     * True only while the contour tab is open and its colour selector is showing; apply and cancel
     * then act on the selector instead.
     */
    private fun isContourEditing(): Boolean {
        return tabLiveData.value == TAB_CONTOUR && categoryBinding.contourLayout.isColorSelectorShown()
    }

    private fun showApplyToast() {
        pagerBinding?.tvApplyToast?.visibility = View.VISIBLE
    }

    /**
     * Shows the one-based position, for example "3/5" for index 2 of five tasks, and hides it
     * after 800 ms.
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
     * Looks for a colour whose id contains styleId, ignoring case. A hit is selected as a colour
     * and scrolled to; otherwise colour item 0, the original entry, is selected.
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
            // The index found in colorList is valid in the colour adapter because that adapter was
            // given colorList itself.
            selectArtInfo(colorAdapter.data[index], index, true)
        } else {
            colorAdapter.getItem(0)?.let { onResourceSelected(it) }
        }
    }

    /**
     * Dividers do not change colour mode, so a tap on one keeps the previous mode before the
     * selection runs.
     */
    private fun selectArtInfo(i: BaseArtInfo, position: Int, isColorField: Boolean) {
        if (i !is DoubleExposurePackInfo.DoubleExposureDivider && i !is DoubleFiltersPackInfo.DoubleFilterDivider && i !is DuoTonePackInfo.DuoToneInfoDivider) {
            colorMode = isColorField
        }

        onResourceSelected(i)

        // Scrolls the list the item came from.
        val resourceRecyclerView = if (isColorField) categoryBinding.recyclerColor else categoryBinding.recyclerResource
        scrollResourceTo(resourceRecyclerView, position)
    }

    /**
     * Runs after 100 ms and only while the feature is active. A visible row is centred at once;
     * otherwise the list jumps to it and centres it after the next layout. The listener removes
     * itself, so it fires only once.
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
     * Colours are drawn straight onto the canvas and clear the picture-size reference. Pictures
     * load through Glide from createImageUri(1, ...) and are applied when ready.
     */
    private fun applyItem(info: DoubleExposurePackInfo.DoubleExposureInfo) {
        if (info.itemType == 5) {
            if (editLayout?.visibility == View.VISIBLE) {
                editLayout?.visibility = View.GONE
            }
            canvasView!!.setColorString((info as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
            packId = info.packID
            bgPreviewBitmap = null
            handleLoadResult(true)
            // applyFeatureState and refreshSelected run here for colours; for pictures,
            // refreshSelected runs when the image is ready.
            applyFeatureState()
            getArtPanelView()?.refreshSelected()
        } else {
            Glide.with(mContext).asBitmap().load(info.createImageUri(1, PluginType.BACKGROUND_REMOVER.downloadPackDir)).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    handleLoadResult(true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (editLayout?.visibility == View.VISIBLE) {
                        editLayout?.visibility = View.GONE
                    }
                    // The second argument is true when no picture was shown before or its size
                    // differs; for example, a 1080×1920 picture after another 1080×1920 picture
                    // passes false.
                    canvasView?.setTextureBitmap(resource, bgPreviewBitmap?.let {
                        it.width != resource.width || it.height != resource.height
                    } ?: true)
                    packId = info.packID
                    bgPreviewBitmap = resource
                    handleLoadResult(true)
                    getArtPanelView()?.refreshSelected()
                }
            })
        }
    }


    /**
     * Pro entry with the fixed id DoubleExposureOrigin, which buildParams maps to an empty temp
     * value.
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

    /**
     * resourceList feeds the picture list; colorList feeds the colour list and starts with the
     * original entry.
     */
    private val resourceList = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
    private val colorList = mutableListOf<DoubleExposurePackInfo.DoubleExposureInfo>()
    /**
     * packId stays -1 until a colour or picture is applied, and the original entry sets it back to
     * -1.
     */
    private var firstSelect = true
    private var packId = -1L
    /**
     * 37 hex colours; with the original entry in front, the colour list holds 38 items, and each
     * colour's uniqueId is its hex string.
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

    /**
     * Appends to colorList, so it runs once, from onCreateViews.
     */
    private fun fillColorList() {
        colorList.add(getOriginInfo())
        for (color in colorHexes) {
            colorList.add(DoubleExposurePackInfo.DoubleExposureColor().apply {
                colorStr = color
                uniqueId = color
            })
        }
    }

    /**
     * Starts on the colour tab. It is observed twice: for panel visibility in initCategoryView and
     * for the list swap in onCreateViews.
     */
    private val tabLiveData = MutableLiveData(TAB_COLOR)

    private fun initCategoryView() {
        // The contour layout draws on the same canvas, and its params are what getPersonType and
        // buildBackgroundParams read.
        categoryBinding.contourLayout.mCanvas = canvasView

        colorAdapter = BackgroundRemoverAdapter()
        categoryBinding.recyclerColor.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryBinding.recyclerColor.adapter = colorAdapter
        categoryBinding.recyclerColor.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(SizeUtils.dp2px(4f)))
        // While the contour colour selector is open, the category bar, cancel button and pager
        // arrows are hidden; when it closes, the contour choice is copied to every task.
        categoryBinding.contourLayout.setShowColorViewCallBack {
            categoryBinding.scrollCategory.visibility = if (it) View.GONE else View.VISIBLE
            navigationBar.cancelButton.visibility = if (it) View.GONE else View.VISIBLE
            pagerBinding?.ivPrevious?.visibility = if (it) View.GONE else View.VISIBLE
            pagerBinding?.ivNext?.visibility = if (it) View.GONE else View.VISIBLE
            if (!it) {
                applyContourSettings()
            }
        }
        // Every contour change updates the feature state, but only when the pair's second value is
        // true is the choice copied to the tasks and the toast shown.
        categoryBinding.contourLayout.setSelectContourItemCallBack {
            applyFeatureState()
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
        categoryBinding.contourLayout.setHeights(134, 136)

        categoryBinding.recyclerResource.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryBinding.recyclerResource.adapter = resourceAdapter
        categoryBinding.recyclerResource.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(SizeUtils.dp2px(4f)))
        resourceAdapter.bindToRecyclerView(categoryBinding.recyclerResource)
        // The category panel is handed to the contour layout as its footer.
        categoryBinding.contourLayout.footerPanel = categoryBinding.root

        categoryBinding.layoutColor.setOnClickListener(::onColorTabClick)
        categoryBinding.layoutPicture.setOnClickListener(::onPictureTabClick)
        categoryBinding.layoutRatio.setOnClickListener(::onRatioTabClick)
        categoryBinding.layoutConture.setOnClickListener(::onContourTabClick)

        // Exactly one indicator, list and label is shown or selected per tab value.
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
        // The colour tab sends its own action constant, while the other tabs send "click".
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
        // Opening the contour tab also records the outline tool as recently used.
        RecentUseUtils.addUsedFun(ToolsItemType.outline)
        trackAction2("click")
    }

    /**
     * The scroll content is at least one screen wide, and the ratio list uses the
     * background-remover ratio set.
     */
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
     * Applies the tapped ratio to the canvas and copies it to every task. Without a view, the
     * scroll to the item and the apply toast are skipped.
     */
    private fun onRatioItemClick(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
        classRatioAdapter.setSelectedPosition(position)
        if (classRatioAdapter.itemCount > 0 && classRatioAdapter.getItem(position) != null) {
            val info = classRatioAdapter.getItem(position) ?: return
            val ratioEnum = info.ratio
            canvasView?.setRatio(ratioEnum.ratio)
            trackClickAction(info.ratio.name.lowercase())
        }

        if (v != null) {
            scrollRatioTo(position, v)
        }

        applyFeatureState()

        if (v != null) {
            showApplyToast()
        }
        applyRatioToTasks()
    }

    /**
     * The canvas ignores touches, and createContentView sets canvasView before onCreateViews uses
     * it.
     */
    override fun createContentView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.art_bg_remover_canvas, canvasLayout, false)
        canvasView = view.findViewById(R.id.art_bg_remover_canvas_view)
        canvasView!!.setTouchable(false)
        return view
    }

    override fun addDeleteGuide(list: MutableList<List<View>>) {
        // getFeatureType always returns BACKGROUND_REMOVER here, so the guide points at
        // picture-list position 1, and only when no styleId is given.
        val index = if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) 1 else 0
        val holder = categoryBinding.recyclerResource.findViewHolderForAdapterPosition(index)
        if (holder != null && styleId.isNullOrEmpty()) {
            TipsGuideController.getInstance().findTipsGuideView(host)?.setNeedShowCustomRes(true)
            val hl = mutableListOf<View>()
            hl.add(holder.itemView)
            list.add(hl)
        }
    }

    /**
     * Only a successful gallery result with a URI starts an import. State 0 shows progress,
     * content switches to the picture tab, inserts the item at position 2 and selects it, and
     * anything else shows a failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null) return
        val uri = data.data ?: return
        CustomResImportTask(customFileDir, customLoader).apply {
            getResultLiveData().observe(this@BatchBgRemoveFeature, Observer {
                if (it.isContent) {
                    dismissProgressDialog()
                    tabLiveData.value = TAB_PICTURE
                    resourceAdapter.addData(2, it.data!!)
                    onResourceSelected(it.data!!)
                } else if (it.state == 0) {
                    showProgressDialog()
                } else {
                    dismissProgressDialog()
                    ToastUtils2.showLongResource(R.string.art_custom_res_toast_fail)
                }
            })
        }.execute(uri)
    }

    /**
     * Without a result on screen, or without a selection to build params from, the snapshot is
     * written back and a cancel is reported. If the first task still holds its starting settings,
     * a cancel is reported too; otherwise the params are reported as applied.
     */
    override fun onApply() {
        super.onApply()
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
     * While the contour colour selector is open, the first apply only closes it and keeps its
     * choice.
     */
    override fun onApplyClick() {
        if (isContourEditing()) {
            categoryBinding.contourLayout.hideColorSelectorIfShown(true)
            return
        }
        onApply()
        trackAction2("apply")
    }

    /**
     * Leaves delete mode for imported items if it is on.
     */
    private fun cancelEditing() {
        if (resourceAdapter.isDeleteMode()) {
            resourceAdapter.setDeleteMode(false)
        }
    }

    /**
     * While the contour colour selector is open, cancel only closes it and drops its choice;
     * otherwise every task gets the snapshot back and the feature closes.
     */
    override fun onCancelClick() {
        if (isContourEditing()) {
            categoryBinding.contourLayout.hideColorSelectorIfShown(false)
            return
        }
        applyTaskSettings()
        host.closeFeature()
        trackAction2("cancel")
    }

    /**
     * button_position is set only for "click" actions. An imported picture is reported by its
     * uniqueID; otherwise, outside colour mode or when the selected picture has a classeId, it is
     * reported by classeId, with "0" as the fallback. The contour id falls back to "0".
     */
    fun trackAction2(actionValue: String) {
        val trackTabValue = when (tabLiveData.value) {
            TAB_COLOR -> BgRemoverTrackNames.Tab.color()
            TAB_PICTURE -> BgRemoverTrackNames.Tab.picture()
            TAB_RATIO -> BgRemoverTrackNames.Tab.ratio()
            TAB_CONTOUR -> BgRemoverTrackNames.Tab.contour()
            else -> BgRemoverTrackNames.Tab.picture()
        }

        var trackResId = ""
        if (resourceAdapter.getSelectedItem()?.isCustom == true) {
            trackResId = BgRemoverTrackNames.Tab.background() + "_" + (resourceAdapter.getSelectedItem()?.uniqueID ?: "0")
        } else if (!colorMode || (resourceAdapter.getSelectedItem()?.classeId?.isEmpty() == false)) {
            trackResId = BgRemoverTrackNames.Tab.background() + "_" + (resourceAdapter.getSelectedItem()?.classeId ?: "0")
        }

        var trackStrokeValue = BgRemoverTrackNames.Tab.contour()
        if (categoryBinding.contourLayout.selectedItemId?.isNotEmpty() == true) {
            trackStrokeValue = BgRemoverTrackNames.Tab.contour() + "_" + categoryBinding.contourLayout.selectedItemId
        } else {
            trackStrokeValue = BgRemoverTrackNames.Tab.contour() + "_" + "0"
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
     * The first and last ratios scroll by position. Others scroll by the item centre's distance
     * from mid-screen; on a 1080 px screen, an item at x=700 and 100 px wide moves 750 − 540 = 210
     * px.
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
     * With three tasks, index 0 enables only next and index 2 only previous; with no tasks, both
     * are disabled.
     */
    private fun updatePagerButtons() {
        pagerBinding!!.ivPrevious.isEnabled = currentIndex >= 1
        pagerBinding!!.ivNext.isEnabled = currentIndex < (tasks?.size ?: 0) - 1
    }

    /**
     * Out-of-range and unchanged indexes are ignored, so reaching either end does not reload.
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
     * A task missing from the list gives indexOf −1, which maxOf turns into 0.
     */
    fun setTasks(tasks: ArrayList<BgRemovalTask>, task: BgRemovalTask) {
        this.tasks = tasks
        currentIndex = maxOf(tasks.indexOf(task), 0)
        updatePagerButtons()
    }

    private val prevClickListener = View.OnClickListener { onPreviousClick(it) }
    private val nextClickListener = View.OnClickListener { onNextClick(it) }

    private fun onPreviousClick(v: View) {
        // Taps within 200 ms of the last one are dropped, which keeps quick double taps from
        // starting overlapping loads.
        if (FastClickUtils.isFastClick(200)) return
        setCurrentIndex(currentIndex - 1)
    }

    private fun onNextClick(v: View) {
        if (FastClickUtils.isFastClick(200)) return
        setCurrentIndex(currentIndex + 1)
    }


    /**
     * The contour item and size are written only when set, but the colour adapter's selected
     * colour is always written to every task.
     */
    private fun applyContourSettings() {
        categoryBinding.contourLayout.mContourAdapter.getSelectedItem()?.let { contour ->
            tasks?.forEach { it.contourItem = contour }
        }
        val color = categoryBinding.contourLayout.mColorAdapter.selectedColor
        tasks?.forEach { it.contourColor = color }
        categoryBinding.contourLayout.paramsBodySize?.let { size ->
            tasks?.forEach { it.contourSize = size }
        }
    }

    private fun applyRatioToTasks() {
        classRatioAdapter.getSelectedRatioInfo()?.let { ratio ->
            tasks?.forEach { it.ratioInfo = ratio }
        }
    }

    /**
     * Reads the colour list's selection in colour mode and the picture list's otherwise; with no
     * selection, the tasks keep their background.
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
     * Puts the ratio, background and contour item, color and size captured by
     * loadFirstTaskSettings back onto every task.
     */
    private fun applyTaskSettings() {
        tasks?.forEach { task ->
            task.ratioInfo = initialRatioInfo
            task.expandData = initialExpandData
            task.contourItem = initialContourItem
            task.contourColor = initialContourColor
            task.contourSize = initialContourSize
        }
    }

    /**
     * Returns null when the canvas, the person painter or a selection is missing; otherwise it
     * builds params with the contour params of the canvas shared with the contour layout.
     */
    private fun buildBackgroundParams(): BackgroundRemoverParams? {
        if (canvasView == null || personPainter == null || selectedInfo == null) return null
        val info = selectedInfo as DoubleExposurePackInfo.DoubleExposureInfo
        return buildParams(canvasView!!, personPainter, info, categoryBinding.contourLayout.mCanvas?.mParams)
    }

    /**
     * Nothing is captured when there are no tasks, so the snapshot fields keep their earlier
     * values.
     */
    private fun loadFirstTaskSettings() {
        val task = tasks?.getOrNull(0) ?: return
        initialRatioInfo = task.ratioInfo
        initialExpandData = task.expandData
        initialContourItem = task.contourItem
        initialContourColor = task.contourColor
        initialContourSize = task.contourSize
    }

    /**
     * The tab values match those stored in tabLiveData, and REQUEST_GALLERY is checked in
     * onActivityResult.
     */
    companion object {
        private const val TAB_COLOR = 0
        private const val TAB_PICTURE = 1
        private const val TAB_RATIO = 2
        private const val TAB_CONTOUR = 3
        private const val REQUEST_GALLERY = 2

        /**
         * Copies the painter's paths into MosaicPath entries and the canvas matrices into new
         * Matrix objects. The texture URI comes from createImageUri(2, ...), where the preview
         * used 1, and the png flag is read after the model is set.
         */
        fun buildParams(view: BgRemoverCanvasView, personPainter: PersonPainter?, info: DoubleExposurePackInfo.DoubleExposureInfo, contourParams: ContourParams?): BackgroundRemoverParams {
            val mosaicPathList = ArrayList<MosaicPath>()
            if (personPainter != null) {
                personPainter.pathList.forEach { path ->
                    mosaicPathList.add(MosaicPath(path))
                }
            }
            val uri = info.createImageUri(2, PluginType.BACKGROUND_REMOVER.downloadPackDir)
            val params = BackgroundRemoverParams()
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
            val modelInfo = view.createBackgroundParams(uri)
            params.setModel(modelInfo.getModel())
            params.setPng(params.isOriginModel)
            params.setTargetScale(1f)
            params.setTextureProportion(modelInfo.getTextureProportion())
            params.setTextureUri(uri)
            params.setTextureBitmap(view.getTextureBitmap())
            params.setPreviewTextureRectF(view.textureDrawClipRect)
            params.setPreviewTargetRectF(view.targetPositionDstRect)
            params.setTargetBgAreaRectF(view.targetBgAreaRect)
            params.setPersonPath(view.targetDstPath)
            params.setCropRect(view.cropRect)
            params.setCropRatio(view.getRatio())
            // Without a texture bitmap, the width and height fall back to 1.
            params.setPreTextureBitmapWidth(view.getTextureBitmap()?.width ?: 1)
            params.setPreTextureBitmapHeight(view.getTextureBitmap()?.height ?: 1)
            // A colour entry sends its hex string; any other entry sends its uniqueId as temp,
            // except the original entry, which sends an empty string.
            if (info is DoubleExposurePackInfo.DoubleExposureColor) {
                params.color = info.colorStr
            } else {
                params.temp = if ("DoubleExposureOrigin" == info.uniqueId) "" else info.uniqueId
            }
            params.setArtInfo(info)
            return params
        }
    }
}
