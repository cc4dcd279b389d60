/*
 * Parcelable holder for the editable details of a market picture: its id, medium photo, tags,
 * title, description, selling right, position text and two status codes. Apart from the Parcel
 * round trip it holds no logic. Getters and setters read and write the fields directly, and
 * setTags keeps the caller's list instead of copying it.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditMarketPicEntity implements Parcelable {
    private int id;
    private String photoMedium;
    private int isNewPhotoTable;

    private ArrayList<String> tags;
    private String title;
    private String describe;
    private boolean sellingRight;
    private String position;
    private String positionDesc;
    private int photoStatus;
    private int closeSellStatus;

    public EditMarketPicEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read.
     */
    protected EditMarketPicEntity(Parcel in) {
        this.id = in.readInt();
        this.photoMedium = in.readString();
        this.isNewPhotoTable = in.readInt();
        this.tags = in.createStringArrayList();
        this.title = in.readString();
        this.describe = in.readString();
        // The boolean travels as one byte. Any nonzero byte reads back as true, matching the 1
        // written for true.
        this.sellingRight = in.readByte() != 0;
        this.position = in.readString();
        this.positionDesc = in.readString();
        this.photoStatus = in.readInt();
        this.closeSellStatus = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<EditMarketPicEntity> CREATOR = new Creator<EditMarketPicEntity>() {
        @Override
        public EditMarketPicEntity createFromParcel(Parcel in) {
            return new EditMarketPicEntity(in);
        }

        @Override
        public EditMarketPicEntity[] newArray(int size) {
            return new EditMarketPicEntity[size];
        }
    };

    public int getCloseSellStatus() {
        return closeSellStatus;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public int getIsNewPhotoTable() {
        return isNewPhotoTable;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSellingRight() {
        return sellingRight;
    }

    public void setCloseSellStatus(int closeSellStatus) {
        this.closeSellStatus = closeSellStatus;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNewPhotoTable(int isNewPhotoTable) {
        this.isNewPhotoTable = isNewPhotoTable;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public void setSellingRight(boolean sellingRight) {
        this.sellingRight = sellingRight;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract that the Parcel constructor reads back, so keep the
        // two in step.
        dest.writeInt(this.id);
        dest.writeString(this.photoMedium);
        dest.writeInt(this.isNewPhotoTable);
        dest.writeStringList(this.tags);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        dest.writeByte(this.sellingRight ? (byte) 1 : (byte) 0);
        dest.writeString(this.position);
        dest.writeString(this.positionDesc);
        dest.writeInt(this.photoStatus);
        dest.writeInt(this.closeSellStatus);
    }
}
