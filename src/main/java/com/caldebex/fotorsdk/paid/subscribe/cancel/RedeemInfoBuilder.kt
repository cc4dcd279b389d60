/*
 * Assembles what a subscription retention ("redeem") dialog shows: a title, a subtitle, a list of
 * icon-and-text benefit rows and a header image, all packed into a RedeemDialogShowInfo. All text
 * is resolved through ToastUtils2.context. The benefit list depends on the isFree and isPlus flags
 * and on the promotion flag held by the SubCancelDialogManager singleton. The companion function
 * later colours and bolds the highlight phrase inside a free title.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.paid.ToastUtils2
import java.util.Locale

class RedeemInfoBuilder {

    /**
     * Compares only the language code, so every Chinese region variant counts as Chinese.
     */
    private fun isChinese(): Boolean = "zh" == Locale.getDefault().language

    /**
     * Every string lookup in this class depends on ToastUtils2.context being usable at call time.
     */
    private fun getString(resId: Int): String = ToastUtils2.context.getString(resId)

    /**
     * isFree is checked before isPlus, so isFree=true with isPlus=true gives the free title and
     * four rows but still the pro-plus header and a plus flag of 1.
     */
    fun buildRedeemDialogInfo(type: Int, isPlus: Boolean, isFree: Boolean): RedeemDialogShowInfo {
        val freeSubTitle = if (SubCancelDialogManager.instance.getPromotionPopup()) {
            getString(R.string.redeem_dialog_title_free_sub)
        } else {
            getString(R.string.redeem_dialog_title_free_sub)
        }
        val items = ArrayList<IntroInfo>()
        val titleText: String
        if (isFree) {
            // The highlight string is passed as the format argument, so getHighlightTitle can
            // later find that exact text inside the title.
            titleText = ToastUtils2.context.getString(
                R.string.redeem_dialog_title_free,
                getString(R.string.redeem_dialog_title_free_color)
            )
            items.add(IntroInfo(R.drawable.ic_subscription_retain_tools, getString(R.string.subscribe_benefits_1)))
            items.add(IntroInfo(R.drawable.ic_subscription_retain_fonts, getString(R.string.subscribe_benefits_2)))
            items.add(IntroInfo(R.drawable.ic_subscription_loading_nowatermark, getString(R.string.subscribe_benefits_3)))
            items.add(IntroInfo(R.drawable.ic_subscription_loading_more, getString(R.string.subscribe_benefits_4)))
        } else if (!isPlus) {
            titleText = getString(R.string.redeem_dialog_title_normal)
            items.add(IntroInfo(R.drawable.ic_subscription_retain_tools, getString(R.string.subscribe_benefits_1)))
            items.add(IntroInfo(R.drawable.ic_subscription_retain_fonts, getString(R.string.subscribe_benefits_2)))
            // The promotion flag is read at build time, so it reflects whatever
            // checkAndShowPromoDialog set earlier; when it is set, the credits row replaces the
            // no-watermark row.
            if (SubCancelDialogManager.instance.getPromotionPopup()) {
                items.add(IntroInfo(R.drawable.ic_subscription_retain_credits, getString(R.string.aigc_subscribe_desc_str)))
            } else {
                items.add(IntroInfo(R.drawable.ic_subscription_loading_nowatermark, getString(R.string.subscribe_benefits_3)))
            }
            items.add(IntroInfo(R.drawable.ic_subscription_loading_more, getString(R.string.subscribe_benefits_4)))
        } else {
            // The pro-plus layout has five rows instead of four.
            titleText = getString(R.string.redeem_dialog_title_pro_plus)
            items.add(IntroInfo(R.drawable.ic_subscription_loading_tools, getString(R.string.subscribe_cancel_plus_des1)))
            items.add(IntroInfo(R.drawable.ic_settings_credits, getString(R.string.subscribe_cancel_plus_des2)))
            items.add(IntroInfo(R.drawable.ic_subscription_loading_fonts, getString(R.string.subscribe_cancel_plus_des3)))
            items.add(IntroInfo(R.drawable.ic_subscription_pro_plus_retain_services, getString(R.string.subscribe_c_plus_des3)))
            items.add(IntroInfo(R.drawable.ic_subscription_pro_plus_retain_more, getString(R.string.subscribe_benefits_4)))
        }
        // Chinese locale uses the non "_h" header images
        val headerRes = if (isChinese()) {
            if (isPlus) R.drawable.bg_sub_redeem_header_pro_plus else R.drawable.bg_sub_redeem_header_normal
        } else {
            if (isPlus) R.drawable.bg_sub_redeem_header_pro_plus_h else R.drawable.bg_sub_redeem_header_normal_h
        }
        // The fifth argument is the plus flag as 1 or 0.
        return RedeemDialogShowInfo(titleText, freeSubTitle, items, headerRes, if (isPlus) 1 else 0, isFree)
    }

    companion object {
        /**
         * Colors and bolds the "free" part of [text] when [isFree] is set.
         */
        fun getHighlightTitle(text: String?, isFree: Boolean): CharSequence {
            if (text != null) {
                if (!isFree) {
                    return text
                }
                val highlight = ToastUtils2.context.getString(R.string.redeem_dialog_title_free_color)
                val start = text.indexOf(highlight)
                if (start < 0) {
                    return text
                }
                val builder = SpannableStringBuilder(text)
                // Both spans use the same range, so the colour and the bold always cover the same
                // characters.
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF6A0B")), start, highlight.length + start, 34)
                builder.setSpan(StyleSpan(1), start, highlight.length + start, 34)
                return builder
            }
            return ""
        }
    }
}
