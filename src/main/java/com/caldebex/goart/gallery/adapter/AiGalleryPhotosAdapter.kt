/*
 * Same photo grid as GalleryPhotosAdapter, except that after each normal bind the selector image
 * is replaced with drawable_ai_gallery_select_state.
 */
package com.caldebex.goart.gallery.adapter

import android.content.Context

import com.caldebex.fotor.aigc.gallery.adapter.GalleryPhotosAdapter
import com.caldebex.photoeffectstudio.R

class AiGalleryPhotosAdapter(
    context: Context? = null,
    listener: GalleryPhotosAdapter.OnClickListener? = null
) : GalleryPhotosAdapter(context, listener) {
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.ivSelector.setImageResource(R.drawable.drawable_ai_gallery_select_state)

    }
}
