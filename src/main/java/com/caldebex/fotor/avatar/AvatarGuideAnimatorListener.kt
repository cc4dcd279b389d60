/*
 * Detaches the given view from the activity's root layout once the animator it listens to ends;
 * the other three callbacks are empty.
 */
package com.caldebex.fotor.avatar

import android.animation.Animator
import android.view.View

class AvatarGuideAnimatorListener(val activity: MainAllAvatarActivity,private val view:View):Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.mBinding.root.removeView(view)
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

}
