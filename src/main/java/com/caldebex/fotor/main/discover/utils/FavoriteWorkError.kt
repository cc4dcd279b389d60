/*
 * Reports a failed favorite or unfavorite. An ApiException with a login-expired code goes to
 * utils.handleApiError. Any other error shows a failure toast, and no toast appears when utils has
 * no context.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R

fun favoriteWorkError(e: Exception, utils: WorkViewBindingUtils, item: WorksItem) {
    if (e is ApiException) {
        if (ResponseCodes.isLoginExpired(e.code)) utils.handleApiError(e)
        else {
            utils.context?.run {
                // When is_favorite is true the unfavorite-failed text is shown, otherwise the
                // favorite-failed text.
                showCommunityToast(if (item.is_favorite) R.string.work_unfav_failed else R.string.work_fav_failed)
            }
        }
    } else {
        utils.context?.run {
            showCommunityToast(if (item.is_favorite) R.string.work_unfav_failed else R.string.work_fav_failed)
        }
    }
}
