/*
 * Shows an interactive avatar guide page. Once the container is laid out, it fits the man, woman
 * and step-two animations to one aspect ratio and places two caption texts against the avatar's
 * height. A tap on either step-one view picks man or woman by which half was touched, plays that
 * animation once, and loads the matching step-two animation from the item's res1Uri or res2Uri.
 * When step one ends, the looping step two starts and the next button appears. On detach, all
 * listeners are removed and all animations cancelled.
 */
package com.caldebex.fotor.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.FragmentGuideAvatar2Binding
import com.tradplus.ads.DensityUtils

class InteractGuideAiAvatarFragment : InteractGuideFragment() {

    /**
     * Packs the item and the last-item flag into the arguments; initView reads the flag back under
     * ARG_LAST_ITEM, defaulting to false.
     */
    companion object FACTORY {
        private const val ARG_LAST_ITEM = "lastItem"

        fun newInstance(guideItem: InteractGuideItem, isLastItem: Boolean = false): InteractGuideFragment {
            return InteractGuideAiAvatarFragment().also {
                it.arguments = bundleOf(
                    InteractGuideFragment.guideItemKey() to guideItem,
                    ARG_LAST_ITEM to isLastItem
                )
            }
        }
    }

    /**
     * Read from the arguments in initView; when true, the next button gets an extra bottom margin
     * once step one ends.
     */
    private var isLastItem = false

    /**
     * Lazy, so the layout is inflated on first use in setupContent, and the same views are reused
     * by every later method.
     */
    private val binding by lazy { FragmentGuideAvatar2Binding.inflate(layoutInflater) }

    override fun setupContent() {
        guideBinding().flContainer.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideBinding().flContainer.addView(binding.root, layoutParams)

        // Posting defers sizing until the container has been measured, since its width and height
        // read 0 before layout; the guard drops the work if the fragment has left in the meantime.
        guideBinding().flContainer.post {
            if (isDetached || !isAdded || view == null) return@post
            val size = computeMediaSize()
            arrayOf(binding.lottieAvatarStep1Man, binding.lottieAvatarStep1Woman).forEach {
                val marginParams = it.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.width = size[0].toInt()
                marginParams.height = size[1].toInt()
                it.setLayoutParams(marginParams)
            }
            // Computed again from the same container, so step two gets the same size as step one.
            val step2Size = computeMediaSize()
            binding.lottieAvatarStep2.let {
                val marginParams = it.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.width = step2Size[0].toInt()
                marginParams.height = step2Size[1].toInt()
                it.setLayoutParams(marginParams)
            }
            // Posted again so the texts are placed after the new layout params take effect and the
            // avatar's height reflects them.
            scheduleCreateTexts()
        }
    }

    // Fits the animation's fixed width/height ratio into the container.
    private fun computeMediaSize(): Array<Float> {
        // Example: a 1000x1000 container has ratio 1.0 > 0.717, so width becomes 717 and height
        // stays 1000; a 700x1200 container has ratio 0.583, so width stays 700 and height becomes
        // 700 / 0.717 ≈ 976.
        val currentRatio = 0.71701723f
        val containerHeight = guideBinding().flContainer.getHeight()
        var containerWidth = guideBinding().flContainer.getWidth().toFloat()
        var containerHeightF = containerHeight.toFloat()
        val containerRatio = containerWidth / containerHeightF
        if (currentRatio < containerRatio) {
            containerWidth = currentRatio * containerHeightF
        } else {
            containerHeightF = containerWidth / currentRatio
        }
        return arrayOf(containerWidth, containerHeightF)
    }

    /**
     * Only the vertical extent is used: top 0 and bottom at the avatar's height; left and right
     * stay 0.
     */
    private fun getAvatarRect(): RectF {
        return RectF(0f, 0f, 0f, binding.lottieAvatarStep1Man.getHeight().toFloat())
    }

    private fun hideCreateTexts() {
        binding.tvCreate1.setVisibility(View.GONE)
        binding.tvCreate2.setVisibility(View.GONE)
    }

    /**
     * Example with avatar height 1000 and text height 50: tvCreate1 is shifted by 500 - 17.5 - 50
     * - 26 = 406.5 and tvCreate2 by 1000 - 50 - 26 - 56 = 868.
     */
    private fun positionCreateTexts() {
        if (isDetached) return
        val avatarHeight = getAvatarRect().height()
        val textHeight = binding.tvCreate1.height
        val create1Top = (0.5f * avatarHeight) - (0.5f * 0.035f * avatarHeight) - textHeight - (0.026f * avatarHeight)
        binding.tvCreate1.setTranslationY(create1Top)
        val create2Top = avatarHeight - textHeight - (0.026f * avatarHeight) - (0.056f * avatarHeight)
        binding.tvCreate2.setTranslationY(create2Top)
        binding.tvCreate1.setVisibility(View.VISIBLE)
        binding.tvCreate2.setVisibility(View.VISIBLE)
    }

    private fun scheduleCreateTexts() {
        binding.lottieAvatarStep1Man.post { positionCreateTexts() }
    }

    /**
     * Returns true for every event, so both views always consume touches; it acts only on
     * ACTION_DOWN when FastClickUtils.isFastClick(100) returns false and the touch lies within the
     * avatar's height.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN && !FastClickUtils.isFastClick(100)) {
                val rect = getAvatarRect()
                if (!(event.y < rect.top) && !(event.y > rect.bottom)) {
                    // Removes itself from both views, so the choice can be made only once.
                    binding.lottieAvatarStep1Man.setOnTouchListener(null)
                    binding.lottieAvatarStep1Woman.setOnTouchListener(null)
                    setTapHintVisible(false)
                    guideItem()?.position?.let { position -> onItemInteracted(position) }
                    // A touch in the upper half picks the man, otherwise the woman.
                    val isMan = event.y < view.getHeight() * 0.5f
                    hideCreateTexts()
                    // Step one is played first and step two's source is set right after; step two
                    // starts only from the step-one end listener.
                    playAvatarAnimation(isMan)
                    loadAvatarAnimation(isMan)
                    return true
                }
            }
            return true
        }
    }

    /**
     * Shows the chosen view, hides the other and plays it once (repeat count 0), so onAnimationEnd
     * fires after one pass.
     */
    private fun playAvatarAnimation(isMan: Boolean) {
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Detaches this listener before startStep2Animation cancels the step-one views, so
                // later events from that view no longer reach it.
                animation.removeAllListeners()
                startStep2Animation()
                if (isLastItem) {
                    // On the last item the next button is given a bottom margin of DensityUtils.dpToPx(57).
                    guideBinding().tvNext.layoutParams = (guideBinding().tvNext.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = DensityUtils.dpToPx(57)
                    }
                }
                guideBinding().tvNext.setVisibility(View.VISIBLE)
            }
        }

        if (isMan) {
            binding.lottieAvatarStep1Man.setVisibility(View.VISIBLE)
            binding.lottieAvatarStep1Woman.setVisibility(View.GONE)
            binding.lottieAvatarStep1Man.setRepeatCount(0)
            binding.lottieAvatarStep1Man.addAnimatorListener(animatorListener)
            binding.lottieAvatarStep1Man.playAnimation()
        } else {
            binding.lottieAvatarStep1Woman.setVisibility(View.VISIBLE)
            binding.lottieAvatarStep1Man.setVisibility(View.GONE)
            binding.lottieAvatarStep1Woman.setRepeatCount(0)
            binding.lottieAvatarStep1Woman.addAnimatorListener(animatorListener)
            binding.lottieAvatarStep1Woman.playAnimation()
        }
    }

    /**
     * Step two is shown while step one is still visible; the step-one views are hidden only in
     * onAnimationStart, so they stay on screen until step two starts.
     */
    private fun startStep2Animation() {
        binding.lottieAvatarStep2.setVisibility(View.VISIBLE)
        binding.lottieAvatarStep1Man.cancelAnimation()
        binding.lottieAvatarStep1Woman.cancelAnimation()
        binding.lottieAvatarStep2.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animation.removeAllListeners()
                binding.lottieAvatarStep1Man.setVisibility(View.GONE)
                binding.lottieAvatarStep1Woman.setVisibility(View.GONE)
            }
        })
        binding.lottieAvatarStep2.playAnimation()
    }

    /**
     * The man uses res1Uri and the woman uses res2Uri; each holds a data.json and an images
     * folder.
     */
    private fun loadAvatarAnimation(isMan: Boolean) {
        var lottiePath = guideItem()!!.res1Uri + "/data.json"
        var imagesPath = guideItem()!!.res1Uri + "/images"
        if (!isMan) {
            lottiePath = guideItem()!!.res2Uri + "/data.json"
            imagesPath = guideItem()!!.res2Uri + "/images"
        }
        // A repeat count of -1 loops step two without end.
        binding.lottieAvatarStep2.setRepeatCount(-1)
        binding.lottieAvatarStep2.setImageAssetsFolder(imagesPath)
        binding.lottieAvatarStep2.setAnimation(lottiePath)
    }

    private fun releaseAnimations() {
        binding.lottieAvatarStep1Man.removeAllAnimatorListeners()
        binding.lottieAvatarStep1Woman.removeAllAnimatorListeners()
        binding.lottieAvatarStep2.removeAllAnimatorListeners()
        binding.lottieAvatarStep1Man.cancelAnimation()
        binding.lottieAvatarStep1Woman.cancelAnimation()
        binding.lottieAvatarStep2.cancelAnimation()
    }

    override fun initView() {
        // Must be set before any tap, since the step-one end listener reads it.
        isLastItem = arguments?.getBoolean(ARG_LAST_ITEM, false) == true
        setTapHintVisible(true)
        setupCommonViews()
        guideBinding().clProTag.setVisibility(if (guideItem()!!.isPro) View.VISIBLE else View.GONE)
        guideBinding().tvTitle.text = guideItem()!!.title
        guideBinding().tvDesc.text = guideItem()!!.desc
        // The next button stays hidden until step one ends; playAvatarAnimation makes it visible.
        guideBinding().tvNext.setVisibility(View.INVISIBLE)
        guideBinding().tvNextStep.setVisibility(View.INVISIBLE)
        setupNextStep()
        setupContent()
        binding.lottieAvatarStep1Man.setFailureListener { ignoreManError(it) }
        binding.lottieAvatarStep1Woman.setFailureListener { ignoreWomanError(it) }
        binding.lottieAvatarStep2.setFailureListener { ignoreStep2Error(it) }
        binding.lottieAvatarStep1Man.setOnTouchListener(touchListener)
        binding.lottieAvatarStep1Woman.setOnTouchListener(touchListener)
        // Ignores taps that isFastClick(300) flags, and advances only when the host is an
        // InteractGuideActivity.
        guideBinding().tvNext.setOnClickListener { view ->
            if (!FastClickUtils.isFastClick(300)) {
                val activity = activity
                if (activity is InteractGuideActivity) activity.nextPage()
            }
        }
    }

    override fun onPageShown() {}

    override fun onDetach() {
        super.onDetach()
        releaseAnimations()
    }

    /**
     * Failure listeners set in initView pass load errors here, where they are dropped.
     */
    private fun ignoreManError(throwable: Throwable) {
    }

    private fun ignoreWomanError(throwable: Throwable) {
    }

    private fun ignoreStep2Error(throwable: Throwable) {
    }
}
