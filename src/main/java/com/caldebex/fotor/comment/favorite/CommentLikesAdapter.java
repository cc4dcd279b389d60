/*
 * Adapter for the likers list. It keeps its own list of author rows, which the activity fills
 * through replaceAuthors and appendAuthors and reads back through getAuthors to work out the next
 * page cursor. Each row shows an avatar with the user's role and a nickname. Tapping a row opens
 * the user's own home page or another user's page, depending on whether the row's uid matches the
 * open session.
 */
package com.caldebex.fotor.comment.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.comment.entity.ComLikesAuthorInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.account.utils.AccountNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞赏列表Adapter
 */

class CommentLikesAdapter extends LoadMoreRecycleAdapter {
    /**
     * Never null; changed only by appendAuthors, replaceAuthors, or callers of getAuthors, which
     * returns this same list.
     */
    private final List<ComLikesAuthorInfo> authors = new ArrayList<>();

    CommentLikesAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int dataViewType) {
        AuthorHolder vh = (AuthorHolder) holder;
        // The holder keeps the bound item so the click handler can read its uid, nickname and
        // avatar url.
        vh.bind(authors.get(position));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_likes_item,
            parent, false);
        return new AuthorHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getDataCount() {
        return authors.size();
    }

    /**
     * A null or empty page is ignored; otherwise rows are added at the end and the whole list is
     * redrawn.
     */
    void appendAuthors(List<ComLikesAuthorInfo> authors) {
        if (authors != null && authors.size() > 0) {
            this.authors.addAll(authors);
            notifyDataSetChanged();
        }
    }

    List<ComLikesAuthorInfo> getAuthors() {
        // This is the live list, not a copy; the activity reads its last element for the cursor,
        // and changing it here would skip any notify call.
        return this.authors;
    }

    boolean hasNoAuthors() {
        return authors == null || !(authors.size() > 0);
    }

    void replaceAuthors(List<ComLikesAuthorInfo> items) {
        // Like appendAuthors, a null or empty list is ignored, so the previous rows stay on
        // screen.
        if (items != null && items.size() > 0) {
            this.authors.clear();
            this.authors.addAll(items);
            notifyDataSetChanged();
        }
    }

    private class AuthorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final UserRoleView avatarView;
        private final FotorTextView nameView;
        private ComLikesAuthorInfo author;

        public AuthorHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            avatarView = (UserRoleView) itemView.findViewById(R.id.comment_user_avatar);
            nameView = (FotorTextView) itemView.findViewById(R.id.comment_user_name);
        }

        private boolean isCurrentUser(String uid) {
            boolean isCurrentUser = false;
            // Without an open session the current uid is null.
            String currentUid = Session.isSessionOpend() ? Session.getActiveSession().getUID() : null;
            isCurrentUser = TextUtils.equals(uid, currentUid);
            return isCurrentUser;
        }

        void bind(ComLikesAuthorInfo data) {
            // The avatar is reloaded only for a fresh holder or when the url differs from the
            // previously bound row, so rebinding the same user skips the image load. Name and role
            // are set on every bind.
            if (this.author == null || !TextUtils.equals(this.author.getHeaderUrl(), data.getHeaderUrl())) {
                ProfilePhotoLoader.displayProfilePhoto(data.getHeaderUrl(), avatarView);
            }
            nameView.setText(data.getNickname());
            avatarView.setUserRole(data.getRole(), data.isPhotographerFlag());
            this.author = data;
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                if (this.author != null) {
                    String uid = this.author.getUid();
                    String nickname = this.author.getNickname();
                    String headerUrl = this.author.getHeaderUrl();
                    // The casts require the adapter's context to be a FragmentActivity. A row
                    // matching the session uid opens the user's own home page; any other row opens
                    // a guest page with its uid, nickname and avatar url.
                    if (isCurrentUser(uid)) {
                        AccountNavigator.startMyHomePage((FragmentActivity) context);
                    } else {
                        AccountNavigator.startGuestHomePage((FragmentActivity) context, uid, nickname, headerUrl);
                    }

                }
            }
        }
    }
}
