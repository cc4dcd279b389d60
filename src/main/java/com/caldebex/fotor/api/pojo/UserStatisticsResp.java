package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/** Response whose data is a user's statistics. */
public class UserStatisticsResp extends BaseModel implements INonProguard {
    private UserStatistics data;

    public UserStatistics getData() {
        return data;
    }
}
