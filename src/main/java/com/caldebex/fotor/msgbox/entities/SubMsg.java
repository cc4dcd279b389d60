package com.caldebex.fotor.msgbox.entities;

import android.os.Parcel;

/**
 * One entry of a public message that carries several (PubMsg.subMsgs): the common message fields
 * only; it is stored inside its parent as JSON.
 */
public class SubMsg extends MsgBase {

    public SubMsg() {
    }

    protected SubMsg(Parcel in) {
        super(in);
    }

    public static final Creator<SubMsg> CREATOR = new Creator<SubMsg>() {
        @Override
        public SubMsg createFromParcel(Parcel in) {
            return new SubMsg(in);
        }

        @Override
        public SubMsg[] newArray(int size) {
            return new SubMsg[size];
        }
    };
}
