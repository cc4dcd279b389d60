/*
 * Holds an avatar configuration and its list of Classe entries. Both types are Serializable so the
 * whole tree can be serialized; a nested type that is not Serializable would make that fail.
 */
package com.caldebex.fotor.api.pojo

import java.io.Serializable

data class AvatarConfigData(
    val classes: List<Classe>,
    val resourceId: Int,
    val theme: String,
    val tid: Int,
    val title: String,
    val type: Int,
    val version: Int
): Serializable {
    data class Classe(
        val back_item: String,
        val classeId: Int,
        val front_item: String,
        val is_download_res: Boolean,
        val is_pro: Int,
        val resName: String
    ): Serializable
}
