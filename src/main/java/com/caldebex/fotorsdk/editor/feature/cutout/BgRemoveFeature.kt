/*
 * Replaces the background behind a cut-out person with a plain colour, a bundled, downloaded or
 * user-imported picture, or the original, and adds ratio and contour tabs below the canvas. A
 * click reaches onResourceSelected, which may open the image picker, start a download or apply the
 * item. Applying goes through applyBackgroundItem, which sets a colour at once or loads a picture
 * through Glide into the canvas. refreshPreview then runs renderResult, whose ArtRenderTask result
 * lands in onCustomResourceChanged as previewResult, and onApply later hands that to the editor
 * callback. The lateinit fields are set in onCreateViews, so it must run before any tab, list or
 * render code, and tabSelected drives both the visible tab and the list shown in the art panel.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.album.ArtImagePickerActivity
import com.caldebex.fotorsdk.editor.art.ArtPanelView
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtRenderTask
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverAdapter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverSaveParams
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverFilter
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureCustomResDao
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResDeleteTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.CustomResImportTask
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureDownloadTask
import com.caldebex.fotorsdk.editor.databinding.LayoutBgRemoveCategaryBinding
import com.caldebex.fotorsdk.editor.feature.background.BackgroundCanvasView
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo
import com.caldebex.fotorsdk.entity.DuoTonePackInfo
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.jump.JumpHelper
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import com.tradplus.ads.BgRemoverTrackNames
import com.tradplus.ads.ob2
import com.tradplus.ads.xa2
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference

class BgRemoveFeature(session: EditorHost) :
    CutoutBaseFeature<DoubleExposurePackInfo.DoubleExposureInfo>(session) {
    /**
     * Inflated in onCreateViews; any use before that throws because the property is lateinit.
     */
    private lateinit var mBinding: LayoutBgRemoveCategaryBinding
    /**
     * Created in initCategoryView and given colorList itself as data, so an index into colorList
     * is also a position in this adapter; markEmptyAsBlank relies on that.
     */
    lateinit var mColorAdapter: BackgroundRemoverAdapter
    /**
     * Download target for picture resources (external pictures dir plus the plugin's pack dir);
     * getCutoutItems also checks it to decide whether an item counts as installed.
     */
    private lateinit var featureDir: File
    /**
     * Folder under the external pictures dir that receives images imported through the picker,
     * passed to CustomResImportTask.
     */
    private lateinit var customFileDir: File
    /**
     * Request code for the image picker; onActivityResult ignores results carrying any other code.
     */
    private val uploadRequestCode = 100
    /**
     * Adapter for the pictures tab; onResourcesLoaded gives it resourceList, and the download,
     * delete and guide code all look items up by their position in it.
     */
    private val resourceAdapter: BackgroundRemoverAdapter = BackgroundRemoverAdapter()
    /**
     * Set in onCreateViews; reads custom resources in getExtraResources and is handed to the
     * import and delete tasks.
     */
    private lateinit var customLoader: DoubleExposureCustomResDao
    /**
     * Found in createContentView; most calls use ?. but applyBackgroundItem's colour path uses !!,
     * so that path needs the content view to exist.
     */
    private var backgroundView: BgRemoverCanvasView? = null
    /** The picture of the chosen background resource; null for colors and the original. */
    var bgPreviewBitmap: Bitmap? = null
    /**
     * uniqueId of the item whose download started last; a finished download auto-selects its item
     * only while this still matches, and applying any other item clears it so a late download
     * cannot override the newer choice.
     */
    private var lastPackId: String = ""
    /**
     * The origin item at index 0 followed by the loaded items; rebuilt wholesale on every
     * onResourcesLoaded call.
     */
    private val resourceList: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
        ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
    /**
     * The origin item followed by one colour item per entry of colorStrings, so 1 + 37 = 38 items
     * after addColorItems.
     */
    private val colorList: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
        ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
    /**
     * Each string becomes both colorStr and uniqueId of a colour item, which is why
     * markEmptyAsBlank can match categoryId directly against these values.
     */
    private val colorStrings = mutableListOf<String>(
        "#F10203",
        "#017AF2",
        "#FFFFFF",
        "#E6E6E6",
        "#808080",
        "#505050",
        "#000000",
        "#164C1D",
        "#207930",
        "#2DA641",
        "#86C700",
        "#9FD6A8",
        "#10429B",
        "#1889FA",
        "#5587DF",
        "#58A9FA",
        "#97C8FC",
        "#170083",
        "#3819CB",
        "#573CD4",
        "#7964DA",
        "#BCAEFF",
        "#A30023",
        "#CF183E",
        "#D4298D",
        "#F3718D",
        "#EB9DCB",
        "#6B3106",
        "#AD4E09",
        "#ED6A0C",
        "#F1914E",
        "#F6BB90",
        "#726105",
        "#B69908",
        "#FAD10D",
        "#FBDE4E",
        "#FCEA8F"
    )
    /**
     * Tab index: 0 colours, 1 pictures, 2 ratio, 3 contour; it starts on pictures. Two observers
     * react to it: one in initCategoryView toggles views, one in onCreateViews swaps the panel
     * list.
     */
    private val tabSelected = MutableLiveData(1)

    /**
     * Created in initRatioViews; getPersonType and getSelectedRatioInfo read its selected item.
     */
    lateinit var classRatioAdapter: ClassRatioAdapter
    private var ratioRecyclerView: RecyclerView? = null

    private var customResDirty = false
    /** Set when the canvas changed: the next resume renders the preview again. */
    private var needRenderResult = false
    /** The last rendered result and its params. */
    private var previewResult: Pair<Bitmap, BackgroundRemoverParams>? = null
    /**
     * true when the last non-divider selection came from the colour list; trackTab uses it to send
     * an empty resource id.
     */
    private var isCustomRes = false
    /**
     * packID of the applied background, -1 after choosing the original.
     */
    var mediaPackId: Long = -1

    /**
     * Adapter position the experience guide points at; -1 until found, and once set it is not
     * searched again.
     */
    var optimalPosition = -1

    /**
     * Created once by getOriginInfo so the colour list, the resource list and selection checks all
     * share one instance.
     */
    private var originInfo: DoubleExposurePackInfo.DoubleExposureOrigin? = null

    /**
     * Set by selectDefaultTab; 0 makes selectLaunchResource choose from the colours by categoryId
     * instead of from the pictures by styleId.
     */
    private var tabType = 1

    /**
     * Dividers leave isCustomRes as it was. The scroll target list follows fromColor, and the
     * scroll is delayed so the adapters can redraw after the selection first.
     */
    fun setItemSelectedAt(
        expandData: BaseArtInfo,
        i: Int,
        fromColor: Boolean
    ) {
        if (!(expandData is DoubleExposurePackInfo.DoubleExposureDivider || expandData is DoubleFiltersPackInfo.DoubleFilterDivider || expandData is DuoTonePackInfo.DuoToneInfoDivider)) {
            this.isCustomRes = fromColor
        }
        this.onResourceSelected(expandData)

        val mColorRecyclerView: RecyclerView =
            if (fromColor) this.mBinding.recyclerColor else this.mBinding.recyclerResource
        this.scrollToPositionDelayed(mColorRecyclerView, i)
    }

    /**
     * Two items match only when both uniqueId and packStr are equal; TextUtils.equals treats two
     * nulls as equal, so items without a packStr match on uniqueId alone. Example: tapping the
     * selected "#FFFFFF" colour again returns true, and onResourceSelected then stops early.
     */
    override fun isSelectedExpand(expandData: BaseArtInfo): Boolean {
        if (selectedInfo != null) {
            if (TextUtils.equals(selectedInfo?.uniqueId, expandData.uniqueId)) {
                if (TextUtils.equals(selectedInfo?.packStr, expandData.packStr)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * categoryId (the launch category, a color name here) is matched case-insensitively against color uniqueIds, which are the
     * color strings themselves or "DoubleExposureOrigin". The index found in colorList is used on
     * the color adapter's data. This relies on both holding the same order, since the adapter is
     * given colorList. With no match, the first color item, the original, is selected.
     */
    private fun markEmptyAsBlank() {
        if (categoryId.isNullOrEmpty()) {
            return
        }
        var position = -1
        for (i in this.colorList.indices) {
            val id = this.colorList[i].uniqueId
            if (id.equals(categoryId!!, ignoreCase = true)) {
                position = i
                break
            }
        }
        if (position > -1) {
            val info1 = this.mColorAdapter.data[position] as BaseArtInfo
            this.setItemSelectedAt(info1, position, true)
            return
        }
        val info = this.mColorAdapter.getItem(0)
        if (null != info) {
            this.onResourceSelected(info)
        }
    }

    fun isShowCompare(): Boolean {
        return false
    }

    fun isSupportExperience(): Boolean {
        return true
    }

    /**
     * Any of three pro checks returns 1 at once: a pro ratio, a selected item whose type field is
     * 4, or a pro contour item on the canvas; only when all fail does the base decide.
     */
    override fun getPersonType(): Int {
        if (this.classRatioAdapter.getSelectedItem().isPro > 0) {
            return 1
        }
        val contour = selectedInfo
        if (contour != null && contour.type == 4) {
            return 1
        }
        val contourItem = this.mBinding.contourLayout.mCanvas?.mParams?.contourItem
        if (contourItem != null && contourItem.isPro) {
            return 1
        }
        return super.getPersonType()
    }

    /**
     * Inflating with canvasLayout as parent but attachToRoot false gives the view that parent's
     * layout params without adding it; the caller must attach the returned view.
     */
    override fun createContentView(): View {
        val view: View =
            LayoutInflater.from(this.mContext).inflate(R.layout.art_bg_remover_canvas, canvasLayout, false)
        this.backgroundView = view.findViewById(R.id.art_bg_remover_canvas_view)
        return view
    }

    override fun onResourcesLoaded(
        aBoolean: Boolean?,
        doubleExposurePackInfos: List<DoubleExposurePackInfo.DoubleExposureInfo>?
    ) {
        LogUtils.d("BgRemoveFeature loadResourceFinished")
        // A null list skips everything below and leaves resourceList and the adapter as they were.
        super.onResourcesLoaded(aBoolean, doubleExposurePackInfos)
        doubleExposurePackInfos?.let {
            val mList: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
                ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
            // The origin goes first, so picture position 0 is always the original background.
            mList.add(this.getOriginInfo())
            mList.addAll(it)
            this.resourceList.clear()
            this.resourceList.addAll(mList)
            resourceAdapter.setNewData(this.resourceList)
            // Launch selection needs both the cutout result and the resources; whichever of
            // onResultApplied and this method runs last makes the call.
            if (resultReceived && mList.isNotEmpty()) {
                this.selectLaunchResource()
            }
            if (isExperience) {
                // 体验模式下定位体验资源的位置
                for ((index, item) in resourceAdapter.data.withIndex()) {
                    // The optimalPosition < 0 check keeps only the first item with packID 2420L,
                    // so at most one delayed scroll is queued.
                    if (item.packID == 2420L && this.optimalPosition < 0) {
                        this.optimalPosition = index
                        scrollToPositionDelayed(this.mBinding.recyclerResource, this.optimalPosition)
                    }
                }
            }
        }
    }

    /**
     * Returns false only when the item is already selected; every other path returns true,
     * including ones that only open the picker, ignore a running download or start one.
     */
    override fun onResourceSelected(expandData: BaseArtInfo): Boolean {
        this.cancelDeleteMode()
        // Tapping the selected item again only re-enables the actions and leaves the canvas as it
        // is.
        if (this.isSelectedExpand(expandData)
        ) {
            this.setActionEnabled(true)
            return false
        }
        val mData: DoubleExposurePackInfo.DoubleExposureInfo =
            expandData as DoubleExposurePackInfo.DoubleExposureInfo
        // itemType 3 opens the image picker instead of selecting; FastClickUtils.safeClick drops
        // rapid repeat taps so the picker is not opened twice, and the import result comes back in
        // onActivityResult.
        if (mData.itemType == 3) {
            if (!FastClickUtils.safeClick()
            ) {
                return true
            }
            val intent: Intent = ArtImagePickerActivity.genIntent(this.host.supportFragmentActivity)
            this.host.supportFragmentActivity.startActivityForResult(
                intent,
                this.uploadRequestCode
            )
            return true
        }
        // itemType 4 goes down the origin path: the canvas returns to the original shape
        // background, mediaPackId becomes -1 and no preview picture is kept.
        if (mData.itemType == 4) {
            this.setActionEnabled(true)
            this.trackResourceClick("" + mData.packID, "original")
            // super.onResourceSelected reports whether the selection actually changed; the reset
            // and re-render run only then.
            if (super.onResourceSelected(expandData)
            ) {
                // 切换了资源
                resourceAdapter.notifyDataSetChanged()
                mColorAdapter.notifyDataSetChanged()
                this.backgroundView?.setOriginShapeBackground()
                mediaPackId = -1
                bgPreviewBitmap = null
                refreshPreview()
            }
            return true
        }

        // A download item still in progress is ignored; one not yet installed starts its download
        // and is selected later by onDownloadStateChanged.
        val isDownloadRes = mData.isDownloadRes
        if (isDownloadRes && mData.isProgress) {
            return true
        }
        if (isDownloadRes && !mData.isInstalled) {
            startDownloadRes(mData)
            return true
        }

        // 非下载资源，或者已经下载成功的资源直接使用
        if (super.onResourceSelected(expandData)) {
            this.lastPackId = ""
            applyBackgroundItem(mData)

            // itemType 5 is cast to DoubleExposureColor, tracked by its colour string and centred
            // in the colour list; other items are tracked by icon path and centred in the pictures
            // list.
            if (mData.itemType == 5) {
                this.trackResourceClick("" + mData.packID, (expandData as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
                val index: Int = this.mColorAdapter.data.indexOf(expandData)
                if (index > -1) {
                    mBinding.recyclerColor.scrollToMid(
                        mBinding.recyclerColor,
                        index
                    )
                }
            } else {
                this.trackResourceClick("" + mData.packID, mData.iconPath)
                val index: Int = resourceAdapter.data.indexOf(expandData)
                if (index > -1) {
                    mBinding.recyclerResource.scrollToMid(
                        mBinding.recyclerResource,
                        index
                    )
                }
            }
            // Both adapters redraw because the old selection may sit in the other list.
            resourceAdapter.notifyDataSetChanged()
            mColorAdapter.notifyDataSetChanged()
        }
        return true
    }

    /**
     * The colour branch finishes synchronously and renders the preview at once; the picture branch
     * finishes later in a Glide callback, which may run after the user has moved on to another
     * item.
     */
    private fun applyBackgroundItem(mData: DoubleExposurePackInfo.DoubleExposureInfo) {
        if (mData.itemType == 5) {
            // A colour needs no loading, so any loading view still shown is hidden first.
            if (isLoadingShown()) {
                loadingView?.visibility = View.GONE
            }
            backgroundView!!.setColorString((mData as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
            mediaPackId = mData.packID
            bgPreviewBitmap = null
            this.setActionEnabled(true)
            refreshPreview()
            applyFeatureState()
        } else {
            // Loads the full picture (createImageUri variant 1, the same one buildSaveParams uses)
            // as a Bitmap into a CustomTarget so the canvas gets the pixels directly.
            Glide.with(this.mContext)
                .asBitmap()
                .load(
                    mData.createImageUri(
                        1,
                        PluginType.BACKGROUND_REMOVER.downloadPackDir
                    )
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        this@BgRemoveFeature.setActionEnabled(true)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (isLoadingShown()) {
                            loadingView?.visibility = View.GONE
                        }
                        this@BgRemoveFeature.setActionEnabled(true)
                        ToastUtils.showShort(R.string.art_custom_res_toast_fail)
                        // Identity check: the origin is selected as a fallback only if the failed
                        // item is still the current selection, so a later choice is not
                        // overwritten.
                        if (selectedInfo === mData) {
                            this@BgRemoveFeature.onResourceSelected(getOriginInfo())
                        }
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (isLoadingShown()) {
                            loadingView?.setVisibility(View.GONE)
                        }
                        backgroundView?.let {
                            // The second argument is true when there was no previous picture or
                            // its size differs. Example: previous 1080x1920, new 1080x1920 gives
                            // false; new 1200x1200 gives true.
                            val needR: Boolean = null == bgPreviewBitmap ||
                                    bgPreviewBitmap!!.width != resource.width ||
                                    bgPreviewBitmap!!.height != resource.height
                            it.setTextureBitmap(resource, needR)
                        }
                        this@BgRemoveFeature.mediaPackId = mData.packID
                        this@BgRemoveFeature.bgPreviewBitmap = resource
                        this@BgRemoveFeature.setActionEnabled(true)
                        getArtPanelView()?.refreshSelected()
                        applyFeatureState()
                    }
                })
        }
    }

    /**
     * Lazy creation keeps one shared instance; its uniqueId "DoubleExposureOrigin" is the value
     * onCustomResourceChanged checks to write an empty temp.
     */
    private fun getOriginInfo(): DoubleExposurePackInfo.DoubleExposureOrigin {
        if (originInfo == null) {
            originInfo = DoubleExposurePackInfo.DoubleExposureOrigin()
            originInfo!!.isPro = 1
            originInfo!!.uniqueId = "DoubleExposureOrigin"
        }
        return originInfo!!
    }

    /**
     * The adapter index is given to the task and comes back as BaseData.data, which
     * onDownloadStateChanged uses to find the item again.
     */
    private fun startDownloadRes(mData: DoubleExposurePackInfo.DoubleExposureInfo) {
        val index: Int = resourceAdapter.data.indexOf(mData)
        this.lastPackId = mData.uniqueId
        val downloadTask = DoubleExposureDownloadTask(
            mData,
            this.featureDir, index, this.mContext
        )
        // The observer is bound to this lifecycle owner, so LiveData stops delivering progress
        // once it is destroyed.
        downloadTask.getProgressLiveData().observe(this) { data -> this.onDownloadStateChanged(data) }
        downloadTask.executeOnExecutor(
            FotorAsyncTask.THREAD_POOL_EXECUTOR,
            *arrayOfNulls<Void>(0)
        )
    }

    /**
     * Items are found by the adapter index carried in data.data; an index with no item ends the
     * call.
     */
    private fun onDownloadStateChanged(data: BaseData<Int>) {
        val tmpData: DoubleExposurePackInfo.DoubleExposureInfo? =
            resourceAdapter.getItem(data.data)
        if (null == tmpData) return

        // State 1 stores the progress and state 2 ends the wait with a network error toast; every
        // state then redraws the row, so state 3 also shows the finished row before any
        // auto-selection.
        if (data.state == 1) {
            tmpData.progress = data.progress
        } else if (data.state == 2) {
            dismissProgressDialog()
            this.setActionEnabled(true)
            ToastUtils.showShort(R.string.fotor_dialog_alert_message_network_exception)
        }
        resourceAdapter.notifyItemChanged(data.data)
        // State 3 selects the item only if it is still the most recent download request.
        if (data.state == 3) {
            if (TextUtils.equals(
                    this.lastPackId,
                    tmpData.uniqueId
                )
            ) {
                dismissProgressDialog()
                val loadingView = loadingView
                // While the loading view is visible the finished item is not applied; it stays
                // installed for a later tap.
                if (null != loadingView && loadingView.visibility == View.VISIBLE) {
                    return
                }
                this.onResourceSelected(tmpData)
            }
        }
    }

    /**
     * Render callback for refreshPreview and onFeatureResume. A null bitmap or missing canvas only
     * dismisses the dialog and keeps the previous previewResult.
     */
    private fun onCustomResourceChanged(bitmap: Bitmap?) {
        dismissProgressDialog()
        if (bitmap != null && this.backgroundView != null) {
            // The params are rebuilt from the canvas as it is when the render returns, not when it
            // started.
            val params: BackgroundRemoverParams = buildParams(this.backgroundView!!)
            if (selectedInfo is DoubleExposurePackInfo.DoubleExposureColor) {
                params.color = (selectedInfo as DoubleExposurePackInfo.DoubleExposureColor).colorStr
            } else {
                // Pictures store their uniqueId in temp; the original stores an empty string.
                params.temp =
                    if ("DoubleExposureOrigin" == (selectedInfo as DoubleExposurePackInfo.DoubleExposureInfo).uniqueId)
                        ""
                    else
                        (selectedInfo as DoubleExposurePackInfo.DoubleExposureInfo).uniqueId
            }
            // The latest render is what apply hands to the editor.
            previewResult = bitmap to params
            callback?.onFeatureUpdated(this)
        }
    }

    /**
     * Only custom pictures (itemType 1 with isCustom) can be removed; other items and null do
     * nothing.
     */
    fun removeCustomItem(
        mData: DoubleExposurePackInfo.DoubleExposureInfo?,
        position: Int
    ) {
        if (mData != null && mData.itemType == 1 && mData.isCustom) {
            resourceAdapter.remove(position)
            val selected = resourceAdapter.hasCustomItem()
            if (!resourceAdapter.hasCustomItem()) {
                this.cancelDeleteMode()
            }

            // 选中的自定义资源删除了
            if (selectedInfo != null && TextUtils.equals(
                    mData.uniqueId,
                    selectedInfo?.uniqueId
                )
            ) {
                // Re-selecting goes through onResourceSelected, which leaves delete mode, so
                // delete mode is switched back on below when custom items remain.
                this.selectLaunchResource()
            }
            if (selected) {
                resourceAdapter.setDeleteMode(true)
            }
            // The stored copy is removed asynchronously after the adapter row is already gone.
            CustomResDeleteTask(customLoader).execute(mData)
        }
    }

    private fun isMattingAiBackground(target: String): Boolean {
        val uri = Uri.parse(target)
        val theme = uri.getQueryParameter("theme")
        return "mattingFunction" == uri.host && "ai_background" == theme
    }

    /**
     * Finds the first itemType 1 row whose view is currently bound, since getViewByPosition
     * returns null for rows not on screen; 0 when none qualifies.
     */
    private fun findCustomItemPosition(): Int {
        var position = 0
        for ((index, item) in resourceAdapter.data.withIndex()) {
            if (item.itemType == 1 && resourceAdapter.getViewByPosition(index, R.id.item_art_fl) != null) {
                position = index
                break
            }
        }
        return position
    }

    /**
     * With tabType 0 the colour matching of markEmptyAsBlank is used; otherwise styleId picks a
     * picture, and with no styleId the first picture row is selected.
     */
    private fun selectLaunchResource() {
        if (this.tabType == 0) {
            this.markEmptyAsBlank()
        } else {
            val sequence = styleId
            if (!sequence.isNullOrEmpty()) {
                var item: DoubleExposurePackInfo.DoubleExposureInfo? = null
                for (info in resourceAdapter.data) {
                    try {
                        // Each item is tried on packStr first and then classeId, both against the
                        // trimmed styleId, so " 12 " matches an item whose packStr is "12".
                        if (info.packStr == styleId!!
                                .trim().toString()
                        ) {
                            item = info
                            break
                        }
                        if (info.classeId == styleId!!.trim()
                                .toString()
                        ) {
                            item = info
                            break
                        }
                    } catch (_: Exception) {
                        resourceAdapter.getItem(0)?.let {
                            this.onResourceSelected(
                                it
                            )
                        }
                        mColorAdapter.getItem(0)?.let { this.onResourceSelected(it) }
                    }
                }
                if (item != null) {
                    // A matched item that still has to download disables the actions and shows the
                    // progress dialog; onDownloadStateChanged dismisses the dialog when the
                    // download ends or fails.
                    this.customResDirty = true
                    if (item.isDownloadRes && !item.isInstalled) {
                        setActionEnabled(false)
                        showProgressDialog()
                    }
                    val index = resourceAdapter.data.indexOf(item)
                    this.onResourceSelected(item)
                    if (index > -1) {
                        this.getArtPanelView()?.selectPosition(index)
                    }
                }
                // Cleared after one use, so later calls, such as after deleting the selected
                // custom item, fall back to the first picture row.
                styleId = ""
            } else {
                resourceAdapter.getItem(0)?.let { this.onResourceSelected(it) }
            }
        }
    }

    /**
     * Ad rows never become the selection; the click goes only to handleAdClick.
     */
    fun onResourceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mData = adapter.data[position] as BaseArtInfo
        if (mData is DoubleExposurePackInfo.DoubleExposureAd) {
            this.handleAdClick(mData)
            return
        }
        setItemSelectedAt(mData, position, false)
    }

    private fun onColorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mData = adapter.data[position] as BaseArtInfo
        setItemSelectedAt(mData, position, true)
    }

    /**
     * Runs when the cutout arrives: the person bitmap and its content bounds go to the canvas, the
     * launch resource is applied if resources are already loaded, and the next resume renders the
     * preview.
     */
    override fun onResultApplied(result: ArtLayer) {
        super.onResultApplied(result)

        (this.backgroundView as? BackgroundCanvasView)?.setTargetScale(1.0f)
        val personPainter = personPainter

        personPainter?.let {
            // In experience mode the demo result bitmap is used as it is; otherwise the person
            // bitmap comes from the painter.
            val bitmap = if (isExperience) {
                result.bitmap
            } else {
                it.getPersonBitmap(true, true)
            }
            val personRectF = StickerCropUtils.getContentBounds(bitmap)
            this.backgroundView?.setTargetBitmap(bitmap!!)
            this.backgroundView?.setPersonRectF(personRectF!!)
            this.backgroundView?.resetTargetMatrix()
        }
        if (resourcesLoaded) {
            selectLaunchResource()
        }
        if (classRatioAdapter.getSelectedItem() != null) {
            trackClickAction(
                classRatioAdapter.getSelectedItem().ratio.name.lowercase()
            )
        }
        this.needRenderResult = true
    }

    /**
     * Returns without invoking the callback when there is no canvas or the selection is not a
     * DoubleExposureInfo, including when nothing is selected.
     */
    fun renderResult(callback: ArtRenderTask.ArtActionCallback?) {
        val zoomImageView: BgRemoverCanvasView? = this.backgroundView
        if (zoomImageView == null) {
            return
        }
        if (selectedInfo !is DoubleExposurePackInfo.DoubleExposureInfo) {
            return
        }

        // Rendering uses the save params, built on the full-size image variant, and runs the
        // filter on mSourceBitmap asynchronously.
        val params: BackgroundRemoverSaveParams = this.buildSaveParams(zoomImageView)
        ArtRenderTask(
            this.mSourceBitmap,
            BackgroundRemoverFilter(params, mContext),
            callback
        ).execute()
    }

    /**
     * Captures the canvas state for a preview result. new Matrix(...) copies the canvas matrices,
     * so later gestures do not change captured params; keep the fields in step with
     * buildSaveParams.
     */
    private fun buildParams(zoomImageView: BgRemoverCanvasView): BackgroundRemoverParams {
        val inputInfo: DoubleExposurePackInfo.DoubleExposureInfo =
            selectedInfo as DoubleExposurePackInfo.DoubleExposureInfo

        val pathList: MutableList<MosaicPath> = ArrayList<MosaicPath>()
        val mosaicPainter: MosaicPainter? = personPainter
        if (null != mosaicPainter) {
            // Each path of the person painter is wrapped in a new MosaicPath for the params.
            for (info in mosaicPainter.pathList) {
                pathList.add(MosaicPath(info))
            }
        }

        val params = BackgroundRemoverParams()
        params.setTargetMatrix(Matrix(zoomImageView.targetMatrix))
        params.setBgTargetMatrix(Matrix(zoomImageView.bgDrawMatrix))
        params.setCropSelect(false)
        params.setPreviewBitmapWidth(zoomImageView.previewBitmapWidth)
        params.setPreviewBitmapHeight(zoomImageView.previewBitmapHeight)
        params.setPreviewCanvasWidth(zoomImageView.canvasWidth)
        params.setPreviewCanvasHeight(zoomImageView.canvasHeight)
        params.setContourParams(this.mBinding.contourLayout.mCanvas?.mParams)
        val personPainter: PersonPainter? = personPainter
        if (personPainter != null) {
            params.setPersonMaskBitmap(personPainter.personMaskBitmap)
            params.setPersonMaskScale(personPainter.personPathScale)
        }

        params.setPathList(pathList)
        // Uses createImageUri variant 2, while buildSaveParams and the Glide load use variant 1.
        val resourceUri1: Uri = inputInfo.createImageUri(
            2,
            PluginType.BACKGROUND_REMOVER.downloadPackDir
        )
        val adjustParam = zoomImageView.createBackgroundParams(resourceUri1)

        params.setModel(adjustParam.getModel())
        // Reads the model set just above, so this line must stay after setModel.
        params.setPng(params.isOriginModel)
        params.setTargetScale(1f)
        params.setTextureProportion(adjustParam.getTextureProportion())
        params.setTextureUri(resourceUri1)
        params.setTextureBitmap(zoomImageView.textureBitmap)
        params.setPreviewTextureRectF(zoomImageView.textureDrawClipRect)
        params.setPreviewTargetRectF(zoomImageView.targetPositionDstRect)
        params.setTargetBgAreaRectF(zoomImageView.targetBgAreaRect)
        params.setPersonPath(zoomImageView.targetDstPath)
        params.setCropRect(zoomImageView.cropRect)
        params.setCropRatio(zoomImageView.getRatio())
        // Falls back to 1 when the canvas has no texture bitmap.
        params.setPreTextureBitmapWidth(zoomImageView.textureBitmap?.width ?: 1)
        params.setPreTextureBitmapHeight(zoomImageView.textureBitmap?.height ?: 1)

        return params
    }

    /**
     * Same canvas snapshot as buildParams but as save params, with image variant 1 and no setPng
     * call; a field added to one builder has to be added to the other.
     */
    private fun buildSaveParams(
        zoomImageView: BgRemoverCanvasView
    ): BackgroundRemoverSaveParams {
        val inputInfo: DoubleExposurePackInfo.DoubleExposureInfo =
            selectedInfo as DoubleExposurePackInfo.DoubleExposureInfo

        val pathList: MutableList<MosaicPath> = ArrayList<MosaicPath>()
        val mosaicPainter: MosaicPainter? = personPainter
        if (null != mosaicPainter) {
            for (info in mosaicPainter.pathList) {
                pathList.add(MosaicPath(info))
            }
        }

        val params = BackgroundRemoverSaveParams()
        params.setTargetMatrix(Matrix(zoomImageView.targetMatrix))
        params.setBgTargetMatrix(Matrix(zoomImageView.bgDrawMatrix))
        params.setCropSelect(false)
        params.setPreviewBitmapWidth(zoomImageView.previewBitmapWidth)
        params.setPreviewBitmapHeight(zoomImageView.previewBitmapHeight)
        params.setPreviewCanvasWidth(zoomImageView.canvasWidth)
        params.setPreviewCanvasHeight(zoomImageView.canvasHeight)
        params.setContourParams(this.mBinding.contourLayout.mCanvas?.mParams)
        val personPainter: PersonPainter? = personPainter
        if (personPainter != null) {
            params.setPersonMaskBitmap(personPainter.personMaskBitmap)
            params.setPersonMaskScale(personPainter.personPathScale)
        }

        params.setPathList(pathList)
        val resourceUri1: Uri = inputInfo.createImageUri(
            1,
            PluginType.BACKGROUND_REMOVER.downloadPackDir
        )
        val adjustParam = zoomImageView.createBackgroundParams(resourceUri1)

        params.setModel(adjustParam.getModel())
        params.setTargetScale(1f)
        params.setTextureProportion(adjustParam.getTextureProportion())
        params.setTextureUri(resourceUri1)
        params.setTextureBitmap(zoomImageView.textureBitmap)
        params.setPreviewTextureRectF(zoomImageView.textureDrawClipRect)
        params.setPreviewTargetRectF(zoomImageView.targetPositionDstRect)
        params.setTargetBgAreaRectF(zoomImageView.targetBgAreaRect)
        params.setPersonPath(zoomImageView.targetDstPath)
        params.setCropRect(zoomImageView.cropRect)
        params.setCropRatio(zoomImageView.getRatio())
        params.setPreTextureBitmapWidth(zoomImageView.textureBitmap?.width ?: 1)
        params.setPreTextureBitmapHeight(zoomImageView.textureBitmap?.height ?: 1)

        return params
    }

    /**
     * While the contour colour selector is open, cancel only closes it (passing false) and the
     * feature stays open.
     */
    override fun onCancelClick() {
        if (isContourEditing()) {
            exitContourEdit(false)
            return
        }
        super.onCancelClick()
        trackTab("cancel")
    }

    /**
     * While the contour colour selector is open, apply only closes it (passing true) and the
     * feature stays open.
     */
    override fun onApplyClick() {
        if (isContourEditing()) {
            exitContourEdit(true)
            return
        }
        super.onApplyClick()
        trackTab("apply")
    }

    /**
     * Sends one click_up event for the page; button_position is filled only for "click" actions
     * and follows tabSelected, with unknown values treated as pictures.
     */
    fun trackTab(actionType: String) {
        val value = tabSelected.value
        val buttonPosition = when (value) {
            0 -> BgRemoverTrackNames.Tab.color()
            1 -> BgRemoverTrackNames.Tab.picture()
            2 -> BgRemoverTrackNames.Tab.ratio()
            3 -> BgRemoverTrackNames.Tab.contour()
            else -> BgRemoverTrackNames.Tab.picture()
        }
        val selected = resourceAdapter.getSelectedItem()
        // Custom pictures report the background name plus the item's uniqueID; a colour or other
        // custom choice without classeId reports an empty id; everything else reports the
        // background name plus classeId, or "0" when nothing is selected.
        val resourceId = if (selected != null && selected.isCustom) {
            BgRemoverTrackNames.Tab.background() + "_" + (resourceAdapter.getSelectedItem()?.uniqueID ?: "0").toString()
        } else if (isCustomRes && resourceAdapter.getSelectedItem()?.classeId.isNullOrEmpty()) {
            ""
        } else {
            BgRemoverTrackNames.Tab.background() + "_" + (resourceAdapter.getSelectedItem()?.classeId ?: "0")
        }
        val selectedItemId = mBinding.contourLayout.selectedItemId
        // An empty selected contour id is reported as "0".
        val contourId = BgRemoverTrackNames.Tab.contour() + "_" + (if (selectedItemId.length != 0) selectedItemId else "0")
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$cutout_project_page_bg_remover",
            mapOf(
                "action_type" to actionType,
                "button_position" to (if (actionType != "click") "" else buttonPosition),
                "resource_id" to resourceId,
                "resource_id_type" to contourId,
                "location" to "bg_remover"
            )
        )
    }

    /**
     * Wires the colour list, the pictures list, the contour panel and the four tab buttons; tab
     * buttons set tabSelected before tracking so trackTab reads the new tab.
     */
    private fun initCategoryView() {
        // The contour layout draws on and reads params from the same canvas used for rendering.
        mBinding.contourLayout.mCanvas = backgroundView
        mColorAdapter = BackgroundRemoverAdapter()
        mBinding.recyclerColor.layoutManager =
            LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerColor.adapter = mColorAdapter
        mBinding.recyclerColor.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(SizeUtils.dp2px(4f)))

        // When the contour layout reports hidden, the category strip and the cancel button
        // disappear together.
        mBinding.contourLayout.setShowColorViewCallBack { hidden: Boolean ->
            mBinding.scrollCategory.visibility = if (hidden) View.GONE else View.VISIBLE
            navigationBar.cancelButton.visibility = if (hidden) View.GONE else View.VISIBLE
        }
        // Choosing a contour re-renders the preview so previewResult includes it.
        mBinding.contourLayout.setSelectContourItemCallBack {
            refreshPreview()
        }
        mColorAdapter.setNewData(colorList)
        mColorAdapter.setOnItemClickListener { adapter, view, position -> this.onColorItemClick(adapter, view, position) }
        resourceAdapter.setOnItemClickListener { adapter, view, position ->
            this.onResourceItemClick(adapter, view, position)
        }
        mBinding.contourLayout.setHeights(
            134,
            136
        )
        mBinding.recyclerResource.layoutManager =
            LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerResource.adapter = resourceAdapter
        mBinding.recyclerResource.addItemDecoration(
            ArtPanelView.ArtPanelItemDecoration(
                SizeUtils.dp2px(
                    4f
                )
            )
        )
        // Binding the adapter to its RecyclerView lets getViewByPosition find rows, which
        // findCustomItemPosition and the experience guide depend on.
        resourceAdapter.bindToRecyclerView(mBinding.recyclerResource)

        mBinding.contourLayout.footerPanel = mBinding.root

        mBinding.layoutColor.setOnClickListener { v: View? ->
            tabSelected.setValue(0)
            trackTab("click")
        }
        mBinding.layoutPicture.setOnClickListener { v: View? ->
            tabSelected.setValue(1)
            trackTab("click")
        }
        mBinding.layoutRatio.setOnClickListener { v: View? ->
            tabSelected.setValue(2)
            trackTab("click")
        }
        mBinding.layoutConture.setOnClickListener { v ->
            tabSelected.value = 3
            RecentUseUtils.addUsedFun(ToolsItemType.outline)
            trackTab("click")
        }
        // Each change shows exactly one indicator, one list and one selected label, matching the
        // tab index 0 to 3.
        tabSelected.observe(this) { integer: Int? ->
            mBinding.indcatorColor.visibility =
                if (integer == 0) View.VISIBLE else View.GONE
            mBinding.indcatorPicutor.visibility = if (integer == 1) View.VISIBLE else View.GONE
            mBinding.indcatortvRatio.visibility = if (integer == 2) View.VISIBLE else View.GONE
            mBinding.indcatorConture.visibility = if (integer == 3) View.VISIBLE else View.GONE

            mBinding.recyclerColor.visibility =
                if (integer == 0) View.VISIBLE else View.GONE
            mBinding.recyclerResource.visibility = if (integer == 1) View.VISIBLE else View.GONE
            mBinding.recyclerRatio.visibility = if (integer == 2) View.VISIBLE else View.GONE
            mBinding.contourLayout.visibility = if (integer == 3) View.VISIBLE else View.GONE

            mBinding.tvColor.isSelected = integer == 0
            mBinding.tvPicutor.isSelected = integer == 1
            mBinding.tvRatio.isSelected = integer == 2
            mBinding.tvConture.isSelected = integer == 3
        }
    }

    /**
     * The origin goes first, so colour position 0 is the original and markEmptyAsBlank falls back
     * to it.
     */
    private fun addColorItems() {
        colorList.add(getOriginInfo())
        for (colorString in colorStrings) {
            val colorInfo = DoubleExposurePackInfo.DoubleExposureColor()
            colorInfo.colorStr = colorString
            colorInfo.uniqueId = colorString
            colorList.add(colorInfo)
        }
    }

    /**
     * Ratio chips come from CommonRatioInfo.genBackgroundRemoveRatios; the scroll content is made
     * at least one screen wide.
     */
    private fun initRatioViews() {
        this.ratioRecyclerView = mBinding.recyclerRatio
        ratioRecyclerView?.visibility = View.VISIBLE
        ratioRecyclerView?.layoutManager =
            LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.scrollChild.minimumWidth = ScreenUtils.getAppScreenWidth()
        classRatioAdapter = ClassRatioAdapter()
        ratioRecyclerView?.adapter = classRatioAdapter
        ratioRecyclerView?.addItemDecoration(
            CommonRatioItemDivider(
                dp(10f),
                dp(10f)
            )
        )
        val list: List<CommonRatioInfo> =
            CommonRatioInfo.genBackgroundRemoveRatios()
        classRatioAdapter.setNewData(list)
        classRatioAdapter.setOnItemClickListener { adapter, view, position ->
            this.onRatioItemClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * The clicked chip is marked selected and its ratio goes to the canvas, then the list is
     * scrolled and the preview re-rendered.
     */
    private fun onRatioItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val selection = i
        classRatioAdapter.setSelectedPosition(selection)
        if (classRatioAdapter.itemCount > 0 && classRatioAdapter.getItem(selection) != null) {
            val info = classRatioAdapter.getItem(selection) ?: return
            val ratio = info.ratio
            this.backgroundView?.setRatio(ratio.ratio)
            val localRatioKey = info.ratio.name.lowercase()
            trackClickAction(localRatioKey)
        }

        this.scrollRatioRecycler(selection, view)
        refreshPreview()
    }

    /**
     * Checks the bundled asset folder for any file name containing the id; matching is by
     * substring. An empty id, a missing folder listing or an IOException gives false.
     */
    private fun itemIsBind(url: String): Boolean {
        if (url.length == 0) return false
        var hasFile = false
        try {
            val files = mContext
                .getAssets().list("artresouce/background_remover_resource")
            val index = files?.indexOfFirst { it.contains(url) } ?: -1
            if (index > -1) {
                hasFile = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("TAG", "itemIsBind() called with: url = $url hasFile=$hasFile")
        return hasFile
    }

    /**
     * The first and last chips scroll by position; others scroll by the distance from the chip's
     * centre to the screen centre. Example: screen 1080 gives mid 540, a chip at x 700 with width
     * 200 has centre 800, so it scrolls by 260.
     */
    private fun scrollRatioRecycler(position: Int, view: View) {
        val screenWidth = DeviceUtils.getScreenWidth()
        val mid = screenWidth / 2f
        if (null == this@BgRemoveFeature.ratioRecyclerView) return
        if (position == 0 || position == (classRatioAdapter.itemCount - 1)) {
            this@BgRemoveFeature.ratioRecyclerView?.smoothScrollToPosition(position)
        } else {
            val leftV = (view.x + (view.width / 2f) - mid).toInt()
            this@BgRemoveFeature.ratioRecyclerView?.smoothScrollBy(
                leftV,
                0
            )
        }
    }

    /**
     * Order matters: featureDir must exist before getCutoutItems checks installed files, and
     * addColorItems fills colorList before initCategoryView hands it to the colour adapter.
     */
    override fun onCreateViews() {
        super.onCreateViews()

        RecentUseUtils.addUsedFun(ToolsItemType.background_remover)
        featureDir = File(
            this.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            PluginType.BACKGROUND_REMOVER.downloadPackDir
        )
        // mkdir creates only the last folder; the parent is the app's external pictures dir.
        if (!featureDir.exists()) {
            featureDir.mkdir()
        }
        mBinding = LayoutBgRemoveCategaryBinding.inflate(
            LayoutInflater.from(
                this.mContext
            )
        )
        this.addColorItems()
        this.initCategoryView()
        val panel = getArtPanelView()
        // The feature's own tabs (colours, pictures, ratio, contour) go into the art panel.
        panel?.addPanelView(mBinding.root, -1)
        customFileDir = File(
            mContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            ), "background_custom_resource"
        )
        if (!customFileDir.exists()) {
            customFileDir.mkdir()
        }
        customLoader = DoubleExposureCustomResDao()
        // The long-click result is whether the row was a custom picture, so only those long clicks
        // are consumed and enter delete mode.
        resourceAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data =
                resourceAdapter.getItem(position)
            selectCustomItem(data)
        }
        resourceAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.item_art_delete) {
                val data =
                    resourceAdapter.getItem(position)
                removeCustomItem(data, position)
            }
        }
        // Canvas edits mark the preview stale; the end of an edit re-enables the navigation
        // button; leaving edit leaves delete mode.
        backgroundView?.changeCallback = Runnable { this.needRenderResult = true }
        backgroundView?.changeEndCallback = Runnable { this.navigationBar?.setBtnEnable(true) }
        backgroundView?.exitEditCallback = Runnable { this.cancelDeleteMode() }
        this.initRatioViews()
        // The colours (0) and pictures (1) tabs choose the resource list.
        tabSelected.observe(this) { tab: Int? ->
            if (tab == 0 || tab == 1) onArtPanelChanged(tab == 0)
        }
    }

    /**
     * Swaps the art panel between colours and pictures. If the selection is a downloading picture,
     * the adapter's selected item is re-selected through the base method, bypassing the download
     * checks here.
     */
    private fun onArtPanelChanged(isCustom: Boolean) {
        if (isCustom) {
            this.getArtPanelView()?.setNewData(this.colorList)
            trackClickAction("colors")
        } else {
            this.getArtPanelView()?.setNewData(this.resourceList)
            trackClickAction("photos")
        }
        if (selectedInfo != null) {
            val info = selectedInfo
            if (info != null && info.isDownloadRes) {
                val info1 = selectedInfo
                if (info1 is DoubleExposurePackInfo.DoubleExposureInfo && info1.isProgress) {
                    val position = resourceAdapter.data.indexOf(resourceAdapter.getSelectedItem())
                    val item = if (position >= 0) resourceAdapter.getItem(position) else null
                    if (item != null) {
                        super.onResourceSelected(item)
                    }
                }
            }
        }
    }

    /**
     * Only custom pictures (itemType 1 with isCustom) switch the adapter into delete mode.
     */
    fun selectCustomItem(data: DoubleExposurePackInfo.DoubleExposureInfo?): Boolean {
        val select = data != null && data.getItemType() == 1 && data.isCustom
        if (select) {
            resourceAdapter.setDeleteMode(true)
        }
        return select
    }

    fun exitContourEdit(customStyle: Boolean) {
        this.mBinding.contourLayout.hideColorSelectorIfShown(customStyle)
    }

    /**
     * True only on the contour tab while its colour selector is shown; cancel and apply use this
     * to close the selector instead of the feature.
     */
    fun isContourEditing(): Boolean {
        val tab = tabSelected.value
        if (tab != null && tab == 3) {
            if (mBinding.contourLayout.isColorSelectorShown()) {
                return true
            }
        }
        return false
    }

    /**
     * The selector closes with false before the base closes the feature, and delete mode ends
     * last.
     */
    override fun onClose() {
        if (mBinding.contourLayout.isColorSelectorShown()) {
            mBinding.contourLayout.hideColorSelectorIfShown(false)
        }
        super.onClose()
        cancelDeleteMode()
    }

    fun cancelDeleteMode() {
        if (resourceAdapter.isDeleteMode()) {
            resourceAdapter.setDeleteMode(false)
        }
    }

    /**
     * Flattens every pack's background images into one list; with no response the list is empty,
     * and null packs' image lists or null images are skipped.
     */
    override fun getCutoutItems(): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {
        val mList: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
            ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
        val bgRemoveResp = EditResourceLoaderHelper.getInstance().bgRemoveResp
            ?: return ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
        val packages = bgRemoveResp.list
        if (packages != null) {
            for (brp in packages) {
                val packInfos: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
                    ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
                if (!brp.backgroundImgList.isNullOrEmpty()) {
                    val backgroundImgList = brp.backgroundImgList
                    if (backgroundImgList != null) {
                        for (img in backgroundImgList) {
                            if (img != null) {
                                val info = DoubleExposurePackInfo.DoubleExposureInfo()
                                info.iconPath = img.thumbUrl
                                info.packStr = brp.id
                                // Each item keeps the pack id as packStr and the image id as
                                // classeId and uniqueId; previewPath is the original URL with an
                                // "m_" prefix.
                                info.previewPath = "m_" + img.url
                                info.originalPath = img.url
                                info.classeId = img.id
                                info.title = brp.name
                                info.uniqueId = img.id
                                info.isPro = if (img.vip) 1 else 0
                                val isBind = itemIsBind(img.id ?: "")
                                info.isBind = isBind
                                info.isBgRemove = true
                                // Images bundled in assets count as installed and need no
                                // download; others count as installed only when the file already
                                // sits in featureDir.
                                info.isDownloadRes = !isBind
                                if (isBind) {
                                    info.isInstalled = true
                                } else {
                                    // Example: with packID 7 and an originalPath ending in
                                    // /bg/b.jpg, the file checked is featureDir/7/b.jpg.
                                    val path = info.packID.toString() + File.separator +
                                            Uri.parse(info.originalPath).lastPathSegment
                                    info.isInstalled = File(featureDir, path).exists()
                                }
                                packInfos.add(info)
                            }
                        }
                    }
                    mList.addAll(packInfos)
                }
            }
        }
        return mList
    }

    /**
     * Builds the extra rows: the add-custom entry first, then the stored custom pictures, then a
     * divider, and outside experience mode at most one ad taken from the first advertisement.
     */
    override fun getExtraResources(): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {
        val addCustom = DoubleExposurePackInfo.DoubleExposureAddCustom()
        addCustom.isPro = 1
        addCustom.isCustom = true
        addCustom.uniqueId = "DoubleExposureAddCustom"
        val mList: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> =
            customLoader.queryCustomRes(this.mContext)
        mList.add(0, addCustom)

        // 分割线
        mList.add(DoubleExposurePackInfo.DoubleExposureDivider())

        if (!isExperience) {
            //广告位
            val adWdConfig = FotorAdManager.getInstance().getBgDiversionAd()
            val advertisements = adWdConfig?.advertisements
            if (advertisements != null) {
                val adWdConfigAdvertisements = advertisements.getOrNull(0)
                if (adWdConfigAdvertisements != null) {
                    val ad = DoubleExposurePackInfo.DoubleExposureAd()
                    ad.ad = adWdConfigAdvertisements
                    mList.add(ad)
                    adEventTracker().k("show", "bg_remover", adWdConfigAdvertisements.id.toString())
                }
            }
        }
        return mList
    }

    /** The app's promotion tracker: reports the diversion ad's show and click (action, position, ad id). */
    private fun adEventTracker(): ob2 = (mContext.applicationContext as xa2).p()

    /**
     * Ignored without an ad target or a host activity. An AI-background target passes a copy of
     * the person bitmap through a soft reference and opens that feature with categoryId; other
     * targets go to JumpHelper.
     */
    private fun handleAdClick(ad: DoubleExposurePackInfo.DoubleExposureAd) {
        if (ad.ad == null || ad.ad.target.isNullOrEmpty()) {
            return
        }
        if (activity == null) {
            return
        }
        adEventTracker().k("click", "bg_remover", ad.ad.id.toString())
        if (this.isMattingAiBackground(ad.ad.target)) {
            // A copy in ARGB_8888 is held only by a SoftReference, so the receiving feature may
            // find it collected under memory pressure.
            val bitmap = BitmapUtils.copy(
                personPainter?.getPersonBitmap(true, true),
                Bitmap.Config.ARGB_8888
            )
            BitmapRefHolder.INSTANCE.setBitmapRef(SoftReference<Bitmap>(bitmap))
            host.openFeature(FotorFeaturesFactory.FeatureType.AI_BACKGROUND, categoryId)
        } else {
            JumpHelper.jump(activity, ad.ad.target)
        }
    }

    /**
     * Waits 100 ms so the list can lay out after adapter changes before scrolling.
     */
    fun scrollToPositionDelayed(mResouceRecyclerView: RecyclerView, position: Int) {
        mResouceRecyclerView.postDelayed(
            Runnable {
                this.scrollResourceToPosition(
                    mResouceRecyclerView,
                    position
                )
            },
            100L
        )
    }

    /**
     * With no layout manager nothing happens. A row not laid out yet is first brought in with
     * scrollToPosition, and a one-shot layout listener centres it once layout finishes; a laid-out
     * row is centred at once.
     */
    internal fun scrollResourceToPosition(resouceRecyclerView: RecyclerView, position: Int) {
        val mLayoutManager = resouceRecyclerView.layoutManager
        if (mLayoutManager != null) {
            val view1 = mLayoutManager.findViewByPosition(position)
            if (view1 == null) {
                resouceRecyclerView.scrollToPosition(position)
                resouceRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                    ScrollOnLayoutListener(this, resouceRecyclerView, position)
                )
            } else {
                resouceRecyclerView.scrollToMid(
                    resouceRecyclerView,
                    position
                )
            }
        }
    }

    /**
     * In experience mode the actions stay disabled until the demo finishes. The source bitmap is
     * posted so the canvas receives it after it has been laid out.
     */
    override fun onOpened() {
        super.onOpened()
        if (isExperience) {
            setActionEnabled(false)
        }
        this.backgroundView?.post {
            this.handleAdPostRun()
        }
    }

    private fun handleAdPostRun() {
        this.backgroundView?.setTargetBitmap(mSourceBitmap)
    }

    /**
     * Renders only when the canvas changed or a cutout arrived since the flag was set.
     */
    override fun onFeatureResume() {
        super.onFeatureResume()
        if (needRenderResult) {
            renderResult { bitmap -> this.onCustomResourceChanged(bitmap) }
        }
    }

    /**
     * Person bounds are recomputed only when the mask changed; the canvas redraws either way.
     */
    fun onMaskEditFinished(changed: Boolean) {
        personPainter?.finishPaint()
        if (changed) {
            val personRectF = StickerCropUtils.getContentBounds(
                personPainter?.getPersonBitmap(true, true)
            )
            this.backgroundView?.setPersonRectF(personRectF!!)
        }
        this.backgroundView?.invalidate()
    }

    fun isSupportCanvasBackground(): Boolean {
        return true
    }

    override fun getResourceRecyclerView(): RecyclerView {
        return mBinding.recyclerResource
    }

    override fun getResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {
        return resourceAdapter
    }

    /**
     * Tab 1 and unknown values click nothing, so pictures, the default tab, stays; a click also
     * runs the tab tracking. tabType is kept for selectLaunchResource.
     */
    fun selectDefaultTab(type: Long) {
        val tab = type.toInt()
        tabType = tab
        when (tab) {
            0 -> mBinding.layoutColor.performClick()
            2 -> mBinding.layoutRatio.performClick()
            3 -> mBinding.layoutConture.performClick()
        }
    }

    /**
     * getFeatureType always returns BACKGROUND_REMOVER in this class, so the guide targets row 1,
     * and only when that row is bound and no styleId is pending.
     */
    override fun addDeleteGuide(list: MutableList<List<View>>) {
        val recyclerResource: RecyclerView? = mBinding.recyclerResource
        val holder = recyclerResource?.findViewHolderForAdapterPosition(
            if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) 1 else 0
        )
        if (holder != null) {
            val sequence = styleId
            if (sequence.isNullOrEmpty()) {
                TipsGuideController.getInstance().findTipsGuideView(host)?.setNeedShowCustomRes(true)
                val views: MutableList<View> = ArrayList()
                views.add(holder.itemView)
                list.add(views)
            }
        }
    }

    /**
     * Picker results are imported into customFileDir on a task; state 0 shows the progress dialog,
     * content inserts the new picture at adapter position 2 and selects it, and anything else
     * shows a failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != this.uploadRequestCode) {
            return
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resourceUri = data.data
            if (resourceUri != null) {
                val task = CustomResImportTask(customFileDir, customLoader)
                task.getResultLiveData().observe(
                    this
                ) { result: BaseData<DoubleExposurePackInfo.DoubleExposureInfo> ->
                    if (result.isContent) {
                        dismissProgressDialog()
                        this.customResDirty = true
                        resourceAdapter.addData(2, result.data!!)
                        this.onResourceSelected(result.data!! as BaseArtInfo)
                    } else if (result.state == 0) {
                        showProgressDialog()
                    } else {
                        dismissProgressDialog()
                        ToastUtils.showShort(R.string.art_custom_res_toast_fail)
                    }
                }
                task.execute(resourceUri)
            }
        }
    }

    override fun getTitle(): String {
        return this.mContext.getString(R.string.fotor_feature_background_remover)
    }

    override fun getFeatureKey(): String {
        val name = "background_remover"
        return name
    }

    override fun getFeatureName(): String {
        return this.mContext.getString(R.string.fotor_feature_background_remover)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
    }

    fun getExperienceSubTitle(): String {
        return this.mContext.getString(R.string.try_pro_features_bgremove_sub_title)
    }

    fun isExperienceFinished(): Boolean {
        // Reads a shared-preferences flag, false until something stores it.
        return SPUtils.getInstance().getBoolean("experience_bg_remove", false)
    }

    fun getExperienceUri(): String {
        return "fotor://mattingFunction?type=3&theme=background_remover&fromExperience=true"
    }

    fun getExperienceIcon(): Int {
        return R.drawable.experience_bgremove_start_icon
    }

    override fun trackAction(actionType: String) {
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the lifecycle. Fakes loading for 100 steps
     * of 10 ms, about one second, then feeds a bundled cutout into handleCutPersonFinished and
     * shows a one-step guide on a resource row.
     */
    fun startFeatureExperienceStep() {
        lifecycleScope.launch {
            loadingView?.visibility = View.VISIBLE
            val max = 100
            // 模拟体验加载进度
            for (i in 0 until max) {
                delay(10)
                setProgress(i)
                val view = loadingTipsView
                // Ranges overlap at 30, 60 and 90 and the first matching branch wins: i = 30 shows
                // tips1, i = 60 tips2, i = 90 tips3, and only 91 to 99 show tips4.
                view?.text = when {
                    i in 0..30 -> mContext.getString(R.string.art_loading_tips1)
                    i in 30..60 -> mContext.getString(R.string.art_loading_tips2)
                    i in 60..90 -> mContext.getString(R.string.art_loading_tips3)
                    else -> mContext.getString(R.string.art_loading_tips4)
                }
            }

            LogUtils.d("startFeatureExperienceStep() called")
            val result = ArtLayer(true).apply {
                this.sourceBitmap = mSourceBitmap
                this.bitmap = BitmapFactory.decodeResource(
                    mContext.resources,
                    R.drawable.experience_background_remove_alpha
                )
                this.progress = 100
                this.ratio = 1f
            }

            this@BgRemoveFeature.handleCutPersonFinished(result)

            val featureExperienceCallback =
                TipsGuideController.getInstance().findTipsGuideView(this@BgRemoveFeature.host)
            featureExperienceCallback.setSkipView(this@BgRemoveFeature.skipView)
            // Without a row found in onResourcesLoaded, the first visible custom row is used, or
            // position 0 if none.
            if (this@BgRemoveFeature.optimalPosition < 0) {
                this@BgRemoveFeature.optimalPosition = findCustomItemPosition()
            }

            val optimalView = resourceAdapter.getViewByPosition(
                optimalPosition, R.id.item_art_fl
            )

            val view = Rect()
            // The guide's highlight rectangle is the row's visible area in screen coordinates; the
            // row must be bound at this point.
            optimalView!!.getGlobalVisibleRect(view)

            val resultStep: ArrayList<FOTipsGuideView.TipItem> = ArrayList<FOTipsGuideView.TipItem>()
            val infoResource = FOTipsGuideView.TipItem.Builder()
                .setTips(mContext.getString(R.string.try_pro_features_bgremove_resource))
                .setRect(view)
                .setEnabled(true)
                .build()
            resultStep.add(infoResource)

            featureExperienceCallback.setFeatureExperience(resultStep)

            val views: MutableList<View> =
                ArrayList()
            views.add(optimalView)
            featureExperienceCallback.showStep("", views)

            featureExperienceCallback.setFeatureStepClickListener(
                ExperienceStepListener(
                    this@BgRemoveFeature
                )
            )
        }
    }

    override fun getSelectedRatioInfo(): CommonRatioInfo? = classRatioAdapter.getSelectedItem()

    /** Hands the last rendered result (person over the chosen background) to the editor. */
    override fun onApply() {
        val result = previewResult ?: return
        callback?.onFeatureApply(this, result.first, result.second)
    }

    private fun isLoadingShown(): Boolean = loadingView?.visibility == View.VISIBLE

    /** Renders the background with the person and hands the preview to the editor. */
    private fun refreshPreview() {
        renderResult { bitmap -> this.onCustomResourceChanged(bitmap) }
    }

    /** The experience demo has run: the feature leaves experience mode. */
    fun onExperienceDone() {
        isExperience = false
    }

    /** Starts the experience demo (posted by BgRemoveExperienceRunnable). */
    object ExperienceStepRunner {
        @JvmStatic
        fun scheduleStart(feature: BgRemoveFeature) {
            feature.startFeatureExperienceStep()
        }
    }

    companion object {
        /**
         * Gives Java callers access to the private pictures adapter.
         */
        @JvmStatic
        fun getAdapter(feature: BgRemoveFeature): BackgroundRemoverAdapter = feature.resourceAdapter

        @JvmStatic
        fun onExperienceDone(feature: BgRemoveFeature) = feature.onExperienceDone()
    }

    /**
     * One-shot layout listener used by scrollResourceToPosition to centre a row after it is laid
     * out.
     */
    class ScrollOnLayoutListener(
        private val mTarget: BgRemoveFeature,
        private val mResourceRecyclerView: RecyclerView,
        private val mPosition: Int
    ) : OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed before scrolling so the scroll's own layout pass does not run it again.
            mResourceRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            mResourceRecyclerView.scrollToMid(
                mResourceRecyclerView,
                mPosition
            )
        }
    }
}
