/*
 * Feeds the overlay tool bar, a list of tool buttons and dividers, with the view type taken from
 * each item's itemType. Only content items are bound: their icon, title and enabled state follow
 * the item. Each button is sized so about 5.45 fit across the screen width. Setting selectIndex
 * redraws the whole list.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import kotlin.math.roundToInt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.airbnb.lottie.SimpleColorFilter
class OverlayToolAdapter : BaseQuickAdapter<OverlayToolItem, BaseViewHolder>(null) {
    var selectIndex = -1
        set(value) {
            field = value
            // Every change, even to the same value, triggers a full rebind.
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    override fun convert(helper: BaseViewHolder, item: OverlayToolItem?) {
        // Divider rows (itemType -1) are not bound.
        if (item != null && item.itemType == 1) {
            val imageIcon: ImageView? = helper.getView(R.id.image)
            // The pro badge follows whether this is the cutout tool (id 5).
            helper.setGone(R.id.pro_icon, item.id == 5)
            if (item.iconRes > 0) {
                imageIcon?.setImageResource(item.iconRes)
                imageIcon?.isSelected = item.selected
                imageIcon?.alpha = if (item.isEnable) 1f else .5f
                // A selected icon is tinted blue and others get no filter, so reused views lose an
                // earlier tint.
                if (imageIcon != null && imageIcon.isSelected) {
                    imageIcon.colorFilter = SimpleColorFilter(Color.parseColor("#2C7DF9"))
                } else {
                    imageIcon?.colorFilter = null
                }
            }
            val titleView: TextView? = helper.getView(R.id.title)
            titleView?.text = item.text
            titleView?.isSelected = item.selected
            titleView?.alpha = if (item.isEnable) 1f else .5f

            val itemView = helper.itemView
            if (itemView != null){
                val layoutParam = (itemView.layoutParams as ViewGroup.MarginLayoutParams)
                // Screen width minus 5 dp, divided by 5.45: a 1080 px screen at density 3 gives
                // (1080 - 15) / 5.45 ≈ 195 px per button.
                layoutParam.width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(5f)) / 5.45f).roundToInt()
                itemView.layoutParams = layoutParam
            }
            helper.itemView?.isEnabled = item.isEnable
        }
    }

    /**
     * Dividers and content buttons inflate different layouts, and other types use the base
     * adapter's default.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            OverlayToolItem.TYPE_DIVIDER -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_shape_crop_divider, parent, false)
                )
            }

            OverlayToolItem.TYPE_CONTENT -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_overlay_tool_view, parent, false)
                BaseViewHolder(
                    view
                )
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
