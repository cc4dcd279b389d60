/*
 * Optional id and list of type strings, defaulting to empty and null.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ComfyuiParams(
    val id: String? = "",
    val type: List<String>? = null
) : INonProguard
