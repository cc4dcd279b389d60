/*
 * Wraps one home banner response object as a list item of view type 2.
 */
package com.caldebex.fotor.main;

import com.caldebex.fotor.api.pojo.HomeBannerResp;

public class BannerItem extends MainItem {
    public HomeBannerResp.HomeBannerObject banner;

    @Override
    int getViewType() {
        return 2;
    }
}
