package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** How many feed items are newer than the nextId the request names. */
data class FeedNewCountResp(val count: Int = 0) : INonProguard
