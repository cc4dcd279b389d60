/*
 * Holds a first-level CommentInfo and a CommentReplyData and parcels them as two nested
 * Parcelables, first then second. The Parcel constructor must read them in that same order, each
 * with its own type's class loader. A swap would try to rebuild one type from the other's bytes.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentReplyListData implements Parcelable, INonProguard {

    private CommentInfo firstComment;
    private CommentReplyData secondComment;

    public CommentReplyListData() {
    }

    public CommentInfo getFirstComment() {
        return firstComment;
    }

    public void setFirstComment(CommentInfo firstComment) {
        this.firstComment = firstComment;
    }

    public CommentReplyData getSecondComment() {
        return secondComment;
    }

    public void setSecondComment(CommentReplyData secondComment) {
        this.secondComment = secondComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed. writeParcelable records a null marker for them, and
        // readParcelable returns null for it.
        dest.writeParcelable(this.firstComment, flags);
        dest.writeParcelable(this.secondComment, flags);
    }

    protected CommentReplyListData(Parcel in) {
        // Each read passes the class loader of the type written at that position.
        this.firstComment = in.readParcelable(CommentInfo.class.getClassLoader());
        this.secondComment = in.readParcelable(CommentReplyData.class.getClassLoader());
    }

    public static final Creator<CommentReplyListData> CREATOR = new Creator<CommentReplyListData>() {
        @Override
        public CommentReplyListData createFromParcel(Parcel source) {
            return new CommentReplyListData(source);
        }

        @Override
        public CommentReplyListData[] newArray(int size) {
            return new CommentReplyListData[size];
        }
    };
}
