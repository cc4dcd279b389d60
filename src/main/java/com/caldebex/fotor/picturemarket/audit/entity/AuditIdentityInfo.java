/*
 * Holds one identity submission: a document type code, document name and number, front and back
 * image values with matching sign values, two local file paths and the user's country. It is a
 * Parcelable record with a fluent builder that fills a new instance through the setters.
 * BaseIdentityFragment reads and writes the type, name and number, hands the whole record to its
 * host and keeps it in instance state. For that to work, writeToParcel and the Parcel constructor
 * must keep the ten fields in the same order.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

public class AuditIdentityInfo implements INonProguard, Parcelable {

    /**
     * Type code read by BaseIdentityFragment, where 0, 1 and 2 are the ID card, passport and
     * driver license, and any other value is treated as "other". As an int it defaults to 0, so a
     * fresh record starts as an ID card.
     */
    private int idType;
    /**
     * The fragment shows the name field only for the "other" type, but stores whatever the name
     * field holds for every type; both values are trimmed there before being set.
     */
    private String idName, idNumber;
    private String idImageFront;
    private String idImageBack;

    private String idImageFrontSign;
    private String idImageBackSign;

    private String localRequiredFilePath;
    private String localOptionalFilePath;
    private String userCountry;

    public AuditIdentityInfo() {
    }

    /**
     * Reads the int type first and then nine strings, in exactly the order writeToParcel writes
     * them; changing one side alone shifts every later field.
     */
    protected AuditIdentityInfo(Parcel in) {
        idType = in.readInt();
        idName = in.readString();
        idNumber = in.readString();
        idImageFront = in.readString();
        idImageBack = in.readString();
        idImageFrontSign = in.readString();
        idImageBackSign = in.readString();
        localRequiredFilePath = in.readString();
        localOptionalFilePath = in.readString();
        userCountry = in.readString();
    }

    public String getIdImageBack() {
        return idImageBack;
    }

    public String getIdImageBackSign() {
        return idImageBackSign;
    }

    public String getIdImageFront() {
        return idImageFront;
    }

    public String getIdImageFrontSign() {
        return idImageFrontSign;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getIdType() {
        return idType;
    }

    public String getLocalOptionalFilePath() {
        return localOptionalFilePath;
    }

    public String getLocalRequiredFilePath() {
        return localRequiredFilePath;
    }

    public String getUserCountry() {
        return userCountry;
    }

    /**
     * True only for exactly "JP". Null, empty and other spellings such as "jp" give false, and the
     * isEmpty check keeps equals from being called on null.
     */
    public boolean isJP() {
        return !TextUtils.isEmpty(userCountry) && userCountry.equals("JP");
    }

    public void setIdImageBack(String idImageBack) {
        this.idImageBack = idImageBack;
    }

    public void setIdImageBackSign(String idImageBackSign) {
        this.idImageBackSign = idImageBackSign;
    }

    public void setIdImageFront(String idImageFront) {
        this.idImageFront = idImageFront;
    }

    public void setIdImageFrontSign(String idImageFrontSign) {
        this.idImageFrontSign = idImageFrontSign;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setLocalOptionalFilePath(String localOptionalFilePath) {
        this.localOptionalFilePath = localOptionalFilePath;
    }

    public void setLocalRequiredFilePath(String localRequiredFilePath) {
        this.localRequiredFilePath = localRequiredFilePath;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    /**
     * Collects values and copies all ten into a fresh AuditIdentityInfo on every build() call, so
     * one builder can produce several separate instances.
     */
    public static class AuditIdentityInfoBuilder {

        /**
         * Left unset, this stays 0, which BaseIdentityFragment maps to the ID card type.
         */
        private int idType;
        private String idName, idNumber;
        private String idImageFront;
        private String idImageBack;

        private String idImageFrontSign;
        private String idImageBackSign;

        private String localRequiredFilePath;
        private String localOptionalFilePath;
        private String userCountry;

        public AuditIdentityInfoBuilder withIdType(int idType) {
            this.idType = idType;
            return this;
        }

        public AuditIdentityInfoBuilder withIdName(String idName) {
            this.idName = idName;
            return this;
        }

        public AuditIdentityInfoBuilder withIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public AuditIdentityInfoBuilder withIdImageFront(String idImageFront) {
            this.idImageFront = idImageFront;
            return this;
        }

        public AuditIdentityInfoBuilder withIdImageBack(String idImageBack) {
            this.idImageBack = idImageBack;
            return this;
        }

        public AuditIdentityInfoBuilder withIdImageFrontSign(String idImageFrontSign) {
            this.idImageFrontSign = idImageFrontSign;
            return this;
        }

        public AuditIdentityInfoBuilder withIdImageBackSign(String idImageBackSign) {
            this.idImageBackSign = idImageBackSign;
            return this;
        }

        public AuditIdentityInfoBuilder withLocalRequiredFilePath(String localRequiredFilePath) {
            this.localRequiredFilePath = localRequiredFilePath;
            return this;
        }

        public AuditIdentityInfoBuilder withLocalOptionalFilePath(String localOptionalFilePath) {
            this.localOptionalFilePath = localOptionalFilePath;
            return this;
        }

        public AuditIdentityInfoBuilder withUserCountry(String userCountry) {
            this.userCountry = userCountry;
            return this;
        }

        /**
         * Unset string fields stay null in the built record.
         */
        public AuditIdentityInfo build() {
            AuditIdentityInfo mIdentityInfo = new AuditIdentityInfo();
            mIdentityInfo.setIdType(this.idType);
            mIdentityInfo.setIdName(this.idName);
            mIdentityInfo.setIdNumber(this.idNumber);
            mIdentityInfo.setIdImageFront(this.idImageFront);
            mIdentityInfo.setIdImageBack(this.idImageBack);
            mIdentityInfo.setIdImageFrontSign(this.idImageFrontSign);
            mIdentityInfo.setIdImageBackSign(this.idImageBackSign);
            mIdentityInfo.setLocalRequiredFilePath(this.localRequiredFilePath);
            mIdentityInfo.setLocalOptionalFilePath(this.localOptionalFilePath);
            mIdentityInfo.setUserCountry(this.userCountry);
            return mIdentityInfo;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idType);
        dest.writeString(idName);
        dest.writeString(idNumber);
        dest.writeString(idImageFront);
        dest.writeString(idImageBack);
        dest.writeString(idImageFrontSign);
        dest.writeString(idImageBackSign);
        dest.writeString(localRequiredFilePath);
        dest.writeString(localOptionalFilePath);
        dest.writeString(userCountry);
    }

    /**
     * Used to rebuild instances from a parcel, including the copy BaseIdentityFragment saves in
     * instance state; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<AuditIdentityInfo> CREATOR = new Creator<AuditIdentityInfo>() {
        @Override
        public AuditIdentityInfo createFromParcel(Parcel in) {
            return new AuditIdentityInfo(in);
        }

        @Override
        public AuditIdentityInfo[] newArray(int size) {
            return new AuditIdentityInfo[size];
        }
    };
}
