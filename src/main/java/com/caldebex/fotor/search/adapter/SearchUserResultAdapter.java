/*
 * Shows paged user search results on top of `LoadMoreRecycleAdapter`, with no header row. Each row
 * shows the avatar with a role badge, the nickname with the query highlighted, and a line with
 * follower and photo counts. `SearchUserMainFragment` drives the changes: `setResults` replaces
 * the rows and records the query, `appendUsers` adds a page, and `clear` empties the list. Row
 * taps go to a `UserClickListener`.
 */
package com.caldebex.fotor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.search.entity.SearchUserInfo;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.search.SearchHighlighter;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchUserResultAdapter extends LoadMoreRecycleAdapter {

    private final List<SearchUserInfo> users = new ArrayList<>();
    /**
     * Set only by `setResults`, so appended pages are highlighted with the query of the last full
     * result set.
     */
    private String query;
    private UserClickListener listener;

    public SearchUserResultAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemsWidth) {
        // The position is used directly as the index into `users`.
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(users.get(position));
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_layout, parent, false);
        return new UserHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private final UserRoleView avatarView;
        private final TextView nameView;
        private final TextView infoView;
        private SearchUserInfo user;

        UserHolder(View itemView) {
            super(itemView);
            avatarView = (UserRoleView) itemView.findViewById(R.id.user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
        }

        void bind(final SearchUserInfo userInfo) {
            // Rebinding is skipped when the holder already shows an equal user; the query is not
            // part of this check.
            if (user != null && user.equals(userInfo))
                return;
            ProfilePhotoLoader.displayProfilePhoto(userInfo.getHeaderUrl(), avatarView);
            avatarView.setUserRole(userInfo.getRole(), userInfo.isPhotographerFlag());
            nameView.setText(SearchHighlighter.highlight(itemView.getContext().getResources().getColor(R.color.colorControlNormal), userInfo.getNickName(), query));
            // {0} is the follower count plus a space, {1} the followers label, and {2} the
            // formatted photo count after two spaces; e.g. 120 fans yields "120 " followed by the
            // label.
            infoView.setText(MessageFormat.format("{0}{1}  {2}",
                    userInfo.getFans() + " ",
                    itemView.getContext().getString(R.string.accounts_followers),
                    itemView.getContext().getString(R.string.account_homepage_photo_numbers, String.valueOf(userInfo.getPhotoCount()))));
            // A new listener per bind captures this call's `userInfo`, so a tap reports the row's
            // current user.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userInfo);
                    }
                }
            });
            // Stored only after every view is filled, so the equality check above reflects what is
            // displayed.
            user = userInfo;
        }
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public void appendUsers(List<SearchUserInfo> items) {
        // A null list throws from `addAll`, while `setResults` accepts null; an empty list
        // announces a range of size 0.
        users.addAll(items);
        notifyItemRangeChanged(getItemCount() - 1, items.size());
    }

    @Override
    public int getDataCount() {
        // Counts only user rows, without any load-more row the base class may add.
        return users.size();
    }

    public void setResults(String query, List<SearchUserInfo> items) {
        this.query = query;
        users.clear();
        // Null items leave the list empty after clearing.
        if(items != null) {
            users.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    public interface UserClickListener {
        void onUserClick(SearchUserInfo user);
    }
}
