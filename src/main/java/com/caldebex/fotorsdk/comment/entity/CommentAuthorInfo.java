/*
 * Holds a comment author's profile fields and parcels them in the fixed order nickName, headerUrl,
 * uid, flag byte, role. The Parcel constructor reads them back in exactly that order. Adding or
 * moving a field means editing both methods together, because a mismatch silently assigns bytes to
 * the wrong fields.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentAuthorInfo implements Parcelable, INonProguard {

    private String nickName;
    private String headerUrl;
    private String uid;
    private boolean photographerFlag;
    private int role;

    public CommentAuthorInfo() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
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
        // The strings may be null, and writeString/readString carry null through unchanged.
        dest.writeString(this.nickName);
        dest.writeString(this.headerUrl);
        dest.writeString(this.uid);
        // The boolean is sent as the byte 1 or 0. The read side treats any non-zero byte as true.
        dest.writeByte(this.photographerFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.role);
    }

    protected CommentAuthorInfo(Parcel in) {
        this.nickName = in.readString();
        this.headerUrl = in.readString();
        this.uid = in.readString();
        this.photographerFlag = in.readByte() != 0;
        // role is read last, matching its place as the final write.
        this.role = in.readInt();
    }

    public static final Creator<CommentAuthorInfo> CREATOR = new Creator<CommentAuthorInfo>() {
        @Override
        public CommentAuthorInfo createFromParcel(Parcel source) {
            return new CommentAuthorInfo(source);
        }

        @Override
        public CommentAuthorInfo[] newArray(int size) {
            return new CommentAuthorInfo[size];
        }
    };
}
