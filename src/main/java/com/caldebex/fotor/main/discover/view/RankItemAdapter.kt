/*
 * Binds ranking rows (RankResp.RankItem) into ItemRankUserBinding views. onCreateDefViewHolder
 * creates a VH around a fresh binding, and convert hands each item to that holder's bindData. The
 * showCoins flag picks which figure a row shows: the award total, or the activity score with its
 * label.
 */
package com.caldebex.fotor.main.discover.view

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.RankResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.photoeffectstudio.databinding.ItemRankUserBinding

class RankItemAdapter : BaseQuickAdapter<RankResp.RankItem, RankItemAdapter.VH>(null) {

    /**
     * Read on every bind, so a change only reaches rows as they are rebound; rows already on
     * screen keep their old columns until the adapter is notified.
     */
    var showCoins = true;

    inner class VH(val binding: ItemRankUserBinding) : BaseViewHolder(binding.root) {

        fun bindData(item: RankResp.RankItem?) {
            // A null item leaves the recycled views exactly as they were last bound.
            if (item == null) {
                return
            }
            // the first three ranks are shown elsewhere, so the list starts at 4
            binding.rankNum.text = (mData.indexOf(item) + 4).toString()
            binding.tvNickName.apply {
                setNickName(getCommunityNickName(item.nick_name, item.user_num), item.deleted)
                setOfficialVisible(item.official)
                setTexSize(16)
            }
            Glide.with(mContext).load(item.avatar).placeholder(SkinGlideResUtils.getGlideAvatar(item.deleted)).into(binding.avatar)
            if (showCoins) {
                binding.totalCoins.visibility = View.VISIBLE
            } else {
                binding.totalCoins.visibility = View.GONE
            }

            // For any row, exactly one of the coins view or the activity pair is visible.
            binding.totalActivity.visibility = if (showCoins) View.GONE else View.VISIBLE
            binding.totalActivityType.visibility = if (showCoins) View.GONE else View.VISIBLE

            // Hides the divider only under the last row, e.g. with 5 items the row at position 4
            // has none.
            binding.div.visibility = if (mData.size - 1 == position) View.GONE else View.VISIBLE
            if (showCoins) {
                binding.totalCoins.text = SpannableStringBuilder(item.award.formatThirdCount())
            } else {
                binding.totalActivity.text = item.score.toString()
            }
        }
    }


    override fun convert(helper: VH, item: RankResp.RankItem?) {
        helper.bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemRankUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VH(binding)
    }
}
