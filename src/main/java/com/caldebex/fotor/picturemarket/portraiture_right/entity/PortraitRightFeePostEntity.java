/*
 * Carries the fee form's values as public, freely set fields in a Parcel. The constructor and
 * writeToParcel share one order: three ints, then a double, then two strings.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fee terms the photographer enters for a new model release, carried from the fee form to
 * the preview screen that posts them.
 */
public class PortraitRightFeePostEntity implements Parcelable {
    public int mPhotoId;
    public int oldReleaseId;
    public int mLicenseType;
    /**
     * A double, so a fee such as 12.5 keeps its fraction; it travels through writeDouble and
     * readDouble.
     */
    public double mRightFee;
    public String mCurrency;
    public String mModelReleaseRemark;

    public PortraitRightFeePostEntity() {
    }

    /**
     * Must mirror writeToParcel exactly, because a swapped read shifts every later value, for
     * example turning the currency into the remark.
     */
    protected PortraitRightFeePostEntity(Parcel in) {
        mPhotoId = in.readInt();
        oldReleaseId = in.readInt();
        mLicenseType = in.readInt();
        mRightFee = in.readDouble();
        mCurrency = in.readString();
        mModelReleaseRemark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPhotoId);
        dest.writeInt(oldReleaseId);
        dest.writeInt(mLicenseType);
        dest.writeDouble(mRightFee);
        dest.writeString(mCurrency);
        dest.writeString(mModelReleaseRemark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PortraitRightFeePostEntity> CREATOR = new Creator<PortraitRightFeePostEntity>() {
        @Override
        public PortraitRightFeePostEntity createFromParcel(Parcel in) {
            return new PortraitRightFeePostEntity(in);
        }

        @Override
        public PortraitRightFeePostEntity[] newArray(int size) {
            return new PortraitRightFeePostEntity[size];
        }
    };
}
