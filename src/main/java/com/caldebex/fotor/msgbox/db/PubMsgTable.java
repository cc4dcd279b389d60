/*
 * Describes the MessagePublic table: its name, its column definitions taken from PubMsg, its
 * content URI and the extra columns added on upgrade.
 */
package com.caldebex.fotor.msgbox.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.db.DBStrConstants;
import com.caldebex.fotor.msgbox.entities.PubMsg;
import com.caldebex.fotor.provider.DBProvider;

import java.util.ArrayList;
import java.util.Map;

public class PubMsgTable extends MsgDaoBase {

    private static Uri cachedUri;

    /**
     * Built once from the provider authority on the first call and then reused, so later calls
     * ignore their context.
     */
    public static final Uri getContentUri(Context context) {
        if (cachedUri == null) {
            cachedUri = Uri
                    .parse("content://" + DBProvider.getAuthority(context) + "/" + PubMsgTable.TABLE_PUB_MSG);
        }
        return cachedUri;
    }

    private static final String TABLE_PUB_MSG = "MessagePublic";

    @Override
    public String getTableName() {
        return TABLE_PUB_MSG;
    }

    @Override
    protected Map<String, String> getTableMap() {
        return PubMsg.getTableMap();
    }

    @Override
    protected ArrayList<String> getExtraColumns(int oldVersion) {
        ArrayList<String> extraColumns = new ArrayList<>();
        // Along with the base class's isDeleted, an upgrade from version 8 adds hideExpired and
        // oneshotAd, both defaulting to 0; any other version returns an empty list.
        if (oldVersion == 8) {
            extraColumns
                    .add(DBStrConstants.alterTableAddColumn(getTableName()) + " hideExpired INTEGER NOT NULL DEFAULT 0");
            extraColumns
                    .add(DBStrConstants.alterTableAddColumn(getTableName()) + " oneshotAd INTEGER NOT NULL DEFAULT 0");
        }
        return extraColumns;
    }
}
