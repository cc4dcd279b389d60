/*
 * Wraps an AdChannelEntity as the data of a BaseModel response. It parcels the base fields first
 * and the entity after them, and the Parcel constructor reads them back in that order.
 */
package com.caldebex.fotorsdk.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * 广告频道配置实体类
 */
public class AdChannelModel extends BaseModel {

    private AdChannelEntity data;

    public AdChannelModel() {

    }

    protected AdChannelModel(Parcel in) {
        super(in);
        // super(in) reads BaseModel's fields to match super.writeToParcel. readParcelable uses the
        // entity's class loader to find its CREATOR and returns null if null was written.
        data = in.readParcelable(AdChannelEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdChannelModel> CREATOR = new Parcelable.Creator<AdChannelModel>() {
        @Override
        public AdChannelModel createFromParcel(Parcel in) {
            return new AdChannelModel(in);
        }

        @Override
        public AdChannelModel[] newArray(int size) {
            return new AdChannelModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable writes the class name before the contents and accepts null data.
        dest.writeParcelable(data, 0);
    }

    public AdChannelEntity getData() {
        return data;
    }
}
