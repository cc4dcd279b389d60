/*
 * Row of a per-user message marker table holding message id, message type, group type and uid. It
 * is read from a Cursor, written back as ContentValues, and passed between components as a
 * Parcelable. getTableMap declares the columns. BaseMsgFetcher.markGroupRead removes rows of this
 * kind by uid and group id through MsgRedEntityDao. When writing, obtainAllContentValues works out
 * the group column from the message type instead of using the groupType field.
 */
package com.caldebex.fotor.message.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.HashMap;
import java.util.Map;

public class MsgRedEntity implements Parcelable, INonProguard {

    /**
     * These names are used by getTableMap, the Cursor constructor and the builder alike. Renaming
     * one changes the table schema as well as every read and write.
     */
    public static final String COLUMN_MSG_ID = "msgId";
    public static final String COLUMN_MSG_TYPE = "msgType";
    public static final String COLUMN_MSG_GROUP_TYPE = "msgGroupType";
    public static final String COLUMN_UID = "uid";
    private int msgId;

    private String uid;
    private int type;
    private int groupType;

    public MsgRedEntity() {
    }

    public MsgRedEntity(int msgId, int msgType, String uid) {
        this.msgId = msgId;
        this.type = msgType;
        this.uid = uid;
    }

    /**
     * The cursor must sit on a row that has all four columns. A row whose uid is NULL gives a null
     * uid.
     */
    public MsgRedEntity(Cursor cursor) {
        msgId = cursor.getInt(cursor.getColumnIndex(COLUMN_MSG_ID));
        type = cursor.getInt(cursor.getColumnIndex(COLUMN_MSG_TYPE));
        groupType = cursor.getInt(cursor.getColumnIndex(COLUMN_MSG_GROUP_TYPE));
        uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: msgId, type, uid, groupType.
     * Reordering either method alone scrambles the values after unparceling.
     */
    protected MsgRedEntity(Parcel in) {
        msgId = in.readInt();
        type = in.readInt();
        uid = in.readString();
        groupType = in.readInt();
    }

    public static Map<String, String> getTableMap() {
        Map<String, String> map = new HashMap<>();
        map.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        // With NOT NULL DEFAULT -1, an insert that leaves out one of these keys stores -1 instead
        // of failing.
        map.put(COLUMN_MSG_ID, "INTEGER NOT NULL DEFAULT -1");
        map.put(COLUMN_MSG_TYPE, "INTEGER NOT NULL DEFAULT -1");
        map.put(COLUMN_MSG_GROUP_TYPE, "INTEGER NOT NULL DEFAULT -1");
        // uid is the only nullable column. The builder leaves it out when it is null, so it stays
        // NULL in the row.
        map.put(COLUMN_UID, "TEXT");
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgId);
        dest.writeInt(type);
        dest.writeString(uid);
        dest.writeInt(groupType);
    }

    public static final Creator<MsgRedEntity> CREATOR = new Creator<MsgRedEntity>() {
        @Override
        public MsgRedEntity createFromParcel(Parcel in) {
            return new MsgRedEntity(in);
        }

        @Override
        public MsgRedEntity[] newArray(int size) {
            return new MsgRedEntity[size];
        }
    };

    public int getMsgId() {
        return msgId;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * The group column comes from setMsgType and not from the groupType field. For an entity with
     * type 5 and groupType 9, the stored group is whatever MsgGroupType.getMsgGroupId(5) returns,
     * not 9. msgId and type are always put. uid is put only when it is non-null.
     */
    public ContentValues obtainAllContentValues() {
        MsgRedEntityBuilder builder = new MsgRedEntityBuilder();
        builder.setMsgId2(msgId);
        builder.setMsgType(type);
        builder.setUid2(uid);
        return builder.toContentValues();
    }

    /**
     * Each setter records one value, and toContentValues puts only the non-null ones. Columns that
     * were never set fall back to their table defaults on insert.
     */
    private class MsgRedEntityBuilder {

        private Integer msgId, msgType, msgGroupType;
        private String uid;

        /**
         * Create content values
         *
         * @return content values
         */
        protected ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            if (msgId != null) {
                values.put(COLUMN_MSG_ID, msgId);
            }
            if (msgType != null) {
                values.put(COLUMN_MSG_TYPE, msgType);
            }
            if (msgGroupType != null) {
                values.put(COLUMN_MSG_GROUP_TYPE, msgGroupType);
            }

            if (uid != null) {
                values.put(COLUMN_UID, uid);
            }
            return values;
        }

        protected MsgRedEntityBuilder setMsgId2(Integer msgId) {
            this.msgId = msgId;
            return this;
        }

        protected MsgRedEntityBuilder setUid2(String uid) {
            this.uid = uid;
            return this;
        }

        /**
         * Sets the message type and its group id together, so the two columns written by
         * toContentValues always agree with each other.
         */
        protected MsgRedEntityBuilder setMsgType(Integer msgType) {
            this.msgType = msgType;
            this.msgGroupType = MsgGroupType.getMsgGroupId(msgType);
            return this;
        }

    }
}
