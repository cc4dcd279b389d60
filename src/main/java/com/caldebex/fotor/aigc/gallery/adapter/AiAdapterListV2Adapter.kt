/*
 * Shows a flat grid in which each ReImage is a cell of this adapter itself. It uses the same image
 * choice and the same selection and click scheme as the nested list, with the parent position
 * fixed at 0. So selection keys look like "0,3", and clicks report row 0.
 */
package com.caldebex.fotor.aigc.gallery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.api.pojo.ReImage
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

class AiAdapterListV2Adapter : BaseAiAdapterListAdapter<ReImage, BaseViewHolder>(
    R.layout.item_item_avatar,
) {
    override fun convert(holder: BaseViewHolder, item: ReImage?) {
        val itemView = holder.itemView

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = dp(2f)
            leftMargin = dp(2f)
            bottomMargin = dp(2f)
            topMargin = dp(2f)
            itemView.layoutParams = this
        }

        val imageView: ImageView = holder.getView(R.id.image)
        Glide.with(mContext).asBitmap().load(
            when {
                item?.whetherRoop == true -> item.roopUrl
                else -> item?.url
            },
        ).placeholder(R.drawable.ic_ai_avatar_placeholder)
            .error(R.drawable.ic_ai_avatar_placeholder)
            .into(imageView)
        holder.itemView.setOnClickListener {
            clickListener?.let { click ->
                click.click(0, holder.adapterPosition)
            }
        }

        holder.getView<ImageView>(R.id.checkedBtn).apply {
            visibility = if (isEditMode()) View.VISIBLE else View.GONE
            isSelected = selectedItems[genEditModeKey(0, holder.adapterPosition)] != null
        }
        // This replaces the 2dp bottom margin set above: cells that are not last end with 0, and
        // the last cell gets 92dp in edit mode, otherwise 20dp.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (holder.adapterPosition >= itemCount - 1) {
                if (isEditMode()) dp(92f) else dp(20f)
            } else {
                0
            }
        }
    }

    fun genEditModeKey(position: Int, childPosition: Int): String {
        return "$position,$childPosition"
    }

    /**
     * position is ignored, and only childPosition picks the cell to redraw.
     */
    override fun updateItem(position: Int, childPosition: Int) {
        notifyItemChanged(childPosition)
    }
}
