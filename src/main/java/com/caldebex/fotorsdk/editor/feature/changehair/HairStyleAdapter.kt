/*
 * Binds `ChangeHairStyle` items to rows showing the title, the cover loaded through Glide,
 * selection and result indicators, and a new or hot tag. The `selectedIndex` setter redraws both
 * the previously and newly selected rows. `performItemClick` routes a programmatic selection
 * through the same item-click listener.
 */
package com.caldebex.fotorsdk.editor.feature.changehair

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.ChangeHairStyle
import com.caldebex.fotorsdk.editor.R

class HairStyleAdapter(layoutResId: Int = R.layout.item_beauty_ai_face) : BaseQuickAdapter<ChangeHairStyle, BaseViewHolder>(layoutResId) {

    var viewModel: ChangeHairViewModel? = null
    var selectedIndex: Int = -1
        set(value) {
            // The old row is refreshed before the new value is stored. Indexes outside `0 until
            // size`, such as -1, are skipped, so setting -1 only redraws the old row.
            val size = data.size
            if (field in 0 until size) {
                notifyItemChanged(field)
            }
            field = value
            if (field in 0 until data.size) {
                notifyItemChanged(field)
            }
        }

    private fun hasResult(item: ChangeHairStyle): Boolean {
        return item.isHasResult()
    }

    override fun convert(helper: BaseViewHolder, item: ChangeHairStyle) {
        helper.setText(R.id.textView, item.title)
        val imgView = helper.getView<ImageView>(R.id.imageView)
        Glide.with(imgView).load(item.cover).placeholder(R.drawable.fotor_placeholder_icon).into(imgView)
        val hasResult = hasResult(item)
        helper.setGone(R.id.selectView, item.selected)
        helper.setGone(R.id.usedPoint, hasResult)
        // The selected state also drives the drawable and text states of the dot and title.
        helper.getView<View>(R.id.usedPoint).isSelected = item.selected
        helper.getView<View>(R.id.textView).isSelected = item.selected
        // The new tag takes priority over hot; with neither, the tag view is hidden.
        if(item.showNew()) {
            helper.setImageResource(R.id.ivTag, R.drawable.fotor_feature_item_new)
            helper.setVisible(R.id.ivTag, true)
        }
        else if(item.isHot()) {
            helper.setImageResource(R.id.ivTag, R.drawable.fotor_feature_item_hot)
            helper.setVisible(R.id.ivTag, true)
        }
        else {
            helper.setVisible(R.id.ivTag, false)
        }
        helper.setVisible(R.id.ivPro, false)

    }


    fun performItemClick(item: ChangeHairStyle) {
        // Matching uses identity, not equals, so an equal but different instance is not found and
        // nothing happens. The listener receives a null view, so it must rely on the index only.
        val index = data.indexOfFirst { entity -> entity === item }
        if (index in 0 until data.size) {
            onItemClickListener?.onItemClick(this, null, index)
            notifyItemChanged(index)
        }
    }
}
