/*
 * Binds face-swap styles into a three-column grid for template selection. The adapter only builds
 * view-binding holders. Each holder's bindData draws either the add-custom-template tile or the
 * cover image, then the new/hot tag, the check state and the selection mask. It also sizes the
 * cell and adds extra space under the last row.
 */
package com.caldebex.fotor.faceswap.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemAiFaceSwapSelectBinding

class DialogTemplatesAdapter : BaseQuickAdapter<Style, DialogTemplatesAdapter.VH>(null) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiFaceSwapSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VH(binding)
    }


    inner class VH(val binding: ItemAiFaceSwapSelectBinding) : BaseViewHolder(binding.root) {
        fun bindData(style: Style?) {
            // A null item leaves the recycled view showing whatever was bound before.
            style ?: return
            if (style.isCustomTemplateAdd()) {
                // Clearing the Glide request stops a pending cover load from a recycled view from
                // overwriting the add icon.
                Glide.with(mContext).clear(binding.image)
                binding.image.setImageBitmap(null)
                binding.image.setBackgroundResource(R.drawable.ic_add_face_swap_custom_template)
            } else {
                // Drops the add-icon background that a recycled view may still carry.
                binding.image.background = null
                Glide.with(mContext)
                    .load(style.coverImg)
                    .placeholder(R.color.color_1AD8D8D8)
                    .into(binding.image)
            }
            // New takes priority over hot when both apply; resource 0 clears the tag image.
            if (style.showNew()) {
                binding.ivTag.setImageResource(R.drawable.ic_avtar_left_new)
                binding.ivTag.visibility = View.VISIBLE
            } else if (style.isHot()) {
                binding.ivTag.setImageResource(R.drawable.ic_avtar_left_hot)
                binding.ivTag.visibility = View.VISIBLE
            } else {
                binding.ivTag.setImageResource(0)
                binding.ivTag.visibility = View.GONE
            }
            // The add tile never shows a check button, and the title views are hidden for every
            // item.
            binding.checkedBtn.visibility = if (style.isCustomTemplateAdd()) View.GONE else View.VISIBLE
            binding.title.visibility = View.GONE
            binding.checkedBtn.isSelected = style.selected
            binding.imageMask.visibility = if (style.selected) View.VISIBLE else View.GONE
            binding.centerTitle.visibility = View.GONE
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Item count in the last row: with 7 items, 7 % 3 = 1, so only position 6 counts; with
            // 9 items the remainder is 0, so positions 6 to 8 count.
            val lastLineCount = if (itemCount % 3 == 0) 3 else itemCount % 3
            // Only last-row items get a 50dp bottom margin, which adds space below the end of the
            // list.
            layoutParams.bottomMargin = if (bindingAdapterPosition >= itemCount - lastLineCount) 50f.dp() else 0f.dp()
            layoutParams.topMargin = 12f.dp()
            // Square-ish cell height: a 1080 px screen at 3x density has 54dp = 162 px, so the
            // height is (1080 - 162) / 3 = 306 px. The width is left as the layout sets it.
            layoutParams.height = (ScreenUtils.getScreenWidth() - 54f.dp()) / 3
            LogUtils.d(TAG, "convert() calledbottomMargin =${layoutParams.bottomMargin} helper.bindingAdapterPosition=$bindingAdapterPosition lastLineCount=$lastLineCount", "width=${layoutParams.width} height=${layoutParams.height}")

            // The params are reassigned so the margin and height changes trigger a new layout.
            binding.root.layoutParams = layoutParams
        }
    }

    override fun convert(helper: VH, item: Style?) {
        // All binding lives in the holder, so convert only forwards the item.
        helper.bindData(item)
    }

}
