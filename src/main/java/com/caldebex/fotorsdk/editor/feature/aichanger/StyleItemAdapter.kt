/*
 * Binds each BackGround entry to a list cell. It loads the entry's imageUrl as a bitmap through
 * Glide, with a placeholder shown while loading and on failure. It then sets the cell's margins
 * and shows the entry's title.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import com.bumptech.glide.Glide

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp

class StyleItemAdapter : BaseQuickAdapter<BackGround, BaseViewHolder>(R.layout.item_style_item_aichanger) {

    override fun convert(holder: BaseViewHolder, item: BackGround?) {
        val imageView = holder.getView<ImageView>(R.id.image)
        Glide.with(mContext)
            .asBitmap()
            .placeholder(R.drawable.fotor_placeholder_icon)
            .error(R.drawable.fotor_placeholder_icon)
            .load(item?.imageUrl)
            .into(imageView)
        val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 gets a 15dp left inset and later cells get 5dp, so neighbours sit 10dp apart.
        lp.leftMargin = if (holder.adapterPosition == 0) 15f.dp() else 5f.dp()
        lp.rightMargin = 5f.dp()
        holder.itemView.layoutParams = lp

        holder.setText(R.id.title, item?.title)
    }

}
