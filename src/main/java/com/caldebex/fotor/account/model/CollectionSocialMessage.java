/*
 * Social message for a collected photo. It adds photoId and photoUrl to the user info and parcels
 * all three, so the message can be stored in a Bundle and restored.
 */
package com.caldebex.fotor.account.model;

import android.os.Parcel;

import com.caldebex.fotor.App;
import com.caldebex.fotor.socket.message.UserBasicInfo;
import com.caldebex.photoeffectstudio.R;

public class CollectionSocialMessage extends BaseSocialMessage {
    private int photoId;
    private String photoUrl;

    public CollectionSocialMessage(UserBasicInfo userInfo, int photoId, String photoUrl) {
        super(userInfo);
        this.photoId = photoId;
        this.photoUrl = photoUrl;
    }

    /**
     * Reads fields in the order writeToParcel writes them: user info, then photoId, then photoUrl.
     * Changing one order without the other would mismatch the fields.
     */
    protected CollectionSocialMessage(Parcel in) {
        super(in);
        photoId = in.readInt();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(photoId);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when an activity
     * restores a parcelled message list.
     */
    public static final Creator<CollectionSocialMessage> CREATOR = new Creator<CollectionSocialMessage>() {
        @Override
        public CollectionSocialMessage createFromParcel(Parcel in) {
            return new CollectionSocialMessage(in);
        }

        @Override
        public CollectionSocialMessage[] newArray(int size) {
            return new CollectionSocialMessage[size];
        }
    };

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String getDescrible() {
        // Text comes from App.instance, which must be set before this is called.
        return App.instance.getString(R.string.social_msg_collected);
    }
}
