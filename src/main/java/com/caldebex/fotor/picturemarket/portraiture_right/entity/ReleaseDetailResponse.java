/*
 * Wraps one release's detail in the common response base; getData returns the field as it is, null
 * included.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding one model release's detail.
 */
public class ReleaseDetailResponse extends BaseModel implements INonProguard {
    public ReleaseDetailEntity data;

    public ReleaseDetailEntity getData() {
        return data;
    }
}
