package com.caldebex.goart.nft.manager.entity

import com.caldebex.base.fomediation.utils.INonProguard
import com.google.gson.annotations.SerializedName

/**
 * mint请求实体
 */
class MintInfoRequest(
    val taskId: String,
    @SerializedName("nftName") val name: String,
    @SerializedName("brief") val desc: String,
    @SerializedName("s3key") val url: String,
    val coins: String,//金币数
    @SerializedName("imgHash") val hash: String,
    @SerializedName("width") val width: String,//图片的宽
    @SerializedName("high") val height: String,//图片的高
    val ct: String,
    val platform: Int = 1,
    val blockchainIdentify: String = "polygon"
) : INonProguard
