/*
 * Holds two lists of comment like records, one labelled success and one failure, and carries both
 * through a Parcel using the CommentLikeInfo creator for each element.
 */
package com.caldebex.fotor.comment.favorite.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class UserComLikeData implements Parcelable, INonProguard {

    private List<CommentLikeInfo> success;
    private List<CommentLikeInfo> failure;

    public UserComLikeData() {

    }

    public List<CommentLikeInfo> getFailure() {
        return failure;
    }

    public List<CommentLikeInfo> getSuccess() {
        return success;
    }

    public void setFailure(List<CommentLikeInfo> failure) {
        this.failure = failure;
    }

    public void setSuccess(List<CommentLikeInfo> success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success is written before failure and the Parcel constructor reads them in that order; a
        // null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip.
        dest.writeTypedList(this.success);
        dest.writeTypedList(this.failure);
    }

    protected UserComLikeData(Parcel in) {
        this.success = in.createTypedArrayList(CommentLikeInfo.CREATOR);
        this.failure = in.createTypedArrayList(CommentLikeInfo.CREATOR);
    }

    public static final Creator<UserComLikeData> CREATOR = new Creator<UserComLikeData>() {
        @Override
        public UserComLikeData createFromParcel(Parcel source) {
            return new UserComLikeData(source);
        }

        @Override
        public UserComLikeData[] newArray(int size) {
            return new UserComLikeData[size];
        }
    };
}
