package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A model release's id, number and share link.
 */
public class PlainUrlData implements INonProguard {
    private int modelReleaseId;
    private String modelReleaseNumber;
    private String shareUrl;

    public int getModelReleaseId() {
        return modelReleaseId;
    }

    public String getModelReleaseNumber() {
        return modelReleaseNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
