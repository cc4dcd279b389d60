/*
 * Describes the follows table to TableBase. getTableMap gives column names mapped to SQL types,
 * and LinkedHashMap keeps the listed order. getContentUri makes a throwaway instance only to get
 * the table's provider URI from getBaseUri.
 */
package com.caldebex.fotor.contest.cache;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.contest.follows.FollowsInfo;
import com.caldebex.fotor.db.TableBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The follow table of the app's provider: one row per (myUid, followUid), as FollowsDao writes them.
 */
public class FollowsContract extends TableBase {
    public static final String TABLE_NAME = "follows";

    public static Uri getContentUri(Context context) {
        return new FollowsContract().getBaseUri(context);
    }

    @Override
    protected Map<String, String> getTableMap() {
        Map<String, String> columns = new LinkedHashMap<>();
        columns.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        // The two uid column names come from FollowsInfo, so the table and that class use one
        // spelling.
        columns.put(FollowsInfo.COLUMN_MY_UID, "TEXT");
        columns.put(FollowsInfo.COLUMN_FOLLOW_UID, "TEXT");
        return columns;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
