/*
 * Parcelable set of nine ElePositionItemInfo entries, named after profile fields such as nickName,
 * picUrl and photoCount, most of which also appear in BusinessCardInfo. The Parcel constructor and
 * writeToParcel handle the nine entries in one fixed order, and CREATOR rebuilds an instance
 * through that constructor. Each entry may be null, both when set and after a round trip.
 */
package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ElePositionInfo implements Parcelable {

    private ElePositionItemInfo fans;
    private ElePositionItemInfo nickName;
    private ElePositionItemInfo beCollected;
    private ElePositionItemInfo headerUrl;
    private ElePositionItemInfo uniqueUri;
    private ElePositionItemInfo picUrl;
    private ElePositionItemInfo pxbeeIcon;
    private ElePositionItemInfo description;
    private ElePositionItemInfo photoCount;

    /**
     * Empty constructor for filling entries through the setters; every entry starts as null.
     */
    public ElePositionInfo() {
    }

    /**
     * Reads the entries in exactly the order writeToParcel writes them. All nine share one type,
     * so swapping two reads raises no error and silently swaps those positions after a round trip.
     */
    protected ElePositionInfo(Parcel in) {
        // Each read uses ElePositionItemInfo's class loader so the Parcel can find its CREATOR; an
        // entry written as null reads back as null.
        fans = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        nickName = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        beCollected = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        headerUrl = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        uniqueUri = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        picUrl = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        pxbeeIcon = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        description = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        photoCount = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild the set, so it must
     * keep that name and static type.
     */
    public static final Creator<ElePositionInfo> CREATOR = new Creator<ElePositionInfo>() {
        @Override
        public ElePositionInfo createFromParcel(Parcel in) {
            return new ElePositionInfo(in);
        }

        @Override
        public ElePositionInfo[] newArray(int size) {
            return new ElePositionInfo[size];
        }
    };

    public ElePositionItemInfo getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(ElePositionItemInfo picUrl) {
        this.picUrl = picUrl;
    }

    public ElePositionItemInfo getFans() {
        return fans;
    }

    public void setFans(ElePositionItemInfo fans) {
        this.fans = fans;
    }

    public ElePositionItemInfo getNickName() {
        return nickName;
    }

    public void setNickName(ElePositionItemInfo nickName) {
        this.nickName = nickName;
    }

    public ElePositionItemInfo getBeCollected() {
        return beCollected;
    }

    public void setBeCollected(ElePositionItemInfo beCollected) {
        this.beCollected = beCollected;
    }

    public ElePositionItemInfo getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(ElePositionItemInfo photoCount) {
        this.photoCount = photoCount;
    }

    public ElePositionItemInfo getUniqueUri() {
        return uniqueUri;
    }

    public void setUniqueUri(ElePositionItemInfo uniqueUri) {
        this.uniqueUri = uniqueUri;
    }

    public ElePositionItemInfo getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(ElePositionItemInfo headerUrl) {
        this.headerUrl = headerUrl;
    }

    public ElePositionItemInfo getDescription() {
        return description;
    }

    public void setDescription(ElePositionItemInfo description) {
        this.description = description;
    }

    public ElePositionItemInfo getPxbeeIcon() {
        return pxbeeIcon;
    }

    public void setPxbeeIcon(ElePositionItemInfo pxbeeIcon) {
        this.pxbeeIcon = pxbeeIcon;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine entries in the order the Parcel constructor reads them. The incoming flags
     * are passed on to each nested item, and a null entry is written as a null marker rather than
     * failing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(fans, i);
        parcel.writeParcelable(nickName, i);
        parcel.writeParcelable(beCollected, i);
        parcel.writeParcelable(headerUrl, i);
        parcel.writeParcelable(uniqueUri, i);
        parcel.writeParcelable(picUrl, i);
        parcel.writeParcelable(pxbeeIcon, i);
        parcel.writeParcelable(description, i);
        parcel.writeParcelable(photoCount, i);
    }
}
