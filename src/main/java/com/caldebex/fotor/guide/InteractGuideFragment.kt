package com.caldebex.fotor.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.FragmentGuideInteractBinding

/**
 * One page of the interactive guide: title, description, pro tag and a two-step animation. The
 * next-step button plays step two (res2Uri) after step one (res1Uri); then the next button moves
 * the host to the following page. Subclasses replace the content and the next-step action.
 */
open class InteractGuideFragment : Fragment() {

    companion object FACTORY {
        private const val KEY_GUIDE_ITEM = "guideItem"

        fun guideItemKey(): String = KEY_GUIDE_ITEM

        fun newInstance(guideItem: InteractGuideItem): InteractGuideFragment {
            return InteractGuideFragment().also { it.arguments = bundleOf(KEY_GUIDE_ITEM to guideItem) }
        }
    }

    private var _binding: FragmentGuideInteractBinding? = null

    private var nextStepTapped = false

    fun guideBinding(): FragmentGuideInteractBinding = _binding!!

    fun guideItem(): InteractGuideItem? = arguments?.getParcelable(KEY_GUIDE_ITEM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGuideInteractBinding.inflate(inflater, container, false)
        return guideBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /** The host shows only the current page resumed, so resuming means the page is shown. */
    override fun onResume() {
        super.onResume()
        if (!nextStepTapped) onPageShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        nextStepTapped = false
    }

    open fun initView() {
        val item = guideItem() ?: return
        setupCommonViews()
        guideBinding().clProTag.visibility = if (item.isPro) View.VISIBLE else View.GONE
        guideBinding().tvTitle.text = item.title
        guideBinding().tvDesc.text = item.desc
        guideBinding().tvNext.visibility = View.INVISIBLE
        setupNextStep()
        setupContent()
        setTapHintVisible(true)
    }

    /** The next button moves the host to the following page. */
    protected fun setupCommonViews() {
        guideBinding().tvNext.setOnClickListener {
            if (!FastClickUtils.isFastClick(300)) {
                (activity as? InteractGuideActivity)?.nextPage()
            }
        }
    }

    /** The next-step button carries the page's button text and runs onNextStepClick. */
    protected fun setupNextStep() {
        guideBinding().tvNextStep.text = guideItem()?.button
        guideBinding().tvNextStep.visibility = View.VISIBLE
        guideBinding().tvNextStep.setOnClickListener {
            if (!FastClickUtils.isFastClick(300)) {
                guideItem()?.position?.let { onItemInteracted(it) }
                nextStepTapped = true
                onNextStepClick()
            }
        }
    }

    /** Step one of the animation, from res1Uri (a folder with data.json and images). */
    open fun setupContent() {
        val item = guideItem() ?: return
        guideBinding().lottieStep1.setImageAssetsFolder(item.res1Uri + "/images")
        guideBinding().lottieStep1.setAnimation(item.res1Uri + "/data.json")
        guideBinding().lottieStep1.repeatCount = -1
        guideBinding().lottieStep2.visibility = View.GONE
    }

    open fun onPageShown() {
        guideBinding().lottieStep1.playAnimation()
        startNextStepAnimation()
    }

    /** Plays step two once (res2Uri), then offers the next button; without a step two, at once. */
    open fun onNextStepClick() {
        setTapHintVisible(false)
        setNextStepEnabled(false)
        stopNextStepAnimation()
        val step2 = guideItem()?.res2Uri
        if (step2 == null) {
            showNextButton()
            return
        }
        guideBinding().lottieStep2.setImageAssetsFolder("$step2/images")
        guideBinding().lottieStep2.setAnimation("$step2/data.json")
        guideBinding().lottieStep2.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeAllListeners()
                if (_binding != null) showNextButton()
            }
        })
        guideBinding().lottieStep1.cancelAnimation()
        guideBinding().lottieStep1.visibility = View.GONE
        guideBinding().lottieStep2.visibility = View.VISIBLE
        guideBinding().lottieStep2.playAnimation()
    }

    private fun showNextButton() {
        guideBinding().tvNextStep.visibility = View.GONE
        guideBinding().tvNext.visibility = View.VISIBLE
    }

    protected fun onItemInteracted(position: String) {
        (activity as? InteractGuideActivity)?.reportPosition(position)
    }

    fun setNextStepEnabled(enabled: Boolean) {
        guideBinding().tvNextStep.isEnabled = enabled
        guideBinding().tvNextStep.alpha = if (enabled) 1f else 0.5f
    }

    fun setTapHintVisible(visible: Boolean) {
        guideBinding().lottieNextTap.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) guideBinding().lottieNextTap.playAnimation() else guideBinding().lottieNextTap.cancelAnimation()
    }

    fun startNextStepAnimation() {
        guideBinding().lottieNextRippleWrapper.visibility = View.VISIBLE
        guideBinding().lottieNextRipple.repeatCount = -1
        guideBinding().lottieNextRipple.playAnimation()
    }

    fun stopNextStepAnimation() {
        guideBinding().lottieNextRipple.cancelAnimation()
        guideBinding().lottieNextRippleWrapper.visibility = View.GONE
    }
}
