/*
 * Binds one credit pack card per CreditsProductResp row, styling it by selection, loading state
 * and the user's pro status. The selectIndex and showDiscountProduct setters each redraw the whole
 * list. convert then builds every visual from those two fields, the row's position and
 * SubscriptionManager's pro flag. Because holders are recycled, the pro and non-pro branches of
 * convert each reset the attributes the other branch changes.
 */
package com.caldebex.fotor.aigc.view

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

class CreditsProductAdapter : BaseQuickAdapter<CreditsProductResp, BaseViewHolder> {

    /**
     * Only the non-pro branch reads this flag: it switches the main price between the discount
     * string and the regular store price, and the setter redraws every row so the change shows at
     * once.
     */
    var showDiscountProduct = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 matches no position, so no row is selected. A full refresh on every set rebinds both the
     * old and the new selected row.
     */
    var selectIndex = -1
        get() {
            return field
        }
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Overwritten on every bind, so it holds the loading state of the row bound last, not of the
     * whole list.
     */
    var isLoadingState = false

    constructor() : super(R.layout.item_credit_product)

    override fun convert(holder: BaseViewHolder, pojo: CreditsProductResp) {
        val selected = holder.bindingAdapterPosition == selectIndex

        val countText = holder.getView<TextView>(R.id.count_text)
        val priceText = holder.getView<TextView>(R.id.price)

        val rootView = holder.getView<View>(R.id.root_view)
        val lottie = holder.getView<LottieAnimationView>(R.id.lottie_view)
        val lottiePlaceHolder = holder.getView<LottieAnimationView>(R.id.lottie_view_place_holder)

        val selectCBox = holder.getView<ImageView>(R.id.credit_icon)
        selectCBox.isSelected = selectIndex == holder.absoluteAdapterPosition

        // A product without planInfo counts as still loading: the placeholder animation is shown
        // and the card background is removed until real data arrives.
        val isLoading = pojo.planInfo == null

        lottiePlaceHolder.visibility = if (isLoading) View.VISIBLE else View.GONE

        isLoadingState = lottiePlaceHolder.visibility == View.VISIBLE
        if (lottiePlaceHolder.visibility == View.VISIBLE) {
            rootView.background = null
        } else {
            rootView.setBackgroundResource(R.drawable.shape_credits_item_product)
        }

        // Only the selected row shows and plays the animation; the failure listener just prints
        // the error.
        lottie.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) {
            lottie.setFailureListener { throwable ->
                throwable.printStackTrace()
            }
            lottie.playAnimation()
        }

        countText.isSelected = selected
        priceText.isSelected = selected
        rootView.isSelected = selected

        holder.setText(R.id.count_text, "${pojo.creditsQuantity}")

        val price1 = holder.getView<TextView>(R.id.price1)

        // Pro status is read at bind time, so a change in subscription shows only after the rows
        // are rebound.
        val isPro = SubscriptionManager.getInstance().isProUser
        if (isPro) {
            holder.setText(R.id.price, pojo.getProUserGooglePriceStr() ?: "--")
            holder.setText(R.id.price1, pojo.getGooglePriceStr() ?: "--")
            // The strike-through is added with a bitwise OR here and cleared with AND of the
            // inverted flag in the other branch; without that clearing, a recycled view bound as
            // pro would keep its line.
            price1.paintFlags = price1.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
            priceText.setTextColor(
                if (selected) mContext.getColor(com.tradplus.meditaiton.tools.R.color.white) else mContext.getColor(
                    R.color.color_ccffffff
                )
            )
            price1.setTextColor(mContext.getColor(R.color.color_a5a5a5))

            holder.setGone(R.id.lottie_view_price1, false)
            holder.setGone(R.id.divider, true)
            price1.setBackgroundColor(Color.TRANSPARENT)
        } else {
            holder.setGone(R.id.divider, false)

            if (showDiscountProduct) {
                holder.setText(R.id.price, pojo.getDiscountPriceStr() ?: "--")
            } else {
                holder.setText(R.id.price, pojo.getGooglePriceStr() ?: "--")
            }

            // Non-pro users see the pro price as a hint, e.g. a pro price string "$1.99" gives
            // "Pro: $1.99", and a null one gives "Pro: --".
            holder.setText(R.id.price1, "Pro: ${pojo.getProUserGooglePriceStr() ?: "--"}")
            price1.paintFlags = price1.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
            price1.setTextColor(
                if (selected) mContext.getColor(com.tradplus.meditaiton.tools.R.color.white) else mContext.getColor(
                    R.color.color_ccffffff
                )
            )
            price1.setBackgroundResource(if (selected) R.drawable.shape_credits_item_select_price_origin else R.drawable.shape_credits_item_select_price_unselect)
            priceText.setTextColor(
                mContext.getColor(
                    if (selected) {
                        R.color.color_a4a5a5
                    } else {
                        R.color.color_666666
                    }
                )
            )
            holder.setGone(R.id.lottie_view_price1, true)
        }

        var item = holder.itemView

        // The cast requires the parent RecyclerView's layout manager to hand out margin layout
        // params.
        var params = item.layoutParams as ViewGroup.MarginLayoutParams
        var parentWidth = dp(7.5f)

        Log.d(TAG, "itemWidth=${params.height}")
        // Positions 0, 1 and 2 get an 18dp top margin and every later row gets 15dp, e.g. position
        // 2 gets 18dp and position 3 gets 15dp. The margin is set on every bind because recycled
        // views keep their old params.
        params.topMargin =
            if (holder.bindingAdapterPosition < 3) {
                dp(18f)
            } else {
                dp(15f)
            }
        item.layoutParams = params
    }
}
