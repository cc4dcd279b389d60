/*
 * Binds each video option into a horizontal row item styled by its enabled and selected state, and
 * spaces items with wider margins at both ends of the list. The library calls
 * onCreateDefViewHolder to inflate a row from its view binding, then calls convert for each bound
 * item.
 */
package com.caldebex.fotor.aigc.view

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.api.pojo.VideoOpt
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemVideoOptionBinding

class VideoOptionAdapter<T : VideoOpt> : BaseQuickAdapter<T, BaseViewHolder>(null) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val tvOption = holder.getView<TextView>(R.id.tvOption)
        holder.itemView.isSelected = item.selected
        holder.itemView.isEnabled = item.enable
        tvOption.isEnabled = item.enable
        tvOption.text = item.text

        // Disabled options get a fixed background and grey text in place of the selector-based
        // styling.
        if (tvOption.isEnabled) {
            tvOption.setBackgroundResource(R.drawable.bg_img2video_quality)
            tvOption.setTextColor(
                tvOption.context.getColorStateList(R.color.selector_img2video_opt_color)
            )
        } else {
            tvOption.setBackgroundResource(R.drawable.bg_round_1c1d1e_r4)
            tvOption.setTextColor(Color.parseColor("#333333"))
        }

        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val isFirstItem = data.first() == item
        // For three items, start margins come out 16, 6, 6 dp and end margins 6, 6, 16 dp.
        val isLastItem = data.last() == item

        // 设置左右间距
        layoutParams.marginStart = if (isFirstItem) 16f.dp() else 6f.dp()
        layoutParams.marginEnd = if (isLastItem) 16f.dp() else 6f.dp()
        // Setting layoutParams again requests a layout pass, so the new margins take effect.
        holder.itemView.layoutParams = layoutParams
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The inflated row is not attached here, because the RecyclerView attaches it itself.
        val binding = ItemVideoOptionBinding.inflate(mLayoutInflater, parent, false)
        return BaseViewHolder(binding.root)
    }

}
