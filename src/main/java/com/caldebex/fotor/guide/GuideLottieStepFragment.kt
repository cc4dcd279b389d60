package com.caldebex.fotor.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.caldebex.fotorsdk.utils.FastClickUtils

/**
 * A page of FeedGuideTestBActivity built like the interactive guide's pages (InteractGuideItem):
 * title, description and pro tag go to the host; step one (res1Uri, a folder with data.json and
 * images) loops; the host's next button carries the page's action text, and a tap plays step two
 * once (res2Uri) before the button turns back into the plain next button. Without a step two the
 * button turns back at once.
 */
abstract class GuideLottieStepFragment : BaseGuideFragment() {

    protected abstract fun guideItem(): InteractGuideItem

    protected abstract fun step1View(): LottieAnimationView

    protected open fun step2View(): LottieAnimationView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDetach() {
        super.onDetach()
        for (lottie in listOfNotNull(step1View(), step2View())) {
            lottie.removeAllAnimatorListeners()
            lottie.cancelAnimation()
        }
    }

    private fun initView() {
        val item = guideItem()
        (activity as? FeedGuideTestBActivity)?.setSkipVisible(true)
        setFooterVisible(item.isPro)
        setTitle(item.title)
        setDescription(item.desc)

        step1View().apply {
            setFailureListener { }
            setImageAssetsFolder(item.res1Uri + "/images")
            setAnimation(item.res1Uri + "/data.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        step2View()?.visibility = View.GONE

        // The host's next button acts for this page until its step is done.
        getTitleView().apply {
            text = item.button
            visibility = View.VISIBLE
            setOnClickListener { onStepClick() }
        }
        hideBottomPanel()
    }

    private fun onStepClick() {
        if (FastClickUtils.isFastClick(100)) return
        val item = guideItem()
        item.position?.let { sendPosition(it) }
        showGuideOverlay()
        (activity as? FeedGuideTestBActivity)?.setSkipVisible(false)

        val step2 = step2View()
        val res2 = item.res2Uri
        if (step2 == null || res2 == null) {
            resetStepView()
            return
        }
        // Step two plays once; the next button comes back when it ends.
        setProgressVisible(false)
        step2.setFailureListener { }
        step2.setImageAssetsFolder("$res2/images")
        step2.setAnimation("$res2/data.json")
        step2.repeatCount = 0
        step2.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeAllListeners()
                if (isAdded) resetStepView()
            }
        })
        step1View().cancelAnimation()
        step1View().visibility = View.GONE
        step2.visibility = View.VISIBLE
        step2.playAnimation()
    }
}
