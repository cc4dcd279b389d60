/*
 * Parcelable base for social messages. It carries a user's info and leaves the display text to
 * subclasses.
 */
package com.caldebex.fotor.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.socket.message.UserBasicInfo;

public abstract class BaseSocialMessage implements Parcelable {

    private UserBasicInfo userInfo;

    public BaseSocialMessage(UserBasicInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Subclasses must call this first and read their own fields afterwards, matching
     * writeToParcel, which writes userInfo before any subclass field.
     */
    protected BaseSocialMessage(Parcel in) {
        userInfo = in.readParcelable(UserBasicInfo.class.getClassLoader());
    }

    public UserBasicInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBasicInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, 0);
    }

    public abstract String getDescrible();

}
