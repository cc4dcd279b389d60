/*
 * Keeps a latitude, longitude and optional address and carries them across a Parcel. writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.caldebex.fotorsdk.utils;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked for a photo: latitude, longitude and, once known, its address. Handed between the
 * location screens in intents and fragment arguments.
 */
public class FoLocation implements Parcelable {

    private double lat;
    private double lng;
    private String address;

    /**
     * Leaves lat and lng at 0.0 and address null until the setters fill them.
     */
    public FoLocation() {
    }

    /** The device position, without an address. */
    public FoLocation(Location location) {
        this.lat = location.getLatitude();
        this.lng = location.getLongitude();
    }

    protected FoLocation(Parcel in) {
        // Must read lat, lng, then address, matching writeToParcel; reading them in another order
        // would mix up the values.
        lat = in.readDouble();
        lng = in.readDouble();
        address = in.readString();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        // A null address is written as null and read back as null.
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FoLocation> CREATOR = new Creator<FoLocation>() {
        @Override
        public FoLocation createFromParcel(Parcel in) {
            return new FoLocation(in);
        }

        @Override
        public FoLocation[] newArray(int size) {
            return new FoLocation[size];
        }
    };
}
