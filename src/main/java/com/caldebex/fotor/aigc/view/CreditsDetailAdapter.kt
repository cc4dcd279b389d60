/*
 * Binds credit ledger entries to rows of item_credits_details in one of two modes chosen by
 * typeResume: true lists consumed credits, false lists credits returned or granted. convert fills
 * each row's title from getDesc, its time from createTime and its signed amount. It shows the tap
 * arrow only in consumed mode, and only for entries that carry a taskId. getDesc checks
 * isApiLimitType first, whose event types share one label per mode; otherwise it maps eventType to
 * a string resource, with an others label for anything unlisted. Changing typeResume rebinds every
 * row.
 */
package com.caldebex.fotor.aigc.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.model.CreditDetailItem
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.photoeffectstudio.R

class CreditsDetailAdapter : BaseQuickAdapter<CreditDetailItem, BaseViewHolder>(
    R.layout.item_credits_details
) {

    /**
     * Mode switch set by the fragment and read only during binding, so the setter calls
     * notifyDataSetChanged to redraw rows already bound under the old mode.
     */
    var typeResume: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, itemData: CreditDetailItem?) {
        // A null item leaves the row unbound.
        if (itemData == null) {
            return
        }
        // A null increment is shown as 0, and the plus sign is added only in returned mode for
        // positive amounts: increment 5 reads "+5" there but "5" in consumed mode, and -3 reads
        // "-3" in both. The divider is hidden on the last row only, e.g. with 3 items positions 0
        // and 1 show it and position 2 does not.
        holder.setText(R.id.title, getDesc(itemData))
            .setText(R.id.des, mContext.formatTime(itemData.createTime))
            .setText(R.id.count, (if (!typeResume && (itemData.increment ?: 0) > 0) "+" else "") + (itemData.increment ?: 0))
            .setVisible(R.id.line, holder.absoluteAdapterPosition < mData.size - 1)
        if (typeResume) {
            // The arrow marks rows worth tapping, since the fragment's click handler queries the
            // entry's taskId; a null or empty taskId shows no arrow.
            holder.setVisible(R.id.ivArrow, !itemData.taskId.isNullOrEmpty())
        } else {
            holder.setVisible(R.id.ivArrow, false)
            // Returned mode never shows the arrow, so the amount gets a 15dp end margin on its
            // existing layout params, which are reassigned so the view lays out again.
            val layoutParam = holder.getView<View>(R.id.count).layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.marginEnd = dp(15f)
            holder.getView<View>(R.id.count).layoutParams = layoutParam
        }
    }

    // Consumed entries name the feature; returned entries describe the refund or grant.
    private fun getDesc(item: CreditDetailItem): String {
        // API-limit types are checked before the per-feature mapping and get one label per mode,
        // whichever of them occurred.
        if (isApiLimitType(item.eventType)) {
            return if (typeResume) mContext.getString(R.string.aigc_limit_credits_consume) else mContext.getString(R.string.aigc_limit_credits_return)
        }
        return if (typeResume) {
            // Consumed entries: aigc and video_generate share the generate label, and a null or
            // unlisted eventType falls to the others label.
            when (item.eventType) {
                "aigc" -> mContext.getString(R.string.credits_detail_aigc_generate)
                "image_to_doodling" -> mContext.getString(R.string.ai_sketch_name)
                "image_to_backGround" -> mContext.getString(R.string.fotor_feature_ai_background)
                "video_generate" -> mContext.getString(R.string.credits_detail_aigc_generate)
                "expire" -> mContext.getString(R.string.credits_detail_type_pro_expire)
                "coin" -> mContext.getString(R.string.credits_detail_type_nft)
                "fotor_app_img_2_video" -> mContext.getString(R.string.fotor_feature_ai_image_to_video)
                "ai_clothes_changer" -> mContext.getString(R.string.fotor_feature_beauty_clothes_ai)
                "fotor_app_text_2_video" -> mContext.getString(R.string.fotor_feature_ai_text_to_video)
                "ai_baby_generate" -> mContext.getString(R.string.fotor_feature_ai_baby_generator)
                "text_to_image" -> mContext.getString(R.string.ai_tools_text_image)
                "image_to_image" -> mContext.getString(R.string.all_feature_aigc)
                "ai_face_swap" -> mContext.getString(R.string.feature_face_swap)
                "video_remover" -> mContext.getString(R.string.fotor_feature_ai_video_remove)
                "video_enhancer" -> mContext.getString(R.string.fotor_feature_video_enhancer)
                "live_protrait" -> mContext.getString(R.string.fotor_feature_ai_face_dance)
                else -> mContext.getString(R.string.aigc_credits_detail_type_others)
            }
        } else {
            // Most feature refunds fill credits_refund_feature with the feature's own name string.
            // video_remover, video_enhancer, coin and aigc have dedicated return strings, and pay,
            // give, credit-subscription, activity and activity_register_inviter each get their own
            // credits_detail_type string.
            when (item.eventType) {
                "coin" -> mContext.getString(R.string.credits_detail_type_return_nft)
                "live_protrait" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_ai_face_dance)
                )
                "image_to_doodling" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.ai_sketch_name)
                )
                "video_remover" -> mContext.getString(R.string.credits_refund_video_remover)
                "video_enhancer" -> mContext.getString(R.string.credits_refund_video_enhancer)
                "pay" -> mContext.getString(R.string.credits_detail_type_buy_credits)
                "give" -> mContext.getString(R.string.credits_detail_type_buy_pro)
                "credit-subscription" -> mContext.getString(R.string.credits_detail_type_month_pro)
                "activity" -> mContext.getString(R.string.credits_detail_type_activity)
                "image_to_backGround" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_ai_background)
                )
                "text_to_image" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.ai_tools_text_image)
                )
                "image_to_image" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.all_feature_aigc)
                )
                "aigc" -> mContext.getString(R.string.credits_detail_type_return_create)
                "fotor_app_img_2_video" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_ai_image_to_video)
                )
                "ai_clothes_changer" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_beauty_clothes_ai)
                )
                "fotor_app_text_2_video" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_ai_text_to_video)
                )
                "ai_baby_generate" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.fotor_feature_ai_baby_generator)
                )
                "activity_register_inviter" -> mContext.getString(R.string.credits_detail_type_register_invite)
                "ai_face_swap" -> mContext.getString(
                    R.string.credits_refund_feature,
                    mContext.getString(R.string.feature_face_swap)
                )
                else -> mContext.getString(R.string.aigc_credits_detail_type_others)
            }
        }
    }

    /**
     * Builds the list on every call and matches by exact, case-sensitive equality; a null type
     * returns false, and "aiUpscaler" matches while "aiupscaler" does not.
     */
    private fun isApiLimitType(type: String?): Boolean {
        return listOf(
            "ai_changer",
            "aiExtender",
            "aIArtEffects",
            "aiBeard",
            "aiGenderSwap",
            "aiChangeHairAndColor",
            "aiChangeEyes",
            "aiChangeMouth",
            "aiUpscaler",
            "faceUnblur",
            "magicEraser",
            "textRemover",
            "oldPhotoRestorer",
            "colorizeBWPhoto",
            "aiSkinRetouch",
            "aiFilter",
            "aiMuscle"
        ).contains(type)
    }
}
