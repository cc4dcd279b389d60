/*
 * Runs a two-step avatar guide page in which the user taps a man or woman avatar on one of two
 * step-one Lottie views. After the fragment is laid out, the avatars are sized from the root view,
 * and a second posted pass positions two caption texts using the new avatar height. The first
 * accepted tap removes both touch listeners so only one choice is taken. It then hides the
 * captions, plays the chosen step-one animation and loads the matching step-two assets at the same
 * time. When step one ends, the looping step-two animation starts, the progress bar appears and
 * the title gets a larger bottom margin.
 */
package com.caldebex.fotor.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentGuideAiAvatarBinding
import com.tradplus.ads.DensityUtils

class GuideAiAvatarFragment : BaseGuideFragment() {

    /**
     * Inflated once on first access, so onCreateView and every later use share the same root and
     * child views.
     */
    private val binding by lazy {
        FragmentGuideAiAvatarBinding.inflate(layoutInflater)
    }

    /**
     * Both step-one views share this listener, and initView attaches it to each; onAvatarTouch
     * clears it again after the first valid tap.
     */
    private val touchListener =
        View.OnTouchListener { v, event ->
            onAvatarTouch(v, event)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the animations so that no animator callback keeps running against the detached
        // fragment.
        releaseAnimations()
    }

    private fun initView() {
        (activity as? FeedGuideTestBActivity)?.setSkipVisible(true)
        // The progress bar starts hidden here and is only shown by the step-one end listener in
        // playSelectedAnimation.
        setFooterVisible(false)

        val titleText = getString(R.string.ai_avatars_name)
        setTitle(titleText)
        val descText = getString(R.string.guide_ai_avatar_desc)
        setDescription(descText)
        setProgressVisible(false)

        scheduleAvatarLayout()

        binding.lottieAvatarStep1Man.setOnTouchListener(touchListener)
        binding.lottieAvatarStep1Woman.setOnTouchListener(touchListener)
    }

    private fun scheduleAvatarLayout() {
        // Posted so the root has been measured before computeAvatarSize reads its width and
        // height; at the time of initView both would still be zero.
        binding.root.post { layoutAvatars() }
    }

    private fun layoutAvatars() {
        if (isDetached) {
            return
        }
        val avatarSize = computeAvatarSize()
        for (lottie in listOf(binding.lottieAvatarStep1Man, binding.lottieAvatarStep1Woman)) {
            val layoutParams = lottie.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = avatarSize[0].toInt()
            layoutParams.height = avatarSize[1].toInt()
            lottie.layoutParams = layoutParams
        }
        // The result is the same as avatarSize, so the step-two view gets exactly the step-one
        // size and the two views can replace each other in place.
        val hint1Size = computeAvatarSize()
        val layoutParams2 = binding.lottieAvatarStep2.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.width = hint1Size[0].toInt()
        layoutParams2.height = hint1Size[1].toInt()
        binding.lottieAvatarStep2.layoutParams = layoutParams2

        // The text offsets depend on the new avatar height, so they are computed in a later post,
        // after these layout params have been applied.
        scheduleTextLayout()
    }

    private fun scheduleTextLayout() {
        binding.lottieAvatarStep1Man.post { positionCreateTexts() }
    }

    private fun positionCreateTexts() {
        if (isDetached) {
            return
        }
        val rect = getManRect()
        val avatarW = rect.height()

        // Example: an avatar height of 1000 px and a caption height of 50 px give center2Margin
        // 26, create1Y 500 − 17.5 − 50 − 26 = 406.5 and create2Y 1000 − 50 − 26 − 56 = 868.
        val createTextH = binding.tvCreate1.height
        val centerX = avatarW * 0.5f
        val center2Margin = avatarW * 0.026f

        val create1Y = centerX - avatarW * 0.035f * 0.5f - createTextH - center2Margin
        binding.tvCreate1.translationY = create1Y
        val create2Y = avatarW - createTextH - center2Margin - avatarW * 0.056f
        binding.tvCreate2.translationY = create2Y

        // The captions are made visible only after they are positioned, so they never show at
        // their untranslated place.
        binding.tvCreate1.visibility = View.VISIBLE
        binding.tvCreate2.visibility = View.VISIBLE
    }

    // 按 0.71701723 的宽高比适配根布局
    private fun computeAvatarSize(): Array<Float> {
        // Example: a 720×1280 root has a ratio of 0.5625, which is below 0.717, so the width stays
        // 720 and the height becomes 720 / 0.71701723 ≈ 1004. A 1080×1200 root has a ratio of 0.9,
        // so the height stays 1200 and the width becomes ≈ 860.
        val h = binding.root.height
        var imgW = binding.root.width.toFloat()
        var imgH = h.toFloat()
        val fitH = imgW / 0.71701723f
        if (0.71701723f < imgW / imgH) {
            imgW = imgH * 0.71701723f
        } else {
            imgH = fitH
        }
        return arrayOf<Float>(imgW, imgH)
    }

    private fun getManRect(): RectF {
        val manLottie = binding.lottieAvatarStep1Man
        val h = manLottie.height
        // The rect spans only the man view's height, from 0 to its height. Its left and right are
        // 0, and onAvatarTouch reads only its top and bottom.
        val rect = RectF(0f, 0f, 0f, h.toFloat())
        return rect
    }

    private fun onAvatarTouch(view: View, event: MotionEvent): Boolean {
        // Every event is consumed by returning true, but only ACTION_DOWN can select an avatar;
        // moves and ups are swallowed.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            return true
        }
        if (FastClickUtils.isFastClick(100)) {
            return true
        }

        val manRect = getManRect()
        // 仅响应 lottie 区域
        if (event.y < manRect.top || event.y > manRect.bottom) {
            return true
        }

        // 停止响应后续的 touch
        binding.lottieAvatarStep1Man.setOnTouchListener(null)
        binding.lottieAvatarStep1Woman.setOnTouchListener(null)
        (activity as? FeedGuideTestBActivity)?.setSkipVisible(false)

        // 男生为上方，女生图片为下方。
        val selectedMan = event.y < view.height * 0.5f

        // 打点
        sendPosition("generate")

        // 隐藏文字
        hideCreateTexts()

        // 执行动画
        playSelectedAnimation(selectedMan)

        // 动画资源加载
        loadStep2Animation(selectedMan)

        return true
    }

    private fun hideCreateTexts() {
        binding.tvCreate1.visibility = View.GONE
        binding.tvCreate2.visibility = View.GONE
    }

    private fun playSelectedAnimation(man: Boolean) {
        val step1Listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clears this listener after it fires once, so the step-two start and margin
                // change are not repeated.
                animation.removeAllListeners()
                startStep2Animation()
                applyBottomMargin()
                setProgressVisible(true)
            }
        }
        if (man) {
            binding.lottieAvatarStep1Man.visibility = View.VISIBLE
            binding.lottieAvatarStep1Woman.visibility = View.GONE

            binding.lottieAvatarStep1Man.repeatCount = 0
            binding.lottieAvatarStep1Man.addAnimatorListener(step1Listener)
            binding.lottieAvatarStep1Man.playAnimation()
        } else {
            binding.lottieAvatarStep1Woman.visibility = View.VISIBLE
            binding.lottieAvatarStep1Man.visibility = View.GONE

            binding.lottieAvatarStep1Woman.repeatCount = 0
            binding.lottieAvatarStep1Woman.addAnimatorListener(step1Listener)
            binding.lottieAvatarStep1Woman.playAnimation()
        }
    }

    private fun startStep2Animation() {
        binding.lottieAvatarStep2.visibility = View.VISIBLE
        // Both step-one views are cancelled, so the hidden one cannot keep running behind step
        // two.
        binding.lottieAvatarStep1Man.cancelAnimation()
        binding.lottieAvatarStep1Woman.cancelAnimation()

        binding.lottieAvatarStep2.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The step-one views are hidden only once step two has actually started, so the
                // screen does not go blank between the two animations.
                animation.removeAllListeners()
                binding.lottieAvatarStep1Man.visibility = View.GONE
                binding.lottieAvatarStep1Woman.visibility = View.GONE
            }
        })
        binding.lottieAvatarStep2.playAnimation()
    }

    private fun loadStep2Animation(man: Boolean) {
        val animBasePath: String
        val animJsonFile: String
        if (!man) {
            animJsonFile = "aigc/guide_avatar_woman_lottie_step2/data.json"
            animBasePath = "aigc/guide_avatar_woman_lottie_step2/images"
        } else {
            animJsonFile = "aigc/guide_avatar_man_lottie_step2/data.json"
            animBasePath = "aigc/guide_avatar_man_lottie_step2/images"
        }

        // Runs while step one is still playing, so the step-two asset is already set by the time
        // startStep2Animation calls playAnimation. Step two loops without end until
        // releaseAnimations cancels it.
        binding.lottieAvatarStep2.repeatCount = ValueAnimator.INFINITE
        binding.lottieAvatarStep2.setImageAssetsFolder(animBasePath)
        binding.lottieAvatarStep2.setAnimation(animJsonFile)
    }

    private fun releaseAnimations() {
        // Listeners are removed before the cancels, so no step callback such as
        // startStep2Animation can run from cancelling during detach.
        binding.lottieAvatarStep1Man.removeAllAnimatorListeners()
        binding.lottieAvatarStep1Woman.removeAllAnimatorListeners()
        binding.lottieAvatarStep2.removeAllAnimatorListeners()

        binding.lottieAvatarStep1Man.cancelAnimation()
        binding.lottieAvatarStep1Woman.cancelAnimation()
        binding.lottieAvatarStep2.cancelAnimation()
    }

    private fun applyBottomMargin() {
        val tv = getTitleView()
        val layoutParams = tv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = DensityUtils.dpToPx(57)
        tv.layoutParams = layoutParams
    }

    companion object {
    }
}
