/*
 * Describes one user who liked a photo: their id, avatar address, nickname, the time of the like,
 * a photographer flag and a role number. The fields are private behind plain getters and setters.
 * The Parcel constructor and writeToParcel carry all six fields in one matching order, with the
 * flag sent as a byte.
 */
package com.caldebex.fotorsdk.account.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FansData implements Parcelable {
    private String uid;
    private String headerUrl;
    private String nickname;
    private long favoriteTimestamp;
    private boolean photographerFlag;
    private int role;
    public FansData() {
    }

    /**
     * Must read in writeToParcel's order; a nonzero byte reads as true.
     */
    protected FansData(Parcel in) {
        uid = in.readString();
        headerUrl = in.readString();
        nickname = in.readString();
        favoriteTimestamp = in.readLong();
        photographerFlag = in.readByte() != 0;
        role = in.readInt();
    }

    /**
     * ContestPhotoData uses this to rebuild its favoriteUsers list from a Parcel.
     */
    public static final Creator<FansData> CREATOR = new Creator<FansData>() {
        @Override
        public FansData createFromParcel(Parcel in) {
            return new FansData(in);
        }

        @Override
        public FansData[] newArray(int size) {
            return new FansData[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public long getFavoriteTimestamp() {
        return favoriteTimestamp;
    }

    public void setFavoriteTimestamp(long favoriteTimestamp) {
        this.favoriteTimestamp = favoriteTimestamp;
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

    /**
     * The order must match the Parcel constructor; changing one without the other misreads the
     * byte flag, role and every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(headerUrl);
        dest.writeString(nickname);
        dest.writeLong(favoriteTimestamp);
        dest.writeByte((byte) (photographerFlag ? 1 : 0));
        dest.writeInt(role);
    }

    @Override
    public String toString() {
        return "FansData{" +
                "uid='" + uid + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", favoriteTimestamp=" + favoriteTimestamp +
                ", photographerFlag=" + photographerFlag +
                '}';
    }
}
