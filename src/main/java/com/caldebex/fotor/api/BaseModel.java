/*
 * Adds Parcelable support to the SDK response base, writing status as one byte, then msg, then
 * code. The protected constructor reads them back in that order, so a subclass built from a parcel
 * receives these three fields first.
 */
package com.caldebex.fotor.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.ResponseCodes;

/**
 * Common response fields, those of the SDK's BaseModel, so that ApiRequests checks the code of
 * these responses too. Success is judged from code only, never from status.
 */
public class BaseModel extends com.caldebex.fotorsdk.api.BaseModel {

    public boolean isSuccess(){
        return ResponseCodes.isSuccessCode(code);
    }

    public BaseModel() {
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
        // 1 means true; on reading, any nonzero byte counts as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeString(this.code);
    }

    protected BaseModel(Parcel in) {
        this.status = in.readByte() != 0;
        this.msg = in.readString();
        this.code = in.readString();
    }

    /**
     * Both methods hand off to helpers that always build a plain BaseModel, so unparcelling
     * through this creator never yields a subclass instance.
     */
    public static final Creator<BaseModel> CREATOR = new Creator() {
        @Override
        public BaseModel createFromParcel(Parcel parcel) {
            return this.createModel(parcel);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return this.createModelArray(size);
        }

        public BaseModel createModel(Parcel parcel) {
            return new BaseModel(parcel);
        }

        public BaseModel[] createModelArray(int size) {
            return new BaseModel[size];
        }
    };
}
