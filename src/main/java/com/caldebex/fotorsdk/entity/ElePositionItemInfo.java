package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where one element of a business card template is drawn: its box in template pixels and, for
 * text elements, the font size (0 when the template gives none). Read by Gson from the card's
 * element-position JSON (ElePositionInfo).
 */
public class ElePositionItemInfo implements Parcelable {

    private int x;
    private int y;
    private int width;
    private int height;
    private float fontSize;

    public ElePositionItemInfo() {
    }

    protected ElePositionItemInfo(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        fontSize = in.readFloat();
    }

    public static final Creator<ElePositionItemInfo> CREATOR = new Creator<ElePositionItemInfo>() {
        @Override
        public ElePositionItemInfo createFromParcel(Parcel in) {
            return new ElePositionItemInfo(in);
        }

        @Override
        public ElePositionItemInfo[] newArray(int size) {
            return new ElePositionItemInfo[size];
        }
    };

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
        parcel.writeInt(x);
        parcel.writeInt(y);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeFloat(fontSize);
    }
}
