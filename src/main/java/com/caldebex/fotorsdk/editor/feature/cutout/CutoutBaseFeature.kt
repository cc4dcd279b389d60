/*
 * Runs an AI cutout editing screen. It builds a canvas and a brush-based person painter, runs a
 * cutout model on the source picture, shows a staged progress bar while the model works, and then
 * hands the cut-out layer to the painter and to subclasses. initViews starts the chain:
 * onCreateViews finds and builds the views, onPhotoLoaded records the source, and initModelLoader
 * creates the processor, whose init result loads the resources and calls onPreviewSizeReady to
 * start the cutout task. The task's result returns through onCutPersonResult to
 * handleCutPersonFinished, which either arms a retry dialog or installs the result and enables the
 * navigation buttons. Shared flags (processing, resultSuccess, resourcesLoaded, isValid) gate
 * brush changes, guides and the apply report, while subclasses supply the items, the adapter and
 * the canvas view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.AiCutoutProcessor
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtModelLoader
import com.caldebex.fotorsdk.editor.art.ArtPanelView
import com.caldebex.fotorsdk.editor.art.ArtProcessTask
import com.caldebex.fotorsdk.editor.art.ArtRenderTask
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.LongPressView
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.expand.ExpandData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.SubscribeGuideView
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.services.AsyncLoader
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.permission.PermissionInfo
import com.caldebex.fotorsdk.utils.permission.PermissionRequester
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import com.tradplus.ads.FeatureEventTracker
import com.tradplus.ads.AnalyticsHub

import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 抠图功能基类，主要封装了抠图功能的基本操作
 */
abstract class CutoutBaseFeature<T : BaseArtInfo>(session: EditorHost) : CloseableFeature(session),
    ArtPanelView.PanelListener, LongPressView.LongPressCallback, EditorNavigationBar.NavigationListener,
    MosaicPainter.MosaicListener, SubscriptionManager.StateListener,
    AiCutoutProcessor.CutoutListener {

    /**
     * pollTimer and pollTask drive the loading bar: the task posts advanceProgress to the UI
     * thread every 100 ms until cancelTimers or onClose stops it.
     */
    private var pollTimer: Timer? = null
    private var pollTask: TimerTask? = null
    /**
     * Set by the progress callbacks: 0 when the timer starts, 2 on upload, 3 while polling and 4
     * after download.
     */
    private var loadingStage = 0
    /**
     * Floor for the bar in the current stage. Each stage change sets it to the previous stage's
     * cap, so the bar jumps up to where the last stage was allowed to reach.
     */
    var previousProgress = 0
        private set
    protected var swapButton: ImageView? = null
        private set
    /**
     * Copy of sourceFileUri taken each time a result arrives.
     */
    private var savedUri: Uri? = null
    var sourceId: String? = null
    /** The resource a launch asks to preselect, matched against the items' pack ids. */
    var styleId: String? = null
    /** The resource category a launch opens the feature on (the editor sets it from its intent). */
    var categoryId: String? = null

    /** The editor hands the launching intent's art resource id here (see styleId). */
    fun setArtResourceId(artResourceId: String?) {
        styleId = artResourceId
    }
    /**
     * Set by subclasses. While true, showCustomResDeleteGuide tries to point the guide at a custom
     * item, and it clears the flag only once that item's view exists.
     */
    protected var needResDelete: Boolean = false
    /**
     * Turned true by resetPainting.
     */
    protected var previewReady = false
    /**
     * Built from the source path in onPhotoLoaded; ArtProcessTask receives it together with the
     * preview bitmap.
     */
    private var sourceFileUri: Uri? = null
    private var progressDialog: FotorProgressDialog? = null
    private var resultUri: Uri? = null
    protected var themeName: String? = null
    protected var loadingView: View? = null
        private set
    protected var progressBar: ProgressBar? = null
        private set
    private var progressText: TextView? = null
    protected var loadingTipsView: TextView? = null
        private set
    protected var canvasLayout: FrameLayout? = null
        private set
    protected var editLayout: FrameLayout? = null
        private set
    protected var footerPanel: ArtPanelView? = null
        private set
    protected var artModelLoader: ArtModelLoader? = null
        private set
    protected var personPainter: PersonPainter? = null
        private set
    /**
     * resultReceived turns true on the first successful result. resultSuccess mirrors the last
     * result's flag. processing is true from a result's arrival until onPreviewSizeReady or
     * resetPainting clears it.
     */
    protected var resultReceived = false
    protected var resultSuccess = false
    protected var processing = false
    /**
     * Set once the resource list has been built and handed back on the UI thread; brush resizing
     * and the double-exposure guide wait for it.
     */
    protected var resourcesLoaded: Boolean = false
        private set
    /**
     * The chosen resource. Its isPro value, where 1 is pro, drives the swap button, the pro badge
     * and the apply style through getPersonType.
     */
    protected var selectedInfo: BaseArtInfo? = null
    private var previewSize = 0
    protected var imageSize: ImageSize? = null
        private set
    private var redoButton: ImageButton? = null
    private var undoButton: ImageButton? = null
    private var brushSizeDisplayer: FotorMosaicBrushSizeDisplayer? = null
    private var redoUndoLayout: View? = null
    private var brushSeekContainer: View? = null
    private var brushSeekBar: ThumbCenterVerticalSeekBar? = null
    /**
     * Set when a failure arrives while the fragment manager has saved its state and cannot show a
     * dialog; onFeatureResume then replays it.
     */
    private var showFailedDialogFlag = false
    private var showLoading = true
    /**
     * Prefix for the cutout_edit_item_click item names, chosen in onPhotoLoaded.
     */
    protected var cutoutFeatureKey: String? = null
        private set
    protected var personButton: ImageView? = null
        private set
    private var loadTask: ArtProcessTask? = null
    private var errorView: View? = null
    /**
     * Text the timer copies into the tips view on every tick; each stage callback replaces it.
     */
    var loadingTip: String = ""
    /**
     * Cap for the bar in the current stage: 30, then 60, 95 and 99. advanceProgress never goes
     * past it.
     */
    var progressLimit = 30
        private set
    private val permissionRequestCode = 1
    private val permissionHelper: PermissionRequester = PermissionRequester(PermissionInfo.getReadImagesPermission())
    protected var resetAllowed = true
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val resultLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val featureName: String = "ai_cutout"
    /** The subscribe guide a subclass may show over the canvas (none by default). */
    protected var subscribeGuideView: SubscribeGuideView? = null

    /** True when the session already holds a processed result, so no cutout is started. */
    protected val sessionReady: Boolean
        get() = isSessionProcessed()

    /** The picture the feature works on. */
    protected val previewBitmap: Bitmap
        get() = sourceBitmap
    /**
     * Undo and redo share this one listener; onUndoRedoClick tells them apart by comparing the
     * view with each button.
     */
    private val undoRedoListener: View.OnClickListener = View.OnClickListener { view ->
        onUndoRedoClick(
            view
        )
    }

    /**
     * Hides the tapped person button and switches the panel to its proportion tab. Once the panel
     * has run its queued layout work, it shows the paint and erase tips.
     */
    private fun onHideAndShowPanel(view: View) {
        view.visibility = View.GONE
        footerPanel?.performProportion()
        footerPanel?.post { showGuideTips() }
    }

    /**
     * Runs when the subscribe page's top picture is rendered. It closes the dialog opened by
     * onCutoutStart and stores the picture in FOSubscribeHelper.subscribeTopBitmap before the
     * guide opens the subscribe screen.
     */
    private fun onTopBitmapReady(bitmap: Bitmap?) {
        dismissProgressDialog()
        FOSubscribeHelper.subscribeTopBitmap = bitmap
        subscribeGuideView?.jumpToSubscribe(host.supportFragmentActivity)
    }

    /**
     * Skipped while a dialog with the same tag already exists or after state was saved, so at most
     * one failure dialog is up. runOnUiThread runs the show at once on the UI thread and posts it
     * otherwise.
     */
    private fun showFailedDialog() {
        val activity = context as FragmentActivity
        if (activity.supportFragmentManager.findFragmentByTag("cutout_failed_dialog") == null
            && !activity.supportFragmentManager.isStateSaved
        ) {
            activity.runOnUiThread { showCutFailDialog(activity) }
        }
    }

    /**
     * Retry re-runs initModelLoader, which builds a fresh processor and starts the cutout again.
     * Cancel goes through onCancelClick, which leaves edit mode or cancels the feature.
     */
    private fun showCutFailDialog(activity: FragmentActivity) {
        val title = context.resources.getString(R.string.art_cut_fail_title)
        val content = context.resources.getString(R.string.art_cut_fail_content)
        val tryAgain = context.resources.getString(R.string.art_cut_fail_tryagain)
        val cancel = context.resources.getString(R.string.string_cancel)
        val dialogFragment = FotorActionDialog.newInstance(title, content, tryAgain, cancel, true,
            object : FotorActionDialog.ActionDialogListener {
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    onCancelClick()
                }

                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    initModelLoader()
                }
            }
        )
        // The user must choose retry or cancel; tapping outside does nothing.
        dialogFragment.isCancelable = false
        // State can be saved between the check in showFailedDialog and this posted call; in that
        // case nothing is shown and the method stops here.
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }

        dialogFragment.showAllowingStateLoss(activity.supportFragmentManager, "cutout_failed_dialog")
        // The flag is cleared only after a show, so a pending replay from onFeatureResume stays
        // armed until a show goes through.
        showFailedDialogFlag = false
    }

    /**
     * Each click marks the feature as changed (isValid), so a later apply is reported. It also
     * logs a single event and a project-page click event.
     */
    private fun onUndoRedoClick(view: View) {
        if (view == undoButton) {
            personPainter?.undo()
            isValid = true
            AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_undo")
            trackClickAction("undo")
        } else if (view == redoButton) {
            personPainter?.redo()
            isValid = true
            AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_redo")
            trackClickAction("redo")
        }
    }

    private fun initFooterPanel() {
        val panel: ArtPanelView? = contentView.findViewById(R.id.footer_panel)
        footerPanel = panel
        panel?.setPanelListener(this)
    }

    /**
     * Both fields are nulled so that startLoadingTimer builds new ones, because a cancelled Timer
     * or TimerTask cannot be scheduled again.
     */
    private fun cancelTimers() {
        if (pollTask != null) {
            pollTask?.cancel()
            pollTask = null
        }

        if (pollTimer != null) {
            pollTimer?.cancel()
            pollTimer = null
        }
    }

    private fun registerVipLimit() {
        VipFunLimitHelper.getInstance().recordFeatureUsage(this)
    }

    /**
     * Subclasses get the result first through onCustomResult. Only when that returns false does
     * the default handling run, with isOriginalResult true so the canvas is shown even when a
     * resource is already selected.
     */
    private fun onCutPersonResult(layer: ArtLayer?) {
        LogUtils.e(
            "CutoutBaseFeature",
            "onCutPersonResult: " + layer
        )
        // custom
        if (onCustomResult(layer!!)) {
            return
        }
        // default
        handleCutPersonFinished(layer, true)
    }

    override fun createMainPanel(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fotor_feature_cutout_draw_panel, null)
    }

    /**
     * Stores the saved uri and clears isValid, so an apply with no further changes is not
     * reported. It also closes the progress dialog and logs the save events.
     */
    open fun onSaveSuccess(picUri: Uri) {
        AnalyticsHub.reportSingle("image_save_cutout_success", "item", "saved")
        resultUri = picUri
        isValid = false
        dismissProgressDialog()
        AnalyticsHub.reportSimpleEvent("cutout_save")
        AnalyticsHub.reportSimpleEvent("image_save")
        AnalyticsHub.reportSimpleEvent("all_save")
    }

    /**
     * 1 marks a pro resource; with nothing selected the value is 0.
     */
    protected open fun getPersonType(): Int = selectedInfo?.isPro ?: 0

    open fun isSwappable(): Boolean = false

    open fun getNavigationHeight(isFullScreen: Boolean): Int {
        return context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
    }

    open fun onAnalyticsValue(): String = getFeatureKey()

    /**
     * Does nothing when the painter has no strokes. Without a painter, the dialog still opens, and
     * confirming it runs resetToOriginal.
     */
    open fun onResetClick() {
        val painter = personPainter
        if (painter != null && painter.isPathEmpty()) {
            return
        }
        AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_reset")
        FotorActionDialog.newInstance(context.getString(R.string.art_tfl_reset_dialog_title),
            context.getString(R.string.art_tfl_reset_dialog_content),
            context.getString(R.string.art_tfl_reset_dialog_button),
            context.getString(R.string.string_cancel),
            true,
            object : FotorActionDialog.ActionDialogListener {
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                }

                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    resetToOriginal()
                }
            }).show(host.supportFragmentActivity.supportFragmentManager, "resetDialog")
    }

    override fun getHelpView(): View? {
        return navigationBar.helpButton
    }

    /**
     * Replays a failure whose dialog could not be shown while state was saved. resultSuccess is
     * still false, so handleLoadResult(true) now shows the dialog.
     */
    override fun onFeatureResume() {
        super.onFeatureResume()
        if (showFailedDialogFlag) {
            showFailedDialogFlag = false
            handleLoadResult(true)
        }
    }

    open fun onSessionChanged(): Boolean {
        return true
    }

    open fun onFeatureAnimationEnd() {}

    open fun onMetaValue(): String = selectedInfo?.packID.toString()

    /**
     * Apply is reported only when something changed since entry or the last save; then the result is applied.
     */
    override fun onApplyClick() {
        // trackAction does nothing in this class; subclasses record the action there.
        trackAction("apply")
        if (isValid) {
            trackApply()
        }
        super.onApplyClick()
    }

    /**
     * Any feature type not listed maps to "double_exposure". getTitleValue below uses the same
     * mapping.
     */
    open fun getFeatureNameValue(): String = if (getFeatureType() == FotorFeaturesFactory.FeatureType.COLOR_SPLASH) {
        "color_splash"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) {
        "background_remover"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.DUOTONE) {
        "duotone"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR) {
        "background_blur"
    } else {
        "double_exposure"
    }

    /**
     * Always shows the canvas and the person button. The edit layout is hidden only once a result
     * has arrived (processing). The swap button is enabled only for pro resources, and the pro
     * badge is turned on for them but never turned off here.
     */
    open fun showOrHideCanvas(fromClick: Boolean) {
        canvasLayout?.visibility = View.VISIBLE
        personButton?.visibility = View.VISIBLE
        if (processing) {
            editLayout?.visibility = View.GONE
        }
        swapButton?.isEnabled = getPersonType() == 1
        if (getPersonType() == 1) {
            setProBadgeVisible(true)
        }
        if (fromClick) {
            AnalyticsHub.reportSingle("matting_edit_tab_click", "item", "${cutoutFeatureKey}_${themeName}_resource_list")
        }
    }

    /**
     * Polling has started, which is the third loading stage.
     */
    override fun onPollStart() {
        onCustomLoading()
    }

    override fun onMergeFinished() {}

    /**
     * Example: with the cap at 60 and the bar at 45, previousProgress becomes 60. The next tick
     * lifts the bar to 60, then it rises by 1 every 100 ms up to at most 95.
     */
    open fun onCustomLoading() {
        loadingStage = 3
        previousProgress = progressLimit
        progressLimit = 95
        loadingTip = context.getString(R.string.art_loading_tips3)
    }

    /**
     * Shows or hides the brush size bar; it is reached when the current tool tab is tapped again.
     */
    open fun onSwapButtonClick() {
        val container = brushSeekContainer
        if (container != null && container.visibility == View.VISIBLE) {
            brushSeekContainer?.visibility = View.GONE
        } else {
            brushSeekContainer?.visibility = View.VISIBLE
        }
    }

    protected open fun isDoubleExposure(): Boolean = false

    open fun getTitleValue(): String = if (getFeatureType() == FotorFeaturesFactory.FeatureType.COLOR_SPLASH) {
        "color_splash"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) {
        "background_remover"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.DUOTONE) {
        "duotone"
    } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR) {
        "background_blur"
    } else {
        "double_exposure"
    }

    /**
     * The custom item sits at adapter position 2 for the background remover and 1 otherwise, one
     * past the positions addDeleteGuide uses. If that holder is not laid out yet, needResDelete
     * stays true so a later call can try again, and the guide is still shown with an empty list.
     */
    protected fun showCustomResDeleteGuide() {
        val views: MutableList<List<View>> = ArrayList()
        if (needResDelete) {
            val viewHolder = getResourceRecyclerView()?.findViewHolderForAdapterPosition(
                if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) 2 else 1
            )
            if (viewHolder != null) {
                val viewList: MutableList<View> = ArrayList()
                viewList.add(viewHolder.itemView)
                views.add(viewList)
                needResDelete = false
            }
            TipsGuideController.getInstance().showTipsList(
                "ART_CUSTOM_RES_DELETE".lowercase(Locale.ROOT), views, host
            )
        }
    }

    open fun getResourceRecyclerView(): RecyclerView? = footerPanel?.resourceRecyclerView

    /** The resource panel (tabs, resource list, paint/erase) at the bottom of the draw panel. */
    fun getArtPanelView(): ArtPanelView? = footerPanel

    open fun onRefreshClick() {
        dismissProgressDialog()
    }

    /**
     * Example: a resource with isPro 1 and no subscription opens the store and returns true, so
     * the caller can stop. A free resource, or any resource for a subscriber, returns false.
     */
    open fun checkProLock(): Boolean {
        // A pro resource is locked for users without a subscription.
        val locked = getPersonType() == 1 && !SubscriptionManager.getInstance().isSubscribed()
        if (locked) {
            StoreNavigator.openStoreWithSubscribe(context, "-1", true, getAnalyticsExtra())
        }
        return locked
    }

    /**
     * Shows the loading overlay and hides the error view; initModelLoader calls it unless the
     * session is already processed.
     */
    open fun hideLoadingViews() {
        loadingView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    /**
     * Example: themeName "double_exposure" with styleId "2354" gives "creative_style". Any other
     * pair, including a null themeName, gives themeName itself.
     */
    open fun onPhotoLoaded(bitmap: Bitmap?, path: String?) {
        if (path != null) {
            sourceFileUri = UriUtils.file2Uri(File(path))
        }

        // cutoutFeatureKey becomes part of every cutout_edit_item_click item name. It falls back to
        // themeName.
        cutoutFeatureKey = if (("double_exposure" == themeName) && ("2354" == styleId)) {
            "creative_style"
        } else {
            themeName
        }
        navigationBar.setCancelEnable(true)
    }

    /**
     * A failure only sets showFailedDialogFlag and ends the loading through
     * handleLoadResult(true). A success ends the loading with handleLoadResult(false), hands the
     * bitmaps and the oriented rectangle to the painter, and enables erase. Unless the session was
     * already processed, it also switches the panel to its texture tab. Any exception in these
     * steps is printed and swallowed.
     */
    fun handleCutPersonFinished(result: ArtLayer, isOriginalResult: Boolean = false) {
        savedUri = sourceFileUri
        // onResultApplied turns resetAllowed off after the first applied result, so every later
        // result first clears earlier strokes and the painter state.
        if (!resetAllowed) {
            resetPainting()
        }

        // The loading timers stop even when the feature is no longer active, so no ticks keep
        // running after it is left.
        cancelDelayJob()
        cancelTimers()
        if (!isActive()) {
            return
        }

        try {
            processing = true
            resultSuccess = result.success
            if (!resultSuccess) {
                // With state saved the dialog cannot be committed now; this flag lets
                // onFeatureResume show it later. showFailedDialog itself skips the show while
                // state is saved.
                showFailedDialogFlag = (context as FragmentActivity).supportFragmentManager.isStateSaved
                handleLoadResult(true)
                return
            }

            AnalyticsHub.reportEditorFeature("ai_cutout", true)
            resultReceived = true
            // the result is in: the loading goes, as on a failure (AI background does the same)
            handleLoadResult(false)
            errorView?.visibility = View.GONE
            personPainter?.setCutoutResult(result.finalBitmap, result.maskBitmap, result.orientedRect)
            personPainter?.setBlackSrcBitmap(result.blackSrcBitmap)
            if (result.success) {
                footerPanel?.setEraseEnable(true)
                // With a resource already chosen, the canvas keeps its current state, except on
                // the original-result path.
                if (selectedInfo == null || isOriginalResult) {
                    showOrHideCanvas(false)
                }
            }

            if (!sessionReady) {
                footerPanel?.performTexture()
            }

            onResultApplied(result)
            // Posted 200 ms later on the list; showDoubleExposureGuide re-checks the loading
            // overlay and isActive when it runs.
            footerPanel?.resourceRecyclerView?.postDelayed({
                showDoubleExposureGuide()
            }, 200L)
            navigationBar?.setBtnEnable(true)
            navigationBar?.setHelpBtnEnable(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One dialog is reused until dismissProgressDialog drops it; exceptions from showing it are
     * printed, not thrown.
     */
    open fun showProgressDialog() {
        try {
            if (progressDialog == null) {
                val dialog = FotorProgressDialog(context)
                progressDialog = dialog
                dialog.setLayoutId(R.layout.fotor_alert_dialog_progress2)
            }

            progressDialog?.setCancelable(false)
            progressDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SubscriptionManager.getInstance().removeStateListener(this)
    }

    /**
     * Example: the bar goes 0, 1, 2 and so on every 100 ms and holds at 30 after about 3 s, unless
     * onUploadStarted raises the cap. Any previous timer is cancelled first.
     */
    fun startLoadingTimer() {
        cancelTimers()
        if (pollTimer == null) {
            // After cancelTimers both fields are null here, so each start gets a new timer and a
            // new task.
            pollTimer = Timer()
        }

        if (pollTask == null) {
            pollTask = object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread { advanceProgress() }
                }
            }
        }

        // The first tick runs at once. Later ticks use fixed delay, each 100 ms after the previous
        // one ran.
        pollTimer?.schedule(pollTask, 0L, 100L)
        loadingStage = 0
        loadingTip = context.getString(R.string.art_loading_tips1)
        previousProgress = 0
        progressLimit = 30
        setProgress(0)
    }

    /**
     * Example: with the bar at 20, floor 30 and cap 60, it shows 30. At 59 it shows 60, and at 60
     * it stays at 60. It reads the bar's own progress, so it must run on the UI thread after
     * onCreateViews has found the views.
     */
    private fun advanceProgress() {
        var current = progressBar!!.progress + 1
        if (current < previousProgress) {
            current = previousProgress
        }

        val limited = if (current > progressLimit) progressLimit else current
        loadingTipsView!!.text = loadingTip
        setProgress(limited)
    }

    /**
     * Cancels the cutout task without interrupting it, releases the processor and the painter, and
     * stops the timer.
     */
    override fun onClose() {
        super.onClose()
        subscribeGuideView?.setClickAction(null)
        loadTask?.cancel(false)
        artModelLoader?.release()
        if (pollTimer != null) {
            pollTimer?.cancel()
            pollTimer = null
        }
        personPainter?.release()
    }

    /**
     * Last stage: the floor becomes the previous cap (95) and the cap becomes 99, so the bar stays
     * below 100 until the result ends the loading.
     */
    override fun onDownloadFinished() {
        loadingStage = 4
        previousProgress = progressLimit
        progressLimit = 99
        loadingTip = context.getString(R.string.art_loading_tips4)
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
        progressText?.text = progress.toString() + "%"
    }

    /**
     * Second stage: the floor becomes 30 and the cap becomes 60.
     */
    override fun onUploadStarted() {
        loadingStage = 2
        previousProgress = progressLimit
        progressLimit = 60
        loadingTip = context.getString(R.string.art_loading_tips2)
    }

    open fun onCancelSession() {}

    /**
     * Order matters: the views come first so that onPhotoLoaded and the loader callbacks find
     * them. Apply and help stay disabled until handleCutPersonFinished enables the navigation
     * buttons.
     */
    override fun initViews() {
        super.initViews()
        onCreateViews()
        onPhotoLoaded(sourceBitmap, sourcePath)
        navigationBar.setApplyBtnEnable(false)
        navigationBar.setHelpBtnEnable(false)
        initModelLoader()
    }

    /**
     * The dialog appears only when showFailDialog is set and the last result did not succeed. The
     * loading overlay is hidden and the timers are stopped in every case.
     */
    open fun handleLoadResult(showFailDialog: Boolean) {
        if (showFailDialog && !resultSuccess) {
            showFailedDialog()
            showLoading = false
        }

        loadingView?.visibility = View.GONE
        cancelTimers()
    }

    /**
     * Nulling the field makes showProgressDialog build a new dialog next time.
     */
    open fun dismissProgressDialog() {
        try {
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHide() {
        super.onHide()
        subscribeGuideView?.hideGuide(true)
    }

    /**
     * Nothing is sent until a resource is selected. The map carries the theme from
     * fillAnalyticsMap plus the button position.
     */
    protected open fun trackClickAction(position: String) {
        if (selectedInfo == null) {
            return
        }
        val eventMap: MutableMap<String, Any> = HashMap()
        fillAnalyticsMap(eventMap)
        eventMap["button_position"] = position
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$cutout_project_page_features", eventMap)
    }

    /**
     * On the failure dialog's retry this is called again. The previous loader is released, a new
     * one is created and observed, and the subscription listener is registered once. A successful init sets the adapter, loads
     * resources and then starts the cutout through onPreviewSizeReady.
     */
    protected open fun initModelLoader() {
        // The loading overlay is shown only when a cutout will actually run.
        if (!sessionReady) {
            hideLoadingViews()
        }

        // The old processor is released before its replacement is built, so a retry does not keep
        // the failed one.
        artModelLoader?.release()
        val loader: ArtModelLoader = AiCutoutProcessor(this)
        artModelLoader = loader
        // The observer uses this feature as its lifecycle owner. A false init is only logged.
        loader.getInitLiveData().observe(this, Observer<Boolean> { modelLoaded ->
            if (modelLoaded) {
                footerPanel?.setResourceAdapter(getResourceAdapter())
                loadResources(true)
                onPreviewSizeReady()
            } else {
                LogUtils.d("模型初始化失败")
            }
        })
        artModelLoader?.init(context, true, isSessionProcessed())
        // Removing before adding keeps a single registration across repeated retries.
        SubscriptionManager.getInstance().removeStateListener(this)
        SubscriptionManager.getInstance().addStateListener(this)
    }

    override fun onEnter() {
        super.onEnter()
        trackAction("apply")
    }

    /**
     * For the background remover, the selected ratio's label is added as status.
     */
    protected fun trackResourceClick(resouceId: String, resourceName: String?) {
        val eventMap: MutableMap<String, Any> = HashMap()
        fillAnalyticsMap(eventMap)
        eventMap["resource_id"] = resouceId
        eventMap["resource_name"] = resourceName ?: ""
        if (FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER == getFeatureType()) {
            val selected: CommonRatioInfo? = getSelectedRatioInfo()
            if (selected != null) {
                eventMap["status"] = context.getString(selected.ratio.ratioStr)
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$cutout_project_click_features", eventMap)
    }

    abstract fun getCutoutItems(): MutableList<T>

    /** The canvas ratio chosen in a ratio list (background remover has one); null without one. */
    open fun getSelectedRatioInfo(): CommonRatioInfo? = null

    /**
     * A missing selection counts as free. Color splash also reports the swap button state. The
     * background remover reports only when a ratio is chosen, and counts as unlocked when both the
     * resource and the ratio are free or the user is subscribed (&& binds before ||).
     */
    fun trackApply() {
        val free = (selectedInfo?.isPro ?: 0) == 0
        if (FotorFeaturesFactory.FeatureType.COLOR_SPLASH == getFeatureType()) {
            val selected = swapButton!!.isSelected
            FeatureEventTracker.trackEffectExchangeApply(selectedInfo, themeName, selected, free || SubscriptionManager.getInstance().isSubscribed())
        } else if (FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER == getFeatureType()) {
            val info: CommonRatioInfo? = getSelectedRatioInfo()
            if (info != null) {
                val ratio = context.resources.getString(info.ratio.ratioStr)
                FeatureEventTracker.trackCutoutApplyStatus(
                    selectedInfo, themeName, ratio,
                    free && info.isPro <= 0 || SubscriptionManager.getInstance().isSubscribed()
                )
            }
        } else {
            FeatureEventTracker.trackCutoutApply(selectedInfo, themeName, free || SubscriptionManager.getInstance().isSubscribed())
        }
    }

    open fun getAnalyticsExtra(): String = ""

    open fun isAutoCutout(): Boolean = false

    override fun onOpened() {
        super.onOpened()
        // The edit layout keeps its space but stays hidden until onMatting shows it.
        editLayout?.visibility = View.INVISIBLE
    }

    open fun onEraserClick() {
        personPainter?.startErase()
        AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_eraser")
        trackClickAction("eraser")
    }

    /**
     * Acts only when the person button is hidden, which onHideAndShowPanel does on entering the
     * edit panel. It then leaves edit mode and shows the canvas again.
     */
    open fun onShowFeatureBody() {
        val button = personButton
        if (button != null && button.visibility != View.VISIBLE) {
            personPainter?.exitEditMode()
            showOrHideCanvas(true)
        }
    }

    open fun isSelectedExpand(expandData: BaseArtInfo): Boolean {
        val info = selectedInfo
        // Matches by uniqueId; TextUtils.equals treats two nulls as equal.
        return info != null && TextUtils.equals(info.uniqueId, expandData.uniqueId)
    }

    /**
     * Switches from the canvas to the brush editor. The click event reports eraser or restore
     * depending on the painter's current mode.
     */
    open fun onMatting() {
        subscribeGuideView?.hideGuide(true)
        canvasLayout?.visibility = View.GONE
        editLayout?.visibility = View.VISIBLE
        personPainter?.enterEditMode()
        personPainter?.invalidate()
        brushSeekContainer?.visibility = View.VISIBLE
        AnalyticsHub.reportSingle("matting_edit_tab_click", "item", "${cutoutFeatureKey}_${themeName}_matting")
        if (personPainter!!.isEraseMode()) {
            trackClickAction("eraser")
        } else {
            trackClickAction("restore")
        }
    }

    /**
     * Returns true when it consumed the press by leaving edit mode and switching the panel to
     * texture; false lets the caller go on.
     */
    protected fun handleBackPressed(): Boolean {
        val layout = editLayout
        if (layout != null && layout.visibility == View.VISIBLE) {
            personPainter?.exitEditMode()
            footerPanel?.performTexture()
            return true
        }
        return false
    }

    protected open fun getExtraResources(): List<T> = ArrayList()

    open fun onCancelShow(): Boolean {
        return false
    }

    /**
     * Records this use for the VIP limit and turns resetAllowed off, so later results clear
     * strokes first.
     */
    protected open fun onResultApplied(result: ArtLayer) {
        registerVipLimit()
        resetAllowed = false
    }

    /**
     * The tips point at the paint and erase tabs as one group; with no panel, the group is empty.
     */
    protected fun showGuideTips() {
        val views: MutableList<List<View>> = ArrayList()
        val panelViews: MutableList<View> = ArrayList()
        val panel = footerPanel
        if (panel != null) {
            panelViews.add(panel.mArtPaintTextView)
            panelViews.add(panel.mArtEraseTextView)
        }

        views.add(panelViews)
        TipsGuideController.getInstance().showTipsList(
            "ART_PAINT".lowercase(Locale.getDefault()), views, host
        )
    }

    /**
     * Example: a 20×400 picture fails the 32-pixel minimum on width and goes to
     * showLoadingTipsOrFail, while 32×32 starts the cutout. Nothing starts when the session is
     * already processed.
     */
    protected open fun onPreviewSizeReady() {
        previewSize = DeviceUtils.getRecommendPreviewSize()
        // imageSize is created in onCreateViews, which must have run first.
        imageSize?.setOriginalSize(previewBitmap.width, previewBitmap.height)
        processing = false
        if (!sessionReady) {
            if (previewBitmap.width >= 32 && previewBitmap.height >= 32) {
                startPersonCutout()
            } else {
                showLoadingTipsOrFail()
            }
        }
    }

    override fun longPressDown() {}

    override fun longPressUp() {}

    /** Back leaves edit mode first; otherwise it cancels like the cancel button. */
    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * Images too small to cut out end the loading with the failure dialog.
     */
    protected open fun showLoadingTipsOrFail() {
        resultSuccess = false
        handleLoadResult(true)
    }

    /**
     * Shown only after resources are loaded and a result succeeded, while the loading overlay is
     * not visible and the feature is active. The first step always holds the person button. Color
     * splash adds the swap button as a second step, and double exposure adds the custom-item
     * delete step.
     */
    protected open fun showDoubleExposureGuide() {
        if (resourcesLoaded && resultSuccess) {
            val loading = loadingView
            if ((loading == null || loading.visibility != View.VISIBLE) && isActive()) {
                val views: MutableList<List<View>> = ArrayList()
                val canvasViews: MutableList<View> = ArrayList()
                val button = personButton
                if (button != null) {
                    canvasViews.add(button)
                }

                views.add(canvasViews)
                val swapViews: MutableList<View> = ArrayList()
                val swap = swapButton
                if (swap != null) {
                    swapViews.add(swap)
                }

                var str: String = "CUTOUT_DOUBLE_EXPOSURE".lowercase(Locale.getDefault())
                if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) {
                    str = "CUTOUT_BG_REMOVER".lowercase(Locale.getDefault())
                } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.COLOR_SPLASH) {
                    views.add(swapViews)
                    str = "CUTOUT_DOUBLE_FILTER".lowercase(Locale.getDefault())
                } else if (getFeatureType() == FotorFeaturesFactory.FeatureType.DUOTONE) {
                    str = "CUTOUT_DUO_TONE".lowercase(Locale.getDefault())
                }

                if (isDoubleExposure()) {
                    addDeleteGuide(views)
                }

                TipsGuideController.getInstance().showTipsList(str, views, host)
            }
        }
    }

    /**
     * The list is built on an IO thread and handed back through onPostExecute with the given
     * needShow.
     */
    protected open fun loadResources(needShow: Boolean) {
        val loader = object : AsyncLoader<List<T>>() {
            override fun onPreExecute(needShow: Boolean?) {}

            override fun doInBackground(extra: Bundle?): List<T> {
                val list: MutableList<T> = getCutoutItems()
                val extraItems = getExtraResources()
                if (!extraItems.isEmpty()) {
                    // Extra items are inserted at index 0 of the list that getCutoutItems returns,
                    // so they come first in the adapter.
                    list.addAll(0, extraItems)
                }
                return list
            }

            override fun onPostExecute(needShow: Boolean?, result: List<T>?) {
                // The feature may have closed while the list was being built; in that case the
                // result is dropped.
                if (!isActive()) {
                    return
                }
                onResourcesLoaded(needShow, result)
            }
        }
        // Loaded off the UI thread; the result is handed back on it.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<T>>() {
            override fun doInBackground(): List<T> = loader.doInBackground(null)

            override fun onSuccess(result: List<T>?) {
                loader.onPostExecute(needShow, result)
            }
        })
    }

    abstract fun getResourceAdapter(): ArtResourceAdapter<T>

    protected open fun onResourcesLoaded(needShow: Boolean?, result: List<T>?) {
        // resourcesLoaded is set only here, so an override that skips super leaves brush resizing
        // and the guides gated off.
        resourcesLoaded = true
    }

    /**
     * Like handleBackPressed, it consumes the event only when the edit layout is visible.
     */
    open fun onCanvasVisibilityChanged(): Boolean {
        val layout = editLayout
        if (layout != null && layout.visibility == View.VISIBLE) {
            footerPanel?.performTexture()
            return true
        }
        return false
    }

    /**
     * Here it only shows the progress dialog; onTopBitmapReady closes it.
     */
    open fun onCutoutStart(callback: ArtRenderTask.ArtActionCallback?) {
        showProgressDialog()
    }

    protected open fun isSessionProcessed(): Boolean = false

    /**
     * Leaves edit mode first; only otherwise is cancel reported and the feature cancelled.
     */
    override fun onCancelClick() {
        if (handleBackPressed()) {
            return
        }
        trackAction("cancel")
        super.onCancelClick()
    }

    /**
     * A new stroke empties the redo list, so redo is disabled and undo follows the stroke count.
     * The stroke also marks the feature as changed.
     */
    override fun onMosaicDrawComplete(mosaicListSize: Int) {
        undoButton?.isEnabled = mosaicListSize > 0
        redoButton?.isEnabled = false
        personPainter?.onDrawComplete()
        isValid = true
    }

    override fun onRedoComplete(mosaicListSize: Int, redoListSize: Int) {
        undoButton?.isEnabled = mosaicListSize > 0
        redoButton?.isEnabled = redoListSize > 0
    }

    /**
     * Only auto-cutout features refresh the swap button after a subscription change.
     */
    override fun onSubscribeStateChanged() {
        super<CloseableFeature>.onSubscribeStateChanged()
        if (!isAutoCutout()) {
            return
        }
        swapButton?.isEnabled = getPersonType() == 1
    }

    /**
     * While a finger draws, the panel and the navigation ignore input. The undo/redo bar fades out
     * over 100 ms and is then removed from layout.
     */
    override fun onTouchDown() {
        footerPanel?.touchEnabled = false
        navigationBar?.setBtnEnable(false)
        val layout = redoUndoLayout
        if (layout != null) {
            layout.animate().alpha(0f).setDuration(100L).withEndAction {
                layout.visibility = View.GONE
            }.start()
        }
    }

    /**
     * Reset is enabled only when the painter holds strokes.
     */
    override fun onTouchUp() {
        footerPanel?.touchEnabled = true
        navigationBar?.setBtnEnable(true)
        val layout = redoUndoLayout
        if (layout != null) {
            layout.animate().alpha(1f).setDuration(100L).withStartAction {
                layout.visibility = View.VISIBLE
            }.start()
            val painter = personPainter
            footerPanel?.setResetEnabled(!(painter == null || painter.isPathEmpty()))
        }
    }

    override fun onUndoComplete(mosaicListSize: Int, redoListSize: Int) {
        undoButton?.isEnabled = mosaicListSize > 0
        redoButton?.isEnabled = redoListSize > 0
    }

    /**
     * Reselecting the current item returns false. If a result has already arrived,
     * handleLoadResult(true) hides the loading and shows the failure dialog only after a failed
     * result. A new item takes over the selected flag and then applies the feature state.
     */
    open fun onResourceSelected(expandData: BaseArtInfo): Boolean {
        if (isSelectedExpand(expandData)) {
            if (processing) {
                handleLoadResult(true)
            }
            return false
        }
        selectedInfo?.isSelected = false
        expandData.isSelected = true
        selectedInfo = expandData
        applyFeatureState()
        return true
    }

    open fun onPersonPainterRestore() {
        personPainter?.startRestore()
        AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_restore")
        trackClickAction("restore")
    }

    open fun addToolsGuard() {}

    override fun createFooterView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fotor_feature_bg_remove_footer_panel, null)
    }

    /**
     * Without a processor, no task runs, but the painter preview, the loading timer and the
     * delayed cancel still start.
     */
    protected open fun startPersonCutout() {
        val loader = artModelLoader
        val task = if (loader != null) {
            ArtProcessTask(loader, sourceFileUri, object : ArtProcessTask.ArtResultCallback {
                override fun onArtResultReturned(layer: ArtLayer?) {
                    onCutPersonResult(layer)
                }
            })
        } else {
            null
        }
        loadTask = task

        task?.execute(previewBitmap)
        personPainter?.setPreView(previewBitmap)
        startLoadingTimer()
        delayCancelEnable()
    }

    /**
     * Flips the selection; trackApply reads it for color splash.
     */
    protected open fun toggleSwapView() {
        swapButton!!.isSelected = !swapButton!!.isSelected
    }

    protected open fun onResetAllSettings() {}

    open fun getFeatureNameInternal(): String = featureName

    /**
     * Any selection marks the feature as changed. Pro items get the pro apply style, enable the
     * swap button and show the badge.
     */
    protected open fun applyFeatureState() {
        isValid = true
        navigationBar?.setApplyStyle(getPersonType() == 1)
        swapButton?.isEnabled = getPersonType() == 1
        if (getPersonType() == 1) {
            setProBadgeVisible(true)
        }
    }

    override fun onHelpClick() {
        JumpHelper.jump(
            host.supportFragmentActivity, "fotor://helpcenter?from=" + getFeatureNameInternal()
        )
    }

    protected abstract fun createContentView(): View

    // for default return false , return true to handle self when extend
    protected open fun onCustomResult(result: ArtLayer): Boolean {
        return false
    }

    /**
     * The item at position 1 for the background remover, or 0 otherwise, is added only when no
     * styleId preselects a resource. It also asks the guide view to show the custom-delete hint.
     * Nothing happens while that holder is not laid out.
     */
    open fun addDeleteGuide(views: MutableList<List<View>>) {
        val viewHolder = getResourceRecyclerView()?.findViewHolderForAdapterPosition(
            if (getFeatureType() == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) 1 else 0
        )
        if (viewHolder != null) {
            if (styleId.isNullOrEmpty()) {
                TipsGuideController.getInstance().findTipsGuideView(host)?.setNeedShowCustomResDelete(true)
                val viewList: MutableList<View> = ArrayList()
                viewList.add(viewHolder.itemView)
                views.add(viewList)
            }
        }
    }

    /**
     * Re-runs the size check, which starts a new cutout unless the session is already processed.
     */
    fun reloadResources() {
        onPreviewSizeReady()
    }

    /**
     * Puts the brush back to its default size by moving the bar and then applying the bar's value,
     * so the painter and the bar agree. It also clears the panel selection and the result flags
     * and resets the processor.
     */
    open fun resetPainting() {
        personPainter?.reset(true)
        personPainter?.let { painter ->
            brushSeekBar?.progress = painter.defaultDisplaySizeProgress
            brushSizeDisplayer?.setBrushSize(painter.paintSize)
        }
        brushSeekBar?.let { seek ->
            personPainter?.setPaintSizeByProgress(seek.progress)
        }
        undoButton?.isEnabled = false
        redoButton?.isEnabled = false
        footerPanel?.clearSelection()
        footerPanel?.performTexture()
        processing = false
        resultSuccess = false
        showLoading = true
        previewReady = true
        artModelLoader?.reset()
    }

    /** Finds the draw panel's views and builds the canvas and the painter in it. */
    open fun onCreateViews() {
        // The outer contentView is read here, before the local of the same name below shadows it.
        val root: View? = contentView
        canvasLayout = root?.findViewById(R.id.canvans_layout)
        editLayout = root?.findViewById(R.id.edit_view)
        loadingView = root?.findViewById(R.id.art_loading_view)
        progressBar = root?.findViewById(R.id.circleProgressBar)
        progressText = root?.findViewById(R.id.tvProgress)
        loadingTipsView = root?.findViewById(R.id.tv_loading_tips)
        errorView = root?.findViewById(R.id.art_error_view)
        // The empty listeners make the overlays take taps so they do not reach the views beneath.
        loadingView?.setOnClickListener { }
        errorView?.setOnClickListener { }
        personButton = root?.findViewById(R.id.canvas_person_button)
        initFooterPanel()
        personButton?.setOnClickListener { onHideAndShowPanel(it) }

        // Create Canvas View
        val contentView: View = createContentView()
        // Index 0 puts the subclass canvas beneath the buttons already inside canvasLayout.
        canvasLayout?.addView(
            contentView, 0,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        // editLayout is passed only for layout params; the view is attached at the end of this
        // method.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_person_painter, editLayout, false)
        personPainter = view.findViewById(R.id.person_painter)
        redoUndoLayout = view.findViewById(R.id.fotor_art_redoundo_ll)
        undoButton = view.findViewById(R.id.fotor_art_undo_button)
        redoButton = view.findViewById(R.id.fotor_art_redo_button)
        redoButton?.isEnabled = false
        undoButton?.isEnabled = false
        brushSizeDisplayer = view.findViewById(R.id.fotor_art_brush_size_displayer)
        brushSeekBar = view.findViewById(R.id.fotor_person_seek)
        brushSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only user drags count, and only after a result has arrived and the resources
                // have loaded. Progress set in code during setup and reset does not resize the
                // brush here.
                if (b && processing && resourcesLoaded) {
                    personPainter?.setPaintSizeByProgress(i)
                    personPainter?.let { painter -> brushSizeDisplayer?.setBrushSize(painter.paintSize) }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                brushSizeDisplayer?.run {
                    val displayer = this
                    this.animate().alpha(1f).setDuration(200L).withStartAction {
                        displayer.visibility = View.VISIBLE
                    }.start()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                brushSizeDisplayer?.run {
                    val displayer = this
                    this.animate().alpha(0f).setDuration(200L).withEndAction {
                        displayer.visibility = View.GONE
                    }.start()
                }
            }
        })
        // The painter reports stroke, undo and redo events back through the MosaicListener methods
        // below.
        personPainter?.setMosaicInterFace(this)
        personPainter?.run {
            brushSizeDisplayer?.setBrushSize(this.paintSize)
            brushSeekBar?.progress = displaySizeProgress
        }
        brushSeekContainer = view.findViewById(R.id.fotor_person_seek_container)
        swapButton = root?.findViewById(R.id.canvas_swap_button)
        swapButton?.setOnClickListener { toggleSwapView() }
        undoButton?.setOnClickListener(undoRedoListener)
        redoButton?.setOnClickListener(undoRedoListener)
        editLayout?.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        personPainter?.setBottomMargin(0f)
        imageSize = ImageSize()
        // subscribeGuideView is null unless a subclass set it before this runs. Its action shows
        // the progress dialog, and the rendered picture then opens the subscribe screen.
        subscribeGuideView?.setClickAction(Runnable {
            onCutoutStart(ArtRenderTask.ArtActionCallback { bitmap -> onTopBitmapReady(bitmap) })
        })
    }

    /**
     * Disables undo, redo and reset, and marks the feature as changed.
     */
    open fun resetToOriginal() {
        undoButton?.isEnabled = false
        redoButton?.isEnabled = false
        val type: Int? = personPainter?.paintType
        // The painter is switched to restore before the reset; when it was in TYPE_CLEAN it is
        // switched back to erase, so the user's tool survives the reset.
        personPainter?.startRestore()
        if (type != null && type == MosaicPath.TYPE_CLEAN) {
            personPainter?.startErase()
        }
        personPainter?.reset(true)
        isValid = true
        footerPanel?.setResetEnabled(false)
        AnalyticsHub.reportSingle("cutout_edit_item_click", "item", "${cutoutFeatureKey}_${themeName}_reset")
        trackClickAction("reset")
    }

    open fun trackAction(actionType: String) {}

    protected open fun fillAnalyticsMap(map: MutableMap<String, Any>) {
        // Only the theme is added, and only while a resource is selected.
        if (selectedInfo == null) {
            return
        }
        val theme = themeName
        if (theme != null) {
            map["theme"] = theme
        }
    }

    // ArtPanelView.PanelListener: the panel's tabs and tools.
    override fun onTextureVisibilityChanged(visible: Boolean) {
        // The panel's texture tab state is passed on to the canvas; no click event is logged for
        // it.
        showOrHideCanvas(visible)
    }

    override fun onResetRequested() {
        onResetClick()
    }

    override fun onResourceSelected(data: ExpandData): Boolean {
        // Data that is not a BaseArtInfo is refused with false.
        return if (data is BaseArtInfo) onResourceSelected(data) else false
    }

    override fun onRestoreSelected() {
        onPersonPainterRestore()
    }

    override fun onPaintSelected() {
        // Paint and restore both run onPersonPainterRestore.
        onPersonPainterRestore()
    }

    override fun onEraseSelected() {
        onEraserClick()
    }

    override fun onProportionSelected() {
        onMatting()
    }

    override fun onToolReselected() {
        // Tapping the current tool again shows or hides the brush size bar.
        onSwapButtonClick()
    }

    // Static bridges for the package's Java listeners, tasks and callbacks.
    companion object {
        /**
         * Routes a cutout result into the same path as the task callback, including the
         * onCustomResult hook.
         */
        @JvmStatic
        fun handleArtSelected(feature: CutoutBaseFeature<*>, layer: ArtLayer?) = feature.onCutPersonResult(layer)

        /** The subscribe page's top picture is ready. */
        @JvmStatic
        fun onArtRendered(feature: CutoutBaseFeature<*>, bitmap: Bitmap?) = feature.onTopBitmapReady(bitmap)

        /** Undo / redo. */
        @JvmStatic
        fun handleClick(feature: CutoutBaseFeature<*>, view: View) = feature.onUndoRedoClick(view)

        /** The person button: back to the edit panel. */
        @JvmStatic
        fun handleTopClick(feature: CutoutBaseFeature<*>, view: View) = feature.onHideAndShowPanel(view)

        /** The swap button. */
        @JvmStatic
        fun handleBottomClick(feature: CutoutBaseFeature<*>, view: View) = feature.toggleSwapView()

        /** The loading and error overlays take taps so they don't reach the views beneath. */
        @JvmStatic
        fun onDismissClicked(view: View) {
        }

        /**
         * A second tap sink with no action.
         */
        @JvmStatic
        fun onViewClicked(view: View) {
        }

        /** Posted after the edit panel is shown. */
        @JvmStatic
        fun runFirstStep(feature: CutoutBaseFeature<*>) = feature.showGuideTips()

        /** Posted on the resource list once a cut-out is in. */
        @JvmStatic
        fun runSecondStep(feature: CutoutBaseFeature<*>) = feature.showDoubleExposureGuide()

        /** End of the undo/redo bar's fade out. */
        @JvmStatic
        fun showSecondView(view: View) {
            // Same as the end action of the fade-out in onTouchDown, without the animation.
            view.visibility = View.GONE
        }

        /** Start of the undo/redo bar's fade in. */
        @JvmStatic
        fun showViewDelayed(view: View) {
            view.visibility = View.VISIBLE
        }

        /**
         * Shows the failure dialog directly, without the duplicate and saved-state checks in
         * showFailedDialog.
         */
        @JvmStatic
        fun onActivityReady(feature: CutoutBaseFeature<*>, activity: FragmentActivity) = feature.showCutFailDialog(activity)
    }

    /** One tick of the loading bar's timer (run on the UI thread). */
    object ProgressTimerTask {
        /**
         * Must be called on the UI thread, like the timer's own posts, since it reads and writes
         * the progress views.
         */
        @JvmStatic
        fun tick(feature: CutoutBaseFeature<*>) = feature.advanceProgress()
    }

    /** The brush size bubble shown while the size bar is dragged. */
    object BrushSizeDisplayerHelper {
        @JvmStatic
        fun show(displayer: FotorMosaicBrushSizeDisplayer) {
            // Shows the bubble at once, without the 200 ms fade used by the seek bar listener.
            displayer.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hide(displayer: FotorMosaicBrushSizeDisplayer) {
            // Hides the bubble at once, without the fade-out.
            displayer.visibility = View.GONE
        }
    }
}
