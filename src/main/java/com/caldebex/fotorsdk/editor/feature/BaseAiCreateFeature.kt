/*
 * Runs an AI image-generation editor feature. It shows the source picture, can run a face check
 * first, starts generation through subclass hooks, and reflects the view model's progress in a
 * loading and error overlay added over the host. Observers registered in initViews turn face-check
 * states, generation state codes (-1, 11, 12, 13, 999, -999) and errors into progress animations,
 * navigation-bar enablement and analytics events. A shown result is applied automatically after
 * 400 ms. Usage limits go through an AigcLimitedAssistant whose callbacks lead back into
 * onLimitCancelled or regenerate. initViews must run before onEnter, updateProgress or onClose,
 * since these use the lateinit bindings and viewModel it sets.
 */
package com.caldebex.fotorsdk.editor.feature

import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.BeautyAiFaceStateLayoutBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutContainerGoartBinding
import com.caldebex.fotorsdk.editor.feature.beauty.ai_face.MakeUpAnimationView
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import com.tradplus.ads.rb2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * V is the feature's view model type, made by createViewModel. The class registers itself as the
 * touch listener of its own image view.
 */
abstract class BaseAiCreateFeature<V : BaseAiViewModel>(host: EditorHost) :
    CloseableFeature(host), AutoFitImageView.TouchEventListener {

    /**
     * The same view as mBinding.goartImage, assigned in initViews.
     */
    protected lateinit var mImageView: AutoFitImageView
    protected lateinit var mBinding: LayoutContainerGoartBinding
    protected lateinit var viewModel: V

    // true once the face check has passed for the current source bitmap
    private var retried = false
    /**
     * Set by a retry tap on the error overlay, and cleared when a face check passes or a
     * generation succeeds. While true, failure events are logged as "retry" instead of "generate"
     * or "check_face".
     */
    private var retryMode = false
    /**
     * A copy of host.sourceUri, taken in initViews.
     */
    private var sourceUri: Uri? = null

    lateinit var mISplashLoader: rb2
    /**
     * Holds the loading, error and unlock-tips views. initViews inflates it and adds it to the
     * host at index 1, and onClose removes it.
     */
    lateinit var mLoadingBinding: BeautyAiFaceStateLayoutBinding

    /**
     * Only one animator runs at a time, because each progress update cancels the previous one
     * before starting its own.
     */
    private var progressAnimator: ValueAnimator? = null
    private var successCount = 0
    /**
     * Set through markPendingSubscribe. onActivityResult reads it once to log "enter" for a VIP
     * user, then clears it after every result.
     */
    private var pendingSubscribe = false

    private val TAG = "BaseAiCreateFeature"

    /**
     * Starts true and turns false at the first successful generation (state 999). After that,
     * state -1 turns off both apply and cancel instead of showing the processing mask, which would
     * turn cancel back on after a delay.
     */
    private var ready = true

    /**
     * Dismissal callbacks (closed, not subscribed, not shared, congestion closed) end in
     * onLimitCancelled. Subscribing and a delayed retry regenerate without credits, and a credit
     * retry regenerates with credits.
     */
    protected val limitAssistant: AigcLimitedAssistant = object : AigcLimitedAssistant(activity) {
        override val featureType: String get() = this@BaseAiCreateFeature.getAiFeatureType()

        // While the queue dialog is up, limit events are attributed to the queue popup instead of
        // the feature's subscribe position.
        override val analyPosition: String get() =
            if (isShowQueueDialog) "aigc_generate_queue_popup" else this@BaseAiCreateFeature.getSubscribePosition()

        override fun onLimitDialogShowed() {
            // When a limit dialog opens, the mask and the loading overlay are hidden. Passing
            // showProgress false also resets the bar to 0.
            this@BaseAiCreateFeature.hideProcessingMask()
            this@BaseAiCreateFeature.updateProgress(0, 0, showError = false, showProgress = false)
        }

        override fun onLimitDialogClosed() {
            super.onLimitDialogClosed()
            this@BaseAiCreateFeature.onLimitCancelled()
        }

        override fun onLimitNotSubscribe() {
            super.onLimitNotSubscribe()
            this@BaseAiCreateFeature.onLimitCancelled()
        }

        override fun onLimitNotShare() {
            super.onLimitNotShare()
            this@BaseAiCreateFeature.onLimitCancelled()
        }

        override fun onLimitInvited() {
            super.onLimitInvited()
            this@BaseAiCreateFeature.onInvited()
        }

        override fun onLimitShared() {
            super.onLimitShared()
            this@BaseAiCreateFeature.onShareUnlocked()
        }

        override fun onSharedActively() {
            super.onSharedActively()
            this@BaseAiCreateFeature.onSharedActivelyFeature()
        }

        override fun onLimitSubscribed() {
            super.onLimitSubscribed()
            this@BaseAiCreateFeature.regenerate(false)
        }

        override fun onCongestionClosed() {
            // Clears the queue flag so later events use the subscribe position again.
            isShowQueueDialog = false
            this@BaseAiCreateFeature.onLimitCancelled()
        }

        override fun onRetryWithCredits(isFree: Boolean) {
            this@BaseAiCreateFeature.regenerate(true)
        }

        override fun onDelayRetry() {
            // A delayed retry can arrive after the feature has closed, so it regenerates only
            // while the feature is active.
            if (this@BaseAiCreateFeature.isActive()) {
                this@BaseAiCreateFeature.regenerate(false)
            }
        }
    }

    /**
     * Switches the overlay between loading, error and hidden. With showProgress and no error, it
     * animates the bar from start to end. With showError, it shows the error panel and sets up its
     * retry button and its text. The default showProgressBar is read at call time and tells
     * whether the bar is currently on screen.
     */
    protected fun updateProgress(
        start: Int,
        end: Int,
        showError: Boolean = false,
        showProgress: Boolean = true,
        showProStyle: Boolean = false,
        duration: Long = 2000L,
        useCustomDuration: Boolean = false,
        desc: String? = null,
        hideProgressText: Boolean = false,
        showProgressBar: Boolean = mLoadingBinding.progressBar.isShown,
    ) {
        LogUtils.d(
            TAG,
            "updateProgress() called with: start = $start, end = $end, showError = $showError, showProgress = $showProgress, showProStyle = $showProStyle"
        )

        mLoadingBinding.stateError.visibility = if (showError) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // An error takes precedence, so the loading panel is hidden whenever showError is true.
        mLoadingBinding.stateLoading.visibility = if (showProgress && !showError) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Zeroing the bar when hidden makes a later animation with the bar hidden begin from 0
        // through the min below.
        if (!showProgress) {
            resetProgress()
        }

        if (showProgress && !showError) {
            // The empty listener consumes taps so they do not reach the image under the overlay.
            mLoadingBinding.stateLoading.setOnClickListener { }

            mLoadingBinding.stateLoading.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
                layoutParams = params
            }

            if (desc != null && desc.isNotEmpty()) {
                mLoadingBinding.loadingDescText.text = desc
            }

            // hideProgressText hides both the bar and the percentage, as the face check does. This
            // also makes the next call's default showProgressBar false.
            mLoadingBinding.progressBar.visibility = if (!hideProgressText) View.VISIBLE else View.GONE
            mLoadingBinding.progressText.visibility = if (!hideProgressText) View.VISIBLE else View.GONE

            progressAnimator?.cancel()

            val currentProgress = mLoadingBinding.progressBar.progress
            // With the bar visible at 55, a call with (40, 70) animates 55 to 70 rather than
            // jumping back to 40. With the bar hidden and reset to 0, (40, 70) animates 0 to 70.
            // The end value is never below the start value.
            val animStart = if (showProgressBar) max(start, currentProgress) else min(start, currentProgress)
            val animEnd = max(animStart, end)

            progressAnimator = ValueAnimator.ofInt(animStart, animEnd)
            progressAnimator?.duration = duration
            progressAnimator?.addUpdateListener {
                val progress = it.animatedValue
                if (progress is Int) {
                    mLoadingBinding.progressBar.progress = progress
                    mLoadingBinding.progressText.text = "$progress %"
                    if (desc == null || desc.isEmpty()) {
                        // Without a desc, the text follows the value: 0–30 shows the first tip and
                        // 31–69 shows the result-loading text. 70–95 shows the generating tip,
                        // with 95 caught by this range first. 96–100 shows the last tip.
                        mLoadingBinding.loadingDescText.text = if (progress in 0..30) {
                            getString(R.string.art_loading_tips1)
                        } else if (progress in 70..95) {
                            getString(R.string.ai_generating_tip)
                        } else if (progress in 95..100) {
                            getString(R.string.art_loading_tips4)
                        } else {
                            getString(R.string.aichanger_result_loading)
                        }
                    }
                }
            }

            progressAnimator?.start()
        } else if (showError) {
            mLoadingBinding.stateError.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // In this branch useCustomDuration picks the margin rather than a duration. When
                // it is true, the panel sits above the navigation bar; otherwise it sits above the
                // feature panel.
                params.bottomMargin = if (useCustomDuration) {
                    // A face check error sits above the navigation bar only.
                    mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
                } else {
                    getPanelHeight()
                }
                layoutParams = params
            }

            mLoadingBinding.stateError.setOnClickListener { }

            // A tap on a face error opens photo reselection. Any other error enters retry mode. It
            // then reruns the face check if one is required and has not yet passed for this
            // bitmap; otherwise it calls startGenerate.
            mLoadingBinding.errorRetry.setOnClickListener {
                if (isFaceError()) {
                    reselectPhoto()
                    return@setOnClickListener
                }
                retryMode = true
                if (shouldCheckFace() && !retried) {
                    startCheckFace()
                } else {
                    startGenerate()
                }
            }
            if (showProStyle) {
                mLoadingBinding.errorRetry.text = getString(R.string.subscribe_b_join_text)
                mLoadingBinding.errorRetry.setBackgroundResource(R.drawable.pro_subscribe_button)
            } else {
                mLoadingBinding.errorRetry.setBackgroundResource(R.drawable.shape_ai_makeup_retry)

                if (isFaceError()) {
                    mLoadingBinding.errorRetry.text = getString(R.string.fotor_open)
                } else {
                    mLoadingBinding.errorRetry.text = getString(R.string.magic_scene_retry)
                }
            }

            // If the label measured at 14 dp is wider than 112 dp, the button is widened to 240
            // dp.
            val text = mLoadingBinding.errorRetry.text.toString()
            val textPaint = TextPaint()
            textPaint.textSize = dp(14f).toFloat()
            if (textPaint.measureText(text) > dp(112f)) {
                mLoadingBinding.errorRetry.apply {
                    val params = layoutParams
                    params.width = dp(240f)
                    layoutParams = params
                }
            }

            val imageFailed = isImageFailed()
            var errorDesc = if (imageFailed) {
                getString(R.string.aigc_falied_img_failed)
            } else {
                getString(R.string.magic_scene_net_error)
            }
            // Priority of the description: an explicit desc first, then showProStyle, then a known
            // face code, then violation or network text.
            when (faceErrorCode()) {
                14 -> errorDesc = getString(R.string.error_image_small)
                4 -> errorDesc = getString(R.string.error_face_small)
                3 -> errorDesc = getString(R.string.error_face_error)
                1 -> errorDesc = getString(R.string.error_face_empty)
                2 -> errorDesc = getString(R.string.error_face_more)
                7 -> errorDesc = getString(R.string.error_face_more_then_one)
            }
            if (showProStyle) {
                errorDesc = getString(R.string.magic_scene_no_count)
            }

            mLoadingBinding.errorDescText.text = if (desc == null || desc.isEmpty()) errorDesc else desc

            // A rejected image shows the static icon; every other error shows the looping error
            // animation.
            if (imageFailed) {
                mLoadingBinding.lottieError.visibility = View.INVISIBLE
                mLoadingBinding.errorIcon.visibility = View.VISIBLE
            } else {
                mLoadingBinding.lottieError.apply {
                    visibility = View.VISIBLE
                    setAnimation("lottie/ai_make_up_error.json")
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                    setFailureListener { }
                }
                mLoadingBinding.errorIcon.visibility = View.GONE
            }

            mLoadingBinding.errorRetry.visibility = View.VISIBLE
        }
    }

    /**
     * mBinding is assigned here, before initViews, which reads mBinding.goartImage.
     */
    override fun createDrawPanel(inflater: LayoutInflater): View {
        val binding = LayoutContainerGoartBinding.inflate(inflater)
        mBinding = binding
        return mBinding.root
    }

    override fun onLongPress2(view: AutoFitImageView) {
        onLongPress(view)
    }

    /**
     * A long press shows the input image. That is the view model's crop when single-face crop is
     * allowed and the crop is not recycled, otherwise the source. The return leaves onLongPress
     * from inside the inline also blocks.
     */
    open fun onLongPress(view: AutoFitImageView) {
        viewModel.getCropBitmap()?.also {
            (if (viewModel.isSingleFaceCropAllowed() && !it.isRecycled) it else null)?.also { bitmap ->
                mImageView.setImageBitmap(bitmap, false)
                return
            }
        }
        sourceBitmap?.also { mImageView.setImageBitmap(it, false) }
    }

    /**
     * Releasing the touch brings the result back if one exists; otherwise the long-press image
     * stays.
     */
    override fun onTouchUp(view: AutoFitImageView) {
        viewModel.resultLiveD.value?.first?.also {
            mImageView.setImageBitmap(it, false)
        }
    }

    override fun onScroll2(view: AutoFitImageView, dx: Float, dy: Float) {
    }

    override fun onSingleTap(view: AutoFitImageView) {
    }

    /** The height of the navigation bar under the feature's footer. */
    protected fun getNavigationBarHeight(): Int {
        return mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
    }

    /** The face check's result code (0 before any check, 5 passed). */
    protected fun faceErrorCode(): Int {
        return viewModel.getFaceStatus() ?: 0
    }

    /**
     * While a result is being made, apply stays off and cancel comes back only after the delay
     * (`delayCancelEnable`).
     */
    protected open fun showProcessingMask() {
        navigationBar.setApplyBtnEnable(false)
        delayCancelEnable()
    }

    /**
     * Cancels the pending delayed enable first, so cancel cannot be toggled again later, then
     * turns cancel on at once.
     */
    protected open fun hideProcessingMask() {
        cancelDelayJob()
        navigationBar.setCancelEnable(true)
    }

    /** A result was made and shown. */
    protected open fun onGenerateSuccess() {
    }

    /**
     * True when the view model flags the image itself as rejected. This picks the image-failed
     * text and the static icon.
     */
    private fun isImageFailed(): Boolean {
        return viewModel.violationsD
    }

    /**
     * These are the codes that have their own messages in updateProgress. They turn the retry
     * button into a reselect-photo action.
     */
    private fun isFaceError(): Boolean {
        return when (faceErrorCode()) {
            14, 2, 7, 4, 1, 3 -> true
            else -> false
        }
    }

    open fun isSupportCompare(): Boolean {
        return false
    }

    open fun isSupportUndo(): Boolean {
        return false
    }

    protected fun getActionType(): String {
        return if (retryMode) {
            "retry"
        } else {
            "generate"
        }
    }

    open fun hasHelpButton(): Boolean {
        return true
    }

    public override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    open fun getGuidePosition(): String {
        return getSubscribePosition()
    }

    /**
     * The Boolean from startCropAnimation is ignored. Without a crop rect or crop bitmap, nothing
     * happens.
     */
    private fun resetModel() {
        // The view model makes its results from the crop while it holds one.
        startCropAnimation()
    }

    override fun onResume() {
        super.onResume()

        limitAssistant.onActivityResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the whole activity's ViewModelStore, not only this feature's view model.
        activity.viewModelStore.clear()
    }

    override fun onEnter() {
        super.onEnter()

        // The text overlay is hidden while the feature shows its own picture; closing the
        // feature shows it again.
        host.context.textCanvasView.visibility = View.GONE
        // Shows the source picture, leaving the panel height free at the bottom.
        mBinding.goartImage.setImageBitmap(sourceBitmap, true)
        mBinding.goartImage.setDrawMargin(0f, getPanelHeight().toFloat())
        navigationBar.setApplyBtnEnable(false)
        navigationBar.setCancelEnable(true)

        // Only starts the face check or refreshes the tips. Generation is not started from here.
        if (shouldCheckFace()) {
            startCheckFace()
        } else {
            refreshUnlockTips()
        }
    }

    /** Called once the feature's views are made. */
    protected open fun onFeatureCreated() {
    }

    override fun setSource(bitmap: Bitmap?, path: String?) {
        super.setSource(bitmap, path)
        // Before initViews the view model does not exist yet, so an early source change only
        // reaches super.
        if (this::viewModel.isInitialized && bitmap != null) {
            onSourceBitmapChanged(bitmap)
        }
    }

    /** A new source picture while the feature is open. */
    protected open fun onSourceBitmapChanged(sourceBitmap: Bitmap) {
        // Resets the check flags so the new bitmap must pass its own face check and is not logged
        // as a retry.
        retried = false
        retryMode = false
        viewModel.clearFaceResults()
        viewModel.resetState()
        viewModel.setSourceBitmap(sourceBitmap)
        viewModel.setSourceUri(host.sourceUri)
        // With face checking on, the check starts and generation waits for it. Otherwise it
        // starts right away for the new bitmap.
        if (!shouldCheckFace()) {
            startGenerate()
        } else {
            startCheckFace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After any activity result, a VIP user sees the help guide.
        if (SubscriptionManager.getInstance().isVip()) {
            showHelpGuide()
            if (pendingSubscribe) {
                addSaEvent("enter")
            }
        }
        pendingSubscribe = false
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        // Tips are refreshed after the limits have reloaded, so they use the new free count.
        loadAiCreateLimit {
            refreshUnlockTips()
        }
        if (SubscriptionManager.getInstance().isVip()) {
            onSubscribed()
        }
    }

    open fun onSubscribed() {
        hideUnlockTips()
    }

    override fun onFeatureResume() {
        super.onFeatureResume()

        // Publishes the current result, or the source if there is none, for the subscription
        // screens.
        val bitmap = viewModel.resultLiveD.value?.first ?: sourceBitmap
        FOSubscribeHelper.subscribeTopBitmap = bitmap
    }

    override fun onBackPressed(): Boolean {
        // While cancel is disabled, Back is consumed and does nothing.
        if (!navigationBar.isCancelEnabled) {
            return true
        }
        // The cancel click it leads to tracks the cancel.
        return super.onBackPressed()
    }

    override fun onCancelClick() {
        super.onCancelClick()
        trackCancel()
    }

    protected open fun shouldInterceptError(e: ApiException): Boolean {
        return false
    }

    protected open fun onBitmapUpdated() {

    }

    override fun initViews() {
        // The application must implement `xa2`, or this cast throws.
        mISplashLoader = (mContext.applicationContext as xa2).j()
        // The view model is created and given the source before the observers attach to it.
        viewModel = createViewModel()
        viewModel.setSourceBitmap(sourceBitmap)
        viewModel.setSourceUri(host.sourceUri)
        sourceUri = host.sourceUri
        mImageView = mBinding.goartImage
        mImageView.setEventListener(this)

        observeViewModel()
        addLoadingView()
        onFeatureCreated()
    }

    private fun addLoadingView() {
        val binding = BeautyAiFaceStateLayoutBinding.inflate(LayoutInflater.from(mContext))
        mLoadingBinding = binding
        // Index 1 places the overlay just above the host's first child.
        host.addViewAt(
            mLoadingBinding.root,
            1,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onClose() {
        super.onClose()

        mLoadingBinding.lottieLoading.cancelAnimation()
        limitAssistant.onFeatureClosed()
        hideUnlockTips()
        hideProcessingMask()
        // The loading overlay was added once in `initViews`.
        host.removeView2(mLoadingBinding.root)
    }

    private fun hideUnlockTips() {
        mLoadingBinding.layoutUnlockTips.root.visibility = View.GONE
    }

    private fun observeViewModel() {
        // Generation states: -1 starts, 11, 12 and 13 are successive stages, 999 is success and
        // -999 is failure. Each stage moves the bar through the next range.
        viewModel.resultStateLiveD.observe(this) { state ->
            if (!isActive()) return@observe

            when (state) {
                -1 -> {
                    if (ready) {
                        showProcessingMask()
                    } else {
                        navigationBar.setApplyBtnEnable(false)
                        navigationBar.setCancelEnable(false)
                    }

                    // The start of generation animates from 0 to 40. Stage 11 goes 40 to 70, stage
                    // 12 goes slowly to 95 over 9 s, and stage 13 goes 95 to 99.
                    updateProgress(0, 40)
                }

                11 -> updateProgress(40, 70)

                12 -> updateProgress(70, 95, duration = 9000L)

                13 -> updateProgress(95, 99)

                999 -> {
                    ready = false
                    // Limits are reloaded after a success because one use has been consumed.
                    refreshLimit()

                    // Hides the loading overlay and zeroes the bar.
                    updateProgress(100, 100, showError = false, showProgress = false)

                    onGenerateSuccess()

                    navigationBar.setCancelEnable(true)
                    navigationBar.setApplyBtnEnable(true)

                    hideProcessingMask()
                    limitAssistant.onTaskSucceed()
                    successCount++
                    addSaEvent(ZCgDDjTnE.DafKckrJR, getResourceId(), true)
                    // A success ends retry mode.
                    updateRetryMode(false)
                }

                -999 -> {
                    // On failure only the mask is hidden here. A face-code event is logged; any
                    // error overlay comes from errorLiveD.
                    hideProcessingMask()

                    when (faceErrorCode()) {
                        2, 7 -> addSaEvent("generate", getResourceId(), false, "more_face")
                        1 -> addSaEvent("generate", getResourceId(), false, "no_face")
                        4 -> addSaEvent("generate", getResourceId(), false, "small_face")
                        3 -> addSaEvent("generate", getResourceId(), false, "wrong_face")
                    }
                }
            }
        }

        // Every error first logs a failed event. Non-API errors show the error overlay and go to
        // onGenerateError. API errors go to handleLimitError for limit dialogs, then to
        // shouldInterceptError. An expired login starts the session-expired flow. Any remaining
        // error shows the error overlay.
        viewModel.errorLiveD.observe(this) { e ->
            if (!isActive()) return@observe

            // Code "10088" keeps the default reason "others", "10089" logs "times_exhausted", and
            // any other API code logs "network_error". A non-API error logs "others".
            if (e is ApiException) {
                when (e.code) {
                    "10088" -> addSaEvent(getActionType(), getResourceId(), false)
                    "10089" -> addSaEvent(getActionType(), getResourceId(), false, "times_exhausted")
                    else -> {
                        addSaEvent(getActionType(), getResourceId(), false, "network_error")
                    }
                }
            } else {
                addSaEvent(getActionType(), getResourceId(), false)
            }
            if (e !is ApiException) {
                hideProcessingMask()
                updateProgress(100, 100, showError = true, showProgress = false)
                onGenerateError(e)
                return@observe
            }
            if (handleLimitError(e)) return@observe

            hideProcessingMask()

            if (shouldInterceptError(e)) return@observe
            if (ResponseCodes.isLoginExpired(e.code)) {
                AnalyticsHub.reportLoginExpired("login_expired", e.httpUrl, e.code)
                LoginHelper.sessionExpired(
                    activity,
                    Session.tryToGetAccessToken(),
                    Session.getActiveSession(),
                    true,
                    null,
                    false
                )
                updateProgress(100, 100, showError = true, showProgress = false)
            } else {
                updateProgress(100, 100, showError = true, showProgress = false)
            }
        }

        // Each result replaces the image and re-enables apply and cancel. The !! requires the view
        // model never to post null.
        viewModel.resultLiveD.observe(this) {
            updateBitmap(it!!)
            onBitmapUpdated()
        }

        // Face-check states: -1 means running, 5 means passed, and any other value is a failure
        // code.
        viewModel.getProgressLive().observe(this) { state ->
            if (!isActive()) return@observe

            if (state != -1) {
                if (state != 5) {
                    // useCustomDuration true puts the face error panel just above the navigation
                    // bar.
                    updateProgress(99, 100, showError = true, showProgress = false, useCustomDuration = true)
                    onFaceCheckFailed(state!!)
                } else {
                    updateProgress(99, 100, showError = false, showProgress = false)
                    onFaceCheckSuccess()
                }
            } else {
                // While the check runs, the bar (hidden) moves 0 to 99 over 500 ms and the
                // recognizing-face text is shown.
                updateProgress(
                    0,
                    99,
                    duration = 500L,
                    useCustomDuration = true,
                    desc = getString(R.string.beauty_recognizing_face_tip),
                    hideProgressText = true
                )
            }
        }
    }

    private var autoApplyJob: Job? = null

    /**
     * Shows a result, marks the feature valid, turns apply and cancel back on, hides any error,
     * and schedules the automatic apply.
     */
    open fun updateBitmap(it: Pair<Bitmap, Boolean>) {
        mBinding.goartImage.setImageBitmap(it.first, it.second)
        isValid = true
        navigationBar.setCancelEnable(true)
        navigationBar.setApplyBtnEnable(true)
        mLoadingBinding.stateError.visibility = View.GONE

        // The result is applied automatically 400 ms after it is shown. The job belongs to
        // `lifecycleScope`, so it is cancelled with the lifecycle. A result shown again before then
        // (a style re-selected from the cache) replaces the pending apply instead of adding one.
        autoApplyJob?.cancel()
        autoApplyJob = lifecycleScope.launch {
            delay(400L)
            autoApply()
        }
    }

    /**
     * Runs on the UI thread. The unlock banner appears only when no free uses remain and the user
     * is not VIP; otherwise it is hidden.
     */
    protected open fun refreshUnlockTips() {
        activity.runOnUiThread {
            if (getFreeCount() <= 0 && !SubscriptionManager.getInstance().isVip()) {
                val unlockTips = mLoadingBinding.layoutUnlockTips
                unlockTips.root.visibility = View.VISIBLE
                unlockTips.contentRoot.setOnClickListener { goSubscribe(getSubscribeSource()) }
                unlockTips.tvResultTips.setOnClickListener { goSubscribe(getSubscribeSource()) }
                unlockTips.joinProBtn.setOnClickListener { goSubscribe(getSubscribeSource()) }
                if (SubscriptionManager.getInstance().hasFreeTrial()) {
                    unlockTips.joinProBtn.setText(com.caldebex.fotorsdk.R.string.subscribe_guide_edit_button)
                } else {
                    unlockTips.joinProBtn.setText(com.caldebex.fotorsdk.R.string.saved_fotor_pro_button)
                }
                // Auto-sizes the button text from 8 to 12 in steps of 1, unit 1, which is dip.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(unlockTips.joinProBtn, 8, 12, 1, 1)
                unlockTips.joinProBtn.visibility = View.VISIBLE
                val tvResultTips = unlockTips.tvResultTips
                tvResultTips.setContent(mContext.getString(R.string.join_pro_continue))
                tvResultTips.setOnMarqueeLoopListener(object : MyMarqueeView.OnMarqueeLoopListener {
                    override fun onMarqueeLoopChanged(isLoop: Boolean) {
                    }
                })
            } else {
                hideUnlockTips()
            }
        }
    }

    /**
     * The launched block checks shouldCheckFace again. The view model is asked to allow several
     * faces unless it is in single-face mode.
     */
    protected open fun startCheckFace() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (shouldCheckFace()) {
                viewModel.startCheckFace(!viewModel.isSingleFaceMode())
            }
        }
    }

    /**
     * The crop rect holds fractions of the source size. For example, a 2000 px wide source with
     * left 0.25 gives a left edge of 500 px. Returns false without animating when the rect or crop
     * bitmap is missing, or when the rect is empty.
     */
    private fun startCropAnimation(): Boolean {
        val imageCropRect = viewModel.getCropRect() ?: return false
        val cropBitmap = viewModel.getCropBitmap() ?: return false
        if (imageCropRect.width() <= 0f || imageCropRect.height() <= 0f) return false

        val animationView = mBinding.makeUpAnimationView
        val params = animationView.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps the animation view above the feature panel, like the image.
        params.bottomMargin = getPanelHeight()
        animationView.layoutParams = params

        mBinding.makeUpAnimationView.visibility = View.VISIBLE
        mBinding.goartImage.visibility = View.VISIBLE

        // crop on a background thread, then run the animation on the main thread
        lifecycleScope.launch(Dispatchers.Default) {
            val cropSourceRect = Rect().also {
                it.left = round(sourceBitmap.width * imageCropRect.left).toInt()
                it.top = round(sourceBitmap.height * imageCropRect.top).toInt()
                it.right = round(sourceBitmap.width * imageCropRect.right).toInt()
                it.bottom = round(sourceBitmap.height * imageCropRect.bottom).toInt()
            }

            val tempCropBitmap = BitmapUtils.cropBitmap(sourceBitmap, cropSourceRect)

            withContext(Dispatchers.Main) {
                // Passes the source, the fresh crop and its pixel rect to the animation view. The
                // listener takes over when the crop animation ends.
                mBinding.makeUpAnimationView.mSourceBitmap = sourceBitmap
                mBinding.makeUpAnimationView.mCropBitmap = tempCropBitmap
                mBinding.makeUpAnimationView.mCropRect = cropSourceRect
                mBinding.makeUpAnimationView.mEffectBitmap = null
                mBinding.makeUpAnimationView.doEffectAnim = false
                mBinding.makeUpAnimationView.onMakeUpAnimationListener = (
                    CropAnimationListener(
                        cropBitmap,
                        tempCropBitmap
                    )
                )
                mBinding.makeUpAnimationView.computeMatrix()
                mBinding.makeUpAnimationView.startCrop()
            }
        }

        return true
    }

    /**
     * When the crop animation finishes, this shows the view model's crop bitmap, drops the view's
     * bitmap references, recycles the temporary crop, and then treats the face check as passed.
     */
    inner class CropAnimationListener(
        private val cropBitmap: Bitmap,
        private val tempCropBitmap: Bitmap?
    ) : MakeUpAnimationView.OnMakeUpAnimationListener {

        override fun onCropComplete() {
            mBinding.goartImage.setImageBitmap(cropBitmap, true)
            mBinding.makeUpAnimationView.mSourceBitmap = null
            mBinding.makeUpAnimationView.mCropBitmap = null
            mBinding.makeUpAnimationView.mEffectBitmap = null

            mBinding.makeUpAnimationView.visibility = View.GONE
            mBinding.goartImage.visibility = View.VISIBLE

            tempCropBitmap?.recycle()

            onFaceCheckSuccess()
        }

        override fun onEffectStart() {

        }

        override fun onEffectComplete() {

        }
    }

    /**
     * The event reason comes from faceErrorCode(), with 2 and 7 both logged as "more_face". Only a
     * too-small face (code 4) offers the crop dialog.
     */
    protected open fun onFaceCheckFailed(code: Int) {
        val action = if (retryMode) "retry" else "check_face"
        when (faceErrorCode()) {
            2 -> addSaEvent(action, getResourceId(), false, "more_face")
            7 -> addSaEvent(action, getResourceId(), false, "more_face")
            1 -> addSaEvent(action, getResourceId(), false, "no_face")
            4 -> addSaEvent(action, getResourceId(), false, "small_face")
            3 -> addSaEvent(action, getResourceId(), false, "wrong_face")
        }
        if (faceErrorCode() == 4) {
            showCropFaceDialog()
        }
    }

    /**
     * Returns false and shows nothing unless single-face crop is allowed and a crop bitmap exists.
     * Otherwise it hides the error panel behind a dialog that cannot be dismissed.
     */
    private fun showCropFaceDialog(): Boolean {
        if (!viewModel.isSingleFaceCropAllowed() || viewModel.getCropBitmap() == null) {
            return false
        }
        mLoadingBinding.stateError.visibility = View.GONE
        val dialog = FotorActionDialog.newInstance(
            getString(R.string.editor_crop_face_to_edit_title),
            getString(R.string.editor_crop_face_to_edit_tip),
            getString(R.string.aigc_delete_confirm),
            getString(R.string.stringCancel),
            true,
            object : FotorActionDialog.ActionDialogListener {
                // Cancel brings the error panel back and clears the face results.
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    mLoadingBinding.stateError.visibility = View.VISIBLE
                    this@BaseAiCreateFeature.viewModel.clearFaceResults()
                    dialogFragment.dismiss()
                    trackTimeoutPopup(false, true)
                }

                // Continue runs the crop animation, whose listener then calls onFaceCheckSuccess.
                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    resetModel()
                    trackTimeoutPopup(false, false)
                }
            })
        dialog.isCancelable = false
        val fragmentManager = activity.supportFragmentManager
        // The dialog is skipped when the fragment state is already saved, but the show event below
        // is still tracked.
        if (!fragmentManager.isStateSaved) {
            dialog.showAllowingStateLoss(fragmentManager, null)
        }
        trackTimeoutPopup(true, false)
        return true
    }

    private fun trackTimeoutPopup(show: Boolean, clickCancel: Boolean) {
        // A show event has an empty button position; clicks record "cancel" or "continue".
        val buttonPosition = if (show) "" else if (clickCancel) "cancel" else "continue"
        AnalyticsHelper.trackEvent(
            "fotor_mobile\$click_impression\$edit_timeout_popup", mapOf(
                "action_type" to if (show) "show" else "click",
                "position" to "beauty_crop_alert",
                "button_position" to buttonPosition
            )
        )
    }

    /**
     * Logs a successful check, ends retry mode, marks the bitmap as passed and refreshes the tips.
     * Generation is not started here.
     */
    protected open fun onFaceCheckSuccess() {
        addSaEvent(
            if (retryMode) "retry" else "check_face",
            getResourceId(),
            true
        )
        retryMode = false
        retried = true
        refreshUnlockTips()
    }

    protected fun updateRetryMode(retry: Boolean) {
        retryMode = retry
    }

    protected fun isRetried(): Boolean {
        return retried
    }

    private fun resetProgress() {
        mLoadingBinding.progressBar.progress = 0
    }

    /**
     * A resourceId of "0" is replaced by getResourceId(). "enter" and "reselect" events carry no
     * resource id. Only "generate" events carry is_success, and fail_reason only when the event
     * failed.
     */
    open fun addSaEvent(
        actionType: String,
        resourceId: String = "0",
        isSuccess: Boolean = false,
        failReason: String = "others"
    ) {
        val trackParams = mutableMapOf<String, Any>(
            "action_type" to actionType,
            "resource_id" to if (resourceId == "0") getResourceId() else resourceId
        )
        trackParams["feature_name"] = getSubscribePosition()
        if (actionType == "enter" || actionType == "reselect") {
            trackParams.remove("resource_id")
        }
        if (actionType == "generate") {
            trackParams["is_success"] = isSuccess
            if (!isSuccess) {
                trackParams["fail_reason"] = failReason
            }
        }

        // Subclasses can add to or change the map here before it is sent.
        onSaEvent(actionType, trackParams)

        AnalyticsHelper.trackEvent(
            "fotor_mobile\$event\$ai_function_project_page",
            trackParams
        )
    }

    open fun onSaEvent(
        actionType: String,
        map2: MutableMap<String, Any>
    ) {
    }

    /**
     * Applying automatically goes through the same path as a tap on apply.
     */
    private fun autoApply() {
        onApplyClick()
    }

    open fun trackCancel() {
        addSaEvent("cancel", getCancelResourceId())
    }

    /**
     * Logs a subscribe event and opens the subscription flow with the given source.
     */
    private fun goSubscribe(source: String) {
        addSaEvent("subscribe")
        FOSubscribeHelper.handlerGoSubscribe(mContext, "", true, source)
    }

    protected abstract fun getAiFeatureType(): String

    protected open fun isAutoStartCheck(): Boolean {
        return false
    }

    protected fun markPendingSubscribe(pending: Boolean) {
        pendingSubscribe = pending
    }

    open fun shouldCheckFace(): Boolean {
        return true
    }

    /**
     * Clears pendingTag and asks the editor activity to reselect. The cast makes this a no-op in
     * any other activity.
     */
    protected fun reselectPhoto() {
        pendingTag = null
        (activity as? FotorEditorActivity)?.onReselectClick()
        addSaEvent("reselect")
    }

    abstract fun loadAiCreateLimit(callback: Runnable? = null)

    /**
     * Returns false when the error has no action, so it is handled as a generic error. A 510-type
     * code also reloads limits. Upgrade shows the Pro dialog, credits shows the Pro Plus dialog,
     * and queuing schedules a delayed retry. Any other action returns false.
     */
    protected open fun handleLimitError(e: ApiException): Boolean {
        if (e.action == null) {
            return false
        }
        if (ResponseCodes.isCode510(e.code)) {
            loadAiCreateLimit { refreshUnlockTips() }
        }
        if (e.action.isUpgrade) {
            limitAssistant.postShowUpgradeProDialog(e.code)
        } else if (e.action.isCredits) {
            limitAssistant.postShowUpgradeProPlusDialog()
        } else {
            if (!e.action.isQueuing) {
                return false
            }
            limitAssistant.delayPlusProRetry()
        }
        return true
    }

    open fun onGenerateError(e: Throwable?) {

    }

    /**
     * Reloads the limits, then refreshes the unlock tips.
     */
    open fun refreshLimit() {
        loadAiCreateLimit { refreshUnlockTips() }
    }

    /**
     * Shows the help tip anchored on the navigation bar's help button.
     */
    protected fun showHelpGuide(): Boolean {
        return TipsGuideController.getInstance().showTipWithDismiss(getHelpView(), "HELP".lowercase(Locale.getDefault()), host, null)
    }

    abstract fun createViewModel(): V

    abstract fun getFreeCount(): Int

    abstract fun getCancelResourceId(): String

    abstract fun getResourceId(): String

    abstract fun getSubscribeSource(): String

    abstract fun startGenerate()

    open fun onSharedActivelyFeature() {
        Log.d(TAG, "onSharedActivelyFeature() called")
    }

    protected open fun onShareUnlocked() {

    }

    protected abstract fun onLimitCancelled()

    protected open fun onInvited() {

    }

    protected abstract fun regenerate(withCredits: Boolean)
}
