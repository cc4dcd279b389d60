package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding one page of the user's model releases.
 */
public class RightListResponse extends BaseModel implements INonProguard {
    public RightListResponseData data;

    public RightListResponseData getData() {
        return data;
    }
}
