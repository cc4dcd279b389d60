/*
 * Carries a person's first and last name, country, phone country code, calling code and an
 * appellation type as a Parcelable record. A fluent builder fills a new instance through the
 * setters. Parcelling writes and reads the six fields in one fixed order, so the writer and the
 * reader must change together.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class AuditBasicInfo implements INonProguard, Parcelable {

    private String firstName;
    private String lastName;
    private String userCountry;
    private String phoneCountryCode;
    private String callingCode;
    /**
     * Defaults to 0 both here and in the builder, so an unset value is parcelled as 0.
     */
    private int appellationType = 0;

    public AuditBasicInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, five strings then the int.
     * Changing one side alone shifts every later field.
     */
    private AuditBasicInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        userCountry = in.readString();
        phoneCountryCode = in.readString();
        callingCode = in.readString();
        appellationType = in.readInt();
    }

    public int getAppellationType() {
        return appellationType;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setAppellationType(int appellationType) {
        this.appellationType = appellationType;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    /**
     * Collects values and copies them into a fresh AuditBasicInfo on each build() call, so one
     * builder can produce several separate instances; fields never set stay null, or 0 for
     * appellationType.
     */
    public static class AuditBasicInfoBuilder {

        private String firstName;
        private String lastName;
        private String userCountry;
        private String phoneCountryCode;
        private String callingCode;
        private int appellationType = 0;

        public AuditBasicInfoBuilder withFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public AuditBasicInfoBuilder withLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public AuditBasicInfoBuilder withUserCountry(String userCountry) {
            this.userCountry = userCountry;
            return this;
        }

        public AuditBasicInfoBuilder withPhoneCountryCode(String phoneCountryCode) {
            this.phoneCountryCode = phoneCountryCode;
            return this;
        }

        public AuditBasicInfoBuilder withCallingCode(String callingCode) {
            this.callingCode = callingCode;
            return this;
        }

        public AuditBasicInfoBuilder withAppellationType(int appellationType) {
            this.appellationType = appellationType;
            return this;
        }

        public AuditBasicInfo build() {
            AuditBasicInfo mBasicInfo = new AuditBasicInfo();
            mBasicInfo.setFirstName(this.firstName);
            mBasicInfo.setLastName(this.lastName);
            mBasicInfo.setUserCountry(this.userCountry);
            mBasicInfo.setPhoneCountryCode(this.phoneCountryCode);
            mBasicInfo.setCallingCode(callingCode);
            mBasicInfo.setAppellationType(this.appellationType);
            return mBasicInfo;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userCountry);
        dest.writeString(phoneCountryCode);
        dest.writeString(callingCode);
        dest.writeInt(appellationType);
    }

    /**
     * Used to rebuild instances from a parcel through the private constructor; newArray only
     * allocates an array of nulls of the given size.
     */
    public static Creator<AuditBasicInfo> CREATOR = new Creator<AuditBasicInfo>() {

        @Override
        public AuditBasicInfo createFromParcel(Parcel source) {
            return new AuditBasicInfo(source);
        }

        @Override
        public AuditBasicInfo[] newArray(int size) {
            return new AuditBasicInfo[size];
        }
    };
}
