/*
 * Stores each editing session's key/value rows in one SQLite table and serves them through this
 * provider, addressed by session uri. getContentUri builds the uri that sessionIdOf parses back.
 * Query, insert and delete then act only on rows whose session_id equals that id. A caller turns
 * the query's cursor into a Session with Session.create.
 */
package com.caldebex.fotorsdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what an editing session records (key / value rows under its session id) so that the
 * screens after the editor can read it. content://AUTHORITY/session/SESSION_ID addresses one
 * session: insert adds a row, query lists its rows, delete clears it.
 */
public class FotorContentProvider extends ContentProvider {
    private static final String DB_NAME = "fotor_session.db";
    private static final String TABLE = "session";

    public static final class SessionColumns {
        public static final String SESSION_ID = "session_id";
        public static final String KEY = "key";
        public static final String VALUE = "value";

        private SessionColumns() {
        }

        /**
         * The id is appended as is, so an id holding "/" gives extra path segments, and
         * sessionIdOf then returns null.
         */
        public static Uri getContentUri(Context context, String sessionId) {
            return Uri.parse("content://" + getAuthority(context) + "/" + TABLE + "/" + sessionId);
        }

        /** One session's recorded values. */
        public static final class Session {
            public final String sessionId;
            public final Map<String, String> values;

            private Session(String sessionId, Map<String, String> values) {
                this.sessionId = sessionId;
                this.values = values;
            }

            /** Reads the rows of a session query and closes the cursor; null for a null cursor. */
            public static Session create(Cursor cursor) {
                if (cursor == null) {
                    return null;
                }
                // Stays null when the cursor has no rows or lacks this column; otherwise it ends
                // as the last row's id.
                String sessionId = null;
                // Keeps rows in cursor order. A repeated key keeps its first position but takes
                // the later value.
                Map<String, String> values = new LinkedHashMap<>();
                try {
                    // getColumnIndex gives -1 for a column the projection left out, and the checks
                    // below then skip that column instead of failing.
                    int idIndex = cursor.getColumnIndex(SESSION_ID);
                    int keyIndex = cursor.getColumnIndex(KEY);
                    int valueIndex = cursor.getColumnIndex(VALUE);
                    while (cursor.moveToNext()) {
                        if (idIndex >= 0) {
                            sessionId = cursor.getString(idIndex);
                        }
                        if (keyIndex >= 0 && valueIndex >= 0) {
                            values.put(cursor.getString(keyIndex), cursor.getString(valueIndex));
                        }
                    }
                } finally {
                    // Runs even when a getString throws, so the cursor is always closed here.
                    cursor.close();
                }
                return new Session(sessionId, values);
            }
        }
    }

    public static String getAuthority(Context context) {
        // For example, package app.pkg gives the authority app.pkg.FotorContentProvider.
        return context.getPackageName() + "." + FotorContentProvider.class.getSimpleName();
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The helper opens the database only at the first getReadableDatabase or
        // getWritableDatabase call, so onCreate does no disk work.
        helper = new SQLiteOpenHelper(getContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The autoincrement _id records insertion order, which query sorts by.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + SessionColumns.SESSION_ID + " TEXT NOT NULL, " + SessionColumns.KEY + " TEXT, "
                        + SessionColumns.VALUE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The session id of content://AUTHORITY/session/ID, or null for another uri. */
    private static String sessionIdOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // For example, /session/abc gives ["session", "abc"] and returns "abc"; /session and
        // /session/abc/x return null.
        if (segments.size() == 2 && TABLE.equals(segments.get(0))) {
            return segments.get(1);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String sessionId = sessionIdOf(uri);
        if (sessionId == null) {
            return null;
        }
        // The caller's selection, arguments and sort order are ignored, and rows come back oldest
        // first.
        return helper.getReadableDatabase().query(TABLE, projection, SessionColumns.SESSION_ID + " = ?",
                new String[]{sessionId}, null, null, "_id");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String sessionId = sessionIdOf(uri);
        if (sessionId == null || values == null) {
            return null;
        }
        // Copying leaves the caller's values untouched. Putting session_id afterwards overrides
        // any session_id the caller passed.
        ContentValues row = new ContentValues(values);
        row.put(SessionColumns.SESSION_ID, sessionId);
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        // SQLiteDatabase.insert returns -1 on failure; on success the session uri comes back, not
        // a row uri.
        return id < 0 ? null : uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String sessionId = sessionIdOf(uri);
        if (sessionId == null) {
            return 0;
        }
        // Returns the number of rows removed, which is 0 for an unknown session.
        return helper.getWritableDatabase().delete(TABLE, SessionColumns.SESSION_ID + " = ?", new String[]{sessionId});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
