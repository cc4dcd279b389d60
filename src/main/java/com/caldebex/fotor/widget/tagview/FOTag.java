package com.caldebex.fotor.widget.tagview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One tag of {@link FOTagEditor}: its text and, optionally, the chip's fill colours (0 keeps the
 * editor's default). Two tags are equal when their texts are; the colours are only looks.
 */
public class FOTag implements Parcelable {
    public String text;
    public int layoutColor;
    public int layoutColorPress;

    public FOTag(String text) {
        this.text = text;
    }

    protected FOTag(Parcel in) {
        text = in.readString();
        layoutColor = in.readInt();
        layoutColorPress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(layoutColor);
        dest.writeInt(layoutColorPress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FOTag> CREATOR = new Creator<FOTag>() {
        @Override
        public FOTag createFromParcel(Parcel in) {
            return new FOTag(in);
        }

        @Override
        public FOTag[] newArray(int size) {
            return new FOTag[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof FOTag && TextUtils.equals(text, ((FOTag) o).text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
