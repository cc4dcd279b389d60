/*
 * Config values: a resize setting, an integer scale and a float strength.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ConfigParams(
    val resize: ResizeXX,
    val scale: Int,
    val strength: Float
) : INonProguard
