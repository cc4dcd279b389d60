/*
 * Runs the AI extend tool in the editor: the user picks a target ratio in the footer list, the
 * canvas shows the picture inside a larger frame, and the generate button turns that geometry into
 * a request and hands it to AIExtenderExecutor. The executor reports through two LiveData streams:
 * errors are handled in initViews, and every status goes to SetupViewsResultHandler, which calls
 * back through the internal accessors to move the progress bar, the navigation bar, tips and the
 * apply flag. The footer's look is rebuilt by refreshFromSplash whenever a ratio is chosen, the
 * feature resumes or a splashLoader callback fires, and it is rebuilt from subscription state each
 * time. Order matters: createMainPanel and createFooterView fill the lateinit bindings, and
 * initViews then sets splashLoader and the adapter, so anything that reads those must run after
 * initViews. An experience mode plays a canned demo, and onApply passes the result bitmap on
 * through the callback.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import android.animation.ValueAnimator
import android.content.Context
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AIExtenderSubmitBean
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog
import com.caldebex.fotorsdk.editor.databinding.LayoutAiExtenderBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutAiExtenderFooterBinding
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.filter.params.AIExtenderParams
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AiResultPageImg2ImgGuideDialog
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import com.tradplus.ads.xa2
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * State lives on this instance; SetupViewsResultHandler and AIExtenderLimitAssistant reach it only
 * through the internal accessors and wrappers below.
 */
class AIExtenderFeature(host: EditorHost) : CloseableFeature(host) {
    private lateinit var ratioAdapter: ClassRatioAdapter
    private lateinit var binding: LayoutAiExtenderBinding
    private lateinit var footerBinding: LayoutAiExtenderFooterBinding
    /**
     * Fixed once in initViews from the "key_new_user_than_887" preference and the remote config;
     * it only picks the access branch in checkAndSubmit.
     */
    private var newUserFlow: Boolean = false
    /**
     * Assigned in initViews from the application; because it is lateinit, any call that reads it
     * before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var splashLoader: rb2
    /**
     * Set to true by onBackPressed when the executor cancels a task and set back to false at the
     * start of every submit; SetupViewsResultHandler reads it through isCancelRequested.
     */
    private var cancelRequested: Boolean = false
    /**
     * Only one progress animation runs at a time: showProgress cancels the previous animator
     * before it starts a new one.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Created only by setupExperience. Outside experience mode it is null, so the ?. calls on it
     * do nothing.
     */
    private var maskView: View? = null
    private val featureKey: String = "ai_extender"
    /**
     * Subscribe source key used only in the new-user branch of checkAndSubmit; every other
     * subscribe path passes featureKey.
     */
    private val testFeatureKey: String = "ai_extender_testb"
    /**
     * A single instance is reused by every apply; onApply overwrites its result bitmap and version
     * each time.
     */
    private val params: AIExtenderParams = AIExtenderParams()
    private val executor: AIExtenderExecutor = AIExtenderExecutor()
    /**
     * Starts as "" and is rewritten on each submit that passes the checks. It is sent as
     * resource_id in tracking events, so events after a submit carry that submit's ratio.
     */
    private var ratioKey: String? = ""
    private val aigcAssistant: AigcLimitedAssistant = AIExtenderLimitAssistant(this, activity)
    /**
     * -1 means nothing is saved. saveRatioPosition sets it, onViewModeChanged uses it once and
     * resets it, and selectRatio clears it.
     */
    private var savedRatioPosition: Int = -1
    /** Set by a successful result; apply hands a result over only while it is true. */
    private var isApplyEnabled: Boolean = false

    /**
     * Starts one generation. It is reached from the generate button, the failure dialog's retry
     * and submitWrapper. isManual is passed through to the executor unchanged, and it defaults to
     * true for user taps.
     */
    private fun checkAndSubmit(isManual: Boolean = true) {
        // Access is checked before the size check so users without access go to the subscribe path
        // and never see the size toast. V2 mode uses the VIP submit check unless the MmkvStore flag
        // "ai_fill_extender_old_user" is set. The new-user flow needs pro. Otherwise non-pro users
        // need a positive splashLoader.n().
        if (isV2Mode() && !MmkvStore.getInstance().getBoolean("ai_fill_extender_old_user")) {
            // When the VIP helper refuses, only the failure reason is tracked, split by pro
            // status, and nothing is submitted; the helper itself decides what the user sees.
            if (!VipFunLimitHelper.getInstance().checkSubmitAccess(activity, true, false, "ai_extender_v2_submit")) {
                if (SubscribeManager.getInstance().isProUser()) {
                    trackAction("generate", ratioKey, failReason = "no_auto_pro")
                } else {
                    trackAction("generate", ratioKey, failReason = "other")
                }
                return
            }
        } else if (newUserFlow) {
            if (!SubscribeManager.getInstance().isProUser()) {
                trackAction("subscribe")
                // A new-user-flow user without pro is sent to subscribe with testFeatureKey and no
                // request is made.
                FOSubscribeHelper.handlerGoSubscribe(mContext, "", true, testFeatureKey)
                return
            }
        } else if (!SubscribeManager.getInstance().isProUser()) {
            if (splashLoader.n() <= 0) {
                trackAction("subscribe")
                FOSubscribeHelper.handlerGoSubscribe(mContext, "", true, featureKey)
                return
            }
        }
        // The size check comes after the access checks, so the size toast is shown only to users
        // who were allowed to submit.
        if (!binding.canvasView.isExtendSizeValid()) {
            ToastUtils.showLong(R.string.ai_extender_to_small)
            return
        }
        // The result is null when the canvas has no ratio info. A ratio name like "CROP_16_9"
        // becomes "extender_16_9".
        ratioKey = binding.canvasView.mRatioInfo?.ratio?.name?.lowercase(Locale.getDefault())
            ?.replace("crop", "extender")

        val bitmapRect = binding.canvasView.mBitmapRect
        val extendRect = binding.canvasView.mExtendRect
        val canvasW = extendRect.width()
        val canvasH = extendRect.height()
        val metaData = AIExtenderSubmitBean.MetaData()
        // With no bitmap on the canvas it returns quietly, after ratioKey has already been
        // updated.
        val currentBitmap = binding.canvasView.currentBitmap ?: return

        // The request works on a canvas of at most 1024 px per side.
        val scale: Float
        val bitmapScale: Float
        // Example of the large branch: a 2048x1536 bitmap gets bitmapScale = min(0.5, 0.667) =
        // 0.5, so the request uses 1024x768. With an extend frame of 1000x800 view px, scale =
        // min(1.024, 1.28) = 1.024.
        if (currentBitmap.width <= 1024 && currentBitmap.height <= 1024) {
            scale = min(currentBitmap.width.toFloat() / 1024f, currentBitmap.height.toFloat() / 1024f)
            bitmapScale = 1.0f
        } else {
            bitmapScale = min(1024f * 1.0f / currentBitmap.width, 1024f * 1.0f / currentBitmap.height)
            scale = min(1024f / extendRect.width(), 1024f / extendRect.height())
        }

        // Bitmaps that already fit within 1024 px keep bitmapScale 1.0 and are sent as they are,
        // without a scaled copy.
        val scaledBitmap = if (bitmapScale == 1.0f) {
            currentBitmap
        } else {
            BitmapUtils.scaleBitmap(currentBitmap, bitmapScale)
        }

        // Continuing the example: realCanvas = 1024 x 819.2, and the ceil in execute makes it 1024
        // x 820.
        val realCanvasW = canvasW * scale
        val realCanvasH = canvasH * scale

        currentBitmap.width > 1024 || currentBitmap.height > 1024

        // Ratio of the bitmap's on-screen width to the width of the bitmap being sent. Example: an
        // on-screen rect 800 px wide over 1024 px gives 0.78125, and realScale = 0.78125 x 1.024 =
        // 0.8.
        val scaleBitmap = bitmapRect.width() / scaledBitmap!!.width
        val realScale = scaleBitmap * scale
        // Offset of the bitmap's centre in request pixels: the gap between the bitmap and frame
        // edges scaled to the request, plus half the scaled bitmap. Example: a 100 px left gap
        // gives 102.4 + 1024 x 0.8 / 2 = 512.
        val offsetX = (bitmapRect.left - extendRect.left) * scale + scaledBitmap.width * realScale / 2f
        val offsetY = (bitmapRect.top - extendRect.top) * scale + scaledBitmap.height * realScale / 2f

        // realScale goes in both diagonal slots and zeros in the others, so the bitmap is scaled
        // evenly. The two offsets fill the last two slots.
        metaData.targetTransform = floatArrayOf(realScale, 0f, 0f, realScale, offsetX, offsetY)

        // Cleared before execute so a cancel left over from an earlier run does not mark this one
        // as cancelled.
        cancelRequested = false
        executor.execute(
            scaledBitmap, ceil(realCanvasW).toInt(), ceil(realCanvasH).toInt(),
            metaData, isPng, mContext, isV2Mode(), isManual
        )
        Log.d("AIExtenderFeature", "checkAndSubmit() called scaleBitmap=${scaleBitmap} realScale=${realScale} scale=${scale} offsetX=${offsetX} offsetY=${offsetY} realCanvasW=${realCanvasW} realCanvasH=${realCanvasH}")
    }

    /**
     * Reads the switch again instead of using the argument. Mode 0 is tracked as version1 and mode
     * 1 as version2; the first switch to mode 1 also clears the "new" badge for good by writing
     * false to the preference.
     */
    private fun onViewModeChanged(mode: Int) {
        if (footerBinding.viewMode.getMode() == 0) {
            trackAction("click", buttonPosition = "version1")
        } else if (footerBinding.viewMode.getMode() == 1) {
            trackAction("click", buttonPosition = "version2")

            SPUtils.getInstance().put("ai_extender_v2_new_show", false)

            footerBinding.viewMode.setNewBadgeVisible(false)
        }
        // A ratio saved by saveRatioPosition is restored once, then forgotten so later mode
        // toggles do not apply it again.
        if (savedRatioPosition >= 0) {
            ratioAdapter.restorePosition(savedRatioPosition)
            savedRatioPosition = -1
        }
    }

    /**
     * Returns true when one of the three action flags was handled with a dialog or a retry, and
     * false so the caller handles the error itself. Flags are checked in the order upgrade,
     * credits, queuing, so the first match wins. Limit codes also queue a footer refresh through
     * splashLoader.i, whatever the flags say.
     */
    internal fun handleApiException(e: ApiException): Boolean {
        if (ApiExceptionHelper.isLimitException(e.code)) {
            splashLoader.i { refreshFromSplash() }
        }
        if (e.action?.isUpgrade == true) {
            aigcAssistant.postShowUpgradeProDialog(e.code)
        } else if (e.action?.isCredits == true) {
            aigcAssistant.postShowUpgradeProPlusDialog()
        } else if (e.action?.isQueuing == true) {
            aigcAssistant.delayPlusProRetry()
        } else {
            return false
        }
        return true
    }

    /**
     * Ends the busy state after a failure, cancel or limit dialog. Cancel is enabled again, and
     * apply follows isApplyEnabled, so apply turns back on only if a result had already been set.
     */
    private fun restoreNavigationBar() {
        cancelDelayJob()

        navigationBar?.setCancelEnable(true)
        navigationBar?.setApplyBtnEnable(isApplyEnabled)
    }

    /**
     * Hides the toolbar loading view and sets the bar to 0 without animating; onDestroy calls it
     * so no loading view outlives the feature.
     */
    private fun hideLoadingView() {
        val loadingView = host.context.getToolbarView(true)
        loadingView.visibility = View.GONE
        host.context.progressBar?.progress = 0
    }

    /**
     * Shows the two-step tip list, first pointing at the fourth ratio item and then at the
     * generate button. It runs on the main thread in lifecycleScope, so it stops with the
     * lifecycle. If fewer than four ratio items are laid out when it checks, no tips are shown.
     */
    private fun initTips(showApply: Boolean) {
        val tipsViews: MutableList<List<View>> = ArrayList()
        lifecycleScope.launch(Dispatchers.Main) {
            Log.d("AIExtenderFeature", "initTips() called footerBinding=${footerBinding.root.width} ${footerBinding.root.height}")
            Log.d("AIExtenderFeature", "initTips() called binding=${binding.root.width} ${binding.root.height}")

            // Wait for the footer to be laid out before pointing tips at its children.
            delay(400L)

            // The scope can be cancelled during the 400 ms wait; stopping here keeps tips from
            // pointing at views that are gone.
            if (!isActive) {
                return@launch
            }

            val childAt = footerBinding.recyclerViewRatio.getChildAt(3)
            if (childAt != null) {
                tipsViews.add(listOf(childAt))
                tipsViews.add(listOf(footerBinding.generateBtn))
                TipsGuideController.getInstance().setNeedShowApplyTip(host, showApply)
                TipsGuideController.getInstance().showTipsList("ai_extender".lowercase(Locale.getDefault()), tipsViews, host)
            }
        }
    }

    /**
     * Returns false until createFooterView has run, so calls made that early count as version 1.
     */
    private fun isV2Mode(): Boolean {
        if (!::footerBinding.isInitialized) {
            return false
        }
        return footerBinding.viewMode.getMode() == 1
    }

    /**
     * Demo generation. The mask blocks touches, the bar animates from 1 to 98 over 3 s, and the
     * sample bitmap loads on Dispatchers.Default after a 3 s wait. On success the result replaces
     * the canvas and the generate button is disabled; after 500 ms the feature leaves experience
     * mode and stores the flag that hasExperienced reads.
     */
    private fun startExperienceStep1() {
        maskView?.visibility = View.VISIBLE
        lifecycleScope.launch {
            showProgress(mContext.getString(R.string.art_loading_tips1), 1, 98, duration = 3000L)
            delay(3000L)
            // loadExperienceBitmap fills the ObjectRef it is given; the element, possibly null,
            // becomes the result of withContext.
            val bitmap = withContext(Dispatchers.Default) {
                val result = kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>()
                loadExperienceBitmap(this@AIExtenderFeature, result)
                result.element
            }
            // A missing or recycled bitmap, or a cancelled scope, ends the demo with only the mask
            // hidden. The progress bar is left as it was and experience mode stays on.
            if (bitmap == null || bitmap.isRecycled || !isActive) {
                maskView?.visibility = View.GONE
                return@launch
            }
            // Called with isShow false, so this hides the loading views and resets the bar to 0;
            // the 99 and 100 are not animated.
            showProgress("", 99, 100, false)
            binding.canvasView.updateResult(bitmap, footerBinding.viewMode.getMode())
            footerBinding.generateBtn.isEnabled = false
            ratioAdapter.setSelectedPosition(-2)
            delay(500L)
            experienceDone()
            MmkvStore.getInstance().putBoolean("experience_ai_extender", true)
        }
    }

    /** The demo has shown its result: the feature leaves experience mode. */
    private fun experienceDone() {
        isExperience = false
        maskView?.visibility = View.GONE
    }

    /**
     * Puts the source bitmap back and turns apply off. selectRatio(0) then reselects the first
     * ratio, refreshes the footer and clears any saved ratio position.
     */
    private fun resetToSource() {
        binding.canvasView.initBitmap(mSourceBitmap)

        navigationBar?.setApplyBtnEnable(false)
        selectRatio(0)
    }

    /**
     * Returns false so the touch is not consumed. The original shows while the finger is down and
     * hides on up or cancel; CANCEL is needed because a parent that takes the gesture sends no UP.
     */
    private fun onShowOriginTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.ivShowOrigin.isPressed = true
            binding.canvasView.showOriginBitmap()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            binding.ivShowOrigin.isPressed = false
            binding.canvasView.hideOriginBitmap()
        }
        return false
    }

    /**
     * Does nothing until a result exists, so reset has nothing to clear on an untouched canvas.
     */
    private fun onResetClick(v: View?) {
        if (binding.canvasView.mResultBitmap != null) {
            trackAction("click", buttonPosition = "reset")

            showClearResultDialog()
        }
    }

    /**
     * If the user ticked the box earlier, the canvas resets without asking. The tag lookup keeps a
     * second tap from stacking a second dialog.
     */
    private fun showClearResultDialog() {
        if (!SPUtils.getInstance().getBoolean("ai_extend_show_clear_dialog", true)) {
            resetToSource()
            return
        }
        if (host.supportFragmentActivity.supportFragmentManager.findFragmentByTag("CLEAR_RESULT_DIALOG") != null) {
            return
        }
        AiBackgroundResetDialog.createInstanceWithOkText(
            getString(R.string.ai_fill_result_clear_tips),
            getString(R.string.aigc_delete_confirm),
            object : AiBackgroundResetDialog.ResetDialogCallback {
                override fun onConfirm(dialog: AiBackgroundResetDialog) {
                    resetToSource()
                    trackAction("click", buttonPosition = "confirm_reset")
                }

                override fun onClose(dialog: AiBackgroundResetDialog) {
                    trackAction("click", buttonPosition = "close_reset")
                }

                override fun onDismissCkbState(checked: Boolean) {
                    // The inverse is stored: a ticked box writes false, and the next reset skips
                    // the dialog.
                    SPUtils.getInstance().put("ai_extend_show_clear_dialog", !checked)
                }
            }
        ).show(host.supportFragmentActivity.supportFragmentManager, "CLEAR_RESULT_DIALOG")
    }

    /**
     * Sets up the banner only while it is hidden, so repeated calls do not re-register listeners.
     * When the marquee stops looping, the user's state is checked again: a non-pro user with
     * splashLoader.n() <= 0 keeps the banner, and anyone else has it hidden.
     */
    private fun showResultTips() {
        Log.d("AIExtenderFeature", "showResultTips() called showTips=showCountTips")
        if (binding.layoutUnlockTips.root.visibility != View.VISIBLE) {
            binding.layoutUnlockTips.root.visibility = View.VISIBLE
            binding.layoutUnlockTips.joinProBtn.visibility = View.VISIBLE
            val tipsView = binding.layoutUnlockTips.tvResultTips
            tipsView.setRepetType(0)
            tipsView.setContent(mContext.getString(R.string.join_pro_continue))
            tipsView.setOnMarqueeLoopListener(object : MyMarqueeView.OnMarqueeLoopListener {
                override fun onMarqueeLoopChanged(isLoop: Boolean) {
                    if (!isLoop) {
                        val enableCounts = splashLoader.n()
                        Log.d("AIExtenderFeature", "updateGenBtn() called enableCounts=$enableCounts")
                        if (!SubscribeManager.getInstance().isProUser() && enableCounts <= 0) {
                            tipsView.setRepetType(0)
                        } else {
                            stopAndHideTips()
                        }
                    }
                }
            })
            // Tapping the banner or its text leads to the same subscribe call with featureKey.
            binding.layoutUnlockTips.root.setOnClickListener { onJoinProClick(it) }
            binding.layoutUnlockTips.tvResultTips.setOnClickListener { onSubscribeClick(it) }
        }
    }

    private fun onJoinProClick(view: View?) {
        FOSubscribeHelper.handlerGoSubscribe(mContext, "", true, featureKey)
    }

    private fun onSubscribeClick(view: View?) {
        FOSubscribeHelper.handlerGoSubscribe(mContext, "", true, featureKey)
    }

    /**
     * Defaults to true when the key was never written. When true, createFooterView shows the mode
     * switch and getFooterHeight returns the full footer height; when false, the switch is gone
     * and the footer is 40 dp shorter.
     */
    private fun isModeSwitchHidden(): Boolean {
        return MmkvStore.getInstance().getBoolean("HAS_HIDE_MODE_SWITCH_104", true)
    }

    /** The picture the editor was opened with; in experience mode, the sample picture. */
    internal fun experiencePath(): String? = sourcePath

    // What SetupViewsResultHandler reads and drives.
    internal fun isCancelRequested(): Boolean = cancelRequested
    internal fun hideLoadingOverlay() = hideLoadingView()
    internal fun restoreNavigation() = restoreNavigationBar()
    internal fun trackActionWithDefaults(actionType: String, resourceId: String?, reason: String?) =
        trackAction(actionType, resourceId, failReason = reason)
    internal fun getRatioKey(): String? = ratioKey
    internal fun updateLoadingProgress(text: String, start: Int, end: Int, isShow: Boolean = true, duration: Long = 2000L) =
        showProgress(text, start, end, isShow, duration)
    internal fun getSplashLoader(): rb2 = splashLoader
    internal fun refreshFooterStateWrapper() = refreshFromSplash()
    internal fun getNavigationBar(): EditorNavigationBar = navigationBar
    /** A generation started: cancel stays disabled for a while. */
    internal fun onFeatureStart() = delayCancelEnable()
    internal fun getFeatureContext(): Context = mContext
    internal fun featureKeyOf(): String = featureKey
    internal fun getBinding(): LayoutAiExtenderBinding = binding
    internal fun getFooterBinding(): LayoutAiExtenderFooterBinding = footerBinding
    internal fun getRatioAdapter(): ClassRatioAdapter = ratioAdapter
    /**
     * Written by the result handler; it controls restoreNavigationBar and onApply.
     */
    internal fun setApplyEnabled(enabled: Boolean) {
        isApplyEnabled = enabled
    }
    internal fun isApplyEnabled(): Boolean = isApplyEnabled
    /**
     * Stores the current ratio so onViewModeChanged can restore it after the mode changes.
     */
    internal fun saveRatioPositionWrapper() = saveRatioPosition()
    internal fun refreshTipsState() = showTipsIfNeeded()
    internal fun showGuideTipsWrapper() = showGuideTips()
    /** A result is on the canvas: the feature has an edit to apply. */
    internal fun resumeFeature() {
        isValid = true
    }
    internal fun getAigcAssistant(): AigcLimitedAssistant = aigcAssistant

    internal fun showFailureDialogWrapper() = showFailureDialog()

    // For AIExtenderLimitAssistant: the limit dialog's retries and its closing.

    internal fun restoreNavigationBarWrapper() = restoreNavigationBar()

    internal fun showProgressWrapper(text: String, start: Int, end: Int, isShow: Boolean) = showProgress(text, start, end, isShow)

    /**
     * Lets the limit assistant retry a submission with the caller's isManual flag; it goes through
     * the same access and size checks as a tap.
     */
    internal fun submitWrapper(isManual: Boolean) = checkAndSubmit(isManual)

    /**
     * Hides progress, then offers a retry that calls checkAndSubmit with isManual true. The dialog
     * cannot be dismissed by back or an outside tap. If the fragment manager has already saved
     * state, no dialog is shown at all; it is not queued for later.
     */
    private fun showFailureDialog() {
        showProgress("", 99, 100, false)

        val title = mContext.resources.getString(R.string.aitextender_failed_title)
        val message = mContext.resources.getString(R.string.art_cut_fail_tryagain)
        val btn = mContext.resources.getString(R.string.stringCancel)
        val dialog = FotorActionDialog.newInstance("", title, message, btn, true, object : FotorActionDialog.ActionDialogListener {
            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
            }

            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
                checkAndSubmit()
            }
        })
        dialog.isCancelable = false
        if ((mContext as FragmentActivity).supportFragmentManager.isStateSaved) return
        dialog.showAllowingStateLoss((mContext as FragmentActivity).supportFragmentManager, "feature_failed_dialog")
    }

    /**
     * Points at the fourth ratio item, or at the whole list when that child is not laid out, and
     * then at the help button. Default help is turned off on the guide view before the list with
     * key "ai_extender_1" starts.
     */
    private fun showGuideTips() {
        val touchView = footerBinding.recyclerViewRatio.getChildAt(3) ?: footerBinding.recyclerViewRatio
        TipsGuideController.getInstance().findTipsGuideView(host)?.setNeedDefaultHelp(false)
        TipsGuideController.getInstance().showTipsList(
            "ai_extender_1",
            listOf(listOf(touchView), listOf(getHelpView())),
            host
        )
    }

    /**
     * Shows the unlock banner only for users who are not pro and have splashLoader.n() <= 0;
     * otherwise it leaves the banner as it is.
     */
    private fun showTipsIfNeeded() {
        val enableCounts = splashLoader.n()
        if (!SubscribeManager.getInstance().isProUser() && enableCounts <= 0) {
            showResultTips()
        }
    }

    private fun refreshFromSplash() {
        // This guard is needed because it runs from splashLoader callbacks that may arrive after
        // the feature is released.
        if (released) {
            return
        }
        // This is checked on every refresh, whereas initViews fixes newUserFlow once.
        val isOldUser = SPUtils.getInstance().getBoolean("key_new_user_than_887", false)
        val isNewFlowEnabled = RemoteConfigManager.getInstance().isNewUserSubscribeEnabled()
        if (!isOldUser && isNewFlowEnabled) {
            refreshFooterStateForNewUser()
        } else {
            refreshFooterState()
        }
    }

    /**
     * Two layouts. When locked (not pro and splashLoader.n() <= 0), the button stays enabled with
     * the pro title and sits above the list. Otherwise it shows the generate text at the bottom
     * and the list is chained above it. The constraint values are ConstraintLayout's: -1 unsets a
     * constraint, 0 is the parent, and chain style 0 is spread while 2 is packed.
     */
    private fun refreshFooterState() {
        val enableCounts = splashLoader.n()
        val plus = SubscribeManager.getInstance().isProUser()

        if (!plus && enableCounts <= 0) {
            showResultTips()
            // Left enabled while locked so a tap reaches checkAndSubmit, whose access checks send
            // the user to the subscribe or VIP path.
            footerBinding.generateBtn.isEnabled = true
            footerBinding.generateBtn.text = mContext.getString(R.string.ai_tools_text_pro_layout_title)
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(true)
            footerBinding.generateBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0
                bottomToBottom = -1
            }
            footerBinding.recyclerViewRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = -1
                topMargin = dp(10f)
                verticalChainStyle = 0
            }
        } else {
            val isPro = SubscribeManager.getInstance().isProUser()
            // In this branch the second half of the test is always false, so the button is enabled
            // exactly when a ratio is checked: position 0 enables it and -1 disables it.
            footerBinding.generateBtn.isEnabled =
                !(ratioAdapter.checkedPosition <= -1 || (!isPro && enableCounts <= 0))
            footerBinding.generateBtn.text = mContext.getString(R.string.aigc_home_generating)
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(false)
            footerBinding.generateBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = 0
                topMargin = dp(8f)
            }
            footerBinding.recyclerViewRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = footerBinding.generateBtn.id
                topMargin = 0
                verticalChainStyle = 2
            }
        }
    }

    /**
     * Same two layouts as refreshFooterState, but the choice depends only on pro status;
     * splashLoader.n() plays no part in the new-user flow.
     */
    private fun refreshFooterStateForNewUser() {
        if (!SubscribeManager.getInstance().isProUser()) {
            footerBinding.generateBtn.isEnabled = true
            footerBinding.generateBtn.text = mContext.getString(R.string.ai_tools_text_pro_layout_title)
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(true)
            footerBinding.generateBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0
                bottomToBottom = -1
            }
            footerBinding.recyclerViewRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = -1
                topMargin = dp(10f)
                verticalChainStyle = 0
            }
        } else {
            val isPro = SubscribeManager.getInstance().isProUser()
            // isPro is true in this branch, so only the ratio selection decides whether the button
            // is enabled.
            footerBinding.generateBtn.isEnabled = isPro && ratioAdapter.checkedPosition > -1
            footerBinding.generateBtn.text = mContext.getString(R.string.aigc_home_generating)
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(false)
            footerBinding.generateBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = 0
                topMargin = dp(8f)
            }
            footerBinding.recyclerViewRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = footerBinding.generateBtn.id
                topMargin = 0
                verticalChainStyle = 2
            }
        }
    }

    /**
     * Sets the status text and shows or hides the loading views. With isShow false it resets the
     * bar to 0 and returns without animating. Otherwise it animates from max(start, current
     * progress) to end, so the bar never jumps backwards: at 40, a call with start 1 and end 98
     * animates from 40 to 98.
     */
    private fun showProgress(text: String, start: Int, end: Int, isShow: Boolean = true, duration: Long = 2000L) {
        val loadingView: View? = host.context.getToolbarView(true)
        val statusView: TextView? = host.context.titleView
        statusView!!.visibility = if (isShow) View.VISIBLE else View.GONE
        loadingView!!.visibility = if (isShow) View.VISIBLE else View.GONE
        statusView.text = text
        val from = max(start, host.context.progressBar.progress)

        progressAnimator?.cancel()

        if (!isShow) {
            host.context.progressBar?.progress = 0
            return
        }
        val animator = ValueAnimator.ofInt(from, end)
        animator.duration = duration
        animator.addUpdateListener { host.context.progressBar?.progress = it.animatedValue as Int }
        animator.start()
        progressAnimator = animator
    }

    private fun saveRatioPosition() {
        savedRatioPosition = ratioAdapter.checkedPosition
    }

    fun getGuideTitle(): String {
        return getTitle()
    }

    override fun createMainPanel(inflater: LayoutInflater): View {
        binding = LayoutAiExtenderBinding.inflate(inflater)
        return binding.root
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_ai_extender)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.AI_EXTENDER
    }

    fun needsConfirm(): Boolean {
        return false
    }

    fun isPreviewable(): Boolean {
        return false
    }

    /** The demo run of experience mode: one step on the generate button, then a canned result. */
    fun setupExperience() {
        if (::binding.isInitialized && mSourceBitmap != null && host != null) {
            footerBinding.generateBtn.isEnabled = true
            footerBinding.generateBtn.text = mContext.getString(R.string.aigc_home_generating)
            val steps = ArrayList<FOTipsGuideView.TipItem>()
            steps.add(
                FOTipsGuideView.TipItem.Builder()
                    .setTips(mContext.getString(R.string.try_pro_features_ai_extender_step1))
                    .setEnabled(true)
                    .build()
            )
            val targetViews: MutableList<View> = ArrayList()
            targetViews.add(footerBinding.generateBtn)
            val view = View(context)
            maskView = view
            // Swallows touches while the experience runs.
            view.setOnClickListener { }
            // -1 for both sides is MATCH_PARENT, so the mask covers the whole overlay.
            val layoutParams = FrameLayout.LayoutParams(-1, -1)
            host?.context?.overlayContainer?.addView(maskView, layoutParams)
            maskView?.visibility = View.GONE
            val guideView = TipsGuideController.getInstance().findTipsGuideView(host)
            guideView.setSkipView(skipView)
            guideView.setFeatureExperience(steps)
            guideView.setFeatureStepClickListener(object : FOTipsGuideView.FeatureStepListener {
                override fun featureStepClick(step: Int) {
                    startExperienceStep1()
                }

                override fun stepDone() {
                }
            })
        }
    }

    /**
     * The full dimension is used when isModeSwitchHidden returns true, which is when the switch is
     * shown; otherwise 40 dp is taken off.
     */
    override fun getFooterHeight(): Int {
        if (isModeSwitchHidden()) {
            return mContext.resources.getDimensionPixelSize(R.dimen.fotor_ai_extender_main_footer_height)
        }
        return mContext.resources.getDimensionPixelSize(R.dimen.fotor_ai_extender_main_footer_height) - dp(40f)
    }

    /**
     * For any action other than "click", the caller's button position is replaced by version1 or
     * version2 from the mode switch, so footerBinding must already be inflated. Click events keep
     * the position passed in.
     */
    fun trackAction(actionType: String, resourceId: String? = "", buttonPosition: String? = "", failReason: String? = "") {
        var position = buttonPosition
        if (actionType != "click") {
            position = if (footerBinding.viewMode.getMode() == 1) "version2" else "version1"
        }
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$editor_project_page_ai_extender",
            mapOf(
                "action_type" to actionType,
                "resource_id" to resourceId,
                "button_position" to position,
                "fail_reason" to failReason
            )
        )
    }

    fun getFeatureId(): String {
        return featureKey
    }

    override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    override fun onResume() {
        super.onResume()
        Log.d("AIExtenderFeature", "onActivityResume() called")
        splashLoader.i { refreshFromSplash() }

        aigcAssistant.onActivityResume()
    }

    /**
     * isValid follows isApplyEnabled. If the result copy is null or recycled, for example because
     * no result was ever made, apply becomes a cancel.
     */
    override fun onApply() {
        trackAction("apply", ratioKey)
        isValid = isApplyEnabled

        val copy = BitmapUtils.copy(binding.canvasView.mResultBitmap, binding.canvasView.mResultBitmap?.config)
        if (copy != null && !copy.isRecycled) {
            params.setResultBitmap(copy)
            // Tells the receiver which mode made the result: "v2" when the switch is on its second
            // mode, "v1" otherwise.
            params.version = if (isV2Mode()) "v2" else "v1"
            callback?.onFeatureApplied(this, copy, params)
            return
        }
        onCancelClick()
    }

    fun getSourceKey(): String {
        return featureKey
    }

    fun hasExperienced(): Boolean {
        return MmkvStore.getInstance().getBoolean("experience_ai_extender", false)
    }

    fun getDisplayTitle(): String {
        return getTitle()
    }

    fun getTrackingKey(): String {
        return featureKey
    }

    /** Follows the version a jump asked for (extra tag "v1" or "v2"). */
    fun syncViewMode() {
        // Any other tag, including null, maps to -1 and leaves the switch alone; the switch is
        // only changed when it differs from the requested mode.
        val mode = when (extraTag) {
            "v1" -> 0
            "v2" -> 1
            else -> -1
        }
        if (mode > -1) {
            if (footerBinding.viewMode.getMode() != mode) {
                if (mode == 0) footerBinding.viewMode.selectFirstMode() else footerBinding.viewMode.selectSecondMode()
            }
        }
    }

    /**
     * A position with no item returns without any change. The isEnabled set here is overwritten by
     * refreshFromSplash in both footer layouts, so it only stays when the feature is released.
     */
    fun selectRatio(position: Int) {
        val ratioInfo = ratioAdapter.getItem(position) ?: return
        binding.canvasView.mRatioInfo = ratioInfo
        ratioAdapter.setSelectedPosition(position)
        footerBinding.generateBtn.isEnabled = position >= 0
        refreshFromSplash()
        savedRatioPosition = -1
    }

    override fun onHide() {
        super.onHide()
        stopAndHideTips()
    }

    /**
     * Cancelling the executor's scope after the assistant is told the feature closed stops further
     * status or error delivery to this feature.
     */
    override fun onRelease() {
        super.onRelease()
        aigcAssistant.onFeatureClosed()
        executor.cancelScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingView()
    }

    fun onSaveFeature() {
    }

    /**
     * The guide dialog is shown while its preference is true (the default); tips start when it is
     * dismissed, or right away when no dialog is due. The first ratio is selected in a posted
     * runnable, after the current pass, and apply starts disabled.
     */
    override fun onEnter() {
        super.onEnter()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_extender)
        if (isExperience) {
            setupExperience()
        }
        if (!released && SPUtils.getInstance().getBoolean("ai_extender_guide_lottie_show", true)) {
            LogUtils.d("AIExtenderFeature", "onEnter() called")
            val dialog = AiResultPageImg2ImgGuideDialog.create()
            try {
                dialog.setDismissCallback(Runnable { initTips(false) })
                val hostActivity = activity
                // With no activity the dialog is not shown, and its dismiss callback never runs,
                // so no tips start on this entry.
                if (hostActivity != null) {
                    dialog.show(hostActivity.supportFragmentManager, "AIExtenderFeature")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!released) {
            initTips(false)
        }
        navigationBar.setHelpBtnVisible(View.VISIBLE)
        navigationBar?.setApplyBtnEnable(false)
        footerBinding.root.post { selectRatio(0) }
    }

    fun isSaveEnabled(): Boolean {
        return false
    }

    fun onRestoreFeature() {
    }

    override fun onFeatureResume() {
        super.onFeatureResume()
        syncViewMode()
    }

    fun canSwipeBack(): Boolean {
        return false
    }

    fun isAiFeature(): Boolean {
        return true
    }

    /**
     * Back first cancels a running task if the executor reports one; in that case the feature
     * stays open with the navigation restored and progress hidden.
     */
    override fun onBackPressed(): Boolean {
        if (executor.cancelTask()) {
            cancelRequested = true
            restoreNavigationBar()
            showProgress("", 99, 100, false)
            return true
        }
        return super.onBackPressed()
    }

    fun stopAndHideTips() {
        Log.d("AIExtenderFeature", "stopAndHideTips() called")
        binding.layoutUnlockTips.root.visibility = View.GONE
    }

    override fun onCancelClick() {
        super.onCancelClick()
        trackAction("cancel")
    }

    /**
     * Inflates the footer and fills footerBinding, which isV2Mode and trackAction read. The "new"
     * badge shows only after something has written true to its preference, since it defaults to
     * false.
     */
    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutAiExtenderFooterBinding.inflate(inflater)
        footerBinding.viewMode.visibility = if (isModeSwitchHidden()) View.VISIBLE else View.GONE

        footerBinding.viewMode.setNewBadgeVisible(SPUtils.getInstance().getBoolean("ai_extender_v2_new_show", false))

        footerBinding.viewMode.setOnModelChangedListener(object : ObjectRemoveModeView.OnModeChangedListener {
            override fun onChanged(mode: Int) = onViewModeChanged(mode)
        })

        return footerBinding.root
    }

    fun getRedirectUri(): String {
        return "fotor://pictureTools?type=editor&subType=ai_extender&fromExperience=true"
    }

    fun getSubtitleText(): String {
        return mContext.getString(R.string.try_pro_features_ai_extender_sub_title)
    }

    /**
     * The footer and main bindings must exist before this runs. The application must be an xa2, or
     * the cast throws. If splashLoader.e() is true the footer refreshes at once; otherwise the
     * refresh is handed to splashLoader.i.
     */
    override fun initViews() {
        val oldUser = SPUtils.getInstance().getBoolean("key_new_user_than_887", false)
        val newFlowEnabled = RemoteConfigManager.getInstance().isNewUserSubscribeEnabled()

        newUserFlow = !oldUser && newFlowEnabled

        isValid = false

        val app = (mContext as FragmentActivity).application as xa2
        splashLoader = app.j()

        binding.canvasView.initBitmap(mSourceBitmap)
        val adapter = ClassRatioAdapter()
        adapter.setExtenderStyle(true)
        adapter.setNewData(CommonRatioInfo.genAiExtenderRatios())
        adapter.setOnItemClickListener { _, _, position -> selectRatio(position) }
        ratioAdapter = adapter
        val recyclerViewRatio = footerBinding.recyclerViewRatio
        recyclerViewRatio.addItemDecoration(CommonRatioItemDivider(dp(10f), dp(10f)))
        recyclerViewRatio.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerViewRatio.adapter = ratioAdapter
        if (splashLoader.e()) {
            refreshFromSplash()
        } else {
            splashLoader.i { refreshFromSplash() }
        }
        footerBinding.generateBtn.setOnClickListener { checkAndSubmit() }
        binding.canvasView.setSupportShowOriginBitmap(true)
        // Show-original follows the canvas's processing flag, while reset is enabled only when a
        // result bitmap exists.
        binding.canvasView.setProcessListener { enabled: Boolean ->
            binding.ivShowOrigin.isEnabled = enabled
            binding.ivReset.isEnabled = binding.canvasView.mResultBitmap != null
        }
        binding.ivShowOrigin.setOnTouchListener { _, event -> onShowOriginTouch(event) }
        binding.ivReset.setOnClickListener { onResetClick(it) }

        // Errors that arrive while the feature is inactive are dropped. For other errors only the
        // delayed cancel job is stopped here, and an expired login additionally reports, opens the
        // session-expired flow and hides progress.
        executor.errorLiveData.observe(this) { throwable: Throwable? ->
            if (!isActive()) {
                return@observe
            }
            cancelDelayJob()
            if (throwable is ApiException) {
                if (ResponseCodes.isLoginExpired(throwable.code)) {
                    AnalyticsHub.reportLoginExpired("login_expired", throwable.httpUrl, throwable.code)
                    LoginHelper.sessionExpired(
                        mContext as FragmentActivity, Session.tryToGetAccessToken(),
                        Session.getActiveSession(), true, null, false
                    )
                    showProgress("", 99, 100, false)
                }
            }
        }
        // Each state of a generation (started, uploaded, submitted, downloading, result, failures)
        // goes to SetupViewsResultHandler.
        val resultHandler = SetupViewsResultHandler(this)
        executor.statusLiveData.observe(this) { status: Pair<Int, Any?> -> resultHandler.invoke(status) }
    }

    fun getExpandType(): String {
        return "ai_expand"
    }

    fun getIconResId(): Int {
        return R.drawable.experience_ai_extender_start_icon
    }

    // Static bridges for the package's Java listeners and tasks.
    companion object {
        @JvmStatic
        fun onSubscribeClickListener(feature: AIExtenderFeature, view: View?) = feature.onSubscribeClick(view)

        @JvmStatic
        fun onJoinProClickListener(feature: AIExtenderFeature, view: View?) = feature.onJoinProClick(view)

        @JvmStatic
        fun onResetClickListener(feature: AIExtenderFeature, view: View?) = feature.onResetClick(view)

        @JvmStatic
        fun onGenerateClickListener(feature: AIExtenderFeature, view: View?) = feature.checkAndSubmit()

        /**
         * Same update as the listener in showProgress: the animated int is written straight to the
         * progress bar.
         */
        @JvmStatic
        fun onProgressAnimated(feature: AIExtenderFeature, animator: ValueAnimator) {
            feature.host.context.progressBar?.progress = animator.animatedValue as Int
        }

        @JvmStatic
        fun handleRatioItemClick(feature: AIExtenderFeature, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) =
            feature.selectRatio(position)

        @JvmStatic
        fun onViewModeChangedListener(feature: AIExtenderFeature, mode: Int) = feature.onViewModeChanged(mode)

        @JvmStatic
        fun onShowOriginTouchListener(feature: AIExtenderFeature, view: View?, event: MotionEvent): Boolean =
            feature.onShowOriginTouch(event)

        @JvmStatic
        fun selectFirstRatioWrapper(feature: AIExtenderFeature) = feature.selectRatio(0)

        @JvmStatic
        fun reshowTipsWrapper(feature: AIExtenderFeature) = feature.initTips(false)

        /** The footer follows the splash loader's limits once they are known. */
        @JvmStatic
        fun refreshFromSplashListener(feature: AIExtenderFeature) = feature.refreshFromSplash()

        @JvmStatic
        fun refreshOnResumeWrapper(feature: AIExtenderFeature) = feature.refreshFromSplash()

        @JvmStatic
        fun refreshOnCheckWrapper(feature: AIExtenderFeature) = feature.refreshFromSplash()

        @JvmStatic
        fun onUiRefresh(feature: AIExtenderFeature) = feature.refreshFromSplash()

        @JvmStatic
        fun onUiRefreshRetry(feature: AIExtenderFeature) = feature.refreshFromSplash()
    }
}
