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
import com.caldebex.fotorsdk.editor.EditorContext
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
import com.tradplus.ads.Analytics
import com.tradplus.ads.FeatureFlagManager
import com.bumptech.glide.request.RequestOptions
import com.tradplus.ads.requestCreditInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Random
import kotlin.math.max
import kotlin.math.min

class AiClothesFeature(
    editorContext: EditorContext
) : BaseAiCreateFeature<AiClothesViewModel>(editorContext), AutoFitImageView.TouchEventListener {

    companion object {
        private const val TAG = "AiClothesFeature"
    }

    private val featureName: String = "beauty_clothes_ai"

    private lateinit var footerBinding: LayoutFeatureAiClothesFooterBinding
    private lateinit var creditsWidgetBinding: LayoutCreditsWidgetBinding

    private var featureGuideDialog: FeatureGuideDialog? = null
    private var featureResult: AiFeatureResult? = null
    private var isEntered = false
    private var submitJob: Job? = null
    private var imageLoadingJob: Job? = null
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

    private val resultCallback = object : AiFeatureResult.Callback {
        override fun getCreditCount(): Int = getSubscribeScore()

        override fun setApplyEnabled(enabled: Boolean) {
            getApplyButtonView().isEnabled = enabled
        }

        override fun onClosed() {
        }

        override fun getGenerateNumber(): Int = getGenerateCount()

        override fun onUnlockClick(index: Int): Boolean {
            trackAiEvent("unlock")
            // Returns whether the unlock request was actually sent.
            return generateImage(true, index)
        }

        override fun onRegenerateClick() {
            setRetrying(false)
            generateImage(true)
            trackAiEvent("generate")
        }

        override fun getSourceBitmap(): Bitmap = mSourceBitmap

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                mEditorContext.getContext().getEditorRootView().setBackgroundColor(0)
            } else {
                mEditorContext.getContext().getEditorRootView()
                    .setBackgroundColor(getContext().getColor(R.color.color_7c141414))
            }
            // INVISIBLE keeps the footer's space while the panel covers it.
            footerBinding.root.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_CLOTHES_AI

    override fun getTitle(): String = this.getString(R.string.fotor_feature_beauty_clothes_ai)

    override fun getFeatureKey(): String = "beauty_clothes_ai"

    override fun getFeatureId(): String = featureName

    override fun getFeatureName(): String = "beauty_clothes_ai"

    override fun getTutorialUrl(): String? = ""

    override fun createViewModel(): AiClothesViewModel {
        // The ViewModel is scoped to the activity, not to this feature.
        return ViewModelProviders.of(mContext as FragmentActivity).get(AiClothesViewModel::class.java)
    }

    override fun getFooterHeight(includeNavigation: Boolean): Int =
        getNavigationBarHeight() + mContext.resources.getDimensionPixelSize(R.dimen.fotor_footer_ai_clothes)

    override fun getFeatureCode(): Int {
        return 999
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        if (featureResult?.isShowing() == true) {
            featureResult?.refreshSubscribeState()
        }
        refreshGenerateLabel()
        refreshCredits()
    }

    private fun refreshGenerateLabel() {
        val generateBtn = footerBinding.layoutGenerate.generateBtn
        // Non-VIP users without enough credits for the requested count see the pro label. Everyone
        // else sees continue or generate, depending on whether the preset already has a result.
        val label = if (getSubscribeScore() < getGenerateCount() && !SubscriptionManager.getInstance().isVip()) {
            getString(R.string.ai_tools_text_pro_layout_title)
        } else {
            val preset = getViewModel().getSelectedPreset()
            if (preset != null && preset.hasResult()) {
                mContext.getString(R.string.ai_background_continue_generate)
            } else {
                mContext.getString(R.string.aigc_home_generating)
            }
        }
        generateBtn.text = label
    }

    private fun refreshCredits() {
        requestCreditInfo(getCreditsViewModel(), getViewModel().getCreditScene())
    }

    private fun initCreditsWidget() {
        // Clickable overlays consume touches so they do not reach the preview underneath.
        getStateBinding().stateLoading.isClickable = true
        getStateBinding().stateError.isClickable = true
        getPreviewBinding().root.setBackgroundColor(Color.parseColor("#101011"))
        getPreviewBinding().goartImage.setBackgroundColor(Color.parseColor("#141414"))
        getPreviewBinding().makeUpAnimationView.setBackgroundColor(Color.parseColor("#141414"))
        creditsWidgetBinding = LayoutCreditsWidgetBinding.inflate(
            LayoutInflater.from(getContext()),
            getPreviewBinding().root,
            false
        )
        val previewTop = dp(60f)
        getPreviewBinding().goartImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = previewTop
        }
        getPreviewBinding().makeUpAnimationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = previewTop
        }
        // Center the credits widget vertically inside the top area
        creditsWidgetBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: previewTop 180 px and a widget 96 px high give a topMargin of 42 px.
            topMargin = ((previewTop - creditsWidgetBinding.root.layoutParams.height) / 2f).toInt()
            marginStart = dp(16f)
        }
        getPreviewBinding().root.addView(creditsWidgetBinding.root)

        // The result panel fills the preview below the top band and above the navigation bar.
        val resultParams = FrameLayout.LayoutParams(0, 0)
        resultParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        resultParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        resultParams.topMargin = previewTop
        resultParams.bottomMargin = getNavigationBarHeight()
        val activity = getContext() as Activity
        val result = AiFeatureResult(activity, resultCallback)
        featureResult = result
        result.attachTo(getPreviewBinding().root, -1, resultParams)

        creditsWidgetBinding.root.setOnClickListener { onCreditsClick(it) }
        footerBinding.layoutGenerate.ivGenerateNumReduce.setOnClickListener { onReduceClick(it) }
        footerBinding.layoutGenerate.ivGenerateNumAdd.setOnClickListener { onAddClick(it) }
        footerBinding.layoutGenerate.generateBtn.setOnClickListener { onGenerateClick(it) }
        refreshGenerateNumButtons()
    }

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
        // The user must pick a button. Positive opens the credits page with this location.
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
        // A failure to show the dialog is logged instead of crashing.
        try {
            dialog.show(activity.supportFragmentManager, null, true)
        } catch (e: Exception) {
            Log.e(TAG, "showCreditsNotEnough: ", e)
        }
    }

    private fun openSubscribePage(location: String = featureName) {
        FOSubscribeHelper.goAiSubscribeActivity(mContext, location)
    }

    override fun onCreateRootView(inflater: LayoutInflater): View {
        val footer = super.onCreateRootView(inflater)

        mEditorNavigationBar.let {
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> { height = getNavigationBarHeight() }
            it.updatePadding(bottom = 0)
        }

        // The base class returns a nullable view, which is asserted present here.
        return footer!!
    }

    override fun onCreateFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutFeatureAiClothesFooterBinding.inflate(inflater)
        return footerBinding.root
    }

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

    private fun selectFirstPreset() {
        // With no categories, nothing is selected.
        val firstGroup = categoryAdapter.data.getOrNull(0) ?: return
        categoryAdapter.setSelected(firstGroup)
        firstGroup.presets?.getOrNull(0)?.let {
            presetAdapter.setSelectedId(it.id ?: "")
        }
    }

    private fun buildStyleKey(): String {
        val preset = getViewModel().getSelectedPreset()
        // For example, id "abc" gives "styles_abc". No preset or an empty id gives an empty key.
        return if (!preset?.id.isNullOrEmpty()) {
            "styles_${getViewModel().getSelectedPreset()!!.id}"
        } else {
            ""
        }
    }

    override fun onFeatureReady() {
        super.onFeatureReady()
        enterBusiness()
    }

    private fun initObservers() {
        getCreditsViewModel().getCreditInfo().observe(this) { resp ->
            lifecycleScope.launchWhenResumed {
                refreshGenerateLabel()
            }
        }
        getViewModel().getCategories().observe(this) { list ->
            if (!isEntered) {
                return@observe
            }
            // A null or empty list is treated as a failed load.
            if (!list.isNullOrEmpty()) {
                onCategoriesLoaded(list)
                return@observe
            }
            showNetworkErrorDialog()
        }
        // This drops every observer this owner had on these two streams, so only this feature's
        // own loading and error states are shown.
        getViewModel().getLoadingStatus().removeObservers(this)
        getViewModel().getErrorStatus().removeObservers(this)
        getViewModel().getTaskFailed().observe(this) { body ->
            if (!isActive()) {
                return@observe
            }
            // Failures are ignored while the feature is inactive.
            handleTaskFailure(body!!)
        }
        // A single image uses the simulated percent progress. Several images show the loading
        // state without a percentage, because their results go to the result panel.
        getViewModel().getSubmitting().observe(this) { submitting ->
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
        // Only multi-image runs open the result panel here. A single image waits for getTaskResult
        // and handleDetailList.
        getViewModel().getSubmitResult().observe(this) { list ->
            trackAiEvent(getLastActionType(), isSuccess = true)
            refreshCredits()
            if (getGenerateCount() > 1) {
                dismissLoadingDialog()
                showResultDetails(list!!)
            }
        }
        getViewModel().getTaskMessage().observe(this) { message ->
            if (featureResult?.isShowing() == true) {
                featureResult?.updateMessage(message!!)
            }
        }
        // Multi-image updates go to the result panel. A single image is downloaded into the
        // preview.
        getViewModel().getTaskResult().observe(this) { list ->
            if (getGenerateCount() > 1) {
                featureResult?.updateTaskResult(list!!)
                return@observe
            }
            dismissLoadingDialog()
            handleDetailList(list!!)
        }
        getViewModel().getApplyingState().observe(this) {
            onApplyingStateChanged()
        }
        getViewModel().getUpdatedPositions().observe(this) { positions ->
            presetAdapter.updatePositions(positions!!)
        }
        refreshCredits()
        getViewModel().loadCategories()
    }

    private fun onCategoriesLoaded(list: List<AiClothesCategory>) {
        if (list.isEmpty()) {
            return
        }
        categoryAdapter.setNewData(list)
        // Selecting the first category here is needed before enterBusiness can proceed.
        categoryAdapter.setSelected(list[0])
        enterBusiness()
    }

    private fun onApplyingStateChanged() {
        // Apply stays disabled while applying is in progress.
        showLoadingDialog()
        mEditorNavigationBar.applyButton.isEnabled = false
    }

    private fun updateApplyState() {
        val preset = getViewModel().getSelectedPreset()
        val bitmap = getViewModel().getResult(preset)
        // Apply needs a stored, unrecycled bitmap for the selected preset.
        mEditorNavigationBar.applyButton.isEnabled = bitmap != null && !bitmap.isRecycled
        mEditorNavigationBar.cancelButton.isEnabled = true
    }

    private fun refreshGenerateNumButtons() {
        val currentNum = getGenerateCount()

        // The requested count stays within 1..6.
        footerBinding.layoutGenerate.ivGenerateNumReduce.isEnabled = currentNum > 1
        footerBinding.layoutGenerate.ivGenerateNumAdd.isEnabled = currentNum < 6
    }

    private fun applyPresetBitmap(bitmap: Bitmap) {
        val preset = getViewModel().getSelectedPreset() ?: return
        // Earlier results are cleared so only the selected preset keeps a result.
        getViewModel().clearResults()
        getViewModel().putResult(preset, bitmap)
    }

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
        // This is called from both onFeatureReady and the category load, and it proceeds only once
        // both readiness and category data are present.
        if (isReadyToEnter() && categoryAdapter.data.isNotEmpty()) {
            showGuideDialog {
                trackAiEvent("enter")
                dismissGuideDialog()
                prepareEnter()
                applyPendingSelection()
            }
        }
    }

    override fun applyPendingSelection() {
        val presetIdStack = mPresetIdStack
        // The top pending preset id is consumed. If no category contains it, the first preset is
        // selected instead.
        if (presetIdStack != null && presetIdStack.isNotEmpty()) {
            val targetPresetId = presetIdStack.pop() ?: ""
            val targetGroup = findCategoryByPresetId(targetPresetId)
            if (targetGroup != null) {
                categoryAdapter.setSelected(targetGroup)
                presetAdapter.setSelectedId(targetPresetId)
                return
            }
        }
        selectFirstPreset()
    }

    private fun onErrorRetry(onRetry: Runnable?, view: View?) {
        // The listener is removed before retrying so a second tap cannot run it twice.
        if (FastClickUtils.isFastClick(200)) return
        getStateBinding().errorRetry.setOnClickListener(null)
        getStateBinding().stateError.isGone = true
        getStateBinding().lottieError.k()
        onRetry?.run()
    }

    private fun showErrorState(message: String, button: String? = null, onRetry: Runnable? = null) {
        val stateError = getStateBinding().stateError
        (stateError.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Keeps the error view above the footer.
            bottomMargin = getFooterHeight(false)
            stateError.layoutParams = this
        }
        val lottieError = getStateBinding().lottieError
        lottieError.isVisible = true
        lottieError.setAnimation("lottie/ai_make_up_error.json")
        lottieError.repeatCount = LottieDrawable.INFINITE
        lottieError.x()
        lottieError.setFailureListener { }
        getStateBinding().errorDescText.text = message
        getStateBinding().errorRetry.text = button ?: getString(R.string.magic_scene_retry)
        getStateBinding().stateLoading.isGone = true
        getStateBinding().stateError.isVisible = true
        getStateBinding().errorRetry.setOnClickListener { onErrorRetry(onRetry, it) }
    }

    private fun showErrorWithRetry(message: String, button: String? = null) {
        showErrorState(message, button, Runnable {
            setRetrying(true)
            generateImage(false)
            trackAiEvent("retry")
        })
    }

    private fun hideLoadingState() {
        cancelSubmitJobs()
        getStateBinding().stateLoading.isGone = true
        getStateBinding().stateError.isGone = true
        getStateBinding().layoutUnlockTips.root.isGone = true
    }

    private fun resetPreviewState() {
        hideLoadingState()
    }

    private fun showResultMessage(onRetry: Runnable) {
        showErrorState(getString(R.string.magic_scene_net_error), onRetry = onRetry)
    }

    override fun onFeatureEnter() {
        super.onFeatureEnter()
        trackAction("enter")
    }

    override fun onFeatureCancel() {
        super.onFeatureCancel()
        // Clearing isEntered stops the category observer from reacting.
        isEntered = false
        trackAction("cancel")
    }

    override fun onFeatureExit() {
        super.onFeatureExit()
        isEntered = false
    }

    override fun onInitialize() {
        super.onInitialize()
        // isEntered must be true before initObservers so the first category emission is handled.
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

    override fun onApplyClick() {
        // While the result panel is showing, apply goes on only when a picked result was stored.
        // If nothing is picked, the click is swallowed.
        if (featureResult?.isShowing() == true && saveSelectedResult()) {
            return
        }
        // mHasEffect reflects whether a generated result exists for the selected preset, not the
        // fallback source bitmap.
        mHasEffect = getViewModel().getResult(getViewModel().getSelectedPreset()) != null
        super.onApplyClick()
    }

    override fun onRelease() {
        super.onRelease()
        cancelResult()
        cancelPreviewJob()
        cancelSubmitJobs()
    }

    override fun onCancelClick() {
        // Cancel first closes the result panel, and only then the feature.
        if (featureResult?.isShowing() == true) {
            closeResult()
        } else {
            super.onCancelClick()
        }
    }

    override fun onApply() {
        val preset = getViewModel().getSelectedPreset()
        // With no stored result, the source bitmap is applied.
        val bitmap = getViewModel().getResult(preset) ?: mSourceBitmap
        if (bitmap == null || preset == null) {
            Log.e(AiClothesFeature::class.java.simpleName, "onApply: illegal state")
            return
        }
        val result = AiClothesParams()
        result.setTemp(preset.id)
        result.setEffectPath(preset.resultUrl)
        mFeatureCallback?.onFeatureApply(this, bitmap, result)
        trackAction("apply")
        trackAiEvent("apply", getApplyStyleKey())
    }

    override fun checkBeforeEnter(action: Runnable?) {
        action?.run()
    }

    override fun onBackKeyPressed(): Boolean {
        // cancelGenerate is evaluated only when isGenerating is false. Back is consumed in either
        // case, and otherwise default handling runs.
        if (getViewModel().isGenerating() || getViewModel().cancelGenerate()) {
            dismissLoadingDialog()
            hideLoadingState()
            return true
        }
        return super.onBackKeyPressed()
    }

    override fun appendTrackParams(action: String, extras: MutableMap<String, Any>) {
        super.appendTrackParams(action, extras)
        val selected = categoryAdapter.getSelected()
        // Upper takes precedence when a category has several flags set.
        if (selected != null && selected.isUpper) {
            extras["resource_tag_id"] = "tops"
        } else if (selected != null && selected.isFull) {
            extras["resource_tag_id"] = "full_outfits"
        } else if (selected != null && selected.isLower) {
            extras["resource_tag_id"] = "bottoms"
        }
        // The number of generations is attached only to generate and retry events.
        if (action == "generate" || action == "retry") {
            extras["number_of_generations"] = getGenerateCount().toString()
        }
    }

    private fun trackAction(action: String) {
        val eventParam = HashMap<String, Any>()
        eventParam["action_type"] = action
        eventParam["feature_name"] = featureName
        eventParam["is_valid"] = getViewModel().hasValidResult()
        Analytics.logEvent("fotor_mobile\$click_up\$beauty_project_page_features", eventParam)
    }

    private fun cancelJobs() {
        getViewModel().cancelGenerate()
        featureResult?.hide()
    }

    private fun closeResult() {
        // Hides the panel and cancels any running generation.
        featureResult?.setVisible(false)
        cancelJobs()
    }

    override fun onImageTouchUp(view: AutoFitImageView?) {
        // Touch down shows the source and touch up restores the result, for comparison.
        resultBitmap?.let {
            getPreviewBinding().goartImage.setImageBitmap(it)
        }
    }

    override fun onImageTouchDown(view: AutoFitImageView?) {
        super.onImageTouchDown(view)
        mSourceBitmap?.let {
            getPreviewBinding().goartImage.setImageBitmap(it)
        }
    }

    override fun getApplyStyleKey(): String? {
        return buildStyleKey()
    }

    override fun getCurrentStyleKey(): String? {
        return buildStyleKey()
    }

    private fun onCreditsClick(view: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        // VIP users go to the credits page and others to subscription.
        if (SubscriptionManager.getInstance().isVip()) {
            openCreditsPage()
            return
        }
        openSubscribePage("beauty_clothes_ai_credits")
    }

    private fun onReduceClick(view: View) {
        // The count lives only in the text view. It is clamped, so reducing at 1 keeps 1.
        footerBinding.layoutGenerate.tvGenerateNum.text = max(getGenerateCount() - 1, 1).toString()
        refreshGenerateNumButtons()
    }

    private fun onAddClick(view: View) {
        // At 6, adding keeps 6.
        footerBinding.layoutGenerate.tvGenerateNum.text = min(getGenerateCount() + 1, 6).toString()
        refreshGenerateNumButtons()
    }

    /**
     * Fast repeated taps within 200 ms are ignored.
     */
    private fun onGenerateClick(view: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        setRetrying(false)
        generateImage(false)
        trackAiEvent("generate")
    }

    private fun onCategorySelected(a: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
        // The fast-click guard applies only to real taps. Calls with a null view always pass.
        if (FastClickUtils.isFastClick(200) && view != null) {
            return
        }
        val category = a.data[pos] as AiClothesCategory
        footerBinding.rvCategories.scrollToMid(pos)
        presetAdapter.setNewData(category.presets)
    }

    private fun onPresetSelected(a: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
        if (FastClickUtils.isFastClick(200) && view != null) {
            return
        }
        val preset = a.data[pos] as AiClothesPreset
        footerBinding.rvPresets.scrollToMid(pos)
        getViewModel().selectPreset(preset.id ?: qbrbt.IbBk)
        resetPreviewState()
        refreshGenerateLabel()
        updateApplyState()
        // A preset with a stored result reloads that image. Otherwise the source is shown.
        if (preset.hasResult()) {
            loadPresetPreview(preset)
        } else {
            showResultBitmap(mSourceBitmap)
        }
        trackAiEvent("click")
    }

    // The guide is shown only once; later entries continue directly
    private fun showGuideDialog(onDone: () -> Unit) {
        // The flag defaults to true and is cleared right after the first show.
        if (FeatureFlagManager.getInstance().getBoolean("ai_clothes_new_guide", true)) {
            val guideDialog = FeatureGuideDialog().setTitle(null)
                .setDescription(getString(R.string.editor_ai_clothes_guide_desc))
                .setButtonText(getString(R.string.what_new_got_it))
                .setShowSkip(false)
                .setOutsideCancelable(false)
                .setVideoUrl(StaticUrls.getResourceUrl("beauty_ai_clothes_guide.mp4"))
            val fragmentManager = activity.supportFragmentManager
            featureGuideDialog = guideDialog.showDialog(fragmentManager, null)
                .setListener(object : FeatureGuideDialog.Listener {
                    override fun onCloseClick(dialog: FeatureGuideDialog) {
                        // Closing the guide closes the whole feature. Only the button continues.
                        mEditorContext.getContext().closeFeature()
                    }

                    override fun onButtonClick(dialog: FeatureGuideDialog) {
                        onDone()
                    }
                })
            FeatureFlagManager.getInstance().putBoolean("ai_clothes_new_guide", false)
            return
        }
        onDone()
    }

    private fun dismissGuideDialog() {
        // dismissAllowingStateLoss avoids a failure when the activity state is already saved.
        featureGuideDialog?.dismissAllowingStateLoss()
        featureGuideDialog = null
    }

    override fun updateRecentTag(isCompare: Boolean) {
    }

    override fun resetTagState() {
    }

    override fun refreshStyleTags() {
    }

    override fun refreshPreview() {
    }

    private fun handleDetailList(list: List<AiGeneratorCreativeDetail>) {
        // Only the first detail is used, and an empty list does nothing. A status that is none of
        // success, violation or failure leaves the loading state as it is.
        val firstResult = list.getOrNull(0) ?: return
        if (firstResult.isSuccess) {
            startImageLoading()
            loadPreviewBitmap(firstResult, Runnable {
                hideLoadingState()
                // A failed download offers a retry that re-runs this method on the same list,
                // which downloads again without submitting a new task.
                showResultMessage(Runnable { handleDetailList(list) })
            }, Runnable {
                hideLoadingState()
            })
            // The result URL is stored on the preset right away, before the download finishes.
            applyGeneratedResult(firstResult)
            refreshAccountInfo()
        } else if (firstResult.whetherViolations) {
            hideLoadingState()
            showErrorWithRetry(getString(R.string.toast_unlock_failed))
            updateApplyState()
        } else if (firstResult.isFailure) {
            hideLoadingState()
            showErrorWithRetry(getString(R.string.magic_scene_net_error))
            updateApplyState()
        }
    }

    private fun applyGeneratedResult(detail: AiGeneratorCreativeDetail) {
        getViewModel().getSelectedPreset()?.resultUrl = detail.pictureUrl
        presetAdapter.refreshItem(getViewModel().getSelectedPreset())
    }

    // Simulated progress while the task is being submitted, capped at 95%
    private fun startSubmitLoading() {
        cancelSubmitJobs()
        submitJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                val progressSeed = Random()
                var progress = 0
                while (isActive) {
                    showLoadingProgress(progress)
                    // 95 is shown once and then the loop ends, so the bar holds there until the
                    // image phase or a hide replaces it.
                    if (progress >= 95) {
                        break
                    }
                    kotlin.random.Random.nextInt()
                    // Each 500 ms tick adds 3 to 5 percent (nextInt(3) is 0..2). From 0, the 95
                    // cap is reached after 19 to 32 ticks, about 9.5 to 16 seconds.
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
        // Also cancels the simulated submit progress, so only one job writes to the progress bar.
        cancelSubmitJobs()
        imageLoadingJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                var progress = 95
                // Shows 95, 96, 97 and 98 at 100 ms steps and then stops. The loop itself never
                // shows 99.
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

    private fun showResultDetails(detailList: List<AiGeneratorCreativeDetail>) {
        // The account is refreshed only on the panel's first load.
        if (featureResult?.isFirstLoad() == true) {
            refreshAccountInfo()
        }
        featureResult?.showResults(detailList)
    }

    /**
     * Text that does not parse counts as 1.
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
     * count >= 0 means unlocking one slot of the result panel, which needs at least 1 credit and
     * always generates a single image. A negative count means a normal generation, which needs as
     * many credits as the requested number. When blocked, VIP users go to credits (a dialog for
     * unlock, the credits page directly for generate) and others to the subscribe page. Returns
     * false when blocked or no preset is selected.
     */
    private fun generateImage(isRetry: Boolean, count: Int = -1): Boolean {
        val preset = getViewModel().getSelectedPreset() ?: return false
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
        // For example, unlocking index 2 sends finalCount 1 with count 2, while a normal run with
        // the picker at 4 sends 4 with count -1.
        val finalCount = if (count >= 0) 1 else getGenerateCount()
        getViewModel().generate(preset, finalCount, isRetry, count)
        return true
    }

    private fun getSubscribeScore(): Int {
        // This is 0 until credit info has loaded, which blocks generation meanwhile.
        return getCreditsViewModel().getCreditInfo().value?.subScore ?: 0
    }

    // Stores the picked result for the selected preset; returns true when there is nothing to apply
    private fun saveSelectedResult(): Boolean {
        val preset = getViewModel().getSelectedPreset()
        val result = featureResult
        if (result != null) {
            val bitmap = result.getResultBitmap()
            // All four must hold. The picked bitmap is then kept as the preset's only result and
            // the panel is hidden.
            if (bitmap != null && !bitmap.isRecycled && featureResult?.getSelectedDetail() != null && preset != null) {
                val detail = featureResult!!.getSelectedDetail()!!
                preset.resultUrl = detail.pictureUrl
                getViewModel().putResult(preset, featureResult!!.getResultBitmap()!!)
                cancelJobs()
                return false
            }
        }
        return true
    }

    private fun handleTaskFailure(body: BusinessFailedBody) {
        refreshCredits()
        updateApplyState()
        // While the panel is showing, errors are reported inside it instead of the preview error
        // state.
        if (featureResult?.isShowing() == true) {
            featureResult?.onError(body.throwable, body.query)
            // When body.query is true, failures are not tracked.
            if (!body.query) {
                trackAiEvent(getLastActionType(), errorCode = "others")
            }
            return
        }
        // Code 1 only shows a toast, and no error state appears in the preview.
        if (body.code == 1) {
            ToastUtils.showLong(getString(R.string.error_image_small))
            if (!body.query) {
                trackAiEvent(getLastActionType(), errorCode = "small_size")
            }
            return
        }
        handleTaskError(body)
    }

    /**
     * Code 2 expires the login, code 3 shows the no-more-content message, and code 4 shows the
     * sensitive-input message only when the throwable is an ApiException. Anything else is a
     * network error with retry, and only that path returns false.
     */
    private fun handleTaskError(body: BusinessFailedBody): Boolean {
        if (body.code == 2) {
            if (!body.query) {
                trackAiEvent(getLastActionType(), errorCode = "others")
            }
            val apiException = body.throwable as? ApiException
            apiException?.let {
                Analytics.logApiError("login_expired", it.httpUrl, it.code)
            }
            LoginHelper.sessionExpired(
                mContext as FragmentActivity,
                Session.tryToGetAccessToken(),
                Session.getActiveSession(),
                true,
                null,
                false
            )
            return true
        } else if (body.code == 3) {
            if (!body.query) {
                trackAiEvent(getLastActionType(), errorCode = "others")
            }
            val message = getString(R.string.ai_speed_dialog_no_more_content_pro)
            showErrorState(message)
            return true
        } else if (body.code == 4) {
            if (!body.query) {
                trackAiEvent(getLastActionType(), errorCode = "others")
            }
            val apiException = body.throwable as? ApiException
            if (apiException != null) {
                showErrorState(getString(R.string.ai_tools_text_input_sensitive_toast, apiException.message))
            }
            return true
        }
        if (!body.query) {
            trackAiEvent(getLastActionType(), errorCode = "network_error")
        }
        showErrorWithRetry(mContext.resources.getString(R.string.magic_scene_net_error))
        return false
    }

    private fun showNetworkErrorDialog() {
        showFailureDialog(
            "",
            getString(R.string.fotor_dialog_alert_message_network_exception),
            confirmAction = Runnable { getViewModel().loadCategories(true) },
            cancelAction = Runnable { mEditorContext.getContext().closeFeature() }
        )
    }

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
        // Not cancelable, so the user has to pick retry or cancel.
        failDialog.isCancelable = false
        failDialog.showAllowingStateLoss(activity.supportFragmentManager, null)
    }

    private class ActionDialogCallback(
        private val confirmAction: Runnable?,
        private val cancelAction: Runnable?
    ) : FotorActionDialog.ActionDialogListener {

        override fun onConfirmClick(dialog: FotorActionDialog) {
            // The dialog is dismissed before the action runs.
            dialog.dismiss()
            confirmAction?.run()
        }

        override fun onCancelClick(dialog: FotorActionDialog) {
            dialog.dismiss()
            cancelAction?.run()
        }

        override fun onDismiss() {
            // no-op
        }

        override fun onCreate() {
            // no-op
        }
    }

    private fun showLoadingProgress(progress: Int = -1) {
        getStateBinding().stateLoading.isVisible = true
        getStateBinding().stateError.isGone = true
        getStateBinding().layoutUnlockTips.root.isGone = true
        // For example, 10 shows tips1, 50 the loading text, 95 the generating tip, and 96 to 98
        // tips4. Negative values land in the first branch, but the text is hidden below.
        when {
            progress < 15 -> getStateBinding().loadingDescText.text = getString(R.string.art_loading_tips1)
            progress < 90 -> getStateBinding().loadingDescText.text = getString(R.string.aichanger_result_loading)
            progress < 96 -> getStateBinding().loadingDescText.text = getString(R.string.ai_generating_tip)
            else -> getStateBinding().loadingDescText.text = getString(R.string.art_loading_tips4)
        }

        // A negative progress means indeterminate loading, so the bar, the percent and the
        // description are hidden.
        if (progress >= 0) {
            getStateBinding().progressBar.isVisible = true
            getStateBinding().progressText.isVisible = true
            getStateBinding().loadingDescText.isVisible = true
            getStateBinding().progressBar.progress = progress
            getStateBinding().progressText.text = "$progress%"
        } else {
            getStateBinding().progressBar.isGone = true
            getStateBinding().progressText.isGone = true
            getStateBinding().loadingDescText.isGone = true
        }
    }

    // Downloads the result image with up to three attempts, then reports back on the main thread
    private fun loadPreviewBitmap(
        detail: AiGeneratorCreativeDetail,
        failedHandler: Runnable,
        successHandler: Runnable
    ) {
        // The previous download is cancelled so an earlier preset's image is not reported into the
        // current one.
        cancelPreviewJob()
        previewLoadingJob = lifecycleScope.launch(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            // Up to three attempts with no pause between them. An exception counts as a failed
            // attempt.
            var attempts = 3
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
            // The handlers touch views, so they run on the main thread.
            launch(Dispatchers.Main) {
                val loaded = bitmap
                if (loaded == null) {
                    failedHandler.run()
                } else {
                    // The bitmap is stored, shown and checked for apply before the success handler
                    // hides the loading state.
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
        // The loading indicator appears only if the download takes over 500 ms, so fast loads show
        // nothing.
        val loadingJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            showLoadingProgress()
        }
        val detail = AiGeneratorCreativeDetail()
        detail.pictureUrl = preset.resultUrl
        detail.status = 1
        val resultRun = {
            loadingJob.cancel()
            hideLoadingState()
        }
        // Success and failure get the same cleanup, and a failure leaves the current preview as it
        // is.
        loadPreviewBitmap(detail, Runnable { resultRun() }, Runnable { resultRun() })
    }

    private fun cancelPreviewJob() {
        previewLoadingJob?.let {
            it.cancel()
        }
        previewLoadingJob = null
    }

    private fun cancelResult() {
        getViewModel().cancelGenerate()
        featureResult?.release()
    }

    private var resultBitmap: Bitmap? = null

    private fun showResultBitmap(bitmap: Bitmap) {
        getPreviewBinding().goartImage.setImageBitmap(bitmap)
        resultBitmap = bitmap
    }

    private fun openCreditsPage(location: String = featureName) {
        // The activity is started by class name through an explicit component.
        val componentName = ComponentName(getContext(), "com.caldebex.fotor.aigc.view.CreditsActivity")
        val intent = Intent()
        intent.component = componentName
        intent.putExtra("extra_drawer", false)
        intent.putExtra("extra_location", location)
        getContext().startActivity(intent)
    }

}
