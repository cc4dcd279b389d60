/*
 * Holds one hair style with its color options, plus UI selection and new-badge state; helpers
 * derive the result, hot and new flags from the colors and subScript tags.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ChangeHairStyle(
    val colors: MutableList<HairColor>,
    val cover: String,
    val gender: List<String>,
    val id: String,
    val subScript: List<String>,
    val title: String,
    var selectedColorIndex: Int = -1,
    var selected: Boolean = false // 是否选中的状态
) : INonProguard {

    var isNewRead = false

    fun isHasResult(): Boolean {
        return colors.any { it.hasResult }
    }

    fun isHot() = subScript.contains("hot")

    /**
     * Builds id plus the selected color, e.g. index 1 gives id_ followed by colors[1].color; any
     * index outside 0 until size, including the default -1, gives id_null.
     */
    fun getUnionKey(): String =
        if (selectedColorIndex in 0 until colors.size) {
            id + "_" + colors[selectedColorIndex].color
        } else {
            id + "_null"
        }

    fun showNew() = subScript.contains("new") && !isNewRead

}
