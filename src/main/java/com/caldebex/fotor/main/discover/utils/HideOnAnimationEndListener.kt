/*
 * Sets a Lottie view to GONE when its animation ends. Start, repeat and cancel are ignored.
 */
package com.caldebex.fotor.main.discover.utils

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
