package com.caldebex.fotorsdk.editor.feature.goart

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.widget.CircularProgressView
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager

/**
 * The effect list of GoArtFeature (one category's FxV2Entity items). The original's cover is the
 * source picture, and the entry after it (id "-2") is the divider before the effects; an effect with a result already made shows the result mark, an unseen one the
 * new mark, a pro one the pro mark for users who are not pro.
 */
class GoArtFxAdapter : BaseQuickAdapter<FxV2Entity, BaseViewHolder>(R.layout.item_goart_fx) {

    private var originBitmap: Bitmap? = null

    override fun getDefItemViewType(position: Int): Int = if (getItem(position)?.id == "-2") 1 else 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 1) R.layout.item_goart_divider else mLayoutResId)

    override fun convert(helper: BaseViewHolder, item: FxV2Entity) {
        // the divider answers no tap
        if (helper.itemViewType == 1) {
            helper.itemView.setOnClickListener(null)
            return
        }
        helper.setText(R.id.item_goart_fx_name, item.name)
        val cover = helper.getView<ImageView>(R.id.item_goart_fx_cover)
        if (item.isOrigin) {
            Glide.with(helper.itemView).load(originBitmap).centerCrop().into(cover)
        } else {
            Glide.with(helper.itemView).load(item.url).placeholder(R.drawable.fotor_placeholder_icon).into(cover)
        }
        // A progress above 0 means the effect is being made (taps are ignored meanwhile).
        val showProgress = item.progress > 0
        if (showProgress) {
            helper.getView<CircularProgressView>(R.id.item_goart_fx_progress_view).progress = item.progress
        }
        helper.setGone(R.id.item_goart_error_mask, false)
        helper.setGone(R.id.item_goart_fx_progress, showProgress)
        helper.setGone(R.id.item_goart_selected_mask, item.isSelected)
        helper.setImageResource(
            R.id.item_goart_selected_mask_icon,
            if (item.isOrigin) R.drawable.icon_goart_selected_origin else R.drawable.icon_goart_selected
        )
        helper.setGone(R.id.ivHasResult, item.hasResult && !item.isOrigin)
        helper.setGone(R.id.ivNew, item.isShowNew && !item.isOrigin)
        helper.setGone(R.id.item_goart_fx_pro_mask, item.isProFx && !SubscribeManager.getInstance().isProUser())
    }

    /** The source picture, the original item's cover (at position 0). */
    fun setOriginBitmap(bitmap: Bitmap?) {
        originBitmap = bitmap
        notifyItemChanged(0)
    }
}
