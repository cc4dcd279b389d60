/*
 * Response envelope carrying a CommentReplyListData payload. The inherited BaseModel fields are
 * parceled first on both sides, through super.writeToParcel and super(in), and the payload
 * follows. The two methods must stay in step.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentReplyResp extends BaseModel implements INonProguard {
    private CommentReplyListData data;

    public CommentReplyResp() {
    }

    public CommentReplyListData getData() {
        return data;
    }

    public void setData(CommentReplyListData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The payload is written with its class name. A null payload is written as a null marker.
        dest.writeParcelable(this.data, flags);
    }

    protected CommentReplyResp(Parcel in) {
        super(in);
        // CommentReplyListData's class loader resolves the stored class name. A null marker reads
        // back as null.
        this.data = in.readParcelable(CommentReplyListData.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentReplyResp> CREATOR = new Parcelable.Creator<CommentReplyResp>() {
        @Override
        public CommentReplyResp createFromParcel(Parcel source) {
            return new CommentReplyResp(source);
        }

        @Override
        public CommentReplyResp[] newArray(int size) {
            return new CommentReplyResp[size];
        }
    };
}
