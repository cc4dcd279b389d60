/*
 * Each getter looks up the column index by name and returns the default when getColumnIndex gives
 * -1, because the column is not in the projection, and also when the row's value is SQL NULL.
 * Callers therefore never pass an invalid index or read a NULL as a number.
 */
package com.caldebex.fotor.db.util;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name; a missing column or a null value gives the
 * default.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static String getString(Cursor cursor, String column, String defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getString(index);
    }

    public static int getInt(Cursor cursor, String column, int defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String column, long defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getLong(index);
    }

    public static float getFloat(Cursor cursor, String column, float defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getFloat(index);
    }

    /**
     * There is no default here: a missing column or a NULL value gives null, so callers must check
     * before using the bytes.
     */
    public static byte[] getBlob(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getBlob(index);
    }
}
