/*
 * Carries the whole ad-request response, which is BaseModel's fields plus one FullAdResp payload
 * in data, and it can travel between Android components as a Parcelable.
 */
package com.caldebex.fotorsdk.ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * 广告请求总的返回体.
 */
public class FotorADResp extends BaseModel {
    public FullAdResp data;

    public FotorADResp() {
    }

    protected FotorADResp(Parcel in) {
        super(in);
        // data is read right after BaseModel's fields, in the same order writeToParcel writes
        // them, so a change to one side must be made to the other.
        data = in.readParcelable(FullAdResp.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FotorADResp> CREATOR = new Parcelable.Creator<FotorADResp>() {
        @Override
        public FotorADResp createFromParcel(Parcel source) {
            return new FotorADResp(source);
        }

        @Override
        public FotorADResp[] newArray(int size) {
            return new FotorADResp[size];
        }
    };
}
