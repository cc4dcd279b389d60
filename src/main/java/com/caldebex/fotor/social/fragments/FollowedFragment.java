/*
 * Lists the users the signed-in user follows. It requires login and disables the follow action, so
 * the button opens profiles. It shows the my-followed empty text, records profile opens as
 * "social_my_follow" and loads pages through AccountApi.getFollowing.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.AccountApi;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.photoeffectstudio.R;

/**
 * 关注的人
 */
public class FollowedFragment extends FollowBaseFragment {

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean isFollowEnabled() {
        return false;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.social_my_followed_empty);
    }

    /**
     * Casts the host activity to BaseActivity, so this fragment must be hosted by one.
     */
    @Override
    protected void openGuestHome() {
        ((BaseActivity) getActivity()).trackEvent("Fotor_guest_home_enter", "Fotor_guest_home_enter_type", "social_my_follow");
    }

    @Override
    protected Request fetchUsers(Context context, String accessToken, int limit, long lastId, ApiClient.ApiCallback<FollowUsersResp> callback) {
        return AccountApi.getFollowing(context, accessToken, limit, lastId, callback);
    }
}
