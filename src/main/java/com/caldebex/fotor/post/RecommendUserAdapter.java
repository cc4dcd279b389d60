/*
 * Adapter for a list of recommended users, where each row shows a name, an avatar, a liked count,
 * a follow button with a progress spinner, and a photo grid. setUsers turns UserListBean entries
 * into RecommendUserItem rows, and refreshFollowState brings their follow flags and fan counts in
 * line with FollowsManager. The adapter itself is handed to every holder as its VisibleRange, for
 * impression checks against the layout manager's visible positions, and as its ToggleStateStore,
 * which records pending follow requests keyed by the item's hash code. Follow toggles and profile
 * opens are sent to the UserActionListener given at construction.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.UserListBean;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.impression.BaseImpressionHolder;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.impression.VisibleRange;
import com.caldebex.fotor.post.impression.ImpressionListener;
import com.tradplus.ads.UserActionListener;
import com.tradplus.ads.RecommendUserItem;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.contest.follows.FollowsManager;

import com.tradplus.ads.ToggleStateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendUserAdapter extends LoadMoreRecycleAdapter
        implements VisibleRange, ToggleStateStore {
    private final ImageLoader imageLoader;
    private final List<RecommendUserItem> users = new ArrayList<>();
    /**
     * Keys are String.valueOf(item.hashCode()), and values mean a follow request for that item is
     * pending. A missing key reads as false.
     */
    private final Map<String, Boolean> followStates;
    private final UserActionListener actionListener;
    /**
     * Handed to holders only when they are created, so setting it later reaches only holders
     * inflated afterwards.
     */
    private ImpressionListener<RecommendUserItem> itemClickListener;

    protected RecommendUserAdapter(Context context, RecyclerView.LayoutManager layoutManager,
                                   UserActionListener listener) {
        super(context, layoutManager, false);
        this.actionListener = listener;
        this.followStates = new HashMap<>();
        // The footer starts in the no-more-data state.
        setNoMoreData();
        imageLoader = new DefaultImpressionTracker(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int dataIndex, int layoutPosition) {
        RecommendUserItem item = users.get(dataIndex);
        // position is rewritten on each bind, so it follows the item's current index in users.
        item.position = dataIndex;
        UserHolder userHolder = (UserHolder) holder;
        userHolder.bind(item, dataIndex);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int layoutPosition) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_user_item, parent, false);
        UserHolder holder = new UserHolder(view);
        holder.setImpressionListener(itemClickListener);
        holder.setVisibleRange(this);
        holder.setFollowStateStore(this);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).scheduleImpression();
        }
    }

    @Override
    public int getDataCount() {
        return users.size();
    }

    @Override
    public boolean isOn(String key) {
        return followStates.get(key) == null ? false : followStates.get(key);
    }

    @Override
    public void setOn(String key, boolean followed) {
        followStates.put(key, followed);
    }

    @Override
    public int getFirstVisiblePosition() {
        // Both visibility methods require the layout manager to be a LinearLayoutManager, because
        // the cast fails otherwise.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public void setUsers(List<UserListBean> items, boolean refresh) {
        // A null or empty list returns early even when refresh is true, so the old rows stay on
        // screen.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (refresh) {
            this.users.clear();
        }
        for (UserListBean item : items) {
            UserBean user = item.getUser();
            List<PhotoBean> photos = item.getPhotos();
            // Entries with no user or no photo list are skipped rather than added as blank rows.
            if (user == null || photos == null || photos.size() < 0) {
                continue;
            }
            this.users.add(new RecommendUserItem(user, photos));
        }
        notifyDataSetChanged();
    }

    public void clearUsers() {
        this.users.clear();
        notifyDataSetChanged();
    }

    public void refreshFollowState() {
        if (users != null && users.size() > 0) {
            for (int i = 0; i < this.users.size(); i++) {
                UserBean item = this.users.get(i).user;
                if (item != null) {
                    // When FollowsManager disagrees with the stored flag, the flag is overwritten
                    // and fansCount moves by one. For example, follow false with fans 10 and a
                    // manager result of true gives follow true and fans 11.
                    boolean following = FollowsManager.getInstance().isFollowing(item.getUid());
                    if (following != item.follow) {
                        item.follow = following;
                        if (item.follow) {
                            item.fansCount += 1;
                        } else {
                            item.fansCount -= 1;
                        }
                    }
                }
            }
            // The list is redrawn only when it is non-empty.
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ImpressionListener<RecommendUserItem> listener) {
        this.itemClickListener = listener;
    }

    private class UserHolder extends BaseImpressionHolder<RecommendUserItem>
            implements View.OnClickListener, PhotoGridBuilder.OnPhotoClickListener {
        private final FotorTextView usernameView;
        private final UserRoleView avatarView;
        private final FotorTextView followButton;
        private final CircleProgressAnimView followProgress;
        private final FotorTextView fansCountView;

        private LinearLayout imageContainer;
        private PhotoGridBuilder imageGridHelper;

        private ToggleStateStore followStateStore;

        public UserHolder(View itemView) {
            super(itemView);
            usernameView = (FotorTextView) itemView.findViewById(R.id.recommend_username);
            usernameView.setOnClickListener(this);
            avatarView = (UserRoleView) itemView.findViewById(R.id.recommend_user_avatar);
            avatarView.setOnClickListener(this);
            followButton = (FotorTextView) itemView.findViewById(R.id.recommend_user_follow_btn);
            followButton.setOnClickListener(this);
            followProgress = (CircleProgressAnimView) itemView.findViewById(R.id.recommend_user_circle_anim);
            fansCountView = (FotorTextView) itemView.findViewById(R.id.recommend_user_fans);
            initImageGrid();
        }

        private void initImageGrid() {
            int gridSpace = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_3dp);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.user_image_container);
            // The grid helper is built once per holder and reused for every user bound into it.
            imageGridHelper = new PhotoGridBuilder(context, this, imageLoader,
                    2, 4, gridSpace, 0.0F);
        }

        private void trackPhotoClick(String uid, String pid) {
        }

        private void onBindPhotoItem(RecommendUserItem item) {
        }

        @Override
        public boolean isSameItem(RecommendUserItem oldItem, RecommendUserItem newItem) {
            // Two items count as the same row when their user uids are equal; a null uid on the
            // old item throws.
            return oldItem.user.getUid().equals(newItem.user.getUid());
        }

        @Override
        public void onImpressed(RecommendUserItem item, int position) {
            onBindPhotoItem(item);
        }

        public void setFollowStateStore(ToggleStateStore followStateStore) {
            this.followStateStore = followStateStore;
        }

        @Override
        public void onBind(RecommendUserItem item, int position) {
            UserBean user = item.user;
            usernameView.setText(user.getNickname());

            // Only counts above one use the plural string, so 0 and 1 both use the singular.
            if (user.beCollectedCount > 1) {
                fansCountView.setText(context.getString(R.string.user_mul_photo_be_likes,
                        String.valueOf(user.beCollectedCount)));
            } else {
                fansCountView.setText(context.getString(R.string.user_one_photo_be_like,
                        String.valueOf(user.beCollectedCount)));
            }
            avatarView.setUserRole(user.getRole(), user.isPhotographerFlag());
            updateFollowButton(user.isFollow());
            // The spinner is restored from the store on every bind, so a recycled holder shows it
            // only for an item whose request is still pending.
            boolean inQueue = followStateStore != null
                    && followStateStore.isOn(String.valueOf(item.hashCode()));
            followProgress.setVisibility(inQueue ? View.VISIBLE : View.INVISIBLE);
            // The photo grid and avatar are reloaded unless this.item already holds a user with
            // the same uid as the one being bound.
            if (this.item == null || !(this.item.user.getUid().equals(user.getUid()))) {
                imageGridHelper.bind(imageContainer, item.photos);
                ProfilePhotoLoader.displayProfilePhoto(user.getHeaderUrl(), avatarView);
            }
        }

        // Pending follow requests are tracked by the item's hash code.
        private void saveFollowState(boolean follow) {
            // Without a store, pending state is not recorded at all.
            if (followStateStore != null) {
                followStateStore.setOn(String.valueOf(item.hashCode()), follow);
            }
        }

        private void updateFollowButton(boolean follow) {
            String btnText = follow ? context.getString(R.string.accounts_followed) :
                    context.getString(R.string.accounts_follow);
            followButton.setText(btnText);
            // Text color and background are both chosen from the flag: false takes the first
            // resource of each pair, true the second.
            final int textColor = !follow ? R.color.recommend_user_followed_btn_color
                    : R.color.recommend_user_unfollowed_btn_color;
            ColorStateList stateList = ContextCompat.getColorStateList(context, textColor);
            followButton.setTextColor(stateList);

            final int btnBgResId = !follow ? R.drawable.recommend_user_followed_btn_bg
                    : R.drawable.recommend_user_follow_btn_bg;
            Drawable btnBg = ContextCompat.getDrawable(context, btnBgResId);
            followButton.setBackground(btnBg);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until the holder has an item and a listener exists.
            if (actionListener == null || item == null) return;
            if (v == followButton) {
                // A click is ignored while a request for this item is pending, so one item cannot
                // have two requests at once.
                if (followStateStore == null ||
                        followStateStore.isOn(String.valueOf(item.hashCode()))) {
                    return;
                }
                // The request asks for the opposite of the current follow flag. d() marks the
                // request pending, shows the spinner and draws the toggled state ahead of the
                // result. c() clears both and redraws from the item. a() clears both and
                // redraws. b() only clears pending.
                actionListener.toggleFollow(!this.item.user.isFollow(),
                        this.item.user.getUid(), new FollowCallback() {
                            @Override
                            public void onFollowFailed() {
                                saveFollowState(false);
                                followProgress.setVisibility(View.INVISIBLE);
                                updateFollowButton(UserHolder.this.item.user.isFollow());
                            }

                            @Override
                            public void onFollowSucceeded() {
                                // Success leaves the spinner and the toggled button as drawn. The
                                // next bind hides the spinner, because the pending key is now
                                // false, and redraws from the item's flag.
                                saveFollowState(false);
                            }

                            @Override
                            public void onFollowCancelled() {
                                saveFollowState(false);
                                followProgress.setVisibility(View.INVISIBLE);
                                updateFollowButton(UserHolder.this.item.user.isFollow());
                            }

                            @Override
                            public void onFollowStarted() {
                                saveFollowState(true);
                                followProgress.setVisibility(View.VISIBLE);
                                // The button is drawn with the negated flag before any result
                                // arrives, and failure or cancel redraws it from the unchanged
                                // flag.
                                updateFollowButton(!UserHolder.this.item.user.isFollow());
                            }
                        });

            } else if (v == avatarView || v == usernameView) {
                // The avatar and the username both open the same profile.
                actionListener.openUserProfile(this.item.user);
            }
        }

        @Override
        public void onPhotoClick(List<? extends PhotoBean> photoBeans, int position) {
            if (photoBeans == null || photoBeans.size() <= 0) {
                return;
            }
            // The elements are cast to ContestPhotoData and copied into a new list, and position
            // must be a valid index in it.
            ArrayList<ContestPhotoData> photos = new ArrayList<>((List<? extends ContestPhotoData>) photoBeans);
            ContestPhotoData photo = photos.get(position);
            trackPhotoClick(photo.uid, String.valueOf(photo.id));
            ConPhotoDetailActivity.start(context, photos, photo.id);
        }
    }
}
