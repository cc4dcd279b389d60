package com.caldebex.fotor.main.discover

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.main.discover.view.CommentAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.ApiCodes
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksItemUpdateEvent
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import org.json.JSONObject
import org.simple.eventbus.EventBus

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    var replyId: String? = null

    var worksItem: WorksItem? = null

    private val isSending = MutableLiveData<Boolean>()

    private var draftComment: String? = ""
    private var workIdKeyName: String? = null
    private var cacheId: String? = null
    private var autoScrollCommentFlag = false
    private var autoOpenCommentFlag = false
    private var isDataRefreshPending = false

    private lateinit var commentAdapter: CommentAdapter

    override fun initDataCommon() {
        super.initDataCommon()
        // Items opened here are always tagged with feedType "post".
        this.worksItem = intent.getParcelableExtra<WorksItem>("extra_work_item")?.apply {
            feedType = "post"
        }

        draftComment = intent.getStringExtra("extra_location")
        workIdKeyName = intent.getStringExtra("extra_work_id")
        cacheId = intent.getStringExtra("EXTRA_COMMENT_ID")
        replyId = intent.getStringExtra("EXTRA_REPLIES_ID")
        autoScrollCommentFlag = intent.getBooleanExtra("extra_show_comment", false)
        autoOpenCommentFlag = intent.getBooleanExtra("extra_show_prompt", false)
        isDataRefreshPending = intent.getBooleanExtra("extra_only_scroll_to_comment", false)
        if ( this.worksItem != null) {
            bindItemList()
            if(autoOpenCommentFlag){
                // Posting defers the call until the current layout pass has run.
                binding.root.post {
                    handleRefreshRequested()
                }
            }
        }
        // In this case the parceled item is replaced by one holding only the id, and the view
        // shows state 3 until refresh delivers the full details.
        if (hasVideoUrl()) {
            binding.stateView.setViewState(3)
            this.worksItem = WorksItem(work_id = workIdKeyName)
            refresh()
        }
        // Uses the work_id of whichever item is current at this point, which is null when no item
        // or id was passed.
        mViewModel?.loadComments(worksItem?.work_id)

        mViewModel?.commentEventLiveData()?.observe(this) {
            // Events from deleted accounts, on either the comment or the reply, are dropped.
            if (it?.account_info?.deleted == true || it?.replies_account_info?.deleted == true) {
                return@observe
            }
            isResponseValid(it)
        }
        mViewModel?.unlockPromptResultLiveData()?.observe(this) {
            showCommunityToast(R.string.work_detail_lock_like_unlock_success)
            SAHelper.getInstance().track("AI_work_details_page", mViewModel?.getAnalyticsSource(), "unlock_display_prompts", worksItem?.analyCreateType)

        }
        isSending.observe(this) {
        }
        mViewModel?.worksDetailLiveData()?.observe(this) { //作品信息.
            // Only the first returned item is used. An empty result leaves the header and view
            // state unchanged.
            if (it.second.isNotEmpty()) {
                worksItem = it.second[0]
                reloadHeader()
                binding.stateView.setViewState(0)
                EventBus.getDefault().post(WorksItemUpdateEvent(worksItem))
            }
        }

        mViewModel?.resetCommentListLiveData()?.observe(this) {
            binding.commentRecyclerView.translationY = 0f
        }
        mViewModel?.inputTextLiveData()?.observe(this) {
            val inputComment = binding.layoutComment.inputComment
            inputComment.maxLines = 4

            inputComment.setText(it)

            // If the field is already laid out with no layout pending, its coordinates are current
            // and can be measured now; otherwise measuring waits for the next layout pass.
            if (inputComment.isLaidOut && !inputComment.isLayoutRequested) {
                requestCommentOffset()
            } else {
                inputComment.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 -> //使用addOnLayoutChangeListener 确保视图布局完成后再获取坐标。
                    requestCommentOffset()
                }
            }
            // Measures again 100 ms later, after setText with up to 4 lines may have changed the
            // field's height.
            inputComment.postDelayed({
                requestCommentOffset()
            }, 100L)
        }

        mViewModel?.sendingCommentLiveData()?.observe(this) {
            if (it.isSubComment) {
                if (it.isSendRetry) {
                    commentAdapter.insertSendingReply(it)
                } else {
                    commentAdapter.addSubComment2(it)
                }
            } else {
                if (it.isSendRetry) {
                    commentAdapter.retryComment2(it)
                } else {
                    commentAdapter.addData(0, it)
                }
            }
            requestHookUpdate()
        }
        mViewModel?.commentChangedLiveData()?.observe(this) {
            commentAdapter.updateCommentData(it)
            // Rebuilds the two-item preview from the adapter's order, skipping deleted and
            // reported comments, so other screens receive at most 2 entries.
            val comment_info: MutableList<SendCommentResp> = ArrayList()
            commentAdapter.data.forEach { item ->
                if (!item.deleted && !item.is_report && comment_info.size < 2) {
                    comment_info.add(item)
                }
            }
            worksItem?.comment_info = comment_info
            EventBus.getDefault()
                    .post(WorksItemUpdateEvent(worksItem))
        }
        mViewModel?.repliesLiveData()?.observe(this) {
            // With no replies returned, only the parent comment's row is redrawn.
            if (it.second.isNullOrEmpty()) {
                val index = commentAdapter.data.indexOfFirst { item ->
                    item.id == it.first.id
                }
                // Adapter positions include header rows, so the data index is shifted by
                // headerLayoutCount.
                if (index > -1) {
                    commentAdapter.notifyItemChanged(index + commentAdapter.headerLayoutCount)
                }
            } else {
                commentAdapter.appendReplies(it)
            }
        }
        mViewModel?.repliesErrorLiveData()?.observe(this) {
            if (it.second is ApiException) {
                val response = it.second as ApiException
                if (ApiCodes.isTokenExpired(response.code)) {
                    handleTokenExp(TokenException(response.code).apply { httpUrl = response.httpUrl })
                }
            }

            // The parent row is redrawn even after a token-expiry error.
            val index = commentAdapter.data.indexOfFirst { item ->
                item.id == it.first.id
            }
            if (index > -1) {
                commentAdapter.notifyItemChanged(index + commentAdapter.headerLayoutCount)
            }
        }
        mViewModel?.rectLiveData()?.observe(this) {
            onRectChanged(it)
        }
        mViewModel?.sendSuccessLiveData()?.observe(this) {
            if (it.isSubComment) {
                dispatchCommentAdded(true)
                commentAdapter.incrementReplyCount(it)

            } else {
                onCommentPosted()
                worksItem?.apply {
                    if (comment_info == null) {
                        comment_info = arrayListOf()
                    }

                    // Only two preview comments are kept. Dropping index 1 and then inserting at 0
                    // turns [A, B] into [new, A].
                    if (comment_info!!.size > 1) {
                        comment_info?.removeAt(1)
                    }
                    comment_info?.add(0, it)
                    EventBus.getDefault().post(WorksItemUpdateEvent(worksItem))
                }
            }
            commentAdapter.updateSendResult2(it)
        }
        mViewModel?.commentsLiveData()?.observe(this) {
            setHeaderVisible(true)
            handleCommentsResult(it)
            isResponseValid()
            if (isDataLoaded) {
                if (replyId.isNullOrEmpty()
                        && !isCommentEnabled
                ) {
                    if (isPageVisible) {
                        openCommentComposer()
                    } else {
                        resetComposer(reopenComment = true)
                    }
                    // Cleared so the composer opens automatically only once per load.
                    isDataLoaded = false
                }
            }
            minFooterBinding.footerView.apply {
                updateLayoutParams {
                    // Below 6 comments the footer fills the rest of the screen. Example: 2000 px
                    // screen at 3x density with 2 comments gives 2000 − 132 − 156 − 528 − 180 =
                    // 1004 px. The result never goes below 0.
                    height = if (commentAdapter.data.size < 6) {
                        (ScreenUtils.getAppScreenHeight() - 44f.dp() - 52f.dp() - 88f.dp() * commentAdapter.data.size - 60f.dp()).coerceAtLeast(0)
                    } else {
                        0
                    }
                }
            }
            if (isInitialized)
                dispatchScrollToPrompt()
        }
        mViewModel?.commentsErrorLiveData()?.observe(this) {
            if (commentAdapter.data.isEmpty()) {
                showLoadFailed(true)
            } else {
                commentAdapter.loadMoreFail()
            }
        }
        mViewModel?.sendErrorLiveData()?.observe(this) {
            if (it.first is ApiException) {
                (it.first as ApiException).let { exception ->
                    if (ApiCodes.isTokenExpired(exception.code)) {
                        handleTokenExp(TokenException(exception.code).apply { httpUrl = exception.httpUrl })
                    } else if ("2009" == exception.code) {
                        // For code 2009 the "content" entries are joined with single spaces for
                        // the toast, so ["a", "b"] gives "a b". Only this branch removes the
                        // sending item.
                        val json = JSONObject(exception.data)
                        val jsArray = json.optJSONArray("content")
                        val builder = StringBuilder()
                        if (jsArray != null && jsArray.length() > 0) {
                            for (i in 0 until jsArray.length()) {
                                builder.append(jsArray.get(i))
                                if (i < jsArray.length() - 1) {
                                    builder.append(" ")
                                }
                            }
                        }
                        showCommunityToast(getString(R.string.comment_toast_error, builder.toString()))
                        it.second?.let {
                            commentAdapter.removeSendingItem(it)
                        }
                    }
                }
            }
            // This runs for every send error, including token expiry and code 2009.
            commentAdapter.updateSendResult2(it.second)
        }
        mViewModel?.commentLikeResultLiveData()?.observe(this) {
            if (!it.first) {
                commentAdapter.toggleLike(it.second)
                // The toast text follows is_liked on the item after toggleLike has run.
                showCommunityToast(if (it.second?.is_liked == true) R.string.works_unlike_title else R.string.works_like_failed)
            }
        }
        mViewModel?.replyLikeResultLiveData()?.observe(this) {
            if (!it.first) {
                commentAdapter.unlikeReply(it.second)
                showCommunityToast(if (it.second?.is_liked == true) R.string.works_unlike_title else R.string.works_like_failed)
            }
        }
    }

}
