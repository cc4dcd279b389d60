/*
 * Wraps a single UserComLikeData as the data of a BaseModel response and makes it Parcelable.
 * writeToParcel writes the BaseModel part and then the data object, and the Parcel constructor
 * reads them in the same order, so both sides must stay in step.
 */
package com.caldebex.fotor.comment.favorite.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class UserComLikeResp extends BaseModel implements INonProguard {
    private UserComLikeData data;

    public UserComLikeData getData() {
        return data;
    }

    public void setData(UserComLikeData data) {
        this.data = data;
    }

    public UserComLikeResp() {}

    protected UserComLikeResp(Parcel in) {
        super(in);
        // readParcelable needs UserComLikeData's class loader to rebuild the object; a null data
        // written by writeParcelable comes back as null.
        this.data = in.readParcelable(UserComLikeData.class.getClassLoader());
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

    public static final Parcelable.Creator<UserComLikeResp> CREATOR = new Parcelable.Creator<UserComLikeResp>() {
        @Override
        public UserComLikeResp createFromParcel(Parcel source) {
            return new UserComLikeResp(source);
        }

        @Override
        public UserComLikeResp[] newArray(int size) {
            return new UserComLikeResp[size];
        }
    };
}
