/*
 * Holds the image URL, image size, style id and method for an AiMuscle request; pictureNums
 * defaults to 1.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiMuscleReq(
    val pictureNums: Int = 1,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val styleId: String,
    val method: String
): INonProguard
