/*
 * Shows a list of group names with single selection. Tapping an item clears every other selected
 * flag, marks the tapped item, fires the item click listener and redraws the rows that changed.
 */
package com.caldebex.fotorsdk.editor.feature.common

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.ISimpleGroup
import com.caldebex.fotorsdk.editor.databinding.ItemSimpleGroupBinding
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp

open class SimpleGroupAdapter<T : ISimpleGroup> :
    BaseQuickAdapter<T, BaseViewHolder>(0) {

    private fun performItemClick(position: Int) {
        if (position >= 0 && position < data.size) {
            // The listener gets a null view, so it must not rely on one; previously selected rows
            // were already redrawn in selectItem.
            onItemClickListener?.onItemClick(this, null, position)
            notifyItemChanged(position)
        }
    }

    /**
     * Items are matched by identity. If item is not in data, nothing becomes selected and no click
     * is fired, but earlier selections are still cleared.
     */
    open fun selectItem(item: T) {
        var selectPosition = -1
        data.forEachIndexed { index, tagGroup ->
            if (tagGroup === item) {
                tagGroup.selected = true
                selectPosition = index
            } else if (tagGroup.selected) {
                tagGroup.selected = false
                notifyItemChanged(index)
            }
        }
        performItemClick(selectPosition)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every holder is an ItemHolder built from the binding, which the cast in convert relies
        // on; this override does not use the layout id 0 given to the base class.
        return ItemHolder(ItemSimpleGroupBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun convert(holder: BaseViewHolder, itemData: T) {
        (holder as SimpleGroupAdapter<T>.ItemHolder).bindData(data.indexOf(itemData), itemData)
    }

    fun getSelectedItem(): T? {
        data.forEach {
            if (it.selected) return it
        }
        return null
    }

    internal inner class ItemHolder(val binding: ItemSimpleGroupBinding) :
        BaseViewHolder(binding.root) {
        fun bindData(
            position: Int,
            itemData: T
        ) {
            binding.apply {
                tvGroupName.text = itemData.name
                root.isSelected = itemData.selected
                ivGroupDot.visibility = View.GONE
                (tvGroupName.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The first and last items get 16dp outer margins, and inner gaps use 12dp.
                    marginStart = if (position == 0) dp(16f) else dp(12f)
                    marginEnd = if (position == itemCount - 1) dp(16f) else dp(12f)
                    tvGroupName.layoutParams = this
                }
                root.setOnClickListener {
                    // Clicks that FastClickUtils.isFastClick(200) flags are ignored.
                    if (FastClickUtils.isFastClick(200)) return@setOnClickListener
                    selectItem(itemData)
                }
            }
        }
    }
}
