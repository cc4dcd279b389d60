/*
 * Parcelable holder of a business card's profile data: the photographer flag, type, nickname,
 * counts, image and template URLs, description and an element-position string. The Parcel
 * constructor and writeToParcel handle all twelve fields in the same order, and CREATOR rebuilds
 * instances through that constructor so a card can travel in a Bundle or Intent.
 */
package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessCardInfo implements Parcelable {

    private boolean photographerFlag;
    private int type;
    private String nickName;
    private int fans;
    private int beCollected;
    private int photoCount;
    private String headerUrl;
    private String uniqueUri;
    private String picUrl;
    private String templetUrl;
    private String description;
    private String elementPosition;

    /**
     * Empty constructor for building a card field by field through the setters.
     */
    public BusinessCardInfo() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A field added to only one
     * side, or at a different position, shifts every later read into the wrong slot.
     */
    protected BusinessCardInfo(Parcel in) {
        // The boolean is stored as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        photographerFlag = in.readByte() != 0;
        type = in.readInt();
        nickName = in.readString();
        fans = in.readInt();
        beCollected = in.readInt();
        photoCount = in.readInt();
        headerUrl = in.readString();
        uniqueUri = in.readString();
        picUrl = in.readString();
        templetUrl = in.readString();
        description = in.readString();
        elementPosition = in.readString();
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild cards, so it must
     * keep that name.
     */
    public static final Creator<BusinessCardInfo> CREATOR = new Creator<BusinessCardInfo>() {
        @Override
        public BusinessCardInfo createFromParcel(Parcel in) {
            return new BusinessCardInfo(in);
        }

        @Override
        public BusinessCardInfo[] newArray(int size) {
            return new BusinessCardInfo[size];
        }
    };

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBeCollected() {
        return beCollected;
    }

    public void setBeCollected(int beCollected) {
        this.beCollected = beCollected;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getUniqueUri() {
        return uniqueUri;
    }

    public void setUniqueUri(String uniqueUri) {
        this.uniqueUri = uniqueUri;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public void setPhotographerFlag(boolean photographerFlag) {
        this.photographerFlag = photographerFlag;
    }

    public String getTempletUrl() {
        return templetUrl;
    }

    public void setTempletUrl(String templetUrl) {
        this.templetUrl = templetUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getElementPosition() {
        return elementPosition;
    }

    public void setElementPosition(String elementPosition) {
        this.elementPosition = elementPosition;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only primitives and Strings are written, so the flags argument does not change the output.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (photographerFlag ? 1 : 0));
        parcel.writeInt(type);
        // writeString accepts null and the matching readString returns null, so unset strings
        // survive a round trip.
        parcel.writeString(nickName);
        parcel.writeInt(fans);
        parcel.writeInt(beCollected);
        parcel.writeInt(photoCount);
        parcel.writeString(headerUrl);
        parcel.writeString(uniqueUri);
        parcel.writeString(picUrl);
        parcel.writeString(templetUrl);
        parcel.writeString(description);
        parcel.writeString(elementPosition);
    }
}
