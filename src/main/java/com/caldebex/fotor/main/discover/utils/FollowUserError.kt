/*
 * Turns a failed follow into UI feedback, then dismisses the loading dialog on every path.
 * ApiException codes are checked in order: login-expired, "2021", "2029", then any other code
 * mapped to an error string. A non-API exception shows the generic 999 error text.
 */
package com.caldebex.fotor.main.discover.utils

import android.view.View
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.fotorsdk.utils.toastFollowMax
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding

fun followUserError(e: Exception, utils: WorkViewBindingUtils, item: WorksItem, binding: ItemListWorkBinding) {
    if (e is ApiException) {
        when {
            ResponseCodes.isLoginExpired(e.code) -> utils.handleApiError(e)
            // 已关注
            "2021" == e.code -> {
                item.follow_status = true
                binding.tvFollow.visibility = View.GONE
            }
            // The server's own message is passed to toastFollowMax, and nothing is shown if the
            // message is null.
            e.code == "2029" -> {
                e.message?.run { toastFollowMax(this) }
            }
            else -> utils.context?.run { showCommunityToast(ResponseCodes.getErrorStringId(utils.context, e.code)) }
        }
    } else {
        utils.context?.run { showCommunityToast(R.string.response_error_code_999) }
    }
    // This also runs after handleApiError and after the "2021" case.
    utils.dismissLoadingDialog()
}
