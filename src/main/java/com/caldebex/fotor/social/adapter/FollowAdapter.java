/*
 * Supplies the rows of a load-more user list: each row shows an avatar with a role badge, a
 * nickname and a follow button. The rows come from the adapter's own list of FollowUser entries.
 * setUsers replaces that list for a full reload, appendUsers adds a page, and both then notify the
 * whole data set. getLastUserTime gives the caller the time value it uses to ask for the next
 * page. Clicks on the button or on the row go to one ItemActionListener, which may be set at any
 * time. While no listener is set, clicks do nothing.
 */
package com.caldebex.fotor.social.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.main.discover.utils.FollowUser;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends LoadMoreRecycleAdapter {
    /**
     * The adapter owns this list; entries from callers' lists are added into it rather than the
     * caller's list being kept.
     */
    private final List<FollowUser> followUsers = new ArrayList<>();
    private ItemActionListener itemActionListener;

    public FollowAdapter(Context context, RecyclerView.LayoutManager layoutManager, List<FollowUser> userList) {
        super(context, layoutManager, false);
        // A null or empty list leaves the adapter empty.
        if (userList != null && userList.size() > 0) {
            followUsers.addAll(userList);
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int mode) {
        final FollowViewHolder viewHolder = (FollowViewHolder) holder;
        // The position is used as an index into followUsers with no offset.
        final FollowUser user = followUsers.get(position);
        ProfilePhotoLoader.displayProfilePhoto(user.getAvatar(), viewHolder.avatarView);
        viewHolder.avatarView.setUserRole(user.getRole(),user.isPhotographerFlag());
        viewHolder.nicknameView.setText(user.getNickname());
        viewHolder.followButton.setImageResource(R.drawable.social_list_followed_selector);
        // INVISIBLE rather than GONE, so the row keeps the button's space whether or not the user
        // is already followed.
        viewHolder.followButton.setVisibility(user.isFollow() ? View.INVISIBLE : View.VISIBLE);

        // Listeners are set again on every bind so they capture this row's holder and user; a
        // recycled holder never reports the user it showed before. The listener is read at click
        // time, so one set after binding still receives clicks.
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onFollowClick(view, viewHolder, user);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(view, viewHolder, user);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int mode) {
        View view = layoutInflater.inflate(R.layout.follow_list_item, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Notifies even when nothing was added, for example when a page comes back null.
     */
    public void appendUsers(List<FollowUser> userList) {
        if (userList != null && userList.size() > 0) {
            followUsers.addAll(userList);
        }
        notifyDataSetChanged();
    }

    /**
     * RelationshipBaseFragment passes this value as the paging key. A return of 0 on an empty list
     * makes its load-more path refuse to request.
     */
    public long getLastUserTime() {
        if (followUsers.size() > 0) {
            FollowUser last = followUsers.get(followUsers.size() - 1);
            return last.getTime();
        }
        return 0;
    }

    /**
     * A full replace: a null or empty argument leaves the list cleared.
     */
    public void setUsers(List<FollowUser> userList) {
        followUsers.clear();
        if (userList != null && userList.size() > 0) {
            followUsers.addAll(userList);
        }
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    @Override
    public int getDataCount() {
        return followUsers.size();
    }


    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        public final UserRoleView avatarView;
        public final FotorTextView nicknameView;
        public final ImageView followButton;
        public final View dividerView;

        /**
         * Each inflated row looks up its views once here, so binding never searches the view tree.
         */
        public FollowViewHolder(View itemView) {
            super(itemView);
            avatarView = (UserRoleView) itemView.findViewById(R.id.ivAvatar);
            nicknameView = (FotorTextView) itemView.findViewById(R.id.tvNickName);
            followButton = (ImageView) itemView.findViewById(R.id.cbFollow);
            dividerView = itemView.findViewById(R.id.line_divider);
        }
    }

    /**
     * Both callbacks receive the clicked view, the row's holder and the user bound to that row at
     * click time.
     */
    public interface ItemActionListener {
        void onFollowClick(View v, FollowViewHolder holder, FollowUser data);

        void onItemClick(View v, FollowViewHolder holder, FollowUser data);
    }
}
