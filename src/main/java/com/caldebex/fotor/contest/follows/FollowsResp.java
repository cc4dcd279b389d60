package com.caldebex.fotor.contest.follows;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/** The ids of every user that a user follows. */
public class FollowsResp extends BaseModel implements INonProguard {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
