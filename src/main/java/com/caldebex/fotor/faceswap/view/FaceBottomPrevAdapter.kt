/*
 * Binds a list of Style items into rows that show a head image, a selection overlay and an
 * optional new or hot badge. One selected position is kept in selectedIndex, and the view holder
 * compares its own position against it while binding. setSelectIndex changes that position and
 * rebinds every row, so the old and the new selection both refresh. The first row also gets a
 * 104dp left margin that the other rows don't.
 */
package com.caldebex.fotor.faceswap.view

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemFaceSwapPrevBottomBinding

/**
 * The adapter starts with null data; items are supplied later through the base adapter.
 */
class FaceBottomPrevAdapter : BaseQuickAdapter<Style, FaceBottomPrevAdapter.VH>(null) {

    inner class VH(val binding: ItemFaceSwapPrevBottomBinding):BaseViewHolder(binding.root){

        fun bindData(item: Style) {
            // Placeholder and error share one color, so a missing or failed headImg shows the same
            // flat block.
            Glide.with(mContext).load(item.headImg).placeholder(R.color.color_333335).error(R.color.color_333335).into(binding.image)
            // Both overlays are shown only on the selected row and hidden otherwise, so a reused row never keeps them visible.
            binding.imageMask.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            binding.maskBord.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            //hot new
            when {
                // showNew is checked before isHot, so an item that is both shows only the new
                // badge.
                item.showNew() -> {
                    binding.ivNew.setImageResource(R.drawable.fotor_feature_item_new)
                    binding.ivNew.visibility = View.VISIBLE
                }
                item.isHot() -> {
                    binding.ivNew.setImageResource(R.drawable.fotor_feature_item_hot)
                    binding.ivNew.visibility = View.VISIBLE
                }
                else -> binding.ivNew.visibility = View.GONE
            }
            // The margin is reset on every bind, to 0 for other positions, so a recycled view that
            // last held position 0 doesn't keep the 104dp offset.
            val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = if (position== 0) 104f.dp() else 0
            itemView.layoutParams = lp
        }
    }
    /**
     * Defaults to 0, so the first row is drawn as selected before any call to setSelectIndex.
     */
    private var selectedIndex = 0

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // The row is inflated with attachToRoot false because the list attaches it itself.
        return VH(
            ItemFaceSwapPrevBottomBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: VH, item: Style?) {
        // A null item is skipped and the holder is left as it was.
        item?.let {
            holder.bindData(it)
        }
    }

    fun setSelectIndex(selectIndex: Int) {
        selectedIndex = selectIndex
        // The previous index isn't kept, so every row is rebound to clear the old overlay and draw
        // the new one.
        notifyDataSetChanged()
        Log.d(TAG, "選中item 變化 called")
    }
}
