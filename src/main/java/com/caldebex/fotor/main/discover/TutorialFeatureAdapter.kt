/*
 * Binds tool items, each with an icon and a name, and sizes every item so that five and a half of
 * them, margins included, span the screen width.
 */
package com.caldebex.fotor.main.discover

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.DensityUtils

class TutorialFeatureAdapter : BaseQuickAdapter<ToolsItem, BaseViewHolder>(R.layout.item_discover_tutorial_feature) {

    override fun convert(holder: BaseViewHolder, item: ToolsItem?) {
        // A null item returns early and leaves the holder's earlier views unchanged.
        item?: return
        val tvFeatureName = holder.getView<TextView>(R.id.tv_feature_name)
        holder.getView<ImageView>(R.id.iv_feature_icon).run {
            setImageResource(item.icon)
        }
        tvFeatureName.run {
            text = item.name
        }
        var spacing = DensityUtils.dpToPxF(4f).toInt();
        val itemLp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        itemLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Each item takes spacing on both sides, so 5.5 items use 5.5 × 2 × spacing of margin. For
        // example, a 1080 px screen with 12 px spacing gives (1080 − 132) / 5.5 ≈ 172 px per item.
        itemLp.width = ((ScreenUtils.getScreenWidth() - 5.5f * spacing * 2) / 5.5f).toInt()
        itemLp.marginStart = spacing
        itemLp.marginEnd = spacing
        holder.itemView.layoutParams = itemLp
    }
}
