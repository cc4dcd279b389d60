/*
 * Builds the SQLite open helper for the two-table database and hands out its single DAO.
 * RoomOpenHelper drives the delegate: on a new file createAllTables makes HdrPhoto, Style and
 * Room's master table holding the identity hash; on open onValidateSchema checks the live tables
 * against the expected columns, and onOpen starts the invalidation tracker.
 * createInvalidationTracker names the same two tables, and clearAllTables empties both inside one
 * transaction.
 */
package com.caldebex.fotorsdk.db.room;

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

/** Open helper and DAO factory for AllUserRoomDatabase, written in the form Room's compiler gives. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AllUserRoomDatabase_Impl extends AllUserRoomDatabase {
    // Written into room_master_table when the tables are created and, together with the second
    // hash given to RoomOpenHelper, compared when an existing file is opened; a file holding
    // neither value is refused.
    private static final String IDENTITY_HASH = "7f3e2d1c0b9a8f7e6d5c4b3a2f1e0d9c";

    // Column types and NOT NULL flags here must agree with the HdrPhoto entries in
    // onValidateSchema, or the check fails on open.
    static final String CREATE_HDR_PHOTO = "CREATE TABLE IF NOT EXISTS `HdrPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `overPath` TEXT NOT NULL, `mediumPath` TEXT NOT NULL, `underPath` TEXT NOT NULL)";
    /** The same table AllUserDatabaseHelper's 1-to-2 migration creates. */
    static final String CREATE_STYLE = "CREATE TABLE IF NOT EXISTS `Style` (`id` TEXT PRIMARY KEY NOT NULL, `bigCoverImg` TEXT, `coverImg` TEXT, `effectImg` TEXT, `headImg` TEXT, `title` TEXT, `gender` TEXT, `customPath` TEXT, `customTemplate` INTEGER NOT NULL DEFAULT 0)";

    // volatile so the double-checked getDao publishes a fully built DAO to other threads.
    private volatile PhotoStyleDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 2 must equal the @Database version in AllUserRoomDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_HDR_PHOTO);
                db.execSQL(CREATE_STYLE);
                // Room's bookkeeping table with one row at the fixed id 42; INSERT OR REPLACE lets
                // a repeat creation overwrite the hash instead of failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room falls back to rebuilding the database; both data tables go, and
                // registered callbacks are told that the data was wiped.
                db.execSQL("DROP TABLE IF EXISTS `HdrPhoto`");
                db.execSQL("DROP TABLE IF EXISTS `Style`");
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables, so registered callbacks see the new empty tables.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is recorded and the invalidation tracker started on it before
                // user callbacks run, so a callback that queries finds both ready.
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
                // Expected HdrPhoto shape: id is primary key position 1, and every column is NOT
                // NULL with no default, matching CREATE_HDR_PHOTO.
                final HashMap<String, TableInfo.Column> _columnsHdr = new HashMap<String, TableInfo.Column>(5);
                _columnsHdr.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHdr.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHdr.put("overPath", new TableInfo.Column("overPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHdr.put("mediumPath", new TableInfo.Column("mediumPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHdr.put("underPath", new TableInfo.Column("underPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHdr = new TableInfo("HdrPhoto", _columnsHdr, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHdr = TableInfo.read(db, "HdrPhoto");
                // A mismatch returns false with expected and found dumps, and Room then refuses
                // the database instead of using it.
                if (!_infoHdr.equals(_existingHdr)) {
                    return new RoomOpenHelper.ValidationResult(false, "HdrPhoto(com.caldebex.fotorsdk.api.pojo.HdrPhoto).\n"
                            + " Expected:\n" + _infoHdr + "\n"
                            + " Found:\n" + _existingHdr);
                }
                final HashMap<String, TableInfo.Column> _columnsStyle = new HashMap<String, TableInfo.Column>(9);
                _columnsStyle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("bigCoverImg", new TableInfo.Column("bigCoverImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("effectImg", new TableInfo.Column("effectImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("headImg", new TableInfo.Column("headImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStyle.put("customPath", new TableInfo.Column("customPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default "0" is part of the comparison; a Style table made without DEFAULT 0
                // would fail here even with the same columns.
                _columnsStyle.put("customTemplate", new TableInfo.Column("customTemplate", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoStyle = new TableInfo("Style", _columnsStyle, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingStyle = TableInfo.read(db, "Style");
                if (!_infoStyle.equals(_existingStyle)) {
                    return new RoomOpenHelper.ValidationResult(false, "Style(com.caldebex.fotorsdk.api.pojo.Style).\n"
                            + " Expected:\n" + _infoStyle + "\n"
                            + " Found:\n" + _existingStyle);
                }
                // Both tables matched, so the file is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "c9d0e1f2a3b4c5d6e7f8a9b0c1d2e3f4");
        // The helper opens the file named in the configuration with the delegate above as its
        // callback.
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
        // Observers of queries on HdrPhoto or Style are told when writes touch those tables; there
        // are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HdrPhoto", "Style");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure leaves both tables as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HdrPhoto`");
            _db.execSQL("DELETE FROM `Style`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when a delete throws, then checkpoints
            // the write-ahead log.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when a caller's outer transaction is
            // still open the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Converters the DAO needs, keyed by the DAO class, so Room can check they were supplied.
        _typeConvertersMap.put(PhotoStyleDao.class, PhotoStyleDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations: an upgrade needs a Migration added on the database builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public PhotoStyleDao getDao() {
        // Fast path without locking once the DAO exists; the synchronized check makes sure only
        // one PhotoStyleDao_Impl is built.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new PhotoStyleDao_Impl(this);
                }
                return dao;
            }
        }
    }
}
