/*
 * Adds a read flag, a style, a message kind, a publish time, an expiry and a deleted flag to the
 * basic message fields, and carries them across every path MsgBase defines: table columns, cursor
 * rows, parcels and ContentValues. Each path calls the MsgBase step first and then handles these
 * six fields, so column names and parcel order must stay in step with the superclass. Booleans
 * travel as 1 or 0, and the message kind is stored as a MsgType ordinal, so the enum's order is
 * part of the stored data.
 */
package com.caldebex.fotor.msgbox.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import java.util.Map;

public abstract class MainMsgBase extends MsgBase {

    protected boolean msgRead;
    protected int styleType;
    /**
     * Defaults to TYPE_PUB, ordinal 1, until a cursor, parcel or setter replaces it.
     */
    protected int msgType = MsgType.TYPE_PUB.ordinal();
    protected long pubTime;
    /**
     * PubMsgDao compares expire against System.currentTimeMillis, so it holds epoch milliseconds.
     */
    protected long expire;
    protected boolean isDeleted;

    public static final String FIELD_MSGREAD = "msgRead";
    public static final String FIELD_STYLETYPE = "styleType";
    public static final String FIELD_MSGTYPE = "msgType";
    public static final String FIELD_PUBTIME = "pubTime";
    public static final String FIELD_EXPIRE = "expire";
    public static final String FIELD_IS_DELETED = "isDeleted";

    /**
     * Starts from the MsgBase column map and adds these columns; each call returns a new map,
     * which PersonalMsg extends in the same way.
     */
    public static Map<String, String> getTableMap() {
        Map<String, String> map = MsgBase.getTableMap();
        map.put(FIELD_EXPIRE, "INTEGER");
        map.put(FIELD_MSGTYPE, "INTEGER");
        map.put(FIELD_PUBTIME, "INTEGER");
        map.put(FIELD_MSGREAD, "INTEGER");
        map.put(FIELD_STYLETYPE, "INTEGER");
        map.put(FIELD_IS_DELETED, "INTEGER NOT NULL DEFAULT 0");
        return map;
    }

    public MainMsgBase() {
    }

    /**
     * Any value other than 1 in a flag column, including 0, reads as false.
     */
    public MainMsgBase(Cursor cursor) {
        super(cursor);
        msgRead = cursor.getInt(cursor.getColumnIndex(FIELD_MSGREAD)) == 1;
        styleType = cursor.getInt(cursor.getColumnIndex(FIELD_STYLETYPE));
        msgType = cursor.getInt(cursor.getColumnIndex(FIELD_MSGTYPE));
        pubTime = cursor.getLong(cursor.getColumnIndex(FIELD_PUBTIME));
        expire = cursor.getLong(cursor.getColumnIndex(FIELD_EXPIRE));
        isDeleted = cursor.getInt(cursor.getColumnIndex(FIELD_IS_DELETED)) == 1;
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the MsgBase fields; adding a field
     * means changing both places together.
     */
    protected MainMsgBase(Parcel in) {
        super(in);
        msgRead = in.readByte() != 0;
        styleType = in.readInt();
        msgType = in.readInt();
        pubTime = in.readLong();
        expire = in.readLong();
        isDeleted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(msgRead ? (byte) 1 : (byte) 0);
        dest.writeInt(styleType);
        dest.writeInt(msgType);
        dest.writeLong(pubTime);
        dest.writeLong(expire);
        dest.writeByte(isDeleted ? (byte) 1 : (byte) 0);
    }

    @Override
    public ContentValues obtainAllContentValues() {
        ContentValues values = super.obtainAllContentValues();
        // Every field is set, so the builder emits all six columns on top of the MsgBase ones.
        values.putAll(new MainContentValuesBuilder()
                .putReadValue(msgRead)
                .putStyleType(styleType)
                .putExpire(expire)
                .putMsgType(msgType)
                .putPubTime(pubTime)
                .putIsDeleted(isDeleted)
                .build()
        );
        return values;
    }

    @Override
    public String toString() {
        return super.toString() + "MainMsgBase{" +
                "msgRead=" + msgRead +
                ", styleType=" + styleType +
                ", msgType=" + msgType +
                ", pubTime=" + pubTime +
                ", expire=" + expire +
                ", isDeleted=" + isDeleted +
                '}';
    }

    public boolean isMsgRead() {
        return msgRead;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * msgType holds an ordinal, so these checks compare against ordinals: 0 is person, 1 is public
     * and 2 is fullscreen ad.
     */
    public boolean isPubMsg() {
        return msgType == MsgType.TYPE_PUB.ordinal();
    }

    public boolean isPersonalMsg() {
        return msgType == MsgType.TYPE_PERSON.ordinal();
    }

    public boolean isFullscreenAdsMsg() {
        return msgType == MsgType.TYPE_FULLSCREEN_ADS.ordinal();
    }

    public long getPubTime() {
        return pubTime;
    }

    public long getExpire() {
        return expire;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMsgRead(boolean msgRead) {
        this.msgRead = msgRead;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MainMsgBase)) {
            return false;
        }
        MainMsgBase msg = (MainMsgBase) obj;
        // Two messages are equal when both id and msgType match, so a personal and a public
        // message with the same id are different.
        return msg.getId() == this.id && msg.getMsgType() == this.msgType;
    }

    /**
     * intValue starts at 1 and is not the ordinal; the static checks compare a stored style number
     * against it, so 2 matches TYPE_SINGLE_IMAGE_TEXT.
     */
    public enum StyleType {
        TYPE_SINGLE_TEXT(1),
        TYPE_SINGLE_IMAGE_TEXT(2),
        TYPE_LIST_IMAGE_TEXT(3);

        private int intValue;

        StyleType(int i) {
            intValue = i;
        }

        public static boolean isListImageText(int value) {
            return TYPE_LIST_IMAGE_TEXT.intValue == value;
        }

        public static boolean isSingleImageText(int value) {
            return TYPE_SINGLE_IMAGE_TEXT.intValue == value;
        }

        public static boolean isSingleText(int value) {
            return TYPE_SINGLE_TEXT.intValue == value;
        }
    }

    /**
     * Stored by ordinal, so reordering or inserting constants changes what existing rows mean.
     */
    public enum MsgType {
        TYPE_PERSON, TYPE_PUB, TYPE_FULLSCREEN_ADS;

        public static boolean isPersonMsg(MsgType msgType) {
            return TYPE_PERSON == msgType;
        }

        public static boolean isPubMsg(MsgType msgType) {
            return TYPE_PUB == msgType;
        }

        public static boolean isADMsg(MsgType msgType) {
            return TYPE_FULLSCREEN_ADS == msgType;
        }

        /**
         * Maps a stored ordinal back to its constant; any value outside 0 to 2, such as 5 or -1,
         * returns null.
         */
        public static MsgType getFromOrdinal(int ordinal) {
            if (TYPE_PERSON.ordinal() == ordinal) {
                return TYPE_PERSON;
            } else if (TYPE_PUB.ordinal() == ordinal) {
                return TYPE_PUB;
            } else {
                if (TYPE_FULLSCREEN_ADS.ordinal() == ordinal) {
                    return TYPE_FULLSCREEN_ADS;
                }
            }
            return null;
        }
    }

    /**
     * Adds the six MainMsgBase columns to the MsgBase builder; a field left null because its
     * setter was never called is omitted, so a partial builder can produce an update that touches
     * only those columns.
     */
    public static class MainContentValuesBuilder extends ContentValuesBuilder {
        protected Boolean read;
        protected Integer styleType;
        protected Integer msgType;
        protected Long pubTime;
        protected Long expire;
        protected Boolean isDeleted;

        @Override
        public ContentValues build() {
            // Starts from the MsgBase columns, so one build call covers both levels.
            ContentValues values = super.build();
            // Booleans are written as 1 or 0 to match how the cursor constructor reads them back.
            if (read != null) {
                values.put(FIELD_MSGREAD, read ? 1 : 0);
            }
            if (styleType != null) {
                values.put(FIELD_STYLETYPE, styleType);
            }
            if (msgType != null) {
                values.put(FIELD_MSGTYPE, msgType);
            }
            if (pubTime != null) {
                values.put(FIELD_PUBTIME, pubTime);
            }
            if (expire != null) {
                values.put(FIELD_EXPIRE, expire);
            }
            if (isDeleted != null) {
                values.put(FIELD_IS_DELETED, isDeleted ? 1 : 0);
            }
            return values;
        }

        public MainContentValuesBuilder putReadValue(boolean read) {
            this.read = read;
            return this;
        }

        public MainContentValuesBuilder putStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        public MainContentValuesBuilder putMsgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public MainContentValuesBuilder putPubTime(long pubTime) {
            this.pubTime = pubTime;
            return this;
        }

        public MainContentValuesBuilder putExpire(long expire) {
            this.expire = expire;
            return this;
        }

        public MainContentValuesBuilder putIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
            return this;
        }
    }
}
