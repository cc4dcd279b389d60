package com.caldebex.fotorsdk.editor.feature.makeup

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupStyle
import com.caldebex.fotorsdk.editor.R

/**
 * The makeup style list of BeautyMakeupFeature. One style at a time is selected (its `selected`
 * flag); a style that already has a result shows the result dot. The original's cover is the
 * source picture, the others are named resources on the server.
 */
class BeautyMakeupAdapter : BaseQuickAdapter<BeautyMakeupStyle, BaseViewHolder>(R.layout.item_ai_simple_style) {

    /** The selected style, or null when none is. */
    val selectedStyle: BeautyMakeupStyle?
        get() = data.firstOrNull { it.selected }

    /** Selects the style at [index]; an index outside the list clears the selection. */
    fun selectStyleAt(index: Int) {
        data.forEachIndexed { i, style ->
            val selected = i == index
            if (style.selected != selected) {
                style.selected = selected
                notifyItemChanged(i)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BeautyMakeupStyle) {
        helper.setText(R.id.tvName, item.title)
        val cover = helper.getView<ImageView>(R.id.ivCover)
        val url = if (item.isOriginal) item.coverUrl else StaticUrls.getResourceUrl(item.coverUrl)
        Glide.with(cover).load(url).placeholder(R.drawable.fotor_placeholder_icon).into(cover)
        helper.getView<View>(R.id.viewSelected).visibility = if (item.selected) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.ivHasResult).visibility =
            if (item.hasResult && !item.isOriginal) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.ivNew).visibility = View.GONE
        helper.getView<View>(R.id.tvName).isSelected = item.selected
    }
}
