package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** How many credits one generation costs; aigc is the cost of one AI image (1 when unset). */
class CreditRatioResp : INonProguard {
    var aigc: Int? = null
}
