/*
 * Implements GoArtDatabase for Room. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, opens and validates the one FxV2Entity table at version 5.
 * createInvalidationTracker watches that table, and fxV2Dao lazily builds a single FxV2DaoImpl. A
 * file at an older version is brought up by the four migration objects from getAutoMigrations, in
 * order. A table whose shape then differs from the expected one is rejected with both
 * descriptions. clearAllTables empties the table and compacts the file.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Open helper and DAO factory for GoArtDatabase (version 5, the FxV2Entity table), written in the
 * form Room's compiler gives; GoArtMigration1To2 to GoArtMigration4To5 are its auto migrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoArtDatabase_Impl extends GoArtDatabase {
    // Schema fingerprint written into room_master_table on create; on open, RoomOpenHelper
    // compares it with the stored value to tell whether the file matches this schema.
    private static final String IDENTITY_HASH = "7c2e9a41d6b35f08e1a4c9d27b60f3e5";

    // volatile, so the unlocked first check in fxV2Dao sees a fully built instance published by
    // another thread.
    private volatile FxV2Dao fxV2Dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 5 here must equal the @Database version; RoomOpenHelper compares it with the
        // file's version to choose between create, migrate and plain open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Must match onValidateSchema below exactly: `key` is the sole auto-increment
                // primary key, the INTEGER and REAL value columns are NOT NULL, and the TEXT
                // columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FxV2Entity` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sId` TEXT, `id` TEXT, `name` TEXT, `enName` TEXT, `tagName` TEXT, `special_type` TEXT, `isvip` INTEGER NOT NULL, `blend` REAL NOT NULL, `isgray` INTEGER NOT NULL, `url` TEXT, `cropFace` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row even
                // when the master table already exists.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Reached on a destructive fallback: every saved favourite is lost with the table,
                // and each registered callback is told.
                db.execSQL("DROP TABLE IF EXISTS `FxV2Entity`");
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
                // The open handle is kept and change tracking is set up before the user callbacks
                // run, so a callback that queries already has a working database.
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
                // Runs before the migration steps; onPostMigrate below adds nothing afterwards.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of FxV2Entity, built column by column for comparison with what
                // SQLite reports; the capacity of 12 matches the twelve columns.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
                // Arguments are name, SQL type, NOT NULL, position in the primary key (1 for
                // `key`, 0 for all others) and default value (none).
                _columns.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("sId", new TableInfo.Column("sId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("enName", new TableInfo.Column("enName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("special_type", new TableInfo.Column("special_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isvip", new TableInfo.Column("isvip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("blend", new TableInfo.Column("blend", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isgray", new TableInfo.Column("isgray", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("cropFace", new TableInfo.Column("cropFace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices.
                final TableInfo _info = new TableInfo("FxV2Entity", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the columns, keys and indices the opened file actually has.
                final TableInfo _existing = TableInfo.read(db, "FxV2Entity");
                // Any difference fails. For example, a step that left `blend` nullable returns
                // false, with the expected and found descriptions, and Room refuses the database.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "FxV2Entity(com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "e3f50b72c19d4a68b2d7f0c61a9e84b3");
        // The helper is named after the configured file and routes every lifecycle event through
        // _openCallback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The builder's factory creates the SQLite helper; the file itself is opened later, when a
        // database is first requested from it.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only FxV2Entity is tracked, with no shadow or view tables, so observers hear of changes
        // to that one table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FxV2Entity");
    }

    @Override
    public void clearAllTables() {
        // Blocking work: on the main thread this throws unless main-thread queries were allowed on
        // the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The delete runs in a transaction; setTransactionSuccessful is reached only if the DELETE
        // did not throw, otherwise endTransaction rolls back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FxV2Entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file so that VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Converters that FxV2DaoImpl needs, keyed by its DAO interface, so the builder can check
        // that they were supplied.
        _typeConvertersMap.put(FxV2Dao.class, FxV2DaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /** The specs have no-argument constructors: the migrations make their own, none is asked of the builder. */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A new list of fresh migration objects in version order, 1 to 2 through 4 to 5; the specs
        // map passed in is not read.
        return new ArrayList<Migration>(Arrays.asList(new GoArtMigration1To2(), new GoArtMigration2To3(),
                new GoArtMigration3To4(), new GoArtMigration4To5()));
    }

    @Override
    public FxV2Dao fxV2Dao() {
        // Double-checked lazy creation: once the DAO exists, the fast path skips the lock, and the
        // second check inside the lock keeps two racing threads from building two instances.
        if (fxV2Dao != null) {
            return fxV2Dao;
        } else {
            synchronized (this) {
                if (fxV2Dao == null) {
                    fxV2Dao = new FxV2DaoImpl(this);
                }
                return fxV2Dao;
            }
        }
    }
}
