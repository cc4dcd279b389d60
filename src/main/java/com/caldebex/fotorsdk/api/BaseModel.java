/*
 * A response envelope with a status flag, a message and a result code. It writes these to a Parcel
 * in one fixed order and reads them back in the same order.
 */
package com.caldebex.fotorsdk.api;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {
    public boolean status;
    public String msg, code;

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
        status = in.readByte() != 0;
        msg = in.readString();
        code = in.readString();
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Success is judged from code through ResponseCodes, not from the status flag, so the two can
     * disagree.
     */
    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(this.code);
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "[status=" + status + ",msg=" + msg + ",code=" + code + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status as one byte, then msg, then code; the Parcel constructor reads them back
        // in this same order.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(msg);
        dest.writeString(code);
    }
}
