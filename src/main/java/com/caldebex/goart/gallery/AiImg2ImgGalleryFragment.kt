/*
 * Shows a two-column grid of AI image-generation tasks with pull-to-refresh, paging, multi-select
 * and a bottom download/delete bar. Lists flow from AiImg2ImgGalleryViewModel LiveData into
 * aiGalleryAdapter, and taps call back into the view model (like, accelerate, delete, download).
 * EventBus subscribers patch single items or trigger a refresh when a task changes elsewhere. The
 * adapter's selectedList and multiSelected flag are the shared selection state that
 * bottomMenuUpdate reads. The saveCloudChanged flag is set by SaveCloudSuccessEvent and read by
 * checkNeedAutoRefresh. bindView must run before anything touches binding, and initShareLayout
 * must run before bottomMenuUpdate touches the bottom bar.
 */
package com.caldebex.goart.gallery

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.event.AiGalleryDeleteEvent
import com.caldebex.fotor.aigc.event.AiMintSucceedEvent
import com.caldebex.fotor.aigc.event.SaveCloudSuccessEvent
import com.caldebex.fotor.aigc.gallery.AiChangerGalleryFragment
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryBackgroundFragment
import com.caldebex.fotor.aigc.gallery.AiGalleryHistoryFragmet
import com.caldebex.fotor.aigc.gallery.AllAiGalleryFragmet
import com.caldebex.fotor.aigc.gallery.adapter.AiGalleryAdapter
import com.caldebex.fotor.aigc.gallery.vm.AiImg2ImgGalleryViewModel
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.utils.GridItemDecoration
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.BaseVMFragment
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.CustomFooterLayoutBinding
import com.caldebex.photoeffectstudio.databinding.FragmentGalleryAiTextBinding
import com.caldebex.photoeffectstudio.databinding.LayoutGalleryBottomViewBinding
import com.tradplus.ads.AiUnlikeEvent
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.AiCreativeRefreshEvent
import com.tradplus.ads.AiCreationChangedEvent
import com.tradplus.ads.AiGenerationAnalytics
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.AiCreateCountRefreshEvent
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

/**
 * Open so that variants can override createViewModel and the empty-state texts. Several branches
 * test the runtime type of this (AllAiGalleryFragmet, AiGalleryHistoryFragmet,
 * AiChangerGalleryFragment, AiGalleryBackgroundFragment) to pick navigation and cloud-save
 * behaviour.
 */
open class AiImg2ImgGalleryFragment : BaseVMFragment(), View.OnClickListener,
    SubscriptionManager.StateListener {

    companion object {
        /**
         * Request codes checked in onActivityResult; with RESULT_OK, both of them lead to
         * onNftMintClick.
         */
        const val LAUNCH_LOGIN_FOR_NFT_MINT = 6006
        const val LOAD_NFT_WALLET = 6007
    }

    /**
     * Assigned in bindView; every view access in this class goes through it, so no method here may
     * run before bindView.
     */
    lateinit var binding: FragmentGalleryAiTextBinding
    /**
     * Inflated in initShareLayout and added to flBottomContainer; bottomMenuUpdate and
     * downloadViewEnable dereference it, so they must not run before initShareLayout.
     */
    private lateinit var layoutGalleryBottomViewBinding: LayoutGalleryBottomViewBinding

    /**
     * Set to true by SaveCloudSuccessEvent and reset to false when an item click opens the
     * preview. checkNeedAutoRefresh does nothing while it is false.
     */
    private var saveCloudChanged = false

    /**
     * Assigned by createViewModel, which initViewModel calls before registering any observer;
     * loginOk checks isInitialized before using it.
     */
    final override lateinit var viewModel: AiImg2ImgGalleryViewModel

    /**
     * Can be replaced through setAiGalleryAdapter, but initView attaches whichever instance is
     * current at that moment to rvGallery, and a later replacement is not rebound.
     */
    internal var aiGalleryAdapter = AiGalleryAdapter()

    private val TAG: String = "AiImg2ImgGalleryFragmen"

    /**
     * A session status of 0 triggers autoRefresh, which goes through the refresh listener into
     * viewModel.refresh; any other status is ignored. Registered in bindView and unregistered in
     * onDestroyView.
     */
    private val mReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session, status: Int) {
            if (status == 0) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Passed as the request code when the preview screen is launched from launchPreview.
     */
    private val PREVIEW_REQUEST = 1122
    private val CREATE_AI_IMAGE_COPY = 20023
    private val MINT_NFT = 20006

    /**
     * Inflates without attaching to the container. Registers with EventBus and the session
     * receiver here so that onDestroyView's unregister calls pair with this step on every view
     * recreation.
     */
    override fun bindView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentGalleryAiTextBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        mReceiver.register(context)
        return binding.root
    }

    override fun initViewModel() {
        // Set before the view model exists so that the first list the adapter binds is already
        // treated as the img2img variant.
        aiGalleryAdapter.img2imgGallery = true
        // Must come first: every observer below reads viewModel, and createViewModel is the only
        // place it is assigned.
        createViewModel()
        // A single list emission serves both refresh and load-more, so both indicators are
        // finished here. checkEmpty then rebuilds the empty state; a null list is treated as
        // empty.
        viewModel.getAiGalleryInfoList().observe(this, Observer {
            aiGalleryAdapter.setNewData(it)
            binding.refreshLayout.finishRefresh()

            binding.refreshLayout.finishLoadMore()
            checkEmpty(it ?: emptyList())
        })

        // Marks load-more as failed only when items are already shown; with an empty list the
        // failure is shown by checkEmpty's retry texts.
        viewModel.getShowRetry().observe(this, Observer {
            if (it && aiGalleryAdapter.data.isNotEmpty()) {
                binding.refreshLayout.finishLoadMore(false)
            }
        })
        viewModel.aiChangeToQuickChannel.observe(this) {
            if (it.isEmpty()) {
                addSaEvent("", null, false)
            } else {
                addSaEvent("", null, false)
            }
        }
        viewModel.getSaveMintPathResult().observe(this) {
            if (it.isNotEmpty()) {
                launchMintActivity(it)
            }
        }
        viewModel.getDeleteResult().observe(this) {
            if (it) {
                if (aiGalleryAdapter.selectedList.isEmpty()) {
                    bottomMenuUpdate()
                }
            }
        }

        // Turns paging on or off. The "no more" footer is added only when paging has ended and
        // itemCount is at least 10; for example, 8 items with no more pages removes the footer.
        // notifyItemChanged on the last position then redraws the footer area.
        viewModel.getHasMore().observe(this) {
            binding.refreshLayout.setEnableLoadMore(it)
            if (!it && aiGalleryAdapter.itemCount >= 10) {
                //显示没有更多
                val footerView = CustomFooterLayoutBinding.inflate(layoutInflater, null, false)
                // The text colour is set only while the fragment has a context, because
                // requireContext would throw otherwise.
                if (context != null) {
                    footerView.tvNoMoreData.setTextColor(requireContext().getColor(R.color.color_f5f5f5))
                }
                aiGalleryAdapter.setFooterView(footerView.root)
            } else {
                aiGalleryAdapter.removeAllFooterView()
            }
            aiGalleryAdapter.notifyItemChanged(aiGalleryAdapter.itemCount - 1)
        }
        // Reports a successful accelerate click whenever a non-empty result arrives; an empty
        // result is skipped.
        viewModel.aiChangeToQuickChannel.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                return@observe
            }
            AiGenerationAnalytics.trackGalleryAccelerateClick(
                "list",
                "ai_cartoon_generator",
                "ai_cartoon_generator_accelerated_btn",
                true
            )
        }
        // A non-empty saved file path opens the external editor through
        // launchEditorByFotorActivity.
        viewModel.getSaveEditPathResult().observe(viewLifecycleOwner){
            if (it.isNullOrEmpty())return@observe
            launchEditorByFotorActivity(it)
        }
        // The view model may return no LiveData, hence the safe call; only a true value leads to
        // checkIfShowRateLikeDialog.
        viewModel.getLikeLiveData()?.observe(viewLifecycleOwner) {
            it?.also {
                if (it) {
                    checkIfShowRateLikeDialog()
                }
            }
        }
        // The adapter gets the sum of both counters, with null counting as 0; for example,
        // subScore 3 and nftCoin 2 give 5, and subScore null with nftCoin 2 gives 2.
        AiCreateCountHelper.getInstance().countLiveData.observe(this) {
            aiGalleryAdapter.vipChannelNum = (it.subScore?.toLong() ?: 0L) + (it.nftCoin?.toLong() ?: 0L)
        }
        // Each new task id pushed by MessageHelper refetches that task's info. The result arrives
        // through aigcTaskInfosLivedata below. Registered with the fragment as owner, which is why
        // onDestroy removes it.
        MessageHelper.getInstance().latestTaskId.observe(this) {
            LogUtils.d("initObserver()  aigcTaskUpdate called $it")
            viewModel.getAigcTaskInfo(it, false)
        }
        // Only the first entry is used; it is routed through refreshItemEvent, which replaces the
        // grid item that has the same taskId.
        viewModel.aigcTaskInfosLivedata.observe(this) {
            if (!it.isNullOrEmpty() && it[0] != null) {
                refreshItemEvent(AiCreativeRefreshEvent(it[0]))
            }
        }
        // Fetches the create counts for the observer above, then starts the first list load.
        // autoRefresh triggers the refresh listener set in initView.
        AiCreateCountHelper.getInstance().fetchAiCreateCount()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Toggles an item in the adapter's selection. Items with status 0 or 4 cannot be selected,
     * which matches the statuses hasCreatingGallery treats as still in progress. The bottom bar is
     * refreshed and the whole grid is redrawn so that every checkbox reflects the list.
     */
    private fun handleItemSelected(adapter: AiGalleryAdapter, position: Int) {
        val item: AiGeneratorCreativeDetail = adapter.data[position]
        if (item.status != null && item.status == 0) {
            return
        }
        if (item.status != null && 4 == item.status) {
            return
        }
        val selectedList = adapter.selectedList
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        }
        else {
            // Caps the selection at 20: a 21st tap shows a toast and leaves the list unchanged.
            // Deselecting is always allowed.
            if(selectedList.size>=20){
                ToastUtils.showShort(R.string.aigc_gallery_max_toast)
                return
            }
            selectedList.add(item)
        }
        bottomMenuUpdate()
        adapter.notifyDataSetChanged()
    }

    /**
     * The bar is visible only while something is selected. In both branches, download enablement
     * ends up coming from allSelectedCreateSucceedGallery, because shareDisable computes the same
     * value.
     */
    fun bottomMenuUpdate() {
        // Returns early once detached so that a late callback such as the delete-result observer
        // does not touch the bar.
        if (isDetached)
            return
        layoutGalleryBottomViewBinding.root.visibility =
            if (aiGalleryAdapter.selectedList.isNotEmpty()) View.VISIBLE else View.GONE
        if (aiGalleryAdapter.selectedList.size == 1) {
            downloadViewEnable(allSelectedCreateSucceedGallery())
        } else {
            shareDisable()
        }
    }

    fun checkEmpty(it: List<AiGeneratorCreativeDetail>) {
        // The footer is removed first; the hasMore observer adds it back when it applies.
        aiGalleryAdapter.removeAllFooterView()
        binding.llEmptyGallery.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        if (it.isEmpty()) {
            // When the load failed, the button text becomes a retry label, and the tvCreatePhoto
            // click handler then calls autoRefresh instead of navigating.
            if (viewModel.getShowRetry().value == true) {
                binding.tvCreatePhoto.text = getString(R.string.art_cut_fail_tryagain)
                binding.tvEmptyDesc.text = getString(R.string.response_error_code_1000)
            } else {
                binding.tvCreatePhoto.text = getEmptyCollectionText()
                // Subclasses that return an empty or null text hide the button, leaving only the
                // tip.
                binding.tvCreatePhoto.isVisible = !getEmptyCollectionText().isNullOrEmpty()
                binding.tvEmptyDesc.text = getEmptyCollectionTip()
            }
        }
    }

    /**
     * Shifts every child of refreshFooter 20dp to the right. Any exception from the lookup is
     * printed and ignored, leaving the footer unshifted.
     */
    private fun fixFooterViewMid() {
        try {
            val refreshFooter = binding.refreshFooter
            val childCount = refreshFooter?.childCount ?: 0
            for (i in 0 until childCount) {
                refreshFooter?.getChildAt(i)?.translationX = dp(20).toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Open so each gallery variant can supply its own empty-state button label.
     */
    open fun getEmptyCollectionText(): String {
        return getString(R.string.aigc_gallery_no_data_generate)
    }

    /**
     * Open so each gallery variant can supply its own empty-state description.
     */
    open fun getEmptyCollectionTip(): String {
        return getString(R.string.aigc_gallery_not_data)
    }


    /**
     * Refreshes only when a cloud save happened and this is the AllAiGalleryFragmet variant. The
     * check is posted so that the layout manager reports laid-out positions. The flag is not
     * cleared here.
     */
    fun checkNeedAutoRefresh() {
        Log.d(TAG, "checkNeedAutoRefresh() called saveCloudChanged=$saveCloudChanged")
        if (!saveCloudChanged) return
        if (this is AllAiGalleryFragmet) {
            binding.rvGallery.post {
                if (binding.rvGallery.layoutManager is GridLayoutManager) {
                    val firstCompletelyVisibleItemPosition =
                        (binding.rvGallery.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    Log.d(
                        TAG,
                        "checkNeedAutoRefresh() called findFirstVisibleItemPosition=$firstCompletelyVisibleItemPosition"
                    )
                    // Skips the refresh when scrolled away from the top while rows exist; for
                    // example, first visible position 6 skips, and position 0 or 1 refreshes.
                    if (firstCompletelyVisibleItemPosition > 1 && (binding.rvGallery.layoutManager as GridLayoutManager).childCount != 0) return@post
                    // autoRefresh already leads to viewModel.refresh through the refresh listener;
                    // the direct call below requests it again.
                    binding.refreshLayout.autoRefresh()
                    viewModel.refresh()
                }
            }
        }
    }

    override fun initView() {
        // Builds the bottom bar before anything can call bottomMenuUpdate.
        initShareLayout()
        SubscriptionManager.getInstance().addStateListener(this)

        // In multi-select mode, the selector icon toggles the selection; otherwise it opens the
        // preview, guarded by FastClickUtils against double taps. Any other child view is treated
        // as the favourite or accelerate button.
        aiGalleryAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_selector) {
                // 单击选择是否按钮
                adapter as AiGalleryAdapter
                if (adapter.multiSelected) handleItemSelected(adapter, position)
                else if (!FastClickUtils.isFastClick()) {
                    addSaEvent("view_large_image")
                    launchPreview(position, adapter.data)
                }
            }
            else {
                //直接点击了收藏按钮，单张收藏
                val item = aiGalleryAdapter.data[position] as AiGeneratorCreativeDetail
                if (view.id == R.id.iv_favorite) {
                    val lottie: LottieAnimationView =
                        (adapter.getViewByPosition(
                            binding.rvGallery,
                            position,
                            R.id.lottie_favorite
                        ) as LottieAnimationView)
                    // Taps are ignored while the heart animation runs, so a rapid double tap sends
                    // one like request, not two.
                    if (lottie.isAnimating) {
                        return@setOnItemChildClickListener
                    }
                    // lottiePlay animates only for items not yet collected, so unliking shows no
                    // animation.
                    lottiePlay(adapter, position)
                    // History items are also saved to the cloud when liked.
                    if (this is AiGalleryHistoryFragmet) {
                        viewModel.saveCloud(listOf(item))
                    }
                    viewModel.addToLikeAi(item)
                    // A collection value of 1 is reported as cancel-like; any other value is
                    // reported as like.
                    if (item.collection == 1) {
                        addSaEvent("cancel_like")
                        clickAnalytics("artwork_cancel_like")
                    } else {
                        addSaEvent("like")
                        clickAnalytics("artwork_like")
                    }

                }

                else if (view.id == R.id.generating_hasten) {
                    // Accelerates one task: its taskId is wrapped in a single-element list as
                    // requestId. The first callback opens the subscription screen and the second
                    // tracks a failed accelerate click. Nothing is sent if the item has no taskId
                    // or the fragment has no activity.
                    if (!FastClickUtils.isFastClick()) {
                        addSaEvent("accelerate")
                        val taskId = item.taskId
                        if (taskId != null) {
                            val changeToQuickChannelSubmitBean =
                                ChangeToQuickChannelSubmitBean().also {
                                    val taskList = mutableListOf<String>()
                                        .apply {
                                            add(taskId)
                                        }
                                    it.requestId = taskList
                                }
                            val activity = getActivity()
                            if (activity != null) {
                                viewModel.changeToQuickChannel(activity,changeToQuickChannelSubmitBean,
                                    {
                                        launchSubscribeActivity("ai_generator_showcase_accelerated_btn")
                                    },{
                                        AiGenerationAnalytics.trackGalleryAccelerateClick(
                                            "list",
                                            "ai_cartoon_generator",
                                            "ai_cartoon_generator_accelerated_btn",
                                            false
                                        )
                                    })
                            }
                        }
                    }
                }
            }
        }
        aiGalleryAdapter.setLoadMoreView(CustomLoadMoreView())
        // Outside multi-select mode, a tap opens the preview and clears saveCloudChanged, so
        // checkNeedAutoRefresh will skip until the next cloud save.
        aiGalleryAdapter.setOnItemClickListener { adapter, view, position ->
            adapter as AiGalleryAdapter
            if (adapter.multiSelected) {
                handleItemSelected(adapter, position)
            } else {
                if (!FastClickUtils.isFastClick()) {
                    launchPreview(position, adapter.data)
                    saveCloudChanged = false
                }
            }
        }
        // Two columns; the GridItemDecoration below supplies the 16dp/12dp spacing.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.rvGallery.layoutManager = gridLayoutManager

        binding.rvGallery.adapter = aiGalleryAdapter
        // Change animations are switched off so that the frequent notifyItemChanged calls
        // (favourite, status refresh) redraw in place without a fade. The cast requires the
        // RecyclerView's animator to be a SimpleItemAnimator.
        val itemAnimator: RecyclerView.ItemAnimator? = binding.rvGallery.itemAnimator
        itemAnimator?.changeDuration = 0
        (binding.rvGallery.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvGallery.addItemDecoration(
            GridItemDecoration(dp(16f), dp(12f), dp(16f), dp(12f))
        )
        // Pull-down and the autoRefresh calls in this class all end in viewModel.refresh; reaching
        // the bottom calls loadMore.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        // After a failed load, this button retries. Otherwise it opens the creation flow matching
        // the variant: the all-gallery and default cases open the img2img generator, while the
        // changer and background variants jump through JumpHelper deep links.
        binding.tvCreatePhoto.setOnClickListener {
            if (viewModel.getShowRetry().value == true) {
                binding.refreshLayout.autoRefresh()
            } else {
                activity?.also {
                    if (this is AllAiGalleryFragmet) {
                        AiGeneratorImg2ImgActivity.launch(requireActivity(), "gallery_ai_generate")
                    } else if (this is AiChangerGalleryFragment) {
                        JumpHelper.jump(it, "fotor://pictureTools?type=editor&subType=AIChanger")
                    } else if (this is AiGalleryBackgroundFragment) {
                        JumpHelper.jump(it, "fotor://mattingFunction?type=5&theme=ai_background")
                    } else {
                        AiGeneratorImg2ImgActivity.launch(requireActivity(), "gallery_ai_generate")
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        (binding.rvGallery.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Runs after the refresh layout is inflated so that its footer children exist to be
        // shifted.
        fixFooterViewMid()
    }

    /**
     * Opens the subscription screen with the fixed source "ai_accelerate" whenever the fragment is
     * attached to an activity.
     */
    fun launchSubscribeActivity(position: String) {
        getActivity()?.also { FOSubscribeHelper.goAiSubscribeActivity(it, "ai_accelerate") }
    }

    /**
     * Collects the task ids of the selection in selection order, skipping items whose taskId is
     * null; the result can therefore be shorter than selectedList.
     */
    private fun getSelectedTaskIds(): List<String> {
        return mutableListOf<String>().apply {
            aiGalleryAdapter.selectedList.forEach {
                it.taskId?.also { taskId -> this.add(taskId) }
            }
        }
    }

    /**
     * Same as getSelectedTaskIds, but for picture URLs; items without a pictureUrl are skipped.
     */
    private fun getSelectedUrls(): List<String> {
        return mutableListOf<String>().apply {
            aiGalleryAdapter.selectedList.forEach {
                it.pictureUrl?.also { pictureUrl -> this.add(pictureUrl) }
            }
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog, so the user must choose a button. Only the
     * positive button acts: it deletes the selected task ids, and the outcome comes back through
     * the getDeleteResult observer.
     */
    private fun showDeleteDialog() {
        val dialog: FotorAlertDialog = FotorAlertDialog.newInstance()
        val bundle = Bundle()
        bundle.putCharSequence(
            "MESSAGE",
            getText(R.string.aigc_gallery_delete_dialog_des)
        )
        bundle.putCharSequence(
            "POSITIVE_BUTTON_TEXT",
            getText(R.string.aigc_gallery_delete_dialog_yes)
        )
        bundle.putCharSequence(
            "NEGATIVE_BUTTON_TEXT",
            getText(R.string.aigc_gallery_delete_dialog_no)
        )
        dialog.arguments = bundle

        dialog.isCancelable = false
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onPositiveClick(dialog: FotorAlertDialog) {
                val taskIds = getSelectedTaskIds()
                viewModel.delete(taskIds)
            }

            override fun onNeutralClick(dialog: FotorAlertDialog) {

            }

            override fun onNegativeClick(dialog: FotorAlertDialog) {

            }
        })
        dialog.show(childFragmentManager, "AccountChangePwdDlg")

    }

    private fun initShareLayout() {
        // Inflated without a parent, then added to flBottomContainer by hand. It stays hidden
        // until bottomMenuUpdate sees a selection.
        layoutGalleryBottomViewBinding = LayoutGalleryBottomViewBinding.inflate(layoutInflater, null, false)
        layoutGalleryBottomViewBinding.llDownload.setOnClickListener(this)
        layoutGalleryBottomViewBinding.llDelete.setOnClickListener(this)

        layoutGalleryBottomViewBinding.root.visibility = View.GONE
        binding.flBottomContainer.addView(layoutGalleryBottomViewBinding.root)

        // Each button gets one 4.5th of the screen width; for example, a 1080px screen gives
        // 240px.
        val lpMinWidth: Int = (ScreenUtils.getScreenWidth() / 4.5f).toInt()
        layoutGalleryBottomViewBinding.llDownload.updateLayoutParams {
            width = lpMinWidth
        }
        layoutGalleryBottomViewBinding.llDelete.updateLayoutParams {
            width = lpMinWidth
        }
    }

    /**
     * Sets the container, icon and text together so that all three render the disabled state.
     */
    private fun downloadViewEnable(enable: Boolean) {
        layoutGalleryBottomViewBinding.llDownload.isEnabled = enable
        layoutGalleryBottomViewBinding.ivDownload.isEnabled = enable
        layoutGalleryBottomViewBinding.tvDownload.isEnabled = enable
    }

    fun shareDisable() {
        val enable = allSelectedCreateSucceedGallery()
        downloadViewEnable(enable)
    }

    /**
     * Returns true only if every selected item has status 1 and is not flagged for violations. An
     * empty selection also returns true, because all() on an empty list is true.
     */
    private fun allSelectedCreateSucceedGallery(): Boolean {
        return aiGalleryAdapter.selectedList.all { it.status != null && it.status == 1 && !it.whetherViolations }
    }

    /**
     * Subscription changes re-evaluate the bottom bar through the same path as selection changes.
     */
    override fun onSubscribeStateChanged() {
        bottomMenuUpdate()
    }

    /**
     * Copies the list into an ArrayList for the launcher and marks the source as gallery before
     * launching. The favourites flag comes from the view model's collectionType, and the history
     * flag from the runtime type of this.
     */
    private fun launchPreview(position: Int, source: List<AiGeneratorCreativeDetail>) {
        clickAnalytics("preview")
        activity?.also {
            SAHelper.instance.sourceId = "gallery"

            AiGalleryPreviewActivity.launcher.launch(
                it, position,
                ArrayList(source),
                PREVIEW_REQUEST,
                viewModel.collectionType == "favourites",
                1,
                "once_more",
                enterHistory = this is AiGalleryHistoryFragmet
            )
        }
    }

    private fun launchEditorByFotorActivity(imagePath: String) {
        getActivity()?.also {
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri = UriUtils.file2Uri(File(imagePath))
            intent.setClassName("com.caldebex.photoeffectstudio", "com.caldebex.fotor.MainActivity")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            it.startActivity(intent)
        }
    }

    /**
     * Dispatches the bottom-bar buttons that use this listener. Share and copy act only on the
     * first selected item and return when nothing is selected.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.tv_create_photo) {

        }
        else if (v.id == R.id.ll_share) {
            clickAnalytics("share")
            if (aiGalleryAdapter.selectedList.isNotEmpty())
                showShareDialog(aiGalleryAdapter.selectedList[0])
        }
        else if (v.id == R.id.ll_download) {
            onDownloadClick()
        }
        else if (v.id == R.id.ll_delete) {
            showDeleteDialog()
            addSaEvent("batch_delete")
            clickAnalytics("delete")
        }
        else if (v.id == R.id.ll_copy) {
            if (aiGalleryAdapter.selectedList.isEmpty()) return
            val gallery = aiGalleryAdapter.selectedList[0]
            clickAnalytics("copy_prompt")
        }
    }

    /**
     * Downloads the whole selection; the history variant also saves it to the cloud. The analytics
     * call reports success at click time, before the download finishes.
     */
    private fun onDownloadClick() {
        val isHistory = this is AiGalleryHistoryFragmet
        viewModel.download(aiGalleryAdapter.selectedList)
        if (isHistory) {
            viewModel.saveCloud(aiGalleryAdapter.selectedList)
        }
        addSaEvent("batch_download")
        AnalyticsHub.reportSimpleEvent("all_save")
        clickDownloadAnalytics("download", true)
    }

    private fun onNftMintClick() {
    }

    /**
     * Sends analytics only when the host activity is AiGalleryActivity, which supplies position
     * and location. For batch_download it adds the selection count as a string (3 items give "3"),
     * each item's resource id (empty string when pictureTypeInfo is null) and the task ids.
     */
    fun addSaEvent(button_position: String, isSuccess: Boolean? = null, isAccelerate: Boolean? = null) {
        if (activity != null) {
            if (requireActivity() !is AiGalleryActivity) return
            val activity = requireActivity() as AiGalleryActivity
            val map = mutableMapOf<String, Any?>(
                "position" to activity.getAnalyPosition(),
                "location" to activity.getAnalyLocation(),
                "button_position" to button_position,
                "is_success" to isSuccess,
                "is_accelerate" to isAccelerate
            )
            if (button_position == "batch_download") {
                map["number_of_generations"] = aiGalleryAdapter.selectedList.size.toString()
                val resources = mutableListOf<String>()
                aiGalleryAdapter.selectedList.forEach {
                    resources.add(it.pictureTypeInfo?.id ?: "")
                }
                map["resource_ids"] = resources
                map["task_ids"] = aiGalleryAdapter.selectedList.map { it.taskId }
            }
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Gallerypage", map)
        }
    }

    override fun onDestroyView() {
        // Undoes the registrations made in bindView so that a recreated view does not receive
        // events twice.
        EventBus.getDefault().unregister(this)
        mReceiver.unRegister(context)
        SubscriptionManager.getInstance().removeStateListener(this)
        super.onDestroyView()
    }

    fun showLoadingView() {
        showLoadingView("")
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, updating only the message. It is
     * shown only while the fragment is added and not detached.
     */
    fun showLoadingView(msg: String) {
        if (mProgressDialog == null) {
            mProgressDialog = FotorProgressDialog(activity)
            mProgressDialog!!.setCancelable(false)
        }
        mProgressDialog!!.setMessage(msg)
        if (!isDetached && isAdded) {
            mProgressDialog!!.show()
        }
    }

    fun dismissLoadingView() {
        // Dismisses only when a dialog has been created and the fragment is not detached.
        if (mProgressDialog != null && !isDetached) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // These observers were registered with the fragment, not the view, as owner, so they are
        // removed explicitly here.
        MessageHelper.getInstance().latestTaskId.removeObservers(this)
        MessageHelper.getInstance().feedNewLiveData.removeObservers(this)
    }

    /**
     * Plays the like animation over the heart icon, but only for items not yet collected. The icon
     * is hidden while the Lottie view plays. On end or cancel, the listener removes itself and
     * restores the icon, so listeners do not pile up on recycled views.
     */
    private fun lottiePlay(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        val lottie =
            (adapter.getViewByPosition(
                binding.rvGallery,
                position,
                R.id.lottie_favorite
            ) as LottieAnimationView)
        val iv: ImageView =
            (adapter.getViewByPosition(
                binding.rvGallery,
                position,
                R.id.iv_favorite
            ) as ImageView)
        val aigcGetCreativeListBean: AiGeneratorCreativeDetail =
            aiGalleryAdapter
                .data[position] as AiGeneratorCreativeDetail

        if (aigcGetCreativeListBean.collection == 1) {

            return
        }

        lottie.setImageAssetsFolder("like/selected/images")
        lottie.setAnimation("like/selected/data.json")
        lottie.playAnimation()
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                iv.setVisibility(View.GONE)
            }

            override fun onAnimationEnd(animation: Animator) {
                lottie.removeAnimatorListener(this)
                lottie.setVisibility(View.GONE)
                iv.setVisibility(View.VISIBLE)
            }

            override fun onAnimationCancel(animation: Animator) {
                lottie.removeAnimatorListener(this)
                lottie.setVisibility(View.GONE)
                iv.setVisibility(View.VISIBLE)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        lottie.setVisibility(View.VISIBLE)
        iv.setVisibility(View.GONE)
    }

    open fun isMultiple(): Boolean {
        return aiGalleryAdapter.multiSelected
    }

    /**
     * Every mode change clears the selection, redraws all items and updates the bottom bar, so no
     * selection survives switching modes.
     */
    open fun setMultiple(selected: Boolean) {
        LogUtils.d("setMultiple() called with: selected = $selected 多选模式")
        aiGalleryAdapter.selectedList.clear()
        aiGalleryAdapter.multiSelected = selected
        aiGalleryAdapter.notifyDataSetChanged()
        bottomMenuUpdate()
    }

    /**
     * ai 图片被收藏/取消收藏事件
     */
    @Subscriber
    open fun onAiCollectionEvent(event: AiCollectionEvent) {
        // Updates only the first item with the same taskId; an event for a task not in this list
        // is ignored.
        aiGalleryAdapter.data.indexOfFirst { it.taskId == event.info.taskId }.also {
            if (it > -1) onAiCollectionChanged(it, event)
        }
    }

    @Subscriber
    fun onAiMintSucceedEvent(event: AiMintSucceedEvent?) {
        // A null event is ignored; otherwise the view model handles the mint.
        event?.also {
            viewModel.mint(it)
        }
    }

    /**
     * ai 图片被反馈事件
     */
    @Subscriber
    fun onAiUnlikeEventEvent(event: AiUnlikeEvent) {
        // Events whose detail has no originalImageUrl are dropped before matching by taskId.
        if (event.creativeDetail().originalImageUrl.isNullOrEmpty()) return
        aiGalleryAdapter.data.indexOfFirst { it.taskId == event.creativeDetail().taskId }.also {
            if (it > -1) onAiUnlikeChanged(it, event)
        }
    }

    @Subscriber
    fun onChangeToQuickChannelSucceedEvent(event: ChangeToQuickChannelSucceedEvent) {
        //刷新单张图片状态
        event.tasks().forEach {
            // For each accelerated task present in this list, refetches its info. The result
            // reaches the grid through aigcTaskInfosLivedata and refreshItemEvent.
            aiGalleryAdapter.data.indexOfFirst { item -> item.taskId == it.taskId }.also {
                if (it > -1) {
                    viewModel.getAigcTaskInfo(aiGalleryAdapter.data[it].taskId ?: "", false)
                }
            }
        }
    }

    @Subscriber
    fun onGalleryDeleted(event: AiGalleryDeleteEvent) {
        // Deletes locally the task ids removed elsewhere; a null id list is ignored.
        event.taskIds?.also {
            viewModel.deleteTask(it)
        }
    }

    @Subscriber
    fun saveCloudChanged(event: SaveCloudSuccessEvent) {
        // Only records that a cloud save happened; checkNeedAutoRefresh decides later whether to
        // reload.
        saveCloudChanged = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK ends here without action.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            LAUNCH_LOGIN_FOR_NFT_MINT, LOAD_NFT_WALLET -> {
                onNftMintClick()
            }
        }
    }

    @Subscriber
    fun onAiCreateCountRefreshEvent(event: AiCreateCountRefreshEvent) {
        // A change in create counts reloads the whole list through the refresh listener.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * ai 创作数据状态改变事件(生成、取消这类)
     */
    @Subscriber
    fun notifyItemEvent(event: AiCreationChangedEvent) {
        throw  NullPointerException()
    }


    @Subscriber
    fun refreshItemEvent(event: AiCreativeRefreshEvent) {
        // Replaces the first item with the same taskId with the fresh detail, in place; details
        // for tasks not shown are ignored.
        aiGalleryAdapter.data.indexOfFirst { it.taskId == event.detail.taskId }.also {
            if (it > -1) aiGalleryAdapter.setData(it,event.detail)
        }
    }

    /**
     * 改变收藏按钮状态
     */
    private fun onAiCollectionChanged(index: Int, event: AiCollectionEvent) {
        (aiGalleryAdapter.data[index] as AiGeneratorCreativeDetail).collection = if (event.isCollection) 1 else 0
        // The item's collection is set to 1 for collected and 0 otherwise, and only that cell is
        // redrawn.
        aiGalleryAdapter.notifyItemChanged(index)
    }

    /**
     * 反馈事件
     */
    private fun onAiUnlikeChanged(index: Int, event: AiUnlikeEvent) {
        (aiGalleryAdapter.data[index] as AiGeneratorCreativeDetail).step =
            if (event.isUnliked()) 1 else 0
        // The item's step is set to 1 when unliked and 0 otherwise, and only that cell is redrawn.
        aiGalleryAdapter.notifyItemChanged(index)
    }

    fun showShareDialog(galleryInfo: AiGeneratorCreativeDetail) {
        // Only items with status 1 can be shared. Violation-flagged items pass a fixed marker
        // string instead of their picture URL, and a null pictureUrl becomes an empty string.
        if (galleryInfo.status == null || galleryInfo.status != 1) {
            return
        }
        val picUrl =
            if (galleryInfo.whetherViolations) "-2021" else galleryInfo.pictureUrl
                ?: ""

        ShareSheetDialog.launchCartoonAiImage(
            activity,
            11,
            galleryInfo.originalImageUrl ?: "",
            picUrl,
            galleryInfo.createContent ?: "",
            galleryInfo.isTextToImgType(),
            galleryInfo.width,
            galleryInfo.height,
            Constants.AIType.AI_FACE.ordinal,
            galleryInfo.activityType
        )
    }

    private fun launchMintActivity(uri: String) {
    }

    open fun createViewModel() {
        // Scoped to this fragment, so the list survives configuration changes but is not shared
        // with sibling galleries. Open so variants can supply their own view model.
        viewModel = ViewModelProvider(this).get(AiImg2ImgGalleryViewModel::class.java)
    }

    fun getAiGalleryAdapter(): AiGalleryAdapter {
        return aiGalleryAdapter
    }

    fun setAiGalleryAdapter(aiGalleryAdapter: AiGalleryAdapter) {
        this.aiGalleryAdapter = aiGalleryAdapter
    }

    fun getSaveCloudChanged(): Boolean {
        return saveCloudChanged
    }

    fun setSaveCloudChanged(saveCloudChanged: Boolean) {
        this.saveCloudChanged = saveCloudChanged
    }

    /**
     * True if any selected item is a face swap while the user is not a pro subscriber.
     */
    private fun containsProImage(): Boolean {
        return aiGalleryAdapter.selectedList.any { it.isAiFaceSwap() && !SubscriptionManager.getInstance().isProUser }
    }

    private fun hasInvalidGallery(): Boolean {
        return aiGalleryAdapter.selectedList.any { it.whetherViolations }
    }

    private fun hasCreatingGallery(): Boolean {
        // Because the elvis operator binds tighter than ==, a null status counts as 0. So null, 0
        // and 4 count as still creating, and 1 does not.
        return aiGalleryAdapter.selectedList.any {
            it.status ?: 0 == 0 || it.status != null && it.status == 4
        }
    }

    override fun loginOk() {
        super.loginOk()
        // After login, the list is refreshed only if it is still empty and the view model already
        // exists; an existing list is left as is.
        if ((aiGalleryAdapter.data == null || aiGalleryAdapter.data.isEmpty()) && this::viewModel.isInitialized) {
            viewModel.refresh()
        }
    }

    private fun editorByFotorClick() {
    }

    /**
     * Sends every gallery click with the same fixed page and generator labels; only the label
     * varies.
     */
    private fun clickAnalytics(label: String) {
        AiGenerationAnalytics.trackGalleryClick("list", "ai_cartoon_generator", label)
    }

    /**
     * Same fixed labels as clickAnalytics, plus the success flag passed by the caller.
     */
    private fun clickDownloadAnalytics(label: String, isSuccess: Boolean) {
        AiGenerationAnalytics.trackGalleryDownloadClick(
            "list",
            "ai_cartoon_generator",
            label,
            isSuccess
        )
    }

    private fun checkIfShowRateLikeDialog() {
    }
}
