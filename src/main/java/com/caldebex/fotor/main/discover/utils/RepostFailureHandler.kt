/*
 * Closes the loading dialog and shows a generic error toast after a repost throws.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.blankj.utilcode.util.StringUtils
/*
 *   作品转发失败处理
 */
internal fun WorkViewBindingUtils.handleRepostFailure() {
    dismissLoadingDialog()
    context?.showCommunityToast(StringUtils.getString(R.string.response_error_code_999))
}
