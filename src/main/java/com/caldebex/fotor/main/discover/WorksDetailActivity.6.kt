package com.caldebex.fotor.main.discover

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.WorkCommentDialogFragment
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding
import com.caldebex.fotorsdk.event.ShareLabelInfo
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.HeadWorkDetailBinding
import com.caldebex.photoeffectstudio.databinding.LayoutAiTextInfoBinding
import com.caldebex.photoeffectstudio.databinding.WorkDetailMinFooterBinding
import com.caldebex.photoeffectstudio.databinding.WorkDetailStickHeaderBinding
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class WorksDetailActivity :
    DiscoverBaseActivity<WorkDetailViewModel>() {

    private var workId: String? = null
    private var isCommentFocused = false
    var worksItem: WorksItem? = null
    var isPageVisible = false
        private set
    private var isDataLoaded = false
    var isCommentEnabled = false
    var isInitialized = false
        private set
    var isContentShown = false
        private set
    private var showCommentFlag = false
    private var commentTargetId: String? = null
    var plazaType: String? = null
        private set
    private var pageIndex = 0

    val minFooterBinding: WorkDetailMinFooterBinding by lazy {
        WorkDetailMinFooterBinding.inflate(layoutInflater)
    }

    val headWorkDetailBinding: HeadWorkDetailBinding by lazy {
        HeadWorkDetailBinding.inflate(layoutInflater)
    }

    val stickHeaderBinding: WorkDetailStickHeaderBinding by lazy {
        WorkDetailStickHeaderBinding.inflate(layoutInflater)
    }

    val errorNetWorkCommonBinding: ErrorNetWorkCommonBinding by lazy {
        ErrorNetWorkCommonBinding.inflate(layoutInflater)
    }

    private val viewBindingUtils = WorkViewBindingUtils()

    var sourceId = ""
        private set
    var touchMoved: Boolean = false

    // Distance a touch has to move before it counts as a move
    private val touchSlop: Int = dp(10f)

    val refreshLiveData = MutableLiveData<Boolean>()

    private fun bindVideoTemplateInfo() {
        // Only text-video and image-video works show template info.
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
        // Visibility is set before the early return, so hidden or deleted styles still show the
        // icon.
        layoutAiTextInfo.customeStyleIcon.isVisible = worksItem?.isCustomStyle() == true
        // Hidden or deleted styles get a fixed icon and skip loading the cover.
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
        // The first matching branch wins. An in-progress challenge outranks the coin unlock, the
        // hidden prompt and the like unlock.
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
                // INVISIBLE keeps the icon's space, so the text does not shift when the like state
                // changes.
                layoutAiTextInfo.ivLock.visibility = if (worksItem?.is_liked() == true) View.VISIBLE else View.INVISIBLE
                // Target and remaining likes. For example, condition 50 with 12 likes shows "50"
                // and "38".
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
            // A null challenge makes this false. Otherwise the button shows unless the work is
            // unlockable by likes and already liked.
            it.challenge?.isInprogress() == false &&
                ((!it.is_liked() && it.canUnlockByLike()) || !it.canUnlockByLike())
        } ?: false

        // The animation only accompanies a visible button on like-unlockable works.
        layoutAiTextInfo.lottieLock.isVisible = layoutAiTextInfo.unlockBtn.isVisible && worksItem?.canUnlockByLike() == true
        val width = ScreenUtils.getAppScreenWidth() - dp(32f)
        // The lock area keeps a 343-wide aspect ratio. For example, at width 984 px integer
        // division gives 984*191/343 = 547 with the animation, or 984*142/343 = 407 without it.
        val height = if (layoutAiTextInfo.lottieLock.isVisible) width * 191 / 343 else width * 142 / 343
        // The height is applied through post, so it runs after this binding pass rather than
        // inline.
        layoutAiTextInfo.layoutLock.post {
            setLayoutLockHeight(layoutAiTextInfo, height)
        }
        layoutAiTextInfo.unlockBtn.text = when {
            worksItem?.canUnlockByLike() == true -> getString(R.string.work_detail_lock_like)
            worksItem?.isUnlockPromptByFc() == true -> com.caldebex.fotorsdk.utils.getString(R.string.view_prompts)
            else -> getString(R.string.work_detail_lock_hide_comment)
        }

        layoutAiTextInfo.unlockBtn.setOnClickListener {
            onUnlockClick(this, it)
        }
    }

    fun showCommentDialog2(
        commentId: String?,
        repliesId: String?,
        item: SendCommentResp?,
        isShowSex: Boolean,
        focus: Boolean,
        flag: Boolean,
    ) {
        // Comments from deleted accounts open nothing and leave the flags untouched.
        if (item?.account_info?.deleted == true) {
            return
        }
        // These flags are stored before the login check, so they are kept even when the user is
        // sent to sign in.
        this.showCommentFlag = flag
        this.isCommentFocused = focus
        Log.d("WorksDetailActivity", "showCommentDialog() called with: commentId = $commentId, repliesId = $repliesId, item = $item")
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(this)
            return
        }
        // The view model is filled in before the dialog is shown.
        mViewModel?.setCurrentComment(item)
        mViewModel?.selectedCommentId = commentId
        mViewModel?.selectedRepliesId = repliesId
        mViewModel?.workId = worksItem?.work_id
        WorkCommentDialogFragment.newInstance(item, isShowSex).show(supportFragmentManager, "WorkCommentDialogFragment")
        SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", worksItem?.work_id, "comment_click", worksItem?.analyCreateType)
    }

    @Subscriber
    fun awardUpdateEvent(loadEvent: ShareLabelInfo) {
        // The event's name carries the work id and its label the new award total.
        if (loadEvent.name == worksItem?.work_id) { // 比较 id
            worksItem?.apply {
                total_award = loadEvent.label
                // Marks the total as coming from a live update.
                hasSocketUpdate = true
            }
            headWorkDetailBinding.itemListContent.tvTotalReward.text = formatThirdCount(worksItem?.total_award)
        }
    }

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        // Every StringHolderEvent closes this screen, whatever id it carries. The job is tied to
        // lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            // Keeps the screen up for 1.5 s after the toast from handleApiExp.
            delay(1500L)
            finish()
        }
    }

    /**
     * Marks a gesture as a move once it drifts more than touchSlop on either axis from the
     * ACTION_DOWN point. touchMoved then stays true until ACTION_UP, and it is set before super
     * runs, so children already see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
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

    /**
     * Raw screen coordinates of the last ACTION_DOWN. These are declared after dispatchTouchEvent,
     * which Kotlin allows.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    override fun enableLightMode(): Boolean {
        return true
    }

    @Subscriber
    fun followSuccess(event: StringFlagEvent) {
        // The event message holds the followed user's uid.
        if (event.message == worksItem?.account_info?.uid) {
            worksItem?.follow_status = event.flag
            worksItem?.let { viewBindingUtils.bindFollowButton(it, headWorkDetailBinding.itemListContent) }
        }
    }

    override fun handleApiExp(apiException: ApiException) {
        //处理删除的场景
        if (apiException.code == "611") {
            showCommunityToast(this, R.string.str_delete_success)
            EventBus.getDefault().post(StringHolderEvent(worksItem?.work_id))
        } else {
            super.handleApiExp(apiException)
        }
    }

    protected override fun hideLoadingDialog() {
        LogUtils.d("WorksDetailActivity", "hideLoadingDialog() called ${Log.getStackTraceString(Throwable())}")
        // Any hidden loading state also ends a pull-to-refresh.
        binding.swipeRefreshLayout.isRefreshing = false
        super.hideLoadingDialog()
    }

    protected override fun handleError(throwable: Throwable, ww: (() -> Unit)?) {
        // Only a first load of a work with a video switches the state view.
        if (!isDataLoaded && hasVideoUrl()) {
            binding.stateView.setViewState(1)
        }
        super.handleError(throwable, ww)
    }
}
