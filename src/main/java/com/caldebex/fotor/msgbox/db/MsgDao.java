/*
 * Reads and writes message entities through the app's content provider: a subclass picks the table
 * in initColumns and turns each cursor row into an entity in parseCursor. queryMessages resolves
 * the table URI, runs the query and hands the cursor to readCursor, which builds the list and
 * closes the cursor. insertAll converts each entity to ContentValues and bulk-inserts them all in
 * one call.
 */
package com.caldebex.fotor.msgbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.caldebex.fotor.db.TableBase;
import com.caldebex.fotor.msgbox.entities.MsgBase;

import java.util.ArrayList;
import java.util.List;

public abstract class MsgDao<T extends MsgBase> {

    protected TableBase columns;

    /**
     * initColumns runs here, before any subclass field initializers, so an override must only
     * assign columns and must not rely on subclass instance fields; leaving columns null fails
     * construction at once.
     */
    public MsgDao() {
        initColumns();
        if (columns == null) {
            throw new NullPointerException("mColumns is null.");
        }
    }

    @NonNull
    private List<T> readCursor(Cursor cursor) {
        List<T> messageList = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A row whose parsing throws is logged and skipped, so the returned list may
                    // be shorter than the cursor.
                    try {
                        T msg = parseCursor(cursor);
                        messageList.add(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageList;
    }

    @NonNull
    public abstract T parseCursor(@NonNull Cursor cursor);

    protected List<T> queryMessages(Context context, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return readCursor(context.getContentResolver()
                .query(columns.getBaseUri(context), projection, selection, selectionArgs,
                        sortOrder));
    }

    protected abstract void initColumns();

    public boolean insertAll(Context context, List<T> datas) {
        int result = 0;
        ContentValues[] values = new ContentValues[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            values[i] = datas.get(i).obtainAllContentValues();
        }
        result = context.getContentResolver()
                .bulkInsert(columns.getBaseUri(context), values);
        // True only when the provider reports one inserted row per entity; a reported count of 3
        // for 5 entities gives false even though rows were written.
        if (result == datas.size()) {
            return true;
        }
        return false;
    }
}
