/*
 * Runs an onboarding guide that shows four guide fragments one at a time in a frame, with a row of
 * indicator bars, shared next and skip buttons, and a full-screen subscribe view on top. initView
 * sets margins, the title, the fragment list, the indicators and the subscribe view, in that
 * order. It then opens the subscribe view directly if the "is_read_guide" preference is set, and
 * otherwise shows the first page. Each accepted next or skip tap moves currentPosition forward
 * through showPage. A tap on the last page shows the subscribe view instead. Hosted pages change
 * the title, description, buttons and tap animation through the public setters.
 */
package com.caldebex.fotor.guide

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityFeedGuideTestbBinding
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.FeatureEventTracker
import com.tradplus.ads.AnalyticsHub

class FeedGuideTestBActivity : FeedGuideActivity() {

    /**
     * Created by addSubscribeView and null until then, so every access uses a safe call.
     */
    private var subscribeView: GuideItemCSubscribe? = null

    private val fragments = ArrayList<Fragment>(4)
    /**
     * Index into fragments of the page on screen. It stays -1 until showPage succeeds, and it
     * stays -1 for users who go straight to the subscribe view.
     */
    private var currentPosition = -1

    /**
     * Inflated on first access in onCreate's setContentView, then reused by every view lookup.
     */
    private val bindingLazy by lazy { ActivityFeedGuideTestbBinding.inflate(layoutInflater) }
    private val binding: ActivityFeedGuideTestbBinding
        get() = bindingLazy

    /**
     * The next and skip buttons share this listener. The tracking label uses a 1-based page
     * number, so tapping next on index 0 records "next_1". Taps within 100 ms of the last one are
     * dropped.
     */
    private val pageClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(100)) return@OnClickListener

        if (it == binding.tvNext) {
            trackPosition("next_${currentPosition + 1}")
        } else {
            trackPosition("skip_${currentPosition + 1}")
        }

        // Past the last page the subscribe view takes over
        if (currentPosition == fragments.size - 1) {
            showSubscribeView()
            // The finished page is removed with commitAllowingStateLoss, so it no longer sits
            // under the subscribe view. currentPosition keeps its last value.
            removeCurrentFragment()
            return@OnClickListener
        }
        // With four pages this runs when moving from index 2 to 3. It leaves the subscribe view
        // invisible and calls its onHide before the last page shows.
        if (currentPosition == fragments.size - 2) {
            hideSubscribeView()
        }
        // Restores the next button's visibility, text and listener, which a page may have changed,
        // and cancels any tap animation the page started.
        setupNextButton()
        stopNextAnimation()
        showPage(currentPosition + 1)
    }

    /**
     * Reuses fragments the manager already holds under their class simple name, the tag
     * replaceFragment gives them, and creates new ones only when none is found. The default order
     * is eraser, enlarger, tools, avatar.
     */
    private fun initFragments() {
        supportFragmentManager.findFragmentByTag((GuideMagicEraserFragment::class.java).kotlin.simpleName)?.let {
            fragments.add(it)
        } ?: fragments.add(GuideMagicEraserFragment())

        supportFragmentManager.findFragmentByTag((GuideAiEnlargerFragment::class.java).kotlin.simpleName)?.let {
            fragments.add(it)
        } ?: fragments.add(GuideAiEnlargerFragment())

        supportFragmentManager.findFragmentByTag((GuideAiToolsFragment::class.java).kotlin.simpleName)?.let {
            fragments.add(it)
        } ?: fragments.add(GuideAiToolsFragment())

        supportFragmentManager.findFragmentByTag((GuideAiAvatarFragment::class.java).kotlin.simpleName)?.let {
            fragments.add(it)
        } ?: fragments.add(GuideAiAvatarFragment())

        // Move the page matching the launch scheme to the front
        if (isCreateScheme()) {
            // The indices refer to the default order. A create scheme gives tools, eraser,
            // enlarger, avatar, and an avatar scheme gives avatar, eraser, enlarger, tools. The
            // create check runs first, so it wins if a scheme matches both.
            val createItem = fragments.removeAt(2)
            fragments.add(0, createItem)
        } else if (isAvatarScheme()) {
            val avatarItem = fragments.removeAt(3)
            fragments.add(0, avatarItem)
        }
    }

    private fun initIndicators() {
        // One 24x4 dp bar per fragment, with 3 dp on each inner side, so neighbouring bars sit 6
        // dp apart and the outer edges have no margin.
        for (i in 0 until fragments.size) {
            val indicator = View(this)
            indicator.setBackgroundResource(R.drawable.bg_feed_guide_indicator_unselect)
            val params = LinearLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(4)).apply {
                marginStart = if (i == 0) 0 else DensityUtils.dpToPx(3)
                marginEnd = if (i == fragments.size - 1) 0 else DensityUtils.dpToPx(3)
            }
            binding.llIndicator.addView(indicator, params)
        }
        // Positioning needs laid-out bounds, so it is deferred through post.
        updateIndicatorPosition()
    }

    private fun addSubscribeView() {
        // Added as the last child of the root at full size, so it draws over the guide content. It
        // starts GONE.
        subscribeView = GuideItemCSubscribe(this).apply {
            visibility = View.GONE
        }
        binding.root.addView(subscribeView, ConstraintLayout.LayoutParams(-1, -1))
    }

    private fun initTitle() {
        // The gradient is posted because the shader spans the title's measured width, which is
        // zero before layout.
        binding.tvTitle.maxWidth = (ScreenUtils.getScreenWidth() * 0.7f).toInt()
        binding.tvTitle.post { applyTitleGradient(this) }
    }

    /**
     * Called from the post in setTitle. It switches on uniform auto-size from 10 to 30 sp in 1 sp
     * steps, and only then shows the title.
     */
    private fun setupTitleAutoSize(activity: FeedGuideTestBActivity) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(activity.binding.tvTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(activity.binding.tvTitle, 10, 30, 1, TypedValue.COMPLEX_UNIT_SP)
        activity.binding.tvTitle.visibility = View.VISIBLE
    }

    private fun updateIndicatorPosition() {
        binding.llIndicator.post { adjustIndicatorPosition(this) }
    }

    // Shifts the indicators left when they come too close to the skip button
    private fun adjustIndicatorPosition(activity: FeedGuideTestBActivity) {
        if (activity.isFinishing || activity.isDestroyed) return

        // At density 3 the target is 48 px. A gap of 30 px gives translationX -18, which restores
        // a 48 px gap.
        val indicatorRight = activity.binding.llIndicator.right
        val skipLeft = activity.binding.clSkip.left
        val distance = skipLeft - indicatorRight
        val targetDistance = DensityUtils.dpToPx(16)

        if (distance > targetDistance) return

        activity.binding.llIndicator.translationX = (distance - targetDistance).toFloat()
    }

    /**
     * Only screens narrower than 9:16 get the larger margins. For example, 1080x2400 gives 0.45
     * and applies them, while 1080x1920 gives exactly 0.5625 and returns.
     */
    private fun adjustLayoutMargins() {
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        val screenHeight = ScreenUtils.getScreenHeight()
        if (screenWidth / screenHeight >= 9f / 16f) return

        binding.viewTopAnchor.layoutParams =
            (binding.viewTopAnchor.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = DensityUtils.dpToPx(134)
            }

        binding.flFragment.layoutParams =
            (binding.flFragment.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = DensityUtils.dpToPx(24)
                it.bottomMargin = DensityUtils.dpToPx(86)
            }
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout in place.
     */
    private fun hideSubscribeView() {
        subscribeView?.visibility = View.INVISIBLE
        subscribeView?.onHide()
    }

    private fun removeCurrentFragment() {
        // Also covers -1, when no page has been shown yet.
        if (currentPosition < 0 || currentPosition >= fragments.size) return
        supportFragmentManager.beginTransaction()
            .remove(fragments[currentPosition])
            .commitAllowingStateLoss()
    }

    private fun showPage(position: Int) {
        // Out-of-range positions are ignored, so currentPosition never goes past the last index.
        if (position < 0 || position >= fragments.size) return
        replaceFragment(position)
        updateIndicatorSelection(position)
        currentPosition = position
    }

    private fun updateIndicatorSelection(index: Int) {
        for (i in 0 until binding.llIndicator.childCount) {
            val child = binding.llIndicator.getChildAt(i)
            if (index == i) {
                child.setBackgroundResource(R.drawable.bg_feed_guide_indicator_selected)
            } else {
                child.setBackgroundResource(R.drawable.bg_feed_guide_indicator_unselect)
            }
        }
    }

    private fun replaceFragment(index: Int) {
        if (index < 0 || index >= fragments.size) return

        val fragment = fragments[index]
        val className = fragment.javaClass.kotlin
        // The simple-name tag is what initFragments looks up to reuse this instance.
        supportFragmentManager.beginTransaction()
            .replace(binding.flFragment.id, fragment, className.simpleName)
            .commit()
    }

    private fun showSubscribeView() {
        // Data is bound before the view becomes visible, so it never shows empty.
        subscribeView?.bindData()
        subscribeView?.visibility = View.VISIBLE
    }

    private fun isCreateScheme(): Boolean {
        // A case-insensitive substring match on the "scheme" extra. A missing extra gives false.
        val scheme = intent.getStringExtra("scheme") ?: return false
        return scheme.contains("images/create", ignoreCase = true) ||
                scheme.contains("goart.fotor.com", ignoreCase = true) ||
                scheme.contains("apps", ignoreCase = true) ||
                scheme.contains("swapper", ignoreCase = true) ||
                scheme.contains("ai-change-clothes", ignoreCase = true) ||
                scheme.contains("hair-color-changer", ignoreCase = true) ||
                scheme.contains("image-extender", ignoreCase = true) ||
                scheme.contains("open-eyes-in-photo", ignoreCase = true)
    }

    private fun isAvatarScheme(): Boolean {
        val scheme = intent.getStringExtra("scheme") ?: return false
        return scheme.contains("avatar/create", ignoreCase = true)
    }

    fun getNextButton(): TextView = binding.tvNext

    /**
     * Also called by pages to undo their own changes to the button.
     */
    fun setupNextButton() {
        binding.tvNext.let {
            it.clearAnimation()
            it.visibility = View.VISIBLE
            it.alpha = 1f
            it.text = getString(R.string.guide_page_next_btn)
            it.setOnClickListener(pageClickListener)
        }
    }

    override fun shouldShowCancelDialog(): Boolean {
        // False until addSubscribeView runs, and false when the view reports no current free
        // trial.
        return subscribeView?.isCurrentFreeTrial() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        setContentView(binding.root)
        // Called after setContentView, so the views it adjusts are already in the activity's
        // content.
        initView()
    }

    override fun initView() {
        super.initView()
        adjustLayoutMargins()
        initTitle()
        initFragments()
        initIndicators()
        addSubscribeView()

        if (FeatureEventTracker.adjustReferralLaunch) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$install_tutorials_deeplink", "ab_test", "deeplink_s81_a")
        }

        binding.tvNext.setOnClickListener(pageClickListener)
        binding.tvSkip.setOnClickListener(pageClickListener)

        // Returning users skip the guide pages, and currentPosition stays -1.
        if (SPUtils.getInstance().getBoolean("is_read_guide")) {
            showSubscribeView()
        } else {
            showPage(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the looping tap animations when the activity is destroyed.
        stopNextAnimation()
    }

    fun trackPosition(position: String) {
        SAHelper.getInstance().trackInstallGuideClick(position)
    }

    fun setDesc(desc: String) {
        binding.tvDesc.text = desc
    }

    fun setTitle(title: String) {
        // The title is hidden at a fixed 30 sp with auto-size off, so the posted
        // setupTitleAutoSize sizes the new text down from the full size before it appears.
        binding.tvTitle.apply {
            text = title
            visibility = View.INVISIBLE
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            textSize = 30f
            requestLayout()
        }
        binding.tvTitle.post { setupTitleAutoSize(this) }
    }

    fun setNextVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space, unlike the skip button, which collapses with GONE.
        binding.tvNext.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSkipVisible(visible: Boolean) {
        binding.tvSkip.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProTagVisible(visible: Boolean) {
        binding.clProTag.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun startNextAnimation() {
        binding.lottieNextRippleWrapper.visibility = View.VISIBLE
        binding.lottieNextTap.visibility = View.VISIBLE

        binding.lottieNextRipple.apply {
            // A repeatCount of -1 keeps looping until stopNextAnimation cancels it.
            repeatCount = -1
            playAnimation()
        }
        binding.lottieNextTap.apply {
            repeatCount = -1
            playAnimation()
        }
    }

    fun stopNextAnimation() {
        binding.lottieNextRippleWrapper.visibility = View.GONE
        binding.lottieNextTap.visibility = View.GONE
        binding.lottieNextRipple.cancelAnimation()
        binding.lottieNextTap.cancelAnimation()
    }

    companion object {
        /**
         * Runs from a post and takes the activity as a parameter, so it returns early if the
         * activity is finishing or destroyed. The gradient runs horizontally across the title
         * width and is clamped past its ends.
         */
        private fun applyTitleGradient(activity: FeedGuideTestBActivity) {
            if (activity.isDestroyed || activity.isFinishing) return

            val shader = LinearGradient(
                0f, 0f, activity.binding.tvTitle.width.toFloat(), 0f,
                Color.parseColor("#ECF3FF"), Color.parseColor("#90BCFF"),
                Shader.TileMode.CLAMP
            )
            activity.binding.tvTitle.paint.shader = shader
            activity.binding.tvTitle.invalidate()
        }
    }
}
