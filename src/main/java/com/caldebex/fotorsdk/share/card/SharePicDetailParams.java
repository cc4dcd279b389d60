/*
 * Holds a photo id, a medium-image string and a contest share description so they can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor use the
 * order id, description, medium, which differs from the field declaration order. A field added to
 * one must go in the same position in the other, or later values are read into the wrong fields.
 */
package com.caldebex.fotorsdk.share.card;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePicDetailParams implements Parcelable {
    private int photoId;
    private String photoMedium;
    private String contestShareDes;

    /**
     * Leaves photoId at 0 and both strings null until the setters are called.
     */
    public SharePicDetailParams() {}

    protected SharePicDetailParams(Parcel in) {
        photoId = in.readInt();
        contestShareDes = in.readString();
        photoMedium = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<SharePicDetailParams> CREATOR = new Creator<SharePicDetailParams>() {
        @Override
        public SharePicDetailParams createFromParcel(Parcel in) {
            return new SharePicDetailParams(in);
        }

        @Override
        public SharePicDetailParams[] newArray(int size) {
            return new SharePicDetailParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public String getContestShareDes() {
        return contestShareDes;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setContestShareDes(String contestShareDes) {
        this.contestShareDes = contestShareDes;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoId);
        dest.writeString(contestShareDes);
        dest.writeString(photoMedium);
    }
}
