/*
 * Shows one leaderboard tab, chosen by the "type" and "subType" strings passed through
 * newInstance's arguments, as a header with the top three entries above a list of the rest.
 * onCreateView inflates the layout and runs initView, which reads the arguments. onViewCreated
 * then runs initObserver, which observes one of four result LiveData on this fragment's own
 * RankViewModel, plus a title pair on the activity-scoped RankViewModel that starts the first load
 * through initData. Each result goes to dispatchRank, which fills the header, the list and the
 * period arrows. The fields period, position and rankResp are shared by the loaders, the click
 * handlers and the two analytics events.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.viewmodel.RankViewModel
import com.caldebex.fotorsdk.api.pojo.RankResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.formatTimeVolSimple
import com.caldebex.fotorsdk.utils.formatTimeVolWeekSimple
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentRankItemBinding
import com.caldebex.photoeffectstudio.databinding.LayoutRankHeaderBinding
import com.tradplus.ads.AnalyticsHub

class RankItemFragment : BaseMvvmFragment<RankViewModel>() {
    var type: String? = null
        private set
    var subType: String? = null
        private set
    /**
     * Starts at -1, and refresh sends it unchanged; dispatchRank and the prev/next handlers
     * overwrite it with a concrete period.
     */
    private var period: Int = -1// 当前期
    private val adapter: RankItemAdapter by lazy { RankItemAdapter() }

    lateinit var binding: FragmentRankItemBinding
    /**
     * Inflated once without a parent, so the same root view is rebound and re-added as the adapter
     * header on every non-empty response.
     */
    val headerBinding: LayoutRankHeaderBinding by lazy {
        LayoutRankHeaderBinding.inflate(LayoutInflater.from(requireActivity()))
    }

    /**
     * Guards initData so that only the first matching title pair loads data; this class only ever
     * sets it to true.
     */
    var dataLoaded: Boolean = false

    /**
     * Sent as "position" in both analytics events; this class sets it to "specified", "leatest" or
     * "switch".
     */
    private var position: String = ""// 从哪里进入的排行榜

    /**
     * Scoped to the fragment, so each tab gets its own RankViewModel, separate from the
     * activity-scoped one whose titleLiveData initObserver watches.
     */
    override fun createViewModel(): RankViewModel {
        return ViewModelProvider(this).get(RankViewModel::class.java)
    }

    /**
     * After the base handling, the view for state 1 gets a retry handler on its no_follow_discover
     * child: switch to state 3, then reload with the current period.
     */
    override fun handleError(throwable: Throwable, retry: (() -> Unit)?) {
        super.handleError(throwable, retry)
        binding.stateView.setViewState(1)
        binding.stateView.getView(1)?.let {
            val imageView: View? = it.findViewById(R.id.no_follow_discover)
            imageView?.setOnClickListener {
                showLoadingDialog()
                refresh()
            }
        }
    }

    override fun hideLoadingDialog() {
        binding.stateView.setViewState(0)
    }

    override fun showLoadingDialog() {
        binding.stateView.setViewState(3)
    }

    /**
     * The activity's vol is used only when its flags match this tab: week flag equal to "not day"
     * and activity flag equal to "not FC". Example: week and not-activity with vol "7" on an FC
     * tab whose subType isn't "day" gives period 7 and position "specified". A day tab, a
     * non-numeric vol or a mismatch leaves vol at -1, and refresh is called instead. With no
     * activity, nothing is requested, but showCoins is still set.
     */
    fun initData() {
        Log.d("initData","initData() called $type $subType")
        var vol = -1
        if (activity != null) {
            val isActivityType = (requireActivity() as RankActivity).isActivityType()
            val isWeekType = (requireActivity() as RankActivity).isWeekType()
            if (isWeekType == !isDay() && isActivityType == !isFc()) {
                vol = (requireActivity() as RankActivity).vol?.toIntOrNull() ?: -1
            }
            position = if (vol > -1) "specified" else "leatest"
            if (vol > -1) {
                period = vol
                mViewModel?.loadCoinOrActivityRank(subType, period, isFc())
            } else {
                refresh()
            }
        }
        adapter.showCoins = isFc()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // initView reads the arguments, so type and subType stay null until onCreateView has run.
        binding = FragmentRankItemBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after initView, because initObserver branches on type and subType;
        // viewLifecycleOwner removes the observers when the view is destroyed.
        initObserver()
    }


    private fun isFc(): Boolean {
        return type == "FC"
    }

    private fun isDay(): Boolean {
        return subType == "day"
    }

    /**
     * Exactly one of four sources is observed, picked by isFc and isDay, and each feeds
     * dispatchRank.
     */
    private fun initObserver() {
        if (isFc()) {
            if (isDay()) {
                mViewModel?.dailyCoinLiveData?.observe(viewLifecycleOwner) {
                    dispatchRank(it)
                }
            } else {
                mViewModel?.periodCoinLiveData?.observe(viewLifecycleOwner) {
                    dispatchRank(it)
                }
            }
        } else {
            if (isDay()) {
                mViewModel?.dailyActivityLiveData?.observe(viewLifecycleOwner) {
                    dispatchRank(it)
                }
            } else {
                mViewModel?.periodActivityLiveData?.observe(viewLifecycleOwner) {
                    dispatchRank(it)
                }
            }
        }
        // The title pair is compared to type and subType ignoring case. Because LiveData hands its
        // current value to a new observer, a tab already selected before this view existed loads
        // as soon as it is observed.
        activity?.let {
            ViewModelProvider(it).get(RankViewModel::class.java).titleLiveData
                .observe(viewLifecycleOwner) {
                    Log.d("TAG","selectTabLiveData() called${it.first} ${it.second}")
                    if (it.first.equals(this.type, true) && it.second.equals(this.subType, true)) {
                        if (!dataLoaded){
                            initData()
                            dataLoaded = true
                        }
                    }
                }
        }
    }

    private fun initView() {
        type = arguments?.getString("type")
        subType = arguments?.getString("subType")
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Rows use adapter.data at the clicked position. When toastUserDeleted returns true for a
        // deleted user, nothing opens and no click is tracked.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (toastUserDeleted(item?.deleted)) return@setOnItemClickListener
            PersonalActivity.startActivity(requireActivity(), item.uid)
            trackClickRanking("rank", item.uid)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var offset = binding.recyclerView.scrollY
                val rect = Rect()
                val bgRect = Rect()
                headerBinding.layoutRankItem1.getGlobalVisibleRect(rect)
                binding.stateView.getGlobalVisibleRect(bgRect)

                // Example: the first header item 50dp below the state view gives 50-20 = 30dp. At
                // 70dp the margin caps at 38dp, and at 10dp it floors at 0.
                var target = rect.top - bgRect.top
                var dp20 = dp(20f)
                var dp38 = dp(38f)

                // the top background follows the first rank item, kept between 0 and 38dp
                var topMargin = (target - dp20).coerceAtMost(dp38).coerceAtLeast(0)

                binding.topBg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = topMargin
                }
                Log.d(
                    "TAG",
                    "onScrolled() called with: bgRect = ${bgRect.toShortString()}, dx = $dx, dy = $dy  topMarginBg=${topMargin} rect=${rect.toShortString()}"
                )

                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Produces one of "fc_yesterday", "fc_lastweek", "activity_yesterday" or "activity_lastweek".
     */
    private fun getResourceTypeName(): String {
        return "${if (isFc()) "fc" else "activity"}_${if (isDay()) "yesterday" else "lastweek"}"
    }

    private fun dispatchRank(it: RankResp?) {
        // Stored before tracking, so the show event reads the resource id from this response.
        this.rankResp = it
        // A null response resets period to -1, the same value passed to loadCoinOrActivityRank when no vol was
        // given.
        period = it?.period ?: -1
        // The show event fires for every delivery, including null responses and period switches.
        trackShowRanking()
        if (it == null) return
        // With no entries, state 2 hides tv_create_photo and still shows the period label.
        if (it.top.isNullOrEmpty()) {
            binding.stateView.setViewState(2)
            binding.stateView.getView(2)?.findViewById<View>(R.id.tv_create_photo)?.visibility =
                View.GONE
            binding.stateView.getView(2)?.findViewById<TextView>(R.id.currentVol)
                ?.text = buildPeriodText(it)
        } else {
            try {
                // Arrows apply only to non-day tabs. Example: period 3 of total_period 5 shows
                // both arrows, labelled with periods 2 and 4. INVISIBLE keeps their layout space
                // when hidden.
                headerBinding.volPrev.visibility =
                    if (!isDay() && it.period > 1) View.VISIBLE else View.INVISIBLE
                headerBinding.volNext.visibility =
                    if (!isDay() && it.period < it.total_period) View.VISIBLE else View.INVISIBLE
                headerBinding.prevVolText.text =
                    getString(R.string.rank_vol, (it.period - 1).toString())
                headerBinding.nextVolText.text =
                    getString(R.string.rank_vol, (it.period + 1).toString())
                headerBinding.currentVol.text = buildPeriodText(it)
                // The handler captures this response's period, not the field, so repeated taps
                // before new data arrives request the same neighbouring period.
                headerBinding.volPrev.setOnClickListener { _ ->
                    period = it.period - 1
                    position = "switch"
                    mViewModel?.loadCoinOrActivityRank(subType, period, isFc())
                }
                headerBinding.volNext.setOnClickListener { _ ->
                    period = it.period + 1
                    position = "switch"
                    mViewModel?.loadCoinOrActivityRank(subType, period, isFc())
                }
                // With fewer than three entries, the missing top places are bound as empty and
                // the list below is empty.
                val topThree = it.top?.subList(0, minOf(3, it.top!!.size))
                val other =
                    it.top?.subList(minOf(3, it.top!!.size), it.top!!.size)
                // Removing existing headers first is needed because the same header root is added
                // again on every response.
                adapter.removeAllHeaderView()
                bindTopThree(topThree)
                adapter.addHeaderView(bindTopThree(topThree))
                adapter.setNewData(other)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the header root after binding. A missing place reads as null through getOrNull, so
     * its deleted flag shows false and Glide receives a null avatar.
     */
    private fun bindTopThree(topThree: List<RankResp.RankItem>?): View = headerBinding.apply {
        try {
            val first: RankResp.RankItem? = topThree?.getOrNull(0)
            val second: RankResp.RankItem? = topThree?.getOrNull(1)
            val third: RankResp.RankItem? = topThree?.getOrNull(2)
            tvNickName1.text = getCommunityNickName(first?.nick_name,first?.user_num)
            tvNickName2.text = getCommunityNickName(second?.nick_name,second?.user_num)
            tvNickName3.text = getCommunityNickName(third?.nick_name,third?.user_num)

            deletedTextViewRank1.isVisible = first?.deleted ?: false
            deletedTextViewRank2.isVisible = second?.deleted ?: false
            deletedTextViewRank3.isVisible = third?.deleted ?: false
            Glide.with(this@RankItemFragment).load(first?.avatar).placeholder(
                SkinGlideResUtils.getGlideAvatar(first?.deleted)
            ).into(avatarRank1)
            Glide.with(this@RankItemFragment).load(second?.avatar).placeholder(
                SkinGlideResUtils.getGlideAvatar(second?.deleted)
            ).into(avatarRank2)
            Glide.with(this@RankItemFragment).load(third?.avatar).placeholder(
                SkinGlideResUtils.getGlideAvatar(third?.deleted)
            ).into(avatarRank3)
            // For FC tabs, the fotor_coins text is searched for in the formatted award, and a
            // match is shrunk to 10sp; without a match the text is left as it is. Other tabs show
            // the raw score, or null when the place is empty.
            val coinFormat = getString(R.string.fotor_coins)
            tvScore1.text = if (isFc()) {
                SpannableStringBuilder(
                    first?.award.formatThirdCount()
                ).apply {
                    val index = indexOf(coinFormat)
                    if (index > -1) {
                        setSpan(
                            AbsoluteSizeSpan(SizeUtils.sp2px(10f)),
                            index,
                            index + coinFormat.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                first?.score?.toString()
            }
            tvScore2.text = if (isFc()) {
                SpannableStringBuilder(
                    second?.award.formatThirdCount()
                ).apply {
                    val index = indexOf(coinFormat)
                    if (index > -1) {
                        setSpan(
                            AbsoluteSizeSpan(SizeUtils.sp2px(10f)),
                            index,
                            index + coinFormat.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                second?.score?.toString()
            }
            tvScore3.text = if (isFc()) {
                SpannableStringBuilder(
                    third?.award.formatThirdCount()
                ).apply {
                    val index = indexOf(coinFormat)
                    if (index > -1) {
                        setSpan(
                            AbsoluteSizeSpan(SizeUtils.sp2px(10f)),
                            index,
                            index + coinFormat.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                third?.score?.toString()
            }
            // The type labels are shown only on non-FC tabs.
            tvType1.visibility = if (isFc()) View.GONE else View.VISIBLE
            tvType2.visibility = if (isFc()) View.GONE else View.VISIBLE
            tvType3.visibility = if (isFc()) View.GONE else View.VISIBLE

            // These apply the same deleted-user check and tracking as list rows, with the items
            // bound in this call.
            layoutRankItem1.setOnClickListener {
                if (toastUserDeleted(first?.deleted)) return@setOnClickListener
                PersonalActivity.startActivity(requireActivity(), first?.uid)
                trackClickRanking("rank", first?.uid)
            }
            layoutRankItem2.setOnClickListener {
                if (toastUserDeleted(second?.deleted)) return@setOnClickListener
                PersonalActivity.startActivity(requireActivity(), second?.uid)
                trackClickRanking("rank", second?.uid)
            }
            layoutRankItem3.setOnClickListener {
                if (toastUserDeleted(third?.deleted)) return@setOnClickListener
                PersonalActivity.startActivity(requireActivity(), third?.uid)
                trackClickRanking("rank", third?.uid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.root

    /**
     * The latest delivered response, read by getResourceId for both analytics events.
     */
    private var rankResp: RankResp? = null

    /**
     * A null response gives "". Day tabs show end_time; other tabs show the period number followed
     * by the start-to-end range.
     */
    private fun buildPeriodText(it: RankResp?): String {
        it ?: return ""
        return if (isDay()) {
            //前一天的 "01.01" "update day"
            getString(R.string.rank_update_day, it.end_time.formatTimeVolSimple())
        } else {
            //计算周 "vol 9   01.01-01.09"
            getString(
                R.string.rank_vol,
                it.period.toString()
            ) + " " + getString(
                R.string.rank_update_week,
                it.start_time.formatTimeVolWeekSimple(),
                it.end_time.formatTimeVolWeekSimple()
            )
        }
    }

    /**
     * Day tabs identify the ranking by start_time, other tabs by period; the result is null until
     * a response has arrived.
     */
    private fun getResourceId(): String? {
        return if (isDay()) {
            this.rankResp?.start_time?.toString()
        } else {
            this.rankResp?.period?.toString()
        }
    }

    private fun trackShowRanking() {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$show\$community_ranking", mutableMapOf(
            "resource_id" to getResourceId(),
            "position" to position,
            "resource_type" to listOf(getResourceTypeName()),
        )
        )
    }

    /**
     * Public so that other code can log clicks; the callers here pass "rank" as buttonPosition.
     */
    fun trackClickRanking(buttonPosition: String, uid: String?) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click\$community_ranking", mutableMapOf(
            "resource_id" to getResourceId(),
            "position" to position,
            "uid" to uid,
            "button_position" to buttonPosition,
            "resource_type" to listOf(getResourceTypeName()),
        )
        )
    }

    companion object {
        /**
         * type and subType travel in the arguments Bundle, so a recreated fragment reads them
         * again in initView.
         */
        fun newInstance(type: String?, subType: String?) =
            RankItemFragment().apply {
                arguments = bundleOf(
                    "type" to type, "subType" to subType
                )
            }
    }

    /**
     * Sends the current period, which is still -1 if nothing has set it yet.
     */
    fun refresh() {
        mViewModel?.loadCoinOrActivityRank(subType, period, isFc())
    }

}
