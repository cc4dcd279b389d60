/*
 * Ad strategy entry that stores an ad unit and an ad source as strings, returns them as ints, and
 * is parceled as those two strings in a fixed order.
 */
package com.caldebex.fotorsdk.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdStrategyEntity implements Parcelable {
    private String adUnit;
    private String adSource;

    /**
     * Parses on each call: "5" gives 5, while null or a non-numeric string throws
     * NumberFormatException; getAdSource behaves the same way.
     */
    public int getAdUnit() {
        return Integer.parseInt(adUnit);
    }

    public int getAdSource() {
        return Integer.parseInt(adSource);
    }

    @Override
    public String toString() {
        return "AdStrategyEntity{" +
                "adUnit='" + adUnit + '\'' +
                ", adSource='" + adSource + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adUnit);
        dest.writeString(adSource);
    }

    /**
     * Reads adUnit and then adSource, the order in which writeToParcel writes them.
     */
    private AdStrategyEntity(Parcel in) {
        adUnit = in.readString();
        adSource = in.readString();
    }

    public AdStrategyEntity() {
    }

    public static final Creator<AdStrategyEntity> CREATOR = new Creator<AdStrategyEntity>() {
        @Override
        public AdStrategyEntity createFromParcel(Parcel source) {
            return new AdStrategyEntity(source);
        }

        @Override
        public AdStrategyEntity[] newArray(int size) {
            return new AdStrategyEntity[size];
        }
    };
}
