/*
 * Groups muscle styles under a category string that also serves as the group name.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class MuscleCategory(val category: String? = "", val styles: ArrayList<MuscleStyle>, override var selected: Boolean = false) :
    ISimpleGroup, INonProguard {

    fun addStyle(style: MuscleStyle) {
        styles.add(style)
    }

    override val name: String
        get() = category ?: ""

    /**
     * Exact, case-sensitive match, so a null category is not male.
     */
    fun isMale(): Boolean {
        return category == "male"
    }

}
