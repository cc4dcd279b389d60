/*
 * Holds the status flag, message and paging info shared by store responses, and carries them
 * across an Android Parcel. The Parcel constructor must read fields in the same order
 * writeToParcel writes them: status as a byte, then msg, then pageinfo as a nested Parcelable. The
 * nested PageInfoJsonObject follows the same pattern for its own index, size and num fields.
 */
package com.caldebex.fotorsdk.store.api;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreBaseModel implements Parcelable {

    public boolean status;
    public String msg;

    public PageInfoJsonObject pageinfo;

    public StoreBaseModel() {
    }

    @Override
    public String toString() {
        return "StoreBaseModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", pageinfo=" + pageinfo +
                '}';
    }

    protected StoreBaseModel(Parcel in) {
        // Status travels as a single byte; the writer emits 1 or 0, and any nonzero byte reads
        // back as true.
        status = in.readByte() != 0;
        msg = in.readString();
        // The class loader is needed to rebuild the nested object; a null pageinfo written by
        // writeParcelable reads back as null.
        pageinfo = in.readParcelable(PageInfoJsonObject.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status ? (byte) 1 : (byte) 0);
        dest.writeString(msg);
        dest.writeParcelable(pageinfo, 0);
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances from a Parcel, via
     * the protected Parcel constructor.
     */
    public static final Creator<StoreBaseModel> CREATOR = new Creator<StoreBaseModel>() {
        @Override
        public StoreBaseModel createFromParcel(Parcel in) {
            return new StoreBaseModel(in);
        }

        @Override
        public StoreBaseModel[] newArray(int size) {
            return new StoreBaseModel[size];
        }
    };

    /**
     * Paging details nested in each response; index and size are kept as strings while num is an
     * int.
     */
    public static class PageInfoJsonObject implements Parcelable {
        public String index;
        public String size;
        public int num;

        @Override
        public String toString() {
            return "PageInfoJsonObject{" +
                    "index='" + index + '\'' +
                    ", size='" + size + '\'' +
                    ", num=" + num +
                    '}';
        }

        /**
         * The reads must match writeToParcel's order of string, string, int, or the fields get
         * swapped or misread.
         */
        protected PageInfoJsonObject(Parcel in) {
            index = in.readString();
            size = in.readString();
            num = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(index);
            dest.writeString(size);
            dest.writeInt(num);
        }

        public PageInfoJsonObject() {
        }

        public static final Creator<PageInfoJsonObject> CREATOR = new Creator<PageInfoJsonObject>() {
            @Override
            public PageInfoJsonObject createFromParcel(Parcel in) {
                return new PageInfoJsonObject(in);
            }

            @Override
            public PageInfoJsonObject[] newArray(int size) {
                return new PageInfoJsonObject[size];
            }
        };
    }

}
