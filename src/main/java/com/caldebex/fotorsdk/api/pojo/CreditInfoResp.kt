/*
 * Credit balance summary: the total, subscription and free parts, an optional expiring package and
 * the amount due within three days.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class CreditInfoResp : INonProguard {
    var totalScore: Int = 0
    var subScore: Int = 0
    var freeScore: Int = 0
    var expiringIntegralPackage: ExpirePackage? = null
    var integralNumberDueWithin3days: Int = 0
    var nftCoin: Int = 0
        /**
         * Outside the class this value can only be read; it stays 0 unless set from within.
         */
        private set

    data class ExpirePackage(var expireTime: Long?, var remaining: Int?) : INonProguard
}
