/*
 * Response envelope that carries one CommentInfo payload after the BaseModel fields in the parcel.
 * writeToParcel calls the superclass first and the Parcel constructor calls super(in) first. This
 * keeps the inherited fields ahead of the payload on both sides.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentInfoResp extends BaseModel implements INonProguard {
    private CommentInfo data;

    public CommentInfoResp() {
    }

    public CommentInfo getData() {
        return data;
    }

    public void setData(CommentInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The payload is written with its class name, and a null payload is written as a null
        // marker.
        dest.writeParcelable(this.data, flags);
    }

    protected CommentInfoResp(Parcel in) {
        super(in);
        // Uses CommentInfo's class loader to resolve the stored class name. A payload written as
        // null comes back as null.
        this.data = in.readParcelable(CommentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentInfoResp> CREATOR = new Parcelable.Creator<CommentInfoResp>() {
        @Override
        public CommentInfoResp createFromParcel(Parcel source) {
            return new CommentInfoResp(source);
        }

        @Override
        public CommentInfoResp[] newArray(int size) {
            return new CommentInfoResp[size];
        }
    };
}
