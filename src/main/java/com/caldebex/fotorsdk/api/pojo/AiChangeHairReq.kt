/*
 * Immutable request holder of nullable strings; customAppName falls back to its default when the
 * caller omits it.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiChangeHairReq(
    val deviceId: String?,
    val imageUrl: String?,
    val templateId: String?,
    val color: String?,
    val customAppName: String? = "aiChangeHairAndColor",
    val method: String?
) : INonProguard
