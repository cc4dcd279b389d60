/*
 * Pairs an avatar id and a source face image with a target image.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiFaceSwapBody(
    val avatarId: String? = "",
    val sourceFaceImg: String? = "",
    val targetImg: TargetImg? = null
): INonProguard
