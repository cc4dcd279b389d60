/*
 * Holds one follow record, a pair of user ids (the own uid and the followed uid), and moves it
 * between a Parcel, a database Cursor row and ContentValues. genTableMap describes the matching
 * table: an autoincrement _id plus the two TEXT columns named by the COLUMN_ constants. Parcel
 * reading and writing must keep the same field order, and ContentValues leave out empty ids.
 */
package com.caldebex.fotor.contest.follows;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.HashMap;
import java.util.Map;

public class FollowsInfo implements INonProguard, Parcelable {
    /**
     * Parcelable needs this creator; each instance is rebuilt through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FollowsInfo> CREATOR = new Parcelable.Creator<FollowsInfo>() {
        @Override
        public FollowsInfo createFromParcel(Parcel in) {
            return new FollowsInfo(in);
        }

        @Override
        public FollowsInfo[] newArray(int size) {
            return new FollowsInfo[size];
        }
    };

    public static final String COLUMN_MY_UID = "myUid";
    public static final String COLUMN_FOLLOW_UID = "followUid";
    private String myUid;
    private String followUid;

    public FollowsInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, myUid then followUid; swapping either side
     * would exchange the two ids.
     */
    protected FollowsInfo(Parcel in) {
        myUid = in.readString();
        followUid = in.readString();
    }

    /**
     * The cursor must already sit on a row that has both COLUMN_MY_UID and COLUMN_FOLLOW_UID
     * columns.
     */
    public FollowsInfo(Cursor cursor) {
        this.myUid = cursor.getString(cursor.getColumnIndex(COLUMN_MY_UID));
        this.followUid = cursor.getString(cursor.getColumnIndex(COLUMN_FOLLOW_UID));
    }

    public FollowsInfo(String myUid, String followUid) {
        this.myUid = myUid;
        this.followUid = followUid;
    }

    /**
     * Null or empty ids are dropped, so new FollowsInfo("a", "") gives ContentValues holding only
     * myUid=a.
     */
    public ContentValues obtainAllContentValues() {
        return new ContentValuesBuilder().withMyUid(myUid)
                .withFollowUid(followUid).toContentValues();
    }

    /**
     * Keys are column names and values are SQL column definitions; a HashMap keeps no column
     * order, so callers must not rely on one.
     */
    public static Map<String, String> genTableMap() {
        Map<String, String> columnsMap = new HashMap<String, String>();
        columnsMap.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        columnsMap.put(COLUMN_MY_UID, "TEXT");
        columnsMap.put(COLUMN_FOLLOW_UID, "TEXT");
        return columnsMap;
    }

    public String getMyUid() {
        return myUid;
    }

    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    public String getFollowUid() {
        return followUid;
    }

    public void setFollowUid(String followUid) {
        this.followUid = followUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myUid);
        dest.writeString(followUid);
    }

    /**
     * Non-static inner class whose own fields shadow the outer ones; only the values passed to the
     * with methods reach toContentValues.
     */
    private class ContentValuesBuilder {
        private String myUid;
        private String followUid;

        protected ContentValuesBuilder withMyUid(String myUid) {
            this.myUid = myUid;
            return this;
        }

        protected ContentValuesBuilder withFollowUid(String followUid) {
            this.followUid = followUid;
            return this;
        }

        protected ContentValues toContentValues() {
            ContentValues cv = new ContentValues();
            // TextUtils.isEmpty treats null and "" alike, so neither case puts a key.
            if (!TextUtils.isEmpty(myUid)) {
                cv.put(COLUMN_MY_UID, myUid);
            }
            if (!TextUtils.isEmpty(followUid)) {
                cv.put(COLUMN_FOLLOW_UID, followUid);
            }
            return cv;
        }
    }
}
