/*
 * Lets the user stack up to nine picture layers over the editor's source bitmap and edit each one
 * with a row of tools: delete, opacity, effects, cutout, outline, crop, rotate, flip, layer order
 * and copy. OverlayCanvas owns the layers and reports changes through selectedIndexObserver and
 * the ActionListener callbacks. This feature turns those reports into the tool list, the floating
 * tool panel and the enabled state of its buttons. Crop and effect run as sub-features that take
 * over the footer, header and draw area until closeSubFeature puts the overlay views back. On
 * apply, genPreviewBitmap redraws every layer at the source bitmap's full size, and pro layers
 * found by getProFeatureKey send apply through the subscribe check in tryApply. initViews has to
 * run before onEnter and the click handlers, since they rely on its lateinit views.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.AiCutoutProcessor
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtProcessTask
import com.caldebex.fotorsdk.editor.art.BaseArtProcessor
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.databinding.LayoutOverlayFooterBinding
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.CropFeature
import com.caldebex.fotorsdk.editor.feature.FxEffectV2Feature
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas
import com.caldebex.fotorsdk.editor.filter.params.CropParams
import com.caldebex.fotorsdk.editor.filter.params.TextsParams
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar
import com.caldebex.fotorsdk.widget.utils.ClickIntervalHelper
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ResultSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * As the canvas's ActionListener it receives layer moves, layer list changes and selection
 * changes, and all three end in onSelectionChanged.
 */
class OverlayFeature(editorHost: EditorHost) : AbstractFeature(editorHost), OverlayCanvas.ActionListener,
    BaseFilter.FilterCallback {
    /**
     * Created by showProgressDialog on the first cutout and reused afterwards; neither back nor an
     * outside touch can cancel it, so only dismissProgressDialog closes it.
     */
    private var progressDialog: FotorProgressDialog? = null

    //裁剪、特效等子功能的绘制区域和底部面板
    private var mDrawPanelView: View? = null
    /**
     * Footer view of the open crop or effect sub-feature, added to the editor's footer container;
     * closeSubFeature removes it again.
     */
    private var mFooterPanelView: View? = null
    /**
     * Assigned anew each time startCropFeature runs, so it stays uninitialized until the first
     * crop; onResume checks isInitialized before touching it.
     */
    lateinit var cropFeature: CropFeature
    /**
     * Compared with the requested state at the start of setToolListVisible.
     */
    private var lastToolPanelVisibleStatus: Boolean? = null
    /**
     * Cleared at the start of genPreviewBitmap and checked after each layer's preview load; when
     * it is true the render returns null and onApply shows the image access toast instead of
     * applying.
     */
    internal var imageLoadFailed = false

    //底部操作panel
    lateinit var mToolPanel: View

    //tool区域
    lateinit var mToolRecyclerView: RecyclerView
    lateinit var mToolAdapter: OverlayToolAdapter//tool集合
    /**
     * Layer index the selection observer saw last, -1 before any; the observer compares it with
     * the new index to tell a switch to another layer from a repeat of the same one.
     */
    var mSelectedIndex = -1 // 选中内容Index
    lateinit var mOverlayCanvas: OverlayCanvas
    lateinit var mAddDividerView: View

    //抠图
    private var cutoutFeature: BaseArtProcessor? = null
    /**
     * Rebuilt for every cutout run with the current layer's uri, and its result goes to
     * onCutoutResult. The processor it wraps stays null until initCutoutExecutor first runs, and
     * startCutOut uses that null to choose between initializing and running.
     */
    var mCutoutTask: ArtProcessTask? = null
        private set
    /**
     * Turns a successful cutout result and its margin factors into the bitmap that
     * applyPersonCutout hands to the canvas.
     */
    private var personPainter: PersonPainter? = null
    /**
     * Every progress callback is empty; while a cutout runs the user sees only the progress
     * dialog.
     */
    private val cutoutListener: AiCutoutProcessor.CutoutListener = object : AiCutoutProcessor.CutoutListener {
        override fun onUploadStarted() {}

        override fun onPollStart() {}

        override fun onDownloadFinished() {}

        override fun onMergeFinished() {}
    }

    lateinit var mFooterBinding: LayoutOverlayFooterBinding

    //为true时，下一次选中变化不刷新tool状态
    var selectionPending = false

    //===============图层区域===================
    //图层区域
    private val maxLayerCount: Int = 9

    //图层按钮区域
    lateinit var mLayerToolView: View
    lateinit var layerBottom: View
    lateinit var layerTop: View
    lateinit var layerUp: View
    lateinit var layerNext: View
    lateinit var layerTopIcon: ImageView
    lateinit var layerTopText: TextView
    lateinit var layerUpText: TextView
    lateinit var layerUpIcon: ImageView
    lateinit var layerNextText: TextView
    lateinit var layerNextIcon: ImageView
    lateinit var layerBottomIcon: ImageView
    lateinit var layerBottomText: TextView

    //透明度
    lateinit var mLayerOpacity: View
    lateinit var mOpacitySeekbar: ThumbCenterVerticalSeekBar
    lateinit var mOpacityProgress: TextView

    //翻转
    lateinit var mLayerFlip: View
    lateinit var mLayerFlipHor: View
    lateinit var mLayerFlipVer: View

    /**
     * Position in the tool list of the tool whose panel is open, or -1 when none; a second click
     * on the same position closes the panel and sets this back to -1.
     */
    var lastToolItemPosition = -1
    lateinit var mRotation: View
    lateinit var mRotationText: TextView
    lateinit var mRotationReset: ImageView
    lateinit var mRotationSlider: OverlayRotationSlider

    /**
     * Text of the last pro guide chosen by updateProGuide; showGuide sends it and getProGuideText
     * returns it.
     */
    private var guideText = ""
    /**
     * Pro effect name from the most recently applied effect, or empty. It is one value for the
     * whole feature, so every effected layer shows the name of whichever effect was applied last.
     */
    var effectGuideText = ""

    /**
     * One params object for the whole feature; genPreviewBitmap refreshes its config and PNG flag
     * before onApply passes it on.
     */
    private val overlayParams = OverlayParams(BaseParams.ParamsType.OVERLAY)

    /**
     * 监听选中的图层，修改对应ui状态
     */
    private fun addObserver() {
        // Observed with this feature as lifecycle owner. Both branches end with every sub panel
        // hidden. A switch to another layer calls updateToolState(-1). A repeat of the same layer
        // passes the open tool's position, which updateToolState treats as a second click on that
        // tool and closes.
        mOverlayCanvas.selectedIndexObserver.observe(this) {
            if (it < 0) {
                setToolListVisible(false)
            } else {
                setToolListVisible(true)
            }
            mAddDividerView.visibility = if (it < 0) View.GONE else View.VISIBLE

            if (!selectionPending) {
                // On a switch to another layer the open tool is forgotten and the tool list
                // scrolls back to its first tool.
                if (mSelectedIndex != it) {
                    lastToolItemPosition = -1
                    mToolRecyclerView.scrollToPosition(0)
                }
                //内容切换后刷新下标状态
                updateToolState(lastToolItemPosition)
            } else {
                selectionPending = false
            }
            mSelectedIndex = it
        }
    }

    override fun createDrawPanel(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.layout_overlay_container, null)
    }

    override fun onEnter() {
        super.onEnter()
        // The editor's header bar is hidden while this feature is shown; onClose shows it again.
        editorHost.context.topBar.visibility = View.INVISIBLE
        RecentUseUtils.addUsedFun(ToolsItemType.overlay)
        // initViews leaves the canvas invisible until the feature is entered.
        mOverlayCanvas.visibility = View.VISIBLE

        val itemList = listOf(getFooterPanel().findViewById<View>(R.id.layout_add))
        val canvasList = listOf(mOverlayCanvas)
        val helpList = listOf(getHelpView())
        val applyList = listOf(mNavigationBar.getApplyButton())
        // The guide steps run in this order: add button, canvas, help button, apply button.
        val letterBoxFeatureListWithGuide: List<List<View>> = listOf(itemList, canvasList, helpList, applyList)
        TipsGuideController.getInstance()
            .showTipsList("overlay".lowercase(Locale.getDefault()), letterBoxFeatureListWithGuide, editorHost)
        // Shows the pro badge and guide again when layers with pro edits are already present.
        updateProGuide()
    }

    private fun initFooter() {
        // Runs after createFooterView, because the rotation, opacity, flip and layer views wired
        // here are looked up there.
        mToolRecyclerView = getFooterPanel().findViewById(R.id.tool_recycler_view)

        getFooterPanel().findViewById<View>(R.id.layout_add).also { layoutAddView ->
            layoutAddView.setOnClickListener(this::onAddOverlayClick)
            (layoutAddView.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The add button takes 1/5.5 of the screen width, rounded: on a 1080 px screen
                // 1080 / 5.5 = 196.36, so 196 px.
                it.width = (ScreenUtils.getScreenWidth() / 5.5f).roundToInt()
                layoutAddView.layoutParams = it
            }
        }

        mAddDividerView = getFooterPanel().findViewById(R.id.divider)
        // Invisible rather than gone, so it keeps its space until the selection observer starts
        // switching it between gone and visible.
        mAddDividerView.visibility = View.INVISIBLE

        mRotationReset.setOnClickListener(this::onResetRotationClick)
        // Every progress change of the slider rotates the current layer through updateRotation.
        mRotationSlider.progressObserver.observe(this) {
            updateRotation(it)
        }

        // The label starts at 100%. The seekbar's progress is passed to the canvas unchanged as
        // the opacity, so the label and the layer always show the same number.
        mOpacityProgress.text = mContext.getString(R.string.fotor_feature_overlay_opacity) + " 100%"
        mOpacitySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mOverlayCanvas.setOpcity(progress)
                mOpacityProgress.text = mContext.getString(R.string.fotor_feature_overlay_opacity) + " $progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        mLayerFlipHor.setOnClickListener(this::onFlipHorClick)
        mLayerFlipVer.setOnClickListener(this::onFlipVerClick)
        layerTop.setOnClickListener(this::onLayerTopClick)
        layerUp.setOnClickListener(this::onLayerUpClick)
        layerNext.setOnClickListener(this::onLayerNextClick)
        layerBottom.setOnClickListener(this::onLayerBottomClick)

        mToolRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mToolAdapter = OverlayToolAdapter()
        mToolAdapter.setNewData(createToolItems())
        mToolRecyclerView.adapter = mToolAdapter
        // Hidden until a layer is selected; the selection observer shows it.
        setToolListVisible(false)
        mToolAdapter.setOnItemClickListener(this::onToolItemClick)
    }

    fun setToolListVisible(show: Boolean) {
        if (lastToolPanelVisibleStatus == show) return
        mToolRecyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    //切换delete、翻转、旋转、透明度等状态
    private fun updateToolState(position: Int) {
        // Position is an index into the adapter's list, not a tool id, and -1 gives no item, which
        // hides every sub panel and clears every highlight. Each panel opens only for its own tool
        // (id 4 opacity, 3 layer, 8 flip, 7 rotate) and only when that tool is not already open,
        // so a second click toggles it. Example: with nothing open, clicking opacity at position 1
        // shows its panel and stores 1; clicking it again hides the panel and stores -1.
        val toolItem = if (position < 0) null else mToolAdapter.data[position]
        mLayerOpacity.visibility = if (toolItem?.id == 4) if (isToolSelected(position)) View.GONE else View.VISIBLE else View.GONE
        // The layer order panel also needs at least two layers; with one layer it stays hidden.
        mLayerToolView.visibility = if (toolItem?.id == 3 && mOverlayCanvas.mOverlayCanvasConfig.items.size > 1)
            if (isToolSelected(position)) View.GONE else View.VISIBLE else View.GONE
        mLayerFlip.visibility = if (toolItem?.id == 8) if (isToolSelected(position)) View.GONE else View.VISIBLE else View.GONE
        mRotation.visibility = if (toolItem?.id == 7) if (isToolSelected(position)) View.GONE else View.VISIBLE else View.GONE

        // Enable states are worked out again on every refresh: layer order needs two or more
        // layers, and cutout needs a current layer that is not already cut out.
        mToolAdapter.data.forEachIndexed { index, item ->
            val currentLayer = mOverlayCanvas.currentLayerItem
            if (item.id == 3) item.isEnable = mOverlayCanvas.mOverlayCanvasConfig.items.size > 1
            if (item.id == 5) item.isEnable = currentLayer != null && !currentLayer.isCutouted
            // Only the clicked item can be highlighted, and only when it allows selection, is
            // enabled and is not being closed.
            item.selected = toolItem != null && index == position && toolItem.enableSlect
                    && item.isEnable && !isToolSelected(position)
        }
        mToolAdapter.notifyDataSetChanged()
        // Stored after the loop, because every check above compares against the previously open
        // position.
        lastToolItemPosition = if (isToolSelected(position)) -1 else position
    }

    /**
     * Never true for -1, so a call with no tool can't count as reselecting one.
     */
    fun isToolSelected(index: Int): Boolean {
        return index == lastToolItemPosition && index != -1
    }

    /**
     * 点击增加按钮
     */
    fun onAddOverlayClick(view: View) {
        if (FastClickUtils.safeClick()) {
            trackClick("click", "add")
            showAddLayerTips()
        }
    }

    /**
     * 增加图层，超过上限时提示
     */
    private fun showAddLayerTips() {
        if (mOverlayCanvas.mOverlayCanvasConfig.items.size >= maxLayerCount) {
            // The count in the message is the literal 9, not maxLayerCount, so the two must change
            // together.
            ToastUtils2.showResourceWithArgs(R.string.splicing_max_tips, 9)
            return
        }
        // The editor's picker answers with request 4, which onActivityResult adds as a layer.
        (activity as? FotorEditorActivity)?.onAddImageClick()
    }

    private fun addLayer() {

    }

    override fun onResume() {
        super.onResume()
        // cropFeature is lateinit and is only set once a crop has been opened, and reading it
        // earlier would throw, hence the isInitialized check.
        if (::cropFeature.isInitialized && cropFeature.isActive()) {
            cropFeature.onResume()
        }
    }

    /**
     * 底部浮动的工具面板
     */
    private fun createFooterView() {
        // The floating panel lives in the editor's overlay layer, not in this feature's footer.
        mToolPanel = LayoutInflater.from(mContext).inflate(R.layout.layout_overlay_footer_float, null)
        // A click listener on the panel's root makes it consume taps on its background, so they
        // don't fall through to the views beneath.
        mToolPanel.setOnClickListener(this::onEmptyClick)

        mLayerToolView = mToolPanel.findViewById(R.id.layer_tool_view)
        mLayerOpacity = mToolPanel.findViewById(R.id.tool_layout_opacity)
        mRotation = mToolPanel.findViewById(R.id.laout_rotation)
        mRotationText = mToolPanel.findViewById(R.id.rotation_text)
        mRotationReset = mToolPanel.findViewById(R.id.overlay_rotation_reset)
        mRotationSlider = mToolPanel.findViewById(R.id.rotation_slider)
        mOpacitySeekbar = mToolPanel.findViewById(R.id.opacity_progressbar)
        mOpacityProgress = mToolPanel.findViewById(R.id.opacity_progress_text)

        mLayerFlip = mToolPanel.findViewById(R.id.tool_flip_view)
        mLayerFlipHor = mToolPanel.findViewById(R.id.flip_hor) //水平
        mLayerFlipVer = mToolPanel.findViewById(R.id.flip_ver) //垂直

        layerTop = mToolPanel.findViewById(R.id.layer_top)
        layerTopIcon = mToolPanel.findViewById(R.id.layer_icon_top)
        layerTopText = mToolPanel.findViewById(R.id.layer_top_text)
        layerUpIcon = mToolPanel.findViewById(R.id.layer_icon_up)
        layerUpText = mToolPanel.findViewById(R.id.layer_icon_up_text)
        layerNextIcon = mToolPanel.findViewById(R.id.layer_icon_next)
        layerNextText = mToolPanel.findViewById(R.id.layer_icon_next_text)
        layerBottomIcon = mToolPanel.findViewById(R.id.layer_icon_bottom)
        layerBottomText = mToolPanel.findViewById(R.id.layer_icon_bottom_text)

        layerUp = mToolPanel.findViewById(R.id.layer_up)
        layerNext = mToolPanel.findViewById(R.id.layer_next)
        layerBottom = mToolPanel.findViewById(R.id.layer_bottom)

        // Added only after every child view has been looked up.
        layoutToolPanel()
    }

    /**
     * Spans the full width at the bottom, lifted by the footer's total height so it floats just
     * above the footer. Adding a view that already has a parent throws, so callers have to take
     * the panel off first, as closeSubFeature does.
     */
    fun layoutToolPanel() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.bottomMargin = mContext.resources.getDimensionPixelSize(R.dimen.fotor_overlay_footer_total_height)
        editorHost.addOverlayView(mToolPanel, params)
    }

    /**
     * The binding is kept so the contour layout and the tool layout can be switched later.
     */
    override fun createOperationPanel(inflater: LayoutInflater): View {
        mFooterBinding = LayoutOverlayFooterBinding.inflate(inflater)
        return mFooterBinding.root
    }

    override fun initViews() {
        // Order matters here. The floating panel's views must exist before initFooter wires them,
        // and mOverlayCanvas must be set before initFooter and addObserver use it.
        createFooterView()
        mOverlayCanvas = getDrawPanel().findViewById(R.id.overlay_canvas)
        mOverlayCanvas.actionListener = this
        mOverlayCanvas.visibility = View.INVISIBLE
        // The source bitmap is handed over through post, so it reaches the canvas on a later pass
        // of the UI thread rather than during initViews.
        mOverlayCanvas.post {
            mOverlayCanvas.initSourceBitmap2(mSourceBitmap)
        }
        initFooter()
        addObserver()
        mFooterBinding.contourLayout.footerPanel = getFooterPanel()
        mFooterBinding.contourLayout.mCurrentFeature = this
        mFooterBinding.contourLayout.setHeights(188, 126)
        mFooterBinding.contourLayout.mCanvas = mOverlayCanvas
        // Picking an outline can make the current layer pro, so the badge is refreshed.
        mFooterBinding.contourLayout.setSelectContourItemCallBack {
            updateProGuide()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 4 is the image picker's answer. data?.data is passed as it is, so a missing
            // intent gives addImage a null uri.
            4 -> {
                mOverlayCanvas.addImage(data?.data)
                // The outline selection is reset, so the new layer starts without one.
                mFooterBinding.contourLayout.resetSelection()
            }
        }
    }

    /**
     * Contour mode shows the outline panel and hides the tool layout and the cancel button;
     * leaving it does the reverse.
     */
    private fun switchContourMode(isShow: Boolean) {
        mFooterBinding.contourLayout.visibility = if (isShow) TextView.VISIBLE else TextView.GONE
        mFooterBinding.toolLayout.visibility = if (!isShow) TextView.VISIBLE else TextView.GONE
        mNavigationBar.getCancelButton().visibility = if (!isShow) TextView.VISIBLE else TextView.GONE
    }

    private fun isContourType(): Boolean {
        // Every call also sets the global click interval, 0 ms while the outline panel shows and
        // 1000 ms otherwise, so just asking for the mode changes click throttling.
        ClickIntervalHelper.interval =
            if (mFooterBinding.contourLayout.visibility == TextView.VISIBLE) 0L else 1000L
        return mFooterBinding.contourLayout.visibility == TextView.VISIBLE
    }

    private fun startEffectFeature() {
        val layoutInflater = LayoutInflater.from(mContext)
        // The overlay footer is hidden and the effect's footer is added in its place;
        // closeSubFeature undoes both.
        getFooterPanel().visibility = View.GONE
        val currentLayerItem = mOverlayCanvas.currentLayerItem
        val effectFeature = FxEffectV2Feature(editorHost)
        mFooterPanelView = effectFeature.createPanelView(layoutInflater)
        editorHost.context.footerContainer.addView(mFooterPanelView)
        effectFeature.setProTrialGuide(proTrialGuide)
        if (currentLayerItem == null) return
        // The effect starts from the layer's original bitmap rather than its effected one, so a
        // new effect replaces the old one instead of stacking on top of it.
        val originBitmap = currentLayerItem.mOrginBitmap
        // Temporary JPEG copy with a millisecond timestamp in its name, so each opening writes its
        // own file.
        val fxOriginPath =
            "${FotorCommonDirUtils.getTemporaryPath()}${File.separator}overlay_effect${System.currentTimeMillis()}.jpg"
        ImageUtils.save(originBitmap, fxOriginPath, Bitmap.CompressFormat.JPEG)
        effectFeature.setSource(originBitmap, fxOriginPath)
        // Opens with the layer's current effect preselected, or id 0 when the layer has none.
        effectFeature.initialEffectId = currentLayerItem.mEffectParams?.id ?: 0
        effectFeature.setFeatureCallback(object : AbstractFeature.FeatureCallback {
            override fun onTextApplied(feature: AbstractFeature, resultBitmap: Bitmap?, textsParams: TextsParams?) {
            }

            override fun onFeatureReady(feature: AbstractFeature) {
            }

            override fun onFeatureUpdated(feature: AbstractFeature) {
            }

            override fun onFeatureApply(feature: AbstractFeature, resultBitmap: Bitmap?, vararg param: BaseParams) {
                // The first param is used only when it is EffectsParams; otherwise the layer gets
                // the bitmap with null params.
                mOverlayCanvas.currentLayerItem?.setEffectBitmap(
                    resultBitmap,
                    param.firstOrNull() as? EffectsParams
                )
                // Stored before updateProGuide, which uses it as the guide text for effected
                // layers.
                effectGuideText = effectFeature.proEffectName ?: ""
                updateProGuide()
                // Both apply and cancel release the effect before closeSubFeature runs.
                effectFeature.release()
                closeSubFeature()
            }

            override fun onFeatureCancel(feature: AbstractFeature) {
                effectFeature.release()
                closeSubFeature()
            }
        })
        // The floating tool panel is taken down while the effect is open, and closeSubFeature adds
        // it back.
        removeToolPanel()
        // The effect's draw panel goes over the picture and its header takes the overlay's place.
        effectFeature.initialize()
        mDrawPanelView = effectFeature.contentView
        editorHost.context.setHeaderView(effectFeature.headerView)
        effectFeature.onOpened()
        // The overlay's draw panel is hidden for the effect; the crop path leaves it visible.
        getDrawPanel().visibility = View.GONE
    }

    private fun startCropFeature() {
        val layoutInflater = LayoutInflater.from(mContext)
        getFooterPanel().visibility = View.GONE
        val currentLayerItem = mOverlayCanvas.currentLayerItem
        cropFeature = CropFeature(editorHost)
        // Puts crop in the overlay cutout mode before its panel is created.
        cropFeature.setOverlayCutoutMode(true)
        mFooterPanelView = cropFeature.createPanelView(layoutInflater)
        editorHost.context.footerContainer.addView(mFooterPanelView)
        cropFeature.setProTrialGuide(proTrialGuide)
        if (currentLayerItem == null) return
        // Crop works on the cutout mask for a cut-out layer, else on the original effect bitmap
        // for an effected layer, else on the original picture. A layer that is both cut out and
        // effected is cropped on its mask.
        var drawBitmap = if (currentLayerItem.isCutouted) {
            currentLayerItem.cutMaskBitmap
        } else if (currentLayerItem.isEffected) {
            currentLayerItem.mOrginEffectBitmap
        } else {
            currentLayerItem.mOrginBitmap
        }
        cropFeature.setSource(drawBitmap, null)

        cropFeature.setFeatureCallback(object : AbstractFeature.FeatureCallback {
            override fun onFeatureReady(feature: AbstractFeature) {
            }

            override fun onFeatureUpdated(feature: AbstractFeature) {
            }

            override fun onFeatureCancel(feature: AbstractFeature) {
                // Cancelling with nothing changed only closes the crop.
                if (feature is CropFeature && feature.isUnchanged()) {
                    cropFeature.release()
                    closeSubFeature()
                    return
                }
                // After a change, cancel applies the layer's mask or original bitmap again, with
                // no pro ratio and no crop params. An effected layer that is not cut out gets its
                // original picture here, not its effect bitmap.
                val currentLayerItem = mOverlayCanvas.currentLayerItem
                if (currentLayerItem != null) {
                    val bitmap = if (currentLayerItem.isCutouted) {
                        currentLayerItem.cutMaskBitmap
                    } else {
                        currentLayerItem.mOrginBitmap
                    }
                    mOverlayCanvas.applyCropBitmap(bitmap, false)
                    // The new bitmap resets the rotation to 0 through the reset button's click.
                    updateRotationResetClick()
                    updateProGuide()
                }
                cropFeature.release()
                closeSubFeature()
            }

            override fun onTextApplied(feature: AbstractFeature, resultBitmap: Bitmap?, textsParams: TextsParams?) {
            }

            override fun onFeatureApply(feature: AbstractFeature, resultBitmap: Bitmap?, vararg param: BaseParams) {
                // With no params the crop is applied without params and without a pro ratio;
                // otherwise the first param must be CropParams, and it carries the pro ratio flag.
                var hasProRatio = false
                val cropParams: CropParams?
                if (param.isNotEmpty()) {
                    cropParams = param[0] as CropParams
                    hasProRatio = cropParams.isHasProRatio
                } else {
                    cropParams = null
                }
                mOverlayCanvas.applyCropBitmap(resultBitmap, hasProRatio, cropParams)
                updateRotationResetClick()
                updateProGuide()
                cropFeature.release()
                closeSubFeature()
            }
        })

        removeToolPanel()
        // The crop's draw panel goes over the picture and its header takes the overlay's place.
        cropFeature.initialize()
        mDrawPanelView = cropFeature.contentView
        editorHost.context.setHeaderView(cropFeature.headerView)
        cropFeature.onOpened()
    }

    fun closeSubFeature() {
        getFooterPanel().visibility = View.VISIBLE
        // Undoes what starting a crop or effect did: the overlay footer shows again, the
        // sub-feature's draw and footer views are removed, and the header is restored.
        mDrawPanelView?.let { editorHost.removeOverlayView(it) }
        editorHost.context.footerContainer.removeView(mFooterPanelView)
        // The tool panel is taken off before layoutToolPanel adds it back, so it has no parent.
        editorHost.removeOverlayView(mToolPanel)
        // The overlay's own header comes back.
        editorHost.context.setHeaderView(headerView)
        layoutToolPanel()
        // Shown again for the effect path, which hid it; after a crop it is already visible.
        getDrawPanel().visibility = View.VISIBLE
        // The pro state may have changed inside the sub-feature.
        updateProGuide()
    }

    fun removeToolPanel() {
        editorHost.removeOverlayView(mToolPanel)
    }

    override fun getFooterHeight(): Int {
        // The footer height is the overlay footer plus the navigation bar.
        val navigationBarHeight = mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
        return mContext.resources.getDimensionPixelSize(R.dimen.fotor_overlay_footer_height) + navigationBarHeight
    }

    fun handlerContourNavigationClick(isApply: Boolean) {
        LogUtils.d(
            "handlerContourNavigationClick() called with: isApply = " + isApply + " isContourType()=" +
                    isContourType() + " isColor=" + mFooterBinding.contourLayout.isColorSelectorShown()
        )
        // While the colour selector is open, the navigation button only closes it, applying or
        // discarding the colour, and contour mode stays; otherwise contour mode ends.
        if (isContourType() && mFooterBinding.contourLayout.isColorSelectorShown()) {
            mFooterBinding.contourLayout.hideColorSelectorIfShown(isApply)
        } else {
            switchContourMode(false)
        }
    }

    /**
     * 创建二级菜单
     */
    fun createToolItems(): List<OverlayToolItem> {
        // The order of the list sets the adapter positions: delete 0, opacity 1, effects 2, cutout
        // 3, outline 4, crop 5, rotate 6, flip 7, layer 8, copy 9. Elsewhere tools are matched by
        // their id argument, which is 2, 4, 10, 5, 11, 6, 7, 8, 3, 9 in that same order.
        val items = mutableListOf<OverlayToolItem>()
        items.add(OverlayToolItem(R.drawable.icon_fotor_collage_normal_footer_image_op_delete,
            mContext.getString(R.string.fotor_feature_overlay_delete),
            false,
            2/*TOOL_ID_DELETE*/,
            false
        ))
        items.add(
            OverlayToolItem(R.drawable.selector_overlay_tool_opacity_icon,
            mContext.getString(R.string.fotor_feature_overlay_opacity),
            false,
            4/*TOOL*/)
        )

        items.add(
            OverlayToolItem(
            R.drawable.overlay_feature_fx_effects, mContext.getString(R.string.fotor_feature_fx_effects), false, 10,
            false)
        )

        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_remove_icon, mContext.getString(R.string.fotor_feature_overlay_cutout),
            false,
            5,
            false)
        )
        items.add(
            OverlayToolItem(R.drawable.selector_overlay_tool_contour_icon,
            mContext.getString(R.string.outline_feature_name), false, 11, false)
        )
        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_crop_icon, mContext.getString(R.string.fotor_feature_crop), false, 6,
            false)
        )
        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_rotation_icon, mContext.getString(R.string.fotor_feature_overlay_rotate),
            false, 7)
        )
        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_flip_icon, mContext.getString(R.string.fotor_feature_overlay_flip), false,
            8)
        )
        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_layer_icon, mContext.getString(R.string.fotor_feature_overlay_layer), false, 3)
        )
        items.add(
            OverlayToolItem(
            R.drawable.selector_overlay_tool_copy_icon, mContext.getString(R.string.string_copy), false,
            9,false)
        )
        return items
    }

    fun onToolItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = mToolAdapter.data[position]
        // Items with itemType 0 or lower ignore clicks entirely.
        if (obj.itemType > 0) {
            // Every tool but crop becomes the adapter's selectIndex, which applyPersonCutout reads
            // later.
            if (6 != obj.id) {
                mToolAdapter.selectIndex = position
            }
            when (obj.id) {
                2 /*TOOL_ID_DELETE*/ -> {
                    trackClick("click", "delete")
                    // The one selection change a removal causes skips the tool refresh.
                    selectionPending = true
                    mOverlayCanvas.deleteLayer()
                }
                3 /*TOOL_ID_LAYER*/ -> {
                    addLayer()
                    trackClick("click", "layer")
                }
                4 /*TOOL_ID_OPACITY*/ -> {
                    trackClick("click", "opacity")
                }
                5 /*TOOL_ID_CUTOUT*/-> {
                    // A true result from the subscribe guard returns here, before updateToolState,
                    // so the tool row stays as it was.
                    if (PaidFeatureUtils.guardSubscribeFeature(this, activity, null)) {
                        return
                    }
                    // The cutout starts only when the usage limit helper allows it, and the click
                    // is tracked only in that case.
                    if (VipFunLimitHelper.getInstance().checkCutoutAccess(context, 3)) {
                        startCutOut()
                        trackClick("click", "cutout")
                    }
                }
                6 -> {
                    startCropFeature()
                    trackClick("click", "crop")
                }
                7 /*TOOL_ID_ROTATE*/-> {
                    trackClick("click", "rotate")
                }
                8 /*TOOL_ID_FLIP*/ -> {
                    trackClick("click", "flip")
                }
                9 /*TOOL_ID_COPY*/ -> {
                    trackClick("click", "copy")
                    mOverlayCanvas.duplicateLayer()
                }
                10 -> {
                    trackClick("click", "effect")
                    startEffectFeature()
                }

                11 -> {//轮廓点击
                    switchContourMode(true)
                    trackClick("click", "outline")
                }
            }
            // Every handled click ends by toggling or refreshing the tool panels for this
            // position.
            updateToolState(position)
        }
    }

    override fun onBackPressed(): Boolean {
        // A visible footer means no sub-feature is open. Then contour mode consumes back without
        // doing anything, and otherwise back is tracked as a cancel and handled by the base class.
        // With a sub-feature open, back closes it directly through closeSubFeature and is
        // consumed.
        if (getFooterPanel().visibility == View.VISIBLE) {
            if (isContourType()) {
                return true
            }
            trackClick("cancel", "cancel")
            return super.onBackPressed()
        }
        closeSubFeature()
        return true
    }

    override fun onCancelClick() {
        // In contour mode, cancel only leaves the colour selector or the outline panel; the
        // feature's own cancel runs in every other case.
        if (isContourType()) {
            handlerContourNavigationClick(false)
        } else {
            super.onCancelClick()
            trackClick("cancel", "cancel")
        }
    }

    override fun onApplyClick() {
        LogUtils.d("onApplyClick() called")
        // Apply likewise goes to the outline panel first while that panel is shown.
        if (isContourType()) {
            handlerContourNavigationClick(true)
        } else {
            super.onApplyClick()
            trackClick("apply", "apply")
        }
    }

    override fun onApply() {
        // A null render means a layer image failed to load; then nothing is applied and the access
        // toast is shown.
        val bitmap = genPreviewBitmap()
        if (null != bitmap) {
            mFeatureCallback.onFeatureApply(this, bitmap, overlayParams)
        } else {
            if (imageLoadFailed) {
                ToastUtils2.showShort(R.string.image_access_failed_tips_android_14)
            }
        }
    }

    /**
     * Renders the current result as the subscribe page's preview; a failed render leaves the
     * preview as it was.
     */
    fun onPrepareSubscribe() {
        val bitmap = genPreviewBitmap() ?: return
        FOSubscribeHelper.subscribeTopBitmap = bitmap
    }

    /**
     * Counts as modified only when at least one layer exists. A pro layer (outline, crop, cutout
     * or pro effect) opens the subscribe page for a user who is not subscribed, with the rendered
     * result as its preview, and nothing is applied.
     */
    override fun tryApply(): Boolean {
        isValid = mOverlayCanvas.mOverlayCanvasConfig.items.size > 0
        // An empty key means no layer uses a pro edit, so false is returned and apply goes ahead.
        if (getProFeatureKey().isEmpty()) {
            return false
        }
        return PaidFeatureUtils.guardSubscribeFeature(this, activity, ResultSupplier { onPrepareSubscribe() })
    }

    private fun genPreviewBitmap(): Bitmap? {
        // Reset first, so a failure left from an earlier render does not stop this one.
        imageLoadFailed = false
        // The output canvas has the source bitmap's size and comes from Glide's bitmap pool; the
        // source is drawn over all of it before any layer.
        val bitmap = Glide.get(mContext)
            .bitmapPool.get(mSourceBitmap.width, mSourceBitmap.height, Bitmap.Config.ARGB_8888) //画布
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(mSourceBitmap, 0f, 0f, null) //底图
        // Config built from the on-screen one. Its background rect is set to the full output size
        // below, while the on-screen config keeps the view-sized rect that the scale ratio is
        // taken from.
        val overlayCanvasConfig = mOverlayCanvas.mOverlayCanvasConfig.createConfig()

        // The params get the on-screen config itself, not the output-sized one.
        overlayParams.overlayCanvasConfig = mOverlayCanvas.mOverlayCanvasConfig //list更新
        overlayParams.setPng(isPng)

        overlayCanvasConfig.mBackgroundRect = RectF(
            0f,
            0f,
            bitmap.width*1.0f,
            bitmap.height*1.0f
        )
        canvas.save()
        // The background rect starts at 0,0, so this translate moves nothing; layers are drawn
        // relative to the rect's corner.
        canvas.translate(
            overlayCanvasConfig.mBackgroundRect.left,
            overlayCanvasConfig.mBackgroundRect.top
        )

        // Layers are drawn in list order, each through the on-screen item at the same index.
        // runBlocking holds the calling thread until that layer's preview has loaded on the IO
        // dispatcher.
        overlayCanvasConfig.items.forEachIndexed { index, layerItem ->
            val loadTarget = runBlocking(Dispatchers.IO) {
                layerItem.loadPreviewBitmap(this@OverlayFeature, overlayCanvasConfig)
            }
            // Stops at the first failed load and returns null, so no partial result is produced.
            if (imageLoadFailed) {
                return null
            }
            // Output width over on-screen width. A 3000 px wide source shown 1000 px wide gives 3,
            // which scales layer positions, effects, cutouts and the outline.
            val scale =
                overlayCanvasConfig.mBackgroundRect.width()*1.0f / mOverlayCanvas.mOverlayCanvasConfig.mBackgroundRect.width()

            overlayCanvasConfig.calculationLocation(
                layerItem, true,
                overlayCanvasConfig.mBackgroundRect.width()*1.0f / mOverlayCanvas.mOverlayCanvasConfig.mBackgroundRect.width()
            )

            if (layerItem.isEffected) {
                layerItem.hanEffectBitmapScale(scale)
            }
            layerItem.handleCutout(scale)

            // Only layers with crop params get their preview cropped.
            if (layerItem.cropParms != null) {
                runBlocking {
                    layerItem.cropPreviewBitmap(this@OverlayFeature)
                }
            }

            // 按输出尺寸重新计算触摸矩阵的平移，并保留原缩放
            val touchValues = FloatArray(9)
            // Worked example for the adjustment below: tx 50, touch scale 2 and scale 3 give a
            // ratio of 1.5. setTranslate makes 75 and postScale 2 turns it into 150, which is 50 ×
            // 3. setTranslate also drops any other terms the matrix had.
            layerItem.mTouchMatrix.getValues(touchValues)
            val touchScale = touchValues[0]
            val translateRatio = scale / touchScale
            layerItem.mTouchMatrix.setTranslate(
                touchValues[2] * translateRatio,
                touchValues[5] * translateRatio
            )
            layerItem.mTouchMatrix.postScale(touchScale, touchScale)

            // Built again below, around the layer's pivot at output size.
            layerItem.mRotationMatrix.reset()

            var x: Float
            var y: Float
            val finalViewItem = mOverlayCanvas.mOverlayCanvasConfig.items[index]
            val cropWidth = layerItem.cropRect.width()
            val finalCropWidth = finalViewItem.cropRect.width()
            when {
                // For a cropped layer, pivot x is the centre of the whole bitmap mapped through
                // mMatrix. A layer that is neither cropped nor cut out turns about the centre of
                // mRectF.
                layerItem.isCroped -> {
                    val scaleRect2 = RectF()
                    val picRect = RectF(
                        0f,
                        0f,
                        layerItem.mBitmap!!.width*1.0f,
                        layerItem.mBitmap!!.height*1.0f
                    )
                    layerItem.mMatrix.mapRect(scaleRect2, picRect)
                    x = scaleRect2.centerX()
                }
                // For a cut-out layer, the cut bitmap is first scaled by the smaller of the
                // source/cut ratios: source 2000×1000 and cut 500×500 give 4 and 2, so 2. Its
                // content bounds are then mapped through mMatrix and moved so their left and top
                // match cutoutRect, and the pivot is the centre of that box. isCutouted is off
                // while cutoutRect is read and back on before x is taken.
                layerItem.isCutouted -> {
                    val mWValue =
                        layerItem.sourBitmapWidth*1.0f / layerItem.mCutBitmap!!.width
                    val mHValue =
                        layerItem.sourBitmapHeight*1.0f / layerItem.mCutBitmap!!.height
                    val minSScale = Math.min(mWValue, mHValue)
                    val scaleCutBitmap2 =
                        BitmapUtils.scaleBitmap(layerItem.mCutBitmap, minSScale, minSScale)
                    val clearMargins2 = StickerCropUtils.getContentBounds(scaleCutBitmap2)
                    val scaleInRect2 = RectF()
                    layerItem.mMatrix.mapRect(scaleInRect2, clearMargins2)
                    layerItem.isCutouted = false
                    val diffLeft2 = scaleInRect2.left - layerItem.cutoutRect.left
                    val diffTop2 = scaleInRect2.top - layerItem.cutoutRect.top
                    scaleInRect2.offset(-diffLeft2, -diffTop2)
                    layerItem.isCutouted = true
                    x = scaleInRect2.centerX()
                }
                else -> x = layerItem.mRectF.centerX()
            }
            when {
                // Pivot y is found the same way as x in each case.
                layerItem.isCroped -> {
                    val scaleRect2 = RectF()
                    val picRect = RectF(
                        0f,
                        0f,
                        layerItem.mBitmap!!.width*1.0f,
                        layerItem.mBitmap!!.height*1.0f
                    )
                    layerItem.mMatrix.mapRect(scaleRect2, picRect)
                    y = scaleRect2.centerY()
                }
                layerItem.isCutouted -> {
                    val mWValue =
                        layerItem.sourBitmapWidth*1.0f / layerItem.mCutBitmap!!.width
                    val mHValue =
                        layerItem.sourBitmapHeight*1.0f / layerItem.mCutBitmap!!.height
                    val minSScale = Math.min(mWValue, mHValue)
                    val scaleCutBitmap2 =
                        BitmapUtils.scaleBitmap(layerItem.mCutBitmap, minSScale, minSScale)
                    val clearMargins2 = StickerCropUtils.getContentBounds(scaleCutBitmap2)
                    val scaleInRect2 = RectF()
                    layerItem.mMatrix.mapRect(scaleInRect2, clearMargins2)
                    layerItem.isCutouted = false
                    val diffLeft2 = scaleInRect2.left - layerItem.cutoutRect.left
                    val diffTop2 = scaleInRect2.top - layerItem.cutoutRect.top
                    scaleInRect2.offset(-diffLeft2, -diffTop2)
                    layerItem.isCutouted = true
                    y = scaleInRect2.centerY()
                }
                else -> y = layerItem.mRectF.centerY()
            }
            LogUtils.d("genPreviewBitmap() 旋转中心点 called with: x = $x, y = $y")

            // Rotates by the layer's degree about that pivot, in output coordinates.
            layerItem.mRotationMatrix.postRotate(layerItem.degree.toFloat(), x, y)
            if (layerItem.mBitmap != null) {
                canvas.save()
                layerItem.mFlipMatrix.reset()
                // The flip scales by flipScaleX and flipScaleY about the bitmap's centre, so a
                // flipped layer stays in place.
                layerItem.mFlipMatrix.postScale(
                    layerItem.flipScaleX,
                    layerItem.flipScaleY,
                    layerItem.mBitmap!!.width / 2f,
                    layerItem.mBitmap!!.height / 2f
                )
                // matrix2 takes a bitmap point through the flip first (preConcat), then mMatrix,
                // then the rotation and last the touch matrix.
                val matrix2 = Matrix()
                matrix2.postConcat(layerItem.mMatrix)
                matrix2.postConcat(layerItem.mRotationMatrix)
                matrix2.postConcat(layerItem.mTouchMatrix)
                matrix2.preConcat(layerItem.mFlipMatrix)
                // An effected layer gets its stored effect bitmap and params set again just before
                // it is drawn.
                if (layerItem.isEffected) {
                    layerItem.setEffectBitmap(layerItem.mOrginEffectBitmap, layerItem.mEffectParams)
                }

                canvas.drawBitmap(layerItem.mBitmap!!, matrix2, layerItem.mPaint) //真实图层
                // 绘制轮廓
                if (layerItem.hasContour()) {
                    // Each outline uses a fresh ContourCanvas, drawn with the same matrix and the
                    // layer paint's alpha, with bitmapScale set to the output scale.
                    val contourCanvas = ContourCanvas(mContext, null)
                    contourCanvas.defaultScale = 1f
                    contourCanvas.needRecordPath = true
                    contourCanvas.bitmapScale = scale
                    contourCanvas.needRecordScale = true
                    contourCanvas.isOverlay = true
                    contourCanvas.mParams = layerItem.mContourParams
                    contourCanvas.drawContour(
                        layerItem.mBitmap!!, canvas, matrix2,
                        layerItem.mPaint.alpha
                    )
                }
                canvas.restore()
            }
            // Each layer's loaded preview is released in Glide once it has been drawn.
            Glide.with(mContext).clear(loadTarget)
        }
        return bitmap
    }

    /**
     * 点击抠图
     */
    fun startCutOut() {
        // The first call only starts model initialization. initCutoutExecutor's observer calls
        // this method again once initialization succeeds, and that second call takes the else
        // branch.
        if (cutoutFeature == null) {
            initCutoutExecutor()
        } else {
            // With no current layer nothing happens, and a layer that is already cut out only gets
            // a toast.
            val currentLayerItem = mOverlayCanvas.currentLayerItem ?: return
            if (currentLayerItem.isCutouted) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.fotor_feature_overlay_cutout_done),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            mCutoutTask = ArtProcessTask(
                cutoutFeature!!,
                currentLayerItem.mUri
            ) { result -> onCutoutResult(result) }

            // The layer image is loaded with a blocking Glide get on the IO dispatcher. The
            // progress dialog and the task start on the main thread only when both sides are at
            // least 32 px. Smaller images get the too-small dialog, which moves to the UI thread
            // itself.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = Glide.with(mContext)
                    .asBitmap().load(currentLayerItem.mUri).submit().get()
                if (bitmap.width >= 32 && bitmap.height >= 32) {
                    withContext(Dispatchers.Main) {
                        showProgressDialog()
                        mCutoutTask!!.execute(bitmap)
                    }
                } else {
                    showImageTooSmallDialog()
                }
            }
        }
    }

    /**
     * 初始化抠图算法
     */
    fun initCutoutExecutor() {
        // The processor and the painter are created together. Init results come through the
        // observed live data: true runs startCutOut again, false is only logged.
        personPainter = PersonPainter(mContext)
        cutoutFeature = AiCutoutProcessor(cutoutListener)
        cutoutFeature!!.getInitLiveData().observe(this) {
            if (it) {
                startCutOut()
            } else {
                LogUtils.d("模型初始化失败")
            }
        }
        cutoutFeature?.init(mContext, true, false)
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = FotorProgressDialog(mContext)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        progressDialog?.show()
        // The message is set on every show, after the dialog is displayed.
        progressDialog?.setMessage(mContext.getString(R.string.fotor_feature_overlay_cutout_loading))
    }

    /**
     * 图片尺寸过小时的提示dialog
     */
    fun showImageTooSmallDialog() {
        // Called from the IO coroutine in startCutOut, and mContext must be a FragmentActivity or
        // the cast throws. The tag check keeps a single dialog at a time. State is checked again
        // inside the posted block because it may be saved before the block runs.
        val activity = mContext as FragmentActivity
        if (activity.supportFragmentManager.findFragmentByTag("super_resolution_small_dialog") == null
            && !activity.supportFragmentManager.isStateSaved
        ) {
            activity.runOnUiThread {
                val title = mContext.resources.getString(R.string.dialog_super_resolution_too_small_title)
                val desc = mContext.resources.getString(R.string.dialog_super_resolution_too_small_desc)
                val ok = mContext.resources.getString(R.string.dialog_super_resolution_too_small_ok)
                // Both buttons only dismiss the dialog, and its negative label is empty.
                val dialog: DialogFragment =
                    FotorActionDialog.newInstance(title, desc, ok, "", false, OverlayFeatureSuperResolutionListener())
                dialog.isCancelable = false
                if (activity.supportFragmentManager.isStateSaved) {
                    return@runOnUiThread
                }
                dialog.show(activity.supportFragmentManager, "super_resolution_small_dialog")
            }
        }
    }

    /**
     * 抠图失败的提示dialog
     */
    fun showCutoutFailedDialog() {
        // Uses the same guards as the too-small dialog; try again starts the cutout again through
        // OverlayFeatureConfirmDialogListener.
        val activity = mContext as FragmentActivity
        if (activity.supportFragmentManager.findFragmentByTag("cutout_failed_dialog") == null
            && !activity.supportFragmentManager.isStateSaved
        ) {
            activity.runOnUiThread {
                val title = mContext.resources.getString(R.string.art_cut_fail_title)
                val content = mContext.resources.getString(R.string.art_cut_fail_content)
                val tryAgain = mContext.resources.getString(R.string.art_cut_fail_tryagain)
                val cancel = mContext.resources.getString(R.string.string_cancel)
                val dialog = FotorActionDialog.newInstance(
                    title, content, tryAgain, cancel, true,
                    OverlayFeatureConfirmDialogListener(this)
                )
                dialog.isCancelable = false
                if (activity.supportFragmentManager.isStateSaved) {
                    return@runOnUiThread
                }
                dialog.showAllowingStateLoss(activity.supportFragmentManager, "cutout_failed_dialog")
            }
        }
    }

    fun onCutoutResult(cutoutResult: ArtLayer?) {
        // A null or unsuccessful result closes the progress dialog and offers a retry.
        if (cutoutResult != null && cutoutResult.isSuccess) {
            applyPersonCutout(cutoutResult)
        } else {
            dismissProgressDialog()
            showCutoutFailedDialog()
        }
    }

    fun applyPersonCutout(cutoutResult: ArtLayer) {
        // 抠完图后应该生成cutBitmap画布
        personPainter?.setCutoutResult(
            cutoutResult.rawBitmap,
            cutoutResult.horizontalMarginFactor,
            cutoutResult.verticalMarginFactor
        )
        val cutoutBitmap = personPainter?.createCutoutBitmap(true, true)
        mOverlayCanvas.setCutoutBitmap(cutoutBitmap)
        // The cutout tool is turned off only when the adapter's selected tool is cutout;
        // selectIndex was set when that tool was clicked.
        val toolItem = mToolAdapter.getItem(mToolAdapter.selectIndex)
        if (toolItem != null && toolItem.id == 5) {
            toolItem.isEnable = false
        }
        mToolAdapter.notifyItemChanged(lastToolItemPosition)
        // A cut-out layer counts as pro, so the guide is refreshed, and the rotation goes back to
        // 0 for the new bitmap before the dialog closes.
        updateProGuide()
        updateRotationResetClick()
        dismissProgressDialog()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Listener for the too-small dialog; either button only closes it.
     */
    private class OverlayFeatureSuperResolutionListener : FotorActionDialog.ActionDialogListener {
        override fun onPovButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
        }

        override fun onNevButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
        }
    }

    private class OverlayFeatureConfirmDialogListener(private val overlayFeature: OverlayFeature) :
        FotorActionDialog.ActionDialogListener {
        /**
         * Try again retries the cutout on the current layer; cancel only closes the dialog.
         */
        override fun onPovButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
            overlayFeature.startCutOut()
        }

        override fun onNevButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
        }
    }

    /**
     * Maps slider progress to whole degrees with integer math: 25 gives 90, and 33 gives 11880 /
     * 100 = 118. The canvas gets both the degrees and the raw progress, and the label shows the
     * degrees.
     */
    fun updateRotation(progress: Int) {
        val range = 360
        val rotation = progress * range / 100
        mOverlayCanvas.rotateLayer(rotation, progress)
        mRotationText.text =
            mContext.getString(R.string.fotor_feature_overlay_rotate) + " " + rotation + "°"
    }

    /**
     * The four layer order buttons pass codes 1 to 4 to moveLayer for top, up, next and bottom.
     */
    fun onLayerTopClick(view: View) {
        mOverlayCanvas.moveLayer(1)
    }

    fun onLayerUpClick(view: View) {
        mOverlayCanvas.moveLayer(2)
    }

    fun onLayerNextClick(view: View) {
        mOverlayCanvas.moveLayer(3)
    }

    fun onLayerBottomClick(view: View) {
        mOverlayCanvas.moveLayer(4)
    }

    private fun onFlipHorClick(view: View) {
        mOverlayCanvas.flipLayerHorizontal()
    }

    private fun onFlipVerClick(view: View) {
        mOverlayCanvas.flipLayerVertical()
    }

    /**
     * Does nothing; it is set only so the panel's root counts as clickable.
     */
    private fun onEmptyClick(view: View) {
    }

    /**
     * Goes through the reset button's click listener, so it does the same as onResetRotationClick.
     */
    fun updateRotationResetClick() {
        mRotationReset.performClick()
    }

    fun onResetRotationClick(view: View) {
        mRotationSlider.setProgress(0)
        updateRotation(0)
    }

    /**
     * Moves and list changes refresh in the same way as a selection change.
     */
    override fun onLayerMoved(index: Int) {
        onSelectionChanged()
    }

    override fun onLayersChanged() {
        onSelectionChanged()
    }

    override fun onSelectionChanged() {
        // No selection reads as -1. Index 0 is the bottom layer and size - 1 the top. With three
        // layers, index 2 turns top and up off, index 0 turns bottom and next off, and index 1
        // leaves all four on. With fewer than two layers the top and up buttons are turned off.
        val selectedIndex = mOverlayCanvas.selectedIndexObserver.value ?: -1
        val layItemSize = mOverlayCanvas.mOverlayCanvasConfig.items.size
        if (layItemSize < 2) {
            layerTop.isEnabled = false
            layerUp.isEnabled = false
            layerTop.isEnabled = false
            layerUp.isEnabled = false
        } else if (selectedIndex >= layItemSize - 1) {
            layerTop.isEnabled = false
            layerUp.isEnabled = false
            layerBottom.isEnabled = true
            layerNext.isEnabled = true
        } else if (selectedIndex <= 0) {
            layerBottom.isEnabled = false
            layerNext.isEnabled = false
            layerTop.isEnabled = true
            layerUp.isEnabled = true
        } else {
            layerTop.isEnabled = true
            layerUp.isEnabled = true
            layerBottom.isEnabled = true
            layerNext.isEnabled = true
        }

        // The opacity seekbar and the rotation slider take the current layer's stored values.
        mOverlayCanvas.currentLayerItem?.also {
            mOpacitySeekbar.progress = it.opacityProgress
            mRotationSlider.setProgress(it.degreeProgress)
        }

        // Each label and icon follows its button's enabled state and is drawn at half alpha while
        // off.
        layerTopText.isEnabled = layerTop.isEnabled
        layerTopText.alpha = if (layerTopText.isEnabled) 1f else 0.5f

        layerTopIcon.isEnabled = layerTop.isEnabled
        layerTopIcon.alpha = if (layerTopIcon.isEnabled) 1f else 0.5f

        layerUpText.isEnabled = layerUp.isEnabled
        layerUpText.alpha = if (layerUpText.isEnabled) 1f else 0.5f

        layerUpIcon.isEnabled = layerUp.isEnabled
        layerUpIcon.alpha = if (layerUpIcon.isEnabled) 1f else 0.5f

        layerNextText.isEnabled = layerNext.isEnabled
        layerNextText.alpha = if (layerNextText.isEnabled) 1f else 0.5f

        layerNextIcon.isEnabled = layerNext.isEnabled
        layerNextIcon.alpha = if (layerNextIcon.isEnabled) 1f else 0.5f

        layerBottomText.isEnabled = layerBottom.isEnabled
        layerBottomText.alpha = if (layerBottomText.isEnabled) 1f else 0.5f

        layerBottomIcon.isEnabled = layerBottom.isEnabled
        layerBottomIcon.alpha = if (layerBottomIcon.isEnabled) 1f else 0.5f

        updateProGuide()

        // Copy stays enabled only below the cap of nine layers, so with nine layers it turns off.
        mToolAdapter.data.forEachIndexed { index, toolItem ->
            if (toolItem.id == 9) //COPY
                run {
                    toolItem.isEnable = layItemSize < maxLayerCount
                    mToolAdapter.notifyItemChanged(index)
                }
        }
    }

    /**
     * Saves the current layer's outline params into the contour layout, closes an open colour
     * selector as applied, and leaves contour mode.
     */
    fun onContourFinished() {
        mFooterBinding.contourLayout.setParams(mOverlayCanvas.getCurrentLayerParams(false))
        if (isContourType() && mFooterBinding.contourLayout.isColorSelectorShown()) {
            mFooterBinding.contourLayout.hideColorSelectorIfShown(true)
        }
        switchContourMode(false)
    }

    fun updateProGuide(): String {
        // Checks the selected layer first, then every layer from the last index down; within a
        // layer the order is pro outline, pro crop, cutout, then effect. The first match sets
        // guideText, with a different text for subscribers, shows the badge and guide, and returns
        // its key. With no match the badge is hidden and an empty key is returned.
        val index = mOverlayCanvas.selectedIndexObserver.value ?: -1
        if (index > -1) {
            val selectedlayerItem = mOverlayCanvas.mOverlayCanvasConfig.items[index]
            selectedlayerItem.mContourParams.contourItem?.also {
                if (it.isPro) {
                    guideText = if (SubscriptionManager.getInstance().isVip()) {
                        mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.outline_feature_name))
                    } else {
                        mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.outline_feature_name))
                    }
                    setProBadgeVisible(true)
                    showGuide()
                    return "overlay_outline"
                }
            }
            if (selectedlayerItem.isCropPro) {
                guideText = if (SubscriptionManager.getInstance().isVip()) {
                    mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.fotor_feature_crop))
                } else {
                    mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.fotor_feature_crop))
                }
                setProBadgeVisible(true)
                showGuide()
                return "overlay_crop"
            }
            if (selectedlayerItem.isCutouted) {
                guideText = if (SubscriptionManager.getInstance().isVip()) {
                    mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.fotor_feature_overlay_cutout))
                } else {
                    mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.fotor_feature_overlay_cutout))
                }
                setProBadgeVisible(true)
                showGuide()
                return "overlay_cutout"
            }
            // Any effected layer ends the search with the stored effect name, and the badge shows
            // only when its effect is pro; getProFeatureKey instead skips effects that are not
            // pro.
            if (selectedlayerItem.isEffected) {
                guideText = effectGuideText
                setProBadgeVisible(selectedlayerItem.isEffectPro)
                showGuide()
                return "overlay_effect"
            }
        }
        for (i in mOverlayCanvas.mOverlayCanvasConfig.items.size - 1 downTo 0) {
            val item = mOverlayCanvas.mOverlayCanvasConfig.items[i]
            item.mContourParams.contourItem?.also {
                if (it.isPro) {
                    guideText = if (SubscriptionManager.getInstance().isVip()) {
                        mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.outline_feature_name))
                    } else {
                        mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.outline_feature_name))
                    }
                    setProBadgeVisible(true)
                    showGuide()
                    return "overlay_outline"
                }
            }
            if (item.isCropPro) {
                guideText = if (SubscriptionManager.getInstance().isVip()) {
                    mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.fotor_feature_crop))
                } else {
                    mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.fotor_feature_crop))
                }
                setProBadgeVisible(true)
                showGuide()
                return "overlay_crop"
            }
            if (item.isCutouted) {
                guideText = if (SubscriptionManager.getInstance().isVip()) {
                    mContext.getString(R.string.new_pro_guide_desc_feature, mContext.getString(R.string.fotor_feature_overlay_cutout))
                } else {
                    mContext.getString(R.string.new_pro_guide_desc_feature_pro, mContext.getString(R.string.fotor_feature_overlay_cutout))
                }
                setProBadgeVisible(true)
                showGuide()
                return "overlay_cutout"
            }
            if (item.isEffected) {
                guideText = effectGuideText
                setProBadgeVisible(item.isEffectPro)
                showGuide()
                return "overlay_effect"
            }
        }
        setProBadgeVisible(false)
        return ""
    }

    /** Shows the pro guide with the text of the pro layer found by updateProGuide. */
    private fun showGuide() {
        proGuideListener?.onShowProGuide(getFeatureType(), guideText)
    }

    fun getStatisticsName(): String {
        return "overlay"
    }

    /**
     * Runs the same search as updateProGuide from the last index down, without the selected-layer
     * pass and without UI changes; an effect counts here only when isEffectPro. For example, a pro
     * crop on the last layer returns overlay_crop even when a lower layer is cut out.
     */
    fun getProFeatureKey(): String {
        for (i in mOverlayCanvas.mOverlayCanvasConfig.items.size - 1 downTo 0) {
            val item = mOverlayCanvas.mOverlayCanvasConfig.items[i]
            item.mContourParams.contourItem?.also {
                if (it.isPro) {
                    return "overlay_outline"
                }
            }
            if (item.isCropPro) {
                return "overlay_crop"
            }
            if (item.isCutouted) {
                return "overlay_cutout"
            }
            if (item.isEffectPro) {
                return "overlay_effect"
            }
        }
        return ""
    }

    fun getProGuideText(): String {
        return guideText
    }

    override fun getFeatureName(): String {
        return "overlay"
    }

    /**
     * The help button is also the third guide step in onEnter.
     */
    public override fun getHelpView(): View {
        return mNavigationBar.getHelpButton()
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.OVERLAY
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_overlay)
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Shows the header bar again that onEnter hid, and takes the floating tool panel off the
     * overlay layer.
     */
    override fun onClose() {
        editorHost.context.topBar.visibility = View.VISIBLE
        super.onClose()
        editorHost.removeOverlayView(mToolPanel)
    }

    override fun onDetach() {
    }

    fun isSupportCompare(): Boolean {
        return false
    }

    /**
     * Sends one analytics event for the overlay page, carrying the action type, the button
     * position and a fixed true entry.
     */
    fun trackClick(actionType: String, buttonPosition: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$editor_project_page_overlay",
            mapOf("action_type" to actionType, "button_position" to buttonPosition, MRhKNCT.beQmRGWGrpOM to true)
        )
    }
}
