/*
 * Header holder for the owner's own homepage. It adds an avatar layout with a contributor button,
 * then binds the avatar, nickname, button label and role flag from the UserInfo. Avatar, nickname
 * and contributor taps go to the listener, and a flag tap opens the honor wall for the bound
 * profile.
 */
package com.caldebex.fotor.account.homepage.d;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.picturemarket.PGrapherHonorWallActivity;
import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class OwnerHeaderHolder extends HomepageHeaderHolder {

    private FotorTextButton contributorButton;
    private AvatarImageView avatarView;

    private UserInfo ownerInfo;

    public OwnerHeaderHolder(FragmentActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    void addAvatarView(FrameLayout avatarContainer) {
        // Runs from the base constructor, after nicknameView has been looked up but while
        // ownerInfo is still null.
        View avatarLayout = LayoutInflater.from(activity).inflate(R.layout.account_homepage_owner_avatar_layout, null);
        avatarView = (AvatarImageView) avatarLayout.findViewById(R.id.homepage_avatar);
        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);

        contributorButton = (FotorTextButton) avatarLayout.findViewById(R.id.join_contributor_btn);
        contributorButton.setOnClickListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        avatarContainer.addView(avatarLayout, layoutParams);
    }

    @Override
    public void bindUser(UserInfo user, boolean isFromCache) {
        ownerInfo = user;
        String avatarUrl = user.getProfile().getHeaderUrl();
        String nickname = ownerInfo.getProfile().getNickname();

        // When contact info is present, the label changes and the button's compound drawables are
        // cleared; a later rebind without contact info does not restore them.
        if (ownerInfo.getProfile().haveContactInfo()) {
            contributorButton.setText(R.string.account_owner_pxbee_management_text);
            contributorButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            contributorButton.setText(R.string.account_owner_sell_photo_text);
        }

        avatarView.setImageUrl(avatarUrl);
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        bindRoleFlag(ownerInfo);
    }

    @Override
    public UserInfo getUserInfo() {
        return ownerInfo;
    }

    @Override
    void onFlagClick() {
        // Does nothing before bindUser has stored a user with a profile.
        if (ownerInfo == null || ownerInfo.getProfile() == null) return;
        UserInfo.Profile profile = ownerInfo.getProfile();
        String userId = profile.getId();
        String nicknameText = profile.getNickname();
        String avatarUrl = profile.getHeaderUrl();
        PGrapherHonorWallActivity.start(activity, userId, nicknameText, avatarUrl);
    }

    @Override
    public void onClick(View v) {
        // Base handling covers hearts, followed, followers and the flag. Here the avatar and
        // nickname ids both lead to onAvatarClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.homepage_avatar:
            case R.id.homepage_nickname:
                if (listener != null) listener.onAvatarClick();
                break;
            case R.id.join_contributor_btn:
                if (listener != null) listener.onJoinContributorClick();
                break;
        }
    }
}
