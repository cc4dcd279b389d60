/*
 * Parcelable page of contest photo data: the current and total page numbers, a tag value and the
 * photos themselves, all exposed as public fields.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.List;

public class MarketPicDataResponse implements Parcelable {

    public int currentPage;
    public int tag;
    public int totalPage;
    public List<ContestPhotoData> data;

    /**
     * Private, so callers create instances with the no-argument constructor or through CREATOR. It
     * reads the three ints and then the typed list, in writeToParcel's order.
     */
    private MarketPicDataResponse(Parcel in) {
        this.currentPage = in.readInt();
        this.tag = in.readInt();
        this.totalPage = in.readInt();
        this.data = in.createTypedArrayList(ContestPhotoData.CREATOR);
    }

    public static final Creator<MarketPicDataResponse> CREATOR = new Creator<MarketPicDataResponse>() {
        @Override
        public MarketPicDataResponse createFromParcel(Parcel in) {
            return new MarketPicDataResponse(in);
        }

        @Override
        public MarketPicDataResponse[] newArray(int size) {
            return new MarketPicDataResponse[size];
        }
    };

    public MarketPicDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPage);
        dest.writeInt(this.tag);
        dest.writeInt(this.totalPage);
        // Written last with writeTypedList, so the constructor can rebuild it with
        // ContestPhotoData.CREATOR.
        dest.writeTypedList(this.data);
    }
}
