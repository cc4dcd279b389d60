/*
 * Grid variant of the face-dance styles adapter. It attaches itself to a RecyclerView together
 * with a spacing decoration for three items per row, and it stretches each item to its cell width.
 * It also restyles each bound holder with 8dp rounded corners and 2dp inner margins. The
 * decoration's first-row and last-row tests depend on spanCount, so they only line up when the
 * grid really shows three items per row.
 */
package com.caldebex.fotor.facedance

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.DensityUtils

class AiFaceDancePopStylesAdapter : AiFaceDanceStylesAdapter() {

    /**
     * Items per row, as used by the decoration's row tests; it is not passed to any layout manager
     * here.
     */
    private var spanCount = 3

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        this.recyclerView!!.adapter = this
        this.recyclerView!!.addItemDecoration(itemDecoration2)
    }

    /**
     * Runs on every bind, so radii and margins are reapplied each time. The layout params of
     * thumbImage and videoCard must be MarginLayoutParams, or the cast throws.
     */
    override fun onHolderBound(holder: ItemHolder) {
        holder.selectedView!!.setBackgroundResource(R.drawable.shape_face_dance_bg_8)

        holder.videoCard?.radius = DensityUtils.dpToPxF(8f)
        holder.thumbImage!!.cornerRadius = DensityUtils.dpToPxF(8f)

        val margin = DensityUtils.dpToPxF(2f).toInt()
        holder.thumbImage?.run {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                setMargins(margin, margin, margin, margin)
            }
        }
        holder.videoCard?.run {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                setMargins(margin, margin, margin, margin)
            }
        }
    }

    /**
     * Falls back to new params when the view has none or has params of another type, then forces
     * full width so the item fills its grid cell.
     */
    override fun onItemViewCreated(itemView: View) {
        val lp = (itemView.layoutParams as? RecyclerView.LayoutParams)
            ?: RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        lp.width = RecyclerView.LayoutParams.MATCH_PARENT
        itemView.layoutParams = lp
        val ivSelected = itemView.findViewById<View>(R.id.ivStyleSilent)
        (ivSelected.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = dp(1f)
            rightMargin = dp(1f)
            ivSelected.layoutParams = this
        }
    }

    private val itemDecoration2 = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Leaves all offsets at zero while no adapter is set.
            parent.adapter ?: return

            val childAdapterPosition = parent.getChildAdapterPosition(view)

            var isFirstInLine = ((childAdapterPosition) % spanCount == 0)
            var isLastInLine = ((childAdapterPosition) % spanCount == spanCount - 1)
            var isFirstSpan = childAdapterPosition < spanCount
            // Last-row test by position: with 9 items and spanCount 3, positions 6 to 8 get no
            // bottom space.
            var isLastSpan = childAdapterPosition >= parent.adapter!!.itemCount - spanCount

            val spaceV = DensityUtils.dpToPx(6)
            val spaceH = DensityUtils.dpToPx(8)
            // Every item gets 6dp on both sides, so neighbouring columns end up 12dp apart. The
            // first row gets no top gap and the last row no bottom gap.
            outRect.left = spaceV
            outRect.right = spaceV
            outRect.top = if (isFirstSpan) 0 else spaceH
            outRect.bottom = if (isLastSpan) 0 else spaceH
        }
    }
}
