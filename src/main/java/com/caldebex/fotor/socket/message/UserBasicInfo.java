/*
 * Holds a user's id, avatar, nickname, a timestamp, a photographer flag and a role, and moves them
 * through Android parcels. Fields are filled either from a parcel or by the setters after the
 * no-argument constructor. isValid is the check that the three display strings are present.
 */
package com.caldebex.fotor.socket.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

public class UserBasicInfo implements Parcelable, INonProguard {
    public static final Creator<UserBasicInfo> CREATOR = new Creator<UserBasicInfo>() {
        @Override
        public UserBasicInfo createFromParcel(Parcel in) {
            return new UserBasicInfo(in);
        }

        @Override
        public UserBasicInfo[] newArray(int size) {
            return new UserBasicInfo[size];
        }
    };
    private String uid;
    private String avatar;
    private long time;
    private String nickname;
    private boolean photographerFlag;
    private int role;

    /**
     * Leaves every string null, so isValid returns false until uid, nickname and avatar are all
     * set.
     */
    public UserBasicInfo() {
    }

    /**
     * The field order here must match writeToParcel exactly (uid, avatar, time, nickname, flag
     * byte, role), because parcels carry no field names.
     */
    protected UserBasicInfo(Parcel in) {
        uid = in.readString();
        avatar = in.readString();
        time = in.readLong();
        nickname = in.readString();
        // The boolean travels as a byte, and any non-zero value reads back as true.
        photographerFlag = in.readByte() != 0;
        role = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    /**
     * True only when nickname, uid and avatar are all non-null and non-empty; time, role and the
     * photographer flag are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(getNickname()) && !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getAvatar());
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotographerFlag(boolean photographerFlag) {
        this.photographerFlag = photographerFlag;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(avatar);
        dest.writeLong(time);
        dest.writeString(nickname);
        // Writes 1 or 0 so the byte read in the Parcel constructor maps back to the same boolean.
        dest.writeByte((byte) (photographerFlag ? 1 : 0));
        dest.writeInt(role);
    }
}
