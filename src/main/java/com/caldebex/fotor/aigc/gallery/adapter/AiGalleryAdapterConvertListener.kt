/*
 * A Glide listener for video thumbnail loads that shows the card's video badge once the thumbnail
 * is ready. It shows the badge only if the ImageView tag still equals this item's taskId. Both
 * callbacks return false, so Glide still applies the drawable or error placeholder.
 */
package com.caldebex.fotor.aigc.gallery.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.photoeffectstudio.R

class AiGalleryAdapterConvertListener(
    private val videoLogoIv: ImageView,
    private val item: AiGeneratorCreativeDetail,
    private val helper: BaseViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure the badge stays hidden, and returning false lets Glide apply the error
        // drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Show the video badge only if this view still shows the same task
        if (videoLogoIv.tag == item.taskId) {
            helper.setVisible(R.id.iv_video_logo, true)
        }
        // Returning false lets Glide set the drawable into the target as usual.
        return false
    }
}
