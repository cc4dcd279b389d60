/*
 * Carries a personal message's id and type codes through Android parcels, and derives the message
 * group from the personal type through MsgGroupType.getMsgGroupId.
 */
package com.caldebex.fotor.socket.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.message.type.MsgGroupType;

import java.io.Serializable;

public class PersonalMessage implements Parcelable, Serializable {

    public static final Creator<PersonalMessage> CREATOR = new Creator<PersonalMessage>() {
        @Override
        public PersonalMessage createFromParcel(Parcel in) {
            return new PersonalMessage(in);
        }

        @Override
        public PersonalMessage[] newArray(int size) {
            return new PersonalMessage[size];
        }
    };
    private int msgId;
    @Deprecated
    private int type;
    private int personalMsgType;

    /**
     * Reads the three ints in the same order writeToParcel writes them: msgId, type, then
     * personalMsgType; reordering one side alone would shift every field.
     */
    protected PersonalMessage(Parcel in) {
        msgId = in.readInt();
        type = in.readInt();
        personalMsgType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Computed on each call from personalMsgType, so the deprecated type field has no effect on
     * the group.
     */
    public int getMsgGroupType() {
        return MsgGroupType.getMsgGroupId(personalMsgType);
    }

    public int getMsgId() {
        return msgId;
    }

    public int getPersonalMsgType() {
        return personalMsgType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgId);
        // The deprecated field is still written so the layout keeps matching what the Parcel
        // constructor reads.
        dest.writeInt(type);
        dest.writeInt(personalMsgType);
    }
}
