/*
 * Binds each AIGC activity row: the title, an icon loaded with Glide using a grey colour as
 * placeholder and error image, and a gradient tag showing the item's type. onBindViewHolder runs
 * the base binding first, then sets the bottom margin so only the final position gets extra space.
 */
package com.caldebex.fotor.aigc.view

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AigcActivitiesItem
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.photoeffectstudio.R

class AigcActivityAdapter :
    BaseQuickAdapter<AigcActivitiesItem, BaseViewHolder>(R.layout.item_aigc_activity) {
    override fun convert(holder: BaseViewHolder, item: AigcActivitiesItem?) {
        // A null item leaves the recycled row showing whatever it held before.
        item ?: return
        val imgView = holder.getView<ImageView>(R.id.imageView)
        val title = holder.getView<TextView>(R.id.title)
        val activityTag = holder.getView<LinearGradientTextView>(R.id.activityTag)
        title.text = item.title
        Glide.with(mContext).load(item.icon)
            .placeholder(R.color.color_979797)
            .error(R.color.color_979797)
            .into(imgView)
        // The tag is hidden for a null or empty type, yet its text and gradient are still set.
        val isShowActivityTag = item.type?.isNotEmpty() == true
        activityTag.isVisible = isShowActivityTag
        activityTag.text = item.type
        activityTag.setGradient(Color.parseColor("#FFA6FFCF"), Color.parseColor("#FFA2BAFF"))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Every non-last row is reset to 0 because recycled views keep old margins. With itemCount
        // 5, position 4 gets 15dp and positions 0 to 3 get 0.
        layoutParams.bottomMargin =
            if (holder.adapterPosition < itemCount - 1) 0 else 15f.dp()
        holder.itemView.layoutParams = layoutParams
    }
}
