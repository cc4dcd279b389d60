/*
 * Stores and reads follow relations, each row pairing the current user's uid (myUid) with one
 * followed uid. Inserts build rows through toContentValues and FollowsInfo, then pass them to
 * bulkInsert; deletes and queries filter on myUid alone or together with followUid. Every public
 * method skips the provider call when the uid is empty; the insert and delete methods then return
 * 0, while queryByUid returns null.
 */
package com.caldebex.fotor.contest.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.caldebex.fotor.contest.cache.FollowsContract;
import com.caldebex.fotor.contest.follows.FollowsInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowsDao {

    /**
     * Wraps the single uid in a list so it goes through the same bulk path as insertFollows; the
     * result is the row count reported by bulkInsert.
     */
    public static int insertFollow(Context context, String uid, String followUid) {
        if (!TextUtils.isEmpty(uid)
                && !TextUtils.isEmpty(followUid)) {
            List<String> followUids = new ArrayList<>();
            followUids.add(followUid);
            ContentValues[] valueArr = toContentValues(uid, followUids);
            return context.getContentResolver().bulkInsert(FollowsContract.getContentUri(context), valueArr);
        }
        return 0;
    }

    public static int deleteFollow(Context context, String uid, String followUid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(followUid)) {
            String whereClause = "myUid = ? and followUid = ?";
            String[] whereArgs = new String[]{uid, followUid};
            return context.getContentResolver().delete(FollowsContract.getContentUri(context), whereClause, whereArgs);
        }
        return 0;
    }

    public static int insertFollows(Context context, String uid, List<String> followUids) {
        // A null or empty list inserts nothing and returns 0.
        if (!TextUtils.isEmpty(uid) && followUids != null && followUids.size() > 0) {
            ContentValues[] valueArr = toContentValues(uid, followUids);
            return context.getContentResolver().bulkInsert(FollowsContract.getContentUri(context), valueArr);
        }
        return 0;
    }

    public static List<FollowsInfo> queryByUid(Context context, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            String whereClause = "myUid = ?";
            String[] whereArgs = new String[]{uid};
            return queryFollows(context, null, whereClause, whereArgs, null);
        }
        // Null means the uid was empty; a valid uid with no rows yields an empty list instead.
        return null;
    }

    private static List<FollowsInfo> queryFollows(Context context, String[]
            columns, String selection, String[] selectionArgs, String sort) {
        Cursor cursor = context.getContentResolver().query(FollowsContract.getContentUri(context),
                columns, selection, selectionArgs, sort);
        return readFollows(cursor);
    }

    private static List<FollowsInfo> readFollows(Cursor cursor) {
        List<FollowsInfo> followsList = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A row that FollowsInfo cannot build from is printed and skipped, and
                            // the loop moves on to the next row.
                            FollowsInfo follows = new FollowsInfo(cursor);
                            followsList.add(follows);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the cursor is released even when reading stops on an
                // exception; rows read before that are still returned.
                cursor.close();
            }
        }

        return followsList;
    }

    public static int deleteByUid(Context context, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            String whereClause = "myUid = ?";
            String[] whereArgs = new String[]{uid};
            return context.getContentResolver().delete(FollowsContract.getContentUri(context), whereClause, whereArgs);
        }
        return 0;
    }

    /**
     * Builds one ContentValues per followed uid in list order, each through FollowsInfo;
     * duplicates in the list produce duplicate entries.
     */
    private static ContentValues[] toContentValues(String uid, List<String> followUids) {
        int size = followUids.size();
        ContentValues[] valueArr = new ContentValues[size];
        for (int index = 0; index < size; index++) {
            FollowsInfo follows = new FollowsInfo(uid, followUids.get(index));
            ContentValues values = follows.obtainAllContentValues();
            valueArr[index] = values;
        }
        return valueArr;
    }
}
