/*
 * Creates the custom-sky table from a map of column definitions and gives out the content URI that
 * reaches it through the editor's provider.
 */
package com.caldebex.fotorsdk.editor.art.changesky;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.BaseDbTable;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;

import java.util.HashMap;

/**
 * The change_sky_custom_res table: the skies a user imports, with the same columns as the other
 * custom resource tables.
 */
public class SkyChangeDbTable extends BaseDbTable {
    private static Uri contentUri;

    /**
     * An upgrade leaves this table as it is.
     */
    @Override
    protected void onUpgradeStep(Context context, SQLiteDatabase database, int version) {
    }

    public static void createTable(SQLiteDatabase db) {
        HashMap<String, String> columns = new HashMap<>();
        columns.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        // The path columns are UNIQUE as well, so no two rows can point at the same file.
        columns.put("res_name", "VARCHAR(255) NOT NULL UNIQUE");
        columns.put("icon_path", "VARCHAR(255) NOT NULL UNIQUE");
        columns.put("preview_path", "VARCHAR(255) NOT NULL UNIQUE");
        columns.put("original_path", "VARCHAR(255) NOT NULL UNIQUE");
        // A failing statement is only logged, so the caller's database setup goes on.
        try {
            db.execSQL(BaseDbTable.buildCreateTableSql("change_sky_custom_res", columns));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getContentUri(Context context) {
        // Built on the first call and cached, so the authority is read once and the context of
        // later calls is unused.
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/change_sky_custom_res");
        }
        return contentUri;
    }
}
