/*
 * Shows a result screen for an order as a full-height bottom sheet that cannot be dragged. The
 * sheet either shows and copies the order's prompts or downloads the order's image or video to the
 * device. `start` passes the order and a type string as extras. `onCreate` reads them in
 * `loadArguments` before `initView` builds the views, and once layout is done the sheet is resized
 * and the success tips are animated in. Copying, downloading or jumping to the work sets
 * `hasCopied`. `handleLeave` reads that flag to decide whether to close at once or first ask the
 * user. The system back action is disabled, so the sheet closes only through `closeSheet`.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.viewmodel.CommunityPayViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderResp
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.getString as getResString
import com.caldebex.fotorsdk.utils.loadGlideImage
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityCommunityPayResultBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import java.io.File

class CommunityBasePayResultActivity : BaseMVVMActivity<CommunityPayViewModel>() {
    companion object {
        /**
         * Both extras may be null. A null type becomes an empty string in `mType` and `taskId`,
         * which selects the non-download mode.
         */
        fun start(context: Context, type: String?, result: CreateFcOrderResp?) {
            val starter = Intent(context, CommunityBasePayResultActivity::class.java)
            starter.putExtra("type", type)
            starter.putExtra("result", result)
            context.startActivity(starter)
        }
    }

    val binding by lazy { ActivityCommunityPayResultBinding.inflate(layoutInflater) }; private val logTag = "CommunityBasePayResultA"; val mType by lazy { intent.getStringExtra("type") ?: "" }
    /**
     * `hasCopied` is set after any copy, successful download or jump to the work. From then on,
     * `handleLeave` closes without a dialog.
     */
    private var orderResult: CreateFcOrderResp? = null; private var hasCopied = false; fun isUnlockDownload() = mType == "unlock_download"
    override fun enableLightMode(): Boolean = true; fun getOrderResult() = orderResult; fun setHasCopied(hasCopied: Boolean) { this.hasCopied = hasCopied }; fun getAnalyticsType() = if (mViewModel?.isUnlockPrompt == true) "view_prompts" else "download"
    /**
     * Runs the base class back handling first and then hides the sheet. It is the only path that
     * closes this screen, because both back overrides below do nothing.
     */
    fun closeSheet() { super.onBackInvoke(); bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }

    override fun onBackInvoke() {}
    override fun onBackPressed() {}
    /**
     * Leaves in one of three ways. If the user already copied or downloaded, it closes at once. In
     * prompt mode, it shows a dialog where the positive button copies all prompts and closes, and
     * any other button only dismisses. In every other case, it closes directly.
     */
    private fun handleLeave() { if (hasCopied) closeSheet() else if (mViewModel?.isUnlockPrompt == true) {
        CommonFotorAlertDialog.createWithOptions("", getResString(R.string.pay_success_leave_dialog_content), getResString(R.string.pay_success_leave_dialog_stay), getResString(R.string.pay_success_leave_dialog_leave)).apply { setClickListener { di, i ->
            if (i == DialogInterface.BUTTON_POSITIVE) { copyPrompts(); di?.dismiss(); closeSheet() } else di?.dismiss()
        } }.show(supportFragmentManager, "CommonFotorAlertDialog")
    } else closeSheet() }

    /**
     * The no-title feature is requested before `super.onCreate` and `setContentView`.
     * `loadArguments` must run before `initView`, which reads `orderResult` and the view model's
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) { supportRequestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); setContentView(binding.root); loadArguments(); initView()
    }

    private fun setupBottomSheet() { bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { Log.d(logTag, "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState") }
            override fun onSlide(bottomSheet: View, slideOffset: Float) { Log.d(logTag, "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset") }
        })
        // With peek height at `MATCH_PARENT`, the expanded state and dragging off, the sheet opens
        // fully and cannot be swiped away. `updateBottomSheetHeight2` later replaces the peek
        // height with a measured value.
        bottomSheetBehavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT; bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED; bottomSheetBehavior.isDraggable = false; isUnlockDownload()
        // This listener is replaced by the one set later in `initView`, because a view keeps only
        // its last click listener.
        binding.closeIcon.setOnClickListener { onBackPressed() }
    }

    /**
     * Starts the download at once with `needAnim` set to true. The success tips therefore animate
     * only after the file has been saved.
     */
    private fun setupDownloadView() { (orderResult?.worksItem?.getDownloadCoverUrl() ?: "").loadGlideImage(_this, binding.downloadImageView); downloadImage(true); binding.leftButton.text = getResString(R.string.pay_success_download_again) }

    private fun initView() { setupBottomSheet(); binding.layoutPromts.clipToOutline = true
        binding.layoutPromts.outlineProvider = PromptsOutlineProvider(); if (isUnlockDownload()) { binding.tvSuccess.text = getResString(R.string.download_success) }; binding.rightButton.text = if (isUnlockDownload()) getResString(R.string.work_more_done) else ToastUtils2.context.getString(R.string.editor_pick_use_prompt)
        binding.resultTipsTv.text = if (mViewModel?.isUnlockPrompt == true) getResString(R.string.pay_result_prompt_tips) else getResString(R.string.pay_success_download_tips)
        // The tips start invisible so that `downloadSuccess` can reveal and move them. `post`
        // defers sizing until after layout, when view heights are known;
        // `updateBottomSheetHeight2` returns early while the motion layout height is still 0. In
        // download mode, the animation is left to the download callback instead.
        binding.layoutSuccessTips.isInvisible = true; if (mViewModel?.isUnlockPrompt == true) initPromptsView() else setupDownloadView(); binding.resultTipsTv.post { updateBottomSheetHeight2(); if (!isUnlockDownload()) downloadSuccess(true) }

        // Pads the bottom of the sheet by the navigation bar height. It returns `CONSUMED` so the
        // child views do not apply the same inset again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root.parent as View) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            binding.bottomSheet.setPadding(0, 0, 0, insets.bottom)

            WindowInsetsCompat.CONSUMED
        }

        binding.leftButton.setOnClickListener {
            if (mViewModel?.isUnlockPrompt == true) {
                copyPrompts(); SAHelper.getInstance().trackFcTransaction("show", getAnalyticsType(), mViewModel?.worksItem?.work_id, buttonPosition = "copy_prompts_all")
            } else downloadImage(false)
        }; SAHelper.instance.trackFcTransaction("show", getAnalyticsType(), mViewModel?.worksItem?.work_id); binding.rightButton.setOnClickListener {
            if (isUnlockDownload()) { handleLeave(); SAHelper.getInstance().trackFcTransaction("show", getAnalyticsType(), mViewModel?.worksItem?.work_id, buttonPosition = "close") } else {
                // Sets `hasCopied` before leaving for the work screen, so a later close skips the
                // leave dialog.
                SAHelper.getInstance().trackFcTransaction("show", getAnalyticsType(), mViewModel?.worksItem?.work_id, buttonPosition = "evolve"); hasCopied = true; orderResult?.worksItem?.let { WorkUtils.jumpToWork(it, _this, orderResult?.aigc_prompt, orderResult?.negative_prompt) }
            }
        }
        binding.closeIcon.setOnClickListener {
            handleLeave(); SAHelper.getInstance().trackFcTransaction("show", getAnalyticsType(), mViewModel?.worksItem?.work_id, buttonPosition = "close")
        }
    }
    /**
     * Sizes the sheet, the motion layout and the prompt box from the measured heights of the
     * visible views. The space left after tips, button, gaps and padding goes to the prompt box.
     */
    private fun updateBottomSheetHeight2() {
        if (binding.motionLayout.height <= 0) return

        // Keeps the sheet no taller than the screen minus a top gap and no shorter than the given minimum
        fun needHeight(needHeight: Int, maxHeightDp: Float): Int {
            // The upper clamp is applied first and the lower clamp wins. For example, if `dp(1f)`
            // is 3, the screen is 2400 px, the need is 1000 and the bottom padding is 60:
            // min(1000, 2160) = 1000, then max(1000, 1380 + 60) = 1440.
            val height = minOf(needHeight, ScreenUtils.getAppScreenHeight() - dp(80f));
            return maxOf(height, dp(maxHeightDp) + binding.bottomSheet.paddingBottom);
        }

        val spaceBottom: Int
        val spaceTop: Int
        val resultNeedHeight: Int
        if (isUnlockDownload()) {
            // The gaps differ by mode. The download layout measures the cover image, while the
            // prompt layout measures the prompt content plus twice its bottom padding.
            spaceTop = dp(100f)
            spaceBottom = dp(54f)
            resultNeedHeight = needHeight(
                binding.downloadImageView.height + binding.leftButton.height + binding.resultTipsTv.height + spaceTop + spaceBottom + binding.bottomSheet.paddingBottom,
                460F
            )
        } else {
            spaceTop = dp(57f)
            spaceBottom = dp(48f)
            resultNeedHeight = needHeight(
                binding.promptContent.height + binding.resultTipsTv.height + binding.leftButton.height + spaceTop + spaceBottom + binding.bottomSheet.paddingBottom + binding.promptContent.paddingBottom * 2,
                460F
            )
        }

        Log.d(
            logTag,
            "updateBottomSheetHeight() called needHeight=$resultNeedHeight  RoundedLinearLayoutHejght=${binding.promptContent.height}scrollHeight=${binding.layoutPromts.height} motionLayout=${binding.motionLayout.height} bottomSheet=${binding.bottomSheet.height} resultTipsTv=${binding.resultTipsTv.height}"
        )
        // All three views are resized with the same `resultNeedHeight`. The motion layout excludes
        // the sheet's bottom inset padding.
        bottomSheetBehavior.peekHeight = resultNeedHeight
        binding.bottomSheet.layoutParams.apply { height =resultNeedHeight }
            .let { binding.bottomSheet.layoutParams = it }
        binding.motionLayout.layoutParams.apply { height = resultNeedHeight - binding.bottomSheet.paddingBottom }
            .let { binding.motionLayout.layoutParams = it }

        // In the example above, a 1440 px sheet minus 60 padding, the motion layout's padding,
        // both gaps, the tips text and the button gives the scrollable prompt box its height.
        binding.layoutPromts.layoutParams.apply { height = resultNeedHeight -binding.bottomSheet.paddingBottom - binding.motionLayout.paddingBottom- spaceTop - spaceBottom- binding.resultTipsTv.height- binding.leftButton.height }
            .let { binding.layoutPromts.layoutParams = it }

    }

    private fun initPromptsView() { binding.aiCreativeTextView.text = orderResult?.aigc_prompt
        // Each prompt block and its copy control are shown only when that prompt is non-empty.
        binding.aiNegativeCreativeTextView.text = orderResult?.negative_prompt; binding.llPrompt.isVisible = !orderResult?.aigc_prompt.isNullOrEmpty(); binding.layoutPromptCopy.isVisible = !orderResult?.aigc_prompt.isNullOrEmpty()
        binding.layoutNegativePromptCopy.isVisible = !orderResult?.negative_prompt.isNullOrEmpty(); binding.llNegativePrompt.isVisible = !orderResult?.negative_prompt.isNullOrEmpty()
        binding.leftButton.text = getResString(R.string.pay_success_copy_all)
    }


    private fun loadArguments() { orderResult = intent.getParcelableExtra("result")
        mViewModel?.worksItem = orderResult?.worksItem
        // `taskId` receives the same type extra that `mType` reads, not an id from the order.
        mViewModel?.taskId = intent.getStringExtra("type") ?: ""
    }

    val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from<LinearLayout>(binding.bottomSheet) }

    override fun createViewModel(): CommunityPayViewModel = ViewModelProvider(this)[CommunityPayViewModel::class.java]

    /**
     * Builds the clipboard text. When both parts are requested, each present prompt gets a "label
     * + colon + newline" header, and the two sections are separated by a newline only if the first
     * was written. For prompts "a" and "b" the result is header1, "a", a newline, header2, "b".
     * Empty prompts are skipped, yet `hasCopied` is still set and a toast is still shown.
     */
    private fun copyPrompts(copyAigc: Boolean = true, copyNegative: Boolean = true) {
        val copyAll = copyAigc && copyNegative
        val stringBuilder = SpannableStringBuilder()
        if (orderResult?.aigc_prompt?.isNotEmpty() == true) {
            if (copyAll) { stringBuilder.append(getString(R.string.work_detail_prompt) + getString(R.string.colon) + "\n") }; if (copyAigc) { stringBuilder.append(orderResult?.aigc_prompt ?: "") }
        }
        if (orderResult?.negative_prompt?.isNotEmpty() == true) { if (copyAll) { if (stringBuilder.isNotEmpty()) stringBuilder.append("\n"); stringBuilder.append(getString(R.string.negative_prompts_str) + getString(R.string.colon) + "\n") }
            if (copyNegative) { stringBuilder.append(orderResult?.negative_prompt ?: "") }
        }; ClipBoardUtils.copyTextToClipBoard(this, stringBuilder.toString(), false); hasCopied = true
        if (copyAll) { ToastUtils.showShort(R.string.copy_prompts_all) } else if (copyAigc) { ToastUtils.showShort(R.string.copy_prompts) } else if (copyNegative) { ToastUtils.showShort(R.string.copy_negative_prompts) }
    }

    /**
     * Passes the tips text and then either the download image or the prompt box, in that order, to
     * `EnterAnimationCollector`.
     */
    private fun doEnterAnimation() { lifecycleScope.launch { listOf(*if (isUnlockDownload()) arrayOf(binding.resultTipsTv, binding.downloadImageView) else arrayOf(binding.resultTipsTv, binding.layoutPromts))
                .asFlow().collect(EnterAnimationCollector(this@CommunityBasePayResultActivity)) } }

    private fun downloadSuccess(needAnim: Boolean) { lifecycleScope.launch { binding.layoutSuccessTips.isVisible = true; if (needAnim) {
                animateSuccessTips()
                // The 300 ms delay matches the `ChangeBounds` duration, so the enter animation
                // starts after the tips finish moving.
                delay(300); doEnterAnimation()
            }
        }
    }

    /**
     * Clearing the tips' bottom constraint and giving them a 24dp top margin moves them to the
     * top. `beginDelayedTransition` must run before `applyTo` so the change animates over 300 ms.
     */
    private fun animateSuccessTips() { ConstraintSet().clone(binding.motionLayout); val constraintSet = ConstraintSet()
        constraintSet.clone(binding.motionLayout); constraintSet.clear(binding.layoutSuccessTips.id, ConstraintSet.BOTTOM)
        constraintSet.setMargin(binding.layoutSuccessTips.id, ConstraintSet.TOP, dp(24f)); val changeBounds = ChangeBounds()
        changeBounds.duration = 300; changeBounds.interpolator = AccelerateDecelerateInterpolator()
        TransitionManager.beginDelayedTransition(binding.motionLayout, changeBounds); constraintSet.applyTo(binding.motionLayout)
    }

    /**
     * `boolean` is passed on as `needAnim` to `downloadSuccess` after a successful save. An order
     * without an image URL is downloaded from an empty string.
     */
    private fun downloadImage(boolean: Boolean) {
        showLoadingDialog()
        TransferClient.download(this, orderResult?.image_url ?: "", object : DownloadCallback {
            // A work whose items are all video is saved as MP4; any other work is saved as an
            // image file.
            override fun onSuccess(file: File?) { if (orderResult?.worksItem?.isAllVideoType() == true) {
                    QFileUtils.saveMp4Video(_this, file?.absolutePath)
                } else { QFileUtils.saveImageFile(_this, file?.absolutePath) }
                ToastUtils.showShort(R.string.download_success); hideLoadingDialog(); downloadSuccess(boolean)
                hasCopied = true
            }
            // On failure, `hasCopied` stays unchanged, so leaving may still show the dialog in
            // prompt mode.
            override fun onFailure() { hideLoadingDialog(); ToastUtils.showShort(R.string.share_saving_faild) }
            override fun onProgress(bytesWritten: Long, totalSize: Long) { Log.d(logTag, "onProgress() called with: bytesWritten = $bytesWritten, totalSize = $totalSize") }
        })
    }

    /**
     * Turns 12dp into pixels from the screen density; for example, density 2.75 gives 33 px.
     * Combined with `clipToOutline`, this clips the prompt box to rounded corners.
     */
    private class PromptsOutlineProvider : ViewOutlineProvider() { override fun getOutline(view: View, outline: Outline) { val cornersRadius = 12 * view.resources.displayMetrics.density; outline.setRoundRect(0, 0, view.width, view.height, cornersRadius) } }
}
