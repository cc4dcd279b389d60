/*
 * A parcelable page of replies to one comment that holds the CommentInfo entries, the server's
 * total and the nextId cursor, and crosses a Parcel field by field in a fixed order.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * One page of the replies (second-level comments) of one comment: the entries, the total count on the server and the id the next page starts
 * after (the cursor).
 */
public class CommentReplyData implements Parcelable, INonProguard {
    private List<CommentInfo> data;
    private int total;
    private int nextId;

    public CommentReplyData() {
    }

    /**
     * The order here (list, total, nextId) must stay the same as in writeToParcel, because a
     * Parcel holds no field names.
     */
    protected CommentReplyData(Parcel in) {
        this.data = in.createTypedArrayList(CommentInfo.CREATOR);
        this.total = in.readInt();
        this.nextId = in.readInt();
    }

    public static final Creator<CommentReplyData> CREATOR = new Creator<CommentReplyData>() {
        @Override
        public CommentReplyData createFromParcel(Parcel source) {
            return new CommentReplyData(source);
        }

        @Override
        public CommentReplyData[] newArray(int size) {
            return new CommentReplyData[size];
        }
    };

    public List<CommentInfo> getData() {
        return data;
    }

    public void setData(List<CommentInfo> data) {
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
        // Writing a null list stores only a marker, and createTypedArrayList turns it back into
        // null, so the field stays null after the round trip.
        dest.writeTypedList(this.data);
        dest.writeInt(this.total);
        dest.writeInt(this.nextId);
    }
}
