package com.caldebex.fotor.aigc.videoremove

import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.R

/**
 * Applies new-user credits from the loaded credit info: notifies the user about them, clears them
 * and then refreshes the shown credits.
 */
internal fun applyNewUserCredits(activity: AiVideoRemoveActivity, resp: CreditInfoResp?) {
    // A null response counts as zero credits, so only the credit refresh runs.
    if ((resp?.totalScore ?: 0) > 0) {
        ToastUtils2.showResourceWithArgs(
            R.string.format_get_new_user_credits,
            resp?.totalScore ?: 0,
        )
        // Zeroing the score keeps the toast from showing again if the same response is applied
        // again.
        resp?.totalScore = 0
    }
    activity.updateCredits()
}
