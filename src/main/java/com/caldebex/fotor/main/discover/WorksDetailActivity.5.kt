package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.CommentAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotorsdk.api.pojo.EditorFunction
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutCommentListEmptyBinding
import com.caldebex.photoeffectstudio.databinding.LayoutItemEditorFunBinding
import java.util.TreeMap
import kotlin.math.roundToInt
import org.simple.eventbus.EventBus

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    private var shouldScrollToComment = false

    private var worksItem: WorksItem? = null

    private var isFullscreen = false
    private var isDataLoaded = false
    private var hasLoadedData = false
    private val isSending: MutableLiveData<Boolean> = MutableLiveData()

    private var keyboardHeight = 0
    private var commentDraft: String = ""

    private var targetCommentId: String? = null

    private var targetReplyId: String? = null

    private val viewBindingUtils: WorkViewBindingUtils = WorkViewBindingUtils(this@WorksDetailActivity)

    private val commentAdapter: CommentAdapter = CommentAdapter(this)

    private val emptyViewBinding: LayoutCommentListEmptyBinding by lazy {
        LayoutCommentListEmptyBinding.inflate(layoutInflater, binding.root, false)
    }

    private fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        commentAdapter.addHeaderView(headWorkDetailBinding.root)
        commentAdapter.addHeaderView(workDetailStickHeaderBinding.root)
        commentAdapter.addFooterView(workDetailMinFooterBinding.root)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            onGlobalLayoutChanged()
        }
        commentAdapter.setHeaderAndEmpty(true)
        binding.commentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val rect = Rect()
                    binding.toolBar.root.getGlobalVisibleRect(rect)
                    val intArray = IntArray(2)
                    headWorkDetailBinding.root.getLocationOnScreen(intArray)
                    // Pull-to-refresh is enabled only when the header's top sits exactly at the
                    // toolbar's bottom, meaning the list is scrolled fully to the top. This is
                    // rechecked only when scrolling goes idle.
                    binding.swipeRefreshLayout.isEnabled = rect.bottom == intArray[1]
                    Log.d("WorksDetailActivity", "onScrollStateChanged() called with: recyclerView = $recyclerView, newState = $newState rect=${rect.toShortString()} intArray=${intArray.joinToString()}")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll, however small, counts as the touch having moved.
                setTouchMoved(true)
                Log.d("WorksDetailActivity", "onScrolled() called with: recyclerView = $recyclerView, dx = $dx, dy = $dy")
            }
        })
        binding.commentRecyclerView.addItemDecoration(HeaderStickyDecoration(workDetailStickHeaderBinding.root))
        // Entering is held back until the transition names below are set, then resumed right away.
        postponeEnterTransition()
        // For this one value of commentDraft, the image and the reward icon get separate
        // transition names. Otherwise the whole item root carries the single name.
        if ("location_challeng_reward_works" == commentDraft) {
            headWorkDetailBinding.itemListContent.imageView.transitionName = "detail_transition_name"
            headWorkDetailBinding.itemListContent.rewardIcon.transitionName = "detail_transition_name_2"
        } else {
            headWorkDetailBinding.itemListContent.root.transitionName = "detail_transition_name"
        }
        startPostponedEnterTransition()

        binding.toolBar.root.setBackgroundResource(R.color.discover_list_bg)

        val challengeId = intent.getStringExtra("extra_personal_uid")
        mViewModel?.setChallengeId2(challengeId)
        binding.toolBar.backBtn.setOnClickListener {
            onBackClick()
        }
        binding.toolBar.titleView.text = WorkUtils.getLocationTitle(intent.getStringExtra("defaultTitle"), commentDraft, this, mViewModel?.locationInfo)
        headWorkDetailBinding.itemListContent.bottomSpace.visibility = View.GONE
        headWorkDetailBinding.itemListContent.bottomMargin.visibility = View.GONE
        // The bottom padding is 8 when tags exist and the prompt is visible, otherwise 18. It is
        // applied as raw pixels.
        val bottomMargin = if (!worksItem?.tags.isNullOrEmpty() && headWorkDetailBinding.itemListContent.layoutPrompt.isVisible) 8F else 18F
        headWorkDetailBinding.itemListContent.root.setPadding(0, 0, 0, bottomMargin.toInt())
        binding.swipeRefreshLayout.setOnRefreshListener { onRetryRefresh() }
        binding.stateView.getStateView(1)?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener { onErrorRetryClick() }
        initCommentViews()
        noopHook()
    }

    private fun onPhotoClick2(event: MotionEvent?) {
        val rect = Rect()
        headWorkDetailBinding.itemListContent.imageView.getGlobalVisibleRect(rect)
        LogUtils.d("onPhotoClick() called with: event = ${event?.rawX} y=${event?.rawY} rect=${rect.toShortString()}")
        // A null event skips the bounds check and always opens the preview. A touch outside the
        // image is ignored.
        if (event != null && !rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            return
        }
        var biguri: String? = null
        // An empty or missing image list opens no preview.
        try {
            biguri = worksItem?.images?.get(0)?.image_url
        } catch (exp: Exception) {
            return
        }

        val infos = arrayOf(PreViewInfo(biguri))
        infos[0].apply {
            // Both edges move down by the status bar height, so the preview bounds sit at the
            // image's on-screen position.
            rect.top += ImageUtils.getStatusBarHeight(this@WorksDetailActivity)
            rect.bottom += ImageUtils.getStatusBarHeight(this@WorksDetailActivity)
            photoBigUrl = biguri
            bounds = rect
            maxScale = 3f
            doubleTapScale = 2f
        }
        GPreviewBuilder.from(this)
            .setData(infos.asList())
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setExifShowListener {
            }
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    private fun startVideoPlayback() {
        PlayerManager.instance.pause(this@WorksDetailActivity)
    }

    private fun likeUnlock2() {
        worksItem?.let {
            showLoadingDialog()
            viewBindingUtils.likeWork(it, false, likeSuccess = {
                worksItem?.work_id?.let { it1 -> mViewModel?.loadWorkDetail2(it1, false, true) }
                worksItem?.let { works ->
                    if (!works.promptUnlocked()) {
                        // Remaining likes are the condition's like_num (0 if absent) minus the
                        // current like_num, e.g. 10 - 7 = 3.
                        showCommunityToast(_this, getString(R.string.like_unlock_count_down_tips, ((works.condition?.like_num ?: 0) - works.like_num).toString()))
                    }
                }
                headWorkDetailBinding.layoutAiTextInfo.unlockBtn.visibility = View.GONE
                Log.d("WorksDetailActivity", "likeUnlock() called likeSuccess")
            }, likeFail = {
                hideLoadingDialog()
                Log.d("WorksDetailActivity", "likeUnlock() called likeFail")
            }, useCache = true)
        }
    }

    private fun onNoOpClick(view: View) {}

    private fun onVideoClick(event: MotionEvent?) {
        val rect = Rect()
        headWorkDetailBinding.itemListContent.playerView.getGlobalVisibleRect(rect)
        if (event != null && !rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            return
        }

        // No player opens while the video is still transcoding or after its conversion failed.
        if (this.worksItem?.video_info?.isTransCoding == true) {
            return
        }

        if (this.worksItem?.video_info?.isConvertFail == true) {
            return
        }

        PostPreActivity.start(this, this.worksItem?.video_info?.also {
            // Audio stays on unless the item reports itself as a video without audio.
            it.enableAudio = worksItem?.isNotAudioVideo() != true
        }, null)
    }

    private fun scrollDownOneScreen() {
        // This scrolls by two thirds of the app screen height, e.g. 2400 * 2 / 3 = 1600 px.
        binding.commentRecyclerView.smoothScrollBy(0, ScreenUtils.getAppScreenHeight() * 2 / 3)
    }

    private fun onCommentAdded(isReply: Boolean = false) {
        worksItem?.let {
            // Replies and top-level comments are counted separately. The posted state then carries
            // the new count to subscribers.
            if (isReply) {
                it.replies_num++
            } else {
                it.comment_num++
            }
        }
        EventBus.getDefault().post(WorksItemState(worksItem))
        updateCommentsTitle()
    }

    private fun scrollToPrompt2() {
        var rect = Rect()
        val rect2 = Rect()
        if (worksItem?.isEditorType == true) {
            headWorkDetailBinding.layoutAiEditor.root.getGlobalVisibleRect(rect)
        } else {
            headWorkDetailBinding.layoutAiTextInfo.root.getGlobalVisibleRect(rect)
        }
        binding.toolBar.root.getGlobalVisibleRect(rect2)
        // This leaves the prompt about a third of the screen below the toolbar. For example,
        // prompt top 1500, toolbar bottom 200 and screen 2400 give 1500 - 200 - 800 = 500.
        val top = rect.top - rect2.bottom - ScreenUtils.getAppScreenHeight() / 3
        Log.d("WorksDetailActivity", "scrollToPrompt() called offsetY=$top promptRect=${rect.toShortString()} toolBarRect=${rect2.toShortString()}")
        // The scroll is posted so it runs after any pending layout pass.
        binding.commentRecyclerView.post {
            binding.commentRecyclerView.scrollBy(0, top)
        }
        isFullscreen = false
    }

    private fun updateComment(sendCommentResp: SendCommentResp, comment_num: Int) {
        mViewModel?.updateComment(sendCommentResp, comment_num)
    }

    private fun refresh() {
        // Without an item, the detail load is requested with an empty id.
        mViewModel?.loadWorkDetail2(worksItem?.work_id ?: "")
    }

    private fun scrollToCommentOrPrompt() {
        if (shouldScrollToComment) {
            val location = IntArray(2)
            workDetailStickHeaderBinding.tvCommentsTitle.getLocationInWindow(location)
            mViewModel?.commentRect?.value?.let {
                // The offset is the stored comment rect's top minus the title's window y. The list
                // scrolls by its negative.
                val top = it.top - location[1]
                Log.d("WorksDetailActivity", "scrollToCommentTop() called offsetY=$top")
                binding.commentRecyclerView.post {
                    binding.commentRecyclerView.smoothScrollBy(0, -top)
                }
                // The flag is cleared only once commentRect has a value, so a later call tries
                // again until then.
                shouldScrollToComment = false
            }
        } else {
            val rect = Rect()
            val rect2 = Rect()
            workDetailStickHeaderBinding.root.getGlobalVisibleRect(rect)
            binding.toolBar.root.getGlobalVisibleRect(rect2)
            // The sticky header is scrolled up until it sits 8dp from its global origin.
            val top = rect.top - dp(8F)
            Log.d("WorksDetailActivity", "scrollToPrompt() called offsetY=$top promptRect=${rect.toShortString()} toolBarRect=${rect2.toShortString()}")
            binding.commentRecyclerView.post {
                binding.commentRecyclerView.smoothScrollBy(0, top)
            }
        }
    }

    // Shows the first editor function of the map as an item in the editor tool container
    private fun addEditorFunctionView(map: TreeMap<String, EditorFunction>) {
        // An empty TreeMap would make firstKey() throw, so nothing is added.
        if (map.size == 0) {
            return
        }
        val funBinding = LayoutItemEditorFunBinding.inflate(layoutInflater)
        // Only the first entry in key order is shown. The key always exists here, so getValue
        // cannot throw.
        map.getValue(map.firstKey())?.let {
            funBinding.icon.setImageResource(it.getIconByKey(map.firstKey()))
        }
        funBinding.featureName.text = map.getValue(map.firstKey())?.getNameByKey(map.firstKey(), this, true) ?: ""
        headWorkDetailBinding.layoutAiEditor.editorToolContainer.addView(
            funBinding.root,
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Each added tool item is spaced 16dp below the previous one.
                topMargin = dp(16F)
            })
    }

    private fun adjustInputCommentHeight() {
        binding.layoutComment.inputComment?.apply {
            // The bottom padding of 9dp applies only from three lines on. The left 36dp is always
            // kept.
            setPadding(dp(36F), 0, 0, if (lineCount < 3) 0 else dp(9F))
            layoutParams = layoutParams.apply {
                // Zero or one line keeps a fixed 36dp. Two lines use 2 line heights plus 3
                // spacings. Three or more are capped at 3.5 line heights plus 4 spacings plus 9dp,
                // so the box stops growing. With lineHeight 50 and spacing 4, two lines give 112
                // px.
                height = when (lineCount) {
                    0 -> {
                        dp(36F)
                    }
                    1 -> {
                        dp(36F)
                    }
                    2 -> {
                        (lineHeight * 2F + lineSpacingExtra * 3).roundToInt()
                    }
                    3 -> {
                        (lineHeight * 3.5 + lineSpacingExtra * 4 + dp(9F)).roundToInt()
                    }
                    else -> {
                        (lineHeight * 3.5 + lineSpacingExtra * 4 + dp(9F)).roundToInt()
                    }
                }
            }
        }
    }

    private fun scrollToHeader() {
        Rect().also { rect ->
            binding.commentRecyclerView.getGlobalVisibleRect(rect)
            Log.d("WorksDetailActivity", "checkRecyclerViewHeightAndScrollToZero() called recyclerRect=${rect.toShortString()}")
            // 精确定位到Header的底部
            val workDetailStickHeaderBindingRoot = workDetailStickHeaderBinding.root
            (binding.commentRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                commentAdapter.headerLayoutCount, workDetailStickHeaderBindingRoot.height)
        }
    }

    private fun onCommentAction(resp: SendCommentResp) {
        mViewModel?.handleCommentAction(resp)
    }

}
