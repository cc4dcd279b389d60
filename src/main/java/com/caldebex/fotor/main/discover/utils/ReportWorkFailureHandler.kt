/*
 * Turns a failed report into user feedback and then closes the report UI. Login-expiry codes go to
 * handleApiError, while other API codes and non-API exceptions get a toast.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.blankj.utilcode.util.StringUtils
import org.simple.eventbus.EventBus

/*
 *   举报作品失败处理
 */
internal fun WorkViewBindingUtils.handleReportFailure(e: Exception, item: WorksItem) {
    when (e) {
        is ApiException -> {
            if (ResponseCodes.isLoginExpired(e.code)) {
                handleApiError(e)
            } else {
                // Code 2007 gets its own toast and posts the work id as a StringHolderEvent. Any
                // other API code falls back to the generic failure toast.
                if (e.code == "2007") {
                    context?.showCommunityToast(StringUtils.getString(R.string.str_report_failed_delete))
                    EventBus.getDefault().post(StringHolderEvent(item.work_id))
                } else {
                    context?.showCommunityToast(StringUtils.getString(R.string.work_delete_failed))
                }
            }
        }

        else -> {
            context?.showCommunityToast(StringUtils.getString(R.string.work_delete_failed))
        }
    }
    // This runs after every branch, so both popups and the loading dialog close whatever the
    // error.
    secondaryWindow?.dismiss()
    reportWindow?.dismiss()
    dismissLoadingDialog()
}
