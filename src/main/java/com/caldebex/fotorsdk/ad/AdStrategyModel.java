/*
 * Response model carrying an AdStrategyEntity under data, with a Parcelable creator whose two
 * overridden methods forward to createModel and createArray.
 */
package com.caldebex.fotorsdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.ad.model.AdStrategyEntity;
import com.caldebex.fotorsdk.api.BaseModel;

public class AdStrategyModel extends BaseModel {

    /**
     * Private and never assigned in this class.
     */
    private AdStrategyEntity data;

    public AdStrategyEntity getData() {
        return data;
    }

    public static final Parcelable.Creator<AdStrategyModel> CREATOR = new Parcelable.Creator<AdStrategyModel>() {
        public AdStrategyModel createModel(Parcel source) {
            return new AdStrategyModel(source);
        }

        public AdStrategyModel[] createArray(int size) {
            return new AdStrategyModel[size];
        }

        @Override
        public AdStrategyModel createFromParcel(Parcel parcel) {
            return createModel(parcel);
        }

        @Override
        public AdStrategyModel[] newArray(int i) {
            return createArray(i);
        }
    };

    /**
     * Reads nothing from the parcel, so a model rebuilt through CREATOR holds a null data.
     */
    public AdStrategyModel(Parcel source) {
    }

    public AdStrategyModel() {
        super();
    }

}
