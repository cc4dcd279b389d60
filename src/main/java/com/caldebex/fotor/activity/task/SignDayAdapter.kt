/*
 * Binds each SignDay to a cell of a seven-column check-in row. It sizes the cell, labels it by
 * position, and shows either a gift or a credit count with a matching Lottie animation. It also
 * sets enabled, selected and visibility states from the day's flags, where the signed and today
 * flags combine to drive selectors in the layout.
 */
package com.caldebex.fotor.activity.task

import android.view.View
import android.view.ViewGroup
import androidx.emoji2.viewsintegration.ngD.mdfvc
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

class SignDayAdapter : BaseQuickAdapter<SignDay,
        BaseViewHolder>(R.layout.item_non_pro_sign_day) {
    override fun convert(helper: BaseViewHolder, day: SignDay?) {
        day ?: return

        val clContainer = helper.getView<View>(R.id.clContainer)
        val itemView = helper.itemView
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Width splits the screen, minus 12dp of padding on each side, into seven equal columns
        // and subtracts 6dp for spacing; on a 1080px screen at density 3 that is (1080-72)/7-18 =
        // 126px.
        layoutParams.width = (ScreenUtils.getScreenWidth() - 12f.dp() * 2) / 7 - 6f.dp()
        itemView.layoutParams = layoutParams

        // 签到天/Day1
        helper.setText(
            R.id.tvSignDay,
            String.format(mContext.getString(R.string.format_sign_day), helper.adapterPosition + 1)
        )

        val lottieSignCredits = helper.getView<LottieAnimationView>(R.id.lottieSignCredits)
        // 加积分
        if (day.showGift()) {
            // Gifts
            helper.setText(R.id.tvSignCredits, R.string.sign_gift_for_surprise)
            helper.setTextColor(
                R.id.tvSignCredits,
                mContext.getColor(R.color.color_ffe97d)
            )
            // 礼包Icon
            helper.setImageResource(R.id.ivSignCredits, R.drawable.drawable_checkin_gifts)
            // 礼品动画
            lottieSignCredits.setImageAssetsFolder("lottie/sign_gifts/images")
            lottieSignCredits.setAnimation(mdfvc.mSdNoRo)
        } else {
            helper.setTextColor(
                R.id.tvSignCredits,
                mContext.getColor(com.tradplus.meditaiton.tools.R.color.white)
            )
            // +2
            helper.setText(
                R.id.tvSignCredits, "+${day.getCredits()}"
            )
            // 积分Icon
            helper.setImageResource(R.id.ivSignCredits, R.drawable.drawable_checkin_credits)
            // 积分动画
            lottieSignCredits.setImageAssetsFolder("lottie/sign_credits/images")
            lottieSignCredits.setAnimation("lottie/sign_credits/data.json")
        }

        // 设置礼品动画
        if (day.whetherToDaySign && !day.whetherSign) {
            lottieSignCredits.visibility = View.VISIBLE
            lottieSignCredits.repeatCount = LottieDrawable.INFINITE
            lottieSignCredits.playAnimation()

        } else {
            lottieSignCredits.visibility = View.GONE
        }

        // The static icon is shown exactly when the animation is hidden, so this must run after
        // the visibility is set above.
        helper.setVisible(R.id.ivSignCredits, lottieSignCredits.visibility != View.VISIBLE)

        // 显示积分
        helper.setVisible(R.id.tvSignCredits, !day.whetherSign)

        // 每天状态
        val tvSignDay: View = helper.getView(R.id.tvSignDay)
        val ivSignCredits: View = helper.getView(R.id.ivSignCredits)
        val tvSignCredits: View = helper.getView(R.id.tvSignCredits)


        // A signed past day disables the icon, while today's cell and unsigned days keep it
        // enabled.
        if (day.whetherSign) {
            if (day.whetherToDaySign) {
                ivSignCredits.isEnabled = true
            } else {
                ivSignCredits.isEnabled = false
            }
        } else {
            ivSignCredits.isEnabled = true
        }

        // 是否被选中该Item
        clContainer.isSelected = day.whetherToDaySign && day.whetherSign
        tvSignDay.isSelected = day.whetherToDaySign
        tvSignCredits.isSelected = day.whetherToDaySign

        val ivSignedBottom: View = helper.getView(R.id.ivSignedBottom)
        // 是否显示已签到字样
        ivSignedBottom.visibility = if (day.whetherSign) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.ivSignedBottom).isSelected = clContainer.isSelected
    }

}
