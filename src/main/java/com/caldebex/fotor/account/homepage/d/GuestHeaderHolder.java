/*
 * Header for another user's homepage, with a follow button over the avatar. bindUser caches the
 * guest profile and records its follow flag as the state already counted in the fans number.
 * toggleFollow hands the requested state to the listener and drives the button and progress view
 * through the FollowCallback stages, flipping guestProfile.follow only once the progress animation
 * completes. refresh rereads the follow state from FollowsManager and shifts the fans count when
 * that state differs from the counted one. followInProgress blocks a second toggle until the
 * callback reports a cancel, a failure or the end of the animation.
 */
package com.caldebex.fotor.account.homepage.d;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.model.GuestUserInfo;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.caldebex.fotor.picturemarket.PGrapherHonorWallActivity;
import com.caldebex.fotor.post.FollowCallback;
import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class GuestHeaderHolder extends HomepageHeaderHolder {

    private final String userId;
    /**
     * True from the toggle request until a cancel, a failure or the end of the success animation.
     */
    private boolean followInProgress;
    // Follow state already reflected in the fans count, or null when not known.
    private Boolean countedFollow;

    private CircleProgressAnimView followProgressView;
    private FotorTextButton followButton;
    private AvatarImageView avatarView;

    private GuestUserInfo guestInfo;
    private GuestUserInfo.GuestProfile guestProfile;

    public GuestHeaderHolder(FragmentActivity activity, View itemView, String userId) {
        super(activity, itemView);
        this.userId = userId;

        this.followInProgress = false;
    }

    /**
     * Sets the label, text color and background from the same flag so the three agree.
     */
    private void updateFollowButton(boolean follow) {
        String followTxt = activity.getString(follow ? R.string.accounts_followed : R.string.accounts_follow);
        followButton.setText(followTxt);

        int color = follow ? R.color.homepage_user_followed_btn_color
                : R.color.homepage_user_follow_btn_color;
        ColorStateList colorStateList = ContextCompat.getColorStateList(activity, color);
        followButton.setTextColor(colorStateList);

        int bgId = follow ? R.drawable.homepage_user_followed_btn_bg
                : R.drawable.homepage_user_follow_btn_bg;
        Drawable background = ContextCompat.getDrawable(activity, bgId);
        // setBackground exists only from API 16 (Jelly Bean); older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            followButton.setBackground(background);
        } else {
            followButton.setBackgroundDrawable(background);
        }
    }

    private void toggleFollow() {
        // Does nothing before bindUser has stored a guest profile, or while no listener is set.
        if (listener == null || guestProfile == null) return;
        if (followInProgress) return;
        followInProgress = true;
        // The requested state is the opposite of the stored flag; the stored flag itself changes
        // only when the success animation ends.
        boolean follow = !guestProfile.follow;
        listener.onFollowToggle(follow, new FollowCallback() {
            @Override
            public void onFollowCancelled() {
                followInProgress = false;
                // Restores the button to the stored state, undoing the label shown when the
                // request started.
                updateFollowButton(guestProfile.follow);
            }

            @Override
            public void onFollowStarted() {
                followProgressView.setVisibility(View.VISIBLE);
                // Shows the target state at once while the request runs.
                updateFollowButton(!guestProfile.follow);
            }

            @Override
            public void onFollowFailed() {
                followInProgress = false;
                followProgressView.setVisibility(View.INVISIBLE);
                updateFollowButton(guestProfile.follow);
            }

            @Override
            public void onFollowSucceeded() {
                // The stored flag flips, and followInProgress clears, only after the animation
                // finishes, so taps during the animation are still ignored.
                followProgressView.startProgress(new CircleProgressAnimView.ProgressCompleteListener() {
                    @Override
                    public void onProgressComplete(CircleProgressAnimView view) {
                        followInProgress = false;
                        guestProfile.follow = !guestProfile.follow;
                        followProgressView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    void addAvatarView(FrameLayout avatarContainer) {
        // Runs from the base constructor before this constructor's body sets userId, so it must
        // not rely on userId. The layout is inflated without a parent and then added with explicit
        // MATCH_PARENT width and WRAP_CONTENT height.
        View avatarLayout = LayoutInflater.from(activity).inflate(R.layout.account_homepage_guest_avatar_layout, null);
        avatarView = (AvatarImageView) avatarLayout.findViewById(R.id.homepage_avatar);
        followProgressView = (CircleProgressAnimView) avatarLayout.findViewById(R.id.guest_user_follow_anim);
        followProgressView.setVisibility(View.INVISIBLE);
        followButton = (FotorTextButton) avatarLayout.findViewById(R.id.guest_user_follow_btn);
        followButton.setOnClickListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        avatarContainer.addView(avatarLayout, layoutParams);
    }

    @Override
    public void bindUser(UserInfo user, boolean isFromCache) {
        // The cast expects a GuestUserInfo. If its profile is not a GuestProfile, the method
        // returns before anything is bound.
        guestInfo = (GuestUserInfo) user;
        UserInfo.Profile profile = guestInfo.getProfile();
        if (!(profile instanceof GuestUserInfo.GuestProfile)) return;
        guestProfile = (GuestUserInfo.GuestProfile) guestInfo.getProfile();
        // The freshly bound follow state becomes the baseline for the fans adjustment in refresh.
        countedFollow = guestProfile.follow;
        updateFollowButton(guestProfile.follow);

        String avatarUrl = guestProfile.getHeaderUrl();
        String nickname = guestProfile.getNickname();
        avatarView.setImageUrl(avatarUrl);
        if (!TextUtils.isEmpty(nickname)) nicknameView.setText(nickname);

        bindRoleFlag(guestInfo);
    }

    @Override
    public UserInfo getUserInfo() {
        return guestInfo;
    }

    @Override
    void onFlagClick() {
        // Empty strings are passed when no profile has been bound yet.
        String nickname = "";
        String avatarUrl = "";
        if (guestProfile != null) {
            nickname = guestProfile.getNickname();
            avatarUrl = guestProfile.getHeaderUrl();
        }
        PGrapherHonorWallActivity.start(activity, userId, nickname, avatarUrl);
    }

    @Override
    public void refresh() {
        boolean following = FollowsManager.getInstance().isFollowing(userId);
        updateFollowButton(following);
        // When countedFollow is still null, any refresh adjusts the count: plus one when
        // following, minus one otherwise.
        if (statistics != null && (countedFollow == null || countedFollow != following)) {
            // The fans count moves by one when the follow state changes, up when following and down otherwise.
            countedFollow = following;
            // Example: bound with follow false and 10 fans, a refresh that finds following true
            // sets fans to 11 and countedFollow to true. A second refresh in the same state
            // changes nothing.
            statistics.setFans((following ? statistics.getFans() + 1 : statistics.getFans() - 1));
            followersCountView.setText(String.valueOf(statistics.getFans()));
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, so the shared header taps keep working; only this class
        // handles the follow button id.
        super.onClick(v);
        if (v.getId() == R.id.guest_user_follow_btn) {
            toggleFollow();
        }
    }
}
