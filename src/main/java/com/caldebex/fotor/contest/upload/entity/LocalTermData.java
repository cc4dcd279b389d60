/*
 * Carries a selling-rights flag and a source code as an upload list item, parceled as one byte for
 * the flag followed by the int source.
 */
package com.caldebex.fotor.contest.upload.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.contest.upload.UploadItem;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * 本地条款数据
 */

public class LocalTermData implements UploadItem, INonProguard, Parcelable {
    /**
     * Starts as true, so selling rights stay granted unless setSellingRight(false) is called.
     */
    private boolean sellingRight = true;
    private int fromSource;

    public LocalTermData(int fromSource) {
        this.fromSource = fromSource;
    }

    protected LocalTermData(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        sellingRight = in.readByte() != 0;
        fromSource = in.readInt();
    }

    public static final Creator<LocalTermData> CREATOR = new Creator<LocalTermData>() {
        @Override
        public LocalTermData createFromParcel(Parcel in) {
            return new LocalTermData(in);
        }

        @Override
        public LocalTermData[] newArray(int size) {
            return new LocalTermData[size];
        }
    };

    @Override
    public int getItemType() {
        // Item type 2 marks this entry in an UploadItem list; UploadEntity reports 0.
        return 2;
    }

    public boolean isSellingRight() {
        return sellingRight;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public void setSellingRight(boolean sellingRight) {
        this.sellingRight = sellingRight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (sellingRight ? 1 : 0));
        dest.writeInt(fromSource);
    }
}
