package com.caldebex.fotor.collection.model;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * The details of the photos asked for by id.
 */
public class PhotoDetailResponse extends BaseModel implements INonProguard {
    public List<ContestPhotoData> data;
}
