/*
 * Glide load listener that shows the ivShowOrigin view on the list binding once an image loads,
 * but only when isCompare was set and the item is of compare type. Both callbacks return false, so
 * Glide still handles the drawable or the failure itself.
 */
package com.caldebex.fotor.main.discover.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldebex.fotorsdk.api.pojo.WorksItem

class CompareImageLoadListener(private val isCompare: Boolean, private val item: WorksItem?, private val utils: WorkViewBindingUtils): RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (!isCompare) {
            return false
        }
        if (item != null && item.isCompareType()) {
            utils.listBinding?.ivShowOrigin?.visibility = View.VISIBLE
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        //No Op
        return false
    }
}
