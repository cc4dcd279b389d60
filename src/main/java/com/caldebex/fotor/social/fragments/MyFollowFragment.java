/*
 * Configures the shared relationship list for the users the signed-in account follows. It pages by
 * time through fetchFollowUsersByTime and requires an open session. Tapping a follow button here
 * opens the profile instead of following.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

public class MyFollowFragment extends RelationshipBaseFragment {
    public static MyFollowFragment newInstance() {
        MyFollowFragment fragment = new MyFollowFragment();
        return fragment;
    }

    @Override
    protected Request requestFollowList(Context context, String accessToken,
                                        int size, long lastLoadUserTime, ApiRequests.ResponseCallback<FollowUsersResp> callback) {
        return FotorApi.fetchFollowUsersByTime(context, accessToken, size, lastLoadUserTime, callback);
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean canFollowFromList() {
        // False routes follow-button taps in the base class to onItemClick.
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.social_my_followed;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.social_my_followed_empty);
    }

    @Override
    protected void onBeforeOpenProfile() {

    }
}
