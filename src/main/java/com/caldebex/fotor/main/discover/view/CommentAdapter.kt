/*
 * Displays a list of comments in a RecyclerView. Each row shows one SendCommentResp, and its
 * replies appear in an inner adapter placed inside that row's own nested RecyclerView. Row
 * bindings send taps, long presses, likes, retries and cancels to one CommentActionListener, which
 * is set through setListener. Most of these handlers first skip items whose author account is
 * flagged deleted. Whether the replies are expanded is stored on each item in localExpand and
 * loadingCommentState; bindData, viewMore, closeMore and updateViewMoreState read and write those
 * fields, so a rebound row is redrawn from its item. The public mutators find a parent comment by
 * server id or by local send id, then edit the adapter data. They reach the bound row's nested
 * adapter through getViewByPosition, adding headerLayoutCount to the data index.
 */
package com.caldebex.fotor.main.discover.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemWorkDetailCommentBinding
import com.caldebex.photoeffectstudio.databinding.ItemWorkDetailSubCommentBinding
import com.tradplus.ads.ThemeManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts with null data. onCreateDefViewHolder inflates a row and convert hands each item to
 * CommentViewHolder.bindData.
 */
class CommentAdapter : BaseQuickAdapter<SendCommentResp, CommentAdapter.CommentViewHolder>(null) {

    private val tag = "CommentAdapter"
    /**
     * Every handler reads this through a safe call when it fires, so events are dropped while it
     * is null.
     */
    private var listener: CommentActionListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Log.d(tag, "onAttachedToRecyclerView() called with: recyclerView = $recyclerView")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.d(tag, "onDetachedFromRecyclerView() called with: recyclerView = $recyclerView")
    }

    /**
     * Inflates without attaching to the parent, so RecyclerView can add the row itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            ItemWorkDetailCommentBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    /**
     * An inner class, so it can use the outer adapter's mContext, listener, headerLayoutCount,
     * recyclerView and helper methods.
     */
    inner class CommentViewHolder(val binding: ItemWorkDetailCommentBinding) : BaseViewHolder(binding.root) {

        /**
         * Every listener and visibility is set again on each bind because row views are recycled.
         * A null item returns at once and leaves whatever an earlier bind put in the row.
         */
        fun bindData(item: SendCommentResp?) {
            item ?: return
            binding.apply {
                val accountInfo = item.account_info

                tvFromNickName.setNickName(
                    getCommunityNickName(accountInfo?.nickname, accountInfo?.user_num),
                    accountInfo?.deleted
                )
                tvFromNickName.setOfficialVisible(accountInfo?.official)
                tvFromNickName.setTexSize(12)

                // The first matching flag wins, in this order: comment deleted, reported,
                // violation, author account deleted, then the real text. For example, an item with
                // both deleted and is_report set shows the delete placeholder. A null content is
                // shown as empty text.
                val content = if (item.deleted) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_delete)
                } else if (item.is_report) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_report)
                } else if (item.violation) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_violation)
                } else if (accountInfo?.deleted == true) {
                    mContext.getString(R.string.user_canceled_comment)
                } else {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_list_comment))
                    item.content ?: ""
                }
                // The callback lifts the line limit to Int.MAX_VALUE and writes the full text
                // back. The count of 3 is passed through to UIUtils as is.
                UIUtils.setTextLineSMore(binding.content, content, {
                    binding.content.setMaxLine(Int.MAX_VALUE)
                    binding.content.text = content
                }, 3)

                // The row, content and date views all route to onCommentClick and
                // onCommentLongClick, but only when the author account is not flagged deleted.
                binding.itemClickView.setOnClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnClickListener
                    }
                    listener?.onCommentClick(item)
                }
                addOnClickListener(binding.itemClickView.id)
                // Long-press handlers return true even for a deleted author, so the press is still
                // consumed and nothing else receives it.
                binding.itemClickView.setOnLongClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnLongClickListener true
                    }
                    listener?.onCommentLongClick(item)
                    return@setOnLongClickListener true
                }
                addOnLongClickListener(binding.itemClickView.id)

                binding.content.setOnClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnClickListener
                    }
                    listener?.onCommentClick(item)
                }
                binding.content.setOnLongClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnLongClickListener true
                    }
                    listener?.onCommentLongClick(item)
                    return@setOnLongClickListener true
                }
                addOnClickListener(binding.content.id)
                addOnLongClickListener(binding.content.id)

                // The placeholder and the error image both come from SkinGlideResUtils, chosen by
                // the author's deleted flag.
                Glide.with(mContext)
                    .load(accountInfo?.avatar_url)
                    .placeholder(SkinGlideResUtils.getGlideAvatar(accountInfo?.deleted))
                    .error(SkinGlideResUtils.getGlideAvatar(accountInfo?.deleted))
                    .into(binding.avatar)
                // Avatar and nickname taps go to openHomePage without a deleted check here,
                // because openHomePage makes that check itself.
                avatar.setOnClickListener {
                    openHomePage(item.account_info)
                }

                tvFromNickName.setOnClickListener {
                    openHomePage(item.account_info)
                }

                ivLike.isSelected = item.is_liked
                tvLikeNum.text = item.like_num.formatDiscoverNumber()
                // The count is hidden at zero, so a comment with no likes shows only the icon.
                tvLikeNum.visibility = if (item.like_num > 0) View.VISIBLE else View.GONE
                // An empty failure listener means a Lottie load error is ignored instead of
                // reaching the view's default failure handling.
                binding.lottieLike.setFailureListener { }
                binding.ivLike.setOnClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnClickListener
                    }
                    likeItem(item)
                }

                binding.collapse.setOnClickListener {
                    // localExpand is cleared before the animation starts, so the
                    // updateViewMoreState call at animation end draws the collapsed state.
                    item.localExpand = false
                    closeMore(item)
                }

                Log.d(tag,
                    "localExpand() called with: item = ${item.content} expand=${item.localExpand} loadingstate=${item.loadingCommentState}")

                // The first tap on a collapsed item expands it. A tap on an already expanded item
                // asks for more replies.
                binding.viewMore.setOnClickListener {
                    if (!item.localExpand) {
                        item.localExpand = true
                        // State 0 with replies already held goes through viewMore, which sets
                        // state 2 after a delay. Otherwise the controls are only redrawn.
                        if (item.loadingCommentState == 0 && (item.replies?.size ?: 0) > 0) {
                            viewMore(item)
                        } else {
                            updateViewMoreState(item)
                        }
                    } else {
                        // The item is marked as loading before the redraw and before the listener
                        // call, so the row shows its loading indicator while replies are fetched.
                        // appendReplies is the method here that adds fetched replies to a row.
                        item.loadingCommentState = 1
                        updateViewMoreState(item)
                        listener?.onLoadMoreReplies(item)
                    }
                }
                // The nested list gets a fresh layout manager and adapter on every bind, so a
                // recycled row never keeps another comment's replies.
                binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
                // The nested adapter is built over the item's own replies list. A null list leaves
                // the nested RecyclerView with no adapter. The mutators below look up nested rows
                // by position in item.replies and use that same position in this adapter.
                val subCommentAdapter = item.replies?.let {
                    CommentSubAdapter(it).apply {
                        // The index i is a position in the nested adapter's data, which is why the
                        // click handler reads data[i].
                        setOnItemClickListener { _, _, i ->
                            listener?.onReplyClick(data[i])
                        }
                        setOnItemLongClickListener { _, _, i ->
                            listener?.onReplyLongClick(data[i])
                            true
                        }
                    }
                }
                binding.recyclerView.adapter = subCommentAdapter

                // The date label's old click listener is cleared first, so a retry listener from
                // an earlier failed-send bind does not carry over to a recycled row.
                binding.tvDate.setOnClickListener(null)

                // The sending spinner plays only while the item is sending; otherwise the view is
                // hidden.
                setSendingAnimation(binding.lottieSending, item.isSending())
                // The date label has three states. While sending, it shows a grey sending label.
                // After a failed send, it shows a red repost label whose tap calls onRetrySend.
                // Otherwise it shows the formatted create_time and forwards taps like the rest of
                // the row.
                tvDate.text = if (item.isSending()) {
                    binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_a4a5a5))
                    mContext.getString(R.string.comment_sending)
                } else if (item.isSendFail()) {
                    binding.tvDate.setOnClickListener {
                        listener?.onRetrySend(item)
                    }
                    binding.tvDate.setTextColor(
                        ColorStateList.valueOf(Color.parseColor("#FF1B3E"))
                    )
                    mContext.getString(R.string.comment_repost)
                } else {
                    binding.tvDate.setOnClickListener {
                        if (accountInfo?.deleted == true) {
                            return@setOnClickListener
                        }
                        listener?.onCommentClick(item)
                    }
                    binding.tvDate.setOnLongClickListener {
                        if (accountInfo?.deleted == true) {
                            return@setOnLongClickListener true
                        }
                        listener?.onCommentLongClick(item)
                        return@setOnLongClickListener true
                    }
                    addOnLongClickListener(binding.tvDate.id)

                    binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_a4a5a5))
                    formatDiscoverDate(item.create_time)
                }
                // Cancel is offered only after a failed send, and a tap on it is passed to
                // onCancelSend.
                binding.tvCancel.visibility = if (item.isSendFail()) View.VISIBLE else View.GONE
                binding.tvCancel.setOnClickListener {
                    listener?.onCancelSend(item)
                }

                // Redraws the expand and collapse controls from the item's stored state, so a
                // recycled row matches its item.
                updateViewMoreState(item)

                binding.root.apply {

                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    // Only the first data row, at position headerLayoutCount, gets an 8dp top
                    // margin. With one header, position 1 gets 8dp and every later row gets 0.
                    // Both branches must set the margin because rows are recycled.
                    if (layoutPosition == headerLayoutCount) {
                        params.topMargin = dp(8f)
                    } else {
                        params.topMargin = dp(0f)
                    }
                    root.layoutParams = params
                }
            }
        }

        /**
         * Runs only when replies are already held. It resets the nested list to WRAP_CONTENT with
         * an 8dp margin and no translation, which undoes a collapse. It redraws right away, then
         * redraws again after state 2 is set.
         */
        private fun viewMore(item: SendCommentResp?) {
            item ?: return
            if ((item.replies?.size ?: 0) > 0) {
                binding.recyclerView.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.topMargin = dp(8f)
                    layoutParams = params
                    translationY = 0f
                }
                updateViewMoreState(item)
                (mContext as? FragmentActivity)?.lifecycleScope?.launch {
                    delay(500)
                    item.loadingCommentState = 2
                    updateViewMoreState(item)
                }
            }
        }

        /**
         * Shrinks the nested list to nothing over 200 ms, then redraws the collapsed state. Values
         * at or above the top margin are written as height, and smaller values become a negative
         * top margin. For example, a height of 300 and a margin of 24 give maxHeight 324. Values
         * from 324 down to 24 are set as height, and values below 24 set a top margin of value
         * minus 24, ending at -24.
         */
        private fun closeMore(item: SendCommentResp) {
            binding.recyclerView.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // top margin at the start of the collapse animation
                val marginTop = params.topMargin
                val maxHeight = height + marginTop
                val normalHeight = 0
                val animator = ValueAnimator.ofInt(maxHeight, normalHeight).apply {
                    duration = 200
                    interpolator = LinearInterpolator()
                    var lastValue = maxHeight
                    addUpdateListener {

                        val animValue = it.animatedValue as Int
                        Log.d(this@CommentAdapter.tag, "bindData() called animValue=$animValue maxHeight=$maxHeight")
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        if (animValue - marginTop >= 0) {
                            params.height = animValue
                        } else {
                            params.topMargin = animValue - marginTop
                        }
                        layoutParams = params
                        // Scrolls the outer list by the same step as the shrink, which is
                        // negative. For example, going from 324 to 310 scrolls by -14, so rows
                        // below move up together with the shrinking content.
                        this@CommentAdapter.recyclerView?.scrollBy(0, animValue - lastValue)
                        lastValue = animValue
                    }
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Since localExpand is already false, this redraw hides the list and shows
                        // the expand text. The reduced height and margin left by the animation are
                        // restored to WRAP_CONTENT and 8dp by the next expand, through viewMore or
                        // updateViewMoreState.
                        updateViewMoreState(item)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.start()
                // The collapse controls are hidden as soon as the animation starts. The redraw at
                // animation end then sets them GONE.
                binding.closeGroup.visibility = View.INVISIBLE
            }
        }

        /**
         * Draws the expansion controls from localExpand and loading state alone. Expanded items
         * show the nested list, with either the loading animation or a load-more button, plus the
         * collapse controls. Collapsed items hide the list and show an expand button that carries
         * the reply count.
         */
        fun updateViewMoreState(item: SendCommentResp) {

            Log.d(tag,
                "updateViewMoreState() called with:content=${item.content} localExpand= ${item.localExpand} " + "loadingCommentState = ${item.loadingCommentState}")

            if (item.localExpand) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.topMargin = dp(8f)
                    layoutParams = params
                }
                binding.viewMore.text = mContext.getString(R.string.commont_laodmore_str)
                if (item.isLoadingSubComment()) {
                    binding.viewMoreGroup.visibility = View.INVISIBLE
                    binding.loadingLottie.visibility = View.VISIBLE
                } else {
                    // The load-more button is hidden once loading has reached its end, or when the
                    // comment has 3 or fewer replies. For example, replies_num 2 never shows it,
                    // and replies_num 10 shows it until the end is reached.
                    binding.viewMoreGroup.visibility = if (item.isLoadSubCommentEnd() || item.replies_num <= 3) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.loadingLottie.visibility = View.GONE
                }
                binding.closeGroup.visibility = if (item.isLoadingSubComment()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            } else {
                // Collapsed items with no replies show no expand button. For example, replies_num
                // 10 shows the expand text filled with the formatted 10.
                binding.viewMoreGroup.visibility = if (item.replies_num > 0) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = View.GONE

                binding.viewMore.text = mContext.getString(R.string.commont_expand_str, item.replies_num.formatDiscoverNumber())
                binding.closeGroup.visibility = View.GONE
                binding.loadingLottie.visibility = View.GONE
            }
            // Checks the visibility of the viewMore and collapse views themselves, not the groups
            // changed above.
            binding.leftDiv.visibility = if (binding.viewMore.visibility == View.VISIBLE || binding.collapse.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Updates the like locally before telling the listener. It does nothing when cantComment
         * is true, and it opens sign-in instead when no session is open.
         */
        private fun likeItem(item: SendCommentResp) {
            if (item.cantComment()) {
                return
            }

            if (!Session.isSessionOpend()) {
                LoginHelper.launchSignIn(mContext as FragmentActivity)
                return
            }

            // The animation is picked from the like state before the toggle below: the like
            // animation when not yet liked, the unlike animation when liked.
            binding.lottieLike.setAnimation(if (!item.is_liked) "discover/like_anim_staggered.json" else "discover/unlike_anim_staggered.json")
            // Earlier listeners are removed first, so repeated taps on a recycled row do not stack
            // visibility handlers.
            binding.lottieLike.removeAllAnimatorListeners()
            binding.lottieLike.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.lottieLike.visibility = android.view.View.VISIBLE
                    binding.ivLike.visibility = android.view.View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.lottieLike.visibility = android.view.View.GONE
                    binding.ivLike.visibility = android.view.View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            binding.lottieLike.visibility = android.view.View.VISIBLE
            binding.lottieLike.playAnimation()

            // The count moves by one toward the new state. For example, a liked comment with 5
            // likes becomes unliked with 4, and an unliked one with 5 becomes liked with 6.
            val isSelect = item.is_liked
            if (isSelect) {
                item.like_num = item.like_num - 1
                binding.tvLikeNum.text = item.like_num.formatDiscoverNumber()
            } else {
                item.like_num = item.like_num + 1
                binding.tvLikeNum.text = item.like_num.formatDiscoverNumber()
            }
            item.is_liked = !item.is_liked
            // Hides the count when it reaches zero or less.
            binding.tvLikeNum.visibility = if (item.like_num <= 0) View.GONE else View.VISIBLE
            binding.ivLike.isSelected = item.is_liked
            // The listener receives the item after its flag and count have already been changed.
            listener?.onCommentLike(item)
        }
    }

    /**
     * An inner class of CommentAdapter, so replies use the parent's listener, openHomePage and
     * setSendingAnimation. Its data is the parent comment's replies list, passed in by bindData.
     */
    inner class CommentSubAdapter(data: List<SendCommentResp>) :
        BaseQuickAdapter<SendCommentResp, CommentSubAdapter.CommentSubViewHolder>(data) {

        private val tag = "CommentSubAdapter"

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            Log.d(tag, "onAttachedToRecyclerView() called with: recyclerView = $recyclerView")
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            Log.d(tag, "onDetachedFromRecyclerView() called with: recyclerView = $recyclerView")
        }

        override fun convert(holder: CommentSubViewHolder, item: SendCommentResp?) {
            holder.bindData(item)
        }

        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): CommentSubViewHolder {
            return CommentSubViewHolder(
                ItemWorkDetailSubCommentBinding.inflate(
                    LayoutInflater.from(parent?.context),
                    parent,
                    false
                )
            )
        }

        inner class CommentSubViewHolder(val binding: ItemWorkDetailSubCommentBinding) :
            BaseViewHolder(binding.root) {
            /**
             * Binds one reply. Its content placeholders follow the same order as top-level
             * comments. It also shows a "to" nickname when the reply targets another account, and
             * its taps go to the reply callbacks.
             */
            fun bindData(item: SendCommentResp?) {
                item ?: return

                val accountInfo = item.account_info

                val content = if (item.deleted) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_delete)
                } else if (item.is_report) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_report)
                } else if (item.violation) {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_comment_nick_name))
                    mContext.getString(R.string.comment_placeholder_violation)
                } else if (accountInfo?.deleted == true) {
                    mContext.getString(R.string.user_canceled_comment)
                } else {
                    binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.discover_list_comment))
                    item.content ?: ""
                }

                UIUtils.setTextLineSMore(binding.content, content, {
                    binding.content.setMaxLine(Int.MAX_VALUE)
                    binding.content.text = content
                }, 3)

                Glide.with(mContext)
                    .load(accountInfo?.avatar_url)
                    .placeholder(SkinGlideResUtils.getGlideAvatar(accountInfo?.deleted))
                    .error(SkinGlideResUtils.getGlideAvatar(accountInfo?.deleted))
                    .into(binding.avatar)

                binding.ivLike.isSelected = item.is_liked
                binding.tvLikeNum.text = item.like_num.formatDiscoverNumber()
                binding.tvLikeNum.visibility = if (item.like_num > 0) View.VISIBLE else View.GONE
                binding.tvFromNickName.setNickName(
                    getCommunityNickName(accountInfo?.nickname, accountInfo?.user_num),
                    accountInfo?.deleted
                )
                binding.tvFromNickName.setOfficialVisible(accountInfo?.official)
                binding.tvFromNickName.setTexSize(12)
                // When a target nickname is shown, the sender name is limited to 150dp so both
                // names fit. Otherwise it can use two thirds of the screen width; for example, a
                // screen 1080 pixels wide gives 720.
                binding.tvFromNickName.scheduleMaxWidth(
                    if (item.isRepliesComment() && item.replies_account_info != null) {
                        dp(150f)
                    } else {
                        ScreenUtils.getScreenWidth() * 2 / 3
                    }
                )

                // The target name and its icon need both isRepliesComment and a non-null
                // replies_account_info. Both branches set visibility because rows are recycled.
                if (item.isRepliesComment() && item.replies_account_info != null) {
                    binding.tvToNickName.visibility = View.VISIBLE
                    binding.iconToNickName.visibility = View.VISIBLE
                    binding.tvToNickName.setNickName(
                        getCommunityNickName(
                            item.replies_account_info?.nickname,
                            item.replies_account_info?.user_num
                        ),
                        item.replies_account_info?.deleted
                    )
                    binding.tvToNickName.setOfficialVisible(item.replies_account_info?.official)
                    binding.tvToNickName.setTexSize(12)
                } else {
                    binding.tvToNickName.visibility = View.GONE
                    binding.iconToNickName.visibility = View.GONE
                }

                binding.lottieLike.setFailureListener { }
                binding.ivLike.setOnClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnClickListener
                    }
                    likeClick(item)
                }

                binding.content.setOnClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnClickListener
                    }
                    listener?.onReplyClick(item)
                }
                binding.content.setOnLongClickListener {
                    if (accountInfo?.deleted == true) {
                        return@setOnLongClickListener true
                    }
                    listener?.onReplyLongClick(item)
                    return@setOnLongClickListener true
                }
                addOnClickListener(binding.content.id)
                addOnLongClickListener(binding.content.id)

                binding.avatar.setOnClickListener {
                    openHomePage(item.account_info)
                }
                binding.tvFromNickName.setOnClickListener {
                    openHomePage(item.account_info)
                }
                // Opens the replied-to account. openHomePage stops there if that account is
                // flagged deleted.
                binding.tvToNickName.setOnClickListener {
                    openHomePage(item.replies_account_info)
                }
                binding.tvLikeNum.visibility = if (item.like_num > 0) android.view.View.VISIBLE else android.view.View.GONE
                // The date label's click listener is cleared first. Unlike the parent row, a
                // normal reply adds no date click listener afterwards.
                binding.tvDate.setOnClickListener(null)
                setSendingAnimation(binding.lottieSending, item.isSending())
                binding.tvDate.text = if (item.isSending()) {
                    binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_a4a5a5))
                    mContext.getString(R.string.comment_sending)
                } else if (item.isSendFail()) {
                    // A failed reply retries through onRetrySendReply, while a failed top-level
                    // comment uses onRetrySend.
                    binding.tvDate.setOnClickListener {
                        listener?.onRetrySendReply(item)
                    }
                    binding.tvDate.setTextColor(
                        ColorStateList.valueOf(Color.parseColor("#FF1B3E"))
                    )
                    mContext.getString(R.string.comment_repost)
                } else {
                    binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_a4a5a5))
                    formatDiscoverDate(item.create_time)
                }
                binding.tvCancel.visibility = if (item.isSendFail()) View.VISIBLE else View.GONE
                binding.tvCancel.setOnClickListener {
                    listener?.onCancelSend(item)
                }
            }

            /**
             * Works like likeItem, but reports through onReplyLike. The Lottie view becomes
             * visible through the start callback rather than before playAnimation.
             */
            private fun likeClick(item: SendCommentResp) {
                if (item.cantComment()) {
                    return
                }

                if (!Session.isSessionOpend()) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                    return
                }
                binding.lottieLike.setAnimation(if (!item.is_liked) "discover/like_anim_staggered.json" else "discover/unlike_anim_staggered.json")
                binding.lottieLike.removeAllAnimatorListeners()
                binding.lottieLike.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.lottieLike.visibility = View.VISIBLE
                        binding.ivLike.visibility = View.INVISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.lottieLike.visibility = View.GONE
                        binding.ivLike.visibility = View.VISIBLE

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })

                if (item.is_liked) {
                    item.like_num = item.like_num - 1
                    binding.tvLikeNum.text = item.like_num.formatDiscoverNumber()
                } else {
                    item.like_num = item.like_num + 1
                    binding.tvLikeNum.text = item.like_num.formatDiscoverNumber()
                }
                binding.tvLikeNum.visibility = if (item.like_num > 0) View.VISIBLE else View.GONE
                binding.lottieLike.playAnimation()
                // This also removes a retry listener that bindData may have set on the date label.
                binding.tvDate.setOnClickListener(null)
                item.is_liked = !item.is_liked
                binding.ivLike.isSelected = item.is_liked
                listener?.onReplyLike(item)
            }
        }
    }

    /**
     * When showAnim is false, the view is only set GONE and no animation call is made. When it is
     * true, the loading animation file is picked by the current theme and then played.
     */
    fun setSendingAnimation(lottieView:LottieAnimationView,showAnim:Boolean){
        lottieView.visibility = if(showAnim) View.VISIBLE else View.GONE
        if(lottieView.visibility == View.VISIBLE){
            // A failed Lottie load is only logged.
            lottieView.setFailureListener { Log.d(tag,"setSendLottie() called ${it.message}") }
            if(ThemeManager.getInstance().isLightTheme() ){
                lottieView.setAnimation("aigc/send_comment_loading_light.json")
            }else {
                lottieView.setAnimation("aigc/send_comment_loading.json")
            }
            lottieView.playAnimation()
        }
    }

    /**
     * Finds the parent whose id matches the reply's comment_id, then finds the pending reply whose
     * localId matches sendLocalId. A reply already at index 0 is replaced in place; one further
     * down is removed and added again at index 0. getViewByPosition only returns a view for a row
     * that is laid out, so off-screen rows are left unchanged.
     */
    fun insertSendingReply(item: SendCommentResp?){
        item ?: return
        var index = data.indexOfFirst { item.comment_id == it.id }
        if(index > -1){
            val replies = data[index].replies
            val repliesIndex = replies?.indexOfFirst { item.sendLocalId == it.localId } ?: -1
            if(repliesIndex > -1){
                // The data index does not count header rows, so headerLayoutCount is added. With
                // one header, data index 2 is adapter position 3.
                val recyclerView = getViewByPosition(index + headerLayoutCount , R.id.recyclerView) as? RecyclerView
                if(repliesIndex == 0){
                    recyclerView?.let {
                        val adapterSub = it.adapter as? CommentSubAdapter
                        adapterSub?.setData(0,item)
                    }
                    return
                }else {
                    recyclerView?.let {
                        val adapterSub= it.adapter as? CommentSubAdapter
                        adapterSub?.remove(repliesIndex)
                        val adapterSub2= it.adapter as? CommentSubAdapter
                        adapterSub2?.addData(0,item)
                    }
                }
            }
        }

    }

    /**
     * Finds the reply by id under its parent. It sets is_liked to false, lowers like_num by one
     * and notifies the nested adapter at that index. If the row is off screen, bindData rebuilds
     * it from the changed replies list the next time it is shown.
     */
    fun unlikeReply(item: SendCommentResp?){
        val index = data.indexOfFirst { item?.comment_id == it.id }
        if(index == -1){
            return
        }
        val data1 = data[index]
        val replies = data1?.replies
        val subindex = replies?.indexOfFirst { it.id == item?.id } ?: -1
        if(subindex > -1){
            val subItem = data1.replies?.get(subindex)
            subItem?.is_liked = false
            subItem?.like_num = subItem.like_num - 1

            val recyclerView = getViewByPosition(index + headerLayoutCount, R.id.recyclerView) as? RecyclerView
            recyclerView?.adapter?.notifyItemChanged(subindex)
        }
    }

    /**
     * Only raises the parent's replies_num by one, with no notify. The new count appears on the
     * next bind or the next updateViewMoreState.
     */
    fun incrementReplyCount(item: SendCommentResp?) {
        item ?: return
        val index = data.indexOfFirst {
            item.comment_id == it.id
        }
        if (index > -1) {
            data.getOrNull(index)?.apply {
                replies_num = replies_num + 1
            }
        }
    }

    /**
     * Matches the parent by pair.first.id. It adds the fetched replies to the visible row's nested
     * adapter, then notifies the whole row, which runs bindData for it again.
     */
    fun appendReplies(pair: Pair<SendCommentResp, List<SendCommentResp>?>) {
       var index = data.indexOfFirst { pair.first.id == it.id }
        if(index > -1){
            val recyclerView = getViewByPosition(index + headerLayoutCount , R.id.recyclerView) as? RecyclerView
            recyclerView?.let { pair.second?.let { it1 -> (recyclerView.adapter as? CommentSubAdapter)?.addData(it1) } }
            notifyItemChanged(index + headerLayoutCount)
        }

    }

    /**
     * Replaces a locally sent item with its server result. A reply is found by its parent's
     * comment_id and then by localId equal to sendLocalId inside the parent's replies. A top-level
     * comment is found by localId alone. If no match is found, nothing changes.
     */
    fun updateSendResult2(item: SendCommentResp?){
        Log.d(tag,"updateSendResult() called with: item = $item")
        item ?: return
        if (item.isSubComment()) {
            //评论回复
            val index = data.indexOfFirst {
                it.id == item.comment_id
            }
            if (index > -1) {
                val subIndex = data[index]?.replies?.indexOfFirst { it.localId == item.sendLocalId } ?: -1
                //是否能找到流水号
                if (subIndex > -1) {
                    val recyclerView = getViewByPosition(index + headerLayoutCount, R.id.recyclerView) as? RecyclerView
                    (recyclerView?.adapter as? CommentSubAdapter)?.setData(subIndex, item)
                }
            }
        } else {
            //主评论
            val index = data.indexOfFirst {
                it.localId == item.sendLocalId
            }
            if (index > -1) {
                setData(index, item)
            }
        }
    }

    /**
     * Only searches top-level comments, matching localId against sendLocalId. The match ends up
     * first in the list, whether moved there or replaced in place.
     */
    fun retryComment2(item: SendCommentResp?){
        Log.d(tag,"retryComment() called with: item = $item")
        item ?:return
        val index = data.indexOfFirst {
            item.sendLocalId == it.localId
        }
        if (index > -1) {
            // Moving means removing and then inserting at 0, so other rows shift down by one.
            if (index > 0) {
                //移到第一条
                remove(index)
                addData(0, item)
            } else {
                setData(0, item)
            }
        }
    }

    /**
     * Adds the reply to its parent through addSubComment, marks the parent expanded, then moves
     * the parent to the top of the list.
     */
    fun addSubComment2(item: SendCommentResp?) {
        Log.d(tag,"addSubComment() called with: it = $item")
        data.forEachIndexed { index, commentBean ->
            if (commentBean.id == item?.comment_id) {
                data[index]?.addSubComment(item)
                data[index]?.localExpand = true
                notifyItemChanged(headerLayoutCount + index)
                //移到第一条
                remove(index)
                addData(0, commentBean)
                // Returns right after the move, because remove and addData change the list that
                // forEachIndexed is still walking.
                return
            }
        }
    }

    /**
     * Takes the same lookup path as updateSendResult2, but removes the pending item instead of
     * replacing it. A nested reply is only removed when its row is currently laid out.
     */
    fun removeSendingItem(item:SendCommentResp){
        if (item.isSubComment()) {
            //评论回复
            val index = data.indexOfFirst {
                it.id == item.comment_id
            }
            if (index > -1) {
                val subIndex = data[index]?.replies?.indexOfFirst { it.localId == item.sendLocalId } ?: -1
                //是否能找到流水号
                if (subIndex > -1) {
                    val recyclerView = getViewByPosition(index + headerLayoutCount, R.id.recyclerView) as? RecyclerView
                    (recyclerView?.adapter as? CommentSubAdapter)?.remove(subIndex)
                }
            }
        } else {
            //主评论
            val index = data.indexOfFirst {
                it.localId == item.sendLocalId
            }
            if (index > -1) {
                remove(index)
            }
        }
    }

    /**
     * Unlike the send-tracking methods, this matches by server id. Replies are found under the
     * parent whose id equals comment_id, and top-level comments by their own id.
     */
    fun updateCommentData(item: SendCommentResp?){
        item ?:return
        if(item.isSubComment()){
            val index = data.indexOfFirst {
                it.id == item.comment_id
            }
            if(index > -1){
                val subIndex = data[index]?.replies?.indexOfFirst { it.id == item.id } ?: -1
                if(subIndex > -1){
                    val recyclerView = getViewByPosition(index + headerLayoutCount, R.id.recyclerView) as? RecyclerView
                    (recyclerView?.adapter as? CommentSubAdapter)?.setData(subIndex,item)
                }
            }
        }else{
            val index = data.indexOfFirst {
                it.id == item.id
            }
            if (index > -1) {
                setData(index,item)
            }
        }

    }

    /**
     * Flips the top-level comment's like and moves the count toward the new state. For example,
     * liked with 5 becomes unliked with 4, and unliked with 5 becomes liked with 6. Replies are
     * not searched.
     */
    fun toggleLike(item: SendCommentResp?) {
        val index = data.indexOfFirst { it.id == item?.id }
        if (index != -1) {
            data[index].is_liked = !data[index].is_liked
            data[index].like_num = data[index].like_num + if (data[index].is_liked) 1 else -1
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    override fun convert(holder: CommentViewHolder, item: SendCommentResp?) {
        holder.bindData(item)
    }

    /**
     * Handlers read this field when they fire, so a new listener also reaches rows that are
     * already bound.
     */
    fun setListener(listener: CommentActionListener?) {
        this.listener = listener
    }

    fun getListener(): CommentActionListener? {
        return listener
    }

    /**
     * Every callback gets the SendCommentResp the row shows. Like callbacks receive it after its
     * flag and count have changed.
     */
    interface CommentActionListener {
        /**
         * 点击查看更多子评论
         */
        fun onLoadMoreReplies(item: SendCommentResp)

        /**
         * Fired from row, content and date taps, but only when the author is not flagged deleted.
         */
        fun onCommentClick(item: SendCommentResp)

        /**
         * 点击取消按钮
         */
        fun onCancelSend(item: SendCommentResp)

        /**
         * 点赞回调
         */
        fun onCommentLike(item: SendCommentResp)

        /**
         * 子评论点击事件
         */
        fun onReplyClick(item: SendCommentResp)

        /**
         * 发送失败按钮点击
         */
        fun onRetrySend(item: SendCommentResp)

        /**
         * Fired by long presses on the row, content and date views. The pair below serve replies:
         * retry on a failed reply, and like on a reply.
         */
        fun onCommentLongClick(item: SendCommentResp)
        fun onRetrySendReply(item: SendCommentResp)
        fun onReplyLike(item: SendCommentResp)
        fun onReplyLongClick(item: SendCommentResp)
    }

    /**
     * If toastUserDeleted returns true for the account's deleted flag, no page is opened.
     * Otherwise it starts PersonalActivity for the account's uid, passing an empty string when the
     * account or uid is null.
     */
    fun openHomePage(item:SendCommentResp.AccountInfo?){
        Log.d(tag,"goHomePageActivity() called with: item = $item")
        if(toastUserDeleted(item?.deleted)){
            return
        }
        mContext.startActivity(PersonalActivity.createIntent(mContext, item?.uid ?: ""))
    }
}
