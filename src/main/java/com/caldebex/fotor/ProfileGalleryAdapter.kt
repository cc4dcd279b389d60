/*
 * Binds each gallery cell from a string that is either an image URL or the marker "default".
 * Before showing the image, it sizes the image view to a square computed from the screen width.
 */
package com.caldebex.fotor

import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.DensityUtils

class ProfileGalleryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_profile_gallery) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        // Side of a square cell: screen width minus two DensityUtils.dpToPxF insets, split five ways, e.g. (1080
        // - 280) / 5 = 160.
        val margin = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPxF(56F) - DensityUtils.dpToPxF(
            40F
        )) / 5
        // A null item skips both resizing and loading, so a recycled view keeps its earlier size
        // and image.
        item?.let {
            val coverIv = holder.getView<RoundedImageView>(R.id.iv_content)
            val linearLayoutParams = coverIv.layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.width = margin.toInt()
            linearLayoutParams.height = linearLayoutParams.width
            coverIv.layoutParams = linearLayoutParams
            // The "default" marker, which ProfileViewModel uses to pad its list to five entries,
            // shows the bundled drawable directly instead of going through Glide.
            if (it == "default") {
                coverIv.setImageResource(R.drawable.ic_profile_gallery_default)
            } else {
                Glide.with(coverIv.context)
                    .load(it)
                    .placeholder(R.drawable.ic_profile_gallery_default)
                    .error(R.drawable.ic_profile_gallery_default)
                    .into(coverIv)
            }
        }
    }
}
