package com.caldebex.fotor.comment.favorite.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.db.TableBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The comment-like table of the app's provider: one row per (uid, comment), with the like state, when it
 * was set and whether the server or this device set it.
 */
public class CommentLikeContract extends TableBase {
    public static final String TABLE_NAME = "comment_like";

    public static final String _UID = "uid";
    public static final String _COMMENT_ID = "comment_id";
    public static final String _TIME = "time";
    public static final String _LIKE_STATUS = "like_status";
    public static final String _LIKE_FROM_SOURCE = "like_from_source";

    public static Uri getContentUri(Context context) {
        return new CommentLikeContract().getBaseUri(context);
    }

    @Override
    protected Map<String, String> getTableMap() {
        Map<String, String> columns = new LinkedHashMap<>();
        columns.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        columns.put(_UID, "TEXT");
        columns.put(_COMMENT_ID, "INTEGER");
        columns.put(_TIME, "INTEGER");
        columns.put(_LIKE_STATUS, "INTEGER");
        columns.put(_LIKE_FROM_SOURCE, "INTEGER");
        return columns;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
