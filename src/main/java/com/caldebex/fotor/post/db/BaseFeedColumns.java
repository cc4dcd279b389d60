/*
 * Maps one feed record between a database row, a Parcel and ContentValues, holding id, type,
 * content and pageFlag as strings. getTableMap gives the column definitions to the DatabaseTable
 * base, and the Cursor constructor reads a stored row back. obtainAllContentValues goes through
 * ValuesBuilder to produce values for an insert or update. The Parcel constructor and
 * writeToParcel must keep the same field order (id, type, content, pageFlag), or each field is
 * read into the wrong slot.
 */
package com.caldebex.fotor.post.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.caldebex.fotor.db.DatabaseTable;
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Fotor feed列表列的基本类。
 */
public class BaseFeedColumns extends DatabaseTable implements Parcelable {

    private String id;

    private String type;

    private String pageFlag;

    private String content;

    public BaseFeedColumns() {

    }

    /**
     * Columns are looked up by name, so the cursor must include id, type, content and pageFlag,
     * but their order in the query does not matter.
     */
    public BaseFeedColumns(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("id"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        pageFlag = cursor.getString(cursor.getColumnIndex("pageFlag"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with content third and before
     * pageFlag, not in declaration order.
     */
    protected BaseFeedColumns(Parcel in) {
        id = in.readString();
        type = in.readString();
        content = in.readString();
        pageFlag = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    @Override
    protected Map<String, String> getTableMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        map.put("id", "TEXT NOT NULL UNIQUE");
        map.put("type", "TEXT");
        map.put("content", "TEXT");
        map.put("pageFlag", "TEXT");
        return map;
    }

    @Override
    public String getTableName() {
        return null;
    }


    public String getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null fields are left out of the result, so using these values in an update keeps the stored
     * column instead of clearing it.
     */
    public ContentValues obtainAllContentValues() {
        ValuesBuilder vBuilder = new ValuesBuilder();
        return vBuilder.withId(id)
                .withType(type)
                .withContent(content)
                .withPageFlag(pageFlag)
                .build();
    }

    @Override
    public String toString() {
        return "BaseFeedColumns{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", pageFlag='" + pageFlag + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(content);
        parcel.writeString(pageFlag);
    }

    public static final Creator<BaseFeedColumns> CREATOR = new Creator<BaseFeedColumns>() {
        @Override
        public BaseFeedColumns createFromParcel(Parcel in) {
            return new BaseFeedColumns(in);
        }

        @Override
        public BaseFeedColumns[] newArray(int size) {
            return new BaseFeedColumns[size];
        }
    };

    public static class ValuesBuilder {

        protected String id;

        protected String content;

        protected String type;

        protected String pageFlag;

        public ValuesBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public ValuesBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public ValuesBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public ValuesBuilder withPageFlag(String pageFlag) {
            this.pageFlag = pageFlag;
            return this;
        }

        /**
         * Only non-null fields are put, so with all four null the result is empty. For example, id
         * "a1" and type "post" with null content and pageFlag give a ContentValues with two
         * entries.
         */
        public ContentValues build() {
            ContentValues values = new ContentValues();
            if (id != null)
                values.put("id", id);
            if (type != null)
                values.put("type", type);
            if (content != null)
                values.put("content", content);
            if (pageFlag != null)
                values.put(TextConstants.pageFlag, pageFlag);
            return values;
        }
    }
}
