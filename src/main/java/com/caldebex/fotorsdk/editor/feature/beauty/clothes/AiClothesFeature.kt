/*
 * Runs an editor tool that restyles the clothes in the source photo from a chosen preset, paying
 * for each generated image with credits. The footer lists categories and their presets and holds
 * an image count of 1 to 6, while a shared view model loads the presets, submits tasks and reports
 * loading, errors, tasks and history through live data that this class observes. A single-image
 * request ends in the main preview with simulated progress. A multi-image request fills the
 * AiFeatureResult panel, from which a picked result can be applied. The footer count text is the
 * only store of the image count, the selected preset and its cached result bitmap live in the view
 * model, and createFooterView must run before initViews, because initCreditsWidget wires the
 * footer buttons.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.pay.manger.Xa.qbrbt
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.AiClothesCategory
import com.caldebex.fotorsdk.api.pojo.AiClothesPreset
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.dialog.FeatureGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutCreditsWidgetBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutFeatureAiClothesFooterBinding
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
import com.caldebex.fotorsdk.editor.feature.common.AiFeatureResult
import com.caldebex.fotorsdk.editor.feature.common.BusinessFailedBody
import com.caldebex.fotorsdk.editor.feature.common.SimpleGroupAdapter
import com.caldebex.fotorsdk.editor.feature.common.SimpleStyleAdapter
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.Analytics
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.MmkvStore
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Random
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the touch listener so a long press on the preview shows the source photo and
 * releasing the press restores the last shown result.
 */
class AiClothesFeature(
    editorContext: EditorHost
) : BaseAiCreateFeature<AiClothesViewModel>(editorContext), AutoFitImageView.TouchEventListener {

    companion object {
        private const val TAG = "AiClothesFeature"
    }

    /**
     * Serves as the key for the credit loader, the subscribe source, the analytics feature name
     * and the default location for the subscribe and credits pages.
     */
    private val featureName: String = "beauty_clothes_ai"

    /**
     * Inflated in createFooterView; the footer count text inside it is read by getGenerateCount
     * every time a count is needed.
     */
    private lateinit var footerBinding: LayoutFeatureAiClothesFooterBinding
    /**
     * Inflated and added to the root in initCreditsWidget; the credit observer writes the balance
     * into it, so it must exist before initObservers runs.
     */
    private lateinit var creditsWidgetBinding: LayoutCreditsWidgetBinding

    private var featureGuideDialog: FeatureGuideDialog? = null
    /**
     * Created in initCreditsWidget and null before that, which is why every use goes through a
     * safe call.
     */
    private var featureResult: AiFeatureResult? = null
    /**
     * Set in initViews and cleared on exit or cancel; the category observer drops any data that
     * arrives while it is false.
     */
    private var isEntered = false
    /**
     * Runs the simulated 0 to 95 percent progress loop; it is cancelled together with
     * imageLoadingJob by cancelSubmitJobs.
     */
    private var submitJob: Job? = null
    private var imageLoadingJob: Job? = null
    /**
     * Holds the result-image download; it is cancelled separately by cancelPreviewJob, so hiding
     * the loading overlay does not stop a download.
     */
    private var previewLoadingJob: Job? = null

    private val categoryAdapter = SimpleGroupAdapter<AiClothesCategory>()
    private val presetAdapter = SimpleStyleAdapter<AiClothesPreset>()
    private var previousCredits = -1

    private val categoryClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onCategorySelected(adapter, view, position)
    }
    private val presetClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onPresetSelected(adapter, view, position)
    }

    /**
     * Connects the multi-image result panel back to this feature: the panel reads the credits, the
     * count and the source bitmap from it and sends generate, unlock and visibility events through
     * it.
     */
    private val resultCallback = object : AiFeatureResult.ResultCallback2 {
        // The credits the user holds against the number of images asked for.
        override val usedCount: Int
            get() = getSubscribeScore()

        override val totalCount: Int
            get() = getGenerateCount()

        override val originalBitmap: Bitmap
            get() = mSourceBitmap

        /** A locked slot asks for its unlock; it stays locked when the request could not be sent. */
        override fun isItemLocked(position: Int): Boolean {
            // The unlock event is recorded before the credit check, so it is tracked even when the
            // unlock is refused.
            addSaEvent("unlock")
            // Passing the position as count selects the single-slot branch of generateImage, which
            // needs only one credit and submits a count of 1.
            return !generateImage(true, position)
        }

        override fun setCompareEnabled(enabled: Boolean) {
            navigationBar.applyButton.isEnabled = enabled
        }

        // Requests from the panel are submitted with isRetry true and the footer count, unlike the
        // footer button, which sends false.
        override fun onGenerateRequested() {
            updateRetryMode(false)
            generateImage(true)
            addSaEvent("generate")
        }

        override fun onComparePressed() {
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // INVISIBLE rather than GONE keeps the footer's space, so the layout under the panel
            // does not shift while the panel is shown.
            footerBinding.root.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_CLOTHES_AI

    override fun getTitle(): String = this.getString(R.string.fotor_feature_beauty_clothes_ai)

    override fun getFeatureKey(): String = "beauty_clothes_ai"

    fun getFeatureId(): String = featureName

    override fun getFeatureName(): String = "beauty_clothes_ai"

    fun getTutorialUrl(): String? = ""

    override fun createViewModel(): AiClothesViewModel {
        // Scoped to the hosting activity, so the view model and its cached bitmaps outlive this
        // feature object; the cast fails when the context is not a FragmentActivity.
        return ViewModelProviders.of(mContext as FragmentActivity).get(AiClothesViewModel::class.java)
    }

    override fun getFooterHeight(): Int =
        getNavigationBarHeight() + mContext.resources.getDimensionPixelSize(R.dimen.fotor_footer_ai_clothes)

    // The credit pricing and limits name this tool by its task channel.
    override fun getAiFeatureType(): String = "aiClothesChanger"

    override fun loadAiCreateLimit(callback: Runnable?) {
        // The tool is paid in credits: the limit is the credit balance.
        mISplashLoader.B(null, featureName, callback)
    }

    /**
     * The base class's free count is taken to be the credit balance, which is 0 until credit data
     * has arrived.
     */
    override fun getFreeCount(): Int = getSubscribeScore()

    /**
     * The cancel id and the resource id are the same style key, for example "styles_42", or empty
     * when no preset is selected.
     */
    override fun getCancelResourceId(): String = buildStyleKey()

    override fun getResourceId(): String = buildStyleKey()

    override fun getSubscribeSource(): String = featureName

    // Clothes need no face check: the tool opens straight on the preset list.
    override fun shouldCheckFace(): Boolean = false

    /**
     * Both the first generation and a regeneration submit a new task with isRetry false and the
     * current footer count.
     */
    override fun startGenerate() {
        generateImage(false)
    }

    override fun regenerate(withCredits: Boolean) {
        generateImage(false)
    }

    /**
     * Cancelling the limit flow hides every overlay and stops both progress loops.
     */
    override fun onLimitCancelled() {
        hideLoadingState()
    }

    fun getFeatureCode(): Int {
        return 999
    }

    /**
     * The panel's button is refreshed only while the panel is showing; the label and the credits
     * are refreshed in every case.
     */
    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        if (featureResult?.isShowing() == true) {
            featureResult?.refreshGenerateButtonState()
        }
        refreshGenerateLabel()
        refreshCredits()
    }

    /**
     * Chooses the footer button text. A non-VIP whose credits are below the count sees the pro
     * title, for example 2 credits against a count of 3. Otherwise the text is "continue" when the
     * selected preset already has a result, and "generating" when it does not. The credit observer
     * calls it again each time the balance changes.
     */
    private fun refreshGenerateLabel() {
        val generateBtn = footerBinding.layoutGenerate.generateBtn
        val label = if (getSubscribeScore() < getGenerateCount() && !SubscriptionManager.getInstance().isVip()) {
            getString(R.string.ai_tools_text_pro_layout_title)
        } else {
            val preset = viewModel.selectedPreset
            if (preset != null && preset.hasResult()) {
                mContext.getString(R.string.ai_background_continue_generate)
            } else {
                mContext.getString(R.string.aigc_home_generating)
            }
        }
        generateBtn.text = label
    }

    private fun refreshCredits() {
        // Loads the credit info the generate label and the credit checks read.
        mISplashLoader.B(null, featureName, null)
    }

    /**
     * Builds the parts of the screen that do not depend on data: the backgrounds, the credits
     * band, the result panel and the footer button listeners.
     */
    private fun initCreditsWidget() {
        // Clickable overlays take the taps themselves, so touches do not pass through to the
        // preview or the footer beneath them.
        mLoadingBinding.stateLoading.isClickable = true
        mLoadingBinding.stateError.isClickable = true
        mBinding.root.setBackgroundColor(Color.parseColor("#101011"))
        mBinding.goartImage.setBackgroundColor(Color.parseColor("#141414"))
        mBinding.makeUpAnimationView.setBackgroundColor(Color.parseColor("#141414"))
        // Passing the root as parent without attaching gives the widget layout params of the
        // root's type; the margin update below casts them, and the widget is only added at the
        // end.
        creditsWidgetBinding = LayoutCreditsWidgetBinding.inflate(
            LayoutInflater.from(getContext()),
            mBinding.root,
            false
        )
        // The preview starts below the title bar and the credits band under it.
        val previewTop = getNavigationBarHeight() + dp(60f)
        mBinding.goartImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = previewTop
        }
        mBinding.makeUpAnimationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = previewTop
        }
        // Center the credits widget vertically in the band between the title bar and the preview
        creditsWidgetBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: a title bar 144 px, previewTop 324 px and a widget 96 px high give a topMargin of 186 px.
            topMargin = ((getNavigationBarHeight() + previewTop - creditsWidgetBinding.root.layoutParams.height) / 2f).toInt()
            marginStart = dp(16f)
        }
        mBinding.root.addView(creditsWidgetBinding.root)

        // The panel fills the root between the top of the preview and the navigation bar's height
        // at the bottom.
        val resultParams = FrameLayout.LayoutParams(0, 0)
        resultParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        resultParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        resultParams.topMargin = previewTop
        resultParams.bottomMargin = getNavigationBarHeight()
        val result = AiFeatureResult(activity, resultCallback)
        // Stored before initLayout, so the callbacks the panel may fire while it is laid out can
        // already reach featureResult.
        featureResult = result
        result.initLayout(mBinding.root, -1, resultParams)

        creditsWidgetBinding.root.setOnClickListener { onCreditsClick(it) }
        footerBinding.layoutGenerate.ivGenerateNumReduce.setOnClickListener { onReduceClick(it) }
        footerBinding.layoutGenerate.ivGenerateNumAdd.setOnClickListener { onAddClick(it) }
        footerBinding.layoutGenerate.generateBtn.setOnClickListener { onGenerateClick(it) }
        // Sets the initial enabled state of the minus and plus buttons from the count text in the
        // footer layout.
        refreshGenerateNumButtons()
    }

    /**
     * Builds a non-cancelable alert for a VIP who has too few credits to unlock a panel slot; the
     * positive button opens the credits page tagged with the popup location.
     */
    private fun showCreditsNotEnough() {
        val message = mContext.getString(R.string.aigc_sketch_go_buy_credits)
        val positiveText = getString(R.string.aigc_quick_subscribe_dialog_credits)
        val negativeText = getString(R.string.string_cancel)
        val dialog = FotorAlertDialog.newInstance()
        val args = Bundle()
        args.putCharSequence("MESSAGE", message)
        args.putCharSequence("POSITIVE_BUTTON_TEXT", positiveText)
        args.putCharSequence("NEGATIVE_BUTTON_TEXT", negativeText)
        dialog.arguments = args
        dialog.isCancelable = false
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onNegativeClick(dialog: FotorAlertDialog?) {
            }

            override fun onNeutralClick(dialog: FotorAlertDialog?) {
                dialog?.dismiss()
            }

            override fun onPositiveClick(dialog: FotorAlertDialog?) {
                openCreditsPage("beauty_clothes_ai_recharge_popup")
                dialog?.dismiss()
            }
        })
        // If the show call throws, the error is logged and no dialog appears, but the generation
        // that triggered it has already been refused.
        try {
            dialog.show(activity.supportFragmentManager, null, true)
        } catch (e: Exception) {
            Log.e(TAG, "showCreditsNotEnough: ", e)
        }
    }

    private fun openSubscribePage(location: String = featureName) {
        FOSubscribeHelper.goAiSubscribeActivity(mContext, location)
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutFeatureAiClothesFooterBinding.inflate(inflater)
        return footerBinding.root
    }

    /**
     * Both lists scroll horizontally. With change animations turned off, a refreshed selection or
     * result redraws in place instead of cross-fading.
     */
    private fun initPresetRecycler() {
        val rvCategories = footerBinding.rvCategories
        rvCategories.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        (rvCategories.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        categoryAdapter.bindToRecyclerView(rvCategories)
        categoryAdapter.setOnItemClickListener(categoryClickListener)
        rvCategories.adapter = categoryAdapter

        val rvPresets = footerBinding.rvPresets
        rvPresets.addItemDecoration(ArtLinearItemDivider(0, dp(5f), dp(16f)))
        rvPresets.layoutManager = LinearLayoutManager(rvPresets.context, RecyclerView.HORIZONTAL, false)
        (rvPresets.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        presetAdapter.bindToRecyclerView(rvPresets)
        presetAdapter.setOnItemClickListener(presetClickListener)
        rvPresets.adapter = presetAdapter
    }

    /**
     * Does nothing when no categories are loaded; otherwise it selects the first category and, if
     * there is one, its first preset by id, using an empty id when the preset has none.
     */
    private fun selectFirstPreset() {
        val firstGroup = categoryAdapter.data.getOrNull(0) ?: return
        categoryAdapter.selectItem(firstGroup)
        firstGroup.presets?.getOrNull(0)?.let {
            presetAdapter.selectById(it.id ?: "")
        }
    }

    /**
     * Builds "styles_" plus the selected preset id; it returns an empty string when there is no
     * selected preset or its id is null or empty.
     */
    private fun buildStyleKey(): String {
        val preset = viewModel.selectedPreset
        return if (!preset?.id.isNullOrEmpty()) {
            "styles_${viewModel.selectedPreset!!.id}"
        } else {
            ""
        }
    }

    /**
     * Analytics runs first. enterBusiness then goes on only if categories are already loaded, and
     * otherwise the category load calls it again.
     */
    override fun onEnter() {
        super.onEnter()
        trackAction("enter")
        enterBusiness()
    }

    /**
     * Registers every observer before refreshCredits and loadPresets, so the first credit and
     * category data has a listener when it arrives.
     */
    private fun initObservers() {
        mISplashLoader.m().observe(this) { resp ->
            creditsWidgetBinding.reditsCount.setText((resp?.subScore ?: 0).toString())
            lifecycleScope.launchWhenResumed {
                refreshGenerateLabel()
            }
        }
        // A null or empty list is taken as a failed load and opens the retry dialog; non-empty
        // data goes on to fill the category list.
        viewModel.categoriesLiveData.observe(this) { list ->
            if (!isEntered) {
                return@observe
            }
            if (!list.isNullOrEmpty()) {
                onCategoriesLoaded(list)
                return@observe
            }
            showNetworkErrorDialog()
        }
        // Drops this owner's observers on the submitting and throwable streams, leaving the
        // loading and error streams below to drive the screen.
        viewModel.submittingLiveData.removeObservers(this)
        viewModel.throwableLiveData.removeObservers(this)
        // Errors that arrive while the feature is not active are ignored; the body is assumed to
        // be non-null.
        viewModel.errorLiveData.observe(this) { body ->
            if (!isActive()) {
                return@observe
            }
            handleTaskFailure(body!!)
        }
        // When loading ends, the overlay is hidden. When it starts, a multi-image request shows
        // the overlay without a percentage, and a single image starts the simulated percentage.
        viewModel.loadingLiveData.observe(this) { submitting ->
            if (!submitting) {
                hideLoadingState()
                return@observe
            }
            if (getGenerateCount() > 1) {
                showLoadingProgress()
                return@observe
            }
            startSubmitLoading()
        }
        // Every task list counts as a submit success and refreshes the credits. Only a multi-image
        // request closes the overlay and fills the panel here; for a single image the overlay
        // stays up until history arrives.
        viewModel.tasksLiveData.observe(this) { list ->
            addSaEvent(getActionType(), isSuccess = true)
            refreshCredits()
            if (getGenerateCount() > 1) {
                hideLoadingState()
                showResultDetails(list!!)
            }
        }
        viewModel.messageLiveData.observe(this) { message ->
            if (featureResult?.isShowing() == true && !message.isNullOrEmpty()) {
                ToastUtils.showShort(message)
            }
        }
        // The branch depends on the footer count at the moment of delivery, not at submission: a
        // count above 1 updates the panel, and a count of 1 hides the overlay and shows the first
        // detail in the preview.
        viewModel.historyLiveData.observe(this) { list ->
            if (getGenerateCount() > 1) {
                featureResult?.updateDetails(list!!)
                return@observe
            }
            hideLoadingState()
            handleDetailList(list!!)
        }
        viewModel.selectedIndexesLiveData.observe(this) { positions ->
            presetAdapter.refreshItems(positions!!)
        }
        refreshCredits()
        viewModel.loadPresets()
    }

    /**
     * Shows the categories, selects the first one and calls enterBusiness again, because the
     * earlier call from onEnter could not go on without data.
     */
    private fun onCategoriesLoaded(list: List<AiClothesCategory>) {
        if (list.isEmpty()) {
            return
        }
        categoryAdapter.setNewData(list)
        categoryAdapter.selectItem(list[0])
        enterBusiness()
    }

    /**
     * Apply is enabled only while the selected preset has a cached bitmap that is not recycled;
     * cancel is always enabled.
     */
    private fun updateApplyState() {
        val preset = viewModel.selectedPreset
        val bitmap = preset?.let { viewModel.getCachedBitmap(it) }
        navigationBar.applyButton.isEnabled = bitmap != null && !bitmap.isRecycled
        navigationBar.cancelButton.isEnabled = true
    }

    /**
     * Keeps the count within 1 to 6: at 1 the minus button is disabled, and at 6 the plus button
     * is disabled.
     */
    private fun refreshGenerateNumButtons() {
        val currentNum = getGenerateCount()

        footerBinding.layoutGenerate.ivGenerateNumReduce.isEnabled = currentNum > 1
        footerBinding.layoutGenerate.ivGenerateNumAdd.isEnabled = currentNum < 6
    }

    /**
     * The cache is cleared before the new bitmap is stored under the selected preset; nothing
     * happens when no preset is selected.
     */
    private fun applyPresetBitmap(bitmap: Bitmap) {
        val preset = viewModel.selectedPreset ?: return
        viewModel.clearBitmapCache()
        viewModel.cacheResultBitmap(preset, bitmap)
    }

    /**
     * Scans every category in list order and returns the first one whose presets contain the id,
     * or null when none does.
     */
    private fun findCategoryByPresetId(presetId: String): AiClothesCategory? {
        for (group in categoryAdapter.data) {
            for (preset in group.presets.orEmpty()) {
                if (preset.id == presetId) {
                    return group
                }
            }
        }
        return null
    }

    private fun enterBusiness() {
        // This is called from both onEnter and the category load, and it proceeds only once
        // the feature is open and the category data is present.
        if (isActive() && categoryAdapter.data.isNotEmpty()) {
            // Once the guide is confirmed or skipped, the enter event is recorded, the guide is
            // dismissed, the help guide is shown and the pending or first preset is selected, in
            // that order.
            showGuideDialog {
                addSaEvent("enter")
                dismissGuideDialog()
                showHelpGuide()
                applyPendingSelection()
            }
        }
    }

    private fun applyPendingSelection() {
        // The preset id left by the jump into the editor is consumed. If no category contains it,
        // the first preset is selected instead.
        val pendingPresetId = host.featureController.tId
        if (!pendingPresetId.isNullOrEmpty()) {
            val targetPresetId = pendingPresetId
            // The id is cleared before the lookup, so it is used up even when no category matches
            // and is not applied again on a later entry.
            host.featureController.tId = ""
            val targetGroup = findCategoryByPresetId(targetPresetId)
            if (targetGroup != null) {
                categoryAdapter.selectItem(targetGroup)
                presetAdapter.selectById(targetPresetId)
                return
            }
        }
        selectFirstPreset()
    }

    /**
     * Clicks within 200 ms of the previous one are ignored. The listener is removed before the
     * retry runs, so a second tap cannot submit twice.
     */
    fun onErrorRetry(onRetry: Runnable?, view: View?) {
        if (FastClickUtils.isFastClick(200)) return
        mLoadingBinding.errorRetry.setOnClickListener(null)
        mLoadingBinding.stateError.isGone = true
        mLoadingBinding.lottieError.cancelAnimation()
        onRetry?.run()
    }

    /**
     * Shows the error overlay above the footer, since the bottom margin is the footer height. The
     * button text defaults to the retry string, and the listener is set last, with onRetry
     * optional.
     */
    private fun showErrorState(message: String, button: String? = null, onRetry: Runnable? = null) {
        val stateError = mLoadingBinding.stateError
        (stateError.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = getFooterHeight()
            stateError.layoutParams = this
        }
        val lottieError = mLoadingBinding.lottieError
        lottieError.isVisible = true
        lottieError.setAnimation("lottie/ai_make_up_error.json")
        lottieError.repeatCount = LottieDrawable.INFINITE
        lottieError.playAnimation()
        lottieError.setFailureListener { }
        mLoadingBinding.errorDescText.text = message
        mLoadingBinding.errorRetry.text = button ?: getString(R.string.magic_scene_retry)
        mLoadingBinding.stateLoading.isGone = true
        mLoadingBinding.stateError.isVisible = true
        mLoadingBinding.errorRetry.setOnClickListener { onErrorRetry(onRetry, it) }
    }

    private fun showErrorWithRetry(message: String, button: String? = null) {
        // The retry first sets retry mode, then submits again with the current footer count and
        // records a retry event.
        showErrorState(message, button, Runnable {
            updateRetryMode(true)
            generateImage(false)
            addSaEvent("retry")
        })
    }

    /**
     * Stops both progress loops and hides the loading, error and unlock-tip views; it leaves the
     * result download running.
     */
    private fun hideLoadingState() {
        cancelSubmitJobs()
        mLoadingBinding.stateLoading.isGone = true
        mLoadingBinding.stateError.isGone = true
        mLoadingBinding.layoutUnlockTips.root.isGone = true
    }

    private fun resetPreviewState() {
        hideLoadingState()
    }

    private fun showResultMessage(onRetry: Runnable) {
        showErrorState(getString(R.string.magic_scene_net_error), onRetry = onRetry)
    }

    /**
     * Clearing the flag makes category data that arrives after exit be ignored.
     */
    override fun onExit() {
        super.onExit()
        isEntered = false
    }

    /**
     * isEntered is set before the observers so category data delivered when they are registered is
     * not dropped, and the credits widget is built first because the credit observer writes into
     * it.
     */
    override fun initViews() {
        super.initViews()
        isEntered = true
        initCreditsWidget()
        initPresetRecycler()
        initObservers()
        RecentUseUtils.addUsedFun(ToolsItemType.beauty_clothes_ai)
        SPUtils.getInstance().put(
            "KEY_SHOW_NEW_BEAUTY_CLOTHES_AI",
            false
        )
    }

    /**
     * With the panel showing, a picked result is saved into the cache and applying goes on; when
     * there is nothing to save, the click is swallowed. isValid then reflects whether a cached
     * bitmap exists.
     */
    override fun onApplyClick() {
        if (featureResult?.isShowing() == true && saveSelectedResult()) {
            return
        }
        isValid = viewModel.selectedPreset?.let { viewModel.getCachedBitmap(it) } != null
        super.onApplyClick()
    }

    /**
     * Cancels the view model tasks, frees the panel's bitmaps and results, and stops the download
     * and progress jobs.
     */
    override fun onRelease() {
        super.onRelease()
        cancelResult()
        cancelPreviewJob()
        cancelSubmitJobs()
    }

    /**
     * Cancel first closes an open result panel; only a second cancel leaves the tool, with
     * analytics.
     */
    override fun onCancelClick() {
        if (featureResult?.isShowing() == true) {
            closeResult()
        } else {
            isEntered = false
            trackAction("cancel")
            super.onCancelClick()
        }
    }

    /**
     * Applies the cached result when there is one, and the source photo when there is not, passing
     * the preset id and its result URL as parameters.
     */
    override fun onApply() {
        val preset = viewModel.selectedPreset
        val bitmap = preset?.let { viewModel.getCachedBitmap(it) } ?: mSourceBitmap
        if (bitmap == null || preset == null) {
            Log.e(AiClothesFeature::class.java.simpleName, "onApply: illegal state")
            return
        }
        val result = AiClothesParams()
        result.temp = preset.id
        result.setEffectPath(preset.resultUrl)
        mFeatureCallback?.onFeatureApply(this, bitmap, result)
        trackAction("apply")
        addSaEvent("apply", getApplyStyleKey() ?: "0")
    }

    fun checkBeforeEnter(action: Runnable?) {
        action?.run()
    }

    override fun onBackPressed(): Boolean {
        // The task poll is cancelled only when no submit was running. Back is consumed when either
        // was running, and otherwise default handling runs.
        if (viewModel.cancelSubmitJob() || viewModel.cancelTasksJob()) {
            hideLoadingState()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Tags the event as tops, full outfits or bottoms from the selected category, with no tag when
     * nothing matches; generate and retry events also carry the footer count.
     */
    override fun onSaEvent(action: String, extras: MutableMap<String, Any>) {
        super.onSaEvent(action, extras)
        val selected = categoryAdapter.getSelectedItem()
        if (selected != null && selected.isUpper()) {
            extras["resource_tag_id"] = "tops"
        } else if (selected != null && selected.isFull()) {
            extras["resource_tag_id"] = "full_outfits"
        } else if (selected != null && selected.isLower()) {
            extras["resource_tag_id"] = "bottoms"
        }
        if (action == "generate" || action == "retry") {
            extras["number_of_generations"] = getGenerateCount().toString()
        }
    }

    /**
     * is_valid reports whether the view model holds any result at the time of the action.
     */
    private fun trackAction(action: String) {
        val eventParam = HashMap<String, Any>()
        eventParam["action_type"] = action
        eventParam["feature_name"] = featureName
        eventParam["is_valid"] = viewModel.hasAnyResult()
        Analytics.logEvent("fotor_mobile\$click_up\$beauty_project_page_features", eventParam)
    }

    /**
     * Unlike onBackPressed, this cancels both view model jobs unconditionally and hides the panel.
     */
    private fun cancelJobs() {
        viewModel.cancelSubmitJob()
        viewModel.cancelTasksJob()
        featureResult?.setVisibleState(false)
    }

    private fun closeResult() {
        featureResult?.setVisibleState(false)
        cancelJobs()
    }

    /**
     * Nothing happens until some bitmap has been shown through showResultBitmap.
     */
    override fun onTouchUp(view: AutoFitImageView) {
        // Long press shows the source and touch up restores the result, for comparison.
        resultBitmap?.let {
            mBinding.goartImage.setImageBitmap(it)
        }
    }

    override fun onLongPress(view: AutoFitImageView) {
        super.onLongPress(view)
        mSourceBitmap?.let {
            mBinding.goartImage.setImageBitmap(it)
        }
    }

    fun getApplyStyleKey(): String? {
        return buildStyleKey()
    }

    fun getCurrentStyleKey(): String? {
        return buildStyleKey()
    }

    /**
     * Repeated taps within 200 ms are ignored; a VIP goes to the credits page, and anyone else to
     * the subscribe page with the credits location.
     */
    private fun onCreditsClick(view: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        if (SubscriptionManager.getInstance().isVip()) {
            openCreditsPage()
            return
        }
        openSubscribePage("beauty_clothes_ai_credits")
    }

    /**
     * The footer text is the count itself: from 1 it stays at 1, because max(0, 1) is 1.
     */
    private fun onReduceClick(view: View) {
        footerBinding.layoutGenerate.tvGenerateNum.text = max(getGenerateCount() - 1, 1).toString()
        refreshGenerateNumButtons()
    }

    /**
     * From 6 it stays at 6, because min(7, 6) is 6.
     */
    private fun onAddClick(view: View) {
        footerBinding.layoutGenerate.tvGenerateNum.text = min(getGenerateCount() + 1, 6).toString()
        refreshGenerateNumButtons()
    }

    /**
     * Clicks within 200 ms are ignored; otherwise retry mode is cleared before submitting with the
     * footer count.
     */
    private fun onGenerateClick(view: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        updateRetryMode(false)
        generateImage(false)
        addSaEvent("generate")
    }

    /**
     * The 200 ms debounce applies only when a view is passed, so calls without a view are never
     * skipped. The preset list is replaced with the tapped category's presets.
     */
    fun onCategorySelected(a: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
        if (FastClickUtils.isFastClick(200) && view != null) {
            return
        }
        val category = a.data[pos] as AiClothesCategory
        footerBinding.rvCategories.scrollToMid(pos)
        presetAdapter.setNewData(category.presets)
    }

    /**
     * Selects the preset in the view model and resets the overlays, the label and the apply state.
     * A preset with a stored result downloads and shows it; any other preset cancels a running
     * download and shows the source photo.
     */
    fun onPresetSelected(a: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
        if (FastClickUtils.isFastClick(200) && view != null) {
            return
        }
        val preset = a.data[pos] as AiClothesPreset
        footerBinding.rvPresets.scrollToMid(pos)
        viewModel.selectPreset(preset.id ?: qbrbt.IbBk)
        resetPreviewState()
        refreshGenerateLabel()
        updateApplyState()
        if (preset.hasResult()) {
            loadPresetPreview(preset)
        } else {
            cancelPreviewJob()
            showResultBitmap(mSourceBitmap)
        }
        addSaEvent("click")
    }

    // The guide is shown only once; later entries continue directly
    private fun showGuideDialog(onDone: () -> Unit) {
        // The flag defaults to true, so the guide shows on first use; closing it leaves the tool,
        // and confirming it continues the entry.
        if (MmkvStore.getInstance().getBoolean("ai_clothes_new_guide", true)) {
            val guideDialog = FeatureGuideDialog().setTitle(null)
                .setDescription(getString(R.string.editor_ai_clothes_guide_desc))
                .setConfirmText(getString(R.string.what_new_got_it))
                .setShowClose(false)
                .setMedia(StaticUrls.getResourceUrl("beauty_ai_clothes_guide.mp4"))
            val fragmentManager = activity.supportFragmentManager
            featureGuideDialog = guideDialog.showSafe(fragmentManager, null)
                .setListener(object : FeatureGuideDialog.Listener() {
                    override fun onClose(dialog: FeatureGuideDialog) {
                        onCancelClick()
                    }

                    override fun onConfirm(dialog: FeatureGuideDialog) {
                        onDone()
                    }
                })
            // The flag is written as soon as the dialog is shown, before the user answers, so the
            // guide never appears a second time.
            MmkvStore.getInstance().putBoolean("ai_clothes_new_guide", false)
            return
        }
        // When the guide has already been seen, the entry steps run right away, in this same call.
        onDone()
    }

    /**
     * Uses the state-loss variant so dismissing works even after the activity has saved its state;
     * it is a no-op when no guide is showing.
     */
    private fun dismissGuideDialog() {
        featureGuideDialog?.dismissAllowingStateLoss()
        featureGuideDialog = null
    }

    /**
     * Only the first detail is used. On success its image is downloaded with 95 to 99 percent
     * progress, and a download failure offers a retry that downloads the same list again without
     * submitting a new task. A violation or failure shows an error with resubmit, and any other
     * status leaves the screen as it is.
     */
    private fun handleDetailList(list: List<AiGeneratorCreativeDetail>) {
        val firstResult = list.getOrNull(0) ?: return
        if (firstResult.isSuccess()) {
            startImageLoading()
            loadPreviewBitmap(firstResult, Runnable {
                hideLoadingState()
                showResultMessage(Runnable { handleDetailList(list) })
            }, Runnable {
                hideLoadingState()
            })
            // The URL is stored on the preset right away, before the download completes, so the
            // preset counts as having a result even if the download fails.
            applyGeneratedResult(firstResult)
            refreshCredits()
        } else if (firstResult.whetherViolations) {
            hideLoadingState()
            showErrorWithRetry(getString(R.string.toast_unlock_failed))
            updateApplyState()
        } else if (firstResult.isFailure()) {
            hideLoadingState()
            showErrorWithRetry(getString(R.string.magic_scene_net_error))
            updateApplyState()
        }
    }

    /**
     * Storing the picture URL makes the preset report a result, which changes the footer label and
     * lets a later selection load this image.
     */
    private fun applyGeneratedResult(detail: AiGeneratorCreativeDetail) {
        viewModel.selectedPreset?.resultUrl = detail.pictureUrl
        presetAdapter.refreshItem(viewModel.selectedPreset)
    }

    // Simulated progress while the task is being submitted, capped at 95%
    private fun startSubmitLoading() {
        // Cancels any running loop first, so only one progress loop runs at a time.
        cancelSubmitJobs()
        submitJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                val progressSeed = Random()
                var progress = 0
                while (isActive) {
                    showLoadingProgress(progress)
                    if (progress >= 95) {
                        break
                    }
                    kotlin.random.Random.nextInt()
                    // Each tick adds 3 to 5 percent, because nextInt(3) gives 0 to 2, capped at
                    // 95. Reaching 95 therefore takes 19 to 32 ticks of 500 ms, about 9.5 to 16
                    // seconds, after which the loop stops and the display holds at 95.
                    progress = min(progress + (progressSeed.nextInt(3) + 3), 95)
                    delay(500L)
                }
            } catch (e: Exception) {
                Log.e(TAG, "startSubmitLoading: ", e)
            } finally {
                submitJob = null
            }
        }
    }

    /**
     * Cancels and forgets both progress jobs; the result download is handled by cancelPreviewJob.
     */
    private fun cancelSubmitJobs() {
        submitJob?.let {
            it.cancel()
        }
        submitJob = null
        imageLoadingJob?.let {
            it.cancel()
        }
        imageLoadingJob = null
    }

    // Progress from 95% to 99% while the result image is downloaded
    private fun startImageLoading() {
        cancelSubmitJobs()
        imageLoadingJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                var progress = 95
                // Shows 95, 96, 97 and 98 at 100 ms intervals and stops there, because the loop
                // ends once progress reaches 99.
                while (isActive && progress < 99) {
                    showLoadingProgress(progress)
                    progress++
                    delay(100L)
                }
            } catch (e: Exception) {
                Log.e(TAG, "startImageLoading: ", e)
            } finally {
                imageLoadingJob = null
            }
        }
    }

    /**
     * Credits are refreshed only when the panel receives its first results; after that, new
     * details are simply set into it.
     */
    private fun showResultDetails(detailList: List<AiGeneratorCreativeDetail>) {
        if (featureResult?.isResultEmpty() == true) {
            refreshCredits()
        }
        featureResult?.setDetails(detailList)
    }

    /**
     * Any text that does not parse as an integer, an empty one for example, counts as 1.
     */
    private fun getGenerateCount(): Int {
        return try {
            footerBinding.layoutGenerate.tvGenerateNum.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }

    /**
     * With count at 0 or above, a single panel slot is unlocked: it needs at least 1 credit, a VIP
     * short of credits sees the not-enough dialog, and anyone else sees the subscribe page. With
     * the default -1, the credits must cover the footer count, so 3 credits and a count of 4 are
     * refused, a VIP going straight to the credits page. It returns true only when a task was
     * submitted.
     */
    private fun generateImage(isRetry: Boolean, count: Int = -1): Boolean {
        val preset = viewModel.selectedPreset ?: return false
        if (count >= 0) {
            if (getSubscribeScore() < 1) {
                if (SubscriptionManager.getInstance().isVip()) {
                    showCreditsNotEnough()
                } else {
                    openSubscribePage()
                }
                return false
            }
        } else if (getSubscribeScore() < getGenerateCount()) {
            if (SubscriptionManager.getInstance().isVip()) {
                openCreditsPage()
            } else {
                openSubscribePage()
            }
            return false
        }
        val finalCount = if (count >= 0) 1 else getGenerateCount()
        viewModel.submitTask(preset, finalCount, isRetry, count)
        return true
    }

    /**
     * Reads subScore from the current value of the loader's observed data; it gives 0 before any
     * value arrives, which blocks every generation.
     */
    private fun getSubscribeScore(): Int {
        return mISplashLoader.m().value?.subScore ?: 0
    }

    // Stores the picked result for the selected preset; returns true when there is nothing to apply
    private fun saveSelectedResult(): Boolean {
        val preset = viewModel.selectedPreset
        val result = featureResult
        if (result != null) {
            val bitmap = result.getCurrentBitmap()
            // Saving needs a non-recycled bitmap, a current detail and a selected preset. The URL
            // and bitmap are then stored for the preset, and the panel is closed and its jobs
            // cancelled.
            if (bitmap != null && !bitmap.isRecycled && featureResult?.getCurrentDetail() != null && preset != null) {
                val detail = featureResult!!.getCurrentDetail()!!
                preset.resultUrl = detail.pictureUrl
                viewModel.cacheResultBitmap(preset, featureResult!!.getCurrentBitmap()!!)
                cancelJobs()
                return false
            }
        }
        return true
    }

    /**
     * Credits and the apply state are refreshed before any branch runs. An open panel handles the
     * error itself. Code 1 shows the small-image toast and is tracked as small_size, and every
     * other code goes to handleTaskError.
     */
    private fun handleTaskFailure(body: BusinessFailedBody) {
        refreshCredits()
        updateApplyState()
        if (featureResult?.isShowing() == true) {
            featureResult?.handleError(body.e, body.isQuery)
            // When body.isQuery is true, failures are not tracked.
            if (!body.isQuery) {
                addSaEvent(getActionType(), failReason = "others")
            }
            return
        }
        if (body.code == 1) {
            ToastUtils.showLong(getString(R.string.error_image_small))
            if (!body.isQuery) {
                addSaEvent(getActionType(), failReason = "small_size")
            }
            return
        }
        handleTaskError(body)
    }

    /**
     * Code 2 reports the expired login and runs the session-expired flow. Code 3 shows the
     * no-more-content error without retry. Code 4 shows the sensitive-input text with the
     * exception message, and nothing at all when the error is not an ApiException. Any other code
     * is tracked as network_error and shows the error with retry.
     */
    private fun handleTaskError(body: BusinessFailedBody): Boolean {
        if (body.code == 2) {
            if (!body.isQuery) {
                addSaEvent(getActionType(), failReason = "others")
            }
            val apiException = body.e as? ApiException
            apiException?.let {
                AnalyticsHub.reportLoginExpired("login_expired", it.httpUrl, it.code)
            }
            LoginHelper.sessionExpired(
                activity,
                Session.tryToGetAccessToken(),
                Session.getActiveSession(),
                true,
                null,
                false
            )
            return true
        } else if (body.code == 3) {
            if (!body.isQuery) {
                addSaEvent(getActionType(), failReason = "others")
            }
            val message = getString(R.string.ai_speed_dialog_no_more_content_pro)
            showErrorState(message)
            return true
        } else if (body.code == 4) {
            if (!body.isQuery) {
                addSaEvent(getActionType(), failReason = "others")
            }
            val apiException = body.e as? ApiException
            if (apiException != null) {
                showErrorState(getString(R.string.ai_tools_text_input_sensitive_toast, apiException.message))
            }
            return true
        }
        if (!body.isQuery) {
            addSaEvent(getActionType(), failReason = "network_error")
        }
        showErrorWithRetry(mContext.resources.getString(R.string.magic_scene_net_error))
        return false
    }

    /**
     * The retry button reloads the presets with the true flag, and cancel leaves the tool.
     */
    private fun showNetworkErrorDialog() {
        showFailureDialog(
            "",
            getString(R.string.fotor_dialog_alert_message_network_exception),
            confirmAction = Runnable { viewModel.loadPresets(true) },
            cancelAction = Runnable { onCancelClick() }
        )
    }

    /**
     * A null title or message falls back to the failure strings. With showRetry false, the confirm
     * text is passed as null, so the dialog has no retry button. The dialog is non-cancelable and
     * shown allowing state loss.
     */
    private fun showFailureDialog(
        title: String? = null,
        message: String? = null,
        showRetry: Boolean = true,
        confirmAction: Runnable? = null,
        cancelAction: Runnable? = null
    ) {
        val activity = mContext as FragmentActivity
        val confirmText = mContext.resources.getString(R.string.art_cut_fail_tryagain)
        val cancelText = mContext.resources.getString(R.string.string_cancel)
        val safeTitle = title ?: mContext.resources.getString(R.string.art_cut_fail_title)
        val safeMessage = message ?: mContext.resources.getString(R.string.art_cut_fail_content)
        val failDialog = FotorActionDialog.newInstance(
            safeTitle,
            safeMessage,
            if (showRetry) confirmText else null,
            cancelText,
            true,
            ActionDialogCallback(confirmAction, cancelAction)
        )
        failDialog.isCancelable = false
        failDialog.showAllowingStateLoss(activity.supportFragmentManager, null)
    }

    /**
     * A private nested class, not an inner one, so it holds only the two actions and no reference
     * to the feature.
     */
    private class ActionDialogCallback(
        private val confirmAction: Runnable?,
        private val cancelAction: Runnable?
    ) : FotorActionDialog.ActionDialogListener {

        override fun onPovButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
            confirmAction?.run()
        }

        override fun onNevButtonClick(dialog: FotorActionDialog) {
            dialog.dismiss()
            cancelAction?.run()
        }
    }

    /**
     * The text goes by progress: below 15, below 90, below 96, then the last tip, so 50 shows the
     * result-loading text and 98 the last tip. A negative value hides the bar, the percentage and
     * the text, leaving only the overlay.
     */
    private fun showLoadingProgress(progress: Int = -1) {
        mLoadingBinding.stateLoading.isVisible = true
        mLoadingBinding.stateError.isGone = true
        mLoadingBinding.layoutUnlockTips.root.isGone = true
        when {
            progress < 15 -> mLoadingBinding.loadingDescText.text = getString(R.string.art_loading_tips1)
            progress < 90 -> mLoadingBinding.loadingDescText.text = getString(R.string.aichanger_result_loading)
            progress < 96 -> mLoadingBinding.loadingDescText.text = getString(R.string.ai_generating_tip)
            else -> mLoadingBinding.loadingDescText.text = getString(R.string.art_loading_tips4)
        }

        if (progress >= 0) {
            mLoadingBinding.progressBar.isVisible = true
            mLoadingBinding.progressText.isVisible = true
            mLoadingBinding.loadingDescText.isVisible = true
            mLoadingBinding.progressBar.progress = progress
            mLoadingBinding.progressText.text = "$progress%"
        } else {
            mLoadingBinding.progressBar.isGone = true
            mLoadingBinding.progressText.isGone = true
            mLoadingBinding.loadingDescText.isGone = true
        }
    }

    // Downloads the result image with up to three attempts, then reports back on the main thread
    private fun loadPreviewBitmap(
        detail: AiGeneratorCreativeDetail,
        failedHandler: Runnable,
        successHandler: Runnable
    ) {
        // Cancels any earlier download, so only the latest request can deliver a bitmap.
        cancelPreviewJob()
        // Runs on the IO dispatcher because submit().get() blocks until Glide finishes or fails.
        previewLoadingJob = lifecycleScope.launch(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            var attempts = 3
            // Makes up to three attempts with no pause between them; each failure is logged and
            // counted as a null bitmap.
            while (attempts > 0) {
                attempts--
                bitmap = try {
                    Glide.with(getContext()).asBitmap()
                        .load(detail.pictureUrl).apply(RequestOptions().override(Int.MIN_VALUE)).submit().get()
                } catch (e: Exception) {
                    Log.e(TAG, "loadPreviewImage: ", e)
                    null
                }
                if (bitmap != null) {
                    break
                }
            }
            // A child of the download job that switches to the main thread for view work, so
            // cancelling previewLoadingJob also cancels this step.
            launch(Dispatchers.Main) {
                val loaded = bitmap
                if (loaded == null) {
                    failedHandler.run()
                } else {
                    // On success the bitmap replaces the cache, is shown in the preview and
                    // enables apply before the success handler runs.
                    applyPresetBitmap(loaded)
                    showResultBitmap(loaded)
                    updateApplyState()
                    successHandler.run()
                }
            }
        }
    }

    private fun loadPresetPreview(preset: AiClothesPreset) {
        if (!preset.hasResult()) {
            return
        }
        // The overlay without a percentage appears only if the download is still running after 500
        // ms. By then loadPreviewBitmap below has stored the new job, so the check sees the
        // current download.
        val loadingJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            if (previewLoadingJob?.isActive == true) showLoadingProgress()
        }
        val detail = AiGeneratorCreativeDetail()
        detail.pictureUrl = preset.resultUrl
        detail.status = 1
        // Success and failure end the same way, with the delayed overlay timer cancelled and every
        // overlay hidden; a failed preview shows no error.
        val resultRun = {
            loadingJob.cancel()
            hideLoadingState()
        }
        loadPreviewBitmap(detail, Runnable { resultRun() }, Runnable { resultRun() })
    }

    private fun cancelPreviewJob() {
        previewLoadingJob?.let {
            it.cancel()
        }
        previewLoadingJob = null
    }

    /**
     * Cancels both view model jobs and frees the panel's bitmaps and results; onRelease calls it.
     */
    private fun cancelResult() {
        viewModel.cancelSubmitJob()
        viewModel.cancelTasksJob()
        featureResult?.recycleBitmap()
        featureResult?.clearResults()
    }

    /**
     * The last bitmap put in the preview, either a result or the source photo, and the one
     * restored when a long press ends.
     */
    private var resultBitmap: Bitmap? = null

    private fun showResultBitmap(bitmap: Bitmap) {
        mBinding.goartImage.setImageBitmap(bitmap)
        resultBitmap = bitmap
    }

    /**
     * Opens the credits activity by class name with explicit extras; the location defaults to this
     * feature's name.
     */
    private fun openCreditsPage(location: String = featureName) {
        val componentName = ComponentName(getContext(), "com.caldebex.fotor.aigc.view.CreditsActivity")
        val intent = Intent()
        intent.component = componentName
        intent.putExtra("extra_drawer", false)
        intent.putExtra("extra_location", location)
        getContext().startActivity(intent)
    }

}
