/*
 * Social message for a new follower. It carries only the user info from the base class and parcels
 * it through the base class methods.
 */
package com.caldebex.fotor.account.model;

import android.os.Parcel;

import com.caldebex.fotor.App;
import com.caldebex.fotor.socket.message.UserBasicInfo;
import com.caldebex.photoeffectstudio.R;

public class FollowSocialMessage extends BaseSocialMessage {

    public FollowSocialMessage(UserBasicInfo userInfo) {
        super(userInfo);
    }

    protected FollowSocialMessage(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. It calls the Parcel constructor,
     * which reads only the user info written by writeToParcel.
     */
    public static final Creator<FollowSocialMessage> CREATOR = new Creator<FollowSocialMessage>() {
        @Override
        public FollowSocialMessage createFromParcel(Parcel in) {
            return new FollowSocialMessage(in);
        }

        @Override
        public FollowSocialMessage[] newArray(int size) {
            return new FollowSocialMessage[size];
        }
    };

    @Override
    public String getDescrible() {
        // Text comes from App.instance, which must be set before this is called.
        return App.instance.getString(R.string.social_msg_followed);
    }
}
