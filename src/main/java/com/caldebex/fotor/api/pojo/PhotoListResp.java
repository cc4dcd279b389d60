package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * One page of a photo list: the photos and the paging state (current and total page) in data.
 */
public class PhotoListResp extends BaseModel implements INonProguard {
    public AccountJsonObjects.UserMyPhotosData data;

    public AccountJsonObjects.UserMyPhotosData getData() {
        return data;
    }
}
