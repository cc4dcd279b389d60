/*
 * Runs the editor's focus tool: a GPU preview of the source bitmap driven by TiltShiftParams
 * (focus shape, center, radius, rotation, aperture), plus a switch into a separate background-blur
 * feature. onEnter sizes the GL canvas over the picture and posts setupRunnable. That runnable
 * builds the renderer and creates the params on the GL thread, then posts initParamsRunnable to
 * wire the buttons and slider on the main thread. Shape drags arrive through onParamsChanged and
 * aperture changes through onSliderChanged; both edit the one shared TiltShiftParams and re-render
 * through applyAndRender. A SimpleStatusMachine gates input: status 0 accepts clicks and slider
 * touches, 1 blocks them, and 2 marks an apply in progress.
 */
package com.caldebex.fotorsdk.editor.feature

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.res.Configuration
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.backgroundblur.BgBlurFeature
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftSliderContainer
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftView
import com.caldebex.fotorsdk.filter.params.TiltShiftParams
import com.caldebex.fotorsdk.log.FotorLoggerFactory
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SimpleStatusMachine
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher
import com.caldebex.fotorsdk.widget.FotorGuideDialog
import com.caldebex.fotorsdk.widget.FotorImageButton
import com.caldebex.fotorsdk.widget.FotorNavigationButton
import com.caldebex.fotorsdk.widget.FotorSliderPanelLayout
import com.caldebex.libcge.gpu.GPUGLSurfaceView
import com.facebook.imageutils.OiW.JnfipohWebXJz
import com.caldebex.libcge.gpu.GpuRenderer
import com.tradplus.ads.AnalyticsHub
import java.util.Locale
import kotlin.math.min

/**
 * Listens to its own slider, to the shape overlay's gestures, to status changes and to the guide
 * dialog, so all four kinds of event land in this one object and share its state.
 */
class TiltShiftFeature(host: EditorHost) : AbstractFeature(host), FotorSliderPanelLayout.OnSliderChangedListener,
    FotorTiltShiftView.TiltShiftViewListener, SimpleStatusMachine.OnStatusChangeListener,
    FotorGuideDialog.OnGuideDismissListener {

    companion object {
        private val TAG = TiltShiftFeature::class.java.simpleName
        private val logger = FotorLoggerFactory.createLogger(
            TAG,
            FotorLoggerFactory.LoggerType.CONSOLE
        )
    }

    private lateinit var sliderContainer: FotorTiltShiftSliderContainer
    private lateinit var tiltShiftSlider: FotorSliderPanelLayout
    private lateinit var focusProgressBar: View
    /**
     * Index into apertureValues and apertureIcons of the aperture last picked on the slider;
     * onSliderChanged compares against it to decide whether to fade in the aperture prompt.
     */
    private var apertureIndex = 0
    private var sliderProgress = 0
    private var circleButton: FotorNavigationButton? = null
    private var linearButton: FotorNavigationButton? = null
    private var ellipseButton: FotorNavigationButton? = null
    private var blurButton: FotorNavigationButton? = null
    private var selectedButton: FotorNavigationButton? = null
    private var pendingButton: FotorNavigationButton? = null
    private var statusMachine: SimpleStatusMachine? = null
    private lateinit var tiltShiftView: FotorTiltShiftView
    private var tiltShiftParams: TiltShiftParams? = null
    private var configChanged = false
    /**
     * Set by onHide and cleared by onEnter, so an initParamsRunnable that arrives from the GL
     * thread after the feature was hidden does nothing.
     */
    private var hidden = false
    private var glSurfaceView: GPUGLSurfaceView? = null
    private var renderer: GpuRenderer? = null
    private var apertureVisible = false
    private var apertureDisplayer: View? = null
    private lateinit var aperturePromptImage: ImageView
    private var apertureText: TextView? = null
    private var guideDialog: FotorGuideDialog? = null
    private var tiltShiftContainer: LinearLayout? = null
    private lateinit var shiftFloatView: View
    private var proIcon: View? = null
    private var proIconBlur: View? = null
    /**
     * Kept in step with apertureValues: the same slider index picks the prompt icon here and the
     * f-number there.
     */
    private val apertureIcons = intArrayOf(
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_1_4,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_2,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_2_8,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_4_0,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_5_6,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_8_0,
        R.drawable.fotor_tilt_shift_prompt_icons_aperture_11
    )
    /**
     * Seven f-numbers in rising order; index 3 (4.0) is the aperture set when the params are first
     * created.
     */
    private val apertureValues = floatArrayOf(
        1.4f,
        2.0f,
        2.8f,
        4.0f,
        5.6f,
        8.0f,
        11.0f
    )
    /**
     * Posted from onEnter; it needs the canvas layout and sourceBitmap, and its queued GL event
     * must finish before initParamsRunnable can use tiltShiftParams.
     */
    private val setupRunnable: Runnable = object : Runnable {
        override fun run() {
            renderer = GpuRenderer(sourceBitmap, context)
            glSurfaceView!!.setRenderer(renderer)
            // Frames are drawn only when requestRender is called, which applyAndRender does after
            // each change to the params.
            glSurfaceView!!.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            glSurfaceView!!.visibility = View.VISIBLE
            // Parameters are prepared on the GL thread, then the UI is wired up on the main thread
            glSurfaceView!!.queueEvent {
                val bound = host.context.imageView.imageContentBounds
                val displayedImageRect = RectF(bound.left, bound.top, bound.right, bound.bottom)
                tiltShiftView.setImageBounds(
                    displayedImageRect,
                    sourceBitmap.width,
                    sourceBitmap.height
                )
                val shiftParams = TiltShiftParams()
                tiltShiftParams = shiftParams
                // Starts at the middle f-number, 4.0, which matches the slider's midpoint when it
                // has seven labels.
                shiftParams.setAperture(apertureValues[3])
                shiftParams.previewPictureWidth = sourceBitmap.width
                shiftParams.previewPictureHeight = sourceBitmap.height
                // The UI wiring runs back on the main thread only after tiltShiftParams exists, so
                // no listener can fire against null params.
                host.handler.post(initParamsRunnable)
            }
        }
    }
    private val initParamsRunnable: Runnable = object : Runnable {
        override fun run() {
            // If onHide ran while the GL event was queued, the UI is left alone and the editor's
            // picture stays visible.
            if (hidden) return
            tiltShiftView.visibility = View.VISIBLE
            tiltShiftView.setTiltShiftViewListener(this@TiltShiftFeature)
            tiltShiftView.setMode(FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE)
            // Hidden because the GL canvas now shows the same picture with the effect applied.
            host.context.imageView.visibility = View.INVISIBLE
            // Status 0 is the first point at which mode clicks and slider touches are accepted.
            statusMachine!!.setStatus(0)
            circleButton!!.setOnClickListener(modeClickListener)
            linearButton!!.setOnClickListener(modeClickListener)
            ellipseButton!!.setOnClickListener(modeClickListener)
            blurButton!!.setOnClickListener(modeClickListener)
            tiltShiftSlider.setOnChangedListener(this@TiltShiftFeature)
        }
    }
    /**
     * Shared by all four mode buttons; the mode comes from the tag initViews gives each button.
     */
    private val modeClickListener = View.OnClickListener { v ->
        if (statusMachine!!.currentStatus != 0
        ) return@OnClickListener
        val button = v as FotorNavigationButton
        val mode = button.tag as FotorTiltShiftView.TiltShiftMode
        val isModeEllipse = mode == FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE
        // Picking ellipse first goes through the subscription guard; when the guard returns true
        // the click stops here and the selection does not change.
        if (isModeEllipse && PaidFeatureUtils.guardSubscribeFeature(this@TiltShiftFeature, activity, null)) {
            return@OnClickListener
        }
        if (button == blurButton) {
            // Blur mode is refused when the limit check fails; on success the current selection is
            // kept in pendingButton before switching.
            if (!VipFunLimitHelper.getInstance().checkCutoutAccess(context, 2)) {
                return@OnClickListener
            }
            pendingButton = selectedButton
        }
        // A second click on the button already selected changes nothing and sends no analytics.
        if (button == selectedButton) return@OnClickListener

        selectedButton!!.isSelected = false
        selectedButton = button
        button.isSelected = true

        if (isBlurMode()) {
            switchToBgBlur()
        } else {
            showFocusControls()
            tiltShiftView.setMode(mode)

            // With this preference on, ellipse shows the pro badge and every other shape hides it.
            if (PreferenceUtils.isCollageAndCutCustomPro()) {
                setBlurEnabled(isModeEllipse)
                if (isModeEllipse) {
                    refreshBlurMode()
                }
            }
        }
        val buttonPosition = when (mode) {
            FotorTiltShiftView.TiltShiftMode.MODE_LINE -> "linear"
            FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE -> "circle"
            FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE -> "ellipse"
            // Blur mode is reported as "ai_focus" on click but as "background_blur" on apply.
            FotorTiltShiftView.TiltShiftMode.MODE_BLUR -> "ai_focus"
            else -> "linear"
        }
        AnalyticsHub.reportSingle("edit_focus_item_click", "item", buttonPosition)
        this@TiltShiftFeature.buttonPosition = buttonPosition
        reportFocusClick("click")
    }
    /**
     * Returning true consumes the touch, so the slider cannot be dragged while status is anything
     * other than 0.
     */
    private val sliderTouchListener = View.OnTouchListener { v, event -> statusMachine!!.currentStatus != 0 }

    /**
     * Scale that fits the whole bitmap inside width by height, e.g. a 2000x1000 bitmap in
     * 1080x1500 gives min(0.54, 1.5) = 0.54.
     */
    private fun calcFitScale(width: Int, height: Int): Float = min(width.toFloat() / sourceBitmap.width, height.toFloat() / sourceBitmap.height)

    /**
     * Sizes the GL canvas to the fitted bitmap and pins it to the bottom of the space above
     * offsetTop. Continuing the example, 0.54 gives a 1080x540 canvas.
     */
    private fun updateCanvasLayout(offsetTop: Float) {
        val targetWidth: Int = host.context.imageView.width
        // Adding 0.5 before truncating rounds to the nearest pixel.
        val targetHeight = (host.context.imageView.height - offsetTop + 0.5f).toInt()

        val baseScale = calcFitScale(targetWidth, targetHeight)

        val canvasLP: FrameLayout.LayoutParams = glSurfaceView?.layoutParams as FrameLayout.LayoutParams
        canvasLP.width = (sourceBitmap.width * baseScale).toInt()
        canvasLP.height = (sourceBitmap.height * baseScale).toInt()
        canvasLP.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // offsetTop is the gap under the displayed image, so this margin lines the canvas bottom
        // up with the picture's bottom edge.
        canvasLP.bottomMargin = (0.5f + offsetTop).toInt()
        glSurfaceView!!.requestLayout()
    }

    /**
     * Fades the aperture prompt after a 500 ms delay; apertureVisible makes repeated calls
     * harmless.
     */
    private fun fadeOutAperture() {
        if (!apertureVisible) return
        apertureVisible = false
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadeout_animation)
        animation.startOffset = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Checked again at the end because a fadeInAperture during the delay sets the flag
                // back to true and must keep the prompt on screen.
                if (!apertureVisible) apertureDisplayer!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        apertureDisplayer!!.startAnimation(animation)
    }

    /**
     * Shows the aperture prompt once per visible period; a call while it is already shown returns
     * at once.
     */
    private fun fadeInAperture() {
        if (apertureVisible) return
        apertureVisible = true
        apertureDisplayer!!.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadein_animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        apertureDisplayer!!.startAnimation(animation)
    }

    /**
     * Every params change has to pass through here: the renderer reads a script, not the params
     * object, and with RENDERMODE_WHEN_DIRTY nothing redraws without requestRender.
     */
    private fun applyAndRender() {
        updateScript()
        glSurfaceView!!.requestRender()
    }

    private fun updateScript() {
        // Both renderer and tiltShiftParams must already exist, which holds once setupRunnable's
        // GL event has run.
        renderer!!.setScript(tiltShiftParams!!.genScript())
    }

    override fun createDrawPanel(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fotor_feature_tilt_shift_draw_panel, null)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.TILT_SHIFT

    /**
     * Footer is 154 dp for the tool panel plus the navigation bar height; onEnter uses the same
     * value as the overlay's bottom margin.
     */
    override fun getFooterHeight(): Int = dp(154f) + context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)

    override fun getTitle(): String = context.getString(R.string.fotor_feature_tilt_shift)

    fun getShortName(): String = "TiltShift".lowercase(Locale.getDefault())

    public override fun getHelpView(): View = navigationBar.helpButton

    /**
     * Called by the shape overlay while it is dragged. Only the fields that belong to the current
     * shape are copied into the params, and then the preview is redrawn.
     */
    override fun onParamsChanged(
        width: Int,
        height: Int,
        centerPoint: PointF,
        major: Float,
        minor: Float,
        circleRadius: Float,
        linearRadius: Float,
        ellipseRotation: Float,
        linearRotation: Float
    ) {
        // The linear shape uses VECTOR mode with its own radius and rotation, given in degrees and
        // turned into radians, e.g. 90 gives about 1.5708.
        if (selectedButton == linearButton) {
            tiltShiftParams!!.mode = TiltShiftParams.Mode.VECTOR
            tiltShiftParams!!.setRadius(linearRadius)
            tiltShiftParams!!.setRotation(Math.toRadians(linearRotation.toDouble()).toFloat())
        } else {
            // Circle and ellipse both use ELLIPSE mode: a circle sets one radius, an ellipse sets
            // X from major and Y from minor. Blur mode sets neither radius.
            if (selectedButton === circleButton) {
                tiltShiftParams!!.setRadius(circleRadius)
            } else if (selectedButton === ellipseButton) {
                tiltShiftParams!!.setRadiusY(minor)
                tiltShiftParams!!.setRadiusX(major)
            }
            tiltShiftParams!!.mode = TiltShiftParams.Mode.ELLIPSE
            tiltShiftParams?.setRotation(Math.toRadians(ellipseRotation.toDouble()).toFloat())
        }
        // The center is copied for every shape, after the mode and size.
        tiltShiftParams!!.setCenterX(centerPoint.x)
        tiltShiftParams!!.setCenterY(centerPoint.y)
        applyAndRender()
    }

    fun isBlurMode(): Boolean = selectedButton == blurButton

    private fun reportFocusClick(act: String) {
        val params = HashMap<String, Any>()
        // Attaches the action (click, apply or cancel) and the current buttonPosition to one
        // analytics event.
        params[JnfipohWebXJz.COzveqec] = act
        params["button_position"] = buttonPosition
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_focus", params)
    }

    fun getAnalyticsTag(): String = if (isBlurMode()) "focus_ai_focus" else "focus_ellipse"

    /**
     * Status 2 makes a second apply a no-op while the first is rendering. Status is set even when
     * there is no callback, so no render starts in that case.
     */
    override fun onApply() {
        if (statusMachine!!.currentStatus == 2) return
        statusMachine!!.setStatus(2)
        if (callback != null) {
            tiltShiftView.showProgress()
            tiltShiftView.setTouchable(false)
            glSurfaceView!!.queueEvent(object : Runnable {
                override fun run() {
                    // A copy of the source that fetchResult fills with the rendered effect. In
                    // blur mode the blur feature builds its own bitmap and this copy goes unused.
                    val renderResult = BitmapUtils.createBitmap(sourceBitmap)
                    val result = if (selectedButton == blurButton) {
                        bgBlurFeature?.buildBlurBitmap()
                    } else {
                        renderer!!.fetchResult(renderResult)
                        renderResult
                    }

                    // The result is handed over on the main thread, together with the blur params
                    // or the tilt-shift params to match the mode.
                    host.handler.post {
                        callback!!.onFeatureApply(
                            this@TiltShiftFeature,
                            result,
                            if (isBlurMode()) bgBlurFeature?.getBlurParams() else tiltShiftParams
                        )
                    }
                }
            })

            val tagItem = selectedButton?.tag
            if (selectedButton != null) {
                // Reads the mode from the selected button's tag, the same tags the click listener
                // uses.
                val buttonPosition = when (tagItem as FotorTiltShiftView.TiltShiftMode) {
                    FotorTiltShiftView.TiltShiftMode.MODE_LINE -> "linear"
                    FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE -> "circle"
                    FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE -> "ellipse"
                    FotorTiltShiftView.TiltShiftMode.MODE_BLUR -> "background_blur"
                    else -> "linear"
                }
                AnalyticsHub.reportSingle("edit_focus_item_apply", "item", buttonPosition)
            }
        }
        reportFocusClick("apply")
    }

    /**
     * End of a drag on the shape overlay: input is accepted again.
     */
    override fun onGestureEnd() {
        statusMachine!!.setStatus(0)
    }

    fun getDisplayName(): String? = getTitle()

    fun getFeatureId(): String = "tiltshift"

    fun getFeatureTag(): String = "tiltshift"

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChanged = true
    }

    /**
     * Releases the blur feature only if blur mode was ever opened, then drops it so a later switch
     * would build a new one.
     */
    override fun onRelease() {
        super.onRelease()
        bgBlurFeature?.let {
            // Takes the blur's draw panel off the picture and lets it go.
            it.onClosed()
            it.release()
        }
        bgBlurFeature = null
        // Detaches the listener so released views and handlers can no longer call back into this
        // feature.
        tiltShiftView.setTiltShiftViewListener(null)
    }

    override fun onHide() {
        super.onHide()
        hidden = true
        // The editor's picture comes back once the GL preview is gone.
        host.context.imageView.visibility = View.VISIBLE
        // Status 1 blocks mode clicks and slider touches while hidden.
        statusMachine!!.setStatus(1)
        host.removeOverlayView(shiftFloatView)
        // Removes runnables still waiting on the handler. An initParamsRunnable posted later from
        // the GL thread is stopped by the hidden flag.
        host.handler.removeCallbacks(setupRunnable)
        host.handler.removeCallbacks(initParamsRunnable)
        if (glSurfaceView == null || renderer == null) return
        // The renderer is released on the GL thread, where the GLSurfaceView runs its renderer's
        // work.
        glSurfaceView!!.queueEvent(object : Runnable {
            override fun run() {
                renderer!!.release()
            }
        })
    }

    override fun OnStatusChanged(oldStatus: Int, newStatus: Int) {
    }

    override fun OnStatusUpdated(status: Int) {
    }

    /**
     * Starts in status 1, so input stays blocked until initParamsRunnable sets status 0.
     */
    private fun initStatusMachine() {
        statusMachine = SimpleStatusMachine()
        statusMachine!!.setStatus(1)
        statusMachine!!.setOnStatusChangeListener(this)
    }

    override fun onEnter() {
        super.onEnter()
        hidden = false

        logger.info("onEnter")

        // offsetTop is the height left below the displayed picture, e.g. view height 1500 and
        // image bottom 1200 give 300.
        val imageBounds = host.context.imageView.imageContentBounds
        val offsetTop = host.context.imageView.height - imageBounds.bottom
        updateCanvasLayout(offsetTop)
        val shiftLayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        shiftLayoutParams.bottomMargin = getFooterHeight()
        shiftLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // The overlay holding the shape view and aperture prompt fills the area above the footer.
        host.addOverlayView(shiftFloatView, shiftLayoutParams)
        host.handler.post(setupRunnable)
    }

    override fun onPause() {
        super.onPause()
        // GLSurfaceView pause and resume are only passed on once setupRunnable has set a renderer.
        if (renderer != null) {
            glSurfaceView?.onPause()
        }
    }

    override fun onFeatureResume() {
        super.onFeatureResume()
        if (renderer != null) {
            glSurfaceView?.onResume()
        }
    }

    /**
     * While the slider is touched the shape overlay fades and takes touches, and the aperture
     * prompt fades out.
     */
    override fun onSliderStart(sliderPanel: FotorSliderPanelLayout) {
        tiltShiftView.fadeOut()
        tiltShiftView.setTouchable(true)
        fadeOutAperture()
    }

    override fun onBackPressed(): Boolean {
        reportFocusClick("cancel")
        return super.onBackPressed()
    }

    /**
     * Turns slider progress into an aperture index. With seven labels the max is 60 and each step
     * spans 60 / 6 = 10, so progress 35 gives index 3: label, icon and f-number 4.0.
     */
    override fun onSliderChanged(sliderPanel: FotorSliderPanelLayout, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val apertureTextIds = sliderContainer.apertureTxtIds
            val index = progress / (sliderPanel.seekBar.max / (apertureTextIds.size - 1))
            apertureText!!.setText(apertureTextIds[index])
            aperturePromptImage.setImageResource(apertureIcons[index])
            tiltShiftParams!!.setAperture(apertureValues[index])
            // The prompt fades in only when the index moves to another aperture, not on every
            // progress tick.
            if (apertureIndex != index) {
                fadeInAperture()
            }
            apertureIndex = index
            sliderProgress = progress
            applyAndRender()
        }
    }

    /**
     * Busy in any status but 0: during a gesture, before setup ends, while hidden or while
     * applying.
     */
    override fun isBusy(): Boolean {
        return statusMachine!!.currentStatus != 0
    }

    override fun onCancelClick() {
        super.onCancelClick()
        reportFocusClick("cancel")
    }

    /**
     * Created lazily the first time blur mode is picked and kept until onRelease.
     */
    private var bgBlurFeature: BgBlurFeature? = null
    private var bgBlurView: View? = null
    private var bgBlurPanel: View? = null
    /** The tilt-shift draw panel, hidden while the blur mode shows its own. */
    private var focusDrawPanel: View? = null

    /**
     * Clears the tilt-shift first-launch flag and drops the dialog reference.
     */
    override fun onGuideDialogDismiss() {
        PreferenceUtils.setFirstLaunchTiltShift(context, false)
        guideDialog = null
    }

    override fun onSliderFinished() {
        super.onSliderFinished()
    }

    override fun createOperationPanel(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fotor_feature_tilt_shift_operation_panel, null)
    }

    /**
     * Once a drag starts, the shape overlay fades back in and stops taking touches.
     */
    override fun onSliderDragStart(sliderPanel: FotorSliderPanelLayout) {
        tiltShiftView.fadeIn()
        tiltShiftView.setTouchable(false)
    }

    /**
     * Start of a drag on the shape overlay: mode clicks and slider touches are blocked until
     * onGestureEnd.
     */
    override fun onGestureStart() {
        statusMachine!!.setStatus(1)
    }

    override fun initViews() {
        super.initViews()
        // Created before anything else so modeClickListener and sliderTouchListener always find a
        // status machine.
        initStatusMachine()
        val operationPanel = footerPanel!!
        RecentUseUtils.addUsedFun(ToolsItemType.tiltshift)
        sliderContainer = operationPanel.findViewById(R.id.fotor_tilt_shift_slider_container)
        focusProgressBar = operationPanel.findViewById(R.id.layout_progress_bar)
        tiltShiftSlider = sliderContainer.sliderPanelLayout
        tiltShiftSlider.setIsShowValue(false)
        // Ten slider steps per aperture gap, e.g. seven labels give a max of 60, and starting at
        // half puts the thumb at 30.
        val progressMax: Int = (sliderContainer.apertureTxtIds.size - 1) * 10
        tiltShiftSlider.setMax(progressMax)
        tiltShiftSlider.setProgress(progressMax / 2)
        sliderProgress = tiltShiftSlider.seekBar.progress
        // Starts at 0 while the params start at index 3, so the first move onto any index but 0
        // fades in the prompt.
        apertureIndex = 0
        tiltShiftSlider.setOnTouchListener(sliderTouchListener)
        tiltShiftContainer = operationPanel.findViewById(R.id.fotor_tilt_shift_container)
        proIcon = operationPanel.findViewById(R.id.pro_icon)
        proIconBlur = operationPanel.findViewById(R.id.pro_icon_blur)

        circleButton = operationPanel.findViewById(R.id.fotor_tilt_shift_circle)
        linearButton = operationPanel.findViewById(R.id.fotor_tilt_shift_linear)
        ellipseButton = operationPanel.findViewById(R.id.fotor_tilt_shift_ellipse)
        blurButton = operationPanel.findViewById(R.id.fotor_tilt_shift_blur)
        // These tags are how the click listener and onApply learn which mode a button stands for.
        circleButton!!.tag = FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE
        linearButton!!.tag = FotorTiltShiftView.TiltShiftMode.MODE_LINE
        ellipseButton!!.tag = FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE
        blurButton!!.tag = FotorTiltShiftView.TiltShiftMode.MODE_BLUR

        if (PreferenceUtils.isCollageAndCutCustomPro()) {
            operationPanel.findViewById<View>(R.id.pro_icon).visibility = View.VISIBLE
        }

        // Circle is preselected to match the MODE_CIRCLE that initParamsRunnable sets on the shape
        // view.
        selectedButton = circleButton
        selectedButton!!.isSelected = true

        val inflater = LayoutInflater.from(context)
        shiftFloatView = inflater.inflate(R.layout.fotor_feature_shift_float_layout, null)
        apertureDisplayer = shiftFloatView.findViewById(R.id.fotor_tilt_shift_aperture_displayer)
        aperturePromptImage = shiftFloatView.findViewById(R.id.fotor_tilt_shift_aperture_prompt_imageview)
        apertureText = shiftFloatView.findViewById(R.id.fotor_tilt_shift_aperture_textview)
        tiltShiftView = shiftFloatView.findViewById(R.id.fotor_tilt_shift_draw_view)
        glSurfaceView = contentView.findViewById(R.id.fotor_tilt_shift_gl_surfaceview)
        // Kept invisible until setupRunnable has given it a renderer.
        glSurfaceView!!.visibility = View.INVISIBLE

        // Entering the tool counts as a click on the default circle mode.
        buttonPosition = "circle"
        reportFocusClick("click")

        updateProIcons()
    }

    /**
     * Returns from blur mode to the tilt-shift controls: restores its draw panel, progress bar and
     * shape view and hides the blur view.
     */
    private fun showFocusControls() {
        focusDrawPanel?.visibility = View.VISIBLE
        bgBlurView?.visibility = View.GONE
        focusProgressBar.visibility = View.VISIBLE
        tiltShiftView.visibility = View.VISIBLE
    }

    /**
     * Opens blur mode. The BgBlurFeature is built once, given this feature's callback and source,
     * and its panel is made. Later switches only swap which views are visible.
     */
    private fun switchToBgBlur() {
        if (bgBlurFeature == null) {
            val inflater = LayoutInflater.from(context)
            // Remembers this feature's own draw panel so blur mode can hide it and
            // showFocusControls can bring it back.
            focusDrawPanel = contentView
            val blurFeature = BgBlurFeature(host)
            bgBlurFeature = blurFeature
            blurFeature.isFromFocus = true
            blurFeature.setFeatureCallback(callback)
            blurFeature.setSource(sourceBitmap, sourcePath)
            bgBlurPanel = blurFeature.createPanelView(inflater)
            // Puts the blur's draw panel over the picture and starts its person cutout.
            blurFeature.initialize()
            bgBlurView = blurFeature.contentView
        }

        // The footer's switcher is made see-through while blur mode is shown.
        val blurSwitcher = footerPanel!!.parent as DynamicHeightSwitcher
        blurSwitcher.setBackgroundColor(Color.TRANSPARENT)
        focusProgressBar.visibility = View.GONE

        focusDrawPanel?.visibility = View.GONE
        tiltShiftView.visibility = View.GONE
        bgBlurView?.visibility = View.VISIBLE

        // If the blur result is already on screen, the badge is shown at once; otherwise it waits
        // for onFocusCallback.
        val blurReady = bgBlurFeature?.isFocusResultShown() ?: false
        setBlurEnabled(blurReady)
        if (blurReady) {
            refreshBlurMode()
        }

        // The blur's result is shown.
        bgBlurFeature?.onFocusCallback = Runnable {
            if (isBlurMode()) {
                setBlurEnabled(true)
                refreshBlurMode()
            }
        }
    }

    /** The blur or ellipse result may be applied as a pro effect: the editor shows its pro badge. */
    private fun setBlurEnabled(enabled: Boolean) {
        setProBadgeVisible(enabled)
    }

    /**
     * Only re-runs updateProIcons, so icon state follows the current remote config each time.
     */
    private fun refreshBlurMode() {
        updateProIcons()
    }

    /**
     * When the remote config shows pro, the separate pro icons are shown. Otherwise the blur and
     * ellipse buttons draw their own centered pro mark, 8 dp from the top and end, and the
     * separate icons are hidden.
     */
    private fun updateProIcons() {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        if (remoteConfigManager.isProVisible()) {
            proIcon?.visibility = View.VISIBLE
            proIconBlur?.visibility = View.VISIBLE
        } else {
            blurButton?.setNeedProIcon(true)
            blurButton?.setProInIconCenter(true)
            blurButton?.setProAndIconMarginTop(dp(8F))
            blurButton?.setProAndIconMarginEnd(dp(8F))

            ellipseButton?.setNeedProIcon(true)
            ellipseButton?.setNeedProIcon(true)
            ellipseButton?.setProInIconCenter(true)
            ellipseButton?.setProAndIconMarginTop(dp(8F))
            ellipseButton?.setProAndIconMarginEnd(dp(8F))

            proIcon?.visibility = View.GONE
            proIconBlur?.visibility = View.GONE
        }
    }
}
