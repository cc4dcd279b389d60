/*
 * Shows color ints as swatches in a horizontal list, with a border on the swatch at selectIndex
 * and an extra border on black. A full bind sets the tint, both borders and the edge margins,
 * while a bind with payloads only toggles the selection border. selectColor routes a programmatic
 * choice through the item click listener, so the selection is handled in the same place as a tap.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp

/**
 *  选择路印颜色
 */
class ContourColorAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_layout_contour_color) {
    /**
     * Nothing in this adapter assigns it; selectColor only forwards a click, so the listener must
     * update it.
     */
    var selectIndex = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindColorItem(holder, item)
    }

    override fun convertPayloads(
        holder: BaseViewHolder,
        item: Int,
        payloads: List<Any>
    ) {
        updateSelectState(holder, item, payloads)
    }

    fun selectColor(color: Int) {
        // indexOf gives -1 for a color not in the list, which the range check skips; with
        // duplicates the first match wins. The listener receives a null view.
        val index = data.indexOf(color)
        if (index in 0 until data.size) {
            this.onItemClickListener?.onItemClick(this, null, index)
        }
    }

    protected fun bindColorItem(holder: BaseViewHolder, item: Int) {
        val colorIV = holder.getView<ImageView>(R.id.image)
        val selectBord: View = holder.getView(R.id.select_bord)
        val blackBord: View = holder.getView(R.id.black_bord)
        if (selectIndex == holder.adapterPosition) {
            selectBord.visibility = View.VISIBLE
        } else {
            selectBord.visibility = View.GONE
        }
        if (item == Color.BLACK) {
            blackBord.visibility = View.VISIBLE
        } else {
            blackBord.visibility = View.GONE
        }
        try {
            colorIV.setColorFilter(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.itemView.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            // The first and last items get 16dp on the outer side and 4dp elsewhere; a single item
            // gets 16dp on both sides.
            lp.leftMargin = if (holder.adapterPosition == 0) dp(16f) else dp(4f)
            lp.rightMargin =
                if (holder.adapterPosition == itemCount - 1) dp(16f) else dp(4f)
            it.layoutParams = lp
        }
    }

    /**
     * Payload contents are ignored; any payload update refreshes only the selection border,
     * keeping tint and margins.
     */
    protected fun updateSelectState(holder: BaseViewHolder, item: Int, payloads: List<Any>) {
        val selectBord: View = holder.getView(R.id.select_bord)
        if (selectIndex == holder.adapterPosition) {
            selectBord.visibility = View.VISIBLE
        } else {
            selectBord.visibility = View.GONE
        }
    }

    /**
     * Falls back to 0 (transparent) when selectIndex is outside the list.
     */
    val selectedColor: Int
        get() {
            return if (selectIndex in 0 until data.size) {
                data[selectIndex]
            } else {
                0x0
            }
        }

}
