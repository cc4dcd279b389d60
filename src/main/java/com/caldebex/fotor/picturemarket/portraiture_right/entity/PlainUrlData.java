package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A model release's id, number and share link (id and number are the base entity's, so the new
 * release can be broadcast as one).
 */
public class PlainUrlData extends BasicPortraitRightEntity implements INonProguard {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
