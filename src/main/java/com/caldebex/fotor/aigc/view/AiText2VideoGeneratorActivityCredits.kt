/*
 * Shows the credit balance on the generator's title bar. A positive new-user total is toasted once
 * and then zeroed. The sub-score is then written into the counter, and the lottie or the static
 * icon is picked from it.
 */
package com.caldebex.fotor.aigc.view

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.photoeffectstudio.R

fun AiText2VideoGeneratorActivity.updateCredits(resp: CreditInfoResp?) {
    if ((resp?.totalScore ?: 0) > 0) {
        ToastUtils.showLong(R.string.format_get_new_user_credits, resp?.totalScore ?: 0)
        // 显示一次后清零
        resp!!.totalScore = 0
    }

    val oldCount = SplashLoader.instance.creditInfo?.subScore ?: 0
    mBinding.titleBar.run {
        // If the stored old count already matches the counter text, this returns from
        // updateCredits itself, so isLeave is not reset.
        if (oldCount.toString() == reditsCount.text.toString()) {
            return
        }
        reditsCount.animationDuration = 1000L // 动画时间
        // Animation is requested only when the old count differs from leavePageCoinCount and
        // isLeave is set.
        reditsCount.setText(resp!!.subScore.toString(), oldCount != leavePageCoinCount && isLeave)
        // Exactly one indicator shows: the lottie below 3 credits, the icon at 3 or more.
        creditCountLottie.visibility = if (resp.subScore < 3) View.VISIBLE else View.GONE
        creditCountIcon.visibility = if (resp.subScore >= 3) View.VISIBLE else View.GONE
        checkCreditsNotEnoughLayoutShow()
    }
    isLeave = false
}
