/*
 * Configures the shared relationship list for the signed-in user's followers. It asks for pages by
 * time through fetchFollowUsersTime, requires an open session and lets the user follow people
 * straight from the list. The title and the empty-list text come from string resources.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

public class FansFragment extends RelationshipBaseFragment {
    public static FansFragment newInstance() {
        FansFragment fragment = new FansFragment();

        return fragment;
    }

    @Override
    protected Request requestFollowList(Context context, String accessToken,
                                        int size, long lastLoadUserTime, ApiRequests.ResponseCallback<FollowUsersResp> callback) {
        // lastLoadUserTime is 0 on a reload and the last loaded row's time on a load-more.
        return FotorApi.fetchFollowUsersTime(context, accessToken, size, lastLoadUserTime, callback);
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean canFollowFromList() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.social_follow_me;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.social_follow_me_empty);
    }

    @Override
    protected void onBeforeOpenProfile() {

    }
}
