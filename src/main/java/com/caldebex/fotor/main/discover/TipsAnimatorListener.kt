/*
 * When the tips animation ends, stores false under the tips key in MMKV and hides the tips layout.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.view.View
import com.tradplus.ads.MmkvStore

class TipsAnimatorListener(private val activity: PostEditActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        MmkvStore.getInstance().putBoolean("tips_post_work_fc", false)
        activity.binding.layoutTips.visibility = View.GONE
    }

    /**
     * A cancelled Animator still calls onAnimationEnd, so cancel needs nothing extra.
     */
    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
