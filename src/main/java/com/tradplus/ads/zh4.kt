package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.RecommendUserResp

/** EventBus event: the recommended users screen loaded this list; the discover feed shows it too. */
class zh4(private val users: List<RecommendUserResp>) {
    fun a(): List<RecommendUserResp> = users
}
