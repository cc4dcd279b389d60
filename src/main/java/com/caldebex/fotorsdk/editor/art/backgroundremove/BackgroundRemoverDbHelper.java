/*
 * Defines the SQLite table for custom background-remover resources and builds its content URI
 * under the editor content provider's authority. createTable builds the CREATE statement from a
 * column map through the base helper and runs it, printing any failure instead of throwing. The
 * URI is built once and cached in a static field.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.BaseDbTable;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;

import java.util.HashMap;
import java.util.Map;

public class BackgroundRemoverDbHelper extends BaseDbTable {
    private static Uri cachedUri;

    protected void onUpgradeStep(Context context, SQLiteDatabase db, int version) {
        throw new AbstractMethodError();
    }

    public static void createTable(SQLiteDatabase db) {
        // HashMap keeps no insertion order.
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        // Each name and path column is NOT NULL UNIQUE, so inserting a duplicate value in any of
        // them fails.
        fieldMap.put("res_name", "VARCHAR(255) NOT NULL UNIQUE");
        fieldMap.put("icon_path", "VARCHAR(255) NOT NULL UNIQUE");
        fieldMap.put("preview_path", "VARCHAR(255) NOT NULL UNIQUE");
        fieldMap.put("original_path", "VARCHAR(255) NOT NULL UNIQUE");
        String sql = BaseDbTable.buildCreateTableSql("background_remover_custom_res", fieldMap);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getContentUri(Context context) {
        // Built from the first caller's context and reused afterward; later contexts do not change
        // it.
        if (cachedUri == null) {
            cachedUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/background_remover_custom_res");
        }
        return cachedUri;
    }
}
