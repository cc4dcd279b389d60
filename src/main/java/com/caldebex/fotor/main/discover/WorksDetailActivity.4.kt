package com.caldebex.fotor.main.discover

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.DarkModeUtil
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ViewEmptyNormalBinding

/**
 * 创作详情
 */
class WorksDetailActivity() : DiscoverBaseActivity<WorkDetailViewModel>() {
    private val viewBindingUtils: WorkViewBindingUtils = WorkViewBindingUtils()
    /**
     * Lazy, so the empty view is inflated and themed only when first needed.
     */
    private val emptyViewBinding = lazy {
        DarkModeUtil.setDarkResources(ViewEmptyNormalBinding.inflate(LayoutInflater.from(this)).apply {
            this.ivEmpty.setImageResource(R.drawable.ic_comment_report_empty)
            this.tvEmpty.setText(R.string.comments_empty)
        }, -1, -1)
    }

    private var isMoveAction: Boolean = false
    private var isPending: Boolean = false

    private var workId: String? = null
    var sourceId: String? = null
    private var commentTargetId: String? = null
    var worksItem: WorksItem? = null
    private var isDataLoaded: Boolean = false
    private var pageIndex: Int = 0
    private var commentDraft: String = ""
    private var popupWindow: PopupWindow? = null

    //AI描述信息
    private fun bindAiTextInfo() {
        headWorkDetailBinding?.layoutAiTextInfo?.run {
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            root.visibility = View.VISIBLE
            llOtherOptions.setPadding(0, 8f.dp(), 0, 8f.dp())
            llPrompt.visibility = View.GONE
            llNegativePrompt.visibility = View.GONE
            layoutPromptCopy.visibility = View.GONE
            layoutNegativePromptCopy.visibility = View.GONE
            llStrength.visibility = View.GONE
            llRatio.visibility = View.GONE
            aiCreativeThemeTags.visibility = View.GONE
            llTheme.visibility = View.GONE
            llAiStyle.visibility = View.GONE
            aiCreativeTextView.visibility = View.GONE
            vDivider.visibility = View.GONE
            llOtherOptions.visibility = View.VISIBLE

            llAiTools.visibility = View.VISIBLE
            llFromFotor.visibility = View.GONE
            // Checks run in order, so face mimic wins over the text and image video labels. Any
            // other type gets the generic AI video label.
            aiToolsType.text = if (worksItem?.isFaceMimicType() == true) {
                getString(R.string.fotor_feature_ai_face_dance)
            } else if (worksItem?.isTextVideoType() == true) {
                getString(R.string.fotor_feature_ai_text_to_video)
            } else if (worksItem?.isImageVideoType() == true) {
                getString(R.string.fotor_feature_ai_image_to_video)
            } else {
                getString(R.string.publish_slect_ai_video)
            }
            if (worksItem?.isFaceMimicType() == true) {
                // The template row is hidden when the template name is null or empty.
                llTemplates.visibility = if (worksItem?.face_mimic_params?.templateName().isNullOrEmpty()) View.GONE else View.VISIBLE
                // Custom templates show their name inside the templates_user string; others show
                // the bare name.
                facemimicTemplatesTv.text = if (worksItem?.face_mimic_params?.isCustomTemplete() == true) {
                    val originTitle = worksItem?.face_mimic_params?.templateName()
                    getString(R.string.templates_user, originTitle)
                } else {
                    worksItem?.face_mimic_params?.templateName()
                }

            }
        }
    }

    /**
     * This returns true whenever workId is non-empty; no URL is checked.
     */
    private fun hasVideoUrl(): Boolean {
        return workId.isNullOrEmpty().not()
    }

    //comment title
    private fun updateCommentsTitle() {
        // A null count is treated as 0, so only exactly 1 uses the singular string. The text shows
        // totalCommentNumberStr, not the number itself.
        stickHeaderWorkDetailBinding?.tvCommentsTitle?.text = (worksItem?.totalCommentNumber ?: 0).run {
            if (this == 1) {
                getString(R.string.comment_str, worksItem?.totalCommentNumberStr)
            } else {
                getString(R.string.comments_str, worksItem?.totalCommentNumberStr)
            }
        }
    }

    private fun onCommentLongClick(isSubComment: Boolean, item: SendCommentResp?) {
        Log.d("WorksDetailActivity", "itemLongClick() called with: isSubComment = $isSubComment, item = $item isMoveAction=$isMoveAction")
        // Long presses are ignored during a move gesture and on reported, deleted or violating
        // comments.
        if (isMoveAction
            || item == null || item.is_report() || item.deleted || item.violation
        ) return

        // The viewer's own comments offer deletion; anyone else's offer reporting.
        if (Session.getAllUid() == item.account_info?.uid) {
            showDeleteCommentPopup(item)
        } else {
            showReportCommentPopup(item)
        }
    }

    private fun bindItemList() {
        viewBindingUtils.bindListWork(headWorkDetailBinding!!.itemListContent, worksItem, this, 0, null, commentDraft + "_detail").setListener(object : WorkViewBindingUtils.WorkActionListener {
            override fun onItemClick(position: Int, it: MotionEvent?) {
                // Video works take the click first, then compare works open the preview, and
                // everything else is handled as a photo.
                if (worksItem?.isAllVideoType() == true) {
                    dispatchVideoClick(it)
                } else if (worksItem?.isCompareType() == true) {
                    DiscoverImageToImagePrevActivity.start(_this, worksItem, headWorkDetailBinding!!.itemListContent.imageView)
                } else {
                    dispatchPhotoClick(it)
                }
            }

            override fun onDoubleTap2(position: Int) {
            }

            override fun onLikeClick(item: WorksItem) {
                headWorkDetailBinding!!.itemListContent.likeIv.let {
                    it.visibility = View.VISIBLE
                    it.isSelected = item.is_liked()
                }

                WorkViewBindingUtils.bindLikeCount(item, headWorkDetailBinding!!.itemListContent.tvNums, sourceId, headWorkDetailBinding!!.itemListContent.root)
                // The loading dialog is dismissed once the like result is bound.
                hideLoadingDialog()
                Log.d("WorksDetailActivity", "likeIv() called with: likeFailed = ")
            }
        })
        headWorkDetailBinding?.itemListContent?.imageView?.setOnClickListener {
        }

        if (worksItem?.isUserVideoType() == true || worksItem?.isFaceMimicType() == true || worksItem?.isImageVideoType() == true || worksItem?.isTextVideoType() == true || worksItem?.isClipflyVideo() == true) {
            // Only these video types register the player with the comment list. Other types get no
            // player binding here.
            PlayerManager.getInstance().registerInScrollableView2(this, binding!!.commentRecyclerView, headWorkDetailBinding!!.itemListContent.playerView, hasVideoUrl())
        }
        headWorkDetailBinding?.layoutAiTextInfo?.run {
            var showLock = false
            tvPromptLabel.typeface = Typeface.DEFAULT
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            // The panel starts hidden for every bind. bindAiTextInfo makes it visible again for
            // user video and face-mimic works.
            root.visibility = View.GONE
            ivPromptCopy.setImageResource(R.drawable.ic_ai_prompt_copy_n)
            llOtherOptions.setPadding(0, 8f.dp(), 0, 8f.dp())
            (llAiTools.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = 0
                llAiTools.layoutParams = this
            }
            promptTipsTextView.text = if (worksItem?.isUnlockPromptByFc() == true) {
                //提示使用fc解锁
                getString(R.string.pay_to_view_prompts_desc, getFcCoinStr())
            } else if (worksItem?.canUnlockByLike() == true) {
                if (worksItem?.promptUnlocked() == true) {
                    // When the condition or its like_num is null, the text falls back to 50 likes.
                    val likeNum = worksItem?.condition?.like_num ?: 50
                    //提示作者已点赞解锁
                    getString(R.string.detail_tips_owner_unlock, likeNum.toString())
                } else {
                    val likeNum = worksItem?.condition?.like_num ?: 50
                    //用户点赞后查看prompt，用户则没点赞
                    getString(R.string.detail_tips_owner_lock, likeNum.toString())
                }
            } else {
                getString(R.string.detail_work_prompt_tips)
            }
            // Tips are shown only to the owner of a work with prompts, and only when the prompt is
            // hidden, a challenge is in progress, or likes can unlock it.
            layoutPromptTips.visibility = if (worksItem?.isOwner() == true && worksItem?.hasPrompts() == true) {
                if (worksItem?.isHidePrompt() == true || worksItem?.challenge?.isInprogress() == true || worksItem?.canUnlockByLike() == true) View.VISIBLE else View.GONE
            } else View.GONE
            //视频类型隐藏promp模块
            val isOwner = worksItem?.isOwner() == true
            val isHideVideoPrompt = (worksItem?.isUserVideoType() == true || worksItem?.isFaceMimicType() == true)
            // The first matching rule decides. No prompts means no lock. A challenge in progress
            // always locks. A hidden prompt locks when a like cannot unlock it. A like-unlockable
            // prompt locks until unlocked. Otherwise the result is whether coins unlock it.
            val needUnlockPrompt = if (worksItem?.hasPrompts() == true) {
                if (worksItem?.challenge?.isInprogress() == true) {
                    true
                } else {
                    if (worksItem?.isHidePrompt() == true && worksItem?.canUnlockByLike() == false) {
                        true
                    } else if (worksItem?.canUnlockByLike() == true && (worksItem?.promptUnlocked() == false)) {
                        //没有解锁prompt
                        true
                    } else worksItem?.isUnlockPromptByFc() == true
                }
            } else false
            // The lock UI is shown only when the prompt needs unlocking, the work is neither a
            // user video nor a face-mimic work, and the viewer is not the owner.
            showLock = needUnlockPrompt && isHideVideoPrompt.not() && isOwner.not()
            if (showLock) {//hide prompt
                //解锁prompt UI处理
                when {
                    worksItem?.isTextToImage() == true -> {
                        showAiTextImgResult()
                    }

                    worksItem?.isTextVideoType() == true -> {
                        showAiTextImgResult()
                    }

                    worksItem?.isImageToImage() == true -> {
                        showImageToImageInfo()
                    }

                    worksItem?.isImageVideoType() == true -> {
                        showImageToImageInfo()
                    }

                    worksItem?.isUserVideoType() == true -> {
                        bindAiTextInfo()
                    }

                    worksItem?.isFaceMimicType() == true -> {
                        bindAiTextInfo()
                    }
                    //AI编辑器
                    worksItem?.isEditorType() == true -> {
                        refreshAiEditorFunctions()
                    }
                    worksItem?.isClipFly() == true -> {
                        showAiToolsInfo()
                    }
                }
                bindPromptLockState()
                (vDivider.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = 0
                    vDivider.layoutParams = this
                }
            } else {
                layoutLock.visibility = View.GONE
                (vDivider.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = 15f.dp()
                    vDivider.layoutParams = this
                }
                when {
                    worksItem?.isTextToImage() == true -> {
                        //文生图
                        showAiTextImgResult()
                    }

                    worksItem?.isTextVideoType() == true -> {
                        //文生视频
                        showAiTextImgResult()

                    }

                    worksItem?.isImageToImage() == true -> {
                        //图生图
                        showImageToImageInfo()
                    }

                    worksItem?.isImageVideoType() == true -> {
                        showImageToImageInfo()
                    }

                    worksItem?.isUserVideoType() == true -> {
                        //AI视频
                        bindAiTextInfo()
                    }

                    worksItem?.isFaceMimicType() == true -> {
                        bindAiTextInfo()
                    }
                    //AI编辑器
                    worksItem?.isEditorType() == true -> {
                        refreshAiEditorFunctions()
                    }
                    worksItem?.isClipFly() == true -> {
                        showAiToolsInfo()
                    }
                }
            }
        }

        updateCommentsTitle()
    }
}
