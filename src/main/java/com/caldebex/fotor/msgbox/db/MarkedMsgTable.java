/*
 * Binds the MessageMarked table into the MsgDaoBase machinery. getTableName gives the table name,
 * getTableMap takes its columns from MarkedMsg, and getContentUri builds the provider address from
 * that same name.
 */
package com.caldebex.fotor.msgbox.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.provider.DBProvider;

import java.util.ArrayList;
import java.util.Map;

/** Ids of the personal messages the user has opened (MarkedMsg rows). */
public class MarkedMsgTable extends MsgDaoBase {

    private static final String TABLE_MARKED_MSG = "MessageMarked";

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + DBProvider.getAuthority(context) + "/" + TABLE_MARKED_MSG);
    }

    @Override
    public String getTableName() {
        return TABLE_MARKED_MSG;
    }

    @Override
    protected Map<String, String> getTableMap() {
        return MarkedMsg.getTableMap();
    }

    @Override
    protected ArrayList<String> getExtraColumns(int oldVersion) {
        // Returns a new empty list whatever oldVersion is, so this table names no extra columns.
        return new ArrayList<>();
    }
}
