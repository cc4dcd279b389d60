/*
 * Swaps views around a task item's intro Lottie animation. At start it hides the state view. At
 * end it hides the intro and chooses between the wait animation and the state view. The choice
 * depends on the item's violation and failure flags and on connectivity.
 */
package com.caldebex.fotor.tools.creativedetail

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener

/**
 * 描述: 生成的任务开始生成时，执行进出场动画及后续操作
 */
class TaskItemAnimationListener(
    private val ivState: View?, // 顶部状态的 view
    private val lottie: LottieAnimationView, // 出厂动画的 view
    private val detailItem: AigcDetailItem, // 当前item
    private val loadingLottie: LottieAnimationView, // AIGC 等待动画
) : AnimationEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        // 出场动画结束后隐藏出厂动画
        lottie.setVisibility(View.GONE)

        // Checked when the animation ends, so it reflects connectivity at that moment rather than
        // at construction.
        val isOffline = !NetworkUtils.isConnected() // 无网络情况

        // 如果结束后是生成中，显示生成等待中动画
        if (!detailItem.creativeDetail.whetherViolations &&
            !detailItem.creativeDetail.isFailure() &&
            !isOffline
        ) { // 生成中
            loadingLottie.visibility = View.VISIBLE
            ivState?.visibility = View.GONE
            loadingLottie.playAnimation()
        } else {
            // 否则的话 就展示结果吧
            loadingLottie.visibility = View.GONE
            ivState?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // ivState may be null. In that case only the super call runs.
        ivState ?: return
        ivState.visibility = View.GONE
    }
}
