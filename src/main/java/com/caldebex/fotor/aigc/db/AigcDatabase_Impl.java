/*
 * Implements the Room database declared by AigcDatabase, with one table, AigcMessage.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and checks the
 * schema of that table, then hands it to the configuration's SQLite open-helper factory.
 * createInvalidationTracker watches the same table so observers hear of changes. clearAllTables
 * empties it on a background thread, and getAigcDao builds one shared AigcDao_Impl the first time
 * it is asked for.
 */
package com.caldebex.fotor.aigc.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Open helper and DAO factory for AigcDatabase, written in the form Room's compiler gives. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AigcDatabase_Impl extends AigcDatabase {
    // Written into room_master_table when the tables are created; RoomOpenHelper compares the
    // stored value with this one on each open to tell whether the schema on disk matches version
    // 1.
    private static final String IDENTITY_HASH = "a1c9e5d2f0b34e7a8c6d1f2e3b4a5c6d";

    // Volatile so that a DAO built under the lock in getAigcDao is seen fully built by threads
    // that read it without the lock.
    private volatile AigcDao aigcDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must equal the version in the @Database annotation, or Room looks for
        // a migration when the database opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // taskId is the primary key, so the table holds at most one message per task.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AigcMessage` (`taskId` TEXT NOT NULL, `messageType` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 with INSERT OR REPLACE keeps a single hash row however often
                // this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room migrates destructively; the registered callbacks are told after
                // the table is gone so they can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `AigcMessage`");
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
                // mDatabase must be set before the invalidation tracker starts, because the
                // tracker works through this open database.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected schema: taskId is key column 1, and messageType has key position 0,
                // so it is not part of the key.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
                _columns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("AigcMessage", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, "AigcMessage");
                // On a mismatch, the result carries the expected and found table descriptions, and
                // RoomOpenHelper reports the schema as invalid instead of opening.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "AigcMessage(com.caldebex.fotor.aigc.db.AigcMessage).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "5d4c3b2a1f0e9d8c7b6a5f4e3d2c1b0a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow or view tables exist, so only changes to AigcMessage reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AigcMessage");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AigcMessage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs after the transaction has ended so the deletes reach the
            // main file, and VACUUM runs only outside a transaction because SQLite refuses it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AigcDao.class, AigcDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs and no auto-migrations exist for this single schema version.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public AigcDao getAigcDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check under the lock stops two threads from each building one.
        if (aigcDao != null) {
            return aigcDao;
        } else {
            synchronized (this) {
                if (aigcDao == null) {
                    aigcDao = new AigcDao_Impl(this);
                }
                return aigcDao;
            }
        }
    }
}
