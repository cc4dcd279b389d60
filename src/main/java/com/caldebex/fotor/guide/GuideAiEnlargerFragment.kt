/*
 * Supplies GuideLottieStepFragment with this page's layout, its single Lottie view and the guide
 * item. It does not override step2View, so the base gets null there, and tapping the action
 * restores the plain next button at once, whatever the item holds.
 */
package com.caldebex.fotor.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentGuideAiEnlargerBinding

/** Guide page of the AI enlarger (super resolution): one looping animation and its action. */
class GuideAiEnlargerFragment : GuideLottieStepFragment() {

    /**
     * Created on first access and then reused, so onCreateView and step1View hand out the same
     * views, and the animation the base class drives is the one on screen.
     */
    private val binding by lazy { FragmentGuideAiEnlargerBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun step1View(): LottieAnimationView = binding.lottieEnarger

    override fun guideItem() = InteractGuideItem(
        getString(R.string.fotor_feature_super_resolution),
        getString(R.string.guide_ai_enlarger_desc),
        getString(R.string.guide_ai_enlarger_btn),
        true,
        "aigc/guide_enlarger_lottie",
        null,
        "enlarger"
    )
}
