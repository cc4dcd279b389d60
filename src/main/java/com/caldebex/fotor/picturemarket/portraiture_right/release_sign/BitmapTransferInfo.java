/*
 * Parcelable holder for a tag string and a file path; its only constructor reads from a Parcel, so
 * instances are built through CREATOR.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapTransferInfo implements Parcelable {

    public String mTag;
    public String mFilePath;

    /**
     * Reads the fields in the order writeToParcel writes them, tag then path; changing one order
     * without the other swaps the two values.
     */
    protected BitmapTransferInfo(Parcel in) {
        mTag = in.readString();
        mFilePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTag);
        dest.writeString(mFilePath);
    }

    public static final Creator<BitmapTransferInfo> CREATOR = new Creator<BitmapTransferInfo>() {
        @Override
        public BitmapTransferInfo createFromParcel(Parcel in) {
            return new BitmapTransferInfo(in);
        }

        @Override
        public BitmapTransferInfo[] newArray(int size) {
            return new BitmapTransferInfo[size];
        }
    };
}
