/*
 * Binds a list of withdrawal records, one row per record, through `BaseQuickAdapter`.
 * `onCreateDefViewHolder` inflates the row binding and wraps it in `VH`, and `convert` passes each
 * item to `VH.bindData`. `bindData` sets the status icon and title, the date, the dollar amount,
 * the negated award and the row's top margin. The `hideType` flag affects every row bound after it
 * is set.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.WithDrawResp
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.formatWithDrawCount
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemWithDrawBinding

class WithDrawListAdapter : BaseQuickAdapter<WithDrawResp, WithDrawListAdapter.VH>(null) {

    /**
     * When true, `bindData` hides `tvType`. The other branch only sets the icon and leaves
     * visibility unchanged.
     */
    var hideType = false

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val viewBinding = ItemWithDrawBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return VH(viewBinding)
    }

    override fun convert(helper: VH, item: WithDrawResp?) {
        helper.bindData(item)
    }

    inner class VH(val binding: ItemWithDrawBinding) : BaseViewHolder(binding.root) {
        fun bindData(item: WithDrawResp?) {
            // A null item leaves the holder showing whatever it was last bound to.
            item ?: return
            val typeIconRes = if (item.isSuccessStatus) {
                R.drawable.ic_wallet_payment_remitted
            } else if (item.isFailedStatus) {
                R.drawable.ic_wallet_failed
            } else R.drawable.ic_wallet_in_process

            if (hideType) {
                binding.tvType.isVisible = false
            } else {
                binding.typeIcon.setImageResource(typeIconRes)
            }
            binding.tvTitle.text = item.statusStr.toString()
            binding.tvTitle.setTextColor(Color.parseColor(if (item.status == 2) "#FF1B3E" else "#262B33"))

            binding.tvDate.text = item.create_time.formatDiscoverDate()
            binding.tvPoints.text = SpannableStringBuilder("$")
                .append(item.amount.toString().formatWithDrawCount())
            // The award is shown with a leading "-", so an award of 100 displays as "-" followed
            // by the formatted 100.
            binding.tvType.text = SpannableStringBuilder()
                .append("-")
                .append(item.award.toString().formatThirdCount(true, true))
            // The row is inflated with its parent, so its layout params come from the
            // `RecyclerView`, whose params extend `MarginLayoutParams`.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Only the row at position 0 gets an 8dp top margin. Every other row is reset to 0, so
            // a recycled holder does not keep the extra margin.
            layoutParams.topMargin = if (position == 0) 8F.dp() else 0
            binding.root.layoutParams = layoutParams
        }
    }
}
