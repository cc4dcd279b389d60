/*
 * Immutable record of one element in a search result, where every property has a default so it can
 * be built from any subset of values.
 */
package com.caldebex.fotorsdk.api.pojo

/**
 * The generated equals compares every property, and each of the three Any() defaults is a new
 * object compared by identity, so two default-built instances are never equal:
 * SearchResultElement() == SearchResultElement() is false.
 */
data class SearchResultElement(
        val category: String? = "",
        val cutoutKey: String? = null,
        val designer: String? = null,
        val designerId: String? = "",
        val designerInfo: Any? = Any(),
        val drawType: String? = "",
        val favor: Any? = Any(),
        val grid: String? = "",
        val groupId: String? = "",
        val groupName: String? = null,
        val groupState: Any? = Any(),
        val hasBorder: Boolean = false,
        val height: Int = 0,
        val id: String? = "",
        val identity: String? = "",
        val innerCategory: Int = 0,
        val name: String? = "",
        val resizeFilterType: String? = "",
        val scale: Float = 0f,
        val skinKey: Any? = Any(),
        val sortNum: Double? = 0.0,
        val state: Int = 0,
        val stickerType: String? = "",
        val stretchMode: String? = "",
        val tag: String? = "",
        val thumb: String? = "",
        val top: Boolean = false,
        val url: String? = "",
        val vip: Boolean = false,
        val width: Int = 0
)
