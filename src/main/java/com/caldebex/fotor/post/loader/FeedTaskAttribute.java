/*
 * Parcelable value passed from one feed task to the next: which data source to read, a cache
 * cursor and the access token. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together. The copy constructor takes all three
 * fields from another attribute.
 */
package com.caldebex.fotor.post.loader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务的一些附加属性，每次任务执行的开始和结束都需要此数据
 */
public class FeedTaskAttribute implements Parcelable {

    /**
     * Defaults to 0. createAttribute reads it to choose the source of the next load-type-2
     * request.
     */
    private int pendingDataSource = 0;
    private int cacheCursor = 0;
    private String accessToken;

    public FeedTaskAttribute(int pendingDataSource, int cacheCursor, String accessToken) {
        this.pendingDataSource = pendingDataSource;
        this.cacheCursor = cacheCursor;
        this.accessToken = accessToken;
    }

    protected FeedTaskAttribute(Parcel in) {
        pendingDataSource = in.readInt();
        cacheCursor = in.readInt();
        accessToken = in.readString();
    }

    /**
     * Copies each field, and the token string is shared between the two objects.
     */
    public FeedTaskAttribute(FeedTaskAttribute attr) {
        this.pendingDataSource = attr.getPendingDataSource();
        this.cacheCursor = attr.getCacheCursor();
        this.accessToken = attr.getAccessToken();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pendingDataSource);
        dest.writeInt(cacheCursor);
        dest.writeString(accessToken);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getCacheCursor() {
        return cacheCursor;
    }

    public int getPendingDataSource() {
        return pendingDataSource;
    }

    /**
     * Required by Parcelable so that the platform can rebuild instances, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<FeedTaskAttribute> CREATOR = new Creator<FeedTaskAttribute>() {
        @Override
        public FeedTaskAttribute createFromParcel(Parcel in) {
            return new FeedTaskAttribute(in);
        }

        @Override
        public FeedTaskAttribute[] newArray(int size) {
            return new FeedTaskAttribute[size];
        }
    };
}
