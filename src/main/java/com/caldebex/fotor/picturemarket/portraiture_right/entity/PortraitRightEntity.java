package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.os.Parcel;

/**
 * A model release in the list of the user's releases.
 */
public class PortraitRightEntity extends BasicPortraitRightEntity {

    public PortraitRightEntity() {
    }

    /** Only the release id is set: enough to find the equal item in a list. */
    public PortraitRightEntity(int modelReleaseId) {
        super(modelReleaseId);
    }

    protected PortraitRightEntity(Parcel in) {
        super(in);
    }

    public static final Creator<PortraitRightEntity> CREATOR = new Creator<PortraitRightEntity>() {
        @Override
        public PortraitRightEntity createFromParcel(Parcel in) {
            return new PortraitRightEntity(in);
        }

        @Override
        public PortraitRightEntity[] newArray(int size) {
            return new PortraitRightEntity[size];
        }
    };
}
