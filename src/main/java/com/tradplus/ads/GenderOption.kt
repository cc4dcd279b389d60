/*
 * Holds one gender choice as a mutable model: id, name, gender and icon are fixed at construction,
 * while the selected and new-badge flags change through their setters.
 */
package com.tradplus.ads

/** One gender choice of the AI avatar tool (GenderSelectModel builds them, GenderSelectAdapter shows them). */
class GenderOption(
    private val id: Int,
    private val name: String,
    private val gender: String,
    private var selected: Boolean,
    private val iconRes: Int
) {
    /**
     * Starts false for every option; only setHasNew changes it.
     */
    private var hasNew = false

    fun getIconRes(): Int = iconRes

    fun getGender(): String = gender

    fun hasNew(): Boolean = hasNew

    fun getName(): String = name

    fun isSelected(): Boolean = selected

    fun getId(): Int = id

    fun setHasNew(hasNew: Boolean) {
        this.hasNew = hasNew
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun toString(): String = "GenderOption(id=$id, gender=$gender, selected=$selected, hasNew=$hasNew)"
}
