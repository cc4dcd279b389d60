/*
 * Base type for socket messages, holding only an integer type and parcelling just that value.
 * Subclasses override createSocialMessageList to turn their content into social messages. They
 * also supply their own Parcel constructor and CREATOR, which must also write and read type.
 */
package com.caldebex.fotor.socket.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.account.model.BaseSocialMessage;

import java.io.Serializable;
import java.util.List;

public class BaseMessage implements Parcelable, Serializable {
    /**
     * 消息类型
     */
    protected int type;

    public BaseMessage() {

    }

    public List<BaseSocialMessage> createSocialMessageList() {
        // The base type returns null, not an empty list, so callers must check before iterating.
        return null;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    /**
     * Reads back the single int that writeToParcel writes.
     */
    private BaseMessage(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<BaseMessage> CREATOR = new Creator<BaseMessage>() {
        @Override
        public BaseMessage createFromParcel(Parcel source) {
            return new BaseMessage(source);
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };
}
