/*
 * Binds BaseArtInfo items into item_bg_remove_color rows, where each row only gets a selection
 * border and its side margins. A full bind in convert sets both. Changing selectedPosition
 * triggers payload rebinds of the old and new rows, which go through convertPayloads and touch
 * only the border.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.utils.dp

class BgRemoveColorAdapter : BaseQuickAdapter<BaseArtInfo, BaseViewHolder>(
    R.layout
        .item_bg_remove_color
) {
    /**
     * Starts at 0, so the first item shows the selection border before anything is picked. Setting
     * it moves the border from the old item to the new one.
     */
    var selectedPosition: Int = 0
        set(value) {
            // Payload 0 routes the rebind to convertPayloads. The rebind runs on a later layout
            // pass, when field already holds the new value, so the old row hides its border.
            notifyItemChanged(field, 0)
            field = value
            notifyItemChanged(value, 0)
        }

    override fun convert(holder: BaseViewHolder, item: BaseArtInfo) {
        val image = holder.getView<ImageView>(R.id.image)
        val selectBord = holder.getView<View>(R.id.select_bord)
        selectBord.visibility = if (selectedPosition == holder.adapterPosition) View.VISIBLE else View.GONE
        val itemLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // With 5 items, row 0 gets 16dp left and 4dp right, and row 4 gets 4dp left and 16dp
        // right. A single item gets 16dp on both sides.
        itemLayoutParams.leftMargin = if (holder.adapterPosition == 0) dp(16F) else dp(4F)
        itemLayoutParams.rightMargin = if (holder.adapterPosition == itemCount - 1) dp(16F) else dp(4F)
        holder.itemView.layoutParams = itemLayoutParams
    }

    override fun convertPayloads(holder: BaseViewHolder, item: BaseArtInfo, payloads: MutableList<Any>) {
        val selectBord = holder.getView<View>(R.id.select_bord)
        selectBord.visibility = if (selectedPosition == holder.adapterPosition) View.VISIBLE else View.GONE
    }
}
