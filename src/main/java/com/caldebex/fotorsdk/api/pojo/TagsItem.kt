/*
 * Tag entry: id, image URL, label, creative types, all nullable with defaults.
 */
package com.caldebex.fotorsdk.api.pojo

data class TagsItem(
    val id: String? = "",
    val image_url: String? = "",
    val label: String? = null,
    val creative_type: List<String>? = emptyList()
)
