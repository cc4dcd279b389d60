/*
 * Binds ContourItem rows into item_contour_view tiles. Selection lives in each item's isSelected
 * flag, not in the adapter. A full bind loads the preview through Glide, with a fixed drawable for
 * the origin item and an asset image for the others. It also sets outer margins. convertPayloads
 * refreshes only the selection views on partial updates. clickItem fakes a tap by sending the
 * item's index to the registered click listener.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.ContourItem
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp

class ContourAdapter: BaseQuickAdapter<ContourItem, BaseViewHolder>(R.layout.item_contour_view){


    fun clickItem(contourItem:ContourItem){
        // indexOf gives -1 for an item not in the data, and takeIf drops it, so no click fires.
        // The listener gets a null view.
        data?.indexOf(contourItem)?.takeIf { it>=0 }?.run {
            onItemClickListener?.onItemClick(this@ContourAdapter,null,this)
        }
    }
    override fun convert(
        holder: BaseViewHolder,
        item: ContourItem
    ) {
        val imageView = holder.getView<ImageView>(R.id.image)
        val bordView = holder.getView<View>(R.id.select_bord)
        val adjustIcon = holder.getView<View>(R.id.selectAdjustIcon)
        val selectIcon = holder.getView<View>(R.id.fx_effect_state_selected)
        val res_pro = holder.getView<View>(R.id.res_pro)
        res_pro.isVisible = item.isPro
        bordView.isVisible = item.isSelected
        selectIcon.isVisible = item.isSelected
        // The adjust icon shows only on a selected item that is not the origin.
        adjustIcon.isVisible = !item.isOrigin() && item.isSelected
        if(item.isOrigin()) Glide.with(mContext).load(R.drawable.fotor_art_bg_remover_origin).into(imageView)
        else {
            Log.d(TAG, "convert() called with: holder = ${holder}, item = ${item.resName}")
            Glide.with(mContext).load("file:///android_asset/contour/${item.resName}")
                .placeholder(R.drawable.fotor_placeholder_icon)
                .error(R.drawable.fotor_placeholder_icon).into(imageView)
        }


        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The first and last tiles get 16dp outer margins. All others get 4dp on each side, so
        // neighbours sit 8dp apart.
        params.leftMargin = if(holder.adapterPosition== 0) 16f.dp() else 4f.dp()
        params.rightMargin =if(holder.adapterPosition==itemCount-1) 16f.dp() else 4f.dp()
        holder.itemView.layoutParams = params
    }

    /**
     * The payload contents are not read. Any partial update only re-syncs the border, tick and
     * adjust icon, and skips the Glide reload.
     */
    override fun convertPayloads(
        holder: BaseViewHolder,
        item: ContourItem?,
        payloads: MutableList<Any>
    ) {
        val bordView = holder.getView<View>(R.id.select_bord)
        val selectIcon = holder.getView<View>(R.id.fx_effect_state_selected)
        bordView.isVisible = item?.isSelected == true
        val adjustIcon = holder.getView<View>(R.id.selectAdjustIcon)
        adjustIcon.isVisible = item != null && item.isSelected && !item.isOrigin()

        selectIcon.isVisible = item?.isSelected == true
    }
    /**
     * Returns null when no item is flagged, and the earliest one if several are.
     */
    fun getSelectedItem() = data.firstOrNull { it.isSelected }
}
