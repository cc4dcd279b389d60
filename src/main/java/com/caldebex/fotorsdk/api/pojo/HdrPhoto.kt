/*
 * Holds an id and four path strings, all empty by default, and is Serializable.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

data class HdrPhoto(
    var id: Long = 0,
    var path: String = "",
    var overPath: String = "",
    var mediumPath: String = "",
    var underPath: String = "",
) : INonProguard, Serializable
