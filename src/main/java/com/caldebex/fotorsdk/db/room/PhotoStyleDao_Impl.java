/*
 * Runs the SQL behind PhotoStyleDao on a RoomDatabase for two tables, HdrPhoto and Style. The
 * constructor builds the insert adapters and the shared delete statements once, and each DAO call
 * acquires one, binds its arguments, runs it and hands it back. Writes run inside a transaction
 * that is marked successful only after the statement ran, so a thrown error ends it without
 * committing. Reads map cursor columns by name into new HdrPhoto or Style objects, then close the
 * cursor and release the query in a finally block.
 */
package com.caldebex.fotorsdk.db.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldebex.fotorsdk.api.pojo.HdrPhoto;
import com.caldebex.fotorsdk.api.pojo.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** PhotoStyleDao over Room's statements, written in the form Room's compiler gives. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoStyleDao_Impl implements PhotoStyleDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HdrPhoto> __insertionAdapterOfHdrPhoto;
    private final EntityInsertionAdapter<Style> __insertionAdapterOfStyle;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteStyleById;

    // All four statements share __db and live as long as this object, so repeated calls reuse them
    // rather than building new ones.
    public PhotoStyleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHdrPhoto = new EntityInsertionAdapter<HdrPhoto>(__db) {
            @Override
            protected String createQuery() {
                // id 0 lets SQLite assign the next row id, as Room does for autoGenerate keys.
                return "INSERT OR ABORT INTO `HdrPhoto` (`id`,`path`,`overPath`,`mediumPath`,`underPath`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HdrPhoto entity) {
                // The id is bound as a long, so with the nullif in the query 0 yields a new row
                // id; any other id is written as is, and one already in the table aborts the
                // insert under INSERT OR ABORT.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getOverPath());
                statement.bindString(4, entity.getMediumPath());
                statement.bindString(5, entity.getUnderPath());
            }
        };
        this.__insertionAdapterOfStyle = new EntityInsertionAdapter<Style>(__db) {
            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, a Style whose id is already stored replaces that row
                // instead of failing, so insertStyle doubles as an update.
                return "INSERT OR REPLACE INTO `Style` (`id`,`bigCoverImg`,`coverImg`,`effectImg`,`headImg`,`title`,`gender`,`customPath`,`customTemplate`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Style entity) {
                statement.bindString(1, entity.getId());
                bindNullable(statement, 2, entity.getBigCoverImg());
                bindNullable(statement, 3, entity.getCoverImg());
                bindNullable(statement, 4, entity.getEffectImg());
                bindNullable(statement, 5, entity.getHeadImg());
                bindNullable(statement, 6, entity.getTitle());
                bindNullable(statement, 7, entity.getGender());
                bindNullable(statement, 8, entity.getCustomPath());
                // The boolean is stored as 1 or 0, and queryAllStyles reads any non-zero value
                // back as true.
                statement.bindLong(9, entity.getCustomTemplate() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HdrPhoto WHERE path = ?";
            }
        };
        this.__preparedStmtOfDeleteStyleById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Style WHERE id = ?";
            }
        };
    }

    // Binds SQL NULL for a null value and the string otherwise, so the optional Style columns can
    // be left empty.
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public List<HdrPhoto> getAll() {
        // The query takes no arguments, hence 0 bind slots; the acquired query is released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HdrPhoto ORDER BY id", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // rather than reading the wrong one.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _over = CursorUtil.getColumnIndexOrThrow(_cursor, "overPath");
            final int _medium = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPath");
            final int _under = CursorUtil.getColumnIndexOrThrow(_cursor, "underPath");
            // getCount only sizes the list, and an empty table gives an empty list, not null.
            final List<HdrPhoto> _result = new ArrayList<HdrPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new HdrPhoto(_cursor.getLong(_id), _cursor.getString(_path), _cursor.getString(_over),
                        _cursor.getString(_medium), _cursor.getString(_under)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(HdrPhoto photo) {
        __db.assertNotSuspendingTransaction();
        // endTransaction commits only after setTransactionSuccessful; if the adapter throws, the
        // row is rolled back and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHdrPhoto.insert(photo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(String path) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Every row with exactly this path is deleted, and a path with no row changes nothing.
        _stmt.bindString(1, path);
        runUpdate(__preparedStmtOfDelete, _stmt);
    }

    @Override
    public void insertStyle(Style style) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStyle.insert(style);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Style> queryAllStyles() {
        // Unlike getAll, this query has no ORDER BY, so the list has no promised order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Style", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _big = CursorUtil.getColumnIndexOrThrow(_cursor, "bigCoverImg");
            final int _cover = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
            final int _effect = CursorUtil.getColumnIndexOrThrow(_cursor, "effectImg");
            final int _head = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _gender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _custom = CursorUtil.getColumnIndexOrThrow(_cursor, "customPath");
            final int _template = CursorUtil.getColumnIndexOrThrow(_cursor, "customTemplate");
            final List<Style> _result = new ArrayList<Style>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The seventh and ninth constructor arguments are always null and the eleventh
                // always false, because they are not read from the row; only the nine stored
                // columns come back.
                _result.add(new Style(_cursor.getString(_id), _cursor.getString(_big), _cursor.getString(_cover),
                        _cursor.getString(_effect), _cursor.getString(_head), _cursor.getString(_title), null,
                        _cursor.getString(_gender), null, _cursor.getString(_custom), false,
                        _cursor.getInt(_template) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteStyleById(String id) {
        __db.assertNotSuspendingTransaction();
        // Same acquire, bind and runUpdate steps as delete, keyed on the Style id; an unknown id
        // deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStyleById.acquire();
        _stmt.bindString(1, id);
        runUpdate(__preparedStmtOfDeleteStyleById, _stmt);
    }

    // Runs an already-bound delete in a transaction. The outer finally returns the statement to
    // its SharedSQLiteStatement even when beginTransaction or the update throws, so later calls
    // can acquire it again.
    private void runUpdate(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(_stmt);
        }
    }

    // No type converters are needed, since every column is bound as a string, a long or null.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
