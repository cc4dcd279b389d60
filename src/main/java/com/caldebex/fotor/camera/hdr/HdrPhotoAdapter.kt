/*
 * Binds each HdrPhoto to a cell, loading its image from path with Glide and showing the selector
 * icon only in multi-select mode. Selection lives in selectedList, which callers edit directly. A
 * cell's selected state is checked only when that cell is bound.
 */
package com.caldebex.fotor.camera.hdr

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.photoeffectstudio.R

class HdrPhotoAdapter(layoutResId: Int = R.layout.item_hdr_photos) :
    BaseQuickAdapter<HdrPhoto, BaseViewHolder>(layoutResId) {

    /**
     * Changing this shows or hides the selectors only on cells that are rebound.
     */
    var multiSelected = false
    val selectedList: MutableList<HdrPhoto> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: HdrPhoto?) {
        if (item != null) {
            val view: ImageView = helper.getView(R.id.ivCover)
            view.apply {
                Glide.with(this).load(item.path).into(this)
            }
            helper.setVisible(R.id.ivSelector, multiSelected)
            val selector = helper.getView<ImageView>(R.id.ivSelector)
            selector.isSelected = selectedList.containsPhoto(item)
        }
    }

    /**
     * Matches by path, so a separate object with the same path counts as selected.
     */
    private fun List<HdrPhoto>.containsPhoto(other: HdrPhoto): Boolean {
        forEach {
            if (other.path == it.path) {
                return true
            }
        }
        return false
    }
}
