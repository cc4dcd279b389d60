package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * Server answer listing the model releases tied to a photo, with the photo's address and its
 * review remarks (several remarks are joined by ';').
 */
public class AssociateRightListResponse extends BaseModel implements INonProguard {
    public AssociateRightListResponseData data;

    public static class AssociateRightListResponseData implements INonProguard {
        public String imageUrl;
        public String imageStatusRemark;
        public List<AssociatePortraitRightEntity> rightList;

        public String getImageStatusRemark() {
            return imageStatusRemark;
        }
    }
}
