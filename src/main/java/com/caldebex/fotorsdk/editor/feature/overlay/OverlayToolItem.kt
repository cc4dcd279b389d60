/*
 * Holds one overlay tool button's icon, label, selection, tool id and enabled state, with the
 * view-type and tool-id constants the adapter checks.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.base.fomediation.utils.INonProguard

open class OverlayToolItem(
    var iconRes: Int,
    var text: String?,
    var selected: Boolean,
    var id: Int,
    var enableSlect: Boolean = true,
) : MultiItemEntity, INonProguard {
    constructor() : this(0, "", false, 0)

    companion object{
        const val TYPE_DIVIDER = -1
        const val TYPE_CONTENT = 1

        const val ID_ADD = 1
        const val ID_DELETE = 2
        const val ID_LAYER = 3
        const val ID_ALPHA = 4 //透明度
        const val ID_CUTOUT = 5
        const val ID_CROP = 6 //裁剪
        const val ID_ROTATION = 7 //旋转
        const val ID_FLIP = 8 //翻转
        const val ID_COPY = 9 //拷贝
        const val ID_EFFECT = 10 //特效
        const val ID_CONTOUR = 11 //描边
    }

    /**
     * This class always reports TYPE_CONTENT, and it is open, so divider rows need a subclass that
     * returns TYPE_DIVIDER.
     */
    override fun getItemType(): Int {
        return TYPE_CONTENT
    }

    /**
     * The adapter reads this for alpha and clickability, apart from enableSlect.
     */
    var isEnable = true
}
