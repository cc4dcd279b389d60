/*
 * Mint result holding a castId and a tokenId, with defaults of 0 and an empty string.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class NftMintResult(
    val castId: Long = 0,
    val tokenId: String = ""
) : INonProguard
