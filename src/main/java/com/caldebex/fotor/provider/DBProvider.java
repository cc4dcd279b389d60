/*
 * Serves the app's SQLite tables through one content provider. createTables fixes the set of
 * tables and their order. onCreate builds the open helper, which creates every table on a fresh
 * database and replays each table's upgrade statements on a version change. Every call resolves
 * its table from the uri's first path segment and runs on the helper's database; writes notify
 * observers of the uri when rows changed, and query registers its cursor for those notifications.
 * applyBatch wraps the base class's replay of the operations in one transaction.
 */
package com.caldebex.fotor.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.caldebex.fotor.comment.favorite.db.CommentLikeContract;
import com.caldebex.fotor.contest.cache.ContestDeletedPhotoTable;
import com.caldebex.fotor.contest.cache.ContestPhotoCacheTable;
import com.caldebex.fotor.contest.cache.FollowsContract;
import com.caldebex.fotor.db.CacheTable;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.db.TableBase;
import com.caldebex.fotor.msgbox.db.MarkedMsgTable;
import com.caldebex.fotor.msgbox.db.PersonalMsgTable;
import com.caldebex.fotor.msgbox.db.PubMsgTable;
import com.caldebex.fotor.post.db.FeedFollowColumns;
import com.caldebex.fotor.post.db.FeedInfoColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's own tables (caches, favourites, follows, comment likes, messages, feed pages) behind one
 * provider: content://AUTHORITY/TABLE_NAME addresses a table, and query / insert / bulkInsert / update /
 * delete / applyBatch work on it with the caller's selection.
 */
public class DBProvider extends ContentProvider {
    private static final String DB_NAME = "fotor.db";
    /** The newest version the tables' upgrade statements know (FeedInfoColumns clears its cache at 16). */
    private static final int DB_VERSION = 16;

    public static String getAuthority(Context context) {
        return context.getPackageName() + "." + DBProvider.class.getSimpleName();
    }

    private static Map<String, TableBase> createTables() {
        TableBase[] tables = {
                new CacheTable(), new PhotoFavStatusColumns(), new FeedInfoColumns(), new FeedFollowColumns(),
                new PubMsgTable(), new ContestPhotoCacheTable(), new ContestDeletedPhotoTable(),
                new FollowsContract(), new CommentLikeContract(), new PersonalMsgTable(), new MarkedMsgTable()
        };
        // A LinkedHashMap keeps the array's order, so tables are created and upgraded in that
        // order; two tables with one name would leave only the later one in the map.
        Map<String, TableBase> map = new LinkedHashMap<>();
        for (TableBase table : tables) {
            map.put(table.getTableName(), table);
        }
        return map;
    }

    private final Map<String, TableBase> tables = createTables();
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // query and the write methods all use helper, so none of them may run before this.
        helper = new SQLiteOpenHelper(getContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (TableBase table : tables.values()) {
                    db.execSQL(table.getTableCreateor());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (TableBase table : tables.values()) {
                    db.execSQL(table.getTableCreateor());
                    // Each table's statements for every version step, the old and the new one included
                    // (some tables key theirs on the version upgraded from, some on the one reached).
                    for (int version = oldVersion; version <= newVersion; version++) {
                        // From version 14 to 16 this runs each table's statements for 14, 15 and
                        // 16.
                        for (String sql : table.getUpdateSqls(version)) {
                            db.execSQL(sql);
                        }
                    }
                }
            }
        };
        return true;
    }

    /** The table a uri names; an unknown table is refused. */
    private String tableOf(Uri uri) {
        String name = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (name == null || !tables.containsKey(name)) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return name;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        if (getContext() != null) {
            // Registering the uri lets the cursor hear the notifyChange calls that the writes make
            // on it.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every table reports a directory type, whatever the uri.
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(tableOf(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // The new row id is appended to the given uri, e.g. .../table becomes .../table/42.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = tableOf(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        // One transaction covers all rows; a throw before setTransactionSuccessful rolls back
        // every insert.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insertWithOnConflict(table, null, value, SQLiteDatabase.CONFLICT_REPLACE) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers get one notification for the whole batch, and none when no row went in.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /** All operations in one transaction: either every one applies or none does. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base class calls this provider's insert, update and delete, which reach the same
            // database the helper keeps open, so they join this transaction. A thrown exception
            // skips setTransactionSuccessful, and endTransaction then rolls everything back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
