/*
 * Carries one category of official posts across Android parcels, writing its id and then its
 * title.
 */
package com.caldebex.fotor.post.official;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A category of official posts: its id and the title its tab shows.
 */
public class PgcType implements Parcelable, INonProguard {
    public int type;
    public String typeDesc;

    /**
     * Leaves typeDesc null; a null title still round-trips through the parcel as null.
     */
    public PgcType(int type) {
        this.type = type;
    }

    /**
     * Reads in the same order writeToParcel writes, int then string; swapping either side would
     * mix up the fields.
     */
    protected PgcType(Parcel in) {
        type = in.readInt();
        typeDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(typeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PgcType> CREATOR = new Creator<PgcType>() {
        @Override
        public PgcType createFromParcel(Parcel in) {
            return new PgcType(in);
        }

        @Override
        public PgcType[] newArray(int size) {
            return new PgcType[size];
        }
    };
}
