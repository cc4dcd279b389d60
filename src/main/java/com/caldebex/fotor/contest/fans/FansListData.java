/*
 * Holds one page of fan records together with the total page count and the current page number. It
 * flattens to a Parcel as total pages, then current page, then the typed list. The Parcel
 * constructor reads in exactly that order, so swapping any step would misassign the two ints or
 * misread the list.
 */
package com.caldebex.fotor.contest.fans;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.pojo.FansData;

import java.util.ArrayList;

public class FansListData implements Parcelable {

    private int totalPage;
    private int currentPage;
    private ArrayList<FansData> data;

    public static final Creator<FansListData> CREATOR = new Creator<FansListData>() {
        @Override
        public FansListData createFromParcel(Parcel source) {
            return new FansListData(source);
        }

        @Override
        public FansListData[] newArray(int size) {
            return new FansListData[size];
        }
    };

    public FansListData() {

    }

    protected FansListData(Parcel parcel) {
        this.totalPage = parcel.readInt();
        this.currentPage = parcel.readInt();
        // If writeTypedList was given a null list, this returns null rather than an empty list, so
        // data may be null after unparceling.
        this.data = parcel.createTypedArrayList(FansData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        dest.writeInt(this.currentPage);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the held list itself, so changes made by callers show up in this object; it may be
     * null.
     */
    public ArrayList<FansData> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
