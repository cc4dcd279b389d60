/*
 * Response wrapper that adds an HonorWallInfo payload to the base model's fields and carries both
 * through a Parcel.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class HonorWallResp extends BaseModel implements INonProguard {
    private HonorWallInfo data;

    protected HonorWallResp(Parcel in) {
        // Base fields are read first because writeToParcel writes them first; the payload follows.
        super(in);
        // HonorWallInfo's class loader is supplied so the nested Parcelable can be found while
        // reading.
        this.data = in.readParcelable(HonorWallInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<HonorWallResp> CREATOR = new Parcelable.Creator<HonorWallResp>() {
        @Override
        public HonorWallResp createFromParcel(Parcel in) {
            return new HonorWallResp(in);
        }

        @Override
        public HonorWallResp[] newArray(int size) {
            return new HonorWallResp[size];
        }
    };

    public HonorWallResp() {
    }

    public HonorWallInfo getData() {
        return data;
    }

    public void setData(HonorWallInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first, matching the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
