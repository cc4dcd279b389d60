/*
 * Opens the store's SQLite database through one process-wide helper and creates the purchased_pack
 * table on first open. Other classes read and write rows through the column names here, and tid is
 * unique, so each pack id has at most one row.
 */
package com.caldebex.fotorsdk.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The store's table of packs the user has got (bought, free or built in), one row per pack id.
 */
public class StorePurchasedPackTable extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "purchased_pack";
    public static final String COLUMN_ID = "_id";
    /**
     * Pack id; UNIQUE, so an insert with CONFLICT_REPLACE for an existing id deletes the old row
     * and adds a new one with a new _id.
     */
    public static final String COLUMN_TID = "tid";
    public static final String COLUMN_PACK_TYPE = "pack_type";
    public static final String COLUMN_PACK_NAME = "pack_name";
    public static final String COLUMN_RESOURCE_ID = "resource_id";
    public static final String COLUMN_RESOURCE_URL = "resource_url";
    public static final String COLUMN_HIGH_DEFAULT = "high_default";
    public static final String COLUMN_HIGH_PRESSED = "high_pressed";
    public static final String COLUMN_LOW_DEFAULT = "low_default";
    public static final String COLUMN_LOW_PRESSED = "low_pressed";
    /**
     * Queries sort on this column, newest first.
     */
    public static final String COLUMN_PURCHASE_DATE = "purchase_date";
    public static final String COLUMN_VERSION_CODE = "version_code";
    public static final String COLUMN_SCENE_COLOR = "scene_color";
    public static final String COLUMN_COVER = "cover";
    public static final String COLUMN_BUILT_IN_ENABLE = "built_in_enable";
    public static final String COLUMN_BUILT_IN_ORDER = "built_in_order";

    private static final String DB_NAME = "fotor_store.db";
    private static final int DB_VERSION = 1;
    private static StorePurchasedPackTable instance;

    private StorePurchasedPackTable(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Builds the helper once from the application context, so it holds no screen; every call
     * returns the writable database, which is created, with onCreate run, on first use.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new StorePurchasedPackTable(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    /** Address under which the table is offered to other parts of the app. */
    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".store/" + TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created; IF NOT EXISTS keeps it from failing if the
        // table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TID + " INTEGER NOT NULL UNIQUE, "
                + COLUMN_PACK_TYPE + " TEXT, "
                + COLUMN_PACK_NAME + " TEXT, "
                + COLUMN_RESOURCE_ID + " INTEGER, "
                + COLUMN_RESOURCE_URL + " TEXT, "
                + COLUMN_HIGH_DEFAULT + " TEXT, "
                + COLUMN_HIGH_PRESSED + " TEXT, "
                + COLUMN_LOW_DEFAULT + " TEXT, "
                + COLUMN_LOW_PRESSED + " TEXT, "
                + COLUMN_PURCHASE_DATE + " INTEGER, "
                + COLUMN_VERSION_CODE + " INTEGER, "
                + COLUMN_SCENE_COLOR + " TEXT, "
                + COLUMN_COVER + " TEXT, "
                + COLUMN_BUILT_IN_ENABLE + " INTEGER, "
                + COLUMN_BUILT_IN_ORDER + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
