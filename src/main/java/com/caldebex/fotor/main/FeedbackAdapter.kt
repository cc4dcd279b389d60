/*
 * Binds feedback pictures into a list of rounded thumbnails. A picture with no positive image id
 * is drawn as the "add image" tile, without a border or close button. Real pictures load through
 * Glide with a faint border and a visible close button whose clicks reach the adapter's
 * child-click listener.
 */
package com.caldebex.fotor.main

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView

class FeedbackAdapter : BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_choice_feedback) {
    override fun convert(helper: BaseViewHolder, item: Picture?) {
        // A null item leaves the recycled row as it was.
        if (item == null) return
        val ivAvator = helper.getView<View>(R.id.ivAvator) as RoundedImageView
        // Items without an image id are the "add image" slot
        val isPlaceholder = item.imageId <= 0
        helper.setVisible(R.id.iv_close, !isPlaceholder)
        if (isPlaceholder) {
            // Clearing Glide first stops a pending load from a recycled row from overwriting the
            // add icon.
            Glide.with(mContext).clear(ivAvator)
            ivAvator.setImageResource(R.drawable.ic_feedback_upload_add_n)
            ivAvator.borderWidth = 0F
        } else {
            Glide.with(mContext).load(item.imageUri).into(ivAvator)
            ivAvator.borderWidth = 1F
            // #1affffff is white at alpha 0x1a, about 10% opacity.
            ivAvator.setBorderColor(Color.parseColor("#1affffff"))
        }
        // Registered for every row, although the placeholder row keeps the button hidden.
        helper.addOnClickListener(R.id.iv_close)

    }
}
