package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.RecommendUserResp

/** EventBus event: the recommended users screen loaded this list; the discover feed shows it too. */
class RecommendUsersLoadedEvent(private val users: List<RecommendUserResp>) {
    fun users(): List<RecommendUserResp> = users
}
