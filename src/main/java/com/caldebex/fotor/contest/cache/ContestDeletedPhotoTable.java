/*
 * Describes the SQLite table that records deleted contest photos for TableBase, with an
 * auto-increment _id plus deleted_date, photo_id and contest_id columns, and builds the table's
 * content Uri from the provider authority, caching that Uri in a static field.
 */
package com.caldebex.fotor.contest.cache;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.db.TableBase;
import com.caldebex.fotor.provider.DBProvider;

import java.util.HashMap;
import java.util.Map;

public class ContestDeletedPhotoTable extends TableBase {

    private final static Map<String, String> columns = new HashMap<>();
    /**
     * Filled on the first getContentUri call and reused afterwards, so the authority is read from
     * the Context only once per process.
     */
    private static Uri cachedUri = null;

    public static final Uri getContentUri(Context context) {
        if (cachedUri == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("content://").append(DBProvider.getAuthority(context)).append('/')
                    .append("Contest_Photo_Deleted");
            cachedUri = Uri.parse(sb.toString());
        }
        return cachedUri;
    }

    @Override
    protected Map<String, String> getTableMap() {
        // The map is static and shared, so each call overwrites the same four keys rather than
        // growing it.
        columns.put("_id", "integer primary key autoincrement not null");
        columns.put("deleted_date", "INTEGER NOT NULL");
        columns.put("photo_id", "INTEGER NOT NULL");
        columns.put("contest_id", "INTEGER NOT NULL");

        return columns;
    }

    @Override
    public String getTableName() {
        return "Contest_Photo_Deleted";
    }
}
