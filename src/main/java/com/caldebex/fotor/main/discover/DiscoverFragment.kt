/*
 * Hosts the community discover screen: a collapsing app bar with title, avatar, search, admin
 * switch and a floating submit button above a three-page ViewPager of AI works, feed and challenge
 * pages. onViewCreated runs initPages, which builds or reuses the child pages, wires the tab
 * strip, badges and listeners, and then registers with EventBus. App bar offset changes post a
 * skin pass, and that pass measures the tab layout into tabLayoutRect before animateSubmitButton
 * reads it. currentFragment tracks the selected page and is the target for refresh, scroll and
 * drag calls from the host. Session broadcasts, EventBus events and login results update the
 * avatar, admin switch, feed badge and page selection.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotor.main.BaseHomeFragment
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotorsdk.FotorCompatBaseActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentDiscoverBinding
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.HomePageScrollDelegate
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.FeedNewCountEvent
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.AnalyticsHub
import com.gyf.immersionbar.ImmersionBar
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements HomePageScrollDelegate by passing scroll and drag queries to whichever child page is
 * selected.
 */
class DiscoverFragment : BaseHomeFragment(), HomePageScrollDelegate {

    companion object {
        private const val TAG = "DiscoverFragment"

        // A page left idle longer than this is refreshed when it becomes current again.
        val refreshIntervalMs: Long =
            if (EnvironmentSwitch.isDebug()) 10L * 1000L else 5L * 60L * 1000L
    }

    lateinit var binding: FragmentDiscoverBinding
    /**
     * Starts as the AI works page in initPages and is replaced in onPageSelected, so it is null
     * only before initPages runs.
     */
    var currentFragment: BaseDiscoverFragment<*>? = null

    /**
     * Set only when a logged-in user opens the publish picker and cleared in every onResume, so
     * onPublishedWorkEvent acts only on events that arrive while the publish flow is in front.
     */
    private var publishPending = false

    private var challengeFragment: DiscoverChallengeFragment? = null
    private var aiWorksFragment: AiWorksFragment? = null
    private var feedFragment: DiscoverFeedFragment? = null

    private var messageObserver: Observer<Any>? = null

    /**
     * Asks MessageHelper for a fresh count. If an observer is held, it is removed before being
     * observed again, so repeated calls leave it registered on the activity only once.
     */
    private fun observeMessages() {
        MessageHelper.getInstance().queryAigcMsgCount2()
        activity?.let { activity ->
            messageObserver?.let {
                MessageHelper.getInstance().refreshSignal.removeObserver(it)
                MessageHelper.getInstance().refreshSignal.observe(activity, it)
            }
        }
    }

    /**
     * A 400 ms debounce drops double taps. A logged-out user goes to the account entrance with
     * request code 1000, and that result returns through onActivityResult.
     */
    private fun onSubmitClick(v: View) {
        if (FastClickUtils.isFastClick(400)) {
            return
        }
        activity?.let { act ->
            AnalyticsHub.reportCommunityWorkPost("community_page", "", "")

            if (Session.isSessionOpend()) {
                publishPending = true
                WorkPublishSelectActivity.launch(act, "", "community")
            } else {
                AccountNavigator.startAccountEntranceForResult(activity, false, null, 1000, "")
            }
        }
    }

    private val submitClickListener = View.OnClickListener { v -> onSubmitClick(v) }

    private fun updateSubmitTranslation(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.layoutSubmitBtn.translationX = value
    }

    /**
     * Writing the same layoutParams object back is what makes the view request a new layout;
     * changing width alone would not resize the button.
     */
    private fun updateSubmitWidth(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val btn = binding.layoutSubmitBtn
        btn.layoutParams.width = value
        btn.layoutParams = btn.layoutParams
    }

    /**
     * The icon goes GONE once alpha falls to 0.5 or below, so the fading half of the animation
     * leaves no space in the button.
     */
    private fun updateSubmitIconAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val icon = binding.submitIcon
        icon.visibility = if (value > 0.5f) View.VISIBLE else View.GONE
        icon.alpha = value
    }

    private fun updateSubmitTextAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val text = binding.submitText
        text.alpha = value
        text.visibility = if (value > 0.5f) View.VISIBLE else View.GONE
    }

    /**
     * The switch is visible only to a logged-in community admin. The listener is set before
     * isChecked is restored, so restoring a stored true also sets the label through
     * onAdminSwitchChanged.
     */
    private fun bindAdminSwitch() {
        val adminSwitch = binding.adminSwitch
        val hasAdminPermission = Session.isSessionOpend() &&
                Session.getActiveSession()?.userInfo?.isCommunityAdmin() == true
        adminSwitch.visibility = if (hasAdminPermission) View.VISIBLE else View.GONE
        adminSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdminSwitchChanged(buttonView, isChecked)
        }
        adminSwitch.isChecked = MmkvStore.getInstance().getBoolean("community_admin_switch")
    }

    /**
     * Saves the choice under the same MMKV key that bindAdminSwitch reads back.
     */
    private fun onAdminSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MmkvStore.getInstance().putBoolean("community_admin_switch", isChecked)
        binding.adminSwitch.setText(
            if (isChecked) R.string.admin_use_switch_on else R.string.admin_use_switch_off
        )
    }

    private fun addAppBarListener() {
        binding.appbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
    }

    private var appBarOffset = -1

    /**
     * Ignores repeated offsets. The skin pass is posted to run after the current layout, so the
     * tab layout rect it reads reflects the new scroll position.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (appBarOffset == verticalOffset) return

        val skinName = ThemeManager.getInstance().getCurSkinName()
        Log.d(TAG, "initAppBar() called curSkinName=$skinName")

        binding.appbarLayout.post { onSkinApplied(skinName!!) }

        appBarOffset = verticalOffset
    }

    private var expanded = true
    private var isAnimating = false
    private var pendingExpanded = true

    /**
     * Filled by applyAppBarSkin with the tab layout's on-screen bounds and read by
     * animateSubmitButton; onSkinApplied calls them in that order.
     */
    private val tabLayoutRect = Rect()

    private fun onSkinApplied(skinName: String) {
        applyAppBarSkin(skinName)
        animateSubmitButton()
    }

    /**
     * Tab index 1 is the feed page, matching its position in fragments. The badge is hidden for a
     * count of zero or below or when no user is logged in. Counts over 99 read "99+", so 150 shows
     * "99+" and 7 shows "7".
     */
    private fun showFeedBadge(count: Int) {
        val tab = binding.tabLayout.getMsgView(1)
        tab.visibility =
            if (count <= 0 || !Session.isSessionOpend()) View.GONE else View.VISIBLE

        if (tab.visibility == View.VISIBLE) {
            tab.setBackgroundResource(R.drawable.drawable_materials_red_point)
            tab.text = if (count > 99) "99+" else count.toString()

            val params = tab.layoutParams as? RelativeLayout.LayoutParams
            params?.let { lp ->
                lp.addRule(RelativeLayout.RIGHT_OF, (tab.parent as ViewGroup).getChildAt(0).id)
                lp.topMargin = 5f.dp()
                lp.rightMargin = 5f.dp()
                tab.layoutParams = lp
            }

            val padding = 5f.dp()
            tab.setPadding(padding, 1f.dp(), padding, 1f.dp())
        }
        binding.tabLayout.refreshTab(1, false)
    }

    private fun initPlaceholder() {}

    private fun initTitleAndListeners() {
        binding.tvTitle.setText(R.string.home_tab_discover)
        // Lets the title shrink from 30 down to 20 in 1-step increments; 2 is
        // TypedValue.COMPLEX_UNIT_SP, so the sizes are in sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.tvTitle, 20, 30, 1, 2
        )

        refreshUserInfo()
        binding.ivAvatar.setOnClickListener { v -> onAvatarClick(v) }

        initPlaceholder()
        observeMessages()
        addAppBarListener()
    }

    /**
     * Uses a 200 ms debounce. A logged-out user gets the same login entrance as the submit button;
     * a logged-in user opens their own personal page.
     */
    private fun onAvatarClick(v: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }

        if (!Session.isSessionOpend()) {
            AccountNavigator.startAccountEntranceForResult(activity, false, null, 1000, "")
        } else {
            activity?.let { act ->
                val session = Session.getActiveSession()
                PersonalActivity.startActivity(act, session?.uid)
            }
        }
    }

    private fun initPages() {
        bindAdminSwitch()

        // The AI works page receives the outer app bar offset and, on each distinct offset, is
        // told to release its ad cache.
        binding.appbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                if (aiWorksFragment?.outAppbarOffset == verticalOffset) return@OnOffsetChangedListener
                Log.d(TAG, "initViews() called with: appBarLayout = $appBarLayout, verticalOffset = $verticalOffset")
                aiWorksFragment?.outAppbarOffset = verticalOffset
                aiWorksFragment?.releaseAdCache()
            })

        binding.actionBarSearch.setOnClickListener { v -> onSearchClick(v) }

        sessionReceiver.register(requireContext())

        // After recreation the fragment manager has already restored the child pages. Reusing
        // those instances, and creating new ones only when absent, keeps each page type to a
        // single instance.
        val cachedFragments = childFragmentManager.fragments
        val loadedChallengeFragment = cachedFragments.filterIsInstance<DiscoverChallengeFragment>().firstOrNull()
            ?: DiscoverChallengeFragment()
        challengeFragment = loadedChallengeFragment

        val loadedAiWorksFragment = cachedFragments.filterIsInstance<AiWorksFragment>().firstOrNull()
            ?: AiWorksFragment()
        aiWorksFragment = loadedAiWorksFragment

        val loadedFeedFragment = cachedFragments.filterIsInstance<DiscoverFeedFragment>().firstOrNull()
            ?: DiscoverFeedFragment()
        feedFragment = loadedFeedFragment

        // The order sets the tab indices used elsewhere: 0 AI works, 1 feed, 2 challenge.
        fragments.clear()
        fragments.add(loadedAiWorksFragment)
        fragments.add(loadedFeedFragment)
        fragments.add(loadedChallengeFragment)

        val viewPager = binding.viewPager
        currentFragment = loadedAiWorksFragment

        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = DiscoverViewPagerAdapter(childFragmentManager, fragments)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The page being left is stamped first, then the new page's own stamp is checked.
                // A page left at t=0 and reselected at t=12 s is reset in a debug build (10 s
                // limit) but not in release (5 min).
                currentFragment?.lastSelectTime = System.currentTimeMillis()
                currentFragment = fragments[position]
                refreshIfTimedOut()
                mainViewModel.checkRefreshFeedUnreadCount()
                currentFragment?.onPageSelected2()
                // The feed page clears its badge while shown. Other pages show the cached new-post
                // count.
                if (currentFragment is DiscoverFeedFragment) {
                    showFeedBadge(0)
                } else {
                    val count = MmkvStore.getInstance().getInt("feed_new_count_cache")
                    showFeedBadge(count)
                }
                AnalyticsHub.reportEventWithParam(
                    "fotor_mobile\$click\$community_tab",
                    "button_position",
                    currentFragment?.pageName
                )
                currentFragment?.recyclerView?.let { rv ->
                    currentFragment?.checkVideoResumeInFragment(rv)
                }
            }
        })

        binding.tabLayout.setViewPager(binding.viewPager)

        Log.d(TAG, "initViews() called indexOf=${fragments.indexOf(loadedChallengeFragment)}")
        try {
            // Index 2 is the challenge page's tab; any exception from attaching its badge is
            // printed and setup continues.
            loadedChallengeFragment.attachTabBadge(binding.tabLayout, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.layoutSubmitBtn.setOnClickListener(submitClickListener)

        initTitleAndListeners()

        // Shows the last cached feed count before any FeedNewCountEvent arrives.
        showFeedBadge(MmkvStore.getInstance().getInt("feed_new_count_cache", 0))
    }

    val fragments = mutableListOf<BaseDiscoverFragment<*>>()

    private fun onSearchClick(v: View) {
        DiscoverSearchActivity.launch(
            requireActivity(),
            binding.actionBarSearch,
            from = "community"
        )
        AnalyticsHub.reportSearchPageLocation("community")
    }

    /**
     * The rect is filled for every skin, but only skins whose name starts with "light" get a white
     * top background stretched to the tab layout's bottom edge. The height is set only when it
     * differs, which avoids an extra layout pass on every scroll.
     */
    private fun applyAppBarSkin(skinName: String) {
        binding.tabLayout.getGlobalVisibleRect(tabLayoutRect)
        if (skinName.startsWith("light")) {
            Log.d(TAG, "initAppBar() called rect=${tabLayoutRect.flattenToString()}")
            binding.topBgView.setBackgroundColor(Color.WHITE)
            if (binding.topBgView.height != tabLayoutRect.bottom) {
                binding.topBgView.layoutParams = binding.topBgView.layoutParams.apply {
                    height = tabLayoutRect.bottom
                }
            }
        }
    }

    @Subscriber
    fun updateFeedNewCount(event: FeedNewCountEvent) {
        if (currentFragment !is DiscoverFeedFragment) {
            showFeedBadge(event.count())
        }
    }

    /**
     * The caller passes the elapsed time. Here the limit is inclusive, while refreshIfTimedOut
     * requires strictly more than refreshIntervalMs.
     */
    fun refreshCurrentFragment(interval: Long) {
        if (interval >= refreshIntervalMs) {
            currentFragment?.onPageReset()
        }
    }

    /**
     * On the AI works page this asks its item fragment to refreshOnShow; any other page pauses the
     * shared PlayerManager player.
     */
    fun pausePlayback() {
        if (currentFragment is AiWorksFragment) {
            ( currentFragment as AiWorksFragment).itemFragment?.refreshOnShow()
        } else {
            PlayerManager.instance.pauseCurrentPlayer()
        }
    }

    fun isAiWorksSelected(): Boolean {
        return currentFragment is AiWorksFragment
    }

    fun animateSubmitButton() {
        // The button expands while the tab layout's top edge lies below the value from
        // ImmersionBar.getStatusBarHeight(this), and collapses once the tab layout has scrolled up past it.
        val expand = tabLayoutRect.top > ImmersionBar.getStatusBarHeight(this)
        val btn = binding.layoutSubmitBtn
        if (btn.visibility != View.VISIBLE) return

        // Returns early when the state is unchanged, so each scroll tick does not restart the
        // animation. During an animation the requested state is only recorded in pendingExpanded.
        if (expand == expanded) return
        if (isAnimating) {
            pendingExpanded = expand
            return
        }
        expanded = expand
        pendingExpanded = expand

        LogUtils.d(TAG, "expandOrCloseFloatActionBtn() called with: expand = $expand " +
                "topToolBarect=${tabLayoutRect.flattenToString()}")

        // The expanded button spans the screen width less 68 dp on each side. At 1080 px wide and
        // 3 px per dp that is 1080 − 408 = 672 px, against a collapsed width of 46 dp = 138 px.
        val expandWidth = ScreenUtils.getScreenWidth() - 68f.dp() * 2
        val collapseWidth = 46f.dp()

        val targetWidth = if (expand) expandWidth else collapseWidth
        val startWidth = if (expand) collapseWidth else expandWidth
        // When expanding, the icon fades 1→0 and the text 0→1. When collapsing it is the reverse,
        // so the wide button shows text and the narrow one shows the icon.
        val iconAlpha = if (expand) 1f else 0f
        val textAlpha = if (expand) 0f else 1f
        val targetAlpha = if (expand) 0f else 1f
        val startAlpha = if (expand) 1f else 0f

        // 52 dp: expanding slides the button from this offset back to 0, and collapsing slides it
        // out to this offset.
        val translateDistance = (68.dp() - 16.dp()).toFloat()
        val animTranslateX = ValueAnimator.ofFloat(
            if (expand) translateDistance else 0f,
            if (expand) 0f else translateDistance
        ).apply {
            duration = 300L
            // isAnimating is driven only by the translate animator. All four animators last 300 ms
            // and start together, so it covers the whole set.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener { animation -> updateSubmitTranslation(animation) }
        }
        val animWidth = ValueAnimator.ofInt(startWidth, targetWidth).apply {
            duration = 300L
            addUpdateListener { animation -> updateSubmitWidth(animation) }
        }
        val animIconAlpha = ValueAnimator.ofFloat(iconAlpha, targetAlpha).apply {
            duration = 300L
            addUpdateListener { animation -> updateSubmitIconAlpha(animation) }
        }
        val animTextAlpha = ValueAnimator.ofFloat(textAlpha, startAlpha).apply {
            duration = 300L
            addUpdateListener { animation -> updateSubmitTextAlpha(animation) }
        }

        animTranslateX.start()
        animWidth.start()
        animIconAlpha.start()
        animTextAlpha.start()
    }

    /**
     * Matching ignores case: "Events" opens the challenge page and "dynamic" the feed page. Null,
     * empty or other names leave the selection unchanged.
     */
    fun selectTabByName(name: String?) {
        if (name.isNullOrEmpty()) return
        when {
            "Events".equals(name, ignoreCase = true) -> binding.viewPager.setCurrentItem(2)
            "dynamic".equals(name, ignoreCase = true) -> binding.viewPager.setCurrentItem(1)
        }
    }

    override fun getInsetTargetView(): View =binding.appbarLayout

    override fun setDragEnabled(dragEnable: Boolean) {
        currentFragment?.setDragEnabled(dragEnable)
    }

    /**
     * Returns two falses when the selected page is not itself a scroll delegate.
     */
    override fun canScroll(): Array<Boolean> {
        return if (currentFragment is HomePageScrollDelegate) {
            (currentFragment as HomePageScrollDelegate).canScroll()
        } else {
            arrayOf(false, false)
        }
    }

    override fun scrollingList(): RecyclerView? {
        return currentFragment?.recyclerView
    }

    /**
     * Only acts on the AI works page; on other pages the call does nothing.
     */
    fun setAiWorksEnabled(enabled: Boolean) {
        if (currentFragment is AiWorksFragment) {
            (currentFragment as AiWorksFragment).setChildUserVisible(enabled)
        }
    }

    /**
     * Any failure, such as the fragment not being attached, is printed rather than thrown.
     */
    override fun resetStatusBarIcon() {
        try {
            (requireActivity() as? FotorCompatBaseActivity)?.darkStatusBarIcon(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Glide loads a null URL too, in which case the skin's default avatar is shown through the
     * placeholder and error drawables.
     */
    fun loadAvatar() {
        val url = Session.getActiveSession()?.userInfo?.profile?.headerUrl
        Glide.with(this)
            .load(url)
            .placeholder(SkinGlideResUtils.getGlideAvatar())
            .error(SkinGlideResUtils.getGlideAvatar())
            .into(binding.ivAvatar)
    }

    fun refreshUserInfo() {
        loadAvatar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        // Handles the code-1000 login launched from the avatar or submit button. A successful
        // login reloads the avatar; a cancel does nothing.
        AccountNavigator.handleHomePageResult(activity, requestCode, resultCode, data, object : AccountNavigator.LoginResultCallback {
            override fun onResultOk() {
                loadAvatar()
            }

            override fun onResultCancel() {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The context check avoids requireContext throwing when the fragment is no longer attached;
     * the receiver was registered in initPages.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (context != null) {
            sessionReceiver.unRegister(requireContext())
        }
    }

    /**
     * Unregisters in onDestroyView, pairing with registration in onViewCreated, so subscribers
     * that touch binding run only while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscriber
    fun onPublishedWorkEvent(event: WorksRewardInfo) {
        // A user video opens the uploader's personal page. Any other work, or a missing item,
        // switches to the AI works page and scrolls it to its newest tab.
        if (!publishPending) return
        val ai = aiWorksFragment ?: return
        val item = event.item
        if (item != null && item.isUserVideoType()) {
            val act = requireActivity()
            PersonalActivity.startActivity(act, Session.getAllUid())
            return
        }
        val viewPager = binding.viewPager
        viewPager.setCurrentItem(fragments.indexOf(ai))
        ai.scrollToNewTab()
    }

    override fun onResume() {
        super.onResume()
        publishPending = false
        val activity = requireActivity()
        // Runs only when the host activity reports the discover tab as selected.
        if (activity is MainActivity && activity.isDiscoverTabSelected()) {
            pausePlayback()
        }
    }

    /**
     * initPages must run before registering, because subscribers read currentFragment and binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPages()
        EventBus.getDefault().register(this)
    }

    override fun useEventBus(): Boolean = true

    fun refreshIfTimedOut() {
        // A lastSelectTime of 0 means the page has never been left, so it is not reset on first
        // selection.
        currentFragment?.let { fragment ->
            if (fragment.lastSelectTime > 0
                && System.currentTimeMillis() - fragment.lastSelectTime > refreshIntervalMs
            ) {
                currentFragment?.onPageReset()
            }
        }
    }

    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Any change type other than 3 reloads the avatar. Types 0, 1 and 5 also re-check admin
     * rights, so the switch appears or hides with the session.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(activeSession: Session?, changeType: Int) {
            if (changeType != 3) {
                refreshUserInfo()
            }
            if (changeType == 0 || changeType == 1 || changeType == 5) {
                refreshUserInfo()
                bindAdminSwitch()
            }
        }
    }
}
