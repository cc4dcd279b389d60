/*
 * Holds the portfolio domain fields read from the server and carries them through a Parcel. The
 * Parcel constructor reads the fields in the order writeToParcel writes them: domainName,
 * uniqueUri, then the flag as one byte. Changing one order without the other scrambles the values.
 */
package com.caldebex.fotor.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The user's portfolio address: the domain prefix, the unique part the user chose, and whether
 * one is set yet.
 */
public class AccountDomainInfo implements INonProguard, Parcelable {
    private String domainName;
    private String uniqueUri;
    private boolean setUniqueUri;

    public String getDomainName() {
        return domainName;
    }

    public String getUniqueUri() {
        return uniqueUri;
    }

    public boolean isSetUniqueUri() {
        return setUniqueUri;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this one has to be
     * written out.
     */
    public AccountDomainInfo() {
    }

    // Parcelable so PxBeeDomainActivity can keep it across recreation.
    protected AccountDomainInfo(Parcel in) {
        domainName = in.readString();
        uniqueUri = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        setUniqueUri = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainName);
        dest.writeString(uniqueUri);
        dest.writeByte((byte) (setUniqueUri ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountDomainInfo> CREATOR = new Creator<AccountDomainInfo>() {
        @Override
        public AccountDomainInfo createFromParcel(Parcel in) {
            return new AccountDomainInfo(in);
        }

        @Override
        public AccountDomainInfo[] newArray(int size) {
            return new AccountDomainInfo[size];
        }
    };
}
