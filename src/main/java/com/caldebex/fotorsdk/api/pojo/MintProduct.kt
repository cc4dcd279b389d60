/*
 * Record for one minted item with ids, hashes, storage keys and times; most text fields are
 * nullable.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class MintProduct(
    val id: Long,
    val author: String?,
    val blockchainIdentify: String?,
    val tranactionId: String?,
    val createTime: Long,
    val updateTime: Long,
    var status: Int,
    val mediaId: String?,
    val tokenId: String?,
    val contractAddress: String?,
    val platform: Int,
    val imgHash: String?,
    val contentHash: String?,
    val nftName: String?,
    val brief: String?,
    val s3key: String?,
    val s3keyThumbnail: String?,
    val vip: String?,
    val mediaIdKey: String?
): INonProguard
