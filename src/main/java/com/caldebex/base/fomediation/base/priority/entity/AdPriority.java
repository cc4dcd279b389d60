/*
 * Parcelable holder of one ad unit's priority lists, with one int array for the mainland region
 * and one for the overseas region, as the field comments say. writeToParcel and the private Parcel
 * constructor must keep the same order (unitId, then the mainland array, then the overseas array),
 * or values land in the wrong fields when the object is rebuilt.
 */
package com.caldebex.base.fomediation.base.priority.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AdPriority implements Parcelable {

    private int unitId;
    private int[] mainlandPrio; // 大陆地区
    private int[] overseasPrio; // 国际地区

    public AdPriority() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unitId);
        dest.writeIntArray(this.mainlandPrio);
        dest.writeIntArray(this.overseasPrio);
    }

    private AdPriority(Parcel in) {
        this.unitId = in.readInt();
        // createIntArray gives back null when writeIntArray was handed null, so both getters may
        // return null.
        this.mainlandPrio = in.createIntArray();
        this.overseasPrio = in.createIntArray();
    }

    public static final Parcelable.Creator<AdPriority> CREATOR = new Parcelable.Creator() {
        public AdPriority createFromParcel(Parcel source) {
            return new AdPriority(source);
        }

        public AdPriority[] newArray(int size) {
            return new AdPriority[size];
        }
    };

    public int[] getMainlandPrio() {
        return mainlandPrio;
    }

    public int[] getOverseasPrio() {
        return overseasPrio;
    }

    public int getUnitId() {
        return unitId;
    }

    @Override
    public String toString() {
        return "AdPriority{" +
                "unitId=" + unitId +
                ", mainlandPrio=" + Arrays.toString(mainlandPrio) +
                ", overseasPrio=" + Arrays.toString(overseasPrio) +
                '}';
    }
}
