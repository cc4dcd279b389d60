/*
 * Binds one chip for each segmented area. An entry with a negative item type becomes a fixed
 * custom chip. Every other entry shows a checkbox for its selection state, an outline in a
 * SegmentCanvasView palette color and a numbered area label. Margins are set on every row, and the
 * first position gets a wider left inset.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp

class SegmentAreaAdapter : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(R.layout.item_changer_segment_area) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) {
            return
        }
        val checkBtn = holder.getView<ImageView>(R.id.check_btn)
        val name = holder.getView<TextView>(R.id.area_name)
        // A negative itemType marks the custom entry. Any other entry is cast to
        // ObjectInfoItemItem, and the cast throws if it is a different type.
        if (item.itemType < 0) {
            //自定义
            holder.itemView.setBackgroundResource(R.drawable.shape_area_custom_background)
            name.text = mContext.getString(R.string.aichanger_segment_custome)
            checkBtn.setImageResource(R.drawable.ic_changer_object_custom)
        } else {
            val info = item as ObjectInfoItemItem
            checkBtn.setImageResource(R.drawable.main_recommend_checkbox_button)
            checkBtn.isSelected = info.isSelected
            val bg = mContext.getDrawable(R.drawable.shape_area_background)
            if (bg is GradientDrawable) {
                // mutate() gives this row its own drawable state, so setting the stroke does not
                // alter other drawables loaded from the same resource.
                val background = bg.mutate() as GradientDrawable
                // The color index is shifted by one, so position 0 gets no stroke and position 1
                // uses SEGMENT_COLORS[0]. The modulo wraps the index: position 22 gives 21 % 21 =
                // 0.
                val colorIndex = holder.adapterPosition - 1
                if (colorIndex > -1) {
                    val strokeWidth = 1f.dp()
                    background.setStroke(strokeWidth,
                            SegmentCanvasView.SEGMENT_COLORS[colorIndex % SegmentCanvasView.SEGMENT_COLORS.size])
                }
                holder.itemView.background = background
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_area_custom_background)
            }
            // The label number is adapterPosition + 1, so position 1 is formatted with "2".
            holder.setText(R.id.area_name, mContext.getString(R.string.aichanger_segment_area, "${holder.adapterPosition + 1}"))
        }
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Cells get 5dp on each side, so neighbours sit 10dp apart. Only position 0 gets a 15dp
        // left inset.
        lp.leftMargin = if (holder.adapterPosition == 0) 15f.dp() else 5f.dp()
        lp.rightMargin = 5f.dp()
        lp.topMargin = 15f.dp()
        holder.itemView.layoutParams = lp
    }

}
