package com.caldebex.fotorsdk.account.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** The account's data-clear setting: whether its AI gallery is cleared automatically. */
data class UserClearInfoResp(val autoClearStatus: Boolean = false) : INonProguard
