package com.caldebex.fotor.message.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotor.msgbox.db.PersonalMsgTable;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.MsgBase;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.socket.message.PersonalMessage;

import java.util.ArrayList;
import java.util.List;

/** Reads the stored personal messages (PersonalMsgTable). */
public class PersonalMsgDao {

    /** The stored copies of the given messages (matched by id). */
    public List<PersonalMsg> queryStoredMsgs(Context context, List<PersonalMsg> messages) {
        List<PersonalMsg> stored = new ArrayList<>();
        if (context == null || messages == null || messages.isEmpty()) {
            return stored;
        }
        String[] args = new String[messages.size()];
        StringBuilder selection = new StringBuilder(MsgBase.FIELD_ID).append(" IN (");
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(messages.get(i).getId());
        }
        selection.append(")");
        Cursor cursor = context.getContentResolver().query(PersonalMsgTable.getContentUri(context), null,
                selection.toString(), args, null);
        if (cursor == null) {
            return stored;
        }
        try {
            while (cursor.moveToNext()) {
                stored.add(new PersonalMsg(cursor));
            }
        } finally {
            cursor.close();
        }
        return stored;
    }

    /**
     * A page of the user's stored messages of one group, newest first (by publish time, then id):
     * at most limit of them after skipping offset.
     */
    public List<PersonalMsg> queryMsgs(Context context, int limit, int offset, String uid, int groupId) {
        List<PersonalMsg> page = new ArrayList<>();
        if (context == null || uid == null) {
            return page;
        }
        Cursor cursor = context.getContentResolver().query(PersonalMsgTable.getContentUri(context), null,
                PersonalMsg.FIELD_UID + " = ?", new String[]{uid},
                MainMsgBase.FIELD_PUBTIME + " DESC, " + MsgBase.FIELD_ID + " DESC");
        if (cursor == null) {
            return page;
        }
        try {
            int skipped = 0;
            while (cursor.moveToNext() && page.size() < limit) {
                PersonalMsg msg = new PersonalMsg(cursor);
                if (MsgGroupType.getMsgGroupId(msg.getType()) != groupId) {
                    continue;
                }
                if (skipped < offset) {
                    skipped++;
                } else {
                    page.add(msg);
                }
            }
        } finally {
            cursor.close();
        }
        return page;
    }

    /** The user's newest stored message of the group, or null. */
    public PersonalMsg queryLatestMsg(Context context, String uid, int groupId) {
        List<PersonalMsg> page = queryMsgs(context, 1, 0, uid, groupId);
        return page.isEmpty() ? null : page.get(0);
    }

    /**
     * Drops the user's stored messages of the group (a newer first page replaces a stale cache);
     * true when the delete ran.
     */
    public boolean deleteMsgs(Context context, String uid, int groupId) {
        if (context == null || uid == null) {
            return false;
        }
        List<PersonalMsg> all = queryMsgs(context, Integer.MAX_VALUE, 0, uid, groupId);
        if (all.isEmpty()) {
            return true;
        }
        List<String> types = new ArrayList<>();
        for (PersonalMsg msg : all) {
            String type = String.valueOf(msg.getType());
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        String[] args = new String[types.size() + 1];
        args[0] = uid;
        StringBuilder selection = new StringBuilder(PersonalMsg.FIELD_UID).append(" = ? AND ")
                .append(PersonalMsg.FIELD_TYPE).append(" IN (");
        for (int i = 1; i < args.length; i++) {
            selection.append(i == 1 ? "?" : ",?");
            args[i] = types.get(i - 1);
        }
        selection.append(")");
        context.getContentResolver().delete(PersonalMsgTable.getContentUri(context), selection.toString(), args);
        return true;
    }

    /** Stores the messages as the user's (uid set on each). */
    public void saveMsgs(Context context, List<PersonalMsg> messages, String uid) {
        if (context == null || messages == null || messages.isEmpty()) {
            return;
        }
        ContentValues[] values = new ContentValues[messages.size()];
        for (int i = 0; i < values.length; i++) {
            PersonalMsg msg = messages.get(i);
            msg.setUid(uid);
            values[i] = msg.obtainAllContentValues();
        }
        context.getContentResolver().bulkInsert(PersonalMsgTable.getContentUri(context), values);
    }

    /**
     * The ids among the given messages that are already stored with a type of the given message
     * group — the socket drops those so a message is not counted twice.
     */
    public List<Integer> queryMsgIdsByGroupType(Context context, List<PersonalMessage> messages, int groupType) {
        List<Integer> ids = new ArrayList<>();
        if (context == null || messages == null || messages.isEmpty()) {
            return ids;
        }
        StringBuilder selection = new StringBuilder(MsgBase.FIELD_ID).append(" IN (");
        String[] args = new String[messages.size()];
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(messages.get(i).getMsgId());
        }
        selection.append(")");
        Cursor cursor = context.getContentResolver().query(PersonalMsgTable.getContentUri(context),
                new String[]{MsgBase.FIELD_ID, PersonalMsg.FIELD_TYPE}, selection.toString(), args, null);
        if (cursor == null) {
            return ids;
        }
        try {
            int idColumn = cursor.getColumnIndex(MsgBase.FIELD_ID);
            int typeColumn = cursor.getColumnIndex(PersonalMsg.FIELD_TYPE);
            while (cursor.moveToNext()) {
                if (MsgGroupType.getMsgGroupId(cursor.getInt(typeColumn)) == groupType) {
                    ids.add(cursor.getInt(idColumn));
                }
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
