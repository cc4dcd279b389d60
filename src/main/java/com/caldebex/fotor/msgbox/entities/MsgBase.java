/*
 * Holds the fields every message shares and moves them between four forms: a column map used to
 * define the table, a cursor row, a Parcel and ContentValues built through ContentValuesBuilder.
 * Subclasses extend each form by calling the superclass step first and then adding their own
 * fields, so the same order and column names must hold at every level. The numeric id is a
 * separate unique column from the table's autoincrement _id.
 */
package com.caldebex.fotor.msgbox.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Map;

public abstract class MsgBase implements Parcelable {
    /**
     * These names are both the table column names and the ContentValues keys, so renaming one
     * changes the schema.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_CONTENT = "content";
    public static final String FIELD_IMG = "img";
    public static final String FIELD_TARGET = "target";
    public static final String FIELD_NUMBER_OF_LINES = "numberOfLines";
    protected int id;
    protected String title;
    protected String content;
    protected String img;
    protected String target;
    protected int numberOfLines;

    /**
     * _id is the row key, while id is the message's own number; its UNIQUE constraint makes
     * inserting a second row with an existing id fail.
     */
    public static Map<String, String> getTableMap() {
        Map<String, String> map = new HashMap<>();
        map.put(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        map.put(FIELD_ID, "INTEGER NOT NULL UNIQUE");
        map.put(FIELD_TITLE, "TEXT");
        map.put(FIELD_CONTENT, "TEXT");
        map.put(FIELD_IMG, "TEXT");
        map.put(FIELD_TARGET, "TEXT");
        map.put(FIELD_NUMBER_OF_LINES, "INTEGER");
        return map;
    }

    public MsgBase() {
    }

    /**
     * getColumnIndex gives -1 for a missing column, so the projection must include every column
     * read here.
     */
    public MsgBase(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
        title = cursor.getString(cursor.getColumnIndex(FIELD_TITLE));
        content = cursor.getString(cursor.getColumnIndex(FIELD_CONTENT));
        img = cursor.getString(cursor.getColumnIndex(FIELD_IMG));
        target = cursor.getString(cursor.getColumnIndex(FIELD_TARGET));
        numberOfLines = cursor.getInt(cursor.getColumnIndex(FIELD_NUMBER_OF_LINES));
    }


    /**
     * The order must mirror writeToParcel exactly, since the parcel carries no field names.
     */
    protected MsgBase(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        img = in.readString();
        target = in.readString();
        numberOfLines = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(img);
        dest.writeString(target);
        dest.writeInt(numberOfLines);
    }

    /**
     * Primitive fields are always set, while a null string is left out of the values rather than
     * written as NULL.
     */
    public ContentValues obtainAllContentValues() {
        return new ContentValuesBuilder().putIdValue(id)
                .putContentValue(content)
                .putImgValue(img)
                .putTargetValue(target)
                .putTitleValue(title)
                .putNumberOfLines(numberOfLines)
                .build();
    }

    @Override
    public String toString() {
        return super.toString() + "MsgBase{" +
                "id=" + id +
                ", month='" + title + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", target='" + target + '\'' +
                ", numberOfLines='" + numberOfLines + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTarget() {
        return target;
    }

    /**
     * A stored 0 means no limit and is returned as Integer.MAX_VALUE; setNumberOfLines(0) restores
     * that case, and obtainAllContentValues still stores the raw 0.
     */
    public int getNumberOfLines() {
        return numberOfLines == 0 ? Integer.MAX_VALUE : numberOfLines;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setNumberOfLines(int numberOfLines) {
        this.numberOfLines = numberOfLines;
    }

    /**
     * Collects optional column values in boxed fields, each null until its put method runs, so
     * build writes only the columns that were set. The put methods return the builder for
     * chaining, and subclasses add their columns in an overridden build that calls this one first.
     */
    public static class ContentValuesBuilder {
        protected Integer id;
        protected String title;
        protected String content;
        protected String img;
        protected String target;
        protected Integer numberOfLines;

        /**
         * Creates a new ContentValues on each call, so one builder can produce repeated copies.
         */
        public ContentValues build() {
            ContentValues values = new ContentValues();
            if (id != null) {
                values.put(FIELD_ID, id);
            }
            if (title != null) {
                values.put(FIELD_TITLE, title);
            }
            if (img != null) {
                values.put(FIELD_IMG, img);
            }
            if (target != null) {
                values.put(FIELD_TARGET, target);
            }
            if (content != null) {
                values.put(FIELD_CONTENT, content);
            }
            if (numberOfLines != null) {
                values.put(FIELD_NUMBER_OF_LINES, numberOfLines);
            }
            return values;
        }

        public ContentValuesBuilder putIdValue(int id) {
            this.id = id;
            return this;
        }

        public ContentValuesBuilder putTitleValue(String title) {
            this.title = title;
            return this;
        }

        public ContentValuesBuilder putImgValue(String img) {
            this.img = img;
            return this;
        }

        public ContentValuesBuilder putTargetValue(String target) {
            this.target = target;
            return this;
        }

        public ContentValuesBuilder putContentValue(String content) {
            this.content = content;
            return this;
        }

        public ContentValuesBuilder putNumberOfLines(int numberOfLines) {
            this.numberOfLines = numberOfLines;
            return this;
        }
    }
}
