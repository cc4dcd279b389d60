/*
 * Bundles a resource type, image URL and strength, all required and read-only.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class BeautyMakeupReq(
    val resourceType: Int,
    val imageUrl: String,
    val strength: Float
): INonProguard
