/*
 * Bundles one AI clothes request: source image URL and size, picture count, prompt and workflow
 * id.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiClothesReq(
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val pictureNums: Int,
    val prompt: String,
    val workflowId: String
) : INonProguard
