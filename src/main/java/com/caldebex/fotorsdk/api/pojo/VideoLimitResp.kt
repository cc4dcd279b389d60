/*
 * Holds video usage counts, with max, used, remain and remaining all defaulting to 0.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class VideoLimitResp(
    val max: Int = 0,
    val used: Int = 0,
    val remain: Int = 0,
    val remaining: Int = 0
) : INonProguard
