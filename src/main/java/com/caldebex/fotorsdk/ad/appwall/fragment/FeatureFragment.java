/*
 * Featured tab page: gives the loader feed type 0 and titles its tab with the featured string
 * resource.
 */
package com.caldebex.fotorsdk.ad.appwall.fragment;

import com.caldebex.fotorsdk.R;

public class FeatureFragment extends BaseWallFragment {

    @Override
    protected int getFeedType() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return R.string.fotor_appwall_title_featured;
    }

}
