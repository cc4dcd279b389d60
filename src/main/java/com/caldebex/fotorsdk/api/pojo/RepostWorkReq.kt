/*
 * Carries a reposted value, the target work id and an official-account option.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class RepostWorkReq(
    val reposted: Int,
    val work_id: String?,
    val use_official: Boolean = false,
) : INonProguard
