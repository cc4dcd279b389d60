/*
 * Persists objects in a content-provider table keyed by a string, storing each object's dumped
 * text as bytes together with a write timestamp. save writes a row, and load reads the row back
 * and parses it with Gson into the requested class.
 */
package com.tradplus.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldebex.fotor.db.CacheTable;
import com.caldebex.fotor.db.util.CursorUtils;
import com.google.gson.Gson;

public class CacheStore {

    /**
     * Upserts in two steps. It first updates the row with this key, and only when that reports
     * zero or fewer rows does it insert with the key added. Example: a fresh key updates 0 rows,
     * so the insert runs and 1 is returned whatever the insert yields; an existing key returns the
     * update count.
     */
    public static <T extends CacheableObject> int save(Context context, String cacheKey, CacheableObject t) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("cache_value", t.dumpCache().getBytes());
        contentValues.put("cache_timestamp", System.currentTimeMillis());
        int count = ContentProviderHelper.update(context, context.getContentResolver(), CacheTable.getContentUri(context),
                contentValues, "cache_key=?", new String[]{cacheKey});
        if (count <= 0) {
            contentValues.put("cache_key", cacheKey);
            ContentProviderHelper.insert(context, context.getContentResolver(), CacheTable.getContentUri(context), contentValues);
            count = 1;
        }
        return count;
    }

    // Deletes the entry for the key; false only when the provider call reports -1.
    public static boolean exists(Context context, String cacheKey) {
        int count = ContentProviderHelper.delete(context, context.getContentResolver(), CacheTable.getContentUri(context),
                "cache_key=?",  new String[]{cacheKey});
        // Any other result, including 0 when no row had the key, yields true.
        return count != -1;
    }

    public static <T extends CacheableObject> CacheEntry<T> load(Context context, String cacheKey, Class<T> cacheClass) {
        // Returns null when the provider gives no cursor or when no row matches. With several
        // matching rows, only the first is read. When a cursor is returned, it is closed before
        // the method returns.
        Cursor cursor = ContentProviderHelper.query(context, context.getContentResolver(), CacheTable.getContentUri(context), null, "cache_key=?", new String[]{cacheKey}, null);
        if (cursor != null) {
            CacheEntry<T> cacheEntry = null;
            if (cursor.moveToFirst()) {
                cacheEntry = readEntry(cursor, cacheClass);
            }
            cursor.close();
            return cacheEntry;
        }
        return null;
    }

    /**
     * Returns null for a missing or empty blob and for any exception during reading or JSON
     * parsing, which is printed and swallowed. Callers therefore cannot tell a corrupt entry from
     * an absent one.
     */
    private static final <T extends CacheableObject> CacheEntry<T> readEntry(Cursor cursor, Class<T> cacheClass) {
        try {
            byte[] cacheValue = CursorUtils.getBlob(cursor, "cache_value");
            if (cacheValue == null || cacheValue.length == 0) {
                return null;
            }
            CacheEntry<T> cacheEntry = new CacheEntry<>();
            String cacheKey = CursorUtils.getString(cursor, "cache_key", null);
            long timestamp = CursorUtils.getLong(cursor, "cache_timestamp", 0L);
            // Decodes with the platform default charset, the same one save used when it called
            // getBytes.
            String jsonStr = new String(cacheValue);
            T t = new Gson().fromJson(jsonStr, cacheClass);
            cacheEntry.setKey(cacheKey);
            cacheEntry.setTimestamp(timestamp);
            cacheEntry.setValue(t);
            return cacheEntry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
