package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding the address of a licence page.
 */
public class PlainUrlResponse extends BaseModel implements INonProguard {
    public String url;
}
