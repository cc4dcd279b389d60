/*
 * Request body naming the device, the image and the eye or mouth change type.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiChangeEyeOrMouthReq(
        val deviceId: String?,
        val imageUrl: String?,
        val changeEyesOrMouthType: String?,
        val customAppName: String? = "aiChangeHairAndColor",
        val method: String?
) : INonProguard
