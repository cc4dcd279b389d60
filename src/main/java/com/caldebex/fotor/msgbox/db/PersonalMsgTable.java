/*
 * Binds the MessagePersonal table into MsgDaoBase. Its name comes from getTableName and its
 * columns from PersonalMsg.getTableMap, and getContentUri builds a provider URI whose path is that
 * same name.
 */
package com.caldebex.fotor.msgbox.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.provider.DBProvider;

import java.util.ArrayList;
import java.util.Map;

/** The stored personal messages (PersonalMsg rows: the public message columns plus uid and type). */
public class PersonalMsgTable extends MsgDaoBase {

    private static final String TABLE_PERSONAL_MSG = "MessagePersonal";

    public static Uri getContentUri(Context context) {
        // The path segment reuses the table constant, so the URI and getTableName stay in step:
        // the authority followed by "/MessagePersonal".
        return Uri.parse("content://" + DBProvider.getAuthority(context) + "/" + TABLE_PERSONAL_MSG);
    }

    @Override
    public String getTableName() {
        return TABLE_PERSONAL_MSG;
    }

    @Override
    protected Map<String, String> getTableMap() {
        return PersonalMsg.getTableMap();
    }

    @Override
    protected ArrayList<String> getExtraColumns(int oldVersion) {
        // A fresh empty list for every oldVersion, so no extra columns are named here.
        return new ArrayList<>();
    }
}
