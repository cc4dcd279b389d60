package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

import java.util.List;

/**
 * The tags suggested for photos entered in a contest.
 */
public class ContestPhotoTagResp extends BaseModel implements INonProguard {
    public List<String> data;
}
