/*
 * Fills in GuideLottieStepFragment with two animation views and the guide item. The base class
 * loops step one. On the action tap it hides step one, plays step two once, then restores the
 * plain next button.
 */
package com.caldebex.fotor.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentGuideAiToolsBinding

/** Guide page of the AI tools collection (the page a create scheme moves to the front). */
class GuideAiToolsFragment : GuideLottieStepFragment() {

    /**
     * Created on first access and then reused, so both step views returned below belong to the
     * root that onCreateView hands out.
     */
    private val binding by lazy { FragmentGuideAiToolsBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun step1View(): LottieAnimationView = binding.lottieMagicStep1

    /**
     * A non-null view here makes the tap play a second animation. With null, the base class resets
     * the page at once.
     */
    override fun step2View(): LottieAnimationView = binding.lottieMagicStep2

    override fun guideItem() = InteractGuideItem(
        getString(R.string.guide_ai_aggregation_title),
        getString(R.string.guide_ai_aggregation_desc),
        getString(R.string.guide_ai_aggregation_op),
        true,
        "aigc/guide_ai_tools_lottie_step1",
        "aigc/guide_ai_tools_lottie_step2",
        ""
    )
}
