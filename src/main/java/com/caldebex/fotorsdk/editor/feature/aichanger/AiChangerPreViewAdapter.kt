/*
 * Binds AI generator results into a grid of thumbnails in which one item is marked as selected.
 * convert loads either pictureUrl or compositeUrl, as chosen at construction, and shows a failure
 * icon for failed items. It also shows both selection borders only on the item at selectedIndex
 * and sizes each cell from the screen width. setSelectIndex moves the selection and redraws every
 * item.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.widget.ImageView
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp

class AiChangerPreViewAdapter(private val usePictureUrl: Boolean) :
    BaseQuickAdapter<AiGeneratorCreativeDetail, BaseViewHolder>(R.layout.item_preview_items) {

    private var selectedIndex = 0;

    override fun convert(holder: BaseViewHolder, item: AiGeneratorCreativeDetail?) {
        val imageView: ImageView = holder.getView(R.id.imageview)
        val url = if (usePictureUrl) item?.pictureUrl else item?.compositeUrl
        if(item?.isFailure() == true){
            Glide.with(mContext).load(R.drawable.ic_changer_fail_small).into(imageView)
        }else{
            Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_create_gallery_placeholder_small)
                .error(R.drawable.ic_create_gallery_placeholder_small)
                .into(imageView)
        }
        holder.getView<ImageView>(R.id.select_bord)
        // Position 0 is selected at the start; comparing with adapterPosition shows the borders on
        // one holder only.
        holder.setVisible(R.id.select_bord, selectedIndex == holder.adapterPosition)
        holder.setVisible(R.id.select_bord_shape, selectedIndex == holder.adapterPosition)


        // Four items per row, square images with extra height below.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = dp(5f)
        layoutParams.rightMargin = layoutParams.leftMargin
        // For example, a 1080px-wide screen at 3x density gives 1080 - 42 - 120 = 918, divided by
        // 4 is 229px wide, and the height is 229 + 18 = 247px.
        layoutParams.width =
            (ScreenUtils.getAppScreenWidth() - dp(14f) - dp(5f) * 8) / 4

        layoutParams.height = layoutParams.width + dp(6f)
        holder.itemView.layoutParams = layoutParams
    }

    fun setSelectIndex(posision: Int) {
        selectedIndex = posision
        notifyDataSetChanged()
    }
}
