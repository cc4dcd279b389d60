/*
 * Parcelable pair of a photo id and its medium image address. The Parcel constructor reads the int
 * and then the string, in the order writeToParcel writes them.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A sold photo on the photographer's honor wall: its id and the medium-size image address. */
public class HonorWallPhoto implements Parcelable {
    /**
     * There is no setter. In this class only the Parcel constructor assigns it, so an instance
     * made with the no-argument constructor keeps 0.
     */
    private int id;
    private String photoMedium;

    public HonorWallPhoto() {
    }

    protected HonorWallPhoto(Parcel in) {
        id = in.readInt();
        photoMedium = in.readString();
    }

    public static final Creator<HonorWallPhoto> CREATOR = new Creator<HonorWallPhoto>() {
        @Override
        public HonorWallPhoto createFromParcel(Parcel in) {
            return new HonorWallPhoto(in);
        }

        @Override
        public HonorWallPhoto[] newArray(int size) {
            return new HonorWallPhoto[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, int first and then string, or the
        // values would be read into the wrong fields.
        dest.writeInt(id);
        dest.writeString(photoMedium);
    }
}
