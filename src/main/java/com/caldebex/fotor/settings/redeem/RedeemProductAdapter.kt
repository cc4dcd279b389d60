/*
 * Binds redeem product rows and highlights the one at selectedPosition. Setting selectedPosition
 * rebinds every row, and each bind compares the row's adapterPosition with it to toggle the
 * selected look and the Lottie animation. Each bind also sets the price, the discount label, the
 * row width and the side margins.
 */
package com.caldebex.fotor.settings.redeem

import kotlin.math.roundToInt

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.RedeemResp
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.databinding.ItemRedeemProductBinding
class RedeemProductAdapter : BaseQuickAdapter<RedeemResp.ProductInfo, RedeemProductAdapter.VH>(null) {
    /**
     * 选中的item的position
     */
    public var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: VH, item: RedeemResp.ProductInfo?) {
        holder.bindView(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemRedeemProductBinding.inflate(LayoutInflater.from(mContext),parent, false))
    }

    inner class VH(val binding: ItemRedeemProductBinding) : BaseViewHolder(binding.root) {
        fun bindView(item: RedeemResp.ProductInfo?) {
            item ?: return

            val isSelected = selectedPosition == adapterPosition
            binding.rootView.isSelected = isSelected
            binding.discountPrecent.isSelected = isSelected
            binding.lottieView.visibility = if (!isSelected) View.GONE else View.VISIBLE
            if (isSelected) {
                binding.lottieView.setFailureListener {  }
                binding.lottieView.playAnimation()
            }
            // Shows "--" when googlePrice is 0 or negative, and otherwise the discounted price.
            // The per-cycle suffix is added in both cases.
            binding.price.text = (when(item.product.googlePrice <= 0) {
                true -> "--"
                false -> item.product.getMoneyStrByDiscount(item.discount)
            }) + item.product.getPerCycleStr(mContext)
            // For example, a discount of 0.7 gives (1 - 0.7) * 100 = 30, shown as "30% OFF".
            binding.discountPrecent.text = "${((1 - item.discount) * 100).roundToInt()}% OFF"

            // Assigning flags replaces all of them, so priced rows get strike-through only.
            binding.price.paint.flags = if (item.product.googlePrice <= 0) Paint.ANTI_ALIAS_FLAG else Paint.STRIKE_THRU_TEXT_FLAG
            val margin = itemView.layoutParams as ViewGroup.MarginLayoutParams
            val dp16 = 16f.dp()
            val dp30 = 30f.dp()
            val dp60 = 60f.dp()
            val screenWidth = ScreenUtils.getScreenWidth()
            // Example: a screen width of 1080 with dp() results of 96, 180 and 48 gives (1080 -
            // 324) / 2 = 378.
            val vw = (screenWidth - 32f.dp() - dp60 - dp16) / 2

            // The first and last rows get the wider outer margin, so a single row gets it on both
            // sides.
            margin.leftMargin = if (adapterPosition == 0) dp30 else 8f.dp()
            margin.rightMargin = if (adapterPosition == itemCount - 1) dp30 else 8f.dp()
            margin.width = vw
            itemView.layoutParams = margin
        }
    }
}
