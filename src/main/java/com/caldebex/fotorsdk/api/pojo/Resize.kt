/*
 * Holds a height and width as plain integers.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class Resize(
    val height: Int,
    val width: Int
) : INonProguard
