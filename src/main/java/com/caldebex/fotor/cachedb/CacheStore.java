/*
 * Stores Cacheable values as text blobs in the cache table, keyed by a string, through DbHelper
 * and the content resolver. saveCache writes with an update-then-insert pattern. loadCache queries
 * by key and hands the first row to readEntry, which parses the blob with Gson into the caller's
 * class and wraps it in a CacheEntry with its key and timestamp. The text comes from the value's
 * dumpCache and is read back as JSON, so the two formats must match.
 */
package com.caldebex.fotor.cachedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldebex.fotor.cache.CacheEntry;
import com.caldebex.fotor.cache.Cacheable;
import com.caldebex.fotor.db.CacheTable;
import com.caldebex.fotor.db.util.CursorUtils;
import com.caldebex.fotor.db.util.DbHelper;
import com.google.gson.Gson;

public class CacheStore {

    public static <T extends Cacheable> int saveCache(Context context, String key, Cacheable cacheValue) {
        final ContentValues values = new ContentValues();

        // getBytes() here and new String(data) in readEntry both use the platform default charset,
        // so the round trip relies on that charset staying the same.
        final byte[] value = cacheValue.dumpCache().getBytes();
        values.put("cache_value", value);
        values.put("cache_timestamp", System.currentTimeMillis());

        // The update matches by key first; the returned count is how many existing rows were
        // overwritten.
        int rows = DbHelper.update(context, context.getContentResolver(),
                CacheTable.getContentUri(context), values,
                "cache_key=?", new String[] { key });
        if (rows <= 0) {
            // no existing row for this key, insert a new one
            values.put("cache_key", key);
            // cache_key is added only on this path because the update already matched on it; rows
            // is then reported as 1 once the insert is issued.
            DbHelper.insert(context, context.getContentResolver(),
                    CacheTable.getContentUri(context), values);
            rows = 1;
        }

        return rows;
    }

    public static <T extends Cacheable> CacheEntry<T> loadCache(Context context, String key, Class<T> clazz) {

        // Projection and sort order are null, so all columns come back in default order; only the
        // first matching row is read.
        final Cursor cursor = DbHelper.query(context, context.getContentResolver(),
                CacheTable.getContentUri(context), null,
                "cache_key=?", new String[] { key }, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return readEntry(cursor, clazz);
                }
            } finally {
                // The finally block closes the cursor whether readEntry returns an entry, returns
                // null or throws.
                cursor.close();
            }
        }

        // null covers a null cursor, no matching row, or a row readEntry could not turn into an
        // entry.
        return null;
    }

    private static final <T extends Cacheable> CacheEntry<T> readEntry(Cursor cursor, Class<T> clazz) {
        try {
            byte[] data = CursorUtils.getBlob(cursor, "cache_value");
            // An empty or missing blob counts as no cache and is never handed to Gson.
            if (data == null || data.length == 0) {
                return null;
            }
            CacheEntry<T> entry = new CacheEntry<T>();
            String key = CursorUtils.getString(cursor, "cache_key", null);
            // Missing columns fall back to a null key and a timestamp of 0.
            long timestamp = CursorUtils.getLong(cursor, "cache_timestamp", 0L);

            String jsonValue = new String(data);
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw, which the catch below turns into a null result.
            T value = gson.fromJson(jsonValue, clazz);

            entry.setKey(key);
            entry.setTimestamp(timestamp);
            entry.setValue(value);

            return entry;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean hasCache(Context context, String key) {
        int rows = DbHelper.delete(context, context.getContentResolver(),
                CacheTable.getContentUri(context), "cache_key=?",
                new String[] { key });
        return rows != -1;
    }

}
