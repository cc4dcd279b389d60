package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding the release a model is asked to sign.
 */
public class PortraitRightResponse extends BaseModel implements INonProguard {
    public PortraitRightDetailEntity data;

    public PortraitRightDetailEntity getData() {
        return data;
    }
}
