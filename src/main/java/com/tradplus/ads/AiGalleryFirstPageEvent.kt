package com.tradplus.ads

/** EventBus event: the first page of an AI gallery of this type loaded, empty or not. */
class AiGalleryFirstPageEvent(private val type: Int, private val empty: Boolean) {
    fun type(): Int = type

    fun isEmpty(): Boolean = empty
}
