/*
 * Shows one community work in detail: a header with the work's media, stats and generation info
 * (prompt, style, strength, lock state), a sticky comments title, a paged comment list with
 * replies, and a fixed comment input at the bottom. The work comes from the intent extras or is
 * fetched by id through WorkDetailViewModel. LiveData observers registered in initDataCommon
 * rebind the header through bindItemList and feed the CommentAdapter, which holds the header,
 * sticky title and footer that initView adds. Comment input goes through showCommentDialog, which
 * stores the target ids on the view model; the rect in cropRectLiveData then drives
 * adjustCommentOffset, which lifts the list above the input. EventBus subscribers apply changes
 * posted elsewhere (awards, follows, deletion, transcoding, shares), and this page posts
 * WorksItemUpdateEvent and WorksItemState when its copy of the work changes.
 */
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
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldebex.fotor.aigc.view.ListMoreTextView
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.databinding.PopWindowDeleteBinding
import android.content.DialogInterface
import android.graphics.Rect
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.databinding.PopWindowReportBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowReportItemBinding
import com.tradplus.ads.CustomLoadMoreView
import com.gyf.immersionbar.ImmersionBar
import android.graphics.Typeface
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotorsdk.api.pojo.EditorFunction
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.databinding.LayoutItemEditorFunBinding
import java.util.TreeMap
import kotlin.math.roundToInt
import org.simple.eventbus.EventBus
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotor.main.discover.view.WorkCommentDialogFragment
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.event.ShareLabelInfo
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.formatThirdCount
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.event.WorksItemUpdateEvent
import org.json.JSONObject
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotorsdk.event.ShareDiscoverClickEvent
import com.tradplus.ads.DeleteWorkByUidEvent
import com.tradplus.ads.WorkTranscodingEvent
import com.tradplus.ads.PromptDisplayChangedEvent
/**
 * 创作详情
 */

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    companion object {

        /**
         * Only ever grows the lock card. If its current height already reaches the target, the
         * layout params are left alone, so a taller height that comes from its content is not cut
         * down. bindPromptLockState posts this call so that the card has been measured first;
         * before layout the height reads 0, so the target is applied.
         */
        private fun setLayoutLockHeight(layoutAiTextInfo: LayoutAiTextInfoBinding, height: Int) {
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
            // The checks run in this order, so a work that can be unlocked by likes never reaches
            // the paid branch, even if isUnlockPromptByFc also holds. The like path goes through
            // likeUnlock2, which shows a loading dialog and reloads the detail on success. The
            // button label set in bindPromptLockState follows the same order, so the label and the
            // action stay in step.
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
                // Stops before the pay screen when checkLoginRequired returns true. The
                // pay_for_prompts event is tracked before this check, so it is recorded even when
                // the user is first sent to log in.
                if (activity.viewBindingUtils.checkLoginRequired(activity.worksItem!!)) return
                CommunityBasePayStartActivity.start(activity._this, activity.worksItem, "unlock_prompt")
            } else {
                // Fallback branch: the preset lock comment text goes into the draft LiveData,
                // whose observer in initDataCommon writes it into the input box and recomputes the
                // list offset. The same text is then sent as a top-level comment on the work, with
                // no dialog opened.
                activity.mViewModel?.commentInputLiveData?.value =
                    activity.getString(R.string.work_detail_lock_hide_comment_init_text)
                activity.mViewModel?.sendComment(activity.mViewModel?.commentInputLiveData?.value, activity.worksItem?.work_id)
                SAHelper.getLazyInstance().trackDiscoverWorkEvent("AI_work_details_page", activity.mViewModel?.workId, "comment_for_prompts", activity.worksItem?.analyCreateType)
            }
        }

        private fun copyPrompt(activity: WorksDetailActivity, sourceOptionParams: SourceOptionParams, view: View) {
            // Copies the positive prompt only; a null prompt copies an empty string. The negative
            // prompt has its own copy button, wired in handleNegativePrompt.
            ClipBoardUtils.copyTextToClipBoard(activity._this, sourceOptionParams.aigc_prompt ?: "")
        }
    

        private const val TAG = "WorksDetailActivity"
    


        /**
         * Every argument is packed into extras that initDataCommon and initView read back:
         * showComment becomes autoScrollCommentFlag, showPrompt becomes autoOpenCommentFlag (a
         * scroll to the prompt panel), onlyScrollToComment becomes isDataRefreshPending, and
         * subscribedUid is read as the challenge id. A non-empty workId makes the page fetch the
         * detail itself, so a null workItem with an id still opens a working page.
         */
        fun launch(fragmentActivity: FragmentActivity, workItem: WorksItem?, workId: String? = "",
                   pageLocation: String? = "", enterImageView: View? = null, viewStub: View? = null,
                   commentId: String? = "",repliesId: String? = "", showComment: Boolean = false,showPrompt: Boolean = false,
                   onlyScrollToComment: Boolean =false, subscribedUid: String? = "", defaultTitle: String? = "") {
            val ids = workItem?.work_id

            LogUtils.d("launch() called with: fragmentActivity = $fragmentActivity, workItem = $ids, workId = $workId, pageLocation = $pageLocation, enterImageView = $enterImageView")
            val intent = Intent(fragmentActivity, WorksDetailActivity::class.java).apply {
                putExtra("extra_work_item", workItem)
                putExtra("extra_work_id", workId)
                putExtra("EXTRA_COMMENT_ID", commentId)
                putExtra("EXTRA_REPLIES_ID", repliesId)
                putExtra("extra_location", pageLocation)

                putExtra("extra_personal_uid", subscribedUid)

                putExtra("extra_show_comment", showComment)
                putExtra("extra_show_prompt", showPrompt)
                putExtra("extra_only_scroll_to_comment",onlyScrollToComment)
                putExtra("defaultTitle", defaultTitle)
            }

            // Three transition setups. With no shared view, the default scene transition is used.
            // With both views, each is paired with a name that initView assigns (the image view
            // and the reward icon when launched from location_challeng_reward_works). Otherwise
            // the one view is shared under detail_transition_name. These names must match those
            // set in initView, or the shared element is not found.
            val options = if (enterImageView == null) {
                //使用默认动画
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity).toBundle()
            } else if (viewStub != null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                    androidx.core.util.Pair<View, String>(enterImageView, "detail_transition_name"),
                    androidx.core.util.Pair<View, String>(viewStub, "detail_transition_name_2")).toBundle()

            } else {
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                    enterImageView,
                    "detail_transition_name").toBundle()
            }
            fragmentActivity.startActivity(intent, options)
        }
    
}

    /**
     * Dims the whole activity window while a bottom popup is open: alpha 0.3 and FLAG_DIM_BEHIND
     * when expanded, and alpha 1.0 with the flag cleared otherwise. The delete sheet and both
     * report sheets call this with true before showing and with false from their dismiss
     * listeners, so the calls have to stay paired or the page remains dimmed.
     */
    private fun setWindowDimmed(isExpand: Boolean) {
        val lp = window.attributes
        lp.alpha = if (isExpand) 0.3f else 1.0f
        window.attributes = lp
        if (isExpand) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }



    /**
     * Taken from showCommentDialog's focus argument. adjustCommentOffset reads it with
     * isCommentInputShowing to choose between lifting the list over the selected comment and
     * scrolling back to the first comment.
     */
    private var isCommentFocused = false

    private val isSending = MutableLiveData<Boolean>()

    /**
     * Holds the launch location from extra_location. It chooses the shared-element names in
     * initView and the toolbar title. With the _detail suffix, it is the share tag that
     * bindItemList passes to bindListWork and that onShareEvent matches.
     */
    private var commentDraft: String = ""

    private val binding: ActivityWorkDetailBinding by lazy {
        ActivityWorkDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Non-empty only when the page was opened by id. hasVideoUrl reports exactly this, and that
     * decides whether initDataCommon shows the loading state and fetches the detail, and whether
     * handleError shows the error state.
     */
    private val workId: String? by lazy {
        intent.getStringExtra("extra_work_id")
    }

    /**
     * Id of the comment to open on arrival, from EXTRA_COMMENT_ID. handInitComment clears it once
     * that comment's dialog is shown, so an empty value means no comment is pending.
     */
    private var cacheKey: String = ""

    private var worksItem: WorksItem? = null

    /**
     * Reply id that goes with cacheKey. When it is non-empty, handInitComment looks for this reply
     * inside the matching comment instead of opening the comment itself.
     */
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

    /**
     * The adapter holds the whole scrolling page. initView adds the work header, the sticky
     * comments title and a footer as header and footer views, so every lookup of a comment's list
     * position adds headerLayoutCount to its data index.
     */
    private val commentAdapter = CommentAdapter()

    private var hasInitialLoad = false

    /**
     * The description set here is replaced by setupEmptyView(false), which also wires the button
     * to open the comment input.
     */
    private val emptyViewBinding by lazy {
        DiscoverEmptyViewBinding.inflate(LayoutInflater.from(this)).apply {
            this.emptyIcon.setImageResource(R.drawable.ic_comment_report_empty)
            this.tvEmptyDesc.setText(R.string.comments_empty)
        }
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

    /**
     * Fills the info panel for image-to-image and image-to-video works. Strength comes from
     * user_strength for image-to-video and from the template otherwise, which is 0 when there is
     * no template. It is shown only when positive, and for image-to-video only when model_flag is
     * M1. The fixed visibility changes at the top still apply when source_option_params is null.
     */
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
                    promptTextCallback(this),
                    Int.MAX_VALUE
                )

                aiCreativeTime.text = this@WorksDetailActivity.formatTime(worksItem?.create_time ?: 0L)
                val strength = if (worksItem?.isImageVideoType() == true) {
                    sourceOptionParams.user_strength
                } else {
                    sourceOptionParams.aigc_template?.template_strength ?: 0.0f
                }
                aiCreativeStrength.text =
                    AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(strength).toString()
                // 图生视频仅 M1 模型展示强度
                val isShowStrength = if (worksItem?.isImageVideoType() == true) {
                    worksItem?.source_option_params?.model_flag == "M1" && strength > 0.0f
                } else {
                    strength > 0.0f
                }
                llStrength.visibility = if (isShowStrength) View.VISIBLE else View.GONE
                llOtherOptions.visibility = View.VISIBLE
                val isShowStyle = worksItem?.isCustomStyle() == true || sourceOptionParams.aigc_template?.template_title.isNullOrEmpty().not()
                llAiStyle.visibility = if (isShowStyle) View.VISIBLE else View.GONE
                // The template title is written first. For a custom-style work the next check
                // overwrites it with the custom style string, so a custom style always wins the
                // label.
                if (isShowStyle) {
                    aiCreativeType.text = sourceOptionParams.aigc_template?.template_title.toString()
                }
                if (worksItem?.isCustomStyle() == true) {
                    aiCreativeType.text = worksItem?.customer_style_info?.genCustomStyleStr()
                }
                aiToolsType.text =
                    if (worksItem?.isImageVideoType() == true) getString(R.string.old_image_video) else getString(
                        R.string.old_image_image
                    )
                handleNegativePrompt(headWorkDetailBinding?.layoutAiTextInfo, sourceOptionParams)
                bindVideoTemplateInfo()
            }
        }
    }



    private var commentHandled = false

    private var flagZ = false

    private var pageIndex: Int = 0

    /**
     * Fills the panel for text-to-image and text-to-video works. The ratio row shows only for
     * text-to-image. The tool label picks the text-to-video string or the text-to-image one. The
     * style label falls back to the undefined string when there is no template or its title is
     * empty, and a custom style comes first. llTheme is made visible here but hidden again once
     * params exist, so only the "none" theme marker then shows.
     */
    private fun showAiTextImgResult() {
        headWorkDetailBinding?.layoutAiTextInfo?.apply {
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            root.visibility = View.VISIBLE
            llStrength.visibility = View.GONE
            llRatio.visibility = if (worksItem?.isTextToImage() == true) View.VISIBLE else View.GONE
            llTheme.visibility = View.VISIBLE
            aiCreativeTextView.visibility = View.VISIBLE
            vDivider.visibility = View.VISIBLE
            llAiTools.visibility = View.VISIBLE
            llFromFotor.visibility = View.GONE
            bindCustomStyleIcon(this)
            aiToolsType.text = getString(
                if (worksItem?.isTextVideoType() == true) R.string.fotor_feature_ai_text_to_video
                else R.string.ai_tools_text_image
            )
            // Tips are shown to the owner when the prompt is hidden, the challenge is running or it can be unlocked by likes
            layoutPromptTips.visibility = if (worksItem?.isOwner() == true &&
                (worksItem?.isHidePrompt() == true ||
                    worksItem?.challenge?.isInprogress() == true ||
                    worksItem?.canUnlockByLike() == true)
            ) View.VISIBLE else View.GONE

            worksItem?.source_option_params?.let { params ->
                aiCreativeTime.visibility = View.GONE
                layoutModel.visibility = View.GONE
                layoutPromptCopy.visibility =
                    if (!params.aigc_prompt.isNullOrEmpty()) View.VISIBLE else View.GONE
                llPrompt.visibility =
                    if (!params.aigc_prompt.isNullOrEmpty()) View.VISIBLE else View.GONE
                ivPromptCopy.setOnClickListener {
                    ClipBoardUtils.copyTextToClipBoard(_this, params.aigc_prompt ?: "")
                }
                val layoutAiTextInfo = this
                UIUtils.setTextLineSMore(
                    aiCreativeTextView,
                    params.aigc_prompt ?: "",
                    promptTextCallback(layoutAiTextInfo),
                    Int.MAX_VALUE
                )
                styleLeftIcon.setImageResource(R.drawable.ic_text_details_style)
                styleLeftText.text = resources.getString(R.string.ai_tools_text_style)
                llOtherOptions.visibility = View.VISIBLE
                if (worksItem?.isCustomStyle() == true) {
                    aiCreativeType.text = worksItem?.customer_style_info?.genCustomStyleStr()
                } else if (params.aigc_template != null) {
                    if (!params.aigc_template?.template_title.isNullOrEmpty()) {
                        aiCreativeType.text = params.aigc_template?.template_title
                    } else {
                        aiCreativeType.text = getString(R.string.ai_tools_text_style_undefined)
                    }
                } else {
                    aiCreativeType.text = getString(R.string.ai_tools_text_style_undefined)
                }
                // Ratio text comes straight from the proportion in the params; it is null when no
                // proportion was stored.
                aiCreativeRatio.text = params.aigc_wh_proportion?.proportion_ratio
                llTheme.visibility = View.GONE
                aiCreativeThemeNone.visibility = View.VISIBLE
                aiCreativeThemeTags.visibility = View.GONE
                handleNegativePrompt(headWorkDetailBinding?.layoutAiTextInfo, params)
                bindVideoTemplateInfo()
            }
        }
    }

    /**
     * Fills the panel for works of the isClipFly kind: only the prompt (when hasPrompts holds) and
     * the tool row are shown. The tool label is the clipfly_name string, followed by the colon
     * string and a type name looked up by metadata.type in SplashLoader's clipflyConfig JSON. When
     * the config is missing or has no such entry, only the name is shown.
     */
    private fun showClipFlyInfo() {
        val layoutAiTextInfo = headWorkDetailBinding.layoutAiTextInfo
        val hasPrompts = worksItem?.hasPrompts() == true
        layoutAiTextInfo.root.visibility = View.VISIBLE
        layoutAiTextInfo.vDivider.visibility = if (hasPrompts) View.VISIBLE else View.GONE
        layoutAiTextInfo.llPrompt.visibility = if (hasPrompts) View.VISIBLE else View.GONE
        layoutAiTextInfo.layoutPromptCopy.visibility = if (hasPrompts) View.VISIBLE else View.GONE
        layoutAiTextInfo.aiCreativeTextView.text = worksItem?.source_option_params?.aigc_prompt
        layoutAiTextInfo.llNegativePrompt.visibility = View.GONE
        layoutAiTextInfo.layoutNegativePromptCopy.visibility = View.GONE
        layoutAiTextInfo.llAiStyle.visibility = View.GONE
        layoutAiTextInfo.llRatio.visibility = View.GONE
        layoutAiTextInfo.llFromFotor.visibility = View.GONE
        layoutAiTextInfo.llTheme.visibility = View.GONE
        layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
        layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE
        layoutAiTextInfo.llAiTools.visibility = View.VISIBLE

        // Tool name, followed by the type name looked up from the metadata type
        val builder = StringBuilder()
        var typeName: String? = null
        val typeNames = SplashLoader.instance.clipflyConfig
        if (typeNames != null) {
            typeName = typeNames.optString(worksItem?.metadata?.type)
        }
        builder.append(ToastUtils2.context.getString(R.string.clipfly_name))
        if (!typeName.isNullOrEmpty()) {
            builder.append(ToastUtils2.context.getString(R.string.colon) + typeName)
        }
        layoutAiTextInfo.aiToolsType.text = builder
        // The copy button copies whatever the prompt view currently shows, not the params field,
        // so it copies an empty string when no prompt was set.
        layoutAiTextInfo.ivPromptCopy.setOnClickListener {
            ClipBoardUtils.copyTextToClipBoard(
                _this,
                (layoutAiTextInfo.aiCreativeTextView.text ?: "").toString()
            )
        }
    }

    /**
     * Sets the adapter's empty view. setHeaderAndEmpty(true) in initView keeps the headers above
     * it. The error variant retries through refresh() and shows the pull-to-refresh spinner
     * meanwhile. The empty variant invites a first comment by opening the dialog with no target
     * and with focus requested.
     */
    private fun setupEmptyView(isError: Boolean) {
        if (isError) {
            errorNetWorkCommonBinding.noFollowDiscover.setOnClickListener {
                binding.swipeRefreshLayout.isRefreshing = true
                refresh()
            }
            commentAdapter.setEmptyView(errorNetWorkCommonBinding.root)
        } else {
            emptyViewBinding.tvCreatePhoto.setOnClickListener {
                showCommentDialog("", "", null, false, true, false)
            }
            emptyViewBinding.tvEmptyDesc.text = getString(R.string.commont_empty_str)
            emptyViewBinding.tvCreatePhoto.text = getString(R.string.commont_str)
            commentAdapter.setEmptyView(emptyViewBinding.root)
        }
    }

    /**
     * Bottom sheet for the user's own comment. It is stored in the popupWindow field because the
     * delete confirmation dismisses it after either button. Its cancel button and outside touches
     * dismiss it directly, and the dismiss listener undims the window.
     */
    private fun showDeletePopWindow(resp: SendCommentResp) {
        val popBinding = PopWindowDeleteBinding.inflate(LayoutInflater.from(this))
        val window = PopupWindow(this)
        popupWindow = window
        window.setBackgroundDrawable(BitmapDrawable())
        setWindowDimmed(true)
        window.isFocusable = true
        window.contentView = popBinding.root
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.isOutsideTouchable = true
        window.setOnDismissListener {
            setWindowDimmed(false)
        }
        window.showAtLocation(popBinding.root, Gravity.BOTTOM, 0, 0)
        popBinding.delete.setOnClickListener {
            showDeleteCommentDialog(resp)
        }
        popBinding.cancel.setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    /**
     * Opens the comment named by the launch extras, at most once. With queryItem, delivered by
     * queryCommentLiveData, it opens that item directly. Otherwise it searches the loaded page
     * and, for a reply id, the replies loaded under the matching comment. If nothing is found, it
     * asks the view model to query the comment and returns false; the query result then calls back
     * here. Returns true only when a dialog was opened, and the ids are cleared then so later page
     * loads do not reopen it.
     */
    private fun handInitComment(queryItem: SendCommentResp? = null): Boolean {
        if (!cacheKey.isNullOrEmpty()) {
            commentHandled = true
            Log.d(TAG, "handInitComment() called with: queryItem = $queryItem")
            if (queryItem != null) {
                showCommentDialog(cacheKey, commentTargetId, queryItem, true, true, false)
                cacheKey = ""
                commentTargetId = ""
                scrollToHeader()
                return true
            }
            // Find the comment, or its matching reply when a reply id is set
            var target: SendCommentResp? = null
            // The whole list is scanned without breaking, so if ids repeat, the last match wins. A
            // reply that is not yet loaded under its parent counts as not found and leads to a
            // query.
            for (item in commentAdapter.data) {
                if (cacheKey == item.id) {
                    if (!commentTargetId.isNullOrEmpty()) {
                        item.replies?.forEach { reply ->
                            if (commentTargetId == reply.id) {
                                target = reply
                            }
                        }
                    } else {
                        target = item
                    }
                }
            }
            if (target == null) {
                mViewModel?.queryComment(cacheKey, commentTargetId)
                return false
            }
            showCommentDialog(cacheKey, commentTargetId, target, true, true, false)
            scrollToHeader()
            cacheKey = ""
            commentTargetId = ""
            return true
        }
        return false
    }

    // first: whether the list is reloaded from the start, second: the loaded comments
    private fun handleCommentList(pair: Pair<Boolean, List<SendCommentResp>?>?) {
        // A non-empty page replaces the data on a reload and is appended otherwise, and then the
        // load-more spinner stops. An empty reload shows the empty view. An empty follow-up page
        // ends paging and passes true to loadMoreEnd when fewer than 6 comments are loaded. A null
        // pair is ignored.
        if (pair != null) {
            if (!pair.second.isNullOrEmpty()) {
                if (pair.first) {
                    commentAdapter.setNewData(pair.second)
                } else {
                    commentAdapter.addData(pair.second!!)
                }
                commentAdapter.loadMoreComplete()
            } else {
                if (pair.first) {
                    setupEmptyView(false)
                } else {
                    commentAdapter.loadMoreEnd(commentAdapter.data.size < 6)
                }
            }
        }
    }

    /**
     * Shows the negative prompt row and its copy button only when negative_prompt is non-empty.
     * The toggle given to setTextLineSMore flips the row between hidden, with its text cleared,
     * and shown, with the text restored from params. Returns at once for a null binding.
     */
    private fun handleNegativePrompt(binding1: LayoutAiTextInfoBinding?, params: SourceOptionParams) {
        if (binding1 == null) {
            return
        }
        binding1.layoutNegativePromptCopy.visibility =
            if (!params.negative_prompt.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding1.llNegativePrompt.visibility =
            if (!params.negative_prompt.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding1.layoutNegativePromptCopy.setOnClickListener {
            ClipBoardUtils.copyTextToClipBoard(_this, params.negative_prompt ?: "")
        }
        UIUtils.setTextLineSMore(
            binding1.aiNegativeCreativeTextView,
            params.negative_prompt ?: "",
            {
                run {
                    if (binding1.llNegativePrompt.visibility == View.VISIBLE) {
                        binding1.llNegativePrompt.visibility = View.GONE
                        binding1.layoutNegativePromptCopy.visibility = View.GONE
                        binding1.aiNegativeCreativeTextView.visibility = View.GONE
                        binding1.aiNegativeCreativeTextView.text = ""
                        binding1.pleaseInputNegativePrompt.visibility = View.GONE
                    } else {
                        binding1.aiNegativeCreativeTextView.visibility = View.VISIBLE
                        binding1.aiNegativeCreativeTextView.text = params.negative_prompt
                        binding1.llNegativePrompt.visibility = View.VISIBLE
                        binding1.layoutNegativePromptCopy.visibility = View.VISIBLE
                    }
                }
            },
            Int.MAX_VALUE
        )
    }

    val activityLayoutId: Int
        get() = R.layout.activity_work_detail

    /**
     * Non-null alias of the lazily inflated header, so it is inflated on first access. Every bind
     * method writes into this same instance.
     */
    val headWorkDetailBinding: HeadWorkDetailBinding get() = headerBinding

    /** Toggles the prompt section when its "more" link is tapped: collapsing hides the prompt, copy button, divider and placeholder. */
    private fun promptTextCallback(layoutAiTextInfo: LayoutAiTextInfoBinding): () -> Unit = {
        if (layoutAiTextInfo.llPrompt.visibility == View.VISIBLE) {
            layoutAiTextInfo.llPrompt.visibility = View.GONE
            layoutAiTextInfo.layoutPromptCopy.visibility = View.GONE
            layoutAiTextInfo.vDivider.visibility = View.GONE
            layoutAiTextInfo.pleaseInputPrompt.visibility = View.GONE
            layoutAiTextInfo.aiCreativeTextView.visibility = View.GONE
        } else {
            layoutAiTextInfo.llPrompt.visibility = View.VISIBLE
            layoutAiTextInfo.layoutPromptCopy.visibility = View.VISIBLE
            layoutAiTextInfo.aiCreativeTextView.visibility = View.VISIBLE
            // This runs right after llPrompt was made visible, so the divider always shows in this
            // branch.
            layoutAiTextInfo.vDivider.visibility =
                if (layoutAiTextInfo.llPrompt.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /** Opens the comment input: a reply to comment (and to its reply repliesId) when comment is given. */
    private fun openCommentInput(commentId: String? = "", repliesId: String? = "", comment: SendCommentResp? = null) {
        // isShowSex is true exactly when a comment is given, and focus is always requested. The
        // third flag, showCommentFlag, is false.
        showCommentDialog(commentId, repliesId, comment, comment != null, true, false)
    }

    /** Moves the list so the comment being answered stays above the input area (the rect the comment dialog reports). */
    private fun requestCommentOffset() {
        // Does nothing until the view model has published a rect, so early draft changes do not
        // move the list.
        mViewModel?.cropRectLiveData?.value?.let { adjustCommentOffset(it) }
    }

    private var isCommentInputShowing: Boolean = false

    //评论屏蔽和举报
    private fun showReportPopUpWindow(resp: SendCommentResp) {
        val popupBinding = PopWindowReportBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(this)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.contentView = popupBinding.root
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        setWindowDimmed(true)
        popupWindow.setOnDismissListener { setWindowDimmed(false) }
        popupWindow.showAtLocation(popupBinding.root, Gravity.BOTTOM, 0, 0)
        popupBinding.cancel.setOnClickListener {
            popupWindow.dismiss()
        }
        popupBinding.report.setOnClickListener {
            popupWindow.dismiss()
            showReportItemPopup(resp)
        }
    }

    //评论屏蔽和举报
    private fun showReportItemPopup(resp: SendCommentResp) {
        // Each reason button tracks its own event and reports with a reason code through
        // updateComment to reportComment: Violence 1, Pornography 2, Other 3. The sheet closes
        // after each report.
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
        val dialog = CommonFotorAlertDialog.createWithOptions(
            "",
            getString(R.string.comment_delete_dialog_content),
            getString(R.string.work_delete_cancel), // 负按钮
            getString(R.string.work_delete_confirm) // 正按钮
        )
        // Only the positive button deletes. Either button also dismisses the delete sheet held in
        // popupWindow, so the dimmed window is restored.
        dialog.setClickListener(
            DialogInterface.OnClickListener { _, which -> // 用户点击确定按钮的逻辑
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mViewModel?.deleteComment(resp)
                }
                popupWindow?.dismiss()
            })

        dialog.show(supportFragmentManager, "")
    }

    /**
     * 当评论输入时 主动上移评论列表 避免挡住用户输入
     */
    private fun adjustCommentOffset(inputVisibleRect: Rect) {
        // The list is lifted when a comment is selected, or when neither focus nor input display
        // is set. Otherwise the list scrolls back so the first comment sits under the sticky
        // title. For a reply, the measured rect is the reply's content view inside its parent's
        // nested list. For a top-level comment, it is that comment's own content view. With no
        // comment selected, the method returns without moving anything.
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

            // Lift needed for the comment's bottom plus 20dp to clear the top of the input area.
            // Example at density 3: comment bottom 1500 px, input top 1400 px, 1500 + 60 - 1400 =
            // 160, so the list moves up 160 px. An empty rect, from a view not found or off
            // screen, gives a negative value and leaves the current translation.
            val bottom = commentRect.bottom + 20f.dp() - inputVisibleRect.top // 上移偏移量
            if (bottom > 0) {
                binding.commentRecyclerView.translationY = -bottom.toFloat()
            }
            Log.d(
                "WorksDetailActivity",
                "initDataCommon() called " +
                        "InputRect=${inputVisibleRect.toShortString()} " +
                        "rect=${commentRect.toShortString()} " +
                        "offset=${bottom} " +
                        "navigationBarHeight=${ImmersionBar.getNavigationBarHeight(this)} " +
                        "statusBarHeight=${getStatusBarHeight()}"
            )
        } else {
            // When focus or input display is set and no comment is selected, the list jumps to the
            // first comment instead of being lifted.
            scrollToHeader()
        }
    }

    /**
     * 刷新AI编辑橱窗
     */
    private fun refreshAiEditorFunctions() {
        val textInfoLayout = headWorkDetailBinding.layoutAiTextInfo.root
        textInfoLayout.visibility = View.GONE
        val layoutAiEditorBinding = headWorkDetailBinding.layoutAiEditor
        layoutAiEditorBinding.root.visibility = View.VISIBLE
        // Each sorted function map adds one row for its first entry. Rows from an earlier bind are
        // removed first, so repeated binds do not duplicate them. The text info panel is hidden
        // because editor works show only this tool list.
        val functions = worksItem?.editor_info?.getSortedFunctions()
        layoutAiEditorBinding.editorToolContainer.removeAllViews()
        functions?.forEach {
            addEditorFunctionView(it)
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
        // The fixed input takes every touch and never gets typing focus itself; ACTION_DOWN opens
        // the dialog instead. With a draft in commentInputLiveData, the dialog reopens on the
        // target stored by the last showCommentDialog. With no draft, it opens as a new top-level
        // comment.
        binding.layoutComment.inputComment.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (mViewModel?.commentInputLiveData?.value.isNullOrEmpty()) {
                    openCommentInput()
                } else {
                    openCommentInput(mViewModel?.selectedCommentId, mViewModel?.commentId,mViewModel?.currentComment)
                }
            }
            true
        }
        binding.commentRecyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            commentAdapter.bindToRecyclerView(this)
            commentAdapter.setLoadMoreView(CustomLoadMoreView())
            // Load more asks loadWorkComments for the same work with false as the second argument,
            // while initDataCommon's first request leaves it out.
            commentAdapter.setOnLoadMoreListener({
                mViewModel?.loadWorkComments(worksItem?.work_id, false)
            }, binding.commentRecyclerView)
            commentAdapter.setOnItemChildLongClickListener { baseQuickAdapter, view, i ->
                Log.d(
                    "WorksDetailActivity",
                    "setOnItemChildLongClickListener() called with: baseQuickAdapter = $baseQuickAdapter, view = $view, i = $i"
                )
                true
            }
            commentAdapter.setOnItemLongClickListener { baseQuickAdapter, view, i ->
                val item = commentAdapter.getItem(i)
                Log.d(
                    "WorksDetailActivity",
                    "setOnItemLongClickListener() called with: baseQuickAdapter = $baseQuickAdapter, view = $view, i = $i"
                )
                // Long-presses on rows still loading replies, or marked cantComment, are ignored.
                // Other rows open the delete or report sheet through onCommentLongClick.
                if (item != null && !item.isLoadingSubComment() && !item.cantComment()) {
                    onCommentLongClick(false, item)
                }
                true
            }
            // Every tap, like and long-press callback here applies the same guard: items still
            // loading replies or marked cantComment are skipped. A reply tap targets both the
            // parent (comment_id) and the reply (id), while a comment tap targets only the
            // comment.
            commentAdapter.setListener(object : CommentAdapter.CommentActionListener {
                override fun onLoadMoreReplies(resp: SendCommentResp) {
                    mViewModel?.loadSubComments(resp)
                }

                override fun onRetrySendReply(
                    resp: SendCommentResp
                ) {
                    // Resends with the reply's parent id and replies id, passing the failed item
                    // and true so the view model treats it as a resend.
                    mViewModel?.sendComment(
                        resp.content,
                        worksItem?.work_id,
                        resp.comment_id,
                        resp.replies_id,
                        resp,
                        true
                    )
                }

                override fun onRetrySend(
                    resp: SendCommentResp
                ) {
                    // A top-level resend passes no comment or reply ids, only the failed item and
                    // the resend flag.
                    mViewModel?.sendComment(
                        resp.content,
                        worksItem?.work_id,
                        lastComment = resp,
                        isResend = true
                    )
                }

                override fun onReplyClick(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        openCommentInput(resp.comment_id, resp.id, resp)
                    }
                }

                override fun onCancelSend(item: SendCommentResp) {
                    commentAdapter.removeSendingItem(item)
                }

                override fun onCommentClick(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        openCommentInput(resp.id, comment = resp)
                    }
                }

                override fun onCommentLongClick(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        onCommentLongClick(false, resp)
                    }
                }

                override fun onCommentLike(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        mViewModel?.likeComment(resp)
                    }
                }

                override fun onReplyLike(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        mViewModel?.likeSubComment(resp)
                    }
                }

                override fun onReplyLongClick(resp: SendCommentResp) {
                    if (resp != null && !resp.isLoadingSubComment() && !resp.cantComment()) {
                        onCommentLongClick(true, resp)
                    }
                }

            })
        }
    }


    private var isMoveAction: Boolean = false

    private var isPending: Boolean = false

    var sourceId: String? = null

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
                llTemplates.visibility = if (worksItem?.face_mimic_params?.templateName().isNullOrEmpty()) View.GONE else View.VISIBLE
                facemimicTemplatesTv.text = if (worksItem?.face_mimic_params?.isCustomTemplete() == true) {
                    val originTitle = worksItem?.face_mimic_params?.templateName()
                    getString(R.string.templates_user, originTitle)
                } else {
                    worksItem?.face_mimic_params?.templateName()
                }

            }
        }
    }

    private fun hasVideoUrl(): Boolean {
        // True exactly when a non-empty work id came in the intent; no URL is checked.
        return workId.isNullOrEmpty().not()
    }

    //comment title
    private fun updateCommentsTitle() {
        // The singular string is used only for exactly one comment. Zero (also when the work is
        // null) and two or more use the plural form, and both are filled with
        // getTotalCommentNumberStr.
        stickHeaderBinding.tvCommentsTitle.text = (worksItem?.getTotalCommentNumber() ?: 0).run {
            if (this == 1) {
                getString(R.string.comment_str, worksItem?.getTotalCommentNumberStr())
            } else {
                getString(R.string.comments_str, worksItem?.getTotalCommentNumberStr())
            }
        }
    }

    private fun onCommentLongClick(isSubComment: Boolean, item: SendCommentResp?) {
        Log.d("WorksDetailActivity", "itemLongClick() called with: isSubComment = $isSubComment, item = $item isMoveAction=$isMoveAction")
        // Nothing opens while isMoveAction is set, or for comments that are reported, deleted or
        // flagged as violations.
        if (isMoveAction
            || item == null || item.is_report || item.deleted || item.violation
        ) return

        // Ownership is decided by comparing Session.getAllUid() with the comment's account uid:
        // own comments get the delete sheet, and all others get the report sheet.
        if (Session.getAllUid() == item.account_info?.uid) {
            showDeletePopWindow(item)
        } else {
            showReportPopUpWindow(item)
        }
    }

    private fun bindItemList() {
        // Rebinds the whole header from worksItem. It runs for the intent item, for each detail
        // result and for WorksItemState events, so every step sets visibility outright instead of
        // relying on an earlier state. The share tag given to bindListWork is the launch location
        // plus _detail, which onShareEvent matches.
        viewBindingUtils.bindListWork(headWorkDetailBinding!!.itemListContent, worksItem, this, 0, null, commentDraft + "_detail").setListener(object : WorkViewBindingUtils.WorkActionListener {
            override fun onItemClick(position: Int, it: MotionEvent?) {
                // Video works open the player screen, compare works open the compare preview from
                // the image view, and all others open the zoomable image preview. Each path checks
                // the tap's raw position against its own view.
                if (worksItem?.isAllVideoType() == true) {
                    onVideoClick(it)
                } else if (worksItem?.isCompareType() == true) {
                    DiscoverImageToImagePrevActivity.start(_this, worksItem, headWorkDetailBinding!!.itemListContent.imageView)
                } else {
                    onPhotoClick2(it)
                }
            }

            override fun onDoubleTap2(position: Int) {
            }

            // Updates only the heart and the stats row in place, then ends any loading indicator,
            // including the one likeUnlock2 shows.
            override fun onLikeClick(item: WorksItem) {
                headWorkDetailBinding!!.itemListContent.likeIv.let {
                    it.visibility = View.VISIBLE
                    it.isSelected = item.is_liked
                }

                WorkViewBindingUtils.bindStats(item, headWorkDetailBinding!!.itemListContent.tvNums, sourceId, headWorkDetailBinding!!.itemListContent.root)
                hideLoadingDialog()
                Log.d("WorksDetailActivity", "likeIv() called with: likeFailed = ")
            }
        })
        headWorkDetailBinding?.itemListContent?.imageView?.setOnClickListener {
        }

        // Every video kind registers its player with PlayerManager together with the comment list,
        // and whether a work id was passed goes along as the last flag. onDestroy unregisters the
        // page.
        if (worksItem?.isUserVideoType() == true || worksItem?.isFaceMimicType() == true || worksItem?.isImageVideoType() == true || worksItem?.isTextVideoType() == true || worksItem?.isClipflyVideo() == true) {
            PlayerManager.instance.registerInScrollableView2(this, binding!!.commentRecyclerView, headWorkDetailBinding!!.itemListContent.playerView, hasVideoUrl())
        }
        headWorkDetailBinding?.layoutAiTextInfo?.run {
            var showLock = false
            tvPromptLabel.typeface = Typeface.DEFAULT
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            root.visibility = View.GONE
            ivPromptCopy.setImageResource(R.drawable.ic_ai_prompt_copy_n)
            llOtherOptions.setPadding(0, 8f.dp(), 0, 8f.dp())
            (llAiTools.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = 0
                llAiTools.layoutParams = this
            }
            // Tip priority: paid unlock first, then like unlock (already unlocked or still locked,
            // both quoting like_num, or 50 when there is no condition), then the default tip.
            promptTipsTextView.text = if (worksItem?.isUnlockPromptByFc() == true) {
                //提示使用fc解锁
                getString(R.string.pay_to_view_prompts_desc, getFcCoinStr())
            } else if (worksItem?.canUnlockByLike() == true) {
                if (worksItem?.promptUnlocked() == true) {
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
            // Tips appear only to the owner of a work with prompts whose prompt is hidden, in a
            // running challenge, or unlockable by likes.
            layoutPromptTips.visibility = if (worksItem?.isOwner() == true && worksItem?.hasPrompts() == true) {
                if (worksItem?.isHidePrompt() == true || worksItem?.challenge?.isInprogress() == true || worksItem?.canUnlockByLike() == true) View.VISIBLE else View.GONE
            } else View.GONE
            //视频类型隐藏promp模块
            val isOwner = worksItem?.isOwner() == true
            val isHideVideoPrompt = (worksItem?.isUserVideoType() == true || worksItem?.isFaceMimicType() == true)
            // Lock decision, made only for works with prompts. A running challenge always locks.
            // Otherwise the prompt locks when it is hidden and not unlockable by likes, when it is
            // unlockable by likes but promptUnlocked() is false, or when paid unlock applies.
            // Example: a like-unlockable work that is already unlocked and not paid is shown
            // openly.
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
            // Owners, user-video works and face-mimic works never see the lock, whatever the
            // decision above.
            showLock = needUnlockPrompt && isHideVideoPrompt.not() && isOwner.not()
            // Locked path: the type-specific panel is bound first, and bindPromptLockState then
            // hides the prompt rows and shows the lock card. The order matters, because the type
            // methods turn the prompt rows back on.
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
                        showAiImg2ImgResult()
                    }

                    worksItem?.isImageVideoType() == true -> {
                        showAiImg2ImgResult()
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
                        showClipFlyInfo()
                    }
                }
                bindPromptLockState()
                (vDivider.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = 0
                    vDivider.layoutParams = this
                }
            } else {
                // Unlocked path: the lock card is hidden and the divider gets a 15dp top margin,
                // where the locked path sets it to 0. The same type dispatch then fills the panel.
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
                        showAiImg2ImgResult()
                    }

                    worksItem?.isImageVideoType() == true -> {
                        showAiImg2ImgResult()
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
                        showClipFlyInfo()
                    }
                }
            }
        }

        updateCommentsTitle()
    }



    private var shouldScrollToComment = false

    private var isFullscreen = false

    private var hasLoadedData = false

    private var keyboardHeight = 0

    private var targetCommentId: String? = null

    private var targetReplyId: String? = null

    /**
     * Builds the page structure: pan mode for the keyboard, the header, sticky title and footer
     * added to the adapter, a global layout listener that resizes the input on every layout pass,
     * and a decoration that keeps the comments title stuck at the top. Headers must be added
     * before data arrives, because positions everywhere are offset by headerLayoutCount.
     */
    private fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        commentAdapter.addHeaderView(headWorkDetailBinding.root)
        commentAdapter.addHeaderView(stickHeaderBinding.root)
        commentAdapter.addFooterView(minFooterBinding.root)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            adjustInputCommentHeight()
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
                    // Pull-to-refresh is enabled only when the list comes to rest with the work
                    // header's top exactly at the toolbar's bottom, which is the scrolled-to-top
                    // state. Otherwise a downward drag scrolls the list.
                    binding.swipeRefreshLayout.isEnabled = rect.bottom == intArray[1]
                    Log.d("WorksDetailActivity", "onScrollStateChanged() called with: recyclerView = $recyclerView, newState = $newState rect=${rect.toShortString()} intArray=${intArray.joinToString()}")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll marks the gesture as moved; dispatchTouchEvent clears the mark on
                // ACTION_UP.
                touchMoved = true
                Log.d("WorksDetailActivity", "onScrolled() called with: recyclerView = $recyclerView, dx = $dx, dy = $dy")
            }
        })
        binding.commentRecyclerView.addItemDecoration(HeaderStickyDecoration(stickHeaderBinding.root))
        // The enter transition is postponed while the shared views get their names, then started
        // right away. The names must match those paired in launch.
        postponeEnterTransition()
        if ("location_challeng_reward_works" == commentDraft) {
            headWorkDetailBinding.itemListContent.imageView.transitionName = "detail_transition_name"
            headWorkDetailBinding.itemListContent.rewardIcon.transitionName = "detail_transition_name_2"
        } else {
            headWorkDetailBinding.itemListContent.root.transitionName = "detail_transition_name"
        }
        startPostponedEnterTransition()

        binding.toolBar.root.setBackgroundResource(R.color.discover_list_bg)

        // extra_personal_uid carries what launch calls subscribedUid. Here it becomes the view
        // model's challenge id and is also passed to the toolbar title lookup.
        val challengeId = intent.getStringExtra("extra_personal_uid")
        mViewModel?.challengeId2 = challengeId
        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.toolBar.titleView.text = WorkUtils.getLocationTitle(intent.getStringExtra("defaultTitle"), commentDraft, this, challengeId)
        headWorkDetailBinding.itemListContent.bottomSpace.visibility = View.GONE
        headWorkDetailBinding.itemListContent.bottomMargin.visibility = View.GONE
        // Bottom padding is 8 px when the work has tags and its prompt row is visible, and 18 px
        // otherwise; the values are applied as raw pixels.
        val bottomMargin = if (!worksItem?.tags.isNullOrEmpty() && headWorkDetailBinding.itemListContent.layoutPrompt.isVisible) 8F else 18F
        headWorkDetailBinding.itemListContent.root.setPadding(0, 0, 0, bottomMargin.toInt())
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        // State index 1 is the error state that handleError sets, and its retry button reloads
        // through refresh.
        binding.stateView.getStateView(1)?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener { refresh() }
        initCommentViews()
        initExtraViews()
    }

    private fun onPhotoClick2(event: MotionEvent?) {
        val rect = Rect()
        headWorkDetailBinding.itemListContent.imageView.getGlobalVisibleRect(rect)
        LogUtils.d("onPhotoClick() called with: event = ${event?.rawX} y=${event?.rawY} rect=${rect.toShortString()}")
        // Taps outside the image's visible rect open nothing; a null event skips this check.
        if (event != null && !rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            return
        }
        var biguri: String? = null
        // An exception from reading images[0], such as an empty list, ends the click with no
        // preview.
        try {
            biguri = worksItem?.images?.get(0)?.image_url
        } catch (exp: Exception) {
            return
        }

        val infos = arrayOf(PreViewInfo(biguri))
        infos[0].apply {
            // The preview bounds are shifted down by the status bar height before being handed
            // over, with max zoom 3 and double-tap zoom 2.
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
        PlayerManager.instance.checkVisiblePlayerInDetailPage2(this, headWorkDetailBinding.itemListContent.playerView)
    }

    /**
     * Likes the work from the unlock button while a loading dialog shows. On success it reloads
     * the detail, whose result rebinds the header. If promptUnlocked() on the current copy is
     * still false, a toast gives the likes still missing: condition.like_num minus like_num, for
     * example 50 - 47 = 3. The unlock button is hidden immediately, and failure only hides the
     * loading dialog.
     */
    private fun likeUnlock2() {
        worksItem?.let {
            showLoadingDialog()
            WorkUtils.likeWork(it, realSuccessCallBack = {
                worksItem?.work_id?.let { it1 -> mViewModel?.loadWorkDetail(it1, false, true) }
                worksItem?.let { works ->
                    if (!works.promptUnlocked()) {
                        showCommunityToast(getString(R.string.like_unlock_count_down_tips, ((works.condition?.like_num ?: 0) - works.like_num).toString()))
                    }
                }
                headWorkDetailBinding.layoutAiTextInfo.unlockBtn.visibility = View.GONE
                Log.d("WorksDetailActivity", "likeUnlock() called likeSuccess")
            }, realFailCallBack = {
                hideLoadingDialog()
                Log.d("WorksDetailActivity", "likeUnlock() called likeFail")
            }, likeFromUnlockBtn = true, context = this)
        }
    }

    private fun onNoOpClick(view: View) {}

    private fun onVideoClick(event: MotionEvent?) {
        val rect = Rect()
        headWorkDetailBinding.itemListContent.playerView.getGlobalVisibleRect(rect)
        // Taps outside the player's visible rect, and works still transcoding or whose conversion
        // failed, open nothing.
        if (event != null && !rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            return
        }

        if (this.worksItem?.video_info?.isTransCoding == true) {
            return
        }

        if (this.worksItem?.video_info?.isConvertFail == true) {
            return
        }

        // The work's own video_info object is handed over, after audio is enabled on it unless
        // isNotAudioVideo is true.
        PostPreActivity.start(this, this.worksItem?.video_info?.also {
            it.enableAudio = worksItem?.isNotAudioVideo() != true
        }, null)
    }

    private fun scrollDownOneScreen() {
        // Scrolls by two thirds of the app screen height, for example 1600 px on a 2400 px screen.
        binding.commentRecyclerView.smoothScrollBy(0, ScreenUtils.getAppScreenHeight() * 2 / 3)
    }

    private fun onCommentAdded(isReply: Boolean = false) {
        // Counts a sent comment on the local work: replies raise replies_num and top-level
        // comments raise comment_num. The updated work is posted as WorksItemState, and the title
        // is redrawn with the new total.
        worksItem?.let {
            if (isReply) {
                it.replies_num++
            } else {
                it.comment_num++
            }
        }
        EventBus.getDefault().post(WorksItemState(worksItem))
        updateCommentsTitle()
    }

    /**
     * Scrolls so that the prompt panel, or the editor panel for editor works, sits a third of a
     * screen below the toolbar. Example: panel top 2000, toolbar bottom 200, screen 2400 gives
     * 2000 - 200 - 800 = 1000 px. The scroll is posted so it runs after pending layout.
     */
    private fun scrollToPrompt2() {
        var rect = Rect()
        val rect2 = Rect()
        if (worksItem?.isEditorType() == true) {
            headWorkDetailBinding.layoutAiEditor.root.getGlobalVisibleRect(rect)
        } else {
            headWorkDetailBinding.layoutAiTextInfo.root.getGlobalVisibleRect(rect)
        }
        binding.toolBar.root.getGlobalVisibleRect(rect2)
        val top = rect.top - rect2.bottom - ScreenUtils.getAppScreenHeight() / 3
        Log.d("WorksDetailActivity", "scrollToPrompt() called offsetY=$top promptRect=${rect.toShortString()} toolBarRect=${rect2.toShortString()}")
        binding.commentRecyclerView.post {
            binding.commentRecyclerView.scrollBy(0, top)
        }
        isFullscreen = false
    }

    private fun updateComment(sendCommentResp: SendCommentResp, comment_num: Int) {
        mViewModel?.reportComment(sendCommentResp, comment_num)
    }

    private fun refresh() {
        // Reloads the detail for the current work id, or an empty id when worksItem is null.
        // Results arrive through workDetailLiveData.
        mViewModel?.loadWorkDetail(worksItem?.work_id ?: "")
    }

    /** The work's comment summary was tapped on this page: scroll to the comments. */
    fun onDetailTextClick() {
        shouldScrollToComment = true
        scrollToCommentOrPrompt()
    }

    private fun scrollToCommentOrPrompt() {
        // With shouldScrollToComment set, the comments title is scrolled to the top of the rect in
        // cropRectLiveData. Example: rect top 1400 and title at 1000 gives 400, and scrolling by
        // -400 moves the title down to 1400. The flag is cleared only when a rect exists, so
        // without one the request stays pending.
        if (shouldScrollToComment) {
            val location = IntArray(2)
            stickHeaderBinding.tvCommentsTitle.getLocationInWindow(location)
            mViewModel?.cropRectLiveData?.value?.let {
                val top = it.top - location[1]
                Log.d("WorksDetailActivity", "scrollToCommentTop() called offsetY=$top")
                binding.commentRecyclerView.post {
                    binding.commentRecyclerView.smoothScrollBy(0, -top)
                }
                shouldScrollToComment = false
            }
        } else {
            val rect = Rect()
            val rect2 = Rect()
            stickHeaderBinding.root.getGlobalVisibleRect(rect)
            binding.toolBar.root.getGlobalVisibleRect(rect2)
            // Otherwise the sticky title is scrolled up to 8dp from the screen top. Example at
            // density 3: title at 1200 gives a scroll of 1200 - 24 = 1176 px. The toolbar rect is
            // only logged.
            val top = rect.top - dp(8F)
            Log.d("WorksDetailActivity", "scrollToPrompt() called offsetY=$top promptRect=${rect.toShortString()} toolBarRect=${rect2.toShortString()}")
            binding.commentRecyclerView.post {
                binding.commentRecyclerView.smoothScrollBy(0, top)
            }
        }
    }

    // Shows the first editor function of the map as an item in the editor tool container
    private fun addEditorFunctionView(map: TreeMap<String, EditorFunction>) {
        // Empty maps add nothing. Otherwise only the entry at firstKey, the smallest key in
        // TreeMap order, is shown, with its icon and name looked up by that key. Each row is
        // placed 16dp below the one before it.
        if (map.size == 0) {
            return
        }
        val funBinding = LayoutItemEditorFunBinding.inflate(layoutInflater)
        map.getValue(map.firstKey())?.let {
            funBinding.icon.setImageResource(it.getIconByKey(map.firstKey()))
        }
        funBinding.featureName.text = map.getValue(map.firstKey())?.getNameByKey(map.firstKey(), this, true) ?: ""
        headWorkDetailBinding.layoutAiEditor.editorToolContainer.addView(
            funBinding.root,
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(16F)
            })
    }

    private fun adjustInputCommentHeight() {
        binding.layoutComment.inputComment?.apply {
            // The left padding is always 36dp. From three lines on, 9dp of bottom padding is
            // added, matching the 9dp included in the capped height below.
            setPadding(dp(36F), 0, 0, if (lineCount < 3) 0 else dp(9F))
            // The box is resized only when its height changes: each resize lays the screen out
            // again, which calls this listener again.
            // Zero or one line keeps a fixed 36dp. Two lines use 2 line heights plus 3
            // spacings. Three or more are capped at 3.5 line heights plus 4 spacings plus 9dp,
            // so the box stops growing. With lineHeight 50 and spacing 4, two lines give 112
            // px.
            val boxHeight = when (lineCount) {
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
            if (layoutParams.height != boxHeight) layoutParams = layoutParams.apply { height = boxHeight }
        }
    }

    /**
     * Jumps the list so that the first comment, at position headerLayoutCount, sits just below the
     * sticky title, with the title's height as the offset.
     */
    private fun scrollToHeader() {
        Rect().also { rect ->
            binding.commentRecyclerView.getGlobalVisibleRect(rect)
            Log.d("WorksDetailActivity", "checkRecyclerViewHeightAndScrollToZero() called recyclerRect=${rect.toShortString()}")
            // 精确定位到Header的底部
            val stickHeaderBindingRoot = stickHeaderBinding.root
            (binding.commentRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                commentAdapter.headerLayoutCount, stickHeaderBindingRoot.height)
        }
    }

    private fun onCommentAction(resp: SendCommentResp) {
        onCommentLongClick(resp.isSubComment(), resp)
    }


    var isPageVisible = false
        private set

    var isCommentEnabled = false

    var isInitialized = false
        private set

    var isContentShown = false
        private set

    private var showCommentFlag = false

    var plazaType: String? = null
        private set

    val minFooterBinding: WorkDetailMinFooterBinding by lazy {
        WorkDetailMinFooterBinding.inflate(layoutInflater)
    }

    /**
     * The sticky comments title: it is the second adapter header and is also drawn by
     * HeaderStickyDecoration. Its height is the offset in scrollToHeader, and its position is the
     * target in scrollToCommentOrPrompt.
     */
    val stickHeaderBinding: WorkDetailStickHeaderBinding by lazy {
        WorkDetailStickHeaderBinding.inflate(layoutInflater)
    }

    /**
     * Error view that setupEmptyView(true) installs as the adapter's empty view when the first
     * comment load fails.
     */
    val errorNetWorkCommonBinding: ErrorNetWorkCommonBinding by lazy {
        ErrorNetWorkCommonBinding.inflate(layoutInflater)
    }

    /**
     * Set by any list scroll, or by a touch moving more than touchSlop from its down point;
     * cleared on ACTION_UP.
     */
    var touchMoved: Boolean = false

    // Distance a touch has to move before it counts as a move
    private val touchSlop: Int = dp(10f)

    val refreshLiveData = MutableLiveData<Boolean>()

    private fun bindVideoTemplateInfo() {
        // Only text-to-video and image-to-video works pass this guard. The model row is always
        // hidden, the templates row shows video_template_info.title when it is non-empty, and the
        // quality row needs both isModelPlus and a non-empty quality string.
        if ((worksItem?.isTextVideoType() != true) && (worksItem?.isImageVideoType() != true)) return
        headWorkDetailBinding.layoutAiTextInfo.llAiVideoModel.isVisible = false
        headWorkDetailBinding.layoutAiTextInfo.llTemplates.isVisible =
            !worksItem?.video_template_info?.title.isNullOrEmpty()
        headWorkDetailBinding.layoutAiTextInfo.facemimicTemplatesTv.text = worksItem?.video_template_info?.title
        val videoQuality = worksItem?.videoQualityStr
        headWorkDetailBinding.layoutAiTextInfo.llAiVideoQuality.isVisible =
            worksItem?.isModelPlus() == true && videoQuality.isNullOrEmpty().not()
        headWorkDetailBinding.layoutAiTextInfo.tvAiVideoQuality.text = videoQuality
    }

    private fun bindCustomStyleIcon(layoutAiTextInfo: LayoutAiTextInfoBinding) {
        // The icon shows only for custom-style works, although its image is set in every case. A
        // hidden or deleted custom style gets the hidden icon without loading any cover. Otherwise
        // the cover is loaded with Glide and falls back to the same hidden icon on error.
        layoutAiTextInfo.customeStyleIcon.isVisible = worksItem?.isCustomStyle() == true
        if (worksItem?.customer_style_info?.style_info?.hide == true || worksItem?.isCustomStyleDeleted() == true) {
            layoutAiTextInfo.customeStyleIcon.setImageResource(R.drawable.icon_custome_hide_white)
            return
        }
        val coverUrl = worksItem?.customer_style_info?.style_info?.coverUrl ?: ""
        Glide.with(this).load(coverUrl)
            .placeholder(R.drawable.placeholder_discover_bg_light)
            .error(R.drawable.icon_custome_hide_white)
            .into(layoutAiTextInfo.customeStyleIcon)
    }

    /**
     * Turns the panel into the lock card: the prompt rows, tips and divider are hidden and the
     * lock is shown. The lock text follows the first match, in this order: running challenge, paid
     * unlock, hidden and not unlockable by likes, unlockable by likes, then the hidden
     * description. For like unlock the icon is INVISIBLE, keeping its space, until the viewer has
     * liked. The text quotes like_num and the likes still missing, for example 50 and 50 - 12 =
     * 38.
     */
    private fun bindPromptLockState() {
        val layoutAiTextInfo = headWorkDetailBinding.layoutAiTextInfo
        layoutAiTextInfo.root.isVisible = true
        layoutAiTextInfo.layoutPromptCopy.isVisible = false
        layoutAiTextInfo.llPrompt.isVisible = false
        layoutAiTextInfo.layoutNegativePromptCopy.isVisible = false
        layoutAiTextInfo.llNegativePrompt.isVisible = false
        layoutAiTextInfo.layoutPromptTips.isVisible = false
        layoutAiTextInfo.vDivider.isVisible = false
        layoutAiTextInfo.layoutLock.isVisible = true
        layoutAiTextInfo.tvLock.text = when {
            worksItem?.challenge?.isInprogress() == true -> {
                layoutAiTextInfo.ivLock.isVisible = true
                getString(R.string.detail_work_prompt_inprogress)
            }

            worksItem?.isUnlockPromptByFc() == true -> {
                layoutAiTextInfo.ivLock.isVisible = true
                layoutAiTextInfo.ivLock.setImageResource(R.drawable.ic_aigc_contest_details_fclock_light)
                getString(R.string.pay_to_view_prompts, getFcCoinStr())
            }

            worksItem?.isHidePrompt() == true && worksItem?.canUnlockByLike() == false -> {
                layoutAiTextInfo.ivLock.isVisible = true
                getString(R.string.work_detail_lock_hide_desc)
            }

            worksItem?.canUnlockByLike() == true -> {
                layoutAiTextInfo.ivLock.visibility = if (worksItem?.is_liked == true) View.VISIBLE else View.INVISIBLE
                getString(
                    R.string.work_detail_lock_desc,
                    (worksItem?.condition?.like_num ?: 50).toString(),
                    ((worksItem?.condition?.like_num ?: 0) - (worksItem?.like_num ?: 0)).toString(),
                )
            }

            else -> {
                layoutAiTextInfo.ivLock.isVisible = true
                getString(R.string.work_detail_lock_hide_desc)
            }
        }

        // Shown only for finished challenges, unless the work is unlocked by likes and already liked
        layoutAiTextInfo.unlockBtn.isVisible = worksItem?.let {
            it.challenge?.isInprogress() == false &&
                ((!it.is_liked && it.canUnlockByLike()) || !it.canUnlockByLike())
        } ?: false

        layoutAiTextInfo.lottieLock.isVisible = layoutAiTextInfo.unlockBtn.isVisible && worksItem?.canUnlockByLike() == true
        // Card height follows the screen width minus 32dp, in a ratio to 343: 191 with the
        // animation and 142 without. Example: 1080 px wide at density 3 gives 984, then 984 * 191
        // / 343 = 547 or 984 * 142 / 343 = 407 with integer division.
        val width = ScreenUtils.getAppScreenWidth() - dp(32f)
        val height = if (layoutAiTextInfo.lottieLock.isVisible) width * 191 / 343 else width * 142 / 343
        layoutAiTextInfo.layoutLock.post {
            setLayoutLockHeight(layoutAiTextInfo, height)
        }
        // The button label follows the same order as onUnlockClick: like, then paid, then the
        // comment fallback.
        layoutAiTextInfo.unlockBtn.text = when {
            worksItem?.canUnlockByLike() == true -> getString(R.string.work_detail_lock_like)
            worksItem?.isUnlockPromptByFc() == true -> getString(R.string.view_prompts)
            else -> getString(R.string.work_detail_lock_hide_comment)
        }

        layoutAiTextInfo.unlockBtn.setOnClickListener {
            onUnlockClick(this, it)
        }
    }

    /**
     * Main entry to the comment input dialog. Nothing happens for a comment whose author account
     * was deleted, and a signed-out user is sent to sign in instead. The target comment, comment
     * id, reply id and work id are stored on the view model before WorkCommentDialogFragment is
     * shown; the fixed input's tap handler later reads them back to reopen the same target. The
     * focus flag feeds adjustCommentOffset.
     */
    fun showCommentDialog(
        commentId: String?,
        repliesId: String?,
        item: SendCommentResp?,
        isShowSex: Boolean,
        focus: Boolean,
        flag: Boolean,
    ) {
        if (item?.account_info?.deleted == true) {
            return
        }
        this.showCommentFlag = flag
        this.isCommentFocused = focus
        Log.d("WorksDetailActivity", "showCommentDialog() called with: commentId = $commentId, repliesId = $repliesId, item = $item")
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(this)
            return
        }
        mViewModel?.currentComment = item
        mViewModel?.selectedCommentId = commentId
        mViewModel?.commentId = repliesId
        mViewModel?.workId = worksItem?.work_id
        WorkCommentDialogFragment.newInstance(item, isShowSex).show(supportFragmentManager, "WorkCommentDialogFragment")
        SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", worksItem?.work_id, "comment_click", worksItem?.analyCreateType)
    }

    @Subscriber
    fun awardUpdateEvent(loadEvent: ShareLabelInfo) {
        // For this event, name carries the work id and label the new award total. The total is
        // stored on the work, marked with hasSocketUpdate, and shown formatted.
        if (loadEvent.name == worksItem?.work_id) { // 比较 id
            worksItem?.apply {
                total_award = loadEvent.label
                hasSocketUpdate = true
            }
            headWorkDetailBinding.itemListContent.tvTotalReward.text = formatThirdCount(worksItem?.total_award)
        }
    }

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        lifecycleScope.launch {
            delay(1500L)
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Tracks whether the current gesture moved. Down records the start point, a move of more
        // than touchSlop (10dp) on either axis sets touchMoved, and up clears it. The event is
        // always passed on.
        ev?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                lastTouchX = ev.rawX
                lastTouchY = ev.rawY
            }
            if (action == MotionEvent.ACTION_MOVE) {
                if (abs(ev.rawX - lastTouchX) > touchSlop || abs(ev.rawY - lastTouchY) > touchSlop) {
                    touchMoved = true
                }
            } else if (action == MotionEvent.ACTION_UP) {
                touchMoved = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private var lastTouchX: Float = 0f

    override fun enableLightMode(): Boolean {
        return true
    }

    @Subscriber
    fun followSuccess(event: StringFlagEvent) {
        // Matches on the author uid carried in event.message, stores event.flag as the new follow
        // status, and rebinds only the follow button.
        if (event.message == worksItem?.account_info?.uid) {
            worksItem?.follow_status = event.flag
            worksItem?.let { viewBindingUtils.bindFollowButton(it, headWorkDetailBinding.itemListContent) }
        }
    }

    /**
     * An API error with code 611 is treated as the work being gone: a delete-success toast is
     * shown and a StringHolderEvent is posted, which deleteWork answers by finishing. All other
     * codes go to the base handling.
     */
    override fun handleApiExp(apiException: ApiException) {
        //处理删除的场景
        if (apiException.code == "611") {
            showCommunityToast(R.string.str_delete_success)
            EventBus.getDefault().post(StringHolderEvent(worksItem?.work_id))
        } else {
            super.handleApiExp(apiException)
        }
    }

    override fun hideLoadingDialog() {
        LogUtils.d("WorksDetailActivity", "hideLoadingDialog() called ${Log.getStackTraceString(Throwable())}")
        // Also stops the pull-to-refresh spinner, because showLoadingDialog may have shown that
        // spinner instead of the dialog.
        binding.swipeRefreshLayout.isRefreshing = false
        super.hideLoadingDialog()
    }

    protected override fun handleError(throwable: Throwable, ww: (() -> Unit)?) {
        // On a page opened by id, an error before any data has loaded switches to state 1, whose
        // retry button initView wires to refresh.
        if (!isDataLoaded && hasVideoUrl()) {
            binding.stateView.setViewState(1)
        }
        super.handleError(throwable, ww)
    }



    var replyId: String? = null

    private var draftComment: String? = ""

    private var workIdKeyName: String? = null

    private var cacheId: String? = null

    private var autoScrollCommentFlag = false

    private var autoOpenCommentFlag = false

    private var isDataRefreshPending = false

    /**
     * Reads the launch extras, binds what is already known, starts the loads and registers every
     * view-model observer. A passed item is bound at once, and with extra_show_prompt it is
     * scrolled to its prompt after layout. When a work id was passed, the item is replaced by a
     * stub that carries only that id, the loading state (index 3) shows, and the detail is
     * fetched. Comments are then requested for whichever work id is current.
     */
    override fun initDataCommon() {
        super.initDataCommon()
        this.worksItem = intent.getParcelableExtra<WorksItem>("extra_work_item")?.apply {
            feedType = "post"
        }

        commentDraft = intent.getStringExtra("extra_location") ?: ""
        workIdKeyName = intent.getStringExtra("extra_work_id")
        cacheId = intent.getStringExtra("EXTRA_COMMENT_ID")
        replyId = intent.getStringExtra("EXTRA_REPLIES_ID")
        cacheKey = cacheId ?: ""
        commentTargetId = replyId
        autoScrollCommentFlag = intent.getBooleanExtra("extra_show_comment", false)
        autoOpenCommentFlag = intent.getBooleanExtra("extra_show_prompt", false)
        isDataRefreshPending = intent.getBooleanExtra("extra_only_scroll_to_comment", false)
        if ( this.worksItem != null) {
            bindItemList()
            if(autoOpenCommentFlag){
                binding.root.post {
                    scrollToPrompt2()
                }
            }
        }
        if (hasVideoUrl()) {
            binding.stateView.setViewState(3)
            this.worksItem = WorksItem(work_id = workIdKeyName)
            refresh()
        }
        mViewModel?.loadWorkComments(worksItem?.work_id)

        mViewModel?.queryCommentLiveData?.observe(this) {
            // A queried comment or reply whose account was deleted is ignored, so no dialog opens
            // for it.
            if (it?.account_info?.deleted == true || it?.replies_account_info?.deleted == true) {
                return@observe
            }
            handInitComment(it)
        }
        // Only the toast and tracking happen here; the header is rebound by the detail reload that
        // likeUnlock2 starts.
        mViewModel?.unlockLiveData?.observe(this) {
            showCommunityToast(R.string.work_detail_lock_like_unlock_success)
            SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", mViewModel?.workId, "unlock_display_prompts", worksItem?.analyCreateType)

        }
        isSending.observe(this) {
        }
        mViewModel?.workDetailLiveData?.observe(this) { //作品信息.
            // Only the first item of a non-empty result is used. It replaces the local work,
            // rebinds the header, clears the state view and is broadcast as WorksItemUpdateEvent.
            // An empty result changes nothing.
            if (!it.second.isNullOrEmpty()) {
                worksItem = it.second!![0]
                bindItemList()
                binding.stateView.setViewState(0)
                EventBus.getDefault().post(WorksItemUpdateEvent(worksItem))
            }
        }

        mViewModel?.commentStateLiveData?.observe(this) {
            // Any change in comment state drops the lift that adjustCommentOffset applied.
            binding.commentRecyclerView.translationY = 0f
        }
        mViewModel?.commentInputLiveData?.observe(this) {
            // Any change to the draft rewrites the input box, capped at 4 lines, and recomputes
            // the lift. The offset is computed at once if the box is laid out, otherwise once
            // after its next layout, and again after 100 ms so that a late size change from the
            // new text is caught.
            val inputComment = binding.layoutComment.inputComment
            inputComment.maxLines = 4

            inputComment.setText(it)

            if (inputComment.isLaidOut && !inputComment.isLayoutRequested) {
                requestCommentOffset()
            } else {
                inputComment.addOnLayoutChangeListener(object : View.OnLayoutChangeListener { //使用addOnLayoutChangeListener 确保视图布局完成后再获取坐标。
                    override fun onLayoutChange(view: View?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
                        inputComment.removeOnLayoutChangeListener(this)
                        requestCommentOffset()
                    }
                })
            }
            inputComment.postDelayed({
                requestCommentOffset()
            }, 100L)
        }

        // Rows for comments being sent: replies use insertSendingReply on a retry and
        // addSubComment2 otherwise; top-level comments use retryComment2 on a retry and are
        // otherwise inserted at data index 0. The list then jumps to the first comment so the new
        // row is in view.
        mViewModel?.sendingCommentLiveData?.observe(this) {
            if (it == null) return@observe
            if (it.isSubComment()) {
                if (it.isSendRetry()) {
                    commentAdapter.insertSendingReply(it)
                } else {
                    commentAdapter.addSubComment2(it)
                }
            } else {
                if (it.isSendRetry()) {
                    commentAdapter.retryComment2(it)
                } else {
                    commentAdapter.addData(0, it)
                }
            }
            scrollToHeader()
        }
        // After a delete, the work's preview list is rebuilt from the first two comments that are
        // neither deleted nor reported, and then broadcast. Example: [deleted A, B, reported C, D,
        // E] gives [B, D].
        mViewModel?.deleteCommentLiveData?.observe(this) {
            commentAdapter.updateCommentData(it)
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
        mViewModel?.subCommentsLiveData?.observe(this) {
            // An empty reply page only redraws the parent row, at its data index plus
            // headerLayoutCount; a non-empty page is appended under the parent.
            if (it.second.isNullOrEmpty()) {
                val index = commentAdapter.data.indexOfFirst { item ->
                    item.id == it.first.id
                }
                if (index > -1) {
                    commentAdapter.notifyItemChanged(index + commentAdapter.headerLayoutCount)
                }
            } else {
                commentAdapter.appendReplies(it)
            }
        }
        mViewModel?.subCommentsErrorLiveData?.observe(this) {
            // Reply-load errors trigger token handling when the login has expired. In every case
            // the parent row is redrawn, and a parent that is no longer in the list is skipped.
            if (it.second is ApiException) {
                val response = it.second as ApiException
                if (ResponseCodes.isLoginExpired(response.code)) {
                    handleTokenExp(TokenException(response.code).apply { httpUrl = response.httpUrl })
                }
            }

            val index = commentAdapter.data.indexOfFirst { item ->
                item.id == it.first.id
            }
            if (index > -1) {
                commentAdapter.notifyItemChanged(index + commentAdapter.headerLayoutCount)
            }
        }
        // Each new input rect recomputes the lift; a null rect is ignored.
        mViewModel?.cropRectLiveData?.observe(this) {
            it?.let { rect -> adjustCommentOffset(rect) }
        }
        // Replies raise the reply count on the work and in the adapter. A top-level comment raises
        // the comment count and becomes the first preview comment: with previews [A, B] and new
        // comment N, B is removed and the result is [N, A]. Both cases then update the sent row.
        mViewModel?.sendCommentSuccessLiveData?.observe(this) {
            if (it == null) return@observe
            if (it.isSubComment()) {
                onCommentAdded(true)
                commentAdapter.incrementReplyCount(it)

            } else {
                onCommentAdded(false)
                worksItem?.apply {
                    if (comment_info == null) {
                        comment_info = arrayListOf()
                    }

                    val previews = comment_info!!.toMutableList()
                    if (previews.size > 1) {
                        previews.removeAt(1)
                    }
                    previews.add(0, it)
                    comment_info = previews
                    EventBus.getDefault().post(WorksItemUpdateEvent(worksItem))
                }
            }
            commentAdapter.updateSendResult2(it)
        }
        mViewModel?.commentsLiveData?.observe(this) {
            headWorkDetailBinding.root.isVisible = true
            handleCommentList(it)
            handInitComment()
            // extra_show_comment is handled once, when there is no reply id and isCommentEnabled
            // is false: the input opens now if isPageVisible, or onResume opens it later.
            if (autoScrollCommentFlag) {
                if (replyId.isNullOrEmpty()
                        && !isCommentEnabled
                ) {
                    if (isPageVisible) {
                        openCommentInput()
                    } else {
                        mShowInputKeyboard = true
                    }
                    autoScrollCommentFlag = false
                }
            }
            minFooterBinding.footerView.apply {
                updateLayoutParams {
                    // The footer pads short lists so the header can still scroll away: screen
                    // height minus 44, 52 and 60dp, minus 88dp per comment, with a floor of 0, and
                    // 0 from 6 comments on. Example at density 3 on 2400 px with 2 comments: 2400
                    // - 132 - 156 - 528 - 180 = 1404 px.
                    height = if (commentAdapter.data.size < 6) {
                        (ScreenUtils.getAppScreenHeight() - 44f.dp() - 52f.dp() - 88f.dp() * commentAdapter.data.size - 60f.dp()).coerceAtLeast(0)
                    } else {
                        0
                    }
                }
            }
            if (isInitialized)
                scrollToPrompt2()
        }
        // If no comments have loaded, the error empty view with retry is shown; otherwise only the
        // load-more footer reports the failure.
        mViewModel?.commentsErrorLiveData?.observe(this) {
            if (commentAdapter.data.isEmpty()) {
                setupEmptyView(true)
            } else {
                commentAdapter.loadMoreFail()
            }
        }
        // An expired login goes to token handling. Code 2009 shows a toast listing the entries of
        // the error data's content array joined by spaces, and removes the pending row. Every
        // failure, handled or not, then passes the failed item (second) to updateSendResult2.
        mViewModel?.sendCommentFailureLiveData?.observe(this) {
            if (it == null) return@observe
            if (it.first is ApiException) {
                (it.first as ApiException).let { exception ->
                    if (ResponseCodes.isLoginExpired(exception.code)) {
                        handleTokenExp(TokenException(exception.code).apply { httpUrl = exception.httpUrl })
                    } else if ("2009" == exception.code) {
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
            commentAdapter.updateSendResult2(it.second)
        }
        // Only failures, where first is false, are handled: toggleLike is applied to the item, and
        // the toast is chosen from its is_liked after that call.
        mViewModel?.likeCommentLiveData?.observe(this) {
            if (!it.first) {
                commentAdapter.toggleLike(it.second)
                showCommunityToast(if (it.second?.is_liked == true) R.string.works_unlike_title else R.string.works_like_failed)
            }
        }
        mViewModel?.likeSubCommentLiveData?.observe(this) {
            if (!it.first) {
                commentAdapter.unlikeReply(it.second)
                showCommunityToast(if (it.second?.is_liked == true) R.string.works_unlike_title else R.string.works_like_failed)
            }
        }
    }


    private var showComment = false

    private var showPrompt = false

    private var onlyScrollToComment = false

    private var pageLocation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view and the list structure are set up here; the binds and observers from
        // initDataCommon fill them.
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Posted so that the player visibility check, and a comment input deferred by the comments
        // observer, run after pending layout.
        binding.commentRecyclerView.post {
            startVideoPlayback()
            // The composer asked for while the page was hidden opens now.
            if (mShowInputKeyboard) {
                mShowInputKeyboard = false
                openCommentInput()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters this page from PlayerManager before the base teardown, pairing the
        // registration in bindItemList.
        PlayerManager.instance.unRegister2(this)
        super.onDestroy()
    }

    fun postScrollDownOneScreen() {
        // Posted so the scroll runs after any pending layout of the list.
        binding.commentRecyclerView.post {
            scrollDownOneScreen()
        }
    }

    /**
     * 删除作品回调
     */
    @Subscriber
    fun onDeleteWorkByUid(deleteWorkNotify: DeleteWorkByUidEvent) {
        // Every DeleteWorkByUidEvent event closes this screen; the event is not checked against the work shown
        // here.
        finish()
    }

    override fun showErrorToast(): Boolean {
        return false
    }

    override fun showLoadingDialog() {
        LogUtils.d("WorksDetailActivity", "showLoadingDialog() called ${Log.getStackTraceString(Throwable())}")
        // While comments are loading (commentLoading), the base dialog is shown; any other load
        // shows only the pull-to-refresh spinner, which hideLoadingDialog stops.
        if (mViewModel?.commentLoading == true) {
            super.showLoadingDialog()
        } else {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    /**
     * After sign-in, the input's avatar is reloaded from the new session and the work detail is
     * fetched again.
     */
    override fun loginOk() {
        super.loginOk()

        //更新头像
        val activeSession = com.caldebex.fotorsdk.account.Session.getActiveSession()
        val userPhoto = activeSession?.getUserInfo()?.getProfile()?.getHeaderUrl() ?: ""
        with(Glide.with(this@WorksDetailActivity).load(userPhoto)) {
            placeholder(SkinGlideResUtils.getGlideAvatar())
                .error(SkinGlideResUtils.getGlideAvatar())
                .into(binding.layoutComment.ivAvatar)
        }

        refresh()
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Takes the broadcast item and rebinds the header unless isSelected is set; the item is
        // not compared with this page's work.
        if (!event.isSelected) {
            worksItem = event.item
            bindItemList()
        }
    }

    /**
     * 分享
     */
    @Subscriber
    fun onShareEvent(event: ShareDiscoverClickEvent) {
        LogUtils.d("onShareEvent() called with: event = $event")
        // Share clicks are broadcast to every subscriber, so only events launched with this page's
        // location plus "_detail" (as bindItemList binds the work) are handled here.
        if (event.launchBy == commentDraft + "_detail") {
            // Nothing is shared when the work is null, and sharing waits until the page is
            // resumed.
            val data = worksItem ?: return
            lifecycleScope.launchWhenResumed {
                mViewModel?.shareWorkItem(data)
            }
        }
    }

    @Subscriber
    fun updatePromptDisplay(promptDisplayNotify: PromptDisplayChangedEvent) {
        Log.d("WorksDetailActivity", "updatePromptDisplay() called with: event = $promptDisplayNotify")
        throw NullPointerException()
    }

    /**
     * Refreshes the shown work five seconds after a transcode event for it arrives.
     */
    @Subscriber
    fun videoTransCodeing(event: WorkTranscodingEvent) {
        // Handled only while some detail page is the top activity and the event's work id matches
        // this page's; the id is read again after the delay.
        if (ActivityUtils.getTopActivity() is WorksDetailActivity && event.workId() == worksItem?.work_id) {
            lifecycleScope.launch {
                delay(5000)
                WorkUtils.refreshWorkDetail(worksItem?.work_id?:"", this@WorksDetailActivity)
            }
        }
    }

    override fun createViewModel(): WorkDetailViewModel {
        return ViewModelProvider(this@WorksDetailActivity).get(WorkDetailViewModel::class.java)
    }
}
