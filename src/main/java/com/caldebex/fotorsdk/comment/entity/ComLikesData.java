/*
 * Wraps one page of liker records with its page counters and parcels them as one unit. The two
 * ints are written first and then the list. Each element is written through
 * ComLikesAuthorInfo.writeToParcel and rebuilt through that class's CREATOR, so the constructor
 * reads in the same order.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class ComLikesData implements INonProguard,Parcelable {

    private int totalPage;
    private int currentPage;
    private List<ComLikesAuthorInfo> data;

    public ComLikesData() {
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<ComLikesAuthorInfo> getData() {
        return data;
    }

    public void setData(List<ComLikesAuthorInfo> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        dest.writeInt(this.currentPage);
        // writeTypedList records a null list as a count of -1, and createTypedArrayList below
        // turns that back into null, not an empty list. It writes no class name for each element,
        // so every element is rebuilt as a plain ComLikesAuthorInfo.
        dest.writeTypedList(this.data);
    }

    protected ComLikesData(Parcel in) {
        this.totalPage = in.readInt();
        this.currentPage = in.readInt();
        // Uses the element CREATOR directly and needs no class loader, because writeTypedList
        // stored no class names.
        this.data = in.createTypedArrayList(ComLikesAuthorInfo.CREATOR);
    }

    public static final Creator<ComLikesData> CREATOR = new Creator<ComLikesData>() {
        @Override
        public ComLikesData createFromParcel(Parcel source) {
            return new ComLikesData(source);
        }

        @Override
        public ComLikesData[] newArray(int size) {
            return new ComLikesData[size];
        }
    };
}
