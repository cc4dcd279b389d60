/*
 * Parcelable response that pairs the BaseModel fields with one BusinessCardInfo payload. In both
 * directions the parent's parcel data comes first and the card follows.
 */
package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

public class BusinessCardResp extends BaseModel implements Parcelable {

    private BusinessCardInfo data;

    public BusinessCardResp() {
    }

    protected BusinessCardResp(Parcel in) {
        // The BaseModel part is read first because writeToParcel writes it before the card.
        super(in);
        // The card's class loader lets the Parcel find BusinessCardInfo.CREATOR; a card written as
        // null reads back as null.
        data = in.readParcelable(BusinessCardInfo.class.getClassLoader());
    }

    public static final Creator<BusinessCardResp> CREATOR = new Creator<BusinessCardResp>() {
        @Override
        public BusinessCardResp createFromParcel(Parcel in) {
            return new BusinessCardResp(in);
        }

        @Override
        public BusinessCardResp[] newArray(int size) {
            return new BusinessCardResp[size];
        }
    };

    public BusinessCardInfo getData() {
        return data;
    }

    public void setData(BusinessCardInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the same flags on to the nested card.
        dest.writeParcelable(data, flags);
    }

}
