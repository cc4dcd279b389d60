package com.caldebex.fotor.main.discover

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.CommentAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.PopWindowReportBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowReportItemBinding
import com.snap.corekit.It.FxEv
import com.tradplus.ads.de3
import com.tradplus.ads.uo2
import com.tradplus.ads.zd2

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {
    private lateinit var viewBindingUtils: WorkViewBindingUtils
    override val activityLayoutId: Int
        get() = R.layout.activity_work_detail
    /**
     * This is null when the intent carries no work id extra.
     */
    private val workId: String? by lazy {
        activity.intent.getStringExtra(DiscoverConstants.PARAMS_WORK_ID)
    }
    var worksItem: WorksItem? = null
    val binding get() = viewBindingUtils.binding
    val headWorkDetailBinding get() = viewBindingUtils.headWorkDetailBinding
    private var pageIndex = 0
    private var cacheKey: String? = null
    private var isCommentFocused = false
    private var commentOffset = 0f
    private var popupWindow: PopupWindow? = null
    private var isDataLoaded = false
    private var isCommentInputShowing: Boolean = false
    private var hasInitialLoad = false

    private lateinit var emptyViewBinding: uo2

    private lateinit var commentAdapter: CommentAdapter

    //评论屏蔽和举报
    private fun showReportPopUpWindow(resp: SendCommentResp) {
        val popupBinding = PopWindowReportBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(this)
        // A background drawable lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.contentView = popupBinding.root
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        setWindowDimmed(true)
        // The dim is cleared through the dismiss listener, so every dismiss path, including
        // outside touch and back, restores the window.
        popupWindow.setOnDismissListener { setWindowDimmed(false) }
        popupWindow.showAtLocation(popupBinding.root, Gravity.BOTTOM, 0, 0)
        popupBinding.cancel.setOnClickListener {
            popupWindow.dismiss()
        }
        popupBinding.report.setOnClickListener {
            // This popup is dismissed before the reason popup opens. Its listener undims and the
            // next popup dims again.
            popupWindow.dismiss()
            showReportItemPopup(resp)
        }
    }

    //评论屏蔽和举报
    private fun showReportItemPopup(resp: SendCommentResp) {
        SAHelper.getInstance().trackDiscoverWorkEvent(
            "AI_work_details_page",
            mViewModel?.workId,
            "comment_report",
            worksItem?.analyCreateType
        )
        val popupBinding = PopWindowReportItemBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(this)
        popupWindow.contentView = popupBinding.root
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        setWindowDimmed(true)
        popupWindow.setOnDismissListener { setWindowDimmed(false) }
        popupWindow.showAtLocation(popupBinding.root, Gravity.BOTTOM, 0, 0)
        popupBinding.cancel.setOnClickListener {
            popupWindow.dismiss()
        }
        popupBinding.Other.setOnClickListener {
            SAHelper.getInstance().trackDiscoverWorkEvent(
                "AI_work_details_page",
                mViewModel?.workId,
                "comment_others",
                worksItem?.analyCreateType
            )
            // Report reason codes as sent here: 1 violence, 2 pornography, 3 other.
            updateComment(resp, 3)
            popupWindow.dismiss()
        }
        popupBinding.Violence.setOnClickListener {
            SAHelper.getInstance().trackDiscoverWorkEvent(
                "AI_work_details_page",
                mViewModel?.workId,
                "comment_report_violence",
                worksItem?.analyCreateType
            )
            updateComment(resp, 1)
            popupWindow.dismiss()
        }
        popupBinding.Pornography.setOnClickListener {
            SAHelper.getInstance().trackDiscoverWorkEvent(
                "AI_work_details_page",
                mViewModel?.workId,
                "comment_pornography",
                worksItem?.analyCreateType
            )
            updateComment(resp, 2)
            popupWindow.dismiss()
        }
    }

    private fun showDeleteCommentDialog(resp: SendCommentResp) {
        // 创建 AlertDialog
        val dialog = CommonFotorAlertDialog.factory.createWithOptions(
            "",
            getString(R.string.comment_delete_dialog_content),
            getString(R.string.work_delete_cancel), // 负按钮
            getString(R.string.work_delete_confirm) // 正按钮
        )
        dialog.clickListener =
            DialogInterface.OnClickListener { _, which -> // 用户点击确定按钮的逻辑
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    submitComment(resp)
                }
                popupWindow?.dismiss()
            }

        dialog.show(supportFragmentManager, "")
    }

    /**
     * 当评论输入时 主动上移评论列表 避免挡住用户输入
     */
    private fun adjustCommentOffset(inputVisibleRect: Rect) {
        // The offset path runs when a comment is selected, or when the input is neither focused
        // nor showing. Every other state scrolls to the comment area instead.
        if (mViewModel?.currentComment != null || (!isCommentFocused && !isCommentInputShowing)) {
            val currentComment = mViewModel?.currentComment
            val commentRect = Rect()
            val commentPosition: Int
            if (currentComment?.isSubComment() == true) {
                // 获取当前点击子评论的父评论位置
                commentPosition =
                    commentAdapter.data.indexOfFirst { it.id == currentComment.comment_id }
                if (commentPosition > -1) {
                    val rv =
                        commentAdapter.getViewByPosition(
                            commentPosition + commentAdapter.headerLayoutCount,
                            R.id.recyclerView
                        ) as? RecyclerView
                    // 获取子评论在父评论回复中的位置
                    val parentSubCommentIndex =
                        commentAdapter.data.get(commentPosition).replies?.indexOfFirst { it.id == currentComment.id }
                            ?: -1
                    // 取该子评论内容的可见区域
                    if (parentSubCommentIndex > -1 && rv != null) {
                        // findViewByPosition returns null for rows scrolled off screen, which
                        // leaves commentRect empty.
                        val manager = rv.layoutManager as LinearLayoutManager
                        val subCommentItem =
                            manager.findViewByPosition(
                                parentSubCommentIndex
                            )
                        subCommentItem?.findViewById<View>(com.facebook.R.id.content)
                            ?.getGlobalVisibleRect(commentRect)
                    }
                }
            } else if (currentComment != null) {
                //选中的是主评论
                commentPosition = commentAdapter.data.indexOf(currentComment)
                if (commentPosition > -1) {
                    val parentCommentItem =
                        (binding.commentRecyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                            commentPosition + commentAdapter.headerLayoutCount
                        )
                    parentCommentItem?.findViewById<View>(com.facebook.R.id.content)
                        ?.getGlobalVisibleRect(commentRect)
                }
            } else if (!isCommentFocused) {
                //未被选中
                return
            } else {
                // Focused input with no selected comment has no row to measure; commentRect stays
                // empty.
                commentPosition = -1
            }

            val onPartVisibilityChangeLength = SizeUtils.dp2px(44f).toFloat()
            val screenHeight = ScreenUtils.getAppScreenHeight()
            val hiddenRootHeight =
                if (commentPosition != -1) {
                    val commentContentItem =
                        (binding.commentRecyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                            commentPosition + commentAdapter.headerLayoutCount
                        )?.findViewById<View>(R.id.itemClickView)?.height
                            ?: 0
                    (commentAdapter.headerLayoutCount + commentContentItem)
                } else {
                    headWorkDetailBinding.root.height
                }
            val keyboardHeight = inputVisibleRect.height()
            val rootRectH = ScreenUtils.getAppScreenHeight()
            val statusBarHeight = getStatusBarHeight()

            // Distance the comment's bottom, plus a 20dp margin, reaches below the top of the
            // input area. For example, a comment bottom of 1500px, a 60px margin at 3x density and
            // an input top of 1400px gives 160, so the list moves up 160px.
            val bottom = commentRect.bottom + 20f.dp() - inputVisibleRect.top // 上移偏移量
            // A non-positive offset leaves the current translation as it is. An empty commentRect
            // (row off screen or not found) usually yields a negative value.
            if (bottom > 0) {
                binding.commentRecyclerView.translationY = -bottom.toFloat()
            }
            Log.d(
                "WorksDetailActivity",
                "initDataCommon() called " +
                        "InputRect=${inputVisibleRect.toShortString()} " +
                        "rect=${commentRect.toShortString()} " +
                        "offset=${bottom} " +
                        "navigationBarHeight=${zd2.a(this)} " +
                        "statusBarHeight=${getStatusBarHeight()}"
            )
        } else {
            scrollToCommentArea()
        }
    }

    /**
     * 刷新AI编辑橱窗
     */
    private fun refreshAiEditorFunctions() {
        val textInfoLayout = headWorkDetailBinding.layoutAiTextInfo.root
        // The text info block and the editor block are shown one at a time.
        textInfoLayout.visibility = View.GONE
        val layoutAiEditorBinding = headWorkDetailBinding.layoutAiEditor
        layoutAiEditorBinding.root.visibility = View.VISIBLE
        val functions = worksItem?.editor_info?.sortedFunctions
        // The container is cleared before it is filled, so repeated refreshes never duplicate tool
        // views. Null functions leave it empty.
        layoutAiEditorBinding.editorToolContainer.removeAllViews()
        functions?.forEach {
            addEditorFunctionViews(it)
        }
    }

    private fun initExtraViews() {}

    private fun initCommentViews() {
        val avatarUrl = Session.getActiveSession()?.userInfo?.profile?.headerUrl ?: ""
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(SkinGlideResUtils.getGlideAvatar())
            .error(SkinGlideResUtils.getGlideAvatar())
            .into(binding.layoutComment.ivAvatar)
        binding.layoutComment.inputComment.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Empty input starts a fresh comment. Otherwise the earlier reply target is
                // reopened so the draft keeps its parent.
                if (mViewModel?.commentInputLiveData?.value.isNullOrEmpty()) {
                    openCommentInput()
                } else {
                    openCommentInput(mViewModel?.selectedCommentId, mViewModel?.commentId,mViewModel?.currentComment)
                }
            }
            // Returning true consumes every touch, so the field's own touch handling never runs
            // and openCommentInput alone opens the input.
            true
        }
        binding.commentRecyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            // Binding comes before the load-more and listener setup because getViewByPosition,
            // used when adjusting the offset, looks up views through the bound RecyclerView.
            commentAdapter.bindToRecyclerView(this)
            commentAdapter.setLoadMoreView(de3())
            commentAdapter.setOnLoadMoreListener({
                mViewModel?.loadWorkComments2(worksItem?.work_id, false)
            }, binding.commentRecyclerView)
            commentAdapter.setOnItemChildLongClickListener { baseQuickAdapter, view, i ->
                Log.d(
                    "WorksDetailActivity",
                    "setOnItemChildLongClickListener() called with: baseQuickAdapter = $baseQuickAdapter, view = $view, i = $i"
                )
                // Returning true consumes the child long press, which is only logged.
                true
            }
            commentAdapter.setOnItemLongClickListener { baseQuickAdapter, view, i ->
                val item = commentAdapter.getItem(i)
                Log.d(
                    "WorksDetailActivity",
                    "setOnItemLongClickListener() called with: baseQuickAdapter = $baseQuickAdapter, view = $view, i = $i"
                )
                // Rows still loading sub-comments or marked cantComment ignore long presses. Every
                // listener callback below applies the same guard.
                if (item != null && !item.isLoadingSubComment() && !item.cantComment()) {
                    onCommentLongClick(false, item)
                }
                true
            }
            commentAdapter.listener = object : CommentAdapter.CommentActionListener {
                override fun onLoadSubComments(resp: SendCommentResp?) {
                    mViewModel?.loadSubComments(resp)
                }

                override fun onResendReply(
                    resp: SendCommentResp?
                ) {
                    mViewModel?.sendReply(
                        resp?.content,
                        FxEv.fgYl,
                        resp?.comment_id,
                        resp?.replies_id,
                        resp,
                        true
                    )
                }

                override fun onResendComment(
                    resp: SendCommentResp?
                ) {
                    mViewModel?.sendComment(
                        resp?.content,
                        worksItem?.work_id,
                        currentComment = resp,
                        isEdit = true
                    )
                }

                override fun onReplySubComment(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        // Replying to a sub-comment passes the parent's comment_id together with
                        // the sub-comment's own id.
                        openCommentInput(resp.comment_id, resp.id, resp)
                    }
                }

                override fun onCollapseSubComments(item: SendCommentResp) {
                    commentAdapter.collapseSubComments(item)
                }

                override fun onReplyComment(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        // A top-level comment is its own parent when replied to.
                        openCommentInput(resp.id, comment = resp)
                    }
                }

                override fun onCommentLongPress(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        onCommentLongClick(false, resp)
                    }
                }

                override fun onLikeComment(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        mViewModel?.likeComment(resp)
                    }
                }

                override fun onLikeSubComment(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        mViewModel?.likeSubComment(resp)
                    }
                }

                override fun onSubCommentLongPress(resp: SendCommentResp?) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        onCommentLongClick(true, resp)
                    }
                }

            }
        }
    }

}
