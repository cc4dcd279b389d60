/*
 * Binds FxEntity items into effect list rows. Each row shows a name and a cover, plus download,
 * progress and error states and the selection and pro-lock overlays. The original entry's cover
 * comes from originBitmap instead of a url. setOriginBitmap refreshes only position 0, so the
 * original entry is expected first in the list.
 */
package com.caldebex.goart

import com.caldebex.photoeffectstudio.R
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.widget.CircularProgressView
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager

class GoArtFxAdapter : BaseQuickAdapter<FxEntity, BaseViewHolder>(R.layout.item_goart_fx) {

    /**
     * Re-read on every bind, so a remote config change shows on the next rebind.
     */
    private val isProEnabled get() = RemoteConfigManager.getInstance().isProUnlocked()

    private var originBitmap: Bitmap? = null

    override fun convert(helper: BaseViewHolder, item: FxEntity) {
        helper.setText(R.id.item_goart_fx_name, item.name)
        if (item.isOrigin()) {
            Glide.with(helper.itemView).load(originBitmap).centerCrop().into(helper.getView<ImageView>(R.id.item_goart_fx_cover))
        } else {
            Glide.with(helper.itemView).load(item.url).into(helper.getView<ImageView>(R.id.item_goart_fx_cover))
        }
        // True only for non-original effects that ModelManager reports as supported but not yet
        // downloaded for this id and type.
        val showRefresh = !item.isOrigin() && !ModelManager.isUnsupported(item.id) && !ModelManager.isDownloaded(
            item.id,
            item.type
        )
        var showProgress = false
        if (showRefresh) {
            // A negative progress means no download is running, so the download icon is shown
            // instead, e.g. progress 40 shows the ring and hides the icon.
            if(item.progress >= 0) {
                helper.getView<CircularProgressView>(R.id.item_goart_fx_progress_view).progress = item.progress
                showProgress = true
            }
        }
        helper.setGone(R.id.item_goart_error_mask, item.isError)
        helper.setGone(R.id.item_goart_fx_download, showRefresh && !showProgress && !item.isError)
        helper.setGone(R.id.item_goart_fx_progress, showProgress)
        helper.setGone(R.id.item_goart_selected_mask, item.selected)
        helper.setImageResource(R.id.item_goart_selected_mask_icon,
            if (item.isOrigin()) R.drawable.icon_goart_selected_origin else R.drawable.icon_goart_selected)
        // Locked only when the effect carries unlock data and pro is not unlocked through remote
        // config.
        helper.setGone(R.id.item_goart_fx_pro_mask, item.isProFx() && !isProEnabled)
    }

    fun setOriginBitmap(bitmap: Bitmap?) {
        originBitmap = bitmap
        notifyItemChanged(0)
    }
}
