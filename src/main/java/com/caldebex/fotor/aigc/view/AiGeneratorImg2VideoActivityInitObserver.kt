/*
 * Syncs the title bar credit counter with a response: it toasts any new-user bonus once, skips the
 * update when the shown count already equals the cached subScore, then animates the new count.
 */
package com.caldebex.fotor.aigc.view

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp

internal suspend fun AiGeneratorImg2VideoActivity.updateCredits(resp: CreditInfoResp?) {
    val tmp = resp?.totalScore ?: 0
    if (tmp > 0) {
        ToastUtils.showLong(com.caldebex.photoeffectstudio.R.string.format_get_new_user_credits, tmp)
        // Zeroing totalScore stops the toast from repeating if the same response object is passed
        // again.
        resp?.totalScore = 0
    }

    val currentResp = resp
    val cSubScore = SplashLoader.instance.creditInfo?.subScore ?: 0
    if (cSubScore.toString() == mBinding.titleBar.reditsCount.text.toString()) {
        return
    }
    // Nothing to show if resp is null and the counts differ.
    if (currentResp == null) return
    mBinding.titleBar.reditsCount.setAnimationDuration(1000)
    mBinding.titleBar.reditsCount.setText(
        currentResp.subScore.toString(),
        cSubScore != leavePageCoinCount && isLeave
    )
    // Fewer than 3 credits (e.g. 2) shows the Lottie animation, and 3 or more shows the static
    // icon.
    mBinding.titleBar.creditCountLottie.visibility = if (currentResp.subScore < 3) View.VISIBLE else View.GONE
    mBinding.titleBar.creditCountIcon.visibility = if (currentResp.subScore >= 3) View.VISIBLE else View.GONE
    checkCreditsNotEnoughLayoutShow(!isLeave)
    // Cleared here so the next call passes false as setText's second argument.
    isLeave = false
}
