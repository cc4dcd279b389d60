/*
 * Extends the history adapter with a recommended-users header at position 0. Each user becomes an
 * equal-weight column showing avatar, role badge and nickname. `setUsers` copies the users, turns
 * the header on only when there are any, and refreshes position 0. A column tap passes its
 * `UserBean` to an `ItemSelectListener`, while history rows keep using the inherited
 * `HistoryActionListener`.
 */
package com.caldebex.fotor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import java.util.ArrayList;
import java.util.List;

public class SearchUserDefaultAdapter extends BaseSearchRecommendedAndHistoryAdapter {

    private final List<UserBean> users = new ArrayList<>();
    /**
     * Separate from the inherited `listener` field; both `setListener` overloads must be called to
     * handle headers and history rows.
     */
    private ItemSelectListener<UserBean> listener4;

    public SearchUserDefaultAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 exists only at position 0 while `hasHeader` is true.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_default_recommended_user_header, parent, false);
            return new RecommendedHeaderHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof RecommendedHeaderHolder) {
            ((RecommendedHeaderHolder) holder).bind();
        }
    }

    public void setUsers(List<UserBean> users) {
        this.users.clear();
        this.users.addAll(users);
        // An empty list hides the header; three users turn it on.
        hasHeader = this.users.size() > 0;
        notifyItemChanged(0);
    }

    public void setListener(ItemSelectListener<UserBean> listener) {
        this.listener4 = listener;
    }


    public class RecommendedHeaderHolder extends RecyclerView.ViewHolder {

        private final LinearLayout container;

        /**
         * The row of users is rebuilt from the users currently held each time this holder is
         * bound; the base adapter's bind step does nothing for this holder type.
         */
        RecommendedHeaderHolder(View itemView) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.tv_recommend_title)).setText(R.string.search_user_recommended_title_text);
            container = (LinearLayout) itemView.findViewById(R.id.recommended_layout);
        }

        void bind() {
            // The container is emptied first so a rebind does not duplicate the columns.
            container.removeAllViews();
            for (UserBean user : users) {
                // Inflating with no parent ignores the layout root's own layout params, which is
                // why explicit params are supplied to `addView` below.
                View item = LayoutInflater.from(context).inflate(R.layout.item_vertical_recommend_user_layout, null, false);
                ((TextView) item.findViewById(R.id.tv_name)).setText(user.getNickname());
                UserRoleView avatar = (UserRoleView) item.findViewById(R.id.user_avatar);
                ProfilePhotoLoader.displayProfilePhoto(user.getHeaderUrl(), avatar);
                avatar.setUserRole(user.getRole(), user.isPhotographerFlag());
                // Each column's listener captures its own loop variable, so a tap reports that
                // column's user.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener4 != null) {
                            listener4.onItemSelected(user);
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Zero width with weight 1 splits the space equally; in a horizontal container,
                // four users each get a quarter of the width.
                lp.width = 0;
                lp.weight = 1;
                container.addView(item, lp);
            }
        }
    }
}
