/*
 * Shows a feed row of recommended users as a vertical stack of user cards, each card an inner
 * RecommendUserHolder with avatar, name, collected count, follow button, progress view and photo
 * grid. onBind wires the "more" button and passes the item's wrappers to bindUsers. bindUsers
 * grows the card list when needed, binds one card per user and hides the leftover cards and
 * spacers. Each card sends its follow request through followListener, while listener keeps a
 * per-item in-flight flag so that a card rebound to the same item can show its spinner again.
 * Profile, photo and more clicks go out through followListener and detailListener.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.core.content.ContextCompat;

import com.caldebex.fotor.post.PhotoGridBuilder;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.entities.recommend.RecommendUserDecorator;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.RecommendUserItem;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.post.FollowCallback;
import com.tradplus.ads.ToggleStateStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed row of recommended users. Each card binds one RecommendUserItem. Follow requests are tracked through
 * listener under the key String.valueOf(wrapper.hashCode()).
 */
public class FeedUserViewHolder extends FeedBasicViewHolder<RecommendUserDecorator> {
    private final FotorTextView titleView;
    private final FotorTextView moreButton;
    private final LinearLayout containerView;
    /**
     * Shared by every card and set through setListener. While it is null, follow taps do nothing
     * and no card shows the progress view.
     */
    private ToggleStateStore listener;
    /**
     * Replaced by each setupUserCards call, and its size is the card count. That count only grows,
     * because bindUsers rebuilds the cards only for a longer list.
     */
    private List<RecommendUserHolder> userHolders;
    private int position2;

    public FeedUserViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        titleView = itemView.findViewById(R.id.feed_item_title);
        moreButton = itemView.findViewById(R.id.feed_item_more);
        containerView = itemView.findViewById(R.id.user_container);
        // Starts with one card; bindUsers adds more when it is given a longer list.
        setupUserCards(1);
    }

    /**
     * Builds count cards, with a 3dp spacer between each two. userHolders holds one holder per card
     * in child order, and bindUsers indexes it by data position, so cards and holders must stay
     * matched in count and order. removeAllViews also drops any children that user_container
     * declares in its layout.
     */
    private void setupUserCards(int count) {
        containerView.removeAllViews();
        userHolders = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            if (n > 0) {
                // A spacer goes before every card but the first, so cards sit at even child
                // indexes, which bindUsers relies on.
                containerView.addView(new Space(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelOffset(R.dimen.fotor_design_3dp)));
            }
            // Inflated without attaching, so the card is added once below with the explicit width
            // and height params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.feed_item_recommend_user, containerView, false);
            RecommendUserHolder userHolder = new RecommendUserHolder(itemView);
            userHolders.add(userHolder);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            containerView.addView(itemView, params);
        }
    }

    /**
     * Even child indexes are user cards and odd ones sit between them. A list longer than the
     * cards first rebuilds them, one per user. If data runs out at even index i, hiding starts at
     * i-1, the child just before the first unused card. Callers pass a non-empty list.
     */
    private void bindUsers(List<RecommendUserItem> users) {
        // Cards never shrink: with a shorter list the spare cards stay and are hidden below.
        if (userHolders.size() < users.size()) {
            setupUserCards(users.size());
        }
        // Visibility is reset first, because an earlier bind with fewer users may have hidden
        // children that this list needs.
        showAllChildren();
        int i = 0;
        int dataIndex = 0;
        for (; ; i++) {
            if (i >= containerView.getChildCount()) {
                // every child was walked and bound: nothing is left to hide
                break;
            }
            if (i % 2 == 0) {
                if (dataIndex >= users.size()) {
                    // Example: 3 cards give 5 children. With 2 users, i=0 and i=2 bind, then i=4
                    // finds dataIndex 2 and steps back to 3, so the spacer at 3 and the card at 4
                    // are hidden.
                    i = i - 1;
                    break;
                }
                // dataIndex stays below users.size(), and the rebuild above keeps that at or below
                // userHolders.size(), so this get stays in range.
                RecommendUserHolder userHolder = userHolders.get(dataIndex);
                userHolder.bindWrapper(users.get(dataIndex));
                dataIndex++;
            }
        }
        // Runs from the chosen start to the last child. After the break on child count it hides
        // nothing.
        for (; i < containerView.getChildCount(); i++) {
            containerView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void showAllChildren() {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childAt = containerView.getChildAt(i);
            childAt.setVisibility(View.VISIBLE);
        }
    }

    private void bindData(RecommendUserDecorator item, int position) {
    }

    @Override
    public void onImpressed(RecommendUserDecorator item, int position) {
        bindData(item, position);
    }

    public void setListener(ToggleStateStore listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(RecommendUserDecorator item, int position) {
        position2 = item.getPosition();
        // Replaced on each bind, so a tap reports the adapter position given to the latest onBind.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != detailListener) {
                    detailListener.onRecommendUsersMoreClick(position);
                }
            }
        });
        List<RecommendUserItem> wrappers = item.getWrappers();
        // A null or empty list leaves the cards as the previous bind left them.
        if (null != wrappers && wrappers.size() > 0) {
            bindUsers(wrappers);
        }
    }

    private class RecommendUserHolder implements View.OnClickListener, PhotoGridBuilder.OnPhotoClickListener {
        private final PhotoGridBuilder photoHelper;
        public UserRoleView avatarView;
        public FotorTextView nameView;
        public FotorTextView fansView;
        public FotorTextView followButton;
        public CircleProgressAnimView progressView;
        public LinearLayout imageContainer;
        private RecommendUserItem wrapper;

        public RecommendUserHolder(View itemView) {
            avatarView = itemView.findViewById(R.id.recommend_user_avatar);
            progressView = itemView.findViewById(R.id.recommend_user_circle_anim);
            nameView = itemView.findViewById(R.id.recommend_username);
            fansView = itemView.findViewById(R.id.recommend_user_fans);
            followButton = itemView.findViewById(R.id.recommend_user_follow_btn);
            imageContainer = itemView.findViewById(R.id.user_image_container);

            int space = context.getResources().getDimensionPixelOffset(
                    R.dimen.fotor_design_3dp);
            // This card is handed to the grid as its OnPhotoClickListener, and the 3dp offset
            // matches the gap between cards.
            photoHelper = new PhotoGridBuilder(context, this, FeedUserViewHolder.this, 2, 4, space);
        }

        /**
         * Changes only the title, text color and background; callers set the progress view
         * themselves.
         */
        private void updateFollowButton(boolean followed) {
            String title = followed ? context.getString(R.string.accounts_followed) :
                    context.getString(R.string.accounts_follow);
            followButton.setText(title);
            int textColor = followed ? R.color.recommend_user_unfollowed_btn_color :
                    R.color.recommend_user_followed_btn_color;
            ColorStateList followColor = ContextCompat.getColorStateList(context, textColor);
            followButton.setTextColor(followColor);
            int bgResId = followed ? R.drawable.recommend_user_follow_btn_bg :
                    R.drawable.recommend_user_followed_btn_bg;
            Drawable draw = ContextCompat.getDrawable(context, bgResId);
            followButton.setBackground(draw);
        }

        public void bindWrapper(RecommendUserItem wrapper) {
            nameView.setText(wrapper.user.getNickname());
            fansView.setText(context.getString(R.string.recommend_user_collected_count,
                    wrapper.user.beCollectedCount));
            avatarView.setUserRole(wrapper.user.getRole(), wrapper.user.isPhotographerFlag());
            updateFollowButton(wrapper.user.isFollow());
            // The key is the item's hash code as a string. isOn reports a pending follow for it,
            // so a recycled card rebound to that item shows the progress view again.
            boolean isFollowing = listener != null && listener.isOn(String.valueOf(wrapper.hashCode()));
            progressView.setVisibility(isFollowing ? View.VISIBLE : View.INVISIBLE);

            // Set on every bind. onClick reads the wrapper field rather than the argument, so taps
            // act on the item bound last.
            nameView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            followButton.setOnClickListener(this);

            // this.wrapper is null only before this card's first bind, which forces the first
            // avatar and photo load.
            if (this.wrapper == null ||
                    !this.wrapper.user.getHeaderUrl().equals(wrapper.user.getHeaderUrl())) {
                // 如果头像地址不同，则都重新加载
                ProfilePhotoLoader.displayProfilePhoto(wrapper.user.getHeaderUrl(), avatarView);
                photoHelper.bind(imageContainer, wrapper.photos);
            }

            // Stored last so that the URL check above compares against the previously bound item.
            this.wrapper = wrapper;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.recommend_user_avatar || id == R.id.recommend_username) {
                if (followListener != null && wrapper != null) {
                    followListener.openUserProfile(wrapper.user);
                }
            } else if (id == R.id.recommend_user_follow_btn) {
                // followListener, a bound item and listener must all be present; if any is missing
                // the tap does nothing.
                if (followListener != null && wrapper != null && null != listener) {
                    // A pending request for this item blocks new taps until a callback clears its
                    // flag.
                    if (!listener.isOn(String.valueOf(wrapper.hashCode()))) {
                        // Requests the opposite of the current follow state. The callbacks read
                        // the wrapper field when they run, so they act on whichever item this card
                        // holds at that moment.
                        followListener.toggleFollow(!wrapper.user.isFollow(), wrapper.user.getUid(), new FollowCallback() {

                            @Override
                            public void onFollowStarted() {
                                // Marks the request pending and shows the target state at once,
                                // before the result arrives.
                                notifyFollowChanged(true);
                                progressView.setVisibility(View.VISIBLE);
                                updateFollowButton(!wrapper.user.isFollow());
                            }

                            @Override
                            public void onFollowFailed() {
                                // Failure and cancel clear the flag, hide the progress view and
                                // restore the button to the item's stored follow state.
                                notifyFollowChanged(false);
                                progressView.setVisibility(View.INVISIBLE);
                                updateFollowButton(wrapper.user.isFollow());
                            }

                            @Override
                            public void onFollowSucceeded() {
                                // Success only clears the pending flag. The next bindWrapper reads
                                // the cleared flag and hides the progress view.
                                notifyFollowChanged(false);
                            }

                            @Override
                            public void onFollowCancelled() {
                                notifyFollowChanged(false);
                                progressView.setVisibility(View.INVISIBLE);
                                updateFollowButton(wrapper.user.isFollow());
                            }
                        });
                    }
                }
            }
        }

        private void trackPhotoClick(String type, String photoId) {
        }

        @Override
        public void onPhotoClick(List<? extends PhotoBean> photos, int position) {
            // position indexes the list the grid passed in; the whole list and the index both go
            // to detailListener.
            PhotoBean entity = photos.get(position);
            trackPhotoClick(entity.uid, String.valueOf(entity.id));
            if (detailListener != null) {
                detailListener.onPhotoClick(photos, position);
            }
        }

        /**
         * Sets true while a request is in flight and false once a callback ends it. It uses the
         * same key that bindWrapper checks.
         */
        private void notifyFollowChanged(boolean isLoading) {
            if (listener != null) {
                listener.setOn(String.valueOf(wrapper.hashCode()), isLoading);
            }
        }
    }
}
