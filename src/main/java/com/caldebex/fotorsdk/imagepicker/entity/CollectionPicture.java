/*
 * Holds one picture's record (id, add time, path, coordinates, device and two thumbnail paths) and
 * carries it between Android components as a Parcel. writeToParcel and the Parcel constructor
 * share one field order, and CREATOR rebuilds instances through that constructor. Identity rests
 * only on _id, which equals, hashCode and toString all use.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 画集中使用的图片
 * 
 */
public class CollectionPicture implements Parcelable {
    private int _id;
    private long addTimestamp;
    private String addTimeStr;
    private String path;
    private double latitude = 0;
    private double logitude = 0;
    private String device;
    private String mediumThumbnail;
    private String smallThumbnail;

    public CollectionPicture() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, long, two strings, two doubles and
     * three strings. A new field must go at the same position in both, or every later field is
     * read from the wrong bytes.
     */
    public CollectionPicture(Parcel in) {
        _id = in.readInt();
        addTimestamp = in.readLong();
        addTimeStr = in.readString();
        path = in.readString();
        latitude = in.readDouble();
        logitude = in.readDouble();
        device = in.readString();
        mediumThumbnail = in.readString();
        smallThumbnail = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeLong(addTimestamp);
        dest.writeString(addTimeStr);
        dest.writeString(path);
        dest.writeDouble(latitude);
        dest.writeDouble(logitude);
        dest.writeString(device);
        dest.writeString(mediumThumbnail);
        dest.writeString(smallThumbnail);
    }

    public static final Creator<CollectionPicture> CREATOR = new Creator<CollectionPicture>() {

        @Override
        public CollectionPicture createFromParcel(Parcel source) {
            return new CollectionPicture(source);
        }

        @Override
        public CollectionPicture[] newArray(int size) {
            return new CollectionPicture[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CollectionPicture) {
            CollectionPicture picture = (CollectionPicture) o;
            // Only the id is compared, so two records with id 7 but different paths or thumbnails
            // count as equal.
            return picture.get_id() == this._id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals because it uses the same single field; id 7 hashes to 7.
        return _id;
    }

    public int get_id() {
        return _id;
    }

    @Override
    public String toString() {
        return "pic id:" + get_id();
    }
}
