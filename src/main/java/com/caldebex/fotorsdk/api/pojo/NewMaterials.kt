/*
 * Pairs a material type with an optional list of material ids marked as new.
 */
package com.caldebex.fotorsdk.api.pojo

/**
 * 新的物料信息
 */
data class NewMaterials(
    val type: String,
    val materialIdList: List<String>? = null
) {
    override fun toString(): String {
        return "NewMaterials(type=$type, materialIdList=$materialIdList)"
    }
}
