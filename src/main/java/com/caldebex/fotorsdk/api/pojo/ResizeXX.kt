/*
 * Holds a height and width along with a size id string.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ResizeXX(
    val height: Int,
    val sizeId: String?,
    val width: Int
) : INonProguard
