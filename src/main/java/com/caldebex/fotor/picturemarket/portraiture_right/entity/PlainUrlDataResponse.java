package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding the share link of a model release.
 */
public class PlainUrlDataResponse extends BaseModel implements INonProguard {
    public PlainUrlData data;

    public PlainUrlData getData() {
        return data;
    }
}
