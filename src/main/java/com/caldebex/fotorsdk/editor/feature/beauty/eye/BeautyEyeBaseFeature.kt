/*
 * Drives an eye-retouching feature: each finished stroke in an EyePainter is stored in EyeParams
 * as a relative point plus a size, and EyeFilter re-renders a preview off the main thread that the
 * painter then shows. initViews must run first, because it builds the filter and params, adds the
 * painter to the content view, and wires the slider footer and the undo, redo and compare panel.
 * showGuideIfNeeded then places that panel as a host overlay and fits the image once the painter
 * is measured. Undo and redo step EyeParams and the painter together and re-render, while LiveData
 * flags enable the buttons and isValid tracks whether any edit remains. onApply passes the result
 * bitmap and a new EyeParams holding the recorded lists to the callback.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye

import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.beauty.BeautyBaseFeature
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.tradplus.ads.ViewIdCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Receives stroke, undo, redo and touch events from the painter as its MosaicListener, and view
 * ids as the ViewIdCallback set on the filter in createFilter.
 */
abstract class BeautyEyeBaseFeature(session: EditorHost) :
    BeautyBaseFeature(session), MosaicPainter.MosaicListener, ViewIdCallback {
    lateinit var strengthTextView: TextView
    lateinit var sliderView: EyeSliderView
    /**
     * This is the last committed slider value, and onMosaicDrawComplete turns it into the point
     * size, so 50 is used until the slider moves.
     */
    var strength = 50

    /**
     * This is written from the Default-dispatcher coroutine in applyFilterAsync.
     */
    var filteredBitmap: Bitmap? = null
    lateinit var eyeFilter: EyeFilter
    lateinit var eyeParams: EyeParams

    lateinit var undoButton: ImageButton
    lateinit var redoButton: ImageButton
    lateinit var eyePainter: EyePainter
    private val initialBrushSize = 10

    private fun initFooter() {
        strengthTextView = footerPanel.findViewById(R.id.tv_strength)
        sliderView = footerPanel.findViewById(R.id.slidersLayout)
        // A committed slider value updates the label, strength and paint size. Live values while
        // dragging change only the paint size and the brush preview, so strength keeps its old
        // value until the drag commits.
        sliderView.progressObserver.observe(this) {
            strengthTextView.setText(context.getString(R.string.beauty_size) + ": " + "+ " + it)
            strength = it

            eyePainter.setPaintSize(it)
        }
        sliderView.progressRealTimeObserver.observe(this) {
            eyePainter.setPaintSize(it)
            brushSizeDisplayer?.setBrushSize(eyePainter.paintSize)
        }
        sliderView.brushViewObserver.observe(this) {
            if (it) {
                fadeInFloatLayout()
            } else {
                fadeOutFloatLayout()
            }
        }
    }

    private fun initUndoRedoPanel() {
        val inflater = LayoutInflater.from(context)

        // The panel is inflated without a parent, so showGuideIfNeeded can add it as a host
        // overlay and onDestroy can remove it.
        val undoRedoContainer =
            inflater.inflate(R.layout.fotor_feature_skin_redoundo_panel, null)
        undoRedoPanel = undoRedoContainer
        undoButton = undoRedoPanel.findViewById(R.id.fotor_skin_undo_button)
        redoButton = undoRedoPanel.findViewById(R.id.fotor_skin_redo_button)
        val comparedButton = undoRedoPanel.findViewById<ImageButton>(R.id.fotor_skin_compared_button)

        undoButton.setOnClickListener { undo2() }
        redoButton.setOnClickListener { redo2() }

        canUndo.observe(this) {
            undoButton.isEnabled = it
        }
        canRedo.observe(this) {
            redoButton.isEnabled = it
        }

        // pressing the compare button shows the original image until released
        comparedButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                eyePainter.setIsPrevImage(true)
                comparedButton.isSelected = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                eyePainter.setIsPrevImage(false)
                comparedButton.isSelected = false
            }
            // Returning false leaves the event to the button's own handling.
            false
        }
    }

    override fun createDrawPanel(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fotor_feature_eye_draw_panel, null)
    }

    /**
     * The height is 92dp plus the navigation bar height and the beauty footer padding.
     */
    override fun getPanelHeight(): Int {
        return SizeUtils.dp2px(92f) + context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height) +
                context.resources.getDimensionPixelSize(R.dimen.fotor_beauty_footer_padding)
    }

    override fun onViewId(viewId: Int) {
        LogUtils.d("resultViewId() called with: viewId = $viewId")
        // A view id is recorded only in STATE_IDLE, which onMosaicDrawComplete sets before
        // rendering. The states set by undo2 and redo2 make this call a no-op.
        when (eyeFilter.state) {
            EyeFilter.STATE_IDLE -> {
                eyeParams.addViewId(viewId)
            }

            EyeFilter.STATE_ACTIVE -> {}
            EyeFilter.STATE_DONE -> {}
        }
    }

    override fun onApply() {
        super.onApply()
        // With no recorded points, the untouched source bitmap is applied instead of the effect
        // bitmap.
        val effectBitmap = if (eyeParams.mPointFs.isEmpty())
            eyePainter.mSourceBitmap
        else
            eyePainter.mEffectBitmap
        val params = EyeParams(paramsType)
        params.mViewIds = eyeParams.mViewIds
        params.mPointFs = eyeParams.mPointFs
        params.mSizes = eyeParams.mSizes
        // The preview size is 0 by 0 when the painter has no effect bitmap yet.
        params.previewWidth = eyePainter.mEffectBitmap?.width ?: 0
        params.prevHeight = eyePainter.mEffectBitmap?.height ?: 0
        callback?.onFeatureApply(this, effectBitmap, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        host.removeOverlayView(undoRedoPanel)
        eyeFilter.release()
    }

    fun createFilter() {
        // The filter gets both the source bitmap and an ARGB_8888 working copy of it.
        val workingBitmap = BitmapUtils.copy(sourceBitmap, Bitmap.Config.ARGB_8888)
        eyeParams = EyeParams(paramsType)
        eyeFilter = EyeFilter(
            this@BeautyEyeBaseFeature,
            sourceBitmap,
            workingBitmap,
            eyeParams,
            null,
            true
        )
        eyeFilter.callback = this
    }

    override fun showGuideIfNeeded() {
        super.showGuideIfNeeded()

        val param = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // The panel sits 50 px above the footer.
        param.bottomMargin = footerHeight + 50
        host.addOverlayView(undoRedoPanel, param)

        // If the painter is already measured, the layout is set up now. Otherwise it waits for the
        // first global layout, and the listener removes itself so the setup runs only once.
        if (eyePainter.width > 0 && eyePainter.height > 0) {
            initPainterLayout()
        } else {
            val observer = eyePainter.viewTreeObserver
            observer
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        initPainterLayout()
                        eyePainter.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    private fun initPainterLayout() {
        val scale = computeFitScale()
        eyePainter.mBottomMargin = footerHeight.toFloat()
        eyePainter.setSourceBitmap(sourceBitmap)
        // The fit scale is passed as the first two arguments and six times it as the third, so a
        // fit of 0.5 gives 0.5, 0.5 and 3.0.
        eyePainter.mViewCamera.setScaleRange(scale, scale, 6 * scale)
    }

    fun initImagePosition() {
        LogUtils.d("initImagePosition")
    }

    fun applyFilterAsync() {
        // Rendering runs on the Default dispatcher, and setEffectBitmap is called from that same
        // background coroutine.
        lifecycleScope.launch(Dispatchers.Default) {
            LogUtils.d("doFilterAsync")

            filteredBitmap = eyeFilter.renderPreview()

            eyePainter.setEffectBitmap(filteredBitmap)
        }
    }

    override fun onMosaicDrawComplete(pathSize: Int) {
        lifecycleScope.launch {
            // Only the first point of the painter's stroke is used, and an empty stroke changes
            // nothing.
            eyePainter.mPoints.firstOrNull()?.let {
                eyeFilter.state = EyeFilter.STATE_IDLE
                // The interpolated value is multiplied by 0.1, divided by 100 and scaled by
                // canvasScale. For example, an interpolated 35 with a canvasScale of 2 gives a
                // size of 0.07.
                eyeParams.setSize(
                    (InterpolationUtils.linearInterpolate(0f, 15f, 100f, 55f, strength.toFloat()) * 0.1f
                            / 100f * eyePainter.canvasScale)
                )
                // convert from painter to relative
                eyeParams.addPoint(
                    it.x / sourceBitmap.width,
                    it.y / sourceBitmap.height
                )

                applyFilterAsync()

                // A new stroke clears the redo history.
                canUndo.setValue(pathSize > 0)
                canRedo.setValue(false)

                isValid = (pathSize > 0)
            }
        }
    }

    override fun onRedoComplete(undoCount: Int, redoCount: Int) {
        // isValid follows whether any step is left to undo, so undoing every stroke marks the
        // feature as having no edit.
        canUndo.value = undoCount > 0
        canRedo.value = redoCount > 0

        isValid = undoCount > 0
    }

    override fun onTouchDown() {
        // The panels fade out while the finger is down and come back on release.
        fadeOutPanel()
    }

    override fun onTouchUp() {
        fadeInPanel()
    }

    override fun onUndoComplete(undoCount: Int, redoCount: Int) {
        canUndo.value = undoCount > 0
        // This has the same rule as onRedoComplete: buttons and validity come from the painter's
        // remaining counts.
        canRedo.value = redoCount > 0

        isValid = undoCount > 0
    }

    fun refresh() {
        // This recomputes validity from the stored points instead of the painter's counts.
        isValid = !eyeParams.mPointFs.isEmpty()
    }

    @Suppress("MagicNumber")
    private fun computeFitScale(): Float {
        val iw: Int = sourceBitmap.width
        val ih: Int = sourceBitmap.height
        val hScale: Float = eyePainter.width * 1f / iw
        // The vertical fit leaves out the footer height. For example, a 1080x1920 painter with
        // footer height 400 and a 2160x3040 image gives hScale 0.5 and vScale 1520 / 3040 = 0.5.
        val vScale: Float = (eyePainter.height - footerHeight) * 1f / ih
        // The smaller axis scale wins so the whole image fits. For example, hScale 0.5 and vScale
        // 0.4 give 0.4.
        val scale = min(hScale, vScale)
        // Falls back to 1 when the painter is not yet measured, which gives a scale of 0, or when
        // the footer height exceeds its height.
        return if (scale > 0f) scale else 1f
    }

    override fun createOperationPanel(inflater: LayoutInflater?): View {
        // The inflater must not be null here.
        return inflater!!.inflate(R.layout.fotor_feature_eye_operation_panel, null)
    }

    /**
     * Each subclass picks the params type, which is used both for the live EyeParams and for the
     * one built in onApply.
     */
    abstract val paramsType: BaseParams.ParamsType

    fun redo2() {
        // This sets STATE_DONE so the re-render adds no view ids, steps EyeParams forward, starts
        // the async render, and then updates the painter's own history.
        eyeFilter.state = EyeFilter.STATE_DONE
        eyeParams.redo()
        applyFilterAsync()
        eyePainter.undo()
    }

    fun undo2() {
        // This sets STATE_ACTIVE so the re-render adds no view ids, steps EyeParams back, starts
        // the async render, and then updates the painter's own history.
        eyeFilter.state = EyeFilter.STATE_ACTIVE
        eyeParams.undo()
        applyFilterAsync()
        eyePainter.redo()
    }

    override fun initViews() {
        super.initViews()
        // The filter and params are built before anything else, because the painter callbacks and
        // the panels use them.
        createFilter()
        val eyePainterLayout = contentView.findViewById<FrameLayout>(R.id.fotor_eye_painter_container)
        val param = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        eyePainter = EyePainter(context)
        // Camera gestures are turned off, and the painter reports strokes and touches back to this
        // class through mInterFace.
        eyePainter.mViewCamera.setGestureEnabled(false)
        eyePainter.mInterFace = this

        eyePainterLayout.addView(eyePainter, param)

        // The footer and undo panels are wired after the painter exists, because their listeners
        // call into it.
        initFooter()
        initUndoRedoPanel()

        attachFloatLayout(eyePainterLayout, eyePainter)
    }
}
