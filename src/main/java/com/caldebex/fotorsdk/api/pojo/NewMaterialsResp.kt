/*
 * Carries a whether-new flag plus optional per-type NewMaterials entries; the defaults are false
 * and null.
 */
package com.caldebex.fotorsdk.api.pojo

/**
 * 新的物料信息
 */
data class NewMaterialsResp(
    val whetherNew: Boolean = false,
    val materialList: List<NewMaterials>? = null
) {

    override fun toString(): String {
        return "NewMaterialsResp(whetherNew=$whetherNew, materialList=$materialList)"
    }
}
