/*
 * Holds the chosen share location and share type, passable as Serializable.
 */
package com.caldebex.fotor.aigc.view

import java.io.Serializable

data class ShareToWebParams(
    // 选择的分享位置
    val location: String,
    val shareType: Int,
) : Serializable
