/*
 * Carries eight EXIF text fields between screens as a Parcelable. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, so reordering or adding a field must be done
 * in both places alike.
 */
package com.caldebex.fotor.aigc.imagepreview.enitity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shooting data of a photo that the preview's EXIF panel shows. Every field may be empty; the
 * panel hides itself when all are.
 */
public class ExifInfo implements Parcelable {
    public String make;
    public String model;
    public String lensModel;
    public String focalLength;
    public String fNumber;
    public String photographicSensitivity;
    public String exposureTime;
    public String dateTimeOriginal;

    public ExifInfo() {
    }

    /**
     * writeString and readString keep null, so a field left empty before parcelling is still null
     * after.
     */
    protected ExifInfo(Parcel in) {
        make = in.readString();
        model = in.readString();
        lensModel = in.readString();
        focalLength = in.readString();
        fNumber = in.readString();
        photographicSensitivity = in.readString();
        exposureTime = in.readString();
        dateTimeOriginal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(lensModel);
        dest.writeString(focalLength);
        dest.writeString(fNumber);
        dest.writeString(photographicSensitivity);
        dest.writeString(exposureTime);
        dest.writeString(dateTimeOriginal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<ExifInfo> CREATOR = new Creator<ExifInfo>() {
        @Override
        public ExifInfo createFromParcel(Parcel in) {
            return new ExifInfo(in);
        }

        @Override
        public ExifInfo[] newArray(int size) {
            return new ExifInfo[size];
        }
    };
}
