package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** Body of the follow and unfollow requests: the uid of the user concerned. */
data class FollowUserReq(val uid: String?) : INonProguard
