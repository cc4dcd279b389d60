/*
 * Describes the photo favourites table and the record type stored in it. getTableMap lists the
 * photo columns taken from contest photo data, plus local and server favourite flags, the
 * collector's UID and a timestamp. getTableCreateor adds a UNIQUE constraint on collector UID and
 * photo id, so each collector holds a given photo at most once. PhotoFavoriteData extends the
 * contest photo record with those favourite fields. It can be built from a plain contest photo and
 * passes its two status flags through a Parcel.
 */
package com.caldebex.fotor.db;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.caldebex.fotor.provider.DBProvider;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.HashMap;
import java.util.Map;

/**
 * 照片收藏状态表
 */
public class PhotoFavStatusColumns extends DatabaseTable {
    private static final HashMap<String, String> tableMap = new HashMap<String, String>();
    private static Uri contentUri;

    /**
     * Built from the first caller's context and cached in a static field, so later calls return
     * the same Uri whatever context they pass.
     */
    public final static Uri getContentUri(Context context) {
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + DBProvider.getAuthority(context) + "/" + "PhotoFavoritesStatus");
        }
        return contentUri;
    }

    @Override
    public String getTableCreateor() {
        // Relies on the base statement ending in its closing parenthesis. That last character is
        // cut, the constraint is appended and the parenthesis restored, so '(... x TEXT)' becomes
        // '(... x TEXT, UNIQUE (favorite_collector_uid,photo_id) )'.
        String str = super.getTableCreateor();
        StringBuilder sb = new StringBuilder();
        sb.append(str.substring(0, str.length() - 1));
        sb.append(", UNIQUE (favorite_collector_uid,photo_id) )");
        return sb.toString();
    }

    @Override
    protected Map<String, String> getTableMap() {
        tableMap.put(BaseColumns._ID, "INTEGER PRIMARY KEY");
        // Not unique on its own: the same photo may appear once per collector, as the UNIQUE pair
        // added in getTableCreateor enforces.
        tableMap.put("photo_id", "INTEGER");//非唯一
        tableMap.put("photo_uri", "TEXT");
        tableMap.put("photo_medium_uri", "TEXT");
        tableMap.put("photo_nickname", "TEXT");
        tableMap.put("photo_header_url", "TEXT");
        tableMap.put("photo_hot_state", "INTEGER");
        tableMap.put("photo_winner_state", "INTEGER");
        tableMap.put("photo_uid", "TEXT");
        tableMap.put("photo_contest_name", "TEXT");
        tableMap.put("photo_contest_id", "INTEGER");
        tableMap.put("photo_width", "INTEGER");
        tableMap.put("photo_height", "INTEGER");

        // Both status flags default to 0, so a row inserted without them reads as not favourited
        // by isFavorite.
        tableMap.put("favorite_local_status", "INTEGER DEFAULT 0");
        tableMap.put("favorite_server_status", "INTEGER DEFAULT 0");
        tableMap.put("favorite_collector_uid", "TEXT");
        tableMap.put("favorite_timestamp", "INTEGER");
        return tableMap;
    }

    @Override
    public String getTableName() {
        return "PhotoFavoritesStatus";
    }

    public static class PhotoFavoriteData extends ContestPhotoData {
        protected int favoriteLocalStatus;//本地收藏状态
        protected int favoriteServerStatus;//服务器收藏状态
        protected String favoriteCollectorUID;
        protected long favoriteTimestamp;

        public PhotoFavoriteData() {

        }

        /**
         * Reads the two status ints after the parent's fields, in the same order writeToParcel
         * writes them. The collector UID and timestamp are not parcelled, so they stay null and 0.
         */
        public PhotoFavoriteData(Parcel parcel) {
            super(parcel);
            this.favoriteLocalStatus = parcel.readInt();
            this.favoriteServerStatus = parcel.readInt();
        }

        /**
         * Copies the contest photo fields one by one. The favourite fields keep their defaults, so
         * the new object is not yet a favourite and has no collector.
         */
        public PhotoFavoriteData(ContestPhotoData photoData) {
            this.id = photoData.id;
            this.photoUri = photoData.photoUri;
            this.photoMedium = photoData.photoMedium;
            this.nickname = photoData.nickname;
            this.headerUrl = photoData.headerUrl;
            this.hotState = photoData.hotState;
            this.winnerState = photoData.winnerState;
            this.uid = photoData.uid;
            this.uploadTime = photoData.uploadTime;
            this.contestName = photoData.contestName;
            this.contestId = photoData.contestId;
            this.photoWidth = photoData.photoWidth;
            this.photoHeight = photoData.photoHeight;
            this.favoriteTimes = photoData.favoriteTimes;
        }

        public String getFavoriteCollectorUID() {
            return favoriteCollectorUID;
        }

        public int getFavoriteLocalStatus() {
            return favoriteLocalStatus;
        }

        public int getFavoriteServerStatus() {
            return favoriteServerStatus;
        }

        public long getFavoriteTimestamp() {
            return favoriteTimestamp;
        }

        /**
         * True when the two flags sum above zero. Local 1 with server 0 gives 1, which is a
         * favourite; both 0 give 0, which is not.
         */
        public boolean isFavorite() {
            return (getFavoriteServerStatus() + getFavoriteLocalStatus()) > 0;
        }

        /**
         * Only the exact value 1 counts; any other server flag returns false.
         */
        public boolean isServerData() {
            return favoriteServerStatus == 1;
        }

        public void setFavoriteCollectorUID(String favoriteCollectorUID) {
            this.favoriteCollectorUID = favoriteCollectorUID;
        }

        public void setFavoriteLocalStatus(int favoriteLocalStatus) {
            this.favoriteLocalStatus = favoriteLocalStatus;
        }

        public void setFavoriteServerStatus(int favoriteServerStatus) {
            this.favoriteServerStatus = favoriteServerStatus;
        }

        public void setFavoriteTimestamp(long favoriteTimestamp) {
            this.favoriteTimestamp = favoriteTimestamp;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(favoriteLocalStatus);
            dest.writeInt(favoriteServerStatus);
        }

        public static final Parcelable.Creator<PhotoFavoriteData> CREATOR = new Parcelable.Creator<PhotoFavoriteData>() {
            @Override
            public PhotoFavoriteData createFromParcel(Parcel source) {
                return new PhotoFavoriteData(source);
            }

            @Override
            public PhotoFavoriteData[] newArray(int size) {
                return new PhotoFavoriteData[size];
            }
        };
    }

}
