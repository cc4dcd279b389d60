/*
 * Reads and writes effect pack rows through the content resolver at the effect pack URI, keyed by
 * tid with an is_show flag stored as 1 or 0. Each method is static and independent of the others.
 * The query returns a map built from the rows it read, while the writes report success as a
 * boolean.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.EffectPackInfoColumn;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;

import java.util.HashMap;
import java.util.Map;

public class EffectPackStore {
    public static Map<Long, EffectPackInfo> queryPacks(Context context) {
        Map<Long, EffectPackInfo> packs = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(EffectPackInfoColumn.getEffectPackInfoUri(context), null, null, null, null);
            // A null cursor throws here, and like any query error it is caught below, leaving an
            // empty or partly filled map.
            if (cursor.moveToFirst()) {
                do {
                    EffectPackInfo info = new EffectPackInfo();
                    info.tid = cursor.getLong(cursor.getColumnIndex("tid"));
                    info.isShow = cursor.getInt(cursor.getColumnIndex("is_show")) != 0;
                    // Rows with a duplicate tid overwrite earlier ones, so the last row read wins.
                    packs.put(info.tid, info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packs;
    }

    public static boolean updatePackVisibility(Context appContext, long tid, boolean show) {
        ContentValues values = new ContentValues();
        values.put("is_show", show ? 1 : 0);
        String select = "tid = ?";
        String[] args = new String[]{String.valueOf(tid)};
        // Matches rows by tid through the placeholder argument; returns true if at least one row
        // changed and false when no row has that tid.
        int rows = appContext.getContentResolver().update(EffectPackInfoColumn.getEffectPackInfoUri(appContext), values, select, args);
        return rows > 0;
    }

    public static boolean insertPack(Context context, EffectPackInfo pack) {
        if (pack == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("tid", pack.tid);
        values.put("is_show", pack.isShow ? 1 : 0);
        Uri uri = context.getContentResolver().insert(EffectPackInfoColumn.getEffectPackInfoUri(context), values);
        // A null Uri from the resolver is reported as failure.
        return uri != null;
    }
}
