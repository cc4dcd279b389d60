/*
 * Shows the reward breakdown for one work. The launcher passes a work id, and onCreate builds the
 * views and subscribes to the view model's reward LiveData. Every onResume, retry or
 * pull-to-refresh calls refresh to load the data again. renderReward draws each delivered
 * WorkRewardDetailResp by filling in the total, the bonus text, the author row and the interaction
 * row, and initData's observer then broadcasts a ShareLabelInfo event. Error code "2007" closes
 * the screen after posting the work id on the event bus, while other failures go to the base class
 * and may reveal the white retry layout.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.viewmodel.RewardViewModel
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.WorkRewardDetailResp
import com.caldebex.fotorsdk.event.ShareLabelInfo
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityRewardBinding
import kotlin.math.ceil
import org.simple.eventbus.EventBus

class RewardActivity : BaseMVVMActivity<RewardViewModel>() {

    companion object Launcher {
        private const val EXTRA_WORK_ID = "extra_work_id"

        /**
         * Builds an explicit intent that carries workId under EXTRA_WORK_ID; a null workId is
         * stored as it is and initData reads it back as null.
         */
        fun start(context: Context, workId: String?) {
            val starter = Intent(context, RewardActivity::class.java).apply {
                putExtra(EXTRA_WORK_ID, workId)
            }
            context.startActivity(starter)
        }
    }

    val binding by lazy {
        ActivityRewardBinding.inflate(layoutInflater)
    }

    /**
     * Starts as an empty string, but initData replaces it with the intent extra, which can be
     * null; refresh, the event posts and the child screens all use this value.
     */
    var workId : String? = ""
    var loaded = false

    override fun createViewModel(): RewardViewModel {
        return ViewModelProvider(this).get(RewardViewModel::class.java)
    }

    /**
     * Pads the toolbar by the top inset and moves the swipe layout down by the same amount, then
     * places the total 60dp (16dp plus 44dp) below the top of the swipe layout.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        binding.toolBar.root.setPadding(0, insetsRect.top, 0, 0)
        binding.swipeRefreshLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insetsRect.top
        }
        binding.totalRewardTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp(16f) + dp(44f)
        }
        return true
    }

    override fun getOffsetToolBar(): View? = null

    override fun enableLightMode(): Boolean = true

    override fun handleApiExp(apiException: ApiException) {
        // Code "2007" shows the deleted-work toast, posts the work id on the default EventBus as a
        // StringHolderEvent and finishes; every other code falls through to the base handling.
        if (apiException.code=="2007"){
            ToastUtils.showShort(R.string.work_deleted_detail)
            EventBus.getDefault().post(StringHolderEvent(workId))
            finish()
        }else{
            super.handleApiExp(apiException)
        }
    }

    override fun handleError(throwable: Throwable, ww: (() -> Unit)?) {
        super.handleError(throwable, ww)
        // The base handler runs first, and only when it leaves stateView in state 3 is the error
        // layout shown on white, with its light description color and a retry listener.
        if (binding.stateView.viewState == 3) {
            binding.layoutError.root.visibility = View.VISIBLE
            binding.layoutError.root.setBackgroundColor(Color.WHITE)
            binding.layoutError.textErr.setTextColor(resources.getColor(R.color.discover_net_err_desc_light))
            val refreshView = binding.layoutError.root.findViewById<View>(R.id.no_follow_discover)
            refreshView?.let {
                // Retry puts stateView back into the same state 3 and reloads; refresh also hides
                // the error layout again.
                it.setOnClickListener {
                    binding.stateView.viewState = 3
                    refresh()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onResume() {
        // Data is reloaded every time the screen resumes, including the first time, so returning
        // from the child screens opened in initView fetches it again.
        super.onResume()
        refresh()
    }

    private fun initData() {
        // workId is set here in onCreate, before onResume calls refresh for the first time.
        workId = intent.getStringExtra(EXTRA_WORK_ID)
        // Every emission, null included, stops the refresh spinner, sets stateView to 0 and
        // renders; the ShareLabelInfo event carries the raw total and total_basic strings, which
        // are null when the response or its total_award is null.
        mViewModel?.workRewardDetailLiveData?.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.stateView.viewState = 0
            loaded = true
            renderReward(it)

            EventBus.getDefault().post(ShareLabelInfo(workId, it?.total_award?.total, it?.total_award?.total_basic))
        }
    }

    /**
     * A null response leaves every view unchanged except for the refresh listener set at the end.
     */
    private fun renderReward(it: WorkRewardDetailResp?) {
        if (it != null) {
            // Once data is present, the toolbar icon and title switch from the dark #262b33 set in
            // initView to white.
            binding.toolBar.backBtn.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)
            binding.toolBar.titleView.setTextColor(Color.parseColor("#ffffff"))
            binding.totalRewardTv.text = (it.total_award?.total).formatThirdCount()
            // Missing or unparsable amounts default to 1.0. When both are absent, total equals
            // total_basic and the bonus line stays hidden. A total of "150" with a missing basic
            // compares 150 against 1.0, so the line shows 14900%.
            val total = (it.total_award?.total?.toDoubleOrNull() ?: 1.0)
            val total_basic = (it.total_award?.total_basic?.toDoubleOrNull() ?: 1.0)
            binding.tvBounds.visibility = if (total > total_basic && total_basic > 0.0) View.VISIBLE else View.GONE
            binding.ivSettleStatus.setImageResource(if (it.isSettled()) R.drawable.ic_reward_settled else R.drawable.ic_reward_unsettled)
            binding.tvSettleStatus.text = getString(if (it.isSettled()) R.string.withdraw_settled else R.string.withdraw_unsettled)
            // This checks the visibility set just above, i.e. total > total_basic > 0, so the
            // percentage below is always positive.
            if (binding.tvBounds.visibility == View.VISIBLE) {
                // A bonus source counts only when its amount parses to a positive number; if none
                // is positive, the joined source list is an empty string.
                val isOperatingReward = (it.total_award?.total_hot?.toDoubleOrNull() ?: 0.0) > 0.0
                val isChallengeReward = (it.total_award?.total_challenge?.toDoubleOrNull() ?: 0.0) > 0.0
                val isVideoWorksReward = (it.total_award?.total_work_type?.toDoubleOrNull() ?: 0.0) > 0.0
                // The percentage rounds up: 150 over a basic of 100 gives ceil(50.0) = 50%, and
                // 100.5 over 100 gives ceil(0.5) = 1%. Sources join with the reward_and string in
                // the fixed order official, challenge, video.
                binding.tvBounds.text = getString(
                    R.string.reward_des,
                    "${ceil(((total - total_basic) * 100 / total_basic)).toInt()}%",
                    getString(R.string.fotor_coins),
                    mutableListOf<String>().apply {
                        if (isOperatingReward) add(getString(R.string.reward_official))
                        if (isChallengeReward) add(getString(R.string.reward_challenge))
                        if (isVideoWorksReward) add(getString(R.string.reward_video))
                    }.joinToString(separator = getString(R.string.reward_and))
                )
                // Width as a fraction of the screen that leaves 32dp in total: on a 1080px screen
                // at 3x density, (1080 - 96) / 1080 ≈ 0.911.
                binding.tvBounds.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = (ScreenUtils.getScreenWidth() - dp(32) - 0f) / ScreenUtils.getScreenWidth().toFloat()
                }

                // lineCount is only valid after the text has been laid out, hence the post. The
                // margins scale from a 375-unit-wide design using integer division: a 1080px app
                // width gives 232*1080/375 = 668 for wrapped text and 212*1080/375 = 610 for a
                // single line.
                binding.tvBounds.post {
                    val lineCount = binding.tvBounds.lineCount
                    binding.contentList.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin =
                            if (lineCount > 1)  232 * ScreenUtils.getAppScreenWidth() / 375
                            else 212 * ScreenUtils.getAppScreenWidth() / 375
                    }
                }
            } else {
                // Without the bonus line, the list starts 32dp below the total's on-screen bottom,
                // measured after layout, with insetsRect.top subtracted from that global
                // coordinate.
                binding.totalRewardTv.post {
                    val rect = Rect()
                    binding.totalRewardTv.getGlobalVisibleRect(rect)
                    binding.contentList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = rect.bottom + dp(32f) - insetsRect.top
                    }
                }
            }
            // The author row uses only the first user_info entry and hides the three small
            // avatars, so only the large avatar shows.
            binding.rewardAuthor.apply {
                Glide.with(_this)
                    .load(it.author_award?.user_info?.getOrNull(0)?.avatar)
                    .placeholder(R.drawable.ic_aigc_contest_waterfalls_avatar_default)
                    .into(avatarLarge)
                avatarSmall1.visibility = View.GONE
                avatarSmall2.visibility = View.GONE
                avatarSmall3.visibility = View.GONE
                tvAuthor.setNickName(
                    getCommunityNickName(
                        it.author_award?.user_info?.getOrNull(0)?.nick_name,
                        it.author_award?.user_info?.getOrNull(0)?.user_num
                    ),
                    showDelTag = it.author_award?.user_info?.getOrNull(0)?.deleted
                )
                tvPoints.text = SpannableStringBuilder(
                    (it.author_award?.total).formatThirdCount()
                )

                val info = it.author_award?.user_info?.getOrNull(0)
                // Uses the entry captured at render time. If toastUserDeleted returns true nothing
                // opens; otherwise the profile opens with that uid, which is null when there is no
                // entry.
                avatarLarge.setOnClickListener {
                    if (info?.deleted?.toastUserDeleted() == true) {
                    } else {
                        PersonalActivity.startActivity(_this, info?.uid)
                    }
                }
            }
            // The interaction row and its header both show only when operation_award lists at
            // least one user.
            binding.layoutInteractionRewards.visibility = if ((it.operation_award?.user_info?.size
                    ?: 0) > 0
            ) View.VISIBLE else View.GONE
            binding.peopleAuthor.root.visibility = if (binding.layoutInteractionRewards.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.peopleAuthor.apply {
                // A missing uid_count becomes 0, which, like every count other than 1, takes the
                // plural string.
                val count = it.operation_award?.uid_count ?: 0
                tvAuthor.setNickName(
                    if (count == 1)
                        getString(R.string.reward_person_one)
                    else
                        getString(R.string.reward_person_more, count.toString()),
                )
                tvPoints.text = SpannableStringBuilder(
                    (it.operation_award?.total).formatThirdCount()
                )
                val info1 = it.operation_award?.user_info?.getOrNull(0)
                val info2 = it.operation_award?.user_info?.getOrNull(1)
                val info3 = it.operation_award?.user_info?.getOrNull(2)
                // A count above one swaps the large avatar for up to three small ones, each shown
                // only when that index exists in user_info. The count and the list are checked
                // separately, so a count of 2 with three entries still shows three avatars.
                if (count > 1) {
                    avatarLarge.visibility = View.GONE
                    if (info1 != null) {
                        Glide.with(_this)
                            .load(info1.avatar)
                            .placeholder(SkinGlideResUtils.getGlideAvatar())
                            .into(avatarSmall1)
                    }
                    avatarSmall1.visibility = if (info1 != null) View.VISIBLE else View.GONE
                    avatarSmall2.visibility = if (info2 != null) View.VISIBLE else View.GONE
                    avatarSmall3.visibility = if (info3 != null) View.VISIBLE else View.GONE
                    if (info2 != null) {
                        Glide.with(_this)
                            .load(info2.avatar)
                            .placeholder(SkinGlideResUtils.getGlideAvatar())
                            .into(avatarSmall2)
                    }
                    if (info3 != null) {
                        Glide.with(_this)
                            .load(info3.avatar)
                            .placeholder(SkinGlideResUtils.getGlideAvatar())
                            .into(avatarSmall3)
                    }
                } else {
                    // For a count of 0 or 1, only the first avatar loads into the large view, and
                    // this branch changes the visibility of neither the large nor the small
                    // avatars.
                    if (info1 != null) {
                        Glide.with(_this)
                            .load(info1.avatar)
                            .placeholder(SkinGlideResUtils.getGlideAvatar())
                            .into(avatarLarge)
                    }
                }
            }
        }

        // Pull-to-refresh gets its listener only once data has been delivered, and every delivery
        // replaces it.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initView() {
        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        // These dark toolbar colors are the look before loading; renderReward turns them white.
        binding.toolBar.backBtn.setColorFilter(Color.parseColor("#262b33"), PorterDuff.Mode.SRC_IN)
        binding.toolBar.titleView.setTextColor(Color.parseColor("#262b33"))
        binding.stateView.getView(3)?.setBackgroundColor(Color.WHITE)
        binding.toolBar.titleView.text = getString(R.string.reward_title)
        // The title gets a white help icon after its text, and its wrap-content width keeps the
        // icon next to the text; tapping the title opens the reward tips.
        val drawable = resources.getDrawable(R.drawable.edit_two_menu_effects_help_default)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable.setTint(Color.WHITE)
        binding.toolBar.titleView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.toolBar.titleView.setCompoundDrawables(null, null, drawable, null)
        binding.toolBar.titleView.setOnClickListener {
            showRewardTips()
        }
        binding.layoutAuthorReward.setOnClickListener {
            // Passes whatever the LiveData holds at click time, which is null before the first
            // load.
            AuthorRewardActivity.start(_this, workId, mViewModel?.workRewardDetailLiveData?.value)
        }
        binding.rewardAuthor.root.setOnClickListener {
            AuthorRewardActivity.start(_this, workId, mViewModel?.workRewardDetailLiveData?.value)
        }
        binding.peopleAuthor.root.setOnClickListener {
            InteractionRewardActivity.start(_this, workId)
        }
        binding.layoutInteractionRewards.setOnClickListener {
            InteractionRewardActivity.start(_this, workId)
        }
    }

    private fun showRewardTips() {
        // Only the positive button does anything, dismissing the dialog with state loss allowed;
        // the other callbacks are empty.
        val dialog = FotorActionDialog.newInstanceFull(
            getString(R.string.abount_reward),
            getString(R.string.about_reward_detail, getString(R.string.fotor_coins)),
            getString(R.string.what_new_got_it),
            "",
            false,
            false,
            "",
            null,
            true,

            object: View.OnClickListener, FotorActionDialog.ActionDialogListener{
            override fun onClick(v: View?) {}
            override fun onNevButtonClick(dialog: FotorActionDialog?) {}
            override fun onPovButtonClick(dialog: FotorActionDialog?) {
                dialog?.dismissAllowingStateLoss()
            }
        })
        dialog.show(supportFragmentManager, "showRewardTipsDialog")
    }

    fun refresh() {
        // Asks the view model to load data for the current workId and makes the error layout
        // INVISIBLE, which keeps its space, until handleError shows it again.
        mViewModel?.loadRewardByWork(workId)
        binding.layoutError.root.visibility = View.INVISIBLE
    }
}
