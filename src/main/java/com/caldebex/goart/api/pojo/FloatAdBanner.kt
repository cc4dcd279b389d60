/*
 * Holds one floating banner's content, its PositionVo, mutable close, click and disable times, and
 * a read flag.
 */
package com.caldebex.goart.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class FloatAdBanner(
    val id: Long = 0,
    var lastCloseTime: Long = 0,
    var lastClickTime: Long = 0,
    var disableTime: Long = 0,
    val bannerImgUrl: String? = "",
    val bannerTargetUrl: String? = "",
    val title: String? = "",
    val positionVo:PositionVo? = null,
    var read: Boolean = false
) : INonProguard
