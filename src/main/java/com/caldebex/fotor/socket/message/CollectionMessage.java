/*
 * Socket message saying that users collected one photo, holding the photo id, its URL and the
 * collectors. createSocialMessageList expands it into one CollectionSocialMessage per collector.
 * The parcel methods write the fields and the inherited type in a fixed order, and the Parcel
 * constructor reads them back in that order.
 */
package com.caldebex.fotor.socket.message;

import android.os.Parcel;

import com.caldebex.fotor.account.model.BaseSocialMessage;
import com.caldebex.fotor.account.model.CollectionSocialMessage;

import java.util.ArrayList;
import java.util.List;

public class CollectionMessage extends BaseMessage {

    private int photoId;
    private String photoUrl;
    private ArrayList<UserBasicInfo> collectors;

    public CollectionMessage() {

    }

    @Override
    public List<BaseSocialMessage> createSocialMessageList() {
        List<BaseSocialMessage> list = new ArrayList<>();
        // A null collectors list throws NullPointerException here. Two collectors give two entries
        // that share the same photo id and URL.
        for (UserBasicInfo info : collectors) {
            list.add(new CollectionSocialMessage(info, photoId, photoUrl));
        }
        return list;
    }

    public ArrayList<UserBasicInfo> getCollectors() {
        return collectors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoId);
        dest.writeString(photoUrl);
        // writeList records each element's class with its contents, so readArrayList below needs a
        // class loader that can find UserBasicInfo.
        dest.writeList(collectors);
        // type is written last, so the reads must follow the order photoId, photoUrl, collectors,
        // type; any other order reads the wrong bytes.
        dest.writeInt(type);
    }

    private CollectionMessage(Parcel in) {
        photoId = in.readInt();
        photoUrl = in.readString();
        collectors = in.readArrayList(UserBasicInfo.class.getClassLoader());
        type = in.readInt();
    }

    public static final Creator<CollectionMessage> CREATOR = new Creator<CollectionMessage>() {
        @Override
        public CollectionMessage createFromParcel(Parcel source) {
            return new CollectionMessage(source);
        }

        @Override
        public CollectionMessage[] newArray(int size) {
            return new CollectionMessage[size];
        }
    };
}
