/*
 * Holds the remaining usage count, which defaults to zero.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiChangeHairLimit(
        val remainNums: Int = 0
) : INonProguard
