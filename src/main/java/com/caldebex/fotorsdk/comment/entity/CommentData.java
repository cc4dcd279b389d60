/*
 * A parcelable page of first-level comments that carries the entries, the server's total and the
 * nextId cursor, written to and read from a Parcel in that order.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * One page of the first-level comments of a photo, each with its first replies: the entries, the total count on the server and the id the next page starts
 * after (the cursor).
 */
public class CommentData implements Parcelable, INonProguard {
    private List<CommentItemData> data;
    private int total;
    private int nextId;

    public CommentData() {
    }

    /**
     * Reads in the order writeToParcel writes (list, total, nextId); changing one side without the
     * other scrambles the values.
     */
    protected CommentData(Parcel in) {
        this.data = in.createTypedArrayList(CommentItemData.CREATOR);
        this.total = in.readInt();
        this.nextId = in.readInt();
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };

    public List<CommentItemData> getData() {
        return data;
    }

    public void setData(List<CommentItemData> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null, so a page without entries
        // still has null data after the round trip.
        dest.writeTypedList(this.data);
        dest.writeInt(this.total);
        dest.writeInt(this.nextId);
    }
}
