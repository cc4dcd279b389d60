/*
 * Image URL plus pixel size; every field has a default, so it can be built without arguments.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ImgInfo(
    val url: String? = "",
    val width: Int = 0,
    val height: Int = 0
): INonProguard
