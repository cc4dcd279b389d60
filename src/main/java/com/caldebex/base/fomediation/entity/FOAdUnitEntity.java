/*
 * Parcelable description of one ad unit: a numeric unit id plus two placement ids, one for FB and
 * one for AdMob, as the field comments say. Only the placement ids have setters, so the unit id is
 * fixed at construction or when the object is read back from a Parcel.
 */
package com.caldebex.base.fomediation.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FOAdUnitEntity implements Parcelable {

    /**
     * Integer.MIN_VALUE is what a no-arg instance keeps, since no setter changes unitId
     * afterwards.
     */
    private int unitId = Integer.MIN_VALUE;
    private String fbPlacementId; // FB坑位id
    private String adMobUnitId; // AdMob坑位id

    public FOAdUnitEntity() {

    }

    public FOAdUnitEntity(int unitId, String fbPlacementId, String adMobUnitId) {
        this.unitId = unitId;
        this.fbPlacementId = fbPlacementId;
        this.adMobUnitId = adMobUnitId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unitId);
        dest.writeString(this.fbPlacementId);
        dest.writeString(this.adMobUnitId);
    }

    private FOAdUnitEntity(Parcel in) {
        // Reads back in writeToParcel's order: the int, then the FB string, then the AdMob string.
        this.unitId = in.readInt();
        this.fbPlacementId = in.readString();
        this.adMobUnitId = in.readString();
    }

    public static final Parcelable.Creator<FOAdUnitEntity> CREATOR = new Parcelable.Creator() {
        public FOAdUnitEntity createFromParcel(Parcel source) {
            return new FOAdUnitEntity(source);
        }

        public FOAdUnitEntity[] newArray(int size) {
            return new FOAdUnitEntity[size];
        }
    };


    public String getAdMobUnitId() {
        return adMobUnitId;
    }

    public String getFbPlacementId() {
        return fbPlacementId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setAdMobUnitId(String adMobUnitId) {
        this.adMobUnitId = adMobUnitId;
    }

    public void setFbPlacementId(String fbPlacementId) {
        this.fbPlacementId = fbPlacementId;
    }
}
