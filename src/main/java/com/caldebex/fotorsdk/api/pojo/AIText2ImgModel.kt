/*
 * Mutable text-to-image entry with id, title, content and image address, plus optional style and
 * style-label lists.
 */
package com.caldebex.fotorsdk.api.pojo

data class AIText2ImgModel(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var imageUrl: String? = null,

    var allStyles: ArrayList<AiGeneratorToolType>? = null,
    var allStyleLabels: ArrayList<AiGeneratorStyleLabel>? = null,
)
