package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer to creating a model release: its id, number and share link.
 */
public class ModelShareUrlResponse extends BaseModel implements INonProguard {
    public PlainUrlData data;

    public PlainUrlData getData() {
        return data;
    }
}
