/*
 * Builds a discovery page of works: a looping promo banner and two side ad cards at the top, then
 * a tab strip over a ViewPager with one child works fragment per navigation tab. refresh() asks
 * the view model for tabs and the ad manager for banners. When the tabs LiveData emits a different
 * list, setupTabs rebuilds the child fragments and the adapter. itemFragment tracks the child on
 * the current page, found by its switcher tag, and receives refresh, scroll-target and visibility
 * calls. Pull-to-refresh stays enabled only while both app bars are fully expanded and the banner
 * is on screen, and a skeleton covers the page until content, loading end or an error hides it.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.apm.insight.j.QoC.vPxHxibBvJdYj
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.view.BaseAiWorksItemFragment
import com.caldebex.fotor.main.discover.view.DiscoverWorksPageAdapter
import com.caldebex.fotor.main.discover.viewmodel.BaseWorksViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.api.pojo.WorkAd
import com.caldebex.fotorsdk.event.BannerChangedEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiWorksBinding
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.SplashAdManager
import com.makeramen.roundedimageview.RoundedImageView
import com.zhouwei.mzbanner.holder.MZViewHolder
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.SkeletonScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.simple.eventbus.Subscriber

class AiWorksFragment : BaseDiscoverFragment<BaseWorksViewModel>() {

    /**
     * Assigned in onCreateView; refresh and setDragEnabled check isInitialized because they can
     * run before the view exists.
     */
    lateinit var mBinding: FragmentAiWorksBinding
    /**
     * Child fragment of the selected page; null until a fragment with the matching switcher tag is
     * found.
     */
    var itemFragment: BaseAiWorksItemFragment? = null
    private var pagerAdapter: DiscoverWorksPageAdapter? = null
    /**
     * Last tab list applied, compared against each LiveData emission so that an equal list does
     * not rebuild the pager.
     */
    var tabItems: List<NavigationTabResp.Item>? = null

    //banner广告
    private var bannerAds: List<WorkAd>? = null

    private val logTag: String = "AiWorksFragment"
    private var skeleton: SkeletonScreen? = null
    /**
     * -1 means no offset has been reported yet; checkRefreshLayoutEnable needs both offsets at 0
     * or above, so refresh stays disabled until the first report (0 means fully expanded).
     */
    private var appbarOffset: Int = -1
    /**
     * Offset of the outer app bar, written from outside this class; the same ≥ 0 rule applies to
     * it.
     */
    var outAppbarOffset: Int = -1
    /**
     * Rebuilt on each setupTabs call and handed to the adapter in tab order.
     */
    private val itemFragments: MutableList<BaseAiWorksItemFragment> = mutableListOf()

    override fun createViewModel(): BaseWorksViewModel {
        return ViewModelProvider(this).get(BaseWorksViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAiWorksBinding.inflate(inflater, container, false)
        Log.d(logTag, "onCreateView() called with: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(logTag, "onViewCreated() called with: view = $view, savedInstanceState = $savedInstanceState")
        initView()
        initData()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d(logTag, "onViewStateRestored() called with: savedInstanceState = $savedInstanceState")
    }

    /**
     * Starts a load first, then observes; the ViewModel is scoped to the fragment, so a recreated
     * view may receive the already loaded tabs right away.
     */
    private fun initData() {
        refresh()
        mViewModel?.navigationTabsLiveData?.observe(viewLifecycleOwner) {
            // List equality is element by element, so a reloaded but identical tab list is
            // ignored.
            if (tabItems == it) {
                Log.d(logTag, "initData() called 数据相同。不再重复更新")
                return@observe
            }
            // setupTabs reads the LiveData's current value, which is this emission, so tabItems
            // can be updated afterwards.
            setupTabs()
            mBinding.swipeRefreshLayout.isRefreshing = false
            tabItems = it
        }

    }

    private fun initView() {
        showSkeleton(mBinding.loadingHolder, R.layout.fragment_ai_works_skeleton)
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        mBinding.tabLayout.setIndicatorHeight(0F)
        mBinding.tabLayout.setTabPadding(0F)
        mBinding.tabLayout.setTabMargin(dp(0F), dp(24F))
        mBinding.tabLayout.setTextGravity(Gravity.LEFT)
        mBinding.tabLayout.setSelectedScaleEnable(false)
        initBannerView3()
        // On a first start the tab list is usually still null and setupTabs returns early; with a
        // retained view model it builds the pager at once.
        setupTabs()
        initAppbarListener()
    }

    /**
     * getDiscoverBanners(true) supplies the paging banner and getDiscoverBanners(false) the side
     * cards, of which only the first two are used.
     */
    private fun initBannerView3() {
        val banner = SplashAdManager.instance.getDiscoverBanners(true)
        // Visibility is refreshed even when the list is unchanged and the rest is skipped.
        mBinding.bannerPager.visibility = if (banner?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // Unchanged list means the banner is already built; onDestroyView clears bannerAds, so a
        // new view always builds it again.
        if (banner == bannerAds) {
            return
        }
        val workAd3 = SplashAdManager.instance.getDiscoverBanners(false)
        val banner3 = workAd3?.getOrNull(0)
        val banner4 = workAd3?.getOrNull(1)
        mBinding.leftAdLayout.visibility = if (banner3 != null) View.VISIBLE else View.GONE
        mBinding.rightAdLayout.visibility = if (banner4 != null) View.VISIBLE else View.GONE
        banner3?.let {
            mBinding.leftAdLayout.clipToOutline = true
            mBinding.leftAdLayout.outlineProvider = LeftAdOutlineProvider()
            mBinding.leftAdLayout.setOnClickListener {
                JumpHelper.jump(requireActivity(), banner3.appTargetUrl)
            }
            Glide.with(this).load(banner3.url).into(mBinding.leftAdIcon)
            mBinding.leftAdTitle.text = banner3.title
            // An unparsable or missing color string throws; the card then keeps its layout
            // background.
            try {
                mBinding.leftAdLayout.setBackgroundColor(Color.parseColor(banner3.bgColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each title gets half the width left after 113dp of margins and icons, e.g. 360px
            // screen at density 1 gives (360 − 113) / 2 = 123px.
            mBinding.leftAdTitle.maxWidth =
                (ScreenUtils.getAppScreenWidth() - dp(32F) - dp(15F) - dp(40F) - dp(16F) - dp(10F)) / 2

            // Auto-size lets each title shrink from 14sp to 13sp in 1sp steps to fit its max
            // width.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mBinding.leftAdTitle,
                13, 14, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
        banner4?.let {
            mBinding.rightAdTitle.maxWidth =
                (ScreenUtils.getAppScreenWidth() - dp(32F) - dp(15F) - dp(40F) - dp(16F) - dp(10F)) / 2
            mBinding.rightAdLayout.clipToOutline = true
            mBinding.rightAdLayout.outlineProvider = RightAdOutlineProvider()
            mBinding.rightAdLayout.setOnClickListener {
                JumpHelper.jump(requireActivity(), banner4.appTargetUrl)
            }
            Glide.with(this).load(banner4.url).into(mBinding.rightAdIcon)
            mBinding.rightAdTitle.text = banner4.title
            try {
                mBinding.rightAdLayout.setBackgroundColor(Color.parseColor(banner4.bgColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mBinding.rightAdTitle,
                13, 14, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
        // The 100ms delay lets auto-size run after layout; if the sizes differ, for example 14sp
        // and 13sp, auto-size is switched off on both titles and both get the smaller size in
        // pixels, so the two cards match.
        if (banner3 != null && banner4 != null) {
            // Both titles use the smaller of the two auto-sized text sizes
            mBinding.rightAdTitle.postDelayed({
                val textSize = mBinding.leftAdTitle.textSize
                val textSize2 = mBinding.rightAdTitle.textSize
                if (textSize != textSize2) {
                    val px = Math.min(textSize, textSize2)
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        mBinding.leftAdTitle,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        mBinding.rightAdTitle,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    mBinding.leftAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
                    mBinding.rightAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
                }
            }, 100)
        }

        if (banner != null) {
            mBinding.bannerPager.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    Log.d(logTag, "onPageSelected() called with: position = $position")
                    trackBannerShow(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Looping is turned on only when there is more than one page; a single banner stays
            // still.
            mBinding.bannerPager.setCanLoop(banner.size > 1)
            //设置指示器是否可见
            mBinding.bannerPager.setIndicatorVisible(false)//设置指示器是否可见
            // Pages advance automatically every 4000ms once start() is called.
            mBinding.bannerPager.setDelayedTime(4000)
            //设置页面实体类集合和创建ViewHolder
            mBinding.bannerPager.setPages(banner) {
                BannerPageHolder()
            }
            val params = mBinding.bannerPager.layoutParams
            // Height keeps a 16:9 ratio of the width less 68dp, e.g. 1080px at density 3: (1080 −
            // 204) × 9 / 16 = 492px.
            params.height = (ScreenUtils.getAppScreenWidth() - dp(56F) - dp(12F)) * 9 / 16
            mBinding.bannerPager.layoutParams = params
            mBinding.bannerPager.start()
            // The first page is tracked directly here; the listener above covers pages selected
            // later.
            trackBannerShow(0)
            if (bannerAds == null) {
                Log.d(logTag, "initBannerView() called 添加Banner")
            }
        }
        // Stored after building so the next call can detect an unchanged list.
        bannerAds = banner
    }

    /**
     * Re-reads the banner list, so position indexes the list the manager holds now; an index out
     * of range throws and is caught.
     */
    private fun trackBannerShow(position: Int) {
        try {
            val bannerItem = SplashAdManager.instance.getDiscoverBanners(true)
                ?.get(position)
            val adId = bannerItem?.id ?: ""
            // Each non-empty id is reported at most once per fragment instance, however often its
            // page is shown again.
            if (!shownBannerIds.contains(adId) && adId.isNotEmpty()) {
                shownBannerIds.add(adId)
                SAHelper.getLazyInstance().track("show", "community_banner", adId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Not cleared in onDestroyView, so ids already reported stay suppressed when the view is
     * recreated.
     */
    private val shownBannerIds: MutableSet<String> = mutableSetOf()

    /**
     * Kept as a single instance so setupTabs can remove and re-add it without stacking duplicate
     * listeners.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Log.d(logTag, "onPageSelected() called with: position = $position")
                // Looks up the child by the same tag form that setupTabs uses, then lets it
                // refresh on becoming visible.
                itemFragment =
                    childFragmentManager.findFragmentByTag(makeSwitcherTag(mBinding.viewPager.id, position)) as? BaseAiWorksItemFragment?
                itemFragment?.refreshOnShow()
                // The refresh gesture is allowed only when the new child's list reports it is at
                // the top.
                mBinding.swipeRefreshLayout.isEnabled = itemFragment?.isAtTop() == true
                // Reports the selected tab's id, or an empty string when the list or id is
                // missing.
                val action =
                    mBinding.let { mViewModel?.navigationTabsLiveData?.value?.get(position)?.id } ?: ""
                AnalyticsHub.reportEventWithParam("fotor_mobile\$click\$community_work_category", "button_position", action)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }


    /**
     * Rebuilds the titles and one child fragment per tab from the LiveData value; with no tabs it
     * returns before touching the adapter.
     */
    private fun setupTabs() {
        tabTitles.clear()
        itemFragments.clear()
        // Picks the last tab flagged isHot together with its index; null when none is hot.
        val showItem = mViewModel?.navigationTabsLiveData?.value?.withIndex()?.lastOrNull {
            it.value.isHot
        }
        mViewModel?.navigationTabsLiveData?.value?.forEachIndexed { index, item ->
            tabTitles += (item.title ?: "")
            itemFragments += BaseAiWorksItemFragment.newInstance(index, item)
        }
        if (tabTitles.isEmpty()) {
            return
        }
        pagerAdapter = DiscoverWorksPageAdapter(childFragmentManager, itemFragments, tabTitles)
        mBinding.viewPager.adapter = pagerAdapter
        // The limit equals the page count, so every tab's fragment stays alive while switching.
        mBinding.viewPager.offscreenPageLimit = itemFragments.size
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        // Removing before adding leaves exactly one registration however often setupTabs runs.
        mBinding.viewPager.removeOnPageChangeListener(pageChangeListener)
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener)
        // If no fragment with that tag is attached yet, itemFragment becomes null.
        itemFragment =
            childFragmentManager.findFragmentByTag(makeSwitcherTag(mBinding.viewPager.id, showItem?.index ?: 0)) as? BaseAiWorksItemFragment?
        //如果有hot标签，默认显示。
        val index = showItem?.index ?: 0
        // Moving to another page fires onPageSelected, which assigns and refreshes the child;
        // staying on page 0 fires nothing, so the refresh is called here.
        if (index != 0) {
            mBinding.viewPager.currentItem = index
        } else {
            itemFragment?.refreshOnShow()
        }
    }

    /**
     * Lookups succeed only if the adapter tags its fragments in this form, with the page index as
     * the last part.
     */
    private fun makeSwitcherTag(viewId: Int, index: Int): String {
        return "android:switcher:$viewId:$index"
    }

    /** Covers the view with the skeleton layout until hideSkeleton; one at a time. */
    private fun showSkeleton(targetView: View, skeletonLayoutRes: Int) {
        if (skeleton != null) {
            return
        }
        // Shimmer color follows the current light or dark theme.
        val shimmerColor =
            if (ThemeManager.getInstance().isLightTheme()) R.color.color_ai_works_skeleton_shimmer_light else R.color.color_ai_works_skeleton_shimmer
        skeleton = SkeletonUtils.showLoadingSkeleton(targetView, skeletonLayoutRes, shimmerColor)
    }

    private fun hideSkeleton() {
        skeleton?.hide()
        skeleton = null
    }

    /**
     * Moves the state view to state 0 and stops both loading indicators.
     */
    fun showContent() {
        mBinding.stateView.setViewState(0)
        mBinding.swipeRefreshLayout.isRefreshing = false
        hideSkeleton()
    }

    /**
     * Stops both loading indicators but leaves the state view as it is.
     */
    fun hideLoading() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        hideSkeleton()
    }

    private fun initAppbarListener() {
        mBinding.childAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == appbarOffset) {
                return@OnOffsetChangedListener
            }
            appbarOffset = verticalOffset
            if (ThemeManager.getInstance().isLightTheme()) {
                // Collapsed once the offset reaches the full scroll range, e.g. range 300 and
                // offset −300.
                if (abs(verticalOffset) >= appBarLayout.totalScrollRange) { // Collapsed
                    mBinding.tabLayout.setBackgroundColor(Color.WHITE)
                } else { // Expanded
                    mBinding.tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"))
                }
            } else {
                mBinding.tabLayout.setBackgroundColor(Color.TRANSPARENT)
            }
            Log.d(
                logTag,
                "initAppbarLayout() called with: appBarLayout = $appBarLayout, verticalOffset = $verticalOffset"
            )
            // Every new offset rechecks whether pull-to-refresh may be enabled.
            checkRefreshLayoutEnable()
        })
    }

    @Subscriber
    fun bannerChangedEvent(event: BannerChangedEvent) {
        initBannerView3()
    }

    /**
     * Refresh is allowed only when both app bars are at offset 0 or more and the banner's bottom
     * edge is still on screen. A hidden banner skips that check, e.g. offsets 0 and 0 with banner
     * bottom 120 enable it, while an offset of −50 disables it.
     */
    fun checkRefreshLayoutEnable() {
        val rect = Rect()
        mBinding.bannerPager.getGlobalVisibleRect(rect)
        mBinding.swipeRefreshLayout.isEnabled =
            appbarOffset >= 0 && outAppbarOffset >= 0 && (rect.bottom > 0 || mBinding.bannerPager.visibility != View.VISIBLE)
        Log.d(
            logTag,
            "checkRefreshLayoutEnable() called rect=${rect.toShortString()}" + vPxHxibBvJdYj.vEuxlPpTMl + "$appbarOffset verticalOutAppbarOffset=$outAppbarOffset mBinding.swipeRefreshLayout.isEnabled=${mBinding.swipeRefreshLayout.isEnabled}"
        )
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Scroll-to-top and other base class calls act on the current child's list.
     */
    override fun getRecyclerView(): RecyclerView? {
        return itemFragment?.recyclerView
    }

    /**
     * Pauses autoplay and clears bannerAds so the next view builds the banner again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.bannerPager.pause()
        bannerAds = null
        Log.d(logTag, "onDestroyView() called")
        WorkSyncUtils.instance.resetAds2()
    }

    /**
     * Video ads are released when the fragment leaves its activity, not on every view destruction.
     */
    override fun onDetach() {
        super.onDetach()
        releaseAdCache()
    }

    fun releaseAdCache() {
        // Video ads are released on the calling thread. (The ad stand-in keeps no rewarded ads
        // for this page, so there is nothing else to release.)
        AdVideoDispatcher.instance.releaseAll()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(logTag, "onSaveInstanceState() called with: outState = $outState")
    }

    /**
     * Titles in tab order, filled alongside itemFragments.
     */
    private val tabTitles: MutableList<String> = mutableListOf()

    /**
     * While tabs can still be loaded, this reloads tabs and the home banners; otherwise only the
     * visible child reloads.
     */
    override fun refresh() {
        super.refresh()
        LogUtils.d(logTag, "refresh() called ")
        if (this::mBinding.isInitialized) {
            // The spinner is turned on in a short posted task rather than directly in this call.
            mBinding.swipeRefreshLayout.postDelayed({
                LogUtils.d(logTag, "refresh() called swipeRefreshLayout.isRefreshing = true")
                mBinding.swipeRefreshLayout.isRefreshing = true
            }, 10)
        }
        if (mViewModel?.hasMore == true) {
            mViewModel?.loadNavigationTabs()
            // requireActivity throws when detached, so the banner fetch is skipped then.
            if (activity != null) {
                SplashAdManager.instance.fetchHomeBanner(requireActivity())
            }
        } else {
            itemFragment?.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when only its view is.
        mViewModel?.resetCommunityLoadTime()
    }

    override fun initDefaultObserver() {
        // The spinner mirrors the view model's loading flag; it is registered before the base
        // class observers.
        mViewModel?.showLoadingDialog?.observe(viewLifecycleOwner) {
            mBinding.swipeRefreshLayout.isRefreshing = it
        }
        super.initDefaultObserver()
    }

    override fun getPageName(): String {
        return "works"
    }

    /**
     * Jumps the current child's list to the top and reloads.
     */
    override fun onPageReset() {
        recyclerView?.scrollToPosition(0)
        refresh()
    }

    override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
        super.handleError(throwable, callback)

        // The error view is shown only when no tabs were ever loaded; with tabs, the existing
        // pages stay.
        if (mViewModel?.navigationTabsLiveData?.value.isNullOrEmpty()) {
            mBinding.stateView.setViewState(1)
            mBinding.stateView.getStateView(1)
                ?.findViewById<TextView>(R.id.no_follow_discover)?.setOnClickListener {
                    mBinding.stateView.setViewState(3)
                    refresh()
                }
            mBinding.swipeRefreshLayout.isRefreshing = false
            hideSkeleton()
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility is passed on only to the current child; other pages are not told.
        setChildUserVisible(isVisibleToUser)
    }

    fun setChildUserVisible(isVisibleToUser: Boolean) {
        itemFragment?.setVisibleToUser(isVisibleToUser)
    }

    /**
     * Expands the parent's and this page's app bars without animation and re-enables
     * pull-to-refresh before the base class handles the value.
     */
    override fun setDragEnabled(value: Boolean) {
        if (this::mBinding.isInitialized.not()) {
            return
        }
        (parentFragment as? DiscoverFragment?)?.binding?.appbarLayout?.setExpanded(
            true,
            false
        )
        mBinding.childAppbarLayout.setExpanded(true, false)
        mBinding.swipeRefreshLayout.isEnabled = true
        Log.d(
            logTag,
            "scroll2Top() called with: swipeRefreshLayout.isEnabled = ${mBinding.swipeRefreshLayout.isEnabled}"
        )
        super.setDragEnabled(value)
    }

    fun scrollToNewTab() {
        // Finds the first tab flagged isNew; return@forEachIndexed only ends that iteration, and
        // the newIndex < 0 check keeps later matches from overwriting it.
        var newIndex = -1
        mViewModel?.navigationTabsLiveData?.value?.forEachIndexed { index, item ->
            if (item.isNew && newIndex < 0) {
                newIndex = index;
                return@forEachIndexed
            }
        }
        // Selecting the page updates itemFragment through the page listener before refresh is
        // called; with no new tab nothing changes.
        if (newIndex >= 0) {
            mBinding.viewPager.currentItem = newIndex;
            itemFragment?.refresh()
        }
    }

    /** One page of the discover banner: the promo image with rounded corners; a tap opens its target and is tracked. */
    private class BannerPageHolder : MZViewHolder<WorkAd> {
        /**
         * Set in createView and reused by onBind; onBind returns early while it is null.
         */
        private var imageView: RoundedImageView? = null

        override fun createView(context: android.content.Context): View {
            return RoundedImageView(context).apply {
                scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                cornerRadius = dp(8F).toFloat()
                imageView = this
            }
        }

        /**
         * Loads the page image, and on each tap opens the target when both it and an activity
         * exist; the click is tracked even without a target.
         */
        override fun onBind(context: android.content.Context, position: Int, data: WorkAd?) {
            val view = imageView ?: return
            Glide.with(view).load(data?.url).into(view)
            view.setOnClickListener {
                val target = data?.appTargetUrl
                val activity = view.context as? androidx.fragment.app.FragmentActivity
                if (activity != null && !target.isNullOrEmpty()) {
                    JumpHelper.jump(activity, target)
                }
                SAHelper.getLazyInstance().track("click", "community_banner", data?.id ?: "")
            }
        }
    }

    /** Clips the left side ad card to rounded corners. */
    private class LeftAdOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, dp(8F).toFloat())
        }
    }

    /** Clips the right side ad card to rounded corners. */
    private class RightAdOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, dp(8F).toFloat())
        }
    }
}
