/*
 * Drives the reshape beauty tool. The canvas view reports touch points through ShapeListener. Each
 * point is appended to pointBuilder and then, in a main-thread coroutine, set on the shared
 * filterParams and run by ShapeFilter, whose script callback advances filterParams.viewId.
 * onShapeReset opens a stroke by recording savedViewId and clearing redo history, and
 * onShapeCommitted stores the stroke as a ShapeInfo on undoList. Undo and redo move ShapeInfo
 * entries between the two lists and show a view id through the filter, while canUndo and canRedo
 * drive the buttons. shapeFilter is only created in showGuideIfNeeded, so until then every
 * shapeFilter?. call does nothing.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.beauty.BeautyBaseFeature
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.GradientSeekBar
import com.caldebex.libcge.CGEImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShapeFeature(session: EditorHost) : BeautyBaseFeature(session), CGEImageProcessor.ResultListener, ShapeListener,
    SeekBar.OnSeekBarChangeListener {

    private var shapeCanvasView: ShapeCanvasView? = null
    private var undoView: View? = null
    private var redoView: View? = null
    private var comparedView: View? = null
    private var strengthSeekBar: GradientSeekBar? = null
    private var sizeSeekBar: GradientSeekBar? = null
    private var strengthText: TextView? = null
    private var sizeText: TextView? = null
    /**
     * Shares filterParams with this feature, so the view id its script callback writes is read
     * back here.
     */
    private var shapeFilter: ShapeFilter? = null
    /**
     * viewId holds the engine's latest view id and is set to 0 when undo copies the source back;
     * strength and size follow the seek bars.
     */
    private var filterParams: ShapeFilterParams = ShapeFilterParams()
    /**
     * Stacks of committed strokes where the last element is the most recent; redoList is cleared
     * whenever a new stroke starts in onShapeReset.
     */
    private var undoList: MutableList<ShapeInfo> = mutableListOf()
    private var redoList: MutableList<ShapeInfo> = mutableListOf()
    /**
     * View id at the start of the current stroke, stored as the ShapeInfo start id.
     */
    private var savedViewId = 0
    /**
     * View id after the previous point, compared with the new one in onPointsUpdated.
     */
    private var lastViewId = 0

    override fun getTitle(): String {
        return context.getString(R.string.fotor_feature_beauty_shape)
    }

    override fun getAnalyticsValue(): String {
        return "reshape"
    }

    fun getStatName(): String {
        return getAnalyticsValue()
    }

    override val extraParam: String
        get() = "reshape_apply"

    fun getDisplayTitle(): String {
        return title
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE
    }

    override fun createDrawPanel(layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(R.layout.fotor_feature_beauty_shape_draw, null)
    }

    override fun getFooterHeight(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.fotor_beauty_shape_footer_height)
    }

    override fun createFooterView(layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(R.layout.fotor_feature_beauty_shape_footer, null)
    }

    override fun requiresSubscription(): Boolean {
        return true
    }

    override fun showGuideIfNeeded() {
        super.showGuideIfNeeded()
        // A mutable ARGB_8888 copy becomes the result bitmap the script draws into, while
        // mSourceBitmap stays as the source.
        val bitmap = mSourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        shapeFilter = ShapeFilter(this, mSourceBitmap, bitmap, filterParams, this, true)
        // Posted to the canvas view's queue; if the canvas view is not bound yet, nothing is
        // posted.
        shapeCanvasView?.post { applyBitmap(this, bitmap) }
    }

    override fun initData() {
        // These defaults match initViews, which reports size 100 and strength 50, and 50 / 100 =
        // 0.5.
        filterParams.setSizeByProgress(100)
        filterParams.strength = 0.5f
    }

    override fun onReset() {
    }

    override fun onFeatureResume() {
        // Publishes the current result bitmap for the subscription flow; it is null before
        // showGuideIfNeeded has created the filter.
        FOSubscribeHelper.subscribeTopBitmap = shapeFilter?.dstBitmap
    }

    override fun onPointsUpdated(point: String) {
        // Points of the pending stroke are collected as a '&'-separated list
        pointBuilder.append(point)
        pointBuilder.append("&")
        // The script runs in a coroutine queued on the main thread, so onPointsUpdated returns
        // before the point is drawn and points are applied in order.
        lifecycleScope.launch(Dispatchers.Main) {
            filterParams.setPoint(point)
            shapeFilter?.applyScript()
            // Elvis binds tighter than '>', so an empty undoList compares against 0. When the
            // script moved past the previous id and that id lies after the first stroke's start,
            // both lastViewId and lastViewId + 1 are applied again. Example: lastViewId 4, new
            // viewId 5, first startId 2 applies 4 and 5.
            if (lastViewId > 0 && filterParams.viewId > lastViewId && lastViewId > undoList.firstOrNull()?.startId ?: 0) {
                shapeFilter?.replayViewIds(lastViewId, lastViewId + 1)
            }
            // Recorded after the check so the next point compares against this one.
            lastViewId = filterParams.viewId
        }
    }

    override fun onResult(bitmap: Bitmap?) {
        // postInvalidate may be called from a non-UI thread, unlike invalidate.
        shapeCanvasView?.postInvalidate()
    }

    /**
     * Kept as fields so initViews and onDestroy wrap the same function instance, which
     * FunctionObserver's equality needs for removeObserver to match.
     */
    private val undoEnabledObserver = undoEnabledObserver@{ enable: Boolean ->
        undoView?.isEnabled = enable
    }
    private val redoEnabledObserver = redoEnabledObserver@{ enable: Boolean ->
        redoView?.isEnabled = enable
    }

    override fun initViews() {
        RecentUseUtils.addUsedFun(ToolsItemType.reshape)
        // Requires contentView and footerPanel to be inflated already; the !! throws otherwise.
        shapeCanvasView = contentView!!.findViewById(R.id.fotor_feature_reshape_canvas)
        undoView = contentView!!.findViewById(R.id.fotor_feature_shape_undo)
        redoView = contentView!!.findViewById(R.id.fotor_feature_shape_redo)
        comparedView = contentView!!.findViewById(R.id.fotor_feature_shape_compared)
        strengthText = footerPanel!!.findViewById(R.id.fotor_feature_shape_tv_strength)
        sizeText = footerPanel!!.findViewById(R.id.fotor_feature_shape_tv_size)
        strengthSeekBar = footerPanel!!.findViewById(R.id.fotor_feature_shape_seekbar_strength)
        sizeSeekBar = footerPanel!!.findViewById(R.id.fotor_feature_shape_seekbar_size)
        shapeCanvasView?.setCallback(this)
        undoView?.setOnClickListener { v -> handleUndo(this, v) }
        redoView?.setOnClickListener { v -> handleRedo(this, v) }
        comparedView?.setOnTouchListener { v, event -> handleCompareTouch(this, v, event) }
        // observeForever is not tied to a lifecycle, so these observers stay registered until
        // onDestroy removes them.
        canUndo.observeForever(FunctionObserver(undoEnabledObserver))
        canRedo.observeForever(FunctionObserver(redoEnabledObserver))
        sizeSeekBar?.setOnSeekBarChangeListener(this)
        strengthSeekBar?.setOnSeekBarChangeListener(this)
        shapeCanvasView?.let {
            val container = contentView!!.findViewById<FrameLayout>(R.id.fotor_feature_shape_container)!!
            attachFloatLayout(container, it)
        }
        // Called directly to sync labels, filterParams and paint size with the defaults; the seek
        // bars' own progress is not set here.
        sizeSeekBar?.let {onProgressChanged(it, 100, true)}
        strengthSeekBar?.let {onProgressChanged(it, 50, true)}
    }

    override fun onShapeCommitted() {
        // An empty pointBuilder adds no undo entry, but the controls are shown again either way.
        if (pointBuilder.isNotEmpty()) {
            // The entry records view ids from savedViewId to the current viewId, plus the points
            // and size progress that ShapeSaveFilter replays.
            undoList.add(ShapeInfo(savedViewId, filterParams.viewId, pointBuilder.toString(), sizeSeekBar?.progress ?: 0))
            updateButtons()
            isValid = true
        }
        setControlsVisible(true)
    }

    override fun onShapeReset() {
        // Starting a new stroke drops redo history, clears the point list and hides undo, redo and
        // compare while drawing.
        redoList.clear()
        pointBuilder.clear()
        savedViewId = filterParams.viewId
        updateButtons()
        setControlsVisible(false)
    }

    override fun onApply() {
        super.onApply()
        // Nothing is reported if the filter was never created.
        shapeFilter?.dstBitmap?.let {
            val saveParams = ShapeSaveParams()
            saveParams.strength = filterParams.strength
            // Only strokes on undoList are saved; undone strokes waiting in redoList are left out.
            saveParams.scriptList.addAll(undoList)
            callback?.onFeatureApply(this, it, saveParams)
        }
    }

    override fun tryApply(): Boolean {
        if (hasPaidContent()) FOSubscribeHelper.subscribeTopBitmap = shapeFilter?.dstBitmap
        return super.tryApply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Applies view ids 1 through viewId + 1 in the engine before teardown.
        shapeFilter?.prepare()
        // Fresh wrappers match the registered ones through FunctionObserver's equality.
        canUndo.removeObserver(FunctionObserver(undoEnabledObserver))
        canRedo.removeObserver(FunctionObserver(redoEnabledObserver))
    }

    private fun undo() {
        if (undoList.isEmpty()) return
        // Moves the latest stroke onto redoList before restoring the bitmap.
        val shapeInfo = undoList.removeAt(undoList.lastIndex)
        redoList.add(shapeInfo)
        updateButtons()
        // newId <= 1 means no drawn view comes before this stroke, so the result is restored from
        // the source. Example: startId 3 shows view 4 and sets viewId to 3.
        val newId = shapeInfo.startId + 1
        if (newId <= 1) {
            shapeFilter?.copySourceToResult()
            // viewId 0 also makes onProgressChanged skip refreshStrength until a new stroke is
            // drawn.
            filterParams.viewId = 0
            shapeCanvasView?.invalidate()
        } else {
            shapeFilter?.showViewId(newId)
            filterParams.viewId = shapeInfo.startId
        }
    }

    private fun redo() {
        if (redoList.isEmpty()) return
        val shapeInfo = redoList.removeAt(redoList.lastIndex)
        undoList.add(shapeInfo)
        updateButtons()
        // Shows view startId + 1 and sets viewId to startId, the same as undo's non-source branch.
        shapeFilter?.showViewId(shapeInfo.startId + 1)
        filterParams.viewId = shapeInfo.startId
    }

    private val pointBuilder = StringBuilder()
    private fun updateButtons() {
        // isValid and the apply button follow whether any stroke remains on undoList.
        canRedo.value = redoList.isNotEmpty()
        canUndo.value = undoList.isNotEmpty()
        isValid = undoList.isNotEmpty()
        navigationBar.setApplyBtnEnable(hasUndoSteps)
    }

    private val hasUndoSteps: Boolean
        get() = undoList.isNotEmpty()

    private fun setControlsVisible(visible: Boolean) {
        undoView?.visibility = if (visible) View.VISIBLE else View.GONE
        redoView?.visibility = if (visible) View.VISIBLE else View.GONE
        comparedView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Any seek bar other than strength is treated as the size bar.
        if (seekBar.id == R.id.fotor_feature_shape_seekbar_strength) {
            strengthText?.text = String.format("%s +%d", context.getString(R.string.fotor_mosaic_text_strength), progress)
            // Progress 0..100 maps to strength 0..1, so 35 gives 0.35. The current view is redrawn
            // only once one exists.
            filterParams.strength = progress / 100f
            if (filterParams.viewId > 0) {
                shapeFilter?.refreshStrength()
            }
        } else {
            sizeText?.text = String.format("%s +%d", context.getString(R.string.beauty_brush_size), progress)
            filterParams.setSizeByProgress(progress)
            shapeCanvasView?.setPaintSizeByProgress(progress.toFloat())
            // Shows the canvas view's resulting paint size, or 0 when there is no canvas view.
            brushSizeDisplayer?.setBrushSize(shapeCanvasView?.getPaintSize() ?: 0f)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // The size preview float layout appears only while the size bar is dragged.
        if (seekBar.id == R.id.fotor_feature_shape_seekbar_size) fadeInFloatLayout()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.id == R.id.fotor_feature_shape_seekbar_size) fadeOutFloatLayout()
    }

    companion object {
        @JvmStatic fun handleUndo(
            feature: ShapeFeature,
            v: View?
        ) {
            feature.undo()
        }

        @JvmStatic fun handleRedo(
            feature: ShapeFeature,
            v: View?
        ) {
            feature.redo()
        }

        @JvmStatic fun handleCompareTouch(
            feature: ShapeFeature,
            v: View?,
            event: MotionEvent
        ): Boolean {
            // Pressing turns preview mode on and releasing turns it off; returning false leaves
            // the event unconsumed.
            if (event.action == MotionEvent.ACTION_DOWN) {
                feature.shapeCanvasView?.setPreviewMode(true)
                feature.comparedView?.isSelected = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                feature.shapeCanvasView?.setPreviewMode(false)
                feature.comparedView?.isSelected = false
            }
            return false
        }

        @JvmStatic fun applyBitmap(
            feature: ShapeFeature,
            bitmap: Bitmap
        ) {
            // Gives the canvas both the source and result bitmaps, plus the size progress 100 that
            // initData also uses.
            feature.shapeCanvasView?.setBitmaps(feature.mSourceBitmap, bitmap)
            feature.shapeCanvasView?.setPaintSizeByProgress(100f)
        }
    }
}
