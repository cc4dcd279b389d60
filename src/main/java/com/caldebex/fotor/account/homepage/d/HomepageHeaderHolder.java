/*
 * Base for homepage header holders. The constructor looks up the shared header views, lets the
 * subclass add its avatar layout through addAvatarView, and registers a global layout listener
 * that sizes the mask container to the header content. Statistics, the role flag and the nickname
 * are bound into these shared views. Taps on hearts, followed, followers and the flag go to the
 * HomepageHeaderListener or to the subclass's onFlagClick. The layout listener stays registered
 * until unregisterLayoutListener is called.
 */
package com.caldebex.fotor.account.homepage.d;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.post.FollowCallback;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public abstract class HomepageHeaderHolder implements View.OnClickListener {

    HomepageHeaderListener listener;
    FragmentActivity activity;

    private View headerContentView;
    private FrameLayout avatarContainer;
    FotorTextView nicknameView;
    FotorTextView flagView;
    private FotorTextView heartsDesView;
    FotorTextView heartCountView;
    FotorTextView followedCountView;
    FotorTextView followersCountView;
    UserStatistics statistics;

    /**
     * The last header height applied to the mask container; it starts at 0, so the first layout
     * pass with a nonzero height always applies.
     */
    private int lastHeaderHeight = 0;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int width = headerContentView.getWidth();
            int height = headerContentView.getHeight();
            // Resizes only when the height changes. For example, content laid out at 1080x600 sets
            // the container to 1080x600, and a later pass still at height 600 returns early, even
            // if the width differs.
            if (lastHeaderHeight == height) return;
            lastHeaderHeight = height;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) avatarContainer.getLayoutParams();
            params.width = width;
            params.height = lastHeaderHeight;
            avatarContainer.setLayoutParams(params);
        }
    };

    /**
     * 包含头像区域伸缩的功能
     *
     * @param activity 提供对于所属activity引用
     * @param itemView 获取包含的头像在内的部分控件
     */
    public HomepageHeaderHolder(FragmentActivity activity, View itemView) {
        this.activity = activity;
        // bindViews calls the abstract addAvatarView, so subclass overrides run before the
        // subclass constructor body and its field initializers.
        bindViews(itemView);
    }

    private void setFlagIcon(Drawable drawable) {
        flagView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void bindViews(View itemView) {
        avatarContainer = (FrameLayout) itemView.findViewById(R.id.header_mask_container);
        headerContentView = itemView.findViewById(R.id.header_content);
        nicknameView = (FotorTextView) itemView.findViewById(R.id.homepage_nickname);
        flagView = (FotorTextView) itemView.findViewById(R.id.user_flag_view);
        // Hidden until bindRoleFlag finds a role to show.
        flagView.setVisibility(View.GONE);
        heartsDesView = (FotorTextView) itemView.findViewById(R.id.homepage_hearts_des);
        heartCountView = (FotorTextView) itemView.findViewById(R.id.homepage_heart_count);
        followedCountView = (FotorTextView) itemView.findViewById(R.id.homepage_followed_count);
        followersCountView = (FotorTextView) itemView.findViewById(R.id.homepage_followers_count);

        itemView.findViewById(R.id.homepage_heart).setOnClickListener(this);
        itemView.findViewById(R.id.homepage_followed).setOnClickListener(this);
        itemView.findViewById(R.id.homepage_followers).setOnClickListener(this);

        // This local shadows the avatarContainer field. The avatar layout goes into
        // homepage_avatar_header, while the field holds header_mask_container, which the layout
        // listener resizes.
        FrameLayout avatarContainer = (FrameLayout) itemView.findViewById(R.id.homepage_avatar_header);
        addAvatarView(avatarContainer);
        // Stays registered across layout passes; unregisterLayoutListener must be called to remove
        // it.
        headerContentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void unregisterLayoutListener() {
        // removeOnGlobalLayoutListener is available from API 16; earlier releases only have the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            headerContentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            headerContentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    abstract void addAvatarView(FrameLayout avatarContainer);

    public void setListener(HomepageHeaderListener listener) {
        this.listener = listener;
    }

    public void setStatistics(UserStatistics statistics) {
        this.statistics = statistics;
        // Null shows placeholders in all three counters, together with the singular hearts label.
        if (statistics == null) {
            heartCountView.setText("...");
            followedCountView.setText("...");
            followersCountView.setText("...");
            heartsDesView.setText(R.string.account_user_heart_text);
        } else {
            int befavoritedcount = statistics.getBefavoritedcount();
            heartCountView.setText(String.valueOf(befavoritedcount));
            // The singular label is used for 0 or 1 hearts and the plural from 2 on: a count of 1
            // uses account_user_heart_text, and 5 uses account_user_hearts_text.
            if (befavoritedcount <= 1) {
                heartsDesView.setText(R.string.account_user_heart_text);
            } else {
                heartsDesView.setText(R.string.account_user_hearts_text);
            }
            followedCountView.setText(String.valueOf(statistics.getFollows()));
            followersCountView.setText(String.valueOf(statistics.getFans()));
        }
    }

    public abstract void bindUser(UserInfo user, boolean isFromCache);

    public abstract UserInfo getUserInfo();

    /**
     * An official profile takes priority over a team profile. Only when neither applies does the
     * contributor flag depend on contactInfoIsPass. The official and team flags are set disabled,
     * while the contributor flag is enabled and sends its clicks to this holder.
     */
    void bindRoleFlag(UserInfo user) {
        if (user.getProfile().isOfficialUser()) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(R.string.account_homepage_official_account_text);
            flagView.setEnabled(false);

            int color = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_fotor_role_color, null);
            flagView.setTextColor(color);
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_fotor_role_icon, null);
            setFlagIcon(drawable);
        } else if (user.getProfile().isFotorTeamUser()) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(R.string.account_homepage_fotor_team_account_text);
            flagView.setEnabled(false);

            int color = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_fotor_role_color, null);
            flagView.setTextColor(color);
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_fotor_role_icon, null);
            setFlagIcon(drawable);
        } else {
            boolean show = user.getProfile().contactInfoIsPass();
            // A profile that has not passed hides the flag, so rebinding removes a flag shown
            // earlier.
            flagView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                flagView.setText(R.string.account_homepage_pxbee_photographer_text);
                flagView.setOnClickListener(this);
                flagView.setEnabled(true);
                int color = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_pxbee_contributor_color, null);
                flagView.setTextColor(color);
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_contributor_icon, null);
                setFlagIcon(drawable);
            }
        }
    }

    /**
     * Empty by default; GuestHeaderHolder overrides it to resync the follow state.
     */
    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_heart:
                // Heart taps are ignored until statistics are set, because the count comes from
                // them.
                if (listener != null && statistics != null) {
                    listener.onHeartClick(statistics.getBefavoritedcount());
                }
                break;
            case R.id.homepage_followed:
                if (listener != null) {
                    listener.onFollowedClick();
                }
                break;
            case R.id.homepage_followers:
                if (listener != null) {
                    listener.onFollowersClick();
                }
                break;
            // bindRoleFlag sets this holder as the flag's click listener only in its contributor
            // branch.
            case R.id.user_flag_view:
                onFlagClick();
                break;
        }
    }

    abstract void onFlagClick();

    /**
     * Callbacks for header taps. onFollowToggle receives the requested follow state and reports
     * progress back through FollowCallback.
     */
    public interface HomepageHeaderListener {
        void onFollowedClick();

        void onFollowersClick();

        void onHeartClick(int heartsCount);

        void onAvatarClick();

        void onFollowToggle(boolean follow, FollowCallback callback);

        void onJoinContributorClick();
    }
}
