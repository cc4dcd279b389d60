/*
 * Defines the SQLite table for user-added double exposure resources and builds the content URI
 * that reaches it through the editor content provider.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.BaseDbTable;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;

import java.util.HashMap;

public class DoubleExposureCustomResTable extends BaseDbTable {
    private static Uri customResUri;

    protected void onUpgradeStep(Context context, SQLiteDatabase sQLiteDatabase, int i) {
        throw new AbstractMethodError();
    }

    /**
     * Every column except _id is NOT NULL UNIQUE. Any failure while running the statement is
     * printed and ignored, so callers get no signal that it failed.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        hashMap.put("res_name", "VARCHAR(255) NOT NULL UNIQUE");
        hashMap.put("icon_path", "VARCHAR(255) NOT NULL UNIQUE");
        hashMap.put("preview_path", "VARCHAR(255) NOT NULL UNIQUE");
        hashMap.put("original_path", "VARCHAR(255) NOT NULL UNIQUE");
        String buildCreateTableSql = BaseDbTable.buildCreateTableSql("double_exposure_custom_res", hashMap);
        try {
            sQLiteDatabase.execSQL(buildCreateTableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getContentUri(Context context) {
        // The URI is built once and cached in a static field. The authority from the first context
        // passed is reused for every later call, whatever context those calls pass.
        if (customResUri == null) {
            customResUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/" + "double_exposure_custom_res");
        }
        return customResUri;
    }
}
