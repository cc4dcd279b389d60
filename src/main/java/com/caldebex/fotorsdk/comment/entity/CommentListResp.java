/*
 * Response envelope whose payload is a CommentListData. The payload is written after the BaseModel
 * fields and read back in the same order, through super(in) and then readParcelable.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentListResp extends BaseModel implements INonProguard {
    private CommentListData data;

    public CommentListResp() {
    }

    public CommentListData getData() {
        return data;
    }

    public void setData(CommentListData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested payload is stored with its class name, and a null payload comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected CommentListResp(Parcel in) {
        super(in);
        // CommentListData's class loader resolves the stored class name when the payload is
        // rebuilt.
        this.data = in.readParcelable(CommentListData.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentListResp> CREATOR = new Parcelable.Creator<CommentListResp>() {
        @Override
        public CommentListResp createFromParcel(Parcel source) {
            return new CommentListResp(source);
        }

        @Override
        public CommentListResp[] newArray(int size) {
            return new CommentListResp[size];
        }
    };
}
