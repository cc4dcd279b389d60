/*
 * Runs the detail screen for one challenge: a header with status, countdown and rewards, a
 * ViewPager of work-list tabs, and a floating submit button that shrinks as the header collapses.
 * initView must run before initData. It reads the intent extras, builds the tab fragments and
 * wires the listeners, and initData then observes the view model and starts the first load. Each
 * detail emission replaces challengeDetail and reruns updateDetailUi, which may add the awards
 * tab, restyle the status, restart the countdown and rebuild the tab titles. Submit visibility
 * depends on both challengeDetail and worksCount, which arrives through updateSubmitVisibility.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.viewmodel.ChallengeViewModel
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.BaseApiHosts
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.PublishFailedEvent
import com.caldebex.fotorsdk.event.PublishSuccessEvent
import com.caldebex.fotorsdk.event.ShareResultEvent
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.lerpColor
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityChallengeDetailBinding
import com.caldebex.photoeffectstudio.databinding.ItemRewardLayoutBinding
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.TimerFactory
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class ChallengeDetailActivity : DiscoverBaseActivity<ChallengeViewModel>() {
    /**
     * start packs its arguments under the extra keys that initView reads back, with resp read
     * through getParcelableExtra.
     */
    companion object ChallengeLauncher {
        fun start(
            context: FragmentActivity,
            resp: ChallengeDetailResp?,
            challengeId: String? = "",
            segment: String? = "",
            launchPosition: String? = "",
        ) {
            val intent = Intent(context, ChallengeDetailActivity::class.java)
            intent.putExtra("extra_id", challengeId)
            intent.putExtra("extra_data", resp)
            intent.putExtra("extra_segment", segment)
            intent.putExtra("extra_launch_position", launchPosition)
            context.startActivity(intent)
        }
    }

    /*当前翻页fragment*/
    internal var currentFragment: ChallengeItemFragment? = null
    /**
     * Set only from "extra_id". When it is non-empty, the screen was opened by id: the scheme
     * layout stays up until a response with info arrives, and errors show the retry state view.
     */
    private var challengeId: String? = null
    /**
     * Replaced as a whole by each detailLiveData emission, while the countdown task decrements
     * countdownTimeMs on the timer thread.
     */
    internal var challengeDetail: ChallengeDetailResp? = null
    /**
     * Cancelled and replaced on every startCountdown call, and cancelled again in onDestroy.
     */
    private var countdownTimer: Timer? = null
    /**
     * awardsFragment is always created, but it joins the pager list only while the challenge is
     * finished.
     */
    private var awardsFragment: ChallengeItemFragment? = null
    private var hotFragment: ChallengeItemFragment? = null
    private var mineFragment: ChallengeItemFragment? = null
    private var latestFragment: ChallengeItemFragment? = null

    /**
     * 浮动按钮是否展开
     */
    private var floatBtnExpanded = true

    /**
     * 是否正在动画
     */
    private var isAnimating = false

    /**
     * 作品数量
     */
    private var worksCount = -1

    /**
     * 取消登录时要回到的页面位置
     */
    private var pendingPosition = 0

    /**
     * 是否需要检查视频
     */
    private var needVideoCheck = false

    /**
     * 上一次的偏移量
     */
    private var lastVerticalOffset = 0

    /**
     * 是否还在等待第一次加载结果
     */
    private var awaitingFirstLoad = true

    /**
     * 页面入口
     */
    private var launchPosition: String? = ""

    /**
     * Names the tab to open first; selectInitialTab recognises "awards", "latest", "hot" and
     * "mine".
     */
    private var segment: String? = ""

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy = lazy {
        ActivityChallengeDetailBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy

    //数据源
    private val fragments = mutableListOf<ChallengeItemFragment>()
    /**
     * Kept index-aligned with fragments; each rebuild clears it before refilling, so titles never
     * duplicate.
     */
    private val tabTitles = mutableListOf<String>()

    // 适配器
    private val pagerAdapter: ChallengeViewpagerAdapter =
        ChallengeViewpagerAdapter(supportFragmentManager, fragments)

    override fun createViewModel(): ChallengeViewModel {
        return ViewModelProvider(this).get(ChallengeViewModel::class.java)
    }

    override fun enableLightMode(): Boolean = true

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * Pads the toolbar container by the top inset so the toolbar contents sit below it.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        super.updateTopToolbar(insetsRect)
        this.binding.toolBarContainer.setPadding(0, insetsRect.top, 0, 0)
        return true
    }

    /**
     * The order matters: initView creates the fragments and adapter that initData's updateDetailUi
     * and refresh rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        PlayerManager.instance.restorePlayerOnResume(this)
    }

    private fun showSkeleton() {
        showLoadingSkeleton(binding.loadingHolder, R.layout.challenge_detail_skeleton)
    }

    private fun hasInfo(): Boolean {
        return challengeDetail?.info != null
    }

    private fun hasChallengeId(): Boolean {
        return !challengeId.isNullOrEmpty()
    }

    //region 标题区域
    private fun updateDetailUi() {
        if (hasInfo()) {
            binding.schemeLayout.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
        }
        //toolbar
        binding.toolBar.titleView.text = challengeDetail?.info?.bread_crumb
        Glide.with(this)
            .load(challengeDetail?.info?.cover_image)
            .placeholder(R.drawable.fotor_placeholder_icon)
            .into(binding.topBg)
        //     任务名称
        binding.tvTitle.text = challengeDetail?.info?.subject
        //分享按钮
        binding.toolBar.rightIcon.visibility =
            if (challengeDetail?.isInProgress() == true) View.VISIBLE else View.GONE
        binding.toolBar.rightIcon.setImageResource(R.drawable.ic_aigc_contest_navigationbar_share_n)
        binding.toolBar.rightIcon.setOnClickListener {
            shareChallenge()
        }
        // 详情
        val description = challengeDetail?.info?.description ?: ""
        if (description.isEmpty()) {
            binding.descView.visibility = View.GONE
        } else {
            binding.descView.visibility = View.VISIBLE
            binding.descView.text = description
            // The line count 2 is passed along with a lambda; that lambda lifts the max lines to
            // Int.MAX_VALUE and sets the full description again.
            UIUtils.setTextLineSMore(
                binding.descView,
                description,
                {
                    binding.descView.setMaxLine(Int.MAX_VALUE)
                    binding.descView.text = description
                },
                2
            )
        }
        // 主办方
        binding.tvOriganizer.text =
            getString(R.string.str_organizer) + challengeDetail?.info?.organizer
        //     奖励
        binding.rewardContainer.removeAllViews()
        // 获取前两个奖励内容
        challengeDetail?.info?.reward_description?.take(2)?.forEach { reward ->
            val itemView =
                ItemRewardLayoutBinding.inflate(layoutInflater).apply {
                    content.text = reward
                }
            binding.rewardContainer.addView(itemView.root, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp(6f)
            })
        }
        // 已结束不上第一次加载
        if (challengeDetail?.isFinish() == true) {
            awaitingFirstLoad = false
        }
        addAwardsTabIfFinished()
        updateStatusView(false)
        startCountdown()
        updateTabTitles()
    }

    /**
     * The URL is the site host followed by "challenges/<id>/". The tag "challengeDetail" comes
     * back on ShareResultEvent, where onShareEvent uses it to filter events.
     */
    private fun shareChallenge() {
        val data =
            ShareParams(3)
        data.setTitle(getString(R.string.share_challengs))
        data.setDesc(getString(R.string.share_challengs))
        data.setText(getString(R.string.share_challengs))
        data.setUrl("https://" + BaseApiHosts.getSiteHost() + "challenges/" + challengeDetail?.id + "/")
        data.setImageThumbResId(R.raw.fotor_share_icon)
        data.setFrom(2)
        data.setShowWhiteStyle(true)
        data.setDiscoverShareUrl(challengeDetail?.info?.share?.cover_image)
        ShareActivity.start(_this, data, "challengeDetail")
    }

    //endregion
    //region 工具栏颜色
    /**
     * 设置toolbar的颜色
     * @param argb 未使用
     * @param elevation 控制背景透明度和图标颜色
     */
    private fun updateToolbarAlpha(argb: Float, elevation: Float) {
        if (!ThemeManager.getInstance().isLightTheme()) {
            val alpha = (elevation * 255).toInt()
            val color = Color.argb(alpha, 16, 16, 17)
            binding.toolBarContainer.setBackgroundColor(color)
        } else {
            val toolIconClr = lerpColor(
                elevation,
                Color.parseColor("#ffffff"),
                Color.parseColor("#262b33")
            )
            binding.toolBar.rightIcon.setColorFilter(toolIconClr, PorterDuff.Mode.SRC_IN)
            binding.toolBar.backBtn.setColorFilter(toolIconClr, PorterDuff.Mode.SRC_IN)
            val alpha = (elevation * 255).toInt()
            val drawableClr = Color.argb(alpha, 255, 255, 255)
            binding.toolBarContainer.setBackgroundColor(drawableClr)
        }
    }
    //endregion

    private fun setStatusInSelection() {
        challengeDetail?.status = "in_selection"
        updateStatusView(true)
    }

    /**
     * 收缩或展开浮动按钮2
     */
    private fun expandOrCloseFloatActionBtn2(expand: Boolean) {
        if (binding.layoutSubmitBtn.visibility != View.VISIBLE ) {
            return
        }
        if(expand == floatBtnExpanded)
            return
        if(isAnimating) { //如果正在动画，则保存等待动画结束后再处理
            pendingExpanded = expand
            return
        }
        // State is committed before animating, so a repeat call with the same value returns at the
        // equality check.
        floatBtnExpanded = expand
        pendingExpanded = expand
        Log.d("ChallengeDetailActivity", "expandOrCloseFloatActionBtn() called with: expand = $expand")
        val endValue =  ScreenUtils.getScreenWidth() - dp(68f) * 2
        val startValue = dp(46f)
        val startI = if(expand) startValue else endValue
        val endI = if(expand) endValue else startValue

        val startIconAlpha = if(expand) 1f else 0f
        val endIconAlpha = if(expand) 0f else 1f

        val startTextAlpha = if(expand) 0f else 1f
        val endTextAlpha = if(expand) 1f else 0f
        // When expanding, translationX slides from dp(68) − dp(16) back to 0; when collapsing, it
        // slides the other way.
        val textSizeDelta = (dp(68) - dp(16)).toFloat()
        val startX = if(expand) textSizeDelta  else 0f
        val endX = if(expand) 0f else textSizeDelta
        val animator = ValueAnimator.ofFloat(startX, endX)
        animator.duration = 300
        // Only the translation animator drives isAnimating: this listener sets it at start, and
        // the second listener clears it at end.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.addUpdateListener {
            val x = it.animatedValue as Float
            binding.layoutSubmitBtn.translationX = x
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // 设置mask的可见性
                binding.submitMask.visibility = if(expand && !ThemeManager.getInstance().isLightTheme()) View.VISIBLE else View.GONE
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()

        val animatorW = ValueAnimator.ofInt(startI, endI)
        animatorW.duration = 300
        animatorW.addUpdateListener {
            val l = it.animatedValue as Int
            binding.layoutSubmitBtn.layoutParams = binding.layoutSubmitBtn.layoutParams.apply {
                width = l
            }
        }
        animatorW.start()
        val startIconAnim = ValueAnimator.ofFloat(startIconAlpha, endIconAlpha)
        startIconAnim.duration = 300
        startIconAnim.addUpdateListener {
            val alpha = it.animatedValue as Float
            LogUtils.d("ChallengeDetailActivity", "startIconAlpha() called value=$alpha")
            // The icon is hidden once its alpha is 0.5 or lower, so it stops showing halfway
            // through the fade; the text below follows the same rule.
            binding.submitIcon.visibility = if(alpha > 0.5f) View.VISIBLE else View.GONE
            binding.submitIcon.alpha = alpha
        }
        startIconAnim.start()
        val startTextAnim = ValueAnimator.ofFloat(startTextAlpha, endTextAlpha)
        startTextAnim.duration = 300
        startTextAnim.addUpdateListener {
            val alpha = it.animatedValue as Float
            LogUtils.d("ChallengeDetailActivity", "startTextAlpha() called value=$alpha")
            binding.submitText.alpha = alpha
            binding.submitText.visibility = if(alpha > 0.5f) View.VISIBLE else View.GONE
        }
        startTextAnim.start()
    }

    /**
     * 动画期间请求的展开状态
     */
    private var pendingExpanded = true

    //region tab
    private fun addAwardsTabIfFinished() {
        val needAwardsFragment = challengeDetail?.isFinish() == true
        if (needAwardsFragment && !fragments.contains(awardsFragment)) {
            fragments.add(0, awardsFragment!!)
            tabTitles.add(0, awardsFragment!!.getTitle().toString())
            currentFragment = fragments[0]
            pagerAdapter.notifyDataSetChanged()
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.tablayout.setViewPager(binding.viewPager)
        }
    }

    /**
     * Runs at the end of initView, so "awards" matches a page only if the intent data was already
     * finished. The mine tab is skipped when signed out, because selecting it would fire
     * onPageSelected's sign-in prompt.
     */
    private fun selectInitialTab() {
        val targetFragment = when (segment) {
            "awards" -> awardsFragment
            "latest" -> latestFragment
            "hot" -> hotFragment
            "mine" -> mineFragment
            else -> null
        }
        if (targetFragment == null) {
            return
        }
        if (targetFragment == mineFragment && !Session.isSessionOpend()) {
            return
        }
        val pos = fragments.indexOf(targetFragment)
        if (pos > -1) {
            binding.viewPager.currentItem = pos
        }
    }

    /**
     * When comp_info exists, the admin stats are shown and the hot (type 3) and latest (type 2)
     * tabs get counts. For example, hot_num 12 gives "<title>(12)". Otherwise the plain titles are
     * rebuilt from fragments.
     */
    private fun updateTabTitles() {
        binding.adminView.root.visibility = if (challengeDetail?.comp_info != null)
            View.VISIBLE
        else
            View.GONE
        if(binding.adminView.root.visibility == View.VISIBLE) {
            binding.adminView.adminUserNumbers.text = "投稿人数：${challengeDetail?.comp_info?.user_num} "
            binding.adminView.adminEntryNumbers.text = "作品数：${challengeDetail?.comp_info?.work_num} "
        }
        if(binding.adminView.root.visibility == View.VISIBLE) {
            tabTitles.clear()
            fragments.forEach { fragment ->
                var suffix: Any = ""
                // 最热
                if(fragment.type == 3) {
                    suffix = "(${challengeDetail?.comp_info?.hot_num})"
                } else if(fragment.type == 2) { //最新
                    suffix = "(${challengeDetail?.comp_info?.new_num})"
                }
                tabTitles.add("${fragment.getTitle()}${suffix}")
            }
            binding.tablayout.setViewPagerWithTitles(binding.viewPager, tabTitles.toTypedArray())
        } else {
            tabTitles.clear()
            fragments.forEach { fragment ->
                tabTitles.add("${fragment.getTitle()}")
            }
            binding.tablayout.setViewPagerWithTitles(binding.viewPager, tabTitles.toTypedArray())
        }
    }

    //endregion
    private fun initData() {
        mViewModel?.detailLiveData
            ?.observe(this) { data ->
                setChallengeDetail(data)
                updateDetailUi()
                binding.swipeRefreshLayout.isRefreshing = false
                updateSubmitVisibility(worksCount)
                hideLoadingSkeleton()
            }
        updateDetailUi()
        refresh()
        showSkeleton()
    }

    /**
     * Fills the tab list in the order awards (only if already finished), hot, latest, mine, so
     * mine is always last.
     */
    private fun initView() {
        binding.toolBar.titleView.visibility = View.GONE
        challengeDetail = intent.getParcelableExtra("extra_data")
        challengeId = intent.getStringExtra("extra_id")
        segment = intent.getStringExtra("extra_segment")
        launchPosition = intent.getStringExtra("extra_launch_position")
        if (hasChallengeId()) {
            // 创建一个临时的 ChallengeDetail
            challengeDetail = ChallengeDetailResp(id = challengeId)
            binding.schemeLayout.visibility = View.VISIBLE
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.schemeToolBar.backBtn.setOnClickListener { //scheme 过来支持返回
                onBackPressed()
            }
        }
        //其他事件
        binding.layoutSubmitBtn.setOnClickListener {
            submitWork()
        }
        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        val factory = ChallengeItemFragment
        // When the detail has no id, nWYE.gOY is passed to the fragments instead.
        val challengeId = challengeDetail?.id ?: nWYE.gOY
        //最新任务
        latestFragment = factory.newInstance(2, challengeId)
        //最热作品
        hotFragment = factory.newInstance(3, challengeId)
        //我的作品
        mineFragment = factory.newInstance(4, challengeId)
        //奖项
        awardsFragment =
            factory.newInstance(1, challengeDetail?.id ?: challengeId)
        //绑定数据
        binding.viewPager.adapter = pagerAdapter
        // 监听页面切换
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Updates the current fragment and resumes its video. On the mine tab while signed
            // out, it launches sign-in and skips recording the position, so loginCancel can send
            // the user back.
            override fun onPageSelected(position: Int) {
                Log.d("ChallengeDetailActivity", "onPageSelected() called with: position = $position")
                val fragment = getMFragments()[position]
                setCurrentFragment(fragment)
                currentFragment?.resumeVideo()
                //判断是否需要登录
                if (currentFragment!!.isMyType() && !Session.isSessionOpend()) {
                    LoginHelper.launchSignIn(_this)
                    return
                }
                setPendingPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        if (challengeDetail?.isFinish() == true) {
            fragments.add(awardsFragment!!)
            tabTitles.add(awardsFragment!!.getTitle().toString())
        }
        fragments.add(hotFragment!!)
        tabTitles.add(hotFragment!!.getTitle().toString())
        fragments.add(latestFragment!!)
        tabTitles.add(latestFragment!!.getTitle().toString())
        fragments.add(mineFragment!!)
        tabTitles.add(mineFragment!!.getTitle().toString())
        // 默认选中的fragment
        currentFragment = fragments[0]
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tablayout.setViewPagerWithTitles(binding.viewPager, tabTitles.toTypedArray())
        //规则
        binding.tvRules.setOnClickListener {
            val rect = Rect()
            binding.toolBar.root.getGlobalVisibleRect(rect)
            val id = challengeDetail?.id ?: ""
            ChallengeRulesDialog.newInstance(id, rect.bottom).show(supportFragmentManager, "")
        }

        // Only in debug environments, a tap cuts the remaining time to 10 seconds, so the
        // zero-reached path runs within ten ticks.
        binding.layoutTimer.setOnClickListener {
            if (EnvironmentSwitch.isDebug()) {
                if (challengeDetail!!.countdownTimeMs > 10000) {
                    challengeDetail?.countdownTimeMs = 10000
                }
            }
        }
        initAppBarLayout2()
        selectInitialTab()
    }

    /**
     * The drag callback always allows dragging the app bar. The offset listener turns the collapse
     * into two ratios that drive toolbar colours, title visibility and the floating button.
     */
    private fun initAppBarLayout2() {
        val layoutParams = binding.appbarLayout.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                // 设置拖动回调
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true // 返回 true 可以允许拖动
                    }
                })
            }
        }
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            if(verticalOffset == lastVerticalOffset)
                return@OnOffsetChangedListener
            lastVerticalOffset = verticalOffset
            needVideoCheck = true
            val totalScrollRange = layout.totalScrollRange
            // Offsets are 0 when fully expanded and negative while collapsing, so pull-to-refresh
            // is enabled only at the very top.
            binding.swipeRefreshLayout.isEnabled = verticalOffset >= 0
            if(ThemeManager.getInstance().isLightTheme()) {
                if (abs(verticalOffset) >= layout.totalScrollRange) {
                    binding.tablayout.setBackgroundColor(Color.WHITE) // contracted
                } else {
                    binding.tablayout.setBackgroundColor(
                        Color.parseColor("#eeeeee")
                    ) // extended
                }
            }
            LogUtils.d(
                "ChallengeDetailActivity",
                "initAppBarLayout() called with: swipeRefreshLayout = ${binding.swipeRefreshLayout.isEnabled}, verticalOffset = $verticalOffset",
                "size=${binding.swipeRefreshLayout.childCount} progressViewStartOffset=${binding.swipeRefreshLayout.progressViewStartOffset}"
            )
            // For example, an offset of -150 with a totalScrollRange of 300 gives 0.5. Both ratios
            // are capped at 1.
            var percentage = abs(verticalOffset * 1.0f) / totalScrollRange
            var toolbarPercent = 0f
            try {
                toolbarPercent =
                    abs(verticalOffset * 1.0f) / (binding.topSpace.height - binding.toolBar.root.height)
            } catch (e: Exception) {
            }
            if (percentage > 1) {
                percentage = 1f
            }
            if (toolbarPercent > 1) {
                toolbarPercent = 1f
            }
            Log.d(
                "ChallengeDetailActivity",
                "initAppBarLayout() called with: totalScrollRange = $totalScrollRange, verticalOffset = $verticalOffset" +
                        " ratio=$percentage imageOffsetRatio=$toolbarPercent binding.topBg.height=${binding.topBg.height}"
            )
            updateToolbarAlpha(percentage, toolbarPercent)
            // 注意 percentage 是滑动百分比为0-1
            if (percentage < 0.2) {
                binding.toolBar.titleView.visibility = View.GONE
                expandOrCloseFloatActionBtn2(true)
            } else if (percentage > 0.3) {
                expandOrCloseFloatActionBtn2(false)
                binding.toolBar.titleView.visibility = View.VISIBLE
            }
        })
        // Paints the fully expanded look before any offset callback arrives.
        updateToolbarAlpha(0f, 0f)
    }

    /**
     * 更新挑战状态视图
     */
    private fun updateStatusView(inSelection: Boolean = false) {
        if (inSelection) {
            binding.layoutSubmitBtn.isEnabled = false
            binding.submitText.isEnabled = false
        } else {
            binding.layoutSubmitBtn.isEnabled = true
            binding.submitText.isEnabled = true
            //作品提交
            updateSubmitVisibility(worksCount)
        }
        binding.lottieStaus.visibility =
            if (challengeDetail?.isInProgress() == true) View.VISIBLE else View.GONE
        if (challengeDetail?.isInProgress() == true) {
            binding.tvStatus.text = getString(R.string.challenge_in_progress_str)
            binding.tvStatus.setTextColor(Color.parseColor("#FF8EBBFF"))
            binding.layoutStatus.setBackgroundResource(R.drawable.shape_challenge_status_in_progress)
            binding.ivStatus.setImageResource(R.drawable.ic_aigc_contest_tag_entry_open)
            // The static icon is INVISIBLE rather than GONE, so it keeps its space while the
            // Lottie animation plays.
            binding.ivStatus.setVisibility(View.INVISIBLE)
            // Load errors go to onLottieFailure, which ignores them.
            binding.lottieStaus.setFailureListener { result -> onLottieFailure(result) }
            binding.lottieStaus.setAnimation("lottie/challenge_in_progress.json")
            binding.lottieStaus.setRepeatCount(LottieDrawable.INFINITE)
            binding.lottieStaus.playAnimation()
        } else if (challengeDetail?.isFinish() == true) {
            binding.tvStatus.text = getString(R.string.challenge_in_end)
            binding.tvStatus.setTextColor(Color.parseColor("#c4c4c4"))
            binding.layoutStatus.setBackgroundResource(R.drawable.shape_challenge_status_end)
            binding.ivStatus.setImageResource(R.drawable.ic_aigc_contest_tag_ended)
            binding.ivStatus.setVisibility(View.VISIBLE)
        } else {
            binding.tvStatus.text = getString(R.string.challenge_in_selection)
            binding.tvStatus.setTextColor(Color.parseColor("#FFAF8FFF"))
            binding.layoutStatus.setBackgroundResource(R.drawable.shape_challenge_status_in_reward)
            binding.ivStatus.setImageResource(R.drawable.ic_aigc_contest_tag_in_selection)
            binding.ivStatus.setVisibility(View.VISIBLE)
        }
    }

    private fun onLottieFailure(result: Throwable) {
    }

    //倒计时
    private fun startCountdown() {
        if (challengeDetail == null) return
        countdownTimer?.cancel()
        if (challengeDetail!!.isInProgress()) {
             if (binding.layoutTimer.visibility != View.VISIBLE) {
                binding.layoutTimer.visibility = View.VISIBLE
            }
            countdownTimer = TimerFactory.newTimer("initTimer", true).apply {
                schedule(NoOpTimerTask(), 0, 1000)
            }
            countdownTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    challengeDetail!!.countdownTimeMs =
                        (challengeDetail!!.countdownTimeMs - 1000).coerceAtLeast(0)
                    val leftMs = challengeDetail!!.countdownTimeMs
                    runOnUiThread(Runnable {
                        // coerceAtLeast(0) keeps the value from going negative, so reaching
                        // exactly 0 reliably triggers the switch to selection and stops the timer.
                        if (leftMs == 0L) {
                            setStatusInSelection()
                            countdownTimer?.cancel()
                        } else { //更新显示
                            // Under 24 hours the day fields are hidden, and only hours, minutes
                            // and seconds update.
                            if(leftMs < 1000 * 60 * 60 * 24) {
                                if(binding.tvDay.visibility == View.VISIBLE) {
                                    binding.tvDay.visibility = View.GONE
                                    binding.dayLable.visibility = View.GONE
                                }
                            } else {
                                if(binding.tvDay.visibility != View.VISIBLE) {
                                    binding.tvDay.visibility =  View.VISIBLE
                                    binding.dayLable.visibility = View.VISIBLE
                                }
                                binding.tvDay.text = (leftMs / (1000 * 60 * 60 * 24)).toString().padStart(2, '0')
                            }
                            binding.tvHour.text = ((leftMs % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toString().padStart(2, '0')
                            binding.tvMins.text = ((leftMs % (1000 * 60 * 60)) / (1000 * 60)).toString().padStart(2, '0')
                            binding.tvMills.text = ((leftMs % (1000 * 60)) / (1000)).toString().padStart(2, '0')
                        }
                    })
                }
            }, 0, 1000)
        } else {
            binding.layoutTimer.visibility = View.GONE
        }
    }

    /**
     * Both analytics calls run before the sign-in check, so taps by signed-out users are reported
     * too. Creative types are joined with commas, so ["image","video"] becomes "image,video"; the
     * value is null when the detail lists none.
     */
    fun submitWork() {
        trackClickEvent()
        val id = challengeDetail?.id ?: ""
        AnalyticsHub.reportCommunityWorkPost(
            "challenge_detail_page",
            id,
            ""
        )
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(_this)
            return
        }
        val creativeType = challengeDetail?.creative_type?.joinToString(",")
        WorkPublishSelectActivity.launch(
            this, id,
            "challenge",
            creativeType
        )
    }

    fun trackClickEvent() {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$community_challenge_details_page", mapOf(
                "action_type" to "click",
                "position" to launchPosition
            )
        )
    }

    /**
     * Jumps to the latest tab only when the screen was not opened by id with a segment,
     * result.first is true, the list is empty, this is still the first load, and the challenge is
     * not finished. Any result with first true clears awaitingFirstLoad, which stops later jumps.
     */
    fun onWorksLoaded(result: Pair<Boolean, List<WorksItem>>) {
        if (!hasChallengeId() || segment.isNullOrEmpty()) {
            if (awaitingFirstLoad && result.second.isEmpty() && result.first && challengeDetail != null && !challengeDetail!!.isFinish()) {
                // 跳转最新
                binding.viewPager.currentItem = fragments.indexOf(latestFragment)
            }
        }
        if (result.first) {
            awaitingFirstLoad = false
        }
    }

    fun getChallengeDetail(): ChallengeDetailResp? {
        return challengeDetail
    }

    /**
     * Only id-launched screens get the retry view. After 300 ms it shows state 1, and its button
     * switches to state 3, reloads the detail and shows the skeleton again.
     */
    override fun handleError(
        throwable: Throwable,
        onRetry: (() -> Unit)?
    ) {
        super.handleError(throwable, onRetry)
        if (hasChallengeId()) {
            lifecycleScope.launch {
                delay(300)
                binding.stateView.setViewState(1)
                binding.stateView.getStateView(1)
                    ?.findViewById<View>(R.id.no_follow_discover)
                    ?.setOnClickListener {
                        binding.stateView.setViewState(3)
                        mViewModel?.loadChallengeDetail(getChallengeDetail()?.id ?: "")
                        showSkeleton()
                    }
                hideLoadingSkeleton()
            }
        }
    }

    /**
     * The detail request reruns, but only the currently shown list is refreshed.
     */
    fun refresh() {
        mViewModel?.loadChallengeDetail(challengeDetail?.id ?: "")
        currentFragment?.loadData(true)
    }

    /**
     * Every tab fragment gets the sign-in callback, not just the current one.
     */
    override fun loginOk() {
        super.loginOk()
        fragments.forEach {
            it.loginOk()
        }
    }

    /**
     * The range check guards against a position that no longer fits the list.
     */
    override fun loginCancel() { // 选中上一次的
        if (pendingPosition >= 0 && pendingPosition < fragments.size) {
            binding.viewPager.setCurrentItem(pendingPosition)
        }
    }

    fun setPendingPosition(position: Int) {
        pendingPosition = position
    }

    fun setChallengeDetail(data: ChallengeDetailResp?) {
        challengeDetail = data
    }

    fun getCurrentFragment(): ChallengeItemFragment? {
        return currentFragment
    }

    fun setCurrentFragment(current: ChallengeItemFragment?) {
        currentFragment = current
    }

    fun isFloatBtnExpanded(): Boolean {
        return floatBtnExpanded
    }

    fun getMFragments(): MutableList<ChallengeItemFragment> {
        return fragments
    }

    fun getCountdownTimer(): Timer? {
        return countdownTimer
    }

    /**
     * Negative sizes are ignored. The button shows only while contribute_limit is greater than the
     * count and the challenge is in progress; with a limit of 3, a count of 2 shows it and a count
     * of 3 hides it. The mine fragment refreshes its limit text afterwards. Any exception is
     * printed instead of thrown.
     */
    fun updateSubmitVisibility(size: Int) {
        try {
            Log.d(
                "ChallengeDetailActivity", "changeLimited() called with: size = $size " +
                        "mData?.isInProgress() =${challengeDetail?.isInProgress()}" +
                        " contribute_limit=${challengeDetail?.contribute_limit}"
            )
            if (size < 0)
                return
            this.worksCount = size
            if (challengeDetail != null) {
                binding.layoutSubmitBtn.visibility =
                    if(challengeDetail!!.contribute_limit > worksCount
                        && challengeDetail != null
                        && challengeDetail!!.isInProgress()) View.VISIBLE else View.GONE
                // 设置mask的可见性
                binding.submitMask.visibility =
                    if (binding.layoutSubmitBtn.visibility == View.VISIBLE
                        && floatBtnExpanded && !ThemeManager.getInstance().isLightTheme()
                    ) View.VISIBLE else View.GONE
            }
            mineFragment?.updateLimitText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ACTION_DOWN stops the app bar's nested scroll so the new touch takes over. ACTION_UP replays
     * a pending expand state after 500 ms and runs at most one video check after scrolling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            binding.appbarLayout.stopNestedScroll()
        }
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            // 补上动画期间错过的展开状态
            lifecycleScope.launch {
                delay(500)
                if (pendingExpanded != isFloatBtnExpanded()) {
                    expandOrCloseFloatActionBtn2(pendingExpanded)
                }
            }
            //检查视频
            if(needVideoCheck) {
                val recylerView =
                    currentFragment?.binding?.recyclerView
                if(recylerView != null) {
                    currentFragment?.checkVideoInFragment(recylerView)
                }
                needVideoCheck = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Uses the pull-to-refresh spinner as the loading indicator; the detail observer clears it.
     */
    override fun showLoadingDialog() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * 发布作品失败
     */
    @Subscriber
    fun publishFailed(event: PublishFailedEvent) {
        if (event.needRefresh) {
            refresh()
        }
    }

    /**
     * 发布作品成功
     */
    @Subscriber
    fun publishSuccess(event: PublishSuccessEvent) {
        Log.d("ChallengeDetailActivity", "publishSuccess() called with: event = $event")
        binding.viewPager.currentItem = fragments.size -1
    }

    @Subscriber
    fun onShareEvent(event: ShareResultEvent) {
        LogUtils.d("onShareEvent() called with: event = $event")
        if (event.from == "challengeDetail") {
            lifecycleScope.launchWhenResumed {
                LogUtils.d("onShareEvent() launchWhenResumed with: event = $event")
                mViewModel?.shareChallenge()
            }
        }
    }

    /**
     * Cancelling the timer stops the background task from writing views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerManager.instance.unRegister2(this)
        countdownTimer?.cancel()
    }
}
