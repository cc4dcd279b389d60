/*
 * Runs the magic-remove editing screen: createMainPanel stacks the canvas, a cover canvas, an
 * animation view and the undo/redo panel; createFooterView wires the tools and brush size;
 * initViews loads the source and observes path changes and executor results. A submit goes through
 * bindSubmitClick to runExecutor, and executor states come back into onExecutorResult, which
 * drives the footer progress until the result is done or resetUi puts things back. The generating
 * flag and loadingProgress are the state shared along this path. The companion's static functions
 * take the feature as a parameter, so helper listener classes can reach its private state.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Region
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.FotorFeatureObjectRemoveRedoundoPanelBinding
import com.caldebex.fotorsdk.editor.databinding.ObjectRemoveDrawPanelBinding
import com.caldebex.fotorsdk.editor.databinding.ObjectRemoveFooterPanelBinding
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinParams
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.tradplus.ads.AnalyticsHub

/**
 * Magic remove: the user paints (or taps a segment) over what should go, the source and the
 * painted mask go to the web API through [ObjectRemoveExecutor], and the returned picture is laid
 * over the canvas. Apply hands the composed result to the editor. Each submit passes the free-use
 * check of [VipFunLimitHelper]; limit answers of the API go to [ObjectRemoverLimitAssistant].
 */
class ObjectRemoverFeature(host: EditorHost) : CloseableFeature(host) {

    /**
     * Set in createMainPanel; anything that reads it before then throws, since it is lateinit.
     */
    lateinit var painter: ObjectRemoveCanvas
    lateinit var coverPainter: ObjectRemoveCoverCanvas
    lateinit var lottieView: LottieAnimationView
    private var drawBinding: ObjectRemoveDrawPanelBinding? = null
    /**
     * Set in createFooterView; startLottie, startButton, layoutSegment and layoutPaint throw if
     * read before that.
     */
    private lateinit var footerBinding: ObjectRemoveFooterPanelBinding
    /**
     * Null until createMainPanel runs; refreshResetButton returns early while it is null.
     */
    private var undoRedoBinding: FotorFeatureObjectRemoveRedoundoPanelBinding? = null

    val startLottie: LottieAnimationView get() = footerBinding.startLottie
    val startButton get() = footerBinding.startButton
    val layoutSegment get() = footerBinding.layoutSegment
    val layoutPaint get() = footerBinding.layoutPaint

    /**
     * Built on first use, which is initViews subscribing to its results.
     */
    private val executor by lazy { ObjectRemoveExecutor(context) }
    private val limitAssistant by lazy { ObjectRemoverLimitAssistant(this, activity) }
    /**
     * True from runExecutor until resetUi; while true, submit and confirm do nothing and back
     * cancels the job.
     */
    private var generating = false
    /**
     * Set by bindModeChanged; chooses the action name for analytics and is passed on to the
     * executor.
     */
    private var v2Mode = false
    private var progressAnimator: ValueAnimator? = null
    /**
     * Last animated progress value, written by bindLoadingProgress and bindProgressAnimator; the
     * next animator starts from it, and resetUi sets it to 0.
     */
    private var loadingProgress = 0

    // The base class's protected members, for the companion's helpers below.
    private fun hostContext(): Context = context
    private fun navBar(): EditorNavigationBar = navigationBar
    private fun source(): Bitmap = sourceBitmap
    private fun setHostLoading(loading: Boolean) = host.setLoading(loading)
    private fun helpClick() = onHelpClick()
    private fun notifyUpdated() {
        callback?.onFeatureUpdated(this)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.MAGIC_REMOVE

    override fun getTitle(): String = context.getString(R.string.fotor_feature_magic_remove)

    fun getAnalyticsPosition(): String = "magic_remove"

    fun setApplyEnabled(enabled: Boolean) {
        navigationBar.setApplyBtnEnable(enabled)
    }

    fun fitCanvasToScreen() {
        painter.updateBrushSize()
        painter.invalidate()
    }

    fun trackClickEvent(actionType: String, buttonPosition: String, failReason: String) {
        // The last field joins position and reason, e.g. a submit in v1 mode logs "remove:none".
        VipFunLimitHelper.getInstance().trackClick(actionType, getAnalyticsPosition(), "$buttonPosition:$failReason")
    }

    fun showLoadingProgress(text: String, start: Int, end: Int, show: Boolean = true) {
        // The previous animator is cancelled so only one updates progress at a time.
        progressAnimator?.cancel()
        startButton.text = text
        startLottie.visibility = if (show) View.VISIBLE else View.GONE
        // Example: with loadingProgress 40 a progress step animates 40 to 60 over 500 ms.
        progressAnimator = ValueAnimator.ofInt(start, end).apply {
            duration = 500L
            addUpdateListener(FeatureAnimationUpdater(this@ObjectRemoverFeature))
            start()
        }
    }

    override fun createMainPanel(inflater: LayoutInflater): View {
        val binding = ObjectRemoveDrawPanelBinding.inflate(inflater)
        drawBinding = binding
        painter = ObjectRemoveCanvas(context)
        coverPainter = ObjectRemoveCoverCanvas(context)
        lottieView = LottieAnimationView(context)
        val match = FrameLayout.LayoutParams.MATCH_PARENT
        // FrameLayout draws later children on top, so the order is canvas, cover, animation, then
        // the undo/redo panel above all.
        binding.root.addView(painter, FrameLayout.LayoutParams(match, match))
        binding.root.addView(coverPainter, FrameLayout.LayoutParams(match, match))
        binding.root.addView(lottieView, FrameLayout.LayoutParams(match, match))
        // The cover and animation stay hidden until runExecutor shows them for a run.
        coverPainter.visibility = View.GONE
        lottieView.visibility = View.GONE
        val undoRedo = FotorFeatureObjectRemoveRedoundoPanelBinding.inflate(inflater)
        undoRedoBinding = undoRedo
        binding.root.addView(undoRedo.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        undoRedo.fotorSkinUndoButton.setOnClickListener(FeatureMenuClickListener(this))
        undoRedo.fotorSkinRedoButton.setOnClickListener(FeatureClickListener(this))
        undoRedo.fotorSkinResetButton.setOnClickListener(FeatureSecondClickListener(this))
        undoRedo.fotorSkinComparedButton.setOnTouchListener(FeatureTouchListener(this))
        // post defers this to the main thread's queue, so it runs after this method has returned
        // the panel.
        binding.root.post(FeatureDelayedRunnable(this))
        return binding.root
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = ObjectRemoveFooterPanelBinding.inflate(inflater)
        footerBinding.startButton.setOnClickListener(FeatureClickHandlerX(this))
        footerBinding.viewMode.setOnModelChangedListener(FeatureModeChangeListener(this))
        footerBinding.layoutPaint.setOnClickListener {
            // The paint and segment tools both draw in smudge mode; segment also selects its first
            // item.
            selectTool(it, MosaicPathTypes.SMUDGE)
        }
        footerBinding.layoutEarser.setOnClickListener {
            selectTool(it, MosaicPathTypes.CLEAN)
        }
        footerBinding.layoutSegment.setOnClickListener {
            selectTool(it, MosaicPathTypes.SMUDGE)
            painter.selectFirstItem()
        }
        // The pro mark shows only when the feature counts as a pro feature.
        footerBinding.ivPro.visibility = if (isProFeature()) View.VISIBLE else View.GONE
        footerBinding.sizeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for every progress change, whether from the user or from code.
                painter.setPaintSizeByProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return footerBinding.root
    }

    private fun selectTool(view: View, model: Int) {
        // Selection goes by identity, so exactly the tapped tool is marked and the other two are
        // cleared.
        footerBinding.layoutPaint.isSelected = view === footerBinding.layoutPaint
        footerBinding.layoutEarser.isSelected = view === footerBinding.layoutEarser
        footerBinding.layoutSegment.isSelected = view === footerBinding.layoutSegment
        painter.currentModel = model
    }

    override fun initViews() {
        // The true flag starts the canvas fresh from the editor's source.
        painter.setImage(sourceBitmap, null, true)
        // Every path change refreshes the undo, redo and reset buttons and enables apply only when
        // canApply holds.
        painter.pathChangedObserver.observe(this) {
            refreshResetButton(this)
            setApplyEnabled(canApply(this))
        }
        executor.getResultLiveData().observe(this) { pair -> onExecutorResult(pair) }
        // Apply stays off until the canvas has a removable path.
        setApplyEnabled(false)
    }

    private fun onExecutorResult(pair: Pair<Int, Any?>) {
        // Results that arrive after the feature is no longer active are dropped.
        if (!isActive()) return
        when (pair.first) {
            ObjectRemoveExecutor.DOWNLOAD_COMPLETED -> {
                progressAnimator?.cancel()
                // Completion runs from the current progress to 100 in 300 ms; the result pair goes
                // to the listener that acts when it ends.
                progressAnimator = ValueAnimator.ofInt(loadingProgress, 100).apply {
                    duration = 300L
                    addUpdateListener(FeatureAnimationListener(this@ObjectRemoverFeature))
                    addListener(ApplyAnimatorListener(this@ObjectRemoverFeature, pair))
                    start()
                }
            }
            ObjectRemoveExecutor.UPLOAD_FAILED, ObjectRemoveExecutor.PROCESS_FAILED,
            ObjectRemoveExecutor.FILE_ILLEGAL, ObjectRemoveExecutor.COMMON_ERROR -> {
                // The UI goes idle first, so it is reset whether a limit dialog or a toast
                // follows.
                resetUi(this)
                val error = pair.second
                // Limit answers handled by the assistant need no toast.
                if (error is ApiException && handleApiException(error)) return
                ToastUtils.showShort(R.string.magic_remove_no_mask)
            }
            else -> {
                // Codes at or above PROCESS_STARTED show the removing text, lower ones the start
                // text.
                val text = if (pair.first >= ObjectRemoveExecutor.PROCESS_STARTED) {
                    context.getString(R.string.magic_remove_removing)
                } else {
                    context.getString(R.string.magic_remove_start_remove)
                }
                // Each state step adds 20 but stops at 99, leaving 100 for completion: from 85 it
                // animates 85 to 99, and from 99 it stays at 99.
                showLoadingProgress(text, loadingProgress, minOf(99, loadingProgress + 20))
            }
        }
    }

    private fun handleApiException(e: ApiException): Boolean {
        // No action in the exception means it is not a limit answer, and the caller shows its
        // toast.
        val action = e.action ?: return false
        // Checks run in order, so upgrade wins over credits and credits over queuing when several
        // are set.
        when {
            action.isUpgrade -> limitAssistant.postShowUpgradeProDialog(e.code)
            action.isCredits -> limitAssistant.postShowUpgradeProPlusDialog()
            action.isQueuing -> limitAssistant.delayPlusProRetry()
            else -> return false
        }
        return true
    }

    override fun onConfirm() {
        if (generating) return
        // Composed first so mResultBitmap holds the latest result; without one the unchanged
        // source is applied.
        painter.composeResult()
        val result: Bitmap = painter.mResultBitmap ?: sourceBitmap
        AnalyticsHub.reportEditorFeature("magic_remove", true)
        callback?.onFeatureApply(this, result, SkinParams(BaseParams.ParamsType.OBJECT_REMOVE))
    }

    override fun onBackPressed(): Boolean {
        // Back during a run stops the job and resets the UI, and then the base class still handles
        // back.
        if (generating) {
            executor.cancelJob()
            resetUi(this)
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // The animator is cancelled first so no update reaches views after the executor is
        // stopped.
        progressAnimator?.cancel()
        executor.cancel()
        limitAssistant.onFeatureClosed()
        super.onDestroy()
    }

    override fun onResume() {
        limitAssistant.onActivityResume()
    }

    /** The painter's tool values, read from [com.caldebex.fotorsdk.entity.MosaicPath]. */
    private object MosaicPathTypes {
        val SMUDGE = com.caldebex.fotorsdk.entity.MosaicPath.TYPE_SMUDGE
        val CLEAN = com.caldebex.fotorsdk.entity.MosaicPath.TYPE_CLEAN
    }

    companion object {

        @JvmStatic
        fun getHostContext(feature: ObjectRemoverFeature): Context = feature.hostContext()

        @JvmStatic
        fun getNavigationBar(feature: ObjectRemoverFeature): EditorNavigationBar = feature.navBar()

        @JvmStatic
        fun canApply(feature: ObjectRemoverFeature): Boolean = feature.painter.hasObjectRemovePath()

        @JvmStatic
        fun isV2ModeActive(feature: ObjectRemoverFeature): Boolean = feature.v2Mode

        @JvmStatic
        fun setGenerating(feature: ObjectRemoverFeature, generating: Boolean) {
            feature.generating = generating
            // Actions are turned off while generating and back on when it ends.
            feature.setActionEnabled(!generating)
        }

        @JvmStatic
        fun getSubmitActionName(feature: ObjectRemoverFeature): String =
            if (feature.v2Mode) "remove_v2" else "remove"

        @JvmStatic
        fun trackPaths(feature: ObjectRemoverFeature, actionType: String, resourceIds: ArrayList<String>) {
            // Ids are comma-joined, e.g. a and b become "a,b"; an empty list gives an empty
            // string.
            VipFunLimitHelper.getInstance().trackClick(actionType, feature.getAnalyticsPosition(), resourceIds.joinToString(","))
        }

        @JvmStatic
        fun refreshResetButton(feature: ObjectRemoverFeature) {
            val painter = feature.painter
            val undoRedo = feature.undoRedoBinding ?: return
            undoRedo.fotorSkinUndoButton.isEnabled = painter.mUndoPathList.isNotEmpty()
            undoRedo.fotorSkinRedoButton.isEnabled = painter.mRedoPathList.isNotEmpty()
            // Reset is enabled under the same condition as undo: some path is in the undo list.
            undoRedo.fotorSkinResetButton.isEnabled = painter.mUndoPathList.isNotEmpty()
        }

        @JvmStatic
        fun notifyApplyReady(feature: ObjectRemoverFeature) {
            feature.notifyUpdated()
        }

        @JvmStatic
        fun hideBlockingMaskFor(feature: ObjectRemoverFeature) {
            feature.progressAnimator?.cancel()
            feature.setHostLoading(false)
        }

        /** Puts the footer and canvas back to their idle state after a run ends or fails. */
        @JvmStatic
        fun resetUi(feature: ObjectRemoverFeature) {
            // Hiding the mask cancels the progress animator and host loading before the views go
            // back.
            hideBlockingMaskFor(feature)
            feature.startLottie.visibility = View.GONE
            feature.lottieView.visibility = View.GONE
            feature.coverPainter.visibility = View.GONE
            feature.startButton.setText(R.string.magic_remove_start_remove)
            feature.loadingProgress = 0
            // Generating is cleared last, which enables the actions again.
            setGenerating(feature, false)
        }

        /** Sends the source and the painted mask to the web API. */
        @JvmStatic
        fun runExecutor(feature: ObjectRemoverFeature, notifyParentWhenLoadingBitmap: Boolean, isAd: Boolean) {
            // A null mask means nothing to send: a toast shows and no state changes.
            val mask = feature.painter.exportMaskBitmap()
            if (mask == null) {
                ToastUtils.showShort(R.string.magic_remove_no_mask)
                return
            }
            setGenerating(feature, true)
            if (notifyParentWhenLoadingBitmap) {
                feature.setHostLoading(true)
            }
            // The selection circle is hidden and the cover and animation shown for the run.
            feature.painter.showSelectCircle = false
            feature.coverPainter.visibility = View.VISIBLE
            feature.lottieView.visibility = View.VISIBLE
            // The first progress step runs from 0 to 20.
            feature.showLoadingProgress(feature.hostContext().getString(R.string.magic_remove_removing), 0, 20)
            feature.executor.executeObjectRemove(feature.source(), mask, feature.v2Mode, isAd, false)
        }

        @JvmStatic
        fun finishFeature(feature: ObjectRemoverFeature) {
            // Only an active feature is closed, so a second call does nothing.
            if (feature.isActive()) {
                feature.onCancelClick()
            }
        }

        @JvmStatic
        fun bindSubmitClick(feature: ObjectRemoverFeature, view: View) {
            if (feature.generating) return
            // Only when there is no removable path and no path at all does a toast stop the
            // submit; otherwise runExecutor still decides by the mask.
            if (!canApply(feature) && feature.painter.mPathList.isEmpty()) {
                ToastUtils.showShort(R.string.magic_remove_no_mask)
                return
            }
            // The free-use and pro check stays in force: without access the limit dialog shows and
            // nothing is sent.
            if (!VipFunLimitHelper.getInstance().checkFeatureAccess(feature.hostContext(), feature)) return
            feature.trackClickEvent("click", getSubmitActionName(feature), "none")
            runExecutor(feature, notifyParentWhenLoadingBitmap = false, isAd = false)
        }

        @JvmStatic
        fun bindUndoClick(feature: ObjectRemoverFeature, view: View) {
            feature.painter.undo()
            refreshResetButton(feature)
            feature.setApplyEnabled(canApply(feature))
        }

        @JvmStatic
        fun bindRedoClick(feature: ObjectRemoverFeature, view: View) {
            feature.painter.redo()
            refreshResetButton(feature)
            feature.setApplyEnabled(canApply(feature))
        }

        @JvmStatic
        fun bindResetClick(feature: ObjectRemoverFeature, view: View) {
            // Paths are dropped, then the canvas is reloaded from the source, so apply is off
            // again.
            feature.painter.resetPaths()
            feature.painter.setImage(feature.source(), null, true)
            refreshResetButton(feature)
            feature.setApplyEnabled(false)
        }

        /** Holding the compare button shows the source picture. */
        @JvmStatic
        fun bindComparedTouch(feature: ObjectRemoverFeature, view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> feature.painter.setPreView(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> feature.painter.setPreView(false)
            }
            // Redraws on every event; returning true keeps the button receiving events after the
            // down, including the up that ends the preview.
            feature.painter.invalidate()
            return true
        }

        @JvmStatic
        fun bindModeChanged(feature: ObjectRemoverFeature, mode: Int) {
            // Mode 1 selects v2; any other value selects the first mode.
            feature.v2Mode = mode == 1
            // Paths drawn for one mode are cleared when the mode changes.
            feature.painter.clearPaths()
            feature.painter.invalidate()
        }

        @JvmStatic
        fun bindPaintersOnLayout(feature: ObjectRemoverFeature) {
            feature.fitCanvasToScreen()
            refreshResetButton(feature)
        }

        @JvmStatic
        fun bindLoadingProgress(feature: ObjectRemoverFeature, animator: ValueAnimator) {
            // The animator was made with ofInt, so its value is an Int.
            feature.loadingProgress = animator.animatedValue as Int
        }

        @JvmStatic
        fun bindProgressAnimator(feature: ObjectRemoverFeature, animator: ValueAnimator) {
            feature.loadingProgress = animator.animatedValue as Int
        }

        @JvmStatic
        fun bindHelpClick(feature: ObjectRemoverFeature) {
            feature.helpClick()
        }

        @JvmStatic
        fun bindExperienceTips(feature: ObjectRemoverFeature) {
            // Stores the tips-shown key as true in shared preferences.
            SPUtils.getInstance().put("magic_remove_tips_shown", true)
        }

        @JvmStatic
        fun bindGuideGotIt(feature: ObjectRemoverFeature, guideView: View, view: View) {
            guideView.visibility = View.GONE
        }

        @JvmStatic
        fun bindGuideDismiss(feature: ObjectRemoverFeature, guideView: View, view: View) {
            guideView.visibility = View.GONE
        }

        /** A touch inside the guide's highlighted region goes through to the canvas. */
        @JvmStatic
        fun bindGuideTouch(feature: ObjectRemoverFeature, region: Region, guideView: View, view: View, event: MotionEvent): Boolean {
            // Returning false leaves the touch unconsumed so it reaches the canvas; outside the
            // region true consumes it.
            if (region.contains(event.x.toInt(), event.y.toInt())) {
                guideView.visibility = View.GONE
                return false
            }
            return true
        }

        @JvmStatic
        fun onIgnoredClick(view: View) {
        }
    }
}
