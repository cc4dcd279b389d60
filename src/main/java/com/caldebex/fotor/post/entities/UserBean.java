/*
 * Carries a user's profile fields (avatar URL, nickname, uid, fan count, follow state, collected
 * count, photographer flag, role) and parcels them. The Parcel constructor and writeToParcel walk
 * the same eight fields in the same order, so a new field has to be added at the same position on
 * both sides.
 */
package com.caldebex.fotor.post.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class UserBean implements Parcelable, INonProguard {

    private String headerUrl;
    private String nickname;
    private String uid;
    /**
     * The counts and flags are public fields as well as having accessors; beCollectedCount has no
     * accessor and is reached only through the field.
     */
    public int     fansCount;
    public boolean follow;
    public int     beCollectedCount;
    public boolean photographerFlag;
    public int     role;

    /**
     * Protected, so code outside this package and its subclasses cannot call it directly.
     */
    protected UserBean() {

    }

    protected UserBean(Parcel in) {
        headerUrl = in.readString();
        nickname = in.readString();
        uid = in.readString();
        fansCount = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads as true, which matches the 1 or 0
        // written by writeToParcel.
        follow = in.readByte() != 0;
        beCollectedCount = in.readInt();
        photographerFlag = in.readByte() != 0;
        role = in.readInt();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public int getFansCount() {
        return fansCount;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public void setFansCount(final int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(final boolean follow) {
        this.follow = follow;
    }

    public void setHeaderUrl(final String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setPhotographerFlag(final boolean photographerFlag) {
        this.photographerFlag = photographerFlag;
    }

    public void setRole(final int role) {
        this.role = role;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes headerUrl, nickname, uid, fansCount, follow, beCollectedCount, photographerFlag,
        // role, the exact order the Parcel constructor reads them back.
        dest.writeString(headerUrl);
        dest.writeString(nickname);
        dest.writeString(uid);
        dest.writeInt(fansCount);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeInt(beCollectedCount);
        dest.writeByte((byte) (photographerFlag ? 1 : 0));
        dest.writeInt(role);
    }
}
