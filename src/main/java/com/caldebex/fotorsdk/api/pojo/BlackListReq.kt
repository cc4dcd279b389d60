package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** Body of the add-to-blacklist request: the uid of the user to block. */
data class BlackListReq(val uid: String?) : INonProguard
