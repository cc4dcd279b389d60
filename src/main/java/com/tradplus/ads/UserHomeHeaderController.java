/*
 * Drives the header of a user home page. It binds the header views once from the given root, fills
 * in the statistics counts and the role badge, and forwards taps to a HomeActionListener. A global
 * layout listener keeps a mask container sized to the header content; bindViews registers it, and
 * removeLayoutListener detaches it. Subclasses supply the avatar header, the profile update and
 * the flag tap. The action listener may be null, in which case taps that need it are ignored.
 */
package com.tradplus.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public abstract class UserHomeHeaderController implements View.OnClickListener {

    FragmentActivity activity;

    private FrameLayout headerMaskContainer;
    private View headerContent;
    private FotorTextView heartsDescView;
    FotorTextView nicknameView;
    FotorTextView flagView;

    FotorTextView heartCountView;
    FotorTextView followedCountView;
    FotorTextView followersCountView;

    /**
     * Last value passed to bindStatistics; the heart tap is ignored while it is null.
     */
    UserStatistics statistics;

    HomeActionListener listener;

    /**
     * Last header height applied to the mask, so layout passes with an unchanged height skip the
     * resize.
     */
    private int headerHeight = 0;

    // keeps the mask container the same size as the header content
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Only a height change triggers the resize. Content at 720x400 sets the mask to
            // 720x400, but a later pass at 800x400 returns early and leaves the mask width at 720.
            int width = headerContent.getWidth();
            int height = headerContent.getHeight();
            if (headerHeight == height) {
                return;
            }
            headerHeight = height;
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) headerMaskContainer.getLayoutParams();
            p.width = width;
            p.height = headerHeight;
            headerMaskContainer.setLayoutParams(p);
        }
    };

    /**
     * Views are bound at once, so the root must already contain every id looked up in bindViews.
     * The abstract setAvatarHeader runs here, before the subclass constructor body and its field
     * initializers.
     */
    public UserHomeHeaderController(FragmentActivity activity, View view) {
        this.activity = activity;
        bindViews(view);
    }

    private void bindViews(View view) {
        headerMaskContainer = view.findViewById(R.id.header_mask_container);
        headerContent = view.findViewById(R.id.header_content);
        nicknameView = view.findViewById(R.id.homepage_nickname);
        flagView = view.findViewById(R.id.user_flag_view);
        // The flag starts hidden until applyRoleBadge decides whether to show it.
        flagView.setVisibility(View.GONE);

        heartsDescView = view.findViewById(R.id.homepage_hearts_des);
        heartCountView = view.findViewById(R.id.homepage_heart_count);
        followedCountView = view.findViewById(R.id.homepage_followed_count);
        followersCountView = view.findViewById(R.id.homepage_followers_count);

        view.findViewById(R.id.homepage_heart).setOnClickListener(this);
        view.findViewById(R.id.homepage_followed).setOnClickListener(this);
        view.findViewById(R.id.homepage_followers).setOnClickListener(this);

        FrameLayout avatarHeader = view.findViewById(R.id.homepage_avatar_header);
        setAvatarHeader(avatarHeader);
        // Registered last, after every view field is set, because the listener reads headerContent
        // and headerMaskContainer.
        headerContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void setFlagIcon(Drawable drawable) {
        flagView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public abstract void updateProfile(UserInfo mUserInfo, boolean isChanged);

    public void removeLayoutListener() {
        // Detaches the listener added in bindViews; until then, the observer keeps a reference to
        // the listener and so to this controller.
        headerContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    abstract void setAvatarHeader(FrameLayout avatarHeader);

    public abstract UserInfo getUserInfo();

    abstract void onFlagClicked();

    public void setActionListener(HomeActionListener listener) {
        this.listener = listener;
    }

    public void onStart() {

    }

    void applyRoleBadge(UserInfo info) {
        // Badge precedence is official account first, then team member, then approved contributor.
        // If none applies, the flag is hidden.
        boolean isFotorOfficial = info.getProfile().isOfficialUser();
        if (isFotorOfficial) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(R.string.account_homepage_official_account_text);
            flagView.setEnabled(false);
            int tColor = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_fotor_role_color, null);
            flagView.setTextColor(tColor);
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_fotor_role_icon, null);
            setFlagIcon(drawable);
        } else if (info.getProfile().isFotorTeamUser()) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(R.string.account_homepage_fotor_team_account_text);
            flagView.setEnabled(false);
            int tColor = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_fotor_role_color, null);
            flagView.setTextColor(tColor);
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_fotor_role_icon, null);
            setFlagIcon(drawable);
        } else {
            // Only this branch gives the flag this controller as its click listener and enables
            // it; the two other branches disable it, so onFlagClicked can fire only for a
            // contributor.
            boolean post_approved = info.getProfile().contactInfoIsPass();
            flagView.setVisibility(post_approved ? View.VISIBLE : View.GONE);
            if (post_approved) {
                flagView.setText(R.string.account_homepage_pxbee_photographer_text);
                flagView.setOnClickListener(this);
                flagView.setEnabled(true);
                int tColor = ResourcesCompat.getColor(activity.getResources(), R.color.account_homepage_pxbee_contributor_color, null);
                flagView.setTextColor(tColor);
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.account_homepage_contributor_icon, null);
                setFlagIcon(drawable);
            }
        }
    }

    public void bindStatistics(UserStatistics statistics) {
        this.statistics = statistics;
        // A null statistics object shows "..." placeholders and the singular heart label.
        if (statistics == null) {
            heartCountView.setText("...");
            followedCountView.setText("...");
            followersCountView.setText("...");
            heartsDescView.setText(R.string.account_user_heart_text);
        } else {
            int posts = statistics.getBefavoritedcount();
            heartCountView.setText(String.valueOf(posts));
            // A count of 0 or 1 uses the singular label; 2 and above use the plural.
            if (posts <= 1) {
                heartsDescView.setText(R.string.account_user_heart_text);
            } else {
                heartsDescView.setText(R.string.account_user_hearts_text);
            }
            followedCountView.setText(String.valueOf(statistics.getFollows()));
            followersCountView.setText(String.valueOf(statistics.getFans()));
        }
    }

    @Override
    public void onClick(View v) {
        // The heart tap forwards the current favorited count and needs both a listener and
        // statistics; the other taps need only a listener.
        switch (v.getId()) {
            case R.id.user_flag_view:
                onFlagClicked();
                break;
            case R.id.homepage_heart:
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
        }
    }

    public interface HomeActionListener {
        void onFollowersClick();

        void onDismiss();

        void onFollowChanged(boolean follow, FollowUser user);

        void onFollowedClick();

        void onHeartClick(int befavoritedcount);

        void onRefresh2();
    }


}
