/*
 * Holds an upload URL and key, both empty by default.
 */
package com.caldebex.goart.nft.main.entity

import com.caldebex.base.fomediation.utils.INonProguard

data class UploadResult(
    val uploadUrl: String = "",
    val key: String = ""
)  : INonProguard
