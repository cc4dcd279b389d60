/*
 * Describes one coin balance change for a uid, with type and imgType codes and a createDate
 * timestamp.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class MintCoinRecord(
        val uid: String,
        val coinChange: Int,
        val type: Int,
        val imgType: Int,
        val createDate: Long) : INonProguard
