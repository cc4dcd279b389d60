/*
 * Supplies GuideLottieStepFragment with a two-step page. Step one loops. Tapping the remove action
 * hides step one and plays step two once, and after that the base class restores the plain next
 * button. Only the layout, its two Lottie views and the guide item come from here.
 */
package com.caldebex.fotor.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentGuideMagicEraserBinding

/** Guide page of the object eraser: the marked object is removed when the action is tapped. */
class GuideMagicEraserFragment : GuideLottieStepFragment() {

    /**
     * Created on first access and then reused, so both step views below come from the root that
     * onCreateView returns.
     */
    private val binding by lazy { FragmentGuideMagicEraserBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun step1View(): LottieAnimationView = binding.lottieMagicStep1

    /**
     * The base class hides this view in initView and shows it only once the action is tapped.
     */
    override fun step2View(): LottieAnimationView = binding.lottieMagicStep2

    override fun guideItem() = InteractGuideItem(
        getString(R.string.fotor_feature_magic_remove),
        getString(R.string.guide_magic_eraser_desc),
        getString(R.string.magic_remove_start_remove),
        true,
        "aigc/guide_eraser_lottie_step1",
        "aigc/guide_eraser_lottie_step2",
        "remove"
    )
}
