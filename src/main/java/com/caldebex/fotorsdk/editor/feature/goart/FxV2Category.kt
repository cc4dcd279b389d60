/*
 * Groups GoArt effects under a category and reports which of them are flagged as new. showDot is
 * separate mutable state that these methods never read.
 */
package com.caldebex.fotorsdk.editor.feature.goart

import com.caldebex.base.fomediation.utils.INonProguard

class FxV2Category(val categoryId: String? = "", val categoryName: String? = "",
                    val categoryEnName: String? = "",
                    var effectList: MutableList<FxV2Entity>)
    : INonProguard {

    fun hasNewItems(): Boolean {
        // True as soon as any effect has isShowNew set; false for an empty list.
        return effectList?.find {
            it.isShowNew
        } != null
    }

    fun getNewItemIds(): ArrayList<String> {
        // The capacity is sized to the whole list; ids are added only for new items, and null ids
        // are skipped.
        return ArrayList<String>(effectList?.size ?: 1).apply {
            effectList?.filter {
                it.isShowNew
            }?.forEach {
                it.id?.apply {
                    add(this)
                }
            }
        }
    }

    var showDot = true

    /**
     * Only the category whose id is exactly "11" asks for a face check.
     */
    fun needFaceCheck() = categoryId == "11"
}
