/*
 * Shows the save-failed toast when a context exists, then dismisses the loading dialog in either
 * case.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R

internal suspend fun WorkViewBindingUtils.reportSaveFailure() {
    context?.let { it.showCommunityToast(R.string.share_saving_faild) }
    dismissLoadingDialog()
}
