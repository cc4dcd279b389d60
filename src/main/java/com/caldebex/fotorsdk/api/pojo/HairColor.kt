package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * 头发颜色
 *
 * hasResult，是否有数据
 *
 */
data class HairColor(
    val color: String,
    val colorName: String,
    val prompt: String,
    var hasResult: Boolean = false,
    val coverImg: String? = null
) : INonProguard{
}
