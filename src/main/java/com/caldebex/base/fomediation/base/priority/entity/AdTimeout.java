/*
 * Parcelable pair of a source type and its timeout value. The only constructor is private, so
 * instances come from CREATOR, which reads the int and then the long in the order writeToParcel
 * writes them.
 */
package com.caldebex.base.fomediation.base.priority.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdTimeout implements Parcelable {

    private int sourceType;
    private long timeout;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sourceType);
        dest.writeLong(this.timeout);
    }

    private AdTimeout(Parcel in) {
        this.sourceType = in.readInt();
        this.timeout = in.readLong();
    }

    public static final Parcelable.Creator<AdTimeout> CREATOR = new Parcelable.Creator() {
        public AdTimeout createFromParcel(Parcel source) {
            return new AdTimeout(source);
        }

        public AdTimeout[] newArray(int size) {
            return new AdTimeout[size];
        }
    };

    public int getSourceType() {
        return sourceType;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AdTimeout{" +
                "sourceType=" + sourceType +
                ", timeout=" + timeout +
                '}';
    }
}
