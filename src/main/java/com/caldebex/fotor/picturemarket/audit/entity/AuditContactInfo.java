/*
 * Carries contact details as a Parcelable record: country, email, contact address, phone country
 * code, calling code, mobile number and verification code. It comes with a fluent builder that
 * fills a new instance through the setters. All seven fields are strings written and read in one
 * fixed order, and isChinaArea is the only value derived from them.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

public class AuditContactInfo implements INonProguard, Parcelable {

    private String userCountry;
    private String emailAddress;
    private String contactAddress;
    private String phoneCountryCode;
    private String callingCode;
    private String mobile;
    private String verifyCode;

    public AuditContactInfo(){

    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; reordering either
     * side alone mixes up the fields, for example putting the email into userCountry.
     */
    protected AuditContactInfo(Parcel in) {
        userCountry = in.readString();
        emailAddress = in.readString();
        contactAddress = in.readString();
        phoneCountryCode = in.readString();
        callingCode = in.readString();
        mobile = in.readString();
        verifyCode = in.readString();
    }

    /**
     * Used to rebuild instances from a parcel through the constructor above; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<AuditContactInfo> CREATOR = new Creator<AuditContactInfo>() {
        @Override
        public AuditContactInfo createFromParcel(Parcel in) {
            return new AuditContactInfo(in);
        }

        @Override
        public AuditContactInfo[] newArray(int size) {
            return new AuditContactInfo[size];
        }
    };

    public String getCallingCode() {
        return callingCode;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * True only for exactly "CN". Null, empty and other spellings such as "cn" or "CN " give
     * false, and the isEmpty check keeps equals from being called on null.
     */
    public boolean isChinaArea() {
        return !TextUtils.isEmpty(userCountry) && userCountry.equals("CN");
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Collects values and copies each of the seven into a fresh AuditContactInfo on every build()
     * call, so one builder can produce several separate instances; fields never set stay null.
     */
    public static class AuditContactInfoBuilder {

        private String userCountry;
        private String emailAddress;
        private String contactAddress;
        private String phoneCountryCode;
        private String callingCode;
        private String mobile;
        private String verifyCode;

        public AuditContactInfoBuilder withUserCountry(String userCountry) {
            this.userCountry = userCountry;
            return this;
        }

        public AuditContactInfoBuilder withEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public AuditContactInfoBuilder withContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
            return this;
        }

        public AuditContactInfoBuilder withPhoneCountryCode(String phoneCountryCode) {
            this.phoneCountryCode = phoneCountryCode;
            return this;
        }

        public AuditContactInfoBuilder withCallingCode(String callingCode) {
            this.callingCode = callingCode;
            return this;
        }

        public AuditContactInfoBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public AuditContactInfoBuilder withVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        /**
         * Each build() call returns a new instance, so later builder changes do not affect earlier
         * results.
         */
        public AuditContactInfo build() {
            AuditContactInfo mContactInfo = new AuditContactInfo();
            mContactInfo.setUserCountry(this.userCountry);
            mContactInfo.setEmailAddress(this.emailAddress);
            mContactInfo.setContactAddress(this.contactAddress);
            mContactInfo.setPhoneCountryCode(this.phoneCountryCode);
            mContactInfo.setCallingCode(this.callingCode);
            mContactInfo.setMobile(this.mobile);
            mContactInfo.setVerifyCode(this.verifyCode);
            return mContactInfo;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCountry);
        dest.writeString(emailAddress);
        dest.writeString(contactAddress);
        dest.writeString(phoneCountryCode);
        dest.writeString(callingCode);
        dest.writeString(mobile);
        dest.writeString(verifyCode);
    }
}
