/*
 * Runs a black-and-white photo colorize task and lets the user tune how strongly the result
 * replaces the source before applying it. initViews registers an observer on the executor's result
 * LiveData, then onEnter either starts the real task through checkShowPngDialog and
 * startOrRetryProcess, or plays a scripted demo that posts the same state codes into that
 * LiveData. The observer turns each state into progress text, error dialogs or, on success, a
 * result bitmap loaded from file. colorizedBitmap, referenceBitmap and originalBitmap are shared
 * between the observer, the opacity slider, the touch listener and onApply. The anonymous
 * AigcLimitedAssistant receives limit, subscription and retry callbacks and restarts the task
 * while the feature is active.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.FloatColorizeViewBinding
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.editor.feature.objectremover.ImageMaskExeception
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveExecutor
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AbsorbHelper
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements TouchEventListener so gestures on the preview can swap between source and result and
 * drive the opacity slider.
 */
class ColorRizeFeature(featureHost: EditorHost) : CloseableFeature(
    featureHost
), AutoFitImageView.TouchEventListener {

    private val logTag = "ColorRizeFeature"

    /**
     * Its result LiveData is the single channel for task state; the experience demo posts into the
     * same LiveData so one observer handles both paths.
     */
    private val executor = ObjectRemoveExecutor(context, ObjectRemoveExecutor.MODE_COLORIZE)

    private var previewView: FeatureEffectPreView? = null
    /**
     * Bitmap shown in the preview and handed to onFeatureApply; it starts as a copy of the source
     * and is replaced by every opacity blend.
     */
    private var colorizedBitmap: Bitmap? = null
    /**
     * Full-strength result as loaded from file; updateOpacity does nothing while this is null.
     */
    private var referenceBitmap: Bitmap? = null
    /**
     * Snapshot of the first result, taken on the first blend and used as the blend input from then
     * on.
     */
    private var originalBitmap: Bitmap? = null
    private val colorizeParams: ColorizeParams = ColorizeParams(BaseParams.ParamsType.COLORIZE)

    lateinit var mFloatPanelBinding: FloatColorizeViewBinding
    /**
     * Set in checkShowPngDialog and read through canShowResult together with the subscription
     * state.
     */
    private var resultReady: Boolean = false
    private val helper = AbsorbHelper()
    private var processing = false
    private var previewShown = false
    /**
     * activity must be non-null when this feature is constructed.
     */
    private val newAssist: AigcLimitedAssistant = object : AigcLimitedAssistant(activity) {
        override val analyPosition: String
            get() = analyticsPosition()

        override val featureType: String
            get() = "colorizeBWPhoto"

        // Retries only while the feature is active, asking for a credits attempt with the default
        // basic attempt flag of true.
        override fun onDelayRetry() {
            if (isActive()) {
                startOrRetryProcess(isCreditsAttempt = true)
            }
        }

        override fun onLimitDialogClosed() {
            super.onLimitDialogClosed()
            host.context.dismissPanels()
        }

        // Stops the delay job and hides the toolbar progress while the limit dialog is up.
        override fun onLimitDialogShowed() {
            resetProgress()
        }

        override fun onLimitNotSubscribe() {
            super.onLimitNotSubscribe()
            host.context.dismissPanels()
        }

        override fun onLimitSubscribed() {
            super.onLimitSubscribed()
            if (isActive()) {
                startOrRetryProcess()
            }
        }

        // Retries with isBasicAttempt false whatever isConfirm holds.
        override fun onRetryWithCredits(isConfirm: Boolean) {
            if (isActive()) {
                startOrRetryProcess(false)
            }
        }
    }
    private var animator: ValueAnimator? = null

    fun getExecutorValue(): ObjectRemoveExecutor = executor

    fun getColorizedBitmap(): Bitmap? = colorizedBitmap

    fun getPreviewView(): FeatureEffectPreView? = previewView

    /**
     * Returns true when the error's action was handed to the assistant, so the observer skips its
     * generic network dialog. Checks run in order upgrade, credits, queuing, so an action with
     * several flags takes the first matching path; a null action or none of them returns false.
     */
    private fun handleApiError(e: ApiException): Boolean = when {
        e.action == null -> false
        e.action.isUpgrade -> {
            newAssist.postShowUpgradeProDialog(e.code)
            true
        }
        e.action.isCredits -> {
            newAssist.postShowUpgradeProPlusDialog()
            true
        }
        e.action.isQueuing -> {
            newAssist.delayPlusProRetry()
            true
        }
        else -> false
    }

    fun setColorizedBitmap(bitmap: Bitmap?) {
        this.colorizedBitmap = bitmap
    }

    fun setReferenceBitmap(bitmap: Bitmap?) {
        this.referenceBitmap = bitmap
    }

    fun setResultReady(ready: Boolean) {
        this.resultReady = ready
    }

    /**
     * Cancels the delay job and hides the title and toolbar, leaving the bar at 100.
     */
    private fun resetProgress() {
        cancelDelayJob()
        setUIProgressText("", 100, 100, false)
    }

    override fun createDrawPanel(inflater: LayoutInflater?): View =
        inflater!!.inflate(R.layout.fotor_beauty_ai_feature_panel, null)

    override fun createOperationPanel(inflater: LayoutInflater?): View =
        inflater!!.inflate(R.layout.fotor_feature_super_resolution_operation_panel, null)

    fun getFeatureDescription(): String = context.getString(R.string.fotor_feature_colorize_des)

    fun getFeatureTitle(): String = context.getString(R.string.fotor_feature_colorize)

    override fun getFeatureKey(): String = "colorize"

    fun getIconRes(): Int = R.drawable.experience_colorize_start_icon

    fun getExperienceUri(): String =
        "fotor://pictureTools?type=editor&subType=colorize&&fromExperience=true"

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.COLORIZE

    fun getEventKey(): String = "colorize"

    fun getStatisticsName(): String = "colorize"

    fun hasExtraPanel(): Boolean = true

    /**
     * Shared by the floating panel's bottom margin and the preview's draw margin, so the image is
     * kept clear of the panel: 92dp plus the navigation bar height.
     */
    fun getPanelBottomMargin(): Int =
        SizeUtils.dp2px(92.0f) + context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)

    private fun initFloatPanel() {
        mFloatPanelBinding = FloatColorizeViewBinding.inflate(LayoutInflater.from(context))
        // Width -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM, giving a full-width 66dp
        // strip above the bottom margin.
        val layoutParams = FrameLayout.LayoutParams(-1, SizeUtils.dp2px(66.0f), 80).apply {
            bottomMargin = getPanelBottomMargin()
        }
        host.addOverlayView(mFloatPanelBinding.root, layoutParams)
        // Stays hidden until the success state or a gesture calls setPanelVisible(true).
        mFloatPanelBinding.root.visibility = View.GONE

        val strengthLabel = context.getString(R.string.fotor_feature_overlay_opacity)
        // Starts at 100% to match the progress of 100 set at the end of this method.
        mFloatPanelBinding.opacityProgressText.text = "$strengthLabel 100%"

        mFloatPanelBinding.opacityProgressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateOpacity(progress)
                val label = context.getString(R.string.fotor_feature_overlay_opacity)
                // Maps the 0–100 seekbar onto a 30–100 percent label: progress 0 shows 30%, 50
                // shows 65%, 100 shows 100%, the same mapping updateOpacity uses.
                val opacity = (30 + progress * 0.7).toInt()
                mFloatPanelBinding.opacityProgressText.text = "$label $opacity%"
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Set after the listener is attached, so any change runs onProgressChanged; updateOpacity
        // returns early while no result has loaded.
        mFloatPanelBinding.opacityProgressbar.progress = 100
    }

    private fun initStateObserver() {
        // State codes: -1 failure, 1..5 progress steps, 6 result file ready, 7 mask too large
        executor.getResultLiveData().observe(this) { resultPair ->
            LogUtils.d(logTag, "initStateObserver() called " + resultPair.first + "  " + resultPair.second)
            // States that arrive while the feature is inactive are dropped.
            if (isActive()) {
                when (resultPair.first) {
                    -1 -> {
                        // An ApiException whose action the assistant handled stops here; an
                        // ImageMaskExeception returns without resetting progress; any other
                        // failure resets progress and offers a retry dialog.
                        val second = resultPair.second
                        if (
                            second !is ApiException || !handleApiError(
                                second
                            )
                        ) {
                            if (second is ImageMaskExeception) {
                                return@observe
                            }
                            resetProgress()
                            showNetworkErrorDialog()
                        }
                    }
                    // First step also enables delayed cancel, then animates the bar 0 to 10.
                    1 -> {
                        delayCancelEnable()
                        setUIProgressText(
                            context.getString(R.string.art_loading_tips1),
                            0,
                            10,
                            true
                        )
                    }
                    // The step ranges are contiguous: 10–20, 20–65, 65–99 and 99–100.
                    2 -> setUIProgressText(
                        context.getString(R.string.fotor_super_resolution_step1),
                        10,
                        20,
                        true
                    )
                    3 -> setUIProgressText(
                        context.getString(R.string.colorize_loading_colorizing),
                        20,
                        65,
                        true
                    )
                    4 -> setUIProgressText(
                        context.getString(R.string.art_loading_tips4),
                        65,
                        99,
                        true
                    )
                    5 -> setUIProgressText(
                        context.getString(R.string.art_loading_tips4),
                        99,
                        100,
                        true
                    )
                    // Success: the payload is cast to File, so any other payload type throws here.
                    6 -> {
                        cancelDelayJob()
                        AnalyticsHub.reportEditorFeature("colorize", true)
                        setUIProgressText("", 99, 100, false)
                        val resultFile = resultPair.second as File
                        setProcessing(true)
                        // Marks the feature valid and shows the opacity panel before the bitmap
                        // has loaded.
                        isValid = true
                        setPanelVisible(true)
                        // Decodes on the IO dispatcher, scaled to the source's width and height,
                        // so source and result match in size for the preview and the blend.
                        lifecycleScope.launch(Dispatchers.IO) {
                            setColorizedBitmap(
                                Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(resultFile)
                                    .override(mSourceBitmap.width, mSourceBitmap.height)
                                    .submit()
                                    .get()
                            )
                            // The same bitmap becomes the blend reference, so later slider moves
                            // start from the full-strength result.
                            setReferenceBitmap(getColorizedBitmap())
                            // The preview is updated back on the main thread, only if decoding
                            // produced a bitmap.
                            withContext(Dispatchers.Main) {
                                val bitmap = getColorizedBitmap()
                                if (bitmap != null) {
                                    previewShown = true
                                    previewView?.showEffect(
                                        mSourceBitmap,
                                        bitmap
                                    )
                                }
                            }
                        }
                        // These run at once on the main thread, not after the load launched above
                        // completes.
                        navigationBar.setBtnEnable(true)
                        trackAction(action = "enter")
                        AnalyticsHub.reportEvent("APPLY".lowercase(Locale.ROOT))
                        newAssist.onTaskSucceed()
                    }
                    // Mask too large: only a toast is shown and the delay job stopped, while the
                    // progress UI stays as it was.
                    7 -> {
                        cancelDelayJob()
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.magic_remove_mask_too_large
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Non-cancelable retry dialog: the positive button restarts the task with default flags, the
     * negative one cancels the feature. Nothing is shown once the fragment manager has saved
     * state.
     */
    private fun showNetworkErrorDialog() {
        val title = ""
        val description = context.resources.getString(R.string.fotor_dialog_alert_message_network_exception)
        val positive = context.resources.getString(R.string.art_cut_fail_tryagain)
        val negative = context.resources.getString(R.string.stringCancel)
        val dialog = FotorActionDialog.newInstance(title, description, positive, negative, true,
            object : FotorActionDialog.ActionDialogListener {
                override fun onPovButtonClick(pActionDialog: FotorActionDialog) {
                    pActionDialog.dismiss()
                    startOrRetryProcess()
                }

                override fun onNevButtonClick(pActionDialog: FotorActionDialog) {
                    pActionDialog.dismiss()
                    onCancelClick()
                }
            })
        dialog.setCancelable(false)
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        if (fragmentManager.isStateSaved) {
            return
        }
        dialog.showAllowingStateLoss(fragmentManager, "feature_failed_dialog")
    }

    /**
     * Sources under 128 pixels on either side get the too-small dialog instead, so 100x500 is
     * refused while 128x128 runs. The defaults make a first try a basic attempt; the assistant
     * callbacks pass other flag pairs, and no second bitmap is given to the executor.
     */
    fun startOrRetryProcess(isBasicAttempt: Boolean = true, isCreditsAttempt: Boolean = false) {
        if (mSourceBitmap.width < 128 || mSourceBitmap.height < 128) {
            showSmallSkinDialog()
        } else {
            executor.executeColorize(mSourceBitmap, null as Bitmap?, isBasicAttempt, isCreditsAttempt)
        }
    }

    /**
     * Shows or hides the host title and toolbar, then animates the host progress bar from one
     * value to another over 100ms. The previous animator is cancelled first so two animations
     * never write the bar at once.
     */
    private fun setUIProgressText(text: String, from: Int, to: Int, visible: Boolean) {
        val toolbar = host.context.getToolbarView(true)
        val titleView = host.context.getTitleView()
        titleView!!.visibility = if (visible) View.VISIBLE else View.GONE
        toolbar!!.visibility = if (visible) View.VISIBLE else View.GONE
        titleView.text = text
        animator?.cancel()
        val newAnimator = ValueAnimator.ofInt(from, to)
        newAnimator.duration = 100L
        newAnimator.addUpdateListener { animation ->
            host.context.progressBar?.progress = animation.animatedValue as Int
        }
        newAnimator.start()
        animator = newAnimator
    }

    /**
     * On the main thread marks the result ready; for subscribers it shows the source in the
     * preview, and if the showPngConvertJpgAlert preference is true (its default) it dismisses the
     * host panels and clears the flag again. The action runs in every case.
     */
    private fun checkShowPngDialog(action: Runnable) {
        lifecycleScope.launch(Dispatchers.Main) {
            setResultReady(true)
            if (canShowResult()) {
                previewView?.setImageBitmap(mSourceBitmap, false)
            }
            if (canShowResult() && SPUtils.getInstance().getBoolean("showPngConvertJpgAlert", true)) {
                host.context.dismissPanels()
                setResultReady(false)
            }
            action.run()
        }
    }

    /**
     * Skips the dialog if one with the same tag is already added or state is saved, then shows it
     * on the UI thread.
     */
    fun showSmallSkinDialog() {
        val activity = context as FragmentActivity
        if (activity.supportFragmentManager.findFragmentByTag("ai_skin_small_dialog") != null) {
            return
        }
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        activity.runOnUiThread { showTooSmallDialog(activity) }
    }

    /**
     * Both buttons dismiss and cancel the feature; the negative label is empty.
     */
    fun showTooSmallDialog(activity: FragmentActivity) {
        val title = context.resources.getString(R.string.dialog_ai_skin_too_small_title)
        val description = context.resources.getString(R.string.dialog_ai_skin_too_small_desc)
        val positive = context.resources.getString(R.string.dialog_ai_skin_too_small_ok)
        val dialog = FotorActionDialog.newInstance(title, description, positive, "", true,
            object : FotorActionDialog.ActionDialogListener {
                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    onCancelClick()
                }

                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    onCancelClick()
                }
            })
        dialog.setCancelable(false)
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        dialog.showAllowingStateLoss(activity.supportFragmentManager, "ai_skin_small_dialog")
    }

    override fun onEnter() {
        super.onEnter()
        RecentUseUtils.addUsedFun(ToolsItemType.colorize)
        // The preview and colorizedBitmap start as a copy of the source, so touch-up and apply
        // have a bitmap before any result exists.
        val copy = BitmapUtils.createBitmap(mSourceBitmap)
        colorizedBitmap = copy
        previewView?.setImageBitmap(copy)
        // In experience mode a scripted demo runs instead of the real task.
        if (isExperience) {
            startFeatureExperienceStep()
        } else {
            // Real path: the task starts on the UI thread after the readiness check.
            checkShowPngDialog(
                Runnable { activity.runOnUiThread { startOrRetryProcess() } }
            )
        }
    }

    /**
     * Posts states 1 to 5 at 500ms intervals so the normal observer animates the progress, then
     * loads a bundled result image on IO, shows it against the source, waits two seconds, records
     * the preference and leaves experience mode. State 6 is never posted, so colorizedBitmap and
     * referenceBitmap stay unchanged.
     */
    private fun startFeatureExperienceStep() {
        lifecycleScope.launch {
            delay(500L)
            executor.getResultLiveData().postValue(Pair(1, null))
            delay(500L)
            executor.getResultLiveData().postValue(Pair(2, null))
            delay(500L)
            executor.getResultLiveData().postValue(Pair(3, null))
            delay(500L)
            executor.getResultLiveData().postValue(Pair(4, null))
            delay(500L)
            executor.getResultLiveData().postValue(Pair(5, null))
            withContext(Dispatchers.IO) {
                delay(500L)
                val resultBitmap = Glide
                    .with(context)
                    .asBitmap()
                    .load(R.drawable.experience_colorize_result)
                    .submit()
                    .get()
                withContext(Dispatchers.Main) {
                    setUIProgressText("", 99, 100, false)
                    resultBitmap?.let {
                        previewView?.showEffect(
                            mSourceBitmap,
                            it
                        )
                    }
                    delay(2000L)
                    // Read back by isExperienceDone.
                    SPUtils.getInstance().put("experience_colorize", true)
                    onExperienceDone()
                }
            }
        }
    }

    /**
     * The observer is registered first, and previewView is looked up before initFloatPanel and
     * updateDrawMargin, which both reach it through safe calls.
     */
    override fun initViews() {
        initStateObserver()
        previewView = contentView.findViewById(R.id.fotor_zoom_imageview)
        initFloatPanel()
        footerPanel.findViewById<TextView>(R.id.tv_des).text = context.getString(R.string.fotor_feature_colorize_des)
        previewView?.setEventListener(this)
        updateDrawMargin()
    }

    override fun onResume() {
        super.onResume()
        // Lets the assistant react to returning from another screen.
        newAssist.onActivityResume()
    }

    fun updateDrawMargin() {
        previewView?.setDrawMargin(0f, getPanelBottomMargin().toFloat())
    }

    /**
     * Long press shows the untouched source; touch-up restores the current result, giving a
     * before/after comparison.
     */
    override fun onLongPress2(view: AutoFitImageView?) {
        view?.setImageBitmap(mSourceBitmap)
    }

    override fun onTouchUp(view: AutoFitImageView?) {
        val bitmap = colorizedBitmap
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap)
        }
    }

    /**
     * A tap toggles the opacity panel.
     */
    override fun onSingleTap(view: AutoFitImageView?) {
        setPanelVisible(!(mFloatPanelBinding.root.visibility == View.VISIBLE))
    }

    /**
     * Scrolling shows the panel and moves the slider, but only once the seekbar has a measured
     * width.
     */
    override fun onScroll2(view: AutoFitImageView?, distanceX: Float, distanceY: Float) {
        setPanelVisible(true)
        val seekBar = mFloatPanelBinding.opacityProgressbar
        if (seekBar.width > 0) {
            seekBar.progress = helper.computeProgress(seekBar, distanceX, distanceY)
        }
    }

    fun processImage() {
        // Stores the raw 0–100 seekbar value, not the 30–100 percent shown in the label.
        colorizeParams.blendProgress = mFloatPanelBinding.opacityProgressbar.progress
        setProcessing(true)
        callback?.onFeatureApply(this, getColorizedBitmap(), colorizeParams)
    }

    private fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    /**
     * Cancels any running task and tells the assistant the feature closed.
     */
    override fun onClose() {
        super.onClose()
        executor.cancel()
        newAssist.onFeatureClosed()
    }

    fun isExperienceDone(): Boolean =
        SPUtils.getInstance().getBoolean("experience_colorize", false)

    fun onReady() {}

    fun isAutoApplyEnabled(): Boolean = false

    /**
     * Hides the progress UI and the floating panel.
     */
    override fun onDestroy() {
        super.onDestroy()
        setUIProgressText("", 99, 100, false)
        mFloatPanelBinding.root.visibility = View.GONE
    }

    /**
     * Stops the task and hides the progress UI before the base exit runs.
     */
    override fun onExit() {
        executor.cancel()
        setUIProgressText("", 100, 100, false)
        super.onExit()
    }

    override fun onCancelClick() {
        super.onCancelClick()
        trackAction("cancel")
    }

    override fun onApply() {
        super.onApply()
        processImage()
        trackAction("apply")
    }

    /**
     * True only for a subscriber after checkShowPngDialog has marked the result ready.
     */
    fun canShowResult(): Boolean = SubscriptionManager.getInstance().isSubscribed() && resultReady

    fun prepareForSubscribe() {
        // The subscribe flow is given the current result.
        FOSubscribeHelper.subscribeTopBitmap = colorizedBitmap
    }

    /**
     * Returns the inverse of the cancel button's enabled state, after logging a cancel.
     */
    override fun onBackPressed(): Boolean {
        trackAction(action = "cancel")
        return !navigationBar.getCancelButton().isEnabled
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
    }

    /**
     * Both event fields default to empty strings.
     */
    fun trackAction(action: String = "", buttonPosition: String = "") {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$editor_project_page_colorize",
            mapOf("action_type" to action, "button_position" to buttonPosition)
        )
    }

    override fun getHelpView(): View = navigationBar.helpButton

    /**
     * Hiding slides the panel down by its 66dp height over 300ms and then sets GONE; showing sets
     * VISIBLE at the start, slides back to 0 and sets VISIBLE again at the end.
     */
    fun setPanelVisible(visible: Boolean) {
        if (!visible) {
            mFloatPanelBinding.root.animate()
                .translationY(dp(66.0f) * 1.0f)
                .setDuration(300L)
                .withEndAction {
                    mFloatPanelBinding.root.visibility = View.GONE
                }
                .start()
        } else {
            mFloatPanelBinding.root.animate()
                .translationY(0.0f)
                .setDuration(300L)
                .withEndAction {
                    mFloatPanelBinding.root.visibility = View.VISIBLE
                }
                .withStartAction {
                    mFloatPanelBinding.root.visibility = View.VISIBLE
                }
                .start()
        }
    }

    fun getDisplayName(): String = getFeatureTitle()

    override fun getTitle(): String = getFeatureTitle()

    fun analyticsPosition(): String = "colorize"

    /** The demo has shown its result: the feature leaves experience mode. */
    private fun onExperienceDone() {
        isExperience = false
    }

    /**
     * Blends the source with the result at 30% to 100% strength: progress 0 gives 0.30, 50 gives
     * 0.65, 100 gives 1.0.
     */
    fun updateOpacity(opacity: Int) {
        val refBitmap = referenceBitmap ?: return
        val opacityValue = (30.0f + opacity * 0.7f) / 100.0f
        if (originalBitmap == null) {
            // Taken on the first blend only, while colorizedBitmap still holds the unblended
            // result, so every later blend starts from the same snapshot rather than from the
            // previous blend.
            originalBitmap = BitmapUtils.copy(colorizedBitmap!!, colorizedBitmap!!.getConfig())
        }
        val blended = BitmapUtils.doBlend(mSourceBitmap, refBitmap, originalBitmap, opacityValue)
        colorizedBitmap = blended
        previewView?.setImageBitmap(blended)
    }
}
