/*
 * Refreshes the credits widget from a response: it toasts granted credits once, animates the
 * balance and picks the icon by that balance.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.editor.R

/**
 * 刷新可用点数，并在有新用户赠送点数时提示。
 */
internal fun AiClothesFeature.updateCredits(creditsInfo: CreditInfoResp?) {
    if ((creditsInfo?.totalScore ?: 0) > 0) {
        ToastUtils.showLong(R.string.format_get_new_user_credits, creditsInfo?.totalScore ?: 0)
        // Zeroing totalScore stops the same response from showing the toast twice.
        creditsInfo?.totalScore = 0
    }
    val targetNum = creditsInfo?.subScore ?: 0
    // Returns before any refresh when the shown count already matches.
    if (targetNum.toString() == creditsWidgetBinding.reditsCount.text.toString()) return
    creditsWidgetBinding.reditsCount.setAnimationDuration(1000L)
    // Animates only if progress is non-negative and differs from the new count, e.g. 5 to 2.
    creditsWidgetBinding.reditsCount.setTextAnimated(
        targetNum.toString(), targetNum != progress && progress >= 0
    )
    progress = targetNum
    // Under 3 credits the Lottie shows; otherwise the static icon shows.
    creditsWidgetBinding.creditCountLottie.visibility = if (targetNum < 3) View.VISIBLE else View.GONE
    creditsWidgetBinding.creditCountIcon.visibility = if (targetNum >= 3) View.VISIBLE else View.GONE
    refreshGenerateLabel()
    if (featureResult?.isShowing() == true) featureResult?.refreshGenerateButton()
}
