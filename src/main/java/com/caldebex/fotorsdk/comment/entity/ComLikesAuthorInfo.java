/*
 * Holds one liker's profile fields and flattens them into an Android Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: three strings first, then the flag byte, the
 * long timestamp and the int role. Parcel reads are positional and carry no field names, so one
 * field out of place shifts every value after it. CREATOR is what the platform calls to rebuild
 * single instances and arrays from parcel data.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class ComLikesAuthorInfo implements INonProguard, Parcelable {

    private String headerUrl;
    private String nickname;
    private String uid;
    private boolean photographerFlag;
    private long favoriteTimestamp;
    private int role;

    public ComLikesAuthorInfo() {
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public void setPhotographerFlag(boolean photographerFlag) {
        this.photographerFlag = photographerFlag;
    }

    public long getFavoriteTimestamp() {
        return favoriteTimestamp;
    }

    public void setFavoriteTimestamp(long favoriteTimestamp) {
        this.favoriteTimestamp = favoriteTimestamp;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three strings may be null, and Parcel writes a null string so that readString
        // gives back null.
        dest.writeString(this.headerUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.uid);
        // The boolean is written as the byte 1 for true and 0 for false.
        dest.writeByte(this.photographerFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.favoriteTimestamp);
        dest.writeInt(this.role);
    }

    protected ComLikesAuthorInfo(Parcel in) {
        this.headerUrl = in.readString();
        this.nickname = in.readString();
        this.uid = in.readString();
        // Any non-zero byte reads back as true. This read must stay in the same position as the
        // byte write above.
        this.photographerFlag = in.readByte() != 0;
        this.favoriteTimestamp = in.readLong();
        this.role = in.readInt();
    }

    public static final Creator<ComLikesAuthorInfo> CREATOR = new Creator<ComLikesAuthorInfo>() {
        @Override
        public ComLikesAuthorInfo createFromParcel(Parcel source) {
            return new ComLikesAuthorInfo(source);
        }

        @Override
        public ComLikesAuthorInfo[] newArray(int size) {
            return new ComLikesAuthorInfo[size];
        }
    };
}
