/*
 * Runs the AI background tool of the cutout editor: the cut-out subject sits on an
 * AiBackgroundCanvasView, the user picks a background from portrait or commodity groups, sets an
 * aspect ratio and an image count from 1 to 6, and asks for generation. generate crops the canvas
 * and hands it to AiBackgroundViewModel, whose submit, polling and error LiveData are observed in
 * initObserver. A single result is downloaded with Glide and drawn on the canvas, while a batch
 * goes to the AiFeatureResult panel, which calls back through resultCallback. Credits come from
 * splashLoader and are checked against the requested count before any request, and favourites are
 * mirrored into one collected group per mode. onCreateViews must run first, because it sets the
 * view model, splashLoader and both view bindings that almost every other method reads.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.accounts.NetworkErrorException
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.ArraySet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.imagepreview.GPreviewActivity
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiBackgroundResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabelKt
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtPanelView
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundAdapter
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundCanvasView
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundGroupAdapter
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundParams
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundViewModel
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.databinding.LayoutAiBackgroundCategaryPanelBinding
import com.caldebex.fotorsdk.editor.databinding.PopAiBackgroundRatioBinding
import com.caldebex.fotorsdk.editor.feature.common.AiFeatureResult
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.widget.IconToast
import com.caldebex.fotorsdk.entity.AiBackgroundPackInfo
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.FotorTextView
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.caldebex.fotorsdk.widget.NoInterceptTipsGuideView
import com.mbridge.msdk.splash.f.PWY.iGxWq
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import com.yy.mobile.rollingtextview.RollingTextView
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The feature is its own ViewModelStoreOwner, so the AiBackgroundViewModel obtained in
 * onCreateViews lives in featureViewModelStore and is cleared when onExit or onRelease clears that
 * store.
 */
class AiBackgroundFeature(session: EditorHost) : CutoutBaseFeature<AiBackgroundPackInfo.AiBackgroundGroupInfo>(session), ViewModelStoreOwner {

    /**
     * Set in onCreateViews from the application object; its m() is observed for CreditInfoResp and
     * read by getCreditsCount, so any credit check before onCreateViews throws on this lateinit
     * field.
     */
    private lateinit var splashLoader: rb2
    private var canvasView: AiBackgroundCanvasView? = null
    private var tipsAnchorView: View? = null
    private var collectIcon: ImageView? = null
    private var unlockTipsLayout: FrameLayout? = null
    private var resultTipsView: MyMarqueeView? = null
    private var ratioPopup: PopupWindow? = null
    private var creditsLayout: LinearLayoutCompat? = null
    private var creditCountLottie: LottieAnimationView? = null
    private var creditCountIcon: ImageView? = null
    private var creditsCountText: RollingTextView? = null
    private var creditsAddIcon: ImageView? = null
    private var ratioLayout: LinearLayout? = null
    private var ratioIcon: ImageView? = null
    private var ratioText: TextView? = null
    /**
     * Rotated from 0 to 180 degrees when the ratio popup opens and from 180 to 360 when it closes,
     * so it ends each cycle back in its resting orientation.
     */
    var ratioArrow: ImageView? = null
    private var featureViewModelStore: ViewModelStore? = null
    private lateinit var viewModel: AiBackgroundViewModel
    lateinit var layoutBinding: LayoutAiBackgroundCategaryPanelBinding
    lateinit var popBinding: PopAiBackgroundRatioBinding
    /**
     * Counts successful generations for the "number_of_generations" analytics value; single
     * results add one in the loopResults observer, and batch results add one per new task id in
     * recordSuccessTasks.
     */
    private var generateCount: Int = 0
    /**
     * True while the canvas shows a generated image; it enables the apply button in
     * handleLoadResult and updateGenerateButton and switches analytics names such as "cancel" to
     * "cancel_result".
     */
    var hasResult: Boolean = false
    /**
     * The SupervisorJob keeps one failed download from cancelling the others, and the handler only
     * logs errors that escape. The scope is cancelled in onExit and onRelease, after which a new
     * launch here does not run.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "coroutine error: ", throwable)
        }
    )
    private val artAdapter = AiBackgroundAdapter()
    private val groupAdapter = AiBackgroundGroupAdapter()
    /**
     * Holds "1:1", "3:4" or "4:3", the same strings as the popup labels; applyRatio does nothing
     * when asked for the value already held.
     */
    private var currentRatio: String = "1:1"

    // last known credit count, -1 until the first update
    private var selectedIndex: Int = -1
    /**
     * Set by updateSelectedGroup and consumed by the next onGroupItemClick, which then runs
     * scrollToSelectedItem once to select the requested style.
     */
    private var pendingSelection: Boolean = true
    private val featureName: String = "ai_background"
    /**
     * Each mode has its own favourites group, always at index 0 of its list, which is why group
     * fallbacks pick index 1, the first real group.
     */
    private val portraitCollectedGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo = createCollectedGroup()
    private val productCollectedGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo = createCollectedGroup()
    private val portraitGroups: ArrayList<AiBackgroundPackInfo.AiBackgroundGroupInfo> = ArrayList()
    private val productGroups: ArrayList<AiBackgroundPackInfo.AiBackgroundGroupInfo> = ArrayList()
    /**
     * Remember the group last opened in each mode so switching modes restores it through
     * selectGroup.
     */
    private var portraitSelectedGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo? = null
    private var productSelectedGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo? = null
    private var currentGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo? = null
    /**
     * Task ids already counted in generateCount; a task reported again by later polls is not
     * counted twice.
     */
    private val successTaskIds: ArraySet<String?> = ArraySet()
    private var featureResult: AiFeatureResult? = null
    /**
     * Makes initModeSelection act only on its first call, so a later face detection does not
     * switch modes again.
     */
    private var initialLoadDone: Boolean = false
    /**
     * Ignores the value passed in and reads the mode from viewMode: 0 shows the portrait groups,
     * anything else the commodity groups.
     */
    private val modeChangeListener = ObjectRemoveModeView.OnModeChangedListener { _ ->
        if (layoutBinding.viewMode.getMode() == 0) {
            showPortraitGroups()
        } else {
            showProductGroupsList()
        }
    }
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onGroupItemClick(adapter, view, position)
    }
    private val onClickCollectListener = View.OnClickListener { view -> onCollectClick(view) }
    /**
     * The AiFeatureResult panel calls back through this object for credit and count values, the
     * source bitmap, compare and apply button state, and regeneration requests.
     */
    private val resultCallback = object : AiFeatureResult.ResultCallback2 {
        // The credits the user holds against the number of images asked for.
        override val usedCount: Int
            get() = this@AiBackgroundFeature.getCreditsCount()

        override fun setCompareEnabled(enabled: Boolean) {
            navigationBar.applyButton.isEnabled = enabled
        }

        override fun onComparePressed() {
            reportAction("click", "compared")
        }

        override val totalCount: Int
            get() = this@AiBackgroundFeature.getGenerateCount()

        // Unlocking one result always requests a single image and is checked against 1 credit, not
        // against the chosen count. The slot stays locked when the request could not be sent.
        override fun isItemLocked(position: Int): Boolean {
            reportAction("click", "unlock")
            return !generate(true, position)
        }

        // With index -1, generate checks credits against the chosen count and sends its own
        // "generate" or "generate_again" event before this one is sent.
        override fun onGenerateRequested() {
            generate(true)
            reportAction("click", "generate_again")
        }

        override val originalBitmap: Bitmap
            get() = mSourceBitmap

        // INVISIBLE keeps the panel's space in the layout while editing, whereas the ratio
        // selector is removed from layout with GONE.
        override fun onVisibilityChanged(isEditing: Boolean) {
            layoutBinding.root.visibility = if (isEditing) View.INVISIBLE else View.VISIBLE
            ratioLayout?.visibility = if (isEditing) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds an empty group with the id "_collected", which isCollectedGroup tests for;
     * parseBackgroundGroups and onCollectClick fill its backgrounds list afterwards.
     */
    private fun createCollectedGroup(): AiBackgroundPackInfo.AiBackgroundGroupInfo {
        val info = AiBackgroundPackInfo.AiBackgroundGroupInfo()
        info.id = "_collected"
        info.sortNo = 0
        info.name = getString(R.string.fotor_fx_effect_category_favorite)
        info.backgrounds = ArrayList()
        info.showNew = false
        return info
    }

    /**
     * Backgrounds flagged isBottom want a 3:4 canvas (0.75) and all others, including null, a
     * square one (1.0); callers turn 0.75 back into "3:4" and anything else into "1:1".
     */
    private fun getRatioForInfo(info: AiBackgroundPackInfo.AiBackgroundInfo?): Float {
        return if (info != null && info.isBottom()) 0.75f else 1f
    }

    private fun getCreditsCount(): Int {
        // Reads the last value posted by splashLoader; with no credit info yet the count is 0, so
        // generation is refused until credits arrive.
        val creditInfo: CreditInfoResp? = splashLoader.m().value
        return creditInfo?.subScore ?: 0
    }

    fun getGenerateCount(): Int {
        // The count lives only in the text of tvGenerateNum; the plus and minus buttons keep it
        // between 1 and 6, and text that does not parse falls back to 1.
        return try {
            layoutBinding.layoutGenerate.tvGenerateNum.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }

    private fun isPortraitMode(): Boolean {
        return layoutBinding.viewMode.getMode() == 0
    }

    private fun isCollectedGroup(group: AiBackgroundPackInfo.AiBackgroundGroupInfo): Boolean {
        return group.id == "_collected"
    }

    // true when a result was already generated for a background of another position
    private fun isUsedAtPosition(info: AiBackgroundPackInfo.AiBackgroundInfo): Boolean {
        // Scans both modes, favourites included, for a background at another position with a
        // cached result. For example, with a cached result for a position "top" background,
        // picking a "bottom" one returns true and leads onResourceSelected to the reset dialog.
        for (other in getAllBackgrounds()) {
            if (other.position != info.position && other.uniqueId?.let { viewModel.getCachedBitmap(it) } != null) {
                return true
            }
        }
        return false
    }

    private fun getCurrentCollectedGroup(): AiBackgroundPackInfo.AiBackgroundGroupInfo? {
        // The list holding the selection is compared by identity, so the answer is the favourites
        // group of the mode the selection came from, or null when nothing is selected.
        val groups = findGroupContainingSelection()
        return if (groups === portraitGroups) {
            portraitCollectedGroup
        } else if (groups === productGroups) {
            productCollectedGroup
        } else {
            null
        }
    }

    /**
     * Created on first access and kept afterwards; clearing the store in onExit empties it but
     * does not replace it.
     */
    private fun getViewModelStoreInternal(): ViewModelStore {
        if (featureViewModelStore == null) {
            featureViewModelStore = ViewModelStore()
        }
        return featureViewModelStore!!
    }

    override val viewModelStore: ViewModelStore
        get() = getViewModelStoreInternal()

    private fun getModeName(isPortrait: Boolean): String {
        return if (isPortrait) "portrait" else "commodity"
    }

    private fun getPortraitBackgrounds(): ArrayList<AiBackgroundPackInfo.AiBackgroundInfo> {
        // The list includes the collected group at index 0, so a favourite background appears
        // twice in the result.
        val result = ArrayList<AiBackgroundPackInfo.AiBackgroundInfo>()
        portraitGroups.forEach { group -> result.addAll(group.backgrounds) }
        return result
    }

    private fun getProductBackgrounds(): ArrayList<AiBackgroundPackInfo.AiBackgroundInfo> {
        val result = ArrayList<AiBackgroundPackInfo.AiBackgroundInfo>()
        productGroups.forEach { group -> result.addAll(group.backgrounds) }
        return result
    }

    private fun getAllBackgrounds(): List<AiBackgroundPackInfo.AiBackgroundInfo> {
        val result = ArrayList<AiBackgroundPackInfo.AiBackgroundInfo>()
        result.addAll(getPortraitBackgrounds())
        result.addAll(getProductBackgrounds())
        return result
    }

    private fun findGroupContainingSelection(): ArrayList<AiBackgroundPackInfo.AiBackgroundGroupInfo>? {
        // Matching uses identity, and portrait is checked first; because the collected groups hold
        // the same instances as the real groups, a favourite still resolves to its own mode.
        for (group in portraitGroups) {
            for (bg in group.backgrounds) {
                if (selectedInfo === bg) return portraitGroups
            }
        }
        for (group in productGroups) {
            for (bg in group.backgrounds) {
                if (selectedInfo === bg) return productGroups
            }
        }
        return null
    }

    private fun findGroupForSelection(groups: List<AiBackgroundPackInfo.AiBackgroundGroupInfo>): AiBackgroundPackInfo.AiBackgroundGroupInfo? {
        var result: AiBackgroundPackInfo.AiBackgroundGroupInfo? = null
        // With neither categoryId nor styleId set there is nothing to look for, and null makes
        // callers fall back to the first real group.
        if (categoryId.isNullOrEmpty() && styleId.isNullOrEmpty()) {
            return result
        }
        // Returns at once for a group whose id equals categoryId when styleId is empty, or for a
        // group holding styleId whose id is empty or equals categoryId; otherwise it keeps the
        // first group holding styleId. Since the collected group comes first, a favourited style
        // with no matching category resolves to the favourites group.
        for (group in groups) {
            if (group.id == categoryId && styleId.isNullOrEmpty()) {
                val index = group.backgrounds.indexOfFirst { it.uniqueId == styleId }
                if (index != -1) {
                    return group
                }
            }
            if (group.id == categoryId && styleId.isNullOrEmpty()) {
                return group
            }
            val backgrounds = group.backgrounds ?: continue
            for (bg in backgrounds) {
                if (bg.uniqueId == styleId && group.id.isNullOrEmpty()) {
                    return group
                }
                if (bg.uniqueId == styleId && group.id == categoryId) {
                    return group
                }
                if (bg.uniqueId == styleId && result == null) {
                    result = group
                }
            }
        }
        return result
    }

    private fun reportMaterials() {
        // Marks every background of the visible mode as read under its mode name, including
        // duplicates that come from the favourites group.
        if (layoutBinding.viewMode.getMode() == 0) {
            NewMaterialsManager.markBackgroundsRead(getModeName(true), getPortraitBackgrounds())
        } else {
            NewMaterialsManager.markBackgroundsRead(getModeName(false), getProductBackgrounds())
        }
    }

    private fun disableNavigationButtons() {
        // Used while a request runs: apply and help are locked, and cancel stays available only
        // until the first result has been received.
        mNavigationBar?.setApplyBtnEnable(false)
        mNavigationBar?.setHelpBtnEnable(false)
        mNavigationBar?.setCancelEnable(!resultReceived)
    }

    fun showRatioPopup() {
        // The row matching currentRatio is highlighted; a value other than "3:4" or "4:3",
        // including the empty string set in onResourceSelected, highlights the 1:1 row.
        when (currentRatio) {
            "3:4" -> {
                popBinding.llRatio1.isSelected = false
                popBinding.llRatio2.isSelected = true
                popBinding.llRatio3.isSelected = false
            }
            "4:3" -> {
                popBinding.llRatio1.isSelected = false
                popBinding.llRatio2.isSelected = false
                popBinding.llRatio3.isSelected = true
            }
            else -> {
                popBinding.llRatio1.isSelected = true
                popBinding.llRatio2.isSelected = false
                popBinding.llRatio3.isSelected = false
            }
        }
        ratioPopup?.showAsDropDown(ratioLayout)
        val arrow = ratioArrow
        if (arrow != null) {
            val animator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator)
            animatorSet.setDuration(300L)
            animatorSet.addListener(object : AnimatorListenerAdapter() {})
            animatorSet.start()
        }
    }

    /**
     * updateApply is false when called from the credit observer and from subscription changes, so
     * those calls only relabel the button and leave apply untouched.
     */
    private fun updateGenerateButton(updateApply: Boolean = true) {
        if (updateApply) {
            mNavigationBar?.setApplyBtnEnable(hasResult)
        }
        val generateBtn: TextView = layoutBinding.layoutGenerate.generateBtn
        // Example: with 2 credits, a count of 3 and no VIP, the button shows the pro label; a VIP
        // user with the same numbers gets the continue or generating label instead.
        val buttonText = if (getCreditsCount() < getGenerateCount() && !SubscribeManager.getInstance().isVip()) {
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(true)
            getString(R.string.ai_tools_text_pro_layout_title)
        } else if (hasResult) {
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(false)
            mContext.getString(R.string.ai_background_continue_generate)
        } else {
            TipsGuideController.getInstance().findTipsGuideView(host)?.updateExtenderTitle(false)
            mContext.getString(R.string.aigc_home_generating)
        }
        generateBtn.text = buttonText
    }

    /**
     * Only the positive button acts: it reports "recharge_popup" and opens the credits page with
     * that location. The dialog cannot be dismissed by tapping outside it.
     */
    private fun showCreditsNotEnough() {
        if (activity == null) return
        val message = mContext.getString(R.string.aigc_sketch_go_buy_credits)
        val buy = getString(R.string.aigc_quick_subscribe_dialog_credits)
        val cancel = getString(R.string.string_cancel)
        val dialog = FotorAlertDialog.newInstance()
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", message)
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", buy)
        bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
        dialog.arguments = bundle
        dialog.isCancelable = false
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onNegativeClick(fotorAlertDialog: FotorAlertDialog?) {}

            override fun onNeutralClick(fotorAlertDialog: FotorAlertDialog?) {
                fotorAlertDialog?.dismiss()
            }

            override fun onPositiveClick(fotorAlertDialog: FotorAlertDialog?) {
                reportAction("click", "recharge_popup")
                openCreditsPage("recharge_popup")
                fotorAlertDialog?.dismiss()
            }
        })
        try {
            dialog.show(activity.supportFragmentManager, null, true)
        } catch (e: Exception) {
            Log.e(TAG, "showCreditsNotEnough: ", e)
        }
    }

    fun onGenerateResultFailed(error: Throwable, clearOnFailure: Boolean, showFailureDialog: Boolean = false) {
        // An expired login is handed to LoginHelper and stops all further handling, so no failure
        // dialog appears.
        if (handleSessionExpired(error)) {
            return
        }
        val cleanupRunnable = Runnable { handleRequestErrorCleanup(clearOnFailure) }
        if (error is ApiException) {
            // Code "603" shows the sensitive-content message with no retry button; "510" shows the
            // no-more-content message with a retry that runs the cleanup; any other API code shows
            // the default texts with a retry.
            if ("603" == error.code) {
                val message = getString(R.string.ai_tools_text_input_sensitive_toast, error.message)
                showFailedDialogImpl(null, message, false, Runnable { generate() })
            } else if ("510" == error.code) {
                showFailedDialogImpl(null, getString(R.string.ai_speed_dialog_no_more_content_pro), true, cleanupRunnable)
            } else {
                showFailedDialogImpl(null, null, true, cleanupRunnable)
            }
        } else {
            // Errors that are not API errors show the failure title and tips with no retry when
            // showFailureDialog is set, and the default texts with a retry otherwise.
            showFailedDialogImpl(
                if (showFailureDialog) getString(R.string.aichanger_result_failed) else null,
                if (showFailureDialog) getString(R.string.aigc_failed_tips) else null,
                !showFailureDialog,
                cleanupRunnable
            )
        }
    }

    /**
     * Runs on retry: clearOnFailure true polls the same task again with loading shown, and false
     * submits a new request through generate.
     */
    fun handleRequestErrorCleanup(clearOnFailure: Boolean) {
        disableNavigationButtons()
        if (clearOnFailure) {
            viewModel.loadingState.postValue(true)
            viewModel.startLoop()
        } else {
            generate()
        }
    }

    private fun showFailedDialogImpl(
        title: String? = null,
        message: String? = null,
        hasRetry: Boolean = true,
        callback: Runnable? = null
    ) {
        val activity = mContext as FragmentActivity
        // The tag check stops a second failure dialog from stacking on the first; the saved-state
        // test is repeated inside the posted block because the state can be saved before the UI
        // thread runs it.
        if (activity.supportFragmentManager.findFragmentByTag("ai_background_failed_dialog") == null &&
            !activity.supportFragmentManager.isStateSaved
        ) {
            activity.runOnUiThread {
                val resources = mContext.resources
                val defaultTitle = resources.getString(R.string.art_cut_fail_title)
                val defaultMessage = resources.getString(R.string.art_cut_fail_content)
                val retryText = resources.getString(R.string.art_cut_fail_tryagain)
                val cancelText = resources.getString(R.string.string_cancel)
                val dialog = FotorActionDialog.newInstance(
                    title ?: defaultTitle,
                    message ?: defaultMessage,
                    if (hasRetry) retryText else null,
                    cancelText,
                    true,
                    object : FotorActionDialog.ActionDialogListener {
                        override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                            dialogFragment.dismiss()
                            callback?.run()
                        }

                        override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                            dialogFragment.dismiss()
                            // Cancelling also ends the loading state and restores the navigation
                            // buttons through handleLoadResult.
                            handleLoadResult(false)
                        }
                    }
                )
                dialog.isCancelable = false
                if (activity.supportFragmentManager.isStateSaved) return@runOnUiThread
                dialog.showAllowingStateLoss(activity.supportFragmentManager, "ai_background_failed_dialog")
            }
        }
    }

    private fun handleSessionExpired(error: Throwable?): Boolean {
        // Only an ApiException whose code ResponseCodes treats as login expired is handled; the
        // method returns true so onGenerateResultFailed returns early.
        if (error is ApiException && ResponseCodes.isLoginExpired(error.code)) {
            AnalyticsHub.reportLoginExpired("login_expired", error.httpUrl, error.code)
            val activity = mContext as FragmentActivity
            LoginHelper.sessionExpired(activity, Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false)
            return true
        }
        return false
    }

    fun showResetDialog(isClear: Boolean = false, onConfirm: Runnable?) {
        showResetDialogWithKey(if (isClear) 1 else 0, onConfirm)
    }

    /**
     * Each key has its own preference, so ticking "don't show again" for one kind of reset leaves
     * the other two kinds unaffected. When a preference is false, onConfirm runs at once and no
     * dialog is shown.
     */
    private fun showResetDialogWithKey(key: Int, onConfirm: Runnable?) {
        val prefKey = when (key) {
            1 -> "ai_background_reset_dialog_show"
            2 -> "ai_background_reset_dialog_show_3"
            else -> "ai_background_reset_dialog_show_2"
        }
        if (!SPUtils.getInstance().getBoolean(prefKey, true)) {
            onConfirm?.run()
            return
        }
        val activity = mContext as FragmentActivity
        val tag = "ai_background_reset_dialog"
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null &&
            !activity.supportFragmentManager.isStateSaved
        ) {
            activity.runOnUiThread {
                val message = when (key) {
                    1 -> getString(R.string.fotor_feature_ai_background_reset_content_2)
                    2 -> String.format(
                        "%s\n%s",
                        getString(R.string.fotor_feature_ai_background_reset_content_4),
                        getString(R.string.fotor_feature_ai_background_reset_content_3)
                    )
                    else -> getString(R.string.fotor_feature_ai_background_reset_content_1)
                }
                val dialog = AiBackgroundResetDialog.createInstance(
                    message,
                    object : AiBackgroundResetDialog.ResetDialogCallback {
                        // The opt-out is saved only after a confirm, so closing the dialog with
                        // the box ticked does not hide it next time.
                        private var confirmed = false

                        override fun onConfirm(dialog: AiBackgroundResetDialog) {
                            confirmed = true
                            onConfirm?.run()
                        }

                        // The dialog reports its "don't show again" box after onConfirm.
                        override fun onDismissCkbState(isChecked: Boolean) {
                            if (confirmed && isChecked) {
                                SPUtils.getInstance().put(prefKey, false)
                            }
                        }

                        override fun onClose(dialog: AiBackgroundResetDialog) {}
                    }
                )
                dialog.isCancelable = false
                if (activity.supportFragmentManager.isStateSaved) return@runOnUiThread
                dialog.showAllowingStateLoss(activity.supportFragmentManager, tag)
            }
        }
    }

    private fun releaseResult() {
        // Called on exit: it stops the running request and then recycles and clears the panel's
        // bitmaps, so the panel cannot be shown again with those results.
        viewModel.cancelSubmit()
        featureResult?.recycleBitmap()
        featureResult?.clearResults()
    }

    private fun resetAndDiscardResult() {
        // Hides the result panel without recycling its bitmaps, unlike releaseResult.
        viewModel.cancelSubmit()
        featureResult?.setVisibleState(false)
    }

    private fun discardResult() {
        resetAndDiscardResult()
    }

    fun clearViewModel() {
        // Clears the view model, including the cached bitmaps that isUsedAtPosition and
        // onResourceSelected look up, and redraws the background list, which reads that view
        // model.
        viewModel.clear()
        artAdapter.notifyDataSetChanged()
    }

    fun restoreCanvasState() {
        // Puts the whole source bitmap back as the subject and marks the full bitmap area as the
        // person rectangle.
        canvasView?.setTargetBitmap(mSourceBitmap)
        canvasView?.setPersonRectF(RectF(0f, 0f, mSourceBitmap.width.toFloat(), mSourceBitmap.height.toFloat()))
        canvasView?.resetParams(true)
    }

    fun updateCountButtons() {
        val count = getGenerateCount()
        // Keeps the count between 1 and 6: minus is disabled at 1 and plus at 6.
        layoutBinding.layoutGenerate.ivGenerateNumReduce.isEnabled = count > 1
        layoutBinding.layoutGenerate.ivGenerateNumAdd.isEnabled = count < 6
    }

    private fun updateCollectedEmptyView() {
        val group = currentGroup
        // The hint shows only when the open group is a favourites group with no backgrounds.
        val shouldShow = group != null && isCollectedGroup(group) && currentGroup?.backgrounds?.isEmpty() == true
        layoutBinding.tvCollectedEmpty.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun markGroupNewRead(group: AiBackgroundPackInfo.AiBackgroundGroupInfo?) {
        // Runs at most once per group, because it sets showNew to false after marking that group's
        // new background ids as read.
        if (group != null && group.showNew && group.hasNewBackgrounds()) {
            group.showNew = false
            NewMaterialsManager.markItemsRead(ToolsItemType.ai_background, group.id, group.getNewBackgroundIds().toMutableList())
        }
    }

    private fun initPanelViews() {
        layoutBinding.viewMode.setModeTexts(
            getString(R.string.ai_background_mode_portrait),
            getString(R.string.ai_background_mode_commodity)
        )
        val recyclerResource = layoutBinding.recyclerResource
        recyclerResource.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerResource.adapter = artAdapter
        val spacing = SizeUtils.dp2px(5f)
        recyclerResource.addItemDecoration(ArtPanelView.ArtPanelItemDecoration(spacing))
        artAdapter.bindToRecyclerView(layoutBinding.recyclerResource)
        artAdapter.setViewModel(viewModel)
        val rvGroups = layoutBinding.rvGroups
        rvGroups.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvGroups.adapter = groupAdapter
        // Change animations are turned off so selecting a group redraws its item in place instead
        // of cross-fading.
        val simpleAnimator = rvGroups.itemAnimator as? SimpleItemAnimator
        simpleAnimator?.supportsChangeAnimations = false
        groupAdapter.bindToRecyclerView(rvGroups)
        groupAdapter.setOnItemClickListener(itemClickListener)
        // These labels double as the values onRatioSelected reads, so they must match the strings
        // applyRatio and showRatioPopup switch on.
        popBinding.tvRatio1.text = "1:1"
        popBinding.tvRatio2.text = "3:4"
        popBinding.tvRatio3.text = "4:3"
        // The popup is focusable and set to not receive outside touches; its dismiss listener
        // turns the arrow back.
        ratioPopup = PopupWindow(popBinding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        ratioPopup?.setOnDismissListener {
            val arrow = ratioArrow
            if (arrow != null) {
                val animator = ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f)
                val animatorSet = AnimatorSet()
                animatorSet.play(animator)
                animatorSet.setDuration(300L)
                animatorSet.addListener(object : AnimatorListenerAdapter() {})
                animatorSet.start()
            }
        }
        ratioPopup?.isOutsideTouchable = false
        updateCountButtons()
    }

    fun onRatioSelected(textView: FotorTextView) {
        // Choosing the current ratio only closes the popup. When submitted results exist, the
        // reset dialog must be confirmed first, and then the results are cleared before the ratio
        // changes.
        val ratio = textView.text.toString()
        if (currentRatio == ratio) {
            ratioPopup?.dismiss()
            return
        }
        if (!viewModel.submitResults.value.isNullOrEmpty()) {
            showResetDialog(false, Runnable { applyRatioWithReset(ratio) })
        } else {
            applyRatio(ratio)
        }
    }

    fun applyRatioWithReset(ratio: String) {
        clearViewModel()
        applyRatio(ratio)
    }

    private fun applyRatio(ratio: String) {
        // The early return on an unchanged ratio is why onResourceSelected blanks currentRatio
        // before calling here.
        if (currentRatio == ratio) return
        hasResult = false
        updateGenerateButton()
        ratioPopup?.dismiss()
        ratioText?.text = ratio
        val layoutRatio: Float
        // Maps the label to the canvas ratio: "3:4" gives 0.75, "4:3" gives about 1.333, and
        // anything else gives 1 with the square icon.
        when (ratio) {
            "3:4" -> {
                ratioIcon?.setImageResource(R.drawable.shape_icon_ai_bg_ratio_3_4)
                layoutRatio = 0.75f
            }
            "4:3" -> {
                ratioIcon?.setImageResource(R.drawable.shape_icon_ai_bg_ratio_4_3)
                layoutRatio = 1.3333334f
            }
            else -> {
                ratioIcon?.setImageResource(R.drawable.shape_icon_ai_bg_ratio_1_1)
                layoutRatio = 1f
            }
        }
        currentRatio = ratio
        canvasView?.setRatio(layoutRatio)
    }

    /**
     * Reports success, sets the result on the canvas and then, after the canvas has handled the
     * new bitmap, ends loading and starts the result guide.
     */
    private fun showResultBitmap(bitmap: Bitmap) {
        AnalyticsHub.reportEditorFeature("ai_background", true)
        hasResult = true
        updateGenerateButton()
        canvasView?.setResultBitmap(bitmap)
        canvasView?.post {
            handleLoadResult(false)
            showResultGuide()
        }
    }

    // downloads the generated image, retrying up to 3 times
    private fun loadResultImage(detail: AiGeneratorCreativeDetail) {
        // Makes at most three attempts, 500 ms apart. After a successful one, cancel() cancels
        // this launched job, so the next delay throws and the failure block below never runs;
        // after three failures it reports and opens the failure dialog, whose retry submits again.
        coroutineScope.launch {
            var loaded = false
            for (attempt in 0 until 3) {
                val bitmap: Bitmap? = try {
                    // SIZE_ORIGINAL asks for the full-size image, and submit().get() blocks this
                    // coroutine, which runs on the IO dispatcher.
                    Glide.with(getContext()).asBitmap().load(detail.pictureUrl)
                        .apply(RequestOptions().override(Target.SIZE_ORIGINAL)).submit().get()
                } catch (e: Exception) {
                    Log.e(TAG, "loadResultImage: ", e)
                    null
                }
                if (bitmap != null) {
                    loaded = true
                    detail.imageLoaded = true
                    withContext(Dispatchers.Main) {
                        showResultBitmap(bitmap)
                    }
                    cancel()
                }
                delay(500L)
            }
            if (!loaded) {
                AnalyticsHub.reportEditorFeatureResult("ai_background", false, "getResult_downloadImage")
                withContext(Dispatchers.Main) {
                    handleLoadResult(false)
                    onGenerateResultFailed(NetworkErrorException(), false)
                }
            }
        }
    }

    private fun parseBackgroundGroups(
        packages: List<AiBackgroundResp.AiBackgroundPackage>?,
        groups: ArrayList<AiBackgroundPackInfo.AiBackgroundGroupInfo>,
        collectedGroup: AiBackgroundPackInfo.AiBackgroundGroupInfo
    ) {
        // Rebuilds the list from scratch with the favourites group first; packages with no
        // backgrounds are skipped and do not become groups.
        groups.clear()
        groups.add(collectedGroup)
        val allBackgrounds = ArrayList<AiBackgroundPackInfo.AiBackgroundInfo>()
        if (packages != null) {
            for (pack in packages) {
                val backgrounds = ArrayList<AiBackgroundPackInfo.AiBackgroundInfo>()
                val backGroundList = pack.backGroundList
                if (backGroundList != null) {
                    backgrounds.addAll(backGroundList.map { item ->
                        val info = AiBackgroundPackInfo.AiBackgroundInfo()
                        info.iconPath = item.imageUrl
                        info.packStr = pack.id
                        info.uniqueId = item.id
                        // Prefers the localized title from i18nAttr and falls back to the raw
                        // title when it is absent.
                        info.title = item.i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nTitle(it) } ?: item.title
                        info.isPro = 0
                        info.isBind = false
                        info.isInstalled = false
                        info.mark = item.mark
                        info.position = item.position
                        // Read and favourite state are restored from NewMaterialsManager and
                        // AiBackgroundFavorites for each parsed item.
                        info.isNewRead = NewMaterialsManager.isMaterialRead(ToolsItemType.ai_background, info.uniqueId)
                        info.isCollected = AiBackgroundFavorites.contains(info.uniqueId)
                        info
                    })
                }
                if (backgrounds.isEmpty()) continue
                allBackgrounds.addAll(backgrounds)
                val group = AiBackgroundPackInfo.AiBackgroundGroupInfo()
                group.id = pack.id
                group.sortNo = pack.sortNo
                group.name = pack.i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nName(it) } ?: ""
                group.backgrounds = backgrounds
                groups.add(group)
            }
        }
        // Favourites are rebuilt in the order of AiBackgroundFavorites.getIds(); ids that match no
        // parsed background are dropped. The group holds the same objects as the real groups, so a
        // flag change shows in both.
        collectedGroup.backgrounds = ArrayList()
        for (id in AiBackgroundFavorites.getIds()) {
            val info = allBackgrounds.firstOrNull { id == it.uniqueId }
            if (info != null) {
                collectedGroup.backgrounds.add(info)
            }
        }
    }

    private fun selectItemAndScroll(info: BaseArtInfo, position: Int) {
        // Divider entries in the list are not selectable.
        if (info is AiBackgroundPackInfo.AiBackgroundDivider) return
        onResourceSelected(info)
        layoutBinding.recyclerResource.scrollToMid(layoutBinding.recyclerResource, position)
    }

    fun scrollToSelectedItem() {
        val targetUniqueId = styleId
        if (!targetUniqueId.isNullOrEmpty()) {
            var found = false
            // Every item with the target id is selected and scrolled to, so with duplicates the
            // last one stays centred; with no match, or no styleId, the first item is selected,
            // and an empty list selects nothing.
            artAdapter.data.forEachIndexed { index, info ->
                if (info.uniqueId == targetUniqueId) {
                    found = true
                    artAdapter.getItem(index)?.let { onResourceSelected(it) }
                    layoutBinding.recyclerResource.scrollToMid(layoutBinding.recyclerResource, index)
                }
            }
            if (found) return
        }
        artAdapter.getItem(0)?.let { onResourceSelected(it) }
    }

    fun showPortraitGroups() {
        // Refreshes the mode dots and the new badges before the adapter takes the portrait list,
        // then reopens the last portrait group or else the first real group.
        refreshPanelData()
        markGroupsNew(portraitGroups)
        groupAdapter.setNewData(portraitGroups)
        selectGroup(portraitSelectedGroup)
        reportAction("click", "portrait")
    }

    fun showProductGroupsList() {
        refreshPanelData()
        markGroupsNew(productGroups)
        groupAdapter.setNewData(productGroups)
        selectGroup(productSelectedGroup)
        reportAction("click", "product")
    }

    private fun refreshPanelData() {
        // The visible mode is marked read first, so its dot is turned off and only the other mode
        // can still show one.
        reportMaterials()
        val portraitShowNew = NewMaterialsManager.hasNewBackgrounds(getModeName(true), getPortraitBackgrounds())
        layoutBinding.viewMode.setMode1DotVisible(portraitShowNew)
        val productShowNew = NewMaterialsManager.hasNewBackgrounds(getModeName(false), getProductBackgrounds())
        layoutBinding.viewMode.setMode2DotVisible(productShowNew)
    }

    private fun updateSelectedGroup() {
        // Sets pendingSelection before selecting the group, so the next onGroupItemClick also
        // selects the requested style; without a target the first real group at index 1 is used.
        pendingSelection = true
        val target = findGroupForSelection(groupAdapter.data)
        if (target != null) {
            groupAdapter.select(target)
            return
        }
        groupAdapter.data.getOrNull(1)?.let { groupAdapter.select(it) }
    }

    // picks the first mode that holds the target resource, else the detected one
    fun initModeSelection(isPortrait: Boolean) {
        // A mode holding the requested category or style wins over face detection; the listener is
        // called directly so that groupAdapter.data holds the chosen mode's groups before
        // updateSelectedGroup searches them.
        if (initialLoadDone) return
        initialLoadDone = true
        if (findGroupForSelection(portraitGroups) != null) {
            layoutBinding.viewMode.selectFirstMode()
            modeChangeListener.onChanged(layoutBinding.viewMode.getMode())
            updateSelectedGroup()
            return
        }
        if (findGroupForSelection(productGroups) != null) {
            layoutBinding.viewMode.selectSecondMode()
            modeChangeListener.onChanged(layoutBinding.viewMode.getMode())
            updateSelectedGroup()
            return
        }
        if (isPortrait) {
            layoutBinding.viewMode.selectFirstMode()
        } else {
            layoutBinding.viewMode.selectSecondMode()
        }
        modeChangeListener.onChanged(layoutBinding.viewMode.getMode())
        updateSelectedGroup()
    }

    private fun selectGroup(target: AiBackgroundPackInfo.AiBackgroundGroupInfo?) {
        // Groups are compared with equals; when the target is null or not in the list, the first
        // real group at index 1 is chosen, and a list of fewer than two groups selects nothing.
        val found = groupAdapter.data.firstOrNull { it == target }
        if (found != null) {
            groupAdapter.select(found)
            return
        }
        groupAdapter.data.getOrNull(1)?.let { groupAdapter.select(it) }
    }

    private fun markGroupsNew(groups: ArrayList<AiBackgroundPackInfo.AiBackgroundGroupInfo>) {
        // A group keeps its badge only while some of its new background ids are still unread.
        groups.forEach { group ->
            if (group.showNew && group.hasNewBackgrounds()) {
                group.showNew = !NewMaterialsManager.areAllItemsRead(
                    ToolsItemType.ai_background, group.id, group.getNewBackgroundIds().toList()
                )
            }
        }
    }

    private fun markBackgroundRead(uniqueId: String) {
        // Every copy with the id is flagged, including the one in the favourites group, before the
        // read state is saved.
        for (group in groupAdapter.data) {
            group.backgrounds?.forEach { bg ->
                if (bg.uniqueId == uniqueId) {
                    bg.isNewRead = true
                }
            }
        }
        groupAdapter.notifyDataSetChanged()
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_background, uniqueId)
    }

    private fun recordSuccessTasks(list: List<AiGeneratorCreativeDetail>) {
        for (detail in list) {
            // The "_unlock" placeholder task and tasks seen before are skipped. For example, if
            // task a succeeds in one poll and is reported again in the next, generateCount rises
            // by one.
            if (detail.taskId != "_unlock" && detail.isSuccess() && !successTaskIds.contains(detail.taskId)) {
                successTaskIds.add(detail.taskId)
                generateCount++
            }
        }
    }

    /**
     * Fills the result panel with the batch (setDetails shows it); while it was hidden, the
     * loading bar first moves to its last band.
     */
    private fun showBatchResults(list: List<AiGeneratorCreativeDetail>) {
        val result = featureResult
        if (result != null && !result.isShowing()) {
            onDownloadFinished()
        }
        handleLoadResult(false)
        featureResult?.setDetails(list)
    }

    private fun updateBatchResults(list: ArrayList<AiGeneratorCreativeDetail>) {
        featureResult?.updateDetails(list)
        recordSuccessTasks(list)
    }

    /**
     * Returns false after drawing the panel's current bitmap on the canvas and hiding the panel,
     * which lets onApplyClick go on to apply; returns true when no usable bitmap exists, so
     * onApplyClick stops.
     */
    private fun applySelectedResult(): Boolean {
        val result = featureResult
        if (result != null) {
            val bitmap = result.getCurrentBitmap()
            if (bitmap != null && !bitmap.isRecycled) {
                showResultBitmap(bitmap)
                resetAndDiscardResult()
                return false
            }
        }
        return true
    }

    private fun openFullPreview() {
        val canvas = canvasView ?: return
        // Opens only when the canvas is showing a result, so resultBitmap is expected to be
        // non-null below.
        if (!canvas.isShowingResult()) return
        val rect = Rect()
        canvas.getGlobalVisibleRect(rect)
        showFullPreview(canvas.resultBitmap!!, rect)
    }

    private fun showFullPreview(bitmap: Bitmap, rect: Rect) {
        // Shifts the on-screen rect down by twice the status bar height before fitting the bitmap
        // into it.
        rect.top += BarUtils.getStatusBarHeight() * 2
        rect.bottom += BarUtils.getStatusBarHeight() * 2
        val viewRatio = rect.width() * 1f / rect.height()
        val bitmapRatio = bitmap.width * 1f / bitmap.height
        // fit the bitmap inside the visible rect
        if (viewRatio < bitmapRatio) {
            val height = (rect.width() / bitmapRatio).toInt()
            val offset = (rect.height() - height) / 2
            rect.top += offset
            rect.bottom -= offset
        } else {
            val width = (rect.height() * bitmapRatio).toInt()
            val offset = (rect.width() - width) / 2
            rect.left += offset
            rect.right -= offset
        }
        val dir = Utils.getDir(getContext(), "ai_background_preview")
        // The preview folder is emptied each time, so it holds only the latest temporary JPEG; if
        // saving fails, no preview opens.
        dir.listFiles()?.forEach { it.delete() }
        val path = dir.absolutePath + "/temp_" + System.currentTimeMillis() + ".jpg"
        if (!ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            return
        }
        try {
            // PreViewInfo is built and configured through reflection, with a max scale of 3 and a
            // double-tap scale of 2; any failure there is logged and no preview opens.
            val info = PreViewInfo::class.java.getConstructor(String::class.java)
                .newInstance(Uri.fromFile(File(path)).toString())
            PreViewInfo::class.java.getMethod("setBounds", Rect::class.java).invoke(info, rect)
            PreViewInfo::class.java.getMethod("setMaxScale", Float::class.javaPrimitiveType).invoke(info, 3f)
            PreViewInfo::class.java.getMethod("setDoubleTapScale", Float::class.javaPrimitiveType).invoke(info, 2f)
            val list = listOf(info as Parcelable)
            val intent = Intent(activity, GPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("imagePaths", ArrayList(list))
            intent.putExtra("isShow", false)
            intent.putExtra("isSingleFling", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        } catch (e: Exception) {
            Log.e(TAG, "toFullPreviewImage: ", e)
        }
    }

    private fun openCreditsPage(location: String = getFeatureKey()) {
        // The credits screen is opened by class name, with the location defaulting to the feature
        // key for analytics.
        val name = ComponentName(getContext(), "com.caldebex.fotor.aigc.view.CreditsActivity")
        val intent = Intent()
        intent.component = name
        intent.putExtra("extra_drawer", false)
        intent.putExtra("extra_location", location)
        getContext().startActivity(intent)
    }

    private fun openSubscribePage(location: String = "ai_background") {
        FOSubscribeHelper.goAiSubscribeActivity(mContext, location)
    }

    fun onCreditsClick() {
        // VIP users go to the credits page and others to the subscription page with a fixed
        // location value.
        reportAction("click", "my_credits")
        if (SubscribeManager.getInstance().isVip()) {
            openCreditsPage()
        } else {
            openSubscribePage(iGxWq.zGiQVGUgrKP)
        }
    }

    private fun postPanelGuide() {
        canvasView?.post { showPanelGuide() }
    }

    fun showPanelGuide() {
        // The panel guide points first at the background list and then at the generate button.
        val views = ArrayList<List<View>>()
        views.add(listOf(layoutBinding.recyclerResource))
        views.add(listOf<View>(layoutBinding.layoutGenerate.generateBtn))
        TipsGuideController.getInstance().showTipsList("ai_background", views, host)
    }

    private fun showResultGuide() {
        canvasView?.post { startResultGuide() }
    }

    fun startResultGuide() {
        // The result guide adds the help button, the tips anchor when present and the apply button
        // after the panel steps.
        val views = ArrayList<List<View>>()
        views.add(listOf(layoutBinding.recyclerResource))
        views.add(listOf<View>(layoutBinding.layoutGenerate.generateBtn))
        views.add(listOf(getHelpView()))
        tipsAnchorView?.let { anchor ->
            views.add(listOf(anchor))
        }
        views.add(listOf(navigationBar.applyButton))
        TipsGuideController.getInstance().showTipsList("ai_background", views, host)
    }

    fun showTipsIfNeeded() {
        // The tip is shown at most once per calendar day, based on the saved time of its last
        // showing.
        if (TimeUtils.isToday(SPUtils.getInstance().getLong("ai_background_best_target_location_tips_show_time"))) return
        tipsAnchorView?.visibility = View.VISIBLE
        canvasView?.postDelayed({ showBestTargetTips() }, 200L)
    }

    fun showBestTargetTips() {
        // The time is saved before showing, and the guide view goes in at index 1 of the image
        // view's parent, filling it; any touch removes it through dismissTips.
        SPUtils.getInstance().put("ai_background_best_target_location_tips_show_time", System.currentTimeMillis())
        val guideView = NoInterceptTipsGuideView(getContext())
        guideView.setOnClickListener(null)
        val container = host.context.imageView.parent as ViewGroup
        container.addView(guideView, 1, FrameLayout.LayoutParams(-1, -1))
        guideView.setOnTouchedListener { dismissTips(guideView, container) }
        val anchors: MutableList<List<View>> = ArrayList()
        tipsAnchorView?.let { v ->
            anchors.add(listOf(v))
        }
        guideView.showTipById(53, anchors, null)
    }

    fun dismissTips(tipsView: NoInterceptTipsGuideView, container: ViewGroup) {
        tipsView.visibility = View.GONE
        tipsAnchorView?.visibility = View.GONE
        container.removeView(tipsView)
    }

    private fun initObserver() {
        splashLoader.m().observe(this) { resp: CreditInfoResp? ->
            lifecycleScope.launchWhenResumed {
                val credits = resp?.subScore ?: 0
                // The animation plays only when the previous count was known and lower. For
                // example, 3 then 5 plays it, while -1 then 5, on the first update, does not.
                if (selectedIndex in 0 until credits) {
                    creditCountIcon?.visibility = View.INVISIBLE
                    creditCountLottie?.visibility = View.VISIBLE
                    creditCountLottie?.playAnimation()
                }
                selectedIndex = credits
                creditsCountText?.setText(credits.toString())
                updateGenerateButton(false)
            }
        }
        viewModel.loadingState.observe(this) { loading ->
            if (loading) {
                // The full-screen loading view appears only for a single image; a batch shows its
                // progress in the result panel.
                if (getGenerateCount() <= 1) {
                    loadingView?.visibility = View.VISIBLE
                }
                updateLoadingView()
                startLoadingTimer()
                loadingTip = (mContext.getString(R.string.ai_background_loading_tips1))
            } else {
                handleLoadResult(false)
                handleLoadResult(false)
            }
        }
        viewModel.submitResults.observe(this) { list ->
            if (list == null) {
                handleLoadResult(false)
                return@observe
            }
            handleLoadResult(false)
            uploadSourceImage()
            onUploadStarted()
            viewModel.startLoop()
            if (getGenerateCount() > 1) {
                showBatchResults(list)
            }
        }
        // The view model posts the id of the task it queries when one more is generated: the
        // panel moves its selection to that task.
        viewModel.messageData.observe(this) { taskId ->
            val result = featureResult
            if (result != null && result.isShowing() && taskId != null) {
                result.selectTask(taskId)
            }
        }
        // Lists with more than one task update the batch panel. A single task is downloaded on
        // success; a content violation shows the failure dialog without retry, a failure shows the
        // generic dialog, and any other state keeps the poll loading shown.
        viewModel.loopResults.observe(this) { list ->
            if (list.size > 1) {
                updateBatchResults(list)
                return@observe
            }
            handleLoadResult(false)
            val detail = list.getOrNull(0) ?: return@observe
            if (detail.isSuccess()) {
                startLoadingTimer()
                loadResultImage(detail)
                // The result is made: the loading bar's last band while its picture downloads.
                onDownloadFinished()
                generateCount += 1
            } else if (detail.whetherViolations) {
                onGenerateResultFailed(NetworkErrorException(), false, true)
                handleLoadResult(false)
            } else if (detail.isFailure()) {
                onGenerateResultFailed(NetworkErrorException(), false)
                handleLoadResult(false)
            } else {
                onCustomLoading()
            }
        }
        // While the result panel is open it handles query errors itself; otherwise clearOnFailure
        // is true, so a retry polls the same task again.
        viewModel.queryError.observe(this) { error ->
            val result = featureResult
            if (result != null && result.isShowing()) {
                featureResult?.handleError(error, true)
                return@observe
            }
            handleLoadResult(false)
            onGenerateResultFailed(error, true)
        }
        // Submit errors pass clearOnFailure false, so a retry sends a new request through
        // generate.
        viewModel.submitError.observe(this) { error ->
            val result = featureResult
            if (result != null && result.isShowing()) {
                featureResult?.handleError(error, false)
                return@observe
            }
            handleLoadResult(false)
            onGenerateResultFailed(error, false)
        }
    }

    private fun uploadSourceImage() {
        // Reloads the credits the task spent; no failure sink is kept here.
        splashLoader.B(null, "imageToBackGround")
    }

    /**
     * Returns true only when a request was sent. The checks run in order: a background must be
     * selected, credits must cover the request, and the cropped canvas must differ from its
     * unchanged state.
     */
    fun generate(isUnlock: Boolean = false, index: Int = -1, showProgress: Boolean = true): Boolean {
        if (selectedInfo == null) {
            ToastUtils.showShort(R.string.ai_background_toast_empty_style)
            return false
        }
        // An index of 0 or more unlocks one result and needs 1 credit; VIP users short of credits
        // get the purchase dialog, and others the subscription page.
        if (index >= 0) {
            if (getCreditsCount() < 1) {
                if (SubscribeManager.getInstance().isVip()) {
                    showCreditsNotEnough()
                } else {
                    openSubscribePage()
                }
                return false
            }
        } else {
            // Example: a count of 4 with 3 credits sends a VIP user to the credits page and any
            // other user to the subscription page, and nothing is submitted.
            if (getCreditsCount() < getGenerateCount()) {
                if (SubscribeManager.getInstance().isVip()) {
                    openCreditsPage()
                    return false
                }
                openSubscribePage()
                return false
            }
            reportAction("click", if (hasResult) "generate_again" else "generate")
        }
        // The crop is taken before the identical check, so a canvas the user has not changed is
        // refused with a toast.
        val targetBitmap = canvasView?.cropResultBitmap()
        if (canvasView?.isBitmapIdentical() == true) {
            ToastUtils.showShort(R.string.ai_background_toast_empty)
            return false
        }
        val count = if (index >= 0) 1 else getGenerateCount()
        val canvas = canvasView ?: return false
        val packStr = selectedInfo?.packStr ?: ""
        val uniqueId = selectedInfo?.uniqueId ?: ""
        viewModel.submit(
            targetBitmap,
            canvas.getPersonRectF(),
            canvas.canvasRectF,
            canvas.ratio,
            packStr,
            uniqueId,
            count,
            false,
            isUnlock,
            index,
            showProgress
        )
        return true
    }

    /**
     * Runs after a reset is confirmed; it calls the base selection directly, skipping this class's
     * override and its position check, then clears cached results and sets the canvas ratio and
     * gravity for the new background.
     */
    fun onAiBackgroundSelected(data: BaseArtInfo) {
        if (super.onResourceSelected(data)) {
            for (group in groupAdapter.data) {
                val backgrounds = group.backgrounds ?: continue
                for (item in backgrounds) {
                    item.isSelected = item.uniqueId == data.uniqueId
                }
            }
            artAdapter.notifyDataSetChanged()
        }
        clearViewModel()
        hasResult = false
        updateGenerateButton()
        canvasView?.let { canvas ->
            canvas.gravityBottom = artAdapter.getSelectedItem()!!.isBottom()
        }
        applyRatio(if (getRatioForInfo(data as AiBackgroundPackInfo.AiBackgroundInfo) == 0.75f) "3:4" else "1:1")
        canvasView?.resetParams(true)
    }

    /**
     * Shows the tapped group's backgrounds and remembers it for the current mode; the first tap
     * after updateSelectedGroup also selects the requested style.
     */
    fun onGroupItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter1 = adapter as AiBackgroundGroupAdapter
        artAdapter.setNewData(adapter1.data[position].backgrounds)
        currentGroup = adapter1.data[position]
        layoutBinding.rvGroups.scrollToMid(layoutBinding.rvGroups, position)
        if (pendingSelection) {
            pendingSelection = false
            scrollToSelectedItem()
        }
        updateSelectedGroup2()
        updateCollectedEmptyView()
        markGroupNewRead(currentGroup)
    }

    private fun updateSelectedGroup2() {
        if (isPortraitMode()) {
            portraitSelectedGroup = currentGroup
        } else {
            productSelectedGroup = currentGroup
        }
    }

    fun onArtItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as BaseArtInfo
        selectItemAndScroll(data, position)
    }

    fun onPersonIconClick(view: View) {
        // With results present, the reset dialog (key 1) must be confirmed first, and the results
        // are then cleared before the button hides and the panel runs its proportion action.
        if (!viewModel.submitResults.value.isNullOrEmpty()) {
            showResetDialog(true, Runnable {
                clearViewModel()
                view.visibility = View.GONE
                getArtPanelView()?.post { getArtPanelView()?.performProportion() }
            })
            reportAction("click", "custom_cutout_result")
        } else {
            view.visibility = View.GONE
            getArtPanelView()?.post { getArtPanelView()?.performProportion() }
            reportAction("click", "custom_cutout")
        }
    }

    fun onCollectClick(view: View) {
        // Taps closer together than 200 ms are ignored. The selected background must have a
        // uniqueId, because the !! below throws without one.
        if (FastClickUtils.isFastClick(200)) return
        if (selectedInfo == null) return
        reportAction("click", "favorite")
        val uniqueId = selectedInfo!!.uniqueId!!
        if (AiBackgroundFavorites.contains(uniqueId)) {
            AiBackgroundFavorites.remove(uniqueId)
            IconToast.showIconToast(
                activity,
                R.drawable.fotor_effect_fav_icon_default,
                getString(R.string.favorite_cancel_success_str)
            )
        } else {
            AiBackgroundFavorites.add(uniqueId)
            IconToast.showIconToast(
                activity,
                R.drawable.fotor_effect_fav_icon_selected,
                getString(R.string.favorite_success_str)
            )
        }
        val isFavorite = AiBackgroundFavorites.contains(uniqueId)
        val collectedGroup = getCurrentCollectedGroup() ?: return
        val allGroups = findGroupContainingSelection()
        if (allGroups != null) {
            // Updates the flag on every copy in the selection's mode, puts a new favourite at the
            // front of that mode's favourites group and removes an old one; the any check keeps
            // the group free of duplicates.
            for (group in allGroups) {
                val backgrounds = group.backgrounds ?: continue
                val matched = backgrounds.filter { it.uniqueId == uniqueId }
                for (item in matched) {
                    item.isCollected = isFavorite
                    val found = collectedGroup.backgrounds.any { it.uniqueId == item.uniqueId }
                    if (item.isCollected && !found) {
                        collectedGroup.backgrounds.add(0, item)
                    } else if (!isFavorite && found) {
                        collectedGroup.backgrounds.removeIf { it.uniqueId == item.uniqueId }
                    }
                }
            }
        }
        artAdapter.notifyDataSetChanged()
        updateCollectIcon()
        updateCollectedEmptyView()
    }

    private fun updateCollectIcon() {
        val selectedInfo = selectedInfo
        if (selectedInfo is AiBackgroundPackInfo.AiBackgroundInfo) {
            collectIcon?.isSelected = selectedInfo.isCollected
        }
    }

    private fun bindListeners() {
        canvasView?.callback = object : AiBackgroundCanvasView.Callback2 {
            // After a drag the canvas counts as valid for apply, and any submitted results are
            // cleared because they no longer match the layout.
            override fun onTouchFinished() {
                isValid = true
                tipsAnchorView?.visibility = View.GONE
                if (!viewModel.submitResults.value.isNullOrEmpty()) {
                    clearViewModel()
                }
            }

            override fun onDragStart() {
                tipsAnchorView?.visibility = View.GONE
            }

            override fun onTouchUp() {
            }

            override fun onResultReleased() {
            }
        }
        // The tips wait for the canvas to be laid out.
        canvasView?.post { showTipsIfNeeded() }
        personButton?.setOnClickListener { v -> onPersonIconClick(v) }
        artAdapter.setOnItemClickListener { adapter, view, position -> onArtItemClick(adapter, view, position) }
        creditsLayout?.setOnClickListener { onCreditsClick() }
        ratioLayout?.setOnClickListener {
            showRatioPopup()
            reportAction("click", if (hasResult) "ratio_result" else "ratio")
        }
        popBinding.llRatio1.setOnClickListener { onRatioSelected(popBinding.tvRatio1) }
        popBinding.llRatio2.setOnClickListener { onRatioSelected(popBinding.tvRatio2) }
        popBinding.llRatio3.setOnClickListener { onRatioSelected(popBinding.tvRatio3) }
        layoutBinding.layoutGenerate.generateBtn.setOnClickListener {
            // Taps within 100 ms of the last are ignored, so a double tap does not submit twice.
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            generate()
        }
        layoutBinding.layoutGenerate.ivGenerateNumReduce.setOnClickListener {
            // Both buttons rewrite the count text within 1 to 6 and then refresh which buttons are
            // enabled.
            layoutBinding.layoutGenerate.tvGenerateNum.text = Math.max(getGenerateCount() - 1, 1).toString()
            updateCountButtons()
        }
        layoutBinding.layoutGenerate.ivGenerateNumAdd.setOnClickListener {
            layoutBinding.layoutGenerate.tvGenerateNum.text = Math.min(getGenerateCount() + 1, 6).toString()
            updateCountButtons()
        }
        layoutBinding.viewMode.setOnModelChangedListener(modeChangeListener)
    }

    fun reportAction(actionType: String, buttonPosition: String? = null) {
        // The resource id and ratio are sent only for generate, generate_again and unlock. For
        // example, uniqueId "x" with "3:4" gives "ai_bg_x" and "3_4", while other actions send
        // empty strings.
        val isGenerate = buttonPosition == "generate" || buttonPosition == "generate_again" || buttonPosition == "unlock"
        val resourceId = if (isGenerate) {
            selectedInfo?.uniqueId?.takeIf { it.isNotEmpty() }?.let { "ai_bg_$it" } ?: ""
        } else {
            ""
        }
        val ratio = if (isGenerate) currentRatio.replace(":", "_") else ""
        val map = mutableMapOf<String, Any>(
            "action_type" to actionType,
            "button_position" to (buttonPosition ?: ""),
            "resource_id" to resourceId,
            "ratio" to ratio
        )
        // Only cancel, apply and cancel_result events carry the generation count.
        when (actionType) {
            "cancel", "apply", "cancel_result" -> map["number_of_generations"] = generateCount
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$cutout_project_page_ai_bg", map)
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_ai_background)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.AI_BACKGROUND
    }

    fun isCompareEnabled(): Boolean {
        return false
    }

    fun getAnalyticsName(): String {
        return getFeatureKey()
    }

    override fun getHelpView(): View {
        return mNavigationBar.helpButton
    }

    override fun onApply() {
        // Nothing is applied unless isValid is set; the result bitmap goes out together with the
        // selected background's id.
        if (isValid) {
            val resultBitmap = canvasView?.resultBitmap
            val params = AiBackgroundParams()
            params.bitmap = resultBitmap
            params.temp = selectedInfo?.uniqueId
            callback?.onFeatureApply(this, resultBitmap, params)
        }
    }

    fun onManualCutoutFinished(applied: Boolean) {
        val painter = personPainter
        // When the painter is unchanged and the canvas shows no result, only the result state and
        // buttons are reset; otherwise the painter is committed and, when applied, the person rect
        // is refitted to the mask.
        if ((painter == null || !painter.isModified()) && applied) {
            val canvas = canvasView
            if (canvas == null || !canvas.isShowingResult()) {
                hasResult = false
                mNavigationBar.setCancelEnable(true)
                updateGenerateButton()
                return
            }
        }
        personPainter?.commit()
        if (applied) {
            val rect = StickerCropUtils.getContentBounds(personPainter?.createMaskBitmap(true, true))
            // getContentBounds must return a rect here, because the !! throws on null.
            canvasView?.let { canvas ->
                canvas.setPersonRectF(rect!!)
            }
        }
        canvasView?.invalidate()
        hasResult = false
        mNavigationBar.setCancelEnable(true)
        updateGenerateButton()
    }

    /** The task waits in the server's queue (the poll stage). */
    override fun onCustomLoading() {
        super.onCustomLoading()
        // The double negation leaves resultReceived as it is, so the tip is replaced only after a
        // result was received.
        if (!!resultReceived) {
            loadingTip = (mContext.getString(R.string.ai_background_loading_tips1))
        }
    }

    fun getHelpKey(): String {
        return getFeatureKey()
    }

    fun isHelpEnabled(): Boolean {
        return false
    }

    fun updateLoadingView() {
        // Before any result the loading view is opaque. Afterwards it turns translucent, and for a
        // batch the progress bar and tips are hidden and the animation moves back up.
        if (!resultReceived) {
            loadingView?.findViewById<View>(R.id.loadingProgressBar)?.visibility = View.VISIBLE
            loadingView?.setBackgroundResource(R.color.fotor_editor_main_bg)
            loadingView?.findViewById<View>(R.id.lottieAnima)?.translationY = dp(10)
        } else {
            loadingView?.setBackgroundResource(R.color.fotor_60_transparent)
            if (getGenerateCount() <= 1) {
                loadingView?.findViewById<View>(R.id.loadingProgressBar)?.visibility = View.VISIBLE
                loadingView?.findViewById<View>(R.id.tv_loading_tips)?.visibility = View.VISIBLE
                loadingView?.findViewById<View>(R.id.lottieAnima)?.translationY = dp(10)
            } else {
                loadingView?.findViewById<View>(R.id.loadingProgressBar)?.visibility = View.GONE
                loadingView?.findViewById<View>(R.id.tv_loading_tips)?.visibility = View.GONE
                loadingView?.findViewById<View>(R.id.lottieAnima)?.translationY = dp(0)
            }
        }
        disableNavigationButtons()
    }

    override fun onPhotoLoaded(bitmap: Bitmap?, path: String?) {
        themeName = getFeatureKey()
        super.onPhotoLoaded(bitmap, path)
    }

    override fun onExit() {
        // Cancels downloads, clears the view model store and then recycles the panel's bitmaps;
        // onRelease does the first two but leaves the panel's results in place.
        super.onExit()
        coroutineScope.cancel()
        viewModelStore.clear()
        releaseResult()
    }

    override fun onRelease() {
        super.onRelease()
        coroutineScope.cancel()
        viewModelStore.clear()
    }

    override fun onUploadStarted() {
        super.onUploadStarted()
        if (!!resultReceived) {
            loadingTip = (mContext.getString(R.string.ai_background_loading_tips1))
        }
    }

    override fun onOpened() {
        super.onOpened()
        canvasView?.post { restoreCanvasState() }
    }

    override fun handleLoadResult(p0: Boolean) {
        // Ends loading and restores the navigation buttons, with apply following hasResult.
        super.handleLoadResult(p0)
        mNavigationBar?.setApplyBtnEnable(hasResult)
        mNavigationBar?.setCancelEnable(true)
        mNavigationBar?.setHelpBtnEnable(true)
    }

    override fun trackClickAction(position: String) {
        val map: MutableMap<String, Any> = HashMap()
        fillAnalyticsMap(map)
        map["button_position"] = position
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$cutout_project_page_features", map)
    }

    fun onCutoutViewReady() {
        // A mask waiting in BitmapRefHolder means the cutout is already known, so loading ends
        // here.
        if (BitmapRefHolder.INSTANCE.bitmapRef?.get() != null) {
            handleLoadResult(false)
        }
    }

    override fun getCutoutItems(): MutableList<AiBackgroundPackInfo.AiBackgroundGroupInfo> {
        // Fills both modes' group lists as a side effect and returns an empty list, so the base
        // class adds no items itself; when resources are not loaded yet, the lists stay as they
        // were.
        val aiBackgrounds = EditResourceLoaderHelper.getInstance().aiBackgrounds ?: return ArrayList(0)
        parseBackgroundGroups(aiBackgrounds.figureList, portraitGroups, portraitCollectedGroup)
        parseBackgroundGroups(aiBackgrounds.productList, productGroups, productCollectedGroup)
        return ArrayList(0)
    }

    override fun onResetClick() {
        super.onResetClick()
        personPainter?.reset()
        hasResult = false
        // After a reset the generate label returns to its first state, and apply stays enabled.
        updateGenerateButton()
        mNavigationBar?.setApplyBtnEnable(true)
    }

    override fun onResultApplied(result: ArtLayer) {
        super.onResultApplied(result)
        val painter = personPainter
        if (painter != null) {
            // The painter's mask becomes the canvas subject, its content bounds become the person
            // rect, and loading ends 300 ms later.
            val bitmap = painter.createMaskBitmap(true, true)
            val rect = StickerCropUtils.getContentBounds(bitmap)
            canvasView?.setTargetBitmap(bitmap)
            canvasView?.let { canvas ->
                canvas.setPersonRectF(rect!!)
            }
            canvasView?.resetParams(true)
        }
        isValid = true
        navigationBar.setApplyBtnEnable(isValid)
        canvasView?.postDelayed({ handleLoadResult(false) }, 300L)
    }

    override fun onBackPressed(): Boolean {
        // Back first cancels a running generation, and it is swallowed while cancel is disabled;
        // only then is the cancel event reported and the base handles back.
        if (onInterceptBack()) {
            return true
        }
        if (!mNavigationBar.isCancelEnabled()) {
            return true
        }
        reportAction(if (hasResult) "cancel_result" else "cancel")
        return super.onBackPressed()
    }

    override fun showDoubleExposureGuide() {
        postPanelGuide()
    }

    override fun loadResources(force: Boolean) {
        getCutoutItems()
        getArtPanelView()?.setResourceAdapter(artAdapter)
        // The base handed groupAdapter to the panel first, which took its taps: a group tap opens the group again.
        groupAdapter.setOnItemClickListener(itemClickListener)
        refreshPanelData()
    }

    override fun getResourceAdapter(): ArtResourceAdapter<AiBackgroundPackInfo.AiBackgroundGroupInfo> {
        return groupAdapter
    }

    override fun onResourcesLoaded(isSuccess: Boolean?, list: List<AiBackgroundPackInfo.AiBackgroundGroupInfo>?) {
        super.onResourcesLoaded(isSuccess, list)
    }

    fun onInterceptBack(): Boolean {
        // Intercepts back when a submit was cancelled or loading is still shown, stops polling and
        // ends loading; otherwise back falls through.
        val cancelled = viewModel.cancelSubmit()
        if (viewModel.loadingState.value != true && !cancelled) {
            return false
        }
        viewModel.stopLoop()
        handleLoadResult(false)
        handleLoadResult(false)
        return true
    }

    override fun onCancelClick() {
        // While the result panel is open, cancel only hides the panel and keeps its results.
        val result = featureResult
        if (result != null && result.isShowing()) {
            discardResult()
            return
        }
        super.onCancelClick()
        reportAction(if (hasResult) "cancel_result" else "cancel")
    }

    override fun onSubscribeStateChanged() {
        // Refreshes the generate labels for the new VIP state and calls uploadSourceImage on
        // splashLoader again.
        super.onSubscribeStateChanged()
        updateGenerateButton(false)
        val result = featureResult
        if (result != null && result.isShowing()) {
            featureResult?.refreshGenerateButtonState()
        }
        uploadSourceImage()
    }

    override fun onResourceSelected(expandData: BaseArtInfo): Boolean {
        // A new selection stops the running generation and its polling.
        viewModel.cancelSubmit()
        viewModel.stopLoop()
        val current = selectedInfo as? AiBackgroundPackInfo.AiBackgroundInfo
        // Picking the current background again does nothing more.
        if (expandData == current) {
            return true
        }
        val info = expandData as AiBackgroundPackInfo.AiBackgroundInfo
        // A cached result at another position needs the reset dialog (key 2) before switching; the
        // selection then goes through onAiBackgroundSelected.
        if (isUsedAtPosition(info)) {
            showResetDialogWithKey(2, Runnable { onAiBackgroundSelected(expandData) })
            updateCollectIcon()
            return true
        }
        if (info.showNew()) {
            markBackgroundRead(expandData.uniqueId)
        }
        // Example: the canvas is at 1 and the new background isBottom (0.75), so results are
        // cleared, currentRatio is blanked so applyRatio cannot return early, and "3:4" is
        // applied. With the same ratio but another position, only gravity and ratio are updated.
        if (canvasView?.ratio != getRatioForInfo(info)) {
            clearViewModel()
            hasResult = false
            updateGenerateButton()
            canvasView?.gravityBottom = info.isBottom()
            val ratio = if (getRatioForInfo(info) == 0.75f) "3:4" else "1:1"
            currentRatio = ""
            applyRatio(ratio)
        } else if (current != null && current.position != info.position) {
            canvasView?.gravityBottom = info.isBottom()
            canvasView?.setRatio(getRatioForInfo(info), true)
        }
        selectedInfo?.isSelected = false
        selectedInfo = expandData
        applyFeatureState()
        for (group in groupAdapter.data) {
            val backgrounds = group.backgrounds ?: continue
            for (item in backgrounds) {
                item.isSelected = item.uniqueId == expandData.uniqueId
            }
        }
        artAdapter.notifyDataSetChanged()
        // A result cached for this background is shown again at once; otherwise the canvas drops
        // its result and the labels reset.
        if (artAdapter.getSelectedItem()?.uniqueId?.let { viewModel.getCachedBitmap(it) } != null) {
            val bitmap = artAdapter.getSelectedItem()?.uniqueId?.let { viewModel.getCachedBitmap(it) }
            showResultBitmap(bitmap!!)
        } else {
            canvasView?.hideResult()
            hasResult = false
            updateGenerateButton()
        }
        updateCollectIcon()
        return true
    }

    override fun onApplyClick() {
        val result = featureResult
        // With the panel open, apply first moves the chosen image to the canvas; it stops there
        // when the panel has no usable bitmap.
        if (result != null && result.isShowing() && applySelectedResult()) {
            return
        }
        isValid = hasResult && canvasView?.resultBitmap != null
        reportAction("apply")
        super.onApplyClick()
    }

    override fun startPersonCutout() {
        // A mask handed over in BitmapRefHolder is used once and cleared, skipping a new person
        // cutout; without a usable one the base cutout runs.
        val bitmap = BitmapRefHolder.INSTANCE.bitmapRef?.get()
        BitmapRefHolder.INSTANCE.bitmapRef?.clear()
        if (bitmap != null && !bitmap.isRecycled) {
            personPainter?.setPreView(mSourceBitmap)
            lifecycleScope.launch {
                // The short delay lets the preview set above draw before the result layer is
                // built.
                delay(50L)
                val result = ArtLayer(true)
                result.sourceBitmap = mSourceBitmap
                result.maskBitmap = bitmap
                result.progress = 100
                result.ratio = 1f
                if (onCustomResult(result)) {
                    return@launch
                }
                handleCutPersonFinished(result, true)
            }
            return
        }
        super.startPersonCutout()
    }

    override fun getFeatureKey(): String {
        return featureName
    }

    override fun createContentView(): View {
        // Inflates the canvas layout and keeps references to the canvas, favourite, credit, ratio
        // and tip views that other methods update.
        val view = LayoutInflater.from(mContext).inflate(R.layout.art_ai_background_canvas, canvasLayout, false)
        val canvas = view.findViewById<AiBackgroundCanvasView>(R.id.art_ai_background_canvas_view)
        canvasView = canvas
        val collect = view.findViewById<ImageView>(R.id.ivBackgroundCollect)
        collectIcon = collect
        collect!!.setOnClickListener(onClickCollectListener)
        tipsAnchorView = view.findViewById(R.id.tips_anchor_point)
        unlockTipsLayout = view.findViewById(R.id.layoutUnlockTips)
        resultTipsView = view.findViewById(R.id.tvResultTips)
        creditsLayout = view.findViewById(R.id.ll_credits)
        creditCountLottie = view.findViewById(R.id.credit_count_lottie)
        creditCountIcon = view.findViewById(R.id.credit_count_icon)
        creditsCountText = view.findViewById(R.id.redits_count)
        creditsAddIcon = view.findViewById(R.id.cretisAdd)
        ratioLayout = view.findViewById(R.id.ll_ratio)
        ratioIcon = view.findViewById(R.id.iv_ratio)
        ratioText = view.findViewById(R.id.tv_ratio)
        ratioArrow = view.findViewById(R.id.iv_ratio_arrow)
        return view
    }

    override fun onCustomResult(result: ArtLayer): Boolean {
        // Face detection on the mask chooses the starting mode before the cutout finishes;
        // returning true tells the caller the result has been handled.
        viewModel.detectFace(result.maskBitmap) { isPortrait: Boolean ->
            initModeSelection(isPortrait)
            handleCutPersonFinished(result, true)
        }
        return true
    }

    override fun addDeleteGuide(views: MutableList<List<View>>) {}

    override fun onCreateViews() {
        super.onCreateViews()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_background)
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_background)
        personButton?.setImageResource(R.drawable.art_person_icon2)
        // The view model and splashLoader must exist before initObserver and uploadSourceImage,
        // and both bindings before initPanelViews and bindListeners.
        viewModel = ViewModelProvider(this).get(AiBackgroundViewModel::class.java)
        val application = (mContext as FragmentActivity).application
        splashLoader = (application as xa2).j()
        val inflater = LayoutInflater.from(mContext)
        layoutBinding = LayoutAiBackgroundCategaryPanelBinding.inflate(inflater)
        popBinding = PopAiBackgroundRatioBinding.inflate(inflater)
        val group = getContentView() as ViewGroup
        // The result panel is inserted at the loading view's index, filling the content between a
        // 60 dp top margin and the footer height.
        val indexOfChild = group.indexOfChild(loadingView)
        val params = FrameLayout.LayoutParams(0, 0)
        params.width = -1
        params.height = -1
        params.bottomMargin = getFooterHeight()
        params.topMargin = dp(60).toInt()
        val activity = mContext as Activity
        val result = AiFeatureResult(activity, resultCallback)
        featureResult = result
        result.initLayout(group, indexOfChild, params)
        initObserver()
        uploadSourceImage()
        initPanelViews()
        bindListeners()
        // The feature's own panel (modes, groups, backgrounds, generate) goes into the art panel, 300 dp high.
        layoutBinding.root.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(300f).toInt())
        getArtPanelView()?.addPanelView(layoutBinding.root, -1)
    }

    override fun trackAction(actionType: String) {}

    override fun fillAnalyticsMap(map: MutableMap<String, Any>) {
        // The theme is added only when it is set; onPhotoLoaded sets it to the feature key.
        val theme = themeName
        if (theme != null) {
            map["theme"] = theme
        }
    }

    companion object {
        private const val TAG = "AiBackgroundFeature"
    }
}
