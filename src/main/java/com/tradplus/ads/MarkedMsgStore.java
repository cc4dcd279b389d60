/*
 * Reads and writes marked messages through the content provider at MarkedMsgProvider's URI. Every
 * read goes through queryMessages, which hands the resolver's cursor to toMessageList to build
 * MarkedMsg objects.
 */
package com.tradplus.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;

import java.util.ArrayList;
import java.util.List;

public class MarkedMsgStore {

    private List<MarkedMsg> queryMessages(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return toMessageList(context.getContentResolver().query(MarkedMsgProvider.getContentUri(context), projection, selection, selectionArgs, sortOrder));
    }

    /**
     * Returns an empty list for a null or empty cursor. A row whose MarkedMsg construction throws
     * is skipped while the remaining rows are still read, and the cursor is closed in every case.
     */
    private List<MarkedMsg> toMessageList(Cursor cursor) {
        List<MarkedMsg> messageList = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        messageList.add(new MarkedMsg(cursor));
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

    public int countById(Context context, int id) {
        // Counts by loading every matching row into a list and taking its size.
        return queryMessages(context, null, "id = ?", new String[]{String.valueOf(id)}, null).size();
    }

    public boolean insertMarkedMsg(Context context, MarkedMsg msg) {
        Uri uri = context.getContentResolver().insert(MarkedMsgProvider.getContentUri(context), msg.obtainAllContentValues());
        // A null URI from the resolver means no row was inserted, so the method returns false.
        return uri != null;
    }

    public List<MarkedMsg> queryByPersonalMsgs(Context context, List<PersonalMsg> personalMsgs) {
        // Returns early without querying, since an empty id list would build the clause "id in (
        // )".
        if (personalMsgs == null || personalMsgs.size() == 0) {
            return new ArrayList<>();
        }

        // Ids are written into the selection text instead of being bound as arguments; ids 3 and 7
        // give "id in ( 3 , 7 )".
        StringBuilder builder = new StringBuilder("id in (");
        for (int i = 0; i < personalMsgs.size(); i++) {
            builder.append(" ").append(personalMsgs.get(i).getId());
            if (i != personalMsgs.size() - 1) {
                builder.append(" ,");
            }
        }
        builder.append(" )");
        return queryMessages(context, null, builder.toString(), null, null);
    }
}
