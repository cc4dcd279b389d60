package com.caldebex.fotorsdk.editor.feature.goart

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R

/**
 * The effect categories of GoArtFeature: one selected at a time, a dot on a category with effects
 * not yet seen.
 */
class GoArtFxCategoryAdapter : BaseQuickAdapter<FxV2Category, BaseViewHolder>(R.layout.item_goart_fx_category) {

    private var selectedPosition = -1

    fun getSelectedPosition(): Int = selectedPosition

    /** Selects the category at [position]; the old and the new item are redrawn. */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun convert(helper: BaseViewHolder, item: FxV2Category) {
        helper.setText(R.id.tvName, item.categoryName)
        helper.getView<android.view.View>(R.id.tvName).isSelected = helper.adapterPosition == selectedPosition
        helper.setGone(R.id.ivDot, item.showDot)
    }
}
