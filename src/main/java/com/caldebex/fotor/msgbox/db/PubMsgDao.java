/*
 * Data access for public messages, backed by PubMsgTable, with each row parsed into a PubMsg.
 */
package com.caldebex.fotor.msgbox.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.caldebex.fotor.db.DBStrConstants;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.PubMsg;

import java.util.List;

public class PubMsgDao extends MsgDao<PubMsg> {

    @NonNull
    @Override
    public PubMsg parseCursor(@NonNull Cursor cursor) {
        return new PubMsg(cursor);
    }

    /**
     * Returns unexpired fullscreen-ad rows, newest pubTime first: expire must be later than the
     * current time in milliseconds, and msgType must equal the ordinal of TYPE_FULLSCREEN_ADS,
     * which is 2. A null projection fetches every column, which the cursor constructors need.
     */
    public List<PubMsg> queryActive(Context context) {
        return queryMessages(context, null,
                MainMsgBase.FIELD_EXPIRE + " > ? And " + MainMsgBase.FIELD_MSGTYPE + " = ?",
                new String[] {
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(MainMsgBase.MsgType.TYPE_FULLSCREEN_ADS.ordinal())
                },
                MainMsgBase.FIELD_PUBTIME + DBStrConstants.Order.DESC.getOrderString()
        );
    }

    @Override
    protected void initColumns() {
        columns = new PubMsgTable();
    }
}
