/*
 * Deprecated list entry, view type 2, carrying an optional home banner; a null banner makes
 * WelcomeViewHolder show the default welcome string.
 */
package com.caldebex.fotor.main;

import com.caldebex.fotor.api.pojo.HomeBannerResp;

@Deprecated
public class WelcomeItem extends MainItem {

    public HomeBannerResp.HomeBannerObject banner;

    @Override
    int getViewType() {
        return 2;
    }
}
