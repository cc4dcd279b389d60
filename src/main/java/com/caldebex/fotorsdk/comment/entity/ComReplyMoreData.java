/*
 * Pairs a parent comment id with a reply count and reports a fixed show type through
 * ShowTypedComment. Both ints are written and read in the same order, parentId then replyNum. A
 * field added to one method must be added at the same position in the other.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.base.fomediation.utils.INonProguard;

public class ComReplyMoreData implements Parcelable, INonProguard, ShowTypedComment {
    private int parentId;
    /**
     * Stays 0 when the no-argument constructor is used and setReplyNum is never called.
     */
    private int replyNum = 0;

    public ComReplyMoreData() {
    }

    public ComReplyMoreData(int parentId, int replyNum) {
        this.parentId = parentId;
        this.replyNum = replyNum;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @Override
    public int commentShowType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.parentId);
        dest.writeInt(this.replyNum);
    }

    protected ComReplyMoreData(Parcel in) {
        this.parentId = in.readInt();
        this.replyNum = in.readInt();
    }

    public static final Parcelable.Creator<ComReplyMoreData> CREATOR = new Parcelable.Creator<ComReplyMoreData>() {
        @Override
        public ComReplyMoreData createFromParcel(Parcel source) {
            return new ComReplyMoreData(source);
        }

        @Override
        public ComReplyMoreData[] newArray(int size) {
            return new ComReplyMoreData[size];
        }
    };
}
