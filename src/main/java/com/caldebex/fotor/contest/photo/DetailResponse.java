package com.caldebex.fotor.contest.photo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/** Details of the contest photos asked for by id. */
public class DetailResponse extends BaseModel implements INonProguard {
    public List<ContestPhotoData> data;
}
