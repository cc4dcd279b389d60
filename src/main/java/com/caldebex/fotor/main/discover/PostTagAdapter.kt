/*
 * Renders a list of PostTag2 entries as small TextViews laid out by a FlexboxLayoutManager.
 * Callers set the text color, icon, background and listener, then supply data through
 * replaceItems. Those styling setters do not refresh rows, so they take effect only for rows bound
 * afterwards. Each bound row reflects its tag's selected flag. A tap on a selectable tag is handed
 * to ItemSelectListener, whose true result rebinds just that row.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.fotor.main.discover.entity.PostTag2
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.core.content.ContextCompat
import com.tradplus.ads.DensityUtils

class PostTagAdapter : RecyclerView.Adapter<PostTagAdapter.ItemHolder>() {
    private val items: MutableList<PostTag2> = mutableListOf()
    /**
     * bindItem resolves this through ContextCompat.getColor, so the setter expects a color
     * resource id.
     */
    private var textColor: Int = Color.parseColor("#ff0000")
    private var iconRes: Int = 0
    private var backgroundRes: Int = 0
    private var listener: ItemSelectListener? = null

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setBackgroundRes(backgroundRes: Int) {
        this.backgroundRes = backgroundRes
    }

    fun setListener(listener: ItemSelectListener) {
        this.listener = listener
    }

    /**
     * The list is copied into the adapter's own list, and null just empties it. With updateItem
     * false, the caller must notify the adapter itself.
     */
    fun replaceItems(items: List<PostTag2>?, updateItem: Boolean = true) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        if (updateItem) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Views are built in code rather than inflated, so every tag row shares this one style.
        val tv = TextView(parent.context)
        tv.setPadding(
            DensityUtils.dpToPx(12),
            DensityUtils.dpToPx(4),
            DensityUtils.dpToPx(12),
            DensityUtils.dpToPx(5)
        )
        tv.gravity = Gravity.CENTER
        tv.compoundDrawablePadding = DensityUtils.dpToPx(2)
        tv.textSize = 12f
        // A freshly made TextView has no layout params, so a new wrap-content pair is created;
        // Flexbox params are needed for the margins to apply under FlexboxLayoutManager.
        val params = tv.layoutParams as? FlexboxLayoutManager.LayoutParams ?: FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DensityUtils.dpToPx(8)
        params.rightMargin = DensityUtils.dpToPx(8)
        tv.layoutParams = params

        return ItemHolder(tv)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindItem(position, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Does nothing with the given view.
    fun bindRecyclerView(recyclerView: RecyclerView) {
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(position: Int, itemData: PostTag2) {
            (itemView as TextView).let { item ->
                item.text = itemData.text

                item.setTextColor(ContextCompat.getColor(item.context, this@PostTagAdapter.textColor))

                // A zero resource means no icon (the popular tags set none); getDrawable(0) throws.
                (if (this@PostTagAdapter.iconRes != 0) ContextCompat.getDrawable(item.context, this@PostTagAdapter.iconRes) else null)?.let { icon ->
                    item.measure(0, 0)

                    // Vertical offset that centres the icon against the text
                    val top = (item.measuredHeight - icon.intrinsicHeight) / 2
                    // For example, with a 40 px measured height, a 24 px icon and dp(1f) of 3 px,
                    // top is 8 and finalTop is (8 + 3) / 2 = 5 in integer division.
                    val finalTop = (top + dp(1f)) / 2

                    icon.setBounds(
                        0,
                        finalTop,
                        icon.intrinsicWidth,
                        finalTop + icon.intrinsicHeight
                    )
                    // setCompoundDrawables uses the bounds set above, unlike the intrinsic-size
                    // variant, so the offset takes effect.
                    item.setCompoundDrawables(
                        icon,
                        null,
                        null,
                        null
                    )
                }

                // A zero resource clears any background left from a recycled row by making it
                // transparent.
                if (this@PostTagAdapter.backgroundRes != 0) {
                    item.setBackgroundDrawable(ContextCompat.getDrawable(item.context, this@PostTagAdapter.backgroundRes))
                } else {
                    item.setBackgroundColor(Color.TRANSPARENT)
                }
                // This sets the selected state on the view, so state-aware text colors or
                // backgrounds can show selection.
                item.isSelected = itemData.selected

                item.setOnClickListener {
                    // The tap is dropped for non-selectable tags and whenever
                    // FastClickUtils.isFastClick(100) reports true.
                    if (itemData.selectable && !FastClickUtils.isFastClick(100)) {
                        this@PostTagAdapter.listener?.let { listener ->
                            if (listener.onItemSelected(position, itemData, item)) {

                                // Only the tapped row is rebound, so the listener must update
                                // itemData itself, for example its selected flag, before returning
                                // true.
                                this@PostTagAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onItemSelected receives the bound position, the tag and its TextView, and returns true to
     * have that row redrawn.
     */
    abstract class ItemSelectListener {
        abstract fun onItemSelected(position: Int, item: PostTag2, view: View): Boolean
    }
}
