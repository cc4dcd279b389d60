/*
 * Holds the venue list from a Foursquare venue search reply. VenuesBean describes one venue and
 * can be sent in a Parcel, and VenueLocation holds its coordinates and address. Parceling writes
 * only the id, name, referral id and three flags. So location and newPlace are lost when a venue
 * is written to a Parcel and read back.
 */
package com.caldebex.fotor.contest.detail.location.foursquare;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class FourSquareLocationResponseBean implements INonProguard {

    private List<VenuesBean> venues;

    public List<VenuesBean> getVenues() {
        return venues;
    }

    public void setVenues(List<VenuesBean> venues) {
        this.venues = venues;
    }

    public static class VenuesBean implements Parcelable {
        private String id;
        private String name;
        private VenueLocation location;
        private boolean verified;
        private boolean allowMenuUrlEdit;
        private String referralId;
        private boolean hasPerk;
        /**
         * newPlace is never written to the Parcel, so it reads false after createFromParcel.
         */
        public boolean newPlace;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * insertNamedLocation uses this constructor to build its added entry; every field starts
         * at its default.
         */
        public VenuesBean() {

        }

        public VenueLocation getLocation() {
            return location;
        }

        public void setLocation(VenueLocation location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The read order must match writeToParcel exactly: id, name, two flags, referralId, then
         * the last flag. location is not read here, so it stays null.
         */
        protected VenuesBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            // Each boolean is stored as one byte, 1 for true and 0 for false, and any non-zero
            // byte reads back as true.
            this.verified = in.readByte() != 0;
            this.allowMenuUrlEdit = in.readByte() != 0;
            this.referralId = in.readString();
            this.hasPerk = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
            dest.writeByte(this.allowMenuUrlEdit ? (byte) 1 : (byte) 0);
            dest.writeString(this.referralId);
            dest.writeByte(this.hasPerk ? (byte) 1 : (byte) 0);
        }

        /**
         * Android uses this static CREATOR to rebuild a VenuesBean from a Parcel; it hands the
         * work to the protected constructor.
         */
        public static final Creator<VenuesBean> CREATOR = new Creator<VenuesBean>() {
            @Override
            public VenuesBean createFromParcel(Parcel source) {
                return new VenuesBean(source);
            }

            @Override
            public VenuesBean[] newArray(int size) {
                return new VenuesBean[size];
            }
        };

        public static class VenueLocation {
            private double lat;
            private double lng;
            private String address;
            private List<String> addressLines;

            /**
             * The namedPlace value is stored as the address, which insertNamedLocation also uses
             * as the venue name. addressLines is left null.
             */
            public VenueLocation(String namedPlace, double lat, double lng) {
                this.address = namedPlace;
                this.lat = lat;
                this.lng = lng;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getAddressLines() {
                return addressLines;
            }

            public double getLat() {
                return this.lat;
            }

            public double getLng() {
                return this.lng;
            }
        }
    }


}
