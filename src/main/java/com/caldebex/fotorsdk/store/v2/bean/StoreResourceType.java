/*
 * Describes one store module, with its display name, resource type key, filter tags, aspect ratio
 * and column count, and carries them between components as a Parcelable. TYPE_PRO is the type key
 * that marks the pro module, and Store2ListBean checks its resolved pack type against the same
 * constant.
 */
package com.caldebex.fotorsdk.store.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.widget.entity.CheckedTag;

import java.util.ArrayList;

public class StoreResourceType implements INonProguard, Parcelable {
    public static final String TYPE_PRO = "-1";
    public String moduleName;
    public String type;
    public ArrayList<CheckedTag> tags;
    public float ratio;
    public int column;

    public StoreResourceType() {

    }

    public StoreResourceType(String moduleName, String type) {
        this.moduleName = moduleName;
        this.type = type;
    }

    /**
     * Reads fields in the order writeToParcel writes them; tags come back as a typed list through
     * CheckedTag.CREATOR, matching writeTypedList.
     */
    protected StoreResourceType(Parcel in) {
        moduleName = in.readString();
        type = in.readString();
        tags = in.createTypedArrayList(CheckedTag.CREATOR);
        ratio = in.readFloat();
        column = in.readInt();
    }

    public boolean isProFeature() {
        // Exact string match of type against TYPE_PRO.
        return TextUtils.equals(TYPE_PRO, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(moduleName);
        dest.writeString(type);
        dest.writeTypedList(tags);
        dest.writeFloat(ratio);
        dest.writeInt(column);
    }

    public static final Creator<StoreResourceType> CREATOR = new Creator<StoreResourceType>() {
        @Override
        public StoreResourceType createFromParcel(Parcel in) {
            return new StoreResourceType(in);
        }

        @Override
        public StoreResourceType[] newArray(int size) {
            return new StoreResourceType[size];
        }
    };
}
