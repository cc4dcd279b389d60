/*
 * Pairs nullable lists of styles and style labels in one value.
 */
package com.caldebex.fotorsdk.api.pojo

data class AiGenerateStylesResp(
    val style: ArrayList<AiGeneratorToolType>? = null,
    val styleLabel: ArrayList<AiGeneratorStyleLabel>? = null,
)
