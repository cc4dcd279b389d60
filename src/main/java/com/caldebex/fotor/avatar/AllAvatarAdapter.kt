/*
 * Binds avatar pictures into a two-column grid. Each cell loads its image from bundled assets
 * through Glide. Its margins are then set by position, giving 15dp outer edges, a 15dp gap between
 * columns and a top margin on the first row only.
 */
package com.caldebex.fotor.avatar

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.api.pojo.MainAvatarItemData
import com.caldebex.photoeffectstudio.R

class AllAvatarAdapter(data: MutableList<MainAvatarItemData>?) :
    BaseQuickAdapter<MainAvatarItemData, BaseViewHolder>(R.layout.item_all_avatar, data) {
    override fun convert(helper: BaseViewHolder, item: MainAvatarItemData) {
        LogUtils.d(TAG, "convert() called with: helper = $helper, item = $item")
        // The asset path ends in item.assetResName. The placeholder icon shows while loading and
        // also when the file cannot be loaded.
        Glide.with(mContext)
            .load("file:///android_asset/artresouce/avatar_config/profile_pics/" + item.assetResName)
            .placeholder(R.drawable.fotor_placeholder_icon)
            .error(R.drawable.fotor_placeholder_icon)
            .into(helper.getView<ImageView>(R.id.image))

        val view = helper.itemView
        // The cast needs the item layout's params to be MarginLayoutParams, or binding throws.
        var layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Two-column grid: even positions sit in the left column
        val even = (helper.bindingAdapterPosition % 2) == 0
        // Each column adds 7.5dp on its inner side, so the gap between columns is 7.5 + 7.5 =
        // 15dp, the same as the outer edges.
        layoutParams.leftMargin = if (even) SizeUtils.dp2px(15f) else SizeUtils.dp2px(7.5f)
        layoutParams.rightMargin = if (even) SizeUtils.dp2px(7.5f) else SizeUtils.dp2px(15f)
        layoutParams.bottomMargin = SizeUtils.dp2px(15f)
        // Positions 0 and 1 make up the first row. Later rows rely on the bottom margin of the row
        // above.
        layoutParams.topMargin = if (helper.bindingAdapterPosition < 2) SizeUtils.dp2px(15f) else 0
        // Setting the params again makes the view lay out with the new margins.
        view.layoutParams = layoutParams
    }
}
