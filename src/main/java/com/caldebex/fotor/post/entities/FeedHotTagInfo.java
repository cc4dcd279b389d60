/*
 * Holds a hot tag's name and image URL and carries them across a Parcel; the Parcel constructor
 * and writeToParcel must handle the two strings in the same order.
 */
package com.caldebex.fotor.post.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class FeedHotTagInfo implements INonProguard, Parcelable {
    private String tagName;
    private String tagImgUrl;

    public FeedHotTagInfo() {}

    /**
     * Reads tagName then tagImgUrl, the order writeToParcel writes them; reordering only one side
     * would swap the two values on the way back.
     */
    protected FeedHotTagInfo(Parcel in) {
        tagName = in.readString();
        tagImgUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<FeedHotTagInfo> CREATOR = new Creator<FeedHotTagInfo>() {
        @Override
        public FeedHotTagInfo createFromParcel(Parcel in) {
            return new FeedHotTagInfo(in);
        }

        @Override
        public FeedHotTagInfo[] newArray(int size) {
            return new FeedHotTagInfo[size];
        }
    };

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public void setTagImgUrl(String tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagImgUrl);
    }
}
