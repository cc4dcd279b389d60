/*
 * Holds one contest's term information: the contest id, a title, a list of term items and two
 * rights flags. It is an UploadItem reporting type 3 and a Parcelable, so it can be passed between
 * Android components. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and TermItem keeps the same rule for its key, content and required flag.
 */
package com.caldebex.fotor.contest.term;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.contest.upload.UploadItem;

import java.util.List;

public class TermData implements UploadItem, Parcelable {

    public static final Creator<TermData> CREATOR = new Creator<TermData>() {
        @Override
        public TermData createFromParcel(Parcel source) {
            return new TermData(source);
        }

        @Override
        public TermData[] newArray(int size) {
            return new TermData[size];
        }
    };

    /**
     * Both flags start true for objects made with the no-argument constructor; the Parcel
     * constructor overwrites them with the written values.
     */
    private boolean sellingRight = true;
    private boolean hasCopyright = true;

    private int contestId;
    private String title;

    private List<TermItem> items;

    public TermData() {
    }

    /**
     * Reads must follow writeToParcel's order (int, string, byte, byte, typed list); changing one
     * side without the other misreads every later field.
     */
    protected TermData(Parcel in) {
        this.contestId = in.readInt();
        this.title = in.readString();
        this.sellingRight = in.readByte() != 0;
        this.hasCopyright = in.readByte() != 0;
        this.items = in.createTypedArrayList(TermItem.CREATOR);
    }

    /**
     * Copies the fields one by one, but items is the same list object as the template's, so
     * changes to its contents show in both.
     */
    public TermData(TermData template) {
        this.contestId = template.contestId;
        this.title = template.title;
        this.sellingRight = template.sellingRight;
        this.hasCopyright = template.hasCopyright;
        this.items = template.items;
    }

    public boolean isHasCopyright() {
        return hasCopyright;
    }

    public boolean isSellingRight() {
        return sellingRight;
    }

    public void setHasCopyright(boolean hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public void setSellingRight(boolean sellingRight) {
        this.sellingRight = sellingRight;
    }

    public String getTitle() {
        return title;
    }

    public List<TermItem> getItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.contestId);
        dest.writeString(this.title);
        // Each boolean takes one byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte(this.sellingRight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCopyright ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
    }

    public static class TermItem implements Parcelable {

        public static final Creator<TermItem> CREATOR = new Creator<TermItem>() {
            @Override
            public TermItem createFromParcel(Parcel source) {
                return new TermItem(source);
            }

            @Override
            public TermItem[] newArray(int size) {
                return new TermItem[size];
            }
        };

        private String key;
        private String content;
        private boolean required;

        /**
         * This is TermItem's only constructor, so its instances are made only by unparceling.
         */
        protected TermItem(Parcel in) {
            this.key = in.readString();
            this.content = in.readString();
            this.required = in.readByte() != 0;
        }

        public String getKey() {
            return key;
        }

        public String getContent() {
            return content;
        }

        public boolean isRequired() {
            return required;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.content);
            dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        }
    }
}
