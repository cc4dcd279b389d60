/*
 * Shows a two-level gallery: each outer row is a ReStyleList with a number, an optional title and
 * a nested three-column grid of its images, drawn by the inner ItemAdapter. As each row binds, its
 * nested RecyclerView is stored by adapter position in recyclers, so updateItem can later refresh
 * one cell or a whole row. Cells are identified by the key "row,cell" built by genEditModeKey, and
 * that key is looked up in the inherited selectedItems to show the check mark. Cell clicks go to
 * clickListener with both the row and the cell position.
 */
package com.caldebex.fotor.aigc.gallery.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.api.pojo.ReImage
import com.caldebex.fotor.aigc.api.pojo.ReStyleList
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.DensityUtils

class AiAdapterListAdapter : BaseAiAdapterListAdapter<ReStyleList, BaseViewHolder>(
    R.layout.item_list_avatar,
) {
    /**
     * Maps each outer adapter position to the nested RecyclerView last bound there; a rebind at
     * the same position replaces the entry, and updateItem reads it.
     */
    val recyclers = mutableMapOf<Int, RecyclerView>()

    override fun convert(holder: BaseViewHolder, item: ReStyleList) {
        val i = holder.adapterPosition
        val isFirstFlag = i == 0
        val tvTitle: TextView = holder.getView(R.id.title)
        // The number is 1-based, so the row at position 0 shows "1".
        holder.getView<TextView>(R.id.titleNumber).text = "${holder.adapterPosition + 1}"
        // Any name that contains "#" hides the title completely, and only the number is shown.
        if (item.name?.contains("#") == true) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item.name
        }
        val recyclerView: RecyclerView? = holder.getView(R.id.recyclerView)

        val topLayout: View = holder.getView(R.id.topLayout)
        val rightArrow: ImageView = holder.getView(R.id.rightArrow)
        // If either background is not a GradientDrawable, or the nested view is null, the cast
        // throws and is caught, and the row keeps whatever colors and arrow it had before.
        try {
            val llbg = topLayout.background as GradientDrawable
            val rbg = recyclerView?.background as GradientDrawable
            // Only the first row gets the lighter shade and the first arrow drawable; every other
            // row gets the darker pair.
            if (isFirstFlag) {
                llbg.setColor(Color.parseColor("#29292C"))
                rbg.setColor(Color.parseColor("#29292C"))
                rightArrow.setImageResource(R.drawable.ic_avatars_details_right_fillet)
            } else {
                llbg.setColor(Color.parseColor("#222225"))
                rbg.setColor(Color.parseColor("#222225"))
                rightArrow.setImageResource(R.drawable.ic_avatars_details_right_fillet_2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new layout manager and a new ItemAdapter are made on every bind, so a recycled holder
        // never keeps the previous row's cells.
        recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        val mSubAdapter = ItemAdapter()
        recyclerView?.adapter = mSubAdapter
        recyclers[holder.adapterPosition] = recyclerView!!
        // Each child cell uses this row index in its click callback and in its selection key.
        mSubAdapter.parentPosition = holder.adapterPosition
        mSubAdapter.setNewData(item.images)
        val itemView = holder.itemView
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = dp(20f)
            // Only the last row gets a bottom margin: 92dp in edit mode, otherwise 20dp. For
            // example, with 5 rows, only position 4 gets it.
            if (holder.adapterPosition >= itemCount - 1) {
                bottomMargin = if (isEditMode()) dp(92f) else dp(20f)
            } else {
                bottomMargin = 0
            }
            itemView.layoutParams = this
        }
    }

    /**
     * For example, row 2 and cell 5 give "2,5".
     */
    fun genEditModeKey(position: Int, childPosition: Int): String {
        return "$position,$childPosition"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItem(position: Int, childPosition: Int) {
        val cView = recyclers.get(position)
        val adapter = cView?.adapter
        if (adapter is ItemAdapter) {
            if (childPosition < 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemChanged(childPosition)
            }
        }
    }

    /**
     * It is an inner class so that it can read the outer adapter's edit mode, selectedItems,
     * clickListener and genEditModeKey.
     */
    inner class ItemAdapter: BaseQuickAdapter<ReImage, BaseViewHolder>(R.layout.item_item_avatar) {

        var parentPosition = 0
        override fun convert(holder: BaseViewHolder, item: ReImage?) {
            val itemView = holder.itemView
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = dp(10f)
                bottomMargin = dp(10f)
                itemView.layoutParams = this
            }
            val imageView: ImageView = holder.getView(R.id.image)
            (imageView as RoundedImageView).cornerRadius = DensityUtils.dpToPxF(8f).toFloat()
            // When whetherRoop is true, roopUrl is loaded; otherwise url is loaded. The
            // placeholder drawable is used both while loading and on failure.
            Glide.with(mContext).asBitmap().load(when {
                item?.whetherRoop == true -> item.roopUrl
                else -> item?.url
            }).placeholder(R.drawable.ic_ai_avatar_placeholder)
                .error(R.drawable.ic_ai_avatar_placeholder)
                .into(imageView)
            // adapterPosition is read when the click happens, not when the cell is bound, so it
            // follows later moves of the cell.
            holder.itemView.setOnClickListener {
                clickListener?.let { click ->
                    click.click(parentPosition, holder.adapterPosition)
                }
            }

            holder.getView<ImageView>(R.id.checkedBtn).apply {
                visibility = if (isEditMode()) View.VISIBLE else View.GONE
                // The check mark is selected when selectedItems has any entry for this cell's
                // "row,cell" key.
                isSelected = selectedItems[genEditModeKey(parentPosition, holder.adapterPosition)] != null
            }
        }
    }

}
