/*
 * List entry that wraps one advertisement entity, exposed through getAd and reported as view type
 * 7.
 */
package com.caldebex.fotor.main;

import com.caldebex.fotorsdk.ad.bean.FullAdResp;

public class AdItem extends MainItem {
    FullAdResp.AdvertisementsEntity ad;

    @Override
    int getViewType() {
        return 7;
    }

    public FullAdResp.AdvertisementsEntity getAd() {
        return ad;
    }
}
