/*
 * Response envelope that adds a ComLikesData payload after the fields BaseModel parcels. The
 * superclass state is written first and read first through super(in), then the payload follows.
 * This keeps both sides in the same layout.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class ComLikesDataResp extends BaseModel implements INonProguard {
    private ComLikesData data;

    public ComLikesDataResp() {
    }

    public ComLikesData getData() {
        return data;
    }

    public void setData(ComLikesData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the payload's class name with its data. A null payload is written
        // as a null marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ComLikesDataResp(Parcel in) {
        super(in);
        // ComLikesData's class loader is passed so the stored class name can be resolved when the
        // payload is rebuilt.
        this.data = in.readParcelable(ComLikesData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ComLikesDataResp> CREATOR = new Parcelable.Creator<ComLikesDataResp>() {
        @Override
        public ComLikesDataResp createFromParcel(Parcel source) {
            return new ComLikesDataResp(source);
        }

        @Override
        public ComLikesDataResp[] newArray(int size) {
            return new ComLikesDataResp[size];
        }
    };
}
