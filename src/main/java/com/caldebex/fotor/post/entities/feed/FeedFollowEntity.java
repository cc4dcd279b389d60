/*
 * A feed item of show type 17 that wraps a FeedAuthorContentEntity and can be parceled. Only the
 * content field is written to and read from the Parcel.
 */
package com.caldebex.fotor.post.entities.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐作者类型 feed流
 */
public class FeedFollowEntity extends FeedBase implements Parcelable {

    private FeedAuthorContentEntity content;

    public FeedFollowEntity() {
    }

    protected FeedFollowEntity(Parcel in) {
        // Uses FeedAuthorContentEntity's class loader so the nested object can be rebuilt; it
        // comes back null if null was written.
        content = in.readParcelable(FeedAuthorContentEntity.class.getClassLoader());
    }

    public static final Creator<FeedFollowEntity> CREATOR = new Creator<FeedFollowEntity>() {
        @Override
        public FeedFollowEntity createFromParcel(Parcel in) {
            return new FeedFollowEntity(in);
        }

        @Override
        public FeedFollowEntity[] newArray(int size) {
            return new FeedFollowEntity[size];
        }
    };

    public FeedAuthorContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 17;
    }

    public void setContent(FeedAuthorContentEntity content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags on to the nested object's own writeToParcel.
        dest.writeParcelable(content, flags);
    }

    @Override
    public String toString() {
        return "FeedFollowEntity{" +
                "content=" + content +
                '}';
    }
}
