/*
 * Wraps contest photo data as an upload result, adding no fields of its own; both constructors
 * hand their input to the parent, and its own creator lets parcels rebuild this type.
 */
package com.caldebex.fotor.contest.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public class UploadResult extends ContestPhotoData {

    public UploadResult(Parcel in) {
        super(in);
    }

    public UploadResult(String data) {
        super(data);
    }

    /**
     * Android looks up this static field by name to rebuild UploadResult objects when reading them
     * from a Parcel.
     */
    public static final Parcelable.Creator<UploadResult> CREATOR = new Parcelable.Creator<UploadResult>() {

        @Override
        public UploadResult createFromParcel(Parcel source) {
            return new UploadResult(source);
        }

        @Override
        public UploadResult[] newArray(int size) {
            return new UploadResult[size];
        }
    };

}
