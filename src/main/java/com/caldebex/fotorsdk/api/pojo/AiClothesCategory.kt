/*
 * Exposes categoryName as ISimpleGroup's name and matches category against three fixed strings; a
 * null category fails every check.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiClothesCategory(
    val category: String? = null,
    val comfyuiParams: ComfyuiParams? = null,
    val presets: List<AiClothesPreset>? = null,
    override var selected: Boolean
) : ISimpleGroup, INonProguard {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var categoryName: String = ""

    override val name: String
        get() = categoryName

    fun isFull(): Boolean {
        return "full-outfit" == category
    }

    fun isUpper(): Boolean {
        return "upper-garment" == category
    }

    fun isLower(): Boolean {
        return "lower-garment" == category
    }
}
