/*
 * Event value pairing a click key with a share target; launchBy and workId default to empty.
 */
package com.caldebex.fotorsdk.event

import com.caldebex.fotorsdk.share.executor.ShareTarget

data class ShareDiscoverClickEvent(
    val clickEventKey: String,
    val executor: ShareTarget,
    val launchBy: String? = "",
    val workId: String? = "",
)
