/*
 * Implements AigcDao against Room. The constructor prepares one insertion adapter and three shared
 * DELETE statements, and every later call reuses them. Inserts and deletes run inside a
 * transaction; deletes bind their arguments and then go through runUpdate, which commits and hands
 * the statement back. Reads acquire a pooled RoomSQLiteQuery and a cursor, and free both in
 * finally. Every method asserts it is not called inside a suspending transaction.
 */
package com.caldebex.fotor.aigc.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AigcDao over Room's statements, written in the form Room's compiler gives. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AigcDao_Impl implements AigcDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AigcMessage> __insertionAdapterOfAigcMessage;
    // Shared statements are compiled once and handed out by acquire. Each caller must release the
    // statement, or the next acquire has to compile a fresh one.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AigcDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAigcMessage = new EntityInsertionAdapter<AigcMessage>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE is how the DAO's REPLACE strategy reaches SQLite. The two
                // placeholders are filled by bind below, in column order.
                return "INSERT OR REPLACE INTO `AigcMessage` (`taskId`,`messageType`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AigcMessage entity) {
                statement.bindString(1, entity.getTaskId());
                statement.bindLong(2, entity.getMessageType());
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AigcMessage WHERE messageType = ?";
            }
        };
        this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AigcMessage WHERE taskId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AigcMessage";
            }
        };
    }

    @Override
    public void insert(AigcMessage msg) {
        __db.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful runs before endTransaction. If the
        // insert throws, that call is skipped and the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAigcMessage.insert(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByType(int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        _stmt.bindLong(1, type);
        runUpdate(__preparedStmtOfDeleteByType, _stmt);
    }

    @Override
    public void deleteByTaskId(String taskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
        _stmt.bindString(1, taskId);
        runUpdate(__preparedStmtOfDeleteByTaskId, _stmt);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement has no parameters, so it is acquired straight into the runUpdate call.
        runUpdate(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
    }

    // Release sits in the outer finally, so the shared statement goes back even when
    // beginTransaction or the update throws.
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

    @Override
    public List<AigcMessage> getAll() {
        // The 0 is the number of bind arguments; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AigcMessage", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, so the loop does not depend on the
            // table's column order. A missing column throws here.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
            // Presized to the row count. An empty table gives an empty list, never null.
            final List<AigcMessage> _result = new ArrayList<AigcMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AigcMessage(_cursor.getString(_cursorIndexOfTaskId), _cursor.getInt(_cursorIndexOfMessageType)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByType(int type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AigcMessage WHERE messageType = ?", 1);
        _statement.bindLong(1, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) yields one row, but moveToFirst is still checked, and a missing row reads
            // as 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since the columns hold only a String and an int.
        return Collections.emptyList();
    }
}
