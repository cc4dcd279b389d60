/*
 * Binds a discover work item to either a full-width list row or a staggered grid card, and handles
 * the actions on it. Those actions cover taps and double taps, likes with Lottie animations,
 * prompt, tag and stats text built as clickable spans, and bottom popups for repost, more and
 * report. Each bind call overwrites the shared fields (context, location, binding, adapter), and
 * the touch handlers set itemPosition, currentItem and isStaggered before the gesture detector
 * callbacks read them. Network actions run on the host activity's lifecycleScope with the IO
 * dispatcher, change the WorksItem in place, and return to the main thread to notify the adapter
 * and close the loading dialog. The companion holds a two-second click throttle shared by every
 * instance and the mapping from page location keys to analytics names.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotor.main.discover.FotorPlayerView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.CommunityBasePayStartActivity
import com.caldebex.fotor.main.discover.ListWorksAdapter
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.PostEditActivity
import com.caldebex.fotor.main.discover.StaggeredWorksAdapter
import com.caldebex.fotor.main.discover.WorksDetailActivity
import com.caldebex.fotor.main.discover.view.RewardActivity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.EditableTagView
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.BlackListReq
import com.caldebex.fotorsdk.api.pojo.CollectWorkReq
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.Image
import com.caldebex.fotorsdk.api.pojo.RepostWorkReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksItemHolderEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.fotorsdk.utils.getString
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.fotorsdk.widget.FotorBlueLoadingDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemListCommentLayoutBinding
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding
import com.caldebex.photoeffectstudio.databinding.ItemStaggeredWorksBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowForwardItemBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowMoreBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowReportItemBinding
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.LikeLoginRequiredEvent
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.WorkTag
import com.tradplus.ads.AnalyticsHub
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemSelectedEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.blankj.utilcode.util.StringUtils
/*
* 格式化work item 数据
*
* */
class WorkViewBindingUtils {

    /**
     * Callbacks into the screen that owns the list. Only onItemClick must be implemented;
     * onDoubleTap2 and onLikeClick default to doing nothing. onItemClick receives the gesture
     * detector's event on a confirmed single tap, a synthesized ACTION_UP on a list row click, and
     * no event (the default null) on a staggered card root click, so implementations must accept
     * null.
     */
    interface WorkActionListener {
        fun onItemClick(position: Int, event: MotionEvent? = null)
        fun onDoubleTap2(position: Int) {}
        fun onLikeClick(item: WorksItem) {}
    }

    /**
     * Shared by every instance: the margins, the click throttle timestamp and the page-location
     * mapping. Because lastClickTime lives here, an accepted like or double tap on one card blocks
     * likes on any other card for the next two seconds.
     */
    companion object {
        private const val TAG = "WorkViewBindingUtils"

        /**
         * Margins are converted from dp to pixels once, when the companion is first loaded;
         * bindPromptLike uses marginLarge and marginMedium to size staggered images.
         */
        private val marginLarge = dp(16f)
        private val marginMedium = dp(12f)
        private val marginSmall = dp(6f)

        /**
         * Timestamp in milliseconds of the last accepted click. It starts at 0, so the first check
         * after start-up passes for any current wall-clock time.
         */
        private var lastClickTime = 0L

        fun getMarginLarge() = marginLarge
        fun getMarginMedium() = marginMedium
        fun getMarginSmall() = marginSmall

        // 两次点击间隔至少 2 秒
        fun isClickAllowed(time: Long): Boolean {
            // Only accepted clicks move the timestamp, and a rejected click leaves it alone.
            // Example: with the last accepted click at 10000, a call with 11500 returns false
            // (1500 < 2000) and keeps 10000; a later call with 12000 returns true and stores
            // 12000.
            if (time - getLastClickTime() < 2000L) {
                return false
            }
            setLastClickTime(time)
            return true
        }

        fun getLastClickTime() = lastClickTime

        fun setLastClickTime(time: Long) {
            lastClickTime = time
        }

        /**
         * Maps the page location key that the adapters pass in to the name used in analytics
         * events. Null or empty gives an empty string. Exact keys are tested first, then substring
         * tests in a fixed order, and anything unmatched comes back unchanged.
         */
        fun getSaPosition(pageLocation: String?): String {
            LogUtils.d(TAG, "getSaPositionByPageLocation() called with: pageLocation = $pageLocation")
            if (pageLocation.isNullOrEmpty()) {
                return ""
            }
            // Exact matches are tried before the substring tests below, so
            // location_challeng_works_reward_detail yields challenge_details_page even though it
            // also contains _detail.
            return when (pageLocation) {
                "location_ai_works", "location_search_result_all",
                "location_search_result", "location_tag_works"
                -> "AI_works_double"
                "location_ai_works_list", "location_search_result_all_list",
                "location_search_result_list", "location_tag_works_list"
                -> "AI_work_list"
                "location_challeng_works_reward" -> "challenge_double"
                "location_challeng_works_reward_list" -> "challenge_list"
                "location_challeng_works_reward_detail" -> "challenge_details_page"
                else -> {
                    // The _detail test comes first, so a key such as
                    // location_personal_works_detail gives AI_work_details_page, not
                    // personal_page_entry. location_personal_fav_works and
                    // location_personal_repost_works do not contain location_personal_works, so
                    // each personal key reaches its own branch.
                    if (pageLocation.contains("_detail")) {
                        "AI_work_details_page"
                    } else if (pageLocation.contains("location_challeng_reward_works")) {
                        "award_winning"
                    } else if (pageLocation.contains("location_challeng_works_my")) {
                        "my_work"
                    } else if (pageLocation.contains("location_challeng_works_new")) {
                        "newest"
                    } else if (pageLocation.contains("location_challeng_works_hot")) {
                        "hot"
                    } else if (pageLocation.contains("location_personal_works")) {
                        "personal_page_entry"
                    } else if (pageLocation.contains("location_personal_fav_works")) {
                        "personal_page_favorites"
                    } else if (pageLocation.contains("location_feed_list")) {
                        "following_page"
                    } else if (pageLocation.contains("location_personal_repost_works")) {
                        "personal_page_repost"
                    } else {
                        // Unknown keys pass through as they are, so analytics receives the raw
                        // location string.
                        pageLocation
                    }
                }
            }
        }

        /**
         * Builds the one-line stats text (likes, remixes, reposts, comments) for a list row and
         * hides the view when nothing was added. Each part is appended only when its count is
         * positive. A divider image goes in front of a part only when the builder already holds
         * text, so no divider leads or trails. Example: like_num 0, usage_num 3, reposted_num 1,
         * comment_num 0 gives the remix text, one divider, then the repost text.
         */
        fun bindStats(feedItem: WorksItem, view: TextView?, pageLocation: String?, root: View?) {
            view ?: return
            val contents = SpannableStringBuilder()
            // One drawable instance is shared by all dividers; its bounds must be set before
            // ImageSpan can draw it.
            val drawable = view.context?.resources?.getDrawable(R.drawable.div_work_list_num)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            if (feedItem.like_num > 0) {
                // likeNumFormat(false) supplies the text, and the whole like segment is wrapped in
                // LikesClickSpan so taps on it reach that span.
                val str = feedItem.likeNumFormat(false)
                val imgSpan = SpannableString(str).apply {
                    setSpan(
                        LikesClickSpan(view, pageLocation, feedItem),
                        0, str.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                contents.append(imgSpan)
            }

            if (feedItem.usage_num > 0) {

                if (contents.isNotEmpty()) {
                    // The literal text is only a placeholder that the centered ImageSpan covers;
                    // its characters still count toward the builder's length.
                    val divSpan = SpannableString("[img]").apply {
                        val imgSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
                        setSpan(imgSpan, 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    contents.append(divSpan)
                }

                // usage_num 1 selects the singular string and any other positive count the plural.
                // The remix segment carries no click span.
                contents.append(
                    view.context?.getString(
                        if (feedItem.usage_num == 1) R.string.remix_count else R.string.remix_counts,
                        feedItem.usage_num.toString()
                    )
                )
            }

            if (feedItem.reposted_num > 0) {
                if (contents.isNotEmpty()) {
                    val divSpan = SpannableString("[img]").apply {
                        val imgSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
                        setSpan(imgSpan, 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    contents.append(divSpan)
                }
                // A single repost uses repost_count without an argument, while other counts pass
                // the number into repost_counts. Both strings come from ToastUtils2.context, not
                // from the view's context.
                val repostTxt = if (feedItem.reposted_num == 1) {
                    ToastUtils2.context.getString(R.string.repost_count)
                } else {
                    ToastUtils2.context.getString(R.string.repost_counts, feedItem.reposted_num.toString())
                }

                val str = SpannableString(repostTxt).apply {
                    setSpan(
                        RepostsClickSpan(view, pageLocation, feedItem),
                        0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                contents.append(str)
            }

            if (feedItem.comment_num > 0) {
                if (contents.isNotEmpty()) {
                    val divSpan = SpannableString("[img]").apply {
                        val imgSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
                        setSpan(imgSpan, 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    contents.append(divSpan)
                }

                // The section appears when comment_num is positive, but its text and the singular
                // or plural choice come from getTotalCommentNumber() and
                // getTotalCommentNumberStr(). WorkDetailClickSpan gets root as well.
                val str = SpannableString(
                    view.context?.getString(
                        if (feedItem.getTotalCommentNumber() == 1) R.string.comment_str else R.string.comments_str,
                        feedItem.getTotalCommentNumberStr()
                    )
                ).apply {
                    setSpan(
                        WorkDetailClickSpan(view, pageLocation, feedItem, root),
                        0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                contents.append(str)
            }

            view.visibility = if (contents.isEmpty()) View.GONE else View.VISIBLE
            view.text = contents
            // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
            // like, repost and comment segments would not respond.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

    }


    /**
     * Set by the owner through setListener. Every callback into the screen goes through it, and a
     * null listener silently drops those calls.
     */
    private var listener: WorkActionListener? = null

    fun setListener(listener: WorkActionListener?) {
        this.listener = listener
    }

    /**
     * Position of the card last touched or clicked, as passed in by the binder. In staggered grids
     * it excludes the adapter header, which computeHeader adds back before notifyItemChanged.
     */
    private var itemPosition: Int = 0

    /**
     * Overwritten by each bind call. Many actions cast it to FragmentActivity, some with as? and
     * an early return, others with a hard cast that throws when the host is not one.
     */
    internal var context: Context? = null

    /**
     * Binding of the last bound list row. The popups anchor at its root, and LikeAnimatorListener
     * and loadItemData update its views.
     */
    internal var listBinding: ItemListWorkBinding? = null

    private var staggeredBinding: ItemStaggeredWorksBinding? = null

    /**
     * Page location key of the current screen. It feeds getSaPosition and every is…Location check,
     * all of which are equality or substring tests on it.
     */
    internal var location: String? = ""

    /**
     * The item under the most recent touch or click. The handlers set it before the gesture
     * detector runs, and triggerDoubleClickAnim and the single-tap analytics read it.
     */
    private var currentItem: WorksItem? = null

    /**
     * Set to true by staggered card touches and to false by list row touches and clicks. It
     * decides which binding and which adapter, with or without the header offset, the double-tap
     * like flow updates.
     */
    private var isStaggered: Boolean = false

    /**
     * adapter serves staggered grids and listAdapter serves list rows; a bind call for one style
     * leaves the other field as it was.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    private var listAdapter: ListWorksAdapter? = null

    /**
     * The item passed to the most recent bind call, stored even when null. buildPromptText reads
     * its metadata type for the ClipFly lookup.
     */
    private var boundItem: WorksItem? = null

    /**
     * These popup fields are non-null only while their window shows: the dismiss listeners set
     * moreWindow, forwardWindow and reportWindow back to null. showMoreMenu and onReportClick
     * refuse to open a second window while their field is set.
     */
    private var moreWindow: PopupWindow? = null

    internal var secondaryWindow: PopupWindow? = null

    private var forwardWindow: PopupWindow? = null

    var reportWindow: PopupWindow? = null

    internal var otherWindow: PopupWindow? = null

    /**
     * Holds the dialog last looked up or created by showLoadingDialog, so dismissLoadingDialog
     * closes that one.
     */
    private var loadingDialog: FotorBlueLoadingDialog? = null

    /**
     * Interprets touches on a card's content area. The touch listeners set itemPosition,
     * currentItem and isStaggered before feeding events here, so the callbacks below act on the
     * touched card.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown makes the detector track the rest of the gesture; without it
        // neither double taps nor confirmed single taps would be reported.
        override fun onDown(e: MotionEvent): Boolean {
            Log.d(TAG, "onDown() called with: e = $e")
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            Log.d(TAG, "onShowPress() called with: e = $e")
            super.onShowPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            Log.d(TAG, "onSingleTapUp() called with: e = $e")
            return super.onSingleTapUp(e)
        }

        override fun onLongPress(e: MotionEvent) {
            Log.d(TAG, "onLongPress() called with: e = $e")
        }

        // A double tap notifies the listener with the position and then tries the like.
        // triggerDoubleClickAnim applies its own sign-in, throttle and already-liked checks, so
        // the listener is told even when nothing gets liked.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.d(TAG, "onDoubleTap() called with: e = $e")
            listener?.onDoubleTap2(itemPosition)
            triggerDoubleClickAnim()
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            Log.d(TAG, "onDoubleTapEvent() called with: e = $e")
            return super.onDoubleTapEvent(e)
        }

        // This fires only after the double-tap timeout passes without a second tap, so a double
        // tap does not also open the item.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Log.d(TAG, "onSingleTapConfirmed() called with: e = $e location=${location}")
            listener?.onItemClick(itemPosition, e)
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), currentItem?.work_id, "work", currentItem?.analyCreateType)
            return super.onSingleTapConfirmed(e)
        }
    })

    /**
     * Likes the current item from a double tap. It returns quietly when signed out, unlike the
     * button path, which opens sign-in through checkLoginRequired. It plays lottieAnim, the
     * overlay, rather than the lottieLike used by the like button.
     */
    private fun triggerDoubleClickAnim() {
        if (!Session.isSessionOpend()) return
        if (!isClickAllowed(System.currentTimeMillis())) {
            return
        }
        if (currentItem?.is_liked == true) {
            return
        } // 双击只会喜欢，不会取消喜欢
        // Picks the overlay from the binding that matches isStaggered, and
        // HideOnAnimationEndListener hides it when playback ends. Old listeners are removed first
        // so repeated double taps on a reused view do not stack hide listeners.
        val anim: LottieAnimationView? = if (isStaggered) {
            staggeredBinding?.lottieAnim
        } else {
            listBinding?.lottieAnim
        }
        anim?.apply {
            visibility = View.VISIBLE
            removeAllAnimatorListeners()
            addAnimatorListener(HideOnAnimationEndListener(this))
            playAnimation()
        }

        // The first callback refreshes the row with the like payload and, for list rows whose
        // prompt unlocks by likes, reloads the work through refreshItemData. The second callback
        // tells the listener and refreshes the row the same way. Staggered rows add the header
        // count to the position.
        currentItem?.let { item ->
            WorkUtils.likeWork(item, {
                if (isStaggered) {
                    adapter?.notifyItemChanged(itemPosition + computeHeader(), "like")
                } else {
                    listAdapter?.notifyItemChanged(itemPosition, "like")
                }
                if (!item.canUnlockByLike() || isStaggered) {
                    return@likeWork
                }

                refreshItemData(item, notifyAdapter = true)
            }, {
                listener?.onLikeClick(currentItem!!)
                if (isStaggered) {
                    adapter?.notifyItemChanged(itemPosition + computeHeader(), "like")
                } else {
                    listAdapter?.notifyItemChanged(itemPosition, "like")
                }
            }, context = context, source = location)

        }

    }

    /**
     * Fetches the work on the IO dispatcher and copies its state into item through resetItem. When
     * notifyAdapter is true it then refreshes the row on the main thread. It does nothing unless
     * context is a FragmentActivity, and a failure is printed and leaves item unchanged.
     */
    private fun refreshItemData(item: WorksItem, notifyAdapter: Boolean = false, notifyListItem: Boolean = false) {
        (context as? FragmentActivity)?.apply {
            // The unlock state is captured before the request. If the item counted as unlocked
            // locally but the server copy does not, like_display_flag is forced to true on a copy
            // of the server condition, so the unlocked prompt stays shown after resetItem.
            var isPromptUnLock = item.promptUnlocked(notifyListItem)
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response = FotorApiManager.getInstance().api.getWorkInfo(item.work_id ?: "")
                    val resultItem = response.data
                    if (response.isSuccess && resultItem != null) {
                        if (isPromptUnLock && !resultItem.promptUnlocked()) {
                            resultItem.condition = resultItem.condition?.copy(like_display_flag = true)
                        }
                        // 更新 item 的属性并通知 Adapter 更新
                        item.resetItem(resultItem)

                        withContext(Dispatchers.Main) {
                            if (notifyAdapter) {
                                // This notify carries no payload, unlike the like payload used
                                // elsewhere, so RecyclerView rebinds the whole row.
                                listAdapter?.notifyItemChanged(itemPosition)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Handles a tap on the like button. It throttles, requires sign-in, refuses to unlike a work
     * whose prompt unlocks by likes, plays the like or unlike Lottie file, and sends the toggle
     * through WorkUtils.likeWork. The throttle is checked before sign-in, so a signed-out tap
     * still starts the two-second window.
     */
    fun playLikeClickAnim(
        item: WorksItem,
        isInStaggeredPage: Boolean,
        listBinding: ItemListWorkBinding? = null,
        staggeredBinding: ItemStaggeredWorksBinding? = null,
        like: (() -> Unit)? = null,
        dislike: (() -> Unit)? = null,
        needCheckAnim: Boolean = false
    ) {
        if (!isClickAllowed(System.currentTimeMillis())) {
            return
        }
        // This is a hard cast: the host must be a FragmentActivity, or the method throws before
        // any other check.
        val context = context as FragmentActivity
        if (checkLoginRequired(item)) {
            return
        }
        // 已经 like 过的作品不能取消 like 状态
        if (item.is_liked && item.canUnlockByLike()) {
            context.let {
                it.showCommunityToast(R.string.lock_work_cant_cancel_like)
            }
            return
        }

        // List rows take the animated view from the listBinding field, and the listBinding
        // parameter is only handed to LikeAnimatorListener; staggered rows use the parameter.
        val anim: LottieAnimationView? =
            if (isInStaggeredPage) staggeredBinding?.lottieLike else this.listBinding?.lottieLike
        anim?.apply {
            visibility = View.VISIBLE
            setFailureListener { }

            // The asset depends on the state before the toggle: a work that is not liked plays the
            // like file, and a liked one plays the unlike file. Only the list unlike file has
            // separate light and dark theme versions.
            if (isInStaggeredPage) {
                setAnimation(
                    if (!item.is_liked) {
                        "discover/like_anim_staggered.json"
                    } else {
                        "discover/unlike_anim_staggered.json"
                    }
                )
            } else {
                setAnimation(
                    if (!item.is_liked) {
                        "discover/like_anim_list.json"
                    } else {
                        if (ThemeManager.getInstance().isLightTheme()) {
                            "discover/unlike_anim_list_light.json"
                        } else {
                            "discover/unlike_anim_list.json"
                        }
                    }
                )
            }
            // Listeners are cleared first because the view may have been animated before.
            // LikeAnimatorListener hides likeIv during playback and shows it again at the end.
            removeAllAnimatorListeners()
            addAnimatorListener(LikeAnimatorListener(listBinding, staggeredBinding, this@WorkViewBindingUtils))
            playAnimation()
        }
        // Both callbacks do the same thing: notify the listener and refresh the row with the like
        // payload, adding the header count for staggered grids. like, dislike, needCheckAnim, the
        // context and location are passed through unchanged.
        WorkUtils.likeWork(item, {
            listener?.onLikeClick(item)
            if (isInStaggeredPage) {
                adapter?.notifyItemChanged(itemPosition + computeHeader(), "like")
            } else {
                listAdapter?.notifyItemChanged(itemPosition, "like")
            }
        }, {
            listener?.onLikeClick(item)
            if (isInStaggeredPage) {
                adapter?.notifyItemChanged(itemPosition + computeHeader(), "like")
            } else {
                listAdapter?.notifyItemChanged(itemPosition, "like")
            }
        }, like, dislike, needCheckAnim, this@WorkViewBindingUtils.context, location)

    }

    /**
     * Binds one staggered grid card and returns this for chaining. Context, location, adapter and
     * binding are stored before the null check, so a null item still updates the shared state but
     * sets up no views or listeners.
     */
    fun bindStaggerWork(
        binding: ItemStaggeredWorksBinding,
        item: WorksItem?,
        mContext: Context,
        position: Int,
        adapter: RecyclerView.Adapter<*>,
        location: String?
    ): WorkViewBindingUtils {
        Log.d(TAG, "bindingStaggerWork() called with: binding = $binding, item = $item, mContext = $mContext, position = $position, adapter = $adapter, location = $location")
        this.boundItem = item
        this.context = mContext
        this.location = location
        this.adapter = adapter
        this.staggeredBinding = binding
        if (item == null) return this

        // Both listeners are replaced further down, where avatarIV and tvNickName get handlers
        // that check for deleted users and use openPersonalPage; a view keeps only its last click
        // listener.
        binding.avatarIV.setOnClickListener { openUserPage(item.account_info?.uid) }
        binding.tvNickName.setOnClickListener { openUserPage(item.account_info?.uid) }
        try {
            item.images?.let { list ->
                val image = list[0]
            }
        } catch (e: Exception) {

        }

        binding.likeNum.text = item.likeNumFormat(true)
        binding.commentNum.text = item.getTotalCommentNumberStr()

        // ranking_top 1, ranking_top 2 and any other positive value pick the three medal
        // drawables; 0 or a missing challenge hides the icon.
        binding.rewardIcon.visibility = if ((item.challenge?.ranking_top ?: 0) > 0) View.VISIBLE else View.GONE
        if (binding.rewardIcon.visibility == View.VISIBLE) {
            binding.rewardIcon.setImageResource(
                if (item.challenge?.ranking_top == 1) {
                    R.drawable.ic_aigc_contest_details_champion
                } else if (item.challenge?.ranking_top == 2) {
                    R.drawable.ic_aigc_contest_details_runner_up
                } else {
                    R.drawable.ic_aigc_contest_details_second_runner_up
                }
            )
        }

        // Height-to-width ratio of the effect image, capped at 16/9. Example: 1000 wide by 2000
        // high gives 2.0, capped to about 1.78; no image gives 1.
        val image = item.images?.getOrNull(item.findIndexEffect())
        val ratio = (if (image == null) 1f else image.height.toFloat() / image.width).coerceAtMost(16f / 9f)
        binding.tvNickName.text = getCommunityNickName(item.account_info?.nickname, item.account_info?.user_num)
        Log.d(TAG, "bindData() called with: ratio = ${ratio}")
        // A tap on a deleted account shows a toast through toastUserDeleted and stops. Otherwise
        // the personal page opens, unless openPersonalPage sees the user's own id on a personal
        // page.
        binding.avatarIV.setOnClickListener {
            item.account_info?.uid?.let { uid ->
                if (toastUserDeleted(item.account_info!!.deleted)) {
                    return@setOnClickListener
                }
                openPersonalPage(mContext as FragmentActivity, uid)
            }
        }
        binding.tvNickName.setOnClickListener {
            item.account_info?.uid?.let { uid ->
                if (toastUserDeleted(item.account_info!!.deleted)) {
                    return@setOnClickListener
                }
                openPersonalPage(mContext as FragmentActivity, uid)
            }
        }
        //视频控制
        binding.playerView.visibility = if (item.isAllVideoType()) View.VISIBLE else View.GONE
        binding.imageView.visibility = if (binding.playerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (item.isAllVideoType()) {
            // This ratio is width over height, unlike the image ratio above, because
            // ConstraintLayout reads a bare dimensionRatio number as width to height. Missing or
            // non-positive sizes give 1, and the result is capped at 16/9. Example: 1920 by 1080
            // gives about 1.78, and 720 by 1280 gives 0.5625.
            val videoRatio: Float =
                (if ((item.video_info?.width ?: 0) > 0 && (item.video_info?.height ?: 0) > 0) {
                    item.video_info?.width?.toFloat()?.div(item.video_info?.height ?: 1) ?: 1f
                } else {
                    1f
                }).coerceAtMost(16f / 9f)
            binding.playerView.layoutParams = (binding.playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = videoRatio.toString()
            }
            Log.d(TAG, "videoRatio() called with: videoRatio = ${videoRatio} item.video_info?.width=${item.video_info?.width} item.video_info?.height=${item.video_info?.height}")
            binding.playerView.setUseSceneType(1)
            binding.playerView.position = position
            // video_info receives the work id, the original image URL and the audio flag before it
            // is handed to the player.
            item.video_info?.apply {
                workId = item.work_id
                originImageUrl = item.facemimicOriginImageUrl
                enableAudio = !item.isNotAudioVideo()
            }
            binding.playerView.setPlayerUrl(item.video_info)
            binding.playerView.setVideoSize2(item.video_info?.width ?: 0, item.video_info?.height ?: 0, true)
        } else {
            // Image works are loaded and sized by bindPromptLike.
            bindPromptLike(binding, mContext, ratio, item)
        }

        // Consumes every touch on the content area and feeds it to the gesture detector after
        // recording which card it belongs to. Because it returns true, touches that start inside
        // contentLayout do not trigger the root click listener below.
        binding.contentLayout.setOnTouchListener { view, event ->
            this@WorkViewBindingUtils.itemPosition = position
            this@WorkViewBindingUtils.currentItem = item
            this@WorkViewBindingUtils.isStaggered = true
            gestureDetector.onTouchEvent(event)
            return@setOnTouchListener true
        }

        // total_award is a string, and a null or unparseable value counts as 0 and hides the
        // reward views. Example: "12.5" shows them, while an empty string hides them.
        val award = item.total_award?.toDoubleOrNull() ?: 0.0
        binding.rewardNum.visibility = if (award > 0) View.VISIBLE else View.GONE
        binding.rewardIv.visibility = if (award > 0) View.VISIBLE else View.GONE
        binding.rewardNum.text = item.total_award.toString().formatThirdCount()
        Glide.with(mContext).load(item.feedAccountInfo?.avatar_url)
            .placeholder(SkinGlideResUtils.getGlideAvatar(item.feedAccountInfo?.deleted))
            .error(SkinGlideResUtils.getGlideAvatar(item.feedAccountInfo?.deleted))
            .into(binding.avatarIV)
        binding.likeIv.isSelected = item.is_liked
        // The static icon and the Lottie view both start the same like flow, with the staggered
        // flag and this card's binding.
        binding.likeIv.setOnClickListener {
            this@WorkViewBindingUtils.itemPosition = position
            playLikeClickAnim(item, true, staggeredBinding = binding)
        }
        binding.lottieLike.setOnClickListener {
            this@WorkViewBindingUtils.itemPosition = position
            this@WorkViewBindingUtils.playLikeClickAnim(item, true, staggeredBinding = binding)
        }

        // The root click passes no MotionEvent, so onItemClick receives null on this path.
        binding.root.setOnClickListener {
            this@WorkViewBindingUtils.currentItem = item
            this@WorkViewBindingUtils.itemPosition = position
            listener?.onItemClick(position)
            LogUtils.d(TAG, "bindingStaggerWork() called onItemClick")
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), currentItem?.work_id, "work", currentItem?.analyCreateType)
        }

        // The brief is shown only when it is non-empty. LinkMovementMethod makes the tag spans
        // clickable, and the transparent highlight removes the colored press background.
        binding.desc.apply {
            visibility = if (item.brief.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                this.text = buildTagSpans(item)
                UIUtils.setTextLineSMore(
                    binding.desc,
                    "",
                    {},
                    2,
                    spanText = buildTagSpans(item),
                    alwaysShowMore = true
                )
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        return this
    }

    /**
     * Turns each #tag occurrence in the brief into a blue, non-underlined clickable span that logs
     * the tap and opens the tag page. Matching is plain substring search, so every occurrence is
     * marked, and a tag that is a prefix of a longer word also matches inside it. Example: brief
     * "cat #cat #cat" with tag cat gets spans at 4–8 and 9–13.
     */
    private fun buildTagSpans(b: WorksItem): SpannableString {
        val spannableBrief = SpannableString(b.brief)
        b.tags?.forEach {
            // Empty tags are skipped; searching for a bare # would otherwise mark every hash sign.
            if (it.length > 0) {
                val briefText = spannableBrief.toString()
                val tag = "#$it"
                var indexOfTag = briefText.indexOf(tag)
                while (indexOfTag > -1) {
                    spannableBrief.setSpan(
                        object : ClickableSpan() {
                            // 为富文本的每一项都设置一个点击监听事件
                            override fun onClick(widget: View) {
                                SAHelper.getInstance().trackDiscoverWorkEvent(
                                    getSaPosition(location),
                                    b.work_id,
                                    "normal_tag",
                                    b.analyCreateType
                                )
                                // Every # is stripped from the tag before it goes into the deep
                                // link. The context must be a FragmentActivity here.
                                JumpHelper.jump(context as FragmentActivity, "fotor://workTag?tag=" + tag.replace("#", ""))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                context?.resources?.let { resources ->
                                    ds.color = resources.getColor(R.color.fotor_blue, null)
                                }
                                ds.isUnderlineText = false //去掉下划线
                            }
                        },
                        indexOfTag,
                        indexOfTag + tag.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    println("找到子字符串：'$tag' 在位置：$indexOfTag")
                    // The search resumes after the end of the current match, so one occurrence is
                    // never marked twice, and the loop ends when indexOf returns -1.
                    indexOfTag = briefText.indexOf(tag, indexOfTag + tag.length)
                }
            }
        }
        return spannableBrief
    }

    /**
     * Chooses the line shown in a list row's prompt area. ClipFly and editor works get a feature
     * label, and other non-text works get their feature or template name. Text works show the
     * prompt to the creator; everyone else sees the prompt, an in-progress notice, a
     * like-to-unlock hint, a pay-to-view link or a hidden notice. The result is an empty builder
     * when no branch adds text.
     */
    private fun buildPromptText(b: WorksItem): SpannableStringBuilder {
        val link = SpannableStringBuilder("")
        if (b.isClipFly()) {
            var promptsStr: String? = null
            // The ClipFly label looks up boundItem's metadata type, not b's, in the splash config.
            // An empty or missing entry leaves just the ClipFly name.
            SplashLoader.instance.clipflyConfig?.let {
                promptsStr = it.optString(boundItem?.metadata?.type)
            }

            link.append(ToastUtils2.context.getString(R.string.clipfly_name))
            if (!promptsStr.isNullOrEmpty()) {
                link.append(ToastUtils2.context.getString(R.string.colon) + promptsStr)
            }
            return link
        }
        if (b.isEditorType()) {
            val editor = b.editor_info
            val functions = editor?.getSortedFunctions()
            // firstKey falls back to an empty string when there are no functions, and
            // firstFunction looks that key up. getNameByKey receives context!!, so context must be
            // set.
            val firstKey = functions?.firstOrNull()?.firstKey() ?: ""
            val size = functions?.size ?: 0
            val creatText = context?.getString(R.string.create_type_editor) + context?.getString(R.string.colon)
            val firstFunction = functions?.firstOrNull()?.get(firstKey)?.getNameByKey(firstKey, context!!, true)
            // One function adds nothing, two add the another text, and more use the other template
            // with a count. Chinese and Japanese system languages pass the full size, and other
            // languages pass size minus one. Example: 4 functions pass 4 in Chinese or Japanese
            // and 3 otherwise.
            val otherStr: String = when (size) {
                1 -> {
                    ""
                }
                2 -> {
                    context?.getString(R.string.ai_editor_feature_another) + " "
                }
                else -> {
                    context?.getString(
                        R.string.ai_editor_feature_other,
                        if (LanguageUtils.getSystemLanguage().language.startsWith("zh", true) || LanguageUtils.getSystemLanguage().language.startsWith("ja", true)) size.toString() else (size - 1).toString()
                    ) + " "
                }
            }
            return link.append(creatText + firstFunction + otherStr)
        }

        // These three flags are read only on the text-to-image and text-to-video path below.
        val inProgress = (b.challenge?.isInprogress() ?: false)
        val hidePrompts = b.isHidePrompt()
        val isCreator = Session.getAllUid() == b.account_info?.uid

        // Works that are neither text-to-image nor text-to-video show no prompt. Image-to-image,
        // image-to-video and face-mimic works get their feature name, plus a custom style,
        // template title or template name when present. Other types return empty.
        if (!b.isTextToImage() && !b.isTextVideoType()) {
            if (b.isImageToImage()) {
                if (b.isCustomStyle()) {
                    link.append(context?.getString(R.string.old_image_image))
                    link.append(context?.getString(R.string.colon))
                    link.append(b.customer_style_info?.genCustomStyleStr())
                    return link
                }
                if (!b.source_option_params?.aigc_template?.template_title.isNullOrEmpty()) {
                    return link.append(context?.getString(R.string.all_feature_aigc) + context?.getString(R.string.colon) + b.source_option_params?.aigc_template?.template_title)
                }
                return link.append(context?.getString(R.string.all_feature_aigc))
            }
            if (b.isImageVideoType()) {
                if (!b.source_option_params?.aigc_template?.template_title.isNullOrEmpty()) {
                    return link.append(context?.getString(R.string.fotor_feature_ai_image_to_video) + context?.getString(R.string.colon) + b.source_option_params?.aigc_template?.template_title)
                }
                return link.append(context?.getString(R.string.old_image_video))
            }
            if (b.isFaceMimicType()) {
                if (!b.face_mimic_params?.templateName().isNullOrEmpty()) {
                    if (b.face_mimic_params?.isCustomTemplete() == true) {
                        return link.append(
                            context?.getString(R.string.fotor_feature_ai_face_dance) + context?.getString(R.string.colon) +
                                context?.getString(R.string.templates_user, b.face_mimic_params?.templateName())
                        )
                    }
                    return link.append(context?.getString(R.string.fotor_feature_ai_face_dance) + context?.getString(R.string.colon) + b.face_mimic_params?.templateName())
                }
                return link.append(context?.getString(R.string.fotor_feature_ai_face_dance))
            }
            return link
        }

        // The creator sees the raw prompt whatever the lock, payment or hide settings are.
        if (isCreator) {
            return link.append(b.source_option_params?.aigc_prompt)
        }
        // The order sets the priority: in-progress challenge first, then like-to-unlock, then
        // pay-to-view, then hidden, and otherwise the prompt itself.
        val promptText: CharSequence? = if (inProgress) {
            context?.getString(R.string.list_work_prompt_inprogress)
        } else if (b.canUnlockByLike()) {
            if (b.promptUnlocked()) {
                b.source_option_params?.aigc_prompt
            } else {
                // The like target defaults to 50 when the condition has none, and the second
                // argument is the number of likes still missing. Example: a target of 50 with 12
                // likes passes "50" and "38".
                context?.getString(R.string.work_detail_lock_desc, (b.condition?.like_num ?: 50).toString(), ((b.condition?.like_num ?: 50) - b.like_num).toString())
            }
        } else if (b.isUnlockPromptByFc() && !b.isImageToImage() && !b.isImageVideoType()) {
            val allString = getString(R.string.view_prompts)
            val tail = context?.getString(R.string.pay_to_view_prompts, getFcCoinStr())
            val str = "$tail "
            // apply returns the SpannableString itself, which becomes promptText. Only the part
            // equal to the view_prompts string is clickable; if the translated pay text does not
            // contain it, no span is set and the text stays plain.
            SpannableString(str).apply {
                val index = str.indexOf(allString)

                if (index > -1) {
                    setSpan(
                        object : ClickableSpan() {
                            // 为富文本的每一项都设置一个点击监听事件
                            override fun onClick(widget: View) {
                                SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), b.work_id, "pay_for_prompts", b.analyCreateType)

                                // The tap is logged before the sign-in check, so signed-out taps
                                // are counted too. Signed-in taps open the payment start screen
                                // with type unlock_prompt.
                                if (checkLoginRequired(b)) {
                                    return
                                }
                                CommunityBasePayStartActivity.start(context = context!!, b, type = "unlock_prompt")
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                context?.let {
                                    ds.color = it.getColor(R.color.fotor_blue) // 设置文本颜色
                                }
                                ds.isUnderlineText = false // 去除下划线
                            }
                        },
                        index, index + allString.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else if (hidePrompts && !b.canUnlockByLike()) {
            context?.getString(R.string.list_work_prompt_hide)
        } else {
            b.source_option_params?.aigc_prompt
        }

        return link.append(promptText)
    }

    private fun bindExtra(
        item: WorksItem,
        binding: ItemListWorkBinding
    ) {

    }

    /**
     * Shows the brief with tag spans and a more handler when it is non-empty, and sets margins by
     * whether the stats line is visible. The margin is 10dp or 4dp above the description, or, with
     * no description, 12dp or 4dp above the prompt block.
     */
    private fun bindDesc2(item: WorksItem, binding: ItemListWorkBinding) {
        Log.d(TAG, "bindDesc() called with: item = $item, binding = $binding")
        binding.desc.apply {
            visibility = if (item.brief.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (binding.desc.visibility == View.VISIBLE) {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dp(if (binding.tvNums.visibility == View.VISIBLE) 10f else 4f)
                }
                val tagSpan = buildTagSpans(item)
                // The brief goes in as the text, the tag spans as spanText, and bindDescCallback
                // as the action, with a limit of 2 lines.
                UIUtils.setTextLineSMore(
                    this,
                    item.brief ?: "",
                    bindDescCallback(binding, tagSpan),
                    2,
                    spanText = tagSpan
                )
            } else {
                binding.layoutPrompt.layoutParams = (binding.layoutPrompt.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = if (binding.tvNums.visibility == View.VISIBLE) dp(12f) else dp(4f)
                }
            }
        }
    }

    /**
     * Returns the action handed to setTextLineSMore in bindDesc2. It renders the description again
     * from tagSpan with empty text, moreCanClick false and alwaysShowMore false.
     */
    private fun bindDescCallback(
        binding: ItemListWorkBinding,
        tagSpan: SpannableString
    ): () -> Unit {
        return {
            UIUtils.setTextLineSMore(
                binding.desc,
                "",
                {},
                2,
                spanText = tagSpan,
                moreCanClick = false,
                alwaysShowMore = false
            )
        }
    }

    /**
     * Loads the effect image into a staggered card and sizes it. On the reward page the image
     * spans the screen minus 16dp on each side; elsewhere its width is half of the screen minus
     * one large and two medium margins. Height is width times the height-to-width ratio. Example
     * at density 3 on a 1080px screen: (1080 − 48 − 72) / 2 = 480 wide, and a ratio of 1.5 gives
     * 720 high.
     */
    private fun bindPromptLike(
        binding: ItemStaggeredWorksBinding,
        context: Context,
        ratio: Float,
        item: WorksItem
    ) {
        Glide.with(context).load(item.getImageEffectUrl())
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .error(SkinGlideResUtils.getGlideImagePlaceHolder())
            .into(binding.imageView)
        val layoutParams = binding.imageView.layoutParams
        if (isRewardLocation()) {
            layoutParams.width = ScreenUtils.getScreenWidth() - marginLarge * 2
            layoutParams.height = (layoutParams.width * ratio.coerceAtMost(16f / 9f)).toInt()
        } else {
            layoutParams.width = (ScreenUtils.getScreenWidth() - marginLarge - marginMedium * 2) / 2
            layoutParams.height = (layoutParams.width * ratio).toInt()
        }
        binding.imageView.layoutParams = layoutParams
    }


    /**
     * Rebuilds the tag row of a list card and returns at once when context is null. Only the
     * challenge tag is added here, with a medal suffix for rankings 1 to 3. Tag widths are
     * measured to count the lines the row would need, and the expand icon shows when more than two
     * lines are needed and the item is not yet expanded.
     */
    private fun bindTags2(item: WorksItem) {
        if (context == null)
            return

        listBinding?.tagsContainer?.removeAllViews()

        //关联挑战
        val tags = ArrayList<WorkTag>()
        // The top margin is 10dp when the stats line or the description is visible, otherwise 4dp.
        listBinding?.tagsContainer?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp(if (listBinding?.tvNums?.visibility == View.VISIBLE) 10f else if (listBinding?.desc?.visibility == View.VISIBLE) 10f else 4f)
        }

        // The challenge tag's colors and icon follow the light or dark theme. The plain tag
        // styling set in the loop is overridden for type 1 tags.
        val linkColor = if (ThemeManager.getInstance().isLightTheme()) Color.parseColor("#A0BE15") else Color.parseColor("#CACB79")
        val linkBgColor = if (ThemeManager.getInstance().isLightTheme()) Color.parseColor("#F4F4D1") else Color.parseColor("#ff2b2721")
        val bgDrawableRes = if (ThemeManager.getInstance().isLightTheme()) R.drawable.ic_community_tag_challenge_champion_light_list
        else R.drawable.ic_community_tag_challenge_champion

        val rewarded = when (item.challenge?.ranking_top) {
            1 -> " \uD83E\uDD47"
            2 -> " \uD83E\uDD48"
            3 -> " \uD83E\uDD49"
            else -> ""
        }

        // Only the first challenge tag is used; a null or empty value adds no tag, and the
        // container is then hidden.
        val challengeTag = item.challenge?.tag?.get(0)
        if (!challengeTag.isNullOrEmpty()) {
            val tag = WorkTag(0, 1, "$challengeTag$rewarded", bgDrawableRes)
            tags.add(0, tag)
        }
        // Greedy line count: tag widths are summed on the current line, and when the next tag
        // would reach enableLineWidth (screen width minus 32dp) the count rises and a new line
        // starts with that tag. Example: with 300px free, tags of 200 and 150 make two lines.
        var maxWidth = 0f
        var lineCount = 1
        val measurePaint = Paint().apply {
            textSize = DensityUtils.spToPx(12f)
        }
        val enableLineWidth = ScreenUtils.getAppScreenWidth() - dp(32f)
        listBinding?.tagsContainer?.apply {
            visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        }
        for (tagsItem in tags) {
            context?.let { ctx ->
                val tag = EditableTagView(ctx, null)
                tag.isEnabled = false
                tag.setText(tagsItem.text)
                val textWidth = measurePaint.measureText(tag.text.toString())
                val tagTextWidth = textWidth + 0f
                tag.setTextColor(ctx.resources.getColor(R.color.color_a4a5a5, null))
                tag.setTextSize(12f)
                tag.setBackgroundColor(Color.parseColor("#1b1b1d"))
                tag.setContentPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(4))

                // Type 1 tags add 36dp to the measured text width and other tags add 24dp. Each
                // tag then adds 8dp, matching the 8dp marginEnd set below.
                val extraWidth = if (tagsItem.type == 1) {
                    tag.setTagDrawableRes(tagsItem.drawableRes)
                    tag.setTextColor(linkColor)
                    tag.setBackgroundColor(linkBgColor)
                    tag.setContentPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(4))
                    tag.setOnClickListener {
                        // On the challenge's own list locations the tag does nothing. Elsewhere it
                        // logs challenge_tag, or challenge_winner_tag when a medal suffix was
                        // added, and opens the challenge detail.
                        if (location?.contains("location_challeng_reward_works") == true
                            || location?.contains("location_challeng_works_hot") == true
                            || location?.contains("location_challeng_works_new") == true
                            || location?.contains("location_challeng_works_my") == true
                        ) {
                            return@setOnClickListener
                        }
                        SAHelper.getInstance().trackDiscoverWorkEvent(
                            getSaPosition(location),
                            item.work_id,
                            if (rewarded.isEmpty()) "challenge_tag" else "challenge_winner_tag",
                            item.analyCreateType
                        )
                        val acti = context as FragmentActivity
                        JumpHelper.jump(acti, "fotor://challengeDetail?id=${item.challenge?.id}&button_position=work_link")
                    }
                    tag.setContentPaddingRight(DensityUtils.dpToPx(12))
                    dp(36f)
                } else {
                    dp(24f)
                }
                val itemWidth = tagTextWidth + extraWidth
                val tagWidth = dp(8f) + itemWidth
                // 放不下时换行
                if (tagWidth + maxWidth >= enableLineWidth) {
                    lineCount++
                    maxWidth = 0f
                }
                maxWidth += tagWidth
                LogUtils.d("bindTags textWidth=$textWidth itemWidth: $itemWidth,tagWidth:$maxWidth enableLineWidth=$enableLineWidth lineCount=$lineCount")

                tag.setTagPadding(DensityUtils.dpToPx(2))
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = DensityUtils.dpToPx(0)
                    marginEnd = DensityUtils.dpToPx(8)
                }
                listBinding?.tagsContainer?.addView(tag, layoutParams)
                // Rows are capped at 2 unless tagsExpand is set. tagsExpand lives on the item, so
                // a card rebound after expanding stays expanded.
                listBinding?.tagsContainer?.setMaxRows(if (item.tagsExpand) Int.MAX_VALUE else 2)
            }
        }
        listBinding?.layoutPrompt?.let { layoutPrompt ->
            layoutPrompt.layoutParams = (layoutPrompt.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Both outcomes give 16dp, so the prompt block sits 16dp below the tags either
                // way.
                topMargin = dp(if (tags.isNotEmpty()) 16f else 16f)
            }
        }
        Log.d(TAG, "bindTags() called rowsCount=${lineCount} item.tagsExpand=${item.tagsExpand} tags=${tags.joinToString()}")

        listBinding?.tagsExpandIcon?.visibility = if (lineCount > 2 && !item.tagsExpand) View.VISIBLE else View.GONE
        // Expanding lifts the row limit, records tagsExpand on the item and hides the icon. On a
        // detail page the host is also told to refresh, which requires it to be a
        // WorksDetailActivity.
        listBinding?.tagsExpandIcon?.setOnClickListener {
            if (isDetailLocation()) {
                (context as WorksDetailActivity).refreshLiveData.setValue(true)
            }
            listBinding?.tagsContainer?.setMaxRows(Int.MAX_VALUE)
            item.tagsExpand = true
            listBinding?.tagsExpandIcon?.visibility = View.GONE
        }

    }

    /**
     * 加载Image动态更新高度
     */
    private fun loadCoverImage(
        imageView: ImageView,
        ratio: Float,
        context: Context,
        url: String?,
        position: Int,
        item: WorksItem,
        isNewWorkId: Boolean = false
    ) {
        // The image fills the screen width, and its height is width times the height-to-width
        // ratio capped at 4/3. Example: 1080px wide with a ratio of 1.5 is capped to 1.333 and
        // gives 1440px high.
        imageView.layoutParams = imageView.layoutParams.apply {
            width = ScreenUtils.getScreenWidth()
            val adjustRatio = ratio.coerceAtMost(4f / 3f)
            height = (width * adjustRatio).toInt() //ratio是高宽比
        }

        // The placeholder and error drawable follow the theme of the given context.
        val glidePlaceHolder = if (ThemeManager.getInstance().isLightTheme(context)) {
            RequestOptions.placeholderOf(R.drawable.placeholder_discover_bg_light)
                .error(R.drawable.placeholder_discover_bg_light) as RequestOptions
        } else {
            RequestOptions.placeholderOf(R.drawable.placeholder_discover_bg)
                .error(R.drawable.placeholder_discover_bg) as RequestOptions
        }
        // isNewWorkId is true only for the comparison view load in bindListWork; the listener also
        // receives the item and this instance.
        val listener = CompareImageLoadListener(
            isNewWorkId,
            item,
            this@WorkViewBindingUtils
        )

        // Loads the URL with a 300ms cross-fade and the theme placeholder, and reports the outcome
        // to the compare listener.
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .apply(glidePlaceHolder)
            .addListener(listener)
            .into(imageView)
    }

    /**
     * Builds the handler used with setTransFailedClickListener. Signed-out users are sent to
     * sign-in; others open the payment start screen with type retrieve. getContext()!! requires a
     * bound context.
     */
    private fun transFailedClickListener(
        item: WorksItem,
        bindUtils: WorkViewBindingUtils
    ): View.OnClickListener {
        return View.OnClickListener {
            if (bindUtils.checkLoginRequired(item)) {
                return@OnClickListener
            }
            CommunityBasePayStartActivity.start(context = bindUtils.getContext()!!, item, type = "retrieve")
        }
    }


    /**
     * Opens the work detail, passing the row's root view and showPrompt, and records the position
     * in PlayerManager. It does nothing when location is a detail location.
     */
    private fun openDetail(
        item: WorksItem,
        binding: ItemListWorkBinding,
        showPrompt: Boolean,
        position: Int
    ) {
        if (!isDetailLocation()) {
            val context = context as FragmentActivity
            WorksDetailActivity.launch(
                context,
                item,
                null,
                location,
                binding.root,
                showPrompt = showPrompt
            )
            PlayerManager.instance.listPosition = position
        }
    }

    /**
     * Opens the personal page for userId without the deleted-user and own-id checks of
     * openPersonalPage. A null context does nothing.
     */
    private fun openUserPage(userId: String?) {
        context?.apply {
            val intent = PersonalActivity.createIntent(this, userId)
            startActivity(intent)
        }
    }

    /**
     * On the two personal-page locations a tap on the signed-in user's own id returns without
     * opening anything.
     */
    private fun openPersonalPage(activity: Activity, userId: String) {
        if (isPersonalLocation()) {
            if (userId == Session.getActiveSession()?.getUID()) {
                return
            }
        }
        val intent = PersonalActivity.createIntent(activity, userId)
        activity.startActivity(intent)
    }

    /**
     * Detail and feed list use substring tests, so suffixed keys also match. isRewardLocation and
     * isPersonalLocation need exact equality, so location_personal_works_detail is not a personal
     * location.
     */
    private fun isDetailLocation() = location?.contains("_detail") == true

    fun isFeedListLocation() = location?.contains("location_feed_list") == true && location?.contains("_detail") != true

    private fun isChallengeLocation() = location?.contains("location_challeng_works_new") == true
            || location?.contains("location_challeng_works_hot") == true
            || location?.contains("location_challeng_works_my") == true
            || location?.contains("location_challeng_reward_works") == true

    /**
     * True only on a challenge list location whose challenge is still in progress; bindListWork
     * then hides the prompt block.
     */
    private fun isChallengeInProgress(item: WorksItem): Boolean = isChallengeLocation() && item.challenge?.isInprogress() == true

    private fun isRewardLocation() = location == "location_challeng_reward_works"

    private fun isPersonalLocation(): Boolean {
        return location == "location_personal_works" || location == "location_personal_fav_works"
    }

    /**
     * Binds one list row and returns this for chaining. As in bindStaggerWork, the shared fields
     * are stored before the null check. The steps run through media, actions, header, prompt,
     * description, tags, comments, spacing and then stats. The bottomSpace step reads the
     * visibility that earlier steps set on layoutPrompt, tagsContainer and desc.
     */
    fun bindListWork(
        binding: ItemListWorkBinding,
        item: WorksItem?,
        mContext: Context,
        position: Int,
        listWorksAdapter: ListWorksAdapter?,
        location: String?
    ): WorkViewBindingUtils {
        Log.d(TAG, "bindingListWork() called with: binding = $binding, item = $item, mContext = $mContext, position = $position, adapter = $listWorksAdapter, location = $location")
        this.boundItem = item
        this.listBinding = binding
        this.context = mContext
        this.location = location
        this.listAdapter = listWorksAdapter
        if (item == null) return this
        var image: Image? = null
        try {
            val feedIndexEffect = item.findIndexEffect()
            image = item.images?.getOrNull(feedIndexEffect)
        } catch (e: Exception) {
        }
        val originImageUrl = item.getOriginImageUrl()
        // Height-to-width ratio. A missing image, or a width of 0 or less, gives 1, which also
        // keeps the division away from zero. Example: 800 wide by 1200 high gives 1.5.
        val ratio = if ((image?.width ?: 0) <= 0 || image == null) 1f else image.height.toFloat() / image.width

        // The Ref holders let the touch lambda and the click lambda share the last raw touch
        // point. Returning false lets the event go on, so the click listener still fires.
        val touchX = Ref.FloatRef()
        val touchY = Ref.FloatRef()
        binding.root.setOnTouchListener { _, event ->
            touchY.element = event.rawY
            touchX.element = event.rawX
            false
        }
        binding.root.setOnClickListener {
            itemPosition = position
            currentItem = item
            isStaggered = false
            // The click becomes a synthetic ACTION_UP MotionEvent at the last raw touch point, so
            // onItemClick receives the screen position of the tap.
            listener?.onItemClick(
                position,
                MotionEvent.obtain(System.currentTimeMillis(), 100L, MotionEvent.ACTION_UP, touchX.element, touchY.element, 0)
            )
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), currentItem?.work_id, "work", currentItem?.analyCreateType)
        }


        // Outside a detail page the comment icon opens the detail with showComment set. On a
        // detail page it calls the host WorksDetailActivity instead, and does nothing for another
        // host type.
        binding.commentIv.setOnClickListener {
            if (!isDetailLocation()) {
                WorksDetailActivity.launch(
                    mContext as FragmentActivity,
                    item,
                    null,
                    location,
                    binding.root,
                    showComment = true
                )
            } else {
                (mContext as? WorksDetailActivity)?.onDetailTextClick()
            }
        }

        //视频控制
        binding.playerView.visibility = if (item.isAllVideoType()) View.VISIBLE else View.GONE
        binding.imageView.visibility = if (binding.playerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (item.isAllVideoType()) {
            binding.ivShowOrigin.visibility = View.GONE

            val videoRatio: Float =
                (if ((item.video_info?.width ?: 0) > 0 && (item.video_info?.height ?: 0) > 0) {
                    item.video_info?.width?.toFloat()?.div(item.video_info?.height ?: 1) ?: 1f
                } else {
                    1f
                }).coerceAtMost(16f / 9f).coerceAtLeast(3f / 4f)
            binding.playerView.layoutParams = (binding.playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = videoRatio.toString()
            }
            // Detail pages use scene type 6 and lists use 2; the staggered grid uses 1.
            binding.playerView.setUseSceneType(if (isDetailLocation()) 6 else 2)
            // On a detail page with a player already created, playback is stopped and the info is
            // passed to setWorkVideoInfoInit instead of setPlayerUrl. Elsewhere the URL is set
            // directly.
            if (isDetailLocation() && FotorPlayerView.isPlayerCreated) {
                binding.playerView.stopPlayback()
                item.video_info?.apply {
                    workId = item.work_id
                    this.originImageUrl = item.facemimicOriginImageUrl
                    enableAudio = !item.isNotAudioVideo()
                }

                binding.playerView.setWorkVideoInfoInit(item.video_info)
            } else {
                item.video_info?.apply {
                    workId = item.work_id
                    this.originImageUrl = item.facemimicOriginImageUrl
                    enableAudio = !item.isNotAudioVideo()
                }
                binding.playerView.setPlayerUrl(item.video_info)
            }
            binding.playerView.setVideoSize2(item.video_info?.width ?: 0, item.video_info?.height ?: 0, true)
            binding.playerView.position = position
            binding.playerView.setTransFailedClickListener { transFailedClickListener(item, this).onClick(binding.playerView) }
        } else if (item.isCompareType()) {
            // Comparison works load the original into comparisonView and the result into
            // imageView, both with the same ratio. Only the comparison load passes isNewWorkId as
            // true.
            loadCoverImage(binding.comparisonView, ratio, mContext, originImageUrl, position, item, true)
            loadCoverImage(binding.imageView, ratio, mContext, image?.image_url, position, item)

            // Holding the button shows the original, and release or cancel shows the result again.
            // Returning true keeps the gesture on this view, so it receives the UP or CANCEL that
            // restores the result.
            binding.ivShowOrigin.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.comparisonView.visibility = View.VISIBLE
                    binding.imageView.visibility = View.INVISIBLE
                    binding.ivShowOrigin.setSelected(true)
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    binding.comparisonView.visibility = View.GONE
                    binding.imageView.visibility = View.VISIBLE
                    binding.ivShowOrigin.setSelected(false)
                }
                return@setOnTouchListener true
            }
        } else {
            binding.ivShowOrigin.visibility = View.GONE
            loadCoverImage(binding.imageView, ratio, mContext, image?.image_url, position, item)
        }

        // Does the same bookkeeping as the staggered card, but returns whatever the detector
        // reports instead of always true.
        binding.contentLayout.setOnTouchListener { v, event ->
            this@WorkViewBindingUtils.itemPosition = position
            this@WorkViewBindingUtils.currentItem = item
            this@WorkViewBindingUtils.isStaggered = false
            gestureDetector.onTouchEvent(event)
        }

        binding.layoutReward.setOnClickListener {
            RewardActivity.start(mContext, item.work_id)
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "reward_details", item.analyCreateType)
        }

        // The owner downloads directly through downloadWorkItem. Others are logged, sent to
        // sign-in if needed, and otherwise taken to the payment start screen with type
        // unlock_download.
        binding.downloadIv.setOnClickListener {
            if (Session.getAllUid() == item.account_info?.uid) {
                downloadWorkItem(item)
            } else {
                SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "download", item.analyCreateType)
                if (checkLoginRequired(item)) {
                    return@setOnClickListener
                }
                CommunityBasePayStartActivity.start(context = mContext, item, type = "unlock_download")
            }
        }

        val award = item.total_award?.toDoubleOrNull() ?: 0.0
        binding.layoutReward.visibility = if (award > 0) View.VISIBLE else View.GONE

        binding.tvTotalReward.text = item.total_award.formatThirdCount()
        item.basic_award?.toDoubleOrNull()
        val feedAccountInfo = item.feedAccountInfo
        // Avatar and name open openUserPage with feedAccountInfo, the same account whose avatar
        // and nickname this row shows.
        binding.ivAvatar.setOnClickListener {
            openUserPage(feedAccountInfo?.uid)
        }
        binding.tvName.setOnClickListener {
            openUserPage(feedAccountInfo?.uid)
        }

        binding.rewardIcon.visibility = if ((item.challenge?.ranking_top ?: 0) > 0) View.VISIBLE else View.GONE
        if (binding.rewardIcon.visibility == View.VISIBLE) {
            binding.rewardIcon.setImageResource(
                if (item.challenge?.ranking_top == 1) {
                    R.drawable.ic_aigc_contest_details_champion
                } else if (item.challenge?.ranking_top == 2) {
                    R.drawable.ic_aigc_contest_details_runner_up
                } else {
                    R.drawable.ic_aigc_contest_details_second_runner_up
                }
            )
        }
        binding.tvName.apply {
            setNickName(getCommunityNickName(feedAccountInfo?.nickname, feedAccountInfo?.user_num), feedAccountInfo?.deleted)
            // The friends marker appears only on the feed list and only for mutual follows, with
            // both follow_status and follower_status true. Reposted works use the statuses of
            // feed_reposted_account_info instead of the item's.
            setFeedFriendsVisible(isFeedListLocation() && if (item.isRepostedType()) {
                item.feed_reposted_account_info?.follow_status == true && item.feed_reposted_account_info?.follower_status == true
            } else {
                item.follow_status && item.follower_status
            })
            setOfficialVisible(feedAccountInfo?.official)
        }

        binding.tvDate.apply {
            // Reposted works show the feed time followed by the repost-from text, with @name made
            // clickable through UserNameClickableSpan at its first occurrence in the builder.
            // Other works show create_time.
            text = if (item.isRepostedType()) {
                val repostName = "@" + getCommunityNickName(item.account_info?.nickname, item.account_info?.user_num)
                movementMethod = LinkMovementMethod.getInstance()
                setSingleLine()
                val builder = SpannableStringBuilder()
                val repostFormat = mContext.getString(R.string.feed_repost_from, repostName)
                builder.append(item.feedCreateTime.formatDiscoverDate())
                builder.append(repostFormat)
                val spanStart = builder.indexOf(repostName)
                if (spanStart > -1) {
                    builder.setSpan(
                        UserNameClickableSpan(mContext, item),
                        spanStart,
                        spanStart + repostName.length,
                        SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                builder
            } else {
                item.create_time.formatDiscoverDate()
            }
        }


        // The owner gets the disabled repost icon; others see whether they have already reposted.
        binding.forwardIv.setImageResource(
            if (Session.getAllUid() == item.account_info?.uid) {
                R.drawable.ic_aigc_contest_details_repost_dis
            } else {
                if (item.is_reposted) {
                    R.drawable.ic_aigc_contest_details_repost_success
                } else {
                    R.drawable.ic_aigc_contest_details_repost_n
                }
            }
        )


        binding.forwardIv.setOnClickListener {
            showRepostWindow(item)
        }

        bindExtra(item, binding)

        bindDesc2(item, binding)

        Glide.with(mContext).load(feedAccountInfo?.avatar_url)
            .placeholder(SkinGlideResUtils.getGlideAvatar(item.feedAccountInfo?.deleted))
            .error(SkinGlideResUtils.getGlideAvatar(feedAccountInfo?.deleted))
            .into(binding.ivAvatar)
        binding.likeIv.isSelected = item.is_liked
        LogUtils.d(TAG, "likeIv() called with: animation = ${binding.likeIv.isSelected}")

        binding.likeIv.setOnClickListener {
            this@WorkViewBindingUtils.itemPosition = position
            this@WorkViewBindingUtils.playLikeClickAnim(item, false, listBinding = binding)

        }
        binding.lottieLike.setOnClickListener {
            this@WorkViewBindingUtils.itemPosition = position
            this@WorkViewBindingUtils.playLikeClickAnim(item, false, listBinding = binding)
        }

        binding.layoutPrompt.setOnClickListener {
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "prompts", item.analyCreateType)
            openDetail(item, binding, true, position)
        }
        binding.tvPrompt.setOnClickListener {
            SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "prompts", item.analyCreateType)
            openDetail(item, binding, true, position)
        }
        // Detail pages hide the prompt block and skip building the prompt text. Elsewhere the
        // block is hidden during an in-progress challenge on a challenge list and for user videos.
        if (isDetailLocation()) {
            binding.layoutPrompt.visibility = View.GONE
        } else {
            binding.layoutPrompt.visibility = if (!isChallengeInProgress(item) && !item.isUserVideoType()) View.VISIBLE else View.GONE
            binding.tvPrompt.apply {
                text = buildPromptText(item)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }



        binding.ivAiIcon.setImageResource(
            if (item.isEditorType()) {
                R.drawable.ic_aigc_contest_details_promt_ai_edit
            } else if (item.isClipFly()) {
                R.drawable.ic_aigc_contest_details_clipfly
            } else {
                R.drawable.ic_aigc_contest_details_promt_ai
            }
        )
        binding.shareIv.setOnClickListener {
            shareWork(item)
        }

        binding.layoutEvelov.visibility = if (item.isUserVideoType()) View.GONE else View.VISIBLE

        // canRemix(item) drives the selected state. A color filter of 0 is fully transparent and
        // leaves the icon as it is, while works that cannot be remixed get the #bbbbbb filter. The
        // click still goes to remixItem, which checks again with canRemix(item, true).
        binding.layoutEvelov.isSelected = WorkUtils.canRemix(item)
        binding.tvRemix.isSelected = WorkUtils.canRemix(item)
        binding.ivRemixIcon.setColorFilter(if (WorkUtils.canRemix(item)) 0 else Color.parseColor("#bbbbbb"))

        binding.layoutEvelov.setOnClickListener {
            remixItem(item)
        }

        binding.moreIv.setOnClickListener {
            onMoreTapped(item)
        }
        binding.desc.setOnClickListener {
            openDetail(item, binding, false, position)
        }

        // The follow button is hidden on the feed list and bound from the follow state elsewhere;
        // the click listener is set in both cases.
        if (isFeedListLocation()) {
            binding.tvFollow.isVisible = false
        } else {
            bindFollowButton(item, binding)
        }
        binding.tvFollow.setOnClickListener {
            followUser(item, binding)
        }

        bindTags2(item)

        // Comment previews are skipped on detail pages.
        if (!isDetailLocation()) {
            bindComments(binding, item)
        }

        // When none of the prompt, tags, description or stats is showing, the bottom space shrinks
        // to 4dp; otherwise it is 16dp.
        if (!binding.layoutPrompt.isVisible && binding.tagsContainer.childCount == 0 && !binding.desc.isVisible && !binding.tvNums.isVisible) {
            binding.bottomSpace.layoutParams = binding.bottomSpace.layoutParams.apply {
                height = dp(4f)
            }
        } else {
            binding.bottomSpace.layoutParams = binding.bottomSpace.layoutParams.apply {
                height = dp(16f)
            }
        }
        bindStats(item, binding.tvNums, location, binding.root)
        return this
    }

    /**
     * These getters expose the state set by the bind calls and touch handlers to callers outside
     * this class.
     */
    fun isStaggered(): Boolean {
        return isStaggered
    }


    fun getItemPosition(): Int {
        return itemPosition
    }

    fun getCurrentItem(): WorksItem? {
        return currentItem
    }

    fun getOtherWindow(): PopupWindow? {
        return otherWindow
    }

    fun getListener(): WorkActionListener? {
        return listener
    }

    fun getListBinding(): ItemListWorkBinding? {
        return listBinding
    }

    fun getLocation(): String? {
        return location
    }

    fun getContext(): Context? {
        return context
    }

    fun getListAdapter(): ListWorksAdapter? {
        return listAdapter
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    fun getSecondaryWindow(): PopupWindow? {
        return secondaryWindow
    }

    /**
     * Logs the evolve event, checks canRemix(item, true) and hands the work to
     * WorkUtils.jumpToWork. It then fetches the work to update usage_num, and a failed request
     * keeps the old count. It runs in the host's lifecycleScope, so the host's destruction cancels
     * it.
     */
    private fun remixItem(item: WorksItem) {
        (context as? FragmentActivity)?.apply {
            lifecycleScope.launch {
                // 再创作点击
                SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "evolve", item.analyCreateType)

                item.isCustomStyle()

                if (!WorkUtils.canRemix(item, true)) {
                    return@launch
                }
                this@WorkViewBindingUtils.context?.let {
                    WorkUtils.jumpToWork(item, it)
                }
                withContext(Dispatchers.IO) {
                    try {
                        val response = FotorApiManager.getInstance().api.getWorkInfo(item.work_id ?: "")
                        if (response.isSuccess) {
                            item.usage_num = response.data?.usage_num ?: item.usage_num
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Header count of a StaggeredWorksAdapter, or 0 for any other adapter. Example: itemPosition 3
     * with one header notifies adapter position 4.
     */
    private fun computeHeader(): Int {
        return (adapter as? StaggeredWorksAdapter)?.headerLayoutCount ?: 0
    }

    /**
     * The owner gets a toast and no menu. Others get the forward menu as a full-width bottom popup
     * anchored at the list row's root, with the window dimmed until the popup closes.
     */
    fun showRepostWindow(item: WorksItem) {
        val isCreator = Session.getAllUid() == item.account_info?.uid
        if (isCreator) {
            context?.let {
                it.showCommunityToast(R.string.cant_repost_owner)
            }
        } else {
            SAHelper.getInstance().trackDiscoverWorkEvent(
                getSaPosition(location),
                item.work_id,
                "forward",
                item.analyCreateType
            )
            val inf = PopWindowForwardItemBinding.inflate(LayoutInflater.from(context))

            forwardWindow = PopupWindow(context as FragmentActivity).apply {
                contentView = inf.root //设置要显示的view
                width = ViewGroup.LayoutParams.MATCH_PARENT //设置弹窗的宽度
                setBackgroundDrawable(BitmapDrawable()) // 设置背景色透明
                this.isOutsideTouchable = true //点击外部可消失
                this.isFocusable = true
                // setWindowDim(true) runs when the popup is created. The dismiss listener undoes
                // it and clears forwardWindow, so every way of closing restores the window.
                setWindowDim(true)
                setOnDismissListener {
                    forwardDismiss()
                }
                showAtLocation(listBinding?.root, Gravity.BOTTOM, 0, 0) //设置窗口在底部显示
            }

            inf.apply {
                cancel.setOnClickListener {
                    forwardCancel()
                }
                // The label offers cancel repost when the work is already reposted, and repost
                // otherwise. forwardConfirm closes the popup before calling repostItem.
                forward.text = if (item.is_reposted) context?.getString(R.string.cancel_repost_str) else context?.getString(
                    R.string.repost_str
                )

                forward.setOnClickListener {
                    forwardConfirm(item)
                }
            }
        }
    }

    private fun forwardCancel() {
        forwardWindow?.dismiss()
    }

    private fun forwardConfirm(item: WorksItem) {
        forwardWindow?.dismiss()
        repostItem(item)
    }

    private fun forwardDismiss() {
        setWindowDim(false)
        forwardWindow = null
    }

    /**
     * Toggles the repost on the server with RepostWorkReq type 0 when already reposted and 1
     * otherwise. On success the flag flips and the count moves by one; for example, a work not
     * reposted with 4 reposts becomes reposted with 5. The finally block refreshes the whole list
     * and closes the loading dialog on the main thread, even when the call fails.
     */
    private fun repostItem(item: WorksItem) {
        if (checkLoginRequired(item))
            return

        val activity = context as? FragmentActivity ?: return

        SAHelper.getInstance().trackDiscoverWorkEvent(
            getSaPosition(location),
            item.work_id,
            if (item.is_reposted) "cancel_repost" else "repost",
            item.analyCreateType
        )
        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = if (item.is_reposted) {
                    FotorApiManager.getInstance().api.repostWork(RepostWorkReq(0, item.work_id))
                } else {
                    FotorApiManager.getInstance().api.repostWork(RepostWorkReq(1, item.work_id))
                }
                if (response.isSuccess()) {
                    item.is_reposted = !item.is_reposted
                    if (item.is_reposted) {
                        item.reposted_num = item.reposted_num + 1
                    } else {
                        item.reposted_num = item.reposted_num - 1
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    listAdapter?.notifyDataSetChanged()
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Logs the share and, when the host is a FragmentActivity, opens the share screen with the
     * work's page URL and image URL. The share is logged before the host check. The image host
     * gets a test- prefix when EnvironmentSwitch reports debug.
     */
    private fun shareWork(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(
            getSaPosition(location),
            item.work_id,
            "share",
            item.analyCreateType
        )

        if (context !is FragmentActivity) return

        val params = ShareParams(3)
        params.title = context?.getString(R.string.share_works)
        val shareUrl = "https://${WebUrls.getWwwUrl()}images/img_${item.work_id}/"
        params.workId = item.work_id
        params.desc = context?.getString(R.string.share_works)
        params.text = context?.getString(R.string.share_works)
        params.url = shareUrl
        params.imageThumbResId = R.raw.fotor_share_icon
        params.from = 2
        params.discoverShareUrl = "https://" + (if (EnvironmentSwitch.isDebug()) "test-" else "") + "u-static.example/share/works/" + item.work_id + ".jpg"
        ShareActivity.launchWithSource(context as FragmentActivity, params, location)
    }

    /**
     * Logs the event before the sign-in check, then asks for confirmation. The positive button
     * passes the item to addToBlackList, which sends the author's uid.
     */
    private fun showDislikeDialog(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "unlike_person", item.analyCreateType)
        if (checkLoginRequired(item))
            return

        val dialog = CommonFotorAlertDialog.createWithOptions(
            "",
            context?.getString(R.string.dislike_dialog_content),
            context?.getString(R.string.work_delete_cancel),
            context?.getString(R.string.dislike_dialog_confirm)
        )
        dialog.setClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                addToBlackList(item)
            }
        }
        val activity = context as? FragmentActivity ?: return
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * The server result is ignored and only exceptions are printed. The loading dialog closes in
     * finally either way.
     */
    private fun addToBlackList(item: WorksItem) {
        val activity = context as? FragmentActivity ?: return
        if (checkLoginRequired(item))
            return

        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                FotorApiManager.getInstance().api.addToBlacklist(BlackListReq(item.account_info?.uid))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * isRegenerate switches to the decode-failed title and message, and the confirm button runs
     * deleteWork. Nothing is shown when the host is not a FragmentActivity.
     */
    fun showDeleteDialog(item: WorksItem, isRegenerate: Boolean = false) {
        val dialog = CommonFotorAlertDialog.createWithOptions(
            if (isRegenerate) context?.getString(R.string.work_decode_failed) else "",
            if (isRegenerate) context?.getString(R.string.work_decode_failed_delet_content) else context?.getString(R.string.work_delete_content),
            context?.getString(R.string.work_delete_cancel),
            context?.getString(R.string.work_delete_confirm)
        )
        dialog.setClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteWork(item)
            }
        }
        (context as? FragmentActivity)?.supportFragmentManager?.apply {
            dialog.show(this, "")
        }
    }

    /**
     * Whether the request succeeds or fails, the loading dialog closes and the whole list is
     * refreshed. This method does not remove the item from any list itself.
     */
    private fun deleteWork(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(
            getSaPosition(location),
            item.work_id,
            "delete",
            item.analyCreateType
        )

        val activity = context as? FragmentActivity ?: return

        Log.d(TAG, "deleteWork() called with: item = ${item.work_id}")
        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                FotorApiManager.getInstance().api.deleteWork(item.work_id)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    listAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Used for the owner's download. It shows the loading dialog, updates images and
     * download_status from the server, then closes the dialog and refreshes the list, and runs
     * only with a FragmentActivity host.
     */
    private fun downloadWorkItem(item: WorksItem) {
        val activity = context as? FragmentActivity ?: return

        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = FotorApiManager.getInstance().api.getWorkInfo(item.work_id ?: "")
                val resultItem = response.data
                if (response.isSuccess && resultItem != null) {
                    // The work is fetched again so the download uses its current images and setting.
                    item.images = resultItem.images
                    item.download_status = resultItem.download_status
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    listAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Toggles the favorite through collectWork, with coll_cancel when already favorited and coll
     * otherwise. On success the flag flips, the list refreshes and WorksItemHolderEvent(item) is
     * posted on EventBus. An ApiException goes to showLoginExpired on the main thread, and the
     * loading dialog closes in finally.
     */
    private fun favoriteWork(item: WorksItem) {
        val activity = context as? FragmentActivity ?: return
        if (checkLoginRequired(item))
            return
        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                SAHelper.getInstance().trackDiscoverWorkEvent(
                    getSaPosition(location),
                    item.work_id,
                    if (item.is_favorite) "unfavorite" else "favorite",
                    item.analyCreateType
                )
                val type = if (item.is_favorite) CollectWorkReq.coll_cancel else CollectWorkReq.coll
                val response = FotorApiManager.getInstance().api.collectWork(CollectWorkReq(type, item.work_id))
                if (response.isSuccess()) {
                    item.is_favorite = !item.is_favorite
                    withContext(Dispatchers.Main) {
                        listAdapter?.notifyDataSetChanged()
                    }
                    EventBus.getDefault().post(WorksItemHolderEvent(item))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    if (e is ApiException) {
                        showLoginExpired(e)
                    }
                }
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Rebuilds the comment previews from comment_info, inflating one row per comment. Comments by
     * deleted accounts show a placeholder string instead of their content. The first row's top
     * margin is 8dp when the description is visible and 12dp when not; later rows use 8dp.
     */
    private fun bindComments(binding: ItemListWorkBinding, item: WorksItem) {
        binding.commentContainer.removeAllViews()
        item.comment_info?.forEachIndexed { index, data ->
            val commentBinding = ItemListCommentLayoutBinding.inflate(LayoutInflater.from(context))
            commentBinding.apply {
                userNickName.setNickName(
                    getCommunityNickName(data.account_info?.nickname, data.account_info?.user_num),
                    data.account_info?.deleted
                )
                userNickName.setOfficialVisible(data.account_info?.official)
                userNickName.setTexSize(14)
                userNickName.setFontWeight(500)
                userNickName.scheduleMaxWidth(dp(200f))
                commentText.text = ":\t${if (data.account_info?.deleted == true) { context?.getString(R.string.user_canceled_comment) } else { data.content }}"
                userNickName.setOnClickListener {
                    openUserPage(data.account_info?.uid)
                }
                // The comment text opens the work detail through a deep link carrying the comment
                // id and isScrollComments=1.
                commentText.setOnClickListener {
                    JumpHelper.jump(
                        context as? FragmentActivity,
                        "fotor://workDetail?workId=${item.work_id}&commentId=${data.id}&isScrollComments=1"
                    )
                }
            }
            binding.commentContainer.addView(commentBinding.root, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp(if (index == 0) if (binding.desc.visibility == View.VISIBLE) 8f else 12f else 8f)
            })
        }
    }

    private fun moreWindowDismiss() {
        setWindowDim(false)
        moreWindow = null
    }

    /**
     * Returns at once when a menu is already showing. The owner sees delete and, except for
     * ClipFly works, edit info; others see report and dislike. The favorite entry's label follows
     * the current favorite state.
     */
    private fun showMoreMenu(item: WorksItem) {
        if (moreWindow != null) return
        val inf = PopWindowMoreBinding.inflate(LayoutInflater.from(context))

        moreWindow = PopupWindow(context as FragmentActivity).apply {
            setBackgroundDrawable(BitmapDrawable()) // 设置背景色透明
            contentView = inf.root //设置要显示的view
            width = ViewGroup.LayoutParams.MATCH_PARENT //设置弹窗的宽度
            isOutsideTouchable = true //点击外部可消失
            isFocusable = true
            setWindowDim(true)
            setOnDismissListener {
                moreWindowDismiss()
            }
            showAtLocation(
                listBinding?.root,
                Gravity.BOTTOM, 0, 0
            ) //设置窗口在底部显示
        }

        inf.apply {
            cancel.setOnClickListener {
                moreWindow?.dismiss()
            }
            report.setOnClickListener {
                moreWindow?.dismiss()
                onReportClick(item)
            }
            val iCreator = Session.getAllUid() == item.account_info?.uid
            delete.isVisible = iCreator
            divdelete.isVisible = iCreator
            report.isVisible = !iCreator
            divreport.isVisible = !iCreator
            delete.setOnClickListener {
                SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "delete", item.analyCreateType)
                showDeleteDialog(item)
                moreWindow?.dismiss()
            }
            dislike.isVisible = !iCreator
            divdislike.isVisible = !iCreator
            dislike.setOnClickListener {
                moreDislike(item)
            }
            openPrompt.isVisible = iCreator && !item.isClipFly()
            divopenPrompt.isVisible = openPrompt.isVisible
            openPrompt.setOnClickListener {
                moreEditInfo(item)
            }
            collect.apply {
                text = if (item.is_favorite) context?.getString(R.string.more_unfavorites) else context?.getString(
                    R.string.more_favorites
                )
                setOnClickListener {
                    moreFavorite(item)
                }
            }
        }
    }

    private fun moreFavorite(item: WorksItem) {
        favoriteWork(item)
        moreWindow?.dismiss()
    }

    private fun moreEditInfo(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "edit_info", item.analyCreateType)
        moreWindow?.dismiss()
        (context as? FragmentActivity)?.let {
            PostEditActivity.launchRepost(it, item, item.challenge?.id)
        }
    }

    private fun moreDislike(item: WorksItem) {
        moreWindow?.dismiss()
        showDislikeDialog(item)
    }

    private fun onMoreTapped(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "more", item.analyCreateType)

        showMoreMenu(item)
    }


    /**
     * Logs the tap, closes secondaryWindow, and opens the report popup unless one is already
     * showing. The options map to report types: Violence 1, Pornography 2 and Other 3.
     */
    private fun onReportClick(item: WorksItem) {
        SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "report", item.analyCreateType)
        secondaryWindow?.dismiss()

        if (reportWindow != null) return
        val inf = PopWindowReportItemBinding.inflate(LayoutInflater.from(context))
        reportWindow = PopupWindow(context as FragmentActivity).apply {
            contentView = inf.root //设置要显示的view
            width = ViewGroup.LayoutParams.MATCH_PARENT //设置弹窗的宽度
            setBackgroundDrawable(BitmapDrawable()) // 设置背景色透明
            this.isOutsideTouchable = true //点击外部可消失
            this.isFocusable = true
            setWindowDim(true)
            setOnDismissListener {
                reportDismiss()
            }
            showAtLocation(listBinding?.root, Gravity.BOTTOM, 0, 0) //设置窗口在底部显示
        }

        inf.apply {
            cancel.setOnClickListener {
                reportCancel()
            }
            Other.setOnClickListener {
                reportWorkFromPopup(item, 3)
            }
            Violence.setOnClickListener {
                reportWorkFromPopup(item, 1)
            }
            Pornography.setOnClickListener {
                reportWorkFromPopup(item, 2)
            }

        }
    }

    /**
     * Cancel closes both the report popup and secondaryWindow.
     */
    private fun reportCancel() {
        reportWindow?.dismiss()
        secondaryWindow?.dismiss()
    }

    private fun reportDismiss() {
        setWindowDim(false)
        reportWindow = null
    }

    private fun reportWorkFromPopup(item: WorksItem, type: Int) {
        reportWork(item, type)
    }

    /**
     * Logs the report with a label chosen by type: 1 violence, 2 pornography, and anything else
     * others. It then shows the loading dialog and runs the suspend reportWork(type, item)
     * overload on the IO dispatcher. When the host is not a FragmentActivity, nothing runs after
     * the logging.
     */
    private fun reportWork(item: WorksItem, type: Int) {
        when (type) {
            1 -> SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "report-violence", item.analyCreateType)
            2 -> SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "report-pornography", item.analyCreateType)
            else -> SAHelper.getInstance().trackDiscoverWorkEvent(getSaPosition(location), item.work_id, "report-others", item.analyCreateType)
        }

        val activity = context as? FragmentActivity ?: return

        showLoadingDialog()

        activity.lifecycleScope.launch(Dispatchers.IO) {
            reportWork(type, item)
        }
    }

    /**
     * Logs the follow before the sign-in check. The request carries only the uid; on success
     * follow_status is inverted locally and the button is rebound on the main thread. The loading
     * dialog closes in finally.
     */
    private fun followUser(item: WorksItem, binding: ItemListWorkBinding) {
        SAHelper.getInstance().trackCommunityFollow("follow", if (isDetailLocation()) "AI_work_details_page" else "AI_work_list")

        val activity = context as? FragmentActivity ?: return
        if (checkLoginRequired(item))
            return
        showLoadingDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = FotorApiManager.getInstance().api.followUser(
                    FollowUserReq(
                        item.account_info?.uid
                    )
                )
                if (response.isSuccess()) {
                    item.follow_status = !item.follow_status
                    withContext(Dispatchers.Main) {
                        bindFollowButton(item, binding)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Passes the follow and follower states, the feed account's uid and whether that account is
     * deleted to the button.
     */
    fun bindFollowButton(item: WorksItem, binding: ItemListWorkBinding) {
        binding.tvFollow.bind(
            item.follow_status,
            item.follower_status,
            item.feedAccountInfo?.uid,
            item.feedAccountInfo?.deleted == true
        )
    }

    /** Hands an API error to the hosting screen, which asks for a new login when the token expired. */
    fun handleApiError(e: ApiException) {
        (context as? BaseMVVMActivity<*>)?.handleApiExp(e)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Reuses the dialog already registered under the mLoadingDialog tag, if there is one, and
     * skips showing it when it is already added. Overlapping requests therefore share one dialog,
     * and the first dismissLoadingDialog closes it.
     */
    fun showLoadingDialog() {
        val activity = context as? FragmentActivity ?: return
        loadingDialog =
            activity.supportFragmentManager.findFragmentByTag("mLoadingDialog") as? FotorBlueLoadingDialog
                ?: FotorBlueLoadingDialog()
        if (loadingDialog!!.isAdded) {
            return
        }
        loadingDialog?.show(activity.supportFragmentManager, "mLoadingDialog")
    }

    /**
     * Returns true when signed out, after opening sign-in and posting LikeLoginRequiredEvent(item). Callers stop
     * their action on true.
     */
    fun checkLoginRequired(item: WorksItem): Boolean {
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(context as? FragmentActivity)
            EventBus.getDefault().post(LikeLoginRequiredEvent(item))
            return true
        }
        return false
    }

    /**
     * Reports the expired-login event with the failing URL and code, then hands the current token
     * and session to LoginHelper.sessionExpired. The host must be a FragmentActivity; otherwise
     * the cast throws.
     */
    private fun showLoginExpired(e: ApiException) {
        AnalyticsHub.reportLoginExpired(
            "login_expired",
            e.httpUrl,
            e.code
        )
        val context = context as FragmentActivity
        LoginHelper.sessionExpired(
            context,
            Session.tryToGetAccessToken(),
            Session.getActiveSession(),
            true,
            null,
            false
        )
    }

    /**
     * While a popup shows, the whole host window is dimmed to alpha 0.3 with FLAG_DIM_BEHIND;
     * afterwards alpha goes back to 1 and the flag is cleared. Each popup calls this with true on
     * creation and with false from its dismiss listener.
     */
    private fun setWindowDim(isShow: Boolean) {
        val activity = (context as FragmentActivity)
        val layoutParams = activity.window.attributes
        layoutParams.alpha = if (isShow) 0.3f else 1f
        activity.window.attributes = layoutParams
        if (isShow) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Hides the Lottie overlay when its animation ends. A cancelled animator also reports its end,
     * so a cancelled play is hidden too.
     */
    open class HideOnAnimationEndListener(
        private val lottieAnimationView: LottieAnimationView?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            lottieAnimationView?.visibility = View.GONE
        }
    }





    // Hides the like icons while the like animation runs and restores them afterwards
    private class LikeAnimatorListener (private val listBinding: ItemListWorkBinding?,
                                        private val staggeredBinding: ItemStaggeredWorksBinding?, private val utils:WorkViewBindingUtils) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        /**
         * Shows likeIv and hides lottieLike on the bindings passed in and on the utils' current
         * list binding. This covers both the row where the animation started and the last bound
         * list row.
         */
        override fun onAnimationEnd(animation: Animator) {
            listBinding?.likeIv?.visibility= View.VISIBLE
            staggeredBinding?.likeIv?.visibility= View.VISIBLE

            utils.listBinding?.likeIv?.visibility= View.VISIBLE
            utils.listBinding?.lottieLike?.visibility= View.GONE
            listBinding?.lottieLike?.visibility= View.GONE
            staggeredBinding?.lottieLike?.visibility= View.GONE
            LogUtils.d("WorkViewBindingUtils","likeIv() called with: animation = ")
        }

        /**
         * Cancel does nothing here, because onAnimationEnd still runs after a cancel and restores
         * the icons.
         */
        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            listBinding?.likeIv?.visibility= View.INVISIBLE
            staggeredBinding?.likeIv?.visibility= View.INVISIBLE

            utils.listBinding?.likeIv?.visibility= View.INVISIBLE

            Log.d("WorkViewBindingUtils","likeIv() called with: onAnimationStart = ")
        }

    }

    /**
     * Plays the like animation, then refreshes the item
     */
    fun playLikeClickAnim(isInStaggeredPage: Boolean,item: WorksItem){
        // Acts only when isStaggered was set by an earlier staggered touch; otherwise it does
        // nothing.
        if (isStaggered) {
            staggeredBinding?.apply {
                likeIv.visibility = View.INVISIBLE
                lottieLike.visibility = View.VISIBLE

                val windowLocation = IntArray(2)
                lottieLike.getLocationInWindow(windowLocation)

                // lottieLike's window coordinates are applied as its x and y, which are positions
                // relative to its parent.
                lottieLike.x = windowLocation[0].toFloat()
                lottieLike.y = windowLocation[1].toFloat()

                // The item is refreshed once the like animation has played.
                val endAction = PlayLikeClickAnimAction(isInStaggeredPage,this@WorkViewBindingUtils,item)
                lottieLike.playAnimation()
                // endAction runs lottieLike.duration milliseconds later, posted on likeIv, rather
                // than from an animator callback.
                likeIv.postDelayed({ endAction() }, lottieLike.duration)
            }
        }

    }

    // Runs when the like animation has finished
    private class PlayLikeClickAnimAction(private val isInStaggeredPage: Boolean,private val utils:WorkViewBindingUtils,private  val item: WorksItem):()->Unit{
        /**
         * Refreshes the row with the like payload, adding the header count for staggered grids.
         * For list items whose prompt unlocks by likes, it asks unlockItem to reload with unlocked
         * set to true.
         */
        override fun invoke() {
            if (isInStaggeredPage) {
                val itemPosition = utils.itemPosition + utils.computeHeader()
                utils.adapter?.notifyItemChanged(itemPosition, "like")
            } else {
                utils.listAdapter?.notifyItemChanged(utils.itemPosition, "like")
            }

            if (item.canUnlockByLike() && !utils.isStaggered) {
                utils.unlockItem(item, unlocked = true)
            }
        }

    }


    /**
     * Copies the server's current state of a work into the item the list holds: likes, prompt
     * unlock condition, counts, favourite, follow and download settings.
     */
    private fun WorksItem.resetItem(from: WorksItem) {
        // Fields not copied here, such as images, brief and tags, keep the values the list already
        // had.
        is_liked = from.is_liked
        like_num = from.like_num
        condition = from.condition
        comment_num = from.comment_num
        replies_num = from.replies_num
        comment_info = from.comment_info
        usage_num = from.usage_num
        reposted_num = from.reposted_num
        is_favorite = from.is_favorite
        favorite_num = from.favorite_num
        follow_status = from.follow_status
        download_status = from.download_status
        source_option_params = from.source_option_params
    }

    /** Reloads a work whose prompt a like may have unlocked; unlocked tells it was unlocked before the like. */
    private fun unlockItem(item: WorksItem, unlocked: Boolean) {
        // Runs loadItemData on the host's IO scope with forceRefresh false. Without a
        // FragmentActivity host, nothing is reloaded.
        val activity = context as? FragmentActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loadItemData(item, false, Ref.BooleanRef().apply { element = unlocked })
        }
    }

    /**
     * On success it shows the report toast, closes the loading dialog and both report popups, and
     * posts StringHolderEvent with the work id. Otherwise it throws ApiException with the
     * response's code and message for the caller to handle.
     */
    @Throws(Exception::class)
    suspend fun reportWorkResult(resp: BaseModel<Any>, item: WorksItem) {
        if (resp.isSuccess) {
            context?.showCommunityToast(
                StringUtils.getString(
                    R.string.str_report_success
                )
            )
            dismissLoadingDialog()
            secondaryWindow?.dismiss()
            reportWindow?.dismiss()

            EventBus.getDefault().post(StringHolderEvent(item.work_id))
        } else {
            throw ApiException(resp.code, resp.msg)
        }
    }


    /**
     * Fetches the work, then either announces a newly unlocked prompt or redraws the prompt text.
     * forceRefresh posts WorksItemState(data) first. When the prompt was locked before (unlocked
     * false) and item.promptUnlocked() is now true, WorksItemState is posted once and
     * WorksItemSelectedEvent follows. Otherwise the list row's prompt text is rebuilt on the main
     * thread. The unlock test reads the local item, not data.
     */
    private suspend fun loadItemData(item: WorksItem, forceRefresh: Boolean, unlocked: Ref.BooleanRef) {
        try {
            val resp = FotorApiManager.getInstance().api.getWorkInfo(item.work_id ?: "")
            if (resp.isSuccess) {
                val data = resp.data
                if (forceRefresh) {
                    // for data updating
                    EventBus.getDefault().post(WorksItemState(data))
                }
                if (!unlocked.element && item.promptUnlocked()) {
                    if (!forceRefresh) {
                        // for data updating
                        EventBus.getDefault().post(WorksItemState(data))
                    }

                    EventBus.getDefault().post(WorksItemSelectedEvent(data!!))
                } else {
                   withContext(Dispatchers.Main){
                       listBinding?.tvPrompt?.text = buildPromptText(item)
                   }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers a remix on the server. On success usage_num goes up by one locally and
     * WorksItemState(item, true) is posted. Expired-login errors go to handleApiError on the main
     * thread, and any other failure is dropped.
     */
    private suspend fun applyForRemix(item: WorksItem) {
        try {
            val resp = FotorApiManager.getInstance().api.applyForWork(item.work_id ?: "")
            if (resp.isSuccess) {
                item.usage_num = item.usage_num + 1
                EventBus.getDefault().post(WorksItemState(item, true))
            }
        } catch (e: Exception) {
            if (e is ApiException && ResponseCodes.isLoginExpired(e.code)) {
                withContext(Dispatchers.Main){
                    handleApiError(e)
                }
            }
        }
    }
}
