/*
 * Binds follow entries into follower rows: a Glide-loaded avatar, a nickname built from nickname
 * and user number, an official badge, and a follow button given both follow statuses, the uid and
 * the deleted flag. Taps on the follow button reach the adapter's child click listener, not the
 * row click.
 */
package com.caldebex.fotor.main.discover;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.Follow;
import com.caldebex.fotorsdk.utils.SkinGlideResUtils;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalFollowersAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    /**
     * Fixed width for the follow button; -1, or any value up to 0, leaves it at wrap content.
     */
    private int itemWidth = -1;

    public PersonalFollowersAdapter() {
        super(R.layout.item_personal_follower);
    }

    public final void attachRecyclerView(RecyclerView rv) {

    }

    @Override
    protected void convert(BaseViewHolder holder, Follow item) {
        final FollowButtonView followButton = (FollowButtonView) holder.getView(R.id.tv_follow);
        final ImageView avatarView = (ImageView) holder.getView(R.id.iv_avatar);
        final CommunityNickNameView nickNameView = (CommunityNickNameView) holder.getView(R.id.tv_username);
        final View separatorView = holder.getView(R.id.view_item_separate);
        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView)
                .load(item.getAvatar_url())
                .placeholder(SkinGlideResUtils.INSTANCE.getGlideAvatar(item.getDeleted())))
                .error(SkinGlideResUtils.INSTANCE.getGlideAvatar(item.getDeleted())))
                .into(avatarView);
        nickNameView.setNickName(UtilsKt.getCommunityNickName(item.getNickname(), item.getUser_num()), item.getDeleted());
        nickNameView.setOfficialVisible(item.getOfficial());
        followButton.bind(item.getFollow_status(), item.getFollower_status(), item.getUid(), item.getDeleted());

        final ViewGroup.LayoutParams followButtonlp = followButton.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        followButtonlp.width = itemWidth > 0 ? itemWidth : -2;
        followButton.setLayoutParams(followButtonlp);

        // Both branches set visibility because holders are recycled; with five items, only
        // position 4 loses its divider.
        if (holder.getBindingAdapterPosition() == getData().size() - 1) {
            separatorView.setVisibility(View.GONE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.tv_follow);
    }
}
