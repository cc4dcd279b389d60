package com.caldebex.fotor.main.discover

import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.CommentAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.SourceOptionParams
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWorkDetailBinding
import com.caldebex.photoeffectstudio.databinding.HeadWorkDetailBinding
import com.caldebex.photoeffectstudio.databinding.LayoutAiTextInfoBinding
import com.caldebex.photoeffectstudio.databinding.WorkDetailMinFooterBinding
import com.caldebex.photoeffectstudio.databinding.WorkDetailStickHeaderBinding

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    companion object {

        private fun setLayoutLockHeight(layoutAiTextInfo: LayoutAiTextInfoBinding, height: Int) {
            // Only ever grows the lock area. A smaller height leaves it as is, so repeated calls
            // keep the largest height seen.
            if (layoutAiTextInfo.layoutLock.height < height) {
                layoutAiTextInfo.layoutLock.updateLayoutParams { this.height = height }
            }
        }

        /**
         * 点击解锁提示词：
         * 可点赞解锁时点赞解锁；
         * 可付费解锁时进入支付页；
         * 否则引导用户评论。
         */
        private fun onUnlockClick(activity: WorksDetailActivity, view: View) {
            // Like-unlock is checked before paid unlock, and the comment path runs only when
            // neither applies.
            if (activity.worksItem?.canUnlockByLike() == true) {
                activity.apply {
                    likeUnlock2()
                    SAHelper.getLazyInstance().trackDiscoverWorkEvent("AI_work_details_page", mViewModel?.workId,
                        "like_for_prompts",
                        worksItem?.analyCreateType
                    )
                }
            } else if (activity.worksItem?.isUnlockPromptByFc() == true) {
                SAHelper.getLazyInstance().trackDiscoverWorkEvent("AI_work_details_page", activity.mViewModel?.workId, "pay_for_prompts", activity.worksItem?.analyCreateType)
                // The pay event is tracked before the login check, so it is recorded even when the
                // login requirement stops the flow here. worksItem is non-null at this point
                // because the safe call above returned true.
                if (activity.viewBindingUtils.checkLoginRequired(activity.worksItem!!)) return
                CommunityBasePayStartActivity.launcher.start(activity._this, activity.worksItem, "unlock_prompt")
            } else {
                // The input is filled with the preset unlock text before sendComment is called.
                activity.mViewModel?.commentInputLiveData?.value =
                    activity.getString(R.string.work_detail_lock_hide_comment_init_text)
                activity.sendComment()
                SAHelper.getLazyInstance().trackDiscoverWorkEvent("AI_work_details_page", activity.mViewModel?.workId, "comment_for_prompts", activity.worksItem?.analyCreateType)
            }
        }

        private fun copyPrompt(activity: WorksDetailActivity, sourceOptionParams: SourceOptionParams, view: View) {
            // A null prompt copies an empty string.
            ClipBoardUtils.copyTextToClipBoard(activity._this, sourceOptionParams.aigc_prompt ?: "")
        }
    }

    private fun setWindowDimmed(isExpand: Boolean) {
        // Alpha and FLAG_DIM_BEHIND are switched together, so the expanded state gets 0.3 with
        // dimming and the collapsed state gets 1.0 without it.
        val lp = window.attributes
        lp.alpha = if (isExpand) 0.3f else 1.0f
        window.attributes = lp
        if (isExpand) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }



    private var isCommentFocused = false
    private val isSending = MutableLiveData<Boolean>()
    private var commentDraft: String = ""

    private val binding: ActivityWorkDetailBinding by lazy {
        ActivityWorkDetailBinding.inflate(
            layoutInflater
        )
    }

    private var workId = ""
    private var cacheKey: String = ""

    private var worksItem: WorksItem? = null

    private var commentTargetId: String? = ""

    private var curPageIndex = 1

    private var mShowMsg = false
    private var mShowComment = false
    private var mShowInputKeyboard = false

    private val headerBinding: HeadWorkDetailBinding by lazy {
        HeadWorkDetailBinding.inflate(
            layoutInflater
        )
    }

    private val titleBinding: WorkDetailStickHeaderBinding by lazy {
        WorkDetailStickHeaderBinding.inflate(
            layoutInflater
        )
    }
    private val footerBinding: WorkDetailMinFooterBinding by lazy {
        WorkDetailMinFooterBinding.inflate(layoutInflater)
    }
    private var popupWindow: PopupWindow? = null
    private val viewBindingUtils = WorkViewBindingUtils()

    private val commentAdapter = CommentAdapter()
    private var hasInitialLoad = false
    private val emptyViewBinding: DiscoverEmptyViewBinding by lazy {
        DiscoverEmptyViewBinding.inflate(
            layoutInflater
        )
    }
    private var isDragging = false
    private var commentOffset: Float = 0f
    private var lastTouchY: Float = 0f

    private val errorViewBinding by lazy {
        ErrorNetWorkCommonBinding.inflate(
            layoutInflater
        )
    }

    private var hasScrolled = false

    private var isDataLoaded = false

    private val minSwipeDistance = 50

    private fun showAiImg2ImgResult() {
        headWorkDetailBinding?.layoutAiTextInfo?.run {
            root.isVisible = true
            llStrength.visibility = View.VISIBLE
            llRatio.visibility = View.GONE
            llFromFotor.visibility = View.GONE
            llTheme.visibility = View.GONE
            aiCreativeThemeTags.visibility = View.GONE
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            bindCustomStyleIcon(this)
            // With no source_option_params, the panel stays visible with only the fixed visibility
            // settings above.
            worksItem?.source_option_params?.let { sourceOptionParams ->
                vDivider.visibility = if (!sourceOptionParams.aigc_prompt.isNullOrEmpty() || !sourceOptionParams.negative_prompt.isNullOrEmpty()) View.VISIBLE else View.GONE
                llPrompt.visibility = if (sourceOptionParams.aigc_prompt.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                layoutPromptCopy.visibility = if (sourceOptionParams.aigc_prompt.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                aiCreativeTextView.text = sourceOptionParams.aigc_prompt

                // 复制提示词
                ivPromptCopy.setOnClickListener { copyPrompt(this@WorksDetailActivity, sourceOptionParams, it) }

                UIUtils.setTextLineSMore(
                    aiCreativeTextView,
                    sourceOptionParams.aigc_prompt ?: "",
                    promptTextCallback(this, sourceOptionParams),
                    Int.MAX_VALUE
                )

                // A missing create_time is formatted as 0L.
                aiCreativeTime.text = this@WorksDetailActivity.formatTime(worksItem?.create_time ?: 0L)
                // Image-to-video works take the user's strength. Other works take the template's
                // strength, or 0.0f when there is no template.
                val strength = if (worksItem?.isImageVideoType() == true) {
                    sourceOptionParams.user_strength
                } else {
                    sourceOptionParams.aigc_template?.template_strength ?: 0.0f
                }
                aiCreativeStrength.text =
                    AiImgStrengthConvertUtils.strengthToProgress(strength).toString()
                // 图生视频仅 M1 模型展示强度
                val isShowStrength = if (worksItem?.isImageVideoType() == true) {
                    worksItem?.source_option_params?.model_flag == "M1" && strength > 0.0f
                } else {
                    strength > 0.0f
                }
                // This replaces the VISIBLE set at the top of the block, so strength shows only
                // when isShowStrength holds.
                llStrength.visibility = if (isShowStrength) View.VISIBLE else View.GONE
                llOtherOptions.visibility = View.VISIBLE
                // A custom style shows the row even without a template title.
                val isShowStyle = worksItem?.isCustomStyle() == true || sourceOptionParams.aigc_template?.template_title.isNullOrEmpty().not()
                llAiStyle.visibility = if (isShowStyle) View.VISIBLE else View.GONE
                if (isShowStyle) {
                    aiCreativeType.text = sourceOptionParams.aigc_template?.template_title.toString()
                }
                // This runs after the template title is set, so for custom styles the custom text
                // overwrites the template title.
                if (worksItem?.isCustomStyle() == true) {
                    aiCreativeType.text = worksItem?.customer_style_info?.genCustomStyleStr()
                }
                // The tool label depends only on the image-to-video check. Any other type is
                // labelled image-to-image.
                aiToolsType.text =
                    if (worksItem?.isImageVideoType() == true) getString(R.string.old_image_video) else getString(
                        R.string.old_image_image
                    )
                handleNegativePrompt(headWorkDetailBinding?.layoutAiTextInfo, sourceOptionParams)
                bindVideoTemplateInfo()
            }
        }
    }


}
