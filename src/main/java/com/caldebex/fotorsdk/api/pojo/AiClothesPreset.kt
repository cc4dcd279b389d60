/*
 * Holds one AI clothes template and presents it through AbsSimpleStyle, mapping a null title,
 * cover or id to an empty string and never marking it hot or new.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiClothesPreset(
    val id: String? = "",  // 模板 id
    val category: String? = "",  //模板分类
    val comfyuiParams: ComfyuiParams? = null,
    val cover: String? = "",  //封面图
    val i18NAttr: List<I18nAttr>? = null,
    val prompt: String? = "",
    val sort: Double? = 0.0,
    val subScript: List<String>? = null,
    val title: String? = "",  //模板名称
) : AbsSimpleStyle(), INonProguard {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; null or empty
     * means no result.
     */
    var resultUrl: String? = null

    override fun isHot(): Boolean = false
    override fun isNew(): Boolean = false
    override fun getDisplayName(): String = title ?: ""

    override fun getDisplayCover(): String = cover ?: ""

    override fun getUniqueId(): String = id ?: ""

    override fun hasResult(): Boolean {
        return resultUrl?.isNotEmpty() == true
    }
}
