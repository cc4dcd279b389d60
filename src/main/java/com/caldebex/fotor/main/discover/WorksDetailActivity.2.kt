package com.caldebex.fotor.main.discover

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.view.ListMoreTextView
import com.caldebex.fotor.main.discover.view.CommentAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.SourceOptionParams
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.paid.ContextHolder
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutAiTextInfoBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowDeleteBinding

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    companion object {
        private const val TAG = "WorksDetailActivity"
    }

    private var worksItem: WorksItem? = null
    private var hasInitialLoad = false
    private var commentHandled = false

    // Delete confirm / cancel popup
    private var popupWindow: PopupWindow? = null
    /**
     * Together with cacheKey and commentTargetId, these ids mark the comment or reply to open.
     * Empty or null means none is pending.
     */
    private var flagZ = false
    private var cacheKey: String? = null
    private var commentTargetId: String? = null
    private var pageIndex: Int = 0

    private val commentAdapter = CommentAdapter()

    private fun showAiTextImgResult() {
        headWorkDetailBinding?.layoutAiTextInfo?.apply {
            root.setBackgroundResource(R.drawable.shape_detail_works_prompt_bg)
            root.visibility = View.VISIBLE
            llStrength.visibility = View.GONE
            // These defaults apply when the work has no source_option_params. The block below
            // overrides several of them, such as llTheme.
            llRatio.visibility = if (worksItem?.isTextToImage == true) View.VISIBLE else View.GONE
            llTheme.visibility = View.VISIBLE
            aiCreativeTextView.visibility = View.VISIBLE
            vDivider.visibility = View.VISIBLE
            llAiTools.visibility = View.VISIBLE
            llFromFotor.visibility = View.GONE
            setupAiTextInfo(this)
            aiToolsType.text = getString(
                if (worksItem?.isTextVideoType == true) R.string.fotor_feature_ai_text_to_video
                else R.string.ai_tools_text_image
            )
            // Tips are shown to the owner when the prompt is hidden, the challenge is running or it can be unlocked by likes
            layoutPromptTips.visibility = if (worksItem?.isOwner == true &&
                (worksItem?.isHidePrompt == true ||
                    worksItem?.challenge?.isInprogress == true ||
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
                    // A null prompt copies an empty string.
                    ClipBoardUtils.copyTextToClipBoard(_this, params.aigc_prompt ?: "")
                }
                val layoutAiTextInfo = this
                UIUtils.setTextLineSMore(
                    aiCreativeTextView,
                    params.aigc_prompt ?: "",
                    object : ListMoreTextView.ClickableTextCallback {
                        override fun onClickableText() {
                            // The link toggles the prompt section. Collapsing hides the prompt,
                            // copy button, divider and placeholder. Expanding shows them again.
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
                                layoutAiTextInfo.vDivider.visibility =
                                    if (layoutAiTextInfo.llPrompt.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                            }
                        }
                    },
                    Int.MAX_VALUE
                )
                styleLeftIcon.setImageResource(R.drawable.ic_text_details_style)
                styleLeftText.text = resources.getString(R.string.ai_tools_text_style)
                llOtherOptions.visibility = View.VISIBLE
                // A custom style takes priority over the template. A missing template or an empty
                // template title falls back to the "undefined" style text.
                if (worksItem?.isCustomStyle == true) {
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
                aiCreativeRatio.text = params.aigc_wh_proportion?.proportion_ratio
                llTheme.visibility = View.GONE
                aiCreativeThemeNone.visibility = View.VISIBLE
                aiCreativeThemeTags.visibility = View.GONE
                // This is the same binding as the receiver. A null binding makes the call return
                // without changes.
                handleNegativePrompt(headWorkDetailBinding?.layoutAiTextInfo, params)
                updateAiTextInfoExtras()
            }
        }
    }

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
        val typeNames = SplashLoader.getInstance().getClipflyTypeNames()
        if (typeNames != null) {
            typeName = typeNames.optString(worksItem?.metadata?.type)
        }
        builder.append(ContextHolder.context.getString(R.string.clipfly_name))
        if (!typeName.isNullOrEmpty()) {
            builder.append(ContextHolder.context.getString(R.string.colon) + typeName)
        }
        layoutAiTextInfo.aiToolsType.text = builder
        layoutAiTextInfo.ivPromptCopy.setOnClickListener {
            // The copy uses the text currently shown, not the params, so it matches what the user
            // sees.
            ClipBoardUtils.copyTextToClipBoard(
                _this,
                (layoutAiTextInfo.aiCreativeTextView.text ?: "").toString()
            )
        }
    }

    private fun setupEmptyView(isError: Boolean) {
        if (isError) {
            errorNetWorkCommonBinding.noFollowDiscover.setOnClickListener {
                // The spinner is shown before refresh() so the retry gives feedback at once.
                binding.swipeRefreshLayout.isRefreshing = true
                refresh()
            }
            commentAdapter.setEmptyView(errorNetWorkCommonBinding.root)
        } else {
            emptyViewBinding.tvCreatePhoto.setOnClickListener {
                // Empty ids and no item are passed, so no existing comment is targeted.
                showCommentDialog("", "", null)
            }
            emptyViewBinding.tvEmptyDesc.text = getString(R.string.commont_empty_str)
            emptyViewBinding.tvCreatePhoto.text = getString(R.string.commont_str)
            commentAdapter.setEmptyView(emptyViewBinding.root)
        }
    }

    private fun showDeletePopWindow(resp: SendCommentResp) {
        val popBinding = PopWindowDeleteBinding.inflate(LayoutInflater.from(this))
        val window = PopupWindow(this)
        // The window is kept in a field so the cancel button can dismiss it.
        popupWindow = window
        // The window gets a background drawable so that outside touches and back press dismiss it
        // on platform versions that need one.
        window.setBackgroundDrawable(BitmapDrawable())
        setWindowDim(true)
        window.isFocusable = true
        window.contentView = popBinding.root
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.isOutsideTouchable = true
        // Every dismissal path, including outside touch, cancel and back, undoes the dim started
        // above.
        window.setOnDismissListener {
            setWindowDim(false)
        }
        window.showAtLocation(popBinding.root, Gravity.BOTTOM, 0, 0)
        popBinding.delete.setOnClickListener {
            deleteComment(resp)
        }
        popBinding.cancel.setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    /**
     * Opens the comment named by cacheKey, or its reply named by commentTargetId, once. Returns
     * true only when a dialog was shown. commentHandled turns true as soon as cacheKey is set,
     * even if the comment is not found yet.
     */
    private fun handInitComment(queryItem: SendCommentResp? = null): Boolean {
        if (!cacheKey.isNullOrEmpty()) {
            commentHandled = true
            Log.d(TAG, "handInitComment() called with: queryItem = $queryItem")
            if (queryItem != null) {
                showCommentDialog(cacheKey, commentTargetId, queryItem, true, true)
                // Clearing both ids to empty makes later calls fall through to false, so the
                // dialog never opens twice.
                cacheKey = ""
                commentTargetId = ""
                scrollToComment()
                return true
            }
            // Find the comment, or its matching reply when a reply id is set
            var target: SendCommentResp? = null
            // There is no break, so if several entries match, the last one wins. If a reply id is
            // set but no reply matches, target stays null even when the parent comment is loaded.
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
            // The comment is not in the loaded data, so the view model is asked to look it up.
            // cacheKey is kept, so a later call can still open it.
            if (target == null) {
                mViewModel?.queryComment(cacheKey, commentTargetId)
                return false
            }
            showCommentDialog(cacheKey, commentTargetId, target, true, true)
            scrollToComment()
            // Unlike the queryItem path, the ids are cleared after scrolling here.
            cacheKey = ""
            commentTargetId = ""
            return true
        }
        return false
    }

    // first: whether the list is reloaded from the start, second: the loaded comments
    private fun handleCommentList(pair: Pair<Boolean, List<SendCommentResp>?>?) {
        if (pair != null) {
            if (!pair.second.isNullOrEmpty()) {
                // true replaces the list, as on a refresh. false appends a further page.
                if (pair.first) {
                    commentAdapter.setNewData(pair.second)
                } else {
                    // The !! holds because isNullOrEmpty was checked above.
                    commentAdapter.addData(pair.second!!)
                }
                commentAdapter.loadMoreComplete()
            } else {
                // An empty first page shows the "no comments" view. An empty later page ends
                // loading more.
                if (pair.first) {
                    setupEmptyView(false)
                } else {
                    // The flag is true when fewer than 6 comments are loaded in total. For
                    // example, 5 gives true and 6 gives false.
                    commentAdapter.loadMoreEnd(commentAdapter.data.size < 6)
                }
            }
        }
    }

    private fun handleNegativePrompt(binding1: LayoutAiTextInfoBinding?, params: SourceOptionParams) {
        if (binding1 == null) {
            return
        }
        // Both negative-prompt rows are shown only when negative_prompt is non-empty.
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
            object : ListMoreTextView.ClickableTextCallback {
                override fun onClickableText() {
                    // Collapsing clears the text, and expanding restores it from params. This way
                    // the hidden view holds no stale text.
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
}
