/*
 * Carries a single int value, msgValue, and can be passed between Android components as a
 * Parcelable; the parcel holds just that one int, written by writeToParcel and read back by the
 * Parcel constructor through CREATOR.
 */
package com.caldebex.fotor.settings.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class MsgPushSwitchInfo implements INonProguard, Parcelable {
    
    private int msgValue;
    
    public MsgPushSwitchInfo() {
    }
    
    /**
     * Reads fields in the same order writeToParcel writes them, so any new field must be added to
     * both in matching order.
     */
    protected MsgPushSwitchInfo(Parcel in) {
        msgValue = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgValue);
    }
    
    public static final Creator<MsgPushSwitchInfo> CREATOR = new Creator<MsgPushSwitchInfo>() {
        @Override
        public MsgPushSwitchInfo createFromParcel(Parcel in) {
            return new MsgPushSwitchInfo(in);
        }
        
        @Override
        public MsgPushSwitchInfo[] newArray(int size) {
            return new MsgPushSwitchInfo[size];
        }
    };
    
    public int getMsgValue() {
        return msgValue;
    }
    
    public void setMsgValue(int msgValue) {
        this.msgValue = msgValue;
    }
}
