/*
 * Shows either the followers or the followed users of another account, chosen by isFansList, and
 * pages through them for the uid taken from the arguments. newInstance stores the flag in a copy
 * of the caller's bundle. onCreate reads the uid, username and flag back from the arguments, so
 * the list kind survives re-creation. No login is needed, and tapping a follow button opens the
 * profile instead of following.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

public class GuestFollowFragment extends RelationshipBaseFragment {
    private boolean isFansList;
    private String uid;
    private String username;

    public static GuestFollowFragment newInstance(Bundle bundle, boolean isFans) {
        GuestFollowFragment fragment = new GuestFollowFragment();
        // The list kind is kept in the arguments along with uid and username, all read back in
        // onCreate.
        fragment.isFansList = isFans;
        // Copying keeps the caller's bundle unchanged when the flag is added.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putBoolean("extra_is_fans_list", isFans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Request requestFollowList(Context context, String accessToken,
                                        int size, long lastLoadUserTime, ApiRequests.ResponseCallback<FollowUsersResp> callback) {
        // uid is filled only in onCreate, so the request depends on onCreate having run.
        if (isFansList) {
            return FotorApi.fetchFollowers(context, uid, accessToken, size, lastLoadUserTime, callback);
        } else {
            return FotorApi.fetchFollowUsers(context, uid, accessToken, size, lastLoadUserTime, callback);
        }
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean canFollowFromList() {
        // With false, onFollowClick in the base treats a button tap like a row tap and opens that
        // user's profile.
        return false;
    }

    @Override
    public int getTitleRes() {
        return isFansList ? R.string.accounts_followers : R.string.accounts_menu_item_his_follow;
    }

    @Override
    protected String getEmptyText() {
        return getString(isFansList?R.string.social_his_fans_empty:R.string.social_his_followed_empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("extra_uid");
            username = args.getString("extra_username");
            // The field set in newInstance is the fallback when the arguments lack the key.
            isFansList = args.getBoolean("extra_is_fans_list", isFansList);
        }
    }

    @Override
    protected void onBeforeOpenProfile() {

    }
}
