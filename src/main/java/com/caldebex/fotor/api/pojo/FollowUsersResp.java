/*
 * Response holding one page of FollowUser entries, read through getData. Its BaseModel comes from
 * the fotorsdk package, not the app's api package.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.main.discover.utils.FollowUser;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/** One page of followed users or followers. */
public class FollowUsersResp extends BaseModel implements INonProguard {
    private List<FollowUser> data;

    public List<FollowUser> getData() {
        return data;
    }
}
