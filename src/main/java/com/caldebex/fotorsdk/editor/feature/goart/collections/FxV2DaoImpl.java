/*
 * Implements FxV2Dao on a Room database for the FxV2Entity table: it reads every row into a list,
 * inserts or replaces one entity, and deletes rows by sId. The constructor builds two reusable
 * statements, an insertion adapter that binds the twelve entity fields to SQL parameters and a
 * shared DELETE statement, both tied to the same database used by the read query. Each write runs
 * inside its own transaction, and each public method first asserts it is not called inside a
 * suspending transaction. Booleans are stored and read as 0/1 integers, and null strings are
 * stored as SQL NULL.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FxV2DaoImpl implements FxV2Dao {
    private final RoomDatabase database;

    /**
     * Created once and reused for every insertFxV2 call; bind indexes must follow the column order
     * in createQuery, so adding a column means changing both places.
     */
    private final EntityInsertionAdapter<FxV2Entity> insertionAdapter;

    /**
     * One compiled DELETE statement shared across delete calls; each call acquires it and must
     * release it so later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;

    public FxV2DaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FxV2Entity>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, FxV2Entity entity) {
                // Parameter 1 feeds nullif(?, 0) in the query, so a key of 0 becomes NULL and
                // SQLite assigns a new autoincrement key, while a nonzero key replaces the row
                // with that key; for example, a new entity with key 0 becomes a new row, but one
                // read back with key 7 overwrites row 7.
                statement.bindLong(1, entity.getKey());
                // Each nullable string is bound as NULL explicitly so a null field is never passed
                // to bindString; the same pattern repeats for id, name, enName, tagName,
                // special_type and url.
                if (entity.getSId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSId());
                }

                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getId());
                }

                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }

                if (entity.getEnName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEnName());
                }

                if (entity.getTagName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTagName());
                }

                if (entity.getSpecial_type() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSpecial_type());
                }

                final int _tmp;
                // SQLite has no boolean type, so isvip is stored as 1 for true and 0 for false;
                // getAllFxV2 reads any nonzero value back as true.
                _tmp = entity.getIsvip() ? 1 : 0;
                statement.bindLong(8, _tmp);
                // blend is bound as a double, and the read path narrows it back to float with
                // getFloat.
                statement.bindDouble(9, entity.getBlend());
                final int _tmp_1;
                _tmp_1 = entity.getIsgray() ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                if (entity.getUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUrl());
                }

                final int _tmp_2;
                _tmp_2 = entity.getCropFace() ? 1 : 0;
                statement.bindLong(12, _tmp_2);
            }

            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row on a primary-key conflict instead of failing;
                // the twelve placeholders match bind indexes 1 through 12.
                return "INSERT OR REPLACE INTO `FxV2Entity` (`key`,`sId`,`id`,`name`,`enName`,`tagName`,`special_type`,`isvip`,`blend`,`isgray`,`url`,`cropFace`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // sId is not the primary key, so one call removes every row with that sId; a null
                // sId binds NULL, and sId=NULL matches no row in SQL.
                final String _query = "DELETE from FxV2Entity where sId=?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to a string, long, boolean or
     * float.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<FxV2Entity> getAllFxV2() {
        final String _sql = "select * from FxV2Entity";
        // The query takes zero bind arguments; the pooled query object goes back to Room's pool
        // through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal, so the cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the table lacks a column.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
            final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
            final int _cursorIndexOfSpecialType = CursorUtil.getColumnIndexOrThrow(_cursor, "special_type");
            final int _cursorIndexOfIsvip = CursorUtil.getColumnIndexOrThrow(_cursor, "isvip");
            final int _cursorIndexOfBlend = CursorUtil.getColumnIndexOrThrow(_cursor, "blend");
            final int _cursorIndexOfIsgray = CursorUtil.getColumnIndexOrThrow(_cursor, "isgray");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCropFace = CursorUtil.getColumnIndexOrThrow(_cursor, "cropFace");
            // The list is sized to the row count, and an empty table yields an empty list, never
            // null.
            final List<FxV2Entity> _result = new ArrayList<FxV2Entity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FxV2Entity _item;
                _item = new FxV2Entity();
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                final String _tmpSId;
                // Checking isNull first keeps a stored NULL as a null field instead of reading it
                // as a string.
                if (_cursor.isNull(_cursorIndexOfSId)) {
                    _tmpSId = null;
                } else {
                    _tmpSId = _cursor.getString(_cursorIndexOfSId);
                }
                _item.setSId(_tmpSId);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpEnName;
                if (_cursor.isNull(_cursorIndexOfEnName)) {
                    _tmpEnName = null;
                } else {
                    _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                }
                _item.setEnName(_tmpEnName);
                final String _tmpTagName;
                if (_cursor.isNull(_cursorIndexOfTagName)) {
                    _tmpTagName = null;
                } else {
                    _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                }
                _item.setTagName(_tmpTagName);
                final String _tmpSpecial_type;
                if (_cursor.isNull(_cursorIndexOfSpecialType)) {
                    _tmpSpecial_type = null;
                } else {
                    _tmpSpecial_type = _cursor.getString(_cursorIndexOfSpecialType);
                }
                _item.setSpecial_type(_tmpSpecial_type);
                final boolean _tmpIsvip;
                final int _tmp;
                // Any nonzero integer counts as true, matching the 0/1 values the insertion
                // adapter writes.
                _tmp = _cursor.getInt(_cursorIndexOfIsvip);
                _tmpIsvip = _tmp != 0;
                _item.setIsvip(_tmpIsvip);
                final float _tmpBlend;
                _tmpBlend = _cursor.getFloat(_cursorIndexOfBlend);
                _item.setBlend(_tmpBlend);
                final boolean _tmpIsgray;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsgray);
                _tmpIsgray = _tmp_1 != 0;
                _item.setIsgray(_tmpIsgray);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final boolean _tmpCropFace;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCropFace);
                _tmpCropFace = _tmp_2 != 0;
                _item.setCropFace(_tmpCropFace);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if a column lookup throws, so
            // neither is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertFxV2(FxV2Entity fxV2Entity) {
        // Throws if called inside a suspending transaction, where this blocking call is not
        // allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(fxV2Entity);
            // The transaction commits only if it is marked successful before endTransaction; if
            // insert throws, endTransaction rolls it back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(String sId) {
        database.assertNotSuspendingTransaction();
        // The shared compiled statement is handed out here; the outer finally returns it through
        // release even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        if (sId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, sId);
        }
        try {
            database.beginTransaction();
            try {
                // The count of deleted rows is ignored, so deleting an unknown sId does nothing
                // and reports nothing.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }
}
