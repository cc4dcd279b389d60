package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * One page of model releases: the page number, the page count and the releases.
 */
public class RightListResponseData implements INonProguard {
    public int currentPage;
    public int totalPage;
    public List<PortraitRightEntity> rightList;
}
