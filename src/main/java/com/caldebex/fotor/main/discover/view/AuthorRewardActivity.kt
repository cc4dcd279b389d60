/*
 * Shows the reward breakdown for one work: a header total, the author's basic reward row, optional
 * bonus rows built from a WorkRewardDetailResp, and a paged list of reward entries below. The
 * caller's `start` puts the work id and detail into the intent. `initView` first renders the
 * parcelled detail and requests the first list page. `initDataCommon` reads the work id and
 * observes two LiveData streams: one replaces the detail, the other fills or extends the list. App
 * bar and list scrolling share `scrollOffset` and feed `updateFloatTitle`, which decides which
 * section heading the floating label mirrors.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.viewmodel.RewardViewModel
import com.caldebex.fotorsdk.api.pojo.WorkRewardDetailResp
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAuthorRewardBinding
import com.caldebex.photoeffectstudio.databinding.ItemRewardDetailBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Screen driven by RewardViewModel; every view-model call is null-safe, so nothing loads if
 * `mViewModel` is absent.
 */
class AuthorRewardActivity : BaseMVVMActivity<RewardViewModel>() {
    private val binding by lazy { ActivityAuthorRewardBinding.inflate(layoutInflater) }

    private val adapter: RewardItemAdapter by lazy { RewardItemAdapter() }
    /**
     * Starts as an empty string and is overwritten from the intent in `initDataCommon`; it becomes
     * null if that extra is missing.
     */
    private var workId: String? = ""
    /**
     * Set first from the intent parcelable, then replaced on each `workRewardDetailLiveData`
     * emission; `applyRewardDetails` renders whatever it holds.
     */
    private var workDetail: WorkRewardDetailResp? = null

    /**
     * Last app bar offset handled. Its initial 0 equals the expanded offset, so a first callback
     * of 0 is skipped.
     */
    private var scrollOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(true)
    }

    override fun createViewModel(): RewardViewModel {
        return ViewModelProvider(this).get(RewardViewModel::class.java)
    }

    private fun initView() {
        binding.toolBar.let {
            it.backBtn.setOnClickListener { onBackClick() }
            it.titleView.text = getString(R.string.reward_author)
            it.titleView.setTextColor(resources.getColor(R.color.color_262b33))
            it.backBtn.colorFilter = PorterDuffColorFilter(
                resources.getColor(R.color.color_262b33),
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }

        binding.stateView.getView(3)?.setBackgroundColor(Color.WHITE)

        // Renders the caller's copy at once, so the header is filled before any reload returns.
        workDetail = intent.getParcelableExtra(EXTRA_WORK_INFO)
        applyRewardDetails()


        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        // List scrolling moves the section headings relative to the floating label, so it is
        // rechecked on every scroll delta and again when scrolling settles.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateFloatTitle()
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateFloatTitle()
            }
        })

        // The refresh spinner travels from the top edge down to 70dp.
        binding.refreshLayout.setProgressViewOffset(true, 0, dp(70F))

        // This first load passes whatever `workId` holds at this point, and that value is assigned
        // only in `initDataCommon`.
        mViewModel?.loadAuthorReward(workId)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(_this)
            it.adapter = this.adapter
        }
        adapter.setOnLoadMoreListener {
            loadMoreReward()
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    /**
     * Compares screen rects of the floating label and the three section headings. Checks run from
     * the lowest heading (people) upward, so the lowest heading that has reached the label wins.
     * Example: label bottom 200px, tolerance 15px at 3x density, people heading bottom 210px; 200
     * >= 195, so the label shows the people heading text.
     */
    private fun updateFloatTitle() {
        val rectFloatView = Rect()
        val rectPost = Rect()
        val rectBounds = Rect()
        val rectPeople = Rect()

        binding.floatTextView.getGlobalVisibleRect(rectFloatView)
        binding.postRewardTitle.getGlobalVisibleRect(rectPost)
        binding.bounsTitle.getGlobalVisibleRect(rectBounds)
        binding.peopleTitle.getGlobalVisibleRect(rectPeople)
        // Slack for the people and bonus headings only; the post-reward check below compares
        // bottoms exactly.
        val tolerance = dp(5F)
        LogUtils.d(
            TAG,
            "checkFloatViewChanged() called rectPost=${rectPost.toShortString()}",
            "rectBounds=${rectBounds.toShortString()}",
            "rectPeople=${rectPeople.toShortString()}",
            "rectFloatView=${rectFloatView.toShortString()}"
        )
        if (binding.peopleTitle.isVisible && rectFloatView.bottom >= rectPeople.bottom - tolerance) {
            binding.floatTextView.isVisible = true
            binding.floatTextView.text = binding.peopleTitle.text
        } else if (binding.bounsTitle.isVisible && rectFloatView.bottom >= rectBounds.bottom - tolerance) {
            binding.floatTextView.isVisible = true
            binding.floatTextView.text = binding.bounsTitle.text
        } else if (binding.postRewardTitle.isVisible && rectFloatView.bottom >= rectPost.bottom) {
            binding.floatTextView.isVisible = true
            binding.floatTextView.text = binding.postRewardTitle.text
        } else {
            // Invisible rather than gone, so the label keeps its layout space and its rect stays
            // measurable on the next check.
            binding.floatTextView.isInvisible = true
        }
    }

    /**
     * Reloads both the detail and the list's first page. If the state view is not at 0, it
     * switches to state 3; the list observer later resets it to 0.
     */
    private fun refresh() {
        mViewModel?.loadRewardByWork(workId)
        mViewModel?.loadAuthorReward(workId)
        if (binding.stateView.viewState != 0) {
            binding.stateView.viewState = 3
        }
    }

    /**
     * Rebuilds the bonus container from scratch on each call, so the repeated calls from the
     * detail observer never stack duplicate rows.
     */
    private fun applyRewardDetails() {
        if (workDetail == null) {
            return
        }
        // Local copy lets the rest of the method use a non-null value without further checks.
        val workDetail = workDetail!!
        binding.bonusContainer.removeAllViews()
        val award = workDetail.author_award?.getPublishAwardInfo()
        binding.totalRewardTv.text = formatThirdCount((workDetail.author_award?.total)?.toString())
        binding.itemDetailAuthor.run {
            val authorInfo = workDetail.author_award?.user_info?.getOrNull(0)
            Glide.with(_this)
                .load(authorInfo?.avatar)
                .placeholder(R.drawable.ic_aigc_contest_waterfalls_avatar_default)
                .into(avatarLarge)
            tvAuthor.setOfficialVisible(authorInfo?.official)
            tvAuthor.setNickName(
                getCommunityNickName(
                    authorInfo?.nick_name,
                    authorInfo?.user_num
                ), authorInfo?.deleted
            )
            root.setOnClickListener {
                openAuthorProfile(authorInfo)
            }
            tvPoints.text = formatThirdCount((award?.total)?.toString())
            tvDate.isVisible = true
            tvType.isVisible = true
            tvDate.text = award?.operation_time?.let { formatDiscoverDate(it) }
            tvType.text = getString(R.string.post_basic_reward)
        }
        // Bonus heading visibility is decided by the response itself, independent of which bonus
        // rows follow.
        binding.bounsTitle.isVisible = workDetail.hasBoundsAward()
        if (workDetail.hasHotBoundsAward()) {
            val bounsAward = workDetail.author_award?.getHotAwardInfo()
            ItemRewardDetailBinding.inflate(layoutInflater).run {
                avatarLarge.setImageResource(R.drawable.ic_income_hot)
                tvAuthor.setNickName(getString(R.string.bounds_title_official))
                tvPoints.text = formatThirdCount((bounsAward?.total)?.toString())
                // Rows are added in the order hot, challenge, work type. A divider is shown only
                // when another row will follow this one.
                divider.isVisible = workDetail.hasChallengeBoundsAward()
                        || workDetail.hasWorkTypeBoundsAward()
                tvType.isVisible = true
                tvType.text = getString(R.string.bounds_official)
                // Each bonus row is added at full width and 80dp high.
                binding.bonusContainer.addView(root, MATCH_PARENT, dp(80F))
            }
        }
        if (workDetail.hasChallengeBoundsAward()) {
            val challenge = workDetail.author_award?.getChallengeAwardInfo()
            ItemRewardDetailBinding.inflate(layoutInflater).run {
                avatarLarge.setImageResource(R.drawable.ic_income_awards)
                tvAuthor.setNickName(getString(R.string.bounds_title_official))
                tvPoints.text = formatThirdCount((challenge?.total)?.toString())
                tvType.isVisible = true
                // The work-type row, added last, never touches its divider and keeps the inflated
                // default.
                divider.isVisible = workDetail.hasWorkTypeBoundsAward()
                tvType.text = getString(R.string.bounds_challenge)
                binding.bonusContainer.addView(root, MATCH_PARENT, dp(80F))
            }
        }
        if (workDetail.hasWorkTypeBoundsAward()) {
            val workType = workDetail.author_award?.getWorkTypeAwardInfo()
            ItemRewardDetailBinding.inflate(layoutInflater).run {
                avatarLarge.setImageResource(R.drawable.ic_income_video)
                tvAuthor.setNickName(getString(R.string.bounds_title_official))
                tvPoints.text = formatThirdCount((workType?.total)?.toString())
                tvType.isVisible = true
                tvType.text = getString(R.string.bounds_video)
                binding.bonusContainer.addView(root, MATCH_PARENT, dp(80F))
            }
        }
    }

    private fun openAuthorProfile(authorInfo: WorkRewardDetailResp.UserInfo?) {
        // If `toastUserDeleted` returns true, navigation stops. A null `authorInfo` skips the
        // check and opens the profile with a null uid.
        if (authorInfo != null && authorInfo.deleted.toastUserDeleted()) {
            return
        }
        PersonalActivity.startActivity(_this, authorInfo?.uid)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollOffset == verticalOffset) {
            return
        }
        scrollOffset = verticalOffset
        // Offsets are 0 when the bar is fully expanded and negative as it collapses, so
        // pull-to-refresh works only at the top.
        binding.refreshLayout.isEnabled = verticalOffset >= 0
        appBarLayout.totalScrollRange
        // Fades the toolbar in over the first 56dp of collapse. Example: an offset of -28dp gives
        // 0.5 and alpha 127; anything past -56dp is capped at 1 and alpha 255.
        val scrollRatio =
            (abs(verticalOffset * 1F) / dp(56F)).coerceAtMost(1F)
        binding.toolBar.root
            .setBackgroundColor(Color.argb((scrollRatio * 255).toInt(), 255, 255, 255))
        updateFloatTitle()
    }

    /**
     * Also stops the refresh spinner, which would otherwise keep spinning after a failed reload.
     */
    override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
        super.handleError(throwable, callback)
        binding.refreshLayout.isRefreshing = false
    }

    override fun getOffsetToolBar(): View {
        return binding.toolBar.root
    }

    override fun applyOtherViewOffset(insetsRect: Rect) {
        super.applyOtherViewOffset(insetsRect)
        // Places the total below the top inset plus a fixed 60dp (16dp + 44dp), re-applied
        // whenever insets are delivered.
        binding.totalRewardTv.updateLayoutParams<MarginLayoutParams> {
            topMargin = dp(16F) + dp(44F) + insetsRect.top
        }
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // Read here rather than in `initView`; every later load uses this value.
        workId = intent.getStringExtra(EXTRA_WORK_ID)
        // A fresh detail re-renders the header and bonus rows, then ends the pull-to-refresh
        // spinner.
        mViewModel?.workRewardDetailLiveData?.observe(this) {
            workDetail = it
            applyRewardDetails()
            binding.refreshLayout.isRefreshing = false
        }
        // `first` marks a first-page result (replace vs. append), and `second` is that page's
        // entries.
        mViewModel?.authorRewardLiveData?.observe(this) { data ->
            binding.stateView.viewState = 0
            // An empty first page shows state 2 with its `tv_create_photo` view hidden, and
            // returns before any load-more call.
            if (data.second.isNullOrEmpty()) {
                if (data.first) {
                    binding.stateView.viewState = 2
                    binding.stateView.getView(2)
                        ?.findViewById<View>(R.id.tv_create_photo)?.isVisible = false
                    return@observe
                } else {
                    // An empty later page ends paging, passing true when fewer than 20 items are
                    // loaded in total.
                    adapter.loadMoreEnd(adapter.data.size < 20)
                }
            } else {
                if (data.first) {
                    adapter.setNewData(data.second)
                } else {
                    // `second` is non-null here because `isNullOrEmpty` returned false above.
                    adapter.addData(data.second!!)
                }
                adapter.loadMoreComplete()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            lifecycleScope.launch {
                delay(300)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun loadMoreReward() {
        // `false` marks a follow-on page, so the observer appends to the list instead of replacing
        // it.
        mViewModel?.loadAuthorReward(workId, false)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onRefreshRequested() {
        refresh()
    }

    companion object {
        const val EXTRA_WORK_INFO = "extra_work_info"
        const val EXTRA_WORK_ID = "extra_work_id"
        private const val TAG = "AuthorRewardActivity"


        /**
         * Passes the detail along with the id so the screen can render before the view model
         * responds; either extra may be null.
         */
        fun start(context: Context, workId: String?, workDetail: WorkRewardDetailResp?) {
            val intent = Intent(context, AuthorRewardActivity::class.java)
            intent.putExtra(EXTRA_WORK_ID, workId)
            intent.putExtra(EXTRA_WORK_INFO, workDetail)
            context.startActivity(intent)
        }
    }
}
