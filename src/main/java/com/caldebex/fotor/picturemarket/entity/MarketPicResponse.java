/*
 * Base response model that carries one page of market picture data in its public data field,
 * parcelled after the base fields.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

public class MarketPicResponse extends BaseModel {
    public MarketPicDataResponse data;

    private MarketPicResponse(Parcel in) {
        super(in);
        // Comes after super(in) because writeToParcel writes the base fields before the payload.
        // The payload's class loader lets the nested object be rebuilt.
        this.data = in.readParcelable(MarketPicDataResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<MarketPicResponse> CREATOR = new Parcelable.Creator<MarketPicResponse>() {
        @Override
        public MarketPicResponse createFromParcel(Parcel in) {
            return new MarketPicResponse(in);
        }

        @Override
        public MarketPicResponse[] newArray(int size) {
            return new MarketPicResponse[size];
        }
    };

    public MarketPicResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
