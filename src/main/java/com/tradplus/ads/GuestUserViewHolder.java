/*
 * Drives the header of another user's home page: avatar, nickname, role badge, and a follow button
 * with a progress animation. setAvatarHeader must run before updateProfile or onStart, since it
 * creates the views they write to. updateProfile keeps the guest profile and paints the follow
 * button. Clicks reach onFollowClicked, which asks the listener to change the follow state and
 * reacts to each callback stage. onStart repaints the button from UserFollowManager and adjusts
 * the shown fan count when the follow state differs from the one already counted.
 */
package com.tradplus.ads;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.model.GuestUserInfo;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.picturemarket.PGrapherHonorWallActivity;
import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public class GuestUserViewHolder extends UserHomeHeaderController {
    private final String userId;
    private GuestUserInfo guestUserInfo;
    private AvatarImageView avatarView;
    private FotorTextButton followButton;
    private CircleProgressAnimView followProgressView;
    private GuestUserInfo.GuestProfile guestProfile;

    /**
     * Set while a follow request is pending; further clicks are ignored until onError, onSuccess
     * or the end of the progress animation clears it.
     */
    private boolean followInFlight;
    // Follow state already reflected in the fan count, or null when not known.
    private Boolean countedFollow;

    public GuestUserViewHolder(FragmentActivity activity, View view, String userId) {
        super(activity, view);
        this.userId = userId;
        this.followInFlight = false;
    }

    /**
     * Static accessors through which the anonymous callbacks below read and change this holder's
     * state.
     */
    static CircleProgressAnimView getFollowProgressView(GuestUserViewHolder holder) {
        return holder.followProgressView;
    }

    static GuestUserInfo.GuestProfile getGuestProfile(GuestUserViewHolder holder) {
        return holder.guestProfile;
    }

    static void setFollowInFlight(GuestUserViewHolder holder, boolean inFlight) {
        holder.followInFlight = inFlight;
    }

    static void applyFollowState(GuestUserViewHolder holder, boolean followed) {
        holder.updateFollowButton(followed);
    }

    /**
     * Text, text color and background all follow the same flag, so the button shows either the
     * followed look or the follow look.
     */
    private void updateFollowButton(boolean followed) {
        String text;
        if (followed) {
            text = this.activity.getString(com.caldebex.photoeffectstudio.R.string.accounts_followed);
        } else {
            text = this.activity.getString(com.caldebex.photoeffectstudio.R.string.accounts_follow);
        }

        this.followButton.setText(text);
        int resId;
        if (followed) {
            resId = com.caldebex.photoeffectstudio.R.color.homepage_user_followed_btn_color;
        } else {
            resId = com.caldebex.photoeffectstudio.R.color.homepage_user_follow_btn_color;
        }

        ColorStateList textColor = ContextCompat.getColorStateList(this.activity, resId);
        this.followButton.setTextColor(textColor);
        if (followed) {
            resId = com.caldebex.photoeffectstudio.R.drawable.homepage_user_followed_btn_bg;
        } else {
            resId = com.caldebex.photoeffectstudio.R.drawable.homepage_user_follow_btn_bg;
        }

        Drawable background = ContextCompat.getDrawable(this.activity, resId);
        this.followButton.setBackground(background);
    }

    private void onFollowClicked() {
        HomeActionListener listener = this.listener;
        if (listener != null) {
            GuestUserInfo.GuestProfile profile = this.guestProfile;
            // A click before any guest profile arrives, or while a request is pending, does
            // nothing; the request asks for the opposite of the stored follow flag.
            if (profile != null && !this.followInFlight) {
                this.followInFlight = true;
                listener.onFollowChanged(!profile.follow, new FollowActionCallback() {
                    // True while the progress animation runs; onSuccess then leaves cleanup to the
                    // animation's completion.
                    private boolean animating;

                    @Override
                    public void onError() {
                        setFollowInFlight(GuestUserViewHolder.this, false);
                        // Repaints the button from the stored flag, undoing the state shown in
                        // onRequestStart.
                        GuestUserViewHolder.applyFollowState(GuestUserViewHolder.this, getGuestProfile(GuestUserViewHolder.this).follow);
                    }

                    @Override
                    public void onRequestStart() {
                        getFollowProgressView(GuestUserViewHolder.this).setVisibility(View.VISIBLE);
                        // Shows the requested state before the request finishes; the stored flag
                        // is not changed yet.
                        GuestUserViewHolder.applyFollowState(GuestUserViewHolder.this, !getGuestProfile(GuestUserViewHolder.this).follow);
                    }

                    @Override
                    public void onProgress() {
                        animating = true;
                        getFollowProgressView(GuestUserViewHolder.this).startProgress(new CircleProgressAnimView.CompletionListener() {
                            @Override
                            public void onComplete(CircleProgressAnimView view) {
                                animating = false;
                                setFollowInFlight(GuestUserViewHolder.this, false);
                                // The stored follow flag flips only here, when the animation
                                // completes.
                                getGuestProfile(GuestUserViewHolder.this).follow = !getGuestProfile(GuestUserViewHolder.this).follow;
                                // 4 is View.INVISIBLE, which hides the spinner but keeps its
                                // space.
                                getFollowProgressView(GuestUserViewHolder.this).setVisibility(4);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        if (animating) {
                            return;
                        }
                        // With no animation running, the button returns to the stored flag, which
                        // onSuccess does not flip.
                        setFollowInFlight(GuestUserViewHolder.this, false);
                        getFollowProgressView(GuestUserViewHolder.this).setVisibility(4);
                        GuestUserViewHolder.applyFollowState(GuestUserViewHolder.this, getGuestProfile(GuestUserViewHolder.this).follow);
                    }
                });
            }
        }

    }

    @Override
    public void updateProfile(UserInfo info, boolean refresh) {
        // The cast requires a GuestUserInfo; any other type throws ClassCastException.
        this.guestUserInfo = (GuestUserInfo) info;
        UserInfo.Profile profile = this.guestUserInfo.getProfile();
        if (profile instanceof GuestUserInfo.GuestProfile) {
            this.guestProfile = (GuestUserInfo.GuestProfile) this.guestUserInfo.getProfile();
            // Records this flag as the one the fan count matches, so onStart changes the count
            // only when the followed state later differs.
            this.countedFollow = this.guestProfile.follow;
            this.updateFollowButton(this.guestProfile.follow);
            String headerUrl = this.guestProfile.getHeaderUrl();
            String nickname = this.guestProfile.getNickname();
            this.avatarView.setImageUrl(headerUrl);
            // An empty nickname keeps whatever text the view already has.
            if (!TextUtils.isEmpty(nickname)) {
                this.nicknameView.setText(nickname);
            }

            this.applyRoleBadge(this.guestUserInfo);
        }

    }

    @Override
    void setAvatarHeader(FrameLayout container) {
        View view = LayoutInflater.from(this.activity)
                .inflate(com.caldebex.photoeffectstudio.R.layout.account_homepage_guest_avatar_layout, null);
        this.avatarView = (AvatarImageView) view.findViewById(com.caldebex.photoeffectstudio.R.id.homepage_avatar);
        this.followProgressView = (CircleProgressAnimView) view.findViewById(com.caldebex.photoeffectstudio.R.id.guest_user_follow_anim);
        this.followProgressView.setVisibility(4);
        this.followButton = (FotorTextButton) view.findViewById(com.caldebex.photoeffectstudio.R.id.guest_user_follow_btn);
        this.followButton.setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
        container.addView(view, new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public UserInfo getUserInfo() {
        return this.guestUserInfo;
    }

    @Override
    void onFlagClicked() {
        // Without a profile, the honor wall opens with an empty nickname and avatar URL.
        String headerUrl = "";
        String nickname = "";
        if (this.guestProfile != null) {
            nickname = this.guestProfile.getNickname();
            headerUrl = this.guestProfile.getHeaderUrl();
        }

        PGrapherHonorWallActivity.start(this.activity, this.userId, nickname, headerUrl);
    }

    @Override
    public void onStart() {
        boolean followed = UserFollowManager.getInstance().isFollowing(this.userId);
        this.updateFollowButton(followed);
        // A null countedFollow also triggers the adjustment. Example: the profile loaded
        // unfollowed with 10 fans, then the user was followed elsewhere; onStart sees true, shows
        // 11, and records true, so a second onStart leaves 11.
        if (statistics != null && (this.countedFollow == null || this.countedFollow != followed)) {
            this.countedFollow = followed;
            int fans = statistics.getFans();
            UserStatistics userStatistics = statistics;
            // A change from the follow state already counted moves the fan count by one toward
            // that state and writes it back into statistics.
            if (followed) {
                ++fans;
            } else {
                --fans;
            }

            userStatistics.setFans(fans);
            this.followersCountView.setText(String.valueOf(statistics.getFans()));
        }

    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; only the follow button's id reaches onFollowClicked.
        super.onClick(view);
        if (view.getId() == com.caldebex.photoeffectstudio.R.id.guest_user_follow_btn) {
            this.onFollowClicked();
        }

    }
}
