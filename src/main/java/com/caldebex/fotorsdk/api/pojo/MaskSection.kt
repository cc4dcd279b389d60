/*
 * Pairs a source mask string with start and end frames, both defaulting to zero.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class MaskSection(
    val sourceMask: String,
    val frameStart: Int = 0,
    val frameEnd: Int = 0
) : INonProguard
