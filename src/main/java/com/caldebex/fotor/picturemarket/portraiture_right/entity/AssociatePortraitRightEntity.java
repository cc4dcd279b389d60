package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.content.Context;
import android.os.Parcel;

/**
 * A model release offered for association with a photo.
 */
public class AssociatePortraitRightEntity extends BasicPortraitRightEntity {

    public AssociatePortraitRightEntity() {
    }

    /** Only the release id is set: enough to find the equal item in a list. */
    public AssociatePortraitRightEntity(int modelReleaseId) {
        super(modelReleaseId);
    }

    /** Takes the fields of a release that was just created or fetched. */
    public AssociatePortraitRightEntity(Context context, BasicPortraitRightEntity entity) {
        super(entity);
    }

    protected AssociatePortraitRightEntity(Parcel in) {
        super(in);
    }

    public static final Creator<AssociatePortraitRightEntity> CREATOR = new Creator<AssociatePortraitRightEntity>() {
        @Override
        public AssociatePortraitRightEntity createFromParcel(Parcel in) {
            return new AssociatePortraitRightEntity(in);
        }

        @Override
        public AssociatePortraitRightEntity[] newArray(int size) {
            return new AssociatePortraitRightEntity[size];
        }
    };
}
