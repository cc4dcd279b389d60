/*
 * Lists the users followed by a given uid, and can be viewed without login. newInstance stores the
 * uid and username both in fields and in the arguments bundle, and onCreate restores them from the
 * bundle so they survive fragment recreation. The uid selects whose list getGuestFollowing
 * fetches, and the username fills the empty text. Following is disabled, and profile opens are
 * recorded as "social_guest_follow".
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.AccountApi;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.photoeffectstudio.R;

/**
 * 我或者别人,关注的人
 */
public class GuestFollowedFragment extends FollowBaseFragment {

    private String uid;
    private String username;

    public static GuestFollowedFragment newInstance(String uid, String username) {
        GuestFollowedFragment fragment = new GuestFollowedFragment();
        // Setting the fields directly has no lasting effect of its own, because onCreate
        // overwrites them from the bundle whenever arguments exist.
        fragment.uid = uid;
        fragment.username = username;
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("uid");
            username = args.getString("username");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean isFollowEnabled() {
        return false;
    }

    @Override
    protected String getEmptyText() {
        // The username is formatted into the empty-text string, so it must already be restored
        // from the arguments.
        return getString(R.string.social_his_followed_empty, username);
    }

    @Override
    protected void openGuestHome() {
        ((BaseActivity) getActivity()).trackEvent("Fotor_guest_home_enter", "Fotor_guest_home_enter_type", "social_guest_follow");
    }

    @Override
    protected Request fetchUsers(Context context, String accessToken, int limit, long lastId, ApiClient.ApiCallback<FollowUsersResp> callback) {
        // The uid decides whose list is fetched. The token is empty when no session is open.
        return AccountApi.getGuestFollowing(context, uid, accessToken, limit, lastId, callback);
    }
}
