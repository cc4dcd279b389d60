package com.caldebex.fotor.message.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.msgbox.db.MarkedMsgTable;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;

import java.util.ArrayList;
import java.util.List;

/** The opened (read) personal messages, by message id (MarkedMsgTable). */
public class MarkedMsgDao {

    /** Records that the message was opened; false when it could not be stored. */
    public boolean insertMarkedMsg(Context context, MarkedMsg msg) {
        if (context == null || msg == null) {
            return false;
        }
        Uri uri = context.getContentResolver().insert(MarkedMsgTable.getContentUri(context), msg.obtainAllContentValues());
        return uri != null;
    }

    /** How many marks the message has (0 or 1: the id is unique). */
    public int countByMsgId(Context context, int msgId) {
        if (context == null) {
            return 0;
        }
        Cursor cursor = context.getContentResolver().query(MarkedMsgTable.getContentUri(context), null,
                "id = ?", new String[]{String.valueOf(msgId)}, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** The marks held for the given messages. */
    public List<MarkedMsg> queryMarkedMsgs(Context context, List<PersonalMsg> messages) {
        List<MarkedMsg> marked = new ArrayList<>();
        if (context == null || messages == null || messages.isEmpty()) {
            return marked;
        }
        String[] args = new String[messages.size()];
        StringBuilder selection = new StringBuilder("id IN (");
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(messages.get(i).getId());
        }
        selection.append(")");
        Cursor cursor = context.getContentResolver().query(MarkedMsgTable.getContentUri(context), null,
                selection.toString(), args, null);
        if (cursor == null) {
            return marked;
        }
        try {
            while (cursor.moveToNext()) {
                marked.add(new MarkedMsg(cursor));
            }
        } finally {
            cursor.close();
        }
        return marked;
    }
}
