/*
 * Base of the brush beauty tools. It keeps a size and a strength progress, builds a SkinParams and
 * a SkinPainter during initViews, renders the tool's effect into a separate bitmap with
 * SkinMosaicFilter, and gives the painter both the source and that effect so strokes can reveal or
 * erase it. Panel buttons switch between paint and eraser mode. The size bar updates the brush as
 * it moves, while the strength bar re-renders only when released. The painter reports strokes,
 * undo and redo through the MosaicListener callbacks, which drive canUndo, canRedo and modified.
 * onApply packs the painted paths into fresh params for the callback.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.beauty.BeautyBaseFeature
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar

/**
 * Base of the brush beauty tools (smoothing, wrinkle, teeth): the tool's script renders the whole
 * picture once, and the brush reveals that result where it paints; the eraser takes it back.
 */
abstract class BeautySkinBaseFeature(session: EditorHost) : BeautyBaseFeature(session),
    MosaicPainter.MosaicListener {
    /**
     * Assigned in initSkinView, so onApply and the companion handlers must only run after
     * initViews.
     */
    lateinit var skinPainter: SkinPainter
    private lateinit var skinParams: SkinParams
    /**
     * Created on the first render as an ARGB_8888 copy of the source, reused and overwritten by
     * every later render, and dropped in onDestroy.
     */
    private var effectBitmap: Bitmap? = null
    /**
     * Both progresses start at 50. Values set before initViews seed the params, painter and bars;
     * after that the bar listeners keep them current.
     */
    private var sizeProgress = 50
    private var strengthProgress = 50

    abstract fun getStatKey(): String

    abstract fun getParamsType(): BaseParams.ParamsType

    /**
     * One stat key serves as both the subscription position and the analytics value.
     */
    override fun getSubscribePosition(): String = getStatKey()

    open fun getDisplayTitle(): String = title

    override fun getAnalyticsValue(): String = getStatKey()

    /** True when applying now must go through the subscription first. */
    fun shouldSubscribe(): Boolean = hasPaidContent()

    /**
     * Only stores the value; called after initViews it moves neither the size bar nor the brush.
     */
    fun setSizeProgress(progress: Int) {
        sizeProgress = progress
    }

    fun setStrengthProgress2(progress: Int) {
        strengthProgress = progress
    }

    override fun createDrawPanel(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.fotor_feature_skin_draw_panel, null)
    }

    override fun createOperationPanel(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.fotor_feature_skin_operation_panel, null)
    }

    override fun initViews() {
        super.initViews()
        initSkinView()
    }

    /** Builds the painter, the effect and the panel; subclasses set their defaults first. */
    protected open fun initSkinView() {
        // Built from the subclass's params type, with whatever progresses were set before
        // initViews.
        skinParams = SkinParams(getParamsType())
        skinParams.setSizeProgress(sizeProgress)
        skinParams.setStrengthProgress(strengthProgress)

        skinPainter = SkinPainter(context, false)
        // Registering this as the painter's listener routes strokes, undo, redo and touches back
        // to the callbacks below.
        skinPainter.mInterFace = this
        skinPainter.mOriginBitmap = sourceBitmap
        contentView?.findViewById<FrameLayout>(R.id.fotor_skin_painter_container)?.addView(
            skinPainter,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Posted, so the brush size and the first render run only after the painter has been added
        // to its container.
        skinPainter.post {
            skinPainter.setPreBitmap(sourceBitmap)
            skinPainter.setPaintSizeByProgress(sizeProgress)
            renderEffect()
        }
        // The panel's listeners call skinPainter, so the panel is wired only after the painter
        // exists.
        initPanel()
        initUndoRedoPanel()
    }

    /** Renders the tool's script over the whole source at the present strength. */
    private fun renderEffect() {
        val source = sourceBitmap ?: return
        // The first call copies the source; later calls render into the same bitmap instead of
        // allocating a new one.
        val target = effectBitmap ?: BitmapUtils.copy(source, Bitmap.Config.ARGB_8888)
        effectBitmap = target
        // Strength is read here, at render time, so a strength change takes effect only when
        // renderEffect runs again.
        skinParams.setStrengthProgress(strengthProgress)
        SkinMosaicFilter(this, source, target, skinParams, null, false).renderScript()
        skinPainter.setImage(source, target, false)
    }

    private fun initPanel() {
        // Without a footer panel there are no mode buttons, sliders or float layout.
        val panel = footerPanel ?: return
        val paintIcon = panel.findViewById<ImageView>(R.id.iv_paint)
        val eraserIcon = panel.findViewById<ImageView>(R.id.iv_eraser)
        val paintText = panel.findViewById<TextView>(R.id.tv_paint)
        val eraserText = panel.findViewById<TextView>(R.id.tv_eraser)
        val strengthText = panel.findViewById<TextView>(R.id.tv_strength)
        val strengthBar = panel.findViewById<ThumbCenterVerticalSeekBar>(R.id.strength_seekbar)
        val sizeBar = panel.findViewById<ThumbCenterVerticalSeekBar>(R.id.size_seekbar)
        // The paint row and its icon share one listener, and so do the eraser row and its icon.
        val paintClick = BeautySkinSeekClickListener(paintIcon, this, paintText, eraserIcon, eraserText, strengthText, strengthBar)
        panel.findViewById<View>(R.id.layout_paint).setOnClickListener(paintClick)
        paintIcon.setOnClickListener(paintClick)
        val eraserClick = BeautySkinToggleClickListener(paintIcon, this, eraserIcon, paintText, eraserText, strengthText, strengthBar)
        panel.findViewById<View>(R.id.layout_earser).setOnClickListener(eraserClick)
        eraserIcon.setOnClickListener(eraserClick)
        // The tool opens in paint mode with the strength label and bar enabled.
        onPaintClick(paintIcon, this, paintText, eraserIcon, eraserText, strengthText, strengthBar, paintIcon)

        sizeBar.progress = sizeProgress
        sizeBar.listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                sizeProgress = progress
                // The brush resizes while dragging, and the displayer shows the painter's
                // resulting paint size.
                skinPainter.setPaintSizeByProgress(progress)
                brushSizeDisplayer?.setBrushSize(skinPainter.paintSize)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = fadeInFloatLayout()
            override fun onStopTrackingTouch(seekBar: SeekBar) = fadeOutFloatLayout()
        }
        strengthBar.progress = strengthProgress
        strengthBar.listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only records the value, so a whole drag costs a single full render on release.
                strengthProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // On release the whole picture is re-rendered at the new strength into the same effect
            // bitmap.
            override fun onStopTrackingTouch(seekBar: SeekBar) = renderEffect()
        }
        (contentView as? ViewGroup)?.let { attachFloatLayout(it, skinPainter) }
    }

    private fun initUndoRedoPanel() {
        undoRedoPanel = LayoutInflater.from(context).inflate(R.layout.fotor_feature_skin_redoundo_panel, null)
        val undoButton = undoRedoPanel.findViewById<ImageButton>(R.id.fotor_skin_undo_button)
        val redoButton = undoRedoPanel.findViewById<ImageButton>(R.id.fotor_skin_redo_button)
        val compareButton = undoRedoPanel.findViewById<ImageButton>(R.id.fotor_skin_compared_button)
        undoButton.setOnClickListener(BeautySkinClickListener(this))
        redoButton.setOnClickListener { skinPainter.undo() }
        compareButton.setOnTouchListener(BeautySkinTouchListener(this, compareButton))
        // The enabled states follow the LiveData that setChanged and the undo and redo callbacks
        // set.
        canUndo.observe(this) { undoButton.isEnabled = it }
        canRedo.observe(this) { redoButton.isEnabled = it }
        (contentView as? ViewGroup)?.addView(
            undoRedoPanel,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onApply() {
        super.onApply()
        // Fresh params, with a copy of the painter's path list, so later strokes do not change
        // what was applied.
        val params = SkinParams(getParamsType())
        params.setSizeProgress(sizeProgress)
        params.setStrengthProgress(strengthProgress)
        params.mosaicPathList = ArrayList(skinPainter.mPathList)
        // The mask takes the source's width and height.
        params.maskWidth = sourceBitmap.width
        params.maskHeight = sourceBitmap.height
        // With nothing painted, the untouched source is applied.
        val result = if (skinPainter.mPathList.isEmpty()) sourceBitmap else skinPainter.mResultBitmap
        callback?.onFeatureApply(this, result, params)
    }

    override fun onMosaicDrawComplete(pathSize: Int) {
        // A new stroke makes the redo button unavailable.
        setChanged(pathSize)
        canRedo.value = false
    }

    // SkinPainter's undo() brings back the last step taken away, and redo() takes the last step
    // away, so the undo button calls redo() and the redo button undo().
    override fun onUndoComplete(mosaicListSize: Int, redoListSize: Int) {
        setChanged(mosaicListSize)
        canRedo.value = redoListSize > 0
    }

    /**
     * Both directions update the buttons the same way, from the painter's two list sizes.
     */
    override fun onRedoComplete(mosaicListSize: Int, redoListSize: Int) = onUndoComplete(mosaicListSize, redoListSize)

    /**
     * The panels fade out while a finger is down and fade back in when it lifts.
     */
    override fun onTouchDown() = fadeOutPanel()

    override fun onTouchUp() = fadeInPanel()

    private fun setChanged(pathSize: Int) {
        // All three flags follow the path count. For example, 0 paths leaves the result invalid,
        // undo disabled and nothing modified, while 3 paths turns all three on.
        isValid = pathSize > 0
        canUndo.value = pathSize > 0
        modified.value = pathSize > 0
    }

    override fun onDestroy() {
        super.onDestroy()
        effectBitmap = null
    }

    companion object {
        @JvmStatic
        fun onUndoClick(feature: BeautySkinBaseFeature, view: View) {
            feature.skinPainter.redo()
        }

        /** Paint mode: the brush reveals the effect, and the strength slider is in use. */
        @JvmStatic
        fun onPaintClick(
            sizeIcon: ImageView, feature: BeautySkinBaseFeature, titleText: TextView, eraserIcon: ImageView,
            subtitleText: TextView, valueText: TextView, valueView: ThumbCenterVerticalSeekBar, view: View
        ) {
            // TYPE_SMUDGE is the painting mode, and TYPE_CLEAN below is the erasing mode.
            feature.skinPainter.currentModel = MosaicPath.TYPE_SMUDGE
            selectMode(true, sizeIcon, titleText, eraserIcon, subtitleText, valueText, valueView)
        }

        /** Eraser mode: the brush takes the effect back; strength does not apply. */
        @JvmStatic
        fun onEraserClick(
            sizeIcon: ImageView, feature: BeautySkinBaseFeature, eraserIcon: ImageView, titleText: TextView,
            subtitleText: TextView, valueText: TextView, valueView: ThumbCenterVerticalSeekBar, view: View
        ) {
            feature.skinPainter.currentModel = MosaicPath.TYPE_CLEAN
            selectMode(false, sizeIcon, titleText, eraserIcon, subtitleText, valueText, valueView)
        }

        private fun selectMode(
            paint: Boolean, paintIcon: ImageView, paintText: TextView, eraserIcon: ImageView,
            eraserText: TextView, valueText: TextView, valueView: ThumbCenterVerticalSeekBar
        ) {
            // With paint true, the paint icon and text are selected, the eraser's are not, and the
            // strength label and bar are enabled; with paint false it is the reverse.
            paintIcon.isSelected = paint
            paintText.isSelected = paint
            eraserIcon.isSelected = !paint
            eraserText.isSelected = !paint
            valueText.isEnabled = paint
            valueView.isEnabled = paint
        }

        /** Holding the compare button shows the original picture. */
        @JvmStatic
        fun onCompareTouch(feature: BeautySkinBaseFeature, compareView: ImageButton, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    feature.skinPainter.setPreView(true)
                    compareView.isSelected = true
                }
                // CANCEL is handled like UP so an interrupted press does not leave the preview
                // showing.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    feature.skinPainter.setPreView(false)
                    compareView.isSelected = false
                }
            }
            // Consuming the DOWN event is what makes the later UP or CANCEL arrive here.
            return true
        }
    }
}
