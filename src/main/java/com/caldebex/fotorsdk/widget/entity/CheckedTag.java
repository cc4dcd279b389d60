package com.caldebex.fotorsdk.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * One filter tag of a store tab, as the store's module list gives it: the id the pack list is
 * asked for, the name shown, and its type ("1" marks a tag for pro packs).
 */
public class CheckedTag implements INonProguard, Parcelable {
    public String id;
    public String name;
    public String type;

    public CheckedTag() {
    }

    protected CheckedTag(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
    }

    public boolean isPro() {
        return TextUtils.equals("1", type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
    }

    public static final Creator<CheckedTag> CREATOR = new Creator<CheckedTag>() {
        @Override
        public CheckedTag createFromParcel(Parcel in) {
            return new CheckedTag(in);
        }

        @Override
        public CheckedTag[] newArray(int size) {
            return new CheckedTag[size];
        }
    };
}
