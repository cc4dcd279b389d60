/*
 * Each ContentResolver call is wrapped in a catch of any Exception, which prints the stack trace
 * and returns a sentinel instead of throwing. Callers can tell a failure only by that sentinel:
 * null from insert or query, -1 from update or delete. A successful update or delete gives a row
 * count of 0 or more, so it never collides with -1.
 */
package com.caldebex.fotor.db.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content-provider calls that report a failure instead of throwing: -1 from update and delete, null
 * from insert and query.
 */
public final class DbHelper {

    private DbHelper() {
    }

    public static Uri insert(Context context, ContentResolver resolver, Uri uri, ContentValues values) {
        try {
            return resolver.insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int update(Context context, ContentResolver resolver, Uri uri, ContentValues values,
                             String selection, String[] selectionArgs) {
        try {
            return resolver.update(uri, values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int delete(Context context, ContentResolver resolver, Uri uri, String selection,
                             String[] selectionArgs) {
        try {
            return resolver.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static Cursor query(Context context, ContentResolver resolver, Uri uri, String[] projection,
                               String selection, String[] selectionArgs, String sortOrder) {
        // A null can also come from the provider itself, so null alone does not mean an exception.
        // A non-null cursor belongs to the caller, who must close it.
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
