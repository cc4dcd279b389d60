/*
 * Runs the AI beauty-makeup editor tool. A horizontal style list drives a view model shared across
 * the activity, and that view model produces the result image. When the face check succeeds, any
 * style id left on the feature controller is reselected, and a guide dialog is shown whose text
 * and buttons depend on subscription state. Picking a style does one of three things: it shows the
 * original image, sends non-pro users without a stored result to the subscription screen, or asks
 * the view model to generate. Applying passes the result bitmap and style params to the callback,
 * and two API error codes are handled locally.
 */
package com.caldebex.fotorsdk.editor.feature.makeup

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupStyle
import com.caldebex.fotorsdk.dialog.FeatureGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutFooterBeautyMakeupBinding
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.tradplus.ads.MmkvStore

class BeautyMakeupFeature(host: EditorHost) :
    BaseAiCreateFeature<BeautyMakeupViewModel>(host), AutoFitImageView.TouchEventListener {

    /**
     * One key serves as the feature key, the analytics key, the subscription source and the source
     * handed to the pro subscription screen.
     */
    private val featureKey = "ai_beauty_makeup"

    private lateinit var footerBinding: LayoutFooterBeautyMakeupBinding

    private val styleAdapter by lazy { BeautyMakeupAdapter() }

    /**
     * Empty when no style is selected; both getResourceId and getCancelResourceId return this
     * value.
     */
    private val selectedStyleId get() = styleAdapter.selectedStyle?.id ?: ""

    /**
     * Keeps the dialog returned by showSafe so refreshUnlockTips or the skip path can dismiss it
     * later; null when none is tracked.
     */
    private var guideDialog: FeatureGuideDialog? = null

    private fun dismissGuideDialog() {
        guideDialog?.dismissAllowingStateLoss()
        // Clearing the reference makes repeated calls no-ops.
        guideDialog = null
    }

    /**
     * A pro user in an active trial counts as pro only while auto-renewing; otherwise the plain
     * pro flag decides. For example, pro plus trial without auto-renew yields false.
     */
    private val isProUser: Boolean get() {
        val subscribeManager = SubscriptionManager.getInstance()
        return if (subscribeManager.isProUser && subscribeManager.isTrialActive) {
            subscribeManager.isAutoRenewing
        } else subscribeManager.isProUser
    }

    private fun goProSubscribe() {
        // Does nothing when the activity is gone.
        activity?.let {
            FOSubscribeHelper.goOriginalPro(it, featureKey)
        }
    }

    private fun setupStyleList() {
        // The view model builds the style list, and it replaces the adapter data.
        val styles = viewModel.createStyles()
        styleAdapter.setNewData(styles)
        footerBinding.rvStyles.run {
            val divider = ArtLinearItemDivider(0, dp(5f), dp(16f))
            addItemDecoration(divider)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = styleAdapter
        }
        // The clicked index is passed on unchanged so the adapter selection and scroll position
        // match the tapped row.
        styleAdapter.setOnItemClickListener { adapter, _, i ->
            val style = adapter.data[i] as BeautyMakeupStyle
            onStyleSelected(style, i)
        }
    }

    private fun onStyleSelected(style: BeautyMakeupStyle, index: Int) {
        // The original entry is always selectable, even for non-pro users, and it resets the
        // progress display to zeros with both flags false.
        if (style.isOriginal) {
            // 原图直接显示
            styleAdapter.selectStyleAt(index)
            showOriginalImage()
            updateProgress(0, 0, false, false)
            return
        }

        // Non-pro users may still reselect styles that already have a result. Any other style
        // opens the subscription screen and leaves the current selection untouched.
        if (!isProUser && !style.hasResult) {
            goProSubscribe()
            return
        }

        styleAdapter.selectStyleAt(index)
        // The row is scrolled to the middle before generation is requested through the view model.
        footerBinding.rvStyles.scrollToMid(footerBinding.rvStyles, index)
        applyStyle(style)
    }

    private fun showOriginalImage() {
        val source = viewModel.getSourceBitmapValue()
            ?.let {
                // Falls back to the feature's source when single-face crop is not allowed or the
                // source was recycled, since drawing a recycled bitmap fails.
                if (viewModel.isSingleFaceCropAllowed() && !it.isRecycled) {
                    it
                } else null
            } ?: sourceBitmap
        mBinding.goartImage.setImageBitmap(source, false)
    }

    private fun showMakeupGuide() {
        // Pro users who have already seen the guide skip the dialog
        val skipGuide = !MmkvStore.getInstance().getBoolean("beauty_makeup_new_guide", true) && isProUser
        if (skipGuide) {
            dismissGuideDialog()
            showHelpGuide()
            addSaEvent("enter")
            return
        }

        val gotItText = if (isProUser) {
            getString(R.string.what_new_got_it)
        } else {
            getString(R.string.join_fotor_pro_for_use)
        }

        // Users whose raw pro flag is set but who fail isProUser, such as trial users without
        // auto-renew, get a different tip.
        val guideTips = if (!isProUser && SubscriptionManager.getInstance().isProUser) {
            getString(R.string.object_remove_submit_tip_no_vip)
        } else {
            getString(R.string.beauty_makeup_guide_desc)
        }

        // With dismiss-on-confirm off, onConfirm decides whether the dialog closes. The close
        // button is offered only to non-pro users.
        val dialog = FeatureGuideDialog()
            .setTitle(null)
            .setDescription(guideTips)
            .setConfirmText(gotItText)
            .setShowClose(!isProUser)
            .setDismissOnConfirm(false)
            .setMedia(StaticUrls.getResourceUrl("beauty_makeup_guide.mp4"))
        val fragmentManager = activity.supportFragmentManager
        // Stored so the dialog can be dismissed once the user becomes pro.
        this.guideDialog = dialog.showSafe(fragmentManager, null)
            .setListener(object : FeatureGuideDialog.Listener() {
                override fun onClose(dialog: FeatureGuideDialog) {
                    onCancelClick()
                }

                override fun onConfirm(dialog: FeatureGuideDialog) {
                    // For non-pro users the dialog stays open; the subscription screen opens and a
                    // pending-subscribe mark is set.
                    if (!isProUser) {
                        goProSubscribe()
                        markPendingSubscribe(true)
                        return
                    }
                    addSaEvent("enter")
                    dialog.dismissAllowingStateLoss()
                    showHelpGuide()
                }
            })
        // Cleared after the dialog is first shown, so pro users skip it from then on.
        MmkvStore.getInstance().putBoolean("beauty_makeup_new_guide", false)
    }

    /**
     * After a possible unlock, this re-enables the action, redraws every row in case lock state
     * changed, closes the guide for pro users and re-requests the current style.
     */
    override fun refreshUnlockTips() {
        super.refreshUnlockTips()
        setActionEnabled(true)
        styleAdapter.notifyDataSetChanged()
        if (isProUser) {
            dismissGuideDialog()
        }
        viewModel.getSelectedStyle()?.let(this::applyStyle)
    }

    override fun onFaceCheckSuccess() {
        super.onFaceCheckSuccess()
        // Picks up a style id left by the jump into the editor.
        val pendingStyleIndex = styleAdapter.data.indexOfFirst {
            it.id == host.featureController.tId
        }
        // A pending id goes through onStyleSelected, so the pro check still applies. Clearing tId
        // means it is used only once. With no match, selecting -1 leaves no row selected.
        if (pendingStyleIndex > -1) {
            onStyleSelected(styleAdapter.data[pendingStyleIndex], pendingStyleIndex)
            host.featureController.tId = ""
        } else {
            styleAdapter.selectStyleAt(-1)
        }
        showMakeupGuide()
    }

    override fun startGenerate() {
        // When the retry label shows the join-pro text, retrying opens the subscription screen.
        // Otherwise the currently selected style is sent to the view model again.
        if (mLoadingBinding.errorRetry.text.equals(getString(R.string.subscribe_b_join_text))) {
            goProSubscribe()
        } else {
            viewModel.getSelectedStyle()?.let { viewModel.selectStyle(it) }
        }
    }

    private fun applyStyle(style: BeautyMakeupStyle) {
        viewModel.selectStyle(style)
    }

    private fun observeItemChanges() {
        // Each emitted index redraws only that row, and the value must be non-null because of the
        // !! operator.
        viewModel.getSelectedIndexLiveData().observe(this) {
            styleAdapter.notifyItemChanged(it!!)
        }
    }

    /**
     * Returning true marks the error as consumed here; any other code returns false so default
     * handling runs.
     */
    override fun shouldInterceptError(e: ApiException): Boolean {
        when (e.code) {
            "10088" -> {
                // Shows a progress state with the first flag set and a per-minute rejection
                // description.
                updateProgress(
                    0, 0, true, false,
                    desc = getString(R.string.beauty_makeup_reject_per_min)
                )
                return true
            }

            "10089" -> {
                // Resets the progress display before showing a non-cancelable info dialog.
                updateProgress(0, 0, false, false)
                showInvalidDialog(
                    getString(R.string.object_remove_submit_tip_vip),
                    getString(R.string.my_task_work_dialog_title)
                )
                return true
            }

            else -> return false
        }
    }

    override fun onLimitCancelled() {

    }

    private fun showInvalidDialog(message: String, title: String) {
        val dialog = FotorActionDialog.newInstance(
            title,
            message,
            getString(R.string.fotor_got_it),
            null,
            true,
            DialogDismissListener()
        )
        dialog.isCancelable = false
        // Returns silently when state is saved; any exception while showing is only logged.
        if ((context as FragmentActivity).supportFragmentManager.isStateSaved) {
            return
        }
        try {
            dialog.showAllowingStateLoss((context as FragmentActivity).supportFragmentManager, null)
        } catch (e: Exception) {
            Log.e(BeautyMakeupFeature::class.java.simpleName, "showInvalidDialog: ", e)
        }
    }

    /**
     * Runs the continuation immediately, with no limit lookup.
     */
    override fun loadAiCreateLimit(runnable: Runnable?) {
        runnable?.run()
    }

    override fun regenerate(subscribed: Boolean) {

    }

    override fun onSourceBitmapChanged(sourceBitmap: Bitmap) {
        super.onSourceBitmapChanged(sourceBitmap)
        // Updates the cover URL, then redraws the first row so it shows the new source.
        viewModel.updateCoverUrl()
        styleAdapter.notifyItemChanged(0)
    }

    override fun getFooterHeight(): Int {
        // The footer height is the navigation bar height plus the makeup footer dimension.
        return getNavigationBarHeight() + context.resources.getDimensionPixelSize(R.dimen.fotor_footer_beauty_makeup)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType =
        FotorFeaturesFactory.FeatureType.AI_BEAUTY_MAKEUP
    override fun getAiFeatureType(): String = ""
    override fun getTitle(): String {
        return getString(R.string.fotor_feature_ai_beauty_makeup)
    }

    override fun getFeatureKey(): String {
        return featureKey
    }

    fun getAnalyticsKey(): String {
        return featureKey
    }

    override fun getSubscribeSource(): String {
        return featureKey
    }

    override fun getFreeCount(): Int {
        return 999
    }

    override fun getResourceId(): String {
        return selectedStyleId
    }

    override fun getCancelResourceId(): String {
        return selectedStyleId
    }

    override fun onApply() {
        // Falls back to the source when there is no result yet. Without both a bitmap and a
        // selected style, nothing is applied.
        val resultBitmap = viewModel.resultLiveD.value?.first ?: sourceBitmap
        val selectedStyle = viewModel.getSelectedStyle()
        if (resultBitmap != null && selectedStyle != null) {
            // Looks up the generated effect by the style's key; effectPath stays null when the
            // view model has no entry for that key.
            val key = viewModel.styleKey(selectedStyle)
            val params = BeautyMakeupParams(BaseParams.ParamsType.AI_BEAUTY_MAKEUP).apply {
                temp = viewModel.getSelectedStyle()?.id
                effectPath = viewModel.getGoArtByKey(key)?.effectPath
            }
            callback?.onFeatureApply(this, resultBitmap, params)
            // Logs the apply event with the selected style id.
            addSaEvent("apply", getCancelResourceId())
        } else {
            Log.e(BeautyMakeupFeature::class.java.simpleName, "onApply: illegal state")
        }
    }

    override fun createViewModel(): BeautyMakeupViewModel {
        // Scoped to the activity, so other components of the same activity get the same instance;
        // the context must be a FragmentActivity or the cast throws.
        return ViewModelProviders.of(context as FragmentActivity)[BeautyMakeupViewModel::class.java]
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        // footerBinding is lateinit and set only here, so setupStyleList and onStyleSelected must
        // run after this.
        footerBinding = LayoutFooterBeautyMakeupBinding.inflate(inflater)
        return footerBinding.root
    }

    override fun initViews() {
        super.initViews()
        // The list is set up before the selection observer is attached, so index updates always
        // find the adapter in place.
        setupStyleList()
        observeItemChanges()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_beauty_makeup)
    }
}
