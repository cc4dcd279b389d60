/*
 * Games tab page: gives the loader feed type 2 and titles its tab with the games string resource.
 */
package com.caldebex.fotorsdk.ad.appwall.fragment;

import com.caldebex.fotorsdk.R;

public class GamesFragment extends BaseWallFragment {

    @Override
    protected int getFeedType() {
        return 2;
    }

    @Override
    public int getTitleRes() {
        return R.string.fotor_appwall_title_games;
    }
}
