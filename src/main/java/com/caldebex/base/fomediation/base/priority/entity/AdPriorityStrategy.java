/*
 * Parcelable strategy record holding an app id, a platform code, an expiry time, the per-unit
 * AdPriority list and a per-source AdTimeout list. The private constructor reads the fields in
 * exactly the order writeToParcel writes them, and each list element is flattened and rebuilt
 * through its own CREATOR.
 */
package com.caldebex.base.fomediation.base.priority.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AdPriorityStrategy implements Parcelable {

    private String appId; // 应用id
    private int platform; // 平台
    private long expireTime; // 过期时间
    private List<AdPriority> datas;
    private List<AdTimeout> timeoutConfig;

    public AdPriorityStrategy() {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeInt(this.platform);
        dest.writeLong(this.expireTime);
        dest.writeList(datas);
        dest.writeList(timeoutConfig);
    }

    private AdPriorityStrategy(Parcel in) {
        this.appId = in.readString();
        this.platform = in.readInt();
        this.expireTime = in.readLong();
        // readList appends into the list it is given, so a fresh ArrayList is made first; the
        // class loader lets the Parcel find the element class.
        this.datas = new ArrayList<>();
        in.readList(datas, AdPriority.class.getClassLoader());
        this.timeoutConfig = new ArrayList<>();
        in.readList(timeoutConfig, AdTimeout.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdPriorityStrategy> CREATOR = new Parcelable.Creator() {
        public AdPriorityStrategy createFromParcel(Parcel source) {
            return new AdPriorityStrategy(source);
        }

        public AdPriorityStrategy[] newArray(int size) {
            return new AdPriorityStrategy[size];
        }
    };


    public List<AdPriority> getDatas() {
        return datas;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<AdTimeout> getTimeoutConfig() {
        return timeoutConfig;
    }
}
