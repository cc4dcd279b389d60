package com.tradplus.ads

/** EventBus event: the first page of an AI gallery of this type loaded, empty or not. */
class wo(private val type: Int, private val empty: Boolean) {
    fun a(): Int = type

    fun b(): Boolean = empty
}
