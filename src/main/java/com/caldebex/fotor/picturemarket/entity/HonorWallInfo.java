/*
 * Parcelable payload of the honor wall: a list of sold photos and a separate count. The count is
 * stored as given, not derived from the list, so nothing here keeps the two equal.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class HonorWallInfo implements INonProguard, Parcelable {
    private List<HonorWallPhoto> sellPhotoList;
    private int sellPhotoCount;

    protected HonorWallInfo(Parcel in) {
        // The list is read with HonorWallPhoto's creator, mirroring writeTypedList in
        // writeToParcel, and must come before the count.
        this.sellPhotoList = in.createTypedArrayList(HonorWallPhoto.CREATOR);
        this.sellPhotoCount = in.readInt();
    }

    public static final Creator<HonorWallInfo> CREATOR = new Creator<HonorWallInfo>() {
        @Override
        public HonorWallInfo createFromParcel(Parcel in) {
            return new HonorWallInfo(in);
        }

        @Override
        public HonorWallInfo[] newArray(int size) {
            return new HonorWallInfo[size];
        }
    };

    public HonorWallInfo() {
    }

    public int getSellPhotoCount() {
        return sellPhotoCount;
    }

    public List<HonorWallPhoto> getSellPhotoList() {
        return sellPhotoList;
    }

    public void setSellPhotoCount(int sellPhotoCount) {
        this.sellPhotoCount = sellPhotoCount;
    }

    public void setSellPhotoList(List<HonorWallPhoto> sellPhotoList) {
        this.sellPhotoList = sellPhotoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, list then count, must match the Parcel constructor.
        dest.writeTypedList(this.sellPhotoList);
        dest.writeInt(this.sellPhotoCount);
    }
}
