/*
 * Describes one muscle-size style, mapping its nullable fields to non-null display values and
 * keeping a generated result URL whose presence marks the style as having a result.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * 肌肉大小风格
 */
data class MuscleStyle(
    val cover: String? = "",
    val id: String? = "",
    val sort: Int? = 0,
    val subScript: List<String>? = null,
    val title: String? = "",
    val gender: String = ""
) : AbsSimpleStyle(), INonProguard {

    var resultUrl: String? = null

    override fun getDisplayCover(): String {
        return cover ?: ""
    }

    override fun getDisplayName(): String {
        return title ?: ""
    }

    override fun getUniqueId(): String {
        return id ?: ""
    }

    /**
     * An empty URL counts as no result, just like null.
     */
    override fun hasResult(): Boolean {
        return !resultUrl.isNullOrEmpty()
    }

    fun isMale(): Boolean {
        return gender == "male"
    }

}
