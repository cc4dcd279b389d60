/*
 * Sets up the Room database, which holds one table, UploadAiAvatarEntity, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the table, records the
 * schema identity hash and checks the on-disk columns against the expected ones. The delegate also
 * forwards create, open and destructive-migration events to registered callbacks, and the
 * configured factory builds the resulting helper. The invalidation tracker watches that same
 * table, clearAllTables empties it inside a transaction, and dao() hands out one shared DAO
 * instance created on first use.
 */
package com.caldebex.fotor.db.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tradplus.ads.UploadAiAvatarDao;
import com.tradplus.ads.UploadAiAvatarDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDBFactory_Impl extends RoomDBFactory {
    // Volatile so that a DAO published inside the synchronized block in dao() is seen fully built
    // by threads that read it without locking.
    private volatile UploadAiAvatarDao uploadAiAvatarDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version this delegate describes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `UploadAiAvatarEntity` (`taskId` TEXT NOT NULL, `time` INTEGER NOT NULL, `gender` TEXT NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`taskId`))");
                // Room's bookkeeping table: row 42 stores the schema identity hash, which is
                // compared with the hash passed to RoomOpenHelper below when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0950c70030ad17e92d3c14c17f283c6e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UploadAiAvatarEntity`");
                // Drops the table, then tells each registered callback that a destructive
                // migration happened; this is skipped when the callback list is null.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database first, then sets up change tracking on it, and only
                // then notifies callbacks.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration runs; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsUploadAiAvatarEntity = new HashMap<String, TableInfo.Column>(4);
                // The fourth argument is the column's position in the primary key: 1 marks taskId
                // as the only key column and 0 marks the others as non-key. true means NOT NULL,
                // matching the CREATE statement.
                _columnsUploadAiAvatarEntity.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadAiAvatarEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadAiAvatarEntity.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadAiAvatarEntity.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadAiAvatarEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadAiAvatarEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadAiAvatarEntity = new TableInfo("UploadAiAvatarEntity", _columnsUploadAiAvatarEntity, _foreignKeysUploadAiAvatarEntity, _indicesUploadAiAvatarEntity);
                final TableInfo _existingUploadAiAvatarEntity = TableInfo.read(db, "UploadAiAvatarEntity");
                // Any difference between the expected table and the one read from disk yields a
                // failed result carrying both descriptions, so the open is rejected rather than
                // run on a mismatched schema.
                if (!_infoUploadAiAvatarEntity.equals(_existingUploadAiAvatarEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UploadAiAvatarEntity(com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity).\n"
                            + " Expected:\n" + _infoUploadAiAvatarEntity + "\n"
                            + " Found:\n" + _existingUploadAiAvatarEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0950c70030ad17e92d3c14c17f283c6e", "d5f956bb6d91f6bb343eae4a26301260");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no FTS shadow tables and no views, so the tracker reports changes for
        // UploadAiAvatarEntity alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadAiAvatarEntity");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since deleting and vacuuming do disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UploadAiAvatarEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the delete is committed before the write-ahead log is
            // checkpointed. VACUUM is skipped while an outer transaction is still open, since
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converters it declares, so Room can check that each one is supplied
        // when the database is built.
        _typeConvertersMap.put(UploadAiAvatarDao.class, UploadAiAvatarDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto-migration specs or auto-migrations are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public UploadAiAvatarDao dao() {
        // Double-checked locking: the unsynchronized read serves the common case, and the second
        // null check inside the lock stops two threads from each building a DAO.
        if (uploadAiAvatarDao != null) {
            return uploadAiAvatarDao;
        } else {
            synchronized (this) {
                if (uploadAiAvatarDao == null) {
                    uploadAiAvatarDao = new UploadAiAvatarDao_Impl(this);
                }
                return uploadAiAvatarDao;
            }
        }
    }
}
