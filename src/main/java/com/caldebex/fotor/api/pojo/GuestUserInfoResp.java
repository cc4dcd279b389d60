package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.account.model.GuestUserInfo;
import com.caldebex.fotorsdk.api.BaseModel;

/** Response whose data is another user's public profile. */
public class GuestUserInfoResp extends BaseModel implements INonProguard {
    private GuestUserInfo data;

    public GuestUserInfo getData() {
        return data;
    }
}
