/*
 * Parcelable holder for an ad channel's ad type and app-wall status. Built without a parcel, it
 * defaults to 1 and 0. Only appwallStatus has a getter.
 */
package com.caldebex.fotorsdk.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告频道配置实体类
 */
public class AdChannelEntity implements Parcelable {
    
    private int adType = 1;         //广告类型
    private int appwallStatus = 0;  //应用墙开关状态

    public AdChannelEntity() {
        
    }

    /**
     * adType is read before appwallStatus, the order writeToParcel writes them. Changing one order
     * without the other swaps the two values.
     */
    protected AdChannelEntity(Parcel in) {
        adType = in.readInt();
        appwallStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adType);
        dest.writeInt(appwallStatus);
    }
    
    public static final Creator<AdChannelEntity> CREATOR = new Creator<AdChannelEntity>() {
        @Override
        public AdChannelEntity createFromParcel(Parcel in) {
            return new AdChannelEntity(in);
        }

        @Override
        public AdChannelEntity[] newArray(int size) {
            return new AdChannelEntity[size];
        }
    };

    public int getAppwallStatus() {
        return appwallStatus;
    }
}
