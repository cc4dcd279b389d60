package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One element of a business card: what it shows (content) and where (the box of its
 * ElePositionItemInfo). Item types, as ShareCardTask draws them: 1 nick name, 2 fans count,
 * 3 likes count, 4 photo count, 5 avatar, 6 user photo, 7 QR code of the card link,
 * 9 wrapped description, 10 pxbee badge.
 */
public class TemplateItemInfo implements Parcelable {

    private int itemType;
    private String content;
    private int x;
    private int y;
    private int width;
    private int height;
    private float fontSize;

    public TemplateItemInfo(int itemType, String content, ElePositionItemInfo position) {
        this.itemType = itemType;
        this.content = content;
        this.x = position.getX();
        this.y = position.getY();
        this.width = position.getWidth();
        this.height = position.getHeight();
        this.fontSize = position.getFontSize();
    }

    protected TemplateItemInfo(Parcel in) {
        itemType = in.readInt();
        content = in.readString();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        fontSize = in.readFloat();
    }

    public static final Creator<TemplateItemInfo> CREATOR = new Creator<TemplateItemInfo>() {
        @Override
        public TemplateItemInfo createFromParcel(Parcel in) {
            return new TemplateItemInfo(in);
        }

        @Override
        public TemplateItemInfo[] newArray(int size) {
            return new TemplateItemInfo[size];
        }
    };

    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getFontSize() {
        return fontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(itemType);
        parcel.writeString(content);
        parcel.writeInt(x);
        parcel.writeInt(y);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeFloat(fontSize);
    }
}
