/*
 * Holds one selectable dance style entry. Its checks classify the entry by id prefix, by exact id,
 * or by tag.
 */
package com.caldebex.fotorsdk.api.pojo

import com.bytedance.sdk.openadsdk.constants.StringConstants

data class AiFaceDanceStyle(
    val type: Int = 0,
    val id: String? = null,
    val analyId: String? = null,
    val title: String = "",
    var video: String? = "",
    var videoUri: String? = "",
    var image: String = "",
    var tag: String = "",
    var selected: Boolean = false,
    var isNewRead: Boolean = false,
) {

    fun isUserCustomItem(): Boolean {
        // A null id never counts as a user item.
        return id != null && id.startsWith("user_template_")
    }

    fun isCustomItem(): Boolean {
        return id == "customize_video"
    }

    fun isHot(): Boolean {
        return tag == "hot"
    }

    fun isNew(): Boolean {
        // Compares the tag against a shared constant rather than a literal, so the result follows
        // that constant's value.
        return tag == StringConstants.NEW_VALUE
    }

}
