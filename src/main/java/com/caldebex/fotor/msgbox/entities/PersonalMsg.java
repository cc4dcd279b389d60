/*
 * Extends the main message with a sender uid and a personal notice type, storing both in the
 * table, and also carries an author object and an image id that are not stored there. The column
 * map, cursor constructor and ContentValues follow the superclass pattern of calling up first and
 * then adding two columns. The parcel also writes the author as a Serializable and the image id.
 * PersonalMsgType ties each stored type number to a share string resource.
 */
package com.caldebex.fotor.msgbox.entities;

import com.caldebex.fotor.message.entities.MsgAuthorInfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.caldebex.photoeffectstudio.R;

import java.util.Map;

public class PersonalMsg extends MainMsgBase {

    protected String uid;
    /**
     * Defaults to the value of NONE, -1, which is also the column default, so an unset type reads
     * back the same from memory or from the table.
     */
    protected int type = PersonalMsgType.NONE.getIntValue();

    /** Sent by the server with the message (not stored in the table): its author and the photo it is about. */
    protected MsgAuthorInfo author;
    /**
     * imgId, like author, is never read from the cursor or written to ContentValues, so it is 0 on
     * objects loaded from the table.
     */
    protected int imgId;

    public static final String FIELD_UID = "uid";
    public static final String FIELD_TYPE = "type";

    public static Map<String, String> getTableMap() {
        Map<String, String> map = MainMsgBase.getTableMap();
        map.put(FIELD_UID, "TEXT");
        // The default is built from NONE, giving a clause that ends in DEFAULT -1.
        map.put(FIELD_TYPE, "INTEGER NOT NULL DEFAULT " + PersonalMsgType.NONE
                .getIntValue());
        return map;
    }

    public PersonalMsg() {
    }

    public PersonalMsg(Cursor cursor) {
        super(cursor);
        uid = cursor.getString(cursor.getColumnIndex(FIELD_UID));
        type = cursor.getInt(cursor.getColumnIndex(FIELD_TYPE));
    }

    /**
     * The read order matches writeToParcel: MainMsgBase fields, then uid, type, the serialized
     * author and imgId.
     */
    protected PersonalMsg(Parcel in) {
        super(in);
        uid = in.readString();
        type = in.readInt();
        author = (MsgAuthorInfo) in.readSerializable();
        imgId = in.readInt();
    }

    /**
     * Creator used by Parcel to rebuild PersonalMsg instances through the protected Parcel
     * constructor.
     */
    public static final Creator<PersonalMsg> CREATOR = new Creator<PersonalMsg>() {
        @Override
        public PersonalMsg createFromParcel(Parcel in) {
            return new PersonalMsg(in);
        }

        @Override
        public PersonalMsg[] newArray(int size) {
            return new PersonalMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(uid);
        dest.writeInt(type);
        dest.writeSerializable(author);
        dest.writeInt(imgId);
    }

    @Override
    public ContentValues obtainAllContentValues() {
        // author and imgId are left out here, so they are lost when the message is stored and read
        // back.
        ContentValues values = super.obtainAllContentValues();
        values.putAll(new PersonalContentValuesBuilder()
                .putUid(uid)
                .putType(type)
                .build()
        );
        return values;
    }

    @Override
    public String toString() {
        return super.toString() + "PersonalMsg{" +
                "uid='" + uid + '\'' +
                "type='" + type + '\'' +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public MsgAuthorInfo getAuthor() {
        return author;
    }

    public int getImgId() {
        return imgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each constant pairs the stored type number with a share string resource; NONE carries 0,
     * which no generated resource id uses.
     */
    public enum PersonalMsgType {
        NONE(-1, 0),
        HOT(1, R.string.msg_share_personal_hot),
        BONUS_WINNER(2, R.string.msg_share_personal_bonus_winner),
        PIC_DELETED(3, R.string.msg_share_personal_pic_deleted),
        INSPIRE_HOT(4, R.string.msg_share_personal_inspire_hot),
        NO_BONUS_WINNER(5, R.string.msg_share_personal_no_bonus_winner);

        private int intValue;
        private int shareResId;

        PersonalMsgType(int intValue, int shareResId) {
            this.intValue = intValue;
            this.shareResId = shareResId;
        }

        public int getIntValue() {
            return intValue;
        }

        /**
         * Linear search over values(); an unknown number such as 7 returns NONE rather than null,
         * unlike MsgType.getFromOrdinal.
         */
        public static PersonalMsgType parseIntOf(int value) {
            for (PersonalMsgType msgType : values()) {
                if (msgType.getIntValue() == value) {
                    return msgType;
                }
            }
            return NONE;
        }

        public static boolean isNone(int value) {
            return value == NONE.intValue;
        }

        public static boolean isHot(int value) {
            return value == HOT.intValue;
        }

        public static boolean isBonusWinner(int value) {
            return value == BONUS_WINNER.intValue;
        }

        public static boolean isPicDeleted(int value) {
            return value == PIC_DELETED.intValue;
        }

        public static boolean isInspireHot(int value) {
            return value == INSPIRE_HOT.intValue;
        }

        public static boolean isNoBonusWinner(int value) {
            return value == NO_BONUS_WINNER.intValue;
        }

        public int getShareResId() {
            return shareResId;
        }
    }

    /**
     * Adds uid and type to the main builder, again writing only the fields whose put method was
     * called.
     */
    public static class PersonalContentValuesBuilder extends MainContentValuesBuilder {
        protected String uid;
        protected Integer type;

        @Override
        public ContentValues build() {
            ContentValues values = super.build();
            if (uid != null) {
                values.put(FIELD_UID, uid);
            }
            if (type != null) {
                values.put(FIELD_TYPE, type);
            }
            return values;
        }

        public PersonalContentValuesBuilder putUid(String uid) {
            this.uid = uid;
            return this;
        }

        public PersonalContentValuesBuilder putType(int type) {
            this.type = type;
            return this;
        }
    }
}
