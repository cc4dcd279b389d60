/*
 * Shows reward records as rows with the giver's avatar, nickname, date, points and reward type.
 * `onCreateDefViewHolder` inflates a view binding for each row, and `convert` hands each record to
 * `VH.bindData`, which fills the views and sets the click action. The last row hides its divider.
 * Tapping a row opens that user's profile, unless the account is reported as deleted.
 */
package com.caldebex.fotor.main.discover.view

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.api.pojo.RewardInfoResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.databinding.ItemRewardDetailBinding

/**
 * Starts with null data, so records must be supplied later through the adapter's data methods.
 */
class RewardItemAdapter : BaseQuickAdapter<RewardInfoResp, RewardItemAdapter.VH>(null) {

    inner class VH(val binding: ItemRewardDetailBinding) : BaseViewHolder(binding.root) {
        fun bindData(info: RewardInfoResp?) {
            // A null record returns early, leaving the recycled row's views as they were.
            info ?: return

            // Placeholder and error both use the deleted-aware avatar, so a pending load and a
            // failed load look the same.
            Glide.with(mContext).load(info.avatar)
                .placeholder(SkinGlideResUtils.getGlideAvatar(info.deleted))
                .error(SkinGlideResUtils.getGlideAvatar(info.deleted))
                .into(binding.avatarLarge)

            binding.tvAuthor.setNickName(getCommunityNickName(info.nick_name, info.user_num), info.deleted)

            binding.tvDate.text = info.operation_time?.formatDiscoverDate()

            binding.tvPoints.text = SpannableStringBuilder(info.total.formatThirdCount())
            binding.tvType.text = info.boundsType
            binding.tvType.isVisible = true
            binding.tvDate.isVisible = true
            // The divider shows on every row except the last. With 5 records, rows 0–3 show it and
            // row 4 does not.
            binding.divider.isVisible = position < mData.size - 1
            binding.root.setOnClickListener {
                // When the helper reports the user as deleted, the tap ends here and no profile
                // opens.
                if (toastUserDeleted(info.deleted)) {
                    return@setOnClickListener
                }
                PersonalActivity.startActivity(mContext, info.uid)
            }
        }
    }

    override fun convert(helper: VH, item: RewardInfoResp?) {
        helper.bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        return VH(ItemRewardDetailBinding.inflate(mLayoutInflater, parent, false))
    }
}
