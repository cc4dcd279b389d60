/*
 * Image URL with optional width and height, which are null unless given.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class TargetImg(
    val url: String? = "",
    val width: Int? = null,
    val height: Int? = null
) : INonProguard
