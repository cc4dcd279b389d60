/*
 * An onboarding pager of feature guide pages that ends on a full-screen subscription overlay.
 * onCreate calls initView, which adds the hidden overlay and then, if the stored "is_read_guide"
 * flag is set, shows the overlay at once without building any pages. Otherwise it picks one of two
 * four-page sets from stored and remote values, hands the shared fragments list to the adapter and
 * draws one indicator bar per page. Both the skip button and nextPage go through advancePage,
 * which reports the step, moves forward one page and replaces the pager with the overlay after the
 * last page.
 */
package com.caldebex.fotor.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityGuideInteractBinding
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.FeatureEventTracker
import com.tradplus.ads.AnalyticsHub

class InteractGuideActivity : FeedGuideActivity() {
    companion object {
        /**
         * The "scheme" extra is read later by isImageToolScheme and isAvatarScheme to choose which
         * guide page comes first. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
         * instance of this screen in the task.
         */
        fun start(context: Activity, scheme: String?) {
            val intent = Intent(context, InteractGuideActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("scheme", scheme)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityGuideInteractBinding.inflate(layoutInflater)
    }
    /**
     * Lazy, so finishGuide can call setFragments(null) on the read-guide path even though the
     * adapter was never attached to the pager.
     */
    private val pagerAdapter by lazy { GuidePagerAdapter(supportFragmentManager) }

    /**
     * List order is page order; advancePage and addIndicators both depend on its size and indices.
     * Every build path adds exactly four pages, which matches the initial capacity.
     */
    private val fragments = ArrayList<Fragment>(4)
    /**
     * Stays null until addSubscribeView runs in initView, hence the safe calls wherever it is
     * used.
     */
    private var subscribeView: GuideItemCSubscribe? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Fires when advancePage sets currentItem, so the indicator follows each programmatic page
        // change.
        override fun onPageSelected(position: Int) {
            updateIndicator(position)
        }
    }

    private val skipClickListener = View.OnClickListener {
        // Taps for which isFastClick(300) returns true are dropped, so a quick double tap cannot
        // advance two pages.
        if (FastClickUtils.isFastClick(300)) {
            return@OnClickListener
        }
        advancePage(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, because addSubscribeView adds the overlay
        // to binding.root.
        setContentView(binding.root)

        initView()

        if (FeatureEventTracker.adjustReferralLaunch) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$install_tutorials_deeplink", "ab_test", "deeplink_s81_a")
        }
    }


    /**
     * All checks are substring matches that ignore case, so a scheme containing "Swapper" matches.
     * A missing extra returns false.
     */
    private fun isImageToolScheme(): Boolean {
        val scheme = intent.getStringExtra("scheme") ?: return false
        return scheme.contains("images/create", true)
                || scheme.contains("goart.fotor.com", true)
                || scheme.contains("apps", true)
                || scheme.contains("swapper", true)
                || scheme.contains("ai-change-clothes", true)
                || scheme.contains("hair-color-changer", true)
                || scheme.contains("image-extender", true)
                || scheme.contains("open-eyes-in-photo", true)
    }

    private fun isAvatarScheme(): Boolean {
        val scheme = intent.getStringExtra("scheme") ?: return false
        return scheme.contains("avatar/create", true)
    }

    /**
     * Used when the stored label value is 3. Only the object-remove page has a second animation
     * step; the other three pass null.
     */
    private fun buildAdjustGuidePages() {
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_adjust),
                    getString(R.string.guide_label_ai_adjust_desc2),
                    getString(R.string.guide_label_adjust_op),
                    true,
                    "aigc/guide_adjust_lottie_step1",
                    null
                )
            )
        )
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_filter),
                    getString(R.string.guide_label_filter_desc),
                    getString(R.string.guide_label_filter_op),
                    true,
                    "aigc/guide_filter_lottie_step1",
                    null
                )
            )
        )
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_beauty_ai),
                    getString(R.string.guide_label_ai_retouch_desc2),
                    getString(R.string.guide_label_skin_op),
                    true,
                    "aigc/guide_skin_lottie_step1",
                    null
                )
            )
        )
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_magic_remove),
                    getString(R.string.guide_label_ai_object_remove_desc2),
                    getString(R.string.magic_remove_start_remove),
                    true,
                    "aigc/guide_object_remove_lottie_step1",
                    "aigc/guide_object_remove_lottie_step2"
                )
            )
        )
    }

    private fun buildAiGuidePages() {
        // When the remote flag is on, this set is added and the method returns early. The
        // scheme-based reordering below therefore applies only to the fallback set.
        if (RemoteConfigManager.getInstance().isAiGuideEnabled) {
            fragments.add(
                InteractGuideVideoFragment.FACTORY.newInstance(
                    InteractGuideItem(
                        getString(R.string.fotor_feature_ai_image_to_video),
                        getString(R.string.guide_ai_img2video_desc),
                        getString(R.string.guide_ai_img2video_op),
                        false,
                        "asset:///guide_img2img_video.mp4",
                        null
                    )
                )
            )
            fragments.add(
                InteractGuideAiAvatarFragment.FACTORY.newInstance(
                    InteractGuideItem(
                        getString(R.string.ai_avatars_name),
                        getString(R.string.guide_ai_avatar_desc2),
                        getString(R.string.guide_ai_avatar_btn),
                        false,
                        "aigc/guide_avatar_man_lottie_step2_2",
                        "aigc/guide_avatar_woman_lottie_step2_2",
                        "generate"
                    )
                )
            )
            fragments.add(
                InteractGuideFragment.FACTORY.newInstance(
                    InteractGuideItem(
                        getString(R.string.fotor_feature_magic_remove),
                        getString(R.string.guide_label_ai_object_remove_desc2),
                        getString(R.string.magic_remove_start_remove),
                        true,
                        "aigc/guide_object_remove_lottie_step1",
                        "aigc/guide_object_remove_lottie_step2"
                    )
                )
            )
            fragments.add(
                InteractGuideFragment.FACTORY.newInstance(
                    InteractGuideItem(
                        getString(R.string.fotor_feature_beauty_ai),
                        getString(R.string.guide_label_ai_retouch_desc2),
                        getString(R.string.guide_label_skin_op),
                        true,
                        "aigc/guide_skin_lottie_step1",
                        null
                    )
                )
            )
            return
        }

        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_magic_remove),
                    getString(R.string.guide_magic_eraser_desc),
                    getString(R.string.magic_remove_start_remove),
                    true,
                    "aigc/guide_eraser_lottie_step1",
                    "aigc/guide_eraser_lottie_step2",
                    "remove"
                )
            )
        )
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.fotor_feature_super_resolution),
                    getString(R.string.guide_ai_enlarger_desc),
                    getString(R.string.guide_ai_enlarger_btn),
                    true,
                    "aigc/guide_enlarger_lottie",
                    null,
                    "enlarger"
                )
            )
        )
        fragments.add(
            InteractGuideFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.guide_ai_aggregation_title),
                    getString(R.string.guide_ai_aggregation_desc),
                    getString(R.string.guide_ai_aggregation_op),
                    true,
                    "aigc/guide_ai_tools_lottie_step1",
                    "aigc/guide_ai_tools_lottie_step2",
                    ""
                )
            )
        )
        fragments.add(
            InteractGuideAiAvatarFragment.FACTORY.newInstance(
                InteractGuideItem(
                    getString(R.string.ai_avatars_name),
                    getString(R.string.guide_ai_avatar_desc),
                    getString(R.string.guide_ai_avatar_btn),
                    false,
                    "aigc/guide_avatar_man_lottie_step2",
                    "aigc/guide_avatar_woman_lottie_step2",
                    "generate"
                ),
                true
            )
        )
        // The image-tool check runs first, so a scheme matching both lists gets this order. Here
        // the aggregation page at index 2 moves to the front, giving aggregation, eraser,
        // enlarger, avatar. An avatar scheme moves index 3 to the front instead, giving avatar,
        // eraser, enlarger, aggregation.
        if (isImageToolScheme()) {
            val guideItem = fragments.removeAt(2)
            fragments.add(0, guideItem)
        } else if (isAvatarScheme()) {
            val guideItem = fragments.removeAt(3)
            fragments.add(0, guideItem)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed. The adapter
     * keeps a reference to the list it is given, and a null list yields a count of 0.
     */
    private inner class GuidePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var fragments: List<Fragment>? = null

        fun setFragments(fragments: List<Fragment>?) {
            this.fragments = fragments
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            // The !! holds because the pager only asks for items while getCount is above 0, and
            // that requires a non-null list.
            return fragments!![position]
        }
    }

    /**
     * Each bar is 24 by 4 dp. Inner edges get 3 dp margins and outer edges none, so neighbours sit
     * 6 dp apart. Four pages give 4×24 + 3×6 = 114 dp in total.
     */
    private fun addIndicators() {
        for (i in fragments.indices) {
            val indicator = View(this)
            indicator.setBackgroundResource(R.drawable.bg_feed_guide_indicator_unselect)
            val layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(24),
                DensityUtils.dpToPx(4)
            )
            layoutParams.marginStart = if (i == 0) 0 else DensityUtils.dpToPx(3)
            layoutParams.marginEnd = if (i == fragments.size - 1) 0 else DensityUtils.dpToPx(3)
            binding.llIndicator.addView(indicator, layoutParams)
        }

        // Posted, because the indicator and skip positions are only known after the views are laid
        // out.
        postIndicatorAdjustment()
    }

    private fun addSubscribeView() {
        // Starts GONE and is added last to the root, so it draws above the pager once it is shown.
        subscribeView = GuideItemCSubscribe(this).also {
            it.visibility = View.GONE
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            binding.root.addView(it, params)
        }
    }

    private fun postIndicatorAdjustment() {
        binding.llIndicator.post {
            this.adjustIndicatorPosition()
        }
    }

    private fun adjustIndicatorPosition() {
        // The posted runnable may run after the screen is closing, so it stops before touching
        // views.
        if (isFinishing || isDestroyed) {
            return
        }

        // This is the horizontal gap between the indicator's right edge and the skip button. If
        // the gap is 16 dp or less, the indicator is shifted left to restore that gap. For
        // example, with dpToPx(16) = 48 and a space of 10, translationX becomes -38.
        val space = binding.clSkip.left - binding.llIndicator.right
        val margin = DensityUtils.dpToPx(16)
        if (space > margin) {
            return
        }
        binding.llIndicator.translationX = (space - margin).toFloat()
    }

    override fun initView() {
        super.initView()
        addSubscribeView()
        // On this path no pages or indicators are built; the overlay is shown immediately.
        if (SPUtils.getInstance().getBoolean("is_read_guide")) {
            prepareSubscribeView()
            finishGuide()
            return
        }
        binding.clSkip.setOnClickListener(skipClickListener)
        if (MmkvStore.getInstance().getInt("guide_label_selected") == 3) {
            buildAdjustGuidePages()
        } else {
            buildAiGuidePages()
        }
        pagerAdapter.setFragments(fragments)
        binding.vpPages.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current page alive.
        binding.vpPages.offscreenPageLimit = 2
        binding.vpPages.addOnPageChangeListener(pageChangeListener)
        // With this false, the pages here change through advancePage setting currentItem.
        binding.vpPages.enableScroll = false
        addIndicators()
        // Needed because onPageSelected does not fire for the initial page.
        updateIndicator(0)
    }

    private fun advancePage(isNext: Boolean) {
        val index = binding.vpPages.currentItem
        if (isNext) {
            // Reported positions are 1-based: leaving the third page by skip sends "skip_3".
            reportPosition("next_${index + 1}")
        } else {
            reportPosition("skip_${index + 1}")
        }


        // With four pages, advancing from index 2 prepares the overlay and moves to index 3.
        // Advancing from index 3 finishes the guide.
        if (index == fragments.size - 1) {
            finishGuide()
        } else {
            if (index == fragments.size - 2) {
                prepareSubscribeView()
            }
            binding.vpPages.currentItem = binding.vpPages.currentItem + 1
        }
    }

    // 对vp需要切换到最后一个Item做针对性隐藏处理
    private fun prepareSubscribeView() {
        // INVISIBLE, unlike the GONE set at creation, gives the overlay layout space while still
        // not drawing it, ahead of finishGuide making it visible.
        subscribeView?.visibility = View.INVISIBLE
        subscribeView?.onHide()
    }

    /**
     * Resets every bar on each call, so only the bar at currentIndex keeps the selected
     * background.
     */
    private fun updateIndicator(currentIndex: Int) {
        val childCount = binding.llIndicator.childCount
        for (i in 0 until childCount) {
            val indicator = binding.llIndicator.getChildAt(i)
            if (currentIndex == i) {
                indicator.setBackgroundResource(R.drawable.bg_feed_guide_indicator_selected)
            } else {
                indicator.setBackgroundResource(R.drawable.bg_feed_guide_indicator_unselect)
            }
        }
    }

    private fun finishGuide() {
        // 销毁页面
        pagerAdapter.setFragments(null)
        // 展开内容
        subscribeView?.bindData()
        subscribeView?.visibility = View.VISIBLE
    }

    override fun shouldShowCancelDialog(): Boolean {
        // Returns false when the overlay was never created, since null is not equal to true.
        return subscribeView?.isCurrentFreeTrial() == true
    }

    fun nextPage() {
        // Public entry point for advancing; it reports with the "next_" prefix, where the skip
        // button uses "skip_".
        advancePage(true)
    }

    fun reportPosition(position: String) {
        SAHelper.getInstance().trackInstallGuideClick(position)
    }

    fun setSkipVisible(visible: Boolean) {
        // INVISIBLE keeps the skip button laid out, so its left edge, which
        // adjustIndicatorPosition uses, stays in place.
        binding.clSkip.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
