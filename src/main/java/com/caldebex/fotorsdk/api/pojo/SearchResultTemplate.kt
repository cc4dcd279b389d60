/*
 * Holds one search result template as an immutable record whose fields all have defaults, so it
 * can be built when values are missing. Width and height arrive as text, and the two computed
 * properties turn them into whole numbers.
 */
package com.caldebex.fotorsdk.api.pojo

/**
 * Generated equals, hashCode, copy and toString cover only the constructor fields, so heightInt
 * and widthInt are never part of them.
 */
data class SearchResultTemplate(
    val categoryId: String? = "",
    val categoryName: String? = "",
    val categoryPath: String? = null,
    val designer: String? = "",
    val designerId: String? = "",
    val designerInfo: Any? = Any(),
    val docHeight: Float = 0f,
    val docUnit: String? = "",
    val docWidth: Float = 0f,
    val favor: Any? = Any(),
    val groupName: String? = "",
    val groupTitle: Any? = Any(),
    val height: String? = "",
    val id: String? = "",
    val pageIds: String? = "",
    val pathTitle: Any? = Any(),
    val sourceMaxVip: Double? = 0.0,
    val stage: Any? = Any(),
    val state: Double? = 0.0,
    val subId: String? = "",
    val svipResourceCount: Double? = 0.0,
    val tag: String? = "",
    val tagMeta: Any? = Any(),
    val templateSeries: String? = "",
    val thumb: String? = "",
    val title: String? = "",
    val titleI18n: String? = "",
    val top: Boolean = false,
    val tplName: String? = "",
    val useCount: Double? = 0.0,
    val vip: Boolean = false,
    val vipLikeCount: Double? = 0.0,
    val vipUseCount: Double? = 0.0,
    val width: String? = ""
) {
    /**
     * Recomputed on each read. Null, empty or non-numeric text gives 0, "1080" gives 1080,
     * and a decimal such as "12.5" is truncated to 12.
     */
    val heightInt: Int
        get() = height?.toDoubleOrNull()?.toInt() ?: 0
    /**
     * Parses width the same way heightInt parses height, so "720" gives 720, while null or "abc"
     * gives 0.
     */
    val widthInt: Int
        get() = width?.toDoubleOrNull()?.toInt() ?: 0
}
