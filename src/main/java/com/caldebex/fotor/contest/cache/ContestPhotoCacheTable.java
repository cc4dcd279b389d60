/*
 * Describes the SQLite table that caches contest photo data for TableBase: each row holds an
 * identify text, a photoId, a dataType number and a dataJson text. It also builds the table's
 * content Uri from the provider authority and caches it in a static field.
 */
package com.caldebex.fotor.contest.cache;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.db.TableBase;
import com.caldebex.fotor.provider.DBProvider;

import java.util.HashMap;
import java.util.Map;

public class ContestPhotoCacheTable extends TableBase {

    private final static Map<String, String> columns = new HashMap<>();
    /**
     * Built lazily by getContentUri and kept for the life of the process.
     */
    private static Uri cachedUri = null;

    public static final Uri getContentUri(Context context) {
        if (cachedUri == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("content://").append(DBProvider.getAuthority(context)).append('/').append("contest_photo_cache");
            cachedUri = Uri.parse(sb.toString());
        }
        return cachedUri;
    }

    @Override
    protected Map<String, String> getTableMap() {
        // The columns map is static and shared by all instances; repeated calls re-put the same
        // five keys, so its size never changes.
        columns.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        columns.put("identify", "TEXT NOT NULL");
        columns.put("photoId", "INTEGER NOT NULL");
        columns.put("dataType", "INTEGER NOT NULL");
        columns.put("dataJson", "TEXT NOT NULL");
        return columns;
    }

    @Override
    public String getTableName() {
        return "contest_photo_cache";
    }
}
