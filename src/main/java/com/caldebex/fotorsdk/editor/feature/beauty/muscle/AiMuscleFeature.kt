/*
 * Runs an AI body-editing step in the editor. It loads style categories into two horizontal lists,
 * lets the user pick a style, asks the view model to generate a result for that style, shows the
 * result on the preview image, and on apply hands the bitmap and its parameters to the host
 * callback. Loading starts in initViews through observeViewModel. When categories arrive, a
 * first-use guide may be shown, and only after it is confirmed does isEntered become true, which
 * unlocks taps in both lists. The view model holds the selected style and its stored results, so a
 * style tap either reuses a result or submits a new task.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.muscle

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.MuscleCategory
import com.caldebex.fotorsdk.api.pojo.MuscleStyle
import com.caldebex.fotorsdk.dialog.FeatureGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutFeatureAiMuscleFooterBinding
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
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
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import java.util.Stack

/**
 * Key for the first-use guide flag that showGuideThen reads and clears; a missing value reads as
 * true, so the guide shows until the flag has been written.
 */
private const val KEY_MUSCLE_GUIDE: String = "ai_muscle_new_guide"

class AiMuscleFeature(editorHost: EditorHost) : BaseAiCreateFeature<AiMuscleViewModel>(editorHost),
    AutoFitImageView.TouchEventListener {
    companion object {
        /**
         * Returned by getFreeCount as this feature's free-use allowance.
         */
        const val FREE_MAX_COUNT = 999
        private const val FEATURE_NAME = "beauty_muscle_ai"
    }

    override fun getTitle(): String = getString(R.string.fotor_feature_beauty_muscle_ai)

    /**
     * A long press shows the unedited source bitmap for comparison, and onTouchUp puts the
     * generated result back.
     */
    override fun onLongPress2(v: AutoFitImageView) {
        super.onLongPress2(v)
        sourceBitmap?.also {
            mBinding.goartImage.setImageBitmap(it)
        }
    }

    override fun getFeatureType() = FotorFeaturesFactory.FeatureType.BEAUTY_MUSCLE_AI

    override fun getAiFeatureType(): String = "aiMuscle"
    override fun getFreeCount(): Int = FREE_MAX_COUNT
    override fun shouldCheckFace(): Boolean {
        return false
    }

    /**
     * A new source image resets the progress display and submits a new generation task straight
     * away.
     */
    override fun onSourceBitmapChanged(sourceBitmap: Bitmap) {
        super.onSourceBitmapChanged(sourceBitmap)
        updateProgress(0, 0, false, false)
        startGenerate()
    }

    /**
     * Adds the navigation bar height to the fixed footer dimension; for example, a 48 px bar and a
     * 200 px footer give 248 px.
     */
    override fun getFooterHeight(): Int {
        val barHeight = getNavigationBarHeight()
        val res = context.resources
        val footerHeight = res.getDimensionPixelSize(R.dimen.fotor_footer_ai_muscle)
        return barHeight + footerHeight
    }

    override fun getFeatureKey(): String = FEATURE_NAME

    override fun getSubscribeSource(): String = FEATURE_NAME

    private lateinit var footerBinding: LayoutFeatureAiMuscleFooterBinding
    private val categoryAdapter: SimpleGroupAdapter<MuscleCategory> = SimpleGroupAdapter()
    private val styleAdapter: SimpleStyleAdapter<MuscleStyle> = SimpleStyleAdapter()
    /**
     * Both listeners forward to public handlers, which treat a non-null view as a real tap and
     * throttle it.
     */
    private val categoryClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onCategoryClicked(adapter, view, position)
    }
    private val styleClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onStyleClicked(adapter, view, position)
    }
    /**
     * Stays false until onEnterEditing runs, and while it is false taps on either list are
     * ignored.
     */
    private var isEntered = false
    /**
     * Records the style of the last result bitmap that arrived, so resetSelection can restore it
     * after a limit prompt is cancelled.
     */
    private var savedStyle: MuscleStyle? = null
    private var guideDialog: FeatureGuideDialog? = null
    private val featureName: String = FEATURE_NAME
    /**
     * Applies only when a style is selected and its stored result has a bitmap that is not
     * recycled; otherwise it logs and returns without calling the callback. A null style id looks
     * up the empty key. The params carry the style id as temp together with the effect path.
     */
    override fun onApply() {
        val bean = viewModel.selectedStyle
        if (bean == null) {
            Log.e(AiMuscleFeature::class.java.simpleName, "onApply: style is null")
            return
        }
        val result = viewModel.getGoArtByKey(bean.id ?: "")
        val bitmap = result?.bitmap
        if (result == null || bitmap == null || bitmap.isRecycled) {
            Log.e(AiMuscleFeature::class.java.simpleName, "onApply: illegal state")
            return
        }
        val params = AiMuscleParams().apply {
            temp = bean.id
            effectPath = result.effectPath
        }
        callback?.onFeatureApply(this, bitmap, params)

        reportClickEvent("apply")
        addSaEvent("apply", getResourceId())
    }

    /**
     * Reports the action together with the feature name and whether the view model currently holds
     * a result.
     */
    private fun reportClickEvent(actionType: String) {
        val values = hashMapOf<String, Any>(
            "action_type" to actionType,
            "feature_name" to featureName,
            "is_valid" to viewModel.hasResult2()
        )
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$beauty_project_page_features", values)
    }

    /**
     * Does nothing when no categories are loaded.
     */
    private fun selectFirstCategory() {
        categoryAdapter.getData().getOrNull(0)?.also { first ->
            categoryAdapter.selectItem(first)
        }
    }

    /**
     * Selects the category that holds the style and then the style itself; it returns false and
     * changes nothing if no loaded category contains the id.
     */
    private fun selectStyleById(styleId: String): Boolean {
        val category = findCategoryByStyleId(styleId) ?: return false
        categoryAdapter.selectItem(category)
        styleAdapter.selectById(styleId)
        return true
    }

    /**
     * Returns the first category whose styles include an exact id match, or null.
     */
    private fun findCategoryByStyleId(styleId: String): MuscleCategory? {
        return categoryAdapter.getData().find {
            it.styles.find { muscleStyle -> muscleStyle.id == styleId } != null
        }
    }

    override fun onCancelClick() {
        super.onCancelClick()
        reportClickEvent("cancel")
    }

    /**
     * Both ids come from styleKey: style id "abc" gives "styles_abc", and no selected style gives
     * an empty string.
     */
    override fun getResourceId(): String = styleKey
    override fun getCancelResourceId(): String = styleKey
    override fun getSubscribePosition(): String = featureName

    override fun onEnter() {
        super.onEnter()
        reportClickEvent("enter")
    }

    /**
     * footerBinding is lateinit and assigned only here, so initRecyclerViews and both click
     * handlers depend on this running first.
     */
    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutFeatureAiMuscleFooterBinding.inflate(inflater)
        return footerBinding.root
    }

    /**
     * Inverts the flag: allowing consumption passes false to submitTask, while startGenerate
     * passes true.
     */
    override fun regenerate(isAllowConsume: Boolean) {
        viewModel.submitTask(!isAllowConsume)
    }

    /**
     * When a touch ends, the generated result is restored if the view model has one; otherwise the
     * image is left unchanged.
     */
    override fun onTouchUp(v: AutoFitImageView) {
        val resultBitmap = viewModel.getResultBitmap()
        resultBitmap?.also {
            mBinding.goartImage.setImageBitmap(it)
        }
    }

    /**
     * Runs when a new result bitmap arrives. It refreshes the highlighted styles, remembers the
     * style for resetSelection and enables the action.
     */
    override fun onBitmapUpdated() {
        styleAdapter.refreshSelectedItems()
        savedStyle = viewModel.selectedStyle
        setActionEnabled(true)
    }

    override fun startGenerate() {
        viewModel.submitTask(true)
    }

    /**
     * Generate and retry events always report a single generation.
     */
    override fun onSaEvent(action: String, values: MutableMap<String, Any>) {
        super.onSaEvent(action, values)
        if (action == "generate" || action == "retry") {
            values["number_of_generations"] = "1"
        }
    }

    /**
     * If a task is running, back cancels it, stops the delay job, clears progress and consumes the
     * press; otherwise the base handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.cancelTask()) {
            cancelDelayJob()
            updateProgress(0, 0, false, false)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The lists are set up before observeViewModel starts loading, so categories that arrive find
     * their adapters already bound.
     */
    override fun initViews() {
        super.initViews()
        initStateViews()
        initRecyclerViews()
        observeViewModel()
        RecentUseUtils.addUsedFun(ToolsItemType.beauty_muscle_ai)
    }

    /**
     * Clickable overlays consume taps, so touches on the loading or error state do not reach the
     * views beneath.
     */
    private fun initStateViews() {
        mLoadingBinding.stateLoading.isClickable = true
        mLoadingBinding.stateError.isClickable = true
    }

    private fun initRecyclerViews() {
        // 初始化分类列表
        val categoryRecyclerView = footerBinding.rvCategories
        var manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        categoryRecyclerView.setLayoutManager(manager)
        // Turning off change animations stops items from cross-fading each time their selection
        // state is refreshed.
        val animator = categoryRecyclerView.getItemAnimator()
        if (animator is SimpleItemAnimator) {
            animator.setSupportsChangeAnimations(false)
        }
        categoryAdapter.bindToRecyclerView(categoryRecyclerView)
        categoryAdapter.setOnItemClickListener(categoryClickListener)
        categoryRecyclerView.adapter = categoryAdapter
        // Hidden until updateCategories receives a non-empty list.
        footerBinding.rvCategories.visibility = View.INVISIBLE

        // 初始化风格列表
        val styleRecyclerView = footerBinding.rvStyles
        val itemDivider = ArtLinearItemDivider(RecyclerView.HORIZONTAL, dp(5f), dp(16f))
        styleRecyclerView.addItemDecoration(itemDivider)
        manager = LinearLayoutManager(styleRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false)
        styleRecyclerView.setLayoutManager(manager)
        val styleAnimator = styleRecyclerView.getItemAnimator()
        if (styleAnimator is SimpleItemAnimator) {
            styleAnimator.setSupportsChangeAnimations(false)
        }
        styleAdapter.bindToRecyclerView(styleRecyclerView)
        styleAdapter.setOnItemClickListener(styleClickListener)
        styleRecyclerView.adapter = styleAdapter
    }

    /**
     * A pro user counts only if, during an active trial, auto-renewal is also on. For example, pro
     * plus an active trial plus no auto-renewal gives false, while pro with no trial gives true.
     */
    private fun checkVipState(): Boolean {
        val subscriptionManager = SubscriptionManager.getInstance()
        return if (subscriptionManager.isProUser && subscriptionManager.isTrialActive) {
            subscriptionManager.isAutoRenewing
        } else {
            subscriptionManager.isProUser
        }
    }

    private fun observeViewModel() {
        // A null or empty category list opens the network error dialog, whose retry forces a
        // reload and whose cancel leaves the feature.
        viewModel.stylesLiveData.observe(this, Observer<List<MuscleCategory>?> { items: List<MuscleCategory>? ->
            if (!items.isNullOrEmpty()) {
                updateCategories(items)
            } else {
                showNetworkErrorDialog()
            }
        })
        viewModel.selectedIndexes.observe(this, Observer<ArrayList<Int>> { selectedIndexes: ArrayList<Int> ->
            styleAdapter.refreshItems(selectedIndexes)
        })
        // Any emission shows the image-too-small error state.
        viewModel.imageTooSmall.observe(this, Observer<Boolean?> { tooSmall: Boolean? ->
            showErrorState()
        })
        // Called after the observers are registered, so the loaded result is delivered to them.
        viewModel.loadStyles()
    }

    /**
     * Scoped to the host activity, so this view model is shared with anything else that requests
     * it from the same activity, and it outlives this feature object.
     */
    override fun createViewModel(): AiMuscleViewModel {
        return ViewModelProviders.of(context as FragmentActivity).get(AiMuscleViewModel::class.java)
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        // After a subscription change, a qualifying user goes through the enter flow again: the
        // guide check, the enter event and the style selection.
        if (checkVipState()) {
            runEnterBusiness()
        }
    }

    /**
     * Selects the first category before the enter flow, and onEnterEditing may then switch to a
     * pending style id.
     */
    private fun updateCategories(items: List<MuscleCategory>) {
        if (items.isEmpty()) return
        categoryAdapter.setNewData(items)
        footerBinding.rvCategories.visibility = View.VISIBLE
        categoryAdapter.selectItem(items[0])
        runEnterBusiness()
    }

    /**
     * Leaves the feature through the cancel path, which also reports a cancel event.
     */
    fun openMemberPage() {
        onCancelClick()
    }

    /**
     * The guide is created with dismiss-on-confirm off, so it is dismissed here explicitly before
     * the help guide shows and editing is unlocked.
     */
    private fun runEnterBusiness() {
        showGuideThen {
            addSaEvent("enter")
            dismissGuide()
            showHelpGuide()
            onEnterEditing()
        }
    }

    private fun onEnterEditing() {
        isEntered = true
        // The style id left by the jump into the editor is used once. If it matches no loaded
        // style, the first category is selected instead.
        val menuId = host.featureController.tId
        if (!menuId.isNullOrEmpty()) {
            host.featureController.tId = ""
            if (selectStyleById(menuId)) {
                return
            }
        }
        selectFirstCategory()
    }

    override fun onLimitCancelled() {
        resetSelection()
    }

    /**
     * Clears the selection in the view model and in the list and disables apply. It then tries to
     * reselect the saved style's category and item; with no saved style the lookup runs with an
     * empty id.
     */
    private fun resetSelection() {
        viewModel.selectStyle(null)
        styleAdapter.clearSelection()
        navigationBar.setApplyBtnEnable(false)
        selectStyleById(if (savedStyle == null) "" else savedStyle!!.id ?: "")
    }

    /**
     * Builds "styles_" plus the selected style id, or an empty string when there is no selection
     * or the id is null or empty.
     */
    private val styleKey: String
        get() {
            val res = "styles_"
            val style: MuscleStyle? = viewModel.selectedStyle
            return if (style?.id.isNullOrEmpty()) "" else res + style!!.id
        }

    fun onCategoryClicked(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Taps that carry a view are dropped before entry and within 200 ms of an earlier tap,
        // while calls with a null view skip both checks. The style list is then replaced with the
        // styles of the tapped category.
        if (view != null && (!isEntered || FastClickUtils.isFastClick(200))) return
        val category = adapter.getData()[position] as MuscleCategory
        footerBinding.rvCategories.scrollToMid(position)
        styleAdapter.setNewData(category.styles)
    }

    fun onStyleClicked(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Uses the same tap gate as the category list.
        if (view != null && (!isEntered || FastClickUtils.isFastClick(200))) return
        val `object` = adapter.getData()[position] as MuscleStyle
        footerBinding.rvStyles.scrollToMid(position)
        viewModel.selectStyle(`object`.id ?: "")
        val style = viewModel.selectedStyle
        // A style with a stored result is shown at once and apply is enabled without a new task.
        // Otherwise apply is disabled until a task submitted here produces a bitmap. Both paths
        // report the generate and click events.
        if (style != null && style.hasResult()) {
            updateProgress(0, 0, false, false)
            navigationBar.setApplyBtnEnable(true)
            val bitmap = viewModel.getResultBitmap()
            if (bitmap != null) {
                mBinding.goartImage.setImageBitmap(bitmap)
            }
        } else {
            navigationBar.setApplyBtnEnable(false)
            viewModel.submitTask(true)
        }
        addSaEvent("generate")
        addSaEvent("click")
    }

    private fun showErrorState() {
        updateProgress(
            0,
            100,
            showError = true,
            showProgress = false,
            desc = getString(R.string.error_image_small)
        )
        // The retry button is relabelled and wired to onRetryClick, which clears the style and
        // asks for a new photo.
        mLoadingBinding.errorRetry.text = getString(R.string.fotor_open)
        mLoadingBinding.errorRetry.setOnClickListener { view -> onRetryClick(view) }
    }

    fun onRetryClick(view: View?) {
        if (FastClickUtils.isFastClick(200)) return
        viewModel.selectStyle("")
        reselectPhoto()
    }

    /**
     * Null title and content fall back to the default failure strings. With showRetry false the
     * positive label is null. The dialog cannot be cancelled, so the user must press a button, and
     * each button dismisses the dialog before running its action.
     */
    private fun showFailDialog(title: String? = null, content: String? = null, showRetry: Boolean = true, onPositive: Runnable? = null, onNegative: Runnable? = null) {
        val manager = (context as FragmentActivity).supportFragmentManager
        val okStr: String = context.getResources().getString(R.string.art_cut_fail_tryagain)
        val cancelStr: String = context.getResources().getString(R.string.string_cancel)
        val titleStr = title ?: context.resources.getString(R.string.art_cut_fail_title)
        val contentStr = content ?: context.resources.getString(R.string.art_cut_fail_content)
        val dialog = FotorActionDialog.newInstance(titleStr, contentStr, if (showRetry) okStr else null, cancelStr, true, object : FotorActionDialog.ActionDialogListener {
            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
                onNegative?.run()
            }

            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
                onPositive?.run()
            }
        })
        dialog.isCancelable = false
        dialog.showSafely(manager, null)
    }

    private fun showNetworkErrorDialog() {
        // The empty title is not null, so the default failure title is not used.
        showFailDialog("",
            getString(R.string.fotor_dialog_alert_message_network_exception),
            onPositive = Runnable { setForceRetry() },
            onNegative = Runnable { openMemberPage() })
    }

    fun setForceRetry() {
        // Forces a fresh style load, and the stylesLiveData observer then handles the outcome.
        viewModel.loadStyles(true)
    }

    /**
     * Does no limit check and runs the success callback at once.
     */
    override fun loadAiCreateLimit(onLoadSuccess: Runnable?) {
        onLoadSuccess?.run()
    }

    // Shows the feature guide only on first use, then runs the given action
    private fun showGuideThen(action: () -> Unit) {
        // The flag is cleared before the dialog is shown, so the guide does not appear again even
        // if the user leaves through close.
        if (MmkvStore.getInstance().getBoolean(KEY_MUSCLE_GUIDE, true)) {
            MmkvStore.getInstance().putBoolean(KEY_MUSCLE_GUIDE, false)
            val confirm = getString(R.string.what_new_got_it)
            val description = getString(R.string.editor_ai_muscle_guide_desc)
            guideDialog = FeatureGuideDialog()
                .setTitle(null)
                .setDescription(description)
                .setConfirmText(confirm)
                .setShowClose(false)
                .setDismissOnConfirm(false)
                .setMedia(StaticUrls.getResourceUrl("beauty_muscle_ai_guide.mp4"))
                .showSafe(activity.supportFragmentManager, null)
                .setListener(object : FeatureGuideDialog.Listener() {
                    override fun onConfirm(dialog: FeatureGuideDialog) {
                        if (true) {
                            action()
                        } else {
                            openOriginalPro()
                            markPendingSubscribe(true)
                        }
                    }

                    // Closing the guide cancels the whole feature.
                    override fun onClose(dialog: FeatureGuideDialog) {
                        onCancelClick()
                    }
                })
        } else {
            action()
        }
    }

    /**
     * Dismissing while allowing state loss works even after the activity has saved its state, and
     * clearing the field drops the dialog reference.
     */
    private fun dismissGuide() {
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
    }

    /**
     * Opens the subscription page tagged with this feature's name, and does nothing when no
     * activity is attached.
     */
    private fun openOriginalPro() {
        val hostActivity = this.activity ?: return
        FOSubscribeHelper.goOriginalPro(hostActivity, FEATURE_NAME)
    }
}
