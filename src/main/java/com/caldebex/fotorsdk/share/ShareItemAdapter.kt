/*
 * Gives the saved-share list row layout and, after the base binding, sets each row's left margin
 * and, in the light theme with whiteStyle on, greys the title.
 */
package com.caldebex.fotorsdk.share

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.R
import com.tradplus.ads.ThemeManager

class ShareItemAdapter : ShareItemBaseAdapter() {
    /** Set by the share page: in the light theme the titles are then drawn grey. */
    var whiteStyle = false

    override fun getItemLayoutRes(): Int {
        return R.layout.item_saved_share_list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView: View = holder.itemView;
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only position 0 gets a 12dp left margin. Every other position is set back to 0, because
        // a recycled view may still carry the first row's margin.
        if (position == 0) {
            lp.leftMargin = SizeUtils.dp2px(12f)
        } else {
            lp.leftMargin = 0
        }
        // Assigning the params back makes the view lay itself out again with the changed margin.
        itemView.layoutParams = lp
        if (ThemeManager.getInstance().isLightTheme() && whiteStyle) {
            holder.itemView.findViewById<TextView?>(R.id.title)
                ?.setTextColor(holder.itemView.context.resources.getColor(R.color.color_66))
        }
    }

}
