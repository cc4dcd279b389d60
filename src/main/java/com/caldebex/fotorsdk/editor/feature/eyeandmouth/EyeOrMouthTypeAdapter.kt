/*
 * Shows each ChangeLevel as a cell a quarter of the screen wide, with its name and cover image,
 * and marks one position as selected. Setting selectedPosition redraws both the old cell and the
 * new one, so the selected flags on the cover and the text follow the choice.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R

class EyeOrMouthTypeAdapter(layoutResId: Int = R.layout.item_beauty_ai_mouth_or_eye) :
        BaseQuickAdapter<ChangeLevel, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: ChangeLevel) {
        // Four items fit across the screen
        helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // This is integer division, so on a 1080-pixel-wide screen each cell is 270 pixels
            // wide.
            width = ScreenUtils.getScreenWidth() / 4
        }
        helper.setText(R.id.textView, item.name)
            .setImageResource(R.id.ivCover, item.resCoverId)
            .getView<View>(R.id.ivCover).isSelected = helper.adapterPosition == selectedPosition
        helper.getView<View>(R.id.textView).isSelected = helper.adapterPosition == selectedPosition
    }

    var selectedPosition = 0
        set(value) {
            val count = data.size
            // The old position is refreshed only if it is still inside the list, so a stale index
            // left after the data shrinks is skipped.
            if (selectedPosition in 0 until count) {
                notifyItemChanged(selectedPosition)
            }
            field = value
            // An index at or past the end of the list is still stored, but no cell is redrawn for
            // it.
            if (value >= data.size) {
                return
            }
            notifyItemChanged(value)
        }
}
