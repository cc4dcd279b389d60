/*
 * Holds the remaining number of AI effect uses, zero by default.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiEffectsLimit(
    val remainNums: Int = 0
)  : INonProguard
