/*
 * Pairs a top-level CommentInfo with a CommentReplyData and parcels both as nested Parcelables.
 * Each is written with its class name, so the Parcel constructor rebuilds it through that type's
 * own creator. The order is the same on both sides: first, then second.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentItemData implements Parcelable, INonProguard {

    private CommentInfo firstComment;
    private CommentReplyData secondComment;

    public CommentItemData() {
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
        // Either field may be null. writeParcelable then writes a null marker, and the matching
        // readParcelable returns null.
        dest.writeParcelable(this.firstComment, flags);
        dest.writeParcelable(this.secondComment, flags);
    }

    protected CommentItemData(Parcel in) {
        // The read order must mirror the write order, or the second object would be decoded from
        // the first one's bytes.
        this.firstComment = in.readParcelable(CommentInfo.class.getClassLoader());
        this.secondComment = in.readParcelable(CommentReplyData.class.getClassLoader());
    }

    public static final Creator<CommentItemData> CREATOR = new Creator<CommentItemData>() {
        @Override
        public CommentItemData createFromParcel(Parcel source) {
            return new CommentItemData(source);
        }

        @Override
        public CommentItemData[] newArray(int size) {
            return new CommentItemData[size];
        }
    };
}
