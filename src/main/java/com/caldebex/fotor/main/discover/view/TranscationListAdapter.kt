/*
 * Binds transaction items to list rows for a BaseQuickAdapter. convert hands each item to
 * VH.bindData, and onCreateDefViewHolder gives each holder a view binding of the row layout. Rows
 * use the same sign and color rule as the detail screen: "+" and the first color for the two
 * unlock types, "-" and the second color for everything else.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.FcTranscatoinResp.FcTranscatoinItem
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.formatTimeVolWeekSimple
import com.caldebex.fotorsdk.utils.loadGlideImage
import com.caldebex.photoeffectstudio.databinding.ItemTranscationFcBinding

class TranscationListAdapter : BaseQuickAdapter<FcTranscatoinItem, TranscationListAdapter.VH>(null) {

    var showAward: Boolean = false

    override fun convert(helper: VH, item: FcTranscatoinItem?) {
        helper.bindData(item)
    }

    /**
     * Overridden so every holder wraps an ItemTranscationFcBinding; parent can be null, hence the
     * safe call for its context.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        return VH(
                ItemTranscationFcBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        )
    }

    /**
     * Declared inner so bindData can reach the adapter's mContext for image loading.
     */
    inner class VH(val binding: ItemTranscationFcBinding) : BaseViewHolder(binding.root) {
        fun bindData(item: FcTranscatoinItem?) {
            // A null item leaves the recycled row showing whatever it showed before.
            if (item == null) {
                return
            }
            (item.thumbnail_url ?: "").loadGlideImage(mContext, binding.typeIcon)
            binding.tvType.isVisible = false
            val awardFormat = item.award?.formatThirdCount(false, true)
            val isFeatureUnlock =
                    item.type == "unlock_prompt_divide" || item.type == "unlock_download_divide"
            binding.tvTitle.text = item.getItemTypeStr()
            binding.tvPoints.text = SpannableStringBuilder()
                    .append(if (isFeatureUnlock) "+" else "-").append(awardFormat)
            binding.tvPoints.setTextColor(Color.parseColor(if (isFeatureUnlock) "#FFB840" else "#262B33"))
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Only the row at position 0 gets the top margin. Other rows reset it to 0 because
            // holders are reused across positions.
            layoutParams.topMargin = if (position == 0) 8f.dp() else 0
            binding.root.layoutParams = layoutParams
            binding.tvDate.text = item.create_time.formatTimeVolWeekSimple()
        }

    }

}
