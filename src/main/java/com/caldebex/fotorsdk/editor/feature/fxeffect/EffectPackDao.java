/*
 * Reads and writes per-pack visibility rows through the ContentResolver at the URI
 * EffectPackInfoColumn gives for the context; each row stores a pack tid and is_show as 1 or 0.
 * All methods are static and nothing is cached, so every call goes to the provider.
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

public class EffectPackDao {

    /**
     * A null pack returns false without touching the provider; otherwise the result is true when
     * the provider returns a row URI.
     */
    public static boolean insertPack(Context context, EffectPackInfo packInfo) {
        if (packInfo == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("tid", packInfo.tid);
        cv.put("is_show", packInfo.isShow ? 1 : 0);
        Uri uri = context.getContentResolver().insert(EffectPackInfoColumn.getEffectPackInfoUri(context), cv);
        return uri != null;
    }

    /**
     * Loads every row into a map keyed by tid, so a repeated tid keeps the last row. An exception
     * is printed and the rows read so far are returned; the cursor is closed either way.
     */
    public static Map<Long, EffectPackInfo> queryAllPacks(Context context) {
        Map<Long, EffectPackInfo> packInfoMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(EffectPackInfoColumn.getEffectPackInfoUri(context), null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    EffectPackInfo packInfo = new EffectPackInfo();
                    packInfo.tid = cursor.getLong(cursor.getColumnIndex("tid"));
                    packInfo.isShow = cursor.getInt(cursor.getColumnIndex("is_show")) != 0;
                    packInfoMap.put(packInfo.tid, packInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packInfoMap;
    }

    /**
     * Changes is_show only on existing rows matching tid; an unknown tid updates nothing and
     * returns false rather than inserting.
     */
    public static boolean updateShowState(Context context, long tid, boolean isShow) {
        ContentValues cv = new ContentValues();
        cv.put("is_show", isShow ? 1 : 0);

        String where = "tid = ?";
        String whereValue[] = {String.valueOf(tid)};

        int row = context.getContentResolver().update(EffectPackInfoColumn.getEffectPackInfoUri(context), cv, where, whereValue);
        return row > 0;
    }

}
