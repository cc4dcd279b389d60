package com.tradplus.ads

/** One gender choice of the AI avatar tool (GenderSelectModel builds them, GenderSelectAdapter shows them). */
class jz1(
    private val id: Int,
    private val name: String,
    private val gender: String,
    private var selected: Boolean,
    private val iconRes: Int
) {
    private var hasNew = false

    fun a(): Int = iconRes

    fun b(): String = gender

    fun c(): Boolean = hasNew

    fun d(): String = name

    fun e(): Boolean = selected

    fun f(): Int = id

    fun g(hasNew: Boolean) {
        this.hasNew = hasNew
    }

    fun h(selected: Boolean) {
        this.selected = selected
    }

    override fun toString(): String = "jz1(id=$id, gender=$gender, selected=$selected, hasNew=$hasNew)"
}
