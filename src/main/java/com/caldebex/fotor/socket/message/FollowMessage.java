/*
 * Socket message listing users who followed. createSocialMessageList wraps each fan in a
 * FollowSocialMessage. The message is parcelled as the typed fan list followed by the inherited
 * type, which the Parcel constructor reads back in the same order.
 */
package com.caldebex.fotor.socket.message;

import android.os.Parcel;

import com.caldebex.fotor.account.model.BaseSocialMessage;
import com.caldebex.fotor.account.model.FollowSocialMessage;

import java.util.ArrayList;
import java.util.List;

public class FollowMessage extends BaseMessage {
    private List<UserBasicInfo> fans;

    public FollowMessage() {
        super();
    }

    @Override
    public List<BaseSocialMessage> createSocialMessageList() {

        List<BaseSocialMessage> list = new ArrayList<>();
        // A null fans list throws NullPointerException here, and an empty one yields an empty
        // result.
        for (UserBasicInfo info : fans) {
            list.add(new FollowSocialMessage(info));
        }
        return list;
    }

    public List<UserBasicInfo> getFans() {
        return fans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, and the reader rebuilds every element through
        // UserBasicInfo.CREATOR.
        dest.writeTypedList(fans);
        dest.writeInt(type);
    }

    private FollowMessage(Parcel in) {
        // readTypedList fills an existing list, so the list is created before the read.
        fans = new ArrayList<UserBasicInfo>();
        in.readTypedList(fans, UserBasicInfo.CREATOR);
        type = in.readInt();
    }

    public static final Creator<FollowMessage> CREATOR = new Creator<FollowMessage>() {
        @Override
        public FollowMessage createFromParcel(Parcel source) {
            return new FollowMessage(source);
        }

        @Override
        public FollowMessage[] newArray(int size) {
            return new FollowMessage[size];
        }
    };
}
