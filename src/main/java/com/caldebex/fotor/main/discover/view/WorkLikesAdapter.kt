/*
 * Binds CommentLikesUser rows, each showing an avatar, nickname, date and follow button. The
 * adapter starts with no data. Its holders are inner classes, so they can read the adapter's
 * context, itemCount and listener. The follow button only forwards taps through UserClickListener
 * and leaves the follow request to whoever sets listener.
 */
package com.caldebex.fotor.main.discover.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.CommentLikesUserResp.CommentLikesUser
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.formatDiscoverDate
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.photoeffectstudio.databinding.ItemWorkLikesBinding

class WorkLikesAdapter :
    BaseQuickAdapter<CommentLikesUser, WorkLikesAdapter.WorkLikesHolder>(null) {


    var listener: UserClickListener? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WorkLikesHolder {
        val itemBinding = ItemWorkLikesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkLikesHolder(itemBinding)
    }

    override fun convert(holder: WorkLikesHolder, item: CommentLikesUser?) {
        // Null items are skipped, so the holder keeps whatever it last showed.
        item?.let {
            holder.bindData(it)
        }
    }


    inner class WorkLikesHolder(val binding: ItemWorkLikesBinding) : BaseViewHolder(binding.root) {

        fun bindData(item: CommentLikesUser) {
            binding.run {
                // The same default image, chosen by the deleted flag, is used as both placeholder
                // and error image, so a missing or failed avatar still shows a default.
                Glide.with(mContext)
                    .load(item.avatar_url)
                    .placeholder(SkinGlideResUtils.getGlideAvatar(item.deleted))
                    .error(SkinGlideResUtils.getGlideAvatar(item.deleted))
                    .into(avatar)
                nickName.setNickName(getCommunityNickName(item.nickname, item.user_num), item.deleted)
                nickName.setOfficialVisible(item.official)
                tvDate.text = item.create_time.formatDiscoverDate()
                // Hides the divider only on the last row; with 5 items, position 4 hides it and
                // positions 0 to 3 show it.
                div.isGone = adapterPosition == itemCount - 1
                tvFollow.bind(item.follow_status, item.follower_status, item.uid, item.deleted)
                tvFollow.setOnClickListener {
                    listener?.onUserClick(item)
                }
            }
        }
    }

    fun interface UserClickListener {
        fun onUserClick(item: CommentLikesUser)
    }

}
