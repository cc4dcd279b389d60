/*
 * Apps tab page: gives the loader feed type 1 and titles its tab with the apps string resource.
 */
package com.caldebex.fotorsdk.ad.appwall.fragment;

import com.caldebex.fotorsdk.R;

public class AppsFragment extends BaseWallFragment {

    @Override
    protected int getFeedType() {
        return 1;
    }

    @Override
    public int getTitleRes() {
        return R.string.fotor_appwall_title_apps;
    }
}
