/*
 * Carries one server response whose payload is a page of fan records, and lets it travel between
 * Android components as a Parcel. Whatever BaseModel writes goes into the Parcel first and the
 * nested list data after it, so the reading constructor must consume the Parcel in that same
 * order. Callers can use hasData to skip responses with no usable entries.
 */
package com.caldebex.fotor.contest.fans;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

public class FansDataResponse extends BaseModel implements Parcelable {

    private FansListData data;

    public static final Creator<FansDataResponse> CREATOR = new Creator<FansDataResponse>() {
        @Override
        public FansDataResponse createFromParcel(Parcel source) {
            return new FansDataResponse(source);
        }

        @Override
        public FansDataResponse[] newArray(int size) {
            return new FansDataResponse[size];
        }
    };

    public FansDataResponse() {

    }

    protected FansDataResponse(Parcel parcel) {
        super(parcel);
        // Read after the superclass fields so the order matches writeToParcel; if null was
        // written, this yields null.
        this.data = parcel.readParcelable(FansListData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when the wrapper exists, its list exists and the list holds at least one entry; a
     * null wrapper, a null list or an empty list all give false.
     */
    public boolean hasData() {
        return data != null && data.getData() != null && data.getData().size() > 0;
    }

    public FansListData getData() {
        return data;
    }
}
