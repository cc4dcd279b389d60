/*
 * Holds a response whose data is a list of CommentLikeInfo and adds that list to BaseModel's
 * parcel form. writeToParcel writes the BaseModel fields first and the list after, and the Parcel
 * constructor reads them back in that order through CommentLikeInfo.CREATOR, so the two must
 * change together.
 */
package com.caldebex.fotor.comment.favorite.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class CommentLikesResp extends BaseModel implements INonProguard {
    private List<CommentLikeInfo> data;

    public List<CommentLikeInfo> getData() {
        return data;
    }

    public void setData(List<CommentLikeInfo> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, so a missing data field stays null across the parcel.
        dest.writeTypedList(this.data);
    }

    public CommentLikesResp() {}

    protected CommentLikesResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CommentLikeInfo.CREATOR);
    }

    public static final Parcelable.Creator<CommentLikesResp> CREATOR = new Parcelable.Creator<CommentLikesResp>() {
        @Override
        public CommentLikesResp createFromParcel(Parcel source) {
            return new CommentLikesResp(source);
        }

        @Override
        public CommentLikesResp[] newArray(int size) {
            return new CommentLikesResp[size];
        }
    };
}
