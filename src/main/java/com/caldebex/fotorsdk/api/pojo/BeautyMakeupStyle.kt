/*
 * Holds one makeup style's data, with mutable cover URL, selection and result flags.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class BeautyMakeupStyle(val id: String, val resourceType: Int, val title: String, var coverUrl: String, val strength: Float = 1f,
                             var selected: Boolean = false, var hasResult: Boolean = false) : INonProguard {

    /**
     * True only when resourceType is -1.
     */
    val isOriginal: Boolean
        get() = resourceType == -1
}
