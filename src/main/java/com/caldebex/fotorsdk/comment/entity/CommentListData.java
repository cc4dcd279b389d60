/*
 * Groups a CommentData, a list of CommentItemData and a ContestPhotoData into one parcelable unit.
 * The layout is comment first, then the typed hotComment list, then photoInfo. The Parcel
 * constructor reads the same sequence.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class CommentListData implements Parcelable, INonProguard {

    private CommentData comment;
    private List<CommentItemData> hotComment;
    private ContestPhotoData photoInfo;

    /**
     * This is the class's only constructor, so every field starts from parcel data. Code outside
     * the package and its subclasses gets instances only through CREATOR.
     */
    protected CommentListData(Parcel in) {
        this.comment = in.readParcelable(CommentData.class.getClassLoader());
        // A list written as null comes back as null. Each element is rebuilt by
        // CommentItemData.CREATOR with no class name per element, so every element comes back
        // exactly as CommentItemData.
        this.hotComment = in.createTypedArrayList(CommentItemData.CREATOR);
        this.photoInfo = in.readParcelable(ContestPhotoData.class.getClassLoader());
    }

    public CommentData getComment() {
        return comment;
    }

    public void setComment(CommentData comment) {
        this.comment = comment;
    }

    public List<CommentItemData> getHotComment() {
        return hotComment;
    }

    public void setHotComment(List<CommentItemData> hotComment) {
        this.hotComment = hotComment;
    }

    public ContestPhotoData getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(ContestPhotoData photoInfo) {
        this.photoInfo = photoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.comment, flags);
        // writeTypedList writes a count and then each element's own writeToParcel output. A null
        // list is written as a count of -1.
        dest.writeTypedList(this.hotComment);
        dest.writeParcelable(this.photoInfo, flags);
    }

    public static final Creator<CommentListData> CREATOR = new Creator<CommentListData>() {
        @Override
        public CommentListData createFromParcel(Parcel source) {
            return new CommentListData(source);
        }

        @Override
        public CommentListData[] newArray(int size) {
            return new CommentListData[size];
        }
    };
}
